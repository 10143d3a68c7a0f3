/*
 * Marks a component that is set up through a single no-argument init() call.
 */
package br.com.pellaza.fbsmobile.interfaces;

public interface Navigable {
    public void init();
}

/*
 * Declares a class with no fields or methods and no supertype.
 */
package br.com.pellaza.fbsmobile.fragments;

public class ViewFliperFragment {
}

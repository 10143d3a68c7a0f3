/*
 * Empty Activity subclass with no members or overridden behavior of its own.
 */
package br.com.pellaza.fbsmobile;

import android.app.Activity;

public class Act extends Activity {
}

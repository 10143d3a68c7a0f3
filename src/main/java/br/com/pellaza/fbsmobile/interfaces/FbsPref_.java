/*
 * Gives typed access to a private SharedPreferences file that holds a device id, company id,
 * licence and server URL. The constructor picks the file by the context's class name, so each
 * Context class opens its own file. Reads go through the field getters, each keyed by the getter's
 * own name and falling back to 0 or an empty string. Writes go through edit(), whose editor
 * exposes fields under the same keys.
 */
package br.com.pellaza.fbsmobile.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class FbsPref_
    extends SharedPreferencesHelper
{

    public FbsPref_(Context context) {
        // The file name is the local class name plus "_FbsPref". Example: a context of class
        // br.com.pellaza.fbsmobile.MainActivity opens "MainActivity_FbsPref", so values written
        // through one Context class are not seen through another.
        super(context.getSharedPreferences((getLocalClassName(context)+"_FbsPref"), Context.MODE_PRIVATE));
    }

    /**
     * Each call wraps the same SharedPreferences in a fresh editor whose fields use the keys the
     * read getters use.
     */
    public FbsPref_.FbsPrefEditor_ edit() {
        return new FbsPref_.FbsPrefEditor_(getSharedPreferences());
    }

    /**
     * Strips the package prefix. For example, package "br.com.pellaza.fbsmobile" and class
     * "br.com.pellaza.fbsmobile.MainActivity" give "MainActivity". A class outside the package keeps
     * its full name.
     */
    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The dot check keeps a class such as "br.com.pellaza.fbsmobile2.X", which only shares the
        // prefix, from being cut.
        if ((className.startsWith(packageName)&&(className.length()>packageLen))&&(className.charAt(packageLen) == '.')) {
            return className.substring((packageLen + 1));
        }
        return className;
    }

    /**
     * The key is the literal string "getIdDispositivo", not "idDispositivo". The editor writes
     * under the same string, so renaming it on only one side would make reads return the default
     * 0.
     */
    public IntPrefField getIdDispositivo() {
        return intField("getIdDispositivo", 0);
    }

    public StringPrefField getIdEmpresa() {
        return stringField("getIdEmpresa", "");
    }

    public StringPrefField getLicenca() {
        return stringField("getLicenca", "");
    }

    public StringPrefField getUrlServer() {
        return stringField("getUrlServer", "");
    }

    public final static class FbsPrefEditor_
        extends EditorHelper<FbsPref_.FbsPrefEditor_>
    {

        /**
         * The constructor is package-private, so callers obtain editors through edit().
         */
        FbsPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Editor fields take no default because they only write. Their keys must match the read
         * getters above, character for character.
         */
        public IntPrefEditorField<FbsPref_.FbsPrefEditor_> getIdDispositivo() {
            return intField("getIdDispositivo");
        }

        public StringPrefEditorField<FbsPref_.FbsPrefEditor_> getIdEmpresa() {
            return stringField("getIdEmpresa");
        }

        public StringPrefEditorField<FbsPref_.FbsPrefEditor_> getLicenca() {
            return stringField("getLicenca");
        }

        public StringPrefEditorField<FbsPref_.FbsPrefEditor_> getUrlServer() {
            return stringField("getUrlServer");
        }
    }

}

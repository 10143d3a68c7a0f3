/*
 * Declares four preference values with their defaults: device id 0, and empty strings for company
 * id, licence and server URL. FbsPref_ reads the same keys with the same defaults.
 */
package br.com.pellaza.fbsmobile.interfaces;

import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;

public interface FbsPref {
    @DefaultInt(0)
    public int getIdDispositivo();

    @DefaultString("")
    public String getIdEmpresa();

    @DefaultString("")
    public String getLicenca();

    @DefaultString("")
    public String getUrlServer();
}

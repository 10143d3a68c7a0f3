/*
 * Lets a model fill itself from a string, return a DaoInterface bound to a given database, and
 * report its web-service path.
 */
package br.com.pellaza.fbsmobile.interfaces;

import android.database.sqlite.SQLiteDatabase;

public interface ModelInterface {
    public void loadFromString(String s);
    public DaoInterface getDao(SQLiteDatabase db);
    public String getPathWS();
}

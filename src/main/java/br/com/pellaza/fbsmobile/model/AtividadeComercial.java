/*
 * Holds one id/description pair and converts it to and from a pipe-separated line. toString writes
 * "id|description|", and loadFromString reads that same layout back. Equality and hashing use only
 * the id. getDao and getPathWS return the storage object for a database and the web-service path
 * for this type.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.AtividadeComercialDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class AtividadeComercial implements ModelInterface {

    private Integer idAtividadeComercial;
    private String dsAtividadeComercial;

    public AtividadeComercial() {
    }

    public AtividadeComercial(Integer idAtividadeComercial) {
        this.idAtividadeComercial = idAtividadeComercial;
    }

    public Integer getIdAtividadeComercial() {
        return idAtividadeComercial;
    }

    public void setIdAtividadeComercial(Integer idAtividadeComercial) {
        this.idAtividadeComercial = idAtividadeComercial;
    }

    public String getDsAtividadeComercial() {
        return dsAtividadeComercial;
    }

    public void setDsAtividadeComercial(String dsAtividadeComercial) {
        this.dsAtividadeComercial = dsAtividadeComercial;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AtividadeComercial)) return false;

        AtividadeComercial atividadeComercial = (AtividadeComercial) o;

        // This requires a non-null id on this object. A null id throws NullPointerException here
        // and also in hashCode.
        if (!this.idAtividadeComercial.equals( atividadeComercial.idAtividadeComercial )) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.idAtividadeComercial.hashCode();
    }

    @Override
    public String toString() {
        // A null field is written as the text "null".
        return this.idAtividadeComercial +
                "|" + this.dsAtividadeComercial +
                "|";
    }

    @Override
    public void loadFromString(String line) {

        // split takes a regular expression, so the pipe sits in a character class to match it
        // literally. Example: "7|Retail|" gives ["7","Retail"] because trailing empty strings are
        // dropped. A line with no pipe leaves values[1] out of range, and indexing it throws
        // ArrayIndexOutOfBoundsException.
        String[] values = line.split("[|]");

        this.idAtividadeComercial = HUtil.toInteger( values[0] );
        this.dsAtividadeComercial = values[1];
    }

    @Override
    public DaoInterface<AtividadeComercial> getDao(SQLiteDatabase dataBase) {
        return new AtividadeComercialDao( dataBase );
    }

    @Override
    public String getPathWS() {
        return "/atividadecomercial";
    }

}

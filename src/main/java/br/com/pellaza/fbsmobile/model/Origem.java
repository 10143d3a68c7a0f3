/*
 * Origin lookup record holding a numeric id and a description. It implements ModelInterface, so it
 * can be written as pipe-delimited text, filled back from such text, and given a DAO bound to a
 * SQLite database. It is mapped to the /origem web service path, and its identity rests on the id
 * alone.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.OrigemDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class Origem implements ModelInterface {

    private Integer idOrigem;
    private String dsOrigem;
    public  Origem(){}
    public  Origem(Integer idOrigem){
        this.idOrigem = idOrigem;
    }

    public Integer getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(Integer idOrigem) {
        this.idOrigem = idOrigem;
    }

    public String getDsOrigem() {
        return dsOrigem;
    }

    public void setDsOrigem(String dsOrigem) {
        this.dsOrigem = dsOrigem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Origem)) return false;

        Origem origem = (Origem) o;

        // The id is compared null-safely, so two origins whose ids are both null are equal.
        return !(idOrigem != null ? !idOrigem.equals(origem.idOrigem) : origem.idOrigem != null);

    }

    @Override
    public int hashCode() {
        return idOrigem != null ? idOrigem.hashCode() : 0;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("");
        sb.append(idOrigem).append("|");//0
        sb.append(dsOrigem).append("|");//1
        return sb.toString();
    }

    @Override
    public void loadFromString(String s){
        // The pipe is bracketed because split takes a regex. Split also drops trailing empty
        // strings, so an empty description leaves no index 1.
        String [] valores = s.split("[|]");
        idOrigem = HUtil.toInteger(valores[0]);
        dsOrigem = valores[1];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new OrigemDao(db);
    }

    @Override
    public String getPathWS() {
        return "/origem";
    }
}

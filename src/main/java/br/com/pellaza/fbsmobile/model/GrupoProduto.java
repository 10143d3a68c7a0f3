/*
 * Models a product group with an id and a description, converted to and from a pipe-separated
 * line. Equality is defined by idGrupo, and the class supplies its DAO and web-service path on
 * request.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.GrupoProdutoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class GrupoProduto implements ModelInterface {
    private Integer idGrupo;
    private String dsGrupo;

    public GrupoProduto() {
    }

    public GrupoProduto(Integer idGrupo) {
        this.idGrupo = idGrupo;
    }

    public Integer getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(Integer idGrupo) {
        this.idGrupo = idGrupo;
    }

    public String getDsGrupo() {
        return dsGrupo;
    }

    public void setDsGrupo(String dsGrupo) {
        this.dsGrupo = dsGrupo;
    }

    /**
     * Equal ids mean equal groups whatever dsGrupo holds; two null ids are also equal, matching
     * hashCode's 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GrupoProduto)) return false;

        GrupoProduto that = (GrupoProduto) o;

        return idGrupo != null ? idGrupo.equals(that.idGrupo) : that.idGrupo == null;

    }

    @Override
    public int hashCode() {
        return idGrupo != null ? idGrupo.hashCode() : 0;
    }

    @Override
    public String toString() {
        return idGrupo + "|" + dsGrupo + "|";
    }

    @Override
    public void loadFromString(String line) {
        // A line such as 4|X| gives two elements; with an empty dsGrupo, split drops the second
        // element and vetor[1] throws.
        String[] vetor = line.split("[|]");

        idGrupo = HUtil.toInteger(vetor[0]);
        dsGrupo = vetor[1];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new GrupoProdutoDao(db);
    }

    @Override
    public String getPathWS() {
        return "/grupoproduto";
    }
}

/*
 * Holds a subgroup id, a description and an order number, written to and read from a
 * pipe-delimited line. Equality and hashing depend on the id alone. getDao and getPathWS give the
 * table access object and the path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.SubGrupoProdutoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class SubGrupoProduto implements ModelInterface {
    private Integer idSubgrupo;
    private String dsSubgrupo;
    private Integer nrOrdem;

    public SubGrupoProduto(Integer idSubgrupo) {
        this.idSubgrupo = idSubgrupo;
    }

    public SubGrupoProduto() {
    }

    public Integer getIdSubgrupo() {
        return idSubgrupo;
    }

    public void setIdSubgrupo(Integer idSubgrupo) {
        this.idSubgrupo = idSubgrupo;
    }

    public String getDsSubgrupo() {
        return dsSubgrupo;
    }

    public void setDsSubgrupo(String dsSubgrupo) {
        this.dsSubgrupo = dsSubgrupo;
    }

    public Integer getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Integer nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubGrupoProduto)) return false;

        SubGrupoProduto that = (SubGrupoProduto) o;

        // Two instances with the same idSubgrupo are equal whatever their description or order,
        // and two with null ids are equal as well.
        return idSubgrupo != null ? idSubgrupo.equals(that.idSubgrupo) : that.idSubgrupo == null;
    }

    @Override
    public int hashCode() {
        // Hashing only the id keeps hashCode consistent with equals; a null id hashes to 0.
        return idSubgrupo != null ? idSubgrupo.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Only nrOrdem is blanked when null; a null id or description is written as the text null.
        return idSubgrupo+ "|" + dsSubgrupo + "|" + (nrOrdem == null ? "" : nrOrdem) + "|" ;
    }

    @Override
    public void loadFromString(String s) {
        // split drops trailing empty strings, and nrOrdem is read from slot 5 only when more than
        // five slots arrive. The three-slot line from toString therefore leaves nrOrdem unset.
        String[] campos = s.split("[|]");
        this.setIdSubgrupo(HUtil.toInteger(campos[0]));
        this.setDsSubgrupo(campos[1]);
        if(campos.length>5)
            this.setNrOrdem(HUtil.toIntegerNull(campos[5]));
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new SubGrupoProdutoDao(database);
    }

    @Override
    public String getPathWS() {
        return "/subgrupoproduto";
    }
}

/*
 * Holds one row that links a product, a company and a uf string to an idTrib, and converts it to
 * and from a pipe-delimited line whose slots run idProduto, uf, idTrib, idEmpresa. getDao supplies
 * the table access object for this type, and getPathWS supplies its path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoTribDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ProdutoTrib implements ModelInterface {
    private Integer idProduto;
    private Integer idEmpresa;
    private String uf;
    private Integer idTrib;

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public Integer getIdTrib() {
        return idTrib;
    }

    public void setIdTrib(Integer idTrib) {
        this.idTrib = idTrib;
    }

    @Override
    public String toString() {
        // Null fields are printed as the text null, and the replace call strips that text, so each
        // null becomes an empty slot. For example, product 5 with null uf, idTrib 3 and company 1
        // gives 5||3|1|.
        return (getIdProduto() + "|" + getUf() + "|" + idTrib + "|" + getIdEmpresa() + "|")
                .replace("null", "");
    }

    @Override
    public void loadFromString(String s) {
        // Fields are read by position in the same order toString writes them. The limit -1 keeps
        // trailing empty strings, so an empty last field is read back as null.
        String[] campos = s.split("[|]", -1);
        // Every slot goes through HUtil's ...Null converters, which match the empty slots that
        // toString writes for null fields.
        this.setIdProduto(HUtil.toIntegerNull(campos[0]));
        this.setUf(HUtil.toStringNull(campos[1]));
        this.idTrib = HUtil.toIntegerNull(campos[2]);
        this.setIdEmpresa(HUtil.toIntegerNull(campos[3]));
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new ProdutoTribDao(database);
    }

    @Override
    public String getPathWS() {
        return "/produtotrib";
    }
}

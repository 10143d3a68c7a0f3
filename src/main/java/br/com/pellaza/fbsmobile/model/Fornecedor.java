/*
 * Holds a supplier row as a model that converts to and from a pipe-separated line in the order
 * idFornecedor, nmFantasia, razaoSocial, and supplies its DAO for a given SQLite database and its
 * web-service path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.FornecedorDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class Fornecedor implements ModelInterface {
    private Integer idFornecedor;
    private String nmFantasia;
    private String razaoSocial;

    public Fornecedor(Integer idFornecedor) {
        this.idFornecedor = idFornecedor;
    }

    public Fornecedor() {
    }

    public Integer getIdFornecedor() {
        return idFornecedor;
    }

    public void setIdFornecedor(Integer idFornecedor) {
        this.idFornecedor = idFornecedor;
    }

    public String getNmFantasia() {
        return nmFantasia;
    }

    public void setNmFantasia(String nmFantasia) {
        this.nmFantasia = nmFantasia;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    /**
     * Equality rests on idFornecedor alone, and hashCode uses the same field, so two instances
     * with one id but different names are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Fornecedor)) return false;

        Fornecedor that = (Fornecedor) o;

        return idFornecedor != null ? idFornecedor.equals(that.idFornecedor) : that.idFornecedor == null;

    }

    @Override
    public int hashCode() {
        return idFornecedor != null ? idFornecedor.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Each field is followed by a pipe, e.g. 7|A|B|, and split drops the trailing empty piece
        // on reading.
        return idFornecedor + "|" + nmFantasia + "|" + razaoSocial + "|";
    }

    @Override
    public void loadFromString(String line) {
        // Split drops trailing empty strings, so an empty razaoSocial leaves two elements and
        // vetor[2] throws.
        String[] vetor = line.split("[|]");

        idFornecedor = HUtil.toInteger(vetor[0]);
        nmFantasia = vetor[1];
        razaoSocial = vetor[2];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new FornecedorDao(db);
    }

    @Override
    public String getPathWS() {
        return "/fornecedor";
    }
}

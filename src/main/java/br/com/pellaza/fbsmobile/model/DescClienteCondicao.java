/*
 * Stores the discount and tax percentages for one client, payment condition and product together.
 * Those three ids form the key for equals and hashCode, and the percentages are plain data.
 * toString writes condition, client, product, discount and tax with a trailing "|", and
 * loadFromString reads them back by the same indexes. The type is paired with
 * DescClienteCondicaoDao and "/descclientecondicao".
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescClienteCondicaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class DescClienteCondicao implements ModelInterface {

    private int idCondicaoPgto;

    private int idCliente;

    private int idProduto;

    private Double percDesconto;

    private Double percImposto;

    public DescClienteCondicao(){}

    /**
     * Builds a key-only object whose percentages stay null. It is enough for equals and hashCode,
     * so it can find a matching row among loaded objects.
     */
    public DescClienteCondicao(int idCondicaoPgto, int idCliente, int idProduto){
        this.idCondicaoPgto = idCondicaoPgto;
        this.idCliente = idCliente;
        this.idProduto = idProduto;
    }

    public int getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(int idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public int getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(int idProduto) {
        this.idProduto = idProduto;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercImposto() {
        return percImposto;
    }

    public void setPercImposto(Double percImposto) {
        this.percImposto = percImposto;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // All three ids must match, and either percentage may differ between equal objects.
        if (!(o instanceof DescClienteCondicao)) return false;

        DescClienteCondicao that = (DescClienteCondicao) o;

        if (idCliente != that.idCliente) return false;
        if (idCondicaoPgto != that.idCondicaoPgto) return false;
        return idProduto == that.idProduto;
    }

    @Override
    public int hashCode() {
        int result = idCondicaoPgto;
        result = 31 * result + idCliente;
        // Folds the ids in the order condition, client, product. Ids 1, 2 and 3 give (31*1+2)*31+3
        // = 1026.
        result = 31 * result + idProduto;
        return result;
    }

    @Override
    public String toString() {
        // Condition 1, client 2, product 3, discount 5.0 and tax 0.0 give "1|2|3|5.0|0.0|".
        return (
                        idCondicaoPgto + "|" +
                        idCliente + "|" +
                        idProduto + "|" +
                        percDesconto + "|" +
                        percImposto + "|"
        );
    }

    @Override
    public void loadFromString(String line) {
        // Without a limit the trailing empty piece is dropped, so the line above splits into 5
        // parts. Index 4 is the last one read, and a shorter line throws
        // ArrayIndexOutOfBoundsException.
        final String[] attrs = line.split("[|]");
        idCondicaoPgto = HUtil.toInteger(attrs[0]);
        idCliente = HUtil.toInteger(attrs[1]);
        idProduto = HUtil.toInteger(attrs[2]);
        percDesconto = HUtil.toDoubleP(attrs[3]);
        percImposto = HUtil.toDoubleP(attrs[4]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase mDb) {
        // A fresh DescClienteCondicaoDao is created on each call on the database passed in.
        return new DescClienteCondicaoDao(mDb);
    }

    @Override
    public String getPathWS() {
        return "/descclientecondicao";
    }
}

/*
 * Represents the discount and tax percentages for one product under one payment condition. It is
 * read from and written to a pipe-delimited line and handed to persistence through the DAO that
 * getDao creates for a database. equals and hashCode depend only on condition id and product id,
 * which lets the two-argument constructor build a key-only instance that matches a full record.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescProdutoCondicaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class DescProdutoCondicao implements ModelInterface{

    private int idCondicaoPgto;
    private int idProduto;
    private Double percDesconto;
    private Double percImposto;

    public DescProdutoCondicao(){

    }

    /**
     * Sets only the key pair and leaves both percentages null. Such an instance still equals any
     * loaded record with the same condition and product.
     */
    public DescProdutoCondicao(int idCondicaoPgto, int idProduto){
        this.idCondicaoPgto = idCondicaoPgto;
        this.idProduto = idProduto;
    }

    public int getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(int idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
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
        // The instanceof check returns false for null. It also accepts subclasses, so a subclass
        // instance with the same ids compares equal.
        if (!(o instanceof DescProdutoCondicao)) return false;

        DescProdutoCondicao that = (DescProdutoCondicao) o;

        if (idCondicaoPgto != that.idCondicaoPgto) return false;
        return idProduto == that.idProduto;
    }

    @Override
    public int hashCode() {
        int result = idCondicaoPgto;
        result = 31 * result + idProduto;
        return result;
    }

    @Override
    public String toString() {
        // No trailing pipe here, unlike the other discount models. loadFromString reads the same
        // four positions either way; for example 5|120|8.0|1.5.
        return idCondicaoPgto + "|" + idProduto + "|" + percDesconto + "|" + percImposto;
    }

    @Override
    public void loadFromString(String linha) {
        // Parts are taken by position: condition, product, discount, tax. A line with fewer than
        // four parts throws ArrayIndexOutOfBoundsException.
        String[] campos = linha.split("[|]");
        idCondicaoPgto = HUtil.toInteger(campos[0]);
        idProduto = HUtil.toInteger(campos[1]);
        percDesconto = HUtil.toDoubleP(campos[2]);
        percImposto = HUtil.toDoubleP(campos[3]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new DescProdutoCondicaoDao(database);
    }

    @Override
    public String getPathWS() {
        return "/descprodutocondicao";
    }
}

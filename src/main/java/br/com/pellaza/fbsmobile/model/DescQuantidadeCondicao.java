/*
 * Describes a quantity-range price rule for one product under one payment condition: an initial
 * and final quantity, discount and tax percentages, and an optional fixed price. It round-trips
 * through a pipe line in which positions 6 and 7 are placeholders and the fixed price sits at
 * index 8. As with the other discount models, equality uses only condition id and product id.
 * getDao and getPathWS tie it to the DescQuantidadeDao storage class and the /descquantidade
 * web-service path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescQuantidadeDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class DescQuantidadeCondicao implements ModelInterface{

    private int idCondicaoPgto;
    private int idProduto;
    private Double qtdInicial;
    private Double qtdFinal;
    private Double precoFixo;
    private Double percDesconto;
    private Double percImposto;

    public DescQuantidadeCondicao(){

    }

    /**
     * Fills only the key pair; quantities, percentages and fixed price stay null.
     */
    public DescQuantidadeCondicao(int idCondicaoPgto, int idProduto){
        this.idCondicaoPgto = idCondicaoPgto;
        this.idProduto = idProduto;
    }

    public Double getPrecoFixo() {
        return precoFixo;
    }

    public void setPrecoFixo(Double precoFixo) {
        this.precoFixo = precoFixo;
    }

    public Double getQtdFinal() {
        return qtdFinal;
    }

    public void setQtdFinal(Double qtdFinal) {
        this.qtdFinal = qtdFinal;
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

    public Double getQtdInicial() {
        return qtdInicial;
    }

    public void setQtdInicial(Double qtdInicial) {
        this.qtdInicial = qtdInicial;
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
        // Uses instanceof, so null gives false and subclass instances with the same ids compare
        // equal. Rows for the same product and condition with different quantity ranges are also
        // treated as equal.
        if (!(o instanceof DescQuantidadeCondicao)) return false;

        DescQuantidadeCondicao that = (DescQuantidadeCondicao) o;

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
        // Same layout as loadFromString reads, fields 6 and 7 left empty. A null fixed price is
        // written empty, so the line ends before index 8 and reads back as null.
        return idCondicaoPgto + "|" + idProduto + "|" + qtdInicial + "|" + qtdFinal + "|" + percDesconto + "|" + percImposto + "|||"
                + (precoFixo == null ? "" : precoFixo + "|");
    }

    @Override
    public void loadFromString(String linha) {
        String[] campos = linha.split("[|]");
        idCondicaoPgto = HUtil.toInteger(campos[0]);
        idProduto = HUtil.toInteger(campos[1]);
        // Parts are read by position: 2 is the initial quantity, 3 the final quantity, 4 the
        // discount and 5 the tax.
        qtdInicial = HUtil.toDoubleP(campos[2]);
        qtdFinal = HUtil.toDoubleP(campos[3]);
        percDesconto = HUtil.toDoubleP(campos[4]);
        percImposto = HUtil.toDoubleP(campos[5]);
        // split drops trailing empty strings. A line such as 1|2|0.0|10.0|5.0|0.0||| yields six
        // parts and leaves precoFixo with whatever value this object already held.
        // 1|2|0.0|10.0|5.0|0.0|||9.5| yields nine parts and sets it to 9.5.
        if (campos.length > 8) {
            precoFixo = HUtil.toDoubleP(campos[8]);
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new DescQuantidadeDao(database);
    }

    @Override
    public String getPathWS() {
        return "/descquantidade";
    }
}

/*
 * Line of a sales order that implements ModelInterface. toString writes it as pipe-delimited text,
 * loadFromString fills it from a record with its own layout, getDao gives a DAO on a SQLite
 * database, and getPathWS names the /pedido/items web service path. It also derives two discount
 * percentages from its prices. Equality and hashing use the order id and product id, so nrItem
 * does not tell lines apart.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.PedidoItemDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class PedidoItem implements ModelInterface {

    /**
     * Order id, product id and item number are primitive ints, so they default to 0 rather than
     * null.
     */
    private int idPedido;
    private int idProduto;
    private int nrItem;
    private Double prVenda;
    private Double prCondicao;
    private Double vlUnitario;
    private Double qtdePedida;
    private Double vlImpostoTot;
    private Double vlTotal;
    private Double vlFlexTot;
    private Double qtdeAtendida;
    private Double vlUntFat;
    private Double vlFlexFat;
    private Double qtdeDigitada;
    private Double qtdeBloqueada;
    private Double vlImpostoUnt;
    private String idFlag;
    public String getIdFlag() {
        return idFlag;
    }

    public void setIdFlag(String idFlag) {
        this.idFlag = idFlag;
    }

    public Double getQtdeBloqueada() {
        return qtdeBloqueada;
    }

    public void setQtdeBloqueada(Double qtdeBloqueada) {
        this.qtdeBloqueada = qtdeBloqueada;
    }

    public Double getQtdeDigitada() {
        return qtdeDigitada;
    }

    public void setQtdeDigitada(Double qtdeDigitada) {
        this.qtdeDigitada = qtdeDigitada;
    }

    public Double getVlImpostoUnt() {
        return vlImpostoUnt;
    }

    public void setVlImpostoUnt(Double vlImpostoUnt) {
        this.vlImpostoUnt = vlImpostoUnt;
    }

    /**
     * Gives the discount of the unit value against the sale price, as a percentage rounded to two
     * places. prVenda 50 and vlUnitario 45 give 100*(1-0.9) = 10.0. Both prices must be set, since
     * unboxing a null Double throws.
     */
    public Double getPercDesc(){
        return HUtil.arredondar(100*(1-(vlUnitario/prVenda)),2);
    }

    /**
     * Uses the same formula with the condition price in place of the unit value. prVenda 80 and
     * prCondicao 60 give 100*(1-0.75) = 25.0.
     */
    public Double getPercDescCond(){
        return HUtil.arredondar(100*(1-(prCondicao/prVenda)),2);
    }

    /**
     * Filled from field 0 of a loaded record and not written by toString.
     */
    private String idPedidoRetorno;

    public PedidoItem(int idPedido) {
        this.idPedido = idPedido;
    }
    public PedidoItem() {
    }

    public int getIdPedido() {
        return idPedido;
    }

    public void setIdPedido(int idPedido) {
        this.idPedido = idPedido;
    }

    public int getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(int idProduto) {
        this.idProduto = idProduto;
    }

    public int getNrItem() {
        return nrItem;
    }

    public void setNrItem(int nrItem) {
        this.nrItem = nrItem;
    }

    public Double getPrVenda() {
        return prVenda;
    }

    public void setPrVenda(Double prVenda) {
        this.prVenda = prVenda;
    }

    public Double getPrCondicao() {
        return prCondicao;
    }

    public void setPrCondicao(Double prCondicao) {
        this.prCondicao = prCondicao;
    }

    public Double getVlUnitario() {
        return vlUnitario;
    }

    public void setVlUnitario(Double vlUnitario) {
        this.vlUnitario = vlUnitario;
    }

    public Double getQtdePedida() {
        return qtdePedida;
    }

    public void setQtdePedida(Double qtdePedida) {
        this.qtdePedida = qtdePedida;
    }

    public Double getVlImpostoTot() {
        return vlImpostoTot;
    }

    public void setVlImpostoTot(Double vlImpostoTot) {
        this.vlImpostoTot = vlImpostoTot;
    }

    public Double getVlTotal() {
        return vlTotal;
    }

    public void setVlTotal(Double vlTotal) {
        this.vlTotal = vlTotal;
    }

    public Double getVlFlexTot() {
        return vlFlexTot;
    }

    public void setVlFlexTot(Double vlFlexTot) {
        this.vlFlexTot = vlFlexTot;
    }

    public Double getQtdeAtendida() {
        return qtdeAtendida;
    }

    public void setQtdeAtendida(Double qtdeAtendida) {
        this.qtdeAtendida = qtdeAtendida;
    }

    public Double getVlUntFat() {
        return vlUntFat;
    }

    public void setVlUntFat(Double vlUntFat) {
        this.vlUntFat = vlUntFat;
    }

    public Double getVlFlexFat() {
        return vlFlexFat;
    }

    public void setVlFlexFat(Double vlFlexFat) {
        this.vlFlexFat = vlFlexFat;
    }

    public String getIdPedidoRetorno() {
        return idPedidoRetorno;
    }

    public void setIdPedidoRetorno(String idPedidoRetorno) {
        this.idPedidoRetorno = idPedidoRetorno;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PedidoItem)) return false;

        PedidoItem that = (PedidoItem) o;

        // Items match on order and product only, so two lines for the same product in one order
        // are equal whatever their nrItem or amounts.
        if (idPedido != that.idPedido) return false;
        return idProduto == that.idProduto;

    }

    @Override
    public int hashCode() {
        // Mixes the same two ids as equals: order 2 and product 5 give 31*2+5 = 67.
        int result = idPedido;
        result = 31 * result + idProduto;
        return result;
    }

    @Override
    public String toString(){
        // Fields are written in the indexed order noted on each line, each followed by a pipe, and
        // a null Double is appended as the text null. idFlag, qtdeBloqueada and vlImpostoUnt are
        // not written.
        StringBuilder sb = new StringBuilder("");
        sb.append(idPedido).append("|");//0
        sb.append(idProduto).append("|");//1
        sb.append(nrItem).append("|");//2
        sb.append(prVenda).append("|");//3
        sb.append(prCondicao).append("|");//4
        sb.append(vlUnitario).append("|");//5
        sb.append(qtdePedida).append("|").append(vlImpostoTot).append("|");//6 7
        sb.append(vlTotal).append("|");//8
        sb.append(vlFlexTot).append("|");//9
        sb.append(qtdeAtendida).append("|").append(vlUntFat).append("|");//10 11
        // Index 13 carries the fixed text AUX.
        sb.append(vlFlexFat).append("|AUX|");//12 13
        sb.append(qtdeDigitada).append("|");//14
        return sb.toString();
    }

    // In the loaded record field 0 holds the returned order id and field 14 the local order id
    @Override
    public void loadFromString(String s){
        // Reads index 16, which this class's toString does not produce. qtdeDigitada, idFlag and
        // vlImpostoUnt are left as they were.
        String [] valores = s.split("[|]");
        idPedido = HUtil.toInteger(valores[14]);
        idProduto = HUtil.toInteger(valores[1]);
        nrItem = HUtil.toInteger(valores[2]);
        prVenda = HUtil.toDoubleP(valores[3]);
        prCondicao = HUtil.toDoubleP(valores[4]);
        vlUnitario = HUtil.toDoubleP(valores[5]);
        qtdePedida = HUtil.toDoubleP(valores[6]);
        vlImpostoTot = HUtil.toDoubleP(valores[7]);
        vlTotal = HUtil.toDoubleP(valores[8]);
        vlFlexTot = HUtil.toDoubleP(valores[9]);
        qtdeAtendida = HUtil.toDoubleP(valores[10]);
        vlUntFat = HUtil.toDoubleP(valores[11]);
        vlFlexFat = HUtil.toDoubleP(valores[12]);
        try {
            // Field 16 is optional. If reading it throws, as it does for a record shorter than 17
            // fields, the blocked quantity becomes 0.
            qtdeBloqueada = HUtil.toDoubleP(valores[16]);
        }catch (Exception e){
            qtdeBloqueada = 0d;
        }
        idPedidoRetorno = valores[0];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        // A new DAO bound to the given database is built on each call.
        return new PedidoItemDao(db);
    }

    @Override
    public String getPathWS() {
        return "/pedido/items";
    }


}

/*
 * Sales order header that implements ModelInterface. toString turns it into pipe-delimited text,
 * loadFromString fills it from such text, getDao gives a DAO bound to a SQLite database, and
 * getPathWS names the /pedido web service path. loadFromString reads a layout of its own: the
 * order id comes from field 14, and optional fields reach up to index 26. Ids are boxed Integers
 * and amounts boxed Doubles, so any of them may be null. Equality and hashing rest on the order id
 * and client id only.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.PedidoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;
import java.util.List;

public class Pedido implements ModelInterface{

    private Integer idPedido;
    private Integer idCliente;
    private Integer idCondicaoPgto;
    private Integer idVendedor;
    private Integer idOrigem;
    private String idPedidoCliente;
    private String idPedidoFat;
    private Date dthrPedido;
    private String nrNotaFiscal;
    private Double vlPedidoTot;
    private Double vlNotaFiscalTot;
    private Double vlFlexPedido;
    private Double vlFlexCredito;
    private Double vlFlexDebito;
    private String idPedidoRetorno;
    /**
     * Set by loadFromString from a constant name and never written by toString.
     */
    private StatusPedido status;
    private String obsPedido;
    private String tipoNF;
    private String codTabela;
    private String motivoRetorno;
    private Double percAcrescimo;
    private String codInternoCondicao;
    private String parcelamento;
    /**
     * The item list is held for callers, but toString does not write it and loadFromString does
     * not fill it.
     */
    private List<PedidoItem> itensPedido;
    public String getCodTabela() {
        return codTabela;
    }

    public void setCodTabela(String codTabela) {
        this.codTabela = codTabela;
    }

    public String getMotivoRetorno() {
        return motivoRetorno;
    }

    public void setMotivoRetorno(String motivoRetorno) {
        this.motivoRetorno = motivoRetorno;
    }

    public List<PedidoItem> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(List<PedidoItem> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public String getObsPedido() {
        return obsPedido;
    }

    public void setObsPedido(String obsPedido) {
        // A null note becomes an empty string, then newlines and pipes become spaces and the ends
        // are trimmed, so the note stays inside one pipe-delimited field. For example, "a|b\n"
        // becomes "a b".
        obsPedido = obsPedido==null
                ?new String():obsPedido;
        obsPedido = obsPedido
                .replace("\n"," ")
                .replace("|"," ")
                .trim();
        this.obsPedido = obsPedido;
    }

    public String getIdPedidoRetorno() {
        return idPedidoRetorno;
    }

    public void setIdPedidoRetorno(String idPedidoRetorno) {
        this.idPedidoRetorno = idPedidoRetorno;
    }

    public Double getVlFlexCredito() {
        return vlFlexCredito;
    }

    public void setVlFlexCredito(Double vlFlexCredito) {
        this.vlFlexCredito = vlFlexCredito;
    }

    public Double getVlFlexDebito() {
        return vlFlexDebito;
    }

    public void setVlFlexDebito(Double vlFlexDebito) {
        this.vlFlexDebito = vlFlexDebito;
    }

    public StatusPedido getStatus() {
        return status;
    }

    public void setStatus(StatusPedido status) {
        this.status = status;
    }

    public Integer getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(Integer idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public Double getVlFlexPedido() {
        return vlFlexPedido;
    }

    public void setVlFlexPedido(Double vlFlexPedido) {
        this.vlFlexPedido = vlFlexPedido;
    }

    public Integer getIdPedido() {
        return idPedido;
    }

    public void setIdPedido(Integer idPedido) {
        this.idPedido = idPedido;
    }

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public Integer getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
        this.idVendedor = idVendedor;
    }

    public Integer getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(Integer idOrigem) {
        this.idOrigem = idOrigem;
    }

    public String getIdPedidoCliente() {
        return idPedidoCliente;
    }

    public void setIdPedidoCliente(String idPedidoCliente) {
        this.idPedidoCliente = idPedidoCliente;
    }

    public Date getDthrPedido() {
        return dthrPedido;
    }

    public void setDthrPedido(Date dthrPedido) {
        this.dthrPedido = dthrPedido;
    }

    public String getIdPedidoFat() {
        return idPedidoFat;
    }

    public void setIdPedidoFat(String idPedidoFat) {
        this.idPedidoFat = idPedidoFat;
    }

    public String getNrNotaFiscal() {
        return nrNotaFiscal;
    }

    public void setNrNotaFiscal(String nrNotaFiscal) {
        this.nrNotaFiscal = nrNotaFiscal;
    }

    public Double getVlPedidoTot() {
        return vlPedidoTot;
    }

    public void setVlPedidoTot(Double vlPedidoTot) {
        this.vlPedidoTot = vlPedidoTot;
    }

    public Double getVlNotaFiscalTot() {
        return vlNotaFiscalTot;
    }

    public void setVlNotaFiscalTot(Double vlNotaFiscalTot) {
        this.vlNotaFiscalTot = vlNotaFiscalTot;
    }

    public String getTipoNF() {
        return tipoNF;
    }

    public void setTipoNF(String tipoNF) {
        this.tipoNF = tipoNF;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public String getCodInternoCondicao() {
        return codInternoCondicao;
    }

    public void setCodInternoCondicao(String codInternoCondicao) {
        this.codInternoCondicao = codInternoCondicao;
    }

    public String getParcelamento() {
        return parcelamento;
    }

    public void setParcelamento(String parcelamento) {
        this.parcelamento = parcelamento;
    }

    public Pedido(Integer idPedido) {
        this.idPedido = idPedido;
    }
    public Pedido() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pedido)) return false;

        Pedido pedido = (Pedido) o;

        // Orders match on both idCliente and idPedido, compared null-safely, so two orders with
        // both ids null are equal.
        if (idCliente != null ? !idCliente.equals(pedido.idCliente) : pedido.idCliente != null) return false;

        return !(idPedido != null ? !idPedido.equals(pedido.idPedido) : pedido.idPedido != null);

    }

    @Override
    public int hashCode() {
        // Combines the same two ids as equals, with a null id counting as 0, so equal orders hash
        // alike. Ids 2 and 5 give 31*2+5 = 67.
        int result = idPedido != null ? idPedido.hashCode() : 0;
        result = 31 * result + (idCliente != null ? idCliente.hashCode() : 0);
        return result;
    }

    @Override
    public String toString(){
        // Fields are written in the indexed order noted on each line, each followed by a pipe. A
        // null value is appended as the text null, and the order date is formatted with the
        // ddMMyyyyHHmmss pattern.
        StringBuilder sb = new StringBuilder("");
        sb.append(idPedido).append("|");//0
        sb.append(idCliente).append("|");//1
        sb.append(idCondicaoPgto).append("|");//2
        sb.append(idVendedor).append("|");//3
        sb.append(idOrigem).append("|");//4
        sb.append(idPedidoCliente).append("|");//5
        sb.append(HUtil.dateToString("ddMMyyyyHHmmss",dthrPedido)).append("|");//6
        sb.append(idPedidoFat).append("|");//7
        sb.append(nrNotaFiscal).append("|");//8
        sb.append(vlPedidoTot).append("|");//9
        sb.append(vlNotaFiscalTot).append("|").append(vlFlexPedido).append("|").append(vlFlexCredito);//10 11 12
        // Index 14 carries the fixed text AUX rather than a field value.
        sb.append("|").append(vlFlexDebito).append("|AUX|");//13 14
        sb.append(obsPedido).append("|");//15
        sb.append(tipoNF).append("|");//16
        sb.append(codInternoCondicao).append("|");//17
        // The closing x keeps an empty codTabela from being lost, since String.split discards
        // trailing empty strings.
        sb.append(codTabela).append("|x");//18
        return sb.toString();
    }

    // In the loaded record field 0 holds the returned order id and field 14 the local order id
    @Override
    public void loadFromString(String s){
        // The pipe is bracketed because split takes a regex. Fields past index 15 are read only
        // when the array reaches them.
        String [] valores = s.split("[|]");
        idPedido = HUtil.toInteger(valores[14]);
        idCliente = HUtil.toInteger(valores[1]);
        idCondicaoPgto = HUtil.toInteger(valores[2]);
        idVendedor = HUtil.toInteger(valores[3]);
        idOrigem = HUtil.toInteger(valores[4]);
        idPedidoCliente = valores[5];
        // Parsed with the ddMMyyyyHHmmss pattern, the same one toString writes with.
        dthrPedido = HUtil.stringToDate("ddMMyyyyHHmmss",valores[6]);
        idPedidoFat = valores[7];
        nrNotaFiscal = valores[8];
        vlPedidoTot = HUtil.toDoubleP(valores[9]);
        vlNotaFiscalTot = HUtil.toDoubleP(valores[10]);
        vlFlexPedido = HUtil.toDoubleP(valores[11]);
        vlFlexCredito = HUtil.toDoubleP(valores[12]);
        vlFlexDebito = HUtil.toDoubleP(valores[13]);
        // Kept as raw text, unlike idPedido, which is parsed as an Integer from field 14.
        idPedidoRetorno = valores[0];
        try {
            // Field 15 must match a StatusPedido constant name exactly. Any exception falls back
            // to DESCONHECIDO, including the one thrown when a record has fewer than 16 fields.
            status = StatusPedido.valueOf(valores[15]);
        }catch (Exception e){
            status= StatusPedido.DESCONHECIDO;
        }
        // Each optional field is set only when the array is long enough; otherwise the previous
        // value is kept. A 21-field record sets codInternoCondicao but leaves motivoRetorno and
        // codTabela unchanged.
        if(valores.length>20)codInternoCondicao=HUtil.toStringNull(valores[20]);
        if(valores.length>22)motivoRetorno=valores[22];
        if(valores.length>26)codTabela=valores[26];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        // A new DAO bound to the given database is built on every call.
        return new PedidoDao(db);
    }

    @Override
    public String getPathWS() {
        return "/pedido";
    }
}

/*
 * Holds a record with nrTitulo and nrPrestacao strings, client, invoice and order references,
 * issue and due dates, a value and a balance, a status, a company and an update timestamp. It is
 * exchanged as a twelve-slot pipe-delimited line. loadFromString requires the first ten slots and
 * reads the company and the update time only when present, so shorter lines still load. getDao and
 * getPathWS connect the type to its table access object and its path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.TituloDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class Titulo implements ModelInterface{

   private String nrTitulo;
   private String nrPrestacao;
   private Integer idCliente;
   private String nrNotaFiscal;
   private String nrPedido;
   private Date dtEmissao;
   private Date dtVencimento;
   private Double vlTitulo;
   private Double vlSaldo;
   private String status;
   private Integer idEmpresa;
   private Date dthrAtualizacao;

    public String getNrTitulo() {
        return nrTitulo;
    }

    public void setNrTitulo(String nrTitulo) {
        this.nrTitulo = nrTitulo;
    }

    public String getNrPrestacao() {
        return nrPrestacao;
    }

    public void setNrPrestacao(String nrPrestacao) {
        this.nrPrestacao = nrPrestacao;
    }

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public String getNrNotaFiscal() {
        return nrNotaFiscal;
    }

    public void setNrNotaFiscal(String nrNotaFiscal) {
        this.nrNotaFiscal = nrNotaFiscal;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public Date getDtEmissao() {
        return dtEmissao;
    }

    public void setDtEmissao(Date dtEmissao) {
        this.dtEmissao = dtEmissao;
    }

    public Date getDtVencimento() {
        return dtVencimento;
    }

    public void setDtVencimento(Date dtVencimento) {
        this.dtVencimento = dtVencimento;
    }

    public Double getVlTitulo() {
        return vlTitulo;
    }

    public void setVlTitulo(Double vlTitulo) {
        this.vlTitulo = vlTitulo;
    }

    public Double getVlSaldo() {
        return vlSaldo;
    }

    public void setVlSaldo(Double vlSaldo) {
        this.vlSaldo = vlSaldo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Date getDthrAtualizacao() {
        return dthrAtualizacao;
    }

    public void setDthrAtualizacao(Date dthrAtualizacao) {
        this.dthrAtualizacao = dthrAtualizacao;
    }

    @Override
    public String toString() {
        // The issue and due dates use ddMMyyyy and the update time uses ddMMyyyyHHmmss. Nothing
        // strips null here, so null fields print as the text null.
        return  getNrTitulo()+"|"+ getNrPrestacao()+"|"+idCliente +"|"+ nrNotaFiscal+"|"+nrPedido+"|"+
                HUtil.dateToString("ddMMyyyy",dtEmissao)+"|"
                +HUtil.dateToString("ddMMyyyy",dtVencimento)+"|"
                +vlTitulo+"|"
                +vlSaldo+"|"
                +status+"|"
                +idEmpresa+"|" +
                HUtil.dateToString("ddMMyyyyHHmmss", dthrAtualizacao)+"|";
         }

    @Override
    public void loadFromString(String s) {

        // Without a limit, split drops trailing empty slots. Slots 0 through 9 must exist, or
        // indexing the array throws ArrayIndexOutOfBoundsException.
        String[] sp = s.split("[|]");
        // The slots at indexes 0, 1, 3, 4 and 9 are stored exactly as read, with no conversion.
        this.setNrTitulo(sp[0]);
        this.setNrPrestacao(sp[1]);
        this.setIdCliente(HUtil.toInteger(sp[2]));
        this.setNrNotaFiscal(sp[3]);
        this.setNrPedido(sp[4]) ;
        this.setDtEmissao(HUtil.stringToDate("ddMMyyyy", sp[5]));
        this.setDtVencimento(HUtil.stringToDate("ddMMyyyy", sp[6]));
        this.setVlTitulo(HUtil.toDoubleP(sp[7])) ;
        this.setVlSaldo(HUtil.toDoubleP(sp[8])) ;
        this.setStatus(sp[9]);
        // Index 10 holds idEmpresa in toString's order.
        if(sp.length > 10){
            this.setIdEmpresa(HUtil.toIntegerNull(sp[10]));
        }
        // The update time needs at least twelve slots, reaching index 11. A line that ends right
        // after idEmpresa has length 11 and leaves dthrAtualizacao unchanged.
        if(sp.length >= 12){
            this.setDthrAtualizacao(HUtil.stringToDate("ddMMyyyyHHmmss",sp[11]));

        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new TituloDao(database);
    }

    @Override
    public String getPathWS() {
        return "/titulo";
    }
}

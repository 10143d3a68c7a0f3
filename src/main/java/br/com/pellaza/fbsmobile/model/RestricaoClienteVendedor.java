/*
 * Holds ids for an order, a product, a seller, a client and a company, plus two timestamps, and
 * converts them to and from a seven-slot pipe-delimited line. toString and loadFromString use the
 * same fixed slot order. loadFromString records which slot it is converting, so any failure is
 * rethrown with a message that names the field. getDao and getPathWS tie the type to its table
 * access object and its path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.RestricaoClienteVendedorDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class RestricaoClienteVendedor implements ModelInterface{

    private Integer idPedido;
    private Integer idProduto;
    private Integer idEmpresa;
    private Integer idVendedor;
    private Integer idCliente;
    private Date dthrVenda;
    private Date dthrVencimento;

    public Integer getIdPedido() {
        return idPedido;
    }

    public void setIdPedido(Integer idPedido) {
        this.idPedido = idPedido;
    }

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

    public Integer getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
        this.idVendedor = idVendedor;
    }

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public Date getDthrVenda() {
        return dthrVenda;
    }

    public void setDthrVenda(Date dthrVenda) {
        this.dthrVenda = dthrVenda;
    }

    public Date getDthrVencimento() {
        return dthrVencimento;
    }

    public void setDthrVencimento(Date dthrVencimento) {
        this.dthrVencimento = dthrVencimento;
    }

    @Override
    public String toString() {
        // Both dates use the ddMMyyyyHHmmss pattern, on write and on read. The trailing pipe
        // yields an empty final element, which the split on read drops.
        return (idPedido+"|"+ idProduto+"|"+idVendedor +"|"+idCliente+"|"+HUtil.dateToString("ddMMyyyyHHmmss",dthrVenda)+"|"+HUtil.dateToString("ddMMyyyyHHmmss",dthrVencimento)+"|"+idEmpresa+"|").replace("null","");
    }

    @Override
    public void loadFromString(String s) {

        // With no negative limit, split drops trailing empty strings. A line missing its last
        // values therefore gives a shorter array, the index access below throws, and the catch
        // reports the line as having missing fields.
        String[] ret = s.split("[|]");
        // Field labels are indexed in slot order and used only in error messages. Several labels
        // carry a trailing space, which shows up in the message.
        String[] campos = {
                "idPedido",
                "idProduto ",
                "idVendedor ",
                "idCliente ",
                "dthrVenda ",
                "dthrVencimento ",
                "IdEmpresa",
        };

        // campoatual holds the index of the field being converted when an error occurs
        int campoatual = 0;
        try {
            // Only idVendedor uses HUtil.toIntegerNull. The other ids use Integer.parseInt, which
            // throws on an empty slot, so a line that starts with a pipe fails on idPedido.
            this.idPedido =  Integer.parseInt(ret[0]);
            campoatual = 1;
            this.idProduto = Integer.parseInt(ret[1]);
            campoatual = 2;
            this.idVendedor = HUtil.toIntegerNull(ret[2]);
            campoatual = 3;
            this.idCliente = Integer.parseInt(ret[3]);
            campoatual = 4;
            this.dthrVenda = HUtil.stringToDate("ddMMyyyyHHmmss",ret[4]);
            campoatual = 5;
            this.dthrVencimento = HUtil.stringToDate("ddMMyyyyHHmmss",ret[5]);
            campoatual = 6;
            this.idEmpresa = Integer.parseInt(ret[6]);
        } catch (Exception ex) {
            String errmsg="";
            // If the array is too short for the current slot, the message names the last field
            // that was read; otherwise it quotes the bad value. Example: a three-slot line fails
            // at campoatual 3, and since length-1 is 2, the message names campos[2], idVendedor.
            if(ret.length-1 < campoatual) errmsg = "Faltam campos na linha, ultimo campo reconhecido: "+campos[campoatual-1];
            else errmsg = "Erro ao converter o valor '"+ret[campoatual]+"' ao campo: "+campos[campoatual];
            // Every failure, whether a parse error or an index error, ends as a RuntimeException
            // that carries only this message.
            throw new RuntimeException(errmsg);
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new RestricaoClienteVendedorDao(database);
    }

    @Override
    public String getPathWS() {
        return "/restricaoclientevendedor";
    }

}

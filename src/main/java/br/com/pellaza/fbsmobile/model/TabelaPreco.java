/*
 * Holds one price entry per table code, product and company, with a price, an optional minimum
 * price and an update time, exchanged as a pipe-delimited line. The table code is uppercased both
 * when written and when read. The line carries no timestamp, so loadFromString stamps the update
 * time with the current clock. getDao and getPathWS connect the type to its table access object
 * and its path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.TabelaPrecoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class TabelaPreco implements ModelInterface {

    private String codTabela;
    private Integer idProduto;
    private Double preco;
    private Date dthrAtualizacao;
    private Integer idEmpresa;
    private Double prMinimo;

    public String getCodTabela() { return codTabela; }

    public void setCodTabela(String codTabela) { this.codTabela = codTabela; }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) { this.idEmpresa = idEmpresa; }

    public Integer getIdProduto() { return idProduto; }

    public void setIdProduto(Integer idProduto) { this.idProduto = idProduto; }

    public Double getPreco() {
        return preco;
    }

    public void setPreco(Double preco) {
        this.preco = preco;
    }

    public Date getDthrAtualizacao() {
        return dthrAtualizacao;
    }

    public void setDthrAtualizacao(Date dthrAtualizacao) {
        this.dthrAtualizacao = dthrAtualizacao;
    }

    public Double getPrMinimo() {
        return prMinimo;
    }

    public void setPrMinimo(Double prMinimo) {
        this.prMinimo = prMinimo;
    }

    @Override
    public String toString() {
        // codTabela must be set before this is called, since toUpperCase is invoked on it. Null
        // numbers print as the text null, and the line has no trailing pipe: ab, 10, 2.5, 1, null
        // gives AB|10|2.5|1|null.
        return getCodTabela().toUpperCase()+"|"+getIdProduto()+"|"+getPreco()+"|"+getIdEmpresa()+"|"+ getPrMinimo();
    }

    @Override
    public void loadFromString(String s) {
        String[] campos = s.split("[|]");
        this.setCodTabela(campos[0].toUpperCase());
        this.setIdProduto(HUtil.toInteger(campos[1]));
        this.setPreco(HUtil.toDoubleP(campos[2]));
        this.setIdEmpresa(HUtil.toInteger(campos[3]));
        // The update time is the moment of parsing, not a value taken from the line.
        this.setDthrAtualizacao(new Date());
        // prMinimo is optional, so a four-slot line, or one whose last slot is empty and dropped
        // by split, leaves it unset.
        if(campos.length > 4){
            this.setPrMinimo(HUtil.toDoubleP(campos[4]));
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new TabelaPrecoDao(database);
    }

    @Override
    public String getPathWS() {
        return "/tabelapreco";
    }


}

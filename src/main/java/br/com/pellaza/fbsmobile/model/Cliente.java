/*
 * Holds one customer as plain properties and turns it into and out of one pipe-separated line.
 * toString and loadFromString must name the fields in the same order, since a field is known only
 * by its index. The getters and setters only store and return values and check nothing. getDao and
 * getPathWS tie the record to its local table access and to its web-service path, so a generic
 * sync step can handle any ModelInterface the same way.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ClienteDao;
import br.com.pellaza.fbsmobile.interfaces.ClienteContract;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

/**
 * Customer record, exchanged with the server as one pipe-separated line. The line format cannot be
 * read off the code: it was chosen to follow the column order of ClienteDao.getContentValues, 27
 * fields plus a closing "x". Numbers use '.' decimals, dates are ddMMyyyy and an empty field means
 * null. Equality and hash use only idCliente.
 */
public class Cliente implements ModelInterface {

    /**
     * Field 0. It is the only identity equals and hashCode look at. ClienteListAdapter.getItemId
     * unboxes it, so a client shown in that list needs a non-null id.
     */
    private Integer idCliente;

    private String nomeFantasia;

    private String razaoSocial;

    private String nrCnpj;

    private String nrInscEst;

    private String cidade;

    private String uf;

    private String bairro;

    private String cep;

    private String endereco;

    private String nrEndereco;

    private String nrTelefone;

    private String email;

    private Double vlLimiteCredito;

    private Double vlLimiteDisponivel;

    private Double vlInadimplencia;

    private String nrAlvaraAnvisa;

    /**
     * Field 17, and field 19 for the Sivisa date. Both are written with the ddMMyyyy pattern,
     * which has no hour or minute fields, so the line carries no time of day.
     */
    private Date dtVencimentoAnvisa;

    private String nrAlvaraSivisa;

    private Date dtVencimentoSivisa;

    /**
     * Field 20, read with HUtil.toIntegerNull like fields 0 and 24.
     */
    private Integer idVendedor;

    private String dmBloqueado;

    private String dsMotivo;

    private String codTabelaPreco;

    private Integer prazoRestricao;

    private String nmDestaque;

    /**
     * Field 26, the last field read. Index 27 holds the "x".
     */
    private String dsChave;

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNrCnpj() {
        return nrCnpj;
    }

    public void setNrCnpj(String nrCnpj) {
        this.nrCnpj = nrCnpj;
    }

    public String getNrInscEst() {
        return nrInscEst;
    }

    public void setNrInscEst(String nrInscEst) {
        this.nrInscEst = nrInscEst;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNrEndereco() {
        return nrEndereco;
    }

    public void setNrEndereco(String nrEndereco) {
        this.nrEndereco = nrEndereco;
    }

    public String getNrTelefone() {
        return nrTelefone;
    }

    public void setNrTelefone(String nrTelefone) {
        this.nrTelefone = nrTelefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Double getVlLimiteCredito() {
        return vlLimiteCredito;
    }

    public void setVlLimiteCredito(Double vlLimiteCredito) {
        this.vlLimiteCredito = vlLimiteCredito;
    }

    public Double getVlLimiteDisponivel() {
        return vlLimiteDisponivel;
    }

    public void setVlLimiteDisponivel(Double vlLimiteDisponivel) {
        this.vlLimiteDisponivel = vlLimiteDisponivel;
    }

    public Double getVlInadimplencia() {
        return vlInadimplencia;
    }

    public void setVlInadimplencia(Double vlInadimplencia) {
        this.vlInadimplencia = vlInadimplencia;
    }

    public String getNrAlvaraAnvisa() {
        return nrAlvaraAnvisa;
    }

    public void setNrAlvaraAnvisa(String nrAlvaraAnvisa) {
        this.nrAlvaraAnvisa = nrAlvaraAnvisa;
    }

    public Date getDtVencimentoAnvisa() {
        return dtVencimentoAnvisa;
    }

    public void setDtVencimentoAnvisa(Date dtVencimentoAnvisa) {
        this.dtVencimentoAnvisa = dtVencimentoAnvisa;
    }

    public String getNrAlvaraSivisa() {
        return nrAlvaraSivisa;
    }

    public void setNrAlvaraSivisa(String nrAlvaraSivisa) {
        this.nrAlvaraSivisa = nrAlvaraSivisa;
    }

    public Date getDtVencimentoSivisa() {
        return dtVencimentoSivisa;
    }

    public void setDtVencimentoSivisa(Date dtVencimentoSivisa) {
        this.dtVencimentoSivisa = dtVencimentoSivisa;
    }

    public Integer getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
        this.idVendedor = idVendedor;
    }

    public String getDmBloqueado() {
        return dmBloqueado;
    }

    public void setDmBloqueado(String dmBloqueado) {
        this.dmBloqueado = dmBloqueado;
    }

    public String getDsMotivo() {
        return dsMotivo;
    }

    public void setDsMotivo(String dsMotivo) {
        this.dsMotivo = dsMotivo;
    }

    public String getCodTabelaPreco() {
        return codTabelaPreco;
    }

    public void setCodTabelaPreco(String codTabelaPreco) {
        this.codTabelaPreco = codTabelaPreco;
    }

    public Integer getPrazoRestricao() {
        return prazoRestricao;
    }

    public void setPrazoRestricao(Integer prazoRestricao) {
        this.prazoRestricao = prazoRestricao;
    }

    public String getNmDestaque() {
        return nmDestaque;
    }

    public void setNmDestaque(String nmDestaque) {
        this.nmDestaque = nmDestaque;
    }

    public String getDsChave() {
        return dsChave;
    }

    public void setDsChave(String dsChave) {
        this.dsChave = dsChave;
    }

    /**
     * Built from idCliente alone to stay consistent with equals. A null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return idCliente != null ? idCliente.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(object instanceof Cliente)) {
            return false;
        }
        Cliente other = (Cliente) object;
        // Ids are compared by value, never with ==. Two clients with null ids compare equal.
        return idCliente == null ? other.idCliente == null : idCliente.equals(other.idCliente);
    }

    /**
     * Worked example: with idCliente 7, vlLimiteCredito 1500.0 and every other field null, field 0
     * is "7", field 13 is "1500.0", and each other field before the "x" is empty, 27 separators in
     * all.
     */
    @Override
    public String toString() {
        // Same order as loadFromString. Nulls become empty fields, and the trailing "x" keeps
        // split from dropping empty fields at the end of the line.
        return (idCliente + "|" +
                nomeFantasia + "|" +
                razaoSocial + "|" +
                nrCnpj + "|" +
                nrInscEst + "|" +
                cidade + "|" +
                uf + "|" +
                bairro + "|" +
                cep + "|" +
                endereco + "|" +
                nrEndereco + "|" +
                nrTelefone + "|" +
                email + "|" +
                vlLimiteCredito + "|" +
                vlLimiteDisponivel + "|" +
                vlInadimplencia + "|" +
                nrAlvaraAnvisa + "|" +
                HUtil.dateToString("ddMMyyyy", dtVencimentoAnvisa) + "|" +
                nrAlvaraSivisa + "|" +
                HUtil.dateToString("ddMMyyyy", dtVencimentoSivisa) + "|" +
                idVendedor + "|" +
                dmBloqueado + "|" +
                dsMotivo + "|" +
                codTabelaPreco + "|" +
                prazoRestricao + "|" +
                nmDestaque + "|" +
                dsChave + "|" +
                "x")
                .replace("null", "");
    }

    /**
     * The pattern "[|]" puts the pipe in a character class because a bare "|" is regex alternation
     * of two empty patterns, which would split between every character.
     */
    @Override
    public void loadFromString(String line) {
        // The line needs all 28 fields, "x" included, or indexing throws
        // ArrayIndexOutOfBoundsException.
        final String[] campos = line.split("[|]");
        // Each field is reassigned, so loading into a used instance leaves nothing from its
        // earlier values.
        idCliente = HUtil.toIntegerNull(campos[0]);
        nomeFantasia = HUtil.toStringNull(campos[1]);
        razaoSocial = HUtil.toStringNull(campos[2]);
        nrCnpj = HUtil.toStringNull(campos[3]);
        nrInscEst = HUtil.toStringNull(campos[4]);
        cidade = HUtil.toStringNull(campos[5]);
        uf = HUtil.toStringNull(campos[6]);
        bairro = HUtil.toStringNull(campos[7]);
        cep = HUtil.toStringNull(campos[8]);
        endereco = HUtil.toStringNull(campos[9]);
        nrEndereco = HUtil.toStringNull(campos[10]);
        nrTelefone = HUtil.toStringNull(campos[11]);
        email = HUtil.toStringNull(campos[12]);
        // Indexes 13 to 15 go through the numeric parser and 17 and 19 through the date parser,
        // matching the types toString wrote them from.
        vlLimiteCredito = HUtil.toDoubleP(campos[13]);
        vlLimiteDisponivel = HUtil.toDoubleP(campos[14]);
        vlInadimplencia = HUtil.toDoubleP(campos[15]);
        nrAlvaraAnvisa = HUtil.toStringNull(campos[16]);
        dtVencimentoAnvisa = HUtil.stringToDate("ddMMyyyy", campos[17]);
        nrAlvaraSivisa = HUtil.toStringNull(campos[18]);
        dtVencimentoSivisa = HUtil.stringToDate("ddMMyyyy", campos[19]);
        idVendedor = HUtil.toIntegerNull(campos[20]);
        dmBloqueado = HUtil.toStringNull(campos[21]);
        dsMotivo = HUtil.toStringNull(campos[22]);
        codTabelaPreco = HUtil.toStringNull(campos[23]);
        prazoRestricao = HUtil.toIntegerNull(campos[24]);
        nmDestaque = HUtil.toStringNull(campos[25]);
        // campos[27], the "x", is never read. It only makes sure the array reaches index 26.
        dsChave = HUtil.toStringNull(campos[26]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        // A new DAO is built over the given database on each call. The caller owns the database
        // and its lifetime.
        return new ClienteDao(db);
    }

    @Override
    public String getPathWS() {
        // One path constant for every Cliente, with no part of it taken from this instance.
        return ClienteContract.PATH_WS;
    }
}

/*
 * Holds a payment condition: its id, description, minimum value, validity dates, price table code,
 * several dm flags and numeric terms. It reads a pipe-delimited line that can have up to 21 fields
 * but writes back only the first five. Identity rests on idCondicaoPgto alone, so two objects with
 * the same id are equal even when every other field differs. getDao and getPathWS pair the type
 * with CondicaoPgtoDao and "/condicaopgto".
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.CondicaoPgtoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class CondicaoPgto implements ModelInterface {

    private Integer idCondicaoPgto;

    private String dsCondicaoPgto;

    private Double vlMinimo;

    private Date dtValidadeInicial;

    private Date dtValidadeFinal;

    /**
     * This field and the next two are set from raw fields 18 to 20 only when a line has more than
     * 20 fields.
     */
    private String dmBonificacao;

    private String dmBonificacaoDebitaFlex;

    private String dmPermiteFlex;

    private String dmEnviaPortal;

    private String dmEnviaFV;

    /**
     * The one value taken from the 9-field block. Fields 5 to 7 of a line are never read into this
     * object.
     */
    private String codTabelaPreco;

    private String dmExibeDescFin;

    /**
     * This field and the five Doubles below are set only from lines with more than 11 fields,
     * except percEspecial, which needs more than 17.
     */
    private String codInternoCondicao;
    private Double percDesconto;
    private Double qtdParcelas;
    private Double prazoMedio;
    private Double vlParcelaMinima;
    private Double percEspecial;

    public CondicaoPgto() {}

    /**
     * Only the id is set, which is enough for equals and hashCode and therefore for lookups by id.
     */
    public CondicaoPgto(Integer idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public String getDmBonificacao() {
        return dmBonificacao;
    }

    public void setDmBonificacao(String dmBonificacao) {
        this.dmBonificacao = dmBonificacao;
    }

    public String getDmBonificacaoDebitaFlex() {
        return dmBonificacaoDebitaFlex;
    }

    public void setDmBonificacaoDebitaFlex(String dmBonificacaoDebitaFlex) {
        this.dmBonificacaoDebitaFlex = dmBonificacaoDebitaFlex;
    }

    public String getDmPermiteFlex() {
        return dmPermiteFlex;
    }

    public void setDmPermiteFlex(String dmPermiteFlex) {
        this.dmPermiteFlex = dmPermiteFlex;
    }

    public String getDmEnviaPortal() {
        return dmEnviaPortal;
    }

    public void setDmEnviaPortal(String dmEnviaPortal) {
        this.dmEnviaPortal = dmEnviaPortal;
    }

    public String getDmEnviaFV() {
        return dmEnviaFV;
    }

    public void setDmEnviaFV(String dmEnviaFV) {
        this.dmEnviaFV = dmEnviaFV;
    }

    public String getDmExibeDescFin() {
        return dmExibeDescFin;
    }

    public void setDmExibeDescFin(String dmExibeDescFin) {
        this.dmExibeDescFin = dmExibeDescFin;
    }

    public String getCodInternoCondicao() {
        return codInternoCondicao;
    }

    public void setCodInternoCondicao(String codInternoCondicao) {
        this.codInternoCondicao = codInternoCondicao;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getQtdParcelas() {
        return qtdParcelas;
    }

    public void setQtdParcelas(Double qtdParcelas) {
        this.qtdParcelas = qtdParcelas;
    }

    public Double getPrazoMedio() {
        return prazoMedio;
    }

    public void setPrazoMedio(Double prazoMedio) {
        this.prazoMedio = prazoMedio;
    }

    public Double getVlParcelaMinima() {
        return vlParcelaMinima;
    }

    public void setVlParcelaMinima(Double vlParcelaMinima) {
        this.vlParcelaMinima = vlParcelaMinima;
    }

    public Double getPercEspecial() {
        return percEspecial;
    }

    public void setPercEspecial(Double percEspecial) {
        this.percEspecial = percEspecial;
    }

    public Integer getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(Integer idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public String getDsCondicaoPgto() {
        return dsCondicaoPgto;
    }

    public void setDsCondicaoPgto(String dsCondicaoPgto) {
        this.dsCondicaoPgto = dsCondicaoPgto;
    }

    public Double getVlMinimo() {
        return vlMinimo;
    }

    public void setVlMinimo(Double vlMinimo) {
        this.vlMinimo = vlMinimo;
    }

    public Date getDtValidadeInicial() {
        return dtValidadeInicial;
    }

    public void setDtValidadeInicial(Date dtValidadeInicial) {
        this.dtValidadeInicial = dtValidadeInicial;
    }

    public Date getDtValidadeFinal() {
        return dtValidadeFinal;
    }

    public void setDtValidadeFinal(Date dtValidadeFinal) {
        this.dtValidadeFinal = dtValidadeFinal;
    }

    public String getCodTabelaPreco() {
        return codTabelaPreco;
    }

    public void setCodTabelaPreco(String codTabelaPreco) {
        this.codTabelaPreco = codTabelaPreco;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CondicaoPgto)) return false;

        CondicaoPgto that = (CondicaoPgto) o;

        // Two null ids count as equal, and a null id never equals a non-null one.
        return !(idCondicaoPgto != null ? !idCondicaoPgto.equals(that.idCondicaoPgto) : that.idCondicaoPgto != null);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating all null ids alike.
        return idCondicaoPgto != null ? idCondicaoPgto.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Writes only id, description, minimum value and the two dates, as ddMMyyyy, each followed
        // by "|". Splitting that with -1 gives 6 parts, the last empty, so loadFromString would
        // skip every optional block.
        return (
                        idCondicaoPgto + "|" +
                        dsCondicaoPgto + "|" +
                        vlMinimo + "|" +
                        HUtil.dateToString("ddMMyyyy", dtValidadeInicial) + "|" +
                        HUtil.dateToString("ddMMyyyy", dtValidadeFinal) + "|"
        );
    }

    @Override
    public void loadFromString(String line) {
        // The limit -1 keeps trailing empty fields, so a line whose last columns are blank still
        // reaches every block its length covers. Fields past the end of a shorter line keep
        // whatever value the object already had, since nothing is reset here.
        final String[] attrs = line.split("[|]", -1);

        idCondicaoPgto = HUtil.toInteger(attrs[0]);
        dsCondicaoPgto = attrs[1];
        vlMinimo = HUtil.toDoubleP(attrs[2]);
        dtValidadeInicial = HUtil.stringToDate("ddMMyyyy", attrs[3]);
        dtValidadeFinal = HUtil.stringToDate("ddMMyyyy", attrs[4]);
        // Each block depends on the line's length, so an older, shorter line fills only the
        // leading fields. For example, an 18-part line reaches percEspecial at index 17 but leaves
        // the three dm flags untouched.
        if (attrs.length >= 9) {
            codTabelaPreco = HUtil.toStringNull(attrs[8]);
        }
        if (attrs.length > 9) {
            dmEnviaFV = HUtil.toStringNull(attrs[9]);
            dmEnviaPortal = HUtil.toStringNull(attrs[10]);
        }

        if (attrs.length > 11) {
            dmExibeDescFin = HUtil.toStringNull(attrs[11]);
            codInternoCondicao = HUtil.toStringNull(attrs[12]);
            percDesconto = HUtil.toDoublePNull(attrs[13]);
            qtdParcelas = HUtil.toDoublePNull(attrs[14]);
            prazoMedio = HUtil.toDoublePNull(attrs[15]);
            vlParcelaMinima = HUtil.toDoublePNull(attrs[16]);
        }

        if(attrs.length > 17){
            percEspecial = HUtil.toDoublePNull(attrs[17]);
        }

        if (attrs.length > 20) {
            // Copied as is, without HUtil.toStringNull as in the earlier blocks, so an empty field
            // stays an empty string.
            dmBonificacao = attrs[18];
            dmBonificacaoDebitaFlex = attrs[19];
            dmPermiteFlex = attrs[20];
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase mDb) {
        return new CondicaoPgtoDao(mDb);
    }

    @Override
    public String getPathWS() {
        return "/condicaopgto";
    }
}

/*
 * Stores the discount and tax percentages for a pairing of a classification and a payment
 * condition. That id pair is the key used by equals and hashCode, while the percentages take no
 * part in identity. toString writes classification, condition, discount and tax in that order, and
 * loadFromString reads the same order. The type is paired with DescClassificacaoCondicaoDao and
 * "/descclassificacaocondicao".
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescClassificacaoCondicaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class DescClassificacaoCondicao implements ModelInterface {

    private int idClassificacao;

    private Double percDesconto;

    private Double percImposto;

    private int idCondicaoPgto;

    public int getIdClassificacao() {
        return idClassificacao;
    }

    public void setIdClassificacao(int idClassificacao) {
        this.idClassificacao = idClassificacao;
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

    public int getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(int idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof, so a subclass instance is never equal to a plain one,
        // unlike the instanceof checks in the sibling models.
        if (o == null || getClass() != o.getClass()) return false;

        DescClassificacaoCondicao classificacao = (DescClassificacaoCondicao) o;

        if (idClassificacao != classificacao.idClassificacao) return false;
        return idCondicaoPgto == classificacao.idCondicaoPgto;
    }

    @Override
    public int hashCode() {
        // Starts from idCondicaoPgto even though equals checks idClassificacao first, and the
        // order changes the hash. Condition 2 and classification 5 give 31*2+5 = 67, while the
        // swapped ids give 157. Equal objects still always hash alike.
        int result = idCondicaoPgto;
        result = 31 * result + idClassificacao;
        return result;
    }

    @Override
    public String toString() {
        // Field order here must match the indexes read in loadFromString: classification at 0 and
        // condition at 1.
        return (
                        getIdClassificacao() + "|" +
                        getIdCondicaoPgto() + "|" +
                        getPercDesconto() + "|" +
                        getPercImposto() + "|"
        );
    }

    @Override
    public void loadFromString(String line) {
        // The empty piece after the trailing "|" is dropped, so a full line splits into exactly 4
        // parts. A line with fewer parts throws ArrayIndexOutOfBoundsException.
        final String[] attrs = line.split("[|]");
        idClassificacao = HUtil.toInteger(attrs[0]);
        idCondicaoPgto = HUtil.toInteger(attrs[1]);
        percDesconto = HUtil.toDoubleP(attrs[2]);
        percImposto = HUtil.toDoubleP(attrs[3]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase mDb) {
        return new DescClassificacaoCondicaoDao(mDb);
    }

    @Override
    public String getPathWS() {
        return "/descclassificacaocondicao";
    }
}

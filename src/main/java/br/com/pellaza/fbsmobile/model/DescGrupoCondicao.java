/*
 * Holds the discount and tax percentages that apply to a product group under one payment
 * condition. It converts to and from a four-field pipe line and supplies its own DAO and
 * web-service path through ModelInterface. Identity and hashing rest on the group id and condition
 * id alone, so hash-based collections keep one entry per pair.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescGrupoCondicaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class DescGrupoCondicao implements ModelInterface{

    private int idGrupo;
    private int idCondicaoPgto;
    private Double percDesconto;
    private Double percImposto;

    public int getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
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
        if (o == null || getClass() != o.getClass()) return false;

        DescGrupoCondicao that = (DescGrupoCondicao) o;

        // The percentages take no part in equality, so two rows for the same group and condition
        // with different rates compare equal.
        if (idGrupo != that.idGrupo) return false;
        return idCondicaoPgto == that.idCondicaoPgto;
    }

    @Override
    public int hashCode() {
        int result = idCondicaoPgto;
        result = 31 * result + idGrupo;
        return result;
    }

    @Override
    public String toString() {
        // The group id comes first and the condition second, matching the indices in
        // loadFromString; a null percentage is written as the text null.
        return getIdGrupo() + "|" + getIdCondicaoPgto() + "|" + getPercDesconto() + "|" + getPercImposto() + "|";
    }

    @Override
    public void loadFromString(String linha) {
        // A literal-pipe split. The trailing pipe from toString produces no extra element, and
        // campos[3] needs at least four parts or the method throws.
        String[] campos = linha.split("[|]");
        idGrupo = HUtil.toInteger(campos[0]);
        idCondicaoPgto = HUtil.toInteger(campos[1]);
        percDesconto = HUtil.toDoubleP(campos[2]);
        percImposto = HUtil.toDoubleP(campos[3]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new DescGrupoCondicaoDao(database);
    }

    @Override
    public String getPathWS() {
        return "/descgrupocondicao";
    }
}

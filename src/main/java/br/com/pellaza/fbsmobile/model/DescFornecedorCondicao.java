/*
 * Carries a discount percentage and a tax percentage for one pair of supplier id and
 * payment-condition id. The record moves between a pipe-delimited text line, through toString and
 * loadFromString, and the local SQLite store, through the DAO that getDao binds to a given
 * database. getPathWS names the web-service path for this record type. equals and hashCode look
 * only at the two ids, so records for the same pair count as one entry whatever their percentages.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescFornecedorCondicaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class DescFornecedorCondicao implements ModelInterface{

    private int idFornecedor;
    private Double percDesconto;
    private Double percImposto;
    private int idCondicaoPgto;

    public int getIdFornecedor() {
        return idFornecedor;
    }

    public void setIdFornecedor(int idFornecedor) {
        this.idFornecedor = idFornecedor;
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

        DescFornecedorCondicao that = (DescFornecedorCondicao) o;

        // Only the id pair decides equality and the percentages are ignored, which keeps equals
        // consistent with hashCode.
        if (idFornecedor != that.idFornecedor) return false;
        return idCondicaoPgto == that.idCondicaoPgto;
    }

    @Override
    public int hashCode() {
        int result = idCondicaoPgto;
        result = 31 * result + idFornecedor;
        return result;
    }

    @Override
    public String toString() {
        // Writes supplier, condition, discount and tax, which is the order loadFromString reads
        // rather than the declaration order; for example 7|3|10.0|2.5|.
        return getIdFornecedor() + "|" + getIdCondicaoPgto() + "|" + getPercDesconto() + "|" + getPercImposto() + "|";
    }

    @Override
    public void loadFromString(String linha) {
        // The character class makes the pipe literal instead of regex alternation. split drops the
        // trailing empty field, so 7|3|10.0|2.5| gives four parts. A line with fewer than four
        // parts throws ArrayIndexOutOfBoundsException.
        String[] campos = linha.split("[|]");
        idFornecedor = HUtil.toInteger(campos[0]);
        idCondicaoPgto = HUtil.toInteger(campos[1]);
        percDesconto = HUtil.toDoubleP(campos[2]);
        percImposto = HUtil.toDoubleP(campos[3]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new DescFornecedorCondicaoDao(database);
    }

    @Override
    public String getPathWS() {
        return "/descfornecedorcondicao";
    }
}

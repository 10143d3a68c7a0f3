package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.DescSubgrupoCondicaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

/**
 * Discount and tax percentages for one subgroup under one payment condition.
 */
public class DescSubgrupoCondicao implements ModelInterface{

    private int idSubgrupo;
    private Double percDesconto;
    private Double percImposto;
    private int idCondicaoPgto;

    public int getIdSubgrupo() {
        return idSubgrupo;
    }

    public void setIdSubgrupo(int idSubgrupo) {
        this.idSubgrupo = idSubgrupo;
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
        // The getClass() comparison means a subclass instance is never equal to this one, even
        // with the same key.
        if (o == null || getClass() != o.getClass()) return false;

        DescSubgrupoCondicao that = (DescSubgrupoCondicao) o;

        if (idSubgrupo != that.idSubgrupo) return false;
        return idCondicaoPgto == that.idCondicaoPgto;
    }

    @Override
    public int hashCode() {
        // Condition comes first, then subgroup. Condition 3 with subgroup 10 gives 31 * 3 + 10 =
        // 103.
        int result = idCondicaoPgto;
        result = 31 * result + idSubgrupo;
        return result;
    }

    @Override
    public String toString() {
        return getIdSubgrupo() + "|" + getIdCondicaoPgto() + "|" + getPercDesconto() + "|" + getPercImposto() + "|";
    }

    @Override
    public void loadFromString(String linha) {
        // Reads subgroup, condition, discount and tax in the order toString writes them. The
        // trailing pipe adds no extra element, since split drops trailing empty strings.
        String[] campos = linha.split("[|]");
        idSubgrupo = HUtil.toInteger(campos[0]);
        idCondicaoPgto = HUtil.toInteger(campos[1]);
        percDesconto = HUtil.toDoubleP(campos[2]);
        percImposto = HUtil.toDoubleP(campos[3]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new DescSubgrupoCondicaoDao(database);
    }

    @Override
    public String getPathWS() {
        return "/descsubgrupocondicao";
    }
}

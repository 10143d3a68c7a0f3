/*
 * Links one payment condition to one client, and that pair is the object's whole identity. equals
 * and hashCode compare the two ids, toString writes them as "condition|client|", and
 * loadFromString reads them back in the same order. getDao and getPathWS pair the type with
 * ClienteCondicaoPgtoDao and "/clientecondicaopgto/novo".
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ClienteCondicaoPgtoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ClienteCondicaoPgto  implements ModelInterface {

    private int idCondicaoPgto;

    private int idCliente;

    public ClienteCondicaoPgto() {}

    /**
     * Sets only the condition id and leaves idCliente at 0. Such an object equals only others
     * whose client id is also 0.
     */
    public ClienteCondicaoPgto(int idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public int getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(int idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can be equal to this one.
        if (!(o instanceof ClienteCondicaoPgto)) return false;

        ClienteCondicaoPgto cond = (ClienteCondicaoPgto) o;

        if (idCliente != cond.idCliente) return false;
        return idCondicaoPgto == cond.idCondicaoPgto;
    }

    @Override
    public int hashCode() {
        int result = idCondicaoPgto;
        // Uses the same two ids as equals. For example, condition 3 and client 10 give 31*3+10 =
        // 103.
        result = 31 * result + idCliente;
        return result;
    }

    @Override
    public String toString() {
        return (
                        idCondicaoPgto + "|" +
                        idCliente + "|"
        );
    }

    @Override
    public void loadFromString(String line) {
        // Split with no limit drops the empty piece after the trailing "|". "3|10|" therefore
        // becomes just ["3","10"].
        final String[] attrs = line.split("[|]");
        idCondicaoPgto = HUtil.toInteger(attrs[0]);

        idCliente = HUtil.toInteger(attrs[1]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase mDb) {
        return new ClienteCondicaoPgtoDao(mDb);
    }

    @Override
    public String getPathWS() {
        return "/clientecondicaopgto/novo";
    }
}

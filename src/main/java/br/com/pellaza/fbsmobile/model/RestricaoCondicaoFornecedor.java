/*
 * Holds a payment condition id, a supplier id and a company id, and converts them to and from a
 * three-slot pipe-delimited line. loadFromString parses the slots in order and reports the failing
 * field by name in a RuntimeException. getDao and getPathWS connect the type to its table access
 * object and its path string.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.RestricaoCondicaoFornecedorDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

public class RestricaoCondicaoFornecedor implements ModelInterface {
    private Integer idCondicaoPgto;
    private Integer idFornecedor;
    private Integer idEmpresa;


    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Integer getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(Integer idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public Integer getIdFornecedor() {
        return idFornecedor;
    }

    public void setIdFornecedor(Integer idFornecedor) {
        this.idFornecedor = idFornecedor;
    }

    @Override
    public String toString() {
        // Null ids are written as empty slots by stripping the text null. For example, 2, null, 1
        // gives 2||1|.
        return (getIdCondicaoPgto() + "|" + getIdFornecedor()  + "|" + getIdEmpresa()  +"|").replace("null", "");
    }

    @Override
    public void loadFromString(String s) {
        // All three slots are parsed with Integer.parseInt, so any empty slot makes it throw. The
        // empty middle slot of 2||1| is reported as a conversion error on idFornecedor.
        String[] ret = s.split("[|]");
        String[] campos = {
                "idCondicaoPgto",
                "idFornecedor ",
                "IdEmpresa",
        };

        // campoatual holds the index of the field being converted when an error occurs
        int campoatual = 0;
        try {
            this.setIdCondicaoPgto(Integer.parseInt(ret[0]));
            campoatual = 1;
            this.setIdFornecedor(Integer.parseInt(ret[1]));
            campoatual = 2;
            this.setIdEmpresa(Integer.parseInt(ret[2]));
        } catch (Exception ex) {
            String errmsg = "";
            // A line with too few slots, such as 4|7, fails at campoatual 2. Its length-1 is 1, so
            // the message names campos[1], the last field that was read.
            if (ret.length - 1 < campoatual)
                errmsg = "Faltam campos na linha, ultimo campo reconhecido: " + campos[campoatual - 1];
            else
                errmsg = "Erro ao converter o valor '" + ret[campoatual] + "' ao campo: " + campos[campoatual];
            throw new RuntimeException(errmsg);
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        return new RestricaoCondicaoFornecedorDao(database);
    }

    @Override
    public String getPathWS() {
        return "/restricaocondicaofornecedor";
    }

}

/*
 * Carries one client's auxiliary links, which are the supervisor, activity, praca, branch,
 * network, region and company ids plus a minimum order value, and turns them into a pipe-delimited
 * line and back. toString and loadFromString share one fixed field order that differs from
 * declaration order, so both must change together. getDao and getPathWS pair the type with
 * ClienteAuxDao and the "/clienteaux" path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ClienteAuxDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ClienteAux implements ModelInterface {

    private Integer idCliente;

    private Integer idEmpresa;

    private Integer idSupervisor;

    private Integer idAtividade;

    private Integer idPraca;

    private Integer idFilial;

    private Integer idRede;

    private Integer idRegiao;

    /**
     * The only non-id field, written and read in the ninth position, just before the closing "x".
     */
    private Double vlMinimoPedido;

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Integer getIdSupervisor() {
        return idSupervisor;
    }

    public void setIdSupervisor(Integer idSupervisor) {
        this.idSupervisor = idSupervisor;
    }

    public Integer getIdAtividade() {
        return idAtividade;
    }

    public void setIdAtividade(Integer idAtividade) {
        this.idAtividade = idAtividade;
    }

    public Integer getIdPraca() {
        return idPraca;
    }

    public void setIdPraca(Integer idPraca) {
        this.idPraca = idPraca;
    }

    public Integer getIdFilial() {
        return idFilial;
    }

    public void setIdFilial(Integer idFilial) {
        this.idFilial = idFilial;
    }

    public Integer getIdRede() {
        return idRede;
    }

    public void setIdRede(Integer idRede) {
        this.idRede = idRede;
    }

    public Integer getIdRegiao() {
        return idRegiao;
    }

    public void setIdRegiao(Integer idRegiao) {
        this.idRegiao = idRegiao;
    }

    public Double getVlMinimoPedido() {
        return vlMinimoPedido;
    }

    public void setVlMinimoPedido(Double vlMinimoPedido) {
        this.vlMinimoPedido = vlMinimoPedido;
    }

    @Override
    public String toString() {
        // Fields are written in wire order, not declaration order, so idEmpresa comes eighth and
        // vlMinimoPedido ninth. Null values become empty fields. The trailing "x" is not empty, so
        // String.split keeps the empty fields before it when the line is read back.
        return (idCliente + "|" +
                idSupervisor + "|" +
                idAtividade + "|" +
                idPraca + "|" +
                idFilial + "|" +
                idRede + "|" +
                idRegiao + "|" +
                idEmpresa + "|" +
                vlMinimoPedido + "|" +
                "x")
                .replace("null", "");
    }

    @Override
    public void loadFromString(String line) {
        // Indexes 0 to 8 are read in the same order toString writes them, and index 9, the "x", is
        // ignored. For example, idCliente 5, idEmpresa 2, vlMinimoPedido 100.0 and every other
        // field null gives "5|||||||2|100.0|x". That splits into 10 parts with "2" at index 7 and
        // "100.0" at index 8. A line with fewer than 9 parts throws
        // ArrayIndexOutOfBoundsException.
        final String[] atributos = line.split("[|]");
        idCliente = HUtil.toIntegerNull(atributos[0]);
        idSupervisor = HUtil.toIntegerNull(atributos[1]);
        idAtividade = HUtil.toIntegerNull(atributos[2]);
        idPraca = HUtil.toIntegerNull(atributos[3]);
        idFilial = HUtil.toIntegerNull(atributos[4]);
        idRede = HUtil.toIntegerNull(atributos[5]);
        idRegiao = HUtil.toIntegerNull(atributos[6]);
        idEmpresa = HUtil.toIntegerNull(atributos[7]);
        vlMinimoPedido = HUtil.toDoubleP(atributos[8]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase mDb) {
        // Each call builds a new ClienteAuxDao on the given database, and nothing is kept on the
        // model.
        return new ClienteAuxDao(mDb);
    }

    @Override
    public String getPathWS() {
        return "/clienteaux";
    }
}

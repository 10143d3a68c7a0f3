package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.MatrizDescontoCliDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.MatrizDescontoCliContract;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

/**
 * Links a customer and company to a medicine promotion code. The line format cannot be read off
 * the code: it was chosen to follow the column order of MatrizDescontoCliDao.getContentValues,
 * id|idCliente|idEmpresa|codPromocaoMed|x with no tag field, an empty field meaning null.
 */
public class MatrizDescontoCli implements ModelInterface {

    private Integer id;

    private Integer idCliente;

    private Integer idEmpresa;

    private Integer codPromocaoMed;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Integer getCodPromocaoMed() {
        return codPromocaoMed;
    }

    public void setCodPromocaoMed(Integer codPromocaoMed) {
        this.codPromocaoMed = codPromocaoMed;
    }

    @Override
    public String toString() {
        // Same order as loadFromString. Nulls become empty fields, and the trailing "x" keeps
        // split from dropping empty fields at the end of the line.
        return (id + "|" +
                idCliente + "|" +
                idEmpresa + "|" +
                codPromocaoMed + "|" +
                "x")
                .replace("null", "");
    }

    @Override
    public void loadFromString(String line) {
        // The line needs all 5 fields, "x" included, or indexing throws
        // ArrayIndexOutOfBoundsException.
        final String[] campos = line.split("[|]");
        id = HUtil.toIntegerNull(campos[0]);
        idCliente = HUtil.toIntegerNull(campos[1]);
        idEmpresa = HUtil.toIntegerNull(campos[2]);
        codPromocaoMed = HUtil.toIntegerNull(campos[3]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new MatrizDescontoCliDao(db);
    }

    @Override
    public String getPathWS() {
        return MatrizDescontoCliContract.PATH_WS;
    }
}

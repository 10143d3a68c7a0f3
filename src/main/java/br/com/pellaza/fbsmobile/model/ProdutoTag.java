package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ProdutoTagDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.interfaces.ProdutoTagContract;
import br.com.pellaza.fbsmobile.utils.HUtil;

/**
 * Up to three tags of a product for one company. A tag is the name of a string resource, such as
 * an icon name. The line format cannot be read off the code: it was chosen to follow the column
 * order of ProdutoTagDao.getContentValues, idProduto|idEmpresa|tag1|tag2|tag3|x, an empty tag
 * meaning null.
 */
public class ProdutoTag implements ModelInterface {

    private Integer idProduto;

    private Integer idEmpresa;

    private String tag1;

    private String tag2;

    private String tag3;

    public Integer getIdProduto() {
        return idProduto;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    @Override
    public String toString() {
        // Same order as loadFromString. Nulls become empty fields, and the trailing "x" keeps
        // split from dropping empty tags at the end of the line.
        return (idProduto + "|" +
                idEmpresa + "|" +
                tag1 + "|" +
                tag2 + "|" +
                tag3 + "|" +
                "x")
                .replace("null", "");
    }

    @Override
    public void loadFromString(String line) {
        // The line needs all 6 fields, "x" included, or indexing throws
        // ArrayIndexOutOfBoundsException.
        final String[] campos = line.split("[|]");
        idProduto = HUtil.toIntegerNull(campos[0]);
        idEmpresa = HUtil.toIntegerNull(campos[1]);
        tag1 = HUtil.toStringNull(campos[2]);
        tag2 = HUtil.toStringNull(campos[3]);
        tag3 = HUtil.toStringNull(campos[4]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new ProdutoTagDao(db);
    }

    @Override
    public String getPathWS() {
        return ProdutoTagContract.PATH_WS;
    }
}

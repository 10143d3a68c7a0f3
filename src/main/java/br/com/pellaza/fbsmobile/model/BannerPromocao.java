/*
 * Holds a banner record: id, description, image URL, product id and condition id. It converts the
 * record to and from a pipe-separated line. toString and loadFromString share one field order,
 * which differs from the declaration order. Equality and hashing use only idBanner. getDao and
 * getPathWS give the storage object and the web-service path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.BannerPromocaoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class BannerPromocao implements ModelInterface {

    private Integer idBanner;
    private String dsBanner;
    private String urlImagem;
    private Integer idProduto;
    private Integer idCondicao;

    public BannerPromocao() {
    }

    public BannerPromocao(Integer idBanner) {
        this.idBanner = idBanner;
    }

    public Integer getIdBanner() {
        return idBanner;
    }

    public void setIdBanner(Integer idBanner) {
        this.idBanner = idBanner;
    }

    public String getDsBanner() {
        return dsBanner;
    }

    public void setDsBanner(String dsBanner) {
        this.dsBanner = dsBanner;
    }

    public String getUrlImagem() {
        return urlImagem;
    }

    public void setUrlImagem(String urlImagem) {
        this.urlImagem = urlImagem;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    public Integer getIdCondicao() {
        return idCondicao;
    }

    public void setIdCondicao(Integer idCondicao) {
        this.idCondicao = idCondicao;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BannerPromocao)) return false;

        BannerPromocao bannerPromocao = (BannerPromocao) o;

        // This requires idBanner to be non-null on this object, or the call throws
        // NullPointerException. The same holds for hashCode.
        if (!this.idBanner.equals( bannerPromocao.idBanner )) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.idBanner.hashCode();
    }

    @Override
    public String toString() {
        // Fields are written in the order id, description, condition id, product id, URL, which is
        // the order loadFromString expects. Null values are written as "null".
        return this.idBanner +
                "|" + this.dsBanner +
                "|" + this.idCondicao +
                "|" + this.idProduto +
                "|" + this.urlImagem +
                "|";
    }

    @Override
    public void loadFromString(String line) {

        // Indexes used below: 0 id, 1 description, 2 condition, 3 product, 4 URL. Because split
        // drops trailing empty strings, an empty URL such as "1|A|2|3||" yields only four values,
        // and values[4] throws ArrayIndexOutOfBoundsException.
        String[] values = line.split("[|]");

        this.idBanner = HUtil.toInteger( values[0] );
        this.dsBanner = values[1];
        this.idCondicao = HUtil.toInteger( values[2] );
        this.idProduto = HUtil.toInteger( values[3] );
        this.urlImagem = values[4];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase dataBase) {
        return new BannerPromocaoDao( dataBase );
    }

    @Override
    public String getPathWS() {
        return "/bannerpromocao";
    }

}

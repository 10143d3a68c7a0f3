/*
 * Holds one classification id and description and converts them to and from a pipe-separated line
 * "id|description|". Unlike the other models here, equals and hashCode accept a null id. Two
 * objects with null ids are equal and hash to 0, so unsaved instances compare equal to each other.
 * getDao and getPathWS give the storage object and the web-service path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.ClassificacaoProdutoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class ClassificacaoProduto implements ModelInterface {

    private Integer idClassificacao;
    private String dsClassificacao;

    public ClassificacaoProduto() {
    }

    public ClassificacaoProduto(Integer idClassificacao) {
        this.idClassificacao = idClassificacao;
    }

    public Integer getIdClassificacao() {
        return idClassificacao;
    }

    public void setIdClassificacao(Integer idClassificacao) {
        this.idClassificacao = idClassificacao;
    }

    public String getDsClassificacao() {
        return dsClassificacao;
    }

    public void setDsClassificacao(String dsClassificacao) {
        this.dsClassificacao = dsClassificacao;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassificacaoProduto)) return false;

        ClassificacaoProduto classificacaoProduto = (ClassificacaoProduto) o;

        // When both ids are null the objects are equal. When only one is null they are not.
        // Otherwise Integer.equals compares the values.
        if (this.idClassificacao != null ? !this.idClassificacao.equals( classificacaoProduto.idClassificacao ) : classificacaoProduto.idClassificacao != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.idClassificacao != null ? this.idClassificacao.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A null id or description is written as the text "null".
        return this.idClassificacao +
                "|" + this.dsClassificacao +
                "|";
    }

    @Override
    public void loadFromString(String line) {

        // The pipe is wrapped in a regex character class so it matches literally. A line without a
        // pipe gives one element, and values[1] then throws ArrayIndexOutOfBoundsException.
        String[] values = line.split("[|]");

        this.idClassificacao = HUtil.toInteger( values[0] );
        this.dsClassificacao = values[1];
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase dataBase) {
        return new ClassificacaoProdutoDao( dataBase );
    }

    @Override
    public String getPathWS() {
        return "/classificacaoproduto";
    }

}

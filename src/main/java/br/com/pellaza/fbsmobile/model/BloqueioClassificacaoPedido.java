/*
 * Holds three int ids, the pedido classification, the blocking classification and the company, and
 * converts them to and from a pipe-separated line. Both directions use the order pedido, bloqueio,
 * empresa rather than the declaration order. No equals or hashCode override exists, and fields
 * that are never set stay at 0.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.BloqueioClassificacaoPedidoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class BloqueioClassificacaoPedido implements ModelInterface {

    private int idClassificacaoPedido;
    private int idEmpresa;
    private int idClassificacaoBloqueio;

    public int getIdClassificacaoPedido() {
        return idClassificacaoPedido;
    }

    public void setIdClassificacaoPedido(int idClassificacaoPedido) {
        this.idClassificacaoPedido = idClassificacaoPedido;
    }

    public int getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public int getIdClassificacaoBloqueio() {
        return idClassificacaoBloqueio;
    }

    public void setIdClassificacaoBloqueio(int idClassificacaoBloqueio) {
        this.idClassificacaoBloqueio = idClassificacaoBloqueio;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append( this.getIdClassificacaoPedido() );
        sb.append( "|" );
        sb.append( this.getIdClassificacaoBloqueio() );
        sb.append( "|" );
        sb.append( this.getIdEmpresa() );
        sb.append( "|" );
        return sb.toString();
    }

    @Override
    public void loadFromString(String line) {
        // There is no error handling here. Because split drops trailing empty strings, "1|2|"
        // yields two values and _line[2] throws ArrayIndexOutOfBoundsException to the caller.
        String[] _line = line.split("[|]");
        // Each setter takes a primitive int, so the value HUtil.toIntegerNull returns is unboxed
        // to int before it is stored.
        this.setIdClassificacaoPedido( HUtil.toIntegerNull( _line[0] ) );
        this.setIdClassificacaoBloqueio( HUtil.toIntegerNull( _line[1] ) );
        this.setIdEmpresa( HUtil.toIntegerNull( _line[2] ) );
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase dataBase) {
        return new BloqueioClassificacaoPedidoDao( dataBase );
    }

    @Override
    public String getPathWS() {
        return "/bloqueioclassificacaopedido";
    }

}

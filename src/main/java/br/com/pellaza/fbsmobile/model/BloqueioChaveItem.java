/*
 * Holds a key text plus company and product ids, written as "dsChave|idEmpresa|idProduto|".
 * loadFromString parses the same layout and tracks the field index so that a failure can name the
 * field. On a failure it logs and returns, so fields parsed before the failure are set and the
 * rest keep their previous values. equals is not overridden, so two objects are equal only when
 * they are the same object.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.dao.BloqueioChaveItemDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

public class BloqueioChaveItem implements ModelInterface {

    private String dsChave;
    private int idEmpresa;
    private int idProduto;

    public String getDsChave() {
        return dsChave;
    }

    public void setDsChave(String dsChave) {
        this.dsChave = dsChave;
    }

    public int getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public int getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(int idProduto) {
        this.idProduto = idProduto;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append( getDsChave() );
        sb.append( "|" );
        sb.append( getIdEmpresa() );
        sb.append( "|" );
        sb.append( getIdProduto() );
        sb.append( "|" );
        return sb.toString();
    }

    @Override
    public void loadFromString(String line) {
        // The names line up by index with the fields of the line and are used only to build the
        // error messages.
        String[] structConv = { "dsChave", "idEmpresa", "idProduto" };
        String[] _line = line.split("[|]");

        int current = 0; // Variável apenas para que o erro possa ser emitido com mais facilidade
        try {
            this.setDsChave( _line[current] ); current++;
            this.setIdEmpresa( Integer.parseInt( _line[current] ) );   current++;
            this.setIdProduto( Integer.parseInt( _line[current] ) );
        } catch(Exception ex){
            String message;
            // An index past the end means the line was short. For "ABC|5", current reaches 2, the
            // length is 2, and the message reports structConv[1], idEmpresa. Otherwise the value
            // failed to parse. For "ABC|x|5", current is 1 and the message quotes 'x' for
            // idEmpresa.
            if( ( _line.length - 1 ) < current ){
                message = "Faltam campos na linha, ultimo campo reconhecido: " + structConv[ current - 1 ];
            } else {
                message = "Erro ao converter o valor '" + _line[ current ] + "' ao campo: " + structConv[ current ];
            }
            // The exception is only logged and not rethrown, so the caller gets a normal return
            // even when the line was bad.
            Log.e( this.getClass().getName(), message );
        }

    }

    @Override
    public DaoInterface<BloqueioChaveItem> getDao(SQLiteDatabase dataBase) {
        return new BloqueioChaveItemDao( dataBase );
    }

    @Override
    public String getPathWS() {
        return "/bloqueiochaveitem";
    }

}

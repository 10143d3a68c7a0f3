/*
 * Holds payment-condition, supplier and company ids as Integer objects, converts them to a
 * pipe-separated line, and parses that line back. loadFromString tracks which field it reached. On
 * any parse or length failure it throws a RuntimeException whose message names the value and the
 * field.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.BloqueioCondicaoFornecedorDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

public class BloqueioCondicaoFornecedor implements ModelInterface {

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
    public String toString(){

        StringBuilder sb = new StringBuilder();
        sb.append( this.getIdCondicaoPgto() );          sb.append( "|" );
        sb.append( this.getIdFornecedor() );            sb.append( "|" );
        sb.append( this.getIdEmpresa() );               sb.append( "|" );
        // Null ids become empty fields, so a null supplier gives "3||1|". Parsing that line back
        // fails at idFornecedor, because Integer.parseInt("") throws.
        return sb.toString().replace("null","");
    }

    @Override
    public void loadFromString(String line) {
        // The names line up by index with the fields of the line and are used only to build the
        // error messages.
        String[] structConv = { "idCondicaoPgto", "idFornecedor ", "IdEmpresa" };
        String[] _line = line.split("[|]");
        int current = 0; // Variável apenas para que o erro possa ser emitido com mais facilidade
        try {
            this.setIdCondicaoPgto( Integer.parseInt( _line[current] ) ); current++;
            this.setIdFornecedor( Integer.parseInt( _line[current] ) ); current++;
            this.setIdEmpresa( Integer.parseInt( _line[current] ) );
        } catch(Exception ex){
            String message;
            // Short line: for "3|4", current stops at 2 and the message names structConv[1]. Bad
            // value: for "3|x|1", the message quotes 'x' for index 1.
            if( ( _line.length - 1 ) < current ){
                message = "Faltam campos na linha, ultimo campo reconhecido: " + structConv[ current - 1 ];
            } else {
                message = "Erro ao converter o valor '" + _line[ current ] + "' ao campo: " + structConv[ current ];
            }
            // This rethrows with only the built message, so the cause is not attached and the
            // caller must handle the failure.
            throw new RuntimeException( message );
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase dataBase) {
        return new BloqueioCondicaoFornecedorDao( dataBase );
    }

    @Override
    public String getPathWS() {
        return "/bloqueiocondicaofornecedor";
    }

}

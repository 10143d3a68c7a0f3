/*
 * Models a row linking a commercial group to a product, written to and read from a pipe-separated
 * line in the order idGrupoCom, idEmpresa, dmTipoGrupo, idProduto. loadFromString parses the line
 * field by field. On any failure it rethrows a RuntimeException whose message names either the bad
 * value or the last field read. getDao and getPathWS give the matching DAO and web-service path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.GrupoComercialItemDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

public class GrupoComercialItem implements ModelInterface {
    private Integer idGrupoCom;
    private Integer idEmpresa;
    private String dmTipoGrupo;
    private Integer idProduto;

    public Integer getIdGrupoCom() {
        return idGrupoCom;
    }

    public void setIdGrupoCom(Integer idGrupoCom) {
        this.idGrupoCom = idGrupoCom;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getDmTipoGrupo() {
        return dmTipoGrupo;
    }

    public void setDmTipoGrupo(String dmTipoGrupo) {
        this.dmTipoGrupo = dmTipoGrupo;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    @Override
    public String toString() {
        // Output such as 3|1|P|42| ends with a pipe that split drops on reading, giving the four
        // elements loadFromString expects.
        return   getIdGrupoCom() + "|"+
                getIdEmpresa() + "|" +
                getDmTipoGrupo() + "|" +
                getIdProduto() + "|";
    }

    @Override
    public void loadFromString(String line) {
        String[] vetor = line.split("[|]");
        // current is the index of the field being read, used in the error message
        int current = 0;
        // Worked case: 3|1|P| splits into three elements, so reading vetor[3] throws with current
        // at 3; since 2 < 3, the message names dmTipoGrupo as the last field recognized.
        String[] fields = {"idGrupoCom ", "idEmpresa", "dmTipoGrupo", "idProduto"};
        try{
            setIdGrupoCom(Integer.parseInt(vetor[current]));
            current++;
            setIdEmpresa(Integer.parseInt(vetor[current]));
            current++;
            setDmTipoGrupo(vetor[current]);
            current++;
            setIdProduto(Integer.parseInt(vetor[current]));
        }catch (Exception ex){
            String msg;
            // More than current elements means vetor[current] exists but failed to convert.
            // Otherwise the line ended early, and the last field parsed successfully is named.
            if((vetor.length-1) < current)
                msg = "Faltam campos na linha, ultimo campo reconhecido: "+ fields[current-1];
            else
                msg = "Erro ao converter o valor '"+ vetor[current] +"' ao campo: "+ fields[current];
            // Every failure, whether a bad number or a missing field, surfaces as this one
            // RuntimeException type carrying the built message.
            throw new RuntimeException(msg);
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new GrupoComercialItemDao(db);
    }

    @Override
    public String getPathWS() {
        return "/grupocomercialitem";
    }
}

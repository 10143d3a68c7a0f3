package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.GrupoComercialDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;

/**
 * Commercial group header, read from and written to a pipe-delimited line in the order id,
 * company, type, description, origin.
 */
public class GrupoComercial implements ModelInterface{
        private Integer idGrupoCom;
        private Integer idEmpresa;
        private String dmTipoGrupo;
        private String dsGrupo;
        private String dmOrigem;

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

    public String getDsGrupo() {
        return dsGrupo;
    }

    public void setDsGrupo(String dsGrupo) {
        this.dsGrupo = dsGrupo;
    }

    public String getDmOrigem() {
        return dmOrigem;
    }

    public void setDmOrigem(String dmOrigem) {
        this.dmOrigem = dmOrigem;
    }

    @Override
    public String toString() {
        // Field order must match the parse order in loadFromString and the names in its fields
        // array.
        return  getIdGrupoCom() + "|"+
                getIdEmpresa() + "|" +
                getDmTipoGrupo() + "|" +
                dsGrupo + "|" +
                dmOrigem + "|";
    }

    @Override
    public void loadFromString(String line) {
        String[] vetor = line.split("[|]");
        // current is the index of the field being read, used in the error message
        int current = 0;
        // Names indexed by current for the error message; keep them in the same order as the parse
        // steps below.
        String[] fields = {"idGrupoCom ", "idEmpresa", "dmTipoGrupo", "dsGrupo", "dmOrigem"};
        try{
            setIdGrupoCom(Integer.parseInt(vetor[current]));
            current++;
            setIdEmpresa(Integer.parseInt(vetor[current]));
            current++;
            setDmTipoGrupo(vetor[current]);
            current++;
            dsGrupo = vetor[current];
            current++;
            dmOrigem = vetor[current];
        }catch (Exception ex){
            String msg;
            // Fewer elements than current+1 means the field is missing, so the message names the
            // last one read. split drops a trailing empty dmOrigem, so it is reported as missing
            // rather than as a bad value.
            if((vetor.length-1) < current)
                msg = "Faltam campos na linha, ultimo campo reconhecido: "+ fields[current-1];
            else
                msg = "Erro ao converter o valor '"+ vetor[current] +"' ao campo: "+ fields[current];
            // The message replaces the caught exception, which is not attached as the cause.
            throw new RuntimeException(msg);
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new GrupoComercialDao(db);
    }

    @Override
    public String getPathWS() {
        return "/grupocomercial";
    }
}

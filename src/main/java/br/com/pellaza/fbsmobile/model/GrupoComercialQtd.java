/*
 * Models a quantity band of a commercial group, from qtdInicial to qtdFinal, with percDesc, prFixo
 * and dmTipoDesconto, exchanged as a pipe-separated line. toString and loadFromString share one
 * field order, which the fields array mirrors for error messages. loadFromString turns any parse
 * or missing-field failure into a RuntimeException naming the field. getDao and getPathWS supply
 * the DAO and web-service path for this type.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.GrupoComercialQtdDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class GrupoComercialQtd implements ModelInterface{
    private Integer idGrupoCom;
    private Integer idEmpresa;
    private String dmTipoGrupo;
    private Double qtdInicial;
    private String dmTipoDesconto;
    private Double qtdFinal;
    private Double percDesc;
    private Double prFixo;
    /**
     * qtdPedida is neither written by toString nor read by loadFromString, so it stays null on a
     * loaded instance until setQtdPedida is called.
     */
    private Double qtdPedida;

    public Double getQtdPedida() {
        return qtdPedida;
    }

    public void setQtdPedida(Double qtdPedida) {
        this.qtdPedida = qtdPedida;
    }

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

    public Double getQtdInicial() {
        return qtdInicial;
    }

    public void setQtdInicial(Double qtdInicial) {
        this.qtdInicial = qtdInicial;
    }

    public String getDmTipoDesconto() {
        return dmTipoDesconto;
    }

    public void setDmTipoDesconto(String dmTipoDesconto) {
        this.dmTipoDesconto = dmTipoDesconto;
    }

    public Double getQtdFinal() {
        return qtdFinal;
    }

    public void setQtdFinal(Double qtdFinal) {
        this.qtdFinal = qtdFinal;
    }

    public Double getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(Double percDesc) {
        this.percDesc = percDesc;
    }

    public Double getPrFixo() {
        return prFixo;
    }

    public void setPrFixo(Double prFixo) {
        this.prFixo = prFixo;
    }

    @Override
    public String toString() {
        // Eight fields, each followed by a pipe; a null value is written as the text null, and
        // Doubles print as Double.toString gives them, e.g. 5.0.
        return  getIdGrupoCom() + "|"+
                getIdEmpresa() + "|" +
                getDmTipoGrupo() + "|" +
                getQtdInicial() + "|" +
                qtdFinal + "|" +
                percDesc + "|" +
                prFixo + "|" +
                dmTipoDesconto + "|";
    }

    @Override
    public void loadFromString(String line) {
        String[] vetor = line.split("[|]");
        // current is the index of the field being read, used in the error message
        int current = 0;
        // Indexed by current, so entries must follow the parse order below, eight in all.
        String[] fields = {"idGrupoCom ", "idEmpresa", "dmTipoGrupo", "qtdInicial", "qtdFinal", "percDesc", "prFixo", "dmTipoDesconto"};
        try{
            setIdGrupoCom(Integer.parseInt(vetor[current]));
            current++;
            setIdEmpresa(Integer.parseInt(vetor[current]));
            current++;
            setDmTipoGrupo(vetor[current]);
            current++;
            // Any failure from the conversion is reported as a bad value for the field at index
            // current.
            setQtdInicial(HUtil.toDoublePNull(vetor[current]));
            current++;
            qtdFinal = HUtil.toDoublePNull(vetor[current]);
            current++;
            percDesc = HUtil.toDoublePNull(vetor[current]);
            current++;
            prFixo = HUtil.toDoublePNull(vetor[current]);
            current++;
            // dmTipoDesconto is the last field, so an empty value is dropped by split and reported
            // as missing rather than read as empty.
            dmTipoDesconto = vetor[current];
        }catch (Exception ex){
            String msg;
            // Worked case: 1|2|A|5|10|0.5|3 has seven elements, so reading vetor[7] for
            // dmTipoDesconto throws with current at 7; since 6 < 7, the message reports prFixo as
            // the last field recognized.
            if((vetor.length-1) < current)
                msg = "Faltam campos na linha, ultimo campo reconhecido: "+ fields[current-1];
            else
                msg = "Erro ao converter o valor '"+ vetor[current] +"' ao campo: "+ fields[current];
            // Any exception, including ones from the HUtil conversions, ends here as a
            // RuntimeException carrying only the built message.
            throw new RuntimeException(msg);
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new GrupoComercialQtdDao(db);
    }

    @Override
    public String getPathWS() {
        return "/grupocomercialqtd";
    }
}

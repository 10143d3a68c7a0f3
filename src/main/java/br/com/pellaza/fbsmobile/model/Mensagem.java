package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.MensagemDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.MensagemContract;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

/**
 * Message from the office to the seller. The line format cannot be read off the code: it was
 * chosen to follow the column order of MensagemDao.getContentValues, id, subject, text and
 * date-time as ddMMyyyyHHmmss, plus a closing "x".
 */
public class Mensagem implements ModelInterface {

    private Integer idMensagem;

    private String assunto;

    private String mensagem;

    private Date dthrMensagem;

    public Integer getIdMensagem() {
        return idMensagem;
    }

    public void setIdMensagem(Integer idMensagem) {
        this.idMensagem = idMensagem;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Date getDthrMensagem() {
        return dthrMensagem;
    }

    public void setDthrMensagem(Date dthrMensagem) {
        this.dthrMensagem = dthrMensagem;
    }

    @Override
    public String toString() {
        // Same order as loadFromString. Nulls become empty fields, and the trailing "x" keeps
        // split from dropping empty fields at the end of the line.
        return (idMensagem + "|" +
                assunto + "|" +
                mensagem + "|" +
                HUtil.dateToString("ddMMyyyyHHmmss", dthrMensagem) + "|" +
                "x")
                .replace("null", "");
    }

    @Override
    public void loadFromString(String line) {
        // The line needs all 5 fields, "x" included, or indexing throws
        // ArrayIndexOutOfBoundsException.
        final String[] campos = line.split("[|]");
        idMensagem = HUtil.toIntegerNull(campos[0]);
        assunto = HUtil.toStringNull(campos[1]);
        mensagem = HUtil.toStringNull(campos[2]);
        dthrMensagem = HUtil.stringToDate("ddMMyyyyHHmmss", campos[3]);
        // MensagemDao cannot store a message without a date, so a missing or unreadable one is
        // taken as the time of arrival.
        if (dthrMensagem == null) {
            dthrMensagem = HUtil.getHoje();
        }
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new MensagemDao(db);
    }

    @Override
    public String getPathWS() {
        return MensagemContract.PATH_WS;
    }
}

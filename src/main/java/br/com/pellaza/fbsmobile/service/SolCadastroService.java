/*
 * Static helpers for locally stored registration requests: look-up, search, save, delete, sending
 * to the server and fetching replies. Each call gets the database through DatabaseHelper and works
 * through SolCadastroDao, with saves and deletes inside a transaction. Sending goes through
 * SincService and, when the server returns a positive id, rewrites the local row under that id
 * with status PENDENTE.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.SolCadastroDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.SolCadastro;
import br.com.pellaza.fbsmobile.model.StatusSolicitacao;
import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.List;

public class SolCadastroService {

    public static SolCadastro findById(String id, Context context){
        SQLiteDatabase db = new DatabaseHelper(context).getInstance();
        SolCadastroDao dao = new SolCadastroDao(db);
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and nothing here
        // catches it.
        return dao.findById(Integer.parseInt(id));
    }

    public static List<SolCadastro> find(Context context, String ... filtro){
        SQLiteDatabase db = new DatabaseHelper(context).getInstance();
        SolCadastroDao dao = new SolCadastroDao(db);
        // Only the first filter is used, and an empty string is passed when none is given; 0 and
        // 100 go to the DAO as its range arguments.
        return dao.findByMultiplos(filtro.length > 0 ? filtro[0] : "", 0, 100);
    }

    /** Salva uma solicitacao de cadastro
     * @return TRUE se a solicitacao foi gravada
     * */
    public static boolean salvarSolicitacao(Context context, SolCadastro solCadastro){
        SQLiteDatabase db = new DatabaseHelper(context).getInstance();
        SolCadastroDao dao = new SolCadastroDao(db);
        boolean ok;
        try {
            db.beginTransaction();
            // A positive id updates the existing row; a null or non-positive id takes the DAO's
            // next code before insertion, so the caller's object carries the new id afterwards.
            if(solCadastro.getIdSolCadastro() != null && solCadastro.getIdSolCadastro() > 0){
                ok = dao.update(solCadastro);
            }else {
                solCadastro.setIdSolCadastro(dao.getProximoCodigo());
                ok = dao.insert(solCadastro);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }catch (Exception e){
            db.endTransaction();
            return false;
        }
        return ok;
    }

    /** Exclui uma solicitacao de cadastro
     *
     * */
    public static void excluir(Context context, Integer idSolCadastro){
        SQLiteDatabase db = new DatabaseHelper(context).getInstance();
        SolCadastroDao dao = new SolCadastroDao(db);
        try {
            db.beginTransaction();
            dao.deleteById(idSolCadastro);
            db.setTransactionSuccessful();
            db.endTransaction();
        }catch (Exception e){
            db.endTransaction();
        }
    }

    /** Envia uma solicitacao de cadastro
     *
     * */
    public static boolean enviarSolicitacao(Context context, int idSolCadastro){
        boolean ok = false;
        SQLiteDatabase db = new DatabaseHelper(context).getInstance();
        SolCadastroDao dao = new SolCadastroDao(db);
        SolCadastro solicitacao = dao.findById(idSolCadastro);
        SincService sincService = new SincService(context);
        // HUtil.toInteger turns the server's reply into a number; only a value above 0 counts as
        // accepted.
        Integer idRetorno = HUtil.toInteger(sincService.postSolicitacao(solicitacao));
        if(idRetorno > 0) {
            // The local id is kept so the row can be found by it while being rewritten with the
            // server id, so local 3 becomes, say, server 1520.
            Integer idSolCadastroLocal = solicitacao.getIdSolCadastro();
            solicitacao.setDmStatus(StatusSolicitacao.PENDENTE.toString());
            solicitacao.setIdSolCadastro(idRetorno);
            db.beginTransaction();
            dao.update(solicitacao, idSolCadastroLocal);
            db.setTransactionSuccessful();
            db.endTransaction();
            ok = true;
        }
        return ok;
    }

    /**
     * Returns false when the server is offline or when fetching or updating the requests fails.
     */
    public static boolean buscarRetorno(Context context){
        SincService sinc = new SincService(context);
        return sinc.retornoSolicitacao();
    }

}

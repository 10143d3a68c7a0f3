/*
 * Reads the financial titles of one client from the local database through TituloDao.
 */
package br.com.pellaza.fbsmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.TituloDao;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Titulo;

import java.util.List;

public class TituloService {

    /**
     * Reassigned on each call, so it holds the last database instance obtained.
     */
    private static SQLiteDatabase db;

    public static List<Titulo> getTituloByCliente(Context context, Integer idCliente){
        db = new DatabaseHelper(context).getInstance();
        TituloDao tituloDao = new TituloDao(db);
        return tituloDao.findByIdCliente(idCliente);
    }

}

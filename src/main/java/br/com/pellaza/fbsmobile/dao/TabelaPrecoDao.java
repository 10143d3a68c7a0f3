/*
 * Keeps price rows in EC_TABELA_PRECO and reads them back as TabelaPreco objects. On sync,
 * beforeSinc empties the table and updateOrInsert then inserts each record fresh. The base select
 * in getSqlAll ends in "where 1= 1", so lookups can append AND clauses, and
 * convertCursorToTabelaPreco reads its columns by position in that order.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Produto;
import br.com.pellaza.fbsmobile.model.TabelaPreco;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabelaPrecoDao implements DaoInterface<TabelaPreco> {

    private final String TAG = getClass().getSimpleName();

    private SQLiteDatabase db;


    public TabelaPrecoDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(TabelaPreco obj) {

        ContentValues content = new ContentValues();

        content.put("COD_TABELA \t     ", obj.getCodTabela());
        content.put("ID_EMPRESA  \t     ", obj.getIdEmpresa());
        content.put("ID_PRODUTO          ", obj.getIdProduto());
        content.put("PRECO               ", obj.getPreco());
        // The date is stored as epoch milliseconds; a null date throws here, and insert catches
        // it, logs it and returns false.
        content.put("DTHR_ATUALIZACAO\t ", obj.getDthrAtualizacao().getTime());
        content.put("PR_MINIMO           ", obj.getPrMinimo());

        return content;
    }

    @Override
    public void updateOrInsert(TabelaPreco obj) {
        insert(obj);
    }

    @Override
    public void beforeSinc(List<ModelInterface> list) {
        // Because every row is removed first, the table ends up holding only the records of the
        // current sync.
        deleteAll();
    }

    /**
     * Deleta Todos os Registros da Tabela EC_TABELA_PRECO
     * @return TRUE se a deleção for executada
     */
    @Override
    public boolean deleteAll() {
        int ret = db.delete("EC_TABELA_PRECO", null, null);
        // delete never returns a negative count, so this is true even when the table was already
        // empty.
        return ret >= 0;
    }

    /**
     * Insere um novo registro
     * @return TRUE se o registro foi inserido
     */
    @Override
    public boolean insert(TabelaPreco obj) {
        boolean ret = false;
        try {
            Long affectedRows =  db.insert("EC_TABELA_PRECO", null, getContentValues(obj));
            // A rowid of -1 means failure and gives false.
            if (affectedRows > 0){
                ret = true;
            }
        }catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR EC_TABELA_PRECO: "+obj+ " :: " + e.getMessage());
        }
        return ret;
    }


    private TabelaPreco convertCursorToTabelaPreco(Cursor c){
        TabelaPreco tabelaPreco = new TabelaPreco();

        tabelaPreco.setCodTabela(c.getString(0));
        tabelaPreco.setIdEmpresa(c.getInt(1));
        tabelaPreco.setIdProduto(c.getInt(2));
        tabelaPreco.setPreco(c.getDouble(3));
        // The milliseconds are read back into a Date, reversing the getTime call used on write.
        tabelaPreco.setDthrAtualizacao(new Date(c.getLong(4)));
        tabelaPreco.setPrMinimo(c.getDouble(5));

        return tabelaPreco;
    }

    public List<TabelaPreco> findAll(int... arg) {
        String query = getSqlAll();
        // SQLite reads "LIMIT a,b" as offset then count; fewer than two ints returns every row.
        if (arg.length >= 2) {
            query += " Limit "+arg[0]+","+arg[1];
        }
        Cursor c = db.rawQuery(query, null);
        List<TabelaPreco> obj = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                obj.add(this.convertCursorToTabelaPreco(c));
            } while (c.moveToNext());
        }
        return obj;
    }

    public TabelaPreco getPrecoProduto(Produto produto, String codTabela) {
        String query = getSqlAll();
        query += " AND COD_TABELA = :COD_TABELA " ;
        query += " AND ID_PRODUTO = :ID_PRODUTO ";
        // A null or empty table code returns null before any query runs.
        if (codTabela == null || "".equals(codTabela))
                return null;
        // :COD_TABELA and :ID_PRODUTO get indexes 1 and 2 in order of appearance, matching the
        // array. Only the first row is used, and no match gives null.
        Cursor c = db.rawQuery(query, new String[] {codTabela, produto.getIdProduto().toString()});
        TabelaPreco tabelaPreco = c.moveToFirst() ? this.convertCursorToTabelaPreco(c) : null;
        c.close();
        return tabelaPreco;
    }

    private String getSqlAll(){
        // "where 1= 1" lets callers append AND filters, and the column order must match
        // convertCursorToTabelaPreco.
        return   "SELECT " +
            "COD_TABELA \t   " +
            ",ID_EMPRESA  \t   " +
            ",ID_PRODUTO        " +
            ",PRECO             " +
            ",DTHR_ATUALIZACAO  " +
            ", PR_MINIMO          " +
            "FROM EC_TABELA_PRECO  where 1= 1 ";
    }

}

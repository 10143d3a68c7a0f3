/*
 * Stores and reads seller records in the EC_VENDEDOR table, using a SQLiteDatabase supplied by the
 * caller. Writes use execSQL with an explicit list of seven columns, and each read runs a SELECT
 * of the same seven columns and copies them by position into a Vendedor. A sync calls beforeSinc
 * to clear the table and then inserts each record, because updateOrInsert does no update. findAll
 * returns all rows or one page of them, while getVendedor returns a single seller object.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Vendedor;

import java.util.ArrayList;
import java.util.List;

public class VendedorDao implements DaoInterface<Vendedor> {

    private final String TAG = this.getClass().getSimpleName();
    private SQLiteDatabase db;

    public VendedorDao(SQLiteDatabase db) {
        this.db = db;
    }

    public ContentValues getContentValues(Vendedor obj) {
        ContentValues values = new ContentValues();
        return values;
    }

    /**
     * Plain insert with no lookup; it depends on beforeSinc having emptied the table first.
     */
    public void updateOrInsert(Vendedor obj) {
        insert(obj);
    }


    /**
     * The list passed in is not used; every seller row is removed before the sync inserts new
     * ones.
     */
    public void beforeSinc(List<ModelInterface> list) {
        deleteAll();
    }

    public boolean deleteAll() {
        return db.delete("EC_VENDEDOR", null, null) > 0;
    }

    /**
     * Returns true only if a row with that ID_VENDEDOR was found and deleted.
     */
    public boolean deleteById(int id) {
        return db.delete("EC_VENDEDOR", "  ID_VENDEDOR = ?", new String[]{"" + id}) > 0;
    }

    public boolean insert(Vendedor obj) {

        // success becomes true only when execSQL returns without throwing; any failure is logged
        // with the object and yields false.
        boolean success = false;
        try {

            // The :NAME placeholders are bound by position, so the Object array must give its
            // values in the same order as the column list.
            db.execSQL("INSERT INTO EC_VENDEDOR( "   +
    " ID_VENDEDOR"  +
    ", NM_VENDEDOR"  +
    ", NM_APELIDO"  +
    ", DS_SENHA_ACESSO"  +
    ", DM_ATIVO"  +
    ", VL_SALDO_FLEX"  +
    ", VL_LIMITE_SALDO_NEG_FLEX"  +
    " )VALUES( "   + " :ID_VENDEDOR " + ", :NM_VENDEDOR"   + ", :NM_APELIDO"   + ", :DS_SENHA_ACESSO"   + ", :DM_ATIVO"   + ", :VL_SALDO_FLEX"   + ", :VL_LIMITE_SALDO_NEG_FLEX"   + " )",
                      new Object[]{  
              obj.getIdVendedor(),   
              obj.getNmVendedor(),   
              obj.getNmApelido(),   
              obj.getDsSenhaAcesso(),   
              obj.getDmAtivo(),   
              obj.getVlSaldoFlex(),   
              obj.getVlLimiteSaldoNegativoFlex()   });
            success = true;
        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR EC_VENDEDOR  :" + obj + " :: " + e.getMessage());
        }

        return success;
    }

    public List<Vendedor> findAll(int ... offSet) {

        // With two or more arguments the query ends in "Limit offSet[0],offSet[1]", which SQLite
        // reads as rows to skip, then rows to return: findAll(20, 10) returns rows 21 to 30. With
        // zero or one argument all rows are returned, and a lone value is ignored.
        String sql = offSet.length >= 2 ? "SELECT "  +
    " ID_VENDEDOR"  +
    ", NM_VENDEDOR"  +
    ", NM_APELIDO"  +
    ", DS_SENHA_ACESSO"  +
    ", DM_ATIVO"  +
    ", VL_SALDO_FLEX"  +
    ", VL_LIMITE_SALDO_NEG_FLEX"   + " FROM EC_VENDEDOR "+ " Limit " + offSet[0] + "," + offSet[1]: "SELECT "  +
    " ID_VENDEDOR"  +
    ", NM_VENDEDOR"  +
    ", NM_APELIDO"  +
    ", DS_SENHA_ACESSO"  +
    ", DM_ATIVO"  +
    ", VL_SALDO_FLEX"  +
    ", VL_LIMITE_SALDO_NEG_FLEX"   + " FROM EC_VENDEDOR ";
        Cursor cursor = db.rawQuery(sql, null);

        List<Vendedor> retorno = new ArrayList<>();
        // An empty table gives an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                Vendedor obj = new Vendedor();  
                obj.setIdVendedor(cursor.getInt(0));   
                obj.setNmVendedor(cursor.getString(1));   
                obj.setNmApelido(cursor.getString(2));   
                obj.setDsSenhaAcesso(cursor.getString(3));   
                obj.setDmAtivo(cursor.getString(4));   
                obj.setVlSaldoFlex(cursor.getDouble(5));   
                obj.setVlLimiteSaldoNegativoFlex(cursor.getDouble(6));   
                retorno.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return retorno;
    }



    public Vendedor getVendedor() {

        Cursor cursor = db.rawQuery("SELECT "  +
    " ID_VENDEDOR"  +
    ", NM_VENDEDOR"  +
    ", NM_APELIDO"  +
    ", DS_SENHA_ACESSO"  +
    ", DM_ATIVO"  +
    ", VL_SALDO_FLEX"  +
    ", VL_LIMITE_SALDO_NEG_FLEX"   + "  FROM EC_VENDEDOR ", null);

        // Starts as a blank Vendedor, so an empty table returns an object with unset fields rather
        // than null.
        Vendedor obj = new Vendedor();

        if (cursor.moveToFirst()) {
            do {
                // Each row replaces obj, so with several sellers the last row read is the one
                // returned.
                obj = new Vendedor();
                obj.setIdVendedor(cursor.getInt(0));   
                obj.setNmVendedor(cursor.getString(1));   
                obj.setNmApelido(cursor.getString(2));   
                obj.setDsSenhaAcesso(cursor.getString(3));   
                obj.setDmAtivo(cursor.getString(4));   
                obj.setVlSaldoFlex(cursor.getDouble(5));   
                obj.setVlLimiteSaldoNegativoFlex(cursor.getDouble(6));   
            } while (cursor.moveToNext());
        }
        cursor.close();


        return obj;
    }

}

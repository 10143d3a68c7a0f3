/*
 * Persists company records in EC_EMPRESA and reads one back as a single Empresa. insert writes
 * through the ContentValues built by getContentValues. Reads use the SELECT text from getSqlAll
 * and map columns by position in cursorToEmpresa, so the two column lists must stay in the same
 * order. beforeSinc empties the table, and updateOrInsert only inserts, so the table holds only
 * what was inserted since the last clear.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.Empresa;

import java.util.List;

public class EmpresaDao implements DaoInterface<Empresa> {
    private final String TAG = getClass().getSimpleName();
    private SQLiteDatabase db;

    public EmpresaDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(Empresa item) {
        final ContentValues values = new ContentValues();
        values.put("ID_EMPRESA     ", item.getIdEmpresa());
        values.put("NM_FANTASIA \t", item.getNmFantasia());
        values.put("RAZAO_SOCIAL \t", item.getRazaoSocial());
        values.put("NR_TELEFONE \t", item.getNrTelefone());
        values.put("DS_ENDERECO \t", item.getDsEndereco());
        values.put("NR_ENDERECO \t", item.getNrEndereco());
        values.put("DS_BAIRRO \t    ", item.getDsBairro());
        values.put("DS_CIDADE \t    ", item.getDsCidade());
        values.put("NR_CEP \t    ", item.getNrCep());
        values.put("UF \t        ", item.getUf());
        values.put("DS_EMAIL \t    ", item.getDsEmail());
        values.put("URL_LINK \t    ", item.getUrlLink());
        values.put("DS_LICENCA \t", item.getDsLicenca());
        values.put("NR_CNPJ        ", item.getNrCnpj());
        return values;
    }

    @Override
    public void updateOrInsert(Empresa item) {
        insert(item);
    }

    @Override
    public void beforeSinc(List<ModelInterface> lstModel) {
        deleteAll();
    }

    @Override
    public boolean deleteAll() {
        return db.delete("EC_EMPRESA", null, null) > 0;
    }

    @Override
    public boolean insert(Empresa item) {
        boolean retVal = false;
        try {
            ContentValues values = getContentValues(item);

            // SQLiteDatabase.insert returns the new row ID, or -1 on error, so any result above -1
            // counts as success.
            retVal = db.insert("EC_EMPRESA", null, values) > -1;

        } catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR EC_CONF:" + item + " :: " + e.getMessage());
        }
        return retVal;
    }

    /**
     * Indexes 0 to 13 follow the column order of getSqlAll; adding or reordering a column there
     * means shifting every index after it here.
     */
    private Empresa cursorToEmpresa(Cursor cursor) {
        int i = 0;
        Empresa empresa = new Empresa();
        empresa.setIdEmpresa(cursor.getInt(i++));
        empresa.setNmFantasia(cursor.getString(i++));
        empresa.setRazaoSocial(cursor.getString(i++));
        empresa.setNrTelefone(cursor.getString(i++));
        empresa.setDsEndereco(cursor.getString(i++));
        empresa.setNrEndereco(cursor.getString(i++));
        empresa.setDsBairro(cursor.getString(i++));
        empresa.setDsCidade(cursor.getString(i++));
        empresa.setNrCep(cursor.getString(i++));
        empresa.setUf(cursor.getString(i++));
        empresa.setDsEmail(cursor.getString(i++));
        empresa.setUrlLink(cursor.getString(i++));
        empresa.setDsLicenca(cursor.getString(i++));
        empresa.setNrCnpj(cursor.getString(i++));
        return empresa;
    }

    /**
     * Never returns null. With no rows, the result is a freshly constructed Empresa with default
     * fields. With several rows, the last one read is returned.
     */
    public Empresa getEmpresa() {
        final String sql = getSqlAll();

        Cursor cursor = db.rawQuery(sql, null);

        Empresa empresa = new Empresa();
        if (cursor.moveToFirst()) {
            do {
                empresa = cursorToEmpresa(cursor);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return empresa;
    }

    /**
     * The embedded newlines and spaces only lay out the statement; SQLite treats them as
     * whitespace.
     */
    private String getSqlAll() {
        return "SELECT \n " +
                "ID_EMPRESA  ,\n " +
                "NM_FANTASIA ,\n " +
                "RAZAO_SOCIAL,\n " +
                "NR_TELEFONE ,\n " +
                "DS_ENDERECO ,\n " +
                "NR_ENDERECO ,\n " +
                "DS_BAIRRO  ,\n " +
                "DS_CIDADE  ,\n " +
                "NR_CEP  ,\n " +
                "UF      ,\n " +
                "DS_EMAIL  ,\n " +
                "URL_LINK  ," +
                "\n DS_LICENCA" +
                ",  NR_CNPJ    " +
                "\n FROM EC_EMPRESA  ";
    }
}

/*
 * Maps SolCadastro objects to rows of EC_SOL_CADASTRO and back, using the SQLite handle passed to
 * the constructor. Writes build their column set through getContentValues. Reads start from the
 * fixed 23-column select in getSqlAll, which cursorToSolCadastro reads by position, so the two
 * must change together. Listings and searches add WHERE, ORDER BY and LIMIT text to that base
 * select. updateOrInsert only updates, and beforeSinc does nothing, so rows stay in the table
 * across a sync. getProximoCodigo derives the next id from the current maximum.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.SolCadastro;

import java.util.ArrayList;
import java.util.List;

/**
 * SolCadastroDao
 */

public class SolCadastroDao implements DaoInterface<SolCadastro>{

    /**
     * Tag comes from the runtime simple class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * This class never opens or closes the handle; every method runs directly on it.
     */
    private SQLiteDatabase db;

    public SolCadastroDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ContentValues getContentValues(SolCadastro obj) {

        // Each key is a column name padded with spaces or tabs; Android writes the keys into the
        // generated INSERT or UPDATE text, so the padding is only whitespace in the statement. All
        // 23 columns, ID_SOL_CADASTRO included, are written, so an update can also rewrite the id.
        ContentValues content = new ContentValues();
        content.put("ID_SOL_CADASTRO   \t\t", obj.getIdSolCadastro());
        content.put("NOME_FANTASIA          ", obj.getNomeFantasia());
        content.put("RAZAO_SOCIAL           ", obj.getRazaoSocial());
        content.put("NR_CNPJ                ", obj.getNrCnpj());
        content.put("NR_INSC_EST            ", obj.getNrInscEst());
        content.put("CIDADE                 ", obj.getCidade());
        content.put("UF                     ", obj.getUf());
        content.put("BAIRRO                 ", obj.getBairro());
        content.put("CEP                    ", obj.getCep());
        content.put("ENDERECO               ", obj.getEndereco());
        content.put("NR_ENDERECO            ", obj.getNrEndereco());
        content.put("NR_TELEFONE            ", obj.getNrTelefone());
        content.put("NR_TELEFONE_CONTATO    ", obj.getNrTelefoneContato());
        content.put("EMAIL_XML              ", obj.getEmailXml());
        content.put("ATIVIDADE              ", obj.getAtividade());
        content.put("EMAIL                  ", obj.getEmail());
        content.put("CONTATO                ", obj.getContato());
        content.put("DS_MOTIVO              ", obj.getDsMotivo());
        content.put("DM_STATUS              ", obj.getDmStatus());
        content.put("ID_VENDEDOR       \t\t", obj.getIdVendedor());
        content.put("ID_DEVICE       \t\t", obj.getIdDevice());
        content.put("ID_EMPRESA       \t\t", obj.getIdEmpresa());
        content.put("OBS       \t        \t", obj.getObs());
        return content;

    }

    @Override
    public void updateOrInsert(SolCadastro obj) {
        // Only update runs and its boolean is dropped, so when no row has the object's id nothing
        // is written and the caller is not told.
        update(obj);
    }

    /**
     * Left empty, so nothing is cleared before a sync.
     */
    @Override
    public void beforeSinc(List<ModelInterface> list) {

    }

    /**
     * Deleta Todos os Registros da Tabela SolCadastro
     * @return boolean TRUE se a deleção for sucesso
     */
    @Override
    public boolean deleteAll() {
        // A null where clause removes every row; delete returns the count removed, so an already
        // empty table gives false even though the call worked.
        int ret = db.delete("EC_SOL_CADASTRO", null, null);
        Log.d(TAG, "EC_SOL_CADASTRO DELETED;");
        return ret > 0;
    }

    /**
     * Deleta um SolCadastro em especifico pelo seu id
     * @param idSolCadastro
     * @return TRUE se algum registro foi deletado
     */
    public boolean deleteById(int idSolCadastro){
        // The int is turned into text for the ? argument, for example 15 becomes "15".
        int ret = db.delete("EC_SOL_CADASTRO", "  ID_SOL_CADASTRO = ?",
                new String[]{idSolCadastro+""});

        return ret > 0;
    }

    public boolean update(SolCadastro solCadastro){
        boolean ret = false;
        try {
            // :ID_SOL_CADASTRO is the statement's only parameter, so SQLite binds it to the single
            // array entry, the object's own id. The method is true only when at least one row
            // matched; an exception is logged and gives false.
            long affectedRows = db.update("EC_SOL_CADASTRO", getContentValues(solCadastro), " ID_SOL_CADASTRO = :ID_SOL_CADASTRO ",
                    new String[]{solCadastro.getIdSolCadastro()+""});
            if (affectedRows > 0){
                return true;
            }
        }catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR SolCadastro :"+solCadastro+ " :: " + e.getMessage());
            return false;
        }
        return ret;
    }

    public boolean update(SolCadastro solCadastro, Integer id){
        boolean ret = false;
        try {
            // The row is chosen by id, while the values still carry the object's own id: update(s,
            // 5) with s holding id 7 rewrites row 5 and sets its ID_SOL_CADASTRO to 7.
            long affectedRows = db.update("EC_SOL_CADASTRO", getContentValues(solCadastro), " ID_SOL_CADASTRO = :ID_SOL_CADASTRO ",
                    new String[]{id+""});
            if (affectedRows > 0){
                return true;
            }
        }catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR SolCadastro :"+solCadastro+ " :: " + e.getMessage());
            return false;
        }
        return ret;
    }

    /**
     * Insere um novo registro
     * @return TRUE se o registro foi inserido
     */
    @Override
    public boolean insert(SolCadastro obj) {
        boolean ret = false;
        try {
            // insert returns the new rowid, or -1 on failure, so the >= 0 test maps only -1 to
            // false; exceptions while building or inserting are logged and also give false.
            Long affectedRows =  db.insert("EC_SOL_CADASTRO", null, getContentValues(obj));
            if (affectedRows >= 0){
                ret = true;
            }
        }catch (Exception e) {
            Log.e(TAG, "ERRO AO INSERIR SolCadastro :"+obj+ " :: " + e.getMessage());
        }
        return ret;
    }

    /**
     * Coleta todos os SolCadastro do banco e retorna uma lista de SolCadastro
     * @return List {@link SolCadastro } lista de SolCadastro
     */
    public List<SolCadastro> findAll(int... arg) {
        String selectQuery = getSqlAll();
        // With two or more ints, SQLite reads "LIMIT a,b" as offset then count: findAll(20, 10)
        // skips 20 rows and returns the next 10. With one int or none, every row is returned; ints
        // past the second are ignored.
        if (arg.length >= 2) {
            selectQuery += " Limit "+arg[0]+","+arg[1];
        }
        Cursor c = db.rawQuery(selectQuery, null);
        List<SolCadastro> obj = new ArrayList<>();
        // On an empty result moveToFirst is false, the loop is skipped and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                obj.add(this.cursorToSolCadastro(c));
            } while (c.moveToNext());
        }
        c.close();
        return obj;
    }

    /**
     * Converte um Cursor de SolCadastro para um Objeto SolCadastro
     * @param c cursor
     * @return solCadastro
     */
    private SolCadastro cursorToSolCadastro(Cursor c){
        SolCadastro solCadastro = new SolCadastro();

        // Indexes follow the column order of getSqlAll; adding or reordering columns there means
        // changing these reads.
        solCadastro.setIdSolCadastro(c.getInt(0));
        solCadastro.setNomeFantasia(c.getString(1));
        solCadastro.setRazaoSocial(c.getString(2));
        solCadastro.setNrCnpj(c.getString(3));
        solCadastro.setNrInscEst(c.getString(4));
        solCadastro.setCidade(c.getString(5));
        solCadastro.setUf(c.getString(6));
        solCadastro.setBairro(c.getString(7));
        solCadastro.setCep(c.getString(8));
        solCadastro.setEndereco(c.getString(9));
        solCadastro.setNrEndereco(c.getString(10));
        solCadastro.setNrTelefone(c.getString(11));
        solCadastro.setNrTelefoneContato(c.getString(12));
        solCadastro.setEmailXml(c.getString(13));
        solCadastro.setAtividade(c.getString(14));
        solCadastro.setEmail(c.getString(15));
        solCadastro.setContato(c.getString(16));
        solCadastro.setDsMotivo(c.getString(17));
        solCadastro.setDmStatus(c.getString(18));
        solCadastro.setIdVendedor(c.getInt(19));
        solCadastro.setIdDevice(c.getInt(20));
        solCadastro.setIdEmpresa(c.getInt(21));
        solCadastro.setObs(c.getString(22));
        return solCadastro;
    }

    /**
     * Conta os registros de SolCadastro
     * @return quantidade de solCadastro
     */
    public int count() {
        // COUNT(*) always yields exactly one row, so the loop runs once and an empty table gives
        // 0.
        String selectQuery = "\tSELECT              " +
                "\tCOUNT(*)            " +
                "\tFROM EC_SOL_CADASTRO        ";
        Cursor c = db.rawQuery(selectQuery, null);
        int countSolCadastro = 0;
        if (c.moveToFirst()) {
            do {
                countSolCadastro = c.getInt(0);
            } while (c.moveToNext());
        }
        c.close();
        return countSolCadastro;
    }

    /**
     * Busca SolCadastro por razao social, nome fantasia, endereco, cidade, codigo ou CNPJ
     * @param nomeRazao texto buscado em qualquer parte dos campos
     * @return Lista de SolCadastro
     */
    public List<SolCadastro> findByMultiplos(String nomeRazao, int... arg){

        String selectRazao = getSqlAll();
        // :RAZAO appears six times, but SQLite gives a repeated named parameter one index, so the
        // single filtro value binds all six.
        selectRazao += " WHERE EC_SOL_CADASTRO.RAZAO_SOCIAL  LIKE :RAZAO ";
        selectRazao +="    OR EC_SOL_CADASTRO.NOME_FANTASIA LIKE :RAZAO ";
        selectRazao +="    OR EC_SOL_CADASTRO.ENDERECO      LIKE :RAZAO ";
        selectRazao +="    OR EC_SOL_CADASTRO.CIDADE        LIKE :RAZAO ";
        // The numeric id is compared as text, so "%12%" matches ids 12, 112 and 120.
        selectRazao +="    OR EC_SOL_CADASTRO.ID_SOL_CADASTRO    LIKE :RAZAO ";
        selectRazao +="    OR EC_SOL_CADASTRO.NR_CNPJ       LIKE :RAZAO ";
        // Highest ids come first, and the LIMIT is added after ORDER BY, so pages follow the
        // descending order.
        selectRazao +="    ORDER BY EC_SOL_CADASTRO.ID_SOL_CADASTRO  desc       ";

        if (arg.length >= 2) {
            selectRazao += " Limit "+arg[0]+","+arg[1];
        }

        // Wrapping in % makes a substring match. A % or _ typed by the user also acts as a
        // wildcard. An empty nomeRazao gives "%%", which matches any row with a non-null value in
        // one of the six columns.
        String filtro = "%"+nomeRazao+"%";
        Cursor c = db.rawQuery(selectRazao, new String[]{filtro});
        List<SolCadastro> solCadastros = new ArrayList<>();

        if (c.moveToFirst()) {
            do {
                solCadastros.add(this.cursorToSolCadastro(c));
            } while (c.moveToNext());
        }
        c.close();
        return solCadastros;
    }

    public SolCadastro findById(Integer id){
        String query = getSqlAll();
        query +=" WHERE EC_SOL_CADASTRO.ID_SOL_CADASTRO = :ID_SOL_CADASTRO ";
        // Starting with an empty object means a missing id returns a blank SolCadastro, never
        // null; if several rows match, the last one read wins.
        SolCadastro solCadastro = new SolCadastro();
        Cursor c = db.rawQuery(query, new String[]{id.toString()});
        if (c.moveToFirst()){
            do {
                solCadastro = cursorToSolCadastro(c);
            } while (c.moveToNext());
        }
        c.close();
        return solCadastro;
    }

    public int getProximoCodigo() {
        // The next code is the current maximum plus one, for example 41 gives 42.
        String selectQuery = "SELECT  max(id_sol_cadastro) proximo FROM EC_SOL_CADASTRO ";
        Cursor c = this.db.rawQuery(selectQuery, null);
        int proximo = 0;
        if (c.moveToFirst()) {
            do {
                // On an empty table MAX yields NULL; an exception while reading it is logged and
                // proximo stays 0, so the result is 1.
                try {
                    proximo = c.getInt(0);
                } catch(Exception e){
                    Log.e("SQL", e.getMessage());
                }
            } while (c.moveToNext());
        }
        c.close();
        // The number is not reserved: two calls before an insert return the same value.
        return proximo + 1;
    }

    private String getSqlAll(){
        // Column order must match the indexes in cursorToSolCadastro. There is no WHERE here, and
        // the trailing spaces keep clauses that callers append separated from FROM.
        return " SELECT                    ID_SOL_CADASTRO   \t\t" +
                ",NOME_FANTASIA          " +
                ",RAZAO_SOCIAL           " +
                ",NR_CNPJ                " +
                ",NR_INSC_EST            " +
                ",CIDADE                 " +
                ",UF                     " +
                ",BAIRRO                 " +
                ",CEP                    " +
                ",ENDERECO               " +
                ",NR_ENDERECO            " +
                ",NR_TELEFONE            " +
                ",NR_TELEFONE_CONTATO    " +
                ",EMAIL_XML              " +
                ",ATIVIDADE              " +
                ",EMAIL                  " +
                ",CONTATO                " +
                ",DS_MOTIVO              " +
                ",DM_STATUS              " +
                ",ID_VENDEDOR       \t\t" +
                ",ID_DEVICE       \t\t" +
                ",ID_EMPRESA       \t\t" +
                ", OBS       \t\t" +
                "  FROM EC_SOL_CADASTRO  ";
    }

}

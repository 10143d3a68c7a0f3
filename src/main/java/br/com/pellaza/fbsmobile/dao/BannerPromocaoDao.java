/*
 * Keeps promotional banner rows in EC_BANNER_PROMOCAO, each with a description, an image URL, a
 * product id and a condition id. beforeSinc clears the table and updateOrInsert re-inserts one
 * record at a time through a raw SQL statement. findAll maps the stored rows back to
 * BannerPromocao objects and can page them.
 */
package br.com.pellaza.fbsmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.model.BannerPromocao;

import java.util.ArrayList;
import java.util.List;

public class BannerPromocaoDao implements DaoInterface<BannerPromocao> {

	private final String TAG = getClass().getSimpleName();
	private SQLiteDatabase db;

	public BannerPromocaoDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public boolean deleteAll() {
		// True only when at least one banner row was deleted.
		return db.delete("EC_BANNER_PROMOCAO", null,null) > 0;
	}

	@Override
	public ContentValues getContentValues(BannerPromocao bp) {
		return new ContentValues();
	}

	@Override
	public void updateOrInsert(BannerPromocao modelo) {
		insert(modelo);
	}

	@Override
	public void beforeSinc(List<ModelInterface> list) {
		deleteAll();
	}
	@Override
	public boolean insert(BannerPromocao entity) {
		boolean insert = false;
		try {
			String sql = "INSERT INTO EC_BANNER_PROMOCAO (ID_BANNER,  DS_BANNER,  URL_IMAGEM, ID_PRODUTO, ID_CONDICAO )"
					+ "VALUES(    :ID_BANNER"
					+ ", :DS_BANNER"
					+ ", :URL_IMAGEM"
					+ ",:ID_PRODUTO"
					+ ",:ID_CONDICAO);";
			// The values bind to the five placeholders in order of appearance, so this array must
			// match ID_BANNER, DS_BANNER, URL_IMAGEM, ID_PRODUTO, ID_CONDICAO.
			db.execSQL(sql, 
					new Object[] { entity.getIdBanner()
						, entity.getDsBanner()
						, entity.getUrlImagem()
						, entity.getIdProduto()
						, entity.getIdCondicao() });
			insert = true;
		}catch(Exception ex){Log.e(TAG, "ERRO AO INSERIR BANNER :" + entity + " :: " + ex.getMessage());}
		return insert;
	}

	public boolean deleteById(int id){
		// The id is passed as a bound string argument, and the method returns false when no banner
		// has that id.
		return db.delete("EC_BANNER_PROMOCAO", " ID_BANNER = ? "
				, new String[]{""+id}) > 0;
	}
	public List<BannerPromocao> findAll(int... limit) {
		String sql = "SELECT ID_BANNER, DS_BANNER"
		           + ",URL_IMAGEM,ID_PRODUTO,ID_CONDICAO" +
				" FROM EC_BANNER_PROMOCAO";
		// With at least two arguments, limit[0] is the offset and limit[1] the row count, so (0,
		// 5) gives the first five banners.
		if(limit.length >= 2 )	
			sql += " LIMIT "+limit[0]+", "+limit[1];
		Cursor c = db.rawQuery(sql, null);
		List<BannerPromocao> result = new ArrayList<BannerPromocao>();
		if (c.moveToFirst()) {
			do {
				BannerPromocao pl = new BannerPromocao();
				// Indexes 0 to 4 follow the SELECT list order, so adding a column means changing
				// both the query and these reads.
				pl.setIdBanner(c.getInt(0));
				pl.setDsBanner(c.getString(1));
				pl.setUrlImagem(c.getString(2));
				pl.setIdProduto(c.getInt(3));
				pl.setIdCondicao(c.getInt(4));
				result.add(pl);
			} while (c.moveToNext());
		}
		return result;
	}

}

/*
 * Declares per-model data access: insert, update-or-insert, mapping a model to ContentValues,
 * deleting every row and a hook that receives the model list before a sync.
 */
package br.com.pellaza.fbsmobile.interfaces;

import android.content.ContentValues;

import java.util.List;

public interface DaoInterface<T> {

    boolean insert(T model);

    void updateOrInsert(T model);

    ContentValues getContentValues(T model);

    boolean deleteAll();

    void beforeSinc(List<ModelInterface> models);

}

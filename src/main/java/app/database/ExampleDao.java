/*
 * Contract for reading Examples by mid, with or without a per-language translation, and for
 * inserting them singly or as a batch.
 */
package app.database;

import com.welmelio.models.Example;

import java.util.ArrayList;

public interface ExampleDao {
  ArrayList getTranslated(String mid, String lang);

  void insert(Example example);

  ArrayList getByMeaning(String mid);

  void insertAll(Example[] examples);
}

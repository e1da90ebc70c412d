/*
 * Contract for the Search history table: paged recent entries, lookup by id, insert, delete, and
 * updates to the langTranslation or meaningContexts of one entry.
 */
package app.database;

import com.welmelio.models.Search;

import java.util.ArrayList;

public interface SearchDao {
  ArrayList getRecent(int limit, int offset);

  void updateLangTranslation(
      String id,
      String langTranslation);

  void updateMeaningContexts(
      String id,
      String meaningContexts);

  Search getById(String id);

  void insert(Search search);

  void delete(String id);
}

/*
 * Contract for storing per-language example translations, one at a time or as a batch.
 */
package app.database;

import com.welmelio.models.ExampleTranslation;

public interface ExampleTranslationDao {
  void insertAll(ExampleTranslation[] translations);

  void insert(ExampleTranslation translation);
}

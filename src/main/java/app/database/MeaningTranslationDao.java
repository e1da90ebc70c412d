/*
 * Declares a single operation: inserting one MeaningTranslation.
 */
package app.database;

import com.welmelio.models.MeaningTranslation;

public interface MeaningTranslationDao {
    void insert(MeaningTranslation translation);
}

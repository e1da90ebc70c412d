package app.database;

import com.welmelio.models.Meaning;

import java.util.ArrayList;

/**
 * Meaning rows and their translations for a search id.
 */
public interface MeaningDao {
    // Insert list
    void insertAll(Meaning[] meanings);

    // JOIN // Get all for SID (meanings)
    ArrayList<Meaning> getMeanings(String sid, String lang);

}

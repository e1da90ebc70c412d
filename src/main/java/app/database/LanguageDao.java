/*
 * Contract for the Language table: inserting languages, deleting them by name or code, listing all
 * or only source languages, updating native names and last-used times, and changing the selection.
 */
package app.database;

import com.welmelio.models.Language;

import java.util.ArrayList;

public interface LanguageDao {
  void clearSelection();

  void selectAuto();

  void updateLastUsed(String name, long timestamp);

  ArrayList<Language> getAll();

  void select(String code);

  void deleteByName(String name);

  ArrayList<Language> getAllSources();

  void updateNativeName(String code, String nativeName);

  void setLastUsed(String code, long timestamp);

  void insertAll(Language... languages);

  void updateLastUsedByCode(String code, long lastUsed);

  void deleteByCode(String code);
}

package app.database;

import com.welmelio.models.Example;

import java.util.ArrayList;

public interface ExampleDao {
  /**
   * Examples for a meaning joined with their translation in one language.
   */
  ArrayList getExamples(String mid, String lang);

  void insert(Example example);

  ArrayList getByMeaningId(String mid);

  void insertAll(Example[] examples);
}

package app.database;

import com.welmelio.models.User;

public interface UserDao {
  User getById(String uid);

  int count2();

  void deleteAll();
}

/*
 * Contract for the User table: find one user by uid, count the users, or delete all of them.
 */
package app.database;

import com.welmelio.models.User;

public interface UserDao {
  User findByUid(String uid);

  int count();

  void deleteAll();
}

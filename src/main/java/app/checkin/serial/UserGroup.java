/*
 * Holds a group's id, name and users. UserGroupXml writes and reads only the id and name, so the
 * users array does not pass through that XML.
 */
package app.checkin.serial;

public class UserGroup {

  private String id;

  private String name;

  private UserInfo[] users;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public UserInfo[] getUsers() {
    return users;
  }

  public void setUsers(UserInfo[] users) {
    this.users = users;
  }

}

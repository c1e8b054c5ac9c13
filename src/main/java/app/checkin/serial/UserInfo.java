/*
 * Holds a user's account data: id, name, email, password, an active flag, an invite code with its
 * acceptance time, and an array of named rights. UserInfoXml reads and writes all of these fields.
 */
package app.checkin.serial;

import com.vp.vpserver.server.jsp.UserRightInfo;

public class UserInfo {

  private String id;

  private String name;

  private String email;

  private UserRightInfo[] rights;

  private String password;

  private boolean active;
  private String inviteCode;
  /**
   * A Long so that absence can be null. UserInfoXml writes the attribute only when the value is
   * non-null and sets the value only when the attribute is present.
   */
  private Long acceptInviteAt;

  public UserInfo() {
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public UserRightInfo[] getRights() {
    return this.rights;
  }

  public void setRights(UserRightInfo[] rights) {
    this.rights = rights;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getInviteCode() {
    return inviteCode;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }

  public Long getAcceptInviteAt() {
    return acceptInviteAt;
  }

  public void setAcceptInviteAt(Long acceptInviteAt) {
    this.acceptInviteAt = acceptInviteAt;
  }

  /**
   * Changes every right whose key matches, so duplicate keys all take the new state. An unknown
   * key, a null key or a null array changes nothing, and no new right is ever added.
   */
  public void setRightEnabled(String key_, boolean state_) {

    if ((this.rights != null) && (key_ != null)) {
      int length = this.rights.length;
      for (int i = 0; i < length; i++) {
        if (key_.equals(this.rights[i].getKey())) {
          this.rights[i].setEnable(state_);
        }
      }
    }
  }

  /**
   * Returns the state of the first matching right. With kk1 enabled and kk2 disabled, kk1 gives
   * true, while kk2, an unknown key or a null array all give false, so false does not distinguish
   * a disabled right from a missing one.
   */
  public boolean isRightEnabled(String key_) {
    if ((this.rights != null) && (key_ != null)) {
      int length = this.rights.length;
      for (int i = 0; i < length; i++) {
        if (key_.equals(this.rights[i].getKey())) {
          return this.rights[i].isEnable();
        }
      }
    }
    return false;
  }
}

package com.vp.vpserver.server.jsp;

/**
 * One right of a user on the server: its key, and whether the user holds it.
 */
public class UserRightInfo {

  private final String key;

  private boolean enable;

  public UserRightInfo(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }
}

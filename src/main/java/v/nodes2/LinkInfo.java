package v.nodes2;

import app.model8.VcsModule;

/**
 * Module that also carries a url and a label, and reports kind 1. As in every module, the name is
 * the user name and the path the password (the login dialog fills them so).
 */
public class LinkInfo extends VcsModule {

  private String url;
  private String label;

  public LinkInfo() {
  }

  public LinkInfo(String name, String title, String url, String label) {
    super(name, title);
    this.url = url;
    this.label = label;
  }

  public String getUsername() {
    return getName();
  }

  public String getUserName() {
    return getName();
  }

  public void setUserName(String userName) {
    setName(userName);
  }

  public String getPassword() {
    return getPath();
  }

  public void setPassword(String password) {
    setPath(password);
  }

  public String getUrl() {
    return url;
  }

  public String getLabel() {
    return label;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  public VcsModule withFlag(boolean value) {
    // Builds a fresh copy. The base fields go through copyTo with the new flag, and url and label
    // are set here because copyTo does not know them.
    LinkInfo item = new LinkInfo();
    copyTo(item, value);
    item.setLabel(label);
    item.setUrl(url);
    return item;
  }

  @Override
  public int getKind() {
    return 1;
  }

}

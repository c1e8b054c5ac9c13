/*
 * Stores the parent id and name recorded for one id inside an UnchangedModel; the id itself is the
 * key in the owner's table.
 */
package app.orm.ersyn;


public class UnchangedEntry {

  final UnchangedModel owner;

  private String parent;
  private String name;

  public UnchangedEntry(UnchangedModel model, String sParent, String name) {
    owner = model;
    parent = null;
    this.name = null;
    parent = sParent;
    this.name = name;
  }

  public String getParent() {
    return parent;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}

/*
 * Records a pair of element ids with their names under one change type, so a later change of that
 * type to the same names can be refused. Entries are keyed by id, and adding an id again replaces
 * its entry.
 */
package app.orm.ersyn;

import java.util.Hashtable;

public class UnchangedModel {

  private int changeType;

  private Hashtable entries;

  public UnchangedModel() {
    entries = new Hashtable();
  }

	public void addEntry(String id, String parentId, String name) {
		entries.put(id, new UnchangedEntry(this, parentId, name));
  }

  public Hashtable getEntries() {
    return entries;
  }

  public int getChangeType() {
    return changeType;
  }

  public void setChangeType(int changeType) {
    this.changeType = changeType;
  }

  /**
   * Allowed when either id has no entry, or when the handling equals changeType and a name
   * differs; null names count as empty. Example: stored A and B with matching handling, names A
   * and B give false, A and C give true; any other handling gives false.
   */
  public boolean isChangeAllowed(String Id1, String Id2, String name1,
      String name2, int nHandling) {
    if (name1 == null)
    {
        name1 = "";
    }
    if (name2 == null)
    {
        name2 = "";
    }
    UnchangedEntry te1 = (UnchangedEntry) entries.get(Id1);
    UnchangedEntry te2 = (UnchangedEntry) entries.get(Id2);
    String stored1 = (te1 == null || te1.getName() == null) ? "" : te1.getName();
    String stored2 = (te2 == null || te2.getName() == null) ? "" : te2.getName();
    if (te1 == null || te2 == null) {
      return true;
    } else if ((!stored1.equals(name1) || !stored2.equals(name2))
        && nHandling == changeType) {
      return true;
    } else if (stored1.equals(name1) && stored2.equals(name2)
        && nHandling == changeType) {
      return false;
    } else {
      return false;
    }

  }

	/**
	 * Both ids must have entries and the change type must be equal.
	 */
	public boolean matches(String id1, String id2, int changeType) {
		return entries.containsKey(id1) && entries.containsKey(id2)
        && this.changeType == changeType;
  }
}

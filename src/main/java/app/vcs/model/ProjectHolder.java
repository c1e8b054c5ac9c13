/*
 * A BaseItem carrying one RemoteItem, set and read through plain accessors.
 */
package app.vcs.model;

public class ProjectHolder extends BaseItem {

  private RemoteItem entry;

  public RemoteItem getEntry() {
    return entry;
  }

  public void setEntry( RemoteItem entry ) {
    this.entry = entry;
  }
}

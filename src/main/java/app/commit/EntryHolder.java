/*
 * Wraps one RemoteItem, fixed at construction, so that EntryListener callbacks can hand it over.
 */
package app.commit;

import app.vcs.model.RemoteItem;

public class EntryHolder {

  private final RemoteItem entry;
  
  public EntryHolder( RemoteItem entry ){
    this.entry = entry;
  }

  public RemoteItem getEntry(){
    return entry;
  }
}

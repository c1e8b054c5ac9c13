/*
 * Callbacks that receive an EntryHolder when its entry is accepted or rejected.
 */
package app.commit;

public interface EntryListener {

  public void onEntryAccepted( EntryHolder result );
  
  public void onEntryRejected( EntryHolder result );
}

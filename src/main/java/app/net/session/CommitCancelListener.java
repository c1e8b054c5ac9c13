package app.net.session;

import app.commit.EntryHolder;
import app.commit.EntryListener;

/**
 * Stops the wait for other users' commits on any entry event.
 */
class CommitCancelListener implements EntryListener {

  final CommitService owner;


  CommitCancelListener(CommitService ref) {
    this.owner = ref;
  }


  public void onEntryRejected(EntryHolder entry) {
    owner.cancelled = true;
  }


  public void onEntryAccepted(EntryHolder entry) {
    owner.cancelled = true;
  }

}

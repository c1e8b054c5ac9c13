/*
 * finish deletes the sync pattern request's directory, when there is a request, and then calls the
 * subclass hook.
 */
package app.commit;

import app.checkin.serial.SyncPatternRequest;

public abstract class FinishAction {

  public void finish( SyncPatternRequest syncPatternReq ) {
    if( syncPatternReq != null ) {
      syncPatternReq.deleteDirectory();
    }
    onFinish();
  }
  
  protected abstract void onFinish();
}

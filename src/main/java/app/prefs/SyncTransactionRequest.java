/*
 * Stores the transaction string given to setCommandId, which SyncTransactionCommand.process sends
 * unchanged. untimedWait returns it immediately, or null if it was never set.
 */
package app.prefs;

import command.DirectCommand;

public class SyncTransactionRequest extends DirectCommand {

  private String transaction;

  public String getProcessorKey() {
    return "syncTransaction";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setCommandId (String transaction) {
    this.transaction = transaction;
  }

  public String untimedWait() {
    return transaction;
  }

}

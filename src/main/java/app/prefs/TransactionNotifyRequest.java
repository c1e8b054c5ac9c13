/*
 * Holds the boolean that TransactionNotifyCommand.process escapes and sends. untimedWait returns
 * it, false until setNotify is called.
 */
package app.prefs;

import command.DirectCommand;

public class TransactionNotifyRequest extends DirectCommand {

  private boolean notify;

  public void setNotify (boolean notify) {
    this.notify = notify;
  }

  public boolean untimedWait() {
    return notify;
  }

  public String getProcessorKey() {
    return "transactionNotify";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

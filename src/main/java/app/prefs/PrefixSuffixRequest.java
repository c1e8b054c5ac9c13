/*
 * Holds a prefix, set through setCommandId and read through untimedWait, and a suffix through
 * setSuffix and getSuffix, under key "un". Both stay null until set, and the hooks are empty.
 */
package app.prefs;

import command.DirectCommand;

public class PrefixSuffixRequest extends DirectCommand {

  private String prefix;
  private String suffix;

  public void setCommandId (String prefix) {
    this.prefix = prefix;
  }

  public String untimedWait() {
    return prefix;
  }

  public void setSuffix (String suffix) {
    this.suffix = suffix;
  }

  public String getSuffix() {
    return suffix;
  }

  public String getProcessorKey() {
    return "un";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

/*
 * Carries the pair that PairUpdateCommand.process sends under "uA": the text from untimedWait goes
 * out as is, and getValue's text goes out escaped after a ';'.
 */
package app.prefs;

import command.DirectCommand;

public class PairUpdateRequest extends DirectCommand {

  private String text1;
  private String text2;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  public String untimedWait() {
    return text1;
  }

  public void setValue (String text2) {
    this.text2 = text2;
  }

  public String getValue() {
    return text2;
  }

  public String getProcessorKey() {
    return "uA";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

package app.checkin.serial;

/**
 * This class holds a list of checkin log entries or an error message.
 */
public class CheckinLogResponse 
{
  /**
   * When an error message is set, the codec writes and reads only the error and skips entries.
   */
  private CheckinLog[] entries=null;
  private String errorMessage = null;

  public String getErrorMessage() {
    return errorMessage;
  }
  

  public CheckinLog[] getEntries() {
    return entries;
  }

  public CheckinLog[] toArray() {
    return getEntries();
  }

  public void setErrorMessage(String string) {
    errorMessage=string;
  }

  public void setLogs(CheckinLog[] checkinLogs) {
    setEntries(checkinLogs);
  }

  public void setEntries(CheckinLog[] checkinLogs) {
    entries=checkinLogs;
  }

}

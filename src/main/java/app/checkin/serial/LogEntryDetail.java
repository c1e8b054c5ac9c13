/*
 * Extends a checkin log entry with an array of names and a ModificationsArchive, which close
 * releases.
 */
package app.checkin.serial;

import app.files.ModificationsArchive;

/**
 * A checkin log entry together with its file names and archive.
 */
public class LogEntryDetail extends CheckinLog
{
  private String[] names;

  private ModificationsArchive file;

  public String[] getNames() {
    return names;
  }

  public void setNames(String[] string) {
    names=string;
  }

  public void setHistories(String[] histories) {
    setNames(histories);
  }
  
  public static LogEntryDetail fromLog(CheckinLog log)
  {
    LogEntryDetail rc=null;
    // A null log gives null; otherwise user name, version, time and description are copied, while
    // names and archive stay unset.
    if (log != null)
    {
      rc=new LogEntryDetail();
      rc.setUserName(log.getUserName());
      rc.setVersion(log.getVersion());
      rc.setTime(log.getTime());
      rc.setDescription(log.getDescription());
    }
    return rc;
  }
  
  public void close()
  {
    // Does nothing when no archive was set.
    if (file != null)
    {
      file.close();
    }
  }

  public ModificationsArchive getFile() {
    return file;
  }


  public void setFile(ModificationsArchive file) {
    this.file = file;
  }

  public void setArchive(ModificationsArchive archive) {
    setFile(archive);
  }

}

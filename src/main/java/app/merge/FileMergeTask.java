package app.merge;

import app.checkin.ChangeEntry;
import app.model7.Command;
import app.archive.ArchiveWriter;

public abstract class FileMergeTask implements Command
{ protected final ChangeEntry item; 
  protected final ArchiveWriter context; 

  public FileMergeTask(ChangeEntry t, 
                       ArchiveWriter aw)
  { item = t; 
    context = aw; 

    // Every merge task resets the entry to state 'N' and revision -1 as soon as it is created,
    // before merge runs.
    t.setState('N');
    t.setRevision(-1);
  } 

  public ChangeEntry getItem()
  { return item; } 

  public void execute()
  { merge(); } 

  /**
   * Subclasses combine the old and merged streams; merge is only called through execute.
   */
  protected abstract void merge();   
}

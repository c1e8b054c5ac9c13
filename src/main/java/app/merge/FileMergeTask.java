package app.merge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.checkin.ChangeEntry;
import app.files.FileBackedInputStream;
import app.model7.Command;
import app.archive.ArchiveWriter;
import app.util.Logger;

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

  /** Combines an entry's old and merged streams into the bytes to write. */
  protected interface StreamMerge
  { byte[] combine(InputStream old, InputStream current) throws IOException; }

  /**
   * Combines the entry's old and merged streams with the given merge and writes the result under
   * the entry's name. Does nothing when there is no merged stream. Both streams are closed, and
   * any failure is logged and leaves the entry unwritten.
   */
  protected final void writeMerged(StreamMerge m)
  { ChangeEntry t = getItem();

    try 
    { if (t.getMergedStream() != null)
      { InputStream oldStream = 
          ((FileBackedInputStream) t.getOldStream()).openStream(); 
        byte[] bytes;
        try
        { InputStream newStream = 
            ((FileBackedInputStream) t.getMergedStream()).openStream();
          try
          { bytes = m.combine(oldStream,newStream); }
          finally
          { newStream.close(); }
        }
        finally
        { oldStream.close(); }
        context.writeEntry(t.getName(), 
                  new ByteArrayInputStream(bytes), false);
      }
    } 
    catch(Exception e)   
    { Logger.logError(e); } 
  } 
}

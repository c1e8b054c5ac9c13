/*
 * Writes an entry's merged content followed by its old content as one stream, but only when the
 * model's "modelQualityBackgroundCheck" property allows it; FileMergeTask.writeMerged opens,
 * closes and writes.
 */
package app.merge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.checkin.ChangeEntry;
import app.tree5.FileUtils;
import app.archive.ArchiveWriter;
import app.model.ModelCopier;
import app.model.ModelProperty;
import app.util.Logger;

/*
  Combines old and merged streams into single stream. 
*/

public class BackgroundMergeTask extends FileMergeTask
{ public BackgroundMergeTask(ChangeEntry t, ArchiveWriter aw)
  { super(t,aw); } 

  @Override
  protected void merge()
  { boolean doconcats = true; 
    // A missing property stops the write, but if the lookup or getBoolean throws, doconcats keeps
    // its initial true and the merge still runs.
    try 
    { ModelProperty mpr = 
        ModelCopier.getModel(context).getProperty("modelQualityBackgroundCheck"); 
      boolean enabled = false; 
      if (mpr != null)
      { enabled = mpr.getBoolean(); } 
      doconcats = enabled; 
    } catch (Exception e) 
    { Logger.logError(e); } 

    if (doconcats) {} 
    else 
    { return; } 

    writeMerged(this::concatStreams);
  } 

  private byte[] concatStreams(InputStream old, 
                               InputStream current) throws java.io.IOException
  { ByteArrayOutputStream baos = 
      new ByteArrayOutputStream(); 
    // Merged bytes come first and old bytes after.
    FileUtils.copyStream(current,baos); 
    FileUtils.copyStream(old,baos); 
    return baos.toByteArray(); 
  } 
}

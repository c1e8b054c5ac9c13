/*
 * Collects the settings of an export run, such as files, version ranges, encodings, filters and
 * batch options, as plain fields with accessors. It also keeps the archives and streams opened for
 * the run, which arrive through the protected setters called by the view that createView returns.
 * closeAll releases those archives and streams.
 */
package app.checkin.serial;

import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import app.files.ModificationsArchive;
import app.util.Logger;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public class ExportOptions 
{
  private DiagramElementSet project;
  private File baseDir;
  private File[] sourceFiles;
  private File[] targetFiles;
  private File[] excludedFiles;
  private int[] versionsFrom;
  private int[] versionsTo;
  private String filterText;
  private boolean recursive;
  private String inputEncoding;
  private String outputEncoding;
  private int[] revisionNumbers;
  private File logFile;
  private int startRevision;
  private int endRevision;
  private boolean skipBinary;
  private int batchSize;
  
  /**
   * Archives for the run; set through setItems and closed by closeAll.
   */
  private ModificationsArchive[] items;
  /**
   * Untyped collection; closeAll closes only its FileBackedInputStream elements and skips any
   * other element type.
   */
  private Collection streams;
  
  public void closeAll()
  {
    // All closing runs in one try block, so the first exception stops the remaining closes and is
    // only logged as a warning.
    try
    {
      // A null archive array counts as length 0, so closeAll also works before any archives were
      // handed over.
      int i, len=items == null ? 0 : items.length;
      
      for (i=0; i < len; i++)
      {
        items[i].close();
      }
      
      if (streams != null)
      {
         Object item;
         
         for (Iterator it=streams.iterator(); it.hasNext(); )
         {
            item=it.next();
            
            if (item instanceof FileBackedInputStream)
            {
               ((FileBackedInputStream)item).close();
            }
         }
      }
    }
    catch (Exception e)
    {
      Logger.warn(e);
    }
  }
  
  public File[] getExcludedFiles() 
  {
    return excludedFiles;
  }
  public void setExcludedFiles(File[] file) 
  {
    this.excludedFiles=file;
  }
  public File[] getSourceFiles() 
  {
    return sourceFiles;
  }
  public void setSourceFiles(File[] file) 
  {
    this.sourceFiles=file;
  }
  public DiagramElementSet getProject() 
  {
    return project;
  }
  public void setProject(DiagramElementSet val) 
  {
    this.project=val;
  }
  public File getBaseDir() 
  {
    return baseDir;
  }
  public void setBaseDir(File file) 
  {
    this.baseDir=file;
  }
  public int[] getVersionsFrom() 
  {
    return versionsFrom;
  }
  public void setVersionsFrom(int[] numbers) 
  {
    this.versionsFrom=numbers;
  }
  public int[] getVersionsTo() 
  {
    return versionsTo;
  }
  public void setVersionsTo(int[] numbers) 
  {
    this.versionsTo=numbers;
  }
  public File[] getTargetFiles() 
  {
    return targetFiles;
  }
  public void setTargetFiles(File[] files) 
  {
    this.targetFiles=files;
  }
  public void setFilterText(String val) 
  {
    this.filterText=val;
  }
  public String getFilterText() 
  {
    return filterText;
  }
  public void setRecursive(boolean b) 
  {
    this.recursive=b;
  }
  public boolean isRecursive() 
  {
    return recursive;
  }
  public boolean hasFilterText() 
  {
    // True only for text that is non-null and not blank after trimming; for example "  " gives
    // false and " a " gives true.
    return(getFilterText() != null) && !getFilterText().trim().equals("");
  }
  public String getInputEncoding() 
  {
    return inputEncoding;
  }
  public String getOutputEncoding() 
  {
    return outputEncoding;
  }
  public void setInputEncoding(String val) 
  {
    this.inputEncoding=val;
  }
  public void setOutputEncoding(String encoding) 
  {
    this.outputEncoding=encoding;
  }
  
  public ProjectUpdateResultView createView()
  {
    // The view wraps this object, so setters called on the view write straight into these options.
    return new ExportOptionsAdapter(this);
  }

  /**
   * Reached through the view's setResources; this array is what closeAll closes.
   */
  protected void setItems(ModificationsArchive[] newItems)
  {
    items=newItems;
  }

  /**
   * Reached through the view's setStreams.
   */
  protected void setStreams(Collection newStreams)
  {
    streams=newStreams;
  }

  public int[] getRevisionNumbers() {
    return revisionNumbers;
  }

  public void setRevisionNumbers(int[] revisionNumbers) {
    this.revisionNumbers = revisionNumbers;
  }

  public int getEndRevision() 
  {
    return(endRevision);
  }

  public int getStartRevision() 
  {
    return(startRevision);
  }

  public void setStartRevision(int endRevision) {
    this.startRevision = endRevision;
  }

  public void setEndRevision(int endRevision) {
    this.endRevision = endRevision;
  }
  public void setSkipBinary(boolean val) 
  {
    this.skipBinary=val;
  }
  public boolean isSkipBinary() 
  {
    return skipBinary;
  }
  public void setLogFile(File logFile) 
  {
    this.logFile = logFile;
  }
  public File getLogFile() 
  {
    return logFile;
  }
  public void setBatchSize(int val) 
  {
    this.batchSize=val;
  }
  public int getBatchSize() 
  {
    return batchSize;
  }
}

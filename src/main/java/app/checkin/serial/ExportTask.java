/*
 * Holds the state of one export task: the project and archives it works on, paging values, labels,
 * input and output files, an input stream and a list of ResultItem messages. Results are added one
 * at a time and read back as a fresh array. release closes the export archives, passes the project
 * to TempFiles.cleanup and then closes the stream.
 */
package app.checkin.serial;

import app.archive.ProjectArchive;
import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import app.files.ModificationsArchive;
import app.util.Logger;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ExportTask 
{
  private DiagramElementSet project;
  /**
   * Untyped list that only addResult fills; getResults copies it into a new ResultItem array on
   * each call, so callers cannot change the list through that array.
   */
  private ArrayList results=new ArrayList();
  private String title;
  private int limit;
  private int offset;
  private String label;
  private String note;
  private ProjectArchive progress;
  private FileBackedInputStream stream;
  private File inputFile;
  private ModificationsArchive[] exportItems;
  private File outputFile;
  
  /** The project archive the task reads, kept as its progress archive. */
  public void setProject(ProjectArchive project) 
  {
    setProgress(project);
  }
  public void setProject(DiagramElementSet project) 
  {
    this.project=project;
  }
  public DiagramElementSet getProject() 
  {
    return project;
  }
  public void addResult(ResultItem i)
  {
	  results.add(i);
  }
  public int getResultCount()
  {
	  return results.size();
  }
  public boolean isEmpty()
  {
	  return getResultCount()==0;
  }
  public ResultItem[] getResults()
  {
	  ResultItem[] rc=new ResultItem[results.size()];
	  results.toArray(rc);
	  return rc;
  }
  public void setTitle(String val) 
  {
    this.title=val;
  }
  public String getTitle() 
  {
    return title;
  }
  public void setOffset(int offset)
  {
      this.offset = offset;
  }

  public int getOffset()
  {
    return offset;
  }

  public void setLimit(int limit)
  {
    this.limit = limit;
  }
  
  public int getLimit()
  {
      return limit;
  }
  
  public void setLabel(String val) 
  {
    this.label=val;
  }
  public String getLabel() 
  {
    return label;
    }


    /**
   *  gets note
   */
   public String getNote() {
       return note;
   }

  /**
   *  sets note
   */
  public void setNote(String val) {
    this.note = val;
  }




  public void setProgress(ProjectArchive progress) {
    this.progress=progress;
  }


  public ProjectArchive getProgress() {
    return progress;
  }
  public void setStream(FileBackedInputStream stream) {
    this.stream=stream;
  }
  public FileBackedInputStream getStream() {
    return stream;
  }
  public void setInputFile(File inputFile) {
    this.inputFile=inputFile;
  }
  public File getInputFile() {
    return inputFile;
  }
  public void setExportItems(ModificationsArchive[] resources) {
    exportItems=resources;
  }
  
  public void release() 
  {
    // A null archive array is treated as empty.
    int i, len=exportItems == null ? 0 : exportItems.length;
    
    for (i=0; i < len; i++)
    {
      exportItems[i].close();
    }
    
    // Cleanup runs after the archives are closed and before the stream is closed; it receives the
    // project field as it stands, which is null if setProject was never called.
    TempFiles.cleanup(project);
    
    // A failure to close the stream is logged as a warning and not rethrown.
    if (stream != null) {
       try {
          stream.close();
       } catch (IOException e) {
          Logger.warn(e);
       }
    }
  }
  
  public void setOutputFile(File file)
  {
     outputFile=file;
  }
  
  public File getOutputFile()
  {
     return outputFile;
  }
}

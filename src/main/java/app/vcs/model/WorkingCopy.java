/*
 * A BaseItem describing a working copy: an enabled flag, a label, a folder, its document, a backup
 * document, and temporary files to remove later. addTempFile collects those files and
 * deleteTempFiles removes them together.
 */
package app.vcs.model;

import java.io.File;
import java.util.ArrayList;

import app.project.Project2;

public class WorkingCopy extends BaseItem {

  private boolean enabled;
  private String label;
  private File folder;
  private Project2 document;
  private ArrayList tempFiles;
  private Project2 backupDocument;

  public File getFolder() {
    return folder;
  }
  
  public void setFolder( File folder ) {
    this.folder = folder;
  }
  
  public boolean isEnabled() {
    return enabled;
  }
  
  public void setEnabled( boolean enabled ) {
    this.enabled = enabled;
  }

  public String getLabel() {
    return label;
  }
  
  public void setLabel( String label ) {
    this.label = label;
  }
  
  public Project2 getDocument() {
    return document;
  }
  
  public void setDocument( Project2 document ) {
    this.document = document;
  }
  
  public void addTempFile( File file ) {
    // The list is created on first use, and the same file can be added more than once.
    if( tempFiles == null ) {
      tempFiles = new ArrayList();
    }
    tempFiles.add( file );
  }

  /**
   * Deletes the collected temporary files and closes the backup document.
   */
  public void deleteTempFiles() {
    // Each delete result is ignored, and the list and backup document stay set, so a second call
    // tries the deletes and the close again.
    if( tempFiles != null ) {
      int size = tempFiles.size();
      for( int i = 0; i < size; i++ ) {
        ( ( File )tempFiles.get( i ) ).delete();
      }
    }
    if( backupDocument != null ) {
      backupDocument.close();
    }
  }
  
  public void setBackupDocument( Project2 backupDocument ) {
    this.backupDocument = backupDocument;
  }

  public Project2 getBackupDocument() {
    return backupDocument;
  }
}

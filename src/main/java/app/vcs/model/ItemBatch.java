/*
 * A BaseItem holding a set of items and a dirty flag. flushAll deletes each item's backing file.
 */
package app.vcs.model;

import java.util.Collection;
import java.util.HashSet;

import app.files.FileBackedInputStream;

public class ItemBatch extends BaseItem {

  private Collection items;
  private boolean dirty;

  /**
   * Null collections are ignored. The set is created on first use, and as a HashSet it holds each
   * item once.
   */
  public void addItems( Collection items ) {
    if( items != null ) {
      if( this.items == null ) {
        this.items = new HashSet();
      }
      this.items.addAll( items );
    }
  }
  
  public void flushAll() {
    if( items != null ) {
      // Every item must be a FileBackedInputStream, or this cast fails.
      for( FileBackedInputStream fbis : ( Collection<FileBackedInputStream> )items ) {
        fbis.deleteFile();
      }
    }
  }
  
  public boolean isDirty() {
    return dirty;
  }
  
  public void setDirty( boolean dirty ) {
    this.dirty = dirty;
  }
}

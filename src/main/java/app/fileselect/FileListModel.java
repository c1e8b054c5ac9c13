/*
 * List model of File entries that also serves as a ReorderModel, letting a reorder component move
 * single entries up or down by index.
 */
package app.fileselect;

import java.io.File;

import javax.swing.DefaultListModel;

import v.reorder.ReorderModel;

public class FileListModel extends DefaultListModel
    implements ReorderModel {
  //for Reorder Model
  public int getSize() {
    return size();
  }
  public Object getElementAt(int idx) {
    return elementAt(idx);
  }

  public void moveUp( int idx){
    Object thisObject = getElementAt(idx);
    // Inserting a copy at idx-1 pushes the original to idx+1, and lastIndexOf then removes that
    // later copy. For [a,b,c] and idx 1: [b,a,b,c] becomes [b,a,c].
    insertElementAt(thisObject, idx-1);
    removeElementAt( lastIndexOf(thisObject));
  }
  public void moveDown( int idx){
    Object thisObject = getElementAt(idx);
    // The copy goes in after the next element and indexOf removes the original, which comes first.
    // For [a,b,c] and idx 0: [a,b,a,c] becomes [b,a,c].
    insertElementAt(thisObject, idx+2);
    removeElementAt(indexOf(thisObject));
  }

  public void clear(){
    super.clear();
  }

  public void insertPath( String path, int pos){
    insertElementAt( new File(path), pos);
  }
  public void insertFile( File file, int pos){
    insertElementAt( file, pos);
  }
  public void addFile( File file){
    addElement( file);
  }
  public File getFile( int pos){
    return (File)getElementAt( pos);
  }
  public void removeFile( File file){
    removeElement( file);
  }
}

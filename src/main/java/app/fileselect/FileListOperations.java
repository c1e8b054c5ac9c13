/*
 * Moves File entries between and within JLists backed by DefaultListModel. The add methods append
 * only files that exist and are not already present, the two-list variant also checking the other
 * list, so a pair of lists works as an available/chosen split. moveSelected transfers the
 * selection from one list to the other, and the static moveUp and moveDown shift a selected block
 * one step by relocating the single neighbour across it, then reselect the moved items.
 */
package app.fileselect;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class FileListOperations{
  public void addFiles( JList leftList, JList rightList, File[] f){
    DefaultListModel left = (DefaultListModel)leftList.getModel();
    DefaultListModel right = (DefaultListModel)rightList.getModel();
    for (int i=0; i<f.length; ++i){
      // Skips files already in either list and files missing on disk; repeats within f are skipped
      // too, because each added file is found by the next contains check.
      if (!(left.contains(f[i])||right.contains(f[i]))
          &&  f[i].exists()){
        left.addElement(f[i]);
      }
    }
    leftList.clearSelection();
  }
  public void addFiles( JList leftList, File[] f){
    DefaultListModel left = (DefaultListModel)leftList.getModel();
    for (int i=0; i<f.length; ++i){
      if (!(left.contains(f[i]))
          &&  f[i].exists()){
        left.addElement(f[i]);
      }
    }
    leftList.clearSelection();
  }
  public void removeSelected( JList fromList){
    // removeElement drops the first entry equal to each value.
    Object[] f = fromList.getSelectedValues();
    for (int i=0; i<f.length; ++i){
      ((DefaultListModel)fromList.getModel()).removeElement(f[i]);
    }
  }
  public void moveSelected( JList fromList, JList toList){
    DefaultListModel left = (DefaultListModel)fromList.getModel();
    DefaultListModel right = (DefaultListModel)toList.getModel();
    Object[] f = fromList.getSelectedValues();
    if(f.length>0){
      for (int i=0; i<f.length; ++i){
        // An item already in the target is not duplicated but is still removed from the source.
        if (!right.contains(f[i])){
          right.addElement(f[i]);
        }
        left.removeElement(f[i]);
      }
      fromList.clearSelection();
      // Selects the last target entry, which is the last moved item unless that item was already
      // present.
      toList.setSelectedIndex(right.size()-1);
    }
  }
  public static void moveUp(JList list)
  {
    // Selected values come in index order, so element 0 is the topmost and the last the
    // bottommost.
    Object[] arrObject=list.getSelectedValues();
    list.clearSelection();
    if(arrObject.length>0)
    {
      int firstIndex=((DefaultListModel)list.getModel()).indexOf(arrObject[0]);
      // The item just above the block is removed and reinserted at the old last index, which after
      // the removal is the slot right below the block. Example: [a,b,c,d] with b and c selected:
      // remove a to get [b,c,d], insert at 2 to get [b,c,a,d].
      if(firstIndex>0)//has up
      {
        int lastIndex=((DefaultListModel)list.getModel()).indexOf(arrObject[arrObject.length-1]);
        Object currentObj=((DefaultListModel)list.getModel()).elementAt(firstIndex-1);
        ((DefaultListModel)list.getModel()).remove(firstIndex-1);
        ((DefaultListModel)list.getModel()).insertElementAt(currentObj,lastIndex);
      }
      // Indices are looked up again by value because the move changed them; when the block is
      // already at the top nothing moves and the same items are reselected.
      int[] arrSelectedIndices=new int[arrObject.length];
      for(int i=0;i<arrSelectedIndices.length;i++)
      {
        arrSelectedIndices[i]=((DefaultListModel)list.getModel()).indexOf(arrObject[i]);
      }
      list.setSelectedIndices(arrSelectedIndices);
    }
  }
  public static void moveDown(JList list)
  {
    Object[] arrObject=list.getSelectedValues();
    list.clearSelection();
    if(arrObject.length>0)
    {
      Object lastElement=((DefaultListModel)list.getModel()).lastElement();
      int lastIndex=((DefaultListModel)list.getModel()).indexOf(arrObject[arrObject.length-1]);
      // Moves only when the last selected item is not already the final element.
      if(lastIndex<(((DefaultListModel)list.getModel()).indexOf(lastElement)))
       {
         int firstIndex=((DefaultListModel)list.getModel()).indexOf(arrObject[0]);
         // The item just below the block is removed and reinserted at the first selected index,
         // pushing the block down one. Example: [a,b,c,d] with b and c selected: remove d to get
         // [a,b,c], insert at 1 to get [a,d,b,c].
         Object currentObj=((DefaultListModel)list.getModel()).elementAt(lastIndex+1);
         ((DefaultListModel)list.getModel()).remove(lastIndex+1);
         ((DefaultListModel)list.getModel()).insertElementAt(currentObj,firstIndex);
         list.removeSelectionInterval(firstIndex,firstIndex);
       }
       int[] arrSelectedIndices=new int[arrObject.length];
       for(int i=0;i<arrSelectedIndices.length;i++)
       {
         arrSelectedIndices[i]=((DefaultListModel)list.getModel()).indexOf(arrObject[i]);
       }
       list.setSelectedIndices(arrSelectedIndices);
    }
  }
}

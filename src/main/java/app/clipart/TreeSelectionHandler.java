/*
 * On each tree selection change, loads the chosen file node's directory, then hands its license
 * options to the filter panel before handing the entries to the list, whose filter reads those
 * options. For any other node, only the frame's data is cleared and both panels are left as they
 * were.
 */
package app.clipart;

import java.io.File;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import app.filetree.FileTreeNode;

class TreeSelectionHandler implements TreeSelectionListener
{
  final MainFrame frame;

  TreeSelectionHandler(MainFrame aFrame)
  {
    frame = aFrame;
  }

  public void valueChanged(TreeSelectionEvent evt)
  {
    TreePath tp = evt.getPath();
    Object last = tp.getLastPathComponent();
    if (last instanceof FileTreeNode)
    {
      File f = ((FileTreeNode) last).getFile();
      frame.loadDirectory(f);
      frame.licensePanel.setOptions(frame.licenseOptions);
      frame.clipartList.setEntries(frame.getSelectedEntries());
    }
    else
      frame.clearEntries();
  }
}

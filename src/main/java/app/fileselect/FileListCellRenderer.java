/*
 * List renderer that shows each entry as its file name followed by its full path, with the
 * platform's system icon when one is available.
 */
package app.fileselect;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.filechooser.FileSystemView;

public class FileListCellRenderer
  extends DefaultListCellRenderer {
  public Component getListCellRendererComponent(JList list,
      Object value, int index, boolean isSelected, boolean cellHasFocus){
    // The superclass call sets colours, font and default text first, and the text is replaced
    // below; the value's toString is treated as a path, so File and String entries both work.
    super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus);
    File f = new File(value.toString());
    Icon icon = FileSystemView.
        getFileSystemView().getSystemIcon(f);
    if (icon != null) {
      setIcon(icon);
    }
    setText(f.getName() + " - " + f.getPath());
    return this;
  }
}

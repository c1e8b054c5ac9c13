/*
 * Interface for controlling one FileNode in a tree, reporting its selection, label and
 * editability.
 */
package app.browser;

import app.bug.FileNode;

public interface TreeController {
   void onSelected(FileNode node);

   FileNode getNode();

   String getLabel();

   void refresh();

   void collapse();

   boolean isEditable();
}

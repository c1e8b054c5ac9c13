/*
 * The panel's file tree, with its hooks tied to the folder list. View updates reselect in the
 * list, and the busy and editable hooks map onto the list's frozen flag. A dropped item clears the
 * list selection and opens its view.
 */
package app.browser;

import app.bug.FileNode;
import app.sync2.TeamworkManager;
import app.project.Project2;

class TeamFileTree extends FileListBase {
   final FileBrowserPanel panel;

   TeamFileTree(FileBrowserPanel panel, Project2 project, FileBrowserPanel handler, TeamworkManager projectInfo) {
      super(project, handler, projectInfo);
      this.panel = panel;
   }

   protected void updateView() {
      this.panel.refreshFolderList();
   }

   protected void onActivate() {
      this.panel.fileTree.restoreFileState();
      super.onActivate();
   }

   protected boolean isBusy() {
      return this.panel.folderList.isFrozen();
   }

   protected void setEditable(boolean frozen) {
      this.panel.folderList.setFrozen(frozen);
   }

   protected void onDropItem(FileNode node) {
      super.onDropItem(node);
      this.panel.folderList.clearSelection();
      this.panel.folderList.showItemView(node);
   }
}

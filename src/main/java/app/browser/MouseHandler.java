/*
 * Routes the panel's mouse events to both the tree and the folder list.
 */
package app.browser;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import app.mouse.MouseTarget;
import app.explorer.BaseMouseHandler;

class MouseHandler extends BaseMouseHandler {
   final FileBrowserPanel panel;

   MouseHandler(FileBrowserPanel panel) {
      this.panel = panel;
   }

   protected boolean handleMouse(boolean flag, Component component, MouseEvent event) {
      // The non-short-circuit | makes both the tree and the list see every event. The result is
      // true if either of them handled it.
      return false | this.panel.fileTree.handleMouse(flag, component, event) | this.panel.folderList.dispatchTo(flag, component, event);
   }

   protected JComponent getTarget() {
      return this.panel.getRootPanel();
   }

   /**
    * The tree handles the event first, and the target it returns becomes the folder list's input.
    */
   protected MouseTarget dispatchMouse(MouseEvent event, MouseTarget target) {
      MouseTarget treeTarget = this.panel.dispatchMouseToTree(event, target);
      return this.panel.dispatchMouseToFolders(event, treeTarget);
   }
}

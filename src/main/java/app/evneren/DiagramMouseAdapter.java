/*
 * Handles mouse input on the model explorer tree: popup menus, expansion suppression on
 * multi-press, and opening the element under a double-click. Presses and releases are first
 * reported to MouseTracker, then checked as popup triggers. A double-click with the first button
 * finds the node under the pointer and picks one opener by the type of its user object, testing
 * the types in a fixed order. Types with no opener of their own, and activities that fail their
 * check, fall back to opening the selected diagram. A further check opens the repository inspector
 * for Alt+Ctrl triple-clicks on a relationship container node.
 */
package app.evneren;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.config2.PlatformFlags;
import app.dependents.ExplorerEvents;
import app.dependents.WorkbenchView;
import app.input.MouseTracker;
import app.model.ActivityElement;
import app.model.ContainerElement2;
import app.model.DocumentElement;
import app.model.EditableElement;
import app.model.ElementEditors;
import ui.modeltree.ElementEntry;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.RuleOwner;
import app.model.StateMachine2;
import app.ops.ContainerNodes;
import app.project.Project2;
import app.config.AppSettings;
import app.tools.RepositoryInspector;
import app.ui.menu.ActivityMenu;
import app.ui.menu.BusinessRuleGroupMenu;

/**
 * Mouse adapter for the model tree
 */
class DiagramMouseAdapter extends MouseAdapter {
   final ModelExplorerTree owner;

   DiagramMouseAdapter(final ModelExplorerTree owner) {
      this.owner = owner;
   }

   /**
    * process mouse released events for the tree
    */
   @Override
   public void mouseReleased(final MouseEvent e) {
      // The tracker is told about the release before any popup handling, so it sees every release
      // even when a menu opens.
      MouseTracker.released(e);
      // The popup trigger is tested on both press and release because Swing platforms differ on
      // which of the two events reports it.
      if (e.isPopupTrigger() && owner.isPopupAllowed()) {
         ModelExplorerTree.showPopupMenu(owner, e.getPoint());
      }
   }

   /**
    * process mouse pressed events for the tree
    */
   @Override
   public void mousePressed(final MouseEvent e) {
      MouseTracker.pressed(e);
      if (e.isPopupTrigger() && owner.isPopupAllowed()) {
         ModelExplorerTree.showPopupMenu(owner, e.getPoint());
      }
      // Only a press with a click count of two or more updates the expand suppression, so a single
      // press leaves it unchanged.
      if (e.getClickCount() > 1) {
         ModelExplorerTree.updateSuppressExpand(owner, e.getPoint());
      }
   }

   /**
    * process mouse clicked events for the tree
    */
   @Override
   public void mouseClicked(final MouseEvent e) {
      // Modifiers are tested against BUTTON1_MASK, so double-clicks with other buttons fall
      // through to nothing.
      if (e.getClickCount() > 1 && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
         // a double-click with the first button opens the clicked element
         TreePath selectPath = owner.getPathForLocation(e.getX(), e.getY());
         // A click on empty space gives a null path, which skips both the opener and the inspector
         // check.
         if (selectPath != null) {
            Object selection = selectPath.getLastPathComponent();
            if (selection instanceof BaseTreeNode) {
               Object userObject = ((BaseTreeNode) selection).getUserObject();
               // The first matching type wins, so an object that is both an EditableElement and a
               // DocumentElement always opens through the first branch.
               if (userObject instanceof EditableElement) {
                  ElementEditors.open((EditableElement) userObject, ((ModelTree) owner.getModel()).getProject().getEditorHost());
                  return;
               }
               else if (userObject instanceof DocumentElement) {
                  ElementEditors.open((DocumentElement) userObject, ((ModelTree) owner.getModel()).getProject().getEditorHost());
                  return;
               }
               else if (userObject instanceof RuleOwner) {
                  BusinessRuleGroupMenu.openRuleEditor((ModelElement3) userObject);
                  return;
               }
               else if (userObject instanceof ActivityElement) {
                  ActivityElement element = (ActivityElement) userObject;
                  // The && binds before the ||, so the activity opens when it has a definition or
                  // when both flags are set; otherwise no return is reached and
                  // openSelectedDiagram runs.
                  if (element.getDefinition() != null || PlatformFlags.enabledEL2 && PlatformFlags.enabledEX) {
                     ActivityMenu.open(element, ((ModelTree) owner.getModel()).getProject().getEditorHost());
                     return;
                  }
               }
               else if (userObject instanceof ElementEntry) {
                  ElementEntry element = (ElementEntry) userObject;
                  // Entries and keys return even with the flag off, so they never fall back to
                  // openSelectedDiagram.
                  if (PlatformFlags.enabledFG) {
                     Project2 project = ((ModelTree) owner.getModel()).getProject();
                     owner.elementActions.open(element, project);
                  }
                  return;
               }
               else if (userObject instanceof ElementKey) {
                  ElementKey element = (ElementKey) userObject;
                  if (PlatformFlags.enabledFG) {
                     Project2 project = ((ModelTree) owner.getModel()).getProject();
                     owner.elementActions.open(element, project);
                  }
                  return;
               }
               else if (userObject instanceof StateMachine2) {
                  StateMachine2 stateMachine = (StateMachine2) userObject;
                  owner.elementActions.open(stateMachine);
                  return;
               }
               else if (userObject instanceof ContainerElement2) {
                  ContainerElement2 element = (ContainerElement2) userObject;
                  final WorkbenchView presenter = ExplorerEvents.getInstance().getPresenter();
                  // A container the presenter refuses is ignored, and the return still stops the
                  // fallback.
                  if (presenter.canAccept(element)) {
                     presenter.addNode(ContainerNodes.create(element));
                  }
                  return;
               }
            }
            // Reached for nodes that are not BaseTreeNode and for user objects that matched no
            // branch.
            owner.openSelectedDiagram();
         }
         // This check runs after the openers, so for a relationship container node the diagram
         // fallback has already run; it needs a click count of at least three with Alt and Ctrl
         // held.
         if (AppSettings.getInstance().isVpActive() && e.getClickCount() >= 3 && e.isAltDown() && e.isControlDown()) {
            if (selectPath != null) {
               if (selectPath.getLastPathComponent() instanceof RelationshipContainerNode) {
                  RepositoryInspector.show(owner.getCurrentRepository(), SwingUtilities.getRoot(owner));
               }
            }
         }
      }
   }
}

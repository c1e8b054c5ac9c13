/*
 * Binds the check box editor to a ModelTree. Editability comes from the tree's accept tests and
 * the project icon from its root element. Box visibility, check state and toggles go through the
 * tree's controller. Editing is refused when a click lands on a ProjectFilterNode row.
 */
package ui.modeltree;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.model.ModelElement4;
import app.project.Project2;
import app.usecase.ElementInfo;

class TreeCheckBoxEditorImpl extends TreeCheckBoxEditor {
   final ModelTree owner;

   TreeCheckBoxEditorImpl( final ModelTree modelTree ) {
      owner = modelTree;
   }

   @Override
   protected boolean isCheckBoxShown() {
      return owner.controller.isCheckBoxShown();
   }

   @Override
   protected boolean isEditingCell() {
      return owner.isEditing();
   }

   @Override
   protected boolean isProjectChecked( Project2 project ) {
      // Compared by identity, so only the tree's own root project counts.
      return owner.rootElement == project;
   }

   @Override
   protected boolean isModelChecked( ModelElement4 model ) {
      return owner.acceptsProxy( model );
   }

   @Override
   protected boolean isStoryChecked( Project2 project, ElementInfo story ) {
      return owner.acceptsEntry( project, story );
   }

   @Override
   protected void applyValue( Object userObject, boolean selected, boolean isComplex ) {
      owner.controller.applyValue( userObject, selected, isComplex );
   }

   @Override
   protected boolean isValueChecked( Object userObject ) {
      return owner.controller.isValueChecked( userObject );
   }

   @Override
   public boolean isCellEditable( EventObject object ) {
      // The inherited check has already passed the event to an EditorBoundsUpdater before this
      // refinement runs.
      boolean ret = super.isCellEditable( object );
      if( ret && object instanceof MouseEvent ) {
         final MouseEvent event = (MouseEvent)object;
         final Object src = event.getSource();
         // Only mouse events from a JTree are inspected; other events keep the inherited answer.
         if( src instanceof JTree ) {
            final JTree tree = (JTree)src;
            final int x = event.getX();
            final int y = event.getY();
            // A null path, meaning a click outside every row, also keeps the inherited answer.
            final TreePath path = tree.getPathForLocation( x, y );
            if( path != null ) {
               final Object entryNode = path.getLastPathComponent();
               if( entryNode instanceof ProjectFilterNode ) {
                  ret = false;
               }
            }
         }
      }
      return ret;
   }
}

package ui.modeltree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import app.model.ModelElement4;
import app.project.Project2;
import app.usecase.ElementInfo;

public class TreeCheckBoxEditorTest {

   private Object appliedTo;
   private boolean appliedValue;

   private TreeCheckBoxEditor editor() {
      return new TreeCheckBoxEditor() {
         protected boolean isCheckBoxShown() { return true; }
         protected boolean isEditingCell() { return true; }
         protected boolean isProjectChecked( Project2 project ) { return true; }
         protected boolean isModelChecked( ModelElement4 model ) { return true; }
         protected boolean isStoryChecked( Project2 project, ElementInfo story ) { return true; }
         protected void applyValue( Object userObject, boolean selected, boolean isComplex ) {
            appliedTo = userObject;
            appliedValue = selected;
         }
         protected boolean isValueChecked( Object userObject ) { return false; }
      };
   }

   /** Ticking a project row's check box and stopping the edit applies the tick to the project. */
   @Test
   public void stoppingAnEditAppliesTheCheckBoxToTheRowsObject() {
      Project2 project = new Project2();
      DefaultMutableTreeNode root = new DefaultMutableTreeNode( project );
      JTree tree = new JTree( root );
      TreeCheckBoxEditor editor = editor();
      tree.setCellRenderer( editor );
      tree.setCellEditor( editor );
      tree.setSize( 300, 200 );
      tree.doLayout();

      java.awt.Rectangle row = tree.getRowBounds( 0 );
      MouseEvent press = new MouseEvent( tree, MouseEvent.MOUSE_PRESSED, 0, 0, row.x + 2, row.y + 2, 1, false );
      editor.isCellEditable( press );
      assertEquals( row, editor.container.getBounds() );

      editor.getTreeCellEditorComponent( tree, root, true, false, true, 0 );
      editor.checkBox.setSelected( true );
      editor.stopCellEditing();
      assertSame( project, appliedTo );
      assertEquals( true, appliedValue );
   }
}

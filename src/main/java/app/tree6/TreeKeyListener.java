/*
 * Space toggles the marks of the selected nodes, except while a cell is being edited, where the
 * space goes to the editor.
 */
package app.tree6;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyListener extends KeyAdapter
{
   final DiagramNavigatorTree owner;

   TreeKeyListener(DiagramNavigatorTree owner)
   {
      this.owner = owner;
   }

   @Override
   public void keyPressed(KeyEvent e)
   {
      if (!owner.isEditing() && e.getKeyChar() == ' ')
      {
         owner.toggleSelectedMarks();
      }
   }
}

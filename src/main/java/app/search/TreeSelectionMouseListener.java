/*
 * Toggles requirement check marks in the picker dialog's tree when the mouse is pressed, and
 * ignores all other mouse events.
 */
package app.search;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.TreePath;

import app.model.ModelElement4;

class TreeSelectionMouseListener implements MouseListener {
  final RequirementPickerDialog owner;
 TreeSelectionMouseListener(RequirementPickerDialog owner){
  this.owner=owner;
}
public void mouseClicked(MouseEvent e) {
  }
  public void mouseEntered(MouseEvent e) {
  }
  public void mouseExited(MouseEvent e) {
  }
  public void mousePressed(MouseEvent e) {
    TreePath p = owner.tree.getTree().getPathForLocation(e.getX(), e.getY());
    ModelElement4 r = RequirementsListPanel.requirementAt(p);
    if (r != null) {
      // The new state is the opposite of the pressed requirement's current check.
      boolean selected = !owner.tree.isChecked(r);
      boolean isSelected = false;
      TreePath[] ppp = owner.tree.getTree().getSelectionPaths();
      int pcount = ppp == null ? 0 : ppp.length;
      for (int i = 0; !isSelected && i < pcount; ++i) {
        // Value comparison: the path from getPathForLocation matches a selection path with equal
        // elements, even when the tree hands back a different instance.
        if (p.equals(ppp[i])) isSelected = true;
      }
      // A press inside the selection gives every selected requirement the new state; for example,
      // if the pressed row is checked, all selected rows become unchecked.
      if (isSelected) {
        for (int i = 0; i < pcount; ++i) {
          ModelElement4 r1 = RequirementsListPanel.requirementAt(ppp[i]);
          if (r1 != null) {
            owner.tree.setChecked(r1, selected);
          }
        }
        owner.tree.getTree().repaint();
      } else if (e.isControlDown()) {
        owner.tree.setChecked(r, selected);
      }
    }

  }
  public void mouseReleased(MouseEvent e) {
  }
}

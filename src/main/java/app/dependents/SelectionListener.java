/*
 * Updates the panel's preview whenever the tree selection changes. It unwraps the last selected
 * node through its TreeItem. A LayoutItem yields its wrapped value: a Figure gives both its
 * diagram and itself as the element, while any other DiagramElement gives only its diagram. A row
 * holding a Diagram2 gives that diagram with no element.
 */
package app.dependents;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.layout.Figure;
import app.tree.TreeItem;

class SelectionListener implements TreeSelectionListener {
  public void valueChanged(TreeSelectionEvent e) {
    Object akt = this.owner.tree.getLastSelectedPathComponent();
    Diagram2 diagram = null;
    DiagramElement element = null;
    if (akt instanceof DefaultMutableTreeNode) {
      akt = ((DefaultMutableTreeNode)akt).getUserObject();
      if (akt instanceof TreeItem) {
        akt = ((TreeItem)akt).getData();
        if (akt instanceof LayoutItem) {
          akt = ((LayoutItem)akt).getValue();
          if (akt instanceof Figure) {
            diagram = ((Figure)akt).getDiagram();
            element = (Figure)akt;
          } else if (akt instanceof DiagramElement) {
            diagram = ((DiagramElement)akt).getDiagram();
          }
        } else if (akt instanceof Diagram2) {
          diagram = (Diagram2)akt;
        }
      }
    }
    // Anything else, including an empty selection, passes null for both arguments.
    this.owner.preview.setNode(diagram, element);
  }

  final LayoutTreePanel owner;

  SelectionListener(LayoutTreePanel owner) {
    this.owner = owner;
  }

}

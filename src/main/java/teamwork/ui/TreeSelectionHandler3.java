/*
 * When the tree selection in a ProjectViewPanel changes, builds an ImportItem from the selected
 * node and shows it in the panel's detail view. The item is filled only when the node's TreeItem
 * value is an ElementDiff or an AttributeDiff; it then gets that diff's element and relation.
 * Anything else, including no selection, sends an empty item.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import app.tree.TreeItem;

class TreeSelectionHandler3 implements TreeSelectionListener {
  final ProjectViewPanel owner;


  TreeSelectionHandler3(ProjectViewPanel owner) {
    this.owner = owner;
  }

  public void valueChanged(TreeSelectionEvent e) {
    // Created up front so the detail panel receives an item even when nothing matches.
    ImportItem match = new ImportItem();
    Object s = this.owner.nicknamesTree.getLastSelectedPathComponent();
    if(s instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode object = (DefaultMutableTreeNode)s;
      Object item = object.getUserObject();
      if(item instanceof TreeItem) {
        Object object1 = ((TreeItem)item).getValue();
        if(object1 instanceof ElementDiff) {
          ElementDiff elementDiff = (ElementDiff)object1;
          match.setData(elementDiff.getElement());
          match.setAltTarget(elementDiff.getRelation());
        } else if(object1 instanceof AttributeDiff) {
          AttributeDiff ad = (AttributeDiff)object1;
          match.setData(ad.getElement());
          match.setAltTarget(ad.getRelation());
        }
      }
    }

    this.owner.nicknameDetailPanel.showSelection(match);
  }
}

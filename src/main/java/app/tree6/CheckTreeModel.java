/*
 * Keeps checkbox state for a tree built from a diagram model. loadDiagramModel installs a
 * RootNode, and every selection read and write passes through to it, so loadDiagramModel must run
 * first. When an edit changes a check, the change is copied to every other node in the tree that
 * holds the same user object, compared by identity. Listeners are then told which rows to repaint.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.diagram.DiagramModel2;

/**
 * Defines the data model for a {@link ModelTree}.
 */
public class CheckTreeModel extends DefaultTreeModel {
  /**
   * Null until loadDiagramModel runs; the three selection methods dereference it without a check.
   */
  private RootNode rootNode;

  /**
   * Creates a new CheckTreeModel object.
   */
  public CheckTreeModel() {
    // Starts with no root, so the tree shows nothing until loadDiagramModel installs one.
    super(null);
  }

  // load a new diagram model.
  public void loadDiagramModel(DiagramModel2 model) {
    rootNode = new RootNode(model);
    // setRoot tells listeners the whole structure changed, so a reload replaces any previous tree
    // and its checks.
    setRoot(rootNode);
  }

  public void setSelectedObjects(Object[] guids) {
    rootNode.setSelectedObjects(guids);
  }

  public Object[] getSelectedObjects() {
    return rootNode.getSelectedObjects();
  }

  public TreePath[] getSelectedPaths() {
    return rootNode.getSelectedPaths();
  }

  // checks the changed node, notifies its parent and children, and updates every
  // other node that holds the same user object
  @Override
  public void valueForPathChanged(TreePath path, Object value) {
    Object obj = path.getLastPathComponent();

    if (obj instanceof ResourceNode && value instanceof Boolean) {
      ResourceNode node = (ResourceNode) obj;

      // Edits on nodes that refuse checks are dropped without firing any event.
      if (!node.isCheckable()) {
        return;
      }

      boolean select = ((Boolean) value).booleanValue();

      node.setChecked(select);
      nodeChanged(node);
      // The parent is repainted because a folder's checked look is computed from its children.
      nodeChanged(node.getParent());

      int count = node.getChildCount();

      if (count > 0) {
        int[] childIndices = new int[count];

        for (int i = 0; i < count; i++) {
          childIndices[i] = i;
        }

        // The indices 0 to count-1 mark every direct child; with 3 children this is {0, 1, 2}.
        nodesChanged(node, childIndices);
      }

      if (node instanceof FolderNode) {

        // For a folder, each leaf below it is mirrored, so a leaf that also appears under another
        // folder changes there too.
        ArrayList items = new ArrayList();
        collectLeaves((FolderNode) node, items);
        int count2 = items.size();
        Object userObj;

        for (int i = 0; i < count2; i++) {
          userObj = ((ResourceNode) items.get(i)).getUserObject();
          setCheckedByObject((TreeNode) getRoot(), select, userObj);
        }
      } else {
        setCheckedByObject((TreeNode) getRoot(), select, node.getUserObject());
      }
    }
  }

  // selects or deselects every node below the given node whose user object is obj.
  private void setCheckedByObject(TreeNode node, boolean select, Object obj) {
    Enumeration e = node.children();
    ResourceNode temp;
    while (e.hasMoreElements()) {
      // Every child is cast to ResourceNode, so only such nodes may sit anywhere in this tree.
      temp = (ResourceNode) e.nextElement();
      // Identity, not equals, decides a match.
      if (temp.getUserObject() == obj) {
        temp.setSelected(select);
        nodeChanged(temp);
      }
      if (temp.getChildCount() > 0) {
        // The search also continues below matching nodes, so nested copies of the object are
        // found.
        setCheckedByObject(temp, select, obj);
      }
    }
  }

  /**
   * Descends only through FolderNodes; a non-folder ResourceNode is collected, but its own
   * children are not visited.
   */
  private void collectLeaves(FolderNode node, ArrayList list) {
    Enumeration e = node.children();
    Object child;

    while (e.hasMoreElements()) {
      child = e.nextElement();

      if (child instanceof FolderNode) {
        collectLeaves((FolderNode) child, list);
      } else if (child instanceof ResourceNode) {
        list.add(child);
      }
    }
  }
}

/*
 * Shows a remote-mode repository tree that starts from one RepoNode so a name or revision can be
 * picked. confirmSwitch sizes and titles the panel, shows it in a modal window and reports whether
 * the window's result is 0; the getters then read the tree's selection.
 */
package cvs.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import app.branch.DialogUtils;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryTree;
import ui.midavex.RevisionNode;

public class SwitchDialog extends BaseDialog2 {
  private RepoNode node;
  private RepositoryContext context;
  private RepositoryTree tree;

  public boolean confirmSwitch(Component owner) {
    DialogUtils.setupDialog(this, 600, 600, "Switch to");
    DialogWindow window = DialogWindow.create(owner, true);
    window.showDialog(this);
    int result = window.getResult();
    if (result == 0) {
      return true;
    } else {
      return false;
    }
  }

  public SwitchDialog(RepoNode node, RepositoryContext context, String title) {
    this.node = node;
    this.context = context;
    buildLayout();
  }

  private void buildLayout() {
    setLayout(new BorderLayout());
    add(createTree(), "Center");
    add(createButtons(), "South");
  }

  private Component createTree() {
    RepositoryTree tree = new RepositoryTree(context);
    tree.addLocation(node);
    tree.expandRoot(0);
    tree.setRemoteMode(true);
    // Kept in a field because getSelectedName and getSelectedRevision query it.
    this.tree = tree;
    return new JScrollPane(tree);
  }

  private Component createButtons() {
    return DialogUtils.createOkCancelPanel(this, new SwitchCancelListener(this), new SwitchOkListener(this));
  }

  protected void confirm() {
    setResult(2);
    closeDialog();
  }

  protected void cancel() {
    setResult(0);
    closeDialog();
  }

  public String getSelectedName() {
    return tree.getSelectedNodeName();
  }

  public String getSelectedRevision() {
    // Null when nothing is selected or the selected node is not a RevisionNode.
    TreePath path = tree.getSelectionPath();
    if (path != null) {
      Object node = path.getLastPathComponent();
      if (node instanceof RevisionNode) {
        return ((RevisionNode) node).getRevision();
      }
    }
    return null;
  }
}

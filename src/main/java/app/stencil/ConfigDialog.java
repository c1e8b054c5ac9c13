/*
 * Shows a modal Swing dialog for editing where a stencil library looks for its files: one default
 * root directory plus a list of extra group directories. show builds the window and a tree of
 * those paths, and registers this object as the action listener of all four buttons so each click
 * reaches a handler. Each handler changes the library and then rebuilds the tree model from it, so
 * the tree follows the library rather than holding state of its own. The library configuration is
 * written only when the Close button is pressed, just before the dialog is disposed.
 */
package app.stencil;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import app.diagram.io.StencilConfig;
import app.diagram.target.Library2;
import svg.shading.DirectoryChooser;

/**
 * 组件库设置对话框。
 */
public class ConfigDialog implements ActionListener
{
  /**
   * Used to find the owning window and as the parent of the directory choosers.
   */
  private JPanel parentPanel = null;
  /**
   * Created anew by each call to show.
   */
  private JDialog dialog = null;

  private JTree tree = null;
  private JButton setDefaultButton = new JButton("Set default directory");
  private JButton addDirButton = new JButton("Add directory");
  private JButton removeDirButton = new JButton("Remove directory");
  private JButton closeButton = new JButton("Close");

  /**
   * Library whose paths are shown and edited.
   */
  private Library2 library = null;

  /**
   * 构造一个默认对话框。
   * @param parentPanel 父面板。
   * @param library 组件库。
   */
  public ConfigDialog(JPanel parentPanel, Library2 library)
  {
    super();

    this.parentPanel = parentPanel;
    this.library = library;
  }

  /**
   * 显示对话框。
   */
  public void show()
  {
    // 确定父框架
    Container parent = SwingUtilities.getAncestorOfClass(Frame.class, parentPanel);
    // Giving the dialog the nearest enclosing Frame, or failing that a Dialog, as its owner makes
    // it modal over that window. With neither, the dialog has no owner.
    if(parent != null) {
      dialog = new JDialog( (Frame) parent, true);
    }
    else {
      parent = SwingUtilities.getAncestorOfClass(Dialog.class, parentPanel);
      if(parent != null) {
        dialog = new JDialog( (Dialog) parent, true);
      }
      else {
        dialog = new JDialog();
      }
    }

    dialog.setBounds(0, 0, 500, 300);
    dialog.setResizable(false);
    dialog.setTitle("Setting Configuration");

    Container contentPane = dialog.getContentPane();
    // With no layout manager, every child is placed only by the explicit bounds set below.
    contentPane.setLayout(null);

    // 树
    tree = new JTree();
    // The tree has to exist before refreshTree runs, because refreshTree sets its model.
    this.refreshTree();

    JScrollPane treeScrollPane = new JScrollPane(tree);
    treeScrollPane.setBounds(20, 20, 300, 225);
    contentPane.add(treeScrollPane);

    // 设置默认路径按钮
    setDefaultButton.setBounds(330, 20, 150, 30);
    setDefaultButton.addActionListener(this);
    contentPane.add(setDefaultButton);

    // 新建路径按钮
    addDirButton.setBounds(330, 60, 150, 30);
    addDirButton.addActionListener(this);
    contentPane.add(addDirButton);

    // 移除路径按钮
    removeDirButton.setBounds(330, 100, 150, 30);
    removeDirButton.addActionListener(this);
    contentPane.add(removeDirButton);

    // 关闭按钮
    closeButton.setBounds(330, 140, 150, 30);
    closeButton.addActionListener(this);
    contentPane.add(closeButton);

    // 显示
    dialog.show();
  }

  /**
   * 刷新树形图。
   */
  private void refreshTree()
  {
    // Builds a fresh model on every call. The root is "Configuration", with a "Default Directory"
    // branch holding the root path and an "Other Directorys" branch holding the group paths.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Configuration");
    DefaultTreeModel treeModel = null;

    DefaultMutableTreeNode temp = null;
    DefaultMutableTreeNode defaultDir = new DefaultMutableTreeNode("Default Directory");
    DefaultMutableTreeNode otherDirs = new DefaultMutableTreeNode("Other Directorys");

    root.add(defaultDir);
    defaultDir.add(new DefaultMutableTreeNode(library.getRootPath()));
    root.add(otherDirs);

    String[] paths = library.getGroupPaths();
    if (paths != null) {
      // Walks the paths from last to first, so the group paths appear in the reverse of the order
      // getGroupPaths returns them.
      for (int index = paths.length - 1; index >= 0; index--) {
        otherDirs.add(new DefaultMutableTreeNode(paths[index]));
      }
    }
    else {
      // When the library reports no group array, a single node with the text "null" is shown
      // instead.
      otherDirs.add(new DefaultMutableTreeNode("null"));
    }

    treeModel = new DefaultTreeModel(root);
    tree.setModel(treeModel);
  }

  /**
   * 设置缺省路径。
   */
  private void setDefaultDirectory()
  {
    DirectoryChooser chooser = new DirectoryChooser();
    // Cancelling leaves the library unchanged. Otherwise the chosen directory's absolute path
    // becomes the new root path.
    if (chooser.showDialog(parentPanel, "Set Default Directory")
        == JFileChooser.CANCEL_OPTION) {
      return;
    }

    File dir = chooser.getSelectedFile();
    String path = dir.getAbsolutePath();

    library.setRootPath(path);
    this.refreshTree();
    tree.repaint();
  }

  /**
   * 新增一个路径。
   */
  private void addDirectory() {
    DirectoryChooser chooser = new DirectoryChooser();
    // Cancelling adds nothing. Otherwise the chosen directory's absolute path is added as a group.
    if (chooser.showDialog(parentPanel, "Add Directory") == JFileChooser.CANCEL_OPTION) {
      return;
    }

    File dir = chooser.getSelectedFile();
    String path = dir.getAbsolutePath();
    library.addGroup(path);
    this.refreshTree();
    tree.repaint();
  }

  /**
   * 移除一个路径。
   */
  private void removeDirectory()
  {
    // 未选中任何节点时不做处理
    if(tree.getSelectionPath() == null) {
      return;
    }

    // Only DefaultMutableTreeNode selections are handled, because the casts and the getParent call
    // below rely on that type.
    if(tree.getSelectionPath().getLastPathComponent()
       instanceof DefaultMutableTreeNode == false) {
      return;
    }

    DefaultMutableTreeNode dirNode = (DefaultMutableTreeNode)
        tree.getSelectionPath().getLastPathComponent();
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)
        dirNode.getParent();
    // 根节点没有父节点，不能移除
    if (parent == null) {
      return;
    }
    // Children of the "Default Directory" branch are refused with a message, so the root path
    // cannot be removed here.
    if (parent.getUserObject().equals("Default Directory")) {
      JOptionPane.showMessageDialog(dialog, "The default directory cannot remove.");
      return;
    }

    // The group path to remove is the root directory's absolute path, a slash, and the selected
    // node's text, joined in that order.
    String path = library.getRootDir().getAbsolutePath() +
                  "/" + dirNode.getUserObject().toString();
    library.removeGroup(path);
    this.refreshTree();
    tree.repaint();
  }

  /**
   * 动作监听方法。
   * @param event 动作事件。
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource().equals(setDefaultButton)) {
      this.setDefaultDirectory();
    }
    else if(event.getSource().equals(addDirButton)) {
      this.addDirectory();
    }
    else if(event.getSource().equals(removeDirButton)) {
      this.removeDirectory();
    }
    else if(event.getSource().equals(closeButton)) {
      // Saves the library configuration into its root directory before the dialog is closed.
      StencilConfig.save(library, library.getRootDir());
      dialog.dispose();
    }
  }
}

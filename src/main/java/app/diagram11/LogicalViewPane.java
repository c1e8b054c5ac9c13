/*
 * Describes a dockable pane for a logical view tree, supplying the title, name, id, icon and dock
 * side, with getComponent placing the tree in a scroll pane filling the panel.
 */
package app.diagram11;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import app.altalix.IconLoader;
import ui.model.Pane;

final class LogicalViewPane implements Pane {
  /**
   * The logical view tree.
   */
  JTree tree = new JTree();

  /**
   * The panel holding the tree
   */
  JPanel panel = new JPanel();

  public JComponent getHeader() {
    return tree;
  }

  public ImageIcon getIcon() {
    // The icon is requested from IconLoader on each call rather than kept in a field.
    return IconLoader.loadIcon("icons/JALTATOR/toolbar/LogicalView.png");
  }

  public String getTitle() {
    return "Logical View";
  }

  public JComponent getComponent() {
    panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(tree));
    return panel;
  }

  public String getName() {
    return "Logical View";
  }

  public String getId() {
    return "LogicalView";
  }

  public char getDockSide() {
    return 'A';
  }
}

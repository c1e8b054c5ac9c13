/*
 * Dockable pane titled "Logical View" around a ModelExplorerTree. The tree is the header as it is;
 * getComponent adds it, inside a new scroll pane, to a border-laid-out panel and returns the
 * panel.
 */
package ui.panes;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import app.altalix.IconLoader;
import ui.model.Pane;

class LogicalViewPane implements Pane{
  JTree tree;
  JPanel panel;
  final PaneProvider factory;
  LogicalViewPane(PaneProvider factory) {
    this.factory = factory;
    tree = new app.evneren.ModelExplorerTree();
    panel = new JPanel();
  }
  public JComponent getHeader() {
    return tree;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/toolbar/LogicalView.png");
  }
  public String getTitle() {
    return "Logical View";
  }
  /**
   * The layout and the content are set here, so the panel stays empty until this is called.
   */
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

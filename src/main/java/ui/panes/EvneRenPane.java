/*
 * Dockable pane titled "Diagram Tree View" around an EvneRen tree that the constructor creates.
 * The bare tree is the header; getComponent wraps that same tree in a scroll pane within a
 * border-laid-out panel.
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

class EvneRenPane implements Pane{
  JTree tree;
  JPanel panel;
  final PaneProvider factory;
  EvneRenPane(PaneProvider factory) {
    this.factory = factory;
    // the diagram navigator's tree, which opens its popup menus (without the navigator's tool bar)
    tree = new app.diagram.tree.EvneRen(true, null);
    panel = new JPanel();
  }
  public JComponent getHeader() {
    return tree;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/toolbar/DiagramNavigator.png");
  }
  public String getTitle() {
    return "Diagram Tree View";
  }
  /**
   * The panel receives its layout and the scrolled tree only here, not in the constructor, so it
   * is empty until this is called.
   */
  public JComponent getComponent() {
    panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(tree));
    return panel;
  }
  public String getName() {
    return "Diagram Tree View";
  }
  public String getId() {
    return "EvneRenView";
  }
  public char getDockSide() {
    return 'I';
  }
}

/*
 * Describes a dockable pane holding an empty diagram tree, giving the host its title, name, id,
 * icon and dock side; getComponent wraps the tree in a scroll pane inside the panel.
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

final class EvneRenPane implements Pane {
  /**
   * This diagram tree.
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
    return IconLoader.loadIcon("icons/JALTATOR/toolbar/DiagramNavigator.png");
  }

  public String getTitle() {
    return "Diagram Tree View";
  }

  public JComponent getComponent() {
    // The layout is set here, not at construction, so it only takes effect once the component is
    // requested.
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

/*
 * Dockable pane that shows the class browser tree. PaneProvider creates it; the bare tree serves
 * as the header, while getComponent wraps the same tree in a scroll pane inside a border-laid-out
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

class ClassRepositoryPane implements Pane {
  JTree tree;
  JPanel panel;
  final PaneProvider factory;

  ClassRepositoryPane(PaneProvider factory) {
    this.factory = factory;
    // the class repository's tree, which lists the classes of the project it is given
    tree = new app.browser3.ClassBrowser();
    panel = new JPanel();
  }

  public JComponent getHeader() {
    return tree;
  }

  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/toolbar/ClassBrowser.png");
  }

  public String getTitle() {
    return "Class Repository";
  }

  /**
   * The panel stays empty until this runs, because the layout and the scroll pane are added here
   * rather than in the constructor.
   */
  public JComponent getComponent() {
    panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(tree));
    return panel;
  }

  public String getName() {
    return "Class Repository";
  }

  public String getId() {
    return "ClassRepository";
  }

  public char getDockSide() {
    return 'L';
  }
}

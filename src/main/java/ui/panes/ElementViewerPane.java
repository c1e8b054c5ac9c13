/*
 * Dockable pane that wraps an ExplorerView, which the code stores as a JPanel and returns as the
 * pane's component. Its table, reached through the explorer's inner panel, is exposed as the
 * header, so the header and the component share one view.
 */
package ui.panes;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import app.altalix.IconLoader;
import app.dependents.ExplorerView;
import ui.model.Pane;

class ElementViewerPane implements Pane{
  JTable table;
  JPanel panel;
  final PaneProvider factory;
  ElementViewerPane(PaneProvider factory) {
    this.factory = factory;
    // The explorer is built first because the table is taken from it, and no extra layout is
    // added, unlike in the tree and text panes.
    ExplorerView explorer = new ExplorerView();
    table = explorer.getPanel().getTable();
    panel = explorer;
  }
  public JComponent getHeader() {
    return table;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png");
  }
  public String getTitle() {
    return "Element Viewer";
  }
  /**
   * The explorer of open specification views, whose table is the header.
   */
  public JComponent getComponent() {
    return panel;
  }
  public String getName() {
    return "Element Viewer";
  }
  public String getId() {
    return "ElementViewer";
  }
  public char getDockSide() {
    return 'E';
  }
}

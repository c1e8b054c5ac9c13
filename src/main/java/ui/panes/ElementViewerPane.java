package ui.panes;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.altalix.IconLoader;
import ui.model.Pane;

class ElementViewerPane implements Pane{
  JTable table;
  JPanel panel;
  final PaneProvider factory;
  ElementViewerPane(PaneProvider factory) {
    this.factory = factory;
    table = new JTable(); 
    panel = new JPanel();
  }
  /**
   * The header is the table itself, which getComponent also wraps.
   */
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
   * Adds a new scroll pane on each call, so repeated calls stack copies in the panel.
   */
  public JComponent getComponent() {
    panel.setLayout(new BorderLayout());
    panel.add(new JScrollPane(table));
    return panel;
  }
  public String getName() {
    return "Element Viewer";
  }
  public String getId() {
    return "ElementViewer";
  }
  /**
   * Dock letter 'E'; the other panes each use a different letter.
   */
  public char getDockSide() {
    return 'E';
  }
}

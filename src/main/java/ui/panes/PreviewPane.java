/*
 * Dockable pane titled "Preview" that holds one empty JPanel, used both as the header and as the
 * component, so both getters return the same object.
 */
package ui.panes;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.altalix.IconLoader;
import ui.model.Pane;

class PreviewPane implements Pane{
  JPanel panel;
  final PaneProvider factory;
  PreviewPane(PaneProvider factory) {
    this.factory = factory;
    // No layout is set and nothing is added, so the panel is returned as it was created.
    panel = new JPanel();
  }
  public JComponent getHeader() {
    return panel;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/toolbar/DiagramOverview.png");
  }
  public String getTitle() {
    return "Preview";
  }
  public JComponent getComponent() {
    return panel;
  }
  public String getName() {
    return "Preview";
  }
  public String getId() {
    return "Preview";
  }
  public char getDockSide() {
    return 'V';
  }
}

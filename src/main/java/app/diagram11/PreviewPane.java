/*
 * Describes a dockable preview pane whose header and component are one empty panel, alongside its
 * title, name, id, icon and dock side.
 */
package app.diagram11;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.altalix.IconLoader;
import ui.model.Pane;

final class PreviewPane implements Pane {
  /**
   * The panel shown by this pane
   */
  JPanel panel = new JPanel();

  public JComponent getHeader() {
    return panel;
  }

  public ImageIcon getIcon() {
    return IconLoader.loadIcon("icons/toolbar/DiagramOverview.png");
  }

  public String getTitle() {
    return "Preview";
  }

  public JComponent getComponent() {
    // Unlike the tree panes, no layout or child is added; the header's panel is returned.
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

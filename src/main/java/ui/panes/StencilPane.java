/*
 * Dockable pane titled "Stencil Pane", backed by a single empty JPanel that serves as both the
 * header and the component.
 */
package ui.panes;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.altalix.IconLoader;
import ui.model.Pane;

class StencilPane implements Pane{
  JPanel panel;
  final PaneProvider factory;
  StencilPane(PaneProvider factory) {
    this.factory = factory;
    // Unlike in the tree and text panes, no layout or scroll pane is added, and getComponent hands
    // back this panel unchanged.
    panel = new JPanel();
  }
  public JComponent getHeader() {
    return panel;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/toolbar/Stencil.png");
  }
  public String getTitle() {
    return "Stencil Pane";
  }
  public JComponent getComponent() {
    return panel;
  }
  public String getName() {
    return "Stencil Pane";
  }
  public String getId() {
    return "StencilPane";
  }
  public char getDockSide() {
    return 'S';
  }
}

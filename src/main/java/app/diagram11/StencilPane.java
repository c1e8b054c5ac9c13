/*
 * Describes a dockable stencil pane that shows one empty panel as both header and component, with
 * fixed title, name, id, icon and dock side.
 */
package app.diagram11;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.altalix.IconLoader;
import ui.model.Pane;

final class StencilPane implements Pane {
  /**
   * The panel shown by this pane
   */
  JPanel panel = new JPanel();

  public JComponent getHeader() {
    return panel;
  }

  public ImageIcon getIcon() {
    // Each call asks IconLoader for the icon again.
    return IconLoader.loadIcon("icons/JALTATOR/toolbar/Stencil.png");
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

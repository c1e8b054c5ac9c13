/*
 * Dockable property pane that wraps a PropertyPanel from the property editor. The panel is the
 * component and its own table is the header, so both views refer to one editor.
 */
package ui.panes;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;

import app.altalix.IconLoader;
import app.propertyeditor.PropertyPanel;
import ui.model.Pane;

class PropertyPane2 implements Pane{
  JTable table;
  PropertyPanel panel;
  final PaneProvider factory;
  PropertyPane2(PaneProvider factory) {
    this.factory = factory;
    panel = new PropertyPanel();
    // The table is read from the panel, so the panel must be built first.
    table = panel.getTable();
  }
  public JComponent getHeader() {
    return table;
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/toolbar/Property.png");
  }
  public String getTitle() {
    return "Property";
  }
  /**
   * The property panel, which shows the properties of the selection it is told of.
   */
  public JComponent getComponent() {
    return panel;
  }
  public String getName() {
    return "Property";
  }
  public String getId() {
    return "Property";
  }
  public char getDockSide() {
    return 'P';
  }
}

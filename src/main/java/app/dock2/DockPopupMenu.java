/*
 * Builds, once in the constructor, a context menu from the dock's current state. It has a minimize
 * item if the dock is a MinimizableDock showing its min button, Auto-hide and Resizable check
 * boxes, and a Dock On submenu with Left and Right items. Each item's listener reads the dock
 * field to apply the change. Selections are captured only at construction, so a menu built earlier
 * shows stale state.
 */
package app.dock2;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

public class DockPopupMenu
extends JPopupMenu {
  Dockable dock;

  public DockPopupMenu(Dockable dock) {
    this.dock = dock;
    populate();
  }

  private void populate() {
    if (dock instanceof MinimizableDock && ((MinimizableDock) dock).isShowMinButton()) {
      JMenuItem miniMenu = new JMenuItem("Mininize");
      miniMenu.addActionListener(new MinimizeActionListener(this));
      add(miniMenu);
    }

    JCheckBoxMenuItem autoHideMenu = new JCheckBoxMenuItem("Auto-hide");
    autoHideMenu.addActionListener(new AutoHideActionListener(this));
    add(autoHideMenu);
    // setSelected fires no ActionEvent, so initializing the check box after adding the listener
    // doesn't write back to the dock.
    autoHideMenu.setSelected(dock.isAutoHide());

    JCheckBoxMenuItem resizableMenu = new JCheckBoxMenuItem("Resizable");
    resizableMenu.addActionListener(new ResizableActionListener(this));
    add(resizableMenu);
    resizableMenu.setSelected(dock.isResizable2());

    JMenu dockOnMenu = new JMenu("Dock On");
    add(dockOnMenu);

    JRadioButtonMenuItem leftMenu = new JRadioButtonMenuItem("Left");
    leftMenu.addActionListener(new DockLeftActionListener(this));
    dockOnMenu.add(leftMenu);
    JRadioButtonMenuItem rightMenu = new JRadioButtonMenuItem("Right");
    rightMenu.addActionListener(new DockRightActionListener(this));
    dockOnMenu.add(rightMenu);
    // Top or bottom docks leave both radio items unselected.
    if (dock.getDockOn() == DockController.RIGHT) {
      rightMenu.setSelected(true);
    }
    else if (dock.getDockOn() == DockController.LEFT) {
      leftMenu.setSelected(true);
    }
  }
}

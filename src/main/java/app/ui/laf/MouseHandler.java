/*
 * Routes right-button presses on toolbar components toward a ToolbarPanel's popup menu. A lazily
 * created shared instance holds one lazily created PressListener, which installListener attaches
 * and which calls dispatchPopup with the pressed component. dispatchPopup climbs from labels,
 * toggle buttons and themed components to their parents, or from a CategoryPane into its scroll
 * viewport, until a ToolbarPanel's refreshed menu and the event are handed to a task queued on the
 * event thread.
 */
package app.ui.laf;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.dock.CategoryPane;
import app.dock.ToolbarButtonGroup;
import app.dock.ToolbarPanel;

/**
 * Installs a shared mouse listener that forwards right clicks on toolbar
 * components to the component that shows the popup menu.
 */
public class MouseHandler {
  private static MouseHandler instance;

  public static void setInstance(final MouseHandler instance) {
    MouseHandler.instance = instance;
  }

  public static MouseHandler getInstance() {
    if (instance == null) {
      setInstance(new MouseHandler());
    }
    return instance;
  }

  private MouseListener listener;

  protected void setListener(final MouseListener listener) {
    this.listener = listener;
  }

  protected MouseListener getListener() {
    if (listener == null) {
      setListener(new PressListener(this));
    }
    return listener;
  }

  protected void dispatchPopup(final MouseEvent event, final Component target) {
    // This step runs at every level of the climb, so a group or submenu passed on the way gets its
    // task queued before the climb continues.
    if (target instanceof ToolbarButtonGroup) {
      final ToolbarButtonGroup buttonGroup = (ToolbarButtonGroup) target;
      SwingUtilities.invokeLater(new RepaintTask(this, buttonGroup));
    } else if (target instanceof PopupSubmenu) {
      final PopupSubmenu popupSubmenu = (PopupSubmenu) target;
      SwingUtilities.invokeLater(new TimerStopTask(this, popupSubmenu));
    }

    // The climb stops at a null parent or at any component no check matches, and then no popup
    // task is queued.
    if (target instanceof CategoryPane) {
      dispatchPopup(event, ((CategoryPane) target).getScrollPane().getViewport());
    } else if (target instanceof ToolbarPanel) {
      final JPopupMenu popupMenu = ((ToolbarPanel) target).refreshPopupMenu();
      SwingUtilities.invokeLater(new PopupShowTask(this, popupMenu, event));
    } else if (target instanceof BaseLabel) {
      dispatchPopup(event, target.getParent());
    } else if (target instanceof SmartToggleButton) {
      dispatchPopup(event, target.getParent());
    } else if (target instanceof ThemedComponent) {
      dispatchPopup(event, target.getParent());
    }
  }

  public void installListener(final Component component) {
    final MouseListener listener = getListener();
    // Removing first keeps a single registration when the same component is installed more than
    // once.
    component.removeMouseListener(listener);
    component.addMouseListener(listener);
  }
}

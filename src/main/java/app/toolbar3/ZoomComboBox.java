/*
 * Editable zoom selector for the active diagram. Its enabled state is computed in isEnabled from
 * the view's isBusy, which also syncs the shown text to the view's zoom; the refreshing flag keeps
 * that sync from being handled as a user choice. fireItemStateChanged applies a newly selected
 * item: the three named items call endEdit, commitEdit or rollbackEdit, and a percentage sets the
 * zoom level.
 */
package app.toolbar3;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.math.BigDecimal;

import javax.swing.JComboBox;

import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.EnablementManager;
import app.menu3.ProjectSession;
import app.view.DiagramView;
import app.view.SdeApplication;
import diagram.component.DiagramTopComponent;

public class ZoomComboBox extends JComboBox implements Refreshable {
  /**
   * True only while isEnabled is updating the selection, so fireItemStateChanged ignores those
   * events.
   */
  private boolean refreshing = false;

  private static final String PAGE_ITEM = "Page";
  private static final String WIDTH_ITEM = "Width";
  private static final String HEIGHT_ITEM = "Height";

  public ZoomComboBox() {
    super(new Object[] {
          "200%", "150%", "100%", "75%", "50%", "25%", PAGE_ITEM, WIDTH_ITEM,
          HEIGHT_ITEM});
    setName("VPSDE Zoom");
    setEditable(true);
    setSelectedItem("100%");
    setMaximumSize(new Dimension(75, 25));
    setPreferredSize(new Dimension(75, 25));
    EnablementManager.getInstance().add(this);
  }
  /**
   * 由EnablementManager在状态切换时调用
   */
  public void refresh() {
    // Pushes the state computed by the overridden isEnabled into the component.
    setEnabled(isEnabled());
  }

  @Override
  public boolean isEnabled() {
    DiagramView dView = null;
    refreshing = true;
    if (ProjectSession.getInstance().isOpening() && EditorManager.getInstance().hasComponent()) {
      SdeApplication.getInstance()
          .getUmlController();
      DiagramTopComponent view = EditorManager.getInstance().getComponent();
      if (view != null) {
    	  dView = DiagramOpener.activateDiagram(view);
        if (dView!= null && dView.isBusy()) {
          // A zoom of 0.75 becomes 75 through movePointRight(2) and shows as "75%"; intValue drops
          // any fraction.
          setSelectedItem(BigDecimal.valueOf(dView.getZoomLevel()).movePointRight(2).intValue() + "%");
        }
      }
    }
    else{
    	dView = null;
    }
    refreshing = false;

    return (dView != null) && dView.isBusy();
  }

  @Override
  protected void fireItemStateChanged(ItemEvent itemEvent) {
    // Listeners are notified before the refreshing and SELECTED checks, so they also see
    // refresh-driven changes.
    super.fireItemStateChanged(itemEvent);
    //如应响应折帧引发的此方法,应返回
    if (refreshing || itemEvent.getStateChange() != ItemEvent.SELECTED) {
      // don't fire in refreshing
      return;
    }

    if (ProjectSession.getInstance().isOpening() && EditorManager.getInstance().hasComponent()) {
      SdeApplication.getInstance()
          .getUmlController();
      DiagramTopComponent view = EditorManager.getInstance().getComponent();
      if (view != null) {
        DiagramView dView = DiagramOpener.activateDiagram(view);
        String strItem = getSelectedItem().toString();
        if (strItem.equals(PAGE_ITEM))
          dView.endEdit();
        else if (strItem.equals(WIDTH_ITEM))
          dView.commitEdit();
        else if (strItem.equals(HEIGHT_ITEM))
          dView.rollbackEdit();
        else {

          if (strItem.endsWith("%")) {
            strItem = strItem.substring(0, strItem.length() - 1);
          }

          double z = -1;
          try {
            // For "150%" the sign is stripped and 150 / 100.0 gives 1.5; text that isn't an
            // integer, such as "1.5" or "abc", leaves z at -1.
            z = Integer.parseInt(strItem) / 100.0;
          }
          catch (Exception ex) {
          }

          // Zero, negative or unparsable input restores the text to the view's current zoom
          // instead of being applied.
          if (z <= 0) {
            setSelectedItem(BigDecimal.valueOf(dView.getZoomLevel()).movePointRight(2).intValue() + "%");
          }
          else {
            dView.setZoomLevel(Integer.parseInt(strItem) / 100.0);
          }
        }
      }
    }
  }
}

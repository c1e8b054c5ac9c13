/*
 * Recomputes a command button's visibility on each property change, using ActionRouter's
 * permission check for the key, its view-only flag, or both, as the two flags choose. It then
 * queues the band from the BandHolder in UserStoryRibbonMenus.readOnlyBands, which
 * PendingBandFlusher flushes later.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.actions.ActionRouter;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

final class VisibilityListener implements PropertyChangeListener {
  final boolean usePermission;

  final boolean useMode;

  final AbstractCommandButton button;

  final String key;

  final BandHolder source;

  VisibilityListener(boolean usePermission, boolean useMode, AbstractCommandButton button, String key, BandHolder source) {
    this.usePermission = usePermission;
    this.useMode = useMode;
    this.button = button;
    this.key = key;
    this.source = source;
  }

  public void propertyChange(PropertyChangeEvent e) {
    // Both flags: visible only when permitted and not view-only. When usePermission is false,
    // useMode is ignored and only the view-only check applies.
    if (usePermission && useMode) {
      button.setVisible(ActionRouter.getInstance().hasPermission(key) && !ActionRouter.getInstance().isViewOnly());
    } else if (usePermission) {
      button.setVisible(ActionRouter.getInstance().hasPermission(key));
    } else {
      button.setVisible(!ActionRouter.getInstance().isViewOnly());
    }
    JRibbonBand band = source.getBand();
    // A holder without a band yet queues nothing.
    if (band != null) {
      UserStoryRibbonMenus.readOnlyBands.add(band);
    }
  }
}

/*
 * On any property change, flushes each band queued in UserStoryRibbonMenus.readOnlyBands, then
 * empties the queue.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

final class PendingBandFlusher implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    for (Iterator iter = UserStoryRibbonMenus.readOnlyBands.iterator(); iter.hasNext();) {
      JRibbonBand band = (JRibbonBand) iter.next();
      RibbonBuilder.flushBand(band);
    }
    // Cleared only after the loop, so iteration is not disturbed; VisibilityListener refills it.
    UserStoryRibbonMenus.readOnlyBands.clear();
  }
}

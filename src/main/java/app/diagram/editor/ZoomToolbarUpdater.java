/*
 * Singleton property listener that refreshes four zoom actions of the action contributor when one
 * specific property name arrives; any other property is ignored.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ZoomToolbarUpdater implements PropertyChangeListener {
   private static ZoomToolbarUpdater instance;

   public static ZoomToolbarUpdater getInstance() {
      if(instance == null)
         instance = new ZoomToolbarUpdater();
      return instance;
   }
   
   private ZoomToolbarUpdater() {
   }
   
   public void propertyChange(PropertyChangeEvent event) {
      // Calling equals on the literal makes a null property name simply fail the test. Each action
      // is updated with a null argument.
      if("hDmItVwChd".equals(event.getPropertyName())) {
         app.codesync3.ActionContributor actions = VPSDEECPlugin.getDefault().getActionContributor();
         actions.findAction("zoomIn").update(null);
         actions.findAction("zoomOut").update(null);
         actions.findAction("zoom100").update(null);
         actions.findAction("zoomMore").update(null);
      }
   }
}

/*
 * Extends the activity import with a region orientation: the inherited step reads the state-model
 * fields first, then the orientation integer is read onto the same widget.
 */
package app.diagram.settings2;

import app.shapes.ContainerNode;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public class RegionSettings extends ActivitySettings {
   @Override
   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      super.importSettings(modelWidget, widgetNode, context, diaBuilder);

      // The widget must also be a ContainerNode; by the time a mismatched cast throws here, the
      // super call has already changed it.
      ContainerNode regionModel = (ContainerNode) modelWidget;
      regionModel.setRegionOrientation(XmiUtil.readInt(widgetNode, "regionOrientation",regionModel.getRegionOrientation()));
   }
}

/*
 * Reads the showAttributeType flag from a widget's XML node onto an attribute node model during
 * import; export and resolve do nothing.
 */
package app.diagram.settings2;

import app.diagram.serial.WriteCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app2.nodes.AttributeNodeModel;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public class AttributeSettings implements WriteCodec {
   public void exportSettings(DiagramElement widget,  XmlElement node, ExportContext context) {
   }

   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      // The cast goes through Object, so it compiles whatever the relation between the two types;
      // a widget that is not an AttributeNodeModel fails here at run time.
      AttributeNodeModel attModel = (AttributeNodeModel) (Object) modelWidget;
      attModel.setShowAttributeType(XmiUtil.readBoolean(widgetNode, "showAttributeType",attModel.isShowAttributeType()));
   }

   public void resolveSettings(DiagramElement widget, DiagramContext context, XmlElement node) {
   }
}

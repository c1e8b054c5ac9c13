/*
 * Imports a single integer type code from a widget's XML node onto a typed node model, using the
 * model's current type as the default; export and resolve are empty.
 */
package app.diagram.settings2;

import app.diagram.serial.WriteCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app2.nodes.TypedNodeModel;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public class TypeSettings implements WriteCodec {
   public void exportSettings(DiagramElement widget, XmlElement node, ExportContext context) {
   }

   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      // Casting through Object lets this compile for any widget class; a widget that is not a
      // TypedNodeModel throws here.
      TypedNodeModel typeModel = (TypedNodeModel) (Object) modelWidget;
      typeModel.setType(XmiUtil.readInt(widgetNode, "type",typeModel.getType()));
   }

   public void resolveSettings(DiagramElement widget, DiagramContext context, XmlElement node) {
   }
}

/*
 * Copies three display settings from a widget's XML node onto a state model during import: the
 * useNameTab integer and the two internal-display flags, each read through XmiUtil with the
 * model's current value passed as the default. Export and resolve are empty, so only
 * importSettings changes the widget.
 */
package app.diagram.settings2;

import app.diagram.serial.WriteCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app2.nodes.StateModel;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public abstract class ActivitySettings implements WriteCodec {
   public void exportSettings(DiagramElement widget, XmlElement node, ExportContext context) {
   }

   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      // A widget that is not a StateModel throws ClassCastException here, before any setting is
      // read.
      StateModel actModel = (StateModel) modelWidget;
      actModel.setUseNameTab(XmiUtil.readInt(widgetNode, "useNameTab",actModel.getUseNameTab()));
      actModel.setShowInternalActivities(XmiUtil.readBoolean(widgetNode, "showInternalActivities",actModel.isShowInternalActivities()));
      actModel.setShowInternalTransitions(XmiUtil.readBoolean(widgetNode, "showInternalTransitions",actModel.isShowInternalTransitions()));
   }

   public void resolveSettings(DiagramElement widget, DiagramContext context, XmlElement node) {
   }
}

/*
 * Imports the showDirection flag of an association connector from its widget XML node, passing the
 * connector's current flag as the default; export and resolve are empty.
 */
package app.diagram.settings2;

import app.diagram.serial.WriteCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app.connector.AssociationConnectionFigure;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public class DirectionSettings implements WriteCodec {
   public void exportSettings(DiagramElement widget, XmlElement node, ExportContext context) {
   }

   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      // Only association connection figures are accepted; any other widget type fails this cast.
      AssociationConnectionFigure assocModel = (AssociationConnectionFigure) modelWidget;
      assocModel.setShowDirection(XmiUtil.readBoolean(widgetNode,"showDirection",assocModel.isShowDirection()));
   }

   public void resolveSettings(DiagramElement widget, DiagramContext context, XmlElement node) {
   }
}

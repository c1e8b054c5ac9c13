/*
 * Imports the layout of an interface-style subsystem shape from its widget XML node: four
 * visibility flags for the specification and realization parts, two integer sizes and a
 * fit-to-operations flag. Each value is read through XmiUtil with the shape's current value as the
 * default, so every getter is called before its setter. Export and resolve are empty.
 */
package app.diagram.settings2;

import app.diagram.serial.WriteCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app.shape.SubsystemModel;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public class InterfaceSettings implements WriteCodec {
   public void exportSettings(DiagramElement widget,  XmlElement node, ExportContext context) {
   }

   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      // A widget of another type throws ClassCastException here, before any value is changed.
      SubsystemModel interfaceModel = (SubsystemModel) modelWidget;
      interfaceModel.setSpecificationElementVisible(XmiUtil.readBoolean(widgetNode, "specificationElementVisible",interfaceModel.isSpecificationElementVisible()));
      interfaceModel.setSpecificationCaptionVisible(XmiUtil.readBoolean(widgetNode, "specificationCaptionVisible",interfaceModel.isSpecificationCaptionVisible()));
      interfaceModel.setRealizationElementVisible(XmiUtil.readBoolean(widgetNode, "realizationElementVisible",interfaceModel.isRealizationElementVisible()));
      interfaceModel.setRealizationCaptionVisible(XmiUtil.readBoolean(widgetNode, "realizationCaptionVisible",interfaceModel.isRealizationCaptionVisible()));
      interfaceModel.setOperationAreaHeight(XmiUtil.readInt(widgetNode, "operationAreaHeight",interfaceModel.getOperationAreaHeight()));
      interfaceModel.setSpecificationElementWidth(XmiUtil.readInt(widgetNode, "specificationElementWidth",interfaceModel.getSpecificationElementWidth()));
      interfaceModel.setFitToOperations(XmiUtil.readBoolean(widgetNode, "fitToOperations",interfaceModel.isFitToOperations()));
   }

   public void resolveSettings(DiagramElement widget, DiagramContext context, XmlElement node) {
   }
}

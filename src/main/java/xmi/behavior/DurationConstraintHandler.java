/*
 * Imports a duration constraint as a "DurationConstraint" model element carrying its name.
 * resolveReferences then links its start and end time references by looking up the ids held in the
 * "startTime" and "endTime" attributes.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model.TimeConstraintTypes;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;

public class DurationConstraintHandler extends ModelElementImporter implements TimeConstraintTypes, ExtensionTags, UmlMetamodelNames {
   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      ModelElement3 durationConstraint = this.createModelElement(element, "DurationConstraint", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, durationConstraint, context);
      return durationConstraint;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      ModelElement3 durationConstraint = this.getCreated();
      XmlElement element = this.getHandle();
      ModelElement3 refModel;
      // Each end is handled on its own: a missing attribute, or an id that findModel cannot
      // resolve, leaves that property unset while the other end can still be linked.
      if (element.hasAttribute("startTime")) {
         refModel = context.findModel(element.attributeValue("startTime"));
         if (refModel != null) {
            durationConstraint.setModelPropertyAsMetaModelElement("startTime", refModel);
         }
      }

      if (element.hasAttribute("endTime")) {
         refModel = context.findModel(element.attributeValue("endTime"));
         if (refModel != null) {
            durationConstraint.setModelPropertyAsMetaModelElement("endTime", refModel);
         }
      }

   }
}

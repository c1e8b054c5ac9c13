/*
 * Imports a DBForeignKey. createCore creates it with its name and copies scalar settings from XML
 * attributes. resolveReferences links its from and to classifiers and its optional
 * relationshipEndModel and indexColumn elements by id. The element is cast to Relationship2 in the
 * second step, so the "DBForeignKey" type must produce one.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Classifier;
import app.model.Relationship2;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ForeignKeyHandler extends ModelElementImporter implements ElementCreator, XmiTagNames {

   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
      // no prepare
   }

   @Override
   protected ModelElement3 createCore (XmlElement  handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      ModelElement3 diaElement = createForHandle(handle, "DBForeignKey", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      // identifying and syncType are written on every call, whether or not the attribute exists.
      // The phrases and multiplicities are written only when present, and the multiplicities are
      // stored as string selections.
      diaElement.setModelPropertyAsBoolean("identifying",handle.getBoolean("identifying"));
      if(handle.hasAttribute("fromPhrase"))
         diaElement.setModelPropertyAsString("fromPhrase", handle.getString("fromPhrase"));
      if(handle.hasAttribute("toPhrase"))
         diaElement.setModelPropertyAsString("toPhrase", handle.getString("toPhrase"));
      diaElement.setModelPropertyAsInt("syncType",handle.getInt("syncType"));
      if(handle.hasAttribute("toMultiplicity"))
         diaElement.setModelPropertyAsStringSelection("toMultiplicity", handle.getString("toMultiplicity"));
      if(handle.hasAttribute("fromMultiplicity"))
         diaElement.setModelPropertyAsStringSelection("fromMultiplicity", handle.getString("fromMultiplicity"));
      
      return diaElement;
   }

   protected void resolveReferences(DiagramContext ctx) {
      XmlElement element = getHandle();
      ModelElement3 diaElement = getElement();
      Relationship2 relationship = (Relationship2) diaElement;
      // from and to are set only when the id is non-empty and resolves to a Classifier; another
      // kind of element, or no element, leaves that end unchanged.
      String ref = element.getValue("from");
      if(ref != null && ! "".equals(ref)) {
         ModelElement3 cls = ctx.findModel(ref);
         if (cls != null && cls instanceof Classifier) {
            relationship.setFrom((Classifier) cls);
         }
      }
      ref = element.getValue("to");
      if(ref != null && ! "".equals(ref)) {
         ModelElement3 cls = ctx.findModel(ref);
         if (cls != null && cls instanceof Classifier) {
            relationship.setTo((Classifier) cls);
         }
      }
      // These two links need the attribute to be present, a non-empty value and a match in the
      // context, but unlike from and to they accept any element kind.
      if(element.hasAttribute("relationshipEndModel")) {
         ref = element.getString("relationshipEndModel");
         if(ref != null && ! "".equals(ref)) {
            ModelElement3 cls = ctx.findModel(ref);
            if (cls != null )
               diaElement.setModelPropertyAsMetaModelElement("relationshipEndModel", cls);
         }
      }
      if(element.hasAttribute("indexColumn")) {
         ref = element.getString("indexColumn");
         if(ref != null && ! "".equals(ref)) {
            ModelElement3 cls = ctx.findModel(ref);
            if (cls != null )
               diaElement.setModelPropertyAsMetaModelElement("indexColumn", cls);
         }
      }
   }
}

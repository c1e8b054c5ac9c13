/*
 * Imports a DBForeignKeyConstraint with its name, then links its foreignKey and refColumn
 * properties to the model elements whose ids appear in XML attributes of the same names.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ForeignKeyConstraintHandler extends ModelElementImporter implements ElementCreator, XmiTagNames {

   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
      // no prepare
   }   

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      ModelElement3 diaElement = createForHandle(handle, "DBForeignKeyConstraint", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      return diaElement;
   }


   @Override
   protected void resolveReferences(DiagramContext ctx) {
      XmlElement handle  = getHandle();
      ModelElement3 element = getElement();
      linkReference(element, handle, "foreignKey", "foreignKey", ctx);
      linkReference(element, handle, "refColumn", "refColumn", ctx);
   }

   /**
    * Reads the id from xmlAttr and sets property featue to the element found. A missing attribute,
    * or an id the context cannot resolve, leaves the property untouched. Both calls pass the same
    * name for property and attribute, e.g. "refColumn" read from refColumn.
    */
   private void linkReference(ModelElement3 element, XmlElement handle, String featue, String xmlAttr, DiagramContext ctx) {
      String refId = handle.getAttribute(xmlAttr, null);
      if(refId != null ) {
         ModelElement3 value = ctx.findModel(refId);
         if(value != null ) element.setModelPropertyAsMetaModelElement(featue, value);
      }
   }
}

/*
 * Imports a database unique constraint as a "DBUniqueConstraint" model element with its name.
 * resolveReferences reads the "column" children of the first "columns" element and adds each
 * referenced model element to the constraint's "columns" collection.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;
import xmi.model.DbElementTypes;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;

public class UniqueConstraintHandler extends ModelElementImporter implements DbElementTypes, ExtensionTags {
   @Override
   protected void prepare(XmlElement p, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      ModelElement3 constraint = this.createModelElement(element, "DBUniqueConstraint", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, constraint, context);
      return constraint;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      XmlElement element = this.getHandle();
      ModelElement3 constraint = this.getCreated();
      XmlElement columnsElement = element.getChild("columns", 0);
      if (columnsElement != null) {
         Iterator itor = columnsElement.childrenNamed("column");
         // The collection is only fetched when at least one column child exists.
         if (itor != null && itor.hasNext()) {
            ModelElementCollection mec = constraint.getModelPropertyAsMetaModelElementCollection("columns");
            if (mec == null) {
               mec = new ModelElementList();
            }

            while(itor.hasNext()) {
               XmlElement columnName = (XmlElement)itor.next();
               // Each column points at its target through xmi.idref. Null or empty ids, and ids
               // findModel cannot resolve, are skipped, so three columns with one blank idref add
               // at most two elements.
               String id = columnName.attributeValue("xmi.idref");
               if (id != null && !"".equals(id)) {
                  ModelElement3 column = context.findModel(id);
                  if (column != null) {
                     mec.addMetaModelElement(column);
                  }
               }
            }
         }
      }

   }
}

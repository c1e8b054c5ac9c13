/*
 * Imports a database trigger as a "DBTrigger" model element, taking its name from the XMI element
 * and its schema and create statement from the extension block. Nothing is prepared beforehand and
 * no references are resolved afterwards.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;
import app.model.DBTrigger;
import xmi.model.DbElementTypes;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import importer.util.ImportUtils;

public class DbTriggerHandler extends ModelElementImporter implements DbElementTypes, ExtensionTags {
   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      DBTrigger trigger = (DBTrigger)this.createModelElement(element, "DBTrigger", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, trigger, context);
      XmlElement extension = ImportUtils.getExtension(element);
      if (extension != null) {
         // Both values are read from the "value" attribute of the first child with that name; a
         // missing child or attribute means the matching setter is not called, so the trigger
         // keeps whatever it had.
         XmlElement schema = extension.getChild("schema", 0);
         if (schema != null) {
            String schemaValue = schema.getAttribute("value", (String)null);
            if (schemaValue != null) {
               trigger.setSchema(schemaValue);
            }
         }

         XmlElement createStatement = extension.getChild("createStatement", 0);
         if (createStatement != null) {
            String createStatementValue = createStatement.getAttribute("value", (String)null);
            if (createStatementValue != null) {
               trigger.setCreateStatement(createStatementValue);
            }
         }
      }

      return trigger;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
   }
}

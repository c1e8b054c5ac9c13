/*
 * Imports a database trigger container by creating a "DBTriggerContainer" model element and
 * reading its name; there are no children, attributes or references to handle, so prepare and
 * resolveReferences do nothing.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;
import xmi.model.DBTriggerContainer;
import xmi.model.DbElementTypes;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;

public class DbTriggerContainerHandler extends ModelElementImporter implements DbElementTypes, ExtensionTags {
   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      // The cast expects createModelElement to return a DBTriggerContainer for this type name; the
      // peeked name is passed in before readName stores it.
      DBTriggerContainer triggerContainer = (DBTriggerContainer)this.createModelElement(element, "DBTriggerContainer", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, triggerContainer, context);
      return triggerContainer;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
   }
}

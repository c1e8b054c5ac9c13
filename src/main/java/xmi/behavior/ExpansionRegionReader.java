/*
 * Imports an expansion region with its expansion nodes and variables. prepare passes every child
 * of the expansionNodes and variables lists to resolveElement. createCore builds the
 * ExpansionRegion element, reads its flags, visibility and name, then passes the same children to
 * resolveOwnedElement: nodes with the region as owner, and variables with the region's variables
 * property instead of an owner. resolveReferences then gathers the variables by their xmi.id into
 * the region's composite variables collection.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import uml.metamodel.names.ExtensionTags;

public class ExpansionRegionReader extends ModelElementImporter
            implements CallBehaviorProvider, ExtensionTags {
   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
      XmiImporter importer = context.getRepository();
      XmlElement expList = handle.getChild("expansionNodes", 0);
      if (expList != null) {
         Iterator children = expList.childIterator();
         // Every child is taken whatever its tag; an empty list does nothing.
         if (children != null && children.hasNext()) {
            while (children.hasNext()) {
               XmlElement child = (XmlElement) children.next();
               importer.resolveElement(child, context);
            }
         }
      }
      XmlElement varList = handle.getChild("variables", 0);
      if (varList != null) {
         Iterator children = varList.childIterator();
         if (children != null && children.hasNext()) {
            while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               importer.resolveElement(test, context);
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, 
                           ModelProperty prop, DiagramContext context) {
      ModelElement3 element = createForHandle(handle,
                                            "ExpansionRegion",
                                            XmiPropertyReader.peekName(handle),
                                            context,
                                            parent,
                                            prop,
                                            this);
      // Reads mustIsolate into the region's mustIsolate property.
      XmiPropertyReader.readBooleanProperty(handle, 
                                            element,
                                            "mustIsolate", 
                                            "mustIsolate");
      // isLeaf is stored under the leaf property.
      XmiPropertyReader.readBooleanProperty(handle,
                                            element,
                                            "isLeaf",
                                            "leaf");
      XmiPropertyReader.readVisibility(handle, element);
      // The name is read after the element exists, while peekName supplied it at creation.
      XmiPropertyReader.readName(handle, element, context);
      XmiImporter importer = context.getRepository();
      XmlElement expList = handle.getChild("expansionNodes", 0);
      if (expList != null) {
         Iterator children = expList.childIterator();
         if (children != null && children.hasNext()) {
            while (children.hasNext()) {
               XmlElement child = (XmlElement) children.next();
               // Expansion nodes attach with the region as owner and no property.
               importer.resolveOwnedElement(child, element, null, context);
            }
         }
      }
      XmlElement varList = handle.getChild("variables", 0);
      if (varList != null) {
         Iterator children = varList.childIterator();
         if (children != null && children.hasNext()) {
            // Variables are attached through the region's variables property with a null owner,
            // unlike the expansion nodes above.
            ModelProperty prop2 = element.getModelPropertyByName("variables");
            while (children.hasNext()) {
               XmlElement child = (XmlElement) children.next();
               importer.resolveOwnedElement(child, null, prop2, context);
            }
         }
      }
      return element;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      ModelElement3 element = getElement();
      XmlElement handle = getHandle();
      // Re-reads the variables list from the handle to link each created variable into the
      // composite collection.
      XmlElement varList = handle.getChild("variables", 0);
      if (varList != null) {
         Iterator children = varList.childIterator();
         if (children != null && children.hasNext()) {
            ModelElementCollection vars =
                        element.getModelPropertyAsCompositeMetaModelElementCollection("variables");
            // An absent collection is replaced by a new list, and existing entries stay.
            if (vars == null) {
               vars = new ModelElementList();
            }
            while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               // Variables are found by their own xmi.id; children without an id, or whose id
               // finds no element, are skipped.
               String id = test.getAttributeValue("xmi.id");
               if (id != null) {
                  ModelElement3 child = context.findModel(id);
                  if (child != null) {
                     vars.addMetaModelElement(child);
                  }
               }
            }
            // Written back even when no variable resolved.
            element.setModelPropertyAsCompositeMetaModelElementCollection("variables", vars);
         }
      }
   }
}

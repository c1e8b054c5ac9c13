/*
 * Imports a database view as a generic "DBView" model element, storing its fields as named model
 * properties rather than through typed setters. prepare resolves each "childrens" child with the
 * repository; createCore creates the view, attaches those children as owned elements and copies
 * the type, sync and create-statement attributes. resolveReferences links the discriminator and
 * class model by id. Extension properties are imported and applied with a SchemaLookupHandler
 * passed along, whereas the table import calls attachSchemaLookup directly.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import app.taldetix.AbstractPropertyHandler;
import app.taldetix.SchemaLookupHandler;
import xmi.element.ModelElementImporter;
import xmi.model.DbElementTypes;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.property.PropertyExporter;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import importer.util.ImportUtils;

public class DbViewHandler extends ModelElementImporter implements DbElementTypes, ExtensionTags {
   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
      XmlElement opts = element.getChild("childrens", 0);
      if (opts != null) {
         Iterator childrens = opts.childIterator();
         if (childrens != null) {
            XmiImporter importer = context.getRepository();

            while(childrens.hasNext()) {
               importer.resolveElement((XmlElement)childrens.next(), context);
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      ModelElement3 dbView = this.createModelElement(element, "DBView", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, dbView, context);
      XmlElement opts = element.getChild("childrens", 0);
      Iterator childrens;
      XmiImporter importer;
      if (opts != null) {
         childrens = opts.childIterator();
         if (childrens != null) {
            importer = context.getRepository();

            while(childrens.hasNext()) {
               importer.resolveOwnedElement((XmlElement)childrens.next(), dbView, (ModelProperty)null, context);
            }
         }
      }

      // intAttribute is called without a default, unlike the table import's getIntAttribute, which
      // is given the current value as its fallback.
      dbView.setModelPropertyAsInt("type", element.intAttribute("type"));
      dbView.setModelPropertyAsInt("syncType", element.intAttribute("syncType"));
      dbView.setModelPropertyAsInt("cyleMexState", element.intAttribute("cyleMexState"));
      // A missing createStatement attribute passes null to the property.
      dbView.setModelPropertyAsString("createStatement", element.getAttribute("createStatement", (String)null));
      XmlElement element1 = ImportUtils.getExtension(element);
      if (element1 != null) {
         PropertyExporter.importProperties(element, element1, dbView, context, new AbstractPropertyHandler[]{new SchemaLookupHandler()});
      }

      return dbView;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      XmlElement element = this.getHandle();
      ModelElement3 dbView = this.getCreated();
      ModelElement3 model;
      if (element.hasAttribute("discriminator")) {
         model = context.findModel(element.attributeValue("discriminator"));
         // Unlike the table import, any element found for the id is accepted, with no Column or
         // PackageElement type check; an id that findModel cannot resolve leaves the property
         // unset.
         if (model != null) {
            dbView.setModelPropertyAsMetaModelElement("discriminator", model);
         }
      }

      if (element.hasAttribute("classModel")) {
         model = context.findModel(element.attributeValue("classModel"));
         if (model != null) {
            dbView.setModelPropertyAsMetaModelElement("classModel", model);
         }
      }

      // A new SchemaLookupHandler is built for this call, separate from the one passed in
      // createCore.
      XmlElement element1 = ImportUtils.getExtension(element);
      if (element1 != null) {
         PropertyExporter.applyProperties(element, element1, dbView, context, new AbstractPropertyHandler[]{new SchemaLookupHandler()});
      }

   }
}

/*
 * Imports a database table from XMI into a ClassElement of kind "DBTable". prepare walks the
 * "childrens" and "constraints" wrappers and passes each child to the repository's resolveElement.
 * createCore builds the table, attaches children as owned elements and constraints through the
 * table's "constraints" property and collection, then copies scalar attributes and extension
 * properties. resolveReferences reads the XML element and the created table back through getHandle
 * and getCreated, links the discriminator column, the class model package and the schema lookup by
 * id, and applies the extension properties.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import app.taldetix.SchemaLookupHandler;
import xmi.element.ModelElementImporter;
import app.model.ClassElement;
import app.model.Column;
import xmi.model.DbElementTypes;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.xmi.property.PropertyExporter;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import importer.util.ImportUtils;

public class DbTableHandler extends ModelElementImporter implements DbElementTypes, ExtensionTags {
   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
      // Only the first "childrens" wrapper is read; a missing wrapper or a null iterator skips
      // this pass without error.
      XmlElement opts = element.getChild("childrens", 0);
      Iterator childrens;
      XmiImporter importer;
      if (opts != null) {
         childrens = opts.childIterator();
         if (childrens != null) {
            importer = context.getRepository();

            while(childrens.hasNext()) {
               importer.resolveElement((XmlElement)childrens.next(), context);
            }
         }
      }

      // Constraint children get the same resolveElement pass as the "childrens" children.
      opts = element.getChild("constraints", 0);
      if (opts != null) {
         childrens = opts.childIterator();
         if (childrens != null) {
            importer = context.getRepository();

            while(childrens.hasNext()) {
               importer.resolveElement((XmlElement)childrens.next(), context);
            }
         }
      }

   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      // The name is peeked so createModelElement receives it, then readName reads it into the
      // created table; the cast expects a ClassElement back for "DBTable".
      ClassElement dbTable = (ClassElement)this.createModelElement(element, "DBTable", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, dbTable, context);
      XmlElement opts = element.getChild("childrens", 0);
      Iterator childrens;
      XmiImporter importer;
      if (opts != null) {
         childrens = opts.childIterator();
         if (childrens != null) {
            importer = context.getRepository();

            while(childrens.hasNext()) {
               // Children are resolved with the table as owner and no property, unlike constraints
               // below, which get no owner and a property instead.
               importer.resolveOwnedElement((XmlElement)childrens.next(), dbTable, (ModelProperty)null, context);
            }
         }
      }

      opts = element.getChild("constraints", 0);
      if (opts != null) {
         childrens = opts.childIterator();
         // The hasNext check means the "constraints" property is only looked up when the wrapper
         // actually has children.
         if (childrens != null && childrens.hasNext()) {
            importer = context.getRepository();
            ModelProperty prop_constraints = dbTable.getModelPropertyByName("constraints");

            while(childrens.hasNext()) {
               // Each constraint is resolved against the constraints property, and its model
               // element is then added to the collection returned by getConstraints(true).
               ModelElement3 prop_ideprop = importer.resolveOwnedElement((XmlElement)childrens.next(), (ModelElement3)null, prop_constraints, context).getModelElement();
               ModelElementCollection ideprop = dbTable.getConstraints(true);
               ideprop.addMetaModelElement(prop_ideprop);
            }
         }
      }

      // Missing int attributes keep the table's current value because the getter is passed as the
      // default; an element without "syncType" leaves getSyncType() as it was. The two string
      // attributes below fall back to null instead.
      dbTable.setType(element.getIntAttribute("type", dbTable.getType()));
      dbTable.setSyncType(element.getIntAttribute("syncType", dbTable.getSyncType()));
      dbTable.setCyleMexState(element.getIntAttribute("cyleMexState", dbTable.getCyleMexState()));
      dbTable.setPrimaryKeyConstraintName(element.getAttribute("primaryKeyConstraintName", (String)null));
      dbTable.setDdlClauses(element.getAttribute("ddlClauses", (String)null));
      // Extension properties are imported here and applied later with applyProperties in
      // resolveReferences.
      XmlElement prop_ideprop1 = ImportUtils.getExtension(element);
      if (prop_ideprop1 != null) {
         PropertyExporter.importProperties(element, prop_ideprop1, dbTable, context);
      }

      return dbTable;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      XmlElement element = this.getHandle();
      ClassElement dbTable = (ClassElement)this.getCreated();
      ModelElement3 model;
      if (element.hasAttribute("discriminator")) {
         model = context.findModel(element.attributeValue("discriminator"));
         // The discriminator is set only when the id resolves to a Column, and the class model
         // only when it resolves to a PackageElement; an unknown id or another type leaves the
         // field untouched.
         if (model != null && model instanceof Column) {
            dbTable.setDiscriminator((Column)model);
         }
      }

      if (element.hasAttribute("classModel")) {
         model = context.findModel(element.attributeValue("classModel"));
         if (model != null && model instanceof PackageElement) {
            dbTable.setClassModel((PackageElement)model);
         }
      }

      // When the table has no "schema" attribute, null is passed to attachSchemaLookup together
      // with the "schemaLookup" property name.
      SchemaLookupHandler.attachSchemaLookup(element.getAttribute("schema", (String)null), dbTable, "schemaLookup");
      XmlElement element1 = ImportUtils.getExtension(element);
      if (element1 != null) {
         PropertyExporter.applyProperties(element, element1, dbTable, context);
      }

   }
}

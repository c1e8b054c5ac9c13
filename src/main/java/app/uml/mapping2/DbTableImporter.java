/*
 * Imports a database table together with its columns and constraints. prepare first hands every
 * child of the childrens and constraints tags to the importer's resolveElement. createCore then
 * creates the DBTable, builds the columns as owned elements and attaches each created constraint
 * to the table's constraints list. It also copies scalar table settings and imports extension
 * properties. resolveReferences links the discriminator column, the class model and the schema
 * lookup, then applies extension properties.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.model.ClassElement;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.taldetix.SchemaLookupHandler;
import app.xmi.property.PropertyExporter;
import app.xmi.importer.XmiImporter;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

/**
 * Importer: DBTable (Table in DB).
 */
public class DbTableImporter extends AbstractElementMapper
implements ModelImportable, XmiTagNames {
	/**
	 * The same childrens and constraints children are passed to resolveElement here and to
	 * resolveOwnedElement in createCore, so prepare must run before createCore.
	 */
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Parse selected elements from this childrens element.
		XmlElement childrens = e.getChild("childrens", 0);
		if (childrens != null) {
			Iterator<XmlElement> children = childrens.childIterator();
			if (children != null) {
				XmiImporter m = context.getRepository();
				while (children.hasNext()) {
					m.resolveElement(children.next(), context);
				}
			}
		}

		// Parse selected elements from this constraints element.
		XmlElement constraints = e.getChild("constraints", 0);
		if (constraints != null) {
			Iterator<XmlElement> cons = constraints.childIterator();
			if (cons != null) {
				XmiImporter m = context.getRepository();
				while (cons.hasNext()) {
					m.resolveElement(cons.next(), context);
				}
			}
		}
	}

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
            ModelProperty parentProperty, DiagramContext context) {
        // The created element is cast to ClassElement, so DBTable must map to that type.
        ClassElement dt = (ClassElement)createElement(element, "DBTable",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, dt, context);

		// Columns of table.
		XmlElement columns = element.getChild("childrens", 0);
		// Each child of childrens is resolved as an owned element of the table with no owning
		// property given.
		if (columns != null) {
			Iterator<XmlElement> col = columns.childIterator();
			if (col != null) {
				XmiImporter m = context.getRepository();
				while (col.hasNext()) {
					m.resolveOwnedElement(col.next(), dt, null, context);
				}
			}
		}

		// <DBConstraint> within Constraints
		XmlElement constraints = element.getChild("constraints", 0);
		if (constraints != null) {
			Iterator<XmlElement> cons = constraints.childIterator();
			if (cons != null && cons.hasNext()) {
				// Constraints are created with a null parent and the table's constraints property.
				// The element each builder returns is then added to the list explicitly. A null
				// builder or a null element is skipped.
				ModelProperty mp = dt.getModelPropertyByName("constraints");
				XmiImporter m = context.getRepository();
				while (cons.hasNext()) {
					ElementBuilder b = m.resolveOwnedElement(cons.next(), (ModelElement3)null, mp, context);
					if (b != null) {
						ModelElement3 e2 = b.getElement();
						if (e2 != null) {
							dt.getConstraints(true).addMetaModelElement(e2);
						}
					}
				}
			}
		}

		// properties of the table.
		dt.setType(element.getIntAttribute("type", dt.getType()));
		dt.setSyncType(element.getIntAttribute("syncType", dt.getSyncType()));
		dt.setCyleMexState(element.getIntAttribute("cyleMexState", dt.getCyleMexState()));
		// A missing primaryKeyConstraintName or ddlClauses attribute sets the value to null.
		dt.setPrimaryKeyConstraintName(element.getAttribute("primaryKeyConstraintName", (String)null));
		dt.setDdlClauses(element.getAttribute("ddlClauses", (String)null));

		// Additional element behavior defined under extension elements.
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			PropertyExporter.importProperties(element, ext,
					dt, context);
		}
        return dt;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement e = getXmlElement();
        ClassElement dt = (ClassElement)getModelElement();
		// The discriminator is set only when its id resolves to a Column. The classModel only when
		// its id resolves to a PackageElement.
		if (e.hasAttribute("discriminator")) {
			ModelElement3 classDiscriminator = context.findModel(e.readAttribute("discriminator"));
			if (classDiscriminator != null && classDiscriminator instanceof Column) {
				dt.setDiscriminator((Column)classDiscriminator);
			}
		}

		if (e.hasAttribute("classModel")) {
			ModelElement3 classModel = context.findModel(e.readAttribute("classModel"));
			if (classModel != null && classModel instanceof PackageElement) {
				dt.setClassModel((PackageElement)classModel);
			}
		}

		// The schema attribute, possibly null, is handed to the schema lookup handler together
		// with the table and the schemaLookup property name.
		String tableSchema = e.getAttribute("schema", (String)null);
		SchemaLookupHandler.attachSchemaLookup(tableSchema, dt, "schemaLookup");

		// Additional element behavior defined under extension elements.
		XmlElement ext = XmiUtil.getExtension(e);
		if (ext != null) {
			PropertyExporter.applyProperties(e, ext,
					dt, context);
		}
    }
}

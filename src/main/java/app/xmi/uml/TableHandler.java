/*
 * Imports a DBTable in three steps. prepare runs the repository's resolveElement over the children
 * of the "childrens" and "constraints" blocks. createCore creates the table, attaches the
 * "childrens" entries as owned elements, adds each built constraint to the table's constraint
 * list, copies numeric and text settings, and imports extension properties. resolveReferences
 * links the discriminator column, the class model and the schema lookup, then applies the
 * extension properties. The element is cast to ClassElement in both createCore and
 * resolveReferences.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.taldetix.SchemaLookupHandler;
import app.xmi.importer.XmiImporter;
import app.xmi.property.PropertyExporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Column;
import app.model.ClassElement;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class TableHandler extends ModelElementImporter implements ElementCreator, XmiTagNames {

	@SuppressWarnings("unchecked")
	protected void prepare(XmlElement element, DiagramContext context) {
		// Both blocks are passed to resolveElement here without a parent; createCore walks the
		// same blocks again to attach their entries to the table.
		XmlElement childrens = element.getChild("childrens", 0);
		if(childrens != null ) {
			Iterator children = childrens.childElements();
			if(children != null ) {
				final XmiImporter repository = context.getRepository();
				while (children.hasNext()) {
					XmlElement next = (XmlElement) children.next();
					repository.resolveElement(next, context);
				}
			}
		}
		XmlElement constraints = element.getChild("constraints", 0);
		if(constraints != null ) {
			Iterator children = constraints.childElements();
			if(children != null ) {
				final XmiImporter repository = context.getRepository();
				while (children.hasNext()) {
					XmlElement next = (XmlElement) children.next();
					repository.resolveElement(next, context);
				}
			}
		}
	}

	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
		ClassElement diaElement = (ClassElement) createForHandle(handle, "DBTable", UseCaseXmiReader.readName(handle), context, parent, feature, this);
		UseCaseXmiReader.importName(handle, diaElement, context);

		XmlElement childrens = handle.getChild("childrens", 0);
		if(childrens != null ) {
			Iterator children = childrens.childElements();
			if(children != null ) {
				final XmiImporter repository = context.getRepository();
				while (children.hasNext()) {
					XmlElement next = (XmlElement) children.next();
					repository.resolveOwnedElement(next, diaElement, null, context);
				}
			}
		}

		XmlElement constraints = handle.getChild("constraints", 0);
		if(constraints != null ) {
			Iterator children = constraints.childElements();
			// Constraints are resolved with no parent but with the table's "constraints" property
			// as feature, and are then added explicitly through getConstraints(true). A child the
			// repository cannot build, or whose builder holds no element, is dropped.
			if(children != null && children.hasNext() ) {
				ModelProperty constraintsProperty = diaElement.getModelPropertyByName("constraints");
				final XmiImporter repository = context.getRepository();
				while (children.hasNext()) {
					XmlElement next = (XmlElement) children.next();
					ElementBuilder elementBuilder = repository.resolveOwnedElement(next, null, constraintsProperty, context);
					if(elementBuilder != null && elementBuilder.getElement() != null) {
						diaElement.getConstraints(true).addMetaModelElement(elementBuilder.getElement());
					}
				}
			}
		}

		// Each missing numeric attribute keeps the table's current value.
		diaElement.setType(handle.getIntOrDefault("type", diaElement.getType()));
		diaElement.setSyncType(handle.getIntOrDefault("syncType", diaElement.getSyncType())); 
		diaElement.setCyleMexState(handle.getIntOrDefault("cyleMexState", diaElement.getCyleMexState())); 
		// Unlike the numeric settings, these two are set even when the attribute is absent, so a
		// missing primaryKeyConstraintName or ddlClauses passes null to the setter instead of
		// keeping the current value.
		diaElement.setPrimaryKeyConstraintName(handle.getAttribute("primaryKeyConstraintName", null));
		diaElement.setDdlClauses(handle.getAttribute("ddlClauses", null));

      XmlElement features = TypeReferenceHelper.getExtension(handle);
		if(features != null ) {
			PropertyExporter.importProperties(handle, features, diaElement, context);
		}

		return diaElement;
	}

	protected void resolveReferences(DiagramContext ctx) {

		XmlElement handle = getHandle();
		ClassElement diaElement = (ClassElement) getElement();

		// discriminator is set only when the id resolves to a Column, and classModel only when it
		// resolves to a PackageElement; matches of any other kind are ignored.
		if (handle.hasAttribute("discriminator")) {
			ModelElement3 entity = ctx.findModel(handle.getValue("discriminator"));
			if (entity != null && entity instanceof Column) {
				diaElement.setDiscriminator((Column) entity);
			}
		}
		if (handle.hasAttribute("classModel")) {
			ModelElement3 entity = ctx.findModel(handle.getValue("classModel"));
			if (entity != null && entity instanceof PackageElement) {
				diaElement.setClassModel((PackageElement) entity);
			}
		}
		// The schema attribute is passed even when it is absent, as null, together with the
		// property name "schemaLookup".
		SchemaLookupHandler.attachSchemaLookup(handle.getAttribute("schema", null), diaElement, "schemaLookup");
	
		XmlElement features = TypeReferenceHelper.getExtension(handle);
		if (features != null) {
			PropertyExporter.applyProperties(handle, features, diaElement, ctx);
		}
	}
}

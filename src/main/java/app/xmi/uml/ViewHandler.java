/*
 * Imports a DBView much as a table is imported, but stores its settings as generic model
 * properties. prepare resolves each "childrens" entry. createCore creates the view, attaches those
 * entries as owned elements, writes type, syncType, cyleMexState and createStatement, and imports
 * extension properties with a SchemaLookupHandler. resolveReferences links discriminator and
 * classModel and applies the extension properties with a new SchemaLookupHandler.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.property.PropertyExporter;
import app.xmi.usecase.UseCaseXmiReader;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.taldetix.AbstractPropertyHandler;
import app.taldetix.SchemaLookupHandler;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ViewHandler extends ModelElementImporter implements ElementCreator, XmiTagNames {

	protected void prepare(XmlElement element, DiagramContext context) {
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
	}

	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      ModelElement3 diaElement = createForHandle(handle, "DBView", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      
		// The variable features first holds the "childrens" block and is later reused for the
		// extension element.
		XmlElement features = handle.getChild("childrens", 0);
		if(features != null ) {
			Iterator children = features.childElements();
			if(children != null ) {
				final XmiImporter repository = context.getRepository();
				while (children.hasNext()) {
					XmlElement next = (XmlElement) children.next();
					repository.resolveOwnedElement(next, diaElement, null, context);
				}
			}
		}
		// The three numbers are always written from getInt, unlike TableHandler, which keeps the
		// current values when an attribute is absent; createStatement is written even when
		// missing, as null.
		diaElement.setModelPropertyAsInt("type",handle.getInt("type"));
		diaElement.setModelPropertyAsInt("syncType",handle.getInt("syncType"));
		diaElement.setModelPropertyAsInt("cyleMexState",handle.getInt("cyleMexState"));
      diaElement.setModelPropertyAsString("createStatement",handle.getAttribute("createStatement", null));

		features = TypeReferenceHelper.getExtension(handle);
		if(features != null ) {
			// A SchemaLookupHandler is passed as an extra property handler for the extension's
			// properties; resolveReferences passes a new one of its own.
			PropertyExporter.importProperties(handle, features, diaElement, context, new AbstractPropertyHandler[] {
			   new SchemaLookupHandler()
			});
		}

		return diaElement;
	}

   protected void resolveReferences(DiagramContext ctx) {

		XmlElement handle = getHandle();
		ModelElement3 diaElement = getElement();

		// Both links accept any resolved element kind, and they leave the property unset when the
		// attribute is absent or the id is unknown.
		if (handle.hasAttribute("discriminator")) {
			ModelElement3 entity = ctx.findModel(handle.getValue("discriminator"));
			if (entity != null) {
				diaElement.setModelPropertyAsMetaModelElement("discriminator", entity);
			}
		}
		if (handle.hasAttribute("classModel")) {
			ModelElement3 entity = ctx.findModel(handle.getValue("classModel"));
			if (entity != null) {
				diaElement.setModelPropertyAsMetaModelElement("classModel", entity);
			}
		}
	
		XmlElement features = TypeReferenceHelper.getExtension(handle);
		if (features != null) {
			PropertyExporter.applyProperties(handle, features, diaElement, ctx, new AbstractPropertyHandler[] {
			   new SchemaLookupHandler()
			});
		}
	}
}

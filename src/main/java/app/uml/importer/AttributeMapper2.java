/*
 * Imports one attribute node as an AssociationEnd3 owned by a package element. Any
 * "_implicitClass" child is handed to the import context twice: in onPrepare under this importer's
 * name with position 0, and in onLoad with the current item. onLoad resolves the element, copies
 * name, visibility, scope, multiplicity and ordering from the node, and stores it as the meta
 * element. onPostLoad then sets the attribute's type from that stored element, taking
 * "_implicitClass" first and "_otherClass" as the fallback.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.TypedName;

public class AttributeMapper2 extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		DataNode implicitClass = node.getChild("_implicitClass");

		if (implicitClass != null) {
			importer.importNode(implicitClass, new TypedName(getName(), 0));
		}
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		if (!(item.owner instanceof PackageElement) && item.source instanceof PackageElement) {
			// use the source element as owner when the owner is not a package element
			item = new ImportItem(item.name, item.kind, item.source);
		}

		// Any other owner leaves the meta element unset, so onPostLoad skips this attribute
		// entirely.
		if (item.owner instanceof PackageElement) {
			AssociationEnd3 attribute = (AssociationEnd3) importer.resolveModelElement(
				node.getId(), "Attribute", item);

			attribute.setName(node.getName());

			attribute.setVisibility(ModelDiagramImporter.readVisibility(
				node, attribute.getVisibility(), "_protection"));

			attribute.setScope(ModelDiagramImporter.readScope(
				node, attribute.getScope()));

			attribute.setMultiplicity(ModelDiagramImporter.readMultiplicity(
				node, attribute.getMultiplicity()));

			ModelDiagramImporter.applyIsOrdered(attribute, node, importer);

			DataNode implicitClass = node.getChild("_implicitClass");

			if (implicitClass != null) {
				importer.importTypedNode(implicitClass, item);
			}

			setMetaElement(attribute);
		}
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		if (getMetaElement() != null) {
			AssociationEnd3 attribute = (AssociationEnd3) getMetaElement();

			DataNode implicitClass = getModel().getChild("_implicitClass");

			if (implicitClass == null) {
				implicitClass = getModel().getChild("_otherClass");
			}

			if (implicitClass != null) {
				ModelElement3 type = importer.findModelElementByNode(implicitClass, getName());

				// A resolved model element wins; otherwise only the referenced node's name is kept
				// as a textual type, and a nameless reference leaves the type untouched.
				if (type != null) {
					attribute.setType(type);
				} else if (implicitClass.getName() != null) {
					attribute.setTypeName(implicitClass.getName());
				}
			}
		}
	}

}

/*
 * Imports a parameter node. onLoad resolves the element and copies name, direction, ordering and
 * default value. onPostLoad then sets the stored parameter's type from the node's type references.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.model.ParameterDirection;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class ParameterMapper extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		// empty
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		Parameter2 parameter = (Parameter2) importer.resolveModelElement(
			node.getId(), "Parameter", item);

		parameter.setName(node.getName());

		String direction = node.getAttribute("_argumentDirection");

		// An absent or unrecognized direction leaves the parameter's current direction unchanged.
		if ("In".equals(direction)) {
			parameter.setDirection(ParameterDirection.IN);
		} else if ("Out".equals(direction)) {
			parameter.setDirection(ParameterDirection.OUT);
		} else if ("InOut".equals(direction)) {
			parameter.setDirection(ParameterDirection.INOUT);
		}

		ModelDiagramImporter.applyIsOrdered(parameter, node, importer);

		parameter.setDefaultValue(node.getAttribute("_defaultValue"));

		setMetaElement(parameter);
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		Parameter2 parameter = (Parameter2) getMetaElement();

		DataNode typeOf = getModel().getChild("_typeOf");

		// A "_typeOf" reference sets a resolved type or, failing that, the referenced name.
		// Without that reference, the "_declaration" text of "myTypeOf" becomes the type name, and
		// when that is also absent the type is left as it was.
		if (typeOf != null) {
			ModelElement3 type = importer.findModelElementByNode(typeOf, getName());

			if (type != null) {
				parameter.setType(type);
			} else if (typeOf.getName() != null) {
				parameter.setTypeName(typeOf.getName());
			}
		} else {
			DataNode myTypeOf = getModel().getChild("myTypeOf");

			if (myTypeOf != null) {
				String declaration = myTypeOf.getAttribute("_declaration");

				if (declaration != null) {
					parameter.setTypeName(declaration);
				}
			}
		}
	}

}

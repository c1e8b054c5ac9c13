/*
 * Imports an operation node and its argument children as an Operation. onPrepare registers each
 * "Args" child with the context under this importer's name and its position. onLoad resolves the
 * operation, sets name, visibility, scope, ordering and abstractness, and imports each argument
 * against the operation at the same position. onPostLoad uses the stored operation to set its
 * return type and to name unnamed receptions.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.model.Operation;
import app.model.PackageElement;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.TypedName;

public class OperationMapper extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		DataNode[] args = node.getChildren("Args");

		// A missing "Args" list counts as zero arguments.
		int length = args == null ? 0 : args.length;

		for (int i = 0; i < length; i++) {
			importer.importNode(args[i], new TypedName(getName(), i));
		}
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		Operation operation = (Operation) importer.resolveModelElement(
			node.getId(), "Operation", item);

		// Unnamed constructors and destructors take the owner's name, so owner "Motor" yields
		// "Motor" and "~Motor"; any other unnamed node keeps the operation's current name.
		if (node.getName() == null && "IConstructor".equals(node.getType())
				&& item.owner instanceof PackageElement) {

			operation.setName(item.owner.getName());
		} else if (node.getName() == null && "IDestructor".equals(node.getType())
				&& item.owner instanceof PackageElement) {

			operation.setName("~" + item.owner.getName());
		} else if (node.getName() != null) {
			operation.setName(node.getName());
		}

		operation.setVisibility(ModelDiagramImporter.readVisibility(
			node, operation.getVisibility(), "_protection"));

		operation.setScope(ModelDiagramImporter.readScope(
			node, operation.getScope()));

		ModelDiagramImporter.applyIsOrdered(operation, node, importer);
		ModelDiagramImporter.applyAbstract(operation, node);

		DataNode[] args = node.getChildren("Args");

		int length = args == null ? 0 : args.length;

		for (int i = 0; i < length; i++) {
			importer.importTypedNode(args[i],
				new ImportItem(item.name, i, operation));
		}

		setMetaElement(operation);
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		Operation operation = (Operation) getMetaElement();

		DataNode model = getModel();

		DataNode returnTypeNode = model.getChild("_returnType");

		if (returnTypeNode != null) {
			ModelElement3 returnType = importer.findModelElementByNode(
				returnTypeNode, getName());

			// A resolved element wins; otherwise the return type is kept only as the referenced
			// node's name.
			if (returnType != null) {
				operation.setReturnType(returnType);
			} else if (returnTypeNode.getName() != null) {
				operation.setReturnTypeName(returnTypeNode.getName());
			}
		}

		// An unnamed reception takes the name of the event it refers to, when that event resolves.
		if ("IReception".equals(model.getType()) && model.getName() == null) {
			ModelElement3 event = importer.findModelElementByNode(
				model.getChild("_event"), getName());

			if (event != null) {
				operation.setName(event.getName());
			}
		}
	}

}

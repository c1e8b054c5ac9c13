/*
 * Imports a node element. onPrepare hands its component instances and relations to the import
 * context. onLoad resolves a "Node" element, names it, loads its component instances and package
 * contents under it, and stores it as the meta element.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.NodeElement;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class NodeMapper extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		ModelDiagramImporter.visitComponentInstances(
			node, getName(), importer);

		ModelDiagramImporter.visitRelations(node, getName(), importer);
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		NodeElement element = (NodeElement) importer.resolveModelElement(
			node.getId(), "Node", item);

		element.setName(node.getName());

		ModelDiagramImporter.loadComponentInstances(node, element, item.name, importer);
		ModelDiagramImporter.loadPackageContents(node, element, item.name, importer);

		setMetaElement(element);
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		// empty
	}

}

/*
 * Imports a package node. For the default subsystem it creates no element but still loads the
 * node's contents. For any other package, onPostLoad afterwards adds each declared subsystem found
 * in the model as a child.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class PackageMapper extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		ModelDiagramImporter.visitPackageContents(node, getName(), importer);
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		ModelElement3 element;

		// The default subsystem gets no element of its own: its contents load with a null owner,
		// and the null meta element makes onPostLoad skip it.
		if (node.getId().equals(importer.getDefaultSubsystemName())) {
			element = null;
		} else {
			element = importer.resolveModelElement(node.getId(), "Package", item);
			element.setName(node.getName());
		}

		ModelDiagramImporter.loadPackageContents(node, element, item.name, importer);

		setMetaElement(element);
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		ModelElement3 element = getMetaElement();

		if (element != null) {
			DataNode[] children = getModel().getChildren("Declaratives");

			int length = children == null ? 0 : children.length;

			for (int i = 0; i < length; i++) {
				DataNode child = children[i];

				// Only "ISubsystem" declaratives are looked up, by id and file name; unresolved
				// ones are skipped.
				if ("ISubsystem".equals(child.getType())) {
					ModelElement3 subsystem = importer.findModelElement(
						child.getId(), child.getAttribute("fileName"), getName());

					if (subsystem != null) {
						element.addChild(subsystem);
					}
				}
			}
		}
	}

}

/*
 * Maps a data node to a port, but only when the import item's owner is a PackageElement; otherwise
 * onLoad sets no meta element. The port takes its name, visibility, multiplicity, ordering and
 * behavioral flag from the node, and then its package contents are visited.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.DependencyKind;
import app.model.PackageElement;
import app.model.RealizingClassifier;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class PortMapper extends ModelImporter {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
        ModelDiagramImporter.visitRelations(node, this.getName(), importer);
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        if (item.owner instanceof PackageElement) {
            RealizingClassifier port = (RealizingClassifier) importer.resolveModelElement(node.getId(), "Port", item);

            port.setName(node.getName());

            // Visibility
            port.setVisibility(ModelDiagramImporter.readVisibility(node, DependencyKind.PROTECTED, "_protection"));

            // Multiplicity
            port.setMultiplicity(ModelDiagramImporter.readMultiplicity(node, port.getMultiplicityName()));

            // Ordered
            ModelDiagramImporter.applyIsOrdered(port, node, importer);

            // Behavioral
            port.setBehavioral(node.getBooleanAttribute("_behavioral", false));

            // Stored before the package contents are visited.
            this.setMetaElement(port);
        
            ModelDiagramImporter.visitPackageContents(node, port, this.getName(), importer);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer) {

    }
}

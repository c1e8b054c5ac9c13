/*
 * Maps a data node to an actor element. onPrepare walks the node's class contents and relations
 * under this importer's name. onLoad resolves the actor by node id, names it, visits its class and
 * package contents into it, and records it as the meta element.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ActorNode2;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class ActorMapper extends ModelImporter {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
        ModelDiagramImporter.visitClassContents(node, this.getName(), importer);
        ModelDiagramImporter.visitRelations(node, this.getName(), importer);  
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        ActorNode2 actor = (ActorNode2) importer.resolveModelElement(node.getId(), "Actor", item);

        actor.setName(node.getName());

        ModelDiagramImporter.visitClassContents(node, actor, item.name, importer);
        ModelDiagramImporter.visitPackageContents(node, actor, item.name, importer);

        this.setMetaElement(actor);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
    }
}

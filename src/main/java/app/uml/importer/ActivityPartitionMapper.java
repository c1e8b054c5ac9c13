/*
 * Maps a source data node to an ActivityPartition element. onLoad resolves the element by the node
 * id, copies the node name onto it, and records it as this importer's meta element; the prepare
 * and post-load hooks do nothing.
 */
package app.uml.importer;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.model.ActivityPartition;
import app.model.CallBehaviorProvider;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class ActivityPartitionMapper extends ModelImporter implements CallBehaviorProvider {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        ActivityPartition partition = (ActivityPartition) importer.resolveModelElement(node.getId(), "ActivityPartition", item);

        partition.setName(node.getName());

        this.setMetaElement(partition);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
    }
}

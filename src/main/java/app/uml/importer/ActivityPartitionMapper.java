package app.uml.importer;

import app.xml.DataNode;
import app.importer.ModelImporter;
import app.model.ActivityPartition;
import app.model.CallBehaviorProvider;
import app.rhapsody.task.ImportItem;
import app.task.ImportTask;

/**
 * Maps an activity partition to an ActivityPartition element carrying only its name.
 */
public class ActivityPartitionMapper extends ModelImporter implements CallBehaviorProvider {

    @Override
    protected void onPrepare(DataNode node, ImportTask importer) {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportTask importer) {
        ActivityPartition partition = (ActivityPartition) importer.resolveModelElement(node.getId(), "ActivityPartition", item);

        partition.setName(node.getName());

        this.setMetaElement(partition);
    }

    @Override
    protected void onPostLoad(ImportTask importer) {
    }
}

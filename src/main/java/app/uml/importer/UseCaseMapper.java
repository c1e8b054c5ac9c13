/*
 * Maps a use-case data node to a UseCase3. onPrepare visits its relations, and onLoad resolves the
 * use case by node id, names it, visits its package contents into it, and records it as the meta
 * element.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.UseCase3;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class UseCaseMapper extends ModelImporter {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
        ModelDiagramImporter.visitRelations(node, this.getName(), importer);
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        UseCase3 usecase = (UseCase3) importer.resolveModelElement(node.getId(), "UseCase", item);

        usecase.setName(node.getName());

        ModelDiagramImporter.visitPackageContents(node, usecase, item.name, importer);
        this.setMetaElement(usecase);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {

    }
}

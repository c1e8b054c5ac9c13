/*
 * Imports a composite structure diagram. onPrepare registers the node's graphic chart under this
 * importer's name. onLoad resolves the diagram under "CompositeStructureDiagram", copies the
 * node's name and applies the same "ObjectModelGe" fill key that class diagrams use. It then
 * visits the graphic chart and records the diagram with setOwner.
 */
package app.diagram.creator;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Diagram2;

public class CompositeStructureDiagramCreator extends ModelImporter
{
  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
    ModelDiagramImporter.visitGraphicChart( model, getName(), parent );
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    Diagram2 diagram = parent.resolveNamespace( model.getId(),
                                                "CompositeStructureDiagram",
                                                 importInfo );
    // The name is taken directly from the node, with no fallback when it is absent.
    diagram.setName( model.getName() );
    ModelDiagramImporter.applyFillColor( model, "ObjectModelGe", diagram, this, parent  );

    ModelDiagramImporter.visitGraphicChart( model,
                                             diagram,
                                             importInfo.name,
                                             parent );
    setOwner( diagram );
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}

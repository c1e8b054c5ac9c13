/*
 * Imports a use case diagram. onPrepare passes the node's graphic chart to ModelDiagramImporter
 * under this importer's name. onLoad resolves the diagram under "UseCaseDiagram", copies the
 * node's name, applies the "UseCaseGe" fill color, visits the graphic chart and records the
 * diagram with setOwner; onPostLoad is empty.
 */
package app.diagram.creator;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Diagram2;

public class UseCaseDiagramCreator extends ModelImporter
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
                                                "UseCaseDiagram",
                                                 importInfo );
    // The name is copied unchanged, with no fallback when the node has none.
    diagram.setName( model.getName() );
    ModelDiagramImporter.applyFillColor( model, "UseCaseGe", diagram, this, parent  );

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

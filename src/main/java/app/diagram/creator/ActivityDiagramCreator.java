/*
 * Builds an activity diagram from a model data node in two passes. onPrepare hands the node's
 * state-chart and graphic-chart content to ModelDiagramImporter under this importer's name. onLoad
 * then resolves the diagram, names it, applies its fill color and visits both charts again against
 * that diagram. Finally it registers the diagram as this importer's owner and, when there is one,
 * as a sub-diagram of the item's owner; onPostLoad does nothing.
 */
package app.diagram.creator;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Diagram2;

public class ActivityDiagramCreator extends ModelImporter
{
  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
    ModelDiagramImporter.visitStateChart( model, getName(), parent );
    ModelDiagramImporter.visitGraphicChart( model, getName(), parent );
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    Diagram2 diagram = parent.resolveNamespace( model.getId(),
                                                "ActivityDiagram",
                                                 importInfo );
    // The node's own name wins; the owner's name is the fallback, and with neither the diagram
    // keeps whatever name resolveNamespace gave it.
    if( model.getName() != null )
      diagram.setName( model.getName() );
    else if( importInfo.owner != null )
      diagram.setName( importInfo.owner.getName() );

    ModelDiagramImporter.applyFillColor( model, "Activity_diagram", diagram, this, parent  );

    // The state chart is visited before the graphic chart and also receives the item's owner,
    // which the graphic-chart visit does not.
    ModelDiagramImporter.visitStateChart( model,
                                           diagram,
                                           importInfo.owner,
                                           importInfo.name,
                                           parent );
    ModelDiagramImporter.visitGraphicChart( model,
                                             diagram,
                                             importInfo.name,
                                             parent );
    setOwner( diagram );
    // With a null owner the diagram is still set as this importer's owner but is added to no
    // parent diagram.
    if( importInfo.owner != null )
      importInfo.owner.addSubDiagram( diagram );
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}

/*
 * Builds a state diagram from a model node. onPrepare hands the node's state-chart and
 * graphic-chart content to ModelDiagramImporter under this importer's name. onLoad resolves the
 * diagram, names it, applies the "Statechart" fill color and visits the state chart and then the
 * graphic chart against it. It then sets the diagram as this importer's owner and, when the item
 * has an owner, as that owner's sub-diagram.
 */
package app.diagram.creator;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Diagram2;

public class StateDiagramCreator extends ModelImporter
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
                                                "StateDiagram",
                                                importInfo );
    // The node's name is preferred, then the owner's name; with neither, the name from
    // resolveNamespace is kept.
    if( model.getName() != null )
      diagram.setName( model.getName() );
    else if( importInfo.owner != null )
      diagram.setName( importInfo.owner.getName() );

    ModelDiagramImporter.applyFillColor(model,"Statechart",diagram,this,parent  );
    
    // The state-chart visit also receives the item's owner and runs before the graphic-chart
    // visit.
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
    // Without an owner the diagram is still set as this importer's owner but is attached to no
    // parent diagram.
    if( importInfo.owner != null )
      importInfo.owner.addSubDiagram( diagram );

  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}

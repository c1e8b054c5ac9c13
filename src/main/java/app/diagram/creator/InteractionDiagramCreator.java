/*
 * Imports an interaction diagram into a ComponentDescriptor. onPrepare registers the node's
 * collaboration and graphic chart. onLoad names the descriptor, applies the "SequenceDiagram" fill
 * color, visits the collaboration and then the graphic chart, and finally makes the descriptor
 * this importer's owner. The descriptor's flag is true for naming and coloring, false for the
 * collaboration visit and true again before setOwner.
 */
package app.diagram.creator;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import chart.track.Marker;
import app.diagram.ComponentDescriptor;

public class InteractionDiagramCreator extends ModelImporter implements Marker
{
  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
    ModelDiagramImporter.visitCollaboration( model, getName(), parent );
    ModelDiagramImporter.visitGraphicChart( model, getName(), parent );
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    // The cast expects resolveNamespace to return a ComponentDescriptor for "InteractionDiagram";
    // any other type throws ClassCastException.
    ComponentDescriptor diagram = (ComponentDescriptor)parent.resolveNamespace( model.getId(),
                                                                    "InteractionDiagram",
                                                                    importInfo );
    diagram.setFlag( true );
    diagram.setName( model.getName() );
    ModelDiagramImporter.applyFillColor( model, "SequenceDiagram", diagram, this, parent  );

    // The diagram argument is the value returned by setFlag(false), so the flag is cleared just
    // before the collaboration visit.
    ModelDiagramImporter.visitCollaboration( model,
                                              diagram.setFlag( false ),
                                              importInfo.name,
                                              parent );
    ModelDiagramImporter.visitGraphicChart( model, diagram, importInfo.name, parent );

    // Restores the flag cleared for the collaboration visit before the descriptor is handed to
    // setOwner.
    diagram.setFlag( true );
    setOwner( diagram );
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}

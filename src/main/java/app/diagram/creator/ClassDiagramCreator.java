/*
 * Imports a class diagram. onPrepare passes the node's graphic chart to ModelDiagramImporter under
 * this importer's name. onLoad resolves the diagram under the "ClassDiagram" meta id, copies the
 * node's name, applies the "ObjectModelGe" fill color, visits the graphic chart against the
 * diagram and records it with setOwner; onPostLoad does nothing.
 */
package app.diagram.creator;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.Diagram2;

public class ClassDiagramCreator extends ModelImporter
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
                                                "ClassDiagram",
                                                 importInfo );
    // The name is copied as is, with no owner-name fallback of the kind the state and activity
    // creators use.
    diagram.setName( model.getName() );
    ModelDiagramImporter.applyFillColor(model,"ObjectModelGe",diagram,this,parent  );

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

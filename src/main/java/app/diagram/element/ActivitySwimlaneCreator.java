/*
 * Creates an "ActivitySwimlane2" node marked as a partition, and attaches the repository's
 * swimlane meta element when the node has no model element yet. Partition creators append their
 * compartment ids to this node during linking. onFinish checks that list and, when it is empty,
 * detaches all children, reports an import error and deletes the swimlane's model element.
 */
package app.diagram.element;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.shapes.ModelRef;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.view.DiagramNode;

public class ActivitySwimlaneCreator extends ModelImporter
{
  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    // a swimlane is only created when no model object is found for it
    if( ModelDiagramImporter.resolveModelObject( model, this, parent ) == null )
    {
      ModelRef node = (ModelRef)parent.resolveElement( model.getId(),
                                                       "ActivitySwimlane2",
                                                       importInfo );
      // The partition flag is set before styling and bounds are applied.
      node.setPartition( true );
      // A node found again through resolveElement may already carry a model element; only a bare
      // node gets the repository's meta element.
      if( node.getModelElement() == null )
      {
        attach( node, parent.getRepository().findMetaElement( "ActivitySwimlane2" ), parent );
      }

      ModelDiagramImporter.applyStyleProperties( model, node, this, parent );
      ModelDiagramImporter.applyBounds( getModel(), "m_polygon", node, this, parent );

      setParent( node );
      setMetaElement( node.getModelElement() );
    }
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }

  @Override
  protected void onFinish( ImportContext parent )
  {
    // Base finishing runs first, and the partition check follows it.
    super.onFinish( parent );
    if( getParent() instanceof ModelRef )
    {
      ModelRef swimlane = (ModelRef)getParent();
      String[] ids = swimlane.getPartitionIds();
      // Null and zero-length partition lists are treated alike, and the swimlane is dismantled.
      if( (ids == null) || (ids.length == 0) )
      {
        // Children are removed by looping over the array fetched before the loop starts.
        DiagramNode[] children = swimlane.getChildren();
        int size = children == null ? 0 : children.length;
        for( int i = 0; i < size; i++ )
          swimlane.removeChild( children[i] );

        // The report is built from the swimlane's model element before delete(null) is called on
        // that same element.
        parent.reportMessage( new app.report.ImportError( swimlane.getModelElement(),
                                parent.getRepository(), 2,
                                " has no partition. It won't be imported into Diagramix", null ) );
        swimlane.getModelElement().delete( null );
      }
    }
  }
}

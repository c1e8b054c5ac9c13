/*
 * Imports an activity partition as a header node plus a separate compartment shape, which is
 * created only on the first load of a given element id. onLoad creates and styles the header and
 * keeps the compartment in a field; resolveParent returns that compartment for children.
 * onLinkToParent hangs both shapes under the ModelRef found through "m_pParent": it splits the
 * header's box into a 20-unit strip with the compartment below and appends both ids to the
 * ModelRef. It also adds the partition model element to a parent package.
 */
package app.diagram.element;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.model.PartitionElement;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ActivityPartitionCreator extends ModelImporter
{
  /**
   * Set only on the first load of this partition; while it is null, onLinkToParent skips the
   * compartment and id bookkeeping.
   */
  private CompartmentShape compartment;

  /**
   * Children are parented to the compartment, not to the header node; before onLoad creates the
   * compartment this returns null.
   */
  @Override
  public DiagramElement resolveParent( DiagramElement child )
  {
    return compartment;
  }

  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    ModelElement3 metaElement =
      ModelDiagramImporter.resolveModelObject( model, this, parent );
    if( metaElement != null )
    {
      String metaId = "ActivityPartitionHeader";
      if( metaId != null )
      {
        String elementId = parent.getOrCreateId( model.getId() );
        // Checked before resolveElement is called, so first is true only when no element exists
        // yet for this id.
        boolean first = importInfo.extra.lookupElement( elementId ) == null;
        NamedNode node = (NamedNode)parent.resolveElement( model.getId(), metaId, importInfo );
        attach( node , metaElement, parent );

        node.setAutoSize( false );

        if( first )
        {
          // The compartment's model id is the header node's id, which ties the two shapes
          // together.
          compartment = (CompartmentShape)importInfo.extra.createElement("ActivitySwimlane2Compartment");
          compartment.setModelId( node.getId() );
        }
        ModelDiagramImporter.applyStyleProperties( model, node, this, parent );
        ModelDiagramImporter.applyBounds( getModel(), "m_polygon", node, this, parent );
        setParent( node );
        // The meta element is taken back from the node after attach, so it is whatever attach left
        // on the node.
        setMetaElement( node.getModelElement() );
      }
    }
  }

  @Override
  protected void onLinkToParent( ImportContext parent )
  {
    // A null or non-node parent fails instanceof, so nothing is linked when onLoad created no
    // header.
    if( getParent() instanceof DiagramNode )
    {
      DiagramElement diagramElement =
        parent.findElement( getModel().getAttribute( "m_pParent" ),
                            getName(), getParent().getDiagram() );

      // If the m_pParent lookup yields no ModelRef, including null, the header is attached nowhere
      // here.
      if( diagramElement instanceof ModelRef )
      {
        diagramElement.addChild( (DiagramNode)getParent() );
        if( compartment != null )
        {
          ModelRef model = (ModelRef)diagramElement;
          // Appends the compartment id by copying into an array one longer; two existing ids
          // become three, with the compartment's id last.
          String[] ids = model.getPartitionIds();
          int size = ids == null ? 0 : ids.length;
          if( size == 0 )
          {
            ids = new String[1];
            ids[0] = compartment.getId();
            model.setPartitionIds( ids );
          }
          else
          {
            String[] newids = new String[size + 1];
            System.arraycopy( ids, 0, newids, 0, size );
            newids[size] = compartment.getId();
            model.setPartitionIds( newids );
          }

          diagramElement.addChild( compartment );
          // The compartment takes the header's box minus a 20-unit strip: a header at y=100 with
          // height 300 gives a compartment at y=120 with height 280, and the header is then cut to
          // height 20.
          compartment.setWidth( getParent().getWidth() );
          compartment.setX( getParent().getX() );
          compartment.setY( getParent().getY() + 20 );
          compartment.setHeight( getParent().getHeight() - 20 );

          getParent().setHeight( 20 );

          // The header's own id is appended to the related ids in the same grow-by-one way.
          ids = model.getRelatedIds();
          size = ids == null ? 0 : ids.length;
          if( size == 0 )
          {
            ids = new String[1];
            ids[0] = getParent().getId();
            model.setRelatedIds( ids );
          }
          else
          {
            String[] newids = new String[size + 1];
            System.arraycopy( ids, 0, newids, 0, size );
            newids[size] = getParent().getId();
            model.setRelatedIds( newids );
          }
        }

        // This is the model-side link: the partition element is added both as a child of the
        // package and to the package's container.
        if( diagramElement.getModelElement() instanceof ModelPackage &&
            getParent().getModelElement() instanceof PartitionElement )
        {

          PartitionElement child = (PartitionElement)getParent().getModelElement();
          ModelPackage parentMetaElement = (ModelPackage)diagramElement.getModelElement();
          parentMetaElement.addChild( child );
          parentMetaElement.getContainer().addElement( child );
        }
      }
    }
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}

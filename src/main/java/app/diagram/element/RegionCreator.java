/*
 * Creates a "State2" node, or a "SendSignalAction" node when the model object is a
 * SendSignalElement, and on linking places container nodes inside a region. onLinkToParent looks
 * for a diagram element of the model element's parent; unless that element is a LabelNode, it
 * creates a "Region", attaches it to the parent model element and fits it to the element named by
 * "m_pParent". It then adds the state under the region or label. onPostLoad moves an "And" state's
 * top up by 20 and adds 20 to its height, keeping its bottom edge in place.
 */
package app.diagram.element;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.SendSignalElement;
import app.shapes.ContainerNode;
import app.shapes.LabelNode;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class RegionCreator extends ModelImporter
{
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
      String metaId = null;
      // The node type is chosen from the resolved model object: SendSignalElement maps to
      // "SendSignalAction" and every other object maps to "State2".
      if( metaElement instanceof SendSignalElement )
        metaId = "SendSignalAction";
      else
        metaId = "State2";

      DiagramElement node = parent.resolveElement( model.getId(),
                                                   metaId,
                                                   importInfo );

      attach( node, metaElement, parent );
      ModelDiagramImporter.applyStyleProperties( model, node, this, parent );

      ModelDiagramImporter.applyBounds( getModel(), "m_polygon", node, this, parent );
      setParent( node );
    }
  }

  // for region
  @Override
  protected void onLinkToParent( ImportContext parent )
  {
    // Only container nodes whose model element has a ModelParent get region handling; all other
    // cases, including a null parent, use the base linking.
    if( getParent() instanceof ContainerNode )
    {
      ContainerNode child = (ContainerNode)getParent();
      ModelElement3 metaElement = child.getModelElement();
      if( ( metaElement != null ) && 
          ( (Object) metaElement.getParent() instanceof ModelParent ) )
      {
        ModelElement3 grandParent = (ModelElement3) (Object) metaElement.getParent();
        DiagramElement grandParentId =
          child.getDiagram().findElement( metaElement.getParent() );

        // An existing LabelNode for the parent is reused; any other result, including null, is
        // replaced by a newly created Region.
        if( !(grandParentId instanceof LabelNode) )
        {
          grandParentId = child.getDiagram().createElement( "Region" );
          attach( grandParentId, grandParent, parent );
          DiagramElement fromNode =
            parent.findElement( getModel().getAttribute( "m_pParent" ),
                                getName(), child.getDiagram() );
          // Without the m_pParent element the new region is neither placed in a node nor given
          // bounds, but the state is still added to it.
          if( fromNode != null )
          {
            fromNode.addChild( (DiagramNode)grandParentId );
            grandParentId.setBounds( fromNode.getX(), fromNode.getY(), fromNode.getWidth(), fromNode.getHeight() );
          }
        }
        grandParentId.addChild( child );
        // Returning here skips super.onLinkToParent for states that were placed under a region.
        return;
      }
    }
    super.onLinkToParent( parent );
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
    DiagramElement node = getParent();
    if( node == null )
      return;
        
    ModelImporter mapper =
      parent.findImporterById( getModel().getReference("m_pModelObject"), getName() );

    // adjust for And states
    if( mapper != null && "And".equals(mapper.getModel().getAttribute("_stateType")) )
    {
      node.setY( node.getY() - 20 );
      node.setHeight( node.getHeight() + 20 );  
    }
  }
}

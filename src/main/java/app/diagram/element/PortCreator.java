/*
 * Creates a "Port" diagram element for a resolved model object and makes it fixed in place but
 * resizable. Its bounds are read from "m_position", and each dimension larger than 12 is shrunk to
 * 12 around its centre. The label is then placed just above and left of the port, and the node
 * becomes this importer's parent element.
 */
package app.diagram.element;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class PortCreator extends ModelImporter
{
  @Override
  protected void onPrepare( DataNode model, ImportContext parent )
  {
  }

  @Override
  protected void onLoad( DataNode model, ImportItem importInfo, ImportContext parent )
  {
    ModelElement3 metaElement =
      ModelDiagramImporter.resolveModelObject(model, this, parent );
    if( metaElement != null )
    {
      DiagramElement node = parent.resolveElement( model.getId(),
                                                   "Port",
                                                   importInfo );

      attach( node, metaElement, parent );
      node.setMovable( false );
      node.setResizable( true );
      ModelDiagramImporter.applyStyleProperties( model, node, this, parent );

      // Ports read "m_position", where the other element creators read "m_polygon".
      ModelDiagramImporter.applyBounds( getModel(), "m_position", node, this, parent );
      // A shape wider than 12 shrinks to 12 around its centre: x=100 with width 30 becomes x=109
      // with width 12; the height is handled the same way below.
      if(  node.getWidth() > 12 )
      {
        node.setX( node.getX() + node.getWidth() / 2 - 6 );
        node.setWidth( 12 );
      }

      if(  node.getHeight() > 12 )
      {
        node.setY( node.getY() + node.getHeight() / 2 - 6 );
        node.setHeight( 12 );
      }
      // adjust label
          
      node.getLabelGeometry().setX( node.getX() - 5 );
      // The label sits 5 left of and 10 above the clamped position, so it has to follow the size
      // adjustment.
      node.getLabelGeometry().setY( node.getY() - 10 );
          
      setParent( node );
    }
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
  }
}

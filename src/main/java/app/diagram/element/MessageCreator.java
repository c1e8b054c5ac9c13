/*
 * Turns a message node into a "Message" connector and, after loading, fits it into a sequence
 * layout. onLoad resolves the model object and either reports a DiagramProblem or creates,
 * attaches and styles the connector. onPostLoad looks up the end elements and their importers from
 * "m_pSource" and "m_pTarget", applies port and connector points and lowers the target for
 * messages of kind 2. It then calls adjustMessageEnds, which uses the message's sequence number to
 * resize the sender's and receiver's activation boxes to the last connector point.
 */
package app.diagram.element;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.diagram3.ModelDiagramImporter;
import app.uml.importer.MessageMapper;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.report.DiagramProblem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import chart.track.Activation;
import chart.track.Series;
import app.util.Logger;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import java.awt.Point;

public class MessageCreator extends ModelImporter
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
    // When no model object resolves, only a problem is reported: setParent is not called here, and
    // onPostLoad returns at once if getParent is null.
    if (  metaElement == null )
    {
      parent.reportMessage( new DiagramProblem( importInfo.extra,
                                                metaElement,
                                                parent.getRepository(),
                                                model.getId(),
                                                2,
                                                "Model not found, failed to create the diagram element, "
                                                + "type: " + model.getType() + ", "
                                                + "id: " + model.getId(),
                                                null ) );
    }
    else
    {
      DiagramElement node = parent.resolveElement( model.getId(),
                                                   "Message",
                                                   importInfo );

      attach( node, metaElement, parent );
      ModelDiagramImporter.applyStyleProperties( model, node, this, parent );
      setParent( node );
    }
  }

  @Override
  protected void onPostLoad( ImportContext parent )
  {
    // The cast expects the element resolved in onLoad under "Message" to be a Connector.
    Connector node = (Connector)getParent();
    if( node == null )
      return;

    String source = "m_pSource";
    String target = "m_pTarget";
    ModelImporter senderImporter = null;
    ModelImporter receiverImporter = null;

    // 1. find ends of connector
    String id = getModel().getAttribute( source );
    DiagramElement sourceNode =
      parent.findElement(id, getName(), node.getDiagram() );

    // Either end may be a node or another connector; a null lookup fails instanceof and passes
    // null through the Connector branch.
    if( sourceNode instanceof DiagramNode )
      node.setSource( (DiagramNode)sourceNode );
    else
      node.setSource( (Connector)sourceNode );
    // The sender importer is found with the same id and is used by applyPortPoints.
    senderImporter = parent.lookupImporter(id, getName(), getName() );

    id = getModel().getAttribute( target );
    DiagramElement targetNode =
      parent.findElement( id, getName(), node.getDiagram() );

    if( targetNode instanceof DiagramNode )
      node.setTarget( (DiagramNode)targetNode );
    else
      node.setTarget( (Connector)targetNode );
    receiverImporter = parent.lookupImporter(id, getName(), getName() );

    // 2. adjust ports for connector
    DataNode m =  getModel();

    // Ports are applied before connector points, and both come before the kind-2 step, which reads
    // the last point.
    ModelDiagramImporter.applyPortPoints( m,
                            node,
                            senderImporter,
                            receiverImporter,
                            parent );
    ModelDiagramImporter.applyConnectorPoints( getModel(),
                                               node,
                                               sourceNode,
                                               targetNode,
                                               false );
    // 3. for messages of kind 2, move the target node to 18 above
    // the last connector point and shrink it by the distance moved
    if( targetNode != null
        && node.getModelElement() instanceof ActionElement
        && ( (ActionElement)node.getModelElement() ).getKind() == 2 )
    {
      // For example, with the target at y=100 and the last point at y=160, cy becomes 142: the
      // target moves to 142 and loses 42 of height; a target already below cy moves up and keeps
      // its height.
      int fy = targetNode.getY();
      int cy = node.getPoint( node.getPointCount() - 1 ).y;
      cy -= 18;
      targetNode.setY( cy );
      if( fy < cy ) targetNode.setHeight( targetNode.getHeight() - (cy - fy) );
    }

    // 4. adjust activations on message ends
    adjustMessageEnds( m,
                       node,
                       sourceNode,
                       targetNode,
                       parent,
                       getName() );
  }

  // adjust Activation for Message ends
  static void adjustMessageEnds( DataNode model,
                                 Connector node,
                                 DiagramElement firstNode,
                                 DiagramElement secondNode,
                                 ImportContext parent,
                                 String namespace )
  {
    // Any exception, for instance from a missing importer for m_pModelObject, m_pSender or
    // m_pReceiver, is logged and stops the remaining adjustments.
    try
    {
      ModelImporter messageImporter =
        parent.findImporterById(model.getReference("m_pModelObject"), namespace );
      // The sequence comes from getSequence when the importer is a MessageMapper and from
      // getRevision otherwise; it selects the activation in findActivation.
      int sequence = messageImporter instanceof MessageMapper?
                                                ((MessageMapper)messageImporter).getSequence():
                                                messageImporter.getRevision();
      // Sender and receiver are looked up in the message importer's namespace, not in the
      // namespace argument.
      ModelImporter senderImporter =
	    parent.findImporterById(messageImporter.getModel().getReference("m_pSender"),
                                messageImporter.getName() );
      ModelImporter receiverImporter =
	    parent.findImporterById(messageImporter.getModel().getReference("m_pReceiver"),
                                messageImporter.getName() );

      // Both ends share this point array and read only its last point; an empty array throws and
      // is logged by the catch below.
      Point[] points = node.getPoints();                        
      adjustEndpoint( senderImporter, sequence, points, firstNode );
      adjustEndpoint( receiverImporter, sequence, points, secondNode );
    }
    catch( Exception ex )
    {
      Logger.logError( ex );
    }
  }

  private static void adjustEndpoint( ModelImporter importer,
                                      int sequence,
                                      Point[] points,
                                      DiagramElement connectorEnd )
  {
    // Importers that are not a Series, including null, leave the end unchanged.
    if( importer instanceof Series )
    {
      Series mapper = (Series)importer;
      // size the activation to the last connector point
      Activation activation = mapper.findActivation( sequence, importer.getName() );
      if( activation != null )
      {
        Point connectorPoint = points[ points.length-1 ];
        DiagramNode activationNode = activation.getModel();
        
        // An active activation is closed and replaced by an 8x12 box centred on the end at the
        // connector's y; an end at x=50 with width 40 gives x=66, or 70 when a previous activation
        // exists.
        if(activation.isActive())
        {
          activation.deactivate();
          activationNode.setWidth(  8 );
          activationNode.setHeight( 12 );
          activationNode.setX( connectorEnd.getX() + connectorEnd.getWidth() / 2 - 4 );
          activationNode.setY( connectorPoint.y );
          if( activation.getPrevious() != null )
            activationNode.setX( activationNode.getX() + 4 );
        }
        else
        {
          // Inactive boxes grow to cover the point. With the box at y=100 and the point at y=150,
          // the height becomes at least 70. With the box at y=200, it moves to 150 and grows by
          // 50, and the last two lines keep at least 70.
          int py = activationNode.getY();
          if( py <= connectorPoint.y )
            activationNode.setHeight( Math.max( activationNode.getHeight(),
                                                connectorPoint.y - py + 20 ) );
          else
          {
            activationNode.setY( connectorPoint.y );
            activationNode.setHeight( activationNode.getHeight() + (py - connectorPoint.y) );
          }
          activationNode.setY( Math.min( py, connectorPoint.y ) );
          activationNode.setHeight( Math.max( activationNode.getHeight(),
                                    Math.abs(connectorPoint.y - py) + 20) );
        }

        // adjust associated activation to reach bottom of activation
        // calculated above
        Activation previous = activation.getPrevious();
        if( previous != null )
        {
          // An active previous box is closed and placed 4 left of this one, 8 wide, spanning it
          // plus 2. An inactive one only grows downward: with this box at y=150 and height 70, a
          // previous box at y=100 reaches height at least 122.
          DiagramNode node = previous.getModel();
          if(previous.isActive())
          {
            previous.deactivate();
            node.setX( activationNode.getX() - 4 );
            node.setWidth( 8 );
            node.setY( activationNode.getY() );
            node.setHeight( activationNode.getHeight() + 2 );
          }
          else
          {
            node.setHeight( Math.max( node.getHeight(),
                              (activationNode.getY() + activationNode.getHeight() + 2) - node.getY() ) );
          }
        }
      }
    }
  }
}

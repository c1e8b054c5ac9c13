/*
 * Exports sequence-diagram connectors by turning XMI graph-edge data into connector endpoints and
 * waypoint arrays. Endpoints come from the edge's anchors when present; otherwise the superclass
 * supplies them. Waypoints are offset by the edge position and parent node, and for some connector
 * types they are reversed. In compact mode, visitLink also re-parents containment targets, rejects
 * messages touching operation nodes and queues deferred activation layouts on the context. Outside
 * compact mode, it only shifts a target action widget upward so it sits under the message's last
 * point.
 */
package app.sequence.layout;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.Actor;
import app.connector.ContainmentConnector;
import app.model.Dependency;
import app.shapes.PolylineShape;
import app.connector.Realization;
import app.report.ImportError;
import app.uml.interaction.InteractionMessageHandler;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.xmi.UmlSemanticNames;
import app.shapes.ActionWidget;
import app.shapes.OperationNode;
import app.diagram.swimlane2.DiagramNodeBase;
import app.diagram.swimlane2.ElementRegistry;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

public class EdgeRouter extends ConnectorXmiExporter implements UmlSemanticNames
{
	/**
	 * Chooses between the two import variants: it decides how waypoint entries are sampled and
	 * whether endpoint snapping, self-loop bends and the compact-only steps in visitLink run.
	 */
	private final boolean compact;

	public EdgeRouter( boolean compact )
	{
		this.compact = compact;
	}

	// these connectors are stored with their ends swapped
	private static boolean isEndpointType( DiagramElement element )
	{
		// For these types the anchor index is swapped (from uses 1, to uses 0), the source and
		// target are exchanged when snapping, and the waypoint array is reversed.
		return (element instanceof Dependency) ||
		       (element instanceof Realization) ||
		       (element instanceof Actor);
	}

	/**
	 * Returns the registry identifier of the anchor at the given index, or null when the edge has
	 * fewer than two GraphConnector anchors, the anchor has no idref, or the registry has no
	 * match, so callers fall back to the superclass.
	 */
	private static String findAnchorName( XmlElement node, int index, ElementRegistry registry )
	{
		XmlElement anchor = node.getChild( "UML:GraphEdge.anchor", 0 );
		if( anchor == null || anchor.getChildCount( "UML:GraphConnector" ) <= 1 )
		{
			return null;
		}

		XmlElement connector = anchor.getChild( "UML:GraphConnector", index );
		String ref = connector.getAttribute( "xmi.idref", (String) null );
		if( ref == null )
		{
			return null;
		}

		DiagramNodeBase anchorElement = registry.lookup( ref );
		return anchorElement == null ? null : anchorElement.getIdentifier();
	}

	@Override
	protected String getFromElementId( DiagramElementBuilder builder, DiagramElement diagram, DiagramContext context )
	{
		int index = isEndpointType( diagram ) ? 1 : 0;
		String anchorName = findAnchorName( builder.getNode(), index, ((DiagramNodeBase) builder).getRegistry() );
		return (anchorName != null) ? anchorName : super.getFromElementId( builder, diagram, context );
	}

	@Override
	protected String getToElementId( DiagramElementBuilder builder, DiagramElement diagram, DiagramContext context )
	{
		int index = isEndpointType( diagram ) ? 0 : 1;
		String anchorName = findAnchorName( builder.getNode(), index, ((DiagramNodeBase) builder).getRegistry() );
		return (anchorName != null) ? anchorName : super.getToElementId( builder, diagram, context );
	}

	@Override
	protected Point[] parseGeometryPoints( DiagramElementBuilder builder, Connector diagram, XmlElement node, DiagramContext context )
	{
		// The compact flag set in the constructor is passed on so the static routine can be shared
		// without an instance.
		return computeWaypoints( builder, diagram, node, compact );
	}

	/**
	 * Returns null when there are no waypoints, so a null result means no explicit geometry;
	 * otherwise returns absolute points ordered from source to target.
	 */
	protected static Point[] computeWaypoints( DiagramElementBuilder builder, Connector diagram, XmlElement node, boolean compact )
	{
		Point pos = AssociationClassLayout.readPosition( node, "UML:GraphElement.position", 0, 0 );
		int originX = pos.x;
		int originY = pos.y;

		// Edges on interaction diagrams are read 40 units lower, so an edge at y=0 yields
		// waypoints starting from origin y=40.
		if( diagram.getDiagram() != null && diagram.getDiagram().getDiagramType().equals( "InteractionDiagram" ) )
		{
			originY += 40;
		}

		DiagramNodeBase diagramNode = (DiagramNodeBase) builder;
		// Nested edges are relative to their parent, so the parent's position plus this node's
		// offset is added; for example, a parent at (100,200) with offset (5,5) adds (105,205).
		if( diagramNode.getParentNode() != null && diagramNode.getParentNode().getElement() != null )
		{
			DiagramElement parent = diagramNode.getParentNode().getElement();
			int ox = parent.getX() + diagramNode.getOffsetX();
			int oy = parent.getY() + diagramNode.getOffsetY();
			originX += ox;
			originY += oy;
		}

		XmlElement waypointsNode = node.getChild( "UML:GraphEdge.waypoints", 0 );
		if( waypointsNode == null )
		{
			return null;
		}

		Iterator waypoints = waypointsNode.getChildren( "XMI.field" );
		if( waypoints == null )
		{
			return null;
		}

		ArrayList points = new ArrayList();
		// Outside compact mode the loop reads one entry and then skips two, so entries 0, 3, 6,
		// ... are used; six entries yield at most two points. Entries without exactly two
		// coordinate fields are dropped.
		while( waypoints.hasNext() )
		{
			XmlElement wp = (XmlElement) waypoints.next();
			if( wp.getChildCount( "XMI.field" ) == 2 )
			{
				int x = XmiFormatUtils.parseDoubleAsInt( XmiFormatUtils.textOf( wp.getChild( "XMI.field", 0 ) ), 0 );
				int y = XmiFormatUtils.parseDoubleAsInt( XmiFormatUtils.textOf( wp.getChild( "XMI.field", 1 ) ), 0 );
				points.add( new Point( x + originX, y + originY ) );
			}

			// outside compact mode, skip the next two entries
			if( !compact && waypoints.hasNext() )
			{
				waypoints.next();
				if( waypoints.hasNext() ) waypoints.next();
			}
		}

		// Compact mode replaces the first and last points with node centres, so the list needs at
		// least two points and both ends set.
		if( compact && points.size() >= 2 && diagram.getSource() != null && diagram.getTarget() != null )
		{
			DiagramNode source;
			DiagramNode target;
			if( isEndpointType( diagram ) )
			{
				source = diagram.getTarget();
				target = diagram.getSource();
			}
			else
			{
				source = diagram.getSource();
				target = diagram.getTarget();
			}

			// For a self-loop the points are treated as relative to the node, so every point is
			// shifted by the node's top-left instead of being snapped.
			if( source == target )
			{
				for( Point p : (ArrayList<Point>) points )
				{
					p.setLocation( p.x + source.getX(), p.y + source.getY() );
				}
			}
			else
			{
				// Centres are the top-left plus half the size; a source at (100,50) sized 80x40
				// gives a first point of (140,70).
				points.set( 0, new Point( source.getX() + source.getWidth() / 2, source.getY() + source.getHeight() / 2 ) );
				points.set( points.size() - 1, new Point( target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2 ) );
			}

			diagram.setRouted( true );
		}

		int count = points.size();
		if( count <= 0 )
		{
			return null;
		}

		Point[] result = new Point[count];
		points.toArray( result );

		// Points were built with swapped ends for these types, so the order is reversed to run
		// from the connector's own source to its target.
		if( isEndpointType( diagram ) )
		{
			Point[] reversed = new Point[result.length];
			for( int i = 0; i < result.length; i++ )
			{
				reversed[i] = result[result.length - 1 - i];
			}
			result = reversed;
		}

		// a self-loop becomes a fixed rectangular bend
		if( compact && diagram instanceof PolylineShape && result.length > 2 )
		{
			DiagramNode source = ((PolylineShape) diagram).getSource();
			DiagramNode target = ((PolylineShape) diagram).getTarget();
			if( source != null && source == target )
			{
				// The loop keeps the entry and exit y values and bends 30 units right; with
				// in=(10,20) and out=(12,80) the result is (10,20),(40,20),(40,80),(10,80).
				Point in = result[0];
				Point out = result[result.length - 1];
				result = new Point[] {
					new Point( in.x, in.y ),
					new Point( in.x + 30, in.y ),
					new Point( in.x + 30, out.y ),
					new Point( in.x, out.y )
				};
			}
		}

		return result;
	}

	@Override
	public void visitLink( XmlElement root, XmlElement link, DiagramElement diagram, DiagramContext context, DiagramElementBuilder handler )
	{
		// The superclass runs first, so the connector's points are already set when the steps
		// below read them.
		super.visitLink( root, link, diagram, context, handler );

		// For kind-2 messages ending on an action widget, a last point more than 40 below the
		// widget's top moves the widget and its children to 20 above that point; for example, top
		// 100 and last y 160 give dy=-40 and a new top of 140.
		if( !compact && (diagram instanceof PolylineShape) )
		{
			ModelElement3 message = diagram.getModelElement();
			if( message instanceof ActionElement &&
			    ((ActionElement) message).getMessageKind() == 2 )
			{
				DiagramNode endNode = ((PolylineShape) diagram).getTarget();
				if( endNode != null && endNode instanceof ActionWidget )
				{
					Point[] pts = ((PolylineShape) diagram).getPoints();
					if( pts != null && pts.length > 1 )
					{
						int lastY = pts[pts.length - 1].y;
						if( lastY - endNode.getY() > 40 )
						{
							shiftVertically( endNode, endNode.getY() - lastY + 20 );
						}
					}
				}
			}
		}

		// The remaining steps apply only in compact mode.
		if( !compact )
		{
			return;
		}

		if( diagram instanceof ContainmentConnector )
		{
			ContainmentConnector c = (ContainmentConnector) diagram;
			if( c.getSource() != null && c.getTarget() != null )
			{
				// When the contained target is still a child of its source, it is moved up to the
				// source's parent, or just detached if the source has none.
				if( c.getTarget().getParent() == c.getSource() )
				{
					if( c.getSource().getParent() != null )
					{
						c.getSource().getParent().addChild( c.getTarget() );
					}
					else
					{
						c.getSource().removeChildShape( c.getTarget() );
					}
				}
			}
		}

		if( diagram instanceof PolylineShape && diagram.getModelElement() instanceof ActionElement &&
		    !diagram.getModelElement().isDeleted() )
		{
			PolylineShape shape = (PolylineShape) diagram;
			ActionElement action = (ActionElement) diagram.getModelElement();
			
			ElementBuilder handlerElem = context.findElementByName( handler.getHandlerKey() );

			// Messages touching an operation node are dropped: the connector target is cleared,
			// the action is deleted and an import error is recorded with the handler's XML node,
			// if one was found.
			if( shape.getSource() instanceof OperationNode || shape.getTarget() instanceof OperationNode )
			{
				XmlElement elementNode = null;
				if( handlerElem != null )
				{
					elementNode = handlerElem.getHandle();
				}

				shape.setConnectorTarget( (ConnectorTarget) null );
				action.delete( null );
				ImportError error = new ImportError( action, context.getProject().getModelRepository(),
						2, " cannot connect with Combined Fragment.",
						elementNode );
				context.addError( error );
			}
			else if( handlerElem instanceof InteractionMessageHandler )
			{
				InteractionMessageHandler messageHandler = (InteractionMessageHandler) handlerElem;

				// When the handler recorded a sending message, activation layout is deferred to a
				// context callback, since it needs the send, receive and both activations
				// together.
				ActionElement send = messageHandler.getSendingMessage();
				if( send != null )
				{
					ActionElement receive = messageHandler.getReceivingMessage();

					ActionType receiveActivation1 = messageHandler.getSendActivation();
					ActionType receiveActivation2 = messageHandler.getReceiveActivation();

					ActivationLinkLayout deferred = new ActivationLinkLayout( shape, send, receive, receiveActivation1, receiveActivation2 );
					context.addCallback( deferred );
				}
				else if( handlerElem.getElement() instanceof ActionElement &&
				         ((ActionElement) handlerElem.getElement()).getSourceActivation() == null )
				{
					// the message has no activations yet: create one on each lifeline
					action = (ActionElement) handlerElem.getElement();
					// Both message ends are cast to Lifeline, so this path assumes the message
					// links two lifelines.
					Lifeline source = (Lifeline) action.getFromModelElement();
					Lifeline target = (Lifeline) action.getToModelElement();

					ModelRepository2 repository = context.getProject().getModelRepository();
					ActionType activation1 = (ActionType) repository.createElement( "Activation" );
					ActionType activation2 = (ActionType) repository.createElement( "Activation" );

					// The new activations are marked dirty on the context, then tied to the
					// message ends and added to each lifeline.
					context.markDirty( activation1 );
					context.markDirty( activation2 );

					action.setSourceActivation( activation1 );
					action.setTargetActivation( activation2 );

					activation1.getReferences().addMetaModelElement( action.getFrom() );
					activation2.getReferences().addMetaModelElement( action.getTo() );

					source.getActivations().add( activation1 );
					target.getActivations().add( activation2 );

					// Layout of the new activations against the connector waits for a context
					// callback, like the linked-message case above.
					ActivationCallLayout deferred = new ActivationCallLayout( shape, action, activation1, activation2 );
					context.addCallback( deferred );
				}
			}
		}
	}

	/**
	 * Moves the node and every descendant by the same amount; a negative dy moves them down, and
	 * null children end the recursion.
	 */
	private void shiftVertically( DiagramElement node, int dy )
	{
		node.setY( node.getY() - dy );
		DiagramNode[] children = node.getChildren();
		int count = children == null ? 0 : children.length;
		for( int i = 0; i < count; i++ )
		{
			shiftVertically( children[i], dy );
		}
	}
}

/*
 * Links one shape to one connector shape at a node index, and moves that connector node when the
 * shape is edited. attach stores the three values and calls connect, which adds this same object
 * to the shape's shape-connection list and to the connector's connector-connection list;
 * disconnect removes it from both. The movement methods each read the connector's node site at
 * nodeIndex and write a new position back through setNodePosition, so only the connector end
 * moves, never the shape. save/load and write/read persist shape id, connector id and node index;
 * load and read resolve the ids but do not register the connection, so connect must follow, as
 * ConnectionHelper.loadConnections does.
 */
package diagram.connector;

import java.awt.Graphics;

import app.persistence.PersistenceNode;
import app.persistence.TempImageStore;
import app.document.DocumentNode;
import geometry.Point2;
import app.geometry.PointValue;
import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.node.NodeSite;
import app.diagram.DiagramModel;
import app.io.NodeHelper;
import app.util.Logger;

/**
	Connection objects are used to link shapes to connectors via 'nodes'.
*/
public class Connection2 
{
	/**
	 * Element names used by both persistence paths, save/load and write/read.
	 */
	private static final String 
		CONNECTION_TAG    = "Connection",
		SHAPE_ID_TAG 	  = "ShapeId",
		CONNECTOR_ID_TAG  = "ConnectorId"; 
	
	/**
	 * Stores the node index, not an object id.
	 */
	private static final String NODE_ID_TAG = "NodeId"; 
	
	private Shape2 shape;
	private Shape2 connector;
	/**
	 * Stays -1 until attach, load or read sets it.
	 */
	private int    nodeIndex = -1;
	
	/**
		'attach' the shape to the connector at the node specified by aIndex
		and register this connection with both of them.
	*/
	public boolean attach(Shape2 aShape, Shape2 aConnector, int aIndex)
	{
		if (aShape == null)	
		{
			Logger.error (new NullPointerException(" aShape null "));
			return false;
		}
		// On either failure nothing is assigned, so the fields keep their previous values.
		if (!aConnector.isConnector()) 
		{
			Logger.error (new Exception ("not Connector"));
			return false;
		}
		// The fields are assigned before connect because connect reads them rather than taking
		// arguments.
		this.shape = aShape;
		connector = aConnector;
		this.nodeIndex = aIndex;
		// If connect refuses, for example for a self-connection, the fields stay assigned but the
		// connection is in neither list.
		return connect();
	}
	
	public boolean connect()
	{
		if (connector == null)
		{
			Logger.error (new NullPointerException(" _connector null "));
			return false;
		}
	
		if (shape == null)
		{
			Logger.error (new NullPointerException(" _shape null "));
			return false;
		}
		
		// Identity check: a shape cannot be linked to itself.
		if (shape == connector) 
		{
			Logger.warn(" cannot shelf connect , ObjectId : " + shape.getId());
			return false;
		}
		// The true argument is passed here; disconnect instead uses the plain getters, whose
		// results it checks for null.
		ConnectionList lShapeConnectionList = shape.shapeConnections(true);
		// addConnection first drops any entry with the same shape id, connector id and node index,
		// so reconnecting the same triple replaces the entry instead of doubling it.
		lShapeConnectionList.addConnection(this);
		
		ConnectionList lConnectionList = connector.connectorConnections(true);
		lConnectionList.addConnection(this);
		
		return true;
	}
	
	/**
		'disconnect' the shape from the connector by removing this connection
		from the connection lists of both.
	*/
	public void disconnect()
	{
		if (connector == null)
		{
			Logger.error (new NullPointerException(" _connector null "));
			return;
		}
	
		if (shape == null)
		{
			Logger.error (new NullPointerException(" _shape null "));
			return;
		}
		
		// A missing list is logged, and the other list is still processed.
		ConnectionList lShapeConnectionList = shape.getShapeConnections();	
		if (lShapeConnectionList != null)
		{
			// Connection2 does not override equals, so this removes this exact object, not other
			// objects with the same ids.
			lShapeConnectionList.removeConnection(this);
		}
		else
		{
			Logger.error (new NullPointerException(" lShapeConnectionList null "));
		}
		
		ConnectionList lConnectionList = connector.getConnectorConnections();
		if (lConnectionList != null)
		{
			lConnectionList.removeConnection(this);
		}
		else
		{
			Logger.error (new NullPointerException(" lConnectorConnectionList null "));
		}
	}
	
	public void draw(Graphics aGraphics, boolean aPreviewMode)	
	{
		connector.draw (aGraphics, aPreviewMode);	
	}
	
	public void moveTo (double aX, double aY)		
	{
		NodeSite lNodeSite = connector.getNodeSite(nodeIndex);
		connector.setNodePosition(lNodeSite, aX, aY);
	}
	
	public void moveBy (double aXDiff, double aYDiff)		
	{
		NodeSite lNodeSite = connector.getNodeSite(nodeIndex);
		// Offset from the node's current position: for a node at (10, 20), moveBy(5, -5) places it
		// at (15, 15).
		connector.setNodePosition(lNodeSite, lNodeSite.getX() + aXDiff, lNodeSite.getY() + aYDiff);
	}
	
	public void transformPoint(Point2 aM, double aX, double aY)
	{
		NodeSite lNodeSite = connector.getNodeSite(nodeIndex);
		PointValue lPointSite = PointValue.transformPoint(lNodeSite.getPoint(), aM, aX, aY);
		connector.setNodePosition(lNodeSite, lPointSite.getX(), lPointSite.getY());
	}
	
	public void transform3 (double aXDiff, double aYDiff, double aAngle)
	{
		NodeSite lNodeSite = connector.getNodeSite(nodeIndex);
		// The result is written back through setNodePosition rather than by changing the node
		// site's point.
		PointValue lPointSite = new PointValue (lNodeSite.getPoint());
		lPointSite.transform3(aXDiff, aYDiff, aAngle);
		connector.setNodePosition(lNodeSite, lPointSite.getX(), lPointSite.getY());
	}

	public void rotate (double amt)
	{
		NodeSite lNodeSite = connector.getNodeSite(nodeIndex);
		PointValue lPointSite = new PointValue (lNodeSite.getPoint());
		lPointSite.rotate(amt);
		connector.setNodePosition(lNodeSite, lPointSite.getX(), lPointSite.getY());
	}
	
	public void scale (double amt)
	{
		NodeSite lNodeSite = connector.getNodeSite(nodeIndex);
		PointValue lPointSite = new PointValue (lNodeSite.getPoint());
		lPointSite.scale(amt);
		connector.setNodePosition(lNodeSite, lPointSite.getX(), lPointSite.getY());
	}
	
	public boolean isDuplicateOf(Connection2 aConnection) 
	{
		// Compares ids and node index, not object identity, so two separate objects for the same
		// triple count as duplicates.
		return 
			aConnection.getShape().getId() 			== getShape().getId() 			&& 
			aConnection.getConnector().getId()   	== getConnector().getId() 		&&
			aConnection.getNodeIndex()				== getNodeIndex()				;
	}
	
	public boolean matchesKey(ConnectionKey aKey) 
	{
		// The same test against a key, used by ConnectionList.find.
		return 
			aKey.getShapeId() 			== getShape().getId() 			&& 
			aKey.getConnectorId()   	== getConnector().getId() 		&&
			aKey.getNodeIndex()			== getNodeIndex()				;
	}
	
	public int getNodeIndex() 	{ return nodeIndex; 	}
	public Shape2 getConnector() { return connector; 	}
	public Shape2 getShape() 	{ return shape; 		}

	public void save (PersistenceNode pnode, TempImageStore imageStore)
	{
		// The parameter is reassigned to the "Connection" child, so the three values are written
		// beneath it.
		pnode = pnode.getChild(CONNECTION_TAG);
		
		pnode.setInt (SHAPE_ID_TAG, getShape().getId());
		pnode.setInt (CONNECTOR_ID_TAG, getConnector().getId());
		pnode.setInt (NODE_ID_TAG, getNodeIndex());
	}
	
	public void load (PersistenceNode pnode, TempImageStore imageStore, DiagramModel diagramRef)
	{
		int shapeId = pnode.getInt (SHAPE_ID_TAG);
		int connectorId = pnode.getInt (CONNECTOR_ID_TAG);
		int index = pnode.getInt (NODE_ID_TAG);	
		
		// Both ids must resolve in diagramRef; the looked-up shapes are stored as returned.
		shape = diagramRef.findShape(shapeId, true, false);
		connector = diagramRef.findShape(connectorId, true, false);
		
		nodeIndex = index;
	}
	
	public void write(DocumentNode aDocumentNode)
	{
		// Builds a fresh Connection element and appends it to the caller's node, so
		// ConnectionList.write gets one child per connection.
		DocumentNode nConnection = new DocumentNode(CONNECTION_TAG);
		NodeHelper.setInt(nConnection, SHAPE_ID_TAG, getShape().getId());
		NodeHelper.setInt(nConnection, CONNECTOR_ID_TAG, getConnector().getId());
		NodeHelper.setInt(nConnection, NODE_ID_TAG, getNodeIndex());
		aDocumentNode.addChild(nConnection);
	}
	
	public void read(DocumentNode aDocumentNode, ObjectContainer aObjectContainer)
	{		
		// Expects aDocumentNode to be a single Connection element; ConnectionList.read passes each
		// child in turn.
		int lShapeId 		= NodeHelper.getInt(aDocumentNode, SHAPE_ID_TAG);
		int lConnectorId 	= NodeHelper.getInt(aDocumentNode, CONNECTOR_ID_TAG);
		int lNodeId 		= NodeHelper.getInt(aDocumentNode, NODE_ID_TAG);	
		
		shape 		= aObjectContainer.getById(lShapeId);
		connector 	= aObjectContainer.getById(lConnectorId);
		nodeIndex 	= lNodeId;
	}
}

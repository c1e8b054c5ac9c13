/*
 * Static methods keep connections consistent when a set of shapes is moved or transformed, copy
 * connections onto cloned shapes, and save or load connections. An instance tracks one shape and
 * draws a highlight outline around a candidate target. Each transform method builds a
 * ConnectionVisitor and passes it to applyToConnections. That method expands the set with
 * LayerUtils.collect and applies the visitor only to connections whose connector lies outside the
 * set. When an ImageCollection is given, it also records and disconnects links from connectors
 * inside the set to shapes outside it. ConnectionTargetFilter reads the instance's shape field, so
 * findShapeAt never returns that shape.
 */
package diagram.connector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.document.DocumentNode;
import geometry.Point2;
import app.shapes.ShapeList;
import app.geometry.PointValue;
import app.geom.ShapeBounds;
import app.image.ImageCollection;
import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.path.PathShape;
import app.diagram.DiagramModel;
import app.diagram.LayerUtils;
import app.util.ListUtils;
import app.util.Logger;

/**
 *  Class ConnectionHelper is used for handling the copying and manipulation of shape
 *  connections. 
 */
public class ConnectionHelper 
{
	/**
	 * Package-private because ConnectionTargetFilter reads it directly.
	 */
	Shape2 shape;
	/**
	 * The last highlight drawn; in preview mode it is drawn again before being replaced.
	 */
	private Shape outline;
	
	private static void applyToConnections ( List shapes
							               , ConnectionVisitor visitor
							               , ImageCollection aCollection
							                )
	{
		// The expanded set; every membership test below uses it rather than the list passed in.
		List siblings = LayerUtils.collect(shapes, false);
			
		for (int i = siblings.size() - 1 ; i >= 0 ; --i)
		{
			Shape2 l = (Shape2) siblings.get(i);
			
			// connections leading out of the shape set; recorded and disconnected below
			List survivors = new ArrayList();
			
			// use the connections attached to this shape
			ConnectionList connections = l.getShapeConnections();
			if (connections != null)
			{
				for (int c = connections.size() - 1 ; c >= 0 ; --c)
				{
					Connection2 m = connections.get(c);
					Shape2 mConnectorRef = m.getConnector();
					
					// A connector inside the set is transformed with the set, so its node is not
					// adjusted here.
					if (siblings.contains(mConnectorRef))
					{
						// the connector is part of the set and is transformed with it,
						// so collect its connections to shapes outside the set
						ConnectionList connectorList = mConnectorRef.getConnectorConnections();
						if (connectorList != null)
						{
							for (int q = connectorList.size() - 1 ; q >= 0 ; --q)
							{
								Connection2 qm = connectorList.get(q);
								Shape2 qmConnectedShapeRef = qm.getShape() ;
								
								if (!siblings.contains(qmConnectedShapeRef))
								{
									survivors.add(qm);
								}
							}
						}						
					}
					else
					{
						// the connector is outside the set: adjust its node
						visitor.accept(m);
					}
				}
			}
			// a connector in the set: collect its connections to shapes outside the set
			if (l.isConnector())
			{
				ConnectionList connectors = l.getConnectorConnections();
				if (connectors != null)
				{
					for (int c = connectors.size() - 1 ; c >= 0 ; --c)
					{
						Connection2 m = connectors.get(c);
						
						if (!siblings.contains(m.getShape()))
						{
							survivors.add(m);
						}
					}
				}
			}
			
			// With a null collection, survivors are neither recorded nor disconnected, and they
			// stay linked.
			if (aCollection != null)
			{
				for (int c = survivors.size() -1 ; c >= 0 ;--c)
				{
					Connection2 m = (Connection2) survivors.get (c);			
					// The connector and the connection go to addEntry before disconnect removes
					// the connection from both lists.
					aCollection.addEntry (m.getConnector(), m);
					m.disconnect();
				}
			}
		}
	}

	public static void translateConnections(List aShapes, double aXOffset, double aYOffset, ImageCollection  aCollection)	
	{
		applyToConnections(aShapes, new ConnectionOffset(aXOffset, aYOffset), aCollection);
	}

	public static void placeConnections(List aShapes, double[] orgX, double[] orgY, ImageCollection aCollection)
	{
		// orgX and orgY hold one offset per entry of aShapes. Any shape whose connection reaches
		// an outside connector must be in aShapes itself, since a shape found only through
		// LayerUtils.collect gives indexOf -1.
		applyToConnections(aShapes, new ConnectionPlacement(aShapes, orgX, orgY), aCollection);
	}

	public static void transformConnections ( List aShapes
									         , double aXOffset
									         , double aYOffset
									         , double aRotationAngle
									         , ImageCollection aCollection
									         ) 
	{
		applyToConnections(aShapes, new ConnectionTransform3 ( aXOffset
										    	   				, aYOffset
										    	          		, aRotationAngle
										    	          		), aCollection );
	}
	
	public static void transformConnectionsByMatrix ( List aShapes
									         		, PointValue aM
									         		, double aXOffset
									         		, double aYOffset
									         		, ImageCollection aCollection
									         		) 
	{
		applyToConnections(aShapes, new ConnectionMatrixTransform ( aM
			                         	                           	, aXOffset
	  										        	          	, aYOffset
	  										        	          	), aCollection );
	}

	public static void alignConnections ( List aShapes
							             , double aXDisplacement
							             , double aYDisplacement
							             , ImageCollection aCollection
							             )
	{
		// The centre of the bounds of aShapes, converted to a PointValue, becomes the aM argument
		// of the matrix transform.
		Point2 centre = ListUtils.computeBounds(aShapes).getCenter(); 
		transformConnectionsByMatrix(aShapes, PointValue.convert(centre), aXDisplacement, aYDisplacement, aCollection);
	}
	
	public static void rotateConnections(List aShapes, double aAngle, ImageCollection aCollection) 	
		{ applyToConnections (aShapes, new ConnectionRotation (aAngle), aCollection); }
	
	/** Turns the outside ends of the connections by the angle about the centre. */
	public static void rotateConnections(List aShapes, double aCenterX, double aCenterY, double aAngle, ImageCollection aCollection)
	{
		double cos = Math.cos(aAngle), sin = Math.sin(aAngle);
		// Computes the offset t = c − R·c, with R the rotation by aAngle. For c = (10, 0) and a
		// 90° angle (cos 0, sin 1), the offset is (10 − 0, 0 − 10) = (10, −10), which goes to
		// transform3 with the angle.
		transformConnections(aShapes, aCenterX - (aCenterX * cos - aCenterY * sin), aCenterY - (aCenterX * sin + aCenterY * cos), aAngle, aCollection);
	}

	/** Mirrors the outside ends of the connections about the vertical line through aCenterX. */
	public static void flipConnectionsX(List aShapes, double aCenterX, ImageCollection aCollection)
	{
		// A mirror about x = c sends x to 2c − x, hence the factors (−1, 1) with x offset 2c. For
		// c = 50, the offset is 100 and 30 maps to 70.
		transformConnectionsByMatrix(aShapes, new PointValue(-1, 1), 2 * aCenterX, 0, aCollection);
	}

	/** Mirrors the outside ends of the connections about the horizontal line through aCenterY. */
	public static void flipConnectionsY(List aShapes, double aCenterY, ImageCollection aCollection)
	{
		// The same rule on y: factors (1, −1) with y offset 2c.
		transformConnectionsByMatrix(aShapes, new PointValue(1, -1), 0, 2 * aCenterY, aCollection);
	}

	public static void moveConnections(List aShapes, double aXOffset, double aYOffset, ImageCollection aCollection)
	{
		translateConnections(aShapes, aXOffset, aYOffset, aCollection);
	}

	public static void scaleConnections(List aShapes, double aAmount, ImageCollection aCollection)	
		{ applyToConnections (aShapes, new ConnectionScale (aAmount), aCollection); }

	public static void copyConnections (List shapes, List clonedShapes)	
	{
		List linkedShapes = LayerUtils.collect(shapes, false); 
		List linkedClonedShapes = LayerUtils.collect(clonedShapes, false);
		
		// Both lists must expand to the same size in matching order, since index i of the
		// originals pairs with index i of the clones.
		int size = linkedShapes.size();
		
		if (size != linkedClonedShapes.size())
		{
			Logger.error (new IllegalArgumentException("size not match"));
			return;
		}
		
		// Finds a connector's position in the original set by id; that position also picks its
		// clone.
		ObjectContainer lObjectContainer = new ObjectContainer (linkedShapes);
		
		for (int i = 0 ; i < size ; ++i)
		{
			Shape2 nextShape = (Shape2) linkedShapes.get(i);
			ConnectionList reverseConnections = nextShape.getShapeConnections();
			
			// A shape without a list counts as having no connections.
			int q = reverseConnections == null ? 0 : reverseConnections.size();
			if (q > 0)
			{
				// link the cloned shape to cloned connectors only
				Shape2 target = (Shape2) linkedClonedShapes.get(i);
				
				for (int mi = 0 ; mi < q ; ++mi)
				{
					Connection2 m = reverseConnections.get(mi);
					Shape2 mConnectorRef = m.getConnector();
					
					// Connections to connectors outside the set give a negative index and are not
					// copied.
					int indexOfConnectorInSet = lObjectContainer.indexOfId(mConnectorRef.getId());
					
					if (indexOfConnectorInSet >= 0)
					{
						Shape2 mConnectorClone = (Shape2) linkedClonedShapes.get(indexOfConnectorInSet);
						
						if (mConnectorClone != null)
						{
							Connection2 mCloneConnection = new Connection2();
							// The clone is attached to the connector's clone with the same node
							// index. Only shape-side lists are walked, so each connection is
							// copied once.
							mCloneConnection.attach(target, mConnectorClone, m.getNodeIndex());
						}
					}
				}
			}			
		}
	}
	
	// writes the connections of all linked shapes in aShapes
	public static void saveConnections(DocumentNode aDocumentNode, ShapeList aShapes)
	{	
		// A null or empty list writes nothing, not even an empty Connections element.
		if (aShapes == null || aShapes.size()  < 1) 
			{ return; }
		
		List lLinkedShapes = LayerUtils.collect(aShapes.getShapes(), false); 
		
		ConnectionList lConnectionList = new ConnectionList();
		for (int lIndex = 0, lSize = lLinkedShapes.size() ; lIndex < lSize; ++lIndex)
		{
			Shape2 lShape = (Shape2) lLinkedShapes.get(lIndex);
			// Only shape-side lists are gathered. addAll skips null lists and drops duplicate
			// triples, so a connection is written once.
			lConnectionList.addAll(lShape.getShapeConnections());
		}
		
		// All gathered connections go under one Connections element.
		lConnectionList.write(aDocumentNode);
	}
	
	// reads the connections and connects each of them
	public static void loadConnections(DocumentNode aDocumentNode, ObjectContainer aObjectContainer)
	{
		ConnectionList lConnectionList = new ConnectionList();
		// read resolves the ids through aObjectContainer but does not register the connections.
		lConnectionList.read(aDocumentNode, aObjectContainer);
		for (int i = 0, size = lConnectionList.size() ; i < size ; ++i)
		{
			Connection2 l = lConnectionList.get(i);	
			// connect registers each connection in its shape's and connector's lists, which drop
			// duplicate triples.
			l.connect();
		}
	}

	public void clear()	
		{ shape = null; outline = null; }
	
	public Shape2 getShape()
		{ return shape; }

	public void setShape (Shape2 aShape)
		{ shape = aShape; }
	
	public Shape2 findShapeAt (PointValue aPoint, DiagramModel diagramRef)
	{
		// Returns null while no shape is tracked. The filter rejects the tracked shape and every
		// connector.
		return shape == null 
		              ? null
		              :diagramRef.hitTest (aPoint, true, new ConnectionTargetFilter(this));
	}

	public void draw (Graphics g, Shape2 aShape, AffineTransform transform, boolean aPreviewMode)
	{
		if (g == null) return;
		if (shape == null) return;
		
		Graphics2D gg = (Graphics2D) g;
		
		gg.setColor(new Color (140, 166, 255));

		gg.setStroke(new BasicStroke(3));
		
		// In preview mode the previous outline is drawn first, then a new outline for aShape
		// replaces it; a null aShape clears the stored outline.
		if (aPreviewMode)
		{
			if (outline != null)
			{
				gg.draw(outline);
			}
		}
		
		if (aShape != null) 
		{
			outline = outlineShape (aShape, transform);
			gg.draw (outline);
		}
		else
		{
			outline = null;
		}
	}

	public Shape outlineShape (Shape2 aObject, AffineTransform transform)
	{
		if (aObject == null) return null;
		
		// Pads the bounds by 5 on every side: a 100 by 40 box at (10, 10) becomes 110 by 50 at (5,
		// 5).
		Rectangle2D rect = ShapeBounds.toRectangle(aObject.getOutline());
		
		int border = 5;
	 	rect.setFrame ( rect.getX() - border
	 			      , rect.getY() - border
	 			      , rect.getWidth() + border + border
	 			      , rect.getHeight() + border + border);
	 	
		// Rounded corners with arc size 10; this local variable hides the shape field.
		Shape shape = new RoundRectangle2D.Double	( rect.getX()
												    , rect.getY()
												    , rect.getWidth()
												    , rect.getHeight()
												    , 10, 10);
		
		if (transform != null)
		{
			// The transform is applied after padding, so the 5-unit border is transformed along
			// with the box.
			shape = transform.createTransformedShape(shape);
		}
		
		return shape;
	}

	public void addConnectionTo (PathShape aConnectionPathShape, Shape2 aShape, int aNodeIndex, ImageCollection aImageCollection)
	{
		// A null aShape adds nothing. Otherwise aImageCollection must not be null, because addCopy
		// is called on it.
		if (aShape != null)
		{
			Connection2 lConnection = new Connection2();	
			lConnection.attach(aShape, aConnectionPathShape, aNodeIndex);	
			aImageCollection.addCopy(aShape, lConnection);
		}
	}

	public static boolean hasConnections (List aShapeList)
	{
		if (aShapeList != null)
		{
			for (Iterator it = aShapeList.iterator(); it.hasNext(); )
			{
				Shape2 l = (Shape2) it.next();	
				// Checks only the shape-side lists of the given shapes, not connector-side lists
				// or the shapes LayerUtils.collect would add.
				ConnectionList lConnections = l.getShapeConnections();
				if (lConnections != null)
				{
					int size = lConnections.size();
					if (size > 0)
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
}

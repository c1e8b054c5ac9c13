/*
 * Keeps connection objects in insertion order and applies each operation to all of them.
 * addConnection keeps one entry per shape id, connector id and node index, with the newest object
 * replacing an older one. load and read append directly, bypassing that check. Loops that move or
 * disconnect run from the last entry down. This matters when the list is one a connection is
 * registered in, because disconnect then removes entries from this very list. write and read wrap
 * the entries in a Connections element with one child each; read and load do not register what
 * they create.
 */
package diagram.connector;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import app.persistence.PersistenceNode;
import app.persistence.TempImageStore;
import app.document.DocumentNode;
import geometry.Point2;
import app.shape.ObjectContainer;
import app.diagram.DiagramModel;

/**
	Maintains a list of Connection2 objects
*/
public class ConnectionList 
{
	private static final String CONNECTIONS_TAG = "Connections";

	private List connections = new ArrayList();
	
	public ConnectionList()	
	{
	}
	
	public ConnectionList(ConnectionList aConnectionList)	
	{
		// The new list holds the same Connection2 objects; only the list itself is separate.
		connections.addAll(aConnectionList.connections);
	}
	
	public void addConnection(Connection2 aConnection)
	{
		// Runs backwards because matching entries are removed inside the loop.
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			if(l.isDuplicateOf(aConnection))
			{
				// For example, if entry A has shape 1, connector 2, node 0, adding B with the same
				// triple removes A and then appends B, so the size stays 1.
				connections.remove(l);
			}
		}
		connections.add(aConnection);
	}
	
	public void addAll(ConnectionList aConnectionList)
	{
		if (aConnectionList == null) return;
		
		int lSize =	aConnectionList.size();
		for (int i = 0 ; i < lSize ; ++i)
		{
			addConnection(aConnectionList.get(i));
		}
	}
	
	public void removeConnection(Connection2 aConnection)
		{ connections.remove(aConnection); }
	
	public Connection2 get(int aIndex)
		{ return (Connection2) connections.get(aIndex); }
		
	public int size()
		{ return connections.size(); }
	
	public void disconnectMatching (ConnectionMatcher aMatcher)
	{
		// disconnect may remove l from this list; iterating from the end keeps the remaining
		// indices valid.
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			if (aMatcher.matches(l))
			{
				l.disconnect();
			}
		}
	}
	
	public void disconnectAll ()
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.disconnect();
		}
	}
	
	public void draw(Graphics g, boolean aPreviewMode)
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.draw(g, aPreviewMode);
		}
	}
	
	public Connection2 find (ConnectionKey matcher)
	{
		Connection2 result = null;
		
		// Searching from the end returns the most recently added match when load or read left
		// several. Returns null when nothing matches.
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			if (l.matchesKey (matcher))
			{
				result = l;
				break;
			}
		}
		
		return result;
	}
	
	public void moveTo (double aX, double aY)		
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.moveTo (aX, aY);
		}
	}
	
	public void moveBy (double aXOffset, double aYOffset)	
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.moveBy (aXOffset, aYOffset);
		}
	}
	
	public void transformPoint (Point2 aM, double aX, double aY)
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.transformPoint (aM, aX, aY);
		}
	}
	
	public void transform3 (double aXDiff, double aYDiff, double aAngle)
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.transform3 (aXDiff, aYDiff, aAngle);
		}
	}
	
	public void rotate (double amt)
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.rotate (amt);
		}
	}
	
	public void scale (double amt)
	{
		for (int i = connections.size() -1 ; i >= 0 ; --i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.scale (amt);
		}
	}
	
	public void save (PersistenceNode pnode, TempImageStore imageStore)
	{
		// Each connection then writes its own child under the Connections node.
		pnode = pnode.getChild(CONNECTIONS_TAG);
		
		for (int i = 0, size = connections.size() ; i < size ; ++i)
		{
			Connection2 l = (Connection2) connections.get(i);	
			l.save(pnode, imageStore);
		}
	}
	
	public void load (PersistenceNode pnode, DiagramModel drawingObj, TempImageStore imageStore)
	{
		pnode = pnode.createChild (CONNECTIONS_TAG);
		// Returns unchanged when createChild yields null.
		if (pnode == null) return;
		
		List list = pnode.getChildList();
		for (int i = 0, size = list.size() ; i < size ; ++i)
		{
			Connection2 l = new Connection2();
			l.load ((PersistenceNode) list.get(i), imageStore, drawingObj);
			// Appended directly, so duplicate triples are kept, and the connection is not
			// registered with its shapes.
			connections.add(l);
		}
	}
	
	public void write(DocumentNode aDocumentNode)
	{
		DocumentNode lDocumentNode = new DocumentNode (CONNECTIONS_TAG);
		
		for (int i = 0, lSize = connections.size() ; i < lSize ; ++i)
		{
			Connection2 lConnection = (Connection2) connections.get(i);	
			lConnection.write(lDocumentNode);
		}
		// The Connections element is added even when the list is empty.
		aDocumentNode.addChild (lDocumentNode);
	}
	
	public void read(DocumentNode aDocumentNode, ObjectContainer aObjectContainer)
	{
		DocumentNode lConnectionsDocumentNode = aDocumentNode.getChild(CONNECTIONS_TAG);
		// A missing element leaves the list as it was; otherwise new entries follow any existing
		// ones.
		if (lConnectionsDocumentNode == null) return;
		
		List list = lConnectionsDocumentNode.getChildList();
		for (int i = 0, size = list.size() ; i < size ; ++i)
		{
			Connection2 l = new Connection2();
			l.read ((DocumentNode) list.get(i), aObjectContainer);
			connections.add(l);
		}
	}
}

package app.diagram.checks;

import app.diagram.model.DiagramNode;
import app.diagram.model.ElementEdge;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores the transformation information for vertices relationships.
 *
 */
public class LinkIndex
{
	/**
	 * Links from an opening node to its closing node.
	 */
	private HashMap forwardLinks;
	/**
	 * Links from a splitting node to its matching node.
	 */
	private HashMap reverseLinks;
	/**
	 * Links from a fork node to its matching node.
	 */
	private HashMap successorLinks;
	/**
	 * Links from a fork node to one of its outgoing edges.
	 */
	private HashMap transitionLinks;
	/**
	 * Links from a merging node to its matching node.
	 */
	private HashMap predecessorLinks;
	/**
	 * Links from a branch end to its matching node.
	 */
	private HashMap ancestorLinks;

	/**
	 * Constructs the model for link relationships.
	 */
	public LinkIndex()
	{
		this.forwardLinks = new HashMap();
		this.reverseLinks = new HashMap();
		this.successorLinks = new HashMap();
		this.transitionLinks = new HashMap();
		this.predecessorLinks = new HashMap();
		this.ancestorLinks = new HashMap();
	}

	/**
	 * Adds a forward link of connected nodes.
	 * @param src source link
	 * @param dst destination link
	 */
	void addForward(DiagramNode src, DiagramNode dst)
	{
		// Each map holds one value per key, so adding again for the same node replaces the earlier
		// link.
		forwardLinks.put(src, dst);
	}

	/**
	 * Adds a reverse link of connected nodes.
	 * @param src source link
	 * @param dst destination link
	 */
	void addReverse(DiagramNode src, DiagramNode dst)
	{
		reverseLinks.put(src, dst);
	}

	/**
	 * Adds a successor node link.
	 * @param src source node
	 * @param dst successor node
	 */
	void addSuccessor(DiagramNode src, DiagramNode dst)
	{
		successorLinks.put(src, dst);
	}

	/**
	 * Adds a transition link.
	 * @param src source node
	 * @param dst destination edge
	 */
	void addTransition(DiagramNode src, ElementEdge dst)
	{
		transitionLinks.put(src, dst);
	}

	/**
	 * Adds a predecessor link.
	 * @param src source link
	 * @param dst destination link
	 */
	void addPredecessor(DiagramNode src, DiagramNode dst)
	{
		predecessorLinks.put(src, dst);
	}

	/**
	 * Adds an ancestor link.
	 * @param src source node
	 * @param dst destination node
	 */
	void addAncestor(DiagramNode src, DiagramNode dst)
	{
		ancestorLinks.put(src, dst);
	}

	/**
	 * Returns true if there is a forward link.
	 * @param src source link
	 * @return true if forward link exists
	 */
	public boolean hasForward(DiagramNode src)
	{
		return forwardLinks.containsKey(src);
	}

	/**
	 * Checks if there is a forward link to a target.
	 * @param dst destination link
	 * @return true if forward target exists
	 */
	public boolean hasForwardTarget(DiagramNode dst)
	{
		// Matches values with equals, while the find methods below compare by identity.
		return forwardLinks.containsValue(dst);
	}

	/**
	 * Finds a forward source link.
	 * @param src source link
	 * @return source for forward links
	 */
	public DiagramNode findForwardSource(DiagramNode src)
	{
		// Linear scan of the map that returns the first key whose value is this exact node, or
		// null. With duplicate values, which key is returned depends on hash order.
		for (Iterator i = forwardLinks.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			if (e.getValue() == src)
			{
				return (DiagramNode) e.getKey();
			}
		}
		return null;
	}

	/**
	 * Gets a forward link.
	 * @param src source link
	 * @return forward link
	 */
	public DiagramNode getForward(DiagramNode src)
	{
		return (DiagramNode) forwardLinks.get(src);
	}

	/**
	 * Returns true if there is a reverse link.
	 * @param src source link
	 * @return true if reverse link exists
	 */
	public boolean hasReverse(DiagramNode src)
	{
		return reverseLinks.containsKey(src);
	}

	/**
	 * Checks if there is a reverse link to a target.
	 * @param dst destination link
	 * @return true if reverse link exists
	 */
	public boolean hasReverseTarget(DiagramNode dst)
	{
		return reverseLinks.containsValue(dst);
	}

	/**
	 * Finds a reverse source link.
	 * @param src source link
	 * @return source for reverse link
	 */
	public DiagramNode findReverseSource(DiagramNode src)
	{
		for (Iterator i = reverseLinks.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			if (e.getValue() == src)
			{
				return (DiagramNode) e.getKey();
			}
		}
		return null;
	}

	/**
	 * Gets a reverse link.
	 * @param src source link
	 * @return reverse link
	 */
	public DiagramNode getReverse(DiagramNode src)
	{
		return (DiagramNode) reverseLinks.get(src);
	}

	/**
	 * Returns true if there is a successor link.
	 * @param src source link
	 * @return true if successor links exists
	 */
	public boolean hasSuccessor(DiagramNode src)
	{
		return successorLinks.containsKey(src);
	}

	/**
	 * Checks if there is a successor link to a target.
	 * @param dst destination link
	 * @return true if successor link exists
	 */
	public boolean hasSuccessorTarget(DiagramNode dst)
	{
		return successorLinks.containsValue(dst);
	}

	/**
	 * Finds a successor source link.
	 * @param src source link
	 * @return source for successor link
	 */
	public DiagramNode findSuccessorSource(DiagramNode src)
	{
		for (Iterator i = successorLinks.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			if (e.getValue() == src)
			{
				return (DiagramNode) e.getKey();
			}
		}
		return null;
	}

	/**
	 * Gets a successor link.
	 * @param src source link
	 * @return successor link
	 */
	public DiagramNode getSuccessor(DiagramNode src)
	{
		return (DiagramNode) successorLinks.get(src);
	}

	/**
	 * Returns true if there is a predecessor link.
	 * @param src source link
	 * @return true if predecessor links exists
	 */
	public boolean hasPredecessor(DiagramNode src)
	{
		return predecessorLinks.containsKey(src);
	}

	/**
	 * Checks if there is a predecessor link to a target.
	 * @param dst destination link
	 * @return true if predecessor link exists
	 */
	public boolean hasPredecessorTarget(DiagramNode dst)
	{
		return predecessorLinks.containsValue(dst);
	}

	/**
	 * Finds a predecessor source link.
	 * @param src source link
	 * @return source for predecessor link
	 */
	public DiagramNode findPredecessorSource(DiagramNode src)
	{
		for (Iterator i = predecessorLinks.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			if (e.getValue() == src)
			{
				return (DiagramNode) e.getKey();
			}
		}
		return null;
	}

	/**
	 * Gets a predecessor link.
	 * @param src source link
	 * @return predecessor link
	 */
	public DiagramNode getPredecessor(DiagramNode src)
	{
		return (DiagramNode) predecessorLinks.get(src);
	}

	/**
	 * Returns true if there is an ancestor link.
	 * @param src source link
	 * @return true if ancestor links exists
	 */
	public boolean hasAncestor(DiagramNode src)
	{
		return ancestorLinks.containsKey(src);
	}

	/**
	 * Checks if there is an ancestor link to a target.
	 * @param dst destination link
	 * @return true if ancestor link exists
	 */
	public boolean hasAncestorTarget(DiagramNode dst)
	{
		return ancestorLinks.containsValue(dst);
	}

	/**
	 * Finds an ancestor source link.
	 * @param src source link
	 * @return source for ancestor link
	 */
	public DiagramNode findAncestorSource(DiagramNode src)
	{
		for (Iterator i = ancestorLinks.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry e = (Map.Entry) i.next();
			if (e.getValue() == src)
			{
				return (DiagramNode) e.getKey();
			}
		}
		return null;
	}

	/**
	 * Gets an ancestor link.
	 * @param src source link
	 * @return ancestor link
	 */
	public DiagramNode getAncestor(DiagramNode src)
	{
		return (DiagramNode) ancestorLinks.get(src);
	}

	/**
	 * Returns true if the edge's target has a successor link and the
	 * edge's source is the target of a successor link.
	 * @param src source link
	 * @return true if transition link exists
	 */
	public boolean hasTransition(ElementEdge src)
	{
		// Does not read the transition map: it is true when the edge's target has a successor link
		// and the edge's source is a successor target.
		return hasSuccessor(src.getTarget()) && hasSuccessorTarget(src.getSource());
	}

	/**
	 * Checks if there is a transition link to a target.
	 * @param dst destination link
	 * @return true if transition link exists
	 */
	public boolean hasTransitionTarget(ElementEdge dst)
	{
		// Only this check reads the transition links.
		return transitionLinks.containsValue(dst);
	}
}

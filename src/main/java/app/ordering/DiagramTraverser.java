/*
 * Orders diagram elements by a depth-first walk that follows forward links and defers extra
 * branches on a shared ElementStack. sortEndpoints seeds the walk with elements of the
 * getPrimaryTypes classes, or with the first node when none are declared. It then writes the
 * visited order, followed by the remaining elements, back into the array. Connectors and routable
 * elements are passed through to the node they lead to. A node with several backward links, some
 * not yet placed, first has one deferred branch walked. getForwardLinks and getBackwardLinks
 * memoize per element, and sortEndpoints clears both caches and the stack before each run.
 */
package app.ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.sort.SortStrategy;
import app.model.NameUtil;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

public abstract class DiagramTraverser
extends SortStrategy
{
	/**
	 * Holds forward links deferred by nodes with more than one; its pop returns null when empty,
	 * which ends a branch.
	 */
	private ElementStack stack;
	/**
	 * Hold the per-element results of getBackwardLinks and getForwardLinks; both are cleared at
	 * the start of each sort.
	 */
	private Map backwardCache;
	private Map forwardCache;
	
	public DiagramTraverser()
	{
		stack = new ElementStack();
		backwardCache = new HashMap();
		forwardCache = new HashMap();
	}
	
	protected void sortEndpoints(Diagram2 target, DiagramElement[] children)
	{
		stack.clear();
		backwardCache.clear();
		forwardCache.clear();
		
		// Sorting first makes the seed choice and the trailing append follow Comparators.elementYX
		// order.
		Arrays.sort(children, Comparators.elementYX);

		ElementList list = new ElementList(children);
		
		// Start from the objects of the declared types, or from the first node if none are declared.
		Class[] types = getPrimaryTypes();
		
		// With no declared types, only the first DiagramNode in sorted order seeds the walk; other
		// elements are reached through links or appended at the end.
		if ((types == null) || (types.length == 0)) {
			int len = children.length;
			
			for (int ii = 0; ii < len; ++ii) {
				if (children[ii] instanceof DiagramNode) {
					list.add(children[ii]);
					
					break;
				}
			}
		} else {
			// Both loops run backward, so seeds are queued from the last declared type to the
			// first, and within a type from the last child in sorted order to the first.
			for (int ii = types.length - 1; ii >= 0; --ii) {
				for (int jj = children.length - 1; jj >= 0; --jj) {
					if (types[ii].isAssignableFrom(children[jj].getClass())) {
						list.add(children[jj]);
					}
				}
			}
		}
		
		ElementList ordered = new ElementList(children);
		
		// Each seed is cast to DiagramNode, so a matching element of another kind throws
		// ClassCastException.
		for (int ii = 0, cc = list.size(); ii < cc; ++ii) {
			this.traverse((DiagramNode) list.get(ii), ordered);
		}
		
		ordered.addAll(children);
		
		ordered.copyTo(children);
	}
	
	/**
	 * Handles an element only when list.add returns true. An ordinary node adds itself, its
	 * ancestors and its unvisited children, then follows its first forward link or resumes a
	 * deferred branch; connectors and routable elements move on to the node they lead to.
	 */
	protected void traverse(DiagramElement element, ElementList list)
	{
		Logger.log("Process -> " + NameUtil.describe(element, true, true));
		
		if (list.add(element)) {
			boolean isLink = ((element instanceof Connector) || (this.isRoutable(element)));

			if (isLink != true) {
				DiagramElement[] forwardLinks = this.getForwardLinks(element);
				
				// For example, forward links [A, B, C] push C and then B, so B is on top; A is
				// walked now, and when a branch runs out of forward links B is popped before C.
				if ((forwardLinks != null) && (forwardLinks.length > 1)) {
					for (int ii = forwardLinks.length - 1; ii >= 1; --ii) {
						stack.push(forwardLinks[ii]);
					}
				}
				
				DiagramElement parent;
				
				if ((element instanceof DiagramNode) && 
					((parent = ((DiagramNode) element).getParent()) instanceof DiagramNode)) 
				{
					while (parent instanceof DiagramNode) {
						list.add(parent);
						
						parent = ((DiagramNode) parent).getParent();
					}
				}

				DiagramElement[] children = getUnvisitedChildren(element);
				
				if (children != null) {
					for (int ii = 0; ii < children.length; ++ii) {
						list.add(children[ii]);
					}
				}

				if ((forwardLinks != null) && ((forwardLinks.length) > 0)) {
					this.traverse(forwardLinks[0], list);
				} else {
					// With no forward links the most recently deferred branch resumes; a null pop
					// means the stack is empty and this call ends.
					DiagramElement next = stack.pop();
					
					if (next != null) {
						this.traverse(next, list);
					}
				}
			} else {
				DiagramNode node = null;
				
				if (element instanceof Connector) {
					node = ((Connector) element).getTarget();
				} else if (element instanceof DiagramNode) {
					node = ((DiagramNode) element).getParent();
				} else {
					// A routable element that is not a DiagramNode has no node to move to, so the
					// walk stops here.
					return;
				}
				
				DiagramElement[] links = this.getBackwardLinks(node);
				
				// A single backward link means this link is the only way in, so the node is walked
				// at once.
				if (links.length == 1) {
					this.traverse(node, list);
				} else {
					// If every backward link is placed, the node follows directly; with no links
					// at all the loop never clears the flag, so that case also counts as placed.
					// Otherwise one deferred branch is walked first, which may place the missing
					// links, and the node is walked after it either way.
					boolean visited = true;
					
					for (int ii = 0; ii < links.length; ii++) {
						if (list.contains(links[ii]) != true) {
							visited = false;
						}
					}

					if (visited == true) {
						this.traverse(node, list);
					} else {
						DiagramElement next = this.stack.pop();
						
						if (next != null) {
							this.traverse(next, list);
						}
						
						this.traverse(node, list);
					}
				}
			}
		}
	}
	
	protected void afterVisit(DiagramElement element, ElementList list)
	{
		/* Hook for subclasses */
	}
	
	protected Class[] getPrimaryTypes()
	{
		return null;
	}
	
	/**
	 * Forward links are the getChildren results that have outgoing connectors, in elementXY order,
	 * followed by incoming connectors whose target is an element other than target, in edgeStartXY
	 * order. The subclass's children array is sorted in place, and the built array is cached so
	 * later calls for the same element return the same instance.
	 */
	protected DiagramElement[] getForwardLinks(DiagramElement target)
	{
		if (forwardCache.containsKey(target)) {
			return (DiagramElement[]) forwardCache.get(target);
		}
		
		ArrayList nodes = new ArrayList();
		DiagramElement[] array;
		
		array = getChildren(target);
		
		if (array != null) {
			Arrays.sort(array, Comparators.elementXY);
			
			for (int ii = 0; ii < array.length; ++ii) {
				if (array[ii].getOutgoingCount() > 0) {
					nodes.add(array[ii]);
				}
			}			
		}
		
		Connector[] links = target.getIncomingConnectors();
		
		if (links != null) {
			Arrays.sort(links, Comparators.edgeStartXY);
			
			for (int ii = 0; ii < links.length; ++ii) {
				if (links[ii].getTarget() != target) {
					nodes.add(links[ii]);
				}
			}
		}
		
		array = new DiagramElement[nodes.size()];
		
		nodes.toArray(array);

		forwardCache.put(target, array);
		
		return array;
	}
	
	/**
	 * Mirrors getForwardLinks: the getTargets results with incoming connectors in elementXY order,
	 * then outgoing connectors whose source is another element in edgeEndXY order, cached in the
	 * same way.
	 */
	protected DiagramElement[] getBackwardLinks(DiagramElement target)
	{
		if (backwardCache.containsKey(target)) {
			return (DiagramElement[]) backwardCache.get(target);
		}
		
		ArrayList nodes = new ArrayList();
		DiagramElement[] array;
		
		array = getTargets(target);
		
		if (array != null) {
			Arrays.sort(array, Comparators.elementXY);
			
			for (int ii = 0; ii < array.length; ++ii) {
				if (array[ii].getIncomingCount() > 0) {
					nodes.add(array[ii]);
				}
			}			
		}

		Connector[] links = target.getOutgoingConnectors();
		
		if (links != null) {
			Arrays.sort(links, Comparators.edgeEndXY);
			
			for (int ii = 0; ii < links.length; ++ii) {
				if (links[ii].getSource() != target) {
					nodes.add(links[ii]);
				}
			}
		}
		
		array = new DiagramElement[nodes.size()];
		
		nodes.toArray(array);

		backwardCache.put(target, array);
		
		return array;
	}
	
	/**
	 * Returns, by index, the children of parent that are not, by reference, among its backward
	 * links with incoming connectors or its forward links with outgoing connectors; those are left
	 * to the link handling in traverse. Each inner loop stops at the first match.
	 */
	protected DiagramElement[] getUnvisitedChildren(DiagramElement parent)
	{
		ArrayList list = new ArrayList();
		
		DiagramElement[] origin = this.getBackwardLinks(parent);
		DiagramElement[] destination = this.getForwardLinks(parent);

		for (int ii = 0, cc = parent.getChildCount(); ii < cc; ++ii) {
			DiagramNode child = parent.getChild(ii);
			boolean unique = true;
			
			if (origin != null) {
				for (int jj = origin.length - 1; (unique == true) && (jj >= 0); --jj) {
					if ((origin[jj] == child) && (origin[jj].getIncomingCount() > 0)) {
						unique = false;
					}		
				}
			}
			
			if (destination != null) {
				for (int jj = destination.length - 1; (unique == true) && (jj >= 0); --jj) {
					if ((destination[jj] == child) && (destination[jj].getOutgoingCount() > 0)) {
						unique = false;
					}		
				}
			}

			if (unique == true) {
				list.add(child);
			}
		}
		
		DiagramElement[] array = new DiagramElement[list.size()];
		
		list.toArray(array);
		
		return array;
	}
	
	/**
	 * Returning true makes traverse treat the element like a connector and move on to its parent.
	 */
	public boolean isRoutable(DiagramElement element)
	{
		/* Subclasses may override */
		return false;
	}
	
	protected DiagramElement[] getTargets(DiagramElement source)
	{
		/* Subclasses may override */
		return null;
	}

	protected DiagramElement[] getChildren(DiagramElement parent)
	{
		/* Subclasses may override */
		return null;
	}
	
	/**
	 * Filters like DiagramOrderer.getInstancesOf: the contents whose class is type or a subclass,
	 * in iteration order, and an empty array when contents is null.
	 */
	public static DiagramElement[] getChildrenOfType(DiagramElement target, Class type)
	{
		Iterator i = target.getContents();
		ArrayList list = new ArrayList();
		
		if (i != null) {
			while (i.hasNext()) {
				DiagramElement object = (DiagramElement) i.next();
				
				if (type.isAssignableFrom(object.getClass())) {
					list.add(object);
				}
			}
		}

		DiagramElement[] array = new DiagramElement[list.size()];
		
		list.toArray(array);
		
		return array;
	}
}

/*
 * Orders diagram elements by a depth-first walk over connectors, owners and contents, starting
 * from elements whose class matches an entry of primaryTypes, or from every element when none
 * match. traverse gives elements matching secondaryTypes a separate branch. That branch defers
 * their extra related links on a per-type stack in stacksByType and replays them when an element
 * with several outgoing connectors is reached. Subclasses steer the walk through getOwner and
 * getChildren, which both feed getRelatedElements. The stacks belong to the instance and are
 * cleared at the start of each sortEndpoints call.
 */
package app.ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import app.diagram.sort.SortStrategy;
import app.shapes.AnchorShape;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public abstract class DiagramOrderer
extends SortStrategy
{
	/**
	 * Each value is a Stack of DiagramElement[] holding deferred links for one secondary type,
	 * created on first use.
	 */
	private Map stacksByType;		// Maps Class -> Stack
	private Class[] primaryTypes;
	private Class[] secondaryTypes;
	
	public abstract Class[] getPrimaryTypes();
	public abstract Class[] getSecondaryTypes();
	
	protected DiagramOrderer()
	{
		stacksByType = new HashMap();
		primaryTypes = this.getSecondaryTypes();
		secondaryTypes = this.getPrimaryTypes();
	}
	
	protected void sortEndpoints(Diagram2 target, DiagramElement[] children)
	{
		stacksByType.clear();
		
		ElementList list = new ElementList(children);
		ArrayList initializers = new ArrayList();
		
		// The break means each child is taken once, at its first matching type.
		for (int ii = 0; ii < children.length; ++ii) {
			if (primaryTypes != null) {
				for (int jj = 0; jj < primaryTypes.length; ++jj) {
					if (primaryTypes[jj].isAssignableFrom(children[ii].getClass())) {
						initializers.add(children[ii]);
						
						break;
					}
				}				
			}
		}
		
		DiagramElement[] initArray = (DiagramElement[]) initializers.toArray(new DiagramElement[initializers.size()]);

		// With no matching child the walk seeds from every child; initArray is then the children
		// array itself, so the sort below reorders children directly.
		if (initArray.length == 0) {
			initArray = children;
		}
		
		Arrays.sort(initArray, Comparators.elementYX);

		for (int ii = 0; ii < initArray.length; ++ii) {
			traverse(initArray[ii], list);
		}

		Arrays.sort(children, Comparators.elementYX);
		
		// A second pass walks every child in sorted order, so elements the seeds never reached
		// still get their ancestors, contents and links placed.
		for (int ii = 0; ii < children.length; ++ii) {
			traverse(children[ii], list);
		}
		
		// Anything still missing is appended before the order is written back into children.
		list.addAll(children);
		list.copyTo(children);
	}
	
	/**
	 * Places element and whatever it reaches into list. Elements of a secondary type take the
	 * first branch, and all others, connectors included, take the primary branch.
	 */
	protected void traverse(DiagramElement element, ElementList list)
	{
		boolean isPrimary = true;

		if (secondaryTypes != null) {
			for (int ii = 0; ii < secondaryTypes.length; ++ii) {
				if (secondaryTypes[ii].isAssignableFrom(element.getClass())) {
					isPrimary = false;
					
					// A secondary element already in list is skipped entirely and does not fall
					// through to the primary branch either.
					if (list.contains(element) != true) {
						/*
						 * A stack of pending related elements is kept per
						 * secondary type; they are visited once an element
						 * with more than one outgoing link is reached.
						 */
						Stack stack = (Stack) stacksByType.get(secondaryTypes[ii]);
						
						if (stack == null) {
							stack = new Stack();
							
							stacksByType.put(secondaryTypes[ii], stack);
						}
						
						DiagramElement[] links = getRelatedElements(element);
						DiagramElement[] later = getOutgoingLinks(element);
						
						// For example, sorted related links L0, L1 and L2 push the array {L1, L2};
						// if the element also has two outgoing connectors, that array is popped
						// straight back, so L1 and L2 are walked before the element is added and
						// L0 is walked after it.
						if (links.length > 1) {
							Arrays.sort(links, Comparators.edgeStartYX);
							
							DiagramElement[] upper = new DiagramElement[links.length - 1];
							
							System.arraycopy(links, 1, upper, 0, upper.length);
							
							stack.push(upper);	// All but the first are visited later
						}

						// Pops the most recently deferred array for this type, which may come from
						// an earlier element; on an empty stack pop throws, and nothing is walked.
						if (later.length > 1) {
							try {
								DiagramElement[] lower = (DiagramElement[]) stack.pop();
								
								for (int jj = 0; jj < lower.length; ++jj) {
									traverse(lower[jj], list);
								}
							} catch (EmptyStackException ex) {
								/* Ignore */
							}
						}

						list.add(element);

						AnchorShape[] nested = getAssociatedEndpoints(element);
						
						for (int jj = 0; jj < nested.length; ++jj) {
							list.add(nested[jj]);
						}

						if (links.length > 0) {
							traverse(links[0], list);
						}
					}
					
					break;
				}
			}
		}

		// Ancestors are added from the nearest parent outward before the element itself, even when
		// the element is already placed.
		if (isPrimary == true) {
			if (element instanceof DiagramNode) {
				DiagramElement parent = ((DiagramNode) element).getParent();
				
				while (parent instanceof DiagramNode) {
					list.add(parent);
					
					parent = ((DiagramNode) parent).getParent();
				}
			}
			
			// The walk goes on only when list.add returns true. A connector leads to its target,
			// and any other element adds all its contents (Object.class matches every class) and
			// its associated endpoints, then walks each related element in edgeStartYX order.
			if (list.add(element)) {
				if (element instanceof Connector) {
					traverse(((Connector) element).getTarget(), list);
				} else {
					collectInstancesOf(element, Object.class, list);
					
					AnchorShape[] children = getAssociatedEndpoints(element);
					
					for (int ii = 0; ii < children.length; ++ii) {
						list.add(children[ii]);
					}
					
					DiagramElement[] links = getRelatedElements(element);
					
					Arrays.sort(links, Comparators.edgeStartYX);

					for (int ii = 0; ii < links.length; ++ii) {
						traverse(links[ii], list);
					}
				}
			}
		}
	}
	
	/**
	 * Collects the element's connectors, then its owner from getOwner, then the connectors of each
	 * element from getChildren. Connectors aimed at an AnchorShape are inserted at index 0, so
	 * they come before the rest in reverse iteration order; callers sort with edgeStartYX when
	 * there are two or more entries, so this placement survives only among entries the comparator
	 * ranks equal.
	 */
	protected DiagramElement[] getRelatedElements(DiagramElement target)
	{
		ArrayList list = new ArrayList();
		Iterator i;
		Connector edge;

		i = target.connectorIterator();
		
		if (i != null) {
			while (i.hasNext()) {
				edge = (Connector) i.next();
				
				if (edge.getTarget() instanceof AnchorShape) {
					list.add(0, edge);
				} else {
					list.add(edge);
				}
			}
		}
		
		DiagramElement parent = getOwner(target);
		
		if (parent != null) {
			list.add(parent);
		}
		
		DiagramElement[] children = getChildren(target);
		
		// A null from getChildren means no children, and an element whose connectorIterator is
		// null contributes nothing.
		if (children != null) {
			for (DiagramElement child : children) {
				i = child.connectorIterator();
				
				if (i != null) {
					while (i.hasNext()) {
						list.add(i.next());
					}
				}
			}
		}
		
		DiagramElement[] array = new DiagramElement[list.size()];
		
		list.toArray(array);
		
		return array;
	}
	
	/**
	 * traverse only checks the length of this array; two or more outgoing connectors trigger a
	 * replay of deferred links.
	 */
	protected DiagramElement[] getOutgoingLinks(DiagramElement target)
	{
		return target.getOutgoingConnectors();
	}

	protected DiagramElement[] getChildren(DiagramElement target)
	{
		/* Default: no children */
		return null;
	}
	
	protected DiagramElement getOwner(DiagramElement target)
	{
		/* Default: no attached parent */
		return null;
	}
	
	public static void collectInstancesOf(DiagramElement container, Class target, Collection list)
	{
		Iterator i = container.getContents();
		
		if (i != null) {
			while (i.hasNext()) {
				DiagramElement element = (DiagramElement) i.next();
				
				if (target.isAssignableFrom(element.getClass())) {
					list.add(element);
				}
			}
		}
	}
	
	/**
	 * traverse passes an ElementList, so Java overload resolution picks this version over the
	 * Collection one.
	 */
	public static void collectInstancesOf(DiagramElement container, Class target, ElementList list)
	{
		Iterator i = container.getContents();
		
		if (i != null) {
			while (i.hasNext()) {
				DiagramElement element = (DiagramElement) i.next();
				
				if (target.isAssignableFrom(element.getClass())) {
					list.add(element);
				}
			}
		}
	}
	
	/**
	 * Returns the contents of source whose class is target or a subclass of it, in iteration
	 * order; a null contents iterator gives an empty array, never null.
	 */
	public static DiagramElement[] getInstancesOf(DiagramElement source, Class target)
	{
		Iterator i = source.getContents();
		ArrayList list = new ArrayList();

		if (i != null) {
			while (i.hasNext()) {
				DiagramElement object = (DiagramElement) i.next();
				
				if (target.isAssignableFrom(object.getClass())) {
					list.add(object);
				}
			}
		}
		
		DiagramElement[] array = new DiagramElement[list.size()];
		
		list.toArray(array);
		
		return array;
	}
}

package app.diagram.sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.ordering.ElementList;
import v.reportsettings.DiagramElementSetting;
import v.reportsettings.DiagramSetting;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.shapes.AnchorShape;

/**
 * Apply the strategy of sorting a collection of elements within a Diagram. Different instances of this object
 * will use different strategies, linked into a chain of responsibility.
 * 
 */
public abstract class SortStrategy
{
	/**
	 * Next object in the chain of strategies.
	 */
	private SortStrategy next;
	
	/**
	 * Default constructor.
	 */
	protected SortStrategy()
	{
		super();
	}

	/**
	 * Return the next strategy in the chain.
	 * 
	 * @return the next strategy in the chain.
	 */
	public SortStrategy next()
	{
		return this.next;
	}

	/**
	 * Return the next strategy.
	 * 
	 * @param next the next strategy in the chain.
	 * @return the next strategy.
	 */
	public SortStrategy setNext(SortStrategy next)
	{
		this.next = next;
		
		return this.next;
	}
	
	/**
	 * Determine whether or not this arrangement is applicable to the given
	 * diagram. This is implemented by derived classes to control whether
	 * or not the chain of responsibility will execute.
	 * 
	 * @param d the diagram to be tested to see if this strategy is applicable.
	 * @return <code>true</code> if this strategy applies to the given
	 *         diagram; <code>false</code> otherwise.
	 */
	protected abstract boolean canSort(Diagram2 d);

	/**
	 * Apply sorting to the collection of diagram elements.
	 * @param d the diagram whose elements are to be sorted
	 * @param elements subset of elements to be sorted
	 */
	protected abstract void sortEndpoints(Diagram2 d, DiagramElement [] elements);
	
	
	/**
	 * Perform an arrangement on a Diagram's elements. If this strategy does not apply
	 * then we fall back to the next element in the chain, which may also decline
	 * @param d the diagram whose elements are to be sorted
	 * @param elements subset of elements to be sorted
	 * @param opt global report settings
	 * @param layout local settings that specify ordering and styling specifics
	 */
	public final void sort(Diagram2 d, DiagramElement[] elements,
			ReportOptionsBase opt, DiagramSetting layout) 
	{
		if (canSort(d))
		{
			// Only these sorting codes act. Any other value leaves the elements untouched and does
			// not fall through to the next strategy.
			switch (layout.getSorting())
			{
				case 14:	// order stored in the layout settings
				{
					applyOrdering(elements, layout);
					break;
				}
				case 15:
		        {
		        	Arrays.sort(elements, new AlphaNameComparator());
		        	break;
		        }
				case 16:
		        {
		        	Arrays.sort(elements, new VersionComparator());
		        	break;
		        }
		        case 12:	// depth first traversal
		        {
		        	sortNested(d, elements);
					break;
		        }
		        case 11:	// strategy specific sorting
		        {
		        	try
		        	{
		        		// A failing strategy is logged and the array is left in whatever state the
		        		// strategy reached.
		        		sortEndpoints(d, elements);
		        	}
		        	catch (Throwable th)
		        	{
		        		Logger.warn("Cannot sort the diagram :" + d.getName());
		        		Logger.error(th);
		        	}			
		        	break;
		        }
			}			
		}
		else if (next != null)
		{
			// When no strategy accepts the diagram, the array is left unchanged.
			next.sort(d, elements, opt, layout);
		}
	}

	/**
	 * Arrange the elements into a hierarchical structure that traverses parent elements depth-first followed by the
	 * children.
	 * @param d diagram whose elements are to be sorted
	 * @param elements collection of elements to be arranged
	 */
	protected final void sortNested(Diagram2 d, DiagramElement [] elements)
	{
		// Only the top-level elements of the whole diagram and their descendants are re-added. How
		// elements missing from the supplied subset are handled depends on ElementList.
		ElementList ral = new ElementList(elements);
		Collection top = new ArrayList();
		
		DiagramElement [] all = d.getElements();
		
		if (all != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				if (all[i] instanceof DiagramNode)
				{
					// Nodes with no container are the roots. Their connectors are added beside
					// them so the comparator orders nodes and connectors together.
					if (((DiagramNode) all[i]).getContainer() == null)
					{
						top.add(all[i]);
						
						// Also add connectors of this node (to preserve order)
						Connector [] conn = all[i].getConnectors();
						int ccount = conn == null ? 0 : conn.length;
						
						for (int c = 0; c < ccount; c++)
						{
							top.add(conn[c]);
						}
					}
				}
			}
		}
		
		DiagramElement [] list = new DiagramElement [top.size()];
		
		top.toArray(list);
		
		// Comparator chosen from the project tree sort mode; also used for the children
		Comparator cp = OptionsRegistry.getInstance().getProjectTreeOptions().getSortMode() == 2 ? 
				(Comparator) new DependencyOrderComparator(d) :
				(Comparator) new NameOrderComparator();
		
		Arrays.sort(list, cp);

		for (int i = 0; i < list.length; i++)
		{
			ral.add(list[i]);
			// Each element is followed immediately by its sorted children, giving a depth-first
			// order. Connectors also recurse through getChildNodes.
			rec(list[i], ral, cp);	
		}
			
		ral.copyTo(elements);
	}
	
	/**
	 * Recursively arrange the nested elements contained by this node.
	 * @param root arrange all children of this root node
	 * @param ral sorted elements being constructed; already contains the root element
	 * @param cp comparator used to sort the children
	 */
	private void rec(DiagramElement root, ElementList ral, Comparator cp)
	{
		Collection ch = new ArrayList();
		DiagramNode [] dn = root.getChildNodes();
		
		int nesting = dn == null ? 0 : dn.length;
		
		for (int i = 0; i < nesting; i++)
		{
			// The same comparator is used at every level so siblings are ordered consistently.
			DiagramElement element = dn[i];
			
			ch.add(element);
			
			// Add connectors of this element
			Connector [] conn = element.getConnectors();
			int ccount = conn == null ? 0 : conn.length;
			
			for (int c = 0; c < ccount; c++)
			{
				ch.add(conn[c]);
			}
		}
		
		DiagramElement [] list = new DiagramElement [ch.size()];
		
		ch.toArray(list);
		
		Arrays.sort(list, cp);

		for (int i = 0; i < list.length; i++)
		{
			ral.add(list[i]);
			rec(list[i], ral, cp);
		}
	}
	
	/**
	 * Access all of the AnchorShapes from the {@link Connector} objects on both
	 * ends.
	 * 
	 * @param d the container whose Connector objects need to have their
	 *        endpoints read.
	 * @return the AnchorShape endpoints for the given container.
	 */
	public static AnchorShape [] getAssociatedEndpoints(DiagramElement d) 
	{
		ArrayList children = new ArrayList();
		Iterator inbound = d.incomingConnectors();
		Connector next;
		
		// Incoming connectors contribute their source anchors and outgoing connectors their target
		// anchors. Endpoints that are not anchors are skipped.
		while (inbound.hasNext())
		{
			next = (Connector)inbound.next();
			if (next.getSourceEndpoint() instanceof AnchorShape)
			{
				children.add(next.getSourceEndpoint());
			}
		}
		
		Iterator outbound = d.outgoingConnectors();
		
		while (outbound.hasNext())
		{
			next = (Connector)outbound.next();
			if (next.getTargetEndpoint() instanceof AnchorShape)
			{
				children.add(next.getTargetEndpoint());
			}
		}

		AnchorShape [] result = 
			(AnchorShape [])children.toArray( new AnchorShape [children.size()]);
		
		return result;
	}
	
	/**
	 * Translated name for displaying if an element has no name
	 */
	private static String unnamedLabel = LanguageManager.getInstance().translate("Unnamed");

	/**
	 * Obtain DiagramElement caption; may be null if the element is null and no fallback is requested.
	 * @param element diagram element to inspect for the name
	 * @param fallback true to use the unnamed label instead of null
	 */
	public static String getDisplayName(DiagramElement element,
			boolean fallback) 
	{
		String name = null;
		
		if (element != null)
		{			
			// Caption is
			// a) Model element nickname (if applicable)
			// b) For a connector, the names of both ends
			// c) For a model relationship, the nicknames of both ends
			// d) Otherwise the unnamed label
			
			ModelElement3 me = element.getModelElement();
			
			if (me != null)
			{
				name = me.getNickname();
			}
			
			// A connector without a nickname is named "source -> target", using the endpoint shape
			// or else the attached element. The name is used only when both sides resolve.
			if ((name == null || name.length() == 0) && (element instanceof Connector))
			{
				Connector conn = (Connector) element;
				
				DiagramElement source = conn.getSourceEndpoint();
				
				if (source == null)
				{
					// Fall back to the source element
					source = conn.getSourceElement();
				}
				
				DiagramElement target = conn.getTargetEndpoint();
				
				if (target == null)
				{
					// Fall back to the target element
					target = conn.getTargetElement();
				}
				
				
				String en1 = getDisplayName(source, fallback);
				String en2 = getDisplayName(target, fallback);
						
				if (en1 != null && en2 != null)
				{
					name = en1 + " -> " + en2;
				}
			}
			
			// This runs only when the connector rule produced nothing. With fallback, an unnamed
			// end becomes the unnamed label.
			if ((name == null || name.length() == 0) && me instanceof ModelRelationship)
			{
				ModelRelationship mr = (ModelRelationship) me;
				
				ModelElement3 en1 = mr.getFromModelElement();
				ModelElement3 en2 = mr.getToModelElement();

				String name1 = null;
				String name2 = null;
				
				if (en1 != null)
				{
					name1 = en1.getNickname();
					
					if (fallback && (name1 == null || name1.length() == 0))
					{
						name1 = unnamedLabel;
					}
				}
				
				if (en2 != null)
				{
					name2 = en2.getNickname();
					
					if (fallback && (name2 == null || name2.length() == 0))
					{
						name2 = unnamedLabel;
					}
				}
				
				if (name1 != null && name2 != null)
				{
					name = name1 + " -> " + name2;
				}
			}
			
			// A non-null element always gets a name. Only a null element without fallback returns
			// null.
			if (name == null || name.length() == 0)
			{
				name = unnamedLabel;
			}
		}
		else
		{
			if (fallback)
			{
				name = unnamedLabel;
			}
		}
		
		return name;
	}

	/**
	 * Reorder the supplied collection of elements by comparing the elements with the 
	 * reference collection in the DiagramSetting object. There is no provision for sub hierarchies.
	 * @param elements collection of elements to be ordered. This collection is updated in-place
	 * @param layout style and order of elements
	 */
	protected final void applyOrdering(DiagramElement [] elements, DiagramSetting layout) 
	{
		// Obtain a map of the elements and their ranks
		Map rankMap = new HashMap();
		
		Collection ranks = new ArrayList();
		DiagramElementSetting [] rankedElements = layout.getElementSettings();
		
		int count = rankedElements == null ? 0 : rankedElements.length;
		
		for (int i = 0; i < count; i++)
		{
			DiagramElementSetting dor = rankedElements[i];
			
			// Ranks are taken from the array position, so a duplicate element keeps the later
			// index while its setting is still added twice.
			rankMap.put(dor.getElement(), new Integer(i));
			ranks.add(dor);
		}
		
		int ecount = elements == null ? 0 : elements.length;

		for (int j = 0; j < ecount; j++)
		{
			DiagramElement elem = elements[j];
			
			if (!rankMap.containsKey(elem))
			{
				// We found an element that has no rank; append it
				DiagramElementSetting dor = new DiagramElementSetting();
				
				dor.setElement(elem);
				
				// New elements get the next rank after the existing ones. For example, with 3
				// ranked elements the first unranked one gets rank 3.
				rankMap.put(elem, new Integer(ranks.size()));
				
				ranks.add(dor);
			}
		}
		
		DiagramElementSetting [] list = new DiagramElementSetting [ranks.size()];
		
		// Collect ranks for the sort
		ranks.toArray(list);
		
		// Two sorts run in sequence. Arrays.sort on objects is stable, so the second comparator
		// decides the final order and the first only breaks its ties.
		Arrays.sort(list, new RankComparatorByMap(this, rankMap));
		
		// Second pass with the alternate rank comparator
		Arrays.sort(list, new RankComparatorByMapAlt(this, rankMap));
		
		// The array is reordered in place, then the stored settings are replaced so that unranked
		// elements are persisted at the end.
		Arrays.sort(elements, new ElementRankComparator(this, rankMap));
		
		// Update model
		layout.setElementSettings(list);
	}

}

package app.diagram.sort;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.ordering.ActivityDiagramOrder;
import app.ordering.BusinessProcessOrder;
import app.ordering.CommunicationDiagramOrder;
import app.ordering.DiagramArranger;
import app.ordering.InteractionDiagramArranger;
import app.ordering.StateDiagramArranger;
import app.ordering.UseCaseDiagramArranger;
import app.export.ProjectVisitor;
import v.reportsettings.DiagramSetting;
import v.reportsettings.ReportSettings;

/**
 * Apply arrangement onto a collection of elements within a Diagram. Different instances of the
 * strategy objects use different strategies.
 * 
 */
public class DiagramSorter implements ProjectVisitor
{
	/**
	 * Singleton instance.
	 */
	private static DiagramSorter instance;
	
	/**
	 * Starting point of the chain of Strategy objects.
	 */
	private SortStrategy chain;
	
	/**
	 * Global options for the report
	 */
	private ReportOptionsBase reportSettings;
	
	/**
	 * The model indicating the arrangement of all diagrams and their elements
	 */
	private ReportSettings diagramLayout;
	
	/**
	 * Return the Singleton instance of this visitor.
	 * 
	 * @return the Singleton instance of this visitor.
	 */
	public static DiagramSorter getInstance()
	{
		// Lazy creation is not synchronized, so two threads racing here could each build an
		// instance.
		if (instance == null)
		{
			instance = new DiagramSorter();
		}
		
		return instance;
	}

	/**
	 * Receive ReportSettings and store for later use
	 * @param reportSettings the global options for the report
	 * @param diagramLayout the model indicating the arrangement of all diagrams and their elements
	 */
	public void setSettings(ReportOptionsBase reportSettings, ReportSettings diagramLayout) 
	{
		// These values are shared by every later sort call until they are replaced.
		this.reportSettings = reportSettings;
		this.diagramLayout = diagramLayout;
	}
	
	/**
	 * Create chain of apply strategies
	 */
	private DiagramSorter()
	{
		// Build all strategies and string them together into a simple singly linked list
		this.chain = new InteractionDiagramArranger();
		
		// setNext returns its argument, so each call links onto the strategy just added. The chain
		// order decides precedence, and the catch-all DiagramArranger sits last.
		this.chain.setNext(new CommunicationDiagramOrder())
				.setNext(new UseCaseDiagramArranger())
				.setNext(new BusinessProcessOrder())
				.setNext(new ActivityDiagramOrder())
				.setNext(new StateDiagramArranger())
				.setNext(new DiagramArranger());
	}
	
	/**
	 * Sort the elements using the settings that came into setSettings
	 * @param d diagram whose elements will be sorted
	 * @param elements subset of elements to be sorted
	 */
	public void sort(Diagram2 d, DiagramElement [] elements)
	{
		// Without a stored setting, a fresh DiagramSetting is used. It is not added to
		// diagramLayout, so nothing is persisted.
		DiagramSetting settings = findOrCreateOrdering(d);

		sortWith(d, elements, reportSettings, settings);
	}
	
	public void process(Diagram2 d, DiagramElement[] elements)
	{
		sort(d, elements);
	}

	/**
	 * Sort the elements with the chain of strategies. The global options stored by setSettings are
	 * used instead of the supplied ones.
	 * @param d diagram to be sorted
	 * @param elements subset of elements to be sorted
	 * @param opt report options (not used)
	 * @param layout settings for this specific diagram
	 */
	public void sortWith(Diagram2 d, DiagramElement[] elements, ReportOptionsBase opt, DiagramSetting layout) 
	{
		// The opt argument is ignored; the options stored by setSettings are always used.
		chain.sort(d, elements, reportSettings, layout);
	}
	
	/**
	 * Locate or create the ordering settings for the diagram
	 * @param d diagram to be ordered
	 * @return settings reference that contains the sort order.
	 */
	private DiagramSetting findOrCreateOrdering(Diagram2 d) 
	{
		if (this.diagramLayout != null)
		{
			DiagramSetting[] set = this.diagramLayout.getDiagramSettings();
			int count = set == null ? 0 : set.length;
			
			for (int i = 0; i < count; i++)
			{
				// The match is by reference identity, not equals.
				if (set[i].getDiagramUIModel() == d)
				{
					// Found the object
					return set[i];
				}
			}
		}
		
		// Didn't find it so create a record for this diagram
		DiagramSetting result = new DiagramSetting();
		
		result.setDiagramUIModel(d);
		
		return result;
	}

}

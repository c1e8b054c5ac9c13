package diagram.util;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.diagram.TimingDiagramUI;
import app.diagram.importer.ImportContext;
import app.shape.TimingFrame;
import app.diagram.mapping2.VariableSpec;
import app.model.ModelElement3;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;

public class TimeLineLayout {
	
	// the owning diagram UI
	private TimingDiagramUI owner;
	
	// the timeline associated model element
	private ModelElement3 element;
	
	// layout representing this element on the diagram.
	private TimingFrame layout;
	/**
	 * Distinct time unit values from every TimeLine object, sorted with numbers first.
	 */
	private final String[] timeUnits;
	
	// layout bounds, applied to the layout when it is attached
	private final Rectangle bounds;
	
	public TimeLineLayout(Diagram2 diagram) {
		// collect time units and bounds from the diagram's TimeLine objects
		DiagramObject[] children = diagram.getObjects();
		
		Collection tmp = new ArrayList();
		Rectangle rect = null;
		int nLength = children == null? 0: children.length;
		for (int i=0;i < nLength;i++) {
			DiagramObject child = children[i];
			Element2 p = child.getElement();
			// Only objects whose element author is "TimeLine" contribute time units and bounds.
			if (p != null && "TimeLine".equals(p.getAuthor())) {
				VariableSpec[] time = VariableSpec.parseVariables(p.getFlags());
				int nTimeLength = time == null? 0: time.length;
				for (int j=0; j < nTimeLength; j++) {
					// Duplicate values across TimeLine objects are kept once, in first-seen order
					// before sorting.
					if (!tmp.contains(time[j].value))
						tmp.add(time[j].value);
				}
				
				Rectangle bounds = child.getBounds();
				// use the bounds of the TimeLine object to calculate the
				// layout bounds.
				if (bounds != null) {
					if (rect == null)
						rect = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
					else {
						// minimize y and width, sum the heights
						rect.y = Math.min(bounds.y, rect.y);
						// The narrowest width is kept while heights add up, so the objects are
						// stacked into one column.
						rect.width = Math.min(bounds.width, rect.width);
						rect.height = rect.height + bounds.height;
					}
				}
			}
		}
		if (rect != null)
			rect.height = ((int) (rect.height * 1.4)) + 60;
		
		bounds = rect;
		
		// fill the time units
		timeUnits = new String[tmp.size()];
		tmp.toArray(timeUnits);
		
		// sort the units
		if (timeUnits.length > 1)
			Arrays.sort(timeUnits, new StringNumberComparator(this));
	}
	
	/**
	 * Set the owner TimingDiagramUI for this layout
	 * 
	 * @param ui the owner of this layout
	 */
	public void setOwner(TimingDiagramUI ui) {
		owner = ui;
	}
	
	/**
	 * Obtain the owner TimingDiagramUI for this layout
	 * 
	 * @return the owner of this layout
	 */
	public TimingDiagramUI getOwner() {
		return owner;
	}
	
	/**
	 * Attach an element to this layout and create its time unit children.
	 * If the layout is already set, the connection is attached as well.
	 * @param utc The diagram object whose group owns the connection
	 * @param relation The model element attaching to the layout
	 * @param context Import context
	 */
	public final void attachTo(DiagramObject utc, ModelElement3 relation, ImportContext context) {
		element = relation;
		// attach the connection between the relation and the layout
		if (layout != null) {
			// The edge is attached only when attachLayout ran first; otherwise attachLayout
			// attaches it later.
			DiagramHelper.attachEdgeFromGroup(utc, layout, this.element, context);
			layout.setModelElement(element);
		}
		
		// create the new child elements
		String[] time = timeUnits;
		int nLength = time == null? 0: time.length;
		for (int k=0; k < nLength; k++) {
			// Every call creates a new set of TimeUnit children, so calling it twice duplicates
			// them.
			relation.createChild("TimeUnit").setName(time[k]);
		}
	}
	
	/**
	 * Obtain the element that is associated with this layout
	 * @return the associated model element
	 */
	public ModelElement3 getElement() {
		return element;
	}
	
	/**
	 * Attach this layout to the diagram, once the element
	 * is ready for layout (sequential order)
	 * @param utc the diagram object whose group owns the connection
	 * @param layout the layout to attach
	 * @param context the import context
	 */
	public void attachLayout(DiagramObject utc, TimingFrame layout, ImportContext context) {
		this.layout = layout;
		
		// attach the connection between the relation and the layout, which also sets the
		// element on the layout
		if (element != null)
			DiagramHelper.attachEdgeFromGroup(utc, layout, element, context);
		
		// set the bounds
		if (bounds != null)
			layout.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}
	
	/**
	 * Obtain the layout associated with this element
	 * 
	 * @return the layout
	 */
	public TimingFrame getLayout() {
		return layout;
	}
	
	/**
	 * Get the time units collected from the diagram
	 * 
	 * @return the sorted time units
	 */
	public String[] getTimeUnits() {
		return timeUnits;
	}
	
	/**
	 * Compare two time units, numerically when they are numbers.
	 * Numbers sort before other values; other values compare as strings.
	 * 
	 * @param lhs - time unit
	 * @param rhs - time unit
	 * @return the comparison result
	 */
	public int compareNumeric(String lhs, String rhs) {
		// -1 marks a value that is not an integer, so a literal "-1" sorts as text.
		int lhsV = -1;
		int rhsV = -1;
		
		try {
			lhsV = Integer.parseInt(lhs);
		} catch (Exception e) {
		}
		
		try {
			rhsV = Integer.parseInt(rhs);
		} catch (Exception e) {
		}
		
		if (lhsV == -1 && rhsV == -1) {
			return lhs.compareTo(rhs);
		} else if (rhsV == -1) {
			return -1;
		} else if (lhsV == -1) {
			return 1;
		} else
			return lhsV - rhsV;
	}

}

/*
 * Writes one model element: it writes the item header only when hyperlinks are off, then builds a
 * fresh step list through the subclass's addSteps and runs each step with the context, parent and
 * header writer. handle returns true whenever no exception escapes, and no handler keeps state
 * between elements.
 */
package app.menu;

import app.report.html.HtmlReportContext;
import v.nodes.ItemHeaderWriter;
import v.nodes.NodeList2;
import app.xml.XmlElement;

public abstract class AbstractElementHandler implements ElementHandler {
	
	public boolean handle(HtmlReportContext context, XmlElement element,
			XmlElement parent) {
		
	    ItemHeaderWriter ihw = new ItemHeaderWriter(context, element, parent);
		
		// don't write item header if hyperlinks should be generated:
		if (context.getProject().getHyperlinks() == false) {
	        ihw.write();
	    }
		
	    return runSteps(context, parent, ihw);
	}
	
	protected abstract void addSteps(NodeList2 stepList);

	protected String getHandlerName() {
		return this.getClass().getName();
	}

	protected final boolean runSteps(HtmlReportContext context,
			XmlElement parent, ItemHeaderWriter ihw) {

	    NodeList2 stepList = new NodeList2();
	    addSteps(stepList);

	    app.model.handlers.ElementHandler[] steps = stepList.getItems();

	    // Runs from the last array index down to 0, so the order of a subclass's prepend calls
	    // sets the order of the written sections.
	    for (int i = steps.length - 1; i >= 0; i--) {
	        steps[i].process(context, parent, ihw);
	    }
	    
	    return true;
	}
}

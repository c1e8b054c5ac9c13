/*
 * Renders the assignments stored in an element's "assignments" collection. The paragraph and title
 * are added once, and only when the collection holds at least one element. For each assignment it
 * then appends a named anchor carrying the assignment id, a one-cell spacer table, an
 * AssignmentRow, a footer and a paragraph, in that order.
 */
package app.doc.tables;

import java.util.Iterator;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlTable;
import app.htmlelement.Paragraph2;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Builds the Assignments section.
 */
public class AssignmentSection extends Section2
{
	/**
	 * Creates the section with the Section ID "4".
	 */
	public AssignmentSection()
	{
		// Registers this section with Section2 under ID 4.
		super(4);
	}

	/**
     * @see app.doc.tables.Section2#render(app.htmlelement.Container2,
     *      app.model.ModelElement3,
     *      app.report.export.ReportContext)
     */
	@Override
	public void render(Container2 container, ModelElement3 element,
			ReportContext context)
	{
		ModelElementCollection assignments =
				element.getModelPropertyAsCompositeMetaModelElementCollection
				("assignments");
		Iterator iter = assignments.metaModelElementIterator();
		// Checking hasNext first means an empty collection adds nothing, not even the heading.
		if(iter.hasNext())
        { // assignments
        	container.addChild(new Paragraph2());
			container.addChild(new TitledRow(context.labels.assignments));

            while (iter.hasNext())
            {
		        ModelElement3 currentAssignment = (ModelElement3) iter.next();
            	// The anchor is named after the element id so that links ending in "#" plus that
            	// id can jump to this block.
            	container.addChild(HtmlLink.withName(
            			currentAssignment.getId()));
            	// A single-row, single-cell table styled as a 5px placeholder separates the anchor
            	// from the row table.
            	HtmlTable spacer = new HtmlTable();
            	spacer.addRow(new TableRow().
	            			addCell(new TableCell("TableCellSpaceHolder5PxTall")));
            	container.addChild(spacer);
            	container.addChild(new AssignmentRow
	            			(this, context, currentAssignment));
			    container.addChild(new TableFooter());
		    	container.addChild(new Paragraph2());
            }
		}
	}
}

/*
 * Renders the Model children of an element's assignments property as a model table. addAssignments
 * lets another section embed that table, unbordered, as a nested row titled with the section
 * title. It checks isApplicable first because getItems dereferences the assignments property
 * directly.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import html.builder.Table2;
import java.util.Iterator;

public class AssignmentSection extends ModelTableRenderer
{
    public void addAssignments(HtmlReportContext context,
		XmlElement element, Table2 table)
    {
    	if (!isApplicable(context, element))
    		return;
    	TableBuilder.addNestedTableRow(table, getSectionTitle(),
    		buildTable(context, element, false));
    }
    
    
	@Override
   	protected boolean isApplicable(HtmlReportContext context, XmlElement element)
   	{
    	if (!context.getProject().getFeatures().isModelSupported())
    		return false;
    	XmlElement assignments = ModelFinder.findModelProperty(element, "assignments");
    	// A present but empty assignments property also counts as not applicable, so no empty
    	// nested table is emitted.
    	if (assignments == null || assignments.countChildren("Model") == 0)
    		return false;
    	return true;
   	}
	

	@Override
	protected String getSectionTitle()
	{ return ReportStrings.ASSIGNMENTS; }


	@Override
	protected Iterator getItems(XmlElement element)
	{
		XmlElement assignments = ModelFinder.findModelProperty(element, "assignments");
		// Valid only after isApplicable returned true; otherwise the lookup can yield null.
		return assignments.childrenNamed("Model");
	}


	@Override
	protected String getItemLabel()
	{ return ReportStrings.ASSIGNMENT; }


	@Override
	protected void renderExtra(HtmlReportContext context,
		XmlElement item, Table2 table)
	{}
}

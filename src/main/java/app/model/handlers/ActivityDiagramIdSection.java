/*
 * Drops the property named activityDiagramId from a report property table and hands every other
 * property to the inherited PropertyListWriter logic.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.xml.XmlElement;
import html.builder.Table2;

public class ActivityDiagramIdSection extends PropertyListWriter
{
    @Override
	protected boolean writeProperty(HtmlReportContext context,
		XmlElement property, Table2 table)
	{
    	// The activity diagram id property is never written.
    	String name = property.getAttribute("name","");
    	if ("activityDiagramId".equals(name))
    		return false;	    	
    	// The result is the superclass result: true only when it wrote a row.
    	if (super.writeProperty(context, property, table))
            return true;
        return false;
	}
}

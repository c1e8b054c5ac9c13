/*
 * Writes a property list through the base writer, skipping any property named iconPath.
 */
package app.model.handlers;

import html.builder.Table2;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;

public class ExcludeIconPathSection extends PropertyListWriter
{
	// Exclude the iconPath property from the output.
	@Override
	protected boolean writeProperty(HtmlReportContext htmlReportContext, XmlElement modelProperty, Table2 table)
	{
		// Checked first, so iconPath never reaches the base writer; returning false reports it as
		// unwritten.
		if(modelProperty.getAttribute("name").equals("iconPath"))
			return(false);
		else
			return(super.writeProperty(htmlReportContext, modelProperty, table));
	}
}

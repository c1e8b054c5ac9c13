/*
 * Builds a model table of an element's activity parameter nodes. isApplicable first checks the
 * project feature flag. It then asks ModelFinder, using ActivityParameterFilter, whether a
 * matching node sits under ChildModels. getItems then scans the direct Model children of that same
 * ChildModels element and keeps those whose modelType is ActivityParameterNode.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import html.builder.Table2;
import java.util.Iterator;

public class ActivityParameterSection extends ModelTableRenderer
{
	@Override
	protected boolean isApplicable(HtmlReportContext context, XmlElement element)
	{
		if (!context.getProject().getFeatures().isSupported())
			return false;
		if (!element.hasChild("ChildModels"))
			return false;
		XmlElement node = ModelFinder.findModelByFilter(element.getChild("ChildModels", 0), 
				new ActivityParameterFilter(this));
		return node != null;
	}

	
	@Override
	protected String getSectionTitle()
	{ return ReportStrings.ACTIVITY_PARAMETERS; }

	
	@Override
	protected Iterator getItems(XmlElement element)
	{
		NodeList2 list = new NodeList2();
		// Relies on isApplicable having confirmed that ChildModels exists, so this runs only after
		// that check.
		Iterator iterator = element.getChild("ChildModels", 0).childrenNamed("Model");
		while (iterator.hasNext())
		{
			XmlElement node = (XmlElement) iterator.next();
			String type = node.getValue("modelType");
			if ("ActivityParameterNode".equals(type))
				list.add(node);
		}
		return list.iterator();
	}
	
	
	@Override
	protected String getItemLabel()
	{ return ReportStrings.ACTIVITY_PARAMETER; }


	/**
	 * Parameter entries get no rows beyond the base item table.
	 */
	@Override
	protected void renderExtra(HtmlReportContext context, XmlElement item,
		Table2 table)
	{}


}

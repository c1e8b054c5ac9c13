/*
 * Writes a Gates section with one table for each Model child of an element's "gates" property.
 * isApplicable requires the feature flag and a gates list that is not empty. getItems copies the
 * list's Model children in order. The base ModelTableRenderer builds each table with its default
 * property writer.
 */
package app.model.handlers;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.xml.XmlElement;
import html.builder.Table2;
import java.util.Iterator;
import v.modelsearch.ModelFinder;

/**
 * Renders the Gates section: one table for each "Model" element found in the
 * "gates" model property of an element.
 */
public class GatesRenderer extends ModelTableRenderer {

    public GatesRenderer() {
    }

	@Override
	protected boolean isApplicable(HtmlReportContext context, XmlElement node) {
		if (!context.getProject().getFeatures().isEnabled())
			return false;

		XmlElement gateList = ModelFinder.findModelProperty(node, "gates");
		if (gateList == null) return false;
		// This counts children of any tag, while getItems keeps only those named Model.
		return (gateList.getChildCount() != 0);
	}

    @Override
	protected String getSectionTitle() {
        return ReportStrings.GATES;
    }

    @Override
	protected Iterator<XmlElement> getItems(XmlElement node) {
		NodeList2 list = new NodeList2();
		// The gates property is looked up again rather than kept from isApplicable, so no state is
		// carried between the two calls.
		XmlElement gateList = ModelFinder.findModelProperty(node, "gates");

		Iterator<XmlElement> it = gateList.getChildrenNamed("Model");
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list.iterator();
	}

    @Override
	protected String getItemLabel() {
        return ReportStrings.GATE;
    }

	@Override
	protected void renderExtra(HtmlReportContext context, XmlElement node, Table2 table) {
	}

}

/*
 * Supplies the hooks the inherited table renderer needs to list an element's deferrable triggers.
 * The section appears only when model details are shown and the deferrableTriggers property has at
 * least one Model child. getItems reads the same property without a null test, relying on that
 * check.
 */
package app.model.handlers;

import html.builder.Table2;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes the deferrable triggers of an element.
 */
public class DeferrableTriggersElement extends ModelTableRenderer {

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement ele) {
        if (!context.getProject().getFeatures().showModelDetails()) {
            return false;
        }

        XmlElement constraintsEle = ModelFinder.findModelProperty(ele,
            "deferrableTriggers");

        return constraintsEle != null
            && (constraintsEle.countChildren("Model") != 0);
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.DEFERRABLE_TRIGGERS;
    }

    @Override
    protected Iterator getItems(XmlElement ele) {
        XmlElement constraintsEle = ModelFinder.findModelProperty(ele,
            "deferrableTriggers");

        return constraintsEle.getChildrenNamed("Model");
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.TRIGGER;
    }

    /**
     * Triggers get no extra rows after their properties.
     */
    @Override
    protected void renderExtra(
        HtmlReportContext context, XmlElement item, Table2 table) {

    }

}

package app.model.handlers;

import html.builder.Table2;
import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.util.ElementList;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes each database column of an element as its own table.
 */
public class ColumnSourceElement extends ModelTableRenderer {

    /**
     * Same test as ColumnTableElement.hasDbColumns, with the same database-details option, so the
     * summary table and the per-column tables show up together.
     */
    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement ele) {
        if (!context.getProject().getFeatures().showDatabaseDetails()) {
            return false;
        }

        if (!ele.hasChild("ChildModels")) {
            return false;
        }

        XmlElement childModels =
            ele.getChild("ChildModels", 0);
        Iterator<XmlElement> colIterator = childModels
            .getChildrenNamed("Model");

        while (colIterator.hasNext()) {
            XmlElement col = colIterator.next();
            String modelType = col.getAttribute("modelType");

            if ("DBColumn".equals(modelType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.COLUMN_DETAILS;
    }

    /**
     * Returns only the DBColumn children, in document order. Relies on isApplicable having
     * confirmed that ChildModels exists.
     */
    @Override
    protected Iterator getItems(XmlElement ele) {
        ElementList resultList = new ElementList();

        XmlElement childModels =
            ele.getChild("ChildModels", 0);
        Iterator<XmlElement> keysIterator = childModels
            .getChildrenNamed("Model");

        while (keysIterator.hasNext()) {
            XmlElement child = keysIterator.next();
            String type = child.getAttribute("modelType");

            if ("DBColumn".equals(type)) {
                resultList.add(child);
            }
        }

        return resultList.iterator();
    }

    @Override
    protected String getItemLabel() {
        return ExportMessages.translate(ReportStrings.COLUMN);
    }

    @Override
    protected void renderExtra(
        HtmlReportContext context, XmlElement item, Table2 table) {

    }

    /**
     * Gives callers access to the inherited buildItem for a single column.
     */
    protected Table2 buildElement(
        HtmlReportContext context, XmlElement item, boolean heading) {
        return super.buildItem(context, item, heading);
    }

}

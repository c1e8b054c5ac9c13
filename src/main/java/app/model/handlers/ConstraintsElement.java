/*
 * Renders the UML constraints of an element with the inherited table renderer. They appear either
 * as a section of their own or, through appendValue, as a nested row in another table.
 * renderProperty adds handling for a constraint's specification. Its value is shown as a link when
 * it references a model and as escaped text when it holds a string.
 */
package app.model.handlers;

import html.builder.Cell2;
import html.builder.Table2;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes UML constraints.
 */
public class ConstraintsElement extends ModelTableRenderer {

    private static final String CONSTRAINTS_KEY = "constraints";
    private static final String SPECIFICATION_KEY = "specification";
    private static final String VALUE_KEY = "value";

    /**
     * Does nothing when isApplicable fails. Otherwise the output of buildTable, called with false,
     * goes into one row titled with the section title.
     */
    public void appendValue(
            HtmlReportContext context, XmlElement ele, Table2 table) {
        if (!isApplicable(context, ele)) {
            return;
        }

        Cell2 constraintsTable = buildTable(context, ele, false);
        TableBuilder.addNestedTableRow(table, getSectionTitle(),
            constraintsTable);
    }

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement ele) {
        if (!context.getProject().getFeatures().showModelDetails()) {
            return false;
        }

        XmlElement constraintsEle = ModelFinder.findModelProperty(ele,
            CONSTRAINTS_KEY);

        // The constraints property must exist and hold at least one Model child; getItems assumes
        // both without checking.
        return (constraintsEle != null)
            && (constraintsEle.countChildren("Model") != 0);
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.CONSTRAINTS;
    }

    @Override
    protected Iterator getItems(XmlElement ele) {
        XmlElement element = ModelFinder.findModelProperty(ele,
            CONSTRAINTS_KEY);

        return element.getChildrenNamed("Model");
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.CONSTRAINT;
    }

    @Override
    protected void renderExtra(
        HtmlReportContext context, XmlElement item, Table2 table) {

    }

    @Override
    protected boolean renderProperty(HtmlReportContext context,
            XmlElement modelElement, XmlElement detailEle, Table2 table) {
        // The base renderer is tried first, and the specification is handled only for properties
        // it leaves unrendered.
        boolean rendered = super.renderProperty(context, modelElement,
            detailEle, table);

        if (!rendered) {
            final String name = detailEle.getAttribute("name");
            final String displayName = detailEle.getAttribute("displayName");

            // Only the first Model child of the specification is read, and the first child of its
            // value property decides the row type.
            if (SPECIFICATION_KEY.equals(name)
                && (detailEle.countChildren("Model") > 0)) {
                XmlElement childModelEle = detailEle.getChild(
                    "Model", 0);
                final XmlElement valueEle = ModelFinder.findModelProperty(
                    childModelEle, VALUE_KEY);

                if (valueEle != null) {
                    XmlElement textEle = valueEle.getChildAt(0);

                    // A ModelRef gives an indexed link row, and a StringValue gives a text row
                    // with its value attribute. Any other tag, or no child, leaves rendered false.
                    if ((textEle != null)
                            && textEle.getTagName().equals(
                                "ModelRef")) {
                        TableBuilder.addIndexedRow(table, displayName,
                            textEle, context, 1);
                        rendered = true;
                    } else if ((textEle != null)
                            && textEle.getTagName().equals(
                                "StringValue")) {
                        TableBuilder.addEscapedTextRow(table,
                            displayName, textEle
                                .getAttribute("value"));
                        rendered = true;
                    }
                }
            }
        }

        return rendered;
    }
}

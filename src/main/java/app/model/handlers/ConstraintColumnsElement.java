/*
 * Renders an element's constraints through the inherited table renderer and adds a nested listing
 * of the columns each constraint covers. isApplicable and getItems both read the "constraints"
 * model property. renderProperty extends the base property handling with the "columns" entry.
 * Column references are resolved by id against the ChildModels of an ancestor element, and each
 * resolved column becomes a small table of its non-empty properties.
 */
package app.model.handlers;

import html.builder.Cell2;
import html.builder.Table2;
import html.builder.Text2;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes the constraints of an element, including the columns each
 * constraint refers to.
 */
public class ConstraintColumnsElement extends ModelTableRenderer {

    @Override
    protected boolean isApplicable(HtmlReportContext context, XmlElement ele) {
        if (!context.getProject().getFeatures().showModelDetails()) {
            return false;
        }

        XmlElement refEle = ModelFinder.findModelProperty(ele,
            "constraints");

        // At least one Model child under constraints is required. getItems relies on this check
        // because it reads the property without a null test.
        if ((refEle == null) || (refEle.countChildren("Model") == 0)) {
            return false;
        }

        return true;
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.CONSTRAINTS;
    }

    @Override
    protected Iterator getItems(XmlElement ele) {
        XmlElement refEle = ModelFinder.findModelProperty(ele,
            "constraints");

        return refEle.getChildrenNamed("Model");
    }

    @Override
    protected String getItemLabel() {
        return ReportStrings.CONSTRAINT;
    }

    @Override
    protected boolean renderProperty(HtmlReportContext context,
            XmlElement modelElement, XmlElement ele, Table2 table) {
        // The base renderer gets the first chance, and only properties it does not render are
        // examined here.
        boolean rendered = super.renderProperty(context, modelElement, ele,
            table);

        if (rendered) {
            return true;
        }

        final String name = ele.getAttributeOrDefault("name", "");

        if ("columns".equals(name)) {
            // Three levels above the constraint model is the element whose ChildModels are
            // searched for the columns referenced by id.
            XmlElement diagramEle = modelElement.getParent()
                .getParent().getParent();

            return buildColumnRows(context, diagramEle, ele, table);
        }

        return false;
    }

    private boolean buildColumnRows(HtmlReportContext context,
            XmlElement diagramEle, XmlElement ele, Table2 table) {
        // A columns property with no children adds no row and returns false.
        if (ele.getChildCount() == 0) {
            return false;
        }

        Cell2 cell = new Cell2("TableTextContent");
        Iterator cursor = ele.getChildren();

        while (cursor.hasNext()) {
            XmlElement child = (XmlElement) cursor.next();
            // A reference whose id matches no column is skipped. If none match, the row is still
            // added, with an empty cell.
            final String id = child.getAttribute("id");
            final XmlElement childModel = findChildById(diagramEle, id);

            if (childModel == null) {
                continue;
            }

            String name = childModel.getAttributeOrDefault("name",
                "");

            // An unnamed column gets the unnamed text plus its translated model type as its
            // header.
            if (name.length() == 0) {
                final String key = ExportMessages
                    .translate(childModel
                        .getAttribute("displayModelType"));
                name = ReportStrings.UNNAMED + " " + key;
            }

            Table2 colTable = new Table2(false);
            TableBuilder.addEncodedHeaderCell(colTable, name, false);
            Iterator cursor2 = childModel.getChild(
                "ModelProperties", 0).getChildren();

            while (cursor2.hasNext()) {
                XmlElement detailEle = (XmlElement) cursor2
                    .next();
                String elementName = detailEle.getAttribute("name");
                String displayName = ExportMessages
                    .translate(detailEle
                        .getAttribute("displayName"));
                String value = detailEle.getAttribute("value");

                // Documentation is shown only with non-empty plain text, name and modelType are
                // hidden, and other properties need a non-empty value.
                if ("documentation".equals(elementName)
                    && (detailEle
                        .getAttribute("plainTextValue")
                        .length() > 0)) {
                    TableBuilder.addValueRow(colTable,
                        displayName, detailEle, context);
                } else if (!"name".equals(elementName)
                    && !"documentation".equals(elementName)
                    && !"modelType".equals(elementName)
                    && (value.length() > 0)) {
                    TableBuilder.addEscapedTextRow(colTable,
                        displayName, value);
                }
            }

            cell.addTable(colTable);

            // A break is added whenever another reference follows, whether or not that reference
            // resolves. So a break can end the cell when the last references match no column.
            if (cursor.hasNext()) {
                cell.addText(new Text2("<br>", null));
            }
        }

        final String label = ExportMessages.translate(ele
            .getAttribute("displayName"));
        TableBuilder.addCellRow(table, label, cell);

        return true;
    }

    /**
     * Linear search of the Model children under ChildModels. Returns the first child with an equal
     * id, or null when ChildModels is missing or nothing matches.
     */
    private XmlElement findChildById(XmlElement ele, String id) {
        XmlElement collectionEle = ele.getChild("ChildModels",
            0);

        if (collectionEle != null) {
            Iterator<XmlElement> keysIterator = collectionEle.getChildrenNamed("Model");

            while (keysIterator.hasNext()) {
                XmlElement child = keysIterator.next();

                if (child.getAttribute("id").equals(id)) {
                    return child;
                }
            }
        }

        return null;
    }

    @Override
    protected void renderExtra(
        HtmlReportContext context, XmlElement item, Table2 table) {
        // Do nothing.
    }

}

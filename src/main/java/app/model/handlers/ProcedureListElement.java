package app.model.handlers;

import html.builder.Table2;
import app.diagram.state.ExportMessages;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.util.ElementList;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes the stored procedures of an element, one table each.
 */
public class ProcedureListElement extends ModelTableRenderer {

    /**
     * Applies when database details are shown and at least one child Model has modelType
     * "Procedure".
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
        Iterator<XmlElement> keysIterator = childModels
            .getChildrenNamed("Model");

        while (keysIterator.hasNext()) {
            XmlElement child = keysIterator.next();
            String type = child.getAttribute("modelType");

            if ("Procedure".equals(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a label of the form "name (arg : type, ...)".
     */
    @Override
    protected String buildItemLabel(XmlElement procedureEle) {
        final String name = procedureEle.getAttributeOrDefault("name",
            "");
        StringBuffer argBuffer = new StringBuffer();

        XmlElement childModels =
            procedureEle.getChild("ChildModels", 0);

        if (childModels != null) {
            Iterator<XmlElement> argsIterator = childModels
                .getChildrenNamed("Model");

            while (argsIterator.hasNext()) {
                XmlElement ele = argsIterator.next();
                final String argName = ele.getAttributeOrDefault(
                    "name", "");
                final XmlElement typeEle = ModelFinder
                    .findModelProperty(ele, "typeName");
                final String typeName = typeEle.getAttribute("value");
                final String typeString = typeName.length() != 0 ? argName + " : "
                    + typeName : argName;

                // The separator is appended only when another argument follows, so the list never
                // ends in ", ".
                if (argsIterator.hasNext()) {
                    argBuffer.append(typeString + ", ");
                } else {
                    argBuffer.append(typeString);
                }
            }
        }

        final StringBuffer valueBuffer = new StringBuffer();
        valueBuffer.append(name);
        valueBuffer.append(" (" + argBuffer + ")");

        return valueBuffer.toString();
    }

    @Override
    protected String getSectionTitle() {
        return ReportStrings.PROCEDURES;
    }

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

            if ("Procedure".equals(type)) {
                resultList.add(child);
            }
        }

        return resultList.iterator();
    }

    @Override
    protected String getItemLabel() {
        return ExportMessages.translate("Procedure");
    }

    /**
     * The name and procedureName properties are dropped before the base renderer sees them, since
     * the label already carries the name.
     */
    @Override
    protected boolean renderProperty(HtmlReportContext context,
            XmlElement modelElement, XmlElement ele, Table2 table) {
        String name = ele.getAttribute("name");
        if (name.equals("name")) {
            return false;
        }

        if (name.equals("procedureName")) {
            return false;
        }

        if (super.renderProperty(context, modelElement, ele, table)) {
            return true;
        }

        // A returnResultSet without a ModelRef child is left unrendered.
        if (name.equals("returnResultSet")) {
            XmlElement refEle = ele
                .getChild("ModelRef", 0);

            if (refEle == null) {
                return false;
            }

            final String displayName = ExportMessages.translate(ele
                .getAttribute("displayName"));
            TableBuilder.addIndexedRow(table, displayName, refEle,
                context, 1);

            return true;
        }

        return false;
    }

    @Override
    protected void renderExtra(
        HtmlReportContext context, XmlElement item, Table2 table) {
        // Nothing to do.
    }

}

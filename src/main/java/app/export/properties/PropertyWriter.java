/*
 * Turns one model property element into rows of an HTML table block, choosing the row style from
 * the property's name and content, and reports through its boolean result whether anything was
 * written. StereotypesSection calls it first for each property and handles a property itself only
 * when this returns false. Branches are tried in a fixed order and the first match wins.
 */
package app.export.properties;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import html.builder.Table2;
import app.model.handlers.CommentsElement;
import app.model.handlers.ReferenceWriter;
import app.model.handlers.TaggedValuesSection;
import app.table.TableBuilder;
import app.xml.XmlElement;

@Deprecated
public class PropertyWriter {

    /**
     * Returns true when a row or section was added. A documentation or returnTypeDocumentation
     * property needs a non-empty plainTextValue; one with an empty plainTextValue, and every name
     * or modelType property, ends with false.
     */
    public static boolean writeProperty(HtmlReportContext context, XmlElement modelElement, XmlElement property, Table2 modelBlock) {
        String propName = property.getAttribute("name");
        String propDisplayName = ExportMessages.translate(property.getAttribute("displayName"));
        String propValue = property.getAttribute("value");

        if ("documentation".equals(propName) && property.getAttribute("plainTextValue").length() > 0) {
            TableBuilder.addValueRow(modelBlock, propDisplayName, property, context);
            return true;
        }
        if ("returnTypeDocumentation".equals(propName) && property.getAttribute("plainTextValue").length() > 0) {
            TableBuilder.addValueRow(modelBlock, propDisplayName, property, context);
            return true;
        }
        // Catches any other property with a non-empty value, so the tagged value, stereotype,
        // reference, transit and comment branches below are reached only when that value is empty;
        // e.g. a stereotypes property with value "X" becomes a plain escaped text row here.
        if (!"returnTypeDocumentation".equals(propName) &&
                !"documentation".equals(propName) &&
                !"name".equals(propName) &&
                !"modelType".equals(propName) &&
                propValue.length() > 0) {
            TableBuilder.addEscapedTextRow(modelBlock, propDisplayName, propValue);
            return true;
        }
        if ("taggedValues".equals(propName) && property.hasChildElement("Model")) {
            TaggedValuesSection taggedValuesWriter = new TaggedValuesSection();
            taggedValuesWriter.addTaggedValues(context, modelElement, modelBlock);
            return true;
        }
        if ("stereotypes".equals(propName) && property.getChildElement("ModelRef", 0) != null) {
            TableBuilder.addOptionalRow(modelBlock, propDisplayName, property, context.getProject().getNumbered());
            return true;
        }
        if ("references".equals(propName)) {
            if (ReferenceWriter.isNonEmpty(property)) {
                ReferenceWriter referenceWriter = new ReferenceWriter();
                referenceWriter.writeReferenceList(context, property, modelBlock);
                return true;
            }
            return false;
        }
        if (propName.equals("transitTo") || propName.equals("transitFrom")) {
            TableBuilder.addAssociationRows(property, modelBlock, context);
            return true;
        }
        if ("comments".equals(propName) && CommentsElement.isComment(property)) {
            (new CommentsElement()).fillCells(context, property, modelBlock);
            return true;
        }
        return false;
    }
}

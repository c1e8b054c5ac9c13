/*
 * Builds an HTML table with one row per diagram element, showing an optional name column, an icon
 * with a linked or plain "name : type" label, and that element's documentation. The constructor
 * writes two top border rows, a header row and a bottom header line, all spanning the 4 or 6 cells
 * that the name column decides. Each addDocumentationRow call builds its cells through
 * buildValueCell and buildDetailCell, stripes the row through createRow and appends the
 * documentation cell, so rows appear in call order. Type labels come from the icon key of the
 * model type, translated by LanguageManager.
 */
package report.table;

import app.diagram.export.DiagramIconExporter;
import app.welbeno.ElementText;
import app.htmlelement.Div;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.project.IconProvider;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.diagram.DiagramElement;
import report.menu.ReportHelper;

public class DocumentationTable extends ModelTableBuilder {
    /**
     * Counts body rows only, not header rows, so the first row added through addDocumentationRow
     * gets TableRow1 and the stripes alternate from there.
     */
    private int rowIndex = 0;
    /**
     * Set by the constructor and true only when a name header was passed; every body row must then
     * carry the extra name and spacer cells to keep its width.
     */
    private boolean hasNameColumn;

    public DocumentationTable(String nameHeader, String typeHeader, String diagramHeader) {
        // Spacer, type, spacer and diagram make 4 cells; a name column adds a name cell and a
        // spacer, giving 6, and the border rows span that count so they cover the full width.
        int columnSpan = 4;
        if (nameHeader != null) {
            hasNameColumn = true;
            columnSpan += 2;
        } else {
            hasNameColumn = false;
        }

        TableRow topBorderRow1 = new TableRow();
        topBorderRow1.addCell(new TableCell("TableHeaderLine", columnSpan));
        addRow(topBorderRow1);

        TableRow topBorderRow2 = new TableRow();
        topBorderRow2.addCell(new TableCell("TableHeaderLine1", columnSpan));
        addRow(topBorderRow2);

        TableRow headerRow = new TableRow("TableHeader");
        headerRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        if (hasNameColumn) {
            TableCell nameCell = new TableCell();
            nameCell.withWidth("10%");
            nameCell.addAttribute(nameHeader, "TableHeaderText");
            headerRow.addCell(nameCell);
            headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        }

        TableCell typeCell = new TableCell();
        typeCell.withWidth("30%");
        typeCell.addAttribute(typeHeader, "TableHeaderText");
        headerRow.addCell(typeCell);
        headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));

        TableCell diagramCell = new TableCell();
        diagramCell.addAttribute(diagramHeader, "TableHeaderText");
        headerRow.addCell(diagramCell);
        addRow(headerRow);

        TableRow bottomHeaderRow = new TableRow();
        bottomHeaderRow.addCell(new TableCell("TableHeaderLine2", columnSpan));
        addRow(bottomHeaderRow);
    }

    /**
     * Renders the element's display name as escaped text, and a null name gives an empty text. It
     * is only called when the table has a name column.
     */
    protected final TableCell buildValueCell(DiagramElement entry, ReportContext context) {
        String text = ElementText.displayName(ElementText.resolveModelElement(entry), context.getProject());
        if (text == null) {
            text = "";
        }

        TableCell cell = new TableCell();
        cell.addChild(new HtmlText(ElementText.escapeHtml(text), "TableContent"));
        return cell;
    }

    /**
     * Builds the main cell: an icon, a non-breaking space, then the element label, which links to
     * the element's own page, to an anchor on its parent's page, or to nothing. The label is
     * usually "name : type", and a null or empty name shows as N/A.
     */
    protected TableCell buildDetailCell(DiagramElement entry, ReportContext context) {
        ModelElement3 modelElement = ElementText.resolveModelElement(entry);
        // A diagram element without a model element yields an empty name and type, so none of the
        // type checks below match.
        String elementName = modelElement == null ? "" : ElementText.getElementDisplayName((ModelElement4) modelElement);
        String modelType = modelElement == null ? "" : modelElement.getModelType();
        String displayType = LanguageManager.getInstance().translate(IconProvider.getInstance().getKey(modelType));
        String iconPath = DiagramIconExporter.iconPathForProperty(modelElement, context, entry);

        // An unnamed lifeline is labelled ":Classifier", taken from the baseClassifier property's
        // text or else from the referenced element's display name; if neither exists the name
        // stays empty and later becomes N/A.
        if ("InteractionLifeLine".equals(modelType) && "".equals(elementName)) {
            ModelProperty2 baseClassifier = (ModelProperty2) modelElement.getModelPropertyByName("baseClassifier");
            String classifierText = null;
            if (baseClassifier.isText()) {
                classifierText = baseClassifier.getTextValue();
            } else if (baseClassifier.getMetaModelElementValue() != null) {
                classifierText = ElementText.getElementDisplayName((ModelElement4) baseClassifier.getMetaModelElementValue());
            }
            if (classifierText != null) {
                elementName = ":" + classifierText;
            }
        } else if (modelType.equals("BPGateway") && !isEmptyProperty(modelElement, "gatewayType")) {
            ModelElement3 gateway = modelElement.getModelPropertyAsCompositeMetaModelElement("gatewayType");
            displayType = LanguageManager.getInstance().translate(IconProvider.getInstance().getKey(gateway.getModelType()));
        } else if (modelType.equals("BPTask") && !isEmptyProperty(modelElement, "taskType")) {
            ModelElement3 task = modelElement.getModelPropertyAsCompositeMetaModelElement("taskType");
            displayType = LanguageManager.getInstance().translate(IconProvider.getInstance().getKey(task.getModelType()));
        } else if (modelType.equals("BPSubProcess") && !isEmptyProperty(modelElement, "subProcessType")) {
            ModelElement3 subProcess = modelElement.getModelPropertyAsCompositeMetaModelElement("subProcessType");
            displayType = LanguageManager.getInstance().translate(IconProvider.getInstance().getKey(subProcess.getModelType()));
        } else if ((modelType.equals("BPStartEvent") || modelType.equals("BPIntermediateEvent"))
                && !isEmptyProperty(modelElement, "trigger")) {
            ModelElement3 trigger = modelElement.getModelPropertyAsCompositeMetaModelElement("trigger");
            displayType = LanguageManager.getInstance().translate(IconProvider.getInstance().getKey(trigger.getModelType()));
        } else if (modelType.equals("BPEndEvent") && !isEmptyProperty(modelElement, "result")) {
            ModelElement3 result = modelElement.getModelPropertyAsCompositeMetaModelElement("result");
            displayType = LanguageManager.getInstance().translate(IconProvider.getInstance().getKey(result.getModelType()));
        }

        if (elementName == null || elementName.equals("")) {
            elementName = "N/A";
        }

        TableCell cell = new TableCell();
        Span content = new Span("TableContent");
        Div icon = new Div();
        icon.addChild(context.createImage(iconPath));
        content.addChild(icon);
        content.addChild(new RawHtml("&nbsp; "));

        // An own page needs the element both displayed for this diagram entry and linkable.
        boolean isDisplayed = context.isDisplayed(modelElement, entry) && context.isLinkable(modelElement);
        // Without a page of its own, the element may still be linked as an anchor on its parent's page
        boolean hasParentLink = false;
        if (!isDisplayed && modelElement != null) {
            ModelParent parent = modelElement.getParent();
            if (parent != null) {
                hasParentLink = context.isDisplayed(parent) && context.isLinkable(parent);
            }
        }

        // With neither link available, the name is handed to parseLinks for any inline links it
        // holds, and the type is then left out. When parseLinks returns no nodes, or there is no
        // model element, the plain escaped "name : type" text is shown.
        if (!isDisplayed && !hasParentLink) {
            if (modelElement != null) {
                HtmlNode[] nodes = ElementText.parseLinks(elementName, ReportHelper.resolveModel(modelElement, context), context);
                if (nodes != null && nodes.length > 0) {
                    Span linkContent = new Span("TableContent");
                    for (HtmlNode node : nodes) {
                        linkContent.addChild(node);
                    }
                    content.addChild(linkContent);
                } else {
                    String plainText = ElementText.escapeHtml(elementName) + " : " + ElementText.escapeHtml(displayType);
                    content.addChild(new HtmlText(plainText, "TableContent"));
                }
            } else {
                String plainText = ElementText.escapeHtml(elementName) + " : " + ElementText.escapeHtml(displayType);
                content.addChild(new HtmlText(plainText, "TableContent"));
            }
        } else {
            // Links to the element's own page, or to its parent's page with the element id as
            // fragment; a parent path p and id 42 give "p#42".
            String linkText = ElementText.escapeHtml(elementName) + " : " + ElementText.escapeHtml(displayType);
            HtmlText link = new HtmlText(linkText);
            String path;
            if (hasParentLink) {
                String parentPath = context.getLinkResolver().pathFor(modelElement.getParent(), true);
                path = parentPath + "#" + modelElement.getId();
            } else {
                path = context.getLinkResolver().pathFor(modelElement, true);
            }
            link.setLink(path, "ItemLink");
            content.addChild(link);
        }

        cell.addChild(content);
        return cell;
    }

    /**
     * Appends one body row and returns it to the caller; the documentation goes into a last padded
     * cell through addAttribute with the TableContent Documentation styles.
     */
    public final TableRow addDocumentationRow(DiagramElement entry, String documentation, ReportContext context) {
        // Stays null without a name column, which tells createRow to leave out the name and its
        // spacer.
        TableCell nameCell = null;
        if (hasNameColumn) {
            nameCell = buildValueCell(entry, context);
        }

        TableCell detailCell = buildDetailCell(entry, context);
        TableRow row = createRow(nameCell, detailCell);

        TableCell docCell = new TableCell();
        docCell.withStyle("padding: 5px 0");
        docCell.addAttribute(documentation, "TableContent Documentation");
        row.addCell(docCell);
        addRow(row);
        return row;
    }

    /**
     * Lays out a leading spacer, the optional name plus spacer, the detail cell and a trailing
     * spacer; with the documentation cell added after, rows total 6 or 4 cells, matching the
     * header span. It advances rowIndex, so the third body row (rowIndex 2) gets TableRow1.
     */
    private TableRow createRow(TableCell nameCell, TableCell detailCell) {
        String rowStyle = rowIndex % 2 == 0 ? "TableRow1" : "TableRow2";
        TableRow row = new TableRow(rowStyle);
        row.addCell(new TableCell());
        if (nameCell != null) {
            row.addCell(nameCell);
            row.addCell(new TableCell());
        }
        row.addCell(detailCell);
        row.addCell(new TableCell());
        rowIndex++;
        return row;
    }

    /**
     * True for a null element, a missing property or a property kind not handled here; reference
     * and composite properties count as empty when their string value is empty, text properties
     * when their text is empty, and other ModelProperty2 values when they reference no element.
     */
    private boolean isEmptyProperty(ModelElement3 modelElement, String propertyName) {
        if (modelElement == null) {
            return true;
        }
        ModelProperty property = modelElement.getModelPropertyByName(propertyName);
        if (property != null) {
            if (property instanceof ModelPropertyReference || property instanceof CompositeModelProperty2) {
                String value = ((ModelPropertyReference) property).getValueAsString();
                return value == null || value.length() == 0;
            }
            if (property instanceof ModelProperty2) {
                ModelProperty2 modelProperty = (ModelProperty2) property;
                if (modelProperty.isText()) {
                    String value = modelProperty.getTextValue();
                    return value == null || value.length() == 0;
                }
                return modelProperty.getMetaModelElementValue() == null;
            }
        }
        return true;
    }
}

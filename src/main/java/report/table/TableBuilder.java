/*
 * Builds a two-column HTML report table of labels and values on top of ModelTableBuilder, using
 * the inherited addRow, getRowCount and render helpers. The constructor normalises the label
 * column proportion, runs the setup hook, writes the header rows and records the row count at that
 * point, so hasAddedRows can tell whether content followed. Every content row is made by makeRow
 * or copies its layout: a blank spacer cell, the label cell, another blank cell and a value cell,
 * striped TableRow1 or TableRow2 by the parity of the shared rowCount. addModelProperty picks the
 * row method for one model property by its type code and name.
 */
package report.table;

import java.awt.Color;
import java.util.Collection;
import java.util.HashSet;

import app.docs.ModelRef;
import app.htmlelement.Div;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.welbeno.ElementText;
import app.publish2.SyncPropertyFilter;
import app.report.export.ReportContext;
import app.model.ReusableSubProcess;
import app.model.Activity;
import app.model.DBView;
import app.model.Attribute2;
import app.model.DocumentationProperty;
import app.model.AttributeModel;
import app.diagram.DiagramHolder;
import app2.model.DecomposableActivity;
import app2.model.ModelDiagram;
import app.model.DiagramReference;
import app.view.DiagramNode;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.ModelContainer2;
import app.model.AssociationEnd;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.model.TemplateBindInfo;
import app.model.ModelProperty2;
import app.diagram.DiagramElement;
import app.util.ColorUtil;
import app.codes.CodedValues;
import app.dispatch.Dispatcher;
import app2.dataflow.DfIdResolver;
import app.diagram.Diagram2;
import report.menu.ReportHelper;

public class TableBuilder extends ModelTableBuilder {

    /**
     * Number of content rows created so far. Its parity picks the stripe style, and makeRow,
     * addElementRow and appendModelRow each increment it. The header rows built here leave it
     * alone, so content starts on TableRow1.
     */
    protected int rowCount = 0;

    /**
     * Row count reported by getRowCount right after the header is built; hasAddedRows measures
     * against it.
     */
    private final int baseCount;

    public TableBuilder(ReportContext ctx) {
        // Both header captions come from the context labels, with the default 0.25 split.
        this(ctx.labels.headerLeft, ctx.labels.headerRight);
    }

    public TableBuilder(ReportContext ctx, Object[] args) {
        this(ctx.labels.headerLeft, ctx.labels.headerRight, args);
    }

    public TableBuilder(String headerLeft, String headerRight) {
        // The label column gets a quarter of the width, and setup receives null args.
        this(headerLeft, headerRight, 0.25f, null);
    }

    public TableBuilder(String headerLeft, String headerRight, Object[] args) {
        this(headerLeft, headerRight, 0.25f, args);
    }

    public TableBuilder(String headerLeft, String headerRight, float proportions) {
        this(headerLeft, headerRight, proportions, null);
    }

    public TableBuilder(String headerLeft, String headerRight, float proportions, Object[] args) {
        // Any proportion outside the open range (0, 1) falls back to 0.25, so the label column
        // width can never be 0% or 100% or more; for example, 1.5f becomes 25%.
        if ((proportions <= 0) || (proportions >= 1)) {
            proportions = 0.25f;
        }
        // setup runs before buildHeader, so a subclass can read args into state that its header
        // needs. Both hooks run inside this constructor, before subclass field initialisers, so a
        // value set there on a subclass field that has an explicit initialiser is overwritten when
        // the subclass constructor resumes.
        setup(args);
        buildHeader(headerLeft, headerRight, proportions);
        // Taken after buildHeader, so whatever rows a subclass header writes become the baseline.
        this.baseCount = getRowCount();
    }

    /**
     * Subclass hook that does nothing by default; args may be null.
     */
    protected void setup(Object[] args) {
    }

    protected final String percent(float proportions) {
        // Truncates rather than rounds: 0.25f gives "25%", and 0.333f gives 33.3, cast to 33, so
        // "33%".
        return String.valueOf((int) (proportions * 100)) + "%";
    }

    /**
     * Default header: two full-width rule rows, the caption row, then a closing rule row. Each
     * rule cell spans 4 to cover the caption row's spacer, label, spacer and value cells.
     */
    protected void buildHeader(String headerLeft, String headerRight, float proportions) {
        TableRow firstRow = new TableRow();
        firstRow.addCell(new TableCell("TableHeaderLine", 4));
        addRow(firstRow);

        TableRow firstRow5 = new TableRow();
        firstRow5.addCell(new TableCell("TableHeaderLine1", 4));
        addRow(firstRow5);

        TableRow secondRow = new TableRow("TableHeader");
        secondRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        // Only the label column gets an explicit width; the value column takes the rest.
        TableCell firstCell = new TableCell().withWidth(percent(proportions));
        firstCell.addAttribute(headerLeft, "TableHeaderText");
        secondRow.addCell(firstCell);
        secondRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        TableCell secondCell = new TableCell();
        secondCell.addAttribute(headerRight, "TableHeaderText");
        secondRow.addCell(secondCell);
        addRow(secondRow);

        TableRow firstRow1 = new TableRow();
        firstRow1.addCell(new TableCell("TableHeaderLine2", 4));
        addRow(firstRow1);
    }

    public void addRow(String left, String right, boolean preserveBreaks) {
        // Shortcut with no extra style, so the value cell's class is plain TableContent.
        addStyledRow(left, right, null, preserveBreaks);
    }

    /**
     * The label always has its line breaks converted by makeRow, but the value is converted only
     * when preserveBreaks is set, so callers passing ready HTML, such as documentation, keep it
     * unchanged. styleName is appended as an extra class: "Documentation" gives "TableContent
     * Documentation".
     */
    public void addStyledRow(String left, String right, String styleName, boolean preserveBreaks) {
        TableRow contentRow = makeRow(left);
        TableCell contentCell = new TableCell();
        String style = "TableContent";
        if (styleName != null) {
            style = style + " " + styleName;
        }
        String leftEx = right;
        if (preserveBreaks) {
            leftEx = toHtmlBreaks(leftEx);
        }
        contentCell.addAttribute(leftEx, style);
        contentRow.addCell(contentCell);
        addRow(contentRow);
    }

    /**
     * Puts one ready node into the value cell as it is, with no style class added.
     */
    public void addComponentRow(String left, HtmlNode right) {
        TableRow contentRow = makeRow(left);
        TableCell contentCell = new TableCell();
        contentCell.addChild(right);
        contentRow.addCell(contentCell);
        addRow(contentRow);
    }

    /**
     * Appends the nodes to one value cell in array order; an empty array leaves the cell empty.
     */
    public void addComponentsRow(String left, HtmlNode[] rights) {
        TableRow contentRow = makeRow(left);
        TableCell contentCell = new TableCell();
        for (HtmlNode right : rights) {
            contentCell.addChild(right);
        }
        contentRow.addCell(contentCell);
        addRow(contentRow);
    }

    /**
     * Dispatches on the runtime type of right: an HtmlNode goes to addComponentValueRow, and a
     * String or null goes to addReferenceRow. Any other type adds no row and throws nothing.
     */
    public final void addValueRow(String label, String reference, Object right, ReportContext ctx) {
        if (right instanceof HtmlNode) {
            addComponentValueRow(label, reference, (HtmlNode) right, ctx);
        } else if ((right instanceof String) || (right == null)) {
            addReferenceRow(label, reference, (String) right, ctx);
        }
    }

    /**
     * Without a reference this is a plain text row with line breaks kept. With one, a TableContent
     * span holds a block with the context's reference node, a non-breaking space, and the value
     * text at an 18px line height.
     */
    public final void addReferenceRow(String label, String reference, String value, ReportContext ctx) {
        if (reference == null) {
            addRow(label, value, true);
        } else {
            TableRow row = makeRow(label);
            TableCell cell = new TableCell();
            Span output = new Span("TableContent");
            Div div = new Div();
            div.addChild(ctx.getReferenceNode(reference));
            output.addChild(div);
            output.addChild(new RawHtml("&nbsp; "));
            HtmlText text = new HtmlText(toHtmlBreaks(value));
            text.setStyle("line-height: 18px");
            output.addChild(text);
            cell.addChild(output);
            row.addCell(cell);
            addRow(row);
        }
    }

    /**
     * Stacks one block per pair in a single value cell, each laid out as in addReferenceRow but
     * wrapped in a Div rather than a Span. Every pair's reference goes straight to
     * getReferenceNode with no plain-text fallback. An empty array leaves the value cell empty.
     */
    public final void addPairsRow(String left, LabelPair[] right, ReportContext ctx) {
        TableRow row = makeRow(left);
        TableCell cell = new TableCell();
        for (LabelPair pair : right) {
            Div output = new Div("TableContent");
            Div div = new Div();
            div.addChild(ctx.getReferenceNode(pair.reference));
            output.addChild(div);
            output.addChild(new RawHtml("&nbsp; "));
            HtmlText text = new HtmlText(toHtmlBreaks(pair.label));
            text.setStyle("line-height: 18px");
            output.addChild(text);
            cell.addChild(output);
        }
        row.addCell(cell);
        addRow(row);
    }

    /**
     * Same layout as addReferenceRow, with the given node in place of the text. Without a
     * reference it falls back to addComponentRow.
     */
    public final void addComponentValueRow(String label, String reference, HtmlNode right, ReportContext ctx) {
        if (reference == null) {
            addComponentRow(label, right);
        } else {
            TableRow row = makeRow(label);
            TableCell cell = new TableCell();
            Span output = new Span("TableContent");
            Div div = new Div();
            div.addChild(ctx.getReferenceNode(reference));
            output.addChild(div);
            output.addChild(new RawHtml("&nbsp; "));
            output.addChild(right);
            cell.addChild(output);
            row.addCell(cell);
            addRow(row);
        }
    }

    /**
     * Built by hand rather than through makeRow because the label cell is the rendered diagram
     * item, not text. It therefore repeats makeRow's spacer cells, stripe choice and rowCount
     * increment, so the striping stays in step with other rows.
     */
    public void addElementRow(Diagram2 element, String right, ReportContext ctx, String styleName, boolean preserveBreaks) {
        String style = "";
        if (rowCount % 2 == 0) {
            style = "TableRow1";
        } else {
            style = "TableRow2";
        }
        TableRow contentRow = new TableRow(style);
        contentRow.addCell(new TableCell());
        contentRow.addCell(renderItem(element, ctx));
        contentRow.addCell(new TableCell());
        String leftEx = right;
        if (preserveBreaks) {
            leftEx = toHtmlBreaks(leftEx);
        }
        TableCell contentCell = new TableCell();
        style = "TableContent";
        if (styleName != null) {
            style = style + " " + styleName;
        }
        contentCell.addAttribute(leftEx, style);
        contentRow.addCell(contentCell);
        rowCount++;
        addRow(contentRow);
    }

    /**
     * Of the three callers of appendModelRow, only this one converts line breaks in right.
     */
    public void addModelLinkRow(ModelElement3 element, String right, ReportContext ctx) {
        appendModelRow(element, right, ctx, true);
    }

    /**
     * Behaves exactly like the three-argument addRawModelRow: right is inserted unchanged.
     */
    public void addEscapedModelRow(ModelElement3 element, String right, ReportContext ctx) {
        appendModelRow(element, right, ctx, false);
    }

    /** The element and its formatted (HTML) text as it is. */
    public void addRawModelRow(ModelElement3 element, String right, ReportContext ctx) {
        appendModelRow(element, right, ctx, false);
    }

    /**
     * Same row shape as addElementRow, but renderElement draws the model element, and the value
     * cell always uses plain TableContent with no extra class.
     */
    private void appendModelRow(ModelElement3 element, String right, ReportContext ctx, boolean preserveBreaks) {
        String style = "";
        if (rowCount % 2 == 0) {
            style = "TableRow1";
        } else {
            style = "TableRow2";
        }
        TableRow contentRow = new TableRow(style);
        contentRow.addCell(new TableCell());
        contentRow.addCell(renderElement(element, ctx));
        contentRow.addCell(new TableCell());
        String leftEx = right;
        if (preserveBreaks) {
            leftEx = toHtmlBreaks(leftEx);
        }
        TableCell contentCell = new TableCell();
        contentCell.addAttribute(leftEx, "TableContent");
        contentRow.addCell(contentCell);
        rowCount++;
        addRow(contentRow);
    }

    public void addElementValueRow(String left, Diagram2 element, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderItem(element, ctx));
        addRow(contentRow);
    }

    /**
     * The value cell is rendered from the diagram together with the parent element;
     * addModelProperty uses this when the diagram attribute lookup also yields an element.
     */
    public void addElementTypedRow(String left, Diagram2 element, ModelElement3 parent, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderItemWithParent(element, parent, ctx));
        addRow(contentRow);
    }

    public void addModelValueRow(String left, ModelElement3 element, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderElement(element, ctx));
        addRow(contentRow);
    }

    public void addObjectRow(String left, ModelRelationship relation, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderRelation(relation, ctx));
        addRow(contentRow);
    }

    public void addPropertyRow(String left, ModelProperty property, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderValueList(property, ctx));
        addRow(contentRow);
    }

    public void addModelLabelRow(String left, ModelElement3 element, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderCompact(element, ctx));
        addRow(contentRow);
    }

    /**
     * Not related in behaviour to the three-argument addRawModelRow: here renderAttributes draws
     * the element into the value cell.
     */
    public void addRawModelRow(String left, ModelElement3 element, ReportContext ctx) {
        TableRow contentRow = makeRow(left);
        contentRow.addCell(renderAttributes(element, ctx));
        addRow(contentRow);
    }

    /** A new row with the label, for the caller to fill and append (makeRow). */
    protected final TableRow addTextRow(String left) {
        return makeRow(left);
    }

    /**
     * Converts line breaks in the label first, so a multi-line label shows as separate lines.
     */
    protected final TableRow makeRow(String left) {
        TableCell contentCell = new TableCell();
        contentCell.addChild(new HtmlText(toHtmlBreaks(left), "TableContent"));
        return makeRow(contentCell);
    }

    /**
     * Picks the stripe from the parity of rowCount, then counts the row at creation. For example,
     * rowCount 0 gives TableRow1 and 1 gives TableRow2. A row made here but never passed to addRow
     * still shifts the stripes of later rows. The returned row has three cells, and the caller
     * adds the value cell as the fourth.
     */
    protected final TableRow makeRow(TableCell cell) {
        String style = "";
        if (rowCount % 2 == 0) {
            style = "TableRow1";
        } else {
            style = "TableRow2";
        }
        TableRow contentRow = new TableRow(style);
        contentRow.addCell(new TableCell());
        contentRow.addCell(cell);
        contentRow.addCell(new TableCell());
        rowCount++;
        return contentRow;
    }

    public void addBooleanRow(String left, boolean right, ReportContext ctx) {
        // Both texts come from the context labels and go through the plain text path.
        addRow(left, (right) ? ctx.labels.yesLabel : ctx.labels.noLabel, true);
    }

    /**
     * Adds rows for one property, choosing the branch by type code and then by name. A null
     * property is ignored, and populateProperty gets the first chance; if it reports the property
     * handled, nothing more is added. Codes 0, 1, 7, 8 and 4 are tested first, so the "type" and
     * ModelProperty2 branches are reached only for other codes.
     */
    public void addModelProperty(ModelElement3 element, ModelProperty property, ReportContext ctx) {
        if (property == null) {
            return;
        }
        String name = property.getName();
        // the property may have a dedicated populate mechanism
        if (ElementText.populateProperty(element, name, this, ctx)) {
            return;
        }
        if (property.getPropertyType() == 0) {
            // The string value is added as text with line breaks kept.
            addRow(ElementText.localizeLabel(name), property.getValueAsString(), true);
        } else if (property.getPropertyType() == 1) {
            Collection<String> colorProperties = new HashSet<String>();
            // integer properties that hold a color
            colorProperties.add("CandidateItem.highlightColor");
            colorProperties.add("ChartCode.color");
            colorProperties.add("GlossaryLabel.color");
            // The key is the model type, a dot, then the property name; for example, the color
            // property of a GlossaryLabel element matches "GlossaryLabel.color".
            if (colorProperties.contains(element.getModelType() + "." + name)) {
                // Requires the property to be an AttributeModel; otherwise the cast throws
                // ClassCastException.
                Color col = ((AttributeModel) property).getColorValue();
                Color compl = ColorUtil.complementOf(col);
                String value = ColorUtil.toHex(col);
                HtmlText span = new HtmlText(value.toUpperCase(), "TableContent");
                // Shows the uppercased hex code on a background of that colour, in the text colour
                // ColorUtil.complementOf returns, with 2px padding on each side.
                span.setStyle("background: " + value + "; color: " + ColorUtil.toHex(compl) + "; padding: 0 2px 0 2px;");
                addComponentRow(ElementText.localizeLabel(name), span);
            } else {
                SyncPropertyFilter filter = new SyncPropertyFilter();
                // Layout properties are always skipped; identity properties are skipped only while
                // they still hold their default value. All other integer properties get a row.
                if (!filter.isLayoutProperty(element.getModelType(), name) && (!property.isValueEqualsDefault() || !filter.isIdentityProperty(element.getModelType(), name))) {
                    // Lookup order is the settings override for this element and property, then
                    // the coded-value label for the number, then the raw string; an empty string
                    // counts as missing at each step.
                    String value = ctx.getSettings().getOverride(element, name);
                    if ((value == null) || (value.length() == 0)) {
                        value = CodedValues.getCodedValueLabel(element.getModelType(), name, ((AttributeModel) property).getNumber());
                    }
                    if ((value == null) || (value.length() == 0)) {
                        value = property.getValueAsString();
                    }
                    addRow(ElementText.localizeLabel(name), value, true);
                }
            }
        } else if (property.getPropertyType() == 7) {
            // These properties are routed by name first, and the three ignored names never produce
            // a row.
            if ("modelType".equals(name)) {
                // ignore
            } else if ("userIDParent".equals(name)) {
                // ignore
            } else if (element instanceof DBView && "viewEditorDiagramId".equals(name)) {
                // ignore
            } else if ("name".equals(name)) {
                // The display name is parsed for links within the resolved model. If that yields
                // nodes, they are shown inside a TableContent span; a null or empty result falls
                // back to the HTML-escaped name as text.
                HtmlNode[] nodes = ElementText.parseLinks(ElementText.getElementDisplayName((ModelElement4) element), ReportHelper.resolveModel(element, ctx), ctx);
                if ((nodes != null) && nodes.length > 0) {
                    Span div = new Span("TableContent");
                    for (HtmlNode node : nodes) {
                        div.addChild(node);
                    }
                    addComponentRow(ElementText.localizeLabel(name), div);
                } else {
                    addRow(ElementText.localizeLabel(name), ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) element)), true);
                }
            } else if ("transitFrom".equals(name)) {
                // The value serves only as a presence check. The row renders the element itself,
                // through renderCompact for transitFrom and through renderAttributes for
                // transitTo.
                if (property.getValueAsObject() != null) {
                    addModelLabelRow(ElementText.localizeLabel(name), element, ctx);
                }
            } else if ("transitTo".equals(name)) {
                if (property.getValueAsObject() != null) {
                    addRawModelRow(ElementText.localizeLabel(name), element, ctx);
                }
            } else if ((ctx != null) && (element instanceof DiagramOwner) && "diagramId".equals(property.getName())) {
                String vle = property.getValueAsString();
                if (vle != null) {
                    Attribute2 attr = Attribute2.find(vle, element.getModelRepository().getOwnerProject());
                    if (attr != null && attr.getElement() != null) {
                        addElementTypedRow(ctx.labels.diagramLabel, attr.getDiagram(), attr.getElement(), ctx);
                    } else if (attr != null && attr.getDiagram() != null) {
                        addElementValueRow(ctx.labels.diagramLabel, attr.getDiagram(), ctx);
                    } else {
                        addRow(ElementText.localizeLabel(name), vle, true);
                    }
                }
            } else if (((ctx != null) && (element instanceof Activity) && "diagramId".equals(property.getName()))
                    || (element instanceof ReusableSubProcess) && "diagramRefId".equals(property.getName())
                    || (element instanceof DiagramReference) && "diagramId".equals(property.getName())
                    || (element instanceof DiagramNode) && "diagramId".equals(property.getName())
                    || (element instanceof DecomposableActivity) && "decomposedDiagramId".equals(property.getName())
                    || (element instanceof ModelContainer2) && "activityDiagramId".equals(property.getName())
                    || (element instanceof ModelDiagram) && "diagramId".equals(property.getName())
                    || (element instanceof DiagramHolder) && "diagramId".equals(property.getName())) {
                // For the listed element types and their diagram id properties, the id is looked
                // up in the project's diagram manager. If the diagram is not found the raw id text
                // is shown, and a null id adds nothing.
                String vle = property.getValueAsString();
                if (vle != null) {
                    Diagram2 found = ctx.getProject().getDiagramManager().findById(vle);
                    if (found != null) {
                        addElementValueRow(ctx.labels.diagramLabel, found, ctx);
                    } else {
                        addRow(ElementText.localizeLabel(name), vle, true);
                    }
                }
            } else if ("userID".equals(name)) {
                // The shown value comes from Dispatcher.getDisplayId, not from the stored
                // property.
                String done = Dispatcher.getDisplayId(element);
                addRow(ElementText.localizeLabel(name), done, true);
            } else if ("dfId".equals(name)) {
                // The shown value comes from DfIdResolver, not from the stored property.
                String done = DfIdResolver.getDfId(element);
                addRow(ElementText.localizeLabel(name), done, true);
            } else if (property instanceof DocumentationProperty) {
                String value = null;
                String style = "Documentation";
                // The "documentation" property is formatted from the element itself. Other
                // documentation properties are read as HTML and passed through formatText. Either
                // result is already HTML, so it is added with preserveBreaks false, and an empty
                // result adds nothing.
                if ("documentation".equals(name)) {
                    value = ElementText.formatDocumentationHtml(ctx, element, false);
                } else {
                    String content = element.getModelPropertyAsHTMLString(name, true);
                    value = ElementText.formatText(content, ctx, element);
                }
                if ((value != null) && (value.length() > 0)) {
                    addStyledRow(ElementText.localizeLabel(name), value, style, false);
                }
            } else {
                // Fallback for other properties of this type: the string value is shown as text,
                // and null adds nothing.
                String value = property.getValueAsString();
                if (value != null) {
                    addRow(ElementText.localizeLabel(name), value, true);
                }
            }

        } else if (property.getPropertyType() == 8) {
            // Requires the property to be an AssociationEnd, or the cast throws; a null or empty
            // value adds no row.
            String value = ((AssociationEnd) property).getValue();
            if ((value != null) && (value.length() > 0)) {
                addRow(ElementText.localizeLabel(name), value, true);
            }
        } else if (property.getPropertyType() == 4) {
            // The value object must be a ModelElement3, or the cast throws; a null value adds no
            // row.
            ModelElement3 pel = (ModelElement3) property.getValueAsObject();
            if (pel != null) {
                addModelValueRow(ElementText.localizeLabel(name), pel, ctx);
            }
        } else if ("type".equals(name)) {
            // support for Template bindings
            addTypeRow(property, (TemplateBindInfo) element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo"), ctx);
        } else if (property instanceof ModelProperty2) {
            // Prefers the meta-model element value, rendered as an element. Otherwise it falls
            // back to the string value, and adds nothing if both are null.
            ModelElement3 elem = ((ModelProperty2) property).getMetaModelElementValue();
            if (elem != null) {
                addModelValueRow(ElementText.localizeLabel(name), elem, ctx);
            } else {
                String value = property.getValueAsString();
                if (value != null) {
                    addRow(ElementText.localizeLabel(name), value, true);
                }
            }
        }
    }

    public boolean hasAddedRows() {
        // Compares getRowCount, not rowCount, with the baseline, so rows appended directly through
        // addRow also count.
        return getRowCount() - baseCount > 0;
    }

    /**
     * Adds a single row labelled with the context's type label: a linked display name when the
     * value is a ModelElement3, otherwise the escaped string value. Template bindings are then
     * written into the same cell as flags and links; two bindings named A and B give "<A,B>".
     */
    public void addTypeRow(ModelProperty property, TemplateBindInfo tbi, ReportContext ctx) {
        TableRow row = makeRow(ctx.labels.typeLabel);
        TableCell cell = null;
        Object propertyValue = property.getValueAsObject();
        if (propertyValue instanceof ModelElement3) {
            ModelElement3 pel = (ModelElement3) propertyValue;
            String link = ctx.getModelResolver().getModelName(pel, true);
            cell = renderTextRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) pel)), link, ctx);
        } else {
            cell = textRow(ElementText.escapeHtml(property.getValueAsString()));
        }
        row.addCell(cell);
        addRow(row);
        if (tbi != null) {
            TypeBindList bl = tbi.getBindList();
            if ((bl != null) && (bl.metaModelElementCount() > 0)) {
                boolean first = true;
                ModelElement3[] pels = bl.toMetaModelElementArray("TemplateTypeBindDetails");
                // Each binding's target comes from its TemplateBindInfo when that exists (the
                // element, or else its name), otherwise from the detail's own name. A binding with
                // neither is skipped and gets no separator.
                for (ModelElement3 element : pels) {
                    TypeBindDetails detail = (TypeBindDetails) element;
                    ModelElement3 target = null;
                    String name = null;
                    TemplateBindInfo info = detail.getTarget();
                    if (info != null) {
                        target = info.getTargetElement();
                        if (target == null) {
                            name = info.getTargetName();
                        }
                    } else {
                        name = detail.getTargetName();
                    }
                    if ((target != null) || (name != null)) {
                        if (first) {
                            cell.addFlag("<");
                            first = false;
                        } else {
                            cell.addFlag(",");
                        }
                        if (target != null) {
                            cell.addChild(buildTypeLink(target, ctx));
                        } else if (name != null) {
                            cell.addFlag(name);
                        }
                    }
                }
                // The bracket is closed only if at least one binding was written, so no empty "<>"
                // appears.
                if (!first) {
                    cell.addFlag(">");
                }
            }
        }
    }

    private HtmlText buildTypeLink(ModelElement3 pel, ReportContext ctx) {
        // A link is built only when the resolver finds a model reference; its file name becomes
        // the link target, and otherwise the result is null.
        ModelRef ref = ctx.getModelResolver().findModelRef(pel, true);
        if (ref != null) {
            return buildItemLink(pel, ref.getFileName(), ctx);
        }
        return null;
    }

    /**
     * Returns null for a null link; otherwise returns the element's display name linked with the
     * ItemLink style.
     */
    private HtmlText buildItemLink(ModelElement3 pel, String link, ReportContext ctx) {
        HtmlText output = null;
        if (link != null) {
            output = new HtmlText(ElementText.getElementDisplayName((ModelElement4) pel), true);
            output.setLink(link, "ItemLink");
        }
        return output;
    }

}

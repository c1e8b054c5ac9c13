/*
 * Builds HTML table cells for report pages. Most cells are a TableContent span holding an icon div
 * and a non-breaking space, followed by the element's text, which appears as a link, as parsed
 * link nodes or as plain text. The ReportContext decides the linking: shouldLink and isPageLinked
 * tell whether an element has its own page, and resolveLink climbs the parent chain to the nearest
 * paged ancestor, adding an id anchor. Many short protected methods forward to renderElement,
 * renderElementOnly, renderTextRow or textRow, so section tables can use their own names.
 * renderAttributes and renderOperations build nested striped tables from an element's outgoing and
 * incoming links.
 */
package report.table;

import java.util.Iterator;

import app.report.export.ReportContext;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import v.export.StrictExportStyle;
import report.menu.ReportHelper;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExplorerNodeFactory;
import app.i18n.LanguageManager;
import app.project.ElementLink;
import app.project.LinkUtil;
import app.model.ChildFilter;
import app.model.Classifier;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.ModelView;
import app.model.NamedElement;
import v.model.UseCaseStatement;
import app.repository.ModelRepositories;
import app.layout.Figure;
import app.welbeno.ElementText;

/**
 * Builds report table cells that show diagrams, model elements,
 * relationships and their links.
 */
public class ModelTableBuilder
    extends HtmlTable
{

    /**
     * Renders a diagram with no parent element; gives the same result as createDiagramCell.
     */
    public TableCell renderItem(Diagram2 item, ReportContext context)
    {
        return buildItemTable(item, null, context);
    }

    public TableCell createDiagramCell(Diagram2 item, ReportContext context)
    {
        return buildItemTable(item, null, context);
    }

    /** Appends the row to the table (addRow). */
    protected final void addTableRow(TableRow row)
    {
        addRow(row);
    }

    /**
     * Renders the diagram with its owning model element's display name shown between the diagram
     * name and its type.
     */
    public TableCell renderItemWithParent(Diagram2 item, ModelElement3 parentModelElement, ReportContext context)
    {
        return buildItemTable(item, parentModelElement, context);
    }

    /**
     * Builds the diagram's cell with the text "name - parent : type". If the context links the
     * diagram, the whole text becomes one link. Otherwise the diagram name and the parent name are
     * each scanned for embedded links, and the cell falls back to escaped plain text when neither
     * scan yields nodes. A null parentModelElement drops the " - parent" part in every branch.
     */
    public TableCell buildItemTable(Diagram2 item, ModelElement3 parentModelElement, ReportContext context)
    {
        TableCell cell = new TableCell();

        Span itemDiv  = new Span("TableContent");
        String iconPath = ExplorerNodeFactory.iconPathForElement(item, context);

        Div iconDiv  = new Div();
        iconDiv.addChild(context.iconTag(iconPath));
        itemDiv.addChild(iconDiv);
        itemDiv.addChild(new HtmlText("&nbsp;"));

        // Linked case: the names are appended without escapeHtml, and the text is given to
        // HtmlText with a true flag, as the parsed-link branch does with its text pieces.
        if (context.shouldLink(item))
        {
            StringBuffer itemText = new StringBuffer();

            itemText.append(item.getName());

            if (parentModelElement != null)
            {
                itemText.append(" - ").append(ElementText.getElementDisplayName((NamedElement)parentModelElement));
            }

            itemText.append(" : ").append(ElementText.modelTypeLabel(item));

            HtmlText itemTextElement = new HtmlText(itemText.toString(), true);
            // The diagram's page link is narrowed by the parent element, which may be null here.
            itemTextElement.setLink(
                context.links().linkFor(item, true).linkFor(parentModelElement),
                "ItemLink");
            itemDiv.addChild(itemTextElement);
        }
        else
        {
            // Unlinked case: each name is scanned against the model it belongs to. parentLinks
            // stays null when there is no parent.
            HtmlNode[] itemLinks = ElementText.parseLinks(
                item.getName(),
                ReportHelper.resolveElementModel(item, context),
                context);

            HtmlNode[] parentLinks = parentModelElement == null ? null :
                ElementText.parseLinks(
                     ElementText.getElementDisplayName((NamedElement)parentModelElement),
                     ReportHelper.resolveModel(parentModelElement, context), context);

            // If either side produced nodes, the text is assembled piece by piece, and a side with
            // no nodes falls back to its plain name. For example, item links present and parent
            // links empty gives the link nodes, then " - ", then the parent's plain display name,
            // then " : type".
            if ((itemLinks != null && itemLinks.length > 0)
                || (parentLinks != null && parentLinks.length > 0))
            {
                Span itemTextDiv = new Span("TableContent");
                if (itemLinks != null && itemLinks.length > 0)
                {
                    for (HtmlNode node2 : itemLinks)
                    {
                        itemTextDiv.addChild(node2);
                    }
                }
                else
                {
                     itemTextDiv.addChild(new HtmlText(item.getName(), true));
                }

                if (parentModelElement != null)
                {
                    itemTextDiv.addChild(new HtmlText(" - ", true));

                    if (parentLinks != null && parentLinks.length > 0)
                    {
                        for (HtmlNode node2 : parentLinks)
                        {
                            itemTextDiv.addChild(node2);
                        }
                    }
                    else
                    {
                        itemTextDiv.addChild(new HtmlText(ElementText.getElementDisplayName((NamedElement)parentModelElement), true));
                    }
                }
                itemTextDiv.addChild(new HtmlText(" : "+ElementText.modelTypeLabel(item), true));
                itemDiv.addChild(itemTextDiv);
            }
            else
            {
                // Neither side produced nodes, so the whole text becomes one string in a
                // TableContent text node. Both names are escaped; the type label is appended as
                // returned.
                StringBuffer itemText = new StringBuffer();
                itemText.append(ElementText.escapeHtml(item.getName()));

                if (parentModelElement != null)
                {
                    itemText.append(" - ").append(ElementText.escapeHtml(ElementText.getElementDisplayName((NamedElement)parentModelElement)));
                }
                itemText.append(" : ").append(ElementText.modelTypeLabel(item));

                itemDiv.addChild(new HtmlText(itemText.toString(), "TableContent"));
            }
        }

        cell.addChild(itemDiv);

        return cell;
    }

    /**
     * Renders a style entry as "key : localized type" with an icon chosen from the type name. The
     * text is a link to "#" whose click handler calls the page script showVpLink with the file
     * name and the link text, then returns false to cancel navigation.
     */
    public TableCell renderVpLink(StrictExportStyle style,
        String linkFileName,
        String linkText,
        ReportContext context)
    {
        String key   = style.getKey();
        String name  = style.getType();

        // Only the key is escaped; the type name goes through localizeKey instead.
        String elementText = ElementText.escapeHtml(key)+" : "+ElementText.localizeKey(name);

        TableCell cell = new TableCell();

        Span itemDiv = new Span("TableContent");
        String iconPath = ExplorerNodeFactory.iconPathForName(name, context);

        Div iconDiv  = new Div();
        iconDiv.addChild(context.iconTag(iconPath));
        itemDiv.addChild(iconDiv);
        itemDiv.addChild(new HtmlText("&nbsp;"));

        HtmlLink itemTextElement = HtmlLink.withHref("#");
        itemTextElement.addChild(new HtmlText(elementText));

        itemTextElement.setName("my_name");
        // Both values pass through jsString so they stay inside their single-quoted script
        // literals. CRLF is first reduced to LF, so a Windows line break becomes one \n escape.
        // String.valueOf turns a null file name into the text "null".
        itemTextElement.setOnClick("javascript: showVpLink('"+jsString(String.valueOf(linkFileName))+"', '"+jsString(linkText.replaceAll("\r\n", "\n"))+"', '"+null+"', this); return false;");
        itemTextElement.setCssClass("ItemLink");
        itemDiv.addChild(itemTextElement);

        cell.addChild(itemDiv);

        return cell;
    }

    private static String jsString(String value)
    {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\'': case '"': case '<': case '>': case '&':
                    sb.append(String.format("\\u%04x", (int)c)); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029')
                    {
                        sb.append(String.format("\\u%04x", (int)c));
                    }
                    else
                    {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /** A cell listing the elements, one a line, each linked to its page. */
    public TableCell renderList(ModelElement3[] items, ReportContext context)
    {
        TableCell cell = new TableCell();
        Span itemDiv = new Span("TableContent");
        // A null array gives an empty span. Each element after the first is preceded by a <br>.
        for (int i = 0; items != null && i < items.length; i++)
        {
            if (i > 0)
            {
                itemDiv.addChild(new RawHtml("<br>"));
            }
            HtmlText text = new HtmlText(ElementText.escapeHtml(ElementText.getElementDisplayName((NamedElement) items[i])));
            // An element with no linked page on itself or on any ancestor stays plain text.
            String link = resolveLink(items[i], context);
            if (link != null)
            {
                text.setLink(link, "ItemLink");
            }
            itemDiv.addChild(text);
        }
        cell.addChild(itemDiv);
        return cell;
    }

    /**
     * Renders the element's cell without the use-case-statement prefix.
     */
    public final TableCell renderElement(ModelElement3 element, ReportContext context)
    {
        return renderElementRow(element, context, false);
    }

    /** The element's cell (renderElement), under the names the section tables use. */
    protected final TableCell buildCell(ModelElement3 element, ReportContext context)
    {
        return renderElement(element, context);
    }

    /** The cell of a type an element refers to, such as an operation's return type (renderElement). */
    protected final TableCell buildTypeCell(ModelElement3 element, ReportContext context)
    {
        return renderElement(element, context);
    }

    protected final TableCell modelCell(ModelElement3 element, ReportContext context)
    {
        return renderElement(element, context);
    }

    /** The element's cell alone (renderElementOnly), with the page it is listed on. */
    protected final TableCell buildCell(ModelElement3 element, String page, ReportContext context)
    {
        return renderElementOnly(element, context, page);
    }

    /**
     * Same cell as buildCell with a page.
     */
    protected final TableCell buildLinkCell(ModelElement3 element, String page, ReportContext context)
    {
        return renderElementOnly(element, context, page);
    }

    /** The link to the element's page (resolveLink). */
    protected final String linkFor(ModelElement3 element, ReportContext context)
    {
        return resolveLink(element, context);
    }

    /**
     * Builds an element's cell from its escaped display name and type label, "name : type". Use
     * case statements show their repository label instead; with displayUseCaseStatement set, they
     * get a translated "[Use Case Statement]" prefix and no icon. Use case ranks link to the
     * shared ranks page. Schema and tablespace lookups show the bare name with no icon or link.
     * Any other element links to resolveLink's target, falling back to parsed links or plain text.
     * A null element gives an empty cell.
     */
    public final TableCell renderElementRow(ModelElement3 element,
                                       ReportContext context,
                                       boolean displayUseCaseStatement)
    {
        if (element == null)
        {
            return new TableCell();
        }

        String type = element.getModelType();
        String name = ElementText.escapeHtml(ElementText.getElementDisplayName((NamedElement)element));
        // A null name becomes empty, giving " : type".
        String elementText = (name == null ? "" : name)
                             + " : "
                             + ElementText.modelTypeLabel(element);

        if (element instanceof UseCaseStatement)
        {
            elementText = ElementText.escapeHtml(ModelRepositories.labelOf((UseCaseStatement)element));

            if (displayUseCaseStatement)
            {
                elementText = "[" + LanguageManager.getInstance().translate("Use Case Statement") + "] " + elementText;
            }
        }

        if (type.equals("UseCaseRank")) //$NON-NLS-1$
        {
            TableCell cell = new TableCell();

            Span itemDiv = new Span("TableContent");

            HtmlText link = new HtmlText(elementText);
            link.setLink(context.pageFor("use_case_ranks_filename"),
                "ItemLink");
            itemDiv.addChild(link);
            cell.addChild(itemDiv);
            return cell;
        }

        if (type.equals("DBSchemaLookup") //$NON-NLS-1$
        || type.equals("DBTablespaceLookup")) //$NON-NLS-1$
        {
            TableCell cell = new TableCell();
            Span itemDiv = new Span("TableContent");

            // Only the escaped name is shown, without the " : type" suffix.
            itemDiv.addChild( new HtmlText(name, "TableContent") );
            cell.addChild(itemDiv);
            return cell;
        }

        TableCell cell = new TableCell();
        Span itemDiv = new Span("TableContent");

        // The icon is left out only for a use case statement shown with its prefix.
        if ((displayUseCaseStatement == false)
        || (element instanceof UseCaseStatement == false))
        {
            String iconPath = DiagramIconExporter.iconPath(element, context);

            Div iconDiv = new Div();
            iconDiv.addChild(context.iconTag(iconPath));
            itemDiv.addChild(iconDiv);
            itemDiv.addChild(new HtmlText("&nbsp;"));
        }

        String link = resolveLink(element, context);
        if (link != null)
        {
            HtmlText itemTextElement = new HtmlText(elementText);
            itemTextElement.setLink(link, "ItemLink");
            itemDiv.addChild(itemTextElement);
        }
        else
        {
            // No page was found up the parent chain, so the text is scanned for embedded links
            // against the element's model.
            HtmlNode[] itemLinks = ElementText.parseLinks(
                elementText,
                ReportHelper.resolveModel(element, context),
                context);

            if (itemLinks != null && itemLinks.length > 0)
            {

                Span itemTextDiv = new Span("TableContent");
                for (HtmlNode itemLink : itemLinks)
                {
                    itemTextDiv.addChild(itemLink);
                }

                itemDiv.addChild(itemTextDiv);
            }
            else
            {
                itemDiv.addChild( new HtmlText(elementText, "TableContent") );
            }
        }

        cell.addChild(itemDiv);

        return cell;
    }

    /**
     * Finds the page an element's link should open. An element that is linkable and has a page
     * uses its own page link. Otherwise, if its direct parent qualifies, the result is the
     * parent's page plus "#" and the element id. Failing both, the search restarts from the
     * parent. For E under P under G where only G has a page, resolveLink(E) recurses to P and
     * returns G's link + "#" + P's id. Returns null when no ancestor qualifies.
     */
    public static String resolveLink(ModelElement3 element, ReportContext context)
    {
        boolean selfLinked = context.shouldLink(element) && context.isPageLinked(element);
        boolean parentLinked = false;

        // The parent is checked only when the element has no page of its own, so a self-linked
        // element never gets an anchor.
        if (selfLinked == false)
        {
            ModelParent parent = element.getParent();
            if (parent != null)
            {
                parentLinked = context.shouldLink(parent) && context.isPageLinked(parent);
            }
        }

        if (selfLinked || parentLinked)
        {
            if (parentLinked)
            {
                return context.links().linkFor(element.getParent(), true) + "#" + element.getId();
            }
            else
            {
                return context.links().linkFor(element, true);
            }
        }
        else if (element.getParent() != null)
        {
            return resolveLink(element.getParent(), context);
        }
        return null;
    }

    /**
     * Renders an element as an icon plus "name : type". A given link, or an element the context
     * marks linkable, makes the text a link, falling back to the element's own page link when link
     * is null. Otherwise the display name is scanned for embedded links, with escaped plain text
     * when none are found.
     */
    protected TableCell renderNamedElement(ModelElement3 element,
        String link,
        ReportContext context
    )
    {
        TableCell cell = new TableCell();
        Span itemDiv = new Span("TableContent");
        String iconPath = DiagramIconExporter.iconPath(element, context);

        Div iconDiv  = new Div();
        iconDiv.addChild(context.iconTag(iconPath));
        itemDiv.addChild(iconDiv);
        itemDiv.addChild(new HtmlText("&nbsp;"));

        if (link == null
        && !context.shouldLink(element))
        {
            HtmlNode[] itemLinks = ElementText.parseLinks(
                ElementText.getElementDisplayName((NamedElement)element),
                ReportHelper.resolveModel(element, context),
                context);

            if (itemLinks != null && itemLinks.length > 0)
            {

                Span itemTextDiv = new Span("TableContent");
                for (HtmlNode itemLink : itemLinks)
                {
                    itemTextDiv.addChild(itemLink);
                }

                // The type label is appended after the link nodes so the text still reads "name :
                // type".
                itemTextDiv.addChild(new HtmlText(" : "+ElementText.modelTypeLabel(element), true));
                itemDiv.addChild(itemTextDiv);
            }
            else
            {
                String name = ElementText.escapeHtml(ElementText.getElementDisplayName((NamedElement)element));
                String elementText = (name == null?"":name)+" : "+ElementText.modelTypeLabel(element);

                itemDiv.addChild( new HtmlText(elementText, "TableContent") );
            }
        }
        else
        {
            String name = ElementText.getElementDisplayName((NamedElement)element);
            String elementText = (name == null?"":name)+" : "+ElementText.modelTypeLabel(element);

            HtmlText itemTextElement = new HtmlText(elementText, true);
            if (link == null)
            {
                link = context.links().linkFor(element, true);
            }
            itemTextElement.setLink(link, "ItemLink");
            itemDiv.addChild(itemTextElement);
        }

        cell.addChild(itemDiv);

        return cell;
    }

    /**
     * Builds a single text cell: a link when link is non-null, otherwise TableContent text.
     */
    protected TableCell renderTextRow(String linkName, String link, ReportContext context)
    {
        TableCell cell = new TableCell();
        Span div = new Span("TableContent");

        if (link != null)
        {
            HtmlText itemTextElement = new HtmlText(linkName);
            itemTextElement.setLink(link, "ItemLink");
            div.addChild(itemTextElement);
        }
        else
        {
            div.addChild(new HtmlText(linkName, "TableContent"));
        }
        cell.addChild(div);

        return cell;
    }

    /**
     * Same as renderElementOnly with no diagram link.
     */
    protected TableCell renderCompact(ModelElement3 element, ReportContext context)
    {
        return renderElementOnly(element, context, null);
    }

    /**
     * The node comes from elementNodeFlagged; a null element gives an empty text cell.
     */
    protected TableCell renderElementOnly(ModelElement3 element, ReportContext context, String diagramLink)
    {
        if (element == null)
        {
            return textRow("");
        }
        TableCell cell = new TableCell("TableContent");
        cell.addChild( DiagramIconExporter.elementNodeFlagged(element, context, true));
        return cell;
    }

    /**
     * Shows a relationship as its icon followed by "(from->to)", with each end rendered as an
     * element node. A missing end becomes a non-breaking-space placeholder, so the arrow and the
     * parentheses still appear. A null relation gives an empty text cell.
     */
    protected TableCell renderRelation(ModelRelationship relation, ReportContext context)
    {
        if (relation == null)
        {
            return textRow("");
        }
        TableCell cell = new TableCell();
        Span div = new Span("TableContent");
        String iconPath = DiagramIconExporter.iconPath(relation, context);

        Div iconDiv  = new Div();
        iconDiv.addChild(context.iconTag(iconPath));
        div.addChild(iconDiv);
        div.addChild(new HtmlText("&nbsp;"));

        div.addChild(new RawHtml("("));

        Classifier fromElement = relation.getFromModelElement();

        if (fromElement != null)
        {
            div.addChild(DiagramIconExporter.elementNodeFlagged(fromElement, context, true));
        }
        else
        {
            div.addChild(new RawHtml("&nbsp; "));
        }

        div.addChild(new RawHtml("->"));

        Classifier toElement = relation.getToModelElement();

        if (toElement != null)
        {
            div.addChild(DiagramIconExporter.elementNodeFlagged(toElement, context, true));
        }
        else
        {
            div.addChild(new RawHtml("&nbsp; "));
        }

        div.addChild(new RawHtml(")"));

        cell.addChild(div);
        return cell;
    }

    /**
     * A Figure is rendered from its own escaped label, with an icon based on its model element and
     * the figure itself, and links into the figure's diagram page. Any other diagram element is
     * resolved to its model element and rendered by renderElement, which turns a null result into
     * an empty cell.
     */
    public TableCell renderDiagramElement(DiagramElement diagramElement, ReportContext context)
    {
        if (diagramElement instanceof Figure)
        {
            Figure fig = (Figure)diagramElement;
            String label = ElementText.escapeHtml(diagramElement.getLabel());
            TableCell cell = new TableCell();
            Span itemDiv = new Span("TableContent");

            String iconPath = DiagramIconExporter.iconPathForProperty(fig.getModelElement(), context, fig);

            Div iconDiv  = new Div();
            iconDiv.addChild(context.iconTag(iconPath));
            itemDiv.addChild(iconDiv);
            itemDiv.addChild(new HtmlText("&nbsp;"));

            String link = context.links().linkFor(fig.getDiagram(), true).linkFor(fig);

            // With no link, the label stays plain text.
            if (link == null)
            {
                itemDiv.addChild( new HtmlText(label, "TableContent"));
            }
            else
            {
                HtmlText itemTextElement = new HtmlText(label);
                itemTextElement.setLink(link, "ItemLink");
                itemDiv.addChild(itemTextElement);
            }
            cell.addChild(itemDiv);
            return cell;
        }
        ModelElement3 element = ElementText.resolveModelElement(diagramElement);
        return renderElement(element, context);
    }

    /**
     * The property must be a ChildFilter, or the cast fails. Its value's elements are listed as
     * nodes separated by ", ", with none after the last; three values give "a, b, c". A null array
     * leaves the span empty.
     */
    protected TableCell renderValueList(ModelProperty property, ReportContext context)
    {
        TableCell cell = new TableCell("TableContent");
        Span cellDiv = new Span("TableContent");

        ChildFilter filter = (ChildFilter)property;
        ModelElement3[] values = filter.getValue().toMetaModelElementArray();
        if (values != null)
        {
            for (int i = 0, l = values.length; i < l; i++)
            {
                cellDiv.addChild( DiagramIconExporter.elementNodeFlagged(values[i], context, true));

                if (i < values.length - 1)
                {
                    cellDiv.addChild(new HtmlText(", "));
                }
            }
        }

        cell.addChild(cellDiv);
        return cell;
    }

    /**
     * Lists the element's outgoing links in a nested bordered table, one row each: a 10px spacer
     * cell, then the link's cell. The cell comes from the source element if set, else the diagram
     * element, else the model element with its use case statement tag. A link with none of these
     * gets only the spacer. If outgoingLinks returns null, no table is added.
     */
    protected final TableCell renderAttributes(ModelElement3 element, ReportContext context)
    {
        TableCell cell = new TableCell();
        Span div = new Span();

        String rowStyle;
        String imageName = "";
        int index = 0;

        DataTable table = new DataTable(DataTable.DEFAULT_BORDER);

        ElementLink[] links = LinkUtil.outgoingLinks(element);
        if (links != null)
        {
            for (ElementLink link : links)
            {
                // index++ tests before incrementing, so the first row (index 0) is TableRow1, the
                // second TableRow2, and so on in turn.
                if (index++ % 2 == 0)
                {
                    rowStyle = "TableRow1";
                }
                else
                {
                    rowStyle = "TableRow2";
                }
                TableRow row = new TableRow(rowStyle);

                TableCell cellDT = new TableCell("TableCellSpaceHolder10Px");

                row.addCell(cellDT);

                if (link.getSourceElement() != null)
                {
                    row.addCell(renderDiagramElement(link.getSourceElement(), context));
                }
                else if (link.getDiagramElement() != null)
                {
                    row.addCell(renderDiagramElement(link.getDiagramElement(), context));
                }
                else if (link.getModelElement() != null)
                {
                    row.addCell(renderElementRow(link.getModelElement(), context, true));
                }

                table.addRow(row);
            }

            div.addChild(table);
        }

        cell.addChild(div);
        return cell;
    }

    /**
     * Uses the same layout, striping and cell choice as renderAttributes, but over the element's
     * incoming links.
     */
    protected final TableCell renderOperations(ModelElement3 element, ReportContext context)
    {
        TableCell cell = new TableCell();
        Span div = new Span();

        String rowStyle;
        String imageName = "";
        int index = 0;


        DataTable table = new DataTable(DataTable.DEFAULT_BORDER);

        ElementLink[] links = LinkUtil.incomingLinks(element);
        if (links != null)
        {
            for (ElementLink link : links)
            {
                if (index++ % 2 == 0)
                {
                    rowStyle = "TableRow1";
                }
                else
                {
                    rowStyle = "TableRow2";
                }
                TableRow row = new TableRow(rowStyle);

                TableCell cellDT = new TableCell("TableCellSpaceHolder10Px");

                row.addCell(cellDT);

                if (link.getSourceElement() != null)
                {
                    row.addCell(renderDiagramElement(link.getSourceElement(), context));
                }
                else if (link.getDiagramElement() != null)
                {
                    row.addCell(renderDiagramElement(link.getDiagramElement(), context));
                }
                else if (link.getModelElement() != null)
                {
                    row.addCell(renderElementRow(link.getModelElement(), context, true));
                }

                table.addRow(row);
            }

            div.addChild(table);
        }

        cell.addChild(div);
        return cell;
    }

    // The names the doc tables build their cells by.
    protected TableCell createLinkCell(String linkName, String link, ReportContext context)
    {
        return renderTextRow(linkName, link, context);
    }

    protected TableCell createElementCell(ModelElement3 element, ReportContext context)
    {
        return renderElement(element, context);
    }

    protected TableCell createTextCell(String label)
    {
        return textRow(label);
    }

    protected TableCell textCell(String label)
    {
        return textRow(label);
    }

    protected TableCell linkCell(String linkName, String link, ReportContext context)
    {
        return renderTextRow(linkName, link, context);
    }

    protected TableCell createTypeCell(ModelElement3 type, ReportContext context)
    {
        return renderElement(type, context);
    }

    /** Appends a row built by the caller (addRow). */
    protected void makeRow(TableRow row)
    {
        addRow(row);
    }

    /**
     * Routes through createCell, so a subclass overriding createCell changes every text and empty
     * cell built here.
     */
    protected TableCell textRow(String label)
    {
        return createCell(label);
    }

    /** The cell of a text, which a table may style (the cell textRow hands out). */
    protected TableCell createCell(String label)
    {
        TableCell cell = new TableCell("TableContent");
        cell.setText(label);
        return cell;
    }


    /**
     * Replaces each LF with <br>, while CR characters remain, so "a\r\nb" becomes "a\r<br>b". Null
     * in gives null out. The text is not escaped.
     */
    public static String toHtmlBreaks(String name)
    {
        if (name != null)
        {
            return name.replaceAll("\n", "<br>");
        }
        return null;
    }

    /**
     * Picks the diagram element a link points at. It prefers the link's own diagram element, then
     * the model element's master view element in the project's diagram manager, then the element
     * of its first model view if that is a DiagramElement. Returns null when the link has neither
     * kind of element.
     */
    public static DiagramElement diagramElementOf(ElementLink link)
    {
        if (link.getDiagramElement() != null)
        {
            return link.getDiagramElement();
        }
        else if (link.getModelElement() != null)
        {
            ModelElement3 modelElement = link.getModelElement();

            DiagramElement element = modelElement.getMasterModelViewDiagramElement(
                                         modelElement.getModelRepository().getProject().getDiagramManager());
            if (element == null)
            {
                // Only the first model view is tried; if its element is not a DiagramElement, the
                // result stays null.
                Iterator modelViews = modelElement.modelViewIterator();

                if (modelViews != null && modelViews.hasNext())
                {
                    ModelView mv = (ModelView)modelViews.next();

                    Object e = mv.getElement();

                    if (e instanceof DiagramElement)
                    {
                        element = (DiagramElement)e;
                    }
                }
            }
            return element;
        }
        return null;
    }
}

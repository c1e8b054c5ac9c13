/*
 * Builds a subtable of slot entries, one row per slot in getEntries order: a spacer, the slot's
 * element or an empty cell, another spacer, then the slot's values joined by commas. Values that
 * point to a model element show its escaped display name, linked when linkFor gives a link and
 * otherwise parsed for embedded links against the project ReportHelper resolves; plain text values
 * are escaped. rowCount drives the alternating row style and grows by one per row.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app2.model.ElementList;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.Slot;
import app.model.SlotCollection;
import app.project.Project2;
import app.model.ValueSpecification;
import report.menu.ReportHelper;
import report.table.SubtableBuilder;

public class EntryValueTable extends SubtableBuilder
{
    public EntryValueTable(final SlotCollection list, final ReportContext ctx) {
        super(ctx.labels.elementHeader, ctx.labels.valuesHeader);
        final Slot[] entries = list.getEntries();
        for ( final Slot e : entries ) addRow(e, ctx);
    }

    private void addRow(final Slot entry, final ReportContext ctx) {
        final ModelElement3 element = entry.getElement();
        final ElementList list = entry.getValues(false);

        // Even counts give TableRow1 and odd give TableRow2, so rows 0, 1, 2 are styled 1, 2, 1.
        final TableRow row = new TableRow(rowCount%2==0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        if ( element != null ) {
            row.addCell(super.modelCell(element, ctx));
        }
        else {
            row.addCell(super.textCell(""));
        }
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));

        if ( list != null && list.metaModelElementCount()>0 ) {
            final TableCell valueCell = new TableCell();
            final Span span = new Span("TableContent");

            // first decides the separator: a comma goes before every shown value except the first,
            // and a value with neither element nor text is skipped without touching it.
            boolean first = true;
            for ( final ValueSpecification s : list.getItems() ) {
                final ModelElement3 valM = s.getModelElement();
                final String valS = s.getText();

                if ( valM != null ) {
                    if ( !first ) span.addChild(new HtmlText(", ", "TableContent"));
                    else first = false;

                    final String escaped = ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) valM));
                    // A null escaped name becomes an empty string for the linked and plain text,
                    // but parseLinks still receives the possibly null original.
                    final String str = escaped == null ? "" : escaped;

                    final String link = linkFor(valM, ctx);
                    if ( link != null ) {
                        final HtmlText elem = new HtmlText(str);
                        elem.setLink(link, "ItemLink");
                        span.addChild(elem);
                    }
                    else {
                        final Project2 r4 = ReportHelper.resolveModel(valM, ctx);
                        final HtmlNode[] elems = ElementText.parseLinks(escaped, r4, ctx);
                        // When parsing gives no nodes, the escaped name is added as plain text
                        // instead.
                        if ( elems != null && elems.length>0 ) {
                            final Span link4 = new Span("TableContent");
                            for ( final HtmlNode n : elems ) link4.addChild(n);
                            span.addChild(link4);
                        }
                        else {
                            span.addChild(new HtmlText(str, "TableContent"));
                        }
                    }
                }
                else if ( valS != null ) {
                    if ( !first ) span.addChild(new HtmlText(", ", "TableContent"));
                    else first = false;
                    span.addChild(new HtmlText(ElementText.escapeHtml(valS), "TableContent"));
                }
            }

            valueCell.addChild(span);
            row.addCell(valueCell);
        }
        else {
            row.addCell(super.textCell(""));
        }

        addRow(row);
        // Incremented after the row is added, so the next row takes the other style.
        rowCount++;
    }
}

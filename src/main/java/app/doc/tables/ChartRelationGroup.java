/*
 * Builds the chart-relations table with one row per relationship that has a code. Each row shows
 * the code as a label on its own background color, followed by the source and target elements. The
 * constructor sets the three column headings and calls addChartRow for each row. addChartRow lays
 * out spacer, code, spacer, source, spacer and target cells, then advances rowIndex so the next
 * row gets the other style.
 */
package app.doc.tables;

import java.awt.Color;

import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.model.ChartRelationship;
import app.model.MatrixValue;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import app.util.ColorUtil;
import report.table.ThreeColumnTable;

/**
 * Defines table rows for chart relationships.
 *
 * <p>Description: This table subclass renders the list of chart relationships
 * into rows showing the colored code, the source and the target.
 *
 * <p>Usage: Use only from ChartRelationSection when rendering chart relationships.
 *
 * @see app.doc.tables.ChartRelationSection
 */
class ChartRelationGroup extends ThreeColumnTable {
    public ChartRelationGroup(String name, ChartRelationship[] relationships, ReportContext context)
    {
        super(LanguageManager.getInstance().translate("Code"), context.labels.sourceLabel, context.labels.targetLabel);

        // A null array yields a table with headings only, and relationships without a code are
        // skipped entirely.
        if (relationships != null)
        {
            for (ChartRelationship relationship : relationships)
            {
                if (relationship.getCode() != null)
                {
                    addChartRow(relationship.getCode(), relationship.getSource(), relationship.getTarget(), context);
                }
            }
        }
    }

    private void addChartRow(MatrixValue colorValue, ModelElement3 source, ModelElement3 target, ReportContext context)
    {
        // Row styles alternate on rowIndex parity: the first row (index 0) gets TableRow1, the
        // second TableRow2, the third TableRow1 again.
        TableRow row = new TableRow((rowIndex % 2 == 0) ? "TableRow1" : "TableRow2");

        row.addCell(new TableCell("TableCellSpaceHolder10Px"));

        new TableCell().addAttribute("N/A", "TableContent");
        TableCell colorCell = new TableCell();

            Span span = new Span("TableContent");

        // The int is read as an RGB value (for example 0xFF0000 is red), and the text color is
        // derived from it to contrast with that background.
        Color color = new Color(colorValue.getColor());
        Color contrast = ColorUtil.contrastColor(color);

            HtmlText text = new HtmlText(app.welbeno.ElementText.escapeHtml(colorValue.getLabel()), "TableContent");

            text.setStyle("background: " + ColorUtil.toCssColor(color) + "; " + "color: " + ColorUtil.toCssColor(contrast) + "; " + "padding: 0 2px 0 2px; ");
        span.addChild(text);

        span.addChild(new HtmlText("&nbsp;", "TableContent"));
        colorCell.addChild(span);
        row.addCell(colorCell);

        row.addCell(new TableCell("TableCellSpaceHolder20Px"));

        // A missing source or target still gets an N/A cell, which keeps every row at the same
        // cell count.
        if (source != null)
            row.addCell(renderElement(source, context));
        else
        {
            TableCell empty = new TableCell();
            empty.addAttribute("N/A", "TableContent");
            row.addCell(empty);
        }

        row.addCell(new TableCell("TableCellSpaceHolder20Px"));

        if (target != null)
            row.addCell(renderElement(target, context));
        else
        {
            TableCell empty = new TableCell();
            empty.addAttribute("N/A", "TableContent");
            row.addCell(empty);
        }

        addRow(row);

        ++rowIndex;
    }
}

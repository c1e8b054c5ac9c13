/*
 * Builds a striped three-column table whose rows interleave a leading spacer and two 20px spacers
 * with three content cells, six cells in all. The constructor writes the header through
 * buildHeader from three ColumnSpec values. Each add method then appends one body row of text,
 * model elements, a flag or a mix, alternating TableRow1 and TableRow2 by rowIndex. The createRow
 * and addRow helpers let subclasses build rows of their own layout while sharing that counter.
 */
package report.table;

import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.ModelElement3;

public class ThreeColumnTable extends ModelTableBuilder {
    /**
     * Protected so that subclasses adding rows through their own code keep the stripe sequence;
     * header rows do not count.
     */
    protected int rowIndex = 0;

    public ThreeColumnTable(String first, String second, String third) {
        // Each label gets width -1, so only the first column receives the 25% default.
        this(new ColumnSpec(first), new ColumnSpec(second), new ColumnSpec(third));
    }

    public ThreeColumnTable(ColumnSpec first, ColumnSpec second, ColumnSpec third) {
        // buildHeader is overridable and runs inside the constructor, so an override executes
        // before any field initializer of the subclass.
        buildHeader(first, second, third);
    }

    protected void buildHeader(ColumnSpec first, ColumnSpec second, ColumnSpec third) {
        // Rows 1-2: Borduras superior de tabela
        TableRow topBorderRow1 = new TableRow();
        // Spans 6: the leading spacer, the three content cells and the two spacers between them.
        topBorderRow1.addCell(new TableCell("TableHeaderLine", 6));
        addRow(topBorderRow1);
        
        TableRow topBorderRow2 = new TableRow();
        topBorderRow2.addCell(new TableCell("TableHeaderLine1", 6));
        addRow(topBorderRow2);
        
        // Row 3: Cabeçalho principal
        TableRow headerRow = new TableRow("TableHeader");
        headerRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        
        TableCell leftHeaderCell = new TableCell();
        // The first column falls back to 25% when no width is given, while the other two stay
        // unsized; ColumnSpec("Name", 40) yields "40%".
        if (first.width > -1) {
            leftHeaderCell.withWidth(first.width + "%");
        } else {
            leftHeaderCell.withWidth("25%");
        }
        leftHeaderCell.addChild(new HtmlText(first.label, "TableHeaderText"));
        headerRow.addCell(leftHeaderCell);
        
        headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        
        TableCell middleHeaderCell = new TableCell();
        if (second.width > -1) {
            middleHeaderCell.withWidth(second.width + "%");
        }
        middleHeaderCell.addChild(new HtmlText(second.label, "TableHeaderText"));
        headerRow.addCell(middleHeaderCell);
        
        headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        
        TableCell rightHeaderCell = new TableCell();
        if (third.width > -1) {
            rightHeaderCell.withWidth(third.width + "%");
        }
        rightHeaderCell.addChild(new HtmlText(third.label, "TableHeaderText"));
        headerRow.addCell(rightHeaderCell);
        
        addRow(headerRow);
        
        // Row 4: Borda inferior do cabeçalho
        TableRow bottomHeaderRow = new TableRow();
        bottomHeaderRow.addCell(new TableCell("TableHeaderLine2", 6));
        addRow(bottomHeaderRow);
    }

    public void addModelRow(ModelElement3 element1, ModelElement3 element2, ModelElement3 element3, ReportContext context) {
        TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(renderElement(element1, context));
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(renderElement(element2, context));
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(renderElement(element3, context));
        addRow(row);
        rowIndex++;
    }

    /**
     * Returns the first content cell so the caller can add more to it.
     */
    public TableCell addTextRow(String text1, String text2, String text3, ReportContext context) {
        TableCell cell1 = textRow(text1);
        TableCell cell2 = textRow(text2);
        TableCell cell3 = textRow(text3);
        
        TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(cell1);
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(cell2);
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(cell3);
        
        addRow(row);
        rowIndex++;
        return cell1;
    }

    /** A row of three texts (addTextRow): a name, its type and its value. */
    public void addValueRow(String name, String type, String value, ReportContext context) {
        addTextRow(name, type, value, context);
    }

    /** A row of a name, its type and its values, one a line in the third cell. */
    public void addListRow(String name, String type, String[] values, ReportContext context) {
        // Joins the values with newline separators, so {"a", "b"} gives "a\nb"; a null or empty
        // array gives an empty text for the third cell.
        StringBuilder text = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                text.append('\n');
            }
            text.append(values[i]);
        }
        addTextRow(name, type, text.toString(), context);
    }

    /**
     * Like addTextRow, but the third cell is a flag cell built from boolValue through addFlag,
     * styled TableContent plus extraStyle when that is non-null, so "Centered" gives "TableContent
     * Centered".
     */
    public void addStyledTextRow(String text1, String text2, String boolValue, ReportContext context, String extraStyle) {
        TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(textRow(text1));
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(textRow(text2));
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        
        String cellStyle = "TableContent";
        if (extraStyle != null) {
            cellStyle += " " + extraStyle;
        }
        TableCell boolCell = new TableCell(cellStyle);
        boolCell.addFlag(boolValue);
        row.addCell(boolCell);
        
        addRow(row);
        rowIndex++;
    }

    /**
     * Two text cells, then the element rendered through renderElement in the third column.
     */
    public void addMixedRow(String text1, String text2, ModelElement3 element, ReportContext context) {
        TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(textRow(text1));
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(textRow(text2));
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        row.addCell(renderElement(element, context));
        addRow(row);
        rowIndex++;
    }

    /**
     * Returns a row of spacer, content and a trailing 20px spacer without adding it, yet advances
     * rowIndex now, so the stripe follows build order rather than the order rows are added. The
     * caller appends further cells and adds the row itself.
     */
    protected final TableRow createRow(TableCell content) {
        TableRow row = new TableRow(rowIndex % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));
        row.addCell(content);
        row.addCell(new TableCell("TableCellSpaceHolder20Px"));
        rowIndex++;
        return row;
    }

    /** Adds a row that the caller has built whole; the caller keeps rowIndex. */
    protected final void createRow(TableRow row) {
        addRow(row);
    }

    /**
     * Builds a row of the content, as createRow does, for the caller to fill with its other cells
     * and then add.
     */
    protected final TableRow addRow(TableCell content) {
        // An overload by parameter type: a TableCell argument lands here and only builds a row,
        // while a TableRow argument reaches the addRow that appends.
        return createRow(content);
    }
}

/*
 * Builds a three-column header in the subtable style: a SubtableHeader caption row of alternating
 * spacer and caption cells, then one rule row. A column's percentage width is applied only when
 * its ColumnSpec width is above -1. The first column starts from getColumnWidth, which subclasses
 * can override.
 */
package report.table;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class ThreeColumnBuilder extends ThreeColumnTable {
	
	public ThreeColumnBuilder(String headerLeft, String headerMiddle,
			String headerRight) {
		super(headerLeft, headerMiddle, headerRight);
	}

	@Override
	protected void buildHeader(ColumnSpec col1, ColumnSpec col2, ColumnSpec col3) {

        TableRow secondRow = new TableRow("SubtableHeader");
        secondRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
        TableCell firstCell = new TableCell().withWidth(getColumnWidth());
        
        // Applied after the getColumnWidth default; for example, a width of 40 gives "40%".
        if(col1.width > -1) {
        	String w = String.valueOf(col1.width);
        	firstCell.withWidth(w + "%");
        }
        
        firstCell.addAttribute(col1.label, "TableHeaderText");
        secondRow.addCell(firstCell);
        secondRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        TableCell secondCell = new TableCell();
        if(col2.width > -1) {
        	secondCell.withWidth(String.valueOf(col2.width) + "%");
        }
        
        secondCell.addAttribute(col2.label, "TableHeaderText");
        secondRow.addCell(secondCell);
 
        secondRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
        TableCell thirdCell = new TableCell();
        if(col3.width > -1) {
        	thirdCell.withWidth(String.valueOf(col3.width) + "%");
        }
        
        thirdCell.addAttribute(col3.label, "TableHeaderText");
        secondRow.addCell(thirdCell);

        addRow(secondRow);

        TableRow firstRow = new TableRow();
        // A span of 6 matches the caption row's three spacer cells and three caption cells.
        firstRow.addCell(new TableCell("TableHeaderLine2", 6));
        addRow(firstRow);
	}

	protected String getColumnWidth() {
		return "25%";
	}
	
}

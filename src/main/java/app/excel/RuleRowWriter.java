/*
 * Writes bold header cells for the rule family sheet, merging columns for cells that span more
 * than one.
 */
package app.excel;

import java.util.List;

import app.util.Logger;
import sheet.api.SheetWriter;

class RuleRowWriter extends CellWriter {

	final RuleFamilySection owner;
	
	RuleRowWriter(RuleFamilySection handle) {
		super();
		this.owner = handle;
	}

	/*
	 * Writes the cells into one row; cells with a span above 1 are merged.
	 */
	public void writeCells(SheetWriter sheet, int startCol, int row, List<TableCell> cells) {
		int col = startCol;
		
		for(TableCell cell : cells) {
			
			String value = cell.getText();
			if(value == null) {
				value = "";
			}
			
			writeValueStyled(sheet, col, row, value, bold());
			
			int mergedSpan = cell.getSpan();		
			// A span covers columns col to col + span - 1 on this row; for example, col 1 with
			// span 4 merges 1-4 and the next cell starts at 5. A failed merge is logged and
			// writing goes on.
			if(mergedSpan > 1) {
				int endRow = col + mergedSpan - 1;
				try {
					sheet.mergeRegion(col, row, endRow, row);
				}
				catch(Exception e) {
					Logger.logException(e);
				}			
				col = endRow + 1;			
			}
			else {
				col++;
			}
		}
		
	}

}

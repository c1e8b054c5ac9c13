package app.search;

import javax.swing.JTable;

/**
 * Mix means in the creation of column widths to get a table that 
 * fits nicely in orig size, but also looks good when enlarged.
 * To do this you may give a fixed width on the minimum column
 * and then allocate remaining width to the remaining columns.
 */
public class ColumnWidths {
	/**
	 * @param widths table whose columns are sized
	 * @param options widths requested as pixels can be fixed, as fraction they are proportional
	 */
	public static void fitColumnWidths(JTable widths, ColumnWidth[] options) {
		// The current table width is used, so a table not yet laid out (width 0) gets proportional
		// widths from a negative or zero remainder.
		int refWidth = widths.getWidth();
		// first designate fixed widths this way
		for (int i = 0; i < options.length; i++) {
			ColumnWidth cs = options[i];
			if (cs.fixedWidth != null) {
				widths.getColumnModel().getColumn(i).setPreferredWidth(cs.fixedWidth);
				refWidth -= cs.fixedWidth;
			}
		}
		// now give proportional space some fun
		for (int i = 0; i < options.length; i++) {
			ColumnWidth cs = options[i];
			if (cs.proportionalWidth != null) {
 				// For example, a 500-pixel table with a 100-pixel fixed column gives fraction 0.5
 				// a width of 200.
 				widths.getColumnModel().getColumn(i).setPreferredWidth((int)(refWidth * cs.proportionalWidth));
			}
		}
	}
}

/*
 * Reads a block of properties from a sheet into a node: one column holds property keys, a column
 * to its right holds the values, and both start one row below the given row. Each key/value pair
 * becomes a ModelTypeConfig that records its row and column, and the returned column index tells
 * the caller where reading continues.
 */
package app.converter;

import java.util.ArrayList;
import java.util.List;

import app.excel.NameOutcome;
import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelRepository2;
import sheet.api.SheetView;

public class RowParser implements IdAssigner {

	/**
	 * The second argument is true when the cell is not highlighted, and assignId passes it on as
	 * each property's highlight flag.
	 */
	protected final NameOutcome readNameOutcome(SheetView sheet, int rowIndex, int columnIndex) {
		return new NameOutcome(sheet.getCellValue(rowIndex, columnIndex), ! sheet.isHighlighted(rowIndex, columnIndex));
	}


	/**
	 * When keys have their own column and the next column is empty, the column is returned
	 * unchanged and the node is not touched. Otherwise the keys come from the nearest column to
	 * the left whose cell in the given row is non-null. Example: keysInOwnColumn with col 2 reads
	 * keys from column 2, values from column 3, sets depth 3 and returns 4.
	 */
	final public int assignId(SheetView sheet, int row, int col, Node2 node, boolean keysInOwnColumn, SystemDataSheet options, ModelRepository2 refProject) {
		String[] keys = null;
		int properCol = col;
		if (keysInOwnColumn) {
			if (BaseImportHandler.isColumnEmpty(sheet, col + 1)) {
				return properCol;
			}
			keys = readStrings(sheet, row + 1, properCol);
			properCol += 1;
		} else {
			// Keys are taken from the nearest non-empty column to the left
			int prevNonEmptyCol = -1;
			for (int i = properCol - 1; i >= 0; i--) {
				if (sheet.getCellValue(row, i) != null) {
					prevNonEmptyCol = i;
					break;
				}
			}
			if (prevNonEmptyCol != -1) {
				keys = readStrings(sheet, row + 1, prevNonEmptyCol);
			}
		}

		node.setDepth(properCol);
		return assignId(sheet, row, properCol, keys, node, options, refProject);
	}



	/**
	 * With null keys nothing is added and col is returned as is. Otherwise one property is added
	 * per key, paired with the value in the same row offset, and col + 1 is returned.
	 */
	public int assignId(SheetView sheet, int row, int col, String[] keys, Node2 node, SystemDataSheet options, ModelRepository2 refProject) {
		int properCol = col;
		if (keys != null) {
			int n = keys.length;
			NameOutcome[] values = readOutcomes(sheet, row + 1, properCol, n);
			properCol += 1;
			for (int i = 0; i < n; i++) {
				String key = keys[i];
				NameOutcome value = values[i];
				String text = (value == null) ? null : value.name;
				boolean highlighted = value == null ? true : value.generated;
				node.addProperty(new ModelTypeConfig(key, text, highlighted, row + 1 + i, col));
			}
		}
		return properCol;
	}

	/**
	 * Reads downward until the first null cell, so an empty-string cell does not stop it; returns
	 * null rather than an empty array when the first cell is already null.
	 */
	private String[] readStrings(SheetView sheet, int row, int col) {
		List keyList = new ArrayList();
		for (String value = sheet.getCellValue(row, col); value != null; value = sheet.getCellValue(row, col)) {
			keyList.add(value);
			row++;
		}
		String[] keys = null;
		if (! keyList.isEmpty()) {
			keys = (String[]) keyList.toArray(new String[keyList.size()]);
		}
		return keys;
	}
	private NameOutcome[] readOutcomes(SheetView sheet, int row, int col, int n) {
		NameOutcome[] values = new NameOutcome[n];
		for (int i = 0; i < n; i++) {
			values[i] = readNameOutcome(sheet, row + i, col);
		}
		return values;
	}


}

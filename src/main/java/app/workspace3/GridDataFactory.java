/*
 * Builds SWT GridData layout objects. Three fill presets are set up once when the class loads.
 * Each with* method returns a changed copy made by copyGridData, so the presets and the arguments
 * stay unchanged. For example, withHorizontalSpan(bothFill, 2) gives a grid that fills both ways
 * over two columns, while bothFill keeps its span of 1.
 */
package app.workspace3;

import org.eclipse.swt.layout.GridData;

public class GridDataFactory {
	
	public static final GridData verticalFill = new GridData ();
	public static final GridData horizontalFill = new GridData ();
	public static final GridData bothFill = new GridData ();
	
	static {
		// Fill alignment combined with grabbing excess space makes a control take all the extra
		// room in that direction.
		verticalFill.verticalAlignment = GridData.FILL;
		verticalFill.grabExcessVerticalSpace = true;
		
		horizontalFill.horizontalAlignment = GridData.FILL;
		horizontalFill.grabExcessHorizontalSpace = true;
		
		bothFill.horizontalAlignment = GridData.FILL;
		bothFill.grabExcessHorizontalSpace = true;
		bothFill.verticalAlignment = GridData.FILL;
		bothFill.grabExcessVerticalSpace = true;
	}
	
	public static GridData withHorizontalSpan (int span) {
		// The forms without a GridData argument start from a default GridData.
		return withHorizontalSpan (new GridData (), span);
	}
	
	public static GridData withVerticalSpan (int span) {
		return withVerticalSpan (new GridData (), span);
	}
	
	public static GridData withWidthHint (int width) {
		return withWidthHint (new GridData (), width);
	}
	
	public static GridData withHeightHint (int height) {
		return withHeightHint (new GridData (), height);
	}
	
	public static GridData withHorizontalSpan (GridData grid, int span) {
		grid = copyGridData (grid);
		grid.horizontalSpan = span;
		return grid;
	}
	
	public static GridData withVerticalSpan (GridData grid, int span) {
		grid = copyGridData (grid);
		grid.verticalSpan = span;
		return grid;
	}
	
	public static GridData withWidthHint (GridData grid, int width) {
		grid = copyGridData (grid);
		grid.widthHint = width;
		return grid;
	}
	
	public static GridData withHeightHint (GridData grid, int height) {
		grid = copyGridData (grid);
		grid.heightHint = height;
		return grid;
	}
	
	public static GridData withSpans (int horizontal, int vertical) {
		return withSpans (new GridData (), horizontal, vertical);
	}
	
	public static GridData withSpans (GridData grid, int horizontal, int vertical) {
		return withHeightHint (withWidthHint (grid, horizontal), vertical);
	}
	
	public static GridData withHorizontalIndent (GridData grid, int indent) {
		grid = copyGridData (grid);
		grid.horizontalIndent = indent;
		return grid;
	}
	
	/**
	 * Only these nine fields are copied, and any other GridData field in the copy keeps its
	 * default value.
	 */
	public static GridData copyGridData (GridData grid) {
		GridData data = new GridData ();
		data.grabExcessHorizontalSpace = grid.grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grid.grabExcessVerticalSpace;
		data.heightHint = grid.heightHint;
		data.horizontalAlignment = grid.horizontalAlignment;
		data.horizontalIndent = grid.horizontalIndent;
		data.horizontalSpan = grid.horizontalSpan;
		data.verticalAlignment = grid.verticalAlignment;
		data.verticalSpan = grid.verticalSpan;
		data.widthHint = grid.widthHint;
		
		return data;
	}

}

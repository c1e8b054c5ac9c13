/*
 * Applies a column and row count picked in a size selector to the preview's page layout, then
 * redraws and relabels.
 */
package app.print;

class LayoutChangeListener implements SizeSelectionListener
{
	final PrintPreviewPanel c;
	LayoutChangeListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}
	
	@Override
	public void onSizeSelected(int selectedCols, int selectedRows)
	{
		this.c.model.setColumns(selectedCols);
		this.c.model.setRows(selectedRows);
		// Columns and rows must both be set before update, so the layout is recomputed once with
		// the new grid.
		this.c.model.update();
		this.c.preview.updateUI();
		this.c.updateGridLabel();
	}
}

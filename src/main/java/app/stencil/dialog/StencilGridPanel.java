/*
 * Shows the icons of one category as a scrolling grid of fixed 60x60 StencilCells on a white panel
 * with absolute layout. showCategory empties the grid and resizes it when icon counts exceed the
 * 6x5 visible area, then populateGrid rebuilds every cell; all cells share one
 * ThumbnailMouseListener for hover highlighting.
 */
package app.stencil.dialog;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.category.ShapeCategory;
import app.category.ShapeIcon;
import app.util.Logger;

/**
 * This panel displays a grid of stencils in the selected category.
 */
public class StencilGridPanel extends JPanel {
	// Attributes
	private StencilCell[] previews = new StencilCell[0];
	private ThumbnailMouseListener mouseHandler = new ThumbnailMouseListener(this);
	private JPanel gridPanel = new JPanel();
	private JScrollPane scrollPane;
	private ImportDialog owner = null;
	
	static Dimension CELL_SIZE = new Dimension(60, 60);
	static Dimension IMAGE_SIZE = new Dimension(50, 50); 
	private static Dimension GRID_SIZE = new Dimension(6, 5); // At least 1,1
	
	
	public StencilGridPanel(ImportDialog owner) {
		super.setLayout(null);
		this.owner = owner;
		
		int gridWidth = GRID_SIZE.width * CELL_SIZE.width;
		int gridHeight = GRID_SIZE.height * CELL_SIZE.height;
		
		gridPanel.setLayout(null);
		// The initial area is exactly the 6x5 grid, 360x300 pixels.
		gridPanel.setPreferredSize(new Dimension(gridWidth, gridHeight));
		gridPanel.setBackground(Color.white);
		scrollPane = new JScrollPane(gridPanel);
		scrollPane.setAlignmentX(JScrollPane.CENTER_ALIGNMENT);
		scrollPane.setBounds(0, 5, 390, 290);
		super.add(scrollPane);
		
		super.repaint();
	}
	
	
	/**
	 * Given a category; load up its StencilCells.
	 */
	public void showCategory(ShapeCategory cat) {
		try {
			gridPanel.removeAll();
			
			if (cat == null) {
				super.repaint();
				return;
			}
			ShapeIcon[] icons = cat.getIcons();
			// A category without icons leaves the grid emptied.
			if (icons == null) {
				return;
			}
			
			if (previews.length != icons.length) {
				boolean expandable = false;
				int bounds = GRID_SIZE.width * GRID_SIZE.height;
				// Resizing applies when the old or the new count exceeds the 30 visible cells, so
				// shrinking from a large category also resets the height.
				if (previews.length > bounds || icons.length > bounds) expandable = true;
				
				if (expandable) {
					// Rows are count / 6 + 1, which adds a row even when the count is a multiple
					// of 6: 31 icons give 6 rows, 360 pixels, and 30 give 6 as well.
					int height = (icons.length / GRID_SIZE.width + 1) * CELL_SIZE.height;
					gridPanel.setPreferredSize(new Dimension(gridPanel.getWidth(), height));
					gridPanel.revalidate();
				}
			}
	
			populateGrid(icons);
			super.repaint();
		} catch (Exception ext) {
			Logger.error(ext);
		}
	}
	

	
	/************************************************************************
	 * 
	 * private methods
	 * 
	 ***********************************************************************/
	/**
	 * Iterates over preview array, setting bounds and rendering ShapeIcons into 
	 * StencilCells.
	 */
	private void populateGrid(ShapeIcon[] icons) {
		previews = new StencilCell[icons.length];
		for (int t = previews.length-1; t >= 0; t--) {
			// Six columns per row, the same as the GRID_SIZE width: index 7 lands at column 1, row
			// 1, that is (60, 60).
			int x = (t % 6) * CELL_SIZE.width;
			int y = (t / 6) * CELL_SIZE.height;

			previews[t] = new StencilCell(this, icons[t], mouseHandler);
			previews[t].setBounds(x, y, CELL_SIZE.width, CELL_SIZE.height);
			gridPanel.add(previews[t]);
		}
	}
}

package app.cellview;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.view.DiagramNode;
import app.colors.ElementStyleResolver;

@SuppressWarnings("serial")
public abstract class CellsManager<ShapeComponent extends DiagramPane<?, EditingManager, Cell>, EditingManager extends InlineEditor<ShapeComponent, ?, Cell>, Cell extends Cell2<ShapeComponent, EditingManager, ?>> implements RowHolder {
	
	/**
	 * The data source reads the cells from this manager, so it holds a reference back to it from
	 * the moment it is built.
	 */
	private ItemProvider delegate = new CellsDataSource(this);
	
	public final List<Node2> getNodes() {
		return delegate.getNodes();
	}
	
	public final List<ListItem2> getItems(EntryQuery query) {
		return delegate.getItems(query);
	}
	
	public final void setItems(List<ListItem2> list) {
		delegate.setItems(list);
	}
	
	public final void clearItems() {
		delegate.clearItems();
	}
	
	public final boolean containsItem(ListItem2 node) {
		return delegate.containsItem(node);
	}
	
	public final void refreshItems() {
		delegate.refreshItems();
	}
	
	/** Replace current selection with new selection. */
	public static final int MODE_REPLACE = 0;
	/** Invert the selection of the given index. */
	public static final int MODE_TOGGLE = 1;
	/** Add the given index to the existing selection. */
	public static final int MODE_ADD = 2;
	/** Extend the existing selection range from the lead selection index to the given index. */
	public static final int MODE_EXTEND = 3;
	
	private final ShapeComponent shape;
	private DiagramNode model;
	private Cell[] cells;
	private Dimension preferredSize;
	private ListSelectionModel selectionModel;
	private Cell focusedCell;
	private int draggedIndex;
	private int dropIndex;
	private FontMetrics fontMetrics;
	
	public CellsManager(ShapeComponent shape) {
		super();
		this.shape = shape;
		initDefaults();
	}

	public abstract int getLeftInset();
	
	public abstract int getRightInset();
	
	public abstract int getTopInset();
	
	public abstract int getBottomInset();
	
	/**
	 * Drag and drop indices start at -1, which means no drag is in progress and no drop line is
	 * drawn.
	 */
	protected void initDefaults() {
		setPreferredSize(new Dimension(10, 10));
		setSelectionModel(new DefaultListSelectionModel());
		setDraggedIndex(-1);
		setDropIndex(-1);
	}
	
	protected ShapeComponent getShape() {
		return shape;
		
	}
	
	public void setModel(DiagramNode model) {
		this.model = model;
	}
	
	protected DiagramNode getModel() {
		return model;
	}
	
	//Model
	protected void setCells(Cell[] cells) {
		this.cells = cells;
	}
	
	public Cell[] getCells() {
		return cells;
	}
	
	protected void setPreferredSize(Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}
	
	protected Dimension getPreferredSize() {
		return preferredSize;
	}
	
	protected void setSelectionModel(ListSelectionModel selectionModel) {
		this.selectionModel = selectionModel;
	}
	
	protected ListSelectionModel getSelectionModel() {
		return selectionModel;
	}
	
	public void setFocusedCell(Cell focusedCell) {
		this.focusedCell = focusedCell;
	}
	
	public Cell getFocusedCell() {
		return focusedCell;
	}
	
	public void setDraggedIndex(int draggedIndex) {
		this.draggedIndex = draggedIndex;
	}
	
	protected int getDraggedIndex() {
		return draggedIndex;
	}
	
	public void setDropIndex(int dropIndex) {
		this.dropIndex = dropIndex;
	}
	
	public int getDropIndex() {
		return dropIndex;
	}
	
	protected void setFontMetrics(FontMetrics fontMetrics) {
		this.fontMetrics = fontMetrics;
	}
	
	protected FontMetrics getFontMetrics() {
		return fontMetrics;
	}
	
	/**
	 * Paints each cell in stacking order, skipping the cell being dragged and any cell outside the
	 * clip. A drop index equal to the cell count draws the insertion line below the last cell.
	 */
	public void paintCells(Graphics g) {
		Cell[] cells = getCells();
		
		//Now check for null reference
		if(cells == null) {
			return;
		}
		
		Graphics2D g2d = (Graphics2D)g;
		AffineTransform originalTransform = g2d.getTransform();
		// The metrics are cached here so layoutCells and indexAt can measure text later, and both
		// skip text measuring until the first paint has run.
		FontMetrics fontMetrics = g2d.getFontMetrics(getCellFont());
		setFontMetrics(fontMetrics);
		
		ShapeComponent shape = getShape();
		double scale = shape.getScale();
		
		// The clip is set in unscaled pixels before scaling, so the top and bottom insets stay
		// fixed at any zoom.
		g2d.clipRect(0, getTopInset(), shape.getWidth(), shape.getHeight() - getTopInset() - getBottomInset());
		g2d.scale(scale,  scale);
		g2d.translate(0,  getTopInset());
		
		int dragIndex = getDraggedIndex();
		int dropIndex = getDropIndex();
		Rectangle clipRect = g2d.getClipBounds();
		Rectangle bounds;
		
		for(int i = 0; i < cells.length; i++) {
			JComponent cell = cells[i].getComponent();
			bounds = cell.getBounds();
			// Cell bounds already include the top inset, which the translate above also applies,
			// so it is subtracted here to test against the clip.
			Rectangle cellRect = new Rectangle(bounds.x, bounds.y - getTopInset(), bounds.width, bounds.height);

			//Do not paint the cell if it is the currently dragged cell or if it falls outside the
			//visible range
			if(dragIndex != i) {
				if(clipRect.contains(cellRect) || clipRect.intersects(cellRect)) {
					cell.paint(g2d);
					paintCell(g2d, cells[i]);
				}
			}
			
			//Draw drop insertion indicator at the top of the cell currently being hovered over.
			//Draw a line across the total width of the shape at the current top of the cell.
			if(dropIndex == i) {
				g2d.setColor(getLineColor());
				g2d.setStroke(new BasicStroke(2));
				g2d.drawLine(0, 0, shape.getWidth(), 0);
			}

			// Each cell is painted at origin 0,0 after this running translate, so later cells land
			// below earlier ones and the drop line sits at the top of cell i.
			g2d.translate(0, cell.getHeight());
		}

		//Draw drop insertion indicator at the bottom most possible position in the shape
		if(dropIndex == cells.length) {
			g2d.setColor(getLineColor());
			g2d.setStroke(new BasicStroke(2));
			g2d.drawLine(0, 0, shape.getWidth(), 0);
		}
		
		//Reset the transform
		if(originalTransform != null) {
			g2d.setTransform(originalTransform);
		}
	}
	
	protected void paintCell(Graphics2D g, Cell cell) {
		if(cell != null) {
			if(isSelected(indexOfCell(cell))) {
				paintCellColors(g, cell);
			} else {
				if(cell == getFocusedCell()) {
					paintFocusBorder(g, cell);
				}
			}
		}
	}
	
	protected void paintFocusBorder(Graphics2D g2d, Cell cell) {
		g2d.setPaint(getSelectedBackground());
		// The cell's own position is dropped because the graphics is already translated to the
		// cell's top.
		Rectangle rect = new Rectangle(cell.getBounds());
		rect.x = 0;
		rect.y = 0;
		g2d.fillRect(rect.x,  rect.y,  rect.width,  2);
		g2d.fillRect(rect.x,  rect.y + rect.height - 2,  rect.width, 2);
		g2d.fillRect(rect.x,  rect.y,  2,  rect.height);
		g2d.fillRect(rect.x + rect.width - 2, rect.y, 2, rect.height);
	}
	
	/**
	 * Draws a 2 pixel frame from the element's custom colours. With neither colour set nothing is
	 * drawn; a missing one falls back to the selected background.
	 */
	protected void paintCellColors(Graphics2D g, Cell cell) {
		//See if the element has custom colors
		DiagramNode diagram = getModel();
		ElementStyleResolver colors = new ElementStyleResolver(diagram, cell.getModel());
		
		//Acquire the relative colors
		Color leftColor = colors.getBackgroundColor();
		Color rightColor = colors.getForegroundColor();
		
		if(leftColor == null && rightColor == null) {
			return;
		} else if(leftColor == null) {
			leftColor = getSelectedBackground();
		} else if(rightColor == null) {
			rightColor = getSelectedBackground();
		}
		
		//Paint the top and bottom colors
		Rectangle rect = new Rectangle(cell.getBounds());
		rect.x = 0;
		rect.y = 0;
		g.setColor(rightColor);
		g.fillRect(rect.x,  rect.y,  rect.width,  2);
		g.fillRect(rect.x,  rect.y + rect.height - 2,  rect.width, 2);
		g.setColor(leftColor);
		// The left edge leaves out the top and bottom 2 pixels, so it does not paint over the rows
		// drawn in the other colour.
		g.fillRect(rect.x,  rect.y + 2,  2,  rect.height - 2 - 2);
		g.setColor(rightColor);
		g.fillRect(rect.x + rect.width - 2, rect.y, 2, rect.height);
	}
	
	/** Refresh the cells based upon the current model estate. Cells are only loaded when there
	 * is a model with a parent element; the previous selection is restored afterwards. */
	public void loadCells() {
		// The selection is taken before the cells are thrown away so it can be mapped onto the new
		// cells by element id.
		Cell[] selectedCells = getSelectedCells();
		setCells(null);
		
		//Get the new model estate
		DiagramNode model = getModel();
		
		//Only update the cells if we have a model
		if(model != null) {
			ModelElement3 parent = model.getModelElement();
			
			if(parent != null) {
				DiagramPane shape = getShape();
				String childTracker = shape.getChildPropertyName();
				Iterator children = null;
				
				//Use the named collection property if the shape defines one
				if(childTracker != null) {
					ModelElementCollection collection = parent.getModelPropertyAsMetaModelElementCollection(childTracker, false);
					if(collection != null) {
						children = collection.metaModelElementIterator(shape.getChildTypes());
					}
				//Otherwise iterate the children directly
				} else {
					children = parent.childIterator(shape.getChildTypes());
				}
				
				//Make sure we got some elements
				if(children != null && children.hasNext()) {
					List cells = new ArrayList();
					while(children.hasNext()) {
						ModelElement3 child = (ModelElement3)children.next();
						if(getShape().getCellFilter().accepts(child)) {
							cells.add(createCell(child, getLabel(child)));
						}
					}
					
					setCells((Cell[])cells.toArray(shape.createCellArray(cells.size())));
					layoutCells();
				}
			} else {
				//Make sure no cells exist when there is no parent element
				setCells(null);
			}
		}
		
		Cell[] allCells = getCells();
		
		//Restore the selections
		if(allCells != null) {
			// Selected cells with no matching id keep their old instance, and setSelectedCells
			// then drops them because they are not in the new array.
			for(int i = 0; i < selectedCells.length; i++) {
				for(int j = 0; j < allCells.length; j++) {
					if(selectedCells[i] != null && selectedCells[i].getModel().getId().equals(allCells[j].getModel().getId())) {
						selectedCells[i] = allCells[j];
						break;
					}
				}
			}
			
			setSelectedCells(selectedCells);
		}
	}
	
	/** This method lays out the cells. Loops through the cell collection, calculates each
	 * cells preferred dimensions, stacks them on top of each other vertically. Sets
	 * to cell coordinates. Calculates the sum of the total vertical heights. Use the
	 * maximum width value to set the preferred width. */
	private void layoutCells() {
		Cell[] cells = getCells();
		
		if(cells == null) {
			return;
		}
		
		DiagramPane shape = getShape();
		double scale = shape.getScale();
		double cellY = getTopInset();
		double cellX = 0;
		int maxCellWidth = 0;
		int leftInset = getLeftInset();
		int rightInset = getRightInset();
		ListSelectionModel selectionModel = getSelectionModel();
		FontMetrics fontMetrics = getFontMetrics();
		
		for(int i = 0; i < cells.length; i++) {
			JComponent component = cells[i].getComponent();
			
			// The appearance is set before measuring because it changes the font, and the font
			// changes the preferred size.
			updateCellAppearance(cells[i], selectionModel.isSelectedIndex(i));
			Dimension size = cells[i].getPreferredSize();
			
			//Widen the cell to fit its text plus the insets
			if(fontMetrics != null) {
				size.width = Math.max(size.width, fontMetrics.stringWidth(cells[i].getText()));
				size.width += (leftInset + rightInset);
			}
				
			int cellHeight = size.height;
			cells[i].setBounds((int)cellX, (int)cellY, (int)(shape.getWidth() / scale), cellHeight);
			cellY += cellHeight;

			//Set our insets
			component.setBorder(BorderFactory.createEmptyBorder(0, leftInset, 0, rightInset));

			//Track the widest component as we calculate cells
			maxCellWidth = Math.max(maxCellWidth, size.width);
		}
		
		// cellX is always 0, so the preferred width is the widest cell. The height is the top
		// inset plus all cell heights plus the bottom inset.
		setPreferredSize(new Dimension((int)cellX + maxCellWidth, (int)cellY + getBottomInset()));
	}
	
	/**
	 * Selected cells are always opaque in the selection colours. Otherwise the element's
	 * background colour, or the line colour, becomes the text colour, and the cell is opaque only
	 * when the element has a foreground colour.
	 */
	private void updateCellAppearance(Cell cell, boolean selected) {
		if(cell == null) {
			return;
		}
		
		JComponent component = cell.getComponent();

		if(selected) {
			component.setOpaque(true);
			component.setForeground(getSelectedForeground());
			component.setBackground(getSelectedBackground());
		} else {
			//See if the element has custom colors
			DiagramNode diagram = getModel();
			ElementStyleResolver colors = new ElementStyleResolver(diagram, cell.getModel());

			//Acquire the relative colors
			Color leftColor = colors.getBackgroundColor();
			Color rightColor = colors.getForegroundColor();
			
			if(leftColor == null) {
				leftColor = getLineColor();
			}
			
			if(rightColor == null) {
				component.setOpaque(false);
			} else {
				component.setOpaque(true);
			}
			
			component.setForeground(leftColor);
			
			if(rightColor != null) {
				component.setBackground(rightColor);
			}
		}
		
		component.setFont(getCellFont());
	}
	
	protected abstract String getLabel(ModelElement3 element);
	
	protected abstract Cell createCell(ModelElement3 element, String label);
	
	public Dimension getScaledSize() {
		double scale = getShape().getScale();
		Dimension size = getPreferredSize();
		return new Dimension((int)(size.width * scale), (int)(size.height * scale));
	}
	
	public Color getSelectedForeground() {
		return getModel().getSelectionStyle().getColor();
	}
	
	public Color getSelectedBackground() {
		// This is the inverse of the selection colour, so the selected foreground and background
		// always contrast.
		return invertColor(getModel().getSelectionStyle().getColor());
	}
	
	public Color getLineColor() {
		return getModel().getFontStyle().getColor();
	}
	
	public Font getCellFont() {
		return getModel().getFontStyle().getFont();
	}
	
	public static Color invertColor(Color c) {
		// Each channel becomes 255 minus itself, so 10,20,30 turns into 245,235,225. Alpha is not
		// kept.
		return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
	}
	
	/**
	 * y is a shape coordinate that includes the top inset. A y on the edge between two cells hits
	 * the upper one first. With fractional accuracy, a point to the right of an unselected cell's
	 * text is a miss.
	 */
	public int indexAt(int x, int y, boolean fractionalAccuracy) {
		Cell[] cells = getCells();
		
		if(cells == null) {
			return -1;
		}
		
		if(y >= 0) {
			y -= getTopInset();
			int totalHeight = 0;
			
			for(int i = 0; i < cells.length; i++) {
				int cellHeight = cells[i].getBounds().height;
				totalHeight += cellHeight;
				
				//Determine which cell the element falls on based upon its y-value
				if(totalHeight - cellHeight <= y && y <= totalHeight) {
					//If fractional accuracy is not required then just return the cell that has
					//fallen within the bounds of the y range
					if(!fractionalAccuracy) {
						return i;
					}

					//A selected cell is hit even if we fall outside of its text bounds
					if(isSelected(i)) {
						return i;
					}

					//If we are past the text of the cell return -1, otherwise return the
					//cell that has been hit
					if(fontMetrics != null && getLeftInset() + getRightInset() + SwingUtilities.computeStringWidth(fontMetrics,  cells[i].getText()) <= x) {
						return -1;
					}
					
					return i;
				}
			}
		}
		
		return -1;
	}
	
	public Cell getCell(int index) {
		Cell[] cells = getCells();
		
		if(cells == null) {
			return null;
		}
		
		return index >= 0 && index < cells.length ? cells[index] : null;
	}
	
	public void selectOnly(int index) {
		selectIndex(index,  MODE_REPLACE);
	}

	public void selectIndex(int index, int pivotSelectionMode) {
		Cell[] cells = getCells();
		
		if(cells == null) {
			return;
		}
		
		if(index >= 0 && index < cells.length) {
			//Reset the appearance of the currently selected cells first
			int[] indices = getSelectedIndices();
			
			for(int x : indices) {
				updateCellAppearance(getCell(x),  false);
			}
			
			//Now make the selection
			ListSelectionModel selectionModel = getSelectionModel();
			
			// With nothing selected, every mode acts as a replace, so toggle, add and extend
			// always start a fresh selection.
			if(selectionModel.isSelectionEmpty()) {
				selectionModel.setSelectionInterval(index, index);
			} else if(pivotSelectionMode == MODE_REPLACE) {
				selectionModel.setSelectionInterval(index, index);
			} else if(pivotSelectionMode == MODE_ADD) {
				selectionModel.addSelectionInterval(index, index);
			} else if(pivotSelectionMode == MODE_EXTEND) {
				// Extending from the lead index adds to the selection and never removes what was
				// selected before.
				selectionModel.addSelectionInterval(selectionModel.getLeadSelectionIndex(), index);
			} else if(pivotSelectionMode == MODE_TOGGLE) {
				if(!selectionModel.isSelectedIndex(index)) {
					selectionModel.addSelectionInterval(index, index);
				} else {
					selectionModel.removeSelectionInterval(index, index);
				}
			} else {
				selectionModel.setSelectionInterval(index, index);
			}
			
			//Update the selected indices now that we have made the selection
			indices = getSelectedIndices();
			
			for(int i = 0; i < indices.length; i++) {
				updateCellAppearance(getCell(indices[i]), true);
			}
		}
	}
	
	/**
	 * Cells are reset to the unselected look before the model is cleared, because afterwards their
	 * indices can no longer be read.
	 */
	public void clearSelection4() {
		//If any selected indices remain, catch them on the way out of the door
		int[] indices = getSelectedIndices();
		
		for(int i = 0; i < indices.length; i++) {
			updateCellAppearance(getCell(indices[i]), false);
		}
		
		getSelectionModel().clearSelection();
		getShape().repaint();
	}
	
	public int getCellCount() {
		Cell[] cells = getCells();
		return cells != null ? cells.length : 0;
	}
	
	public int getFirstSelectedIndex() {
		return getSelectionModel().getMinSelectionIndex();
	}
	
	public Cell getFirstSelectedCell() {
		return getCell(getFirstSelectedIndex());
	}
	
	public Rectangle getFirstSelectedBounds() {
		Cell cell = getFirstSelectedCell();
		
		if(cell != null) {
			return cell.getComponent().getBounds();
		}
		
		return null;
	}
	
	public Rectangle getLastCellBounds() {
		Cell[] cells = getCells();
		
		if(cells != null && cells.length > 0) {
			// An empty cells array has no last cell, so null is returned for it.
			return getCell(cells.length - 1).getComponent().getBounds();
		}
		
		return null;
	}
	
	public int indexOf(ModelElement3 me) {
		Cell[] cells = getCells();
		
		if(cells == null) {
			return -1;
		}
		
		for(int i = 0; i < cells.length; i++) {
			if(cells[i].getModel() == me) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * The indices come back in ascending order. The buffer is sized for the whole min to max range
	 * and then trimmed to the selected count.
	 */
	public int[] getSelectedIndices() {
		ListSelectionModel selectionModel = getSelectionModel();
		int min = selectionModel.getMinSelectionIndex();
		int max = selectionModel.getMaxSelectionIndex();
		int[] y = null;
		
		if(min >= 0 && max >= 0) {
			int[] x = new int[1 + (max - min)];
			int j = 0;
			
			for(int i = min; i <= max; i++) {
				if(selectionModel.isSelectedIndex(i)) {
					x[j++] = i;
				}
			}
			
			y = new int[j];
			System.arraycopy(x, 0, y, 0, j);
		} else {
			y = new int[0];
		}
		
		return y;
	}
	
	public Cell[] getSelectedCells() {
		int[] indices = getSelectedIndices();
		// createCellArray is used because a generic Cell array cannot be created directly.
		Cell[] cells = getShape().createCellArray(indices.length);
		
		for(int i = 0; i < cells.length; i++) {
			cells[i] = getCell(indices[i]);
		}
		
		return cells;
	}
	
	public boolean isSelected(int index) {
		return getSelectionModel().isSelectedIndex(index);
	}
	
	public int getLeadIndex() {
		return getSelectionModel().getLeadSelectionIndex();
	}
	
	public int getMinSelectedIndex() {
		return getSelectionModel().getMinSelectionIndex();
	}
	
	public int getMaxSelectedIndex() {
		return getSelectionModel().getMaxSelectionIndex();
	}
	
	public void setSelectedCells(Cell[] selectedCells) {
		ListSelectionModel selectionModel = getSelectionModel();
		// Cells are matched by instance, so the given cells must come from the current cells
		// array.
		clearSelection4();
		
		if(selectedCells != null) {
			for(int i = 0; i < selectedCells.length; i++) {
				int idx = indexOfCell(selectedCells[i]);
				
				if(idx != -1) {
					updateCellAppearance(selectedCells[i], true);
					selectionModel.addSelectionInterval(idx,idx);
				}
			}
		}
	}

	private int indexOfCell(Cell cell) {
		Cell[] cells = getCells();
		
		if(cells != null) {
			for(int i = 0; i < cells.length; i++) {
				if(cell == cells[i]) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	public void deselect(int index) {
		getSelectionModel().removeSelectionInterval(index,  index);
		updateCellAppearance(getCell(index),  false);
	}
}

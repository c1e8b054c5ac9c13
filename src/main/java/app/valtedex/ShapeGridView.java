package app.valtedex;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import app.layout.WrapLayout;

/** A component that presents the shape items as a scrollable grid of icons.
 * Encapsulates the WrapLayout so that the grid re-flows on resize
 *
 */
class ShapeGridView extends JScrollPane {

	public static final int CELL_WIDTH = 80;
	public static final int CELL_HEIGHT = 80;
	
	private final ShapeLibrary library;
	private ShapeCollection shapes;
	private ShapeItemList thumbnails = new ShapeItemList();
	private JPanel panel = new JPanel();
	private ShapeThumbnail selected = null;
	private Color background = Color.WHITE;
	   
	public ShapeGridView(ShapeLibrary library) {
		this.library = library;
		this.shapes = this.library.getShapes();
		WrapLayout layout = new WrapLayout(this);
		layout.setAlignment(FlowLayout.LEFT);
		panel = new JPanel(layout);
		panel.setBackground(background);
		setViewportView(panel);	
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }
	
	/**
	 * Rebuilds the grid from the current collection, reusing thumbnails whose item is the same
	 * object so their rendered icons are kept; every thumbnail comes back unselected and the
	 * selection is dropped.
	 */
	public void refresh() {
		panel.removeAll();
		selected = null;
		// Copy taken before clearing, so matches can be removed from it without touching the live
		// list.
		ShapeItemList oldThumbnails = new ShapeItemList(this.thumbnails);
		this.thumbnails.clear();
		int count = shapes.size();
		for (int i = 0; i < count; i++) {
			ShapeItem item = shapes.getItem(i);
			ShapeThumbnail thumbnail = null;
			
			// simple change detection, see if there is a thumbnail for this shape already
			// reuse the old thumbnail if so, create a new one if not
			// if there are any unused old thumbnails left after this loop we've
			// removed shapes
			ShapeThumbnail existing = oldThumbnails.findThumbnail(item);
			if (existing != null) {
				thumbnail = existing;
				oldThumbnails.remove(existing);
			} else {
				thumbnail = new ShapeThumbnail(item);
			}
			thumbnail.setSelected(false);
			panel.add(thumbnail);
			this.thumbnails.add(thumbnail);
		}
		// Re-lays out the panel so the wrap layout places the new thumbnail set.
		updateUI();
	}
	
	/**
	 * p is in view-port coordinates; adding the view position converts it to panel coordinates so
	 * scrolled grids hit the right cell.
	 */
	public ShapeThumbnail thumbnailAt(Point p) {
		Point viewPosition = getViewport().getViewPosition();
		viewPosition.translate(p.x, p.y);
		Component component = panel.getComponentAt(viewPosition);
		if(component instanceof ShapeThumbnail) {
			return (ShapeThumbnail)component;
		}
		return null;
	}
	
	/**
	 * Passing null clears the highlight and also clears the library's selected item.
	 */
	public void select(ShapeThumbnail thumbnail) {
		if(selected != null) {
			selected.setSelected(false);
		}
		selected = thumbnail;
		if(selected != null) {
			selected.setSelected(true);
		}
		library.setSelected(selected != null ? selected.getItem() : null);
		repaint();
	}
	
	public static Color selectionColor() {
		Color base = UIManager.getColor("List.selectionBackground");
		// Alpha 200 lets the icon show through the highlight painted over it.
		return new Color(base.getRed(), base.getGreen(), base.getBlue(), 200);
	}
}

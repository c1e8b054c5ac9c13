/*
 * Lays out children as consecutive pairs of a check component and an EditorItem, stacked top to
 * bottom. Each check sits at an indent-based x, and its text area follows to the right, stretched
 * to the container's width at the text area's preferred height. layoutContainer also sets the
 * container's preferred height to the stacked total and resizes the container when its height
 * differs. Because the pair count is length/2, an odd last child is never positioned.
 */
package app.editor2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.JTextArea;

// a simple layout manager for the left hand fixed-size checkboxes
// and resizable editor fields
public class RowLayout implements LayoutManager2 {
	// layout each check box and field
	private int layoutRow(int min, Component check, JTextArea editor, int y, int width) {
		// position check
		int x = min;
		// The check is moved down by the text area's top inset, so it lines up with the first line
		// of text rather than the border.
		check.setLocation(x, y+editor.getInsets().top);
		// position field
		x += check.getPreferredSize().width;
		editor.setLocation(x, y);
		// size field
		check.setSize(check.getPreferredSize());
		// The text area fills to the right edge: with a width of 500 and x at 40, it becomes 460
		// wide.
		editor.setSize(width - editor.getX(), editor.getPreferredSize().height);
		
		// update y coordinate
		y += editor.getHeight();
		return y;
	}

	public void layoutContainer(Container parent) {
		int y = 0;
		int rows = 1;
		Component[] comps = parent.getComponents();
		int reps = comps.length / 2;
		int[] yVals = new int[reps];
		int width = parent.getWidth();
		for(int i=0; i < reps; i++) {
			Component check = comps[i*2];
			
			// The cast throws a ClassCastException if a second-of-pair child is not an EditorItem.
			EditorItem trip = (EditorItem)comps[(i*2)+1];
			JTextArea editor = trip.getTextArea();
			
			// The indent is counted in font-size units plus half a unit. For example, indent 2 at
			// size 12 gives 2*12+6 = 30 px.
			int min = trip.getIndent()*check.getFont().getSize() + check.getFont().getSize()/2;
			y = layoutRow(min, check, editor, y, width);
			rows += editor.getLineCount();
			yVals[i] = y;
		}
		
		// set preferred size
		parent.setPreferredSize(new Dimension(parent.getWidth(), y));
		// update live size
		if(parent.getHeight() != y)
			parent.setSize(parent.getPreferredSize());
	}

	public Dimension preferredLayoutSize(Container parent) {
		Component[] comps = parent.getComponents();
		int w = 0;
		int h = 0;
		int reps = comps.length / 2;
		for(int i=0; i < reps; i++) {
			Component check = comps[i*2];
			
			EditorItem trip = (EditorItem)comps[(i*2)+1];
			JTextArea editor = trip.getTextArea();
			
			int min = trip.getIndent()*check.getFont().getSize() + check.getFont().getSize()/2;
			Dimension luft = new Dimension(min + check.getPreferredSize().width, check.getPreferredSize().height);
			Dimension area = editor.getPreferredSize();
			
			// The preferred width is the widest pair, meaning the indent plus check width plus the
			// text area's preferred width. The heights of all pairs are summed.
			w = Math.max(w, luft.width + area.width);
			h += Math.max(luft.height, area.height);
		}
		return new Dimension(w, h);
	}
	public Dimension maximumLayoutSize(Container parent) {
		return null;
	}
	public Dimension minimumLayoutSize(Container parent) {
		return null;
	}
	
	// not implemented methods
	public void addLayoutComponent(String aString, Component proto) {}
	public void addLayoutComponent(Component proto, Object constraint) {}
	public void removeLayoutComponent(Component proto) {}
	public float getLayoutAlignmentX(Container target) {
		return 0;
	}
	public float getLayoutAlignmentY(Container target) {
		return 0;
	}
	public void invalidateLayout(Container target) {}

}

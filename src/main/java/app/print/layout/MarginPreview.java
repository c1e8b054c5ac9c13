package app.print.layout;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.JComponent;

/**
 * The margin lines drawn over the page of a {@link MarginPanel}: header 0, footer 1, left 2,
 * right 3, top 4 and bottom 5, the same indexes as the panel's spinners. Values are in points,
 * each measured from the page edge it belongs to; dragging a line moves its margin.
 */
class MarginPreview extends JComponent {

	/** Told when a drag starts and ends. */
	interface DragListener {
		void setDragging(boolean dragging);
	}

	/** Told of the selected margin when the mouse is released. */
	interface ChangeListener {
		void notifyReleased(int index, double value, double size);
	}

	private static final int HANDLE_WIDTH = 5;

	private final PageSlot page;

	private final MarginHandle[] handles = new MarginHandle[6];

	/** Pixels per point of the page as drawn. */
	double scale = 1.0;

	DragListener dragListener;

	ChangeListener changeListener;

	private double pageWidth = new PageFormat().getWidth();

	private double pageHeight = new PageFormat().getHeight();

	private int selected = -1;

	/**
	 * @param page the page the lines are drawn over
	 * @param fixed true to show the lines only, without dragging them
	 */
	MarginPreview(PageSlot page, boolean fixed) {
		super();
		this.page = page;
		setLayout(null);
		for (int i = 0; i < handles.length; i++) {
			// Header, footer, top and bottom move along y; left and right along x. Header, left
			// and top are measured from the top or left edge.
			int orientation = (i == 2 || i == 3) ? MarginHandle.VERTICAL : MarginHandle.HORIZONTAL;
			handles[i] = new MarginHandle(i, orientation, i == 0 || i == 2 || i == 4);
			if (!fixed) {
				Cursor cursor = Cursor.getPredefinedCursor(orientation == MarginHandle.HORIZONTAL ? Cursor.N_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR);
				MarginMouseHandler handler = new MarginMouseHandler(this, cursor, Cursor.getDefaultCursor());
				handles[i].addMouseListener(handler);
				handles[i].addMouseMotionListener(handler);
			}
			add(handles[i]);
		}
	}

	/**
	 * Takes the page size and margins from the format, as oriented, and the header and footer
	 * positions in points from the top of the page.
	 */
	void setPageFormat(PageFormat pf, double headerValue, double footerValue) {
		pageWidth = pf.getWidth();
		pageHeight = pf.getHeight();
		handles[0].setValue(pf.getImageableY());
		handles[1].setValue(pageHeight - pf.getImageableY() - pf.getImageableHeight());
		handles[2].setValue(pf.getImageableX());
		handles[3].setValue(pageWidth - pf.getImageableX() - pf.getImageableWidth());
		handles[4].setValue(headerValue);
		handles[5].setValue(pageHeight - footerValue);
		for (int i = 0; i < handles.length; i++) {
			handles[i].setRange(0.0, getSize(i));
		}
	}

	/** The page length along which the margin of this index is measured. */
	private double getSize(int index) {
		return handles[index].getOrientation() == MarginHandle.HORIZONTAL ? pageHeight : pageWidth;
	}

	void setHandleValue(int index, double value) {
		handles[index].setValue(value);
	}

	double getHandleValue(int index) {
		return handles[index].getValue();
	}

	void selectHandle(int index) {
		selected = index;
		for (int i = 0; i < handles.length; i++) {
			handles[i].setSelected(i == index);
		}
	}

	int getSelectedIndex() {
		return selected;
	}

	double getSelectedValue() {
		return selected < 0 ? 0.0 : handles[selected].getValue();
	}

	double getSelectedSize() {
		return selected < 0 ? 0.0 : getSize(selected);
	}

	/** Moves the line of this index to its value on the page as drawn. */
	void refreshHandle(int index) {
		Rectangle r = page.getBounds();
		MarginHandle h = handles[index];
		int offset = (int) Math.round(h.getValue() * scale);
		if (h.getOrientation() == MarginHandle.HORIZONTAL) {
			int y = h.isInverted() ? r.y + offset : r.y + r.height - offset;
			h.setBounds(r.x, y - HANDLE_WIDTH / 2, r.width, HANDLE_WIDTH);
		} else {
			int x = h.isInverted() ? r.x + offset : r.x + r.width - offset;
			h.setBounds(x - HANDLE_WIDTH / 2, r.y, HANDLE_WIDTH, r.height);
		}
		repaint();
	}

	/** Scales the lines to the page as it is drawn now. */
	void layoutHandles() {
		Rectangle r = page.getBounds();
		scale = pageWidth > 0 ? r.width / pageWidth : 1.0;
		for (int i = 0; i < handles.length; i++) {
			refreshHandle(i);
		}
	}

	void update() {
		layoutHandles();
	}
}

/*
 * Stacks a resizable top area above a bottom area, with a Divider between them that the user drags
 * to change the top area's height. The top panel and the divider share a container placed north in
 * a BorderLayout, so the bottom panel fills whatever height is left. Mouse adapters on the divider
 * forward their events here: a left-button press records the drag origin, each drag adds the
 * vertical offset to the top panel's preferred height through setLeftWidth, and release clears the
 * origin. The inherited left-width methods carry heights here.
 */
package app.split;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SplitPanel
extends SplitPaneBase {

	private int minHeight = 20;

	private JPanel topContainer;

	/**
	 * Press point in divider coordinates; null when no left-button drag is under way, which makes
	 * dragDivider ignore motion.
	 */
	private transient Point dragOrigin;

	private JPanel topPanel;
	private JPanel bottomPanel;

	private Divider divider;

	// space kept free below the divider
	private int margin = 20;

	private Component topComponent;
	private Component bottomComponent;


	public SplitPanel() {

		setLayout(new BorderLayout());
		add("North",buildTopContainer());
		add("Center",buildBottomPanel());
		}


	private Component buildTopContainer() {

		topContainer = new JPanel();
		topContainer.setOpaque(false);
		topContainer.setLayout(new BorderLayout());
		topContainer.add("Center",buildTopPanel());
		// The divider sits at the south edge of the top container, so it moves down or up as the
		// top panel's height changes.
		topContainer.add("South",buildDivider());

		return topContainer;
		}


	private Component buildTopPanel() {

		topPanel = new JPanel();
		topPanel.setOpaque(false);
		topPanel.setLayout(new BorderLayout());
		// Only the height of 70 matters: in a north region the width is stretched to fill the
		// panel.
		topPanel.setPreferredSize(new Dimension(10,70));

		return topPanel;
		}


	private Component buildDivider() {

		divider = new Divider();
		divider.addMouseListener(new DividerMouseAdapter(this));
		divider.addMouseMotionListener(new DividerDragAdapter(this));

		return divider;
		}


	/*===========================================================
	 * event handling methods
	 *==========================================================*/

	//  handle release from a drag
	void clearDrag(MouseEvent e) {

		dragOrigin = null;
		}


	//  handle initiation of drag
	void startDrag(MouseEvent e) {

		if (SwingUtilities.isLeftMouseButton(e)) {
			dragOrigin = e.getPoint();
			}
		else {
			dragOrigin = null;
			}
		}


	//  handle an in-progress drag; this is where we actually
	//  change the height of the top component
	void dragDivider(MouseEvent e) {

		if (dragOrigin != null) {
			// Event coordinates are relative to the divider, which moves with the top panel, so
			// the offset from the press point is added to the current height; a press at y 4 and a
			// drag event at y 14 turn a height of 70 into 80.
			int dragDeltaY = e.getY() - dragOrigin.y;

			setLeftWidth(topPanel.getPreferredSize().height + dragDeltaY);
			}
		}


	//  handle Divider entry
	final void dividerEntered(MouseEvent e) {

		divider.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
		divider.setHighlighted(true);
		divider.repaint();
		}


	//  handle Divider exit
	final void dividerExited(MouseEvent e) {

		divider.setCursor(Cursor.getDefaultCursor());
		divider.setHighlighted(false);
		divider.repaint();
		}


	private Component buildBottomPanel() {

		bottomPanel = new JPanel();
		bottomPanel.setOpaque(false);
		bottomPanel.setLayout(new BorderLayout());

		return bottomPanel;
		}


	public int getMinHeight() {
		return minHeight;
		}


	public void setMinHeight(int h) {
		minHeight = h;
		}


	public void setMargin(int m) {
		margin = m;
		}


	public int getMargin() {
		return margin;
		}


	public void setTopComponent(Component c) {

		// Passing the current component again changes nothing; passing null empties the panel.
		if (c != getTopComponent()) {
			topComponent = c;
			topPanel.removeAll();
			
			if (c != null) {
				topPanel.add("Center",c);
				}

			topPanel.validate();
			}
		}


	public void setBottomComponent(Component c) {

		if (c != getBottomComponent()) {
			bottomComponent = c;
			
			bottomPanel.removeAll();
			
			if (c != null) {
				bottomPanel.add("Center",c);
				}

			bottomPanel.validate();
			}
		}


	public Component getTopComponent() {
		return topComponent;
		}


	public Component getBottomComponent() {
		return bottomComponent;
		}


	@Override
	public void setLeftWidth(int h) {

		//  constrain divider position to our current height, but
		//  so that a divider and margin always fit
		int b = getMinHeight();
		//  leave room for an enclosed SplitPanel if there is one
		Component c = getTopComponent();
		// A nested SplitPanel on top needs room for its own top area, its margin and a 10 pixel
		// divider: a left width of 70 with a margin of 20 raises the minimum to 100.
		if (c != null && c instanceof SplitPanel) {
			SplitPanel pane = (SplitPanel)c;
			b = Math.max(pane.getLeftWidth() + pane.getMargin() + 10,b);
			}
		
		if (h < b) {
			h = b;
			}

		int margin = getMargin();
		int height = getHeight();
		
		if (height > 0) {
			//  height may be zero here, because this
			//  may be called prior to validation
			int dwidth = divider.getPreferredSize().height;

			// With height 300, a 10 pixel divider and a margin of 20, a requested 290 is cut to
			// 270. This limit is applied after the minimum, so on a short panel it wins over the
			// minimum.
			if (margin + h + dwidth > height) {
				h = height - dwidth - margin;
				}
			}

		Dimension d = topPanel.getPreferredSize();
		d.height = h;
		topPanel.setPreferredSize(d);

		// Revalidating the container makes the layout pick up the new preferred height.
		topContainer.revalidate();
		}


	@Override
	public int getLeftWidth() {
		// Returns the requested height, which can differ from the laid-out height.
		return topPanel.getPreferredSize().height;
		}

	}

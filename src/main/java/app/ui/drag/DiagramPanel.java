/*
 * Swing component that shows a Canvas2 diagram scaled to fit the panel and forwards mouse events
 * to the canvas's dispatch methods. setController registers the panel as an observer, sizes it to
 * the canvas and installs a region transfer handler. When drag is enabled, it also adds a
 * DragHandler, and the region last released on becomes the selected element. Every paint
 * recomputes the scale from the panel and canvas sizes before the canvas draws, and finalize
 * unregisters the observer.
 */
package app.ui.drag;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

import app.overlay.Canvas2;
import app.overlay.Region;
import app.overlay.RegionTransferHandler;
import app.util.Logger;

public class DiagramPanel extends JComponent implements MouseListener, MouseMotionListener {

	private Canvas2 controller;
	/**
	 * Compared by setCursorMode; only MODE_MOVE changes the cursor.
	 */
	private char cursorMode = MODE_DRAG;
	private DragHandler dragHandler = null;
	private RegionTransferHandler transferHandler = null;
	private boolean dragEnabled = false;

	public static char MODE_MOVE = 'm';
	public static char MODE_DRAG = 'd';

	public DiagramPanel(Canvas2 controller, boolean model) {
		// dragEnabled must be set before setController runs, because setController reads it to
		// decide whether to add a DragHandler.
		this.controller = null;
		this.dragEnabled = model;

		addMouseListener(this);
		addMouseMotionListener(this);

		// Init observers
		setController(controller);
	}

	/**
	 * A null canvas throws NullPointerException when this panel is added as an observer.
	 */
	public void setController(Canvas2 c) {
		controller = c;
		controller.addObserver(this);

		Dimension d = c.getSize();
		// Sizes are rounded up, so a 100.2 by 50.0 canvas gives a preferred size of 101 by 50.
		int w = (int) Math.ceil(d.getWidth());
		int h = (int) Math.ceil(d.getHeight());

		super.setPreferredSize(new Dimension(w, h));

		// DragHandler gets this handler back through getTransferHandler when it starts a drag.
		transferHandler = new RegionTransferHandler();
		super.setTransferHandler(transferHandler);

		if (dragEnabled) {
			dragHandler = new DragHandler();
			controller.add(dragHandler);
		}
	}

	public Canvas2 getController() {
		return controller;
	}

	/**
	 * Returns early when the mode is unchanged, so the cursor is reset only on a change. Any mode
	 * other than MODE_MOVE shows the default cursor.
	 */
	public void setCursorMode(char mode) {

		if (cursorMode == mode)
			return;

		cursorMode = mode;
		if (cursorMode == MODE_MOVE) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		} else {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Each listener callback passes the event and this panel to a Canvas2 dispatch method. Entered
	 * and exited events are ignored.
	 */
	public void mouseDragged(MouseEvent e) {
		controller.dispatchDrag(e, this);
	}

	public void mouseMoved(MouseEvent e) {
		controller.dispatchHover(e, this);
	}

	public void mouseClicked(MouseEvent e) {
		controller.dispatchMove(e, this);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		controller.dispatchPress(e, this);
	}

	public void mouseReleased(MouseEvent e) {
		controller.dispatchRelease(e, this);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Painting uses a copy of the Graphics, so state the canvas changes while painting doesn't
		// reach Swing. The copy is disposed afterwards.
		Graphics2D g2d = (Graphics2D) g.create();

		// Set scale
		updateZoom();

		controller.paint(g2d);
		g2d.dispose();

	}

	/**
	 * Recomputed on every paint, so resizing the panel rescales the diagram.
	 */
	public void updateZoom() {
		Dimension panelSize = this.getSize();
		Dimension graphSize = controller.getSize();

		double xRatio = panelSize.getWidth() / graphSize.getWidth();
		double yRatio = panelSize.getHeight() / graphSize.getHeight();

		double fillRatio = xRatio;
		// Takes the smaller ratio so the whole diagram fits with its aspect ratio kept. A 400x300
		// panel over a 200x100 canvas gives ratios 2.0 and 3.0, so the scale is 2.0.
		if (xRatio > yRatio)
			fillRatio = yRatio;

		// Overide scale
		fillRatio = scale(fillRatio);

		controller.setScale(fillRatio);
	}

	/**
	 * Hook for subclasses to adjust the fitted scale; the default returns it unchanged.
	 */
	protected double scale(double fillRatio) {
		return fillRatio;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	/**
	 * Null when drag is disabled. Otherwise it is the region from the last release, or null before
	 * any release or after clear.
	 */
	public Region getSelectedElement() {
		if (dragHandler == null)
			return null;

		return dragHandler.getSource();
	}

	public void refresh() {
		super.repaint();
	}

	
	@Override
	protected void finalize()  {
        // Unregisters from the canvas when this panel is finalized. A Throwable from the
        // superclass finalizer is logged rather than rethrown.
        controller.removeObserver(this);
        try {
			super.finalize();
		} catch (Throwable e) {
			Logger.error(e);
		}
    }
	
}

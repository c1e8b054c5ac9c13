package app.glossary2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Links the glossary terms in the text that a component paints. While the component paints, its
 * text engine reports each fragment it draws together with the glossary term the fragment stands
 * for ({@link #addHover}, or {@link #drawHighlight}, which also marks the term under the mouse);
 * the linker keeps where each term was drawn, and over a term the component shows the hand cursor
 * and the term as its tooltip.
 * <p>
 * A paint pass starts with {@link #reset()} or {@link #beginPaint()} and ends with
 * {@link #refreshHovers()} or {@link #endPaint()}. After a change of layout or content the owner
 * says so under one of the names it uses (setDirty, setEnabled, setModified, setActive,
 * invalidate, updateSize, layoutChanged): the places kept are then stale until the next pass.
 */
public abstract class GlossaryLinker {

	/** The colour a term under the mouse is marked with. */
	private static final Color MARK = new Color(255, 240, 160);

	private static final class Hover {
		final String term;
		final Rectangle2D bounds;

		Hover(String term, Rectangle2D bounds) {
			this.term = term;
			this.bounds = bounds;
		}

		/** The same term at the same place, as found again by a later paint pass. */
		boolean sameAs(Hover other) {
			return other != null && term.equals(other.term) && bounds.equals(other.bounds);
		}
	}

	private final JComponent component;
	private List<Hover> hovers = new ArrayList<Hover>();
	private List<Hover> painting = null;
	private boolean dirty = false;
	private Point mouse = null;
	private Hover current = null;
	private Cursor savedCursor = null;
	private String savedToolTip = null;

	public GlossaryLinker(JComponent component) {
		this.component = component;
		MouseAdapter listener = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				track(e.getPoint());
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				track(e.getPoint());
			}

			@Override
			public void mouseExited(MouseEvent e) {
				track(null);
			}
		};
		component.addMouseListener(listener);
		component.addMouseMotionListener(listener);
	}

	/** The zoom of the text painted: one unit of it is this many pixels of the component. */
	protected abstract double getScale();

	/** The repository whose glossary the terms belong to. */
	protected abstract ModelRepository2 getRenderContext();

	/** The repository whose names this linker links. */
	public ModelRepository2 getRepository() {
		return getRenderContext();
	}

	/** The component in whose coordinates the terms of a painting component are kept. */
	protected abstract Component getAnchorComponent(Component component);

	/** The model element whose text is painted. */
	protected abstract ModelElement3 getMetaModel();

	/**
	 * Where the painting component's origin lies in the anchor component, in units of the text
	 * (unzoomed): by default the painting component's place within the anchor.
	 */
	protected Point2D getOffset(Component source, Graphics2D g2) {
		Component anchor = getAnchorComponent(source);
		if (source == null || anchor == null || source == anchor)
			return new Point2D.Double(0, 0);
		Point p = SwingUtilities.convertPoint(source, 0, 0, anchor);
		double scale = getScale();
		return new Point2D.Double(p.x / scale, p.y / scale);
	}

	/** Starts a paint pass: the terms are collected anew. */
	public void reset() {
		painting = new ArrayList<Hover>();
	}

	public void beginPaint() {
		reset();
	}

	/** Starts a paint pass; with true the term under the mouse is also forgotten. */
	public void reset(boolean all) {
		reset();
		if (all)
			setDirty(true);
	}

	/**
	 * Keeps where a fragment that stands for a glossary term is drawn: the fragment text at x on
	 * the baseline, in the coordinates of g2. A fragment with no term is not kept.
	 */
	public void addHover(String term, double x, double baseline, FontMetrics metrics, String text,
			Component source, Graphics2D g2) {
		if (painting == null || term == null || text == null || text.length() == 0)
			return;
		Point2D offset = getOffset(source, g2);
		double dx = offset == null ? 0 : offset.getX();
		double dy = offset == null ? 0 : offset.getY();
		double scale = getScale();
		Rectangle2D bounds = new Rectangle2D.Double((x + dx) * scale,
				(baseline - metrics.getAscent() + dy) * scale, metrics.stringWidth(text) * scale,
				metrics.getHeight() * scale);
		painting.add(new Hover(term, bounds));
	}

	/**
	 * As {@link #addHover}, and a term that is under the mouse is marked before the fragment is
	 * drawn over it.
	 */
	public void drawHighlight(String term, double x, double baseline, FontMetrics metrics, String text,
			Component source, Graphics2D g2) {
		addHover(term, x, baseline, metrics, text, source, g2);
		if (current != null && term != null && term.equals(current.term) && text != null) {
			Color color = g2.getColor();
			g2.setColor(MARK);
			g2.fill(new Rectangle2D.Double(x, baseline - metrics.getAscent(), metrics.stringWidth(text),
					metrics.getHeight()));
			g2.setColor(color);
		}
	}

	/** Ends a paint pass: the terms collected are the ones the mouse is tested against. */
	public void refreshHovers() {
		if (painting != null) {
			hovers = painting;
			painting = null;
		}
		dirty = false;
		track(mouse);
	}

	public void endPaint() {
		refreshHovers();
	}

	/** With true the places kept are stale, and no term is under the mouse, until the next pass. */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
		if (dirty)
			show(null);
	}

	public void setEnabled(boolean changed) {
		setDirty(changed);
	}

	public void setModified(boolean changed) {
		setDirty(changed);
	}

	public void setActive(boolean changed) {
		setDirty(changed);
	}

	public void invalidate() {
		setDirty(true);
	}

	public void updateSize() {
		setDirty(true);
	}

	public void layoutChanged() {
		setDirty(true);
	}

	private Hover find(Point point) {
		if (point == null || dirty)
			return null;
		for (Hover hover : hovers) {
			if (hover.bounds.contains(point))
				return hover;
		}
		return null;
	}

	private void track(Point point) {
		mouse = point;
		show(find(point));
	}

	private void show(Hover hover) {
		if (hover == current || (hover != null && hover.sameAs(current))) {
			current = hover;
			return;
		}
		if (current == null) {
			savedCursor = component.isCursorSet() ? component.getCursor() : null;
			savedToolTip = component.getToolTipText();
		}
		Hover previous = current;
		current = hover;
		if (hover != null) {
			component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			component.setToolTipText(hover.term);
		} else {
			component.setCursor(savedCursor);
			component.setToolTipText(savedToolTip);
		}
		if (previous != null)
			component.repaint(previous.bounds.getBounds());
		if (hover != null)
			component.repaint(hover.bounds.getBounds());
	}
}

package app.util;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.border.Border;

/**
 * The scale factor of the user interface: the system property app.ui.scale, else the screen's
 * resolution over 96 dots an inch (1 when headless). While scaling is enabled sizes, fonts,
 * borders, insets and layouts are scaled by it; while it is disabled the factor is 1. The
 * initializer set is run once, the first time the factor is asked for while scaling is enabled.
 * Callers use one operation under several names; each name hands on to one body.
 */
public class UiScale {

	private static final UiScale INSTANCE = new UiScale();
	private static final String SCALED = "UiScale.scaled";

	private float factor;
	private boolean enabled = true;
	private Runnable initializer;

	protected UiScale() {
		factor = defaultFactor();
	}

	public static UiScale getInstance() {
		return INSTANCE;
	}

	public static UiScale get() {
		return INSTANCE;
	}

	public static UiScale current() {
		return INSTANCE;
	}

	public static UiScale instance() {
		return INSTANCE;
	}

	private static float defaultFactor() {
		String value = System.getProperty("app.ui.scale");
		if (value != null) {
			try {
				return Float.parseFloat(value);
			} catch (NumberFormatException e) {
				Logger.warn("Bad app.ui.scale: " + value);
			}
		}
		if (GraphicsEnvironment.isHeadless()) {
			return 1f;
		}
		try {
			return Math.max(1f, Toolkit.getDefaultToolkit().getScreenResolution() / 96f);
		} catch (RuntimeException e) {
			return 1f;
		}
	}

	// ---- the factor and the switches

	public void setEnabled(boolean aEnabled) {
		enabled = aEnabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** A task to run once before scaling is first used, such as setting the look and feel. */
	public void setInitializer(Runnable task) {
		initializer = task;
	}

	public void setScaleFactor(float aFactor) {
		factor = aFactor;
	}

	/** Sets the factor back to the one the screen or app.ui.scale gives. */
	public void reset() {
		factor = defaultFactor();
	}

	/** The factor sizes are scaled by: 1 while scaling is disabled. */
	public float getScaleFactor() {
		if (!enabled) {
			return 1f;
		}
		Runnable task;
		synchronized (this) {
			task = initializer;
			initializer = null;
		}
		if (task != null) {
			task.run();
		}
		return factor;
	}

	public float getScale() {
		return getScaleFactor();
	}

	public float getFactor() {
		return getScaleFactor();
	}

	// ---- numbers

	/** A size scaled by the factor and rounded to the nearest whole pixel. */
	public int scale(int size) {
		return Math.round(size * getScaleFactor());
	}

	public float scale(float size) {
		return size * getScaleFactor();
	}

	public double scale(double size) {
		return size * getScaleFactor();
	}

	/** A size brought back from pixels to the unscaled size. */
	public int unscale(int size) {
		return Math.round(size / getScaleFactor());
	}

	public int scaled(int size) {
		return scale(size);
	}

	public int scaleWidth(int size) {
		return scale(size);
	}

	public int scaleValue(int size) {
		return scale(size);
	}

	public int scalePixels(int size) {
		return scale(size);
	}

	public int scaleInt(int size) {
		return scale(size);
	}

	public int scaleGap(int size) {
		return scale(size);
	}

	public int scaleInset(int size) {
		return scale(size);
	}

	public int gap(int size) {
		return scale(size);
	}

	public float scaleFloat(float size) {
		return scale(size);
	}

	public float scaleValue(float size) {
		return scale(size);
	}

	public float scaleFont(float size) {
		return scale(size);
	}

	public double scaleFactor(double size) {
		return scale(size);
	}

	// ---- sizes and rectangles

	public Dimension scale(int width, int height) {
		return new Dimension(scale(width), scale(height));
	}

	public Dimension scale(Dimension size) {
		return scale(size.width, size.height);
	}

	public Dimension scaleSize(int width, int height) {
		return scale(width, height);
	}

	public Dimension scaleSize(Dimension size) {
		return scale(size);
	}

	public Dimension scaleDimension(int width, int height) {
		return scale(width, height);
	}

	public Dimension scaleDimension(Dimension size) {
		return scale(size);
	}

	public Dimension dimension(int width, int height) {
		return scale(width, height);
	}

	public Dimension scaledSize(int width, int height) {
		return scale(width, height);
	}

	public Dimension scaledDimension(int width, int height) {
		return scale(width, height);
	}

	public Dimension createDimension(int width, int height) {
		return scale(width, height);
	}

	public Rectangle scale(Rectangle r) {
		return new Rectangle(scale(r.x), scale(r.y), scale(r.width), scale(r.height));
	}

	public Rectangle unscale(Rectangle r) {
		return new Rectangle(unscale(r.x), unscale(r.y), unscale(r.width), unscale(r.height));
	}

	/** Window bounds on the screen brought back to the unscaled size, to be kept. */
	public Rectangle adjust(Rectangle r) {
		return unscale(r);
	}

	public Rectangle scaleRectangle(Rectangle r) {
		return scale(r);
	}

	public Rectangle scaleBounds(Rectangle r) {
		return scale(r);
	}

	public Rectangle toPhysical(Rectangle r) {
		return scale(r);
	}

	public Rectangle toPixels(Rectangle r) {
		return scale(r);
	}

	public Rectangle unscaleRectangle(Rectangle r) {
		return unscale(r);
	}

	public Rectangle toLogical(Rectangle r) {
		return unscale(r);
	}

	/** The unscaled rectangle made no larger than the unscaled screen, and moved onto it. */
	public Rectangle snap(Rectangle r) {
		if (GraphicsEnvironment.isHeadless()) {
			return r;
		}
		Rectangle screen = unscale(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		Rectangle result = new Rectangle(r);
		result.width = Math.min(result.width, screen.width);
		result.height = Math.min(result.height, screen.height);
		result.x = Math.max(screen.x, Math.min(result.x, screen.x + screen.width - result.width));
		result.y = Math.max(screen.y, Math.min(result.y, screen.y + screen.height - result.height));
		return result;
	}

	public Rectangle adjustRectangle(Rectangle r) {
		return snap(r);
	}

	/** Sets the component's bounds to the scaled ones. */
	public void setScaledBounds(Component c, int x, int y, int width, int height) {
		c.setBounds(scale(new Rectangle(x, y, width, height)));
	}

	public void scaleBounds(Component c, int x, int y, int width, int height) {
		setScaledBounds(c, x, y, width, height);
	}

	/**
	 * Sets the window's bounds to the scaled ones of the unscaled bounds given; without bounds (none
	 * saved yet) the window keeps its own.
	 */
	public void applyWindowBounds(Component window, Rectangle bounds) {
		if (bounds != null)
			window.setBounds(scale(bounds));
	}

	// ---- insets and borders

	public Insets scaleInsets(int top, int left, int bottom, int right) {
		return new Insets(scale(top), scale(left), scale(bottom), scale(right));
	}

	public Insets scale(Insets i) {
		return scaleInsets(i.top, i.left, i.bottom, i.right);
	}

	public Insets scaleInsets(Insets i) {
		return scale(i);
	}

	public Insets insets(int top, int left, int bottom, int right) {
		return scaleInsets(top, left, bottom, right);
	}

	public Insets createInsets(int top, int left, int bottom, int right) {
		return scaleInsets(top, left, bottom, right);
	}

	public Insets scaledInsets(int top, int left, int bottom, int right) {
		return scaleInsets(top, left, bottom, right);
	}

	/** The same scaled gap on all four sides. */
	public Insets getInsets(int gap) {
		return scaleInsets(gap, gap, gap, gap);
	}

	/** An empty border of the scaled widths. */
	public Border createEmptyBorder(int top, int left, int bottom, int right) {
		return BorderFactory.createEmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
	}

	public Border createBorder(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border emptyBorder(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border scaledBorder(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border border(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border scaleBorder(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border scaledEmptyBorder(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border createScaledBorder(int top, int left, int bottom, int right) {
		return createEmptyBorder(top, left, bottom, right);
	}

	public Border createMatteBorder(int top, int left, int bottom, int right, java.awt.Color color) {
		return BorderFactory.createMatteBorder(scale(top), scale(left), scale(bottom), scale(right), color);
	}

	public Border matteBorder(int top, int left, int bottom, int right, java.awt.Color color) {
		return createMatteBorder(top, left, bottom, right, color);
	}

	/** A line of the color, one unscaled pixel wide. */
	public Border lineBorder(java.awt.Color color) {
		return BorderFactory.createLineBorder(color, scale(1));
	}

	// ---- layouts

	public GridBagConstraints scale(GridBagConstraints c) {
		c.insets = scale(c.insets);
		c.ipadx = scale(c.ipadx);
		c.ipady = scale(c.ipady);
		return c;
	}

	public GridBagConstraints createConstraints(int x, int y, int width, int height, double weightx, double weighty,
			int anchor, int fill, Insets insets, int ipadx, int ipady) {
		return scale(new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill, insets, ipadx, ipady));
	}

	public FlowLayout flowLayout(int align, int hgap, int vgap) {
		return new FlowLayout(align, scale(hgap), scale(vgap));
	}

	public FlowLayout scaleFlowLayout(int align, int hgap, int vgap) {
		return flowLayout(align, hgap, vgap);
	}

	public FlowLayout createFlowLayout(int align, int hgap, int vgap) {
		return flowLayout(align, hgap, vgap);
	}

	/** A flow layout with FlowLayout's own gaps of 5, scaled. */
	public FlowLayout createFlowLayout(int align) {
		return flowLayout(align, 5, 5);
	}

	public GridLayout gridLayout(int rows, int cols, int hgap, int vgap) {
		return new GridLayout(rows, cols, scale(hgap), scale(vgap));
	}

	public BorderLayout borderLayout(int hgap, int vgap) {
		return new BorderLayout(scale(hgap), scale(vgap));
	}

	public BorderLayout createBorderLayout(int hgap, int vgap) {
		return borderLayout(hgap, vgap);
	}

	public BorderLayout createLayout(int hgap, int vgap) {
		return borderLayout(hgap, vgap);
	}

	/** Scales a tree's or table's fixed row height, once for each component. */
	public void apply(JComponent c) {
		if (c.getClientProperty(SCALED) != null) {
			return;
		}
		c.putClientProperty(SCALED, Boolean.TRUE);
		if (c instanceof JTree && ((JTree) c).getRowHeight() > 0) {
			((JTree) c).setRowHeight(scale(((JTree) c).getRowHeight()));
		} else if (c instanceof JTable) {
			((JTable) c).setRowHeight(scale(((JTable) c).getRowHeight()));
		}
	}

	public void applyTo(JComponent c) {
		apply(c);
	}

	public void adjustTree(JComponent c) {
		apply(c);
	}

	public void register(JComponent c) {
		apply(c);
	}

	// ---- fonts, strokes and icons

	/** A component with no font of its own yet (a tree cell renderer) gives null. */
	public Font scale(Font font) {
		return font == null ? null : font.deriveFont(scale(font.getSize2D()));
	}

	public Font scaleFont(Font font) {
		return scale(font);
	}

	public Font toScaledFont(Font font) {
		return scale(font);
	}

	public Font scaledFont(Font font) {
		return scale(font);
	}

	public Font font(Font font) {
		return scale(font);
	}

	/** The font at its unscaled size. */
	public Font toBaseFont(Font font) {
		return font.deriveFont(font.getSize2D() / getScaleFactor());
	}

	public BasicStroke scaleStroke(BasicStroke s) {
		float[] dash = s.getDashArray();
		if (dash != null) {
			dash = dash.clone();
			for (int i = 0; i < dash.length; i++) {
				dash[i] = scale(dash[i]);
			}
		}
		return new BasicStroke(scale(s.getLineWidth()), s.getEndCap(), s.getLineJoin(), s.getMiterLimit(), dash, scale(s.getDashPhase()));
	}

	/** The image drawn at the scaled size. */
	public ImageIcon scaleIcon(ImageIcon icon) {
		if (getScaleFactor() == 1f) {
			return icon;
		}
		return new ImageIcon(icon.getImage().getScaledInstance(scale(icon.getIconWidth()), scale(icon.getIconHeight()), Image.SCALE_SMOOTH));
	}

	/** An icon of the scaled size that paints the given one scaled. */
	public Icon scale(final Icon icon) {
		if (icon == null || getScaleFactor() == 1f) {
			return icon;
		}
		if (icon instanceof ImageIcon) {
			return scaleIcon((ImageIcon) icon);
		}
		final float f = getScaleFactor();
		return new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				Graphics2D g2 = (Graphics2D) g.create();
				try {
					g2.translate(x, y);
					g2.scale(f, f);
					icon.paintIcon(c, g2, 0, 0);
				} finally {
					g2.dispose();
				}
			}

			public int getIconWidth() {
				return Math.round(icon.getIconWidth() * f);
			}

			public int getIconHeight() {
				return Math.round(icon.getIconHeight() * f);
			}
		};
	}

	public Icon scaleIcon(Icon icon) {
		return scale(icon);
	}
}

/*
 * Header bar of a CategoryPanel. It holds an icon label, a title label and a toggle button in one
 * row of fixed, scaled height, over a vertical gradient painted from two colors. Left clicks on
 * the bar go to the ribbon's minimize handling, and the toggle button's icon follows the bar's
 * settled state. The two toggle icons are static fields loaded from an icon registry and shared by
 * all instances.
 */
package app.dock;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.Icon;

import app.ui.laf.ItemProperties;
import app.ui.laf.ThemeManager;
import app.ui.laf.ThemedComponent;
import app.ui.laf.ToolbarBevelBorder;
import app.ui.laf.ToolbarIconButton;
import ui.layout.StretchLayout;
import app.util.UiScale;

public class TitleBarButton extends ThemedComponent {
	/**
	 * Converts a design size to screen pixels through the UI scale; the constants below are
	 * computed once, when the class loads.
	 */
	private static int scale(int value) {
		return UiScale.getInstance().scale(value);
	}

	private final static int GAP = scale(2);
	public final static int ROW_HEIGHT = scale(20);

	private static Icon maximizeIcon;
	private static Icon normalIcon;
	private CategoryPanel item;
	private String title;
	/**
	 * Only settled states are stored here; setState maps each transitional state to the state it
	 * ends in.
	 */
	private String state = "NORMAL";
	private Color gradientTop;
	private Color gradientBottom;
	private ActionListener actionListener;
	private ToolbarIconButton toggleButton = new ToolbarIconButton();
	private ItemProperties iconLabel = new ItemProperties();
	private ItemProperties textLabel = new ItemProperties();

	public TitleBarButton(CategoryPanel item) {
		super();
		this.item = item;

		textLabel.setFont(ThemeManager.getInstance().getFont());
		setBorder(new ToolbarBevelBorder());

		toggleButton.setOpaque(false);

		StretchLayout layout = new StretchLayout(ROW_HEIGHT, GAP);
		layout.setFixedComponent(textLabel);
		setLayout(layout);
		add(iconLabel);
		add(textLabel);
		add(toggleButton);
		// The click listener is added to the bar itself, not to the toggle button.
		addMouseListener(new app.dock.ButtonClickListener(this));
	}

	protected CategoryPanel getItem() {
		return this.item;
	}

	public void setTitle(String value) {
		String oldValue = getTitle();

		this.title = value;

		// The panel is told of the old and new title. The label text changes only when updateText
		// runs.
		getItem().notifyHeaderChange(this, oldValue, value);
	}

	public String getTitle() {
		return title;
	}

	public void setLabelIcon(javax.swing.Icon value) {
		iconLabel.setIcon(value);
	}

	public javax.swing.Icon getLabelIcon() {
		return iconLabel.getIcon();
	}

	/**
	 * Enabling or disabling the bar does the same to all three children, and ButtonClickListener
	 * ignores clicks while the bar is disabled.
	 */
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);

		iconLabel.setEnabled(flag);
		textLabel.setEnabled(flag);
		toggleButton.setEnabled(flag);
	}

	protected void setActionListener(ActionListener value) {
		// Removes the previous listener so the toggle button holds only the latest one.
		if (actionListener != null) {
			toggleButton.removeActionListener(actionListener);
		}

		actionListener = value;

		toggleButton.addActionListener(actionListener);
	}

	/**
	 * Transitional values map to their end states, so MINIMIZING stores MINIMIZE; an unknown value
	 * leaves the state unchanged.
	 */
	public void setState(String value) {
		String oldState = this.state;

		if (value.equals("MAXIMIZE")) {
			this.state = value;
		} else if (value.equals("MAXIMIZING")) {
			this.state = "MAXIMIZE";
		} else if (value.equals("NORMAL")) {
			this.state = value;
		} else if (value.equals("NORMALIZING")) {
			this.state = "NORMAL";
		} else if (value.equals("MINIMIZE")) {
			this.state = value;
		} else if (value.equals("MINIMIZING")) {
			this.state = "MINIMIZE";
		}

		// Compares the requested value with the old stored state, so a value such as NORMALIZING
		// over NORMAL still reapplies the icon.
		if (!value.equals(oldState)) {
			applyIcon();
		}
	}

	public String getState() {
		return state;
	}

	/**
	 * Instead of filling with a solid color, the color becomes both gradient ends. The bar, title
	 * label and toggle button are made transparent so the gradient drawn in paint shows through.
	 */
	public void setBackground(java.awt.Color bg) {
		setGradientTop(bg);
		setGradientBottom(bg);

		setOpaque(false);
		super.setBackground(null);
		textLabel.setOpaque(false);
		textLabel.setBackground(null);
		toggleButton.setOpaque(false);
		toggleButton.setBackground(null);
	}

	public void setGradientTop(java.awt.Color value) {
		gradientTop = value;
	}

	public java.awt.Color getGradientTop() {
		return gradientTop;
	}

	public void setGradientBottom(java.awt.Color value) {
		gradientBottom = value;
	}

	public java.awt.Color getGradientBottom() {
		return gradientBottom;
	}

	public void setToolTipText(String value) {
		super.setToolTipText(value);
	}

	public void updateIcon() {
		applyIcon();
	}

	public void onReset() {
	}

	/**
	 * Order matters: text and icon are set first, then updateSize lays out the bar and sets its
	 * size.
	 */
	public void refresh() {
		updateText();
		applyIcon();
		updateSize();
	}

	public void updateText() {
		textLabel.setText(getTitle());
		setToolTipText(getTitle());
		toggleButton.setToolTipText(getTitle());
	}

	/**
	 * Minimized and normal bars both show the normal icon.
	 */
	public void applyIcon() {
		if (getState().equals("MAXIMIZE")) {
			toggleButton.setIcon(maximizeIcon);
		} else if (getState().equals("NORMAL")) {
			toggleButton.setIcon(normalIcon);
		} else if (getState().equals("MINIMIZE")) {
			toggleButton.setIcon(normalIcon);
		}
	}

	public void updateSize() {
		doLayout();
		// Width follows the owning panel and height is fixed at ROW_HEIGHT; preferred size is
		// pinned to match.
		setSize(getItem().getWidth(), ROW_HEIGHT);
		setPreferredSize(getSize());
	}

	public void doLayout() {
		super.doLayout();

		// Shows the toggle button only while its right edge lies left of the right edge of
		// getBounds(). A second layout runs only when that visibility flips, so a stable layout
		// takes one pass.
		boolean on1 = toggleButton.isVisible();
		boolean on2 = (toggleButton.getBounds().getMaxX() < getBounds()
				.getMaxX());
		if ((on1 != on2)) {
			toggleButton.setVisible(on2);
			super.doLayout();
		}
	}

	public void paint(java.awt.Graphics g) {
		// Nothing is painted while the bar is not showing; otherwise the gradient fills the whole
		// bar before the children paint over it.
		if (isShowing()) {
			java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
			g2.setPaint(new java.awt.GradientPaint(0, 0, getGradientTop(), 0,
					getHeight(), getGradientBottom()));
			g2.fill(new java.awt.Rectangle(0, 0, getWidth(), getHeight()));
			super.paint(g);
		}
	}

	protected void loadIcons(IconRegistry registry) {
		// A null registry leaves the shared icons as they were.
		if (registry != null) {
			maximizeIcon = registry.getIcon("MAXIMIZE_MAXIMIZE_ICON");
			normalIcon = registry.getIcon("MAXIMIZE_NORMAL_ICON");
			applyIcon();
		}
	}

	protected void onPropertyChanged(IconRegistry registry, String propName,
			Object oldValue, Object newValue) {
		// Only the two toggle icon properties replace the shared icons, but the icon is reapplied
		// after any property change.
		if ("MAXIMIZE_MAXIMIZE_ICON".equals(propName)) {
			maximizeIcon = (Icon) newValue;
		} else if ("MAXIMIZE_NORMAL_ICON".equals(propName)) {
			normalIcon = (Icon) newValue;
		}
		applyIcon();
	}
}

/*
 * Swing UI delegate that paints toolbar buttons from a ButtonState. paint builds that state from a
 * ToolbarButton, while the static paintButton accepts any ButtonState. Fonts, colours and the
 * antialias flag are static, so loadDefaults rewrites them for every instance from UIManager and
 * the theme font; it runs at construction and whenever paint meets a different button. paintButton
 * works in layers: background fill, sleek gradient or block, icon with hover shadow, outline,
 * corner and lock icons, then text. The layout is picked from the compact, expanded and TOOL_MODE
 * flags.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.dock.ToolbarButtonGroup;
import app.paint.LinePainter;

/**
	UI delegate for ToolbarButton. Keeps the shared colours and font, and paints the button from a ButtonState.
 */
public class ToolbarButtonUI extends SmartButtonUI implements ButtonUI2
{
//================================================================================
//	Attributes
//================================================================================
	/** Left inset */
	protected static final int leftInset = 1;

	/** Horizontal icon padding */
	protected static final int iconPadding = 5;

	/** Text shadow color */
	protected static final Color shadowColor = new Color(225, 225, 225);

	/** Button associated with this painter */
	private AbstractButton button;

	/**
	 * Shared by all instances; when true, paintButton turns on text and shape antialiasing on the
	 * Graphics it draws with.
	 */
	private static boolean antiAlias;

	/** Text font */
	private static Font font;

	/** Font metrics */
	private static FontMetrics fontMetrics;

	/**
	 * Source of the translucent selection, rollover and dark colours derived in loadDefaults.
	 */
	private static Color selectionBackground;

	/** Foreground */
	private static Color foreground;

	/** Background */
	private static Color background;

	/** Transparent selection */
	private static Color translucentSelection;

	/** Text color */
	private static Color textColor;

	/** Rollover background */
	private static Color rolloverBackground;

	/** Disabled text color */
	private static Color disabledForeground;

	/**
	 * Outline colour in compact mode.
	 */
	private static Color darkColor;

//================================================================================
//	Ctors
//================================================================================
	public ToolbarButtonUI(AbstractButton button)
	{
		super();
		// The button is stored before loadDefaults because loadDefaults takes its font metrics
		// from it.
		setButton(button);
		setFlag(true);
		loadDefaults();
	}

//================================================================================
//	Methods
//================================================================================
	protected void setButton(AbstractButton button)
	{
		this.button = button;
	}

	protected AbstractButton getButton()
	{
		return button;
	}

	protected static void setAntiAlias(boolean value)
	{
		antiAlias = value;
	}

	protected static boolean isAntiAlias()
	{
		return antiAlias;
	}

	protected static void setFont(Font font)
	{
		ToolbarButtonUI.font = font;
	}

	protected static Font getFont()
	{
		return font;
	}

	protected static void setFontMetrics(FontMetrics fontMetrics)
	{
		ToolbarButtonUI.fontMetrics = fontMetrics;
	}

	protected static FontMetrics getFontMetrics2()
	{
		return fontMetrics;
	}

	protected static void setSelectionBackground(Color color)
	{
		selectionBackground = color;
	}

	protected static Color getSelectionBackground()
	{
		return selectionBackground;
	}

	protected static void setForeground(Color foreground)
	{
		ToolbarButtonUI.foreground = foreground;
	}

	protected static Color getForeground()
	{
		return foreground;
	}

	protected static void setBackground(Color background)
	{
		ToolbarButtonUI.background = background;
	}

	protected static Color getBackground()
	{
		return background;
	}

	protected static void setTranslucentSelection(Color c)
	{
		translucentSelection = c;
	}

	protected static Color getTranslucentSelection()
	{
		return translucentSelection;
	}

	protected static void setTextColor(Color textColor)
	{
		ToolbarButtonUI.textColor = textColor;
	}

	protected static Color getTextColor()
	{
		return textColor;
	}

	protected static void setRolloverBackground(Color rolloverBackground)
	{
		ToolbarButtonUI.rolloverBackground = rolloverBackground;
	}

	protected static Color getRolloverBackground()
	{
		return rolloverBackground;
	}

	protected static void setDisabledForeground(Color textColor)
	{
		ToolbarButtonUI.disabledForeground = textColor;
	}

	protected static Color getDisabledForeground()
	{
		return disabledForeground;
	}

	protected static void setDarkColor(Color darkColor)
	{
		ToolbarButtonUI.darkColor = darkColor;
	}

	protected static Color getDarkColor()
	{
		return darkColor;
	}

	/**
		Only supports button of ToolbarButton.
	*/
	public void paint(Graphics g, JComponent c)
	{
		// Components that are not ToolbarButtons are left unpainted.
		if (!(c instanceof ToolbarButton)) return;
		// Rebinding to another button reloads the shared defaults, so the font metrics follow the
		// button being painted.
		if (c != getButton()) {
			setButton((AbstractButton)c);
			loadDefaults();
		}
		ToolbarButton button = (ToolbarButton)c;
		paintButton(g, c, new ToolbarButtonState(button));
	}

	public static void paintButton(Graphics g, JComponent c, ButtonState state)
	{
		// The cast requires a Graphics2D. Only the width and height of the bounds are used below,
		// so drawing is in component coordinates.
		Graphics2D g2 = (Graphics2D)g;
		Rectangle r = c.getBounds();
		// Content starts iconPadding, 5 pixels, from the left edge.
		int frameOffsetX = iconPadding;
		int frameOffsetY = 0;
		int contentOffsetX = 0 + frameOffsetX;
		int contentOffsetY = 0 + frameOffsetY;

		// Here armed holds the selected flag and pressed holds the armed flag. rollover is true
		// only for hover with no armed, pressed or selected flag.
		boolean armed = state.isSelected();
		boolean pressed = state.isArmed();
		boolean rollover = state.isRollover() && !state.isArmed() && !state.isPressed() && !state.isSelected();

		boolean trailing = rollover;
		// A TOOL_MODE title centres the icon and suppresses the text.
		boolean classic = "TOOL_MODE".equals(state.getTitle());
		boolean compact = state.isCompact();
		boolean sleek = state.isExpanded();

		Icon icon = null;
		String text = state.getText();
		if (state.isEnabled()) icon = state.getIcon();
		else icon = state.getDisabledIcon();

		if (isAntiAlias()) {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);			
		}
		Color background, foreground;
		// Colours go by priority: disabled, then armed, then pressed or selected, then rollover,
		// then idle. Disabled and idle use the component background, or the shared one when that
		// is null.
		if (!state.isEnabled()) {
			background = c.getBackground();
			if (background == null) {
				background = getBackground();
			}
			foreground = getDisabledForeground();
		} else if (state.isArmed()) {
			background = getTranslucentSelection();
			// Compact mode uses the shared foreground; the other modes draw white text.
			if (compact) foreground = getForeground();
			else foreground = Color.WHITE;
		} else if (state.isPressed() || state.isSelected()) {
			background = getRolloverBackground();
			if (compact) foreground = getTextColor();
			else foreground = Color.WHITE;
			if (trailing) {
				contentOffsetX -= 1;
				contentOffsetY -= 1;
				frameOffsetY -= 1;
			}
		} else if (state.isRollover()) {
			// Reaching this branch means no armed, pressed or selected flag is set, so trailing is
			// true and the content moves one pixel up and left: contentOffsetX 5 becomes 4, and
			// frameOffsetY 0 becomes -1.
			background = getRolloverBackground();
			foreground = getTextColor();
			if (trailing) {
				contentOffsetX -= 1;
				contentOffsetY -= 1;
				frameOffsetY -= 1;
			}
		} else {
			background = c.getBackground();
			if (background == null) {
				background = getBackground();
			}
			foreground = getForeground();
		}

		boolean paintOutline;
		// Compact buttons get an outline on any interaction flag; other modes only on hover
		// (trailing) or when selected.
		if (compact) paintOutline = (state.isArmed() || state.isPressed() || state.isSelected() || state.isRollover()) ? true : false;
		else paintOutline = (trailing || armed) ? true : false;

		// True when the button sits inside a button group or a popup submenu
		boolean paintHeader = (c.getParent() instanceof ToolbarButtonGroup) || (c.getParent() instanceof PopupSubmenu);
		// True only for hover with no other flag. Inside a ToolbarButtonGroup, the group's toggle
		// button must be in that same hover-only state as well.
		boolean paintButton = (state.isRollover() && !state.isArmed() && !state.isPressed() && !state.isSelected()) ? true : false;
		if (c.getParent() instanceof ToolbarButtonGroup) {
			ToolbarButtonGroup group = (ToolbarButtonGroup)c.getParent();
			// Every paint of this button also schedules a repaint of the group's toggle button.
			group.getToggleButton().repaint();
			ButtonModel model = group.getToggleButton().getModel();
			paintButton = paintButton & ((model.isRollover() && !model.isArmed() && !model.isPressed() && !model.isSelected()) ? true : false);
		}

		if (compact) {
			g2.setColor(background);
			// The fill starts at leftInset, and its width drops by one inset in classic mode or
			// inside a group or submenu, by two otherwise. With width 40, classic fills x 1 to 39;
			// otherwise it fills x 1 to 38, leaving the last pixel unfilled.
			g2.fillRect(leftInset, 0, (int)r.getWidth() - (classic || paintHeader ? leftInset : 2 * leftInset), (int)r.getHeight());
		}

		if (sleek) {
			// Hover and the selected or armed block exclude each other, because rollover is false
			// whenever a model flag is set.
			if (rollover) {
				g2.setPaint(MenuStyle.headerGradient);
				g2.fillRect(0, 0, r.width, r.height);
			}

			if (armed || pressed) {
				g2.setColor(MenuStyle.borderColor);
				g2.fillRect(0, 0, c.getWidth(), c.getHeight());
			}
		}

		// Paint icon
		if (icon != null) {
			// Centre the icon horizontally
			if (classic || (sleek && c instanceof OwnedLabel)) {
				// Centres the icon against the iconPadding already in contentOffsetX. Example:
				// width 40, icon 16, no hover gives 5 + 12 - 5 = 12, leaving 12 pixels on each
				// side.
				contentOffsetX += (int)((r.getWidth() - icon.getIconWidth()) / 2.0) - iconPadding;
			}
			// Centred vertically, then shifted by frameOffsetY: height 24 and icon 16 give 4, or 3
			// while hovering.
			int iconY = frameOffsetY + (int)((r.getHeight() - icon.getIconHeight()) / 2.0);

			if (rollover) {
				Icon disabledIcon = state.getDisabledIcon();
				if (disabledIcon != null) {
					// On hover, the disabled icon is drawn first, one pixel down and right, so it
					// sits behind the normal icon as a shadow.
					disabledIcon.paintIcon(c, g2, contentOffsetX + 1, iconY + 1);
				}
			}
			icon.paintIcon(c, g2, contentOffsetX, iconY);
			// frameOffsetX becomes the text start: with a 16-pixel icon and no hover, 5 + 5 + 16 =
			// 26; on hover, 5 + 4 + 16 = 25.
			frameOffsetX += contentOffsetX + icon.getIconWidth();
		}

		if (paintOutline) {
			if (compact) g2.setColor(getDarkColor());
			else g2.setColor(MenuStyle.highlightColor);

			int xb = 0;
			int yb = 0;
			int xe = r.width - 1;
			int ye = r.height - 1;

			// Top, left and bottom edges are always drawn. The right edge is skipped for a button
			// in a group or submenu, unless it is in the hover-only state or in sleek mode.
			drawLine(g2, xb, yb, xe, yb);
			drawLine(g2, xb, yb, xb, ye);
			drawLine(g2, xb, ye, xe, ye);
			if (paintButton || !paintHeader || sleek) {
				drawLine(g2, xe, yb, xe, ye);
			}
			if (sleek && armed) {
				// Selected sleek buttons get a second rectangle one pixel inside the first.
				drawLine(g2, xb + 1, yb + 1, xe - 1, yb + 1);
				drawLine(g2, xb + 1, yb + 1, xb + 1, ye - 1);
				drawLine(g2, xb + 1, ye - 1, xe - 1, ye - 1);
				drawLine(g2, xe - 1, yb + 1, xe - 1, ye - 1);
			}
		}

		if (sleek && paintHeader) {
			// Corner icon for sleek buttons in a group or submenu. It is centred in classic mode,
			// otherwise right-aligned one pixel from the edge, and always centred vertically.
			Icon cornerIcon = state.getNamedIcon("SLEEK_BUTTON_CORNER_ICON");
			int x;
			if (classic) x = (c.getWidth() - cornerIcon.getIconWidth()) / 2;
			else x = c.getWidth() - cornerIcon.getIconWidth() - 1;
			int y = (c.getHeight() - cornerIcon.getIconHeight()) / 2;
			cornerIcon.paintIcon(c, g2, x, y);
		}

		if (sleek && armed && state.isSplit()) {
			// Lock icon drawn when sleek, selected and split all hold; it is flush right, or
			// centred in classic mode.
			Icon cornerIcon = state.getNamedIcon("SLEEK_SMALL_LOCK_ICON");
			int x;
			if (classic) x = (c.getWidth() - cornerIcon.getIconWidth()) / 2;
			else x = c.getWidth() - cornerIcon.getIconWidth();
			int y = (c.getHeight() - cornerIcon.getIconHeight()) / 2;
			cornerIcon.paintIcon(c, g2, x, y);
		}

		if ((text != null) && !text.trim().equals("") && !classic) {
			// Text
			int y = (int)(contentOffsetY + (r.getHeight() / 2 - getFontMetrics2().getHeight() / 2) + getFontMetrics2().getAscent());
			int x = frameOffsetX;
			g2.setFont(getFont());
			if (trailing) {
				g2.setColor(shadowColor);
				// Hover text is first drawn in shadowColor one pixel down and right, then in the
				// foreground colour.
				g2.drawString(text, x + 1, y + 1);
			}
			g2.setColor(foreground);
			g2.drawString(text, x, y);
		}

		// The Graphics passed in is disposed here, so a caller must not draw with it afterwards.
		g2.dispose();
	}

	private static void drawLine(Graphics2D g, int xb, int yb, int xe, int ye)
	{
		// All outline lines go through the shared LinePainter instance.
		LinePainter.getInstance().drawLine(g, xb, yb, xe, ye);
	}

	public void loadDefaults()
	{
		// Every value is written to a static field, so calling this on one instance changes how
		// all toolbar buttons paint.
		setAntiAlias(UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing"));

		setFont(ThemeManager.getInstance().getFontOrDefault());


		setSelectionBackground(UIManager.getColor("Tree.selectionBackground"));
		setForeground(UIManager.getColor("Tree.foreground"));
		setBackground(UIManager.getColor("Tree.background"));
		// The text colour copies the foreground just set, so this call must follow setForeground.
		setTextColor(getForeground());

		Color color = UIManager.getColor("Label.disabledForeground");
		// Falls back to the second key when the first is absent in the current look and feel.
		if (color == null) color = UIManager.getColor("Label[Disabled].textForeground");
		setDisabledForeground(color);
		// The font metrics come from the bound button, which must be set before this runs.
		setFontMetrics(getButton().getFontMetrics(getFont()));

		// Derived colours keep the selection colour's RGB and scale its alpha: an opaque 255 gives
		// 102 here and 51 for the rollover colour. The dark outline colour is darker() of the
		// selection colour.
		setTranslucentSelection(new Color(getSelectionBackground().getRed(), getSelectionBackground().getGreen(), getSelectionBackground().getBlue(), (int)(getSelectionBackground().getAlpha() * 0.4)));
		setRolloverBackground(new Color(getSelectionBackground().getRed(), getSelectionBackground().getGreen(), getSelectionBackground().getBlue(), (int)(getSelectionBackground().getAlpha() * 0.2)));
		setDarkColor(getSelectionBackground().darker());
	}
}

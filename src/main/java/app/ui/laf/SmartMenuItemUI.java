/*
 * Custom painter for toolbar-style menu items. Font, metrics, colors and the anti-aliasing flag
 * live in static fields shared by every instance. updateColors reloads them from UIManager and the
 * theme manager, and both sizing and painting call it whenever they get a different button than
 * last time. Item text can carry a key-stroke suffix looked up through the owning category pane.
 * paintMenuItem chooses its colors from the button model's state, then paints the background,
 * icon, text and outline border in that order.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuItemUI;

import app.dock.CategoryPane;
import app.dock.ToolbarButton;
import app.layout.LayoutUtils;

public class SmartMenuItemUI extends BasicMenuItemUI implements ButtonUI2 {
	/**
	 * Sets where the background fill starts on the x axis, the icon's top offset and the text
	 * baseline offset. Armed items lower the offsets by one.
	 */
	protected static final int INSET = 1;
	/**
	 * Left padding before the icon, and the spacing added after the icon and after the text when
	 * the width is computed.
	 */
	protected static final int ICON_GAP = 5;

	/**
	 * Light gray drawn one pixel down and right behind the text of an armed item.
	 */
	protected static final Color SHADOW_COLOR = new Color(225, 225, 225);

	private AbstractButton button;

	/**
	 * These statics are shared, so updateColors on any instance changes what every instance paints
	 * with.
	 */
	private static boolean antiAliasing;
	private static Font font;
	private static FontMetrics fontMetrics;
	private static Color baseColor;
	private static Color foreground;
	private static Color background;
	private static Color armedBackground;
	private static Color pressedForeground;
	private static Color pressedBackground;
	private static Color disabledForeground;
	private static Color borderColor;


	/**
	 * The button must be set before updateColors, which reads font metrics from it.
	 */
	public SmartMenuItemUI(AbstractButton b) {
		setButton(b);
		updateColors();
	}

	protected void setButton(AbstractButton b) {
		this.button = b;
	}

	protected AbstractButton getButton() {
		return button;
	}

	protected static void setAntiAliasing(boolean newAntiAliasing) {
		antiAliasing = newAntiAliasing;
	}

	protected static boolean isAntiAliasing() {
		return SmartMenuItemUI.antiAliasing;
	}

	protected static void setFont(Font newFont) {
		font = newFont;
	}

	protected static Font getFont() {
		return font;
	}

	protected static void setFontMetrics(FontMetrics newFontMetrics) {
		fontMetrics = newFontMetrics;
	}

	protected static FontMetrics getItemFontMetrics() {
		return fontMetrics;
	}

	protected static void setBaseColor(Color newBaseColor) {
		SmartMenuItemUI.baseColor = newBaseColor;
	}

	protected static Color getBaseColor() {
		return SmartMenuItemUI.baseColor;
	}

	protected static void setForeground(Color newForeground) {
		SmartMenuItemUI.foreground = newForeground;
	}

	protected static Color getForeground() {
		return foreground;
	}

	protected static void setBackground(Color newBackground) {
		SmartMenuItemUI.background = newBackground;
	}

	protected static Color getBackground() {
		return background;
	}

	protected static void setArmedBackground(Color newArmedBackground) {
		SmartMenuItemUI.armedBackground = newArmedBackground;
	}

	protected static Color getArmedBackground() {
		return armedBackground;
	}

	protected static void setPressedForeground(Color newPressedForeground) {
		SmartMenuItemUI.pressedForeground = newPressedForeground;
	}

	protected static Color getPressedForeground() {
		return pressedForeground;
	}

	protected static void setPressedBackground(Color newPressedBackground) {
		SmartMenuItemUI.pressedBackground = newPressedBackground;
	}

	protected static Color getPressedBackground() {
		return pressedBackground;
	}

	protected static void setDisabledForeground(Color newDisabledForeground) {
		SmartMenuItemUI.disabledForeground = newDisabledForeground;
	}

	protected static Color getDisabledForeground() {
		return disabledForeground;
	}

	protected static void setBorderColor(Color newBorderColor) {
		SmartMenuItemUI.borderColor = newBorderColor;
	}

	protected static Color getBorderColor() {
		return borderColor;
	}

	//
	//--- Overrides 'BasicMenuItemUI'-------------------------
	//
	protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap) {
		Dimension dim;

		if ( !(c instanceof AbstractButton)) {
			return super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);
		}

		// The shared colors may have been overwritten by another button's UI, so a change of
		// component reloads them.
		if (c != getButton()) {					// Update data if it just changed
			setButton((AbstractButton) c);
			updateColors();
		}

		AbstractButton b = (AbstractButton) c;

		// Width is gap + icon + gap + text + gap. A 16-pixel icon and 40-pixel text give
		// 5+16+5+40+5 = 71. The check and arrow icons do not count toward the width.
		int w = ICON_GAP;				// Left inset
		Icon icon = b.getIcon();
		String text = getItemText(b);

		if (icon != null) w += icon.getIconWidth() + ICON_GAP;

		if (text != null) {
			w += SwingUtilities.computeStringWidth(getItemFontMetrics(), text) + ICON_GAP;
		}

		// Only the height comes from the basic UI, plus 3 pixels.
		dim = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);
		int h = (int) dim.getHeight() + 3;

		return new Dimension(w, h);
	}

	protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon, Color background2, Color foreground2, int defaultTextIconGap) {
		Graphics2D g2 = (Graphics2D) g;

		if ( !(c instanceof AbstractButton)) {
			return;
		}

		if (c != getButton()) {					// Update data if it just changed
			setButton((AbstractButton) c);
			updateColors();
		}

		// For a ToolbarItemButton with a menu, the basic painting runs first and is then covered
		// by the button's own background, giving a blank base for the custom drawing below.
		if (c instanceof ToolbarItemButton) {
			if ( ((ToolbarItemButton) c).getMenu() != null) {
				super.paintMenuItem(g2, c, checkIcon, arrowIcon, background2, foreground2, defaultTextIconGap);
				g2.setColor(((ToolbarItemButton) c).getBackground());
				g2.fillRect(0, 0, ((ToolbarItemButton) c).getWidth(), ((ToolbarItemButton) c).getHeight());
			}
		}

		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		Icon icon;
		Color foreground;
		Color background;
		Rectangle b1 = b.getBounds();
		boolean selected;
		boolean armed;
		boolean hilighted;
		int inset = ICON_GAP;			// Icon left
		int inset2 = INSET;				// Icon top offset
		int textLeft = ICON_GAP;
		int textInset = INSET;			// Text baseline offset
		String text = null;
		int baseLine;

		// Captured once and used for the one-pixel shift, the gradient background and the shadows.
		armed = model.isArmed();

		text = getItemText(b);
		// Here selected means the owning pane reports isClassic, not the model's selected flag. It
		// picks flat fill over gradient and chooses the border color.
		selected = isSelectedAction(b);
		isArmedAction(b);

		if (model.isEnabled()) {
			icon = b.getIcon();
		} else {
			icon = b.getDisabledIcon();
		}

		if (isAntiAliasing()) {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}

		// The order of the tests sets precedence. Disabled beats armed, armed beats pressed,
		// selected or rollover, and a normal item uses the button's background or the shared
		// default.
		if ( !model.isEnabled()) {					// paint for disabled
			background = b.getBackground();
			if (background == null) background = getBackground();
			foreground = getDisabledForeground();
		} else if (model.isArmed()) {			// paint for hilight
			background = getArmedBackground();
			foreground = getForeground();
			if (armed) {
				// Lowering the offsets by one moves the icon one pixel up and left and the text
				// one pixel up and left. The shadows drawn at +1 then sit at the unshifted
				// position.
				inset--;
				inset2--;
				textInset--;
			}
		} else if (model.isPressed() || model.isSelected() || model.isRollover()) {	// paint for click
			background = getPressedBackground();
			foreground = getPressedForeground();
		} else {										// paint for normal
			background = b.getBackground();
			if (background == null) background = getBackground();
			foreground = getForeground();
		}

		if (model.isArmed() || model.isPressed() || model.isSelected() || model.isRollover()) {
			hilighted = true;
		} else {
			hilighted = false;
		}


		// A classic-selected item gets the flat state color. Otherwise an armed item gets the
		// MenuStyle header gradient.
		if (selected) {					// Paint background
			g2.setColor(background);
		} else if (armed) {
			g2.setPaint(MenuStyle.headerGradient);
		} else {
			g2.setColor(background);
		}
		g2.fillRect(INSET, 0, (int) b1.getWidth() - INSET, (int) b1.getHeight());

		if (icon != null) {
			// The icon is centered vertically and then offset. A 16-pixel icon in a 24-pixel item
			// gives 1 + (24-16)/2 = 5, or 4 when armed.
			int iconY = inset2 + (int) ( (b1.getHeight() - icon.getIconHeight()) / 2);

			// Shadowed
			if (armed) {
				// When armed, the disabled icon drawn one pixel down and right under the normal
				// icon serves as its shadow.
				Icon disicon = b.getDisabledIcon();
				if (disicon != null) {
					disicon.paintIcon(b, g2, inset + 1, iconY + 1);
				}
			}

			if (icon != null) {
				icon.paintIcon(b, g2, inset, iconY);
			}

			// Text starts after the icon. textLeft = ICON_GAP + inset + icon width, which is
			// 5+5+16 = 26, or 25 when armed.
			textLeft += inset + icon.getIconWidth();
		}

		// Text that is blank or only whitespace is not drawn.
		if ( (text != null) && !(text.trim().equals("")) ) {
			int labelHeight = getItemFontMetrics().getHeight();
			int labelAscdesc = getItemFontMetrics().getAscent();

			// The font's line height is centered and the ascent is added. An item height of 24,
			// line height of 16 and ascent of 12 give 1 + (12 - 8 + 12) = 17.
			baseLine = (int) (textInset + (b1.getHeight() / 2.0 - labelHeight / 2 + labelAscdesc));

			// Write
			g2.setFont(getFont());
			if (armed) {
				g2.setColor(SHADOW_COLOR);
				g2.drawString(text, textLeft + 1, baseLine + 1);
			}

			g2.setColor(foreground);
			g2.drawString(text, textLeft, baseLine);
		}

		// The one-pixel outline appears for armed, pressed, selected or rollover states.
		// Classic-selected items use the derived border color and the rest use the MenuStyle
		// color.
		if (hilighted) {				// Paint border
			if (selected) {
				g2.setColor(getBorderColor());
			} else {
				g2.setColor(MenuStyle.borderColor);
			}

			int w = b1.width - 1;
			int h = b1.height - 1;

			int w0 = 0;
			int h0 = 0;

			g2.drawLine(w0, h0, w, h0);
			g2.drawLine(w0, h0, w0, h);
			g2.drawLine(w0, h, w, h);
			g2.drawLine(w, h0, w, h);
		}

		g2.dispose();
	}

	//
	//--- Helper Methods-----------------------------------------------------------------
	//

	private static String getItemText(AbstractButton btn) {
		// The key is the toolbar button's group index, or else the menu's hotkey code.
		// Integer.MIN_VALUE marks no key, so other buttons keep their plain text.
		String txt = btn.getText();
		int key = Integer.MIN_VALUE;
		ToolbarButton b = null;
		DelegatingMenuItem item = null;
		if (btn instanceof ToolbarItemButton) {
			b = ( (ToolbarItemButton) btn).getItem();
			item = ( (ToolbarItemButton) btn).getMenu();
			if (b != null) {
				key = b.getGroupIndex();
			} else if (item != null) {
				key = item.getHotkeyCode();
			}
		}

		if (key != Integer.MIN_VALUE) {
			CategoryPane action = getActionInfo(btn);
			if (action != null) {
				// The pane's handler maps the key to a stroke. Without a stroke no suffix is
				// added.
				KeyStroke ks = action.getHandler().getKeyStroke(key);
				if (ks != null) {
					txt += LayoutUtils.getKeyStrokeText(ks, false);
				}
			}
		}

		return txt;
	}

	/**
	 * Returns null for non-ToolbarItemButton buttons and for items that have neither a toolbar button nor
	 * a description pane.
	 */
	private static CategoryPane getActionInfo(AbstractButton btn) {
		// The toolbar button's host takes precedence over the menu's host.
		if (btn instanceof ToolbarItemButton) {
			ToolbarItemButton pmItem = (ToolbarItemButton) btn;
			ToolbarButton tbb = pmItem.getItem();
			DelegatingMenuItem item = pmItem.getMenu();
			if (tbb != null) {
				return tbb.getHost();
			} else if (item != null) {
				return item.getHost();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	private static boolean isSelectedAction(AbstractButton btn) {
		// A button without a pane never counts as selected.
		CategoryPane action = getActionInfo(btn);
		if (action != null) {
			return action.isClassic();
		} else {
			return false;
		}
	}

	private static boolean isArmedAction(AbstractButton btn) {
		// Mirrors isSelectedAction but asks the pane for isSleek.
		CategoryPane action = getActionInfo(btn);
		if (action != null) {
			return action.isSleek();
		} else {
			return false;
		}
	}


	/**
	 * Every color below derives from Tree.selectionBackground, so that UIManager key must be
	 * defined. The font metrics also need the current button to be set.
	 */
	public void updateColors() {
		SmartMenuItemUI.setAntiAliasing(UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing"));
		SmartMenuItemUI.setFont(ThemeManager.getInstance().getFontOrDefault());
		SmartMenuItemUI.setBaseColor(UIManager.getColor("Tree.selectionBackground"));
		SmartMenuItemUI.setForeground(UIManager.getColor("MenuItem.foreground"));
		SmartMenuItemUI.setBackground(UIManager.getColor("Tree.background"));

		// Pressed items reuse the normal foreground.
		SmartMenuItemUI.setPressedForeground(SmartMenuItemUI.getForeground());

		SmartMenuItemUI.setDisabledForeground(UIManager.getColor("MenuItem.disabledForeground"));

		SmartMenuItemUI.setFontMetrics(getButton().getFontMetrics(getFont()));

		// The armed background is the base color at 40% of its alpha and the pressed background at
		// 20%. An opaque base (alpha 255) gives 102 and 51.
		SmartMenuItemUI.setArmedBackground(new Color(
			 getBaseColor().getRed(),
			 getBaseColor().getGreen(),
			 getBaseColor().getBlue(), (int) (getBaseColor().getAlpha() * .4)));

		SmartMenuItemUI.setPressedBackground(new Color(
			 getBaseColor().getRed(),
			 getBaseColor().getGreen(),
			 getBaseColor().getBlue(), (int) (getBaseColor().getAlpha() * .2)));

		// The border for classic-selected items is a darker shade of the base color.
		SmartMenuItemUI.setBorderColor(getBaseColor().darker());
	}

} // end SmartMenuItemUI

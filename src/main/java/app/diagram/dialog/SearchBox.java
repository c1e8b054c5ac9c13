/*
 * Draws a rounded search box that holds a SearchTextField and a magnifier icon label, placed by
 * hand in doLayout. An action from the text field fires a SEARCH_CONFIRMED property change. A left
 * click on the icon fires ICON_CLICKED, but only after setIconClickable(true) has attached the
 * mouse listener. Listeners subscribe with addPropertyChangeListener under those names.
 */
package app.diagram.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import app2.glyphs.MagnifierIcon;
import app2.search.SearchTextField;
import app.i18n.LanguageManager;
import app.util.UiScale;

public class SearchBox extends JComponent implements ActionListener, MouseListener {

	public SearchTextField getSearchField() {
		return searchField;
	}

	public String getText() {
		return searchField.getSearchText();
	}

    /**
     * The enabled state is forwarded to the inner text field, so disabling the box also stops
     * input.
     */
    @Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (searchField != null) {
			searchField.setEnabled(enabled);
		}
	}
    
	private final SearchTextField searchField;
	private final JLabel iconLabel;
        /**
         * This value, like margin, is scaled once when the class loads.
         */
        private static final int iconLeft = scale(10);

	public SearchBox() {
		setPreferredSize(new Dimension(0, scale(30)));
		// With no layout manager, doLayout alone sets the bounds of the children.
		setLayout(null);
		setForeground(new Color(191, 191, 191));
		add(BorderLayout.CENTER, searchField = new SearchTextField(LanguageManager.getInstance().translate("Search")));
		searchField.setForeground(getForeground());
		searchField.getPromptPainter().setColor(java.awt.Color.BLACK);
		searchField.setBorder(null);
		searchField.setOpaque(false);
		// Action events from the field arrive in actionPerformed and become SEARCH_CONFIRMED.
		searchField.addActionListener(this);
		setBackground(Color.WHITE);
		MagnifierIcon mi = new MagnifierIcon();
		mi.setDimension(UiScale.getInstance().scaleDimension(14, 14));
		iconLabel = new JLabel(mi);
		add(iconLabel);
	}

	private static int scale(int size) {
		return UiScale.getInstance().scale(size);
	}

	@Override
	public void doLayout() {
		int w = getWidth(), h = getHeight();
		Dimension pd = iconLabel.getPreferredSize();
		// The icon is centred vertically. For example, a height of 30 and an icon height of 14
		// give y = 8, at x = iconLeft.
		iconLabel.setBounds(iconLeft, h / 2 - pd.height / 2, pd.width, pd.height);
		pd = searchField.getPreferredSize();
		// The field runs from margin to width minus margin at full height. With margin 30 and
		// width 200 it gets x = 30 and width 140, which clears the icon.
		searchField.setBounds(margin, 0, w - margin * 2, h);
	}
	/**
	 * The same value also serves as the corner arc diameter in paintComponent.
	 */
	private static final int margin = scale(30);
	public static final String SEARCH_CONFIRMED = "searchConfirmed";
	public static final String ICON_CLICKED = "iconClicked";
	private boolean iconClickable = false;

	@Override
	protected void paintComponent(Graphics g) {
		// The superclass painting is not called, so this method fills the background itself. A
		// Graphics that is not a Graphics2D paints nothing.
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			Color oc = g2.getColor();
			Object om = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				int w = getWidth(), h = getHeight();
				g2.setColor(getBackground());
				g2.fillRoundRect(0, 0, w, h, margin, margin);
				g2.setColor(getForeground());
				// Drawing the outline at width minus 1 and height minus 1 keeps the stroke inside
				// the component bounds.
				g2.drawRoundRect(0, 0, w - 1, h - 1, margin, margin);
			} finally {
				// The color and antialiasing hint are put back so later painters see the state
				// they had before.
				g2.setColor(oc);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, om);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == searchField) {
			// The old and new values false and true always differ, so every confirmation reaches
			// the listeners.
			firePropertyChange(SEARCH_CONFIRMED, false, true);
		}
	}
        
        public void setText(String s) {
            searchField.setSearchText(s);
        }
        
        public void setIconClickable(boolean c) {
            // Comparing with the current state first keeps the mouse listener from being added
            // twice or removed when absent.
            if (c != iconClickable) {
                iconClickable = c;
                if (iconClickable) {
                    iconLabel.addMouseListener(this);
                    iconLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                } else {
                    iconLabel.removeMouseListener(this);
                    iconLabel.setCursor(Cursor.getDefaultCursor());
                }
            }
        }

    public void mouseClicked(MouseEvent e) {
        // The event fires only for a left click on the icon label while clickable.
        if (SwingUtilities.isLeftMouseButton(e) && iconClickable && e.getSource() == iconLabel) {
            firePropertyChange(ICON_CLICKED, false, true);
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
    
    public void setIconToolTip(String s) {
        iconLabel.setToolTipText(s);
    }
}

package app.colorchooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import app.i18n.LanguageManager;

/**
 * A colour chooser that stands in a menu: a swatch for each colour of its palette, the current
 * colour marked, and, where custom colours are allowed, a More Colors... button that opens the
 * Swing colour dialog. The listener hears the swatch under the pointer, the one clicked and the
 * colour confirmed in the dialog; a choice closes the menu.
 */
public class ColorChooserItem extends JPanel implements MenuElement {

    private final Color current;
    private ColorSelectionListener listener;
    private final JButton more;

    public ColorChooserItem(ColorPalette palette, Color current) {
        super(new java.awt.BorderLayout());
        this.current = current;
        Color[] colors = palette.getColors();
        JPanel swatches = new JPanel(new GridLayout(0, 7, 2, 2));
        swatches.setOpaque(false);
        for (final Color color : colors) {
            JButton swatch = new JButton();
            swatch.setBackground(color);
            swatch.setOpaque(true);
            swatch.setPreferredSize(new Dimension(16, 16));
            swatch.setBorder(BorderFactory.createLineBorder(color.equals(current) ? Color.BLUE : Color.GRAY,
                    color.equals(current) ? 2 : 1));
            swatch.setToolTipText(label(color));
            swatch.addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent e) {
                    if (listener != null) {
                        listener.colorPreviewed(color);
                    }
                }
            });
            swatch.addActionListener(e -> choose(color, false));
            swatches.add(swatch);
        }
        add(swatches, java.awt.BorderLayout.CENTER);
        more = new JButton(LanguageManager.getInstance().translate("More Colors..."));
        more.setVisible(false);
        more.addActionListener(e -> {
            Color color = JColorChooser.showDialog(this, LanguageManager.getInstance().translate("Colors"), this.current);
            if (color != null) {
                choose(color, true);
            }
        });
        add(more, java.awt.BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }

    private static String label(Color color) {
        NamedColor named = NamedColors.find(color);
        return named != null ? named.getName() : "(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")";
    }

    /** Closes the menu, then tells the listener. */
    private void choose(Color color, boolean confirmed) {
        MenuSelectionManager.defaultManager().clearSelectedPath();
        if (listener == null) {
            return;
        }
        if (confirmed) {
            listener.colorConfirmed(color);
        } else {
            listener.colorSelected(color);
        }
    }

    /** Whether the More Colors... button is offered. */
    public void setCustomColorAllowed(boolean allowed) {
        more.setVisible(allowed);
    }

    public void setColorListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    // ----- a menu element, so that a menu holds it like an item -----

    public void processMouseEvent(MouseEvent event, MenuElement[] path, MenuSelectionManager manager) {
    }

    public void processKeyEvent(java.awt.event.KeyEvent event, MenuElement[] path, MenuSelectionManager manager) {
    }

    public void menuSelectionChanged(boolean isIncluded) {
    }

    public MenuElement[] getSubElements() {
        return new MenuElement[0];
    }

    public java.awt.Component getComponent() {
        return this;
    }
}

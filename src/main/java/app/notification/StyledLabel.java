/*
 * Bold, scaled header label with fixed gray colors and padding, drawn with rounded corners by
 * RoundedLabelUI.
 */
package app.notification;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import app.notify.SelritiaPanel;
import app.util.UiScale;

public class StyledLabel extends JLabel {
    
    /**
     * Also serves as the corner arc in RoundedLabelUI.
     */
    static final int padding = UiScale.getInstance().scale(4);
    
    private static final Color defaultBackground = new Color(196, 196, 196);
    private static final Color defaultForeground = new Color(64, 64, 64);
    
    public StyledLabel() {
        Font font = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.BOLD, 14));
        setFont(font);
        setBackground(defaultBackground);
        setForeground(defaultForeground);
        setBorder(UiScale.getInstance().createBorder(4, 6, 4, 6));
        // Opaque, so the background is always painted, as a rounded shape by the custom UI.
        setOpaque(true);
        setUI(new RoundedLabelUI(this));
    }
    
}

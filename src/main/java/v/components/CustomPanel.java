package v.components;

import javax.swing.JPanel;

/**
 * A panel that paints its own shape in paintComponent; it is not opaque, so what it leaves
 * unpainted (the corners of a rounded box) shows the parent.
 */
public class CustomPanel extends JPanel {

    public CustomPanel() {
        setOpaque(false);
    }
}

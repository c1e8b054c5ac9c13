/*
 * Wraps a single palette colour button in a panel, and callers read, set, enable and listen to it
 * through the panel. Each listener is adapted so that a "color" property change on the button
 * reaches it as colorChanged, with this panel as the source.
 */
package app.ui.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import app2.bvj.ColorPalette;
import app2.bvj.PaletteColorButton;

public class ColorPanel extends  JPanel {

    PaletteColorButton chooser;

    public ColorPanel() { this(null); }

    public ColorPanel(Color c) {
      initComponents();
      if (c!=null) chooser.setColor(c);
    }

    private void initComponents() {
        chooser = new PaletteColorButton(ColorPalette.defaultPalette());
        setLayout(new BorderLayout());
        add(chooser);
    }


    public void addColorListener(ColorListener listener) {
        chooser.addPropertyChangeListener("color", new PanelColorListener(this, listener));
    }

    public Color getColor() { return chooser.getColor(); }
    public void setColor(Color color) { chooser.setColor(color); }
    
    public void setEnabled(boolean b) { super.setEnabled(b); chooser.setEnabled(b); }
 
}

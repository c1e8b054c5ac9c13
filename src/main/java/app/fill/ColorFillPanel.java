/*
 * Solid-color fill editor. It wraps a ColorChooserPanel2, turns every color change into
 * fireChanged, and converts between the chooser's color and a PaintStyle.
 */
package app.fill;

import java.awt.BorderLayout;

import ui.colorformat.FormatHistory;
import app.paint.Paint2;
import app.paint.PaintStyle;

public class ColorFillPanel extends FillEditorBase {

    final app.startpage.AltaLix document;
    final FillFormatPanel formatPanel;
    ColorChooserPanel2 colorChooser;

    public ColorFillPanel(app.startpage.AltaLix document, FillFormatPanel formatPanel, FormatHistory formatHistory) {
        this.document = document;
        this.formatPanel = formatPanel;
        
        // Without a document or history no apply action is installed, so fireChanged does nothing
        // until setListener is called from outside.
        if (document != null && formatHistory != null) {
            setListener(new ApplyColorAction(this, formatHistory));
        }
        
        buildUI();
    }

    private void buildUI() {
        colorChooser = new ColorChooserPanel2();
        colorChooser.addListener(new FillChangeListener(this));

        setLayout(new BorderLayout());
        add(colorChooser, BorderLayout.CENTER);
    }

    @Override
    public void setFill(Paint2 fill) {
        // Other fill types are ignored, leaving the chooser on its current color.
        if (fill instanceof PaintStyle) {
            colorChooser.setColor(((PaintStyle) fill).getColor());
        } 
    }
    
    @Override
    public Paint2 getFill() {
        // Builds a fresh PaintStyle on every call.
        return new PaintStyle(colorChooser.getColor());
    }
}

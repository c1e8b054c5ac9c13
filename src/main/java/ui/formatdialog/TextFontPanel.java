/*
 * Brush settings panel for a text brush. It adds rows for text, color, font, size and style, each
 * filled from the brush's current values, then wires listeners that write each edit back into the
 * brush and notify the panel.
 */
package ui.formatdialog;

import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTextField;

import app.ui.colorpicker.ColorPanel;
import app.fontpicker.FontComboBox;
import app.fontpicker.SizeComboBox;
import app.fontpicker.StyleComboBox;
import app.brushes.TextBrush;

public class TextFontPanel extends BrushSettingsPanel {

    /**
     * Fields are package-visible so the change listeners can read them.
     */
    JTextField textField;
    ColorPanel colorChooser;
    FontComboBox fontCombo;
    SizeComboBox sizeCombo;
    StyleComboBox styleCombo;

    public TextFontPanel(app.brushes.BrushFormat item) {
        super(item);
    }
    @Override
    protected void initExtra() {
        // Listeners are attached here, after the controls have been filled, so setting initial
        // values does not write back into the brush; the fields must already exist, or this throws
        // NullPointerException.
        textField.getDocument().addDocumentListener(new TextChangeListener(this));
        colorChooser.addColorListener(new ColorChangeListener(this));

        // One listener serves all three combos, because any change rebuilds the whole font.
        FontChangeListener l = new FontChangeListener(this);
        fontCombo.addItemListener(l);
        sizeCombo.addItemListener(l);
        styleCombo.addItemListener(l);
    }
    /**
     * Casts the base brush, so the item passed to the constructor must be a TextBrush.
     */
    final TextBrush getTextBrush() {
        return (TextBrush) brush;
    }
    @Override
    protected void addExtraControls(JPanel aNorth) {
        TextBrush stream = (TextBrush) brush;
        // Text
        textField = new JTextField();
        textField.setText(stream.getText());
        aNorth.add(createRow("Text:", 'T', textField));

        // Color
        colorChooser = new ColorPanel(stream.getColor());
        aNorth.add(createRow("Color:", 'l', colorChooser));

        // Font
        Font font = stream.getFont();
        fontCombo = new FontComboBox();
        fontCombo.setSelectedItem(font.getName());
        aNorth.add(createRow("Font:", 'F', fontCombo));

        // Font Size
        sizeCombo = new SizeComboBox();
        // The size is selected by its string form; a 12 pt font selects "12".
        sizeCombo.setSelectedItem("" + font.getSize());
        aNorth.add(createRow("Font Size:", 'z', sizeCombo));

        // Font Style
        styleCombo = new StyleComboBox();
        styleCombo.setStyle(font.getStyle());
        aNorth.add(createRow("Font Style:", 'e', styleCombo));
    }
}

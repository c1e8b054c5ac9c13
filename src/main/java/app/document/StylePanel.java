package app.document;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.diagram.DiagramShape;
import app.paint.PaintStyle;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;

/**
 * The style of a document's selection as the tools left it last: the fill colour that was given,
 * and the colour and width of the border; "None" where there is none.
 */
public class StylePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel fill = new JLabel();
    private final JLabel line = new JLabel();

    public StylePanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        fill.setOpaque(true);
        line.setOpaque(true);
        add(fill);
        add(line);
        showStyle(null);
    }

    /** Shows the fill of a painted shape, or the border of a line; null shows no border. */
    public void showStyle(DiagramShape style) {
        if (style instanceof PaintedShape) {
            Object paint = ((PaintedShape) style).getPaint();
            show(fill, "Fill", paint instanceof PaintStyle ? ((PaintStyle) paint).getColor() : null);
        } else {
            ShapeHandles border = style instanceof ShapeHandles ? (ShapeHandles) style : null;
            boolean none = border == null || border.getWidth() < 0;
            show(line, none ? "Border" : "Border " + border.getWidth(), none ? null : border.getColor());
        }
    }

    private static void show(JLabel label, String text, Color color) {
        label.setText(color == null ? text + ": None" : text);
        label.setBackground(color == null ? null : color);
        label.setBorder(BorderFactory.createLineBorder(color == null ? Color.lightGray : color.darker()));
    }
}

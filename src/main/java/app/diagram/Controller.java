package app.diagram;

import java.awt.Font;

import javax.swing.JComponent;

import app.diagramview.DiagramViewOptions;

/**
 * The controller of one panel of a diagram view: it shows the view's options on the panel's
 * component (the font style on its font) and repaints it.
 */
public class Controller {

    private final JComponent view;

    public Controller(JComponent view) {
        this.view = view;
    }

    public JComponent getView() {
        return view;
    }

    public void apply(DiagramViewOptions options) {
        Font font = view.getFont();
        if (font != null && font.getStyle() != options.getFontStyle()) {
            view.setFont(font.deriveFont((int) options.getFontStyle()));
        }
        view.repaint();
    }
}

package app.fill;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import app.color.ColorSettings;
import app.cvs.CvsClient;

/**
 * Lets the user choose the colour of a fill: the chosen fill is read back as a FillChoice. The
 * project and colour settings it is built with are not read.
 */
public class FillChooserPanel extends JPanel {

    private final ColorChooserPanel2 colorChooser = new ColorChooserPanel2();

    public FillChooserPanel(CvsClient project, ColorSettings settings) {
        super(new BorderLayout());
        add(colorChooser, BorderLayout.CENTER);
    }

    public void setFillChoice(FillChoice choice) {
        if (choice != null && choice.getColor() != null)
            colorChooser.setColor(choice.getColor());
    }

    public FillChoice getFillChoice() {
        return new FillChoice(colorChooser.getColor());
    }
}

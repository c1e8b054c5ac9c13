/*
 * Gradient fill editor for linear or radial gradients. It stacks a cycle-method combo, a color
 * chooser and a GradientSlider in one column. Converting to and from a Paint2 is handed to a
 * ColorSync built on this panel. The apply action is an ApplyAction made with the format history,
 * and listeners on the three controls are attached only after the ColorSync exists.
 */
package app.fill;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.colorformat.FormatHistory;
import app.paint.Paint2;
import app.gradient.slider.GradientSlider;

public class GradientFillPanel extends FillEditorBase {

    /**
     * Constructor style values; any other value falls back to LINEAR, so 5 becomes 0.
     */
    public static final int LINEAR = 0;
    public static final int RADIAL = 1;

    final app.startpage.AltaLix document;
    final FillFormatPanel formatPanel;

    /**
     * Created after buildUI, so the controls already exist when it is built; setFill and getFill
     * depend on it.
     */
    ColorSync editor;
    ColorChooserPanel2 colorChooser;
    GradientSlider opacitySlider;
    private int style;
    private CycleCombo typeCombo;

    public GradientFillPanel(int style, app.startpage.AltaLix document, FillFormatPanel formatPanel, FormatHistory formatHistory) {
        this.document = document;
        this.formatPanel = formatPanel;
        if (style == LINEAR || style == RADIAL) {
            this.style = style;
        } else {
            this.style = LINEAR;
        }
        buildUI();
        setListener(new ApplyAction(this, formatHistory));

        // bindListeners must come after this line, because GradientDragListener reads panel.editor
        // on every chooser change.
        editor = new ColorSync(this);
        bindListeners();
    }

    private void bindListeners() {
        colorChooser.addListener(new GradientDragListener(this));
        opacitySlider.addStopListener(new StopChangeListener(this));
        typeCombo.addItemListener(new ModeItemListener(this));
    }

    private void buildUI() {
        colorChooser = new ColorChooserPanel2();
        colorChooser.setOpaque(false);
        opacitySlider = new GradientSlider();
        // The slider and the combo take the chooser's preferred width so that the column lines up.
        opacitySlider.setPreferredSize(new Dimension((int) colorChooser.getPreferredSize().getWidth(), (int) opacitySlider.getPreferredSize().getHeight()));
        typeCombo = new CycleCombo();
        typeCombo.setPreferredSize(new Dimension((int) colorChooser.getPreferredSize().getWidth(), (int) typeCombo.getPreferredSize().getHeight()));

        // The panel lays itself out: the controls stack top to bottom in the north, and an empty
        // rigid area fills the center.
        JPanel content = this;
        content.setOpaque(false);
        content.setLayout(new BorderLayout());

        JPanel container = new JPanel();
        container.setOpaque(false);
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

        JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        typePanel.setOpaque(false);
        typePanel.add(typeCombo);
        container.add(typePanel);

        container.add(colorChooser);
        container.add(opacitySlider);

        content.add(container, BorderLayout.NORTH);
        content.add(Box.createRigidArea(new Dimension(0, 0)), BorderLayout.CENTER);
    }

    GradientSlider getOpacitySlider() {
        return opacitySlider;
    }

    ColorChooserPanel2 getColorChooser() {
        return colorChooser;
    }

    CycleCombo getTypeCombo() {
        return typeCombo;
    }

    /**
     * Returns LINEAR or RADIAL, not the 90 or 91 code the registry uses.
     */
    public int getStyle() {
        return style;
    }

    @Override
    public void setFill(Paint2 fill) {
        editor.restoreState(fill);
    }

    @Override
    public Paint2 getFill() {
        return editor.captureState();
    }
}

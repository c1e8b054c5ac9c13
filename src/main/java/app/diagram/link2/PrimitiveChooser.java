package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import v.cfg.Primitive;

/**
 * Picks the outline a shape draws around its text (Primitive) and, with the option ticked, the
 * custom text it shows (fixed text, DiagramNode.NAME_LABEL or a tagged value's name). Each change
 * fires the property "primitive" and repaints the preview it was given.
 */
public class PrimitiveChooser extends JPanel implements ActionListener {

    public static final String PRIMITIVE = "primitive";

    private final LinkPanel preview;
    private final JComboBox combo = new JComboBox(Primitive.values());
    private final JCheckBox option = new JCheckBox(LanguageManager.getInstance().translate("Custom text"));
    private final JTextField value = new JTextField();

    /**
     * @param preview the preview to repaint on a change; null for none
     * @param initialValue the custom text shown before a style is loaded; null for none
     */
    public PrimitiveChooser(LinkPanel preview, String initialValue) {
        super(new BorderLayout());
        this.preview = preview;
        value.setText(initialValue == null ? "" : initialValue);
        JPanel fields = new JPanel(new GridLayout(3, 1, 2, 2));
        fields.add(combo);
        fields.add(option);
        fields.add(value);
        add(BorderLayout.NORTH, fields);
        combo.addActionListener(this);
        option.addActionListener(this);
        value.addActionListener(this);
    }

    /** The chosen outline; null for none. */
    public Primitive getPrimitive() {
        Primitive primitive = (Primitive) combo.getSelectedItem();
        return primitive == Primitive.NONE ? null : primitive;
    }

    public boolean isOptionSelected() {
        return option.isSelected();
    }

    public String getPrimitiveValue() {
        return value.getText();
    }

    public void setEditable(boolean editable) {
        combo.setEnabled(editable);
        option.setEnabled(editable);
        value.setEditable(editable);
    }

    /** Shows the style's outline and custom text; silent fires no change. */
    public void load(LinkStyle style, boolean silent) {
        combo.removeActionListener(this);
        option.removeActionListener(this);
        combo.setSelectedItem(style.getPrimitive() == null ? Primitive.NONE : style.getPrimitive());
        option.setSelected(style.isPrimitiveOption());
        value.setText(style.getPrimitiveValue() == null ? "" : style.getPrimitiveValue());
        combo.addActionListener(this);
        option.addActionListener(this);
        if (!silent) {
            actionPerformed(null);
        }
    }

    public void actionPerformed(ActionEvent event) {
        firePropertyChange(PRIMITIVE, null, getPrimitive());
        if (preview != null) {
            preview.repaint();
        }
    }
}

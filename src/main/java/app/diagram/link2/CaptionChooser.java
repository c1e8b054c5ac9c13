package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import v.cfg.ArrowType;

/**
 * Picks where a shape's caption stands (ArrowType: AUTO, the eight places around the edge, CENTER).
 * A choice repaints the preview it was given.
 */
public class CaptionChooser extends JPanel implements ItemListener {

    private final LinkPanel preview;
    private final JComboBox combo;

    /**
     * @param preview the preview to repaint on a change; null for none
     * @param includeAuto whether AUTO (the place the element's descriptor gives) is offered
     * @param includeCenter whether CENTER is offered
     */
    public CaptionChooser(LinkPanel preview, boolean includeAuto, boolean includeCenter) {
        super(new BorderLayout());
        this.preview = preview;
        List<ArrowType> placements = new ArrayList<ArrowType>();
        for (ArrowType type : ArrowType.values()) {
            if ((type != ArrowType.AUTO || includeAuto) && (type != ArrowType.CENTER || includeCenter)) {
                placements.add(type);
            }
        }
        combo = new JComboBox(placements.toArray());
        combo.addItemListener(this);
        add(BorderLayout.CENTER, combo);
    }

    public JComboBox getComboBox() {
        return combo;
    }

    public ArrowType getPlacement() {
        return (ArrowType) combo.getSelectedItem();
    }

    /** Shows the style's caption placement; silent keeps the combo's listeners from being told. */
    public void load(LinkStyle style, boolean silent) {
        ItemListener[] listeners = silent ? combo.getItemListeners() : new ItemListener[0];
        for (ItemListener listener : listeners) {
            combo.removeItemListener(listener);
        }
        combo.setSelectedItem(style.getCaptionPlacement());
        for (ItemListener listener : listeners) {
            combo.addItemListener(listener);
        }
    }

    public void itemStateChanged(ItemEvent event) {
        if (preview != null) {
            preview.repaint();
        }
    }
}

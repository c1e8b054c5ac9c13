package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import v.diagram.LinkPanel;

/**
 * Picks the arrow head of one end of a connector from the heads ArrowRegistry knows. Choosing one
 * fires the property "arrowHead" with the new head, and repaints the preview it was given.
 */
public class ArrowChooser extends JPanel implements ItemListener {
    public static final String ARROW_HEAD = "arrowHead";

    private final LinkPanel preview;
    private final JComboBox combo;
    private BaseArrow arrow;
    private boolean updating;

    /** @param preview the preview to repaint on a change; null for none */
    public ArrowChooser(LinkPanel preview) {
        super(new BorderLayout());
        this.preview = preview;
        this.combo = new JComboBox(ArrowRegistry.getInstance().getNames());
        this.combo.addItemListener(this);
        add(BorderLayout.CENTER, this.combo);
    }

    public BaseArrow getArrow() {
        return arrow;
    }

    /** Takes the head to show, without firing a change; refresh then shows it. */
    public void setArrow(BaseArrow arrow) {
        this.arrow = arrow;
    }

    /** Selects the name of the current head (None for no head). */
    public void refresh() {
        updating = true;
        try {
            combo.setSelectedItem(arrow == null ? ArrowRegistry.NONE : arrow.getName());
        } finally {
            updating = false;
        }
    }

    public void refreshView() {
        refresh();
    }

    public void setEditable(boolean editable) {
        combo.setEnabled(editable);
    }

    public void itemStateChanged(ItemEvent event) {
        if (updating || event.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        BaseArrow old = arrow;
        arrow = ArrowRegistry.getInstance().instantiate((String) event.getItem());
        firePropertyChange(ARROW_HEAD, old, arrow);
        if (preview != null) {
            preview.repaint();
        }
    }
}

package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.i18n.LanguageManager;

/**
 * Says whether the member elements of a shape (its attributes, operations, ...) get a font of their
 * own; while one is given, the font boxes beside this panel set it. Turning it on or off tells the
 * change listeners and repaints the preview it was given.
 */
public class FontChooserPanel extends JPanel implements ItemListener {

    private final LinkPanel preview;
    private final JCheckBox specify = new JCheckBox(LanguageManager.getInstance().translate("Specify member element font"));
    private final java.util.List<ChangeListener> listeners = new java.util.ArrayList<ChangeListener>();

    /** @param preview the preview to repaint on a change; null for none */
    public FontChooserPanel(LinkPanel preview) {
        super(new BorderLayout());
        this.preview = preview;
        setOpaque(false);
        specify.setOpaque(false);
        specify.addItemListener(this);
        add(BorderLayout.CENTER, specify);
    }

    public boolean hasFont() {
        return specify.isSelected();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void setEditable(boolean editable) {
        specify.setEnabled(editable);
    }

    /** Shows whether the style has a member font; silent keeps the change listeners from being told. */
    public void load(LinkStyle style, boolean silent) {
        specify.removeItemListener(this);
        specify.setSelected(style.getMemberFont() != null);
        specify.addItemListener(this);
        if (!silent) {
            fireChanged();
        }
    }

    public void itemStateChanged(ItemEvent event) {
        fireChanged();
    }

    private void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
        if (preview != null) {
            preview.repaint();
        }
    }
}

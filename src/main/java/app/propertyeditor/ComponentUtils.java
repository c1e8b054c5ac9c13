package app.propertyeditor;

import com.jidesoft.combobox.ExComboBox;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import app.dialog.BaseDialog2;
import app.model.ModelElement3;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.helpers.ModelFilter;
import app.config.AppSettings;
import app.format.PanelButtonBar;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

/**
 * Utility class with methods used by components property package
 *
 *
 */
public class ComponentUtils {

    /**
     * Installs Tab and Shift+Tab as focus traversal keys on a JTable that
     * was displayed inside some component
     * @param table table to install to
     */
    public static void installTableKeys(JTable table) {
        // The Tab keys are unbound in the table's ancestor input map so they move focus instead of
        // triggering the table's own cell navigation.
        KeyStroke tb = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
        KeyStroke ttb = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);

        InputMap imap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imap.put(tb, "none");   //$NON-NLS-1$
        imap.put(ttb, "none");  //$NON-NLS-1$

        table.setFocusTraversalKeysEnabled(true);
        HashSet s = new HashSet(1);
        s.add(tb);
        table.setFocusTraversalKeys(
                KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, s);
        s = new HashSet(1);
        s.add(ttb);
        table.setFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, s);
    }

    /**
     * Maps the left and right keys of a JComboBox to the up and down
     * actions
     * @param combo combo to install to
     */
    public static void installComboKeys(JComboBox combo) {
        KeyStroke lk = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
        KeyStroke rk = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
        KeyStroke uk = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
        KeyStroke dk = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

        InputMap imap = combo.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The arrow keys are copied onto whatever actions Up and Down have at install time; later
        // changes to those bindings are not followed.
        imap.put(lk, imap.get(uk));
        imap.put(rk, imap.get(dk));
    }

    /**
     * Applies selection look to component
     * @param comp component to apply selection look.
     * @param table source table for component
     * @param isSelected <code>true</code> if component is selected
     */
    public static void applySelectionColors(JComponent comp,
            JTable table, boolean isSelected) {
        if (isSelected) {
            comp.setBackground(UIManager.
                    getColor("Table.selectionBackground")); //$NON-NLS-1$
            comp.setForeground(UIManager.
                    getColor("Table.selectionForeground")); //$NON-NLS-1$
        } else {
            comp.setBackground(UIManager.
                    getColor("Table.background")); //$NON-NLS-1$
            comp.setForeground(UIManager.
                    getColor("Table.foreground")); //$NON-NLS-1$
        }
    }

    /**
     * Computes width for an editor from a model elemnt location.
     */
    public static Integer computeEditorWidth(ModelElement3 elem, Component comp) {
        Integer result = null;
        // Returns null when the filter rejects the element or no view shows it, so callers must
        // accept null.
        if (ModelFilter.getInstance().acceptsModel(elem)) {
            ElementWindowManager mgr = ElementWindowManager.getInstance();
            DiagramView2 href = mgr.findView(elem, null);
            if (href != null) {
                int width = mgr.computeWidth(href, comp, false);
                result = new Integer(width);
            }

        }
        return result;
    }

    // install popup listener to the editable combo
    public static void installPopupListener(ExComboBox combo) {
        if (combo == null) {
            return;
        }
        // The reset listener is added only when isVpActive() is true; otherwise the combo is left
        // as is.
        if (AppSettings.getInstance().isVpActive()) {
            combo.addPopupMenuListener(new LookAndFeelResetListener());
        }
    }

    /**
     * Initializes basic properties of a BaseDialog instance. Sets its size,
     * positions it and sets buttons.
     * @param d the dilaog to initialize
     * @param w width
     * @param h height
     * @param title title to use
     */
    public static void configureDialog(BaseDialog2 d, int w, int h, String title) {
        d.setDialogSize(w, h);
        d.setButtonOptions(4);
        d.setDialogTitle(title);
        d.setCentered(true);
    }

    /**
     * Creates button panel to be used with configured <code>BaseDialog</code>
     * instance.
     * @param dialog the dialog
     * @param ok listener notified when OK is pressed
     * @param cancel listener notified when Cancel is pressed
     * @return button panel
     */
    public static Component createButtonPanel(BaseDialog2 dialog,
            ActionListener ok, ActionListener cancel) {
        JButton b;
        b = createButton("OK", 'o', null, ok); //$NON-NLS-1$
        JButton cb = createButton("Cancel", 'c', null, cancel); //$NON-NLS-1$
        dialog.setOkButton(b);
        dialog.setCancelButton(cb);

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(b);
        panel.add(cb);

        PanelButtonBar bbar = new PanelButtonBar();
        bbar.addButtons(panel, false);
        bbar.setButtonWidth(75);
        return panel;
    }

    /**
     * Creates a new button with given text and icon and adds action listener
     * to it.
     * @param text text on button
     * @param mnemonic mnumonic char
     * @param ik icon identifier or <code>null</code> if no icon
     * @param ll action listener that gets notified when user presses button
     * 
     * @return new button
     */
    public static JButton createButton(String text,
            char mnemonic, String ik, ActionListener ll) {
        return createLabeledButton(text, text, mnemonic, ik, ll);
    }

    /**
     * Creates a new button with given text and icon and adds action listener
     * to it.
     * @param text text on button
     * @param tooltip tooltip for button
     * @param mnemonic mnumonic char
     * @param ik icon identifier or <code>null</code> if no icon
     * @param ll action listener that gets notified when user presses button
     * 
     * @return new button
     */
    public static JButton createLabeledButton(String text, String tooltip,
            char mnemonic, String ik, ActionListener ll) {
        String res_text = LanguageManager.getInstance().translate(text);
        String res_tooltip = LanguageManager.getInstance().translate(tooltip);
        JButton b = new JButton(res_text);
        b.setToolTipText(res_tooltip);
        b.setMnemonic(mnemonic);
        b.addActionListener(ll);
        // With an icon the button shows no text, and the translated text remains only as the
        // tooltip.
        if (ik != null) {
            b.setIcon(IconLoader.getIcon(ik));
            b.setText(""); //$NON-NLS-1$
        } else {
            b.setText(res_text);
        }
        return b;
    }
}

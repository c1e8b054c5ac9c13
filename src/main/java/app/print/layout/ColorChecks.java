package app.print.layout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;

/**
 * The header and footer texts of the printed pages, a field each. A field's popup
 * (PageTokenMenuListener) puts the page tokens (&[Page], &[Pages], &[Date], &[Time]) at the caret
 * of the field that had the focus last (FocusTracker), and sets its font (FileApplier).
 */
class ColorChecks extends JPanel {

    /** The field that had the focus last, or null before any had it. */
    ItemProvider focusedItem;

    final TokenField headerField = new TokenField();
    final TokenField footerField = new TokenField();

    ColorChecks() {
        super(new GridBagLayout());
        LanguageManager lm = LanguageManager.getInstance();
        addRow(0, lm.translate("Header:"), headerField);
        addRow(1, lm.translate("Footer:"), footerField);
    }

    private void addRow(int row, String label, TokenField field) {
        field.addFocusListener(new FocusTracker(this));
        field.addMouseListener(new PageTokenMenuListener(this));
        Insets insets = new Insets(2, 2, 2, 2);
        add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insets, 0, 0));
        add(field, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0));
    }

    /** An item of the popup that puts the token into the field that had the focus last. */
    JMenuItem createTokenItem(Icon icon, String text, final String token) {
        JMenuItem item = new JMenuItem(text, icon);
        item.addActionListener(e -> {
            if (focusedItem != null)
                focusedItem.insertToken(token);
        });
        return item;
    }

    static class TokenField extends JTextField implements ItemProvider {
        public void insertToken(String token) {
            replaceSelection(token);
        }
    }
}

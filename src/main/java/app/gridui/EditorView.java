package app.gridui;

import java.awt.CardLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A card's name in its header: a label, which while active (editing) gives way to a text field.
 * Enter commits the name typed, Escape takes the name back (EnterEscapeKeyListener); leaving the
 * field commits it (FocusCommitListener). A committed name is the card's name and its element's
 * nickname, and its name too while the card is new.
 */
public class EditorView extends JPanel {
    private static final String LABEL = "label";
    private static final String FIELD = "field";

    private final CardPanel card;
    private final JLabel label;
    private final JTextField field;
    private boolean active;

    public EditorView(CardPanel card) {
        super(new CardLayout());
        this.card = card;
        label = new JLabel(card.getCardName(), SwingConstants.CENTER);
        EditorFonts.applyDefaultFont(label);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        label.setUI(new LabelUI());
        field = new JTextField(card.getCardName());
        EditorFonts.applyDefaultFont(field);
        field.addKeyListener(new EnterEscapeKeyListener(this));
        field.addFocusListener(new FocusCommitListener(card, this));
        add(label, LABEL);
        add(field, FIELD);
    }

    /** The field the name is typed in. */
    public JComponent getComponent() {
        return field;
    }

    public JLabel getHeaderLabel() {
        return label;
    }

    public Font getTitleFont() {
        return label.getFont();
    }

    public void setRowName(String name, boolean editing) {
        label.setText(name);
        if (editing || !active) {
            field.setText(name);
        }
    }

    public boolean isActive() {
        return active;
    }

    /** Starts editing the name (the field shows and takes the focus) or leaves the field. */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            field.setText(label.getText());
            ((CardLayout) getLayout()).show(this, FIELD);
            field.requestFocusInWindow();
            field.selectAll();
        } else {
            ((CardLayout) getLayout()).show(this, LABEL);
        }
    }

    public boolean isEditing() {
        return active;
    }

    /** Whether leaving the field keeps its text uncommitted: so while it is not being edited. */
    public boolean isFocusKept() {
        return !active;
    }

    /** Ends the editing; a name typed that is not blank becomes the card's name. */
    public void stopEditing() {
        if (!active) {
            return;
        }
        String name = field.getText().trim();
        setActive(false);
        if (!name.isEmpty() && !name.equals(label.getText())) {
            card.setCardName(name);
            card.setNameAndNick(name, card.isModified());
        }
        card.setModified(false);
    }

    public void commitEdit() {
        stopEditing();
    }

    public void cancelEdit() {
        setActive(false);
        field.setText(label.getText());
    }

    /** The header takes the size of the text typed. */
    public void onKeyReleased() {
        revalidate();
    }
}

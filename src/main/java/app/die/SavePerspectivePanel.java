/*
 * Edits a perspective's name, show-in-menu flag and description in a grid-bag form. The
 * constructor lays out the widgets and then copies the perspective's current values into them. The
 * perspective object itself changes only when savePerspective writes the edited values back.
 * createDialog wraps a panel for the same perspective in a SavePerspectiveDialog.
 */
package app.die;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import app.diagram7.Perspective;
import app.i18n.LanguageManager;

public class SavePerspectivePanel extends JPanel implements UIKeys {

    /**
     * English hint, passed through the language manager as the translation key when the form is
     * built.
     */
    private static final String HINT_TEXT =
            "It will add current window layout as new perspective." +
                    "\nPlease enter the name of new layout perspective.";

    private JTextArea hintArea = new JTextArea();
    private JLabel nameLabel = new JLabel();
    private JTextField nameField = new JTextField();
    private JCheckBox showInMenuBox = new JCheckBox();
    private JLabel descriptionLabel = new JLabel();
    private JTextArea descriptionArea = new JTextArea();
    private JScrollPane descriptionScroll = new JScrollPane();

    /**
     * The one perspective this panel edits: read by populate and written by savePerspective.
     */
    private Perspective perspective;

    public SavePerspectivePanel(Perspective perspective) {
        super();
        this.perspective = perspective;
        buildUi();
        populate(this.perspective);
    }

    private void buildUi() {
        setLayout(new GridBagLayout());
        LanguageManager resManager = LanguageManager.getInstance();
        hintArea.setText(resManager.translate(HINT_TEXT));
        // Disabled so the hint cannot be edited; the disabled text colour set below keeps it from
        // looking greyed out.
        hintArea.setEnabled(false);
        hintArea.setDisabledTextColor(descriptionArea.getForeground());
        hintArea.setLineWrap(true);
        hintArea.setWrapStyleWord(true);
        hintArea.setOpaque(false);
        // This later call replaces the colour set two steps above, so the disabled hint keeps the
        // area's own normal foreground.
        hintArea.setDisabledTextColor(hintArea.getForeground());
        // Uses the label font so the hint matches the form labels rather than the default
        // text-area font.
        hintArea.setFont(UIManager.getFont("Label.font"));

        nameLabel.setText(resManager.translate("Name :") + " ");
        // Through setLabelFor, this mnemonic moves focus to the name field.
        nameLabel.setDisplayedMnemonic('n');
        nameLabel.setLabelFor(nameField);
        showInMenuBox.setText(resManager.translate("Show In Menu"));
        showInMenuBox.setMnemonic('S');
        descriptionLabel.setText(resManager.translate("Description :") + " ");
        descriptionLabel.setDisplayedMnemonic('D');
        descriptionLabel.setLabelFor(descriptionArea);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        // The description area becomes the scroll pane's view, so long text scrolls instead of
        // growing the form.
        descriptionScroll.getViewport().add(descriptionArea);

        // REMAINDER makes the hint and the check box span the full row.
        add(hintArea, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0));
        // Row 1: the label keeps its natural width on the left, while the name field, with weightx
        // 0.1 and horizontal fill, takes the spare width.
        add(nameLabel, new GridBagConstraints(0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(1, 10, 1, 2), 0, 0));
        // ipady adds internal vertical padding, making the single-line field a little taller than
        // its minimum.
        add(nameField, new GridBagConstraints(1, 1, 1, 1,
                0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(1, 2, 1, 10), 0, 4));
        add(showInMenuBox, new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(1, 10, 1, 10), 0, 0));
        // Anchored north-west so the label stays at the top of the tall description row.
        add(descriptionLabel, new GridBagConstraints(0, 3, 1, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(1, 10, 1, 10), 0, 0));
        // Only this cell has a nonzero weighty, so it takes all spare vertical space; it fills
        // both ways.
        add(descriptionScroll, new GridBagConstraints(1, 3, 1, 1,
                0.1, 0.1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(1, 2, 10, 10), 0, 0));

    }

    private void populate(Perspective perspective) {
        nameField.setText(perspective.getName());
        showInMenuBox.setSelected(perspective.isShowInMenu());
        descriptionArea.setText(perspective.getDescription());
    }

    /**
     * Writes all three fields back unconditionally. An empty name field sets the name to an empty
     * string.
     */
    public void savePerspective() {
        perspective.setName(nameField.getText());
        perspective.setShowInMenu(showInMenuBox.isSelected());
        perspective.setDescription(descriptionArea.getText());
    }

    /**
     * The dialog builds its own panel for the given perspective; this method adds nothing else.
     */
    public static SavePerspectiveDialog createDialog(Perspective perspective) {
        return new SavePerspectiveDialog(perspective);
    }
}

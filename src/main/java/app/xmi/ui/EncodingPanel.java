/*
 * Offers a choice between the default encoding and a named one, picked or typed in an editable
 * combo box. The combo lists the charset names the running JVM reports, with a requested name the
 * JVM doesn't list put first. A button group makes the two radio buttons exclusive, and
 * EncodingListener on the Other button calls updateComboState so the combo is enabled only while
 * Other is selected. Callers check isDefaultSelected before using getEncoding.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.nio.charset.Charset;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import app.format.panel.Spacing;
import app.i18n.Translator;

public class EncodingPanel {
    private final Component panel;
    private final JRadioButton defaultButton;
    private final JRadioButton otherButton;
    private final JComboBox encodingBox;

    public EncodingPanel() {
        this(null);
    }

    /**
     * A null encoding selects Default; a non-null one selects Other and preselects that name.
     */
    public EncodingPanel(String selectedEncoding) {
        JRadioButton defaultButton = new JRadioButton(Translator.translate("Default"));
        JRadioButton otherButton = new JRadioButton(Translator.translate("Other:"));
        Collection<String> charsets = Charset.availableCharsets().keySet();

        String[] preferredList = null;
        // Example: for "X-Unlisted", which the JVM does not report, the items become "X-Unlisted"
        // followed by every available name in the order the JVM's sorted map gives them.
        if (selectedEncoding != null && !charsets.contains(selectedEncoding)) {
            // An encoding the JVM does not list goes in front of the available ones
            preferredList = charsets.toArray(new String[charsets.size()]);
            String[] combinedList = preferredList == null
                ? new String[1]
                : new String[preferredList.length + 1];
            if (preferredList != null) {
                System.arraycopy(preferredList, 0, combinedList, 1, combinedList.length - 1);
            }
            combinedList[0] = selectedEncoding;
            preferredList = combinedList;
        } else {
            preferredList = charsets.toArray(new String[charsets.size()]);
        }

        JComboBox encodingBox = new JComboBox(preferredList);
        // Editable so that a name absent from the list can still be typed and returned by
        // getEncoding.
        encodingBox.setEditable(true);
        defaultButton.setMnemonic('d');

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Translator.translate("Encoding")),
            Spacing.PANEL_BORDER
        ));
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        // Other gets a single cell and the combo the rest of its row, while Default takes a whole
        // row, so the panel shows Default on the first row and Other with the combo on the second.
        layout.setConstraints(otherButton, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(defaultButton, constraints);
        constraints.weightx = 1.0;
        layout.setConstraints(encodingBox, constraints);
        panel.add(defaultButton);
        panel.add(otherButton);
        panel.add(encodingBox);

        this.defaultButton = defaultButton;
        this.otherButton = otherButton;
        this.encodingBox = encodingBox;
        this.panel = panel;

        ButtonGroup group = new ButtonGroup();
        group.add(defaultButton);
        group.add(otherButton);
        // Only Other has a listener; selecting Default still fires it because the button group
        // deselects Other.
        otherButton.addItemListener(new EncodingListener(this));

        if (selectedEncoding == null) {
            defaultButton.setSelected(true);
        } else {
            otherButton.setSelected(true);
            encodingBox.setSelectedItem(selectedEncoding);
        }

        // Needed when Default is selected initially: Other never changes state then, so the
        // listener doesn't fire and the combo would stay enabled.
        updateComboState();
    }

    final void updateComboState() {
        encodingBox.setEnabled(otherButton.isSelected());
    }

    public Component getPanel() {
        return panel;
    }

    public JRadioButton getDefaultButton() {
        return defaultButton;
    }

    public boolean isDefaultSelected() {
        return defaultButton.isSelected();
    }

    /**
     * Returns the selected or typed text, or null when nothing is selected; the radio buttons are
     * not consulted.
     */
    public String getEncoding() {
        Object encoding = encodingBox.getSelectedItem();
        return encoding == null ? null : encoding.toString();
    }
}

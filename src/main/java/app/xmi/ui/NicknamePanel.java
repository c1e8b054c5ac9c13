/*
 * Shows a combo of the model repository's nicknames, with an extra "Original" entry first,
 * preselects the repository's current nickname and reports the chosen one. hasNicknames tells
 * ExportXmiDialog whether to show the panel, and getNickname maps "Original" back to null.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.model.ModelRepository2;
import app.project.Project2;

public class NicknamePanel {
    private final Component panel;
    private final JComboBox nicknameBox;

    public NicknamePanel(Project2 project) {
        ModelRepository2 repository = project.getModelRepository();
        String[] nicknames = repository.getNicknameTable().getNames();
        // Holds every combo entry, "Original" included, so the current nickname can be tested
        // against them.
        Collection names = new HashSet();
        // A null or empty table leaves the combo empty, so hasNicknames is false and no "Original"
        // entry is added.
        if (nicknames == null) {
            nicknames = new String[0];
        } else if (nicknames.length > 0) {
            // The first entry stands for the original names
            String[] combinedLabel = new String[nicknames.length + 1];
            combinedLabel[0] = "Original";
            System.arraycopy(nicknames, 0, combinedLabel, 1, nicknames.length);
            nicknames = combinedLabel;
            int nicknameCount = nicknames.length;
            for (int i = 0; i < nicknameCount; i++) {
                names.add(nicknames[i]);
            }
        }

        JComboBox nicknameBox = new JComboBox(nicknames);
        String nickname = repository.getNickname();
        // A nickname that is null or not among the entries falls back to the first entry,
        // "Original", when there are entries.
        if (nickname == null || !names.contains(nickname)) {
            if (nicknames.length > 0) {
                nickname = nicknames[0];
            }
        }
        nicknameBox.setSelectedItem(nickname);

        JLabel label = new JLabel(LanguageManager.getInstance().translate("Nickname:"));
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints(
            0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, Spacing.LABEL_GAP), 0, 0
        );
        panel.add(label, constraints);
        constraints = new GridBagConstraints(
            1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, Spacing.LABEL_GAP, 0, 0), 0, 0
        );
        panel.add(nicknameBox, constraints);

        this.nicknameBox = nicknameBox;
        this.panel = panel;
    }

    public Component getPanel() {
        return panel;
    }

    public boolean hasNicknames() {
        // Zero only when the repository had no nicknames, since otherwise "Original" is present.
        return nicknameBox.getItemCount() > 0;
    }

    /**
     * Returns null when nothing is selected (index -1) as well as for "Original"; any other entry
     * is returned as its text.
     */
    public String getNickname() {
        // Index 0 is "Original", which means no nickname
        return nicknameBox.getSelectedIndex() < 1
            ? null
            : (String) nicknameBox.getSelectedItem();
    }
}

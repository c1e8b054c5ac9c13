/*
 * Builds a labelled combo box for how models of a dependent project are exported, and turns the
 * choice back into an integer mode. The constructor maps the incoming mode to a preselected entry
 * and records whether the project's relation set holds any relations. getExportMode and
 * isExportAvailable read that flag, so a project with no relations always yields mode 1, and
 * ExportXmiDialog adds the panel only when export is available.
 */
package app.xmi.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;

public class DependencyPanel {
    private final Component panel;
    private final JComboBox exportBox;
    /**
     * True only when the project's relation set exists and returns at least one relation; fixed at
     * construction.
     */
    private final boolean hasElements;
    private final String doNotExportText;
    private final String exportInUseText;
    private final String exportAllText;

    public DependencyPanel(Project2 project, int exportMode) {
        LanguageManager languages = LanguageManager.getInstance();
        doNotExportText = languages.translate("Do not export");
        exportInUseText = languages.translate("Export model elements in use");
        exportAllText = languages.translate("Export all model elements");

        JLabel label = new JLabel(languages.translate("Export models in dependent project:"));
        JComboBox exportBox = new JComboBox(new String[]{
            doNotExportText,
            exportInUseText,
            exportAllText
        });
        label.setLabelFor(exportBox);
        // Because of setLabelFor, the label's mnemonic moves focus to the combo box.
        label.setDisplayedMnemonic('r');

        // Mode 1 selects "Do not export", 3 selects "Export all", and any other value, such as 0
        // or 2, falls back to "Export model elements in use".
        if (exportMode == 1) {
            exportBox.setSelectedItem(doNotExportText);
        } else if (exportMode == 3) {
            exportBox.setSelectedItem(exportAllText);
        } else {
            exportBox.setSelectedItem(exportInUseText);
        }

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
        panel.add(exportBox, constraints);

        this.exportBox = exportBox;
        this.panel = panel;

        RelationSet relation = project.getRelationSet(false);
        if (relation != null) {
            Relation[] relations = relation.getRelations();
            // A null relation array counts as zero relations.
            int relationCount = relations == null ? 0 : relations.length;
            hasElements = relationCount > 0;
        } else {
            hasElements = false;
        }
    }

    public Component getPanel() {
        return panel;
    }

    public boolean isExportAvailable() {
        return hasElements;
    }

    public int getExportMode() {
        // Without relations the combo choice is ignored and mode 1 is reported.
        if (!isExportAvailable()) {
            return 1;
        }
        // The selection is matched by its translated text, so it must be one of the three strings
        // built in the constructor: "in use" gives 2, "all" gives 3, anything else 1.
        Object selected = exportBox.getSelectedItem();
        return exportInUseText.equals(selected)
            ? 2
            : exportAllText.equals(selected) ? 3 : 1;
    }
}

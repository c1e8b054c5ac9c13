package objectivec2.settings;

import javax.swing.JComponent;

/**
 * Internal panel to represent button and text field for indentation setting selection.
 */
class IndentationPanel extends JComponent {
    /**
     * Holds the indentation field and its Tab button together in one grid cell.
     */
    private static final long serialVersionUID = -1615245986630524432L;
    final ObjectiveC2SettingsPanel owner;

    IndentationPanel(ObjectiveC2SettingsPanel owner) {
        super();
        this.owner = owner;
    }
}

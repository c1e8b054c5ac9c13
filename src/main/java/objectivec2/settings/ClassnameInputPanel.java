/*
 * Plain JComponent that ObjectiveC2SettingsPanel lays out to group the unnamed-attribute field
 * with its Classname button.
 */
package objectivec2.settings;

import javax.swing.JComponent;

class ClassnameInputPanel extends JComponent {
    private static final long serialVersionUID = -1615245986630524432L;
    final ObjectiveC2SettingsPanel owner;

    ClassnameInputPanel(ObjectiveC2SettingsPanel owner) {
        super();
        this.owner = owner;
    }
}

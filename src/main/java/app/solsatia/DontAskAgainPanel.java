/*
 * Adds a translated "Don't ask me again" check box below the message content that the DomCache
 * superclass builds.
 */
package app.solsatia;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.layout.LayoutUtils;
import app.dialogs.DomCache;

class DontAskAgainPanel extends DomCache {
    private JCheckBox dontAskAgainBox;
    final TeamworkProjectController controller;

    public DontAskAgainPanel(TeamworkProjectController controller, String message, String title, int width, String[] buttons, String yesButton, String noButton, char[] mnemonics, int[] messageFgColor) {
        super(message, title, width, buttons, yesButton, noButton, mnemonics, messageFgColor);
        this.controller = controller;
    }

    @Override
    public Component createContent(String text) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // The superclass's content goes in the centre, and the check box, with mnemonic d, goes in
        // the south.
        Component centerPanel = super.createContent(text);
        panel.add("Center", centerPanel);
        dontAskAgainBox = new JCheckBox(LanguageManager.getInstance().translate("Don't ask me again"));
        dontAskAgainBox.setMnemonic('d');
        panel.add("South", LayoutUtils.wrapWithBorder(dontAskAgainBox, 0, 0, 0, 0));
        return panel;
    }

    /**
     * Reads the box that createContent made, so it only works once createContent has run.
     */
    public boolean isDontAskAgain() {
        return dontAskAgainBox.isSelected();
    }
}

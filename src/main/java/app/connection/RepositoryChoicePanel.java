/*
 * Shows two stacked clickable labels, a cloud repository option with icon, title and tagline and a
 * text-only "Other repository" option, and turns a click on either into a call on the LoginDialog
 * controller. Each button's listener calls back onVPositoryChosen or onOtherChosen, which hands
 * the choice to the controller and then calls resetState on the clicked button. The cloud option
 * is hidden for one license edition, leaving only the other choice visible.
 */
package app.connection;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.ui3.RepositoryInfo;
import app.ui3.TextIconLabel;
import app.license3.LicenseManager;
import app.ui3.LabelButton;

/**
 * Panel for user to choose between VPository and other repositories.
 */
class RepositoryChoicePanel extends JPanel {
    private LabelButton vpositoryButton;
    private LabelButton otherButton;

    private LoginDialog controller;

    /**
     * Built fresh on each call, so the title and tagline are translated with whatever language
     * LanguageManager holds at that moment.
     */
    static RepositoryInfo createVPositoryInfo() {
        return new RepositoryInfo("icons/teamworkserver/VPository48.png",
                                  LanguageManager.getInstance().translate("VPository"),
                                  LanguageManager.getInstance().translate("Collaborative Visual Modeling Platform in the Cloud"));
    }

    static RepositoryInfo createOtherInfo() {
        // Passes no icon path and no description, only a translated title.
        return new RepositoryInfo(null, LanguageManager.getInstance().translate("Other repository"), null);
    }

    RepositoryChoicePanel(LoginDialog controller) {
        this.controller = controller;
        initComponents();
    }

    private void initComponents() {
        vpositoryButton = TextIconLabel.createButton(createVPositoryInfo());
        vpositoryButton.addActionListener(new VPositoryChoiceListener(this));

        otherButton = TextIconLabel.createButton(createOtherInfo());
        otherButton.addActionListener(new OtherChoiceListener(this));

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Row 0 has weightx 1 and HORIZONTAL fill, so the cloud option stretches across the inner
        // panel; row 1 keeps its preferred size, anchored WEST.
        panel.add(vpositoryButton,
                new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(otherButton,
                new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        setLayout(new GridBagLayout());
        // The inner panel gets weighty 1, NORTH anchor and no fill, so spare height collects below
        // the buttons and they stay at the top.
        add(panel, new GridBagConstraints(0, 0, 1, 1, 0, 1, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        // VPository is not offered for this license edition
        if (LicenseManager.getInstance().getEdition() == 3) {
            vpositoryButton.setVisible(false);
        }
    }

    /**
     * The controller is told first; resetState on the button follows the selection call.
     */
    final void onVPositoryChosen() {
        controller.selectVPository();
        vpositoryButton.resetState();
    }

    final void onOtherChosen() {
        controller.selectOtherRepository();
        otherButton.resetState();
    }
}

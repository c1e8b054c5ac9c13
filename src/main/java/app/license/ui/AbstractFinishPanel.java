/*
 * Builds the closing page of the license dialog: a congratulation heading, the edition name, an
 * optional subclass component, three supplied link components and one action button. The
 * five-argument constructor is where every other constructor ends up. It stores the components,
 * calls the configure hook with the options and only then calls buildUi, so configure can set
 * state before the widgets exist. Subclasses supply createOptionalComponent and onSelect, while
 * the action button hands its clicks to a ControllerActionListener bound to this page.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;

public abstract class AbstractFinishPanel extends LicensePage {

    JLabel congratsLabel;
    JLabel messageLabel;

    JLabel productLabel;

    JLabel statusLabel;

    JLabel nextLabel;

    /**
     * Set by buildUi from createOptionalComponent; it stays null when the subclass returns null.
     */
    JComponent optionalComponent;

    Component topComponent;
    Component middleComponent;
    JButton actionButton;
    Component bottomComponent;

    /**
     * Passes null as the bottom component, so this page gets no bottom row.
     */
    public AbstractFinishPanel(LicenseDialog context, Object... options) {
        this(context, null, options);
    }

    public AbstractFinishPanel(LicenseDialog context, Component optionalComponent, Object... options) {
        // The two shared static links fill the top and middle slots, and the given component
        // becomes the bottom slot.
        this(context, TRAINING_LINK, USER_GUIDE_LINK, optionalComponent, options);
    }

    public AbstractFinishPanel(LicenseDialog context, Component topComponent, Component middleComponent, Component bottomComponent, Object... options) {
        super(context);

        this.topComponent = topComponent;
        this.middleComponent = middleComponent;
        this.bottomComponent = bottomComponent;

        // configure and buildUi run inside the superclass constructor, so a subclass override of
        // configure or createOptionalComponent sees its own instance fields still at their default
        // values.
        configure(options);

        buildUi();
    }

    protected void configure(Object... options) {

    }

    protected void buildUi() {

        // Children are added below in a fixed order, and FinishLayout receives this panel; skipped
        // null components change the child count.
        setLayout(new FinishLayout(this));

        LanguageManager manager = LanguageManager.getInstance();

        // The button reads "Start" in the installation flow and "OK" otherwise; messageLabel
        // switches its wording on the same context flag.
        actionButton = SwingUtil.applyFontSize(new JButton(manager.translate(
                getContext().isInstallation() ? "Start" : "OK")), 18.0F);

        actionButton.addActionListener(new ControllerActionListener(this));

        congratsLabel = SwingUtil.applyColorAndFontSize(new JLabel(manager.translate("Congratulations!")),
                new Color(32, 32, 32), 48.0F);

        messageLabel = SwingUtil.applyColorAndFontSize(new JLabel(manager.translate(
                getContext().isInstallation() ? "You just completed the installation of" : "You just activated")),
                new Color(64, 64, 64), 24.0F);

        productLabel = SwingUtil.applyColorAndFontSize(new JLabel(ProductEnvironment.getEditionLabel() + "."),
                Color.BLACK, 24.0F);

        statusLabel = SwingUtil.applyColorAndFontSize(new JLabel(manager.translate("")),
                new Color(64, 64, 64), 24.0F);

        // Called partway through the build, after the status label exists; a null result adds
        // nothing.
        optionalComponent = createOptionalComponent();

        nextLabel = SwingUtil.applyColorAndFontSize(new JLabel(manager.translate("What is next?")),
                new Color(64, 64, 64), 18.0F);

        this.add(congratsLabel);
        this.add(messageLabel);
        this.add(productLabel);
        this.add(statusLabel);
        // The optional and bottom components are checked for null, but the top and middle
        // components are added without a check.
        if (optionalComponent != null)
            this.add(optionalComponent);
        this.add(nextLabel);
        this.add(topComponent);
        this.add(middleComponent);
        this.add(actionButton);
        if (bottomComponent != null)
            this.add(bottomComponent);

    }

    public JLabel getMessageLabel() {
        return messageLabel;
    }

    public JLabel getProductLabel() {
        return productLabel;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    public JButton getActionButton() {
        return actionButton;
    }

    protected abstract JComponent createOptionalComponent();

    /**
     * Hides the owning dialog and then disposes it, which releases its native window resources.
     */
    protected void close() {
        getContext().setVisible(false);
        getContext().dispose();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isTrialAvailable() {
        return false;
    }

    @Override
    public DialogButton[] getButtons() {
        return null;
    }

    protected abstract void onSelect(String trainingLinkURL);

    /**
     * A single instance is shared by every finish page; an AWT component can have only one parent,
     * so adding it to a new page takes it away from the page that held it before.
     */
    public static final Component TRAINING_LINK = SwingUtil.applyColorAndFontSize(new ExternalLinkLabel(
            LanguageManager.getInstance().translate("Enroll in FREE Visual Paradigm Online Training")),
            new Color(0, 108, 175), 16.0F);

    public static final Component USER_GUIDE_LINK = SwingUtil.applyColorAndFontSize(new BrowserLinkLabel(
            LanguageManager.getInstance().translate("User's Guide")),
            new Color(0, 108, 175), 16.0F);


}

/*
 * Small dialog asking for a project URL or path, with a text field and a ... button that opens the
 * repository browser. The constructor passes target, project name and context to the base class as
 * an argument array, which initFields unpacks, and then fills the field with the starting URL.
 * showDialog sizes the dialog, hosts it in a modal window and reports whether the window returned
 * OK. After that, getUrl reads the field.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.vcs.model.NameMatcher;
import teamwork.update.ProjectContext;

public class UrlInputDialog extends BaseDialog {
    /**
     * Package-visible so BrowseActionListener can hand it to the browser.
     */
    ProjectContext repository;
    private JTextField urlField;
    private NameMatcher target;
    private String projectName;

    public boolean showDialog(Component component) {
        UrlInputDialog dialog = this;

        DialogUtils.setupDialog(dialog, 470, 210, "Switch to");

        DialogWindow window = DialogWindow.create(component, true);
        window.setContent(dialog);

        if (window.showModal() == DialogWindow.OK) {
            return true;
        }
        else {
            return false;
        }
    }

    public UrlInputDialog(ProjectContext repository, NameMatcher target, String projectName, String url) {
        super(LanguageManager.getInstance().translate("Switch to"), LanguageManager.getInstance().translate("Please specify the path of project to switch."), DEFAULT_OPTIONS, new Object[]{target, projectName, repository});

        // urlField is only assigned in createContentPanel, so the content must already be built at
        // this point.
        urlField.setText(url);
    }

    @Override
    protected void initFields(Object[] pArgs) {
        super.initFields(pArgs);
        // The order matches the array built in the constructor: target, project name, context.
        target = (NameMatcher) pArgs[0];
        projectName = (String) pArgs[1];
        repository = (ProjectContext) pArgs[2];
    }

    public Component createContentPanel() {
        LanguageManager languages = LanguageManager.getInstance();
        JTextField textField = new JTextField();

        // Kept in a field so the constructor and getUrl reach this same text field.
        urlField = textField;

        JLabel label = new JLabel(languages.translate("URL:"));
        label.setLabelFor(textField);
        // With setLabelFor, pressing the mnemonic moves focus to the URL field.
        label.setDisplayedMnemonic('U');

        JButton button = createBrowseButton(textField, this, target, projectName);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(label, BorderLayout.WEST);
        panel.add(textField, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);

        JPanel outer = new JPanel();
        outer.setLayout(new BorderLayout());
        outer.add(panel, BorderLayout.NORTH);
        // The row sits at the top and the glue takes the remaining height, so the field keeps its
        // preferred height.
        outer.add(Box.createGlue(), BorderLayout.CENTER);
        return outer;
    }

    private Component createButtons() {
        return DialogUtils.createOkCancelPanel(this, new UrlOkListener(this), new UrlCancelListener(this));
    }

    protected void onCancel() {
        setResult(2);
        closeDialog();
    }

    protected void onOk() {
        setResult(0);
        closeDialog();
    }

    /**
     * The base class OK and Cancel paths end in the same result codes as the button listeners.
     */
    @Override
    protected void performOk() {
        onOk();
    }

    @Override
    protected void performCancel() {
        onCancel();
    }

    public JButton createBrowseButton(JTextField urlField, Component parent, NameMatcher target, String projectName) {
        // The project name becomes the browser listener's initial path, and the typed URL is made
        // relative to it.
        return DialogUtils.createButton("...", '\0', null, new BrowseActionListener(this, projectName, urlField, parent, target));
    }

    public String getUrl() {
        return urlField.getText();
    }
}

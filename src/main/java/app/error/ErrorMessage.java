/*
 * Holds one error message template, made of a code, a title key, a content key, a JOptionPane
 * message type and optional buttons, and turns it into text or a modal dialog. Text comes either
 * from LanguageManager, which formats a key with arguments, or from a plain placeholder swap on
 * the stored content with no translation. The variants named WithCode append the code in a
 * translated "Error Code: {0}" suffix. Each show method uses a plain JOptionPane message when
 * there are no buttons, and otherwise builds a MessagePanel holding the buttons, lays it out 600
 * pixels wide and shows that panel as the dialog content.
 */
package app.error;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;

import app.ui.ComponentFactory;
import app.action.ActionButton;
import app.layout.Layout;
import app.widgets.MessagePanel;
import app.i18n.LanguageManager;

public class ErrorMessage {
    // field names are looked up by reflection in ErrorCodeExporter
    private String _code;
    private String _title;
    private String _content;
    /**
     * A JOptionPane message type constant, passed unchanged to every dialog.
     */
    private int messageType;
    private ActionButton[] components;

    /**
     * The first argument is stored as the error code (returned by getTitle and used in the
     * suffix), the second as the title key and the third as the content key.
     */
    public ErrorMessage(String title, String titleKey, String contentKey, int messageType, ActionButton... components) {
        this._code = title;
        this._title = titleKey;
        this._content = contentKey;
        this.messageType = messageType;

        // An empty button list is stored as null, so the show methods take the plain dialog
        // branch; a null array stays null as well.
        if (components != null && components.length == 0) {
            this.components = null;
        } else {
            this.components = components;
        }
    }

    public String getTitle() {
        return this._code;
    }

    public String translateTitle(String... args) {
        return LanguageManager.getInstance().format(this._title, args);
    }

    public String translateContentWithCode(String... args) {
        // For code X the result is the translated content followed by the formatted suffix, e.g.
        // "... (Error Code: X)" when the pattern has no translation.
        return LanguageManager.getInstance().format(this._content, args) + " (" + LanguageManager.getInstance().format("Error Code: {0}", this._code) + ")";
    }

    public String formatContentWithCode(String... args) {
        String content = this._content;
        // The loop tests the unchanged template and stops at the first missing index, so in "{0}
        // and {2}" only {0} is replaced; args needs an entry for every index reached, or args[i]
        // throws.
        for (int i = 0; this._content.contains("{" + i + "}"); i++) {
            content = content.replace("{" + i + "}", args[i]);
        }
        return content + " (" + LanguageManager.getInstance().format("Error Code: {0}", this._code) + ")";
    }

    public String translateContent(String... args) {
        return LanguageManager.getInstance().format(this._content, args);
    }

    /**
     * Same swap as formatContentWithCode without the code suffix; only the button branches of the
     * formatted show methods call it.
     */
    private String formatContent(String... args) {
        String content = this._content;
        for (int i = 0; this._content.contains("{" + i + "}"); i++) {
            content = content.replace("{" + i + "}", args[i]);
        }
        return content;
    }

    /** The title as the subject of a mail that the message is the template of. */
    public String getSubject(String... args) {
        return translateTitle(args);
    }

    /** The content as the body of a mail that the message is the template of, without the code. */
    public String getBody(String... args) {
        return translateContent(args);
    }

    /** The message's text for these arguments, translated, with its error code. */
    public String build(String... args) {
        return translateContentWithCode(args);
    }

    public int getMessageType() {
        return this.messageType;
    }

    /**
     * Show message in dialog style.
     *
     * @param parent Can be null
     */
    public void showError(Component parent) {
        showMessage(parent);
    }

    public void showMessage(Component parent, String... args) {
        if (this.components == null) {
            // Without buttons the content is translated through LanguageManager, while the title
            // is formatted with no arguments.
            JOptionPane.showMessageDialog(parent, this.translateContentWithCode(args), this.translateTitle(), this.messageType);
        } else {
            String title = this.translateTitle();
            // With buttons the content is not translated: the placeholders are swapped directly in
            // the stored content key.
            String content = this.formatContentWithCode(args);
            MessagePanel p = ComponentFactory.createPanel(content);
            p.setLayout(new Layout(), true);
            p.addButtons(components);

            ComponentFactory.layoutPanel(content, p, 600, new Dimension(600, 20));
            JOptionPane.showMessageDialog(parent, p, title, this.messageType);
        }
    }

    public void showFormattedMessage(Component parent, String... args) {
        if (this.components == null) {
            // Same as showMessage but without the error code suffix.
            JOptionPane.showMessageDialog(parent, this.translateContent(args), this.translateTitle(), this.messageType);
        } else {
            String title = this.translateTitle();
            String content = this.formatContent(args);
            MessagePanel p = ComponentFactory.createPanel(content);
            p.setLayout(new Layout(), true);
            p.addButtons(components);

            ComponentFactory.layoutPanel(content, p, 600, new Dimension(600, 20));
            JOptionPane.showMessageDialog(parent, p, title, this.messageType);
        }
    }

    /**
     * Show message in dialog style.
     *
     * @param parent Can be null
     */
    public void showMessageWithTitle(Component parent, String[] titleArgs, String... contentArgs) {
        if (this.components == null) {
            // Unlike showMessage, the title is formatted with its own argument array.
            JOptionPane.showMessageDialog(parent, this.translateContentWithCode(contentArgs), this.translateTitle(titleArgs), this.messageType);
        } else {
            String title = this.translateTitle(titleArgs);
            String content = this.formatContentWithCode(contentArgs);

            MessagePanel p = ComponentFactory.createPanel(content);
            p.setLayout(new Layout(), true);
            p.addButtons(components);

            ComponentFactory.layoutPanel(content, p, 600, new Dimension(600, 20));
            JOptionPane.showMessageDialog(parent, p, title, this.messageType);
        }
    }

    public void showFormattedMessageWithTitle(Component parent, String[] titleArgs, String... contentArgs) {
        if (this.components == null) {
            JOptionPane.showMessageDialog(parent, this.translateContent(contentArgs), this.translateTitle(titleArgs), this.messageType);
        } else {
            String title = this.translateTitle(titleArgs);
            String content = this.formatContent(contentArgs);

            MessagePanel p = ComponentFactory.createPanel(content);
            p.setLayout(new Layout(), true);
            p.addButtons(components);

            ComponentFactory.layoutPanel(content, p, 600, new Dimension(600, 20));
            JOptionPane.showMessageDialog(parent, p, title, this.messageType);
        }
    }

    /** Shows the message as it stands (showMessage without arguments). */
    public void show(Component parent) {
        showMessage(parent);
    }
}

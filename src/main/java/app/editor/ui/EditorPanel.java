package app.editor.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.text.BasePanel;

/**
 * The description field of dialogs and detail panes: the rich text editor BasePanel for a
 * project (or model), with its action bar, which shows the text rich or plain as the editor flag
 * says.
 */
public class EditorPanel extends JPanel {

    private final BasePanel editor;
    private final RichTextToolBar actionBar;

    public EditorPanel(Object project) {
        this(project, 0);
    }

    /** mode 1 starts the editor in rich text, any other value in plain text. */
    public EditorPanel(Object project, int mode) {
        this(project, (Object) null);
        setEditorFlag(mode == 1);
    }

    /** An editor whose changes binding is handed with it. */
    public EditorPanel(Object project, Object changes) {
        super(new BorderLayout());
        editor = new BasePanel(project, changes);
        editor.addBinding(changes);
        actionBar = new RichTextToolBar(editor,
                project instanceof app.project.Project2 ? (app.project.Project2) project : null, 0, false);
        editor.getToolBar().add(actionBar);
        add(editor, BorderLayout.CENTER);
    }

    public BasePanel getEditor() {
        return editor;
    }

    public BasePanel getEditorDocument() {
        return editor;
    }

    /** The rich text tool bar the editor shows in its tool bar. */
    public RichTextToolBar getActionBar() {
        return actionBar;
    }

    /** Rich text where flag is true, plain text otherwise. */
    public void setEditorFlag(boolean flag) {
        editor.setRichText(flag);
    }

    public void setRichTextMode(boolean flag) {
        setEditorFlag(flag);
    }

    public void setRichMode(boolean flag) {
        setEditorFlag(flag);
    }

    public boolean isRichText() {
        return editor.isRichText();
    }

    public String getRichText() {
        return editor.getRichText();
    }

    public String getPlainText() {
        return editor.getPlainText();
    }

    public void setText(String text) {
        editor.setText(text);
    }

    public void setEditable(boolean editable) {
        editor.setEditable(editable);
    }

    /** The label whose mnemonic moves the focus into the text. */
    public void setLabelTarget(JLabel label) {
        label.setLabelFor(editor.getTextComponent());
    }

    /** Gives the focus that the panel gets on to its text. */
    public void setupFocusHandling() {
        setFocusable(true);
        addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent e) {
                editor.getTextComponent().requestFocusInWindow();
            }
        });
    }

    public void initialize() {
        editor.refreshState();
    }

    @Override
    public void requestFocus() {
        editor.getTextComponent().requestFocus();
    }

    public Component getTextComponent() {
        return editor.getTextComponent();
    }

    /** The text the editor holds, as plain text. */
    public String getContent() {
        return getPlainText();
    }

    /** Ctrl+Space offers name completion (a CompletionController's action) where enabled is true. */
    public void setCompletionEnabled(boolean enabled) {
        javax.swing.KeyStroke key = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_SPACE,
                java.awt.event.InputEvent.CTRL_DOWN_MASK);
        javax.swing.JComponent text = (javax.swing.JComponent) editor.getTextComponent();
        if (enabled)
            text.getInputMap().put(key, "completeName");
        else
            text.getInputMap().remove(key);
    }
}

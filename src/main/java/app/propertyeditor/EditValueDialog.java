package app.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.project.Project2;
import app.editor.ui.EditorPanel;
import app.i18n.LanguageManager;

/**
 * Dialog shown when a property from PropertySheet is to be edited
 *
 *
 */
public class EditValueDialog extends BaseDialog2 {

    /** text editor */
    EditorPanel editor;
    private String title, value;

    /**
     * Creates a new instance of EditValueDialog.
     *
     * @param title The title.
     * @param value The value.
     * @param descriptor the MetaModel descriptor
     */
    public EditValueDialog(String title, String value, Project2 descriptor) {
        super();

        this.title = title;
        this.value = value;

        setLayout(new BorderLayout());
        LanguageManager lm = LanguageManager.getInstance();
        add(BorderLayout.CENTER,
                createEditorPanel(lm, descriptor));
        add(BorderLayout.SOUTH,
                createButtonPanel(lm));
        setDialogTitle(lm.translate("Edit Value")); //$NON-NLS-1$
        setButtonOptions(4);
        setDialogSize(450, 350);
        setCentered(true);

        applyInitialValue();

        SwingUtilities.invokeLater(new FocusEditorTask(this));
    }

    private void applyInitialValue() {
        editor.getEditor().setText(value);
    }

    public String getEditedValue() {
        return editor.getEditor().getText();
    }

    public String getDefaultText() {
        return editor.getEditor().getDefaultText();
    }

    // create button panel
    private Component createButtonPanel(LanguageManager lm) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        JButton b;
        panel.add(b = new JButton(lm.translate("OK"))); //$NON-NLS-1$
        setOkButton(b);
        b.setMnemonic('o');
        b.addActionListener(new OkListener(this));

        panel.add(b = new JButton(lm.translate("Cancel"))); //$NON-NLS-1$
        setCancelButton(b);
        b.setMnemonic('c');
        b.addActionListener(new CancelListener(this));

        ButtonBar bbar = new ButtonBar();
        bbar.setButtons(new JComponent[]{
                    (JComponent) panel.getComponent(0),
                    (JComponent) panel.getComponent(1)
                });
        bbar.setButtonWidth(75);
        return panel;
    }

    // create editor
    private Component createEditorPanel(LanguageManager lm,
            Project2 descriptor) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        panel.add(BorderLayout.CENTER, editor = new EditorPanel(descriptor,
                1));
        editor.setEditorFlag(descriptor.getEditorMode() == '\u0001');

        // make default displayer
        JLabel dl = new JLabel(
                new StringBuffer(lm.translate("Default value")). //$NON-NLS-1$
                append(": ").toString() //$NON-NLS-1$
                );
        dl.setDisplayedMnemonic('d');
        panel.add(BorderLayout.NORTH, dl);

        editor.setLabelTarget(dl);

        return panel;
    }
}

package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;

/**
 * Contains static utility methods for creating common dialog UI elements.
 */
public class DialogUtils {

    /**
     * Compares two file names for equality, in a safe manner.
     *
     * Either value may be null. If not null, these are compared to see if
     * their corresponding <code>File</code> objects are equal. Before doing
     * the comparison, they are transformed to
     * <code>FILE.getCanonicalFile()</code>.
     *
     * @return true If fileName1 is equal to fileName2.
     */
    public static boolean filesEqual(String fileName1, String fileName2) {
        // Two nulls count as equal; a null is never equal to a non-null name.
        if (fileName1 == null) {
            return fileName2 == null;
        }

        if (fileName2 == null) {
            return false;
        }

        File file1 = new File(fileName1);
        // If canonicalization fails, the plain File is kept and compared by its path as given.
        try { file1 = file1.getCanonicalFile(); } catch (Throwable ex) {}

        File file2 = new File(fileName2);
        try { file2 = file2.getCanonicalFile(); } catch (Throwable ex) {}

        // Both names are canonicalized first, so "a/../b" and "b" compare equal when they resolve
        // to the same file.
        return file1.equals(file2);
    }

    /**
     * Convenience method for <code>createButton(text, text, mnemonic, iconPath, listener)
     * </code>.
     */
    public static JButton createButton(
        String text, char mnemonic, String iconPath, ActionListener listener)
    {
        // The untranslated text doubles as the tooltip; both are then translated separately.
        return createButton(text, text, mnemonic, iconPath, listener);
    }

    /**
     * Creates a button with translated text and tooltip, mnemonic and action.
     */
    public static JButton createButton(String text, String tooltip, char mnemonic, String iconPath,
                                              ActionListener listener) {
    	LanguageManager lm = LanguageManager.getInstance();
    	// Text and tooltip are translated once here, so callers pass untranslated keys.
    	text = lm.translate(text);
    	tooltip = lm.translate(tooltip);
    	
        JButton button = new JButton(text);
        button.setToolTipText(tooltip);
        button.setMnemonic(mnemonic);
        button.addActionListener(listener);

        // With an icon the button shows no text; the translated text remains only as the tooltip.
        if (iconPath != null) {
            button.setIcon(IconLoader.loadIcon(iconPath));
            button.setText("");
        } else {
            button.setText(text);
        }

        return button;
    }

    public static JButton createNamedButton(String text, String tooltip, char mnemonic, String iconPath,
                                              ActionListener listener) {
        return createButton(text, tooltip, mnemonic, iconPath, listener);
    }

    public static JPanel createOkCancelPanel(
        BaseDialog2 dialog, ActionListener okHandler, ActionListener cancelHandler)
    {
        return createOkCancelPanel(dialog, okHandler, cancelHandler, null);
    }

    /**
     * Creates a panel containing an OK button, a Cancel button and optionally
     * some additional components. Size of the buttons will be normalized.
     * @param dialog The dialog which gets the OK and Cancel buttons.
     * @param okHandler Listener for the OK button.
     * @param cancelHandler Listener for the Cancel button.
     * @param additionalComponents Additional buttons or other components to
     *        be inserted before the OK and Cancel buttons. May be null.
     */
    public static JPanel createOkCancelPanel(
        BaseDialog2 dialog, ActionListener okHandler, ActionListener cancelHandler,
        Component[] additionalComponents)
    {
        // OK and Cancel are registered with the dialog before layout, so it can bind its default
        // and cancel keys to them.
        JButton ok = createButton("OK", 'o', null, okHandler);
        JButton cancel = DialogUtils.createButton("Cancel", 'c', null, cancelHandler);

        dialog.setOkButton(ok);
        dialog.setCancelButton(cancel);

        // Extra components are added before OK and Cancel, so in the right-aligned row they sit to
        // their left.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (additionalComponents != null) {
            for (Component comp: additionalComponents) {
                panel.add(comp);
            }
        }
        panel.add(ok);
        panel.add(cancel);

        ButtonBar buttonBar = new ButtonBar();
        // Sizing runs after every button is in the panel, so all of them are normalized together,
        // with a minimum width of 75.
        buttonBar.arrange(panel, false);
        buttonBar.setMinWidth(75);

        return panel;
    }

    public static JMenuItem createMenuItem(String text, ActionListener action) {
    	LanguageManager lm = LanguageManager.getInstance();
    	text = lm.translate(text);
    	
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        return item;
    }

    /**
     * Creates a combination of a text field and an associated button which
     * brings up a file selection dialog when pressed.
     * @param parent Parent window for file dialog.
     * @param field Field to render.
     * @param directoryMode If true, the plain chooser is used instead of the
     *        filtered open dialog.
     * @param filters Array of file filters to make selection easier.
     */
    public static JComponent createFileBrowseField(
        Component parent, JTextField field, boolean directoryMode,
        FileFilter[] filters)
    {
    	LanguageManager lm = LanguageManager.getInstance();
    	
        // The "..." label still goes through translation like every other label.
        JButton selectButton = new JButton(lm.translate("..."));
        ActionListener listener = new BrowseFileListener(
            field, directoryMode, parent, filters);
        selectButton.addActionListener(listener);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(field, BorderLayout.CENTER);
        panel.add(selectButton, BorderLayout.EAST);

        return panel;
    }

    public static JComponent createLabeledField(String labelText, char mnemonic,
                                                JComponent field) {
        // A fresh label is created and then filled in exactly as with a caller-supplied one.
        return layoutLabeledField(new JLabel(), labelText, mnemonic, field);
    }

    /**
     * Fills the caller's label with translated text, links it to the field for the mnemonic, and
     * places it to the left of the field.
     */
    public static JComponent layoutLabeledField(JLabel label, String labelText, char mnemonic,
            JComponent field) {
    	labelText = LanguageManager.getInstance().translate(labelText);
        label.setText(labelText);
        label.setLabelFor(field);
        label.setDisplayedMnemonic(mnemonic);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.WEST);
        panel.add(field, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Same as layoutLabeledField, but the label sits above the field.
     */
    public static JComponent createNorthLabeledField(String labelText, char mnemonic,
            JComponent field) {
    	labelText = LanguageManager.getInstance().translate(labelText);
        
        JLabel label = new JLabel(labelText);
        label.setLabelFor(field);
        label.setDisplayedMnemonic(mnemonic);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.NORTH);
        panel.add(field, BorderLayout.CENTER);

        return panel;
    }
    
    public static JLabel createLabel(String labelText, char mnemonic, JComponent field) {
    	labelText = LanguageManager.getInstance().translate(labelText);
        
        JLabel label = new JLabel(labelText);
        label.setDisplayedMnemonic(mnemonic);
        label.setLabelFor(field);
        
        return label;
    }
    
    public static int showDialog(Component parent, BaseDialog2 dlg) {
    	// The window is created modal, so showModal blocks until the dialog closes and returns its
    	// result.
    	DialogWindow window = DialogWindow.create(parent, true);
        window.setDialogPane(dlg);
        return window.showModal();
    }

	public static void setupDialog(BaseDialog2 dialog, int w, int h, String title) {
        dialog.setDialogSize(w, h);
        // Close operation 4 is the same value ProgressDialog uses.
        dialog.setCloseOperation(4);
    	LanguageManager lm = LanguageManager.getInstance();
    	title = lm.translate(title);
        dialog.setTitle(title);
        dialog.setResizable(true);
	}
    
    
}

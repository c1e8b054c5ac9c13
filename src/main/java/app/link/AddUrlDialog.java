/*
 * Builds a modal Swing form that asks for a URL, a display name and a description, and turns the
 * entries into a UrlLink. The constructor lays out three label and field rows on a GridBagLayout
 * panel, with OK and Cancel buttons below them. OkAction and CancelAction call onOk or onCancel,
 * which store result code 0 or 2 and close the dialog. The static show method puts the dialog in a
 * modal DialogWindow and reads the fields through getResult only when showModal returns 0. In
 * every other case it returns a UrlLink whose path, description and name are all null.
 */
package app.link;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.ui.FileComboBox;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.layout.LayoutConstants;
import v.style.ComponentStyler;
import app.textedit.TextEditArea;

/**
 * AddUrlDialog.
 */
public final class AddUrlDialog extends BaseDialog2 {


    private final FileComboBox urlField;

    /**
     * Name entry; its input length is capped only when the constructor gets a non-null maxLength.
     */
    private final JTextField nameField;

    /**
     * Description entry, read through getValue in getResult and shown inside a scroll pane.
     */
    private final TextEditArea descriptionField;

    /**
     * Creates a new AddUrlDialog object.
     */
    public AddUrlDialog(Integer maxLength) {

    // get language manager

        LanguageManager manager = LanguageManager.getInstance();

        // create labels and fields

        JLabel urlLabel = new JLabel(manager.translate("URL: "));
        // The mnemonic works together with setLabelFor below, so the label's key moves focus to
        // the URL combo box.
        urlLabel.setDisplayedMnemonic('u');
        urlField = new FileComboBox();
        urlField.setEditable(true);
        LinkDialogParts.initFileComboBox(urlField,(VariableSource) null);
        urlField.setText("http://");
        urlLabel.setLabelFor(urlField);

        JLabel nameLabel = new JLabel(manager.translate("Name: "));
        nameField = new JTextField();
        // A null maxLength leaves the name unbounded; a value such as 40 is passed on as the int
        // limit 40.
        if (maxLength != null) {
            ComponentStyler.setMaxLength(nameField,true,maxLength.intValue());
        }

        nameLabel.setDisplayedMnemonic('n');
        nameLabel.setLabelFor(nameField);

        JLabel descriptionLabel = new JLabel(manager.translate("Description: "));
        descriptionField = LinkDialogParts.createTextArea((String) null);
        descriptionLabel.setDisplayedMnemonic('d');
        descriptionLabel.setLabelFor(descriptionField);

        // create button bar

        JButton okButton = new JButton(manager.translate("OK"));
        okButton.setMnemonic('o');
        // The listener keeps a reference to this dialog and calls onOk when the button fires.
        okButton.addActionListener(new OkAction(this));
        setOkButton(okButton);

        JButton cancelButton = new JButton(manager.translate("Cancel"));
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(new CancelAction(this));
        setCancelButton(cancelButton);

        ButtonBar buttonBar = new ButtonBar();
        buttonBar.addButton(okButton);
        buttonBar.addButton(cancelButton);
        buttonBar.setGap(75);

        // equalize column widths

        Dimension size1 = urlLabel.getPreferredSize();
        Dimension size2 = nameLabel.getPreferredSize();
        Dimension size3 = descriptionLabel.getPreferredSize();

        // All three labels get the widest preferred width: widths 40, 50 and 90 all become 90, so
        // the label column keeps one fixed width.
        int width = Math.max(size1.width,Math.max(size2.width,size3.width));
        size1.width = width;
        size2.width = width;
        size3.width = width;

        urlLabel.setPreferredSize(size1);
        nameLabel.setPreferredSize(size2);
        descriptionLabel.setPreferredSize(size3);

        // create center panel

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        // One constraints object is reused for every cell, so each field is set again before each
        // add; gridy moves down a row and gridx switches between 0 for labels and 1 for fields.
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.weightx = 0.0;
        // Labels stay at their
        // preferred size on the left.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        // Every cell gets the same SPACING above and below and no horizontal inset.
        constraints.insets = new Insets(LayoutConstants.SPACING,0,LayoutConstants.SPACING,0);
        panel.add(urlLabel, constraints);

        constraints.gridx = 1;
        constraints.weightx = 1.0;
        // Weightx 1.0 lets the field column take all
        // extra width.
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(LayoutConstants.SPACING,0,LayoutConstants.SPACING,0);
        panel.add(urlField, constraints);

        // Next row.
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.weightx = 0.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(LayoutConstants.SPACING,0,LayoutConstants.SPACING,0);
        panel.add(nameLabel, constraints);

        constraints.gridx = 1;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(LayoutConstants.SPACING,0,LayoutConstants.SPACING,0);
        panel.add(nameField, constraints);

        constraints.gridy++;
        constraints.gridx = 0;
        constraints.weightx = 0.0;
        // NORTHWEST keeps the description label at the top of the taller text
        // area row.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(LayoutConstants.SPACING,0,LayoutConstants.SPACING,0);
        panel.add(descriptionLabel, constraints);

        constraints.gridx = 1;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(LayoutConstants.SPACING,0,LayoutConstants.SPACING,0);
        // The description area is added inside a JScrollPane, so long text scrolls instead of
        // growing the row.
        panel.add(new JScrollPane(descriptionField), constraints);

        // create button panel

        JPanel basePanel = LinkDialogParts.createButtonPanel(null, okButton, cancelButton);

        // initialize window

        setLayout(new BorderLayout(0,0));
        // BorderLayout's center stays empty, so any extra height is left between the form at the
        // top and the buttons at the bottom.
        add(panel, BorderLayout.NORTH);
        add(basePanel, BorderLayout.SOUTH);

        setDialogTitle(manager.translate("Add URL"));

        // Fixed initial size of 560 by 200.
        setDialogSize(560,200);

    }


    /**
     * Returns the URL.
     *
     * @return The URL.
     */
    public UrlLink getResult() {

        // return result

        String url = urlField.getText();
        String name = nameField.getText();
        String description = descriptionField.getValue();

        // The argument order is url, description, name, matching UrlLink(path, description, name).
        return new UrlLink(url,description,name);

    }

    /**
     * Callback for ok button.
     */
    /* package*/ final void onOk() {

        // perform ok action

        setResult(0);

        // close dialog

        close();

    }

    /**
     * Callback for cancel button.
     */
    /* package*/ final void onCancel() {

        // perform cancel action

        setResult(2);

        // close dialog

        close();

    }

    /**
     * Shows the dialog and returns the entered link.
     *
     * @param source the parent component
     * @param maxLength the maximum length of the name, or null
     */
    public static UrlLink show(Component source, Integer maxLength) {

        // create dialog

        AddUrlDialog dialog = new AddUrlDialog(maxLength);

        // show dialog

        DialogWindow window = DialogWindow.create(source,true,4);
        // The dialog becomes the window's content before it is shown.
        window.setContent(dialog);

        // Blocks until the modal window closes; 0 is the value onOk passes to setResult.
        int result = window.showModal();
        if (result == 0) {
            // The fields are read only when the check above is met.
            return dialog.getResult();
        }

        // return empty link

        return new UrlLink(null,null,null);

    }

}

/*
 * Modal dialog for editing a description that starts with a default text. The constructor builds a
 * scrolling text area above a right-aligned OK/Cancel row. The buttons reach onOk and onCancel
 * through DescriptionOkListener and DescriptionCancelListener. Those methods record result 0 or 2
 * and close the dialog. After it closes, callers read the edited text with getDescription.
 */
package app.checkout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

public class DescriptionDialog extends BaseDialog2
{

    /**
     * Created in createDescriptionPanel during construction, so getDescription can rely on it
     * being set.
     */
    private JTextArea descriptionArea = null;

    public DescriptionDialog(String defaultDesc )
    {
        buildUi( defaultDesc );
    }

    private void buildUi( String defaultDesc )
    {
        setDialogSize ( 400, 300 );
        setDialogTitle ( LanguageManager.getInstance().translate("Edit Description"));
        setModalDialog( true );
        setDialogStyle( 4 );

        this.setLayout( new BorderLayout() );
        this.add( BorderLayout.CENTER, createDescriptionPanel( defaultDesc ) );
        this.add( BorderLayout.SOUTH, createButtonPanel() );
    }

    public String getDescription()
    {
        String desc = descriptionArea.getText().trim();
        // Text is trimmed, and an empty result is reported as null rather than "". So "   " yields
        // null and " x " yields "x".
        return ( ( desc.length() == 0 )) ? null : desc;
    }

    private Component createDescriptionPanel( String defaultDesc )
    {
        JPanel panel;

        panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        panel.setBorder( BorderFactory.createEmptyBorder ( 6, 6, 0, 6 ) );

        JLabel label;
        label = new JLabel( LanguageManager.getInstance().translate("Description: "), SwingConstants.LEFT );
        label.setDisplayedMnemonic('d');

        descriptionArea = new JTextArea ( defaultDesc);

        label.setLabelFor( descriptionArea );

        panel.add( BorderLayout.NORTH, label );
        panel.add( BorderLayout.CENTER, new JScrollPane( descriptionArea ));

        /*
        /* Return panel
        */
        return ( panel );
    }
    /**
     * Create the buttons panel
     */
    private Component createButtonPanel()
    {
        /*
         * Create the panel
         */
        JPanel panel = new JPanel();
        panel.setLayout ( new FlowLayout( FlowLayout.RIGHT ));
        panel.setBorder( BorderFactory.createEmptyBorder ( 0, 0, -6, 0 ));

        /*
         * Create the buttons
         */
        okButton = new JButton ( LanguageManager.getInstance().translate("OK"));
        okButton.setMnemonic('o');
        okButton.addActionListener ( new DescriptionOkListener(this));

        cancelButton = new JButton ( LanguageManager.getInstance().translate("Cancel") );
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener ( new DescriptionCancelListener(this));

        /*
        /* Attach to base dialog
        */
        setOkButton ( okButton );
        setCancelButton ( cancelButton );

        /*
         * Add to the panel
         */
        panel.add ( okButton );
        panel.add ( cancelButton );

        /*
        /* Return panel
        */
        return ( panel );
    }
    /**
     * "OK" Clicked
     */
    final void onOk()
    {
        // Result 0 marks acceptance, distinct from the 2 that onCancel records.
        setResult(0);
        closeDialog();
    }

    /**
     * "Cancel" Clicked
     */
    final void onCancel()
    {
        setResult(2);
        closeDialog();
    }

    private JButton okButton = null;
    private JButton cancelButton = null;
}

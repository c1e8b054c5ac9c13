/*
 * Swing panel for choosing between the HEAD revision and a typed revision number, with a Show Log
 * button that opens the model's history to pick one. buildUi creates the controls and stores them
 * in the fields the toggle and picker listeners read, so it must run before addListeners.
 * getRevision turns the choice into a number, with 0 for HEAD or unusable input.
 */
package app.branch;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.i18n.LanguageManager;

/**
 * Panel for selecting the repository revision a copy is created from.
 */
public class RevisionPanel extends JPanel
{
    /**
     * History source handed to the Show Log dialog by RevisionPickerListener.
     */
    final HistoryModel       model;
    private JLabel           label;
    JRadioButton             specificRevisionButton;
    JTextField               revisionField;
    JButton                  showLogButton;


    public RevisionPanel( HistoryModel model )
    {
        this.model = model;

        buildUi();
        addListeners();
    }


    private void addListeners()
    {
        specificRevisionButton.addItemListener( new RevisionToggleListener( this ) );
    }


    private void buildUi()
    {
        LanguageManager lng = LanguageManager.getInstance();
        ButtonGroup grp = new ButtonGroup();
        // Both radio buttons share one ButtonGroup, so selecting one deselects the other; HEAD
        // starts selected, with the field and button disabled to match.
        JRadioButton headOption = createRadioButton( "HEAD revision in the repository", grp );
        JRadioButton specificOption = createRadioButton( "Specific revision in the repository", grp );
        JTextField revField = new JTextField( 4 );
        JPanel row = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );

        row.add( specificOption );
        row.add( revField );
        row.add( Box.createHorizontalStrut( 5 ) );
        row.add( createShowLogButton( revField ) );

        headOption.setSelected( true );
        revField.setEnabled( false );

        specificRevisionButton = specificOption;
        revisionField = revField;

        // A single space lets the label take a text line before setLabelText supplies real text.
        JLabel slot = new JLabel( " " );

        label = slot;

        JPanel root = this;

        root.setLayout( new BoxLayout( root, BoxLayout.Y_AXIS ) );
        slot.setAlignmentX( Component.LEFT_ALIGNMENT );
        headOption.setAlignmentX( Component.LEFT_ALIGNMENT );
        row.setAlignmentX( Component.LEFT_ALIGNMENT );
        root.add( slot );
        root.add( headOption );
        root.add( row );
        root.setBorder( BorderFactory.createTitledBorder( lng.translate( "Create copy in repository from:" ) ) );
    }


    private JRadioButton createRadioButton( String lngId, ButtonGroup buttonGroup )
    {
        String title = LanguageManager.getInstance().translate( lngId );
        JRadioButton rb = new JRadioButton( title );

        buttonGroup.add( rb );

        return rb;
    }


    private Component createShowLogButton( JTextField target )
    {
        JButton btn = DialogUtils.createButton( "Show Log...", 'S', null, new RevisionPickerListener( this, target ) );

        // Disabled while HEAD is the initial choice; RevisionToggleListener enables it along with
        // the specific-revision option.
        btn.setEnabled( false );
        showLogButton = btn;

        return btn;
    }


    public void setLabelText( String s )
    {
        label.setText( s );
    }


    public String getLabelText()
    {
        return label.getText();
    }


    public int getRevision()
    {
        // "42" gives 42, but "42a" or " 42" (parseInt does not trim) give 0; a typed negative
        // number is returned as is.
        if( specificRevisionButton.isSelected() )
        {
            try
            {
                return Integer.parseInt( revisionField.getText() );
            }
            catch( NumberFormatException e )
            {
            }
        }

        return 0;
    }
}

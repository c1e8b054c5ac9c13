/*
 * Asks the user for a Word file to import a decision model from. An editable combo box lists
 * recent paths from the import history, the browse button opens a chooser through
 * FileDialogs.saveFile and appends .docx when missing, and OK or Enter checks the typed path. Only
 * a non-empty path naming something that exists is moved into the history, sets result 0 and
 * closes the dialog; Cancel sets 2.
 */
package ui.word;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import app.config.Settings;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.preferences.RecentMsWordDecisionModels;
import app.settings2.OptionsRegistry;
import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;

public class ImportDialog extends BaseDialog {
    private static final String DOCX_EXTENSION = ".docx";

    /**
     * Built in createInputPanel; populateRecentPaths and addListeners dereference it, so that
     * method must have run before the constructor reaches them.
     */
    private FileComboBox pathCombo;
    private JButton browseButton;

    public ImportDialog() {
        super( Messages.translate( "Import Decision Model to MS Word" ),
               Messages.translate( "Please specify the path of the file to Import." ),
               OK_CANCEL_BUTTONS );
        DialogHelper.configureDialog( this, Messages.translate( "Import Decision Model to MS Word" ) );
        populateRecentPaths();
        addListeners();
    }

    private void populateRecentPaths() {
        final RecentMsWordDecisionModels recent =
                OptionsRegistry.getInstance().getRecentImportDecisionModelFromMsWord();
        String[] lru = recent.getItems();
        if( lru != null && lru.length > 0 ) {
            // Reversed order puts the history's last item first in the combo and selects it: items
            // a, b, c appear as c, b, a with c shown.
            for( int idx = lru.length - 1; idx >= 0; idx-- ) {
                String item = lru[ idx ];
                pathCombo.addItem( item );
            }
            pathCombo.setSelectedItem( pathCombo.getItemAt( 0 ) );
        }
    }

    private void saveRecentPath( String path ) {
        final RecentMsWordDecisionModels recent =
                OptionsRegistry.getInstance().getRecentImportDecisionModelFromMsWord();
        // Removing an existing copy first keeps each path in the history once.
        if( recent.contains( path ) ) {
            recent.remove( path );
        }
        recent.add( path );
    }

    public String getPathText() {
        // Uses the editor's current text, so a typed path counts even if it was never selected in
        // the list.
        return ( ( JTextComponent ) ( pathCombo.getEditor().getEditorComponent() ) ).getText();
    }

    final void browseForFile() {
        String path = null;
        final Object selected = pathCombo.getSelectedItem();
        // A blank or whitespace-only selection gives the chooser no starting path.
        if( selected != null && !selected.toString().trim().equals( "" ) ) {
            path = selected.toString();
        }
        File file = FileDialogs.saveFile( this,
                                          path,
                                          0,
                                          new FileFilter[] {
                                                  new ImportFileFilter( this ) } );
        if( file != null ) {
            String fpath = file.getAbsolutePath();
            // The check ignores case: "/in/rules" becomes "/in/rules.docx", while "R.DOCX" stays
            // unchanged.
            if( !fpath.toLowerCase().endsWith( DOCX_EXTENSION ) ) {
                fpath = fpath + DOCX_EXTENSION;
            }
            pathCombo.setSelectedItem( fpath );
            // Remembers the chosen file's folder in Settings.
            Settings.getInstance().setPathFromFile( file.getParentFile() );
        }
    }

    private void addListeners() {
        browseButton.addActionListener( new ImportBrowseListener( this ) );
        final JTextField jtfDestination =
                ( ( JTextField ) ( pathCombo.getEditor().getEditorComponent() ) );
        jtfDestination.addKeyListener( new ImportKeyListener( this ) );
    }

    public Component createInputPanel() {
        final JLabel lblPath =
                new JLabel( Messages.translate( "File Path : " ) );
        pathCombo = new FileComboBox();
        pathCombo.setEditable( true );
        browseButton = new JButton( Messages.translate( "..." ) );
        final JPanel jpPath = new JPanel( new BorderLayout( 2, 2 ) );
        jpPath.add( lblPath, "West" );
        jpPath.add( pathCombo, "Center" );
        jpPath.add( browseButton, "East" );
        return jpPath;
    }

    @Override
    protected void onOk() {
        final String path = getPathText();
        int rslt = 0;
        if( path != null && !"".equals( path.trim() ) ) {
            boolean ok = false;
            final File file = new File( path );
            // A path that does not exist shows an error and leaves ok false, so the dialog stays
            // open for correction.
            if( !file.exists() ) {
                final LanguageManager lm = LanguageManager.getInstance();
                Dialogs.showMessage( SwingUtilities.getRoot( this ),
                                     lm.translate( "File does not exist" ),
                                     lm.translate( "Import" ),
                                     JOptionPane.ERROR_MESSAGE );
            } else {
                ok = true;
            }
            if( ok ) {
                rslt = 0;
                // The path goes into the history exactly as typed, then the dialog closes with
                // result 0.
                saveRecentPath( path );
                setResult( rslt );
                close();
            }
        } else {
            // Blank input only shows this message; the dialog stays open.
            showMessage( LanguageManager.getInstance().translate( "Please specify file Path." ) );
        }
    }

    private void showMessage( String message ) {
        Dialogs.showMessage( SwingUtilities.getRoot( this ),
                             message,
                             LanguageManager.getInstance().translate( "Import" ),
                             JOptionPane.INFORMATION_MESSAGE );
    }

    @Override
    protected void onCancel() {
        setResult( 2 );
        close();
    }
}

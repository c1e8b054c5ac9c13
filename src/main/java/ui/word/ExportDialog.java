/*
 * Asks the user for a Word file to export a decision model to. An editable combo box lists recent
 * destinations from the export history, the browse button opens a file chooser whose pick gets a
 * .docx extension, and OK or Enter checks the typed path. A non-empty path that is new, or whose
 * overwrite the user confirms, is moved into the history, the result is set to 0 and the dialog
 * closes; Cancel sets 2.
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
import app.preferences.RecentExportDecisionModelToMsWordHistory;
import app.settings2.OptionsRegistry;
import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;

public class ExportDialog extends BaseDialog {
    private static final String DOCX_EXTENSION = ".docx";

    /**
     * Created in createInputPanel, not here; populateRecentPaths, addListeners and every read of
     * the path would throw if that had not run before them.
     */
    private FileComboBox destinationCombo;
    private JButton browseButton;

    public ExportDialog() {
        super( Messages.translate( "Export Decision Model to MS Word" ),
               Messages.translate( "Please specify the path of the file to export." ),
               OK_CANCEL_BUTTONS );
        DialogHelper.configureDialog( this, Messages.translate( "Export Decision Model to MS Word" ) );
        populateRecentPaths();
        addListeners();
    }

    private void populateRecentPaths() {
        final RecentExportDecisionModelToMsWordHistory recent =
                OptionsRegistry.getInstance().getRecentExportDecisionModelToMsWord();
        String[] lru = recent.getItems();
        if( lru != null && lru.length > 0 ) {
            // Walks the history backwards, so its last item becomes combo entry 0 and is selected:
            // for items a, b, c the combo lists c, b, a with c shown.
            for( int idx = lru.length - 1; idx >= 0; idx-- ) {
                String item = lru[ idx ];
                destinationCombo.addItem( item );
            }
            destinationCombo.setSelectedItem( destinationCombo.getItemAt( 0 ) );
        }
    }

    private void saveRecentPath( String path ) {
        final RecentExportDecisionModelToMsWordHistory recent =
                OptionsRegistry.getInstance().getRecentExportDecisionModelToMsWord();
        // Removing an existing copy first keeps each path in the history only once.
        if( recent.contains( path ) ) {
            recent.remove( path );
        }
        recent.add( path );
    }

    public String getDestinationText() {
        // Reads the editor's text instead of the selected item, so a path typed but not yet
        // committed to the combo is the one used.
        return ( ( JTextComponent ) ( destinationCombo.getEditor().getEditorComponent() ) ).getText();
    }

    final void browseForFile() {
        String path = null;
        final Object selected = destinationCombo.getSelectedItem();
        // A blank or whitespace-only selection opens the chooser without a starting path.
        if( selected != null && !selected.toString().trim().equals( "" ) ) {
            path = selected.toString();
        }
        File file = FileDialogs.saveFile( this,
                                          path,
                                          0,
                                          new FileFilter[] {
                                                  new ExportFileFilter( this ) } );
        if( file != null ) {
            String fpath = file.getAbsolutePath();
            // Lower-casing makes the check ignore case: "/out/report" becomes "/out/report.docx",
            // while "A.DOCX" is kept as is.
            if( !fpath.toLowerCase().endsWith( DOCX_EXTENSION ) ) {
                fpath = fpath + DOCX_EXTENSION;
            }
            destinationCombo.setSelectedItem( fpath );
            // The chosen file's parent folder is stored in Settings.
            Settings.getInstance().setPathFromFile( file.getParentFile() );
        }
    }

    private void addListeners() {
        browseButton.addActionListener( new ExportBrowseListener( this ) );
        final JTextField jtfDestination =
                ( ( JTextField ) ( destinationCombo.getEditor().getEditorComponent() ) );
        jtfDestination.addKeyListener( new ExportKeyListener( this ) );
    }

    public Component createInputPanel() {
        final JLabel lblPath =
                new JLabel( Messages.translate( "Output destination : " ) );
        destinationCombo = new FileComboBox();
        destinationCombo.setEditable( true );
        browseButton = new JButton( Messages.translate( "..." ) );
        final JPanel jpPath = new JPanel( new BorderLayout( 2, 2 ) );
        jpPath.add( lblPath, "West" );
        jpPath.add( destinationCombo, "Center" );
        jpPath.add( browseButton, "East" );
        return jpPath;
    }

    @Override
    protected void onOk() {
        final String path = getDestinationText();
        int rslt = 0;
        if( path != null && !"".equals( path.trim() ) ) {
            boolean ok = false;
            final File file = new File( path );
            // A path that does not exist yet is accepted at once; an existing file only on Yes,
            // and No leaves the dialog open for another path.
            if( !file.exists() ) {
                ok = true;
            } else {
                final LanguageManager lm = LanguageManager.getInstance();
                if( JOptionPane.YES_OPTION == Dialogs.confirm( SwingUtilities.getRoot( this ),
                                          lm.format( "Overwrite file {0}?",
                                                     new String[] { file.getName() } ),
                                          lm.translate( "Export" ),
                                          JOptionPane.YES_NO_OPTION ) ) {
                    ok = true;
                }
            }
            if( ok ) {
                rslt = 0;
                // The path is saved as typed, including any surrounding spaces, before the dialog
                // closes with result 0.
                saveRecentPath( path );
                setResult( rslt );
                close();
            }
        } else {
            // Blank input keeps the dialog open after the message.
            showMessage( LanguageManager.getInstance().translate( "Please specify output destination." ) );
        }
    }

    private void showMessage( String message ) {
        Dialogs.showMessage( SwingUtilities.getRoot( this ),
                             message,
                             LanguageManager.getInstance().translate( "Export" ),
                             JOptionPane.INFORMATION_MESSAGE );
    }

    @Override
    protected void onCancel() {
        setResult( 2 );
        close();
    }
}

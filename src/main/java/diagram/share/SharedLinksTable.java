/*
 * Table of the share links for one diagram id, element id and share token. The constructor
 * installs the model, the styling, a renderer for link cells and a menu column. It then asks the
 * notifier to load the links and passes the results to LinksLoadCallback with this table and its
 * model. The static disableLink asks for confirmation, performs the call and reports success as a
 * boolean, and removeRow drops a row from the model.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaShareLink;
import com.vp.selritia.model.TWKSelritiaResultData;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.notify.TableStyler;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;

public class SharedLinksTable extends JTable {

    TeamworkManager project;
    String diagramId;
    String elementId;
    String shareToken;
    
    /**
     * Any active edit is stopped first, so the editor is not left working on a row the model is
     * about to remove.
     */
    protected void removeRow( int i ) {
        TableCellEditor ed = getCellEditor();
        if( ed != null ) {
            ed.stopCellEditing();
        }
        ( ( SharedLinksTableModel )getModel() ).removeLink( i );
    }

    public SharedLinksTable( TeamworkManager p, String diagramId, String elementId, String shareToken ) {
        project = p;
        
        this.diagramId = diagramId;
        this.elementId = elementId;
        this.shareToken = shareToken;
        
        SharedLinksTableModel model = new SharedLinksTableModel( project );
        setModel( model );

        TableStyler.apply( this );

        // Applies to every column whose model class is TWKSelriTiaShareLink.
        setDefaultRenderer( TWKSelriTiaShareLink.class, new ShareLinkCellRenderer( this, p ) );

        // The column with the empty header holds the per-row menu, with separate LinkPopupMenu
        // instances as renderer and editor. getColumn throws IllegalArgumentException when no
        // column has the identifier, so the model's headers must match these strings.
        getColumn( "" ).setMaxWidth( app.util.UiScale.getInstance().scale( 45 ) ) ;
        getColumn( "" ).setCellEditor( new LinkPopupMenu( this ) );
        getColumn( "" ).setCellRenderer( new LinkPopupMenu( this ) );

        // The column is looked up by its translated header, so the model must use the same
        // translation. The 155 width is applied without UiScale.
        getColumn( LanguageManager.getInstance().translate( "Shared by" ) ).setPreferredWidth( 155 );
        getColumn( LanguageManager.getInstance().translate( "Shared by" ) ).setMaxWidth( 155 );

        getSelectionModel().addListSelectionListener( new SharedLinkSelectionListener( this ) );

        // Called last, after the model and columns are configured, so the callback works on a
        // fully set-up table.
        project.getNotifier().loadShareLinks
            ( project.getTrackingData(), diagramId, elementId, shareToken
            , new LinksLoadCallback( this, model ) );
    }
    
    /**
     * Returns true only when the user confirms and the call returns a result with no error
     * message. Declining, a null result, an error message or an InvalidSessionException all return
     * false. The exception is only logged, with no message shown.
     */
    public static boolean disableLink( Component parent, TeamworkManager project, String diagramId, String elementId, String shareToken, String owner ) {
        boolean ok = false;
        int response =
                Dialogs.showConfirm(parent,
                        LanguageManager.getInstance().translate(
                                "By disabling this URL, new attempts to browse this diagram with this URL will be denied.\n" +
                                        "Yet, viewers who have browsed this diagram before will remain accessible to this diagram.\n" +
                                        "Are you sure you want to continue?"),
                        LanguageManager.getInstance().translate( "Disable Link" ),
                        JOptionPane.YES_NO_OPTION);
        if (response == JOptionPane.YES_OPTION) {
            TWKSelritiaResultData result;
            try {
                result = project.getTrackingData().disableLink(diagramId, elementId, shareToken, owner);
                if (result == null || result.getErrorMessage() != null) {
                    // A server error message is shown as it is; a null result gets a generic
                    // translated message.
                    Dialogs.showMessage(SwingUtilities.getRoot(parent), (result == null ? LanguageManager.getInstance().translate("Failed to disable link.") : result.getErrorMessage()), LanguageManager.getInstance().translate("Disable Link"), JOptionPane.OK_OPTION);
                } else {
                    ok = true;
                }
            } catch (InvalidSessionException e) {
                app.util.Logger.log(e);
            }
        }
        return ok;
    }
    
}

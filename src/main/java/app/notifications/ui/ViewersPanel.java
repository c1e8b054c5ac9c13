/*
 * Shows the viewers of a project. load clears the panel, shows a "Loading..." label and requests
 * the viewers list. The callback then either fills the panel with one ViewerRow per accepted
 * viewer, all sharing one TableRegistry, or shows the error in the label. The static helpers run
 * the confirm-and-unshare flow and open the details view for the row menus, and reload repeats
 * load with the last argument.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKSelriTiaViewer;
import com.vp.selritia.model.TWKSelritiaResultData;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import diagram.share.ViewersSharePanel;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.layout.ConstraintBuilder;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;

public class ViewersPanel extends JPanel {

    TeamworkManager service;

    /**
     * Creates a new {@link ViewersPanel}.
     * 
     * @param service the service to use when loading the panel
     */
    public ViewersPanel(TeamworkManager service, String projectId) {
        super(new GridBagLayout());
        this.service = service;
        setBorder(UiScale.getInstance().createBorder(0,30,0,30));
        // load stores this argument so that reload can repeat the same request.
        load(projectId);
    }
    
    /**
     * Set on each load and read by reload.
     */
    private String projectName;
    
    public void reload() {
        load(projectName);
    }
    
    public void load(String projectName) {
        this.projectName = projectName;
        removeAll();
        ConstraintBuilder cb = ConstraintBuilder.create();
        JLabel label = new JLabel(
            LanguageManager.getInstance().translate(
                "Loading..."));
        label.setFont(
                UiScale.getInstance().scaleFont(
                    label.getFont().deriveFont(24.0f)));
        // The label is kept so ViewersCallback can put the error text into it.
        add(label, cb.anchor(10));
        service.getNotifier().listProjectViewers(
            service.getTrackingData(),
            projectName, 
            null, 
            null, 
            new ViewersCallback(this, label));
        // Lays out and repaints the cleared panel with only the loading label.
        revalidate();
        repaint();
    }
    
    final void showViewers(TeamworkManager service, TWKSelriTiaViewer[] viewers) {
        removeAll();
        ConstraintBuilder cb = ConstraintBuilder.create();
        JLabel label = new JLabel(
                LanguageManager.getInstance().translate(
                    "Project's Viewers List"));
        label.setFont( 
            UiScale.getInstance().scaleFont(
                label.getFont().deriveFont(14.0f) ).deriveFont(Font.BOLD) );
        add(label, cb.copy().anchor(10).insets(20,0,20,0));
        int index = 0;
        // A new registry for each rebuild, so clearing selections only involves the rows built
        // here.
        TableRegistry tableRegistry = new TableRegistry();
        for( TWKSelriTiaViewer viewer : viewers ) {
            // Viewers that are not accepted are skipped, and index counts only the rows shown. For
            // viewers [not accepted, accepted, accepted], the first row shown gets no top inset
            // and the next one gets an inset of 30.
            if( viewer.isAccepted() ) {
                ConstraintBuilder nextCb = cb.nextRow().weightX(1.0).fillHorizontal();
                if( index > 0 ) {
                    nextCb = nextCb.copy().insets(30,0,0,0);
                }
                add( new ViewerRow( service, viewer, tableRegistry, this ), nextCb);
                ++index;
            }
        }
        // Glue with vertical weight takes the spare height, so the rows stay at the top.
        add( Box.createGlue(), cb.nextRow().weightY(1.0));
        revalidate();
        repaint();
    }
    
    public static boolean confirmUnshare(
            final Component root,
            final TeamworkManager service, 
            final int viewerId,
            String viewerName,
            String projectId,
            String diagramId,
            String stateId) {
        // Stays false when the user answers no, when the call returns null or an error message, or
        // when the session is invalid, which is logged.
        boolean unshared = false;
        int option = Dialogs.showConfirmDialog(root, 
                LanguageManager.getInstance().formatOne(
                        "{0} will no logner be able to access this diagram.\nAre you sure?",
                        viewerName), 
                LanguageManager.getInstance().translate(
                        "Unshare Diagram"), 
                JOptionPane.YES_NO_OPTION);
        if( option == JOptionPane.YES_OPTION ) {
            try {
                TWKSelritiaResultData result = 
                    service.getTrackingData().unshareDiagram(
                        new int[] { viewerId },
                        projectId,
                        diagramId,
                        stateId);
                if( result != null && result.getErrorMessage() == null ) {
                    unshared = true;
                }
            }
            catch (InvalidSessionException e) {
                Logger.error(e);
            }
        }
        return unshared;
    }
    
    static boolean confirmDetails(
            Component root,
            TeamworkManager service, 
            String projectId,
            String wireframeId,
            String stateId,
            String diagramName) {
        // Returns the details view's result; DetailsListener reloads the panel when it is true.
        return ViewersSharePanel.showViewers( root, service, projectId, wireframeId, stateId, diagramName );
    }
}

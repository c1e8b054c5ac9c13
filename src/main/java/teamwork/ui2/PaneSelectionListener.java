/*
 * Listens to explorer events and, for the pane-switch property, maps the new value, a pane id, to
 * the matching show call on the sync plugin's project registry. TeamworkProjectController's
 * constructor registers one listener per controller. Ids without a match are logged at info level
 * rather than silently dropped.
 */
package teamwork.ui2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;
import app.diagram.file.SyncPlugin;

class PaneSelectionListener implements PropertyChangeListener
{
    final TeamworkProjectController controller;

    PaneSelectionListener( TeamworkProjectController controller )
    {
        this.controller = controller;
    }

    public void propertyChange( PropertyChangeEvent event )
    {
        // Only this property name is handled; events for any other property pass through with no
        // effect.
        if( "1SwPnById".equals( event.getPropertyName() ) ) {
            try {
                // A new value that is not a String throws here and ends up in the error log
                // through the catch below; a null value matches no id and is logged as unknown.
                String id = (String)event.getNewValue();
                if( "EvneRenView".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showDiagramNavigator();
                } else if( "ModelTreeView".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showModelExplorer();
                } else if( "ClassRepository".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showClassRepository();
                } else if( "Property".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showProperty();
                } else if( "Preview".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showDiagramOverview();
                } else if( "Documentation".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showDocumentation();
                } else if( "LogicalView".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showLogicalView();
                } else if( "StencilPane".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showStencil();
                } else if( "ORM".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showORM();
                } else if( "MessagePane".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showMessage();
                } else if( "TeamworkFiles".equals( id ) ) {
                    SyncPlugin.getInstance().getProjectRegistry().showTeamworkFiles();
                } else {
                    Logger.info( "Unknown pane would be shown: " + id );
                }
            } catch( Exception e ) {
                Logger.error( e );
            }
        }
    }
}

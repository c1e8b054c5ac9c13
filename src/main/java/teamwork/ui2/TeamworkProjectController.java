/*
 * Adapts the diagramming application's IDE controller hooks to an IntelliJ project kept in sync by
 * SyncPlugin. Attaching and detaching diagram views become write actions on the plugin's file
 * registry. Shutdown rebuilds the project session, first collecting the open diagrams and models
 * and handing them to an OpenProjectTask so they reopen afterwards. A static toggle is shared with
 * every GuardedAction, and enabling it, as enableAndSave does, blocks those actions. The opening
 * flag set during that rebuild makes detachView do nothing meanwhile.
 */
package teamwork.ui2;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import app.util.Logger;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.diagram.DiagramModel2;
import app.dependents.ExplorerEvents;
import app.diagram.file.ProjectContext;
import app.diagram.file.ProjectSession;
import app.diagram.file.SuspendFlag;
import app.diagram.file.SyncPlugin;
import app.diagram.file.Toggle;
import app.editor.actions.ActionProvider;
import app.model3.ModelElement2;
import app.umlutil.IdeContext;
import app.view.DiagramView;
import app.view.IdeControllerAdapter;
import app.view.SdeApplication;
import jaltator.ideaapi.IdeBridge;

public class TeamworkProjectController extends IdeControllerAdapter
{
    /**
     * One toggle for the whole class, read by GuardedAction through getContext2 and written by
     * initialize and enableAndSave.
     */
    private static Toggle toggle = new Toggle();

    public static Toggle getContext2() {
        return toggle;
    }

    public TeamworkProjectController()
    {
        // Pane switches reported by the explorer are forwarded to the project registry from here
        // on.
        ExplorerEvents.getInstance().addChangeListener( new PaneSelectionListener( this ) );
    }

    @Override
    public void attachView( DiagramView node )
    {
        // Runs a RemoveItemTask, which drops this view from the file registry, inside a write
        // action.
        ApplicationManager.getApplication().runWriteAction( new RemoveItemTask( this, node ) );
    }

    @Override
    public void detachView( final DiagramView node )
    {
        // While shutdown is reopening the project, and while the session is closing, detached
        // views are not added back to the file registry.
        if( opening ) {
            return;
        }

        if( SyncPlugin.getInstance().getSession().isClosing() ) {
            return;
        }

        try {
            AddItemTask task = new AddItemTask( this, node );
            // A write action is run directly on the event thread; from any other thread the task
            // is posted there wrapped in a WriteActionRunner, so it runs later rather than before
            // this call returns.
            if( SwingUtilities.isEventDispatchThread() )
                ApplicationManager.getApplication().runWriteAction( task );
            else
                SwingUtilities.invokeLater( new WriteActionRunner( this, task ) );
        } catch( Throwable t ) {
            Logger.error( t );
        }
    }

    @Override
    public void setFiles( ModelElement2[] files )
    {
    }

    @Override
    public void setActionProvider( ActionProvider actionProvider )
    {
        super.setActionProvider( actionProvider );
        SyncPlugin.getInstance().getModelRegistry().register( actionProvider );
    }

    @Override
    public Component getIdeComponent()
    {
        return IdeContext.getInstance().getActiveFrame();
    }

    @Override
    public void start()
    {
    }

    @Override
    public void stop()
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void reset()
    {
    }

    /**
     * True only between its assignment in shutdown and the matching finally block; detachView
     * reads it.
     */
    private boolean opening = false;

    @Override
    public void shutdown()
    {
        boolean debug = false;
        try {
            boolean started = SyncPlugin.getInstance().isStarted();
            if( debug )
                Logger.debug( ">>> OpenCurrentSelectedProjectForTeamwork (1): " + started );
            if( !started )
                return;

            // Dialog support stays suspended for the whole rebuild and is resumed in the outermost
            // finally, even when reopening fails.
            final SuspendFlag flag = SyncPlugin.getInstance().getDialogSupport();
            flag.suspend();
            try {
                OpenProjectTask openProjectTask = null;
                try {
                    DiagramModel[] models = SyncPlugin.getInstance().getFileRegistry().getOpenModels();
                    Collection childIds = new ArrayList();
                    DiagramModel2 model = SdeApplication.getInstance().getUmlController().getProjectManager().getCurrentProject().getDiagramModel();
                    Diagram2[] diagrams = model.getDiagramArray();
                    if( diagrams != null ) {
                        for( Diagram2 diagram : diagrams ) {
                            // A diagram is remembered if it is open now or tracked by the file
                            // registry.
                            if( model.isOpened( diagram ) || SyncPlugin.getInstance().getFileRegistry().isTracked( diagram ) )
                                childIds.add( diagram.getId() );
                        }
                    }
                    // With no diagrams and no models to restore, openProjectTask stays null and
                    // openProject receives null; a failure while collecting also leaves it null,
                    // but the rebuild still goes ahead.
                    if( childIds.size() > 0 || models.length > 0 ) {
                        String selectedName = SyncPlugin.getInstance().getFileRegistry().getSelectedName();
                        openProjectTask = new OpenProjectTask( this, selectedName, (String[])childIds.toArray( new String[childIds.size()] ), models );
                    }
                } catch( Exception e ) {
                    Logger.error( e );
                }

                // Set before clearing and reopening, so any detachView call during those steps
                // returns early.
                opening = true;
                try {
                    if( ProjectContext.getInstance().getProject() != null ) {
                        String name = IdeContext.getInstance().getJaltatorPathNoFallback( ProjectContext.getInstance().getProject() );
                        if( debug )
                            Logger.debug( ">>> OpenCurrentSelectedProjectForTeamwork (3): clear: " + name );
                        SdeApplication.getInstance().getUmlController().getProjectManager().clear( name );
                    }
                    // beginUpdate is matched by endUpdate in the finally below, so the project
                    // manager leaves update mode even if closing or opening throws.
                    SdeApplication.getInstance().getUmlController().getProjectManager().beginUpdate();
                    try {
                        ProjectSession session = SyncPlugin.getInstance().getSession();
                        // The project is closed first only when the session is already synced;
                        // openProject runs either way.
                        if( SyncPlugin.getInstance().isSessionSynced() ) {
                            if( debug )
                                Logger.debug( ">>> OpenCurrentSelectedProjectForTeamwork (4)" );
                            session.closeProject( ProjectContext.getInstance().getProject() );
                        }

                        if( debug )
                            Logger.debug( ">>> OpenCurrentSelectedProjectForTeamwork (5)" );

                        session.openProject( ProjectContext.getInstance().getProject(), openProjectTask );

                        if( debug )
                            Logger.debug( ">>> OpenCurrentSelectedProjectForTeamwork (6)" );
                    } finally {
                        SdeApplication.getInstance().getUmlController().getProjectManager().endUpdate();
                    }
                } finally {
                    opening = false;
                }
            } finally {
                flag.resume();
            }
        } catch( Throwable t ) {
            Logger.error( t );
        }
    }

    @Override
    public void deactivate()
    {
        // Deactivation closes the model and also discards the session file.
        refreshState( true );
    }

    public void enableAndSave()
    {
        // Enabling the toggle blocks every GuardedAction before the current model is saved.
        toggle.setEnabled( true );
        SyncPlugin.getInstance().saveCurrentModel();
    }

    /** Sets the shared toggle that blocks every guarded action; the teamwork client clears it before it opens. */
    public static void initialize( boolean blocked )
    {
        toggle.setEnabled( blocked );
    }

    public static void refreshState( boolean discard )
    {
        try {
            // Nothing happens unless the plugin has started and its session is synced; any failure
            // is logged as a warning and never rethrown.
            if( !SyncPlugin.getInstance().isStarted() || !SyncPlugin.getInstance().isSessionSynced() )
                return;

            // The path is read before the model is closed, and discardFile uses it only when
            // discard is true.
            String name = IdeContext.getInstance().getJaltatorPathNoFallback( ProjectContext.getInstance().getProject() );
            SdeApplication.getInstance().getUmlController().getProjectManager().closeModel( ProjectContext.getInstance().getModel() );

            if( discard )
                SyncPlugin.getInstance().getSession().discardFile( name );
        } catch( Throwable t ) {
            Logger.warn( t );
        }
    }

    @Override
    public void load()
    {
        SyncPlugin.getInstance().getProjectRegistry().activateView( "Message Pane" );
    }

    public void showClassRepository()
    {
        SyncPlugin.getInstance().getProjectRegistry().showClassRepository();
    }

    @Override
    public File getProjectFile()
    {
        Project project = ProjectContext.getInstance().getProject();
        if( project != null ) {
            // Returns the directory that contains the IDE project path, or null when no project is
            // set.
            return new File( IdeBridge.getInstance().getProjectPath( project ) ).getParentFile();
        }
        return null;
    }

    @Override
    public File[] getProjectFiles()
    {
        Collection list = new ArrayList();
        Project project = ProjectContext.getInstance().getProject();
        if( project != null ) {
            VirtualFile[] roots = ProjectRootManager.getInstance( project ).getContentSourceRoots();
            if( roots != null && roots.length > 0 ) {
                // Only the first content source root is reported; with no project or no roots the
                // array is empty.
                list.add( new File( roots[0].getPath() ) );
            }
        }
        File[] files = new File[list.size()];
        list.toArray( files );
        return files;
    }
}

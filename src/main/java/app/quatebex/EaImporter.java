/*
 * Imports an .eap project file into a model repository as a background task. The entry points get
 * a file in one of three ways: from the import dialog, from a file chooser, or as a given path.
 * The dialog path also resets the target project and copies the file to a temporary file. Each
 * path hands the file to startImport, which wraps it in an ImportTask run by TaskRunner, together
 * with an ImportListener that reacts to the outcome. convertProject reads the file into a
 * registry, registers every record category with an ImportContext, runs the view builders,
 * converts the records in the same category order, and then runs the finishers and deferred tasks.
 * A cancel flag checked before each record lets requestCancel stop a conversion from another
 * thread and wait until it has unwound.
 */
package app.quatebex;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.importer.ImportCallback;
import app.draveto.ConvertorDialog;
import app.draveto.EapFileChooser;
import app.dependents.ExplorerEvents;
import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.Operation2;
import app.model14.PackageNode;
import app.model14.Parameter2;
import app.model14.TaggedValue;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.ui.importdialog.ImportDialog;
import app.ui.importdialog.ImportResult;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ViewBuilder;
import app.util.Logger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.project.Project2;
import app.repository.EapProjectReader;
import app.settings2.OptionsRegistry;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import app.session.Session;
import app.session.TransactionHelper;
import app.typemap.ElementFactory;

/**
 * Instance state belongs to one conversion: the cancel and converting flags and the finish-task
 * queue.
 */
public class EaImporter
{
    /**
     * Written by requestCancel on one thread and read by the conversion loops on another; volatile
     * makes the change visible without taking the lock. Nothing here clears it again, so an
     * instance can be cancelled only once.
     */
    private volatile boolean cancelled = false;
    /**
     * True while convertProject runs. It is read and written only while holding this object's
     * monitor, so requestCancel can wait on it.
     */
    private boolean converting = false;
    /**
     * Holds runnables that convertProject cannot run on the current thread. runFinishTasks posts
     * them to the event dispatch thread.
     */
    private final Collection<Runnable> finishTasks = new ArrayList();

    public static void main( String[] args )
    {
        parseArgs( args );
    }

    /**
     * Any argument equal to "debug" turns on debug logging, and the converter dialog is launched
     * afterwards. Other arguments are ignored, and a null array is accepted.
     */
    public static void parseArgs( String[] args )
    {
        if( args != null )
        {
            for( String arg : args )
            {
                if( "debug".equals( arg ) )
                {
                    Logger.setDebug( true );
                }
            }
        }
        ConvertorDialog.launch();
    }

    /**
     * Lets the user pick a file in the import dialog, which offers the recent-import list, then
     * empties target and imports into it. Nothing happens when the dialog returns null or no file.
     */
    public static void importFromChooser( Project2 target , Component component , ImportCallback callback )
    {
        ImportResult chooser = ImportDialog.showImportDialog( component , OptionsRegistry.getInstance().getRecentImportEnterpriseArchitect().getItems() );

        if( (chooser != null) && (chooser.file != null) )
        {
            File file = chooser.file;
            // The path goes into the recent list before any confirmation, so the file is
            // remembered even if the import is aborted below.
            OptionsRegistry.getInstance().getRecentImportEnterpriseArchitect().add( file.getAbsolutePath() );

            boolean doImport = true;
            // A modified project must be handled first because the import resets it below.
            if( target.isModified() )
            {
                int option = Dialogs.showConfirmDialog( component , LanguageManager.getInstance().translate("Import must be performed in a new project. Do you want to save this project now?"),
                        LanguageManager.getInstance().translate("Save Project") , JOptionPane.YES_NO_CANCEL_OPTION );

                // 0 saves the project first, 1 continues without saving, anything else aborts
                if( option == JOptionPane.YES_OPTION )
                {
                    // The import goes ahead only if this save succeeds.
                    doImport = target.saveAs( target.getProjectFile() );
                }
                else if( option == JOptionPane.NO_OPTION )
                {
                    // Clearing the flag discards the unsaved changes, which reset wipes anyway.
                    target.clearModified();
                    doImport = true;
                }
                else
                {
                    doImport = false;
                }

            }

            if( doImport )
            {
                // The token returned here is handed back to endAction to close the logged action.
                Object[] resultSet = Logger.startAction();
                // reset followed by initialize leaves an empty project to receive the imported
                // content.
                target.reset();
                target.initialize();

                String fileName = file.getName();
                // The check ignores case, so "Model.EAP" gives the project name "Model"; any other
                // name is used whole.
                if( fileName.toLowerCase().endsWith( ".eap" ) )
                {
                    fileName = fileName.substring( 0 , fileName.length() - ".eap".length() );
                }
                target.setProjectName( fileName );

                File tempFile = null;
                // Always true here, so the file is always copied before importing.
                boolean isCopy = true;
                String tempFileName = file.getName();

                if( isCopy )
                {
                    try
                    {
                        // The import reads this copy. deleteOnExit removes it when the JVM exits,
                        // and the TempFileCleanup listener removes it as soon as the task ends.
                        tempFile = File.createTempFile( "importEA" , ".eap" );
                        tempFile.deleteOnExit();
                        InputStream in = new FileInputStream( file );
                        try
                        {
                            OutputStream out = new FileOutputStream( tempFile );
                            try
                            {
                                // Copies in 10240-byte chunks until read returns -1 at end of
                                // file.
                                byte[] buffer = new byte[10240];
                                int len = in.read( buffer );
                                while( len > -1 )
                                {
                                    out.write( buffer , 0 , len );
                                    len = in.read( buffer );
                                }
                                // file switches to the copy only after every byte is written. If
                                // the copy throws, the catch below logs it and the original file
                                // is imported instead.
                                file = tempFile;
                            }
                            finally
                            {
                                // The nested finally blocks close both streams whichever step
                                // throws.
                                out.close();
                            }
                        }
                        finally
                        {
                            in.close();
                        }
                    }
                    catch( Exception ex )
                    {
                        Logger.error( ex );
                    }
                    Logger.log( ">>>> Create Temp File: " + tempFileName + ", " + file + ", " + tempFile );
                }
                else
                {
                    Logger.log( ">>>> Don't Create Temp File: " + tempFileName + ", " + file );
                }

                // displayAlias is passed as keepPartial. TempFileCleanup receives the temporary
                // file, which is null only if createTempFile threw.
                startImport( component , file , chooser.displayAlias , target.getRepository() , callback , new TempFileCleanup( tempFile ) );

                Logger.endAction( "Import Enterprise Architect Project" , resultSet );
            }

        }
    }

    /**
     * Resets the global model registry, builds a fresh Project2, imports inFile into it, and has
     * ProjectSaver write it to outFile on every outcome. Exceptions raised while starting are
     * logged, and the project is still returned.
     */
    public static Project2 importToNewProject( File inFile , File outFile , Component parent )
    {
        ModelRegistry.getInstance().reset();
        Project2 project = new Project2();
        try
        {
            ProjectSaver listener = new ProjectSaver( project , outFile );
            importFile( parent , inFile , project.getRepository() , null , listener );
        }
        catch( Exception ex )
        {
            Logger.error( ex );
        }
        return project;
    }

    /**
     * Imports into an existing repository with no callback or listener; a null file from the
     * chooser means nothing happens.
     */
    public static void importIntoModel( Component parent , ModelRepository2 repository )
    {
        File inFile = EapFileChooser.chooseFile( parent );
        if( inFile != null )
        {
            importFile( parent , inFile , repository , null , null );
        }
    }

    /**
     * Always keeps partial results by passing keepPartial as true.
     */
    public static void importFile( Component parent , File file , ModelRepository2 repository , ImportCallback callback , ImportListener listener )
    {
        startImport( parent , file , true , repository , callback , listener );
    }

    /**
     * Progress starts as a 0..1 range; convertProject sets its own maximum for each phase.
     */
    public static void startImport( Component parent , File file , boolean keepPartial , ModelRepository2 repository , ImportCallback callback , ImportListener listener )
    {
        BackgroundTask task = new ImportTask( repository , file , keepPartial , listener , callback );
        task.setTitle( "EA Importer" );
        task.setMaximum( 1 );
        task.setMinimum( 0 );
        TaskRunner.execute( parent , task );
    }

    EaImporter()
    {
    }

    /**
     * Sets the cancel flag, then blocks until convertProject reaches its finally block and calls
     * notifyAll. If no conversion is running, this returns at once.
     */
    final synchronized void requestCancel()
    {
        this.cancelled = true;
        try
        {
            while( this.converting )
            {
                wait();
            }
        }
        catch( InterruptedException ex )
        {
            Logger.error( ex );
        }
    }

    /**
     * Converts the file's records into repository and returns true only when every phase runs to
     * its end. It returns false on cancellation, which is checked before each record, view builder
     * and finisher. It also returns false after an exception, which is logged and shown in an
     * error dialog. When the repository has a project, the whole run sits inside a session begun
     * here and ended in the outer finally. That finally also clears converting and wakes
     * requestCancel.
     */
    boolean convertProject( File file , boolean keepPartial , ModelRepository2 repository , BackgroundTask task , MessageLog log )
    {
        Session session = null;
        // A repository without a project is converted with no session.
        if( repository.getProject() != null )
        {
            session = repository.getProject().getSession();
        }
        try
        {
            synchronized( this )
            {
                // Set under the monitor so that a later requestCancel sees it and waits.
                this.converting = true;
            }
            if( session != null )
            {
                try
                {
                    // prepare runs before begin. A failure in either is logged, and conversion
                    // carries on without the session having begun.
                    TransactionHelper.prepare( session );
                    session.begin();
                }
                catch( Exception ex )
                {
                    Logger.error( ex );
                }
            }
            try
            {
                task.setMessage( "Initializing..." );
                // The whole file is read into an in-memory registry before any conversion; a read
                // error ends up in the catch below.
                app.loader2.ModelRegistry registry = EapProjectReader.read( file );

                ElementFactory factory = new ElementFactory();

                ImportContext context = new ImportContext( factory , repository , registry , task , log );

                // first pass: register every record; elements weigh 5 progress steps
                int progress = 0;

                // Every category is fetched and walked the same way: null means there are none,
                // and the cancel flag is checked before each record is registered.
                TaggedValue[] glossaryRoot = registry.getGlossaryTerms();
                if( glossaryRoot != null )
                {
                    for( TaggedValue glossaryRoot1 : glossaryRoot )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addTaggedValue( glossaryRoot1 );
                        progress++;
                    }
                }


                // Each note is logged at most once. When an element's author matches a key, the
                // note is removed from the map and logged at level 2, so later matches log
                // nothing.
                Map<String, String> tagNotes = new HashMap();
                tagNotes.put( "MessageEndpoint" , LanguageManager.getInstance().translate("MessageEndpoint is not supported in importing because no bounds information is provided from it.") );


                Element2[] elements = registry.getElements();
                if( elements != null )
                {
                    for( Element2 eaElement : elements )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addElement( eaElement );
                        // Elements count five steps each. For 2 glossary terms, 3 elements and 1
                        // diagram, progress ends at 2 + 15 + 1 = 18.
                        progress+=5;
                        if( tagNotes.containsKey( eaElement.getAuthor() ) )
                        {
                            String note = tagNotes.remove( eaElement.getAuthor() );
                            log.add( new LogMessage( 2 , note ) );
                        }
                    }
                }

                PackageNode[] operations = registry.getOperations();
                if( operations != null )
                {
                    for( PackageNode eaOperation : operations )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addPackage( eaOperation );
                        progress++;
                    }
                }


                Operation2[] attributes = registry.getAttributes();
                if( attributes != null )
                {
                    for( Operation2 eaAttribute : attributes )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addOperation( eaAttribute );
                        progress++;
                    }
                }

                Parameter2[] constraints = registry.getConstraints();
                if( constraints != null )
                {
                    for( Parameter2 constraint : constraints )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addParameter( constraint );
                        progress++;
                    }
                }

                ClassNode[] relationships = registry.getRelationships();
                if( relationships != null )
                {
                    for( ClassNode relationship : relationships )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addClass( relationship );
                        progress++;
                    }
                }

                app.model14.Diagram2[] diagrams = registry.getDiagrams();
                if( diagrams != null )
                {
                    for( app.model14.Diagram2 diagram : diagrams )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addDiagram( diagram );
                        progress++;
                    }
                }

                DiagramObject[] diagramObjects = registry.getDiagramObjects();
                if( diagramObjects != null )
                {
                    for( DiagramObject diagramObject : diagramObjects )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addDiagramObject( diagramObject );
                        progress++;
                    }
                }
                Connector[] connectors = registry.getConnectors();
                if( connectors != null )
                {
                    for( Connector connector : connectors )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.addConnector( connector );
                        progress++;
                    }
                }
                // clearAlias is called before the inner try so that the finally below can tell
                // whether the alias must be restored.
                String alias = context.clearAlias();
                try
                {
                    // View builders run between the two passes, with their own progress range from
                    // 0 to 1 plus the builder count.
                    ViewBuilder[] views = context.getImporters();
                    if( views != null )
                    {
                        task.setMessage( "Prepare to import..." );
                        task.setProgress( 0 );
                        task.setMaximum( 1 + views.length );
                        int viewProgress = 0;
                        for( ViewBuilder view : views )
                        {
                            if( this.cancelled )
                            {
                                return false;
                            }
                            view.build( context );
                            viewProgress++;
                            task.setProgress( viewProgress );
                        }
                    }

                    // Every diagram goes through deferFeature before the second pass converts
                    // anything.
                    diagrams = registry.getDiagrams();
                    int dLen = diagrams == null ? 0 : diagrams.length;
                    for( int idx = 0; idx < dLen; idx++ )
                    {
                        app.model14.Diagram2 diagram = diagrams[idx];
                        context.deferFeature( diagram );
                    }
                    Collection diagramImages = new ArrayList();
                    task.setMessage( "Processing..." );
                    task.setProgress( 0 );
                    // The range is the first-pass total plus one, so the example above gives
                    // 0..19. setProgress(step++) reports the value before the increment.
                    task.setMaximum( progress + 1 );

                    // second pass: convert the registered records
                    int step = 0;

                    glossaryRoot = registry.getGlossaryTerms();
                    int gLen = glossaryRoot == null ? 0 : glossaryRoot.length;
                    for( int idx = 0; idx < gLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeTaggedValue( glossaryRoot[idx] );
                        task.setProgress( step++ );
                    }
                    elements = registry.getElements();
                    int nLen = elements == null ? 0 : elements.length;
                    // Elements are ordered by DependencyComparator before conversion; the sort is
                    // skipped for zero or one element.
                    if( nLen > 1 )
                    {
                        Arrays.sort( elements , new DependencyComparator( elements ) );
                    }
                    for( int idx = 0; idx < nLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeElement( elements[idx] );
                        // Uses the same five-step weight as the first pass, so the second pass
                        // climbs to the same total.
                        step += 5;
                        task.setProgress( step );
                    }
                    operations = registry.getOperations();
                    int mLen = operations == null ? 0 : operations.length;
                    for( int idx = 0; idx < mLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removePackage( operations[idx] );
                        task.setProgress( step++ );
                    }
                    attributes = registry.getAttributes();
                    int aLen = attributes == null ? 0 : attributes.length;
                    for( int idx = 0; idx < aLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeOperation( attributes[idx] );
                        task.setProgress( step++ );
                    }
                    constraints = registry.getConstraints();
                    int cLen = constraints == null ? 0 : constraints.length;
                    for( int idx = 0; idx < cLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeParameter( constraints[idx] );
                        task.setProgress( step++ );
                    }
                    relationships = registry.getRelationships();
                    int rLen = relationships == null ? 0 : relationships.length;
                    for( int idx = 0; idx < rLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeClass( relationships[idx] );
                        task.setProgress( step++ );
                    }
                    diagrams = registry.getDiagrams();
                    dLen = diagrams == null ? 0 : diagrams.length;
                    for( int idx = 0; idx < dLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        // removeDiagram may return null, and only non-null results are collected.
                        Diagram2 diagramUI = context.removeDiagram( diagrams[idx] );
                        task.setProgress( step++ );
                        if( diagramUI != null )
                        {
                            diagramImages.add( diagramUI );
                        }
                    }
                    diagramObjects = registry.getDiagramObjects();
                    int doLen = diagramObjects == null ? 0 : diagramObjects.length;
                    for( int idx = 0; idx < doLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeDiagramObject( diagramObjects[idx] );
                        task.setProgress( step++ );
                    }
                    connectors = registry.getConnectors();
                    int cnLen = connectors == null ? 0 : connectors.length;
                    for( int idx = 0; idx < cnLen; idx++ )
                    {
                        if( this.cancelled )
                        {
                            return false;
                        }
                        context.removeConnector( connectors[idx] );
                        task.setProgress( step++ );
                    }

                    // Fetched again after the second pass. Each importer's finish then runs in
                    // order over a progress range equal to their count, or 0 when there are none.
                    ViewBuilder[] finishers = context.getImporters();

                    task.setMessage( "Finalizing..." );
                    task.setProgress( 0 );
                    if( finishers == null )
                    {
                        task.setMaximum( 0 );
                    }
                    else
                    {
                        task.setMaximum( finishers.length );
                        int finisherProgress = 0;
                        for( ViewBuilder finisher : finishers )
                        {
                            if( this.cancelled )
                            {
                                return false;
                            }
                            finisher.finish( context );
                            finisherProgress++;
                            task.setProgress( finisherProgress );
                        }
                    }
                }
                finally
                {
                    // When partial results are not kept, the model is shown under the alias again
                    // (clearAlias switched it off). Off the event dispatch thread this is queued as
                    // a finish task to run later.
                    if( !keepPartial && (alias != null) && (context.isAliasCleared()) )
                    {
                        if( SwingUtilities.isEventDispatchThread() )
                        {
                            // On the event dispatch thread the switch happens at once. Otherwise
                            // FileOpenTask does nothing until runFinishTasks posts it.
                            repository.switchNickname( alias );
                        }
                        else
                        {
                            addFinishTask( new FileOpenTask( this , repository , alias ) );
                        }
                    }
                }
                // Reached only when no phase returned early. The tasks run after the alias
                // handling, on the converting thread, in array order.
                Runnable[] deferredTasks = context.getDeferredTasks();
                if( deferredTasks != null )
                {
                    for( Runnable deferredTask : deferredTasks )
                    {
                        deferredTask.run();
                    }
                }

                return true;
            }
            catch( Exception ex )
            {
                // Any exception from reading or converting ends up here, and the method then
                // returns false.
                Logger.error( ex );
                Dialogs.showMessageDialog( task.getParentComponent() , Translator.translate("Failed to convert project. Please check vp.log and contact Visual Paradigm") , Translator.translate("Error") , JOptionPane.ERROR_MESSAGE );
            }
            return false;
        }
        finally
        {
            // Runs on every exit, including the cancellation returns, so a session begun above is
            // ended.
            if( session != null )
            {
                try
                {
                    session.end();
                }
                catch( Exception ex )
                {
                    Logger.error( ex );
                }
            }
            try
            {
                synchronized( this )
                {
                    this.converting = false;
                    // notifyAll releases every thread blocked in requestCancel now that converting
                    // is false.
                    notifyAll();
                }
            }
            catch( Exception ignored )
            {
                Logger.error( ignored );
            }
        }
    }

    /**
     * Queued runnables do not run until runFinishTasks is called.
     */
    public void addFinishTask( Runnable runnable )
    {
        this.finishTasks.add( runnable );
    }

    /**
     * Posts a snapshot of the queued tasks to the event dispatch thread with invokeLater, in the
     * order they were added. Nothing is posted when the queue is empty, and the queue itself is
     * left unchanged.
     */
    public void runFinishTasks()
    {
        Runnable[] runnables = this.finishTasks.toArray( new Runnable[this.finishTasks.size()] );

        if( runnables.length > 0 )
        {
            for( Runnable runnable : runnables )
            {
                SwingUtilities.invokeLater( runnable );
            }

        }
    }
}

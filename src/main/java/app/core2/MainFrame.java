/*
 * Serves as the IDE-facing controller. It overrides lifecycle and view callbacks so they reach
 * AppContext's DiagramManager and ModelController, and forwards a long run of commands to the
 * project's sub-controls. Some calls are wrapped in small Runnable tasks and run on the Swing
 * event thread with invokeAndWait. Others submit an event to the CommandService router and read
 * the answer back from the same event object. Construction must happen before
 * AppContext.getInstance is used, because the constructor is what calls AppContext.init.
 */
package app.core2;

import java.io.File;

import javax.swing.SwingUtilities;

import app.util.Logger;
import app.integration.TeamworkSupport;
import app.codesync.AbstractCodeElement;
import app.document.ui.DocumentPanel;
import app.editor.actions.ActionProvider;
import app.events3.GetProjectDirEvent;
import app.events3.OpenTeamworkEvent;
import app.events3.ShutdownEvent;
import app.ide.integration.IdeAction;
import app.model3.ModelElement2;
import app.settings2.OptionsRegistry;
import app.view.DiagramView;
import app.view.IdeControllerAdapter;
import app.view.SdeApplication;
import app.view.ZoomableView;
import command.CommandService;
import command.NativeHandler;

public class MainFrame extends IdeControllerAdapter {

    private PaneManager panes;
    private boolean welcomeShown = false;

    public MainFrame(){
        // The name is relative, so it is looked up in the process's working directory. If the file
        // exists, debug logging is turned on before anything else is built.
        if(new File("sde.debug").exists()){
            Logger.setDebugEnabled(true);
        }
        // Built before AppContext.init because the listeners registered there call
        // frame.getPanes() when they fire.
        this.panes = new PaneManager();
        // Must run before the setActionProvider call that follows. That override tells the router
        // the system is ready, and init is what registers the commands with it.
        AppContext.init(this);
        // The workbench's controller is the action provider the IDE's commands run through.
        setActionProvider(app.menu3.ActiveContext.getInstance().getProject());
    }

    /**
     * Each call, from the constructor or later, passes the provider up and then signals
     * system-ready to the router again.
     */
    @Override
    public void setActionProvider(ActionProvider actionProvider){
        super.setActionProvider(actionProvider);
        CommandService.getInstance().getRouter().sendSystemReady();
    }

    /**
     * Returns the same object as AppContext.getInstance(); the frame keeps no reference of its
     * own.
     */
    public AppContext getContext3(){
        return AppContext.getInstance();
    }

    /**
     * Posts a pane event for the message pane. reload posts one for the class repository instead.
     */
    @Override
    public void load(){
        getPanes().showMessagePane();
    }

    public void reload(){
        getPanes().showClassRepository();
    }

    /**
     * The cast requires every attached view to be a ZoomableView; any other DiagramView throws
     * ClassCastException here.
     */
    @Override
    public void attachView(DiagramView view) {
        AppContext.getInstance().getCache().openDiagram((ZoomableView)view);
    }

    /**
     * The superclass detaches first. The cache then closes the diagram through closeDiagramAsync.
     */
    @Override
    public void detachView(DiagramView view) {
        super.detachView(view);
        AppContext.getInstance().getCache().closeDiagramAsync(view);
    }

    /**
     * Once the superclass has deactivated, the model is saved through the ModelController with
     * saveModel(true).
     */
    @Override
    public void deactivate() {
        super.deactivate();
        AppContext.getInstance().getPages().saveModel(true);
    }

    @Override
    public void shutdown() {
        super.shutdown();
        OpenTeamworkEvent e = new OpenTeamworkEvent(TeamworkSupport.isUsingDefaultPath());
        CommandService.getInstance().getRouter().submit(e);
    }

    /**
     * Hands the IDE context's store to the UML editor model's save. Any exception, including a
     * NullPointerException from a missing link in the chain, is logged and not rethrown.
     */
    public void save() {
        try{
            AbstractCodeElement current = SdeApplication.getInstance().getIdeController().getContext().getStore();
            SdeApplication.getInstance().getUmlController().getEditorModel().save(current);
        }catch(Exception ex){
            Logger.logException(ex);
        }
    }

    /**
     * Only the first call submits; welcomeShown then stays true, so every later call does nothing.
     */
    public void showWelcome(){
        if(!welcomeShown){
            welcomeShown = true;
            ShutdownEvent e = new ShutdownEvent();
            CommandService.getInstance().getRouter().submit(e);
        }
    }

    public boolean isWelcomeShown() {
        return welcomeShown;
    }

    /**
     * The directory is read back from the same event after submit returns, so the router's handler
     * must fill it during submit.
     */
    @Override
    public File getProjectFile(){
        GetProjectDirEvent e = new GetProjectDirEvent();
        CommandService.getInstance().getRouter().submit(e);
        return new File(e.getProjectDir());
    }

    /**
     * Always a one-element array, and each call submits a fresh GetProjectDirEvent through
     * getProjectFile.
     */
    @Override
    public File[] getProjectFiles() {
        return new File[]{getProjectFile()};
    }

    @Override
    public void start() {
        super.start();
        // Change tracking is turned on after start and off before stop; pause turns it off as stop
        // does, and resume on again as start does.
        AppContext.getInstance().getPages().setChangeTracking(true);
    }

    /**
     * Tracking is switched off before the superclass stops.
     */
    @Override
    public void stop() {
        AppContext.getInstance().getPages().setChangeTracking(false);
        super.stop();
    }

    /**
     * The superclass pauses first and tracking goes off after. resume reverses that order, turning
     * tracking on before the superclass resumes.
     */
    @Override
    public void pause() {
        super.pause();
        AppContext.getInstance().getPages().setChangeTracking(false);
    }

    @Override
    public void resume() {
        AppContext.getInstance().getPages().setChangeTracking(true);
        super.resume();
    }

    @Override
    public void reset() {
        super.reset();
        DocumentPanel wnd = AppContext.getInstance().getCache().getActiveDiagram();
        NativeHandler.logDebug("undo redo changed :: " + wnd);
        // getActiveDiagram can return null when no diagram is active; the check keeps the call
        // below from throwing.
        if(wnd != null){
            wnd.getComponent();
        }
    }

    @Override
    public void setFiles(ModelElement2[] files) {
        super.setFiles(files);
    }

    public PaneManager getPanes(){
        return this.panes;
    }

    /**
     * invokeAndWait blocks until ShowDiagramTask has run on the Swing event thread. Interruption
     * and exceptions thrown inside the task are logged as fatal and swallowed. Called from the
     * event thread itself, invokeAndWait throws an Error, which catch(Exception) does not take.
     */
    public void showDiagramPane(){
        try{
            SwingUtilities.invokeAndWait(new ShowDiagramTask(this));
        }catch(Exception ex){
            Logger.logFatal(ex);
        }
    }

    /**
     * Same invokeAndWait pattern as showDiagramPane, with HideDiagramTask.
     */
    public void hideDiagramPane(){
        try{
            SwingUtilities.invokeAndWait(new HideDiagramTask(this));
        }catch(Exception ex){
            Logger.logFatal(ex);
        }
    }

    /**
     * Failures are logged here and not rethrown; applyEdit below has no try and lets them reach
     * the caller.
     */
    public void cancelEdit(){
        try {
            getProject().getDiagramPane().cancelEdit();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void applyEdit(){
        getProject().getDiagramPane().applyEdit();
    }

    /**
     * Runs ShowModelTask on the event thread and waits for it, with the same error handling as
     * showDiagramPane.
     */
    public void showModel(){
        try {
            SwingUtilities.invokeAndWait(new ShowModelTask(this));
        } catch (Exception ex) {
            Logger.logFatal(ex);
        }
    }

    /**
     * The selection methods from here to hasPendingEdit call the project's diagram pane directly,
     * on the caller's thread, with no try.
     */
    public void copySelection(){
        getProject().getDiagramPane().copySelection();
    }

    public void pasteSelection(){
        getProject().getDiagramPane().pasteSelection();
    }

    public void cutSelection(){
        getProject().getDiagramPane().cutSelection();
    }

    public void selectAll(){
        getProject().getDiagramPane().selectAll();
    }

    public void deleteSelection(){
        getProject().getDiagramPane().deleteSelection();
    }

    public void duplicateSelection(){
        getProject().getDiagramPane().duplicateSelection();
    }

    public boolean hasPendingEdit(){
        return getProject().getDiagramPane().hasPendingEdit();
    }

    /**
     * The zoom and grid calls down to centerView go to the project's ZoomControl.
     */
    public void zoomIn(){
        getProject().getZoomControl().zoomIn();
    }

    public void zoomOut(){
        getProject().getZoomControl().zoomOut();
    }

    public void zoomToFit(){
        getProject().getZoomControl().zoomToFit();
    }

    public void resetZoom(){
        getProject().getZoomControl().resetZoom();
    }

    public void showGrid(){
        getProject().getZoomControl().showGrid();
    }

    public void snapToGrid(){
        getProject().getZoomControl().snapToGrid();
    }

    public void centerView(){
        getProject().getZoomControl().centerView();
    }

    /**
     * From getActions on, most plain methods forward to the project's ProjectControl with no
     * checks, so they throw if getProject() or its control is null.
     */
    public IdeAction[] getActions(){
        return getProject().getProjectControl().getActions();
    }

    public void refreshTree(){
        getProject().getProjectControl().refreshTree();
    }

    public void exportImage(){
        getProject().getProjectControl().exportImage();
    }

    public void printDiagram(){
        getProject().getProjectControl().printDiagram();
    }

    public void reloadModel(){
        getProject().getProjectControl().reloadModel();
    }

    public void closeProject(){
        getProject().getProjectControl().closeProject();
    }

    public void openProject(){
        getProject().getProjectControl().openProject();
    }

    public void saveProject(){
        getProject().getProjectControl().saveProject();
    }

    /**
     * The auto-save flag lives in the integration options rather than in the project, so these two
     * calls do not touch getProject().
     */
    public void setAutoSave(boolean z1){
        OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setAutoSave(z1);
    }

    public boolean isAutoSave(){
        return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().isAutoSave();
    }

    public void newDiagram(){
        getProject().getProjectControl().newDiagram();
    }

    public void newModel(){
        getProject().getProjectControl().newModel();
    }

    public void newProject(){
        getProject().getProjectControl().newProject();
    }

    public void importModel(){
        getProject().getProjectControl().importModel();
    }

    /**
     * Fourteen entry points, each passing its own letter from 'a' to 'n' to importAction.
     */
    public void importActionA(){ importAction('a'); }
    public void importActionB(){ importAction('b'); }
    public void importActionC(){ importAction('c'); }
    public void importActionD(){ importAction('d'); }
    public void importActionE(){ importAction('e'); }
    public void importActionF(){ importAction('f'); }
    public void importActionG(){ importAction('g'); }
    public void importActionH(){ importAction('h'); }
    public void importActionI(){ importAction('i'); }
    public void importActionJ(){ importAction('j'); }
    public void importActionK(){ importAction('k'); }
    public void importActionL(){ importAction('l'); }
    public void importActionM(){ importAction('m'); }
    public void importActionN(){ importAction('n'); }

    /** Runs the IDE's import action of the IMPORT command's letter ('a' to 'n'). */
    private void importAction(char kind){
        getProject().getProjectControl().importAction(kind);
    }

    public void exportModel(){
        getProject().getProjectControl().exportModel();
    }

    public void openSettings(){
        getProject().getProjectControl().openSettings();
    }

    public void openPreferences(){
        getProject().getProjectControl().openPreferences();
    }

    public void checkForUpdates(){
        getProject().getProjectControl().checkForUpdates();
    }

    public void showAbout(){
        getProject().getProjectControl().showAbout();
    }

    public void toggleLayout(){
        getProject().getProjectControl().toggleLayout();
    }

    public void resetLayout(){
        getProject().getProjectControl().resetLayout();
    }

    public void arrangeWindows(){
        getProject().getProjectControl().arrangeWindows();
    }

    public void tileWindows(){
        getProject().getProjectControl().tileWindows();
    }

    public void cascadeWindows(){
        getProject().getProjectControl().cascadeWindows();
    }

    public void minimizeAll(){
        getProject().getProjectControl().minimizeAll();
    }

    public void restoreAll(){
        getProject().getProjectControl().restoreAll();
    }

    public void lockLayout(){
        getProject().getProjectControl().lockLayout();
    }

    public void unlockLayout(){
        getProject().getProjectControl().unlockLayout();
    }

    public void saveLayout(){
        getProject().getProjectControl().saveLayout();
    }

    public void loadLayout(){
        getProject().getProjectControl().loadLayout();
    }

    public void exportLayout(){
        getProject().getProjectControl().exportLayout();
    }

    public void showHelp(){
        getProject().getProjectControl().showHelp();
    }

    public void searchHelp(){
        getProject().getProjectControl().searchHelp();
    }

    public void printPreview(){
        getProject().getProjectControl().printPreview();
    }

    public void cancelDrag(){
        getProject().getDiagramPane().cancelDrag();
    }

    public void showToolbar(){
        getProject().getProjectControl().showToolbar();
    }

    public void showStatusBar(){
        getProject().getProjectControl().showStatusBar();
    }

    public void showSidebar(){
        getProject().getProjectControl().showSidebar();
    }

    public void showRulers(){
        getProject().getProjectControl().showRulers();
    }

    public void hideRulers(){
        getProject().getProjectControl().hideRulers();
    }

    public void showGuides(){
        getProject().getProjectControl().showGuides();
    }

    public void hideGuides(){
        getProject().getProjectControl().hideGuides();
    }

    public void resetView(){
        getProject().getProjectControl().resetView();
    }

    public void showMinimap(){
        getProject().getProjectControl().showMinimap();
    }

    /**
     * Runs ShowTeamworkTask, which calls the project control's showModelTree, on the event thread,
     * and waits for it to finish.
     */
    public void showModelTree() {
        try {
            SwingUtilities.invokeAndWait(new ShowTeamworkTask(this));
        } catch (Exception ex) {
            Logger.logFatal(ex);
        }
    }

    public void hideMinimap(){
        getProject().getProjectControl().hideMinimap();
    }

    public void showRibbon(){
        getProject().getProjectControl().showRibbon();
    }

    public void hideRibbon(){
        getProject().getProjectControl().hideRibbon();
    }

    public void showToolbox(){
        getProject().getProjectControl().showToolbox();
    }

    public void hideToolbox(){
        getProject().getProjectControl().hideToolbox();
    }

    public void showPalette(){
        getProject().getProjectControl().showPalette();
    }

    public void hidePalette(){
        getProject().getProjectControl().hidePalette();
    }

    public void showNavigator(){
        getProject().getProjectControl().showNavigator();
    }

    public void hideNavigator(){
        getProject().getProjectControl().hideNavigator();
    }

    public void showOutline(){
        getProject().getProjectControl().showOutline();
    }

    public void hideOutline(){
        getProject().getProjectControl().hideOutline();
    }

    public void showConsole(){
        getProject().getProjectControl().showConsole();
    }

    public void hideConsole(){
        getProject().getProjectControl().hideConsole();
    }

    public void showLog(){
        getProject().getProjectControl().showLog();
    }

    public void hideLog(){
        getProject().getProjectControl().hideLog();
    }

    public void clearLog(){
        getProject().getProjectControl().clearLog();
    }

    public void closeAllWindows(){
        getProject().getProjectControl().closeAllWindows();
    }

    /**
     * onStartup, onShutdown, onIdle and onFocusGained are empty here, as are onResize, onPrepare
     * and onCommit further down.
     */
    public void onStartup(){
    }

    public void onShutdown(){
    }

    public void onIdle(){
    }

    public void onFocusGained(){
    }

    public void showHistory(){
        getProject().getProjectControl().showHistory();
    }

    public void clearHistory(){
        getProject().getProjectControl().clearHistory();
    }

    public void exportHistory(){
        getProject().getProjectControl().exportHistory();
    }

    public void openFile(String s1){
        getProject().getProjectControl().openFile(s1);
    }

    public void exportFile(String s1){
        getProject().getProjectControl().exportFile(s1);
    }

    public void showFileTree(){
        getProject().getProjectControl().showFileTree();
    }

    public void hideFileTree(){
        getProject().getProjectControl().hideFileTree();
    }

    public void onResize(){
    }

    /**
     * ShowStencilTask calls the project control's flushEdits. invokeAndWait runs it on the event
     * thread and waits.
     */
    public void flushEdits(){
        try {
            SwingUtilities.invokeAndWait(new ShowStencilTask(this));
        } catch (Exception ex) {
            Logger.logFatal(ex);
        }
    }

    public void restoreDefaults(){
        getProject().getProjectControl().restoreDefaults();
    }

    public void clearSelection(){
        getProject().getProjectControl().clearSelection();
    }

    public void selectAllNodes(){
        getProject().getProjectControl().selectAllNodes();
    }

    /**
     * ShowPropertyTask calls the project control's relayoutOnEdt, run and awaited on the event
     * thread.
     */
    public void relayoutOnEdt(){
        try {
            SwingUtilities.invokeAndWait(new ShowPropertyTask(this));
        } catch (Exception ex) {
            Logger.logFatal(ex);
        }
    }

    /**
     * ShowOrmTask calls the project control's refreshViewsOnEdt, run and awaited on the event
     * thread.
     */
    public void refreshViewsOnEdt(){
        try {
            SwingUtilities.invokeAndWait(new ShowOrmTask(this));
        } catch (Exception ex) {
            Logger.logFatal(ex);
        }
    }

    public void reloadDocument(){
        getProject().getProjectControl().reloadDocument();
    }

    /**
     * ShowDocumentationTask calls the project control's validateOnEdt, run and awaited on the
     * event thread.
     */
    public void validateOnEdt(){
        try {
            SwingUtilities.invokeAndWait(new ShowDocumentationTask(this));
        } catch (Exception ex) {
            Logger.logFatal(ex);
        }
    }

    public void compileModel(){
        getProject().getProjectControl().compileModel();
    }

    public void generateCode(){
        getProject().getProjectControl().generateCode();
    }

    public void deployModel(){
        getProject().getProjectControl().deployModel();
    }

    public void runSimulation(){
        getProject().getProjectControl().runSimulation();
    }

    public void onPrepare(){
    }

    public void onCommit(){
    }

    public void undoLast(){
        getProject().getProjectControl().undoLast();
    }

    public void redoLast(){
        getProject().getProjectControl().redoLast();
    }

    public void showGenerated(){
        getProject().getProjectControl().showGenerated();
    }

    public void showErrors(){
        getProject().getProjectControl().showErrors();
    }

    public void showWarnings(){
        getProject().getProjectControl().showWarnings();
    }

    public void showTrace(){
        getProject().getProjectControl().showTrace();
    }

    public void hideTrace(){
        getProject().getProjectControl().hideTrace();
    }

    /**
     * Marker and highlight state lives in the project's MarkerControl; the frame keeps none of it.
     */
    public void setMarkers(boolean z1){
        getProject().getMarkerControl().setMarkers(z1);
    }

    public boolean isMarkers(){
        return getProject().getMarkerControl().isMarkers();
    }

    public void setHighlight(boolean z1){
        getProject().getMarkerControl().setHighlight(z1);
    }

    public boolean isHighlight(){
        return getProject().getMarkerControl().isHighlight();
    }

    public void clearHighlight(){
        getProject().getMarkerControl().clearHighlight();
    }

    public void refreshHighlight(){
        getProject().getMarkerControl().refreshHighlight();
    }

    /**
     * Grid, snap and ruler flags are set and read through the project's GridControl.
     */
    public void setGridEnabled(boolean z1){
        getProject().getGridControl().setGridEnabled(z1);
    }

    public void setSnapEnabled(boolean z1){
        getProject().getGridControl().setSnapEnabled(z1);
    }

    public void setRulerEnabled(boolean z1){
        getProject().getGridControl().setRulerEnabled(z1);
    }

    public boolean isGridEnabled(){
        return getProject().getGridControl().isGridEnabled();
    }

    public boolean isSnapEnabled(){
        return getProject().getGridControl().isSnapEnabled();
    }

    public boolean isRulerEnabled(){
        return getProject().getGridControl().isRulerEnabled();
    }

    /**
     * The drawing calls go straight to the project's DrawingControl.
     */
    public void beginDraw(){
        getProject().getDrawingControl().beginDraw();
    }

    public void endDraw(){
        getProject().getDrawingControl().endDraw();
    }

    public void undoDraw(){
        getProject().getDrawingControl().undoDraw();
    }

    public void redoDraw(){
        getProject().getDrawingControl().redoDraw();
    }

    public void clearDrawing(){
        getProject().getDrawingControl().clearDrawing();
    }

    public void drawGuides(){
        getProject().getDrawingControl().drawGuides();
    }

    /**
     * After the drawing tools, properties are shown through AppContext. That submits its menu
     * event only while the properties flag is false, that is, the first time or after
     * hideProperties.
     */
    public void showDrawingTools(){
        getProject().getDrawingControl().showDrawingTools();
        AppContext.getInstance().showProperties();
    }

    /**
     * Goes through SdeApplication's UML controller rather than getProject(), as save does.
     */
    public void refreshDocuments(){
        SdeApplication.getInstance().getUmlController().getEditorModel().refreshDocuments();
    }

}

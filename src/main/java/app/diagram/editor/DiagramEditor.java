/*
 * Abstract workbench editor that shows a Swing diagram view inside an SWT embedded composite,
 * using a StackLayout to switch between an AWT host composite and a plain placeholder composite.
 * createPartControl builds both composites and the frame, then openAwtContent posts
 * DiagramOpenTask to the Swing thread. That task calls initDiagram, which queues DiagramLoadTask,
 * and its follow-up calls showDiagram to attach listeners and choose the top control. Saving runs
 * DiagramSaveTask on the Swing thread with bounded waits, fires save triggers on other dirty
 * editors and then hands off to SaveJob. The diagram, frame and project fields are package-visible
 * so these helper tasks can read them.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import app.background.jobs.JobRunner;
import app.diagram.project.ConfirmationDialogs;
import app.diagram.project.ProjectMenu;
import app.util.ErrorReporter;
import app.view.SdeApplication;
import app.workspace3.SwtImageUtils;
import app.diagram.Diagram2;
import generated.DiagramModel;

public abstract class DiagramEditor extends EditorPart implements AbstractDiagramEditor, ModelView {
   /**
    * Only setDirty changes this flag, and only while the platform dirty-tracking flag is on;
    * isDirty reports it.
    */
   private boolean dirty = false;
   app.view.DiagramView diagram;
   String diagramFileName;
   /**
    * Both listeners are created once per editor, so showDiagram can remove and re-add the same
    * instances without registering them twice.
    */
   private StateListener diagramListener = new StateListener(this);
   Composite parentComposite;
   Composite editorComposite;
   private Composite awtHostComposite;
   /**
    * Created by SWT_AWT inside awtHostComposite and null until createPartControl has run, which
    * openAwtContent checks before using it.
    */
   Frame awtFrame;
   StackLayout stackLayout;
   private RunLifecycleAdapter diagramEventListener = new RunLifecycleAdapter(this);
   /**
    * Holds the project that was active at init time; saveDiagram matches other editors against it,
    * and SaveJob locks the store only while it is still the active project.
    */
   IProject project;
   
   public DiagramEditor() {
   }
   
   /**
    * Focus goes to whichever composite the stack layout shows; for the AWT host the request is
    * sent to the Swing thread through DiagramFocusTask. Any other top control, such as null before
    * showDiagram has run, leaves focus where it is.
    */
   public void setFocus() {
      Control topControl = stackLayout.topControl;
      if(topControl == editorComposite) {
         editorComposite.setFocus();
      }
      else if(topControl == awtHostComposite) {
         JobRunner.getInstance().dispatchSwing(new DiagramFocusTask(this));
      }
   }
   
   public void doSave(IProgressMonitor monitor) {
      saveDiagram(monitor, true);
   }
   
   /**
    * Closes this editor's view, fires save triggers on other dirty editors of the same project and
    * on every dirty view part, then runs SaveJob. With refreshWorkspace true SaveJob is queued and
    * also sets the version-control tag; with false it runs at once on this thread and skips the
    * tag.
    */
   public void saveDiagram(IProgressMonitor monitor, boolean refreshWorkspace) {
      VPSDEECLogger.info("Fire saving trigger of " + getTitle());
      // Of the five work units, two are reported after the save step below and two more by
      // ProgressDoneTask just before it calls done.
      monitor.beginTask("Saving " + getTitle() + "...", 5);
      
      try {
         SaveTask saveTask = new DiagramSaveTask(this);
         // On the event thread the task runs directly. Elsewhere it is posted to the event thread
         // and this thread waits up to 3 seconds for its notify; if saved is still false by then,
         // the task is run here instead, and the saved flag makes the posted run do nothing. If it
         // has started, completed is polled with waits of up to 5 seconds for at most 20 rounds,
         // about 100 seconds in all.
         if(SwingUtilities.isEventDispatchThread()) {
            saveTask.run();
         }
         else {
            SwingUtilities.invokeLater(saveTask);
            
            synchronized(saveTask) {
               saveTask.wait(3000);
            }
            
            if(!saveTask.isSaved()) {
               saveTask.run();
            }
            else {
               for(int i = 0; i < 20; i++) {
                  if(saveTask.isCompleted()) {
                     break;
                  }
                  else {
                     synchronized(saveTask) {
                        saveTask.wait(5000);
                     }
                  }
               }
            }
         }
      }
      catch(InterruptedException ex) {
         // An interruption is only reported; the save goes on with the triggers and SaveJob.
         ErrorReporter.report(ex);
      }
      
      monitor.worked(2);
      // An editor gets the two triggers only when it has a diagram, is dirty, belongs to the same
      // project object and its view has a toolbox.
      FileModelEditor[] openEditors = VPSDEECPlugin.getDefault().getWorkspaceController().getOpenEditors();
      for(int i = 0; i < openEditors.length; i++) {
         FileModelEditor editor = openEditors[i];
         if(editor.hasDiagram()) {
            if(editor.isDirty()) {
               if(editor.getProject() == project) {
                  app.view.DiagramView diagram = editor.getDiagram();
                  if(diagram != null) {
                     if(diagram.getToolbox() != null) {
                        Diagram2 diagram2 = diagram.getToolbox();
                        VPSDEECLogger.info("Fire saving trigger of " + editor.getTitle());
                        diagram2.fireTrigger("8Wr2Um");
                        diagram2.fireTrigger("9Wr2DmOv");
                     }
                  }
               }
            }
         }
      }
      
      // Every dirty view part whose view has a diagram model gets a saving trigger, whatever its
      // project.
      DiagramEditor[] openEditors2 = VPSDEECPlugin.getDefault().getWorkspaceController().getViewParts();
      for(int i = 0; i < openEditors2.length; i++) {
         DiagramEditor editor2 = openEditors2[i];
         if(editor2.isDirty()) {
            app.view.DiagramView diagram2 = editor2.getDiagram();
            if(diagram2 != null) {
               if(diagram2.getDiagramModel() != null) {
                  DiagramModel diagram3 = diagram2.getDiagramModel();
                  VPSDEECLogger.info("Fire saving trigger of " + editor2.getTitle());
                  diagram3.fireSavingTrigger();
               }
            }
         }
      }
      
      boolean forceRefresh = refreshWorkspace;
      Runnable runnable = new SaveJob(this, refreshWorkspace, monitor, forceRefresh);
      
      // When refreshing, the job goes through the job runner's queue with the flag false;
      // otherwise it runs on the calling thread.
      if(forceRefresh) {
         JobRunner.getInstance().dispatchQueued(runnable, false);
      }
      else {
         runnable.run();
      }
   }
   
   public void doSaveAs() {
   }
   
   public void init(IEditorSite site, IEditorInput input) throws PartInitException {
      // Only ModelEditorInput is accepted. The active project at open time is recorded and
      // later decides what SaveJob synchronizes.
      if(!(input instanceof ModelEditorInput)) {
         throw new PartInitException("Only accept ModelEditorInput");
      }
      else {
         ModelEditorInput fileInput = (ModelEditorInput)input;
         project = VPSDEECPlugin.getDefault().getProjectTracker().getActiveProject();
         setSite(site);
         setInput(fileInput);
      }
   }
   
   public IProject getProject() {
      return project;
   }
   
   /**
    * Holds the workspace controller's lock and keeps the controller inactive while the view is
    * read from the editor input and the load is queued; the controller is made active again both
    * on success and after any throwable. Returns true in every case, even after an error has been
    * logged.
    */
   protected boolean initDiagram(final Frame parent) {
      app.codesync3.WorkspaceController controller = VPSDEECPlugin.getDefault().getWorkspaceController();
      synchronized(controller) {
         controller.setActive(false);
         
         try {
            // The version-control user is stored here; SaveJob later passes it to setTag.
            diagramFileName = SdeApplication.getInstance().getUmlController().getVersionControl().getUser();
            
            diagram = ((ModelEditorInput)getEditorInput()).getModel();
            
            updatePartName();
            
            // Loading goes on later on the Swing thread in DiagramLoadTask, after this method has
            // returned and released the controller lock.
            SwingUtilities.invokeLater(new DiagramLoadTask(this));
            
            controller.setActive(true);
         }
         catch(Throwable ex) {
            controller.setActive(true);
            VPSDEECLogger.error("Cannot create editor contents : " + getEditorInput());
            VPSDEECLogger.errorException(ex);
         }
      }
      
      return true;
   }
   
   /**
    * Shows the given view in the AWT host, or a titled placeholder when the view is null, and
    * stores it as the current diagram either way. Nothing happens once the parent composite is
    * disposed.
    */
   void showDiagram(app.view.DiagramView diagram) {
      if(!parentComposite.isDisposed()) {
         // The frame is emptied before the new view is confirmed into it.
         awtFrame.removeAll();
         
         this.diagram = diagram;
         if(diagram != null) {
            ConfirmationDialogs confirmer = (ConfirmationDialogs)SdeApplication.getInstance().getUmlController().getViewProvider();
            
            // beginDiagram and endDiagram bracket confirmDiagram, and the finally block makes
            // endDiagram run even when confirmation throws.
            ProjectMenu.getInstance().beginDiagram(this.diagram);
            try {
               confirmer.confirmDiagram(this.diagram.getDiagramModel(), awtFrame);
            }
            finally {
               ProjectMenu.getInstance().endDiagram(this.diagram);
            }
            // Removing before adding keeps each listener registered once, even when the same view
            // is shown again.
            this.diagram.removeChangeListener(diagramListener);
            this.diagram.addChangeListener(diagramListener);
            this.diagram.removeViewListener(diagramEventListener);
            this.diagram.addViewListener(diagramEventListener);
            
            stackLayout.topControl = awtHostComposite;
            // A frame with zero height or width has not been sized yet, so PackAndShowTask packs
            // it until it has a size; otherwise the frame is validated here and the view refreshed
            // by DiagramRefreshTask.
            if(awtFrame.getSize().getHeight() == 0 || awtFrame.getSize().getWidth() == 0) {
               JobRunner.getInstance().dispatchSwing(new PackAndShowTask(this));
            }
            else {
               awtFrame.validate();
               JobRunner.getInstance().dispatchSwing(new DiagramRefreshTask(this));
            }
            parentComposite.layout();
            JobRunner.getInstance().dispatchSwing(new DiagramLayoutTask(this));
         }
         else {
            // Without a view, the placeholder's children are disposed and new contents are built,
            // titled with the name from getDiagramTitle, which now reads the model from the editor
            // input.
            SwtImageUtils.disposeChildren(editorComposite, false);
            VPSDEECPlugin.getDefault().getPlaceholderBuilder().createTitledContents(editorComposite, getDiagramTitle());
            stackLayout.topControl = editorComposite;
            parentComposite.layout();
         }
      }
   }
   
   public boolean isSaveAsAllowed() {
      return false;
   }
   
   /**
    * Builds a composite with a stack layout that holds two children: a fill-layout composite for
    * placeholders and an SWT.EMBEDDED composite carrying the AWT frame. Loading of the content
    * starts at the end through openAwtContent.
    */
   public void createPartControl(final Composite parent) {
      parentComposite = new Composite(parent, SWT.NONE);
      stackLayout = new StackLayout();
      parentComposite.setLayout(stackLayout);
      
      editorComposite = new Composite(parentComposite, SWT.NONE);
      editorComposite.setLayout(FILL_LAYOUT);
      
      awtHostComposite = new Composite(parentComposite, SWT.EMBEDDED);
      awtFrame = SWT_AWT.new_Frame(awtHostComposite);
      // Focus traversal inside the frame always resolves to the frame's first child component.
      awtFrame.setFocusTraversalPolicy(new EditorFocusTraversalPolicy(this));
      
      openAwtContent();
   }
   
   /**
    * Uses the model name of the shown view, and falls back to the view from the editor input
    * before one has been stored.
    */
   public String getDiagramTitle() {
      app.view.DiagramView diagram;
      if(this.diagram != null) {
         diagram = this.diagram;
      }
      else {
         diagram = ((ModelEditorInput)getEditorInput()).getModel();
      }
      return diagram.getDiagramModel().getName();
   }
   
   /**
    * The shown view is asked to reload before the part is disposed.
    */
   public void dispose() {
      if(diagram != null) {
         diagram.reloadView();
      }
      super.dispose();
   }
   
   /**
    * Returns early when the part is disposed or the frame has not been created. Otherwise it
    * attaches the active workbench page to the workspace controller and posts DiagramOpenTask,
    * which dispatches ActivateRunnable once initialization is done.
    */
   public void openAwtContent() {
      if(parentComposite.isDisposed()) {
         return;
      }
      
      if(awtFrame == null) {
         return;
      }
      
      ActivateRunnable followUp = new ActivateRunnable(this);
      
      app.codesync3.WorkspaceController controller = VPSDEECPlugin.getDefault().getWorkspaceController();
      controller.attachPage(VPSDEECPlugin.getWorkbenchWindow().getActivePage());
      SwingUtilities.invokeLater(new DiagramOpenTask(this, followUp));
   }
   
   public void updatePartName() {
      // The title is computed later in PartNameUpdateTask, dispatched through the job runner with
      // the flag true.
      JobRunner.getInstance().dispatch(new PartNameUpdateTask(this), true);
   }
   
   public app.view.DiagramView getDiagram() {
      return this.diagram;
   }
   
   public Composite getComposite() {
      return parentComposite;
   }
   
   public boolean isDirty() {
      return(this.dirty);
   }
   
   public boolean hasDiagram() {
      return this.diagram != null;
   }
   
   public void onReady() {
   }
   
   public void setDirty(boolean dirty) {
      // With the platform flag off the call is ignored entirely; otherwise the dirty property
      // change goes out through the job runner, unless the parent composite is disposed.
      if(app.config2.PlatformFlags.dirtyTrackingEnabled) {
         this.dirty = dirty;
         
         if(!parentComposite.isDisposed()) {
            JobRunner.getInstance().dispatch(new DirtyStateNotifyTask(this), true);
         }
      }
   }
   
   // widened so the helper tasks of this package can call them
   @Override
   public void setPartName(String partName) {
      super.setPartName(partName);
   }
   
   @Override
   public void firePropertyChange(int propertyId) {
      super.firePropertyChange(propertyId);
   }
}

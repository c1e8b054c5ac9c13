/*
 * Controller that receives model elements from the UML side and writes them into the Eclipse
 * workspace. receiveUpdates runs an ApplyTask inline on the display thread. Elsewhere it runs the
 * task synchronously on the default display, with sync suspended until a queued UnlockTask clears
 * it. updateWithProgress runs a ProgressUpdateTask instead. Both tasks call updateSourceElements
 * for a non-empty batch, and that method finds each namespace, method or field among the project's
 * compilation units and reveals it in the editor. A static field, set by setTeamwork and read by
 * RefreshTask and syncWithEditor, holds the version control handler.
 */
package app.up;

import java.awt.Frame;
import java.io.File;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;

import app.codesync.AbstractCodeElement;
import app.config.AppSettings;
import app.core.AbstractIdeController;
import app.core.Callback;
import app.core.FileSpec;
import app.core.IdeListener;
import app.core.IdeSession;
import app.core.IntegrationListener;
import app.core.VersionControlBase;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import app.model15.JavaProjectContext;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.project3.EclipseProjectFileHandler;
import app.util.Logger;
import app.source.DomSynchronizer;
import app.source.SyncSuspension;

/**
 * A class to serve as the visitor for the received UML changes.
 *
 */
public class UmlUpdateHandler extends AbstractIdeController {

   public UmlUpdateHandler() {
      // The workspace helper filters the files the IDE hands over.
      setFilter(new EclipseWorkspaceHelper());
   }

   /**
    * Static, so every instance and RefreshTask see the controller last passed to setTeamwork;
    * while it is null, syncWithEditor does nothing.
    */
   static VersionControlBase activeHandler = null;

   private IEditorPart editor = null;

   private String[] names = null;

   private String message = "";

   /**
    * UpdateStep reaches this model through its ProgressUpdateTask and applies the elements with
    * updateElements.
    */
   DomSynchronizer model = new DomSynchronizer();

   public boolean hasEditor() {
      return (editor == null) ? false : true;
   }

   public void setEditor(IEditorPart editor) {
      this.editor = editor;
   }

   @Override
   public VersionControlBase getTeamwork() {
      return activeHandler;
   }

   public String resolveName(String disambig) {
      return null;
   }

   public void reportProgress(String msg, int percent) {
   }

   @Override
   public void addListener(IdeListener list) {
   }

   public void applyFileSpec(FileSpec spec) {
   }

   @Override
   public void removeListener(IdeListener list) {
   }

   @Override
   public void setTeamwork(VersionControlBase controller) {
      activeHandler = controller;
   }

   public Frame getFrame() {
      return null;
   }

   /**
    * The key method for this class since it will perform all of the UML
    * updates.
    */
   public void receiveUpdates(ModelElement2[] updates) {
      // The length is read before any check, so updates must not be null.
      DebugWindow.getInstance().log("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
      DebugWindow.getInstance().log("Received " + updates.length +
         " elements From UML update");
      DebugWindow.getInstance().log("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");

      // getCurrent returns null off the UI thread, and that selects the branch below.
      Display d = Display.getCurrent();
      ApplyTask task = new ApplyTask(this, updates);

      // If no display thread is present: then initiate a synchronous run on
      // default display
      if(d == null) {
         d = Display.getDefault();
         // The flag stays set through the synchronous run. asyncExec queues UnlockTask, so the
         // flag is cleared again when the display thread reaches it after this call.
         SyncSuspension.setSuspended(true);
         d.syncExec(task);
         d.asyncExec(new UnlockTask(this));

         // When the delegate is flagged, the J2EE API jar from the settings is added to the Java
         // project's classpath; a failure is logged and the method carries on.
         if(PackageNames.getInstance().getDelegate().isFlagged()) {
            try {
               IJavaProject javaProject = ((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject();
               teamworkSupport.addClasspathEntry(javaProject, AppSettings.getInstance().getJ2eeApiJar().getAbsolutePath());
            } catch(Exception x) {
               Logger.error(x);
            }
         }
      } // Else : display exists, run in existing display/progress monitor task
      else {
         // Already on the display thread, so the task runs inline without the suspension set in
         // the other branch.
         task.run();
      }
      IdeSession.getInstance().getTeamwork().hasChanges();
   }

   public void updateWithProgress(ModelElement2[] updates) {
      IdeSession.getInstance().getTeamwork().hasChanges();
      Display d = Display.getDefault();
      // syncExec blocks until the progress task has applied the elements on the UI thread.
      d.syncExec(new ProgressUpdateTask(this, updates));
   }

   public void updateSourceElements(ModelElement2[] updates) {
      // Suspends sync while members are revealed. The finally below clears the flag, even after an
      // ApplyTask running under receiveUpdates has set it, and before UnlockTask runs.
      SyncSuspension.setSuspended(true);
      try {

      IdeSession.getInstance().getTeamwork().hasChanges();

      IJavaProject javaProject = ((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject();
      // The project's compilation units are fetched once, and every element is then searched for
      // in them.
      ICompilationUnit[] units = WriterUtil.getInstance().getCompilationUnits2(javaProject);

      for(int i = 0; i < updates.length; i++) {
         ModelElement2 elm = updates[i];

         // Each branch resolves a type by the last segment from NameSplitter and its root package
         // name; that type is the namespace itself, or the owner of the method or field. It then
         // reveals the type, method or field, and skips any other kind of element.
         if(elm instanceof Namespace) {
            Namespace cls = (Namespace)elm;

            // Determine type name, and package name
            String[] raws = NameSplitter.getInstance().split(cls.getQualifiedName());
            String rootPackName = JavaElementFinder.rootPackageName(cls);

            IType[] foundTypes = new IType[1];
            // findUnitWithType returns the matching unit and also fills foundTypes[0], so the
            // one-slot array serves as an out parameter.
            ICompilationUnit match = JavaElementFinder.findUnitWithType(units, raws[raws.length - 1], rootPackName, foundTypes);
            IType foundType = foundTypes[0];

            EditorSupport.getInstance().revealMember(match, foundType);
         } else if(elm instanceof CodeMethod) {
            CodeMethod method = (CodeMethod)elm;
            // The owner of a method must be a Namespace, or this cast throws.
            Namespace cls = (Namespace) elm.getOwnerElement();

            // Determine type name, and package name
            String[] raws = NameSplitter.getInstance().split(cls.getQualifiedName());
            String rootPackName = JavaElementFinder.rootPackageName(cls);

            IType[] foundTypes = new IType[1];
            ICompilationUnit match = JavaElementFinder.findUnitWithType(units, raws[raws.length - 1], rootPackName, foundTypes);
            IType foundType = foundTypes[0];

            IMethod foundMethod = JavaElementFinder.findMethodVerbose(foundType, method);
            EditorSupport.getInstance().revealMember(match, foundMethod);
         } else if(elm instanceof SyncableField) {
            SyncableField attribute = (SyncableField)elm;

            Namespace cls = (Namespace) elm.getOwnerElement();

            // Determine type name, and package name
            String[] raws = NameSplitter.getInstance().split(cls.getQualifiedName());
            String rootPackName = JavaElementFinder.rootPackageName(cls);

            IType[] foundTypes = new IType[1];
            ICompilationUnit match = JavaElementFinder.findUnitWithType(units, raws[raws.length - 1], rootPackName, foundTypes);
            IType foundType = foundTypes[0];

            IField foundField = JavaElementFinder.findField(foundType, attribute);
            EditorSupport.getInstance().revealMember(match, foundField);
         }
      }
      } finally {
         // The reset runs even when the loop throws a runtime exception.
         SyncSuspension.setSuspended(false);
      }
   }

   public void syncEditors() {
      // Does nothing while the isVpActive setting is on; otherwise an EditorSyncRunnable runs on
      // the UI thread, and this call waits for it.
      if(!AppSettings.getInstance().isVpActive()) {
         Display d = Display.getDefault();
         EditorSyncRunnable r = new EditorSyncRunnable(this);
         d.syncExec(r);
      }
   }

   public void setNames(String[] names) {
      this.names = names;
   }

   public void setMessage(String msg) {
      this.message = msg;
   }

   public String getMessage() {
      return message;
   }

   public String[] getNames() {
      return names;
   }

   public void clearView() {
   }

   public void handleObject(Object changed) {
   }

   public AbstractCodeElement getStore() {
      return PackageNames.getInstance().getDelegate();
   }

   public void executeAction(Callback callback) {
      callback.run();
   }

   /** Elements the UML side added or changed (or marked deleted) are written to the source. */
   public void addFiles(ModelElement2[] files) {
      receiveUpdates(files);
   }

   public void removeFiles(ModelElement2[] files) {
      // Removals take the same path as additions, so receiveUpdates handles both kinds of change.
      receiveUpdates(files);
   }

   public void refreshView() {
      syncEditors();
   }

   public void activate() {
      startSync();
   }

   /**
    * Each call starts a new thread, which then blocks on the display's syncExec while a
    * RefreshTask runs.
    */
   public void startSync() {
      SyncThread thread = new SyncThread(this);
      thread.start();
   }

   /**
    * A helper method for synchronizing the file with the open editor.
    */
   final void syncWithEditor() {
      if(activeHandler != null) {
         // Works from any thread, because off the UI thread it falls back to the default display.
         Display d = Display.getCurrent();
         if(d == null)
            d = Display.getDefault();

         if(d != null)
            d.syncExec(new RefreshTask(this));
      }
   }

   @Override
   public void onFileAdded(String returnContent, File fileValue) {
      // Each call creates a new EclipseProjectFileHandler, which writes the returned content into
      // the file's package.
      new EclipseProjectFileHandler().writeFileToPackage(returnContent, fileValue);
   }

   @Override
   public void onFileRemoved(String returnContent, File fileValue) {
      new EclipseProjectFileHandler().deleteFileFromPackage(returnContent, fileValue);
   }

   /**
    * Adds the classpath entry in receiveUpdates and is the object that getTeamworkSupport returns.
    */
   private LibraryImporter teamworkSupport = new LibraryImporter();

   @Override
   public IntegrationListener getTeamworkSupport() {
      return teamworkSupport;
   }
}

/*
 * Runs as a background task that prepares and drives Java code synchronization, either for every
 * class in the project repository or only for the selected root elements. runGeneration opens the
 * project session and may first realize interface operations. It then validates the top-level
 * classes that are not ignored and offers to reverse existing source files that have no mapping
 * yet. After that it synchronizes the model to code and persists the project. Progress uses the
 * inherited value and maximum, and accept advances it and decrements classCount for each class
 * declaration it receives. A finally block closes the session and completes the progress whatever
 * the outcome.
 */
package app.roundtrip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import app.association.EjbMetadataMapper;
import app.model18.ClassDeclaration;
import v.codesync.MessageRouter;
import app.codesync4.ElementConsumer;
import app.codesync4.FileNode2;
import app.codesync4.SourceEntry;
import app.codesync5.ModelException;
import app.codesync7.CodeSync;
import app.config.AppSettings;
import app.dialog.Dialogs;
import app.ejb5.EjbInterfaceBase;
import app.filter2.InterfaceOperationBuilder;
import app.filter2.ModelValidator;
import app.i18n.LanguageManager;
import app.mapping.impl.CodeSyncEngine;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.message.ErrorReport;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.project.RelationshipWalker;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.task.BackgroundTask;
import app.util.Logger;
import app.util.PlatformInfo;
import codegen.style.CodeStyle;

/**
 * Traverses class models and prepares data for their code generation.
 */
public class CodeGenerationTask extends BackgroundTask implements ElementConsumer {

  private CodeSync cache;
  private Project2 model;
  private MappingFactory generationContext;
  /**
   * Null means the whole repository is processed; otherwise only the PackageElement entries of
   * this array are used.
   */
  private final ModelElement3[] rootModels;
  /**
   * Set when any class fails validation. It skips the synchronization steps but not the persist
   * call.
   */
  private boolean cancelled;

  public CodeGenerationTask(CodeSync cache, Project2 model, ModelElement3[] rootModels,
                            MappingFactory generationContext) {
    this.cache = cache;
    this.model = model;
    this.rootModels = rootModels;
    this.generationContext = generationContext;
    setMinimum(0);
    setMaximum(3);
    setIndeterminate(false);
    setTitle("Java Code Generation Engine");
    setNote("Preparing...");
  }

  @Override
  public void runBefore() {
    // runGeneration also calls this when the user chooses Cancel at the overwrite prompt, just
    // before it returns.
    stop();
  }

  public boolean isCancelled() {
    return cancelled;
  }

  private void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  /**
   * Counts the top-level classes that are not ignored. accept decrements it for each updated
   * class, and synchronizeToCode acts only once it is zero or below.
   */
  private int classCount = 0;
  /**
   * Optional source entries set through setExtraMappers. Their nodes become the cache roots when
   * the cache has none, and the entries are passed to the final synchronization.
   */
  private SourceEntry[] extraMappers;

  @Override
  public void runGeneration() {
    Session session = null;
    if (this.model != null) {
      session = this.model.getSession();
    }
    try {
      if (session != null) {
        try {
          // A failure to begin or open the session is only logged and generation goes on; the
          // finally block still closes the session.
          TransactionHelper.begin(session);
          session.open();
        } catch (Exception e) {
          Logger.logError(e);
        }
      }
      // Marks the start time used by the wait loop near the end, which makes the run last at least
      // one second before persisting.
      long start = System.currentTimeMillis();
      begin();

      cache.setOutput(CodeStyle.getInstance());

      // When auto-realize is on, collects the classes that are not ignored and lets
      // RelationshipWalker apply an InterfaceOperationBuilder to them before validation. That
      // means every repository class, nested ones included, or else the PackageElement selections.
      if (CodeStyle.getInstance().getAutoRealizeInterface()) {
        setNote("Realizing abstract methods...");
        ArrayList concreteClasses = new ArrayList();
        PackageElement classModel;
        if (rootModels == null) {
          Iterator models = this.model.getRepository().getElementsByType("Class");
          while (models.hasNext()) {
            classModel = (PackageElement)models.next();
            // A true result from acceptsElement marks a class to skip, both here and in the counts
            // below.
            if (cache.acceptsElement(classModel)) {
              continue;
            }
            concreteClasses.add(classModel);
          }
        } else {
          int length = rootModels.length;
          for (int i = 0; i < length; i++) {
            if (!(rootModels[i] instanceof PackageElement)) {
              continue;
            }
            classModel = (PackageElement)rootModels[i];
            if (!cache.acceptsElement(classModel)) {
              concreteClasses.add(classModel);
            }
          }
        }

        ModelElement3[] concreteRootClasses = new ModelElement3[concreteClasses.size()];
        concreteClasses.toArray(concreteRootClasses);
        new RelationshipWalker().resolve(concreteRootClasses, new InterfaceOperationBuilder());
        concreteClasses.clear();
      }

      this.setValue(getValue() + 1);
      ModelValidator validator = new ModelValidator(cache);
      if (rootModels == null) {
        ModelRepository2 brp = this.model.getRepository();

        PackageElement classModel;
        ArrayList concreteClasses = new ArrayList();
        int ignored = 0;
        setNote("Validating Models...");
        Iterator models = brp.getElementsByType("Class");
        while (models.hasNext()) {
          classModel = (PackageElement)models.next();
          ModelElement3 parent = classModel.getParent();
          // Skips classes whose parent is itself a class, so only top-level classes are validated
          // and counted.
          if (parent != null && "Class".equals(parent.getModelType())) {
            continue;
          }
          if (cache.acceptsElement(classModel)) {
            ignored++;
            continue;
          }
          concreteClasses.add(classModel);
          classCount++;
        }
        EjbMetadataMapper metadataMapper = new EjbMetadataMapper(cache.getProjectName());
        ClassMappingRegistry brs = new CodeSyncEngine(model, generationContext, metadataMapper, "java_codesync");
        // Adds three steps per class plus the registry's own step count. For example, 10 classes
        // on a maximum of 3 with 5 registry steps give 3 + 30 + 5 = 38.
        setMaximum((getMaximum() + classCount * 3) + brs.getStepCount());

        Iterator iter = concreteClasses.iterator();
        while (iter.hasNext()) {
          classModel = (PackageElement)iter.next();
          // Validation continues through all classes after a failure, and a single failure is
          // enough to mark the run cancelled.
          if (!validator.validateClass(classModel)) {
            setCancelled(true);
          }
          this.setValue(getValue() + 1);
        }
        this.setValue(getValue() + 1);
        validator.reset();
        if (!isCancelled()) {
          // Reports at level 3 that no class is eligible, and names the ignored count when any
          // class was skipped. The run still goes on to the synchronization steps.
          if (classCount <= 0) {
            ErrorReport message = new LogMessage();
            message.setLevel(3);
            if (ignored > 0) {
              message.setMessage("There is no class model available for code generation (" +
                                 ignored + " classes are ignored).");
            } else {
              message.setMessage("There is no class model available for code generation.");
            }
            MessageRouter.getInstance().handle(message);
          }
          setNote("Preparing Working Environment...");
          this.setValue(getValue() + 1);
          // Uses the nodes of the extra mappers as source roots only when the cache has no roots
          // yet.
          if (cache.getRoots() == null && extraMappers != null) {
            FileNode2[] roots = new FileNode2[extraMappers.length];
            for (int i = 0; i < extraMappers.length; i++) {
              roots[i] = extraMappers[i].getNode();
            }
            cache.setRoots(roots);
          }

          PackageElement classModel2;
          // Scans every repository class, nested ones included, for classes that have no mapping
          // in the new registry but whose source file the cache already knows. Those file paths
          // are collected as orphans.
          Iterator iter2 = brp.getElementsByType("Class");
          List orphans = new ArrayList();
          while (iter2.hasNext()) {
            classModel2 = (PackageElement)iter2.next();
            if (brs.findMapping(classModel2) == null) {
              String filePath = cache.getSourceFile(classModel2);
              if (filePath != null) {
                orphans.add(filePath);
              }
            }
          }

          if (!orphans.isEmpty()) {
            // 0 reverses the existing files first, 2 cancels
            int answer = this.askOverwrite();
            // Answer 0 groups the files by root element, where the key "ROOT" stands for no root,
            // and reverses each group into the model before generating. Any answer other than 0 or
            // 2 goes straight on without reversing.
            if (answer == 0) {
              String[] filePaths = new String[orphans.size()];
              orphans.toArray(filePaths);
              Map filePathsMap = RoundTripReverser.groupByRoot(filePaths, cache.getRoots());
              Iterator roots = filePathsMap.keySet().iterator();
              while (roots.hasNext()) {
                Object key = roots.next();
                ModelElement3 root = key.equals("ROOT") ? null : (ModelElement3)key;
                List paths = (List)filePathsMap.get(key);
                String[] sPaths = new String[paths.size()];
                paths.toArray(sPaths);
                cache.syncFromFiles(sPaths, brs, brp, root);
              }
            } else if (answer == 2) {
              // Cancel stops the task and returns at once. The finally block still closes the
              // session and completes the progress, but persist is skipped.
              runBefore();
              return;
            }
          }
          // Passes this task as the ElementConsumer argument.
          brs.syncAll(true, this);

          this.setNote("Synchronizing from model to code...");
          cache.syncModelWithSources(brp, brs, extraMappers);
          brs.finish();
        }
      } else { // Work on selections
        PackageElement classModel;
        List concreteClasses = new ArrayList();
        int ignored = 0;
        setNote("Validating Models...");
        for (int i = 0; i < rootModels.length; i++) {
          if (rootModels[i] instanceof PackageElement) {
            classModel = (PackageElement)rootModels[i];
            // skip inner classes
            if (classModel.getParent() != null &&
                classModel.getParent().getModelType().equals("Class")) {
              continue;
            }
            if (cache.acceptsElement(classModel)) {
              ignored++;
              continue;
            }
            concreteClasses.add(classModel);
            classCount++;
          }
        }
        // Selections add only two steps per class, and the registry's step count is not included.
        setMaximum(getMaximum() + classCount * 2);

        Iterator iter = concreteClasses.iterator();
        while (iter.hasNext()) {
          classModel = (PackageElement)iter.next();
          if (!validator.validateClass(classModel)) {
            setCancelled(true);
          }
          this.setValue(getValue() + 1);
        }
        this.setValue(getValue() + 1);
        validator.reset();
        if (!isCancelled()) {
          if (classCount <= 0) {
            ErrorReport message = new LogMessage();
            message.setLevel(3);
            if (ignored > 0) {
              message.setMessage("There is no class model available for code generation (" +
                                 ignored + " classes are ignored).");
            } else {
              message.setMessage("There is no class model available for code generation.");
            }
            MessageRouter.getInstance().handle(message);
          }

          // In this branch the registry is built only after validation has passed, whereas the
          // whole-project branch builds it before validating.
          EjbMetadataMapper beanMapper = new EjbMetadataMapper(cache.getProjectName());
          ClassMappingRegistry brs = new CodeSyncEngine(model, generationContext, beanMapper, "java_codesync");
          setNote("Preparing Working Environment...");
          this.setValue(getValue() + 1);
          PackageElement[] elements = new PackageElement[concreteClasses.size()];
          concreteClasses.toArray(elements);
          if (cache.getRoots() == null && extraMappers != null) {
            FileNode2[] roots = new FileNode2[extraMappers.length];
            for (int i = 0; i < extraMappers.length; i++) {
              roots[i] = extraMappers[i].getNode();
            }
            cache.setRoots(roots);
          }

          PackageElement classModel2;
          List orphans = new ArrayList();
          // Only the selected top-level classes are checked for orphan source files, not every
          // repository class.
          for (int i = 0; i < elements.length; i++) {
            classModel2 = elements[i];
            if (brs.findMapping(classModel2) == null) {
              String filePath = cache.getSourceFile(classModel2);
              if (filePath != null) {
                orphans.add(filePath);
              }
            }
          }

          if (!orphans.isEmpty()) {
            // 0 reverses the existing files first, 2 cancels
            int answer = this.askOverwrite();
            if (answer == 0) {
              ModelRepository2 brp = this.model.getRepository();
              String[] filePaths = new String[orphans.size()];
              orphans.toArray(filePaths);
              Map filePathsMap = RoundTripReverser.groupByRoot(filePaths, cache.getRoots());
              Iterator roots = filePathsMap.keySet().iterator();
              while (roots.hasNext()) {
                Object key = roots.next();
                ModelElement3 root = key.equals("ROOT") ? null : (ModelElement3)key;
                List paths = (List)filePathsMap.get(key);
                String[] sPaths = new String[paths.size()];
                paths.toArray(sPaths);
                cache.syncFromFiles(sPaths, brs, brp, root);
              }
            } else if (answer == 2) {
              this.runBefore();
              return;
            }
          }
          // Synchronizes only the selected elements rather than the whole repository.
          cache.syncElements(elements, brs, extraMappers);

          brs.finish();
        }
      }
      if (!isCancelled()) {
        setNote("Finalize Models in Code Model Synchronization...");
        this.setValue(getValue() + 1);
      }
// wait at least one second
      while (System.currentTimeMillis() - start < 1000L) {
        Thread.sleep(100L);
      }
      // Runs even when validation cancelled the run; only an exception skips it.
      model.persist();
    } catch (ModelException me) {
      Logger.logError(me);
      String msg = me.getMessage();
      // A model exception is reported only when it carries a message, while any other throwable
      // always produces a generic level 4 report.
      if (msg != null) {
        ErrorReport message = new LogMessage();
        message.setLevel(4);
        message.setMessage("Fail to generate code. " + msg);
        MessageRouter.getInstance().handle(message);
      }
    } catch (Throwable e) {
      ErrorReport message = new LogMessage();
      message.setLevel(4);
      message.setMessage("Fail to generate code.");
      MessageRouter.getInstance().handle(message);
      Logger.logError(e);
    } finally {
      if (session != null) {
        try {
          session.close();
        } catch (Exception e) {
          Logger.logError(e);
        }
      }
      setStatus("Finished");
      // Forces the progress to its maximum, whatever step was reached, before done is called.
      this.setValue(getMaximum());
      done();
    }
  }

  /**
   * In SDE mode on Windows it returns 0 without asking, so existing files are always reversed
   * first. Otherwise it shows a yes/no/cancel dialog, where 0 means reverse, 2 means cancel, and
   * other values mean proceed without reversing.
   */
  private int askOverwrite() {
    if (AppSettings.getInstance().isSdeMode() && PlatformInfo.isWindows()) {
      return 0;
    } else {
      return Dialogs.showConfirm(getOwner(), LanguageManager.getInstance()
                                      .translate("You are going to generate code of new class on existing file.\nWould you like to reverse code now to avoid existing file to be overwritten?"),
                                      LanguageManager.getInstance().translate("Code file exists"),
                                      JOptionPane.YES_NO_CANCEL_OPTION);
    }
  }

  public void accept(ClassDeclaration element) {
    String elementName = element.getName();
    String packageName = element.getPackageName();
    // An EjbInterfaceBase whose name has a dot after its first character is treated as already
    // qualified, so no package is prefixed. Otherwise package "a.b" with name "C" is shown as
    // "a.b.C".
    if (element instanceof EjbInterfaceBase &&
        elementName.indexOf(".") > 0) {
      packageName = null;
    }
    if (packageName != null && packageName.trim().length() > 0) {
      elementName = packageName + "." + elementName;
    }
    setNote("Updating: " + elementName);
    this.setValue(getValue() + 1);
    // Counts down the classes still to be updated; synchronizeToCode checks this counter.
    classCount--;
  }

  public void synchronizeToCode() {
    // Acts only once the counter is zero or below, and then sets the minimum to one past the
    // maximum.
    if (classCount <= 0) {
      this.setNote("Synchronize to code...");
      this.setMinimum(this.getMaximum() + 1);
    }
  }

  public ModelRepository2 getModelRoot() {
    // Returns null when the task was built without a project.
    return this.model != null ? this.model.getRepository() : null;
  }

  public void setExtraMappers(SourceEntry[] extraMappers) {
    this.extraMappers = extraMappers;
  }
}

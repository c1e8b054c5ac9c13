/*
 * Background task that reverse-engineers Java source files into the project's model repository.
 * perform opens the project session, builds a class-mapping registry, and picks the files: all
 * source paths, the paths it was given, or the files mapped to the selected models. It reverses
 * those files per root file node, commits the registry and notifies the project that models
 * changed. Progress runs from 0 to 3 plus one step per file, advanced by reportParsing and
 * finishParsing while parsing runs. Results are read afterwards through getModels.
 */
package app.roundtrip;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.association.EjbMetadataMapper;
import codegen.style.CodeStyle;
import v.codesync.MessageRouter;
import app.codesync4.FileNode2;
import app.codesync4.RunMonitor;
import app.codesync5.ActionContext;
import app.codesync7.CodeSync;
import app.message.ErrorReport;
import app.errors.ErrorStatus;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.util.Logger;
import app.session.Session;
import app.session.TransactionHelper;
import app.mapping.impl.CodeSyncEngine;
import app.task.BackgroundTask;

public class RoundTripReverser extends BackgroundTask {
  private CodeSync syncContext;
  private Project2 model;
  private MappingFactory syncSettings;
  /**
   * Holds the reverse result; it stays null if perform fails before models are assigned.
   */
  private ModelElement3[] models;

  /**
   * The constructors set at most one of sourcePaths and selectedModels; when both are null,
   * perform updates every source path.
   */
  private String[] sourcePaths;
  private ModelElement3[] selectedModels;
  private final RunMonitor monitor;

  /**
   * The base range 0..3 covers the three fixed steps; perform adds one step per source file.
   */
  public RoundTripReverser(CodeSync syncContext, RunMonitor monitor, Project2 model,
                           MappingFactory syncSettings) {
    this.syncContext = syncContext;
    this.monitor = monitor;
    this.model = model;
    this.syncSettings = syncSettings;
    setMinimum(0);
    setMaximum(3);
    setIndeterminate(false);
    setTitle("Java Code Reverse Engine");
    setMessage("Preparing...");
  }

  public RoundTripReverser(CodeSync syncContext,
                           RunMonitor monitor,
                           Project2 model,
                           String[] sourcePaths, MappingFactory syncSettings) {
    this(syncContext, monitor, model, syncSettings);
    this.sourcePaths = sourcePaths;
  }

  public RoundTripReverser(CodeSync syncContext,
                           RunMonitor monitor,
                           Project2 model,
                           ModelElement3[] selectedModels, MappingFactory syncSettings) {

    this(syncContext, monitor, model, syncSettings);
    this.selectedModels = selectedModels;
  }

  @Override
  public void execute() {
    // execute only schedules the task; the work runs in perform.
    schedule();
  }

  @Override
  public void perform() {
    Object[] lastState = Logger.beginTiming();

    Session session = (model != null) ? model.getSession() : null;
    try {

      // A failure to register or begin the session is only logged, so the reverse still runs and
      // session.end is still tried in the finally block.
      if (session != null) {
        try {
          TransactionHelper.register(session);
          session.begin();
        } catch (Exception e) {
          Logger.error(e);
        }
      }
      long startTime = System.currentTimeMillis();

      beginProgress();

      syncContext.applyCodeStyle(CodeStyle.getInstance());


      EjbMetadataMapper ejbMetaMapper = new EjbMetadataMapper(syncContext.getProjectName());
      ModelRepository2 repository2 = model.getModelRepository();//returns model repository in the project
      ClassMappingRegistry classMappingRegistry = new CodeSyncEngine(model, syncSettings, ejbMetaMapper, "java_codesync");

      boolean isUpdateAll = (sourcePaths == null) && (selectedModels == null);
      if (isUpdateAll) {
        sourcePaths = syncContext.getSourcePaths();
      } else if (selectedModels != null) {

        // Each selected model's id is looked up in the class mappings. A match adds its non-empty
        // file path once, and an unmatched model falls back to syncContext.getSourceFile. Mapped
        // paths come first, then fallbacks. Example: A mapped to A.java and unmapped B with source
        // B.java give {A.java, B.java}. A match with an empty path adds nothing and gets no
        // fallback.
        List source = new ArrayList();
        List filsPaths = new ArrayList();
        ClassMapping[] classMappings = classMappingRegistry.getClassMappings();
        for (int i = 0; i < selectedModels.length; i++) {
          boolean found = false;
          for (int k = 0; k < classMappings.length; k++) {
            if ((classMappings[k].getModelElement() != null) &&
                (classMappings[k].getModelElement().getId().equals(selectedModels[i].getId()))) {
              found = true;
              if ((classMappings[k].getFilePath() != null) &&
                  (classMappings[k].getFilePath().length() > 0)) {
                if (!filsPaths.contains(classMappings[k].getFilePath())) {
                  filsPaths.add(classMappings[k].getFilePath());
                }
              }
              // The first mapping with the same id decides the outcome, and later ones are
              // ignored.
              break;
            }
          }
          if (!found) {
            String fileN = syncContext.getSourceFile(selectedModels[i]);
            if (fileN != null) {
              source.add(fileN);
            }
          }
        }

        if (!source.isEmpty()) {
          filsPaths.addAll(source);
        }
        String[] tmpSourcePaths = new String[filsPaths.size()];
        sourcePaths = (String[])filsPaths.toArray(tmpSourcePaths);
      }

      // Example: five files raise the maximum from 3 to 8, one step per reportParsing call.
      pendingParses = (sourcePaths != null) ? sourcePaths.length : 0;
      setMaximum(getMaximum() + pendingParses);

      setMessage("Preparing Working Environment...");
      setValue(getValue() + 1);

      setMessage("Preparing Models for Code Model Synchronization...");

      setValue(getValue() + 1);

      try {
        if (monitor != null) {
          monitor.start();
        }
        // Updating everything reverses each root's file tree into one shared context and then
        // collects models from it. With no roots, all source paths are reversed straight into the
        // repository.
        if (isUpdateAll) {
          FileNode2[] rtRootNodes = syncContext.getRoots();
          if (rtRootNodes != null) {
            ActionContext context = syncContext.createContext(classMappingRegistry, repository2);
            for (int i = 0; i < rtRootNodes.length; i++) {
              syncContext.reverseTree(context, syncContext.getFileTree(rtRootNodes[i]), rtRootNodes[i].getEntry().getElement());
            }
            models = syncContext.collectModels(context);
          }
          else {
            Logger.warn("RoundTripResource == null, fallback reverse to model repository");
            models = syncContext.reverseFiles(sourcePaths, classMappingRegistry, repository2, null);
          }
        }
        else {
          List result = new ArrayList();
          Map rtRoot2Files = groupByRoot(sourcePaths, syncContext.getRoots());
          for (Iterator keys = rtRoot2Files.keySet().iterator(); keys.hasNext(); ) {
            Object keyObj = keys.next();
            // The "ROOT" key stands for files without a root element and is passed on as a null
            // root.
            ModelElement3 rtRoot = (ModelElement3) (keyObj.equals("ROOT") ? null : keyObj);
            List rootFiles = (List)rtRoot2Files.get(keyObj);
            ModelElement3[] roots = syncContext.reverseFilesInRoot(
                (String[])rootFiles.toArray(new String[rootFiles.size()]), classMappingRegistry, repository2, rtRoot);
            result.addAll(Arrays.asList(roots));
          }
          models = (ModelElement3[])result.toArray(new ModelElement3[result.size()]);
        }
      }
      finally{
        // The monitor is finished even when reversing throws.
        if (monitor != null) {
          monitor.finish();
        }
      }

      // Mappings are committed only after every file has been reversed, so a failure skips the
      // commit.
      classMappingRegistry.commit();

      setMessage("Finalize Models in Code Model Synchronization...");
      setValue(getValue() + 1);

      // Let at least one second pass since the start
      while ( (System.currentTimeMillis() - startTime) < 1000) {
        Thread.sleep(100);
      }
      model.notifyModelsChanged();

    } catch (Throwable t) {
      ErrorReport status = new ErrorStatus(t);
      status.setSeverity(4);
      status.setMessage("Fail to reverse code.");
      MessageRouter.getInstance().handle(status);
      Logger.error(t);
    }
    finally{
      // The session is ended and progress forced to its maximum whether or not the reverse
      // succeeded.
      if (session != null) {
        try {
          session.end();
        } catch (Exception e) {
          Logger.error(e);
        }
      }

      setStatus("Finished");
      setValue(getMaximum());
      endProgress();

      Logger.endTiming("Java Round Trip Code Reverse", lastState);
    }
  }

  // Groups the source files by the root model of the file node that contains them;
  // files without a root model or whose path cannot be resolved go under "ROOT".
  static Map groupByRoot(String[] sourceFiles, FileNode2[] roots) {
    Map result = new HashMap();
    // A file under several roots, such as nested roots, is added to each matching group. A file
    // under no root goes under "ROOT".
    for (int i = 0; i < sourceFiles.length; i++) {
      try {
        // Canonical paths let relative paths and ".." segments compare equal. Appending the
        // separator keeps root /p/src from matching /p/src2/A.java, because the prefix checked is
        // "/p/src/".
        String fullPath_i = new File(sourceFiles[i]).getCanonicalPath();
        boolean matched = false;
        for (int j = 0; j < roots.length; j++) {
          String fullPath_j = roots[j].getFile().getCanonicalPath();
          if (fullPath_i.startsWith(fullPath_j + File.separator) ||
              fullPath_i.equals(fullPath_j)) {
            matched = true;
            Object rootKey = roots[j].getEntry().getElement();
            // A matching root node with no element puts the file in the "ROOT" group.
            if (rootKey == null) {
              rootKey = "ROOT";
            }
            addToGroup(result, rootKey, sourceFiles[i]);
          }
        }
        if (!matched) {
          addToGroup(result, "ROOT", sourceFiles[i]);
        }
      }
      catch (Exception e) {
        // An exception while resolving paths, such as an IOException from getCanonicalPath, puts
        // the file under "ROOT".
        addToGroup(result, "ROOT", sourceFiles[i]);
      }
    }
    return result;
  }

  /** Adds the file to the key's list, made on first use, unless the list holds it already. */
  private static void addToGroup(Map result, Object key, String file) {
    List fileList = (List)result.get(key);
    if (fileList == null) {
      fileList = new ArrayList();
      result.put(key, fileList);
    }
    if (!fileList.contains(file)) {
      fileList.add(file);
    }
  }

  /**
   * Counts the files still to be parsed; perform sets it to the number of source paths.
   */
  private int pendingParses = 0;

  /**
   * Each parsed file advances progress by one step and lowers the pending count.
   */
  public void reportParsing(String resourceName) {
    setMessage("Parsing: " + resourceName);
    setValue(getValue() + 1);
    pendingParses--;
  }

  public void finishParsing() {
    // Does nothing until every counted file has been reported, then switches the message and moves
    // the minimum past the current maximum.
    if (pendingParses <= 0) {
      setMessage("Synchronize to models...");
      setMinimum(getMaximum() + 1);
    }
  }

  /**
   * Returns the models from the last perform, or null if none were produced.
   */
  public ModelElement3[] getModels() {
    return models;
  }

}

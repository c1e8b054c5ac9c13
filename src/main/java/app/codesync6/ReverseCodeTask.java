/*
 * Reads C++ headers back into the project's model as a progress task. generate picks the files:
 * either the given paths, the paths that the registry's class mappings tie to the selected models,
 * or every path under the context's selected items. It then has the generator sync those files
 * into the repository, bracketed by the optional round-trip monitor, and commits the registry.
 * reportParsing and onParseDone share pendingParses with generate to step progress per file and
 * enter the synchronizing phase; getModels exposes what the sync returned.
 */
package app.codesync6;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.codesync4.FileNode2;
import app.codesync4.RoundTripOptions;
import app.codesync4.RunMonitor;
import v.cppcodesync.CppCodeSyncDevelopment;
import app.uml.codegen.CppSyncer;
import app.log.Log;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping.impl.CodeSyncEngine;
import v.codesync.MessageRouter;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.errors.ErrorStatus;
import app.message.ErrorReport;
import app.session.Session;
import app.session.TransactionHelper;
import cpp.settings.GeneratorSettings;
import app.codesync5.ActionContext;
import app.tasks.ProgressTask;

public class ReverseCodeTask extends ProgressTask {
    private CppCodeSyncDevelopment context;
    
    private Project2 project;

    private MappingFactory options;

    /**
     * Holds the result of syncFromFiles after a run.
     */
    private ModelElement3[] models;
    
    /**
     * Given by a constructor or filled in by generate from the selection or the mappings; its
     * length sets the parse count.
     */
    private String[] sourceFiles;
    
    private ModelElement3[] selectedModels;
    
    /**
     * Optional monitor whose start and finish bracket the file sync.
     */
    private final RunMonitor roundTrip;

    /**
     * The constructor of <code>ReverseCodeTask</code>.
     * 
     * @param context the generator
     * @param roundTrip the round trip monitor, can be null
     * @param project the project which contains the models to sync to
     * @param options the options
     */
    public ReverseCodeTask(CppCodeSyncDevelopment context,
        RunMonitor roundTrip, Project2 project, MappingFactory options) {
        this.context = context;
        this.roundTrip = roundTrip;
        this.project = project;
        this.options = options;
        setLimit(0);
        setMaximum(3);
        setCancelable(false);
        setTitle("C++ Code Reverse Engine");
        setStatus("Preparing...");
    }

    /** Reverses only the given header files. */
    public ReverseCodeTask(CppCodeSyncDevelopment context, RunMonitor roundTrip,
        Project2 project, String[] sourceFiles, MappingFactory options) {
        this(context, roundTrip, project, options);
        this.sourceFiles = sourceFiles;
    }

    /** Reverses only the files the given models are mapped to. */
    public ReverseCodeTask(CppCodeSyncDevelopment context, RunMonitor roundTrip,
        Project2 project, ModelElement3[] selectedModels, MappingFactory options) {
        this(context, roundTrip, project, options);
        this.selectedModels = selectedModels;
    }

    /**
     * Reads the headers back into the project's model: the given files, the files mapped to the
     * given models, or with neither every header under the selected items.
     */
    @Override
    public void generate() {
        // Unlike code generation, this uses begin/end on the session; failures to register or
        // begin are logged and the run continues.
        Session session = (project != null) ? project.getSession() : null;
        try {
            if (session != null) {
                try {
                    TransactionHelper.register(session);
                    session.begin();
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
            long t1 = System.currentTimeMillis();
            begin();
            RoundTripOptions.getInstance(project);
            context.applyConfig(GeneratorSettings.getInstance());

            ModelRepository2 repo = project.getModelRepository();
            CppSyncer output = new CppSyncer(context.getOutputDirectory());
            ClassMappingRegistry registry = new CodeSyncEngine(project, options, output, "cpp_codesync");
            // With neither files nor models given, the absolute paths of each selected item are
            // gathered; a null items array leaves the list empty.
            if (sourceFiles == null && selectedModels == null) {
                List paths = new ArrayList();
                FileNode2[] items = context.getSelectedItems();
                for (int i = 0; items != null && i < items.length; i++) {
                    paths.addAll(Arrays.asList(context.getAbsolutePaths(items[i])));
                }
                sourceFiles = (String[]) paths.toArray(new String[paths.size()]);
            } else if (selectedModels != null) {
                List paths = new ArrayList();
                ClassMapping[] mappings = registry.getClassMappings();
                for (int i = 0; i < selectedModels.length; i++) {
                    for (int k = 0; k < mappings.length; k++) {
                        String path = mappings[k].getFilePath();
                        if (mappings[k].getModelElement() != null
                            && mappings[k].getModelElement().getId().equals(selectedModels[i].getId())
                            && path != null && path.length() > 0 && !paths.contains(path)) {
                            paths.add(path);
                        }
                    }
                }
                sourceFiles = (String[]) paths.toArray(new String[paths.size()]);
            }
            // One progress step per file: five files raise the maximum from 3 to 8.
            pendingParses = sourceFiles.length;
            setMaximum(getMaximum() + pendingParses);
            setStatus("Preparing Models for Code Model Synchronization...");
            setProgress(getProgress() + 1);
            if (roundTrip != null) {
                roundTrip.start();
            }
            try {
                models = context.syncFromFiles(sourceFiles, registry, repo, null);
            } finally {
                if (roundTrip != null) {
                    roundTrip.finish();
                }
            }
            // Commits only after the sync returned normally.
            registry.commit();
            setStatus("Finalize Models in Code Model Synchronization...");
            setProgress(getProgress() + 1);
            // Pads the run to at least one second, sleeping in 100 ms slices.
            while (System.currentTimeMillis() - t1 < 1000) {
                Thread.sleep(100);
            }
            project.notifyModelsChanged();
        } catch (Throwable t) {
            // Any failure becomes a severity-4 report and a log entry; nothing is rethrown, so
            // callers cannot see it from the return.
            ErrorReport status = new ErrorStatus(t);
            status.setSeverity(4);
            status.setMessage("Fail to reverse code.");
            MessageRouter.getInstance().handle(status);
            Log.error(t);
        } finally {
            if (session != null) {
                try {
                    session.end();
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
            // Runs on every outcome, so the result reads "Finished" even after a failure.
            setResult("Finished");
            setProgress(getMaximum());
            finish();
        }
    }

    /**
     * Set by generate to the number of files and decremented by reportParsing; onParseDone checks
     * it has reached zero or below.
     */
    private int pendingParses;

    /** Called once per header the generator parses; moves the progress one step. */
    public void reportParsing(String name) {
        setStatus("Parsing: " + name);
        setProgress(getProgress() + 1);
        // With three files, three calls bring the count to 0, which lets onParseDone switch
        // phases.
        pendingParses--;
    }

    /** Once every counted header is parsed, the last phase, synchronizing, begins. */
    public void onParseDone() {
        if (pendingParses <= 0) {
            setStatus("Synchronize to models...");
            // Raises the limit to one past the maximum, the same final-phase step used for code
            // generation.
            setLimit(getMaximum() + 1);
        }
    }

    /** The models the reverse made or changed; null until it ran. */
    public ModelElement3[] getModels() {
        return models;
    }
}

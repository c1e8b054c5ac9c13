/*
 * Runs C++ code generation from the project's class models as a progress task. generate() does the
 * whole run inside a session: it optionally realizes interface methods, validates the top-level
 * classes with a reserved-word checker, and hands the classes that pass to the generator along
 * with a mapping registry, which it commits afterwards. During generation accept() is called once
 * per updated class, and syncToCode() is also called; both share the nClass counter with
 * generate() to advance progress and switch to the final phase. Resources set through setResources
 * are passed unchanged to the generator, so they must be set before generate runs.
 */
package app.codesync6;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.codesync4.ElementConsumer;
import app.codesync4.RoundTripOptions;
import app.codesync4.SourceEntry;
import v.cppcodesync.CppCodeSyncDevelopment;
import app.uml.codegen.CppSyncer;
import app.log.Log;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping.impl.CodeSyncEngine;
import v.codesync.MessageRouter;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelNames;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.project.RelationshipWalker;
import app.project.IconProvider;
import app.project.Project2;
import app.message.ErrorReport;
import app.report.LogMessage;
import app.session.Session;
import app.session.TransactionHelper;
import cpp.settings.GeneratorSettings;
import app.codesync5.ModelException;
import app.tasks.ProgressTask;
import app.model18.ClassDeclaration;
import app.validation2.ModelListenerAdapter;
import app.validation2.ReservedWordChecker;

public class CodeGenTask extends ProgressTask implements ElementConsumer {
    private CppCodeSyncDevelopment context;

    private Project2 project;

    private MappingFactory options;

    /**
     * Selected elements to generate; null means every class model in the project's repository.
     */
    private final ModelElement3[] models;

    // failed flag
    private boolean failed;

    /**
     * The constructor of <code>CodeGenTask</code>.
     * 
     * @param context the generator
     * @param project active project which models to generate code for
     * @param models currently selected models, or null for all classes
     * @param options the options
     */
    public CodeGenTask(CppCodeSyncDevelopment context, Project2 project,
        ModelElement3[] models, MappingFactory options) {
        this.context = context;
        this.project = project;
        this.models = models;
        this.options = options;
        // The limit starts at 0 and is raised past the maximum only by syncToCode; the base
        // maximum of 3 is extended in generate once the class count is known.
        setLimit(0);
        setMaximum(3);
        setCancelable(false);
        setTitle("C++ Code Generation Engine");
        setStatus("Preparing...");
    }

    @Override
    public void cancel() {
        // Only forwards to requestCancel; the constructor marks the task non-cancelable.
        requestCancel();
    }

    /**
     * Returns whether the task failed.
     * 
     * @return true if the task failed, false otherwise.
     */
    public boolean isFailed() {
        return failed;
    }

    /**
     * Sets whether the task failed.
     * 
     * @param failed the status to set
     */
    private void setFailed(boolean failed) {
        this.failed = failed;
    }

    /**
     * Counts the top-level, non-excluded classes that generate queues; accept decrements it once
     * per updated type, so three queued classes reach 0 after three accept calls, which is what
     * syncToCode waits for.
     */
    private int nClass = 0;
    
    /**
     * Set by setResources and passed unchanged to generateCode; stays null if never set.
     */
    private SourceEntry[] func;

    @Override
    public void generate() {
        // A session is used only when there is a project; failures to register or open it are
        // logged and generation still goes on.
        Session session = null;
        if (project != null) {
            session = project.getSession();
        }
        try {
            if (session != null) {
                try {
                    TransactionHelper.register(session);
                    session.open();
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
            // Start time, used at the end to pad the run to at least one second.
            long t1 = System.currentTimeMillis();

            begin();
            
            RoundTripOptions.getInstance(project);
            context.applyConfig(GeneratorSettings.getInstance());

            // Collects either all class models or the selected PackageElements, skipping excluded
            // ones and silently dropping other element kinds, and resolves their relationships
            // with RelationshipWalker before validation.
            if (GeneratorSettings.getInstance().isAutoRealizeInterface()) {
                setStatus("Realizing abstract methods...");
                ArrayList list = new ArrayList();
                if (models == null) {
                    Iterator it = project.getRepository().modelsOfType("Class");
                    while (it.hasNext()) {
                        PackageElement clazz = (PackageElement) it.next();
                        if (context.isExcluded(clazz)) {
                            continue;
                        }
                        list.add(clazz);
                    }
                } else {
                    int length = models.length;
                    for (int i = 0; i < length; i++) {
                        if (!(models[i] instanceof PackageElement)) {
                            continue;
                        }
                        PackageElement clazz = (PackageElement) models[i];
                        if (context.isExcluded(clazz)) {
                            continue;
                        }
                        list.add(clazz);
                    }                
                }
                
                ModelElement3[] filtered = new ModelElement3[list.size()];
                list.toArray(filtered);
                new RelationshipWalker().resolve(filtered, new ModelListenerAdapter());
                filtered = null;
                list.clear();
            }

            // One progress step for the realize phase, taken even when auto-realize is off.
            setProgress(getProgress() + 1);
            
            ReservedWordChecker checker 
                = new ReservedWordChecker(context);
            if (models == null) {
                ModelRepository2 repo = project.getRepository();

                List filtered = new ArrayList();

                setStatus("Validating Models...");
                Iterator it = repo.modelsOfType("Class");
                int ignored = 0;
                while (it.hasNext()) {
                    // note: only top level class(interface) will be generated
                    PackageElement clazz = (PackageElement) it.next();
                    // Nested classes, whose parent has model type "Class", are dropped without
                    // being counted in ignored; only excluded top-level classes raise ignored.
                    ModelParent parent = clazz.getParent();
                    if (parent != null
                        && "Class".equals(parent.getModelType())) {
                        continue;
                    }
                    if (context.isExcluded(clazz)) {
                        // is excluded
                        ignored++;
                        continue;
                    }
                    filtered.add(clazz);
                    nClass++;
                }
                CppSyncer output = new CppSyncer(context.getOutputDirectory());
                ClassMappingRegistry registry = new CodeSyncEngine(project,
                    options, output, "cpp_codesync");

                // Reserves three steps per class plus the registry's own steps, e.g. 4 classes
                // with a step count of 5 give 3 + 12 + 5 = 20.
                setMaximum(getMaximum() + nClass * 3 + registry.getStepCount());

                for (Iterator iter = filtered.iterator(); iter.hasNext();) {
                    PackageElement clazz = (PackageElement) iter
                        .next();
                    // Checking goes on after a failure, so every class gets its progress step and
                    // the checker has results for all of them before reportResults.
                    if (!checker.check(clazz)) {
                        setFailed(true);
                    }
                    setProgress(getProgress() + 1);
                }
                setProgress(getProgress() + 1);
                checker.reportResults();
                
                if (!isFailed()) {
                    // An empty class set yields only a level-3 report; preparation and generation
                    // still run afterwards.
                    if (nClass <= 0) {
                        ErrorReport report = new LogMessage();
                        report.setLevel(3);
                        if (ignored > 0) {
                            report.setMessage(
                                "There is no class model available for code"
                                + " generation (" + ignored
                                + " classes are ignored).");
                        } else {
                            report.setMessage(
                                "There is no class model available for code"
                                + " generation.");
                        }
                        MessageRouter.getInstance().handle(report);
                    }
                    setStatus("Preparing Working Environment...");
                    setProgress(getProgress() + 1);
                    // Passes this task as the ElementConsumer, the only shown route by which
                    // accept can be invoked during generation.
                    registry.prepare(true, this);

                    setStatus("Synchronizing from model to code...");
                    // The generator receives the whole repository here, not the filtered list; the
                    // filtered list only drives validation and the class count.
                    context.generateCode(repo, registry, func);

                    // Commits the registry only after generateCode returns; an exception skips the
                    // commit and goes to the catch blocks.
                    registry.commit();
                }
            } else {
                List filtered = new ArrayList();
                setStatus("Validating Models...");
                int ignored = 0;
                for (int i = 0; i < models.length; i++) {
                    if (models[i] instanceof PackageElement) {
                        PackageElement clazz = (PackageElement) models[i];
                        // Same top-level rule as the repository branch: nested classes and
                        // non-PackageElement selections are dropped without being counted as
                        // ignored.
                        if (clazz.getParent() == null
                            || !clazz.getParent().getModelType().equals("Class")) {
                            // check if excluded
                            // note: only top level class(interface) will be
                            // generated
                            if (context.isExcluded(clazz)) {
                                ignored++;
                                continue;
                            }
                            filtered.add(clazz);
                            nClass++;
                        }
                    }
                }

                // Only two steps per class and no registry step count here, because this registry
                // is created later and never prepared.
                setMaximum(getMaximum() + nClass * 2);
                for (Iterator iter = filtered.iterator(); iter.hasNext();) {
                    PackageElement clazz = (PackageElement) iter.next();
                    if (!checker.check(clazz)) {
                        setFailed(true);
                    }
                    setProgress(getProgress() + 1);
                }
                setProgress(getProgress() + 1);
                checker.reportResults();               
                
                if (!isFailed()) {
                    if (nClass <= 0) {
                        ErrorReport report = new LogMessage();
                        report.setLevel(3);
                        if (ignored > 0) {
                            report.setMessage(
                                "There is no class model available for code generation"
                                + " (" + ignored + " classes are ignored).");
                        } else {
                            report
                                .setMessage("There is no class model available for code generation.");
                        }
                        MessageRouter.getInstance().handle(report);
                    }
                    CppSyncer output = new CppSyncer(context.getOutputDirectory());
                    ClassMappingRegistry registry = new CodeSyncEngine(project,
                        options, output, "cpp_codesync");
                
                    setStatus("Preparing Working Environment...");
                    setProgress(getProgress() + 1);
                    PackageElement[] classes = new PackageElement[filtered
                        .size()];
                    filtered.toArray(classes);
                    // The explicit array of validated top-level classes is what gets generated in
                    // this branch.
                    context.generateCode(classes, registry, func);                
                    registry.commit();
                }
            }
                 
            if (!isFailed()) {
                setStatus("Finalize Models in Code Model Synchronization...");
                setProgress(getProgress() + 1);
            }

            // Pads the run to at least one second: if it took 300 ms, the loop sleeps in 100 ms
            // slices about seven times.
            while (System.currentTimeMillis() - t1 < 1000) {
                Thread.sleep(100);
            }

            // save project
            if (project != null) {
                // The project is persisted whenever no exception occurred, even if validation set
                // the failed flag.
                project.persist();
            }
        } catch (ModelException ex) {
            // The exception message is appended to the failure report; the return still runs the
            // finally block.
            Log.error(ex);
            fail(ex.getMessage());
            return;
        } catch (Throwable t) {
            // Any other Throwable, including an InterruptedException from the sleep loop, is
            // reported without extra text.
            Log.error(t);
            fail(null);
            return;
        } finally {
            // Runs on every outcome, so the result is "Finished" and progress is at the maximum
            // even after a failure.
            if (session != null) {
                try {
                    session.close();
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
            setResult("Finished");
            setProgress(getMaximum());
            finish();
        }

    }

    /**
     * Notifies task failed.
     * 
     * @param extra the extra message, can be null
     */
    private void fail(String extra) {
        // Names the element the generator reports as failed, labelled by its model type and
        // qualified name; without one, a plain log message is used.
        ModelElement3 re = context.getFailedModel();
        ErrorReport report;
        String msg;
        if (re != null) {
            ErrorMessage failure = new ErrorMessage();
            failure.setElement(re);
            report = failure;
            msg = "Fail to generate code for "
                + IconProvider.getInstance().getLabel(re.getModelType())
                + " \"" + ModelNames.nameOfNode(re, true) + "\".";
        } else {
            report = new LogMessage();
            msg = "Fail to generate code.";
        }
        report.setLevel(4);
        if (extra != null) {
            // The extra text follows the period with no separator, so "Fail to generate code."
            // plus "x" becomes "Fail to generate code.x".
            msg += extra;
        }
        report.setMessage(msg);
        MessageRouter.getInstance().handle(report);
    }

    /**
     * Notifies the task that the specified <code>Type</code> has been
     * updated.
     * 
     * @param type the type just updated
     */
    public void accept(ClassDeclaration type) {
        String qualifiedName = type.getName();
        String packageName = type.getPackageName();
        // A blank or null package leaves the bare name; package "geo" with name "Point" shows
        // "geo.Point".
        if (packageName != null && packageName.trim().length() > 0) {
            qualifiedName = packageName + '.' + qualifiedName;
        }
        setStatus("Updating: " + qualifiedName);
        setProgress(getProgress() + 1);
        // Counts this class off nClass so syncToCode can tell when every queued class has been
        // written.
        nClass--;
    }

    /**
     * Notifies the task to synchronize from model to code.
     */
    public void syncToCode() {
        // Acts only once accept has run for every counted class; it then raises the limit to one
        // past the maximum to enter the final phase.
        if (nClass <= 0) {
            setStatus("Synchronize to code...");
            setLimit(getMaximum() + 1);
        }
    }
    
    public ModelRepository2 getRepository() {
        // Null when the task has no project.
        return project != null ? project.getRepository() : null;
    }

    /**
	 * @param func the resources passed to code generation
	 */
	public void setResources(SourceEntry[] func) {
		// Must be called before generate, which reads the field when it calls generateCode.
		this.func = func;
	}

}

/*
 * Runs code generation as a cancellable background task and saves the result as files. The
 * constructor sets the progress range from the generator's item count. run opens the project's
 * session if there is one, copies the templates to a temporary path and hands that path and the
 * encoding to the generator. Unless the monitor reports a cancel, it then writes the returned
 * result tree under the output folder through writeNode. The session is ended and the temporary
 * copy deleted however the run ends, and finish or failed is called last; subclasses may replace
 * createMonitor and writeNode.
 */
package app.codegen4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.ModelElement3;
import app.project.Project2;
import template.model.CompositeNode;
import template.model.Named2;
import template.model.NamedBuffer;
import template.model.ResultGroup;
import app.ruby.config.RubyGenerator;
import app.task.BackgroundTask;
import app.session.Session;
import app.session.TransactionHelper;

public class GenerateTask extends BackgroundTask {
    private GeneratorHost generator;

    private ProgressMonitor2 monitor;

    private Project2 project;

    private ModelElement3[] templates;

    private String outputDir;

    private String templatePath;

    private GeneralOptions options;

    /**
     * Volatile so that a cancel set by another thread is seen by the thread in run, which reads it
     * through the monitor's isCancelled.
     */
    private volatile boolean cancelled = false;

    public GenerateTask(GeneratorHost generator, Project2 project, ModelElement3[] templates, String outputDir, String templatePath,
            GeneralOptions options) {
        this.generator = generator;
        this.project = project;
        this.templates = templates;
        this.outputDir = outputDir;
        this.templatePath = templatePath;
        this.options = options;

        this.setValue(0);
        // Progress counts from 0 up to the number of items the generator finds in the templates.
        this.setMaximum(generator.countItems(templates));

        this.setCancellable(true);

        this.setTitle(LanguageManager.getInstance().translate("Generate"));
    }

    public GeneratorHost getGenerator() {
        return generator;
    }

    protected final Project2 getProject() {
        return project;
    }

    public ModelElement3[] getTemplates() {
        return templates;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public GeneralOptions getOptions() {
        return options;
    }

    protected void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void run() {
        begin();

        // Set only once the results have been saved; after everything else it decides between
        // finish and failed.
        boolean finished = false;
        try {
            Session session = null;
            session = this.getProject().getSession();
            if (session != null) {
                try {
                    // A session that cannot be prepared or begun is only logged; the run goes on,
                    // and end is still called on it in the finally block.
                    TransactionHelper.prepare(session);
                    session.begin();
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            File templateDestination = null;
            try {
                TaskRunner.getInstance().prepare();

                GeneratorHost generator = getGenerator();
                ModelElement3[] templates = getTemplates();
                String outputDir = getOutputDir();
                String templatePath = getTemplatePath();
                GeneralOptions options = getOptions();
                LanguageManager language = LanguageManager.getInstance();
                ProgressMonitor2 monitor = getMonitor();

                // Only the unique temporary name is wanted: the empty file made here is deleted at
                // once so that the copy can create that path itself.
                templateDestination = File.createTempFile("InstantGenerator", "_" + generator.getOutputName());
                templateDestination.delete();

                TemplateCopier.getInstance()
                        .copyTemplates(new File(templatePath), templateDestination);

                // The generator gets the encoding as the label, the temporary copy as the path and
                // the original template path as the name.
                NamedPath file = new NamedPath();
                file.setLabel(options.getEncoding());
                file.setPath(templateDestination.getAbsolutePath());
                file.setName(templatePath);

                ResultGroup rs = generator.generate2(templates, file, monitor);

                //do not save results when the generation was cancelled
                if (monitor.isCancelled()) {
                    this.setStatus(language.translate("Canceled"));
                } else {
                    String status = language.translate("Saving generated code...");

                    this.setStatus(status);
                    this.setDescription(LanguageManager.getInstance().translate("Saving generated code..."));
                    monitor.logInfo(status);

                    File dir = new File(outputDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // The root is a ResultGroup, so writeNode adds no folder for it and its
                    // children land directly in the output folder.
                    writeNode(dir, rs, monitor);

                    this.setStatus(language.translate("Finished"));
                    finished = true;
                }
            } finally {
                // Runs whether generation succeeded, was cancelled or threw, so a session that was
                // obtained is always ended.
                if (session != null) {
                    try {
                        session.end();
                    } catch (Exception e) {
                        Logger.warn(e);
                    }
                }
                // The template temp folder is deleted however the run ends.
                if (templateDestination != null && templateDestination.exists()) {
                    deleteRecursively(templateDestination);
                }
            }
        } catch (Throwable e) {
            this.setStatus(LanguageManager.getInstance()
                    .translate("Canceled"));
            Logger.error(e);
        }

        if (finished) {
            finish();
        } else {
            failed();
        }
    }

    @Override
    public void cancel() {
        // The flag is set before the cancel steps run, so any step that checks isCancelled already
        // sees true.
        setCancelled(true);
        getMonitor().runSteps();
    }

    protected void setMonitor(ProgressMonitor2 monitor) {
        this.monitor = monitor;
    }

    /** The listener hears the task's start, range, progress, status and end. */
    public void setMonitor(app.task.TaskListener listener) {
        addTaskListener(listener);
    }

    public ProgressMonitor2 getMonitor() {
        // Created on first call so subclasses can supply their own kind through createMonitor;
        // later calls return the same instance.
        if(monitor == null){
            setMonitor(createMonitor());
        }
        return monitor;
    }

    protected ProgressMonitor2 createMonitor() {
        return new MonitorBase(this);
    }

    /**
     * Files that cannot be deleted now are scheduled for deletion when the JVM exits. A folder has
     * its children removed first, from last to first, and is then deleted, since a folder with
     * content cannot be deleted.
     */
    protected void deleteRecursively(File file) {
        if (file.isFile()) {
            if (!file.delete()) {
                file.deleteOnExit();
            }
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (int i = children.length - 1; i >= 0; i--) {
                deleteRecursively(children[i]);
            }
            file.delete();
        }
    }

    /**
     * Writes the result tree depth first. A composite other than the root ResultGroup becomes a
     * subfolder named after it, and its children are written from last to first; a buffer becomes
     * a file of that name in the current folder. Nodes of any other type are passed over.
     */
    protected void writeNode(File file, Named2 n, ProgressMonitor2 monitor) throws IOException {

        if (n instanceof CompositeNode) {
            CompositeNode node = (CompositeNode) n;
            File newFile = file;
            if (!(n instanceof ResultGroup)) {
                newFile = new File(file, n.getName());
                if (!newFile.exists()) {
                    newFile.mkdirs();
                }
            }

            for (int i = node.size() - 1; i >= 0; i--) {
                writeNode(newFile, node.get(i), monitor);
            }
        } else if (n instanceof NamedBuffer) {
            NamedBuffer node = (NamedBuffer) n;
            StringBuffer buffer = node.getBuffer();
            FileOutputStream out = null;

            File newFile = new File(file, n.getName());
            try {
                GeneralOptions option = getOptions();
                monitor.logInfo("Saving " + newFile.getName() + " to "
                        + newFile.getParentFile()
                                .getAbsolutePath()
                        + "...");

                out = new FileOutputStream(newFile);

                byte[] bytes;

                String encoding = option.getEncoding();

                // A blank encoding counts as unset, whether it is null, a value such as "  " that
                // trims to empty, or the default-encoding option is on. In that case Ruby output
                // is written as UTF-8 and any other generator's output in the platform's default
                // charset. Otherwise the named charset is used, and an unknown name throws.
                if (option.isUsingDefaultEncoding() || (encoding == null) || encoding.trim()
                        .equals("")) {
                    if ((getGenerator()) instanceof RubyGenerator) {
                        bytes = buffer.toString()
                                .getBytes("UTF-8");
                    } else {
                        bytes = buffer.toString()
                                .getBytes();
                    }
                } else {
                    bytes = buffer.toString()
                            .getBytes(encoding);
                }

                out.write(bytes);
                out.close();
            } catch (Throwable e) {
                // A failed file is reported to the monitor and the log, and its stream is closed.
                // The failure is rethrown with the file name, which stops writing the remaining
                // nodes.
                monitor.logError("Cannot save file, reason:" + e.getLocalizedMessage());
                Logger.error(e);
                if (out != null) {
                    out.close();
                }
                throw new IOException("Cannot save file " + newFile.getName(), e);
            }
        }
    }
}

/*
 * Turns template factory events into progress-monitor status lines, log entries and a progress
 * value while IDL code is generated. Construction, processing and generation events report only
 * classes and packages that the factory holds an id for. Null objects, other kinds of object and a
 * null monitor are ignored. Processing and generation each add one per object plus that object's
 * mirror and merge counts. The bar shows the sum of both counters, so generation progress
 * continues where processing left off. Warnings and errors are logged after localize has rewritten
 * the template directory's path to its name.
 */
package idl.generator;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class GenerationProgressListener implements IFactoryListener {

    protected void setProgressMonitor(ProgressMonitor2 progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    protected ProgressMonitor2 getProgressMonitor() {
        return this.progressMonitor;
    }
    
    protected void setOptions(NamedPath options) {
        this.options = options;
    }
    
    protected NamedPath getOptions() {
        return this.options;
    }

    public GenerationProgressListener(IdlGenerator generator, ProgressMonitor2 progressMonitor, NamedPath options) {
        this.generator = generator;
        this.setProgressMonitor(progressMonitor);
        this.setOptions(options);
    }
    
    /**
     * Construction only announces the object in the status line and the log. It adds nothing to
     * either counter.
     */
    public void constructed(ITemplateObject templateObject) {
        ProgressMonitor2 progressMonitor = this.getProgressMonitor();
        if (progressMonitor != null) {
            if (templateObject != null) {
                if (templateObject instanceof TemplateClass ||
                    templateObject instanceof TemplatePackage) {
                    // The same id check guards all three events, so an object the factory holds no
                    // id for never changes the status line or the bar.
                    if (templateObject.getFactory().hasId(templateObject)) {
                        // Translator can change this message.
                        progressMonitor.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ") +
                                                        templateObject.getName() +
                                                        LanguageManager.getInstance().translate("..."),
                                                        false);
                    }
                }
            }
        }
    }
    
    public void performed(ITemplateObject templateObject) {
        ProgressMonitor2 progressMonitor = this.getProgressMonitor();
        if (progressMonitor != null) {
            if (templateObject != null) {
                if (templateObject instanceof TemplateClass ||
                    templateObject instanceof TemplatePackage) {
                    if (templateObject.getFactory().hasId(templateObject)) {
                        // Translator can change this message.
                        progressMonitor.setStatus(LanguageManager.getInstance().translate("Processing ") +
                                                  templateObject.getName() +
                                                  LanguageManager.getInstance().translate("..."));
                        
                        // Example: an object with 2 mirrors and 1 merge adds 2 + 1 + 1 = 4, so a
                        // processed count of 10 becomes 14 and the bar is set to 14.
                        this.processedCount += templateObject.getFactory().getMirrorCount(templateObject);
                        this.processedCount += templateObject.getFactory().getMergeCount(templateObject);
                        
                        this.processedCount++;
                        progressMonitor.setProgress(this.processedCount);
                    }
                }
            }
        }
    }
    
    public void generated(ITemplateObject templateObject) {
        ProgressMonitor2 progressMonitor = this.getProgressMonitor();
        if (progressMonitor != null) {
            if (templateObject != null) {
                if (templateObject instanceof TemplateClass ||
                    templateObject instanceof TemplatePackage) {
                    if (templateObject.getFactory().hasId(templateObject)) {
                        // Translator can change this message.
                        progressMonitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") +
                                                        templateObject.getName() +
                                                        LanguageManager.getInstance().translate("..."),
                                                        false);

                        // Translator can change this message.
                        String messagePrefix = "Generating ";
                        // The log line names the kind of object, such as "Generating class "
                        // followed by the name, and translates the whole prefix as one key. The
                        // status line above uses the plain "Generating " prefix.
                        if (templateObject instanceof TemplateClass)
                            messagePrefix += "class ";
                        else if (templateObject instanceof TemplatePackage)
                            messagePrefix += "package ";

                        String message = LanguageManager.getInstance().translate(messagePrefix) +
                                         templateObject.getName() +
                                         LanguageManager.getInstance().translate("...");

                        this.generatedCount += templateObject.getFactory().getMirrorCount(templateObject);
                        this.generatedCount += templateObject.getFactory().getMergeCount(templateObject);

                        this.generatedCount++;
                        // Progress covers both phases. With processedCount at 14 and
                        // generatedCount now at 4, the bar is set to 18.
                        progressMonitor.setProgress(this.processedCount + this.generatedCount);
                        progressMonitor.logInfo(message);
                    }
                }
            }
        }
    }
    
    /**
     * Replaces each occurrence of the options path in the message with the options name. The
     * generator passes its template directory as these options, so logged messages show the
     * directory's name in place of its full path. The options must not be null here.
     */
    protected String localize(String message) {
        String result = message;
        NamedPath options = this.getOptions();
        result = ObjectUtil.replaceAll(result, options.getPath(), options.getName());
        return result;
    }

    /**
     * Warnings go to the monitor's log after localizing. The owner and the throwable are not used.
     */
    public void warningOccurred(String message, Object owner, Throwable ex) {
        ProgressMonitor2 progressMonitor = this.getProgressMonitor();
        if (progressMonitor != null)
            progressMonitor.logWarning(this.localize(message));
    }

    /**
     * Errors are logged with the localized text and the throwable. The owner is not used.
     */
    public void errorOccurred(String message, Object owner, Throwable ex) {
        ProgressMonitor2 progressMonitor = this.getProgressMonitor();
        if (progressMonitor != null)
            progressMonitor.logException(this.localize(message), ex);
    }


    private ProgressMonitor2 progressMonitor;
    private NamedPath options;
    /**
     * Running totals for the two phases. They start at zero and only grow, and the generator
     * creates a new listener for each run.
     */
    private int processedCount;
    private int generatedCount;
    final IdlGenerator generator;

}

/*
 * Turns template model factory events into status text, log entries and a progress value on a
 * ProgressMonitor2. Only TemplateClass or TemplatePackage objects that the factory holds an id for
 * are reported; other objects and a null monitor are ignored. Progress is cumulative: performed
 * advances its own counter, and generated reports the performed total plus its own counter, so the
 * generate phase continues past the perform phase. Warning and error texts pass through
 * ObjectUtil.replaceAll with the options' path and name before logging.
 */
package app.xsd.generator;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class GeneratorProgressListener implements IFactoryListener {

    private ProgressMonitor2 monitor;

    private NamedPath options;

    /**
     * Running total for the perform phase; each reported object adds its mirror and merge counts
     * plus one.
     */
    private int performedCount;

    private int generatedCount;

    public GeneratorProgressListener(XsdGenerator owner, ProgressMonitor2 monitor, NamedPath options) {
        setMonitor(monitor);
        setOptions(options);
    }

    protected void setMonitor(ProgressMonitor2 monitor) {
        this.monitor = monitor;
    }

    protected ProgressMonitor2 getMonitor() {
        return this.monitor;
    }

    protected void setOptions(NamedPath options) {
        this.options = options;
    }

    protected NamedPath getOptions() {
        return this.options;
    }

    public void constructed(ITemplateObject object) {

        ProgressMonitor2 monitor = getMonitor();

        if (monitor != null && object != null
                && (object instanceof TemplateClass || object instanceof TemplatePackage)
                && object.getFactory().hasId(object))
            monitor.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ")
                    + object.getName() + LanguageManager.getInstance().translate("..."), false);

    }

    public void performed(ITemplateObject object) {

        ProgressMonitor2 monitor = getMonitor();

        if (monitor != null && object != null
                && (object instanceof TemplateClass || object instanceof TemplatePackage)
                && object.getFactory().hasId(object)) {
            monitor.setStatus(LanguageManager.getInstance().translate("Processing ")
                    + object.getName() + LanguageManager.getInstance().translate("..."));

            // Example: an object with 2 mirrors and 1 merge moves performedCount from 5 to 9, and
            // 9 becomes the progress shown.
            this.performedCount += object.getFactory().getMirrorCount(object);
            this.performedCount += object.getFactory().getMergeCount(object);
            monitor.setProgress(++this.performedCount);
        }
    }

    public void generated(ITemplateObject object) {

        ProgressMonitor2 monitor = getMonitor();

        if (monitor != null && object != null
                && (object instanceof TemplateClass || object instanceof TemplatePackage)
                && object.getFactory().hasId(object)) {
            // Two messages go out: a status-and-log line with the bare name, then an info entry
            // that also says whether it is a class or a package.
            monitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ")
                    + object.getName() + LanguageManager.getInstance().translate("..."), false);

            String msg = "Generating ";
            if (object instanceof TemplateClass) {
                msg += "class ";
            } else if (object instanceof TemplatePackage) {
                msg += "package ";
            }
            msg = LanguageManager.getInstance().translate(msg) + object.getName()
                    + LanguageManager.getInstance().translate("...");

            this.generatedCount += object.getFactory().getMirrorCount(object);
            this.generatedCount += object.getFactory().getMergeCount(object);
            // Offset by performedCount so generate progress follows perform progress; e.g. with
            // performedCount 9 and a plain class, generatedCount goes from 0 to 1 and progress
            // reads 10.
            monitor.setProgress(this.performedCount + ++this.generatedCount);
            monitor.logInfo(msg);
        }
    }

    /**
     * options must be non-null here, unlike the monitor, which every callback checks.
     */
    protected String formatMessage(String message) {

        NamedPath options = getOptions();
        return ObjectUtil.replaceAll(message, options.getPath(), options.getName());
    }

    public void warningOccurred(String message, Object object, Throwable throwable) {

        ProgressMonitor2 monitor = getMonitor();

        if (monitor != null) {
            monitor.logWarning(formatMessage(message));
        }
    }

    public void errorOccurred(String message, Object object, Throwable throwable) {

        ProgressMonitor2 monitor = getMonitor();

        if (monitor != null) {
            // The throwable is passed along with the rewritten text; warnings log the text only.
            monitor.logException(formatMessage(message), throwable);
        }
    }
}

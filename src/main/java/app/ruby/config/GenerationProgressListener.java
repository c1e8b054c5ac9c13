/*
 * Turns template model factory events into status text, log lines and a progress value on a
 * ProgressMonitor2, and routes factory warnings and errors to the monitor's log. Only
 * TemplateClass and TemplatePackage objects that their factory reports through hasId are counted
 * or shown. Progress uses two running counters, one for the perform phase and one for the generate
 * phase. The generate phase adds its count to the perform total, so both phases fill one range,
 * matching RubyGenerator.countItems, which counts two units per selected class or package.
 */
package app.ruby.config;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class GenerationProgressListener
    implements IFactoryListener
{
    private ProgressMonitor2 progressMonitor;
    private NamedPath context;
    /**
     * Running total for the perform phase: the mirror and merge counts of each reported object
     * plus one.
     */
    private int performedCount;
    /**
     * Running total for the generate phase; it is added on top of performedCount and never reset
     * here.
     */
    private int generatedCount;
    
    public GenerationProgressListener(RubyGenerator generator, ProgressMonitor2 monitor, NamedPath folder) {
        super();
        setProgressMonitor(monitor);
        setContext(folder);
    }
    
    protected void setProgressMonitor(ProgressMonitor2 value) {
        this.progressMonitor = value;
    }
    
    protected ProgressMonitor2 getProgressMonitor() {
        return this.progressMonitor;
    }
    
    protected void setContext(NamedPath value) {
        this.context = value;
    }
    
    protected NamedPath getContext() {
        return this.context;
    }
    
    public void constructed(ITemplateObject object) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor != null) {
            if (object != null) {
                if (object instanceof TemplateClass || object instanceof TemplatePackage) {
                    // Objects the factory holds no id for are skipped here and in the other two
                    // phase callbacks.
                    if (object.getFactory().hasId(object)) {
                        String fmt = LanguageManager.getInstance().translate("Preparing ");
                        fmt += object.getName();
                        fmt += LanguageManager.getInstance().translate("...");
                        monitor.setStatusAndLog(fmt, false);
                    }
                }
            }
        }
    }
    
    public void performed(ITemplateObject object) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor != null) {
            if (object != null) {
                if (object instanceof TemplateClass || object instanceof TemplatePackage) {
                    if (object.getFactory().hasId(object)) {
                        String fmt = LanguageManager.getInstance().translate("Processing ");
                        fmt += object.getName();
                        fmt += LanguageManager.getInstance().translate("...");
                        // Status only, not logged, unlike the construct and generate messages.
                        monitor.setStatus(fmt);
                        performedCount += object.getFactory().getMirrorCount(object);
                        performedCount += object.getFactory().getMergeCount(object);
                        // Example: an object with mirror count 2 and merge count 1, reported
                        // first, moves performedCount from 0 to 3, then the pre-increment makes it
                        // 4, and progress is set to 4.
                        monitor.setProgress(++performedCount);
                    }
                }
            }
        }
    }
    
    public void generated(ITemplateObject object) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor != null) {
            if (object != null) {
                if (object instanceof TemplateClass || object instanceof TemplatePackage) {
                    if (object.getFactory().hasId(object)) {
                        String fmt = LanguageManager.getInstance().translate("Generating ");
                        fmt += object.getName();
                        fmt += LanguageManager.getInstance().translate("...");
                        monitor.setStatusAndLog(fmt, false);
                        // A second, untranslated key is built so that the whole phrase, Generating
                        // class or Generating package, is translated as one unit for the info log.
                        fmt = "Generating ";
                        if (object instanceof TemplateClass) {
                            fmt += "class ";                            
                        } else if (object instanceof TemplatePackage) {
                            fmt += "package ";
                        }
                        String message = LanguageManager.getInstance().translate(fmt) + object.getName() + LanguageManager.getInstance().translate("...");
                        generatedCount += object.getFactory().getMirrorCount(object);
                        generatedCount += object.getFactory().getMergeCount(object);
                        // Continues after the perform phase: with performedCount at 4, a first
                        // generated object with no mirrors or merges makes generatedCount 1 and
                        // progress 5.
                        monitor.setProgress(performedCount + ++generatedCount);
                        monitor.logInfo(message);
                    }
                }
            }
        }
    }
    
    protected String localize(String message) {
        NamedPath context = getContext();
        // Replaces the output folder's path with its name in the message; the context must be set,
        // as the constructor does.
        return ObjectUtil.replaceAll(message, context.getPath(), context.getName());
    }
    
    public void warningOccurred(String message, Object source, Throwable error) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor != null) {
            monitor.logWarning(localize(message));
        }
    }
    
    public void errorOccurred(String message, Object source, Throwable error) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor != null) {
            monitor.logException(localize(message), error);
        }
    }
}

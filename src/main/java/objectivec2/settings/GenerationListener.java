/*
 * Turns template factory callbacks into status, progress and log calls on a progress monitor.
 * constructed, performed and generated do nothing when there is no monitor, when the item is null,
 * when it is neither a class nor a package, or when its factory holds no id for it. performed and
 * generated each keep a running counter. The progress posted during generation is progressCount
 * plus generatedCount, and it keeps rising because the generator finishes every perform call
 * before any generate call. Warnings and errors are logged after localize has rewritten the
 * template path in the message.
 */
package objectivec2.settings;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

/**
 * Provide progress information when each model is given and performed.
 * 
 * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener
 */
public class GenerationListener implements IFactoryListener {

    private ProgressMonitor2 progressMonitor;
    private NamedPath generatorParams;
    
    /**
     * Units counted in the perform phase: for each item, its mirror count plus its merge count
     * plus one.
     */
    private int progressCount;
    /**
     * Units counted in the generate phase, built up the same way as progressCount.
     */
    private int generatedCount;
    
    public GenerationListener(ObjectiveC2Generator owner, ProgressMonitor2 monitor, NamedPath params) {
        super();
        setProgressMonitor(monitor);
        setGeneratorParams(params);
    }

    protected void setProgressMonitor(ProgressMonitor2 progressMonitor2) {
        progressMonitor = progressMonitor2;
    }
    
    /**
     * @return  the progressMonitor
     */
    protected ProgressMonitor2 getProgressMonitor() {
        return progressMonitor;
    }

    protected void setGeneratorParams(NamedPath params) {
        this.generatorParams = params;
    }
    
    /**
     * @return  the generatorParams
     */
    protected NamedPath getGeneratorParams() {
        return generatorParams;
    }

    /**
     * Only posts a status line; the progress value is not changed while items are being
     * constructed.
     */
    public void constructed(ITemplateObject item) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor == null) return;
        if (item == null) return;
        if (!(item instanceof TemplateClass ||
              item instanceof TemplatePackage)) return;
        // Only objects the factory holds an id for
        if (!item.getFactory().hasId(item)) return;
        
        String msg = LanguageManager.getInstance().translate("Preparing ") + 
                item.getName() + LanguageManager.getInstance().translate("...");
        monitor.setStatusAndLog(msg, false);
    }

    public void performed(ITemplateObject item) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor == null) return;
        if (item == null) return;
        if (!(item instanceof TemplateClass ||
              item instanceof TemplatePackage)) return;
        // Only objects the factory holds an id for
        if (!item.getFactory().hasId(item)) return;
        
        String msg = LanguageManager.getInstance().translate("Processing ") + 
                item.getName() + LanguageManager.getInstance().translate("...");
        monitor.setStatus(msg);
        
        // -----------------------------------------------------------
        // Calculate the number of processed items.
        progressCount += item.getFactory().getMirrorCount(item);
        progressCount += item.getFactory().getMergeCount(item);
        monitor.setProgress(++progressCount);
    }

    public void generated(ITemplateObject item) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor == null) return;
        if (item == null) return;
        if (!(item instanceof TemplateClass ||
              item instanceof TemplatePackage)) return;
        // Only objects the factory holds an id for
        if (!item.getFactory().hasId(item)) return;
        
        String msg = LanguageManager.getInstance().translate("Generating ") + 
            item.getName() + LanguageManager.getInstance().translate("...");
        monitor.setStatusAndLog(msg, false);
        
        // A second message is built from the untranslated "Generating class " or "Generating
        // package " key, so that the key can be translated as a whole. It is logged after the
        // progress is updated.
        msg = "Generating ";
        if (item instanceof TemplateClass) msg += "class ";
        else if (item instanceof TemplatePackage) msg += "package ";
        msg = LanguageManager.getInstance().translate(msg) + 
                item.getName() + LanguageManager.getInstance().translate("...");

        // -----------------------------------------------------------
        // Calculate the number of generated items.
        generatedCount += item.getFactory().getMirrorCount(item);
        generatedCount += item.getFactory().getMergeCount(item);
        // Continuing the example: with progressCount at 4, the same item raises generatedCount
        // from 0 to 4, and progress is set to 8. With zero mirror and merge counts, each item adds
        // 2 in total, which matches the generator's countItems.
        monitor.setProgress(progressCount + (++generatedCount));
        
        monitor.logInfo(msg);
    }
    
    /**
     * Example: with a path of "/t/objc" and a name of "ObjC", the message "bad /t/objc/a.vm"
     * becomes "bad ObjC/a.vm".
     */
    protected String localize(String message) {
        // Replace the template path with its name.
        NamedPath params = getGeneratorParams();
        String prefix = params.getPath();
        String name = params.getName();
        
        message = ObjectUtil.replaceAll(message, prefix, name);
        
        return message;
    }
    
    public void warningOccurred(String message, Object illegalContent, Throwable exception) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor == null) return;
        
        message = localize(message);
        // Warnings go to the log only, and the status line is left as it was.
        monitor.logWarning(message);
    }

    public void errorOccurred(String message, Object illegalContent, Throwable exception) {
        ProgressMonitor2 monitor = getProgressMonitor();
        if (monitor == null) return;
        
        message = localize(message);
        // Unlike warnings, errors pass their throwable on to the monitor together with the
        // rewritten message.
        monitor.logException(message, exception);
    }

}

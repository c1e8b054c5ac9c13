/*
 * Receives factory callbacks during a generation run and reports them to the progress monitor.
 * Construction is logged as "Preparing" and performing updates status and progress. Generation
 * logs the object and moves progress further. Only TemplateClass and TemplatePackage objects that
 * their factory knows by id are reported. Warnings and errors are forwarded to the monitor's log
 * after localize has rewritten the template path in their message.
 */
package actionscript;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class GenerationListener
		implements IFactoryListener
{
	private ProgressMonitor2 monitor;
	private NamedPath config;
	/**
	 * Running progress total for the perform pass, including mirror and merge counts.
	 */
	private int performedCount;
	/**
	 * Running total for the generate pass; it is added on top of performedCount when reporting
	 * progress.
	 */
	private int generatedCount;
	
	public GenerationListener(ActionScriptGenerator generator, ProgressMonitor2 monitor, NamedPath config) {

		setMonitor(monitor);
		setConfig(config);
	}

	protected void setMonitor(ProgressMonitor2 monitor) {
		this.monitor = monitor;
	}

	protected ProgressMonitor2 getMonitor() {
		return monitor;
	}

	protected void setConfig(NamedPath config) {
		this.config = config;
	}

	protected NamedPath getConfig() {
		return config;
	}
	
    public void constructed(ITemplateObject object) {
        ProgressMonitor2 monitor = getMonitor();
        if (monitor != null && object != null) {
            if ((object instanceof TemplateClass) || (object instanceof TemplatePackage)) {
            	// Objects their factory has no id for are not logged, which keeps the report to
            	// classes and packages the factory tracks.
            	if (object.getFactory().hasId(object)) {
            		monitor.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ") + object.getName()
                            + LanguageManager.getInstance().translate("..."), false);
            	}
            }
        }
    }
    
    public void performed(ITemplateObject object) {
        ProgressMonitor2 monitor = getMonitor();
        if (monitor != null && object != null) {
            if ((object instanceof TemplateClass) || (object instanceof TemplatePackage)) {
            	if (object.getFactory().hasId(object)) {
            		monitor.setStatus(LanguageManager.getInstance().translate("Processing ") + object.getName()
		                    + LanguageManager.getInstance().translate("..."));
            		// Adds the mirror and merge counts before the increment. For example, an
            		// object with 2 mirrors and 1 merge raises performedCount by 4.
            		performedCount += object.getFactory().getMirrorCount(object);
            		performedCount += object.getFactory().getMergeCount(object);
            		monitor.setProgress(++performedCount);
            	}
            }
        }
    }
    
    public void generated(ITemplateObject object) {
        ProgressMonitor2 monitor = getMonitor();
        if (monitor != null && object != null) {
            if ((object instanceof TemplateClass) || (object instanceof TemplatePackage)) {
            	if (object.getFactory().hasId(object)) {
            		monitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") + object.getName()
		                    + LanguageManager.getInstance().translate("..."), false);
            		// Builds a second message naming the kind, such as "Generating class Foo...",
            		// which goes to logInfo after the status line.
            		String msg = "Generating ";
                    if (object instanceof TemplateClass) {
                        msg += "class ";
                    } else if (object instanceof TemplatePackage) {
                        msg += "package ";
                    }
                    msg = LanguageManager.getInstance().translate(msg) + object.getName()
                            + LanguageManager.getInstance().translate("...");
                    
                    generatedCount += object.getFactory().getMirrorCount(object);
            		generatedCount += object.getFactory().getMergeCount(object);
                    // Progress for generation continues from the perform total. For example, after
                    // performing reaches 8, generating an object with no mirrors or merges reports
                    // 9.
                    monitor.setProgress(performedCount + ++generatedCount);
	                monitor.logInfo(msg);
            	}
            }
        }
    }
    
    /**
     * Replaces each occurrence of the template path in msg with the configuration's name.
     */
    protected String localize(String msg) {
		NamedPath config = getConfig();
		
		return ObjectUtil.replaceAll(msg, config.getPath(), config.getName());
	}

	@Override
	public void warningOccurred(String msg, Object source, Throwable ex) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			// Warnings are logged after localize has replaced the template path; the source and
			// throwable are not passed on.
			monitor.logWarning(localize(msg));
		}
	}

	@Override
	public void errorOccurred(String msg, Object source, Throwable ex) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			monitor.logException(localize(msg), ex);
		}
	}
}

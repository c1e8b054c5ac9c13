/*
 * Turns template-factory events into status text, log lines and a progress value on the monitor.
 * Construct, perform and generate events are reported only for a TemplateClass or TemplatePackage
 * that its factory has an id for. Progress is the running performed count plus the running
 * generated count, which fits CPlusPlusGenerator.countItems giving each class or package two
 * units. Warnings and errors are logged after localize replaces the template path with the path's
 * name.
 */
package app.cplusplus.generator;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class ProgressFactoryListener implements IFactoryListener {
	
  private ProgressMonitor2 progressMonitor;
  /**
   * These counters only grow and are never reset, so one listener serves a single generation run.
   */
  private int performedCount;
  private int generatedCount;
  private NamedPath settings;
	
	public ProgressFactoryListener(final CPlusPlusGenerator owner, ProgressMonitor2 monitor, NamedPath settings) {
		super();
		setProgressMonitor(monitor);
    setSettings(settings);
		}
	
  protected void setProgressMonitor(ProgressMonitor2 value) {
  	progressMonitor = value;
    }
  
  protected ProgressMonitor2 getProgressMonitor() {
  	return progressMonitor;
    }
  
	protected void setSettings(NamedPath value) {
		settings = value;
    }
	
	protected NamedPath getSettings() {
		return settings;
    }
	
	@Override
	public void constructed(ITemplateObject object) {
		 ProgressMonitor2 monitor = getProgressMonitor();
     // Events for a null monitor, a null object, other object kinds or objects without a factory
     // id are ignored.
     if (monitor != null && object != null && (object instanceof TemplateClass || object instanceof TemplatePackage) && object.getFactory().hasId(object)) {
      monitor.setStatusAndLog(
      		LanguageManager.getInstance().translate("Preparing ") + object.getName() + LanguageManager.getInstance().translate("..."),
      		false);
     	}
		}

	@Override
	public void performed(ITemplateObject object) {
	 ProgressMonitor2 monitor = getProgressMonitor();
     if (monitor != null && object != null && (object instanceof TemplateClass || object instanceof TemplatePackage) && object.getFactory().hasId(object)) {
      monitor.setStatus(LanguageManager.getInstance().translate("Processing ") + object.getName() + LanguageManager.getInstance().translate("..."));
      // Mirror and merge counts are added before the increment. For example, with performedCount
      // 0, 2 mirrors and 1 merge, the count becomes 3, then 4, and setProgress(4) is called.
      performedCount += object.getFactory().getMirrorCount(object);
      performedCount += object.getFactory().getMergeCount(object);
	    monitor.setProgress(++performedCount);
	   	}
		}

	@Override
	public void generated(ITemplateObject object) {
		ProgressMonitor2 monitor = getProgressMonitor();
	  if (monitor != null && object != null && (object instanceof TemplateClass || object instanceof TemplatePackage) && object.getFactory().hasId(object)) {
		  monitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") + object.getName() + LanguageManager.getInstance().translate("..."), false);
		  String template = "Generating ";
	    if (object instanceof TemplateClass) {
		  	template += "class "; 
		  	}
		  else if (object instanceof TemplatePackage) {
		  	template += "package ";
		  	}
		  String message = LanguageManager.getInstance().translate(template) + object.getName() + LanguageManager.getInstance().translate("...");
      generatedCount += object.getFactory().getMirrorCount(object);
      generatedCount += object.getFactory().getMergeCount(object);
 		  // Generated progress is added on top of the performed total. For example, with
 		  // performedCount 4 and a first generated object that has no mirrors or merges, progress
 		  // becomes 4 + 1 = 5.
 		  monitor.setProgress(performedCount + ++generatedCount);
      monitor.logInfo(message);
     	}
		}
	
  protected String localize(String message) {
  	NamedPath settings = getSettings();
  	// Every occurrence of the template path is replaced by the path's name. A null settings value
  	// would throw NullPointerException here.
  	return ObjectUtil.replaceAll(message, settings.getPath(), settings.getName());
  	}
	
	@Override
	public void warningOccurred(String message, Object object, Throwable throwable) {
		ProgressMonitor2 monitor = getProgressMonitor();
		if (monitor != null) {
			monitor.logWarning(localize(message));
			}
		}

	@Override
	public void errorOccurred(String message, Object object, Throwable throwable) {
		ProgressMonitor2 monitor = getProgressMonitor();
		if (monitor != null) {
			// Errors keep their throwable and are logged through logException, while warnings
			// above log only the text.
			monitor.logException(localize(message), throwable);
			}
		}

	}

/*
 * Receives the factory's construct, perform and generate events and turns them into status text,
 * log lines and a progress count on the monitor. Only TemplateClass and TemplatePackage objects
 * that their factory has an id for are reported. Progress adds up across the perform and generate
 * passes, so its total matches PhpGenerator.countItems. Warnings and errors go to the monitor
 * after the destination path in the message is replaced by the destination's name. generate2
 * creates a new listener for each run, so the counters start at zero every time.
 */
package app.zentafen;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class PhpProgressListener implements IFactoryListener {
	private ProgressMonitor2 progressMonitor;
	private NamedPath options;
	
	/**
	 * Progress units from the perform pass. Units from the generate pass are added on top of this
	 * value.
	 */
	private int completedCount;
	private int generatedCount;
	
	public PhpProgressListener(PhpGenerator owner, ProgressMonitor2 progressMonitor, NamedPath options) {
		this.owner = owner;
		
		setProgressMonitor(progressMonitor);
		setOptions(options);
	}
	
	protected void setProgressMonitor(ProgressMonitor2 value) {
		this.progressMonitor = value;
	}
	
	protected ProgressMonitor2 getProgressMonitor() {
		return this.progressMonitor;
	}
	
	protected void setOptions(NamedPath value) {
		this.options = value;
	}
	
	protected NamedPath getOptions() {
		return this.options;
	}
	
	public void constructed(ITemplateObject element) {
		ProgressMonitor2 monitor = getProgressMonitor();
		
		// A null monitor or a null element makes the event do nothing.
		if ((monitor != null) && (element != null)) {
			if (((element instanceof TemplateClass) || (element instanceof TemplatePackage)) && 
					(element.getFactory().hasId(element))) {
				String statusText = LanguageManager.getInstance().translate("Preparing ");
				statusText += element.getName() + 
						LanguageManager.getInstance().translate("...");
				monitor.setStatusAndLog(statusText, false);
			}
		}
	}
	
	public void performed(ITemplateObject element) {
		ProgressMonitor2 monitor = getProgressMonitor();
		
		if ((monitor != null) && (element != null)) {
			if (((element instanceof TemplateClass) || (element instanceof TemplatePackage)) && 
					(element.getFactory().hasId(element))) {
				String statusText = LanguageManager.getInstance().translate("Processing ");
				statusText += element.getName() + 
						LanguageManager.getInstance().translate("...");
				monitor.setStatus(statusText);
				
				// ------
				// add generated count from mirror and merge
				this.completedCount += element.getFactory().getMirrorCount(element);
				this.completedCount += element.getFactory().getMergeCount(element);
				// Together with the two additions above, each reported element counts as one unit
				// plus its mirror and merge counts. For example, a class with 2 mirrors and 1
				// merge adds 4.
				this.completedCount++;
				
				monitor.setProgress(this.completedCount);
			}
		}
	}
	
	public void generated(ITemplateObject element) {
		ProgressMonitor2 monitor = getProgressMonitor();
		
		if ((monitor != null) && (element != null)) {
			if (((element instanceof TemplateClass) || (element instanceof TemplatePackage)) &&
					(element.getFactory().hasId(element))) {
				String statusText = LanguageManager.getInstance().translate("Generating ");
				statusText += element.getName() + 
						LanguageManager.getInstance().translate("...");
				monitor.setStatusAndLog(statusText, false);
				
				// log text
				String msg = "Generating ";
				if (element instanceof TemplateClass) {
					msg += "class ";
				} else if (element instanceof TemplatePackage) {
					msg += "package ";
				}
				
				String format = LanguageManager.getInstance().translate(msg);
				String message = format + element.getName() + 
						LanguageManager.getInstance().translate("...");
				
				// ------
				// add generated count from mirror and merge
				this.generatedCount += element.getFactory().getMirrorCount(element);
				this.generatedCount += element.getFactory().getMergeCount(element);
				this.generatedCount++;
				
				// Progress is the sum of both passes, so the generate pass continues from where
				// the perform pass ended. For example, after 4 perform units, the first plain
				// generated class sets progress to 5.
				monitor.setProgress(this.completedCount + this.generatedCount);
				monitor.logInfo(message);
			}
		}
	}
	
	protected String translate(String s) {
		NamedPath options = getOptions();
		// Replaces each occurrence of the destination path in the message with the destination's
		// name.
		return ObjectUtil.replaceAll(s, options.getPath(), options.getName());
	}
	
	public void warningOccurred(String text, Object data, Throwable e) {
		// pass through to progress monitor
		ProgressMonitor2 monitor = getProgressMonitor();
		if (monitor != null) {
			// The data and throwable arguments are not passed on; only the translated text is
			// logged as a warning.
			monitor.logWarning(translate(text));
		}
	}
	
	public void errorOccurred(String text, Object data, Throwable e) {
		// pass through to progress monitor
		ProgressMonitor2 monitor = getProgressMonitor();
		if (monitor != null) {
			// Unlike warnings, the throwable is passed along with the translated text, so the
			// exception is logged with it.
			monitor.logException(translate(text), e);
		}
	}

	final PhpGenerator owner;
}

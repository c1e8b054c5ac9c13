/*
 * Turns factory events into monitor status text, log lines and a progress count. Only class and
 * package objects for which the factory reports an id are shown. performed and generated each add
 * one, plus the object's mirror and merge counts, to separate counters. Progress is set to the
 * processed count during perform and to processed plus generated during generate. Warning and
 * error messages are logged after the template path in them is replaced by the path's name.
 */
package objectivec.generator;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.i18n.LanguageManager;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;

public class ProgressListener implements IFactoryListener {
	private ProgressMonitor2 monitor;
	private NamedPath options;
	/**
	 * Running total for the perform pass. It is also the base of the progress shown during
	 * generation.
	 */
	private int processedCount;
	private int generatedCount;
	final ObjectiveCGenerator owner;

	public ProgressListener(ObjectiveCGenerator owner, ProgressMonitor2 monitor,
			NamedPath options) {
		this.owner = owner;
		this.setMonitor(monitor);
		this.setOptions(options);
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

	/**
	 * Logged as well as shown as status, so each prepared class or package leaves a log line.
	 */
	public void constructed(ITemplateObject templateObject) {
		ProgressMonitor2 monitor = this.getMonitor();
		if (monitor != null && templateObject != null
				&& (templateObject instanceof TemplateClass || templateObject instanceof TemplatePackage)
				&& templateObject.getFactory().hasId(templateObject)) {
			monitor.setStatusAndLog(LanguageManager.getInstance().translate(
					"Preparing ")
					+ templateObject.getName()
					+ LanguageManager.getInstance().translate("..."), false);
		}

	}

	public void performed(ITemplateObject templateObject) {
		ProgressMonitor2 monitor = this.getMonitor();
		if (monitor != null && templateObject != null
				&& (templateObject instanceof TemplateClass || templateObject instanceof TemplatePackage)
				&& templateObject.getFactory().hasId(templateObject)) {
			monitor.setStatus(LanguageManager.getInstance().translate(
					"Processing ")
					+ templateObject.getName()
					+ LanguageManager.getInstance().translate("..."));
			// Mirror and merge counts advance progress along with the object itself. For example,
			// from 5 with mirror 2 and merge 1, progress becomes 5 + 2 + 1 + 1 = 9.
			this.processedCount += templateObject.getFactory().getMirrorCount(
					templateObject);
			this.processedCount += templateObject.getFactory().getMergeCount(
					templateObject);
			monitor.setProgress(++this.processedCount);
		}

	}

	public void generated(ITemplateObject templateObject) {
		ProgressMonitor2 monitor = this.getMonitor();
		if (monitor != null && templateObject != null
				&& (templateObject instanceof TemplateClass || templateObject instanceof TemplatePackage)
				&& templateObject.getFactory().hasId(templateObject)) {
			monitor.setStatusAndLog(LanguageManager.getInstance().translate(
					"Generating ")
					+ templateObject.getName()
					+ LanguageManager.getInstance().translate("..."), false);
			// The class or package word is added before translation, so the translated text is
			// looked up for the whole prefix.
			String prefix = "Generating ";
			if (templateObject instanceof TemplateClass) {
				prefix = prefix + "class ";
			} else if (templateObject instanceof TemplatePackage) {
				prefix = prefix + "package ";
			}

			String str = LanguageManager.getInstance().translate(prefix)
					+ templateObject.getName()
					+ LanguageManager.getInstance().translate("...");
			this.generatedCount += templateObject.getFactory().getMirrorCount(
					templateObject);
			this.generatedCount += templateObject.getFactory().getMergeCount(
					templateObject);
			// For example, with processedCount 9, generatedCount 3 and both counts 0, progress
			// becomes 9 + 4 = 13.
			monitor.setProgress(this.processedCount + ++this.generatedCount);
			monitor.logInfo(str);
		}

	}

	/**
	 * Replaces every occurrence of the template path in a message with the path's name. Unlike the
	 * monitor, the options object is not null-checked here.
	 */
	protected String localize(String text) {
		NamedPath options = this.getOptions();
		return ObjectUtil.replaceAll(text, options.getPath(), options.getName());
	}

	public void warningOccurred(String message, Object source, Throwable t) {
		final ProgressMonitor2 monitor = this.getMonitor();
		if (monitor != null) {
			monitor.logWarning(this.localize(message));
		}

	}

	public void errorOccurred(String message, Object source, Throwable t) {
		final ProgressMonitor2 monitor = this.getMonitor();
		if (monitor != null) {
			// The throwable is passed along with the localized message.
			monitor.logException(this.localize(message), t);
		}

	}
}

/*
 * Factory listener that turns template-object events into monitor status text, progress values and
 * log lines. It also rewrites the template path in warnings and errors to the template set's name.
 * Only TemplateClass and TemplatePackage objects that their factory has an id for are reported.
 * Progress uses two counters: performedCount grows during the perform passes and generatedCount
 * during the generate passes. Generate events report the sum, so the bar keeps rising past the
 * perform total.
 */
package app.codegen.options;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.codegen3.NamedPath;
import app.i18n.LanguageManager;

public class GenerationListener implements IFactoryListener {

	private ProgressMonitor2 monitor;
	private NamedPath options;

	/**
	 * The count of performed objects, including their mirrors and merges, which also serves as the
	 * base offset for generate progress.
	 */
	private int performedCount;
	private int generatedCount;

	public GenerationListener(ProgressMonitor2 monitor, NamedPath options) {
		setMonitor(monitor);
		setOptions(options);
	}

	protected void setMonitor(ProgressMonitor2 monitor) {
		this.monitor = monitor;
	}

	protected ProgressMonitor2 getMonitor() {
		return monitor;
	}

	protected void setOptions(NamedPath options) {
		this.options = options;
	}

	protected NamedPath getOptions() {
		return options;
	}

	@Override
	public void constructed(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (null != monitor && null != object
				&& (object instanceof TemplateClass || object instanceof TemplatePackage)) {
			// Objects without an id in their factory produce no status line.
			if (object.getFactory().hasId(object)) {
				monitor.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ") + object.getName()
						+ LanguageManager.getInstance().translate("..."), false);
			}
		}
	}

	@Override
	public void performed(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (null != monitor && null != object
				&& (object instanceof TemplateClass || object instanceof TemplatePackage)) {
			if (object.getFactory().hasId(object)) {
				monitor.setStatus(LanguageManager.getInstance().translate("Processing ") + object.getName()
						+ LanguageManager.getInstance().translate("..."));

				// Mirrors and merges of the object count as extra items. For example, 2 mirrors
				// and 1 merge add 3, and the object itself adds 1 more, so progress jumps by 4.
				this.performedCount += object.getFactory().getMirrorCount(object);
				this.performedCount += object.getFactory().getMergeCount(object);

				monitor.setProgress(++this.performedCount);
			}
		}
	}

	@Override
	public void generated(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (null != monitor && null != object
				&& (object instanceof TemplateClass || object instanceof TemplatePackage)) {
			if (object.getFactory().hasId(object)) {
				monitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") + object.getName()
						+ LanguageManager.getInstance().translate("..."), false);

				// The logged line names the kind (class or package), unlike the status line, which
				// only says "Generating".
				String info = "Generating ";

				if (object instanceof TemplateClass) {
					info += "class ";
				} else if (object instanceof TemplatePackage) {
					info += "package ";
				}

				info = LanguageManager.getInstance().translate(info) + object.getName()
						+ LanguageManager.getInstance().translate("...");

				this.generatedCount += object.getFactory().getMirrorCount(object);
				this.generatedCount += object.getFactory().getMergeCount(object);

				// The reported progress is performed plus generated; for example, 10 performed
				// plus this third generated item reports 13.
				monitor.setProgress(this.performedCount + (++this.generatedCount));
				monitor.logInfo(info);
			}
		}
	}

	protected String localize(String message) {
		NamedPath options = getOptions();
		// Each occurrence of the template directory path in the message is replaced by the
		// template set's name.
		return ObjectUtil.replaceAll(message, options.getPath(), options.getName());
	}

	@Override
	public void warningOccurred(String message, Object object, Throwable exception) {
		ProgressMonitor2 monitor = getMonitor();
		if (null != monitor) {
			monitor.logWarning(localize(message));
		}
	}

	@Override
	public void errorOccurred(String message, Object object, Throwable exception) {
		ProgressMonitor2 monitor = getMonitor();
		if (null != monitor) {
			// The exception is passed on together with the localized message.
			monitor.logException(localize(message), exception);
		}
	}

}

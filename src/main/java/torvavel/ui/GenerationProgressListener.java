/*
 * Turns template factory events into progress monitor status text, progress values and log entries
 * during Java generation. Only TemplateClass and TemplatePackage objects that the factory has an
 * id for are reported, and only when a monitor was given. Two counters accumulate across calls,
 * performed steps first and then generated steps added on top of them, so the progress value keeps
 * rising through both phases. Warning and error traces are logged after passing through localize.
 */
package torvavel.ui;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class GenerationProgressListener implements IFactoryListener {

	private ProgressMonitor2 progressMonitor;

	private NamedPath generationParams;

	/**
	 * Running total for the performed phase, including mirror and merge counts; generated adds its
	 * own count to this rather than resetting it.
	 */
	private int performedCount;

	private int generatedCount;

	final JavaTemplateGenerator generator;

	public GenerationProgressListener(JavaTemplateGenerator generator,
			ProgressMonitor2 progressMonitor, NamedPath generationParams) {
		this.generator = generator;
		setMonitor(progressMonitor);
		setParams(generationParams);
	}

	protected void setMonitor(ProgressMonitor2 progressMon) {
		this.progressMonitor = progressMon;
	}

	protected ProgressMonitor2 getMonitor() {
		return progressMonitor;
	}

	protected void setParams(NamedPath params) {
		this.generationParams = params;
	}

	protected NamedPath getParams() {
		return generationParams;
	}

	public void constructed(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null && object != null
				&& (object instanceof TemplateClass || object instanceof TemplatePackage)
				&& object.getFactory().hasId(object)) {
			String message = LanguageManager.getInstance().translate("Preparing ")
					+ object.getName() + LanguageManager.getInstance().translate("...");
			monitor.setStatusAndLog(message, false);
		}
	}

	public void performed(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null && object != null
				&& (object instanceof TemplateClass || object instanceof TemplatePackage)
				&& object.getFactory().hasId(object)) {
			String message = LanguageManager.getInstance().translate("Processing ")
					+ object.getName() + LanguageManager.getInstance().translate("...");
			monitor.setStatus(message);
			// Mirror and merge counts are added before the increment for the object itself; with
			// mirror 2, merge 1 and performedCount 0 the total becomes 3, then ++ reports progress
			// 4.
			performedCount += object.getFactory().getMirrorCount(object);
			performedCount += object.getFactory().getMergeCount(object);
			monitor.setProgress(++performedCount);
		}
	}

	public void generated(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null && object != null
				&& (object instanceof TemplateClass || object instanceof TemplatePackage)
				&& object.getFactory().hasId(object)) {
			String message = LanguageManager.getInstance().translate("Generating ")
					+ object.getName() + LanguageManager.getInstance().translate("...");
			monitor.setStatusAndLog(message, false);

			String trace = "Generating ";
			if (object instanceof TemplateClass) {
				trace += "class ";
			} else if (object instanceof TemplatePackage) {
				trace += "package ";
			}
			trace = LanguageManager.getInstance().translate(trace) + object.getName()
					+ LanguageManager.getInstance().translate("...");
			generatedCount += object.getFactory().getMirrorCount(object);
			generatedCount += object.getFactory().getMergeCount(object);
			// Progress is performedCount plus generatedCount; if the performed phase ended at 4,
			// the first generated object with no mirrors or merges reports 5.
			monitor.setProgress(performedCount + (++generatedCount));
			monitor.logInfo(trace);
		}
	}

	/**
	 * Needs non-null params, since it dereferences them without a check; replaceAll is given the
	 * path as the text to find and the name as its replacement.
	 */
	protected String localize(String file) {
		NamedPath params = getParams();
		return ObjectUtil.replaceAll(file, params.getPath(), params
				.getName());
	}

	/**
	 * Warnings carry only the localized trace; errors also pass the Throwable on to logException.
	 */
	public void warningOccurred(String trace, Object object, Throwable error) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			monitor.logWarning(localize(trace));
		}
	}

	public void errorOccurred(String trace, Object object, Throwable error) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			monitor.logException(localize(trace), error);
		}
	}

}

package app.perl;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

/**
 * Listener that listen for event of Perl language template factory. In this
 * case, this Perl language factory listener listen for constructed,
 * performed and generated events of the factory and log those event as
 * progress message with the progress monitor.
 * 
 */
public class PerlFactoryListener implements IFactoryListener {

	/** progress monitor for logging*/
	private ProgressMonitor2 progressListener;
	
	/** temporary hold NamePath for logging purpose*/
	private NamedPath settings;
	
	/** count of performed checking class and package*/
	private int count2;

	/** count of generated checking class and package*/
	private int count3;
	
	/**
	 * Kept for the owning generator; no listener method uses it.
	 */
	final PerlGenerator generator;
	
	/**
	 * Construct Perl language factory listener with ProgressMonitor2 and NamePath.
	 * 
	 * @param listener progress monitor for logging
	 * @param path path information for logging and refinement purpose
	 */
	public PerlFactoryListener(PerlGenerator generator, ProgressMonitor2 listener, NamedPath path) {
		this.generator = generator;
		setProgressListener(listener);
		setSettings(path);
	}

	/**
	 * Sets the progress listener.
	 * 
	 * @param listener
	 *            the progress listener
	 */
	protected void setProgressListener(ProgressMonitor2 listener) {
		progressListener = listener;
	}

	/**
	 * Returns the progress listener.
	 * 
	 * @return the progress listener
	 */
	protected ProgressMonitor2 getProgressListener() {
		return progressListener;
	}

	/**
	 * Sets the settings.
	 * 
	 * @param path
	 *            the settings
	 */
	protected void setSettings(NamedPath path) {
		settings = path;
	}

	/**
	 * Returns the settings.
	 * 
	 * @return the settings
	 */
	protected NamedPath getSettings() {
		return settings;
	}

	/**
	 * Acknowledge for object constructed and log status message if object is a
	 * class or package.
	 * 
	 * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#constructed(com.vp.instantgenerator.templatecodemodel.ITemplateObject)
	 */
	public void constructed(ITemplateObject item) {
		ProgressMonitor2 progressListener = getProgressListener();
		if (progressListener != null && item != null && (item instanceof TemplateClass || item instanceof TemplatePackage)) {
			// log only if the factory has an id for the object
			if (item.getFactory().hasId(item)) {
				progressListener.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ") + item.getName() + LanguageManager.getInstance().translate("..."), false);
			}
		}
	}

	/**
	 * Acknowledge for object performed and log status message if object is a
	 * class or package and update progress.
	 * 
	 * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#performed(com.vp.instantgenerator.templatecodemodel.ITemplateObject)
	 */
	public void performed(ITemplateObject item) {
		ProgressMonitor2 progressListener = getProgressListener();
		if (progressListener != null && item != null && (item instanceof TemplateClass || item instanceof TemplatePackage)) {
			// log only if the factory has an id for the object
			if (item.getFactory().hasId(item)) {
				progressListener.setStatus(LanguageManager.getInstance().translate("Processing ") + item.getName() + LanguageManager.getInstance().translate("..."));
				// Mirrored and merged objects are added as well, so the bar covers work the
				// factory did not report separately.
				count2 += item.getFactory().getMirrorCount(item);
				count2 += item.getFactory().getMergeCount(item);
				// The pre-increment counts the item itself, so one class with no mirrors or merges
				// moves the bar by 1.
				progressListener.setProgress(++count2);
			}
		}
	}

	/**
	 * Acknowledge for object generated and log status message if object is a
	 * class or package.
	 * 
	 * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#generated(com.vp.instantgenerator.templatecodemodel.ITemplateObject)
	 */
	public void generated(ITemplateObject item) {
		ProgressMonitor2 progressListener = getProgressListener();
		if (progressListener != null && item != null && (item instanceof TemplateClass || item instanceof TemplatePackage)) {
			// log only if the factory has an id for the object
			if (item.getFactory().hasId(item)) {
				progressListener.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") + item.getName() + LanguageManager.getInstance().translate("..."), false);
				String messagePre = "Generating ";
				if(item instanceof TemplateClass)
				{
					messagePre +="class ";
				}
				else if(item instanceof TemplatePackage)
				{
					messagePre +="package ";
				}
				String message = LanguageManager.getInstance().translate(messagePre)+item.getName()+LanguageManager.getInstance().translate("...");
				count3 += item.getFactory().getMirrorCount(item);
				count3 += item.getFactory().getMergeCount(item);
				// Generation progress is added after processing progress, so the bar runs up to
				// twice the element count as set by countItems.
				progressListener.setProgress(count2+(++count3));
				progressListener.logInfo(message);
			}
		}
	}
	
	/**
	 * Format message by replacing path given by name given.
	 * 
	 * @param message
	 *            the message
	 * @return the formatted message
	 */
	protected String formatMessage(String message) {
		NamedPath settings = getSettings();
		// Fails if no path was set; the path is shown by its name rather than as a file-system
		// path.
		return ObjectUtil.replaceAll(message,settings.getPath(),settings.getName()); 
	}

	/**
	 * Warning occurred.
	 * 
	 * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#warningOccurred(java.lang.String, java.lang.Object, java.lang.Throwable)
	 */
	public void warningOccurred(String message, Object ignored, Throwable arg) {
		ProgressMonitor2 progressListener = getProgressListener();
		if (progressListener != null) {
			progressListener.logWarning(formatMessage(message));
		}
	}

	/**
	 * Error occurred.
	 * 
	 * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#errorOccurred(java.lang.String, java.lang.Object, java.lang.Throwable)
	 */
	public void errorOccurred(String message, Object ignored, Throwable arg) {
		ProgressMonitor2 progressListener = getProgressListener();
		if (progressListener != null) {
			progressListener.logException(formatMessage(message),arg);
		}
	}
}

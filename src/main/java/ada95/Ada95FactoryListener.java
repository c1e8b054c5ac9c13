/*
 * Receives the template factory's callbacks during Ada95 generation and reports them to a
 * ProgressMonitor2. For classes and packages the factory has an id for, it shows status text and
 * advances two running counters that drive the progress value. Warnings and errors have their text
 * rewritten with the message context's path and name before logging. Every callback does nothing
 * when no monitor is set.
 */
package ada95;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class Ada95FactoryListener implements IFactoryListener {
	private ProgressMonitor2 monitor;
	private NamedPath messageContext;
	private int processedCount;
	private int generatedCount;

	final Ada95Generator generator;

	
	public Ada95FactoryListener(final Ada95Generator _generator, ProgressMonitor2 monitor, NamedPath messageContext) {
		
		generator = _generator;
			
		setMonitor(monitor);
		setMessageContext(messageContext);
	}

	protected void setMonitor(ProgressMonitor2 monitor) {
		this.monitor = monitor;	
	}

	protected ProgressMonitor2 getMonitor() {
		return monitor;
	}

	protected void setMessageContext(NamedPath messageContext) {
		this.messageContext = messageContext;
	}

	protected NamedPath getMessageContext() {
		return messageContext;
	}
	
	/**
	 * Logs a "Preparing" line only for classes and packages the factory has an id for, and ignores
	 * null and other template objects. The counters are not changed here.
	 */
	@Override
	public void constructed(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			if (object != null) {
				if ((object instanceof TemplateClass) 
					|| (object instanceof TemplatePackage)) 
				{
					if (object.getFactory().hasId(object)) {
						monitor.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ")+object.getName()+LanguageManager.getInstance().translate("..."),false);
					}
				}
			}
		}
	}
	
	/**
	 * Adds the factory's mirror count to processedCount and its merge count to generatedCount,
	 * then counts the object itself. For example, processedCount 3 with mirror count 2 becomes 5,
	 * and then 6 is sent as the progress value.
	 */
	@Override
	public void performed(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			if (object != null) {
				if ((object instanceof TemplateClass)
					|| (object instanceof TemplatePackage)) 
				{
					if (object.getFactory().hasId(object)) {
			            monitor.setStatus(LanguageManager.getInstance().translate("Processing ")+object.getName()+LanguageManager.getInstance().translate("..."));
			           	processedCount += object.getFactory().getMirrorCount(object); 
			            generatedCount += object.getFactory().getMergeCount(object); 
			            monitor.setProgress(++processedCount);
					}
				}
			}
		}
	}

	/**
	 * Both the mirror and merge counts are added to generatedCount, plus one for the object
	 * itself, and progress is the sum of both counters. For example, processedCount 6,
	 * generatedCount 0, mirror 1 and merge 0 give generatedCount 2 and progress 8. The status line
	 * and the logged line are built separately, and only the logged line says class or package.
	 */
	@Override
	public void generated(ITemplateObject object) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			if (object != null) {
				if ((object instanceof TemplateClass)
					|| (object instanceof TemplatePackage)) 
				{
					if (object.getFactory().hasId(object)) {
						monitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ")+object.getName()+LanguageManager.getInstance().translate("..."),false);
			            String msg = "Generating ";
			            if (object instanceof TemplateClass) {
			                msg += "class ";
			            } else if (object instanceof TemplatePackage) {
			            	msg += "package ";
			            }
			            // The whole "Generating class " or "Generating package " phrase is passed
			            // to translate as one key.
			            msg = LanguageManager.getInstance().translate(msg)+object.getName()+LanguageManager.getInstance().translate("...");
			    		generatedCount += object.getFactory().getMirrorCount(object); 
			            generatedCount += object.getFactory().getMergeCount(object); 
			            monitor.setProgress(processedCount+(++generatedCount));
				        monitor.logInfo(msg);		
					}
				}
			}
		}
	}
	
	/**
	 * Rewrites the message with ObjectUtil.replaceAll, using the context's path and name, the same
	 * substitution generate2 applies to its own error text. A null message context throws
	 * NullPointerException here.
	 */
	protected String localize(String message) {
		NamedPath ctx = getMessageContext();
		return ObjectUtil.replaceAll(message,ctx.getPath(),ctx.getName());		
	}

	@Override
	public void warningOccurred(String message, Object data, Throwable cause) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			monitor.logWarning(localize(message));
		}
	}

	/**
	 * When a cause is given, the exception itself is logged along with the text; otherwise only
	 * the rewritten text is logged.
	 */
	@Override
	public void errorOccurred(String message, Object data, Throwable cause) {
		ProgressMonitor2 monitor = getMonitor();
		if (monitor != null) {
			if (cause == null) {
				monitor.logError(localize(message));
			} else {
				monitor.logException(localize(message),cause);
			}
		}
	}

}

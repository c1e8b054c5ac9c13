/*
 * Turns template-factory callbacks into status text, log entries and progress values on a
 * ProgressMonitor2. constructed, performed and generated react only to TemplateClass or
 * TemplatePackage objects that their own factory has an id for. performed and generated keep
 * separate running counters, and generated reports the sum of both, so the bar keeps rising after
 * performing ends. Warning and error messages pass through localize before logging, and every
 * callback does nothing while the monitor is null.
 */
package app.codegen.template;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

/**
 * Reports factory events to a progress monitor. Each performed or generated class or package
 * advances the progress by one, plus its mirror and merge counts as a bonus.
 */
public class GenerationProgressListener implements IFactoryListener {

  private ProgressMonitor2 monitor;

  private NamedPath messages;

  /**
   * Running total of performed objects plus their mirror and merge bonuses; nothing here resets
   * it, and TemplateCodeGenerator.attachListener creates a fresh listener for each run.
   */
  private int performedCount;

  /**
   * Running total of generated objects plus their bonuses; it is added to performedCount when
   * progress is reported.
   */
  private int generatedCount;
  
  /**
   * @param monitor
   * @param messages
   */
  public GenerationProgressListener(ProgressMonitor2 monitor, NamedPath messages) {
    setMonitor(monitor);
    setMessages(messages);
  }

  /**
   * @param monitor
   *            The monitor to set.
   */
  protected void setMonitor(ProgressMonitor2 monitor) {
    this.monitor = monitor;
  }

  /**
   * @return Returns the monitor.
   */
  protected ProgressMonitor2 getMonitor() {
    return monitor;
  }

  /**
   * @param messages
   *            The messages to set.
   */
  protected void setMessages(NamedPath messages) {
    this.messages = messages;
  }

  /**
   * @return Returns the messages.
   */
  protected NamedPath getMessages() {
    return messages;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#constructed(com.vp.instantgenerator.templatecodemodel.ITemplateObject)
   */
  public void constructed(ITemplateObject object) {
    ProgressMonitor2 monitor = getMonitor();
    if (monitor != null && object != null) {
      // Objects that are neither classes nor packages, or that the factory holds no id for, are
      // skipped without any message.
      if ((object instanceof TemplateClass || object instanceof TemplatePackage)
          && object.getFactory().hasId(object)) {
        monitor.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ") + object.getName()
            + LanguageManager.getInstance().translate("..."), false);
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#performed(com.vp.instantgenerator.templatecodemodel.ITemplateObject)
   */
  public void performed(ITemplateObject object) {
    ProgressMonitor2 monitor = getMonitor();
    if (monitor != null && object != null) {
      if ((object instanceof TemplateClass || object instanceof TemplatePackage)
          && object.getFactory().hasId(object)) {
        
        monitor.setStatus(LanguageManager.getInstance().translate("Processing ") + object.getName() + LanguageManager.getInstance().translate("..."));
        
        /* bonus count */
        performedCount += object.getFactory().getMirrorCount(object);
        performedCount += object.getFactory().getMergeCount(object);

        monitor.setProgress(++performedCount);
      }
    }
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#generated(com.vp.instantgenerator.templatecodemodel.ITemplateObject)
   */
  public void generated(ITemplateObject object) {
    ProgressMonitor2 monitor = getMonitor();
    if (monitor != null && object != null) {
      if ((object instanceof TemplateClass || object instanceof TemplatePackage)
          && object.getFactory().hasId(object)) {
        monitor.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") + object.getName()
            + LanguageManager.getInstance().translate("..."), false);

        // The log line is built from "Generating " plus "class " or "package " and translated as
        // one key, so it needs a different translation entry from the status text set just above.
        final String generating = "Generating ";
        String name = generating;
        if (object instanceof TemplateClass) {
          name += "class ";
        } else if (object instanceof TemplatePackage) {
          name += "package ";
        }
        name = LanguageManager.getInstance().translate(name) + object.getName()
            + LanguageManager.getInstance().translate("...");

        /* bonus count */
        generatedCount += object.getFactory().getMirrorCount(object);
        generatedCount += object.getFactory().getMergeCount(object);

        // Example: with performedCount 10 and generatedCount 2, an object with no mirrors or
        // merges raises generatedCount to 3 and reports 10 + 3 = 13.
        monitor.setProgress(performedCount + ++generatedCount);
        monitor.logInfo(name);
      }
    }
  }
  
  /**
   * Calls ObjectUtil.replaceAll with the NamedPath's path as the target and its name as the
   * replacement, the same substitution generate2 applies to exception messages; a null messages
   * object throws NullPointerException here.
   */
  protected String localize(String message) {
    NamedPath namedPath = getMessages();
    return ObjectUtil.replaceAll(message, namedPath.getPath(), namedPath.getName());
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#warningOccurred(java.lang.String,
   *      java.lang.Object, java.lang.Throwable)
   */
  public void warningOccurred(String message, Object source, Throwable t) {
    ProgressMonitor2 monitor = getMonitor();
    if( monitor != null ){
      // The source and the Throwable are not passed on for warnings; only the localized text is
      // logged.
      monitor.logWarning(localize(message));
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.vp.instantgenerator.templatecodemodel.IFactoryListener#errorOccurred(java.lang.String,
   *      java.lang.Object, java.lang.Throwable)
   */
  public void errorOccurred(String message, Object source, Throwable t) {
    ProgressMonitor2 monitor = getMonitor();
    if( monitor != null ){
      // With a Throwable the error goes to logException so the cause is kept; otherwise only the
      // localized text is logged. The source argument is not used in either case.
      if( t == null ){
        monitor.logError(localize(message));
      }else{
        monitor.logException(localize(message), t);
      }
    }
  }
}

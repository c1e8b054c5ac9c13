/*
 * Turns template factory events into progress-monitor updates for one generation run. Construct,
 * perform and generate events are reported only for class and package objects that the factory
 * holds an id for. Perform and generate events also move a progress value: perform counts come
 * first, and generate counts are added on top of the perform total. Warning and error events are
 * logged once the template path in their text has been replaced by the context name.
 */
package app.jalvano;

import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

import app.codegen3.NamedPath;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;

public class FactoryProgressListener
  implements IFactoryListener
{

  public FactoryProgressListener(JalvaNoGenerator pythontemplategenerator, ProgressMonitor2 progressmonitor2, NamedPath namedpath)
  {
    owner = pythontemplategenerator;
    setMonitor(progressmonitor2);
    setContext(namedpath);
  }

  protected void setMonitor(ProgressMonitor2 progressmonitor2)
  {
    monitor = progressmonitor2;
  }

  protected ProgressMonitor2 getMonitor()
  {
    return monitor;
  }

  protected void setContext(NamedPath namedpath)
  {
    context = namedpath;
  }

  protected NamedPath getContext()
  {
    return context;
  }

  /**
   * Only logs a status line; the progress value is not moved here.
   */
  public void constructed(ITemplateObject itemplateobject)
  {
    ProgressMonitor2 progressmonitor2 = getMonitor();
    if(progressmonitor2 != null)
      if(itemplateobject != null)
        if(itemplateobject instanceof TemplateClass || itemplateobject instanceof TemplatePackage)
          if(itemplateobject.getFactory().hasId(itemplateobject))
            progressmonitor2.setStatusAndLog(LanguageManager.getInstance().translate("Preparing ") + itemplateobject.getName() + LanguageManager.getInstance().translate("..."), false);
  }

  public void performed(ITemplateObject itemplateobject)
  {
    ProgressMonitor2 progressmonitor2 = getMonitor();
    if(progressmonitor2 != null)
      if(itemplateobject != null)
        if(itemplateobject instanceof TemplateClass || itemplateobject instanceof TemplatePackage)
          if(itemplateobject.getFactory().hasId(itemplateobject))
          {
            progressmonitor2.setStatus(LanguageManager.getInstance().translate("Processing ") + itemplateobject.getName() + LanguageManager.getInstance().translate("..."));
            // Each reported object adds its mirror count, its merge count and one more. For
            // example, a start of 3 with mirror 2 and merge 0 sets progress to 6.
            performedCount += itemplateobject.getFactory().getMirrorCount(itemplateobject);
            performedCount += itemplateobject.getFactory().getMergeCount(itemplateobject);
            progressmonitor2.setProgress(++performedCount);
          }
  }

  public void generated(ITemplateObject itemplateobject)
  {
    ProgressMonitor2 progressmonitor2 = getMonitor();
    if(progressmonitor2 != null)
      if(itemplateobject != null)
        if(itemplateobject instanceof TemplateClass || itemplateobject instanceof TemplatePackage)
          if(itemplateobject.getFactory().hasId(itemplateobject))
          {
            // Two messages go out: a status line without the object kind, then an info log that
            // names it as class or package. Each fixed part is translated separately around the
            // object name.
            progressmonitor2.setStatusAndLog(LanguageManager.getInstance().translate("Generating ") + itemplateobject.getName() + LanguageManager.getInstance().translate("..."), false);
            String prefix = "Generating ";
            if(itemplateobject instanceof TemplateClass)
              prefix = prefix + "class ";
            else
            if(itemplateobject instanceof TemplatePackage)
              prefix = prefix + "package ";
            String message = LanguageManager.getInstance().translate(prefix) + itemplateobject.getName() + LanguageManager.getInstance().translate("...");
            generatedCount += itemplateobject.getFactory().getMirrorCount(itemplateobject);
            generatedCount += itemplateobject.getFactory().getMergeCount(itemplateobject);
            // Generate progress continues after the perform total. With three plain objects
            // performed (performedCount 3), the first generated object sets progress to 4.
            progressmonitor2.setProgress(performedCount + ++generatedCount);
            progressmonitor2.logInfo(message);
          }
  }

  /**
   * Replaces each occurrence of the context path in the message with the context name, so a
   * context must have been set through the constructor.
   */
  protected String translate(String message)
  {
    NamedPath namedpath = getContext();
    return ObjectUtil.replaceAll(message, namedpath.getPath(), namedpath.getName());
  }

  /**
   * Only the rewritten message reaches the monitor as a warning, while errorOccurred also hands
   * the throwable to logException.
   */
  public void warningOccurred(String message, Object obj, Throwable throwable)
  {
    ProgressMonitor2 progressmonitor2 = getMonitor();
    if(progressmonitor2 != null)
      progressmonitor2.logWarning(translate(message));
  }

  public void errorOccurred(String message, Object obj, Throwable throwable)
  {
    ProgressMonitor2 progressmonitor2 = getMonitor();
    if(progressmonitor2 != null)
      progressmonitor2.logException(translate(message), throwable);
  }

  private ProgressMonitor2 monitor;
  private NamedPath context;
  /**
   * Running totals over every perform and generate event this listener receives. They are only
   * ever increased, and generate2 builds a new listener for each run.
   */
  private int performedCount;
  private int generatedCount;
  final JalvaNoGenerator owner;
}

/*
 * Python generator host: it supplies the settings editors and the settings object, counts the
 * items that progress is reported over, and runs generation. generate2 builds template objects
 * from the selected model elements with a PythonModelFactory. It then makes two passes, perform on
 * every object and afterwards generate on every object, and gives each object its own context map.
 * Cancellation and per-object stack overflows are handled along the way. The finally block
 * disposes the factory and restores the static ObjectUtil state that the run changed.
 */
package app.jalvano;

import com.vp.instantgenerator.python.IJalvaNoConstant;
import com.vp.instantgenerator.python.PythonModelFactory;
import com.vp.instantgenerator.python.PythonUtilities;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Map;

import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.DepthLimitPolicy;
import app.codegen4.ExecutionContext;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import template.model.ResultGroup;
import app.i18n.LanguageManager;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;

public class JalvaNoGenerator
  implements IJalvaNoConstant, GeneratorHost
{

  public String getTitle()
  {
    return LanguageManager.getInstance().translate("Python");
  }

  public String getDescription()
  {
    return "Python";
  }

  @Override
  public String toString()
  {
    return getTitle();
  }

  public SettingsEditor getPrimaryOptions()
  {
    return new PythonSettingsPanel();
  }

  public PartialSettings getSelection()
  {
    return PythonSettings.getInstance();
  }

  /**
   * Counts only class and package elements, each one twice. This matches the listener, which moves
   * progress once per such object in each pass when the mirror and merge counts are zero; two
   * classes and one package give 6.
   */
  public int countItems(ModelElement3 elements[])
  {
    return ObjectUtil.filterAssignable(elements, new Class[] {
      ClassElement2.class, PackageElement.class
    }, ModelElement3.class).length * 2;
  }

  public ResultGroup generate2(ModelElement3 elements[], NamedPath namedpath, ProgressMonitor2 progressmonitor2)
  {
    boolean failed = false;
    ResultGroup resultgroup = new ResultGroup(this);
    TemplateModelFactory templatemodelfactory = null;
    try
    {
      templatemodelfactory = new PythonModelFactory(getSelection().isAllowFromLinkedProject());
      // The listener and the cancel step are attached before any construction, so the first
      // constructed object is reported and a cancel during construction reaches the factory.
      templatemodelfactory.addFactoryListener(new FactoryProgressListener(this, progressmonitor2, namedpath));
      progressmonitor2.addStep(new FactoryCancelListener(this, templatemodelfactory));
      if(elements != null)
      {
        templatemodelfactory.prepareConstruct(elements);
        progressmonitor2.setStatus(LanguageManager.getInstance().translate("Preparing..."));
        ITemplateObject objects[] = new ITemplateObject[elements.length];
        // Construction stops as soon as the monitor reports cancellation, which can leave later
        // array slots null.
        for(int i = 0; !progressmonitor2.isCancelled() && i < objects.length; i++)
          objects[i] = templatemodelfactory.construct(elements[i]);

        if(!progressmonitor2.isCancelled())
        {
          ModelRepository2 modelrepository2 = TemplateUtilities.searchModelRepository(elements);
          // When the elements belong to a model repository, the converter's result replaces the
          // constructed array. Later passes then run over the converted objects, whose count need
          // not equal elements.length.
          if(modelrepository2 != null)
            objects = templatemodelfactory.getModelConverter().convertModelsStructureSkip(templatemodelfactory, modelrepository2);
        }
        if(!progressmonitor2.isCancelled())
          templatemodelfactory.patchTextToClassOrDataType();
        // Permissive mode and a depth policy with an Integer.MAX_VALUE limit stay as static
        // ObjectUtil state for the rest of the run. The finally block turns permissive mode off
        // and clears the policy.
        ObjectUtil.setPermissive(true);
        ObjectUtil.setPolicy(new DepthLimitPolicy(0x7fffffff, true));
        // The run-specific entries encoding and duplicatedName go into the map cloned from the
        // settings singleton. Every object's context then carries that one map under the key
        // property.
        Map map = (Map)PythonSettings.getInstance().clone();
        String encoding = namedpath.getLabel();
        // A blank label falls back to UTF-8 for the shared property map and each per-object
        // context.
        if(ObjectUtil.isBlank(encoding))
          encoding = "UTF-8";
        map = ObjectUtil.putEntry(map, "encoding", encoding).toMap();
        // duplicatedName is computed after encoding is added, so the map handed to
        // getDuplicatedNameMap already contains it.
        map = ObjectUtil.putEntry(map, "duplicatedName", PythonUtilities.getDuplicatedNameMap(templatemodelfactory, map)).toMap();
        for(int j = 0; !progressmonitor2.isCancelled() && j < objects.length; j++)
          try
          {
            // Each object gets a newly built context with property, result, template-dir and
            // encoding. Output collects in the single ResultGroup that is returned at the end.
            Map context = ObjectUtil.putEntry(ObjectUtil.newMap(), "property", map).toMap();
            context = ObjectUtil.putEntry(context, "result", resultgroup).toMap();
            context = ObjectUtil.putEntry(context, "template-dir", namedpath.getPath()).toMap();
            context = ObjectUtil.putEntry(context, "encoding", encoding).toMap();
            objects[j].perform(context);
          }
          catch(StackOverflowError error)
          {
            String message = "Fail to generate ";
            if(objects[j] instanceof TemplateClass)
              message = message + "class ";
            else
            if(objects[j] instanceof TemplatePackage)
              message = message + "package ";
            progressmonitor2.logException(LanguageManager.getInstance().translate(message) + objects[j].getName() + LanguageManager.getInstance().translate("..."), error);
            failed = true;
            ObjectUtil.setPermissive(true);
            ObjectUtil.setPolicy(new DepthLimitPolicy(0x7fffffff, true));
          }

        // Second pass, with the same context keys and the same overflow handling as the perform
        // pass.
        for(int k = 0; !progressmonitor2.isCancelled() && k < objects.length; k++)
          try
          {
            Map context = ObjectUtil.putEntry(ObjectUtil.newMap(), "property", map).toMap();
            context = ObjectUtil.putEntry(context, "result", resultgroup).toMap();
            context = ObjectUtil.putEntry(context, "template-dir", namedpath.getPath()).toMap();
            context = ObjectUtil.putEntry(context, "encoding", encoding).toMap();
            objects[k].generate(context);
          }
          catch(StackOverflowError error)
          {
            String message = "Fail to generate ";
            if(objects[k] instanceof TemplateClass)
              message = message + "class ";
            else
            if(objects[k] instanceof TemplatePackage)
              message = message + "package ";
            progressmonitor2.logException(LanguageManager.getInstance().translate(message) + objects[k].getName() + LanguageManager.getInstance().translate("..."), error);
            failed = true;
            ObjectUtil.setPermissive(true);
            ObjectUtil.setPolicy(new DepthLimitPolicy(0x7fffffff, true));
          }

      }
    }
    catch(CanceledException canceled) { }
    finally
    {
      if(templatemodelfactory != null)
        templatemodelfactory.prepareDispose();
      PythonSettings pythonsettings = PythonSettings.getInstance();
      // These two keys are removed from the settings singleton after every run, including failed
      // or cancelled ones.
      pythonsettings.remove("originalName");
      pythonsettings.remove("originalDocumentation");
      // failed also becomes true when the depth policy reports that its limit was reached. The
      // advice is logged only for runs that were not cancelled.
      if((failed |= ObjectUtil.getPolicy().isLimitReached()) && !progressmonitor2.isCancelled())
        progressmonitor2.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
      ObjectUtil.setPermissive(false);
      ObjectUtil.setPolicy((ExecutionContext)null);
    }
    return resultgroup;
  }

  public String getOutputName()
  {
    return "python";
  }

  /**
   * Returns a single template file, PythonClass.vm, inside the given directory.
   */
  public File[] expandFiles(File file)
  {
    return (new File[] {
      new File(file, "PythonClass.vm")
    });
  }

  public SettingsEditor getSecondaryOptions()
  {
    return new PythonSettingsPanel2();
  }

}

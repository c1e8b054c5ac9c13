/*
 * Turns model elements into generated source files. A factory from createModelFactory builds
 * template objects, each is rendered through the Velocity template compilation-unit.vm, and the
 * output is collected as NamedBuffer entries in a ResultGroup tree. generate2 attaches a fresh
 * GenerationProgressListener and a FactoryCanceller to the run, builds a shared context map and
 * passes each element that is its own mirror source to generateObject. If the platform's file
 * system ignores case, clashing names are then renamed. The listener field holds state across
 * calls: attachListener replaces it and generate2 clears it when it finishes.
 */
package app.codegen.template;

import com.vp.instantgenerator.dotnet.DotNetClass;
import com.vp.instantgenerator.dotnet.DotNetCodeFormatter;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.dotnet.warning.DotNetCodeGenerationWarning;
import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

import app.codegen3.NamedPath;
import app.codegen3.GeneratorHost;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.codegen4.TemplateLoader;
import app.util.PlatformInfo;
import app.util.Logger;
import app.model.PackageElement;
import app.model.ModelElement3;
import app.model.ClassElement2;
import template.model.ResultGroup;
import template.model.CompositeNode;
import template.model.NamedBuffer;
import template.model.NamedGroup;
import template.model.Named2;

public abstract class TemplateCodeGenerator implements GeneratorHost {

  private DotNetCodeFormatter formatter;

  private IFactoryListener listener;

  public abstract DotNetGeneratorOption getOptions();
  
  public abstract DotNetCodeModelFactory createModelFactory();
  
  public abstract String getFileExtension();
  
  /**
   * @return Returns the formatter.
   */
  public DotNetCodeFormatter getFormatter() {
    // While the field is null each call returns a new formatter, and that formatter is not stored.
    if (formatter == null) {
      return new DotNetCodeFormatter();
    }
    return formatter;
  }

  public int countItems(ModelElement3[] modelElements) {
    // Two progress units per class or package element kept by filterAssignable, one for each
    // listener event; example: 3 classes and 1 package give 8. Mirror and merge bonuses are not
    // counted here.
    return 2 * ObjectUtil.filterAssignable(modelElements, new Class[] { ClassElement2.class, PackageElement.class },
        ModelElement3.class).length;
  }

  public ResultGroup generate2(ModelElement3[] modelElements, NamedPath templatePathInfo,
      ProgressMonitor2 monitor) {
    // The same result object is returned on success and on failure, so a failed run can still
    // return part of its output.
    ResultGroup result = new ResultGroup(this);
    DotNetCodeModelFactory factory = null;
    try {
      factory = createModelFactory();
      
      DotNetModelConvertor convertor = (DotNetModelConvertor) factory.getModelConverter();
      convertor.initialize();

      attachListener(factory, monitor, templatePathInfo);

      // The canceller lets a cancel on the monitor set the factory's canceled flag while the
      // factory is constructing.
      monitor.addStep(new FactoryCanceller(factory));
      factory.prepareConstruct(modelElements);

      monitor.setStatus("Preparing...");

      // The selection is cloned so the four keys added below, which templates can read, do not go
      // into the map that getSelection returns.
      Map newSelection = (Map) getSelection().clone();
      newSelection.put("template-path", templatePathInfo.getPath());
      newSelection.put("formatter", getFormatter());
      newSelection.put("options", factory.getOption());
      newSelection.put("utilities", new TemplateUtilities());

      // Cancellation is checked before each element; elements whose mirror source is another
      // element are skipped.
      for (int i = 0; !monitor.isCancelled() && i < modelElements.length; i++) {
        if (factory.getMirrorSource(modelElements[i]) == modelElements[i]) {
          ITemplateObject templateObject = factory.construct(modelElements[i]);
          generateObject(result, templatePathInfo.getPath(), newSelection, templateObject, monitor);
        }
      }

      resolveNamesIfEnabled(result);
    } catch (Throwable e) {
      if (!monitor.isCancelled()) {
        Logger.error("Cannot generate " + getTitle() + " code");
        Logger.exception(e);

        monitor.logError(ObjectUtil.replaceAll(e.getLocalizedMessage(), templatePathInfo.getPath(),
            templatePathInfo.getName()));
      }

      return result;
    } finally {
      if (factory != null) {
        factory.prepareDispose();
      }
      setListener(null);
    }

    return result;
  }

  /**
   * Resolves name clashes if the platform requires it.
   * 
   * @param result
   */
  protected void resolveNamesIfEnabled(ResultGroup result) {
    if (PlatformInfo.isCaseInsensitiveFileSystem()) {
      resolveNameClashes((CompositeNode) result);
    }
  }

  /**
   * Generating an object by pushing the object to velocity template.
   * 
   * @param result
   *            the root folder which all files should put inside
   * @param basePath
   *            the base template path
   * @param context
   *            the generating context which object will be pushed into velocity
   * @param object
   *            the object to generate
   * @param monitor
   *            the progress monitor
   * @throws ResourceNotFoundException
   * @throws ParseErrorException
   * @throws Exception
   */
  protected void generateObject(ResultGroup result, String basePath, Map context,
      ITemplateObject object, ProgressMonitor2 monitor) throws ResourceNotFoundException,
      ParseErrorException, Exception {
    if (object instanceof DotNetClass && !(object.getParent() instanceof DotNetClass)) {
      DotNetClass dotNetClass = (DotNetClass) object;
      // With auto-implement on, inheritance is resolved; otherwise the class is only validated.
      if (getOptions().isAutoImplementAbstractMethod()) {
        dotNetClass.resolveInheritance();
      }else{
        dotNetClass.validation(); 
      }
      // Each object gets its own copy of the context, so entries added by perform do not carry
      // over to the next object.
      HashMap newContext = new HashMap(context);

      object.perform(newContext);

      Template template = TemplateLoader.getInstance().loadTemplate(basePath + "/compilation-unit.vm");
      CompositeNode pkg = result;
      // A namespace made only of spaces counts as empty, and the file then goes in the root group.
      if (getOptions().isCreateFolderForPackage() && !dotNetClass.getNamespace().trim().equals("")) {
        pkg = ensurePackageFolder(result, dotNetClass.getNamespace());
        // null here means a file already has the name of one of the namespace segments.
        if( pkg == null ){
          throw new Exception("Internal error: try to create a package"
              + " but it is already generated as a file.");
        }
      }
      
      VelocityContext vc = new VelocityContext(newContext);
      StringWriter writer = new StringWriter();
      template.merge(vc, writer);
      String name = object.getName() + "." + getFileExtension();
      // Example: if "Foo.ext" exists the loop tries "Foo1.ext", then "Foo2.ext"; numbering starts
      // at 1 here but at 2 in resolveNameClashes.
      int index = 1;
      // try to ensure unique name
      while( pkg.findByName(name) != null ){
        // make append an index number
        name = object.getName() + (index++) + "." + getFileExtension();
      }
      
      pkg.add( new NamedBuffer( name, writer.getBuffer() ));
      
      // Warnings collected on the class are logged only after its file has been added.
      DotNetCodeGenerationWarning[] warnings = dotNetClass.toWarningArray();
      for (int i = 0; i < warnings.length; i++) {
        monitor.logWarning(warnings[i].toWarningMessage());
      }
    }
    
    // Runs whether or not the branch above did; each class or package is performed with a fresh
    // context copy and then marked generated in its factory.
    if (object instanceof TemplateClass || object instanceof TemplatePackage) {
      object.perform(new HashMap(context));
      object.getFactory().setGenerated(object);
    }
  }
  
  /**
   * Creates or get the package folder.
   * @param parent the root element of the container
   * @param pkg in the full string format (e.g. a.b.c )
   * @return the created or get the package folder or <code>null</code> if the folder fails from
   *  a certain package name.
   */
  protected CompositeNode ensurePackageFolder(ResultGroup parent, String pkg){
    // Example: "a.b.c" walks or creates groups a, then b, then c, and returns group c; segments
    // are matched by exact name.
    String[] nameList = pkg.split("\\.");
    CompositeNode currentParent = parent;
    for( int i = 0; i < nameList.length; i++ ){
      Named2 child = currentParent.findByName(nameList[i]);
      if( child == null ){
        // create the package
        NamedGroup ngroup = new NamedGroup(nameList[i]);
        currentParent.add(ngroup);
        currentParent = (CompositeNode) ngroup;
      }else if( !(child instanceof CompositeNode) ){
        // a buffer content is already added with a name of package
        return null;
      }else{
        currentParent = (CompositeNode) child;
      }
    }
    return currentParent;
  }

  protected void attachListener(TemplateModelFactory factory, ProgressMonitor2 monitor,
      NamedPath messages) {
    // The previous listener is removed before a new one is added so that progress is not reported
    // twice.
    IFactoryListener old = getListener();
    if (old != null) {
      factory.removeFactoryListener(old);
    }

    // A new listener per run starts both of its counters at zero.
    old = new GenerationProgressListener(monitor, messages);
    setListener(old);
    factory.addFactoryListener(old);
  }

  /**
   * @param listener
   *            The listener to set.
   */
  protected void setListener(IFactoryListener listener) {
    this.listener = listener;
  }

  /**
   * @return Returns the listener.
   */
  protected IFactoryListener getListener() {
    return listener;
  }

  public File[] expandFiles(File rootPath) {
    // The only template file listed is compilation-unit.vm under rootPath, the same name
    // generateObject loads.
    return new File[] { new File(rootPath, "compilation-unit.vm") };
  }

  /**
   * If duplicated names are found, they are modified by adding a number.
   * @param container
   */
  private static void resolveNameClashes(CompositeNode container){
    // Renames clashes inside one container using a register keyed by lowercase name, so files and
    // groups share one namespace; example: "Foo.ext" then "foo.ext" makes the second "foo2.ext".
    // Each nested container gets its own register, so equal names in different folders are kept.
    HashMap nameRegister = new HashMap(container.size());
    
    for( Iterator iter = container.iterator(); iter.hasNext(); ){
      Named2 element = (Named2) iter.next();
      if (element instanceof NamedBuffer || element instanceof NamedGroup){
        String name = element.getName();
        
        // Requiring p > 0 keeps a name that starts with its only dot, such as ".x", whole with no
        // extension; "a.b.c" splits into "a.b" and ".c".
        int p = name.lastIndexOf(".");
        String extension = "";
        if( p > 0 ){
          extension = name.substring(p);
          name = name.substring(0,p);
        }
        
        int index = 2;
        String modifiedName = name + extension;
        while( nameRegister.get(modifiedName.toLowerCase()) != null ){
          modifiedName = name + (index++) + extension;
        }
        
        if( element instanceof NamedBuffer ){
          NamedBuffer buffer = (NamedBuffer) element;
          buffer.setName( modifiedName );
        }else if( element instanceof NamedGroup ){
          NamedGroup group = (NamedGroup) element;
          group.setName(modifiedName);
        }
        
        // The element is registered under its name after any rename, so later siblings clash
        // against that final name.
        nameRegister.put(element.getName().toLowerCase(), element);
      }
      
      // Recursion happens after the element's own rename, and also for composites that are neither
      // buffers nor groups.
      if( element instanceof CompositeNode ){
        resolveNameClashes((CompositeNode)element);
      }
    }
    
  }
  
  @Override
  public String toString() {
    return getTitle();
  }

}

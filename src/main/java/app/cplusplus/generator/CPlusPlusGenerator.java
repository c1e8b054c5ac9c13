/*
 * Plugs C++ code generation into the host: it supplies the title, the two option editors, the
 * shared settings, the list of template files and the generation run itself. generate2 drives a
 * template model factory through fixed phases. It constructs one template object per model
 * element, may rebuild them from a model repository and patches text types. It then performs each
 * object, keeps performing newly found parentless classes taken from the "originalParent" property
 * until a pass adds none, and finally generates every object. Progress reporting goes through
 * ProgressFactoryListener and cancellation through GeneratorCancelHandler, both attached to the
 * monitor. ObjectUtil's permissive flag and depth policy are global, so they are set for the run
 * and cleared in finally.
 */
package app.cplusplus.generator;

import com.vp.instantgenerator.cplusplus.CPlusPlusModelFactory;
import com.vp.instantgenerator.cplusplus.CPlusPlusUtilities;
import com.vp.instantgenerator.cplusplus.ICPlusPlusTemplateConstant;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.DepthLimitPolicy;
import app.codegen4.ExecutionContext;
import app.codegen4.ListResult;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import template.model.ResultGroup;

public class CPlusPlusGenerator implements ICPlusPlusTemplateConstant, GeneratorHost {

	public CPlusPlusGenerator() {
		super();
		}
	
  public String getTitle() {
  	// The title is translated; getDescription returns the untranslated "C++".
  	return LanguageManager.getInstance().translate("C++");
  	}

  public String getDescription() {
  	return "C++";
  	}

  @Override
  public String toString() {
  	return getTitle();
  	}

  /**
   * A new panel is built on every call, so the caller must load settings into it.
   */
  public SettingsEditor getPrimaryOptions() {
    return new CPlusPlusOptionsPanel();
  	}

  public PartialSettings getSelection() {
  	// This returns the shared singleton. generate2 reads its linked-project flag, clones it for
  	// the run's property map and removes two keys from it when the run ends.
  	return CppTemplateSettings.getInstance(); 
  	}

	// Each class or package is counted once when performed and once when generated.
  public int countItems(ModelElement3[] elements) {
		// Only class and package elements count, so the rest are ignored. For example, 3 classes,
		// 1 package and 2 other elements give 4 * 2 = 8 progress units.
		return ObjectUtil.filterAssignable(elements, new Class[] {ClassElement.class, PackageElement.class}, ModelElement3.class).length * 2;
		}

  public ResultGroup generate2(ModelElement3[] elements, NamedPath settings, ProgressMonitor2 monitor) {
		// This is set when any perform or generate call throws StackOverflowError; finally reads
		// it to ask the user for a smaller selection.
		boolean hasException = false;
		ResultGroup group = new ResultGroup(this);
  	
    // The factory stays null until it is constructed, so finally calls prepareDispose only if
    // construction succeeded.
    TemplateModelFactory factory = null;
    try {
    	// Prepare.
	    factory = new CPlusPlusModelFactory(getSelection().isAllowFromLinkedProject());
	    // The listener turns factory events into status text and progress, and the handler lets a
	    // cancel on the monitor set the factory's canceled flag.
	    factory.addFactoryListener(new ProgressFactoryListener(this, monitor, settings));
	    monitor.addStep(new GeneratorCancelHandler(this, factory));
	    
	    // Construct.
	    if (elements != null) {
        // When elements is null, every phase is skipped and an empty group is returned, but
        // finally still runs its cleanup.
        factory.prepareConstruct(elements);
        monitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
        ITemplateObject[] objects = new ITemplateObject[elements.length];
        // A cancel stops this loop and leaves the later slots null. Every later loop over objects
        // tests isCancelled before each step.
        for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
        	objects[i] = factory.construct(elements[i]);
        	}
	      		
        // Rebuild the objects from the model repository when one is found.
			  if (!monitor.isCancelled()) {
          ModelRepository2 repository = TemplateUtilities.searchModelRepository(elements);
	        if (repository != null) {
				    // This replaces the whole array built above with the converted structure, so
				    // the per-element results are dropped.
				    objects = factory.getModelConverter().convertModelsStructureSkip(factory, repository);
		        }
				  
				  }
        
        // Patch text types to classes or data types.
        if (!monitor.isCancelled()) {
          factory.patchTextToClassOrDataType();
          }
        
        // Process templates.
        ObjectUtil.setPermissive(true);
        // The depth policy is installed globally before anything is performed. finally checks its
        // isExceeded flag and then clears it.
        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
        monitor.setStatusAndLog(
        		LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."),
        		false);
        
        // The run works on a clone, so the encoding and duplicatedName entries added below go into
        // the copy rather than the shared settings.
        Map<Object, Object> map = (Map<Object, Object>) CppTemplateSettings.getInstance().clone();
        String encoding = settings.getLabel();
        // A blank path label falls back to UTF-8 for the property map and the per-object context.
        if (ObjectUtil.isBlank(encoding)) {
        	encoding = "UTF-8";
        	}
        map = ObjectUtil.putEntry(map, "encoding", encoding).getMap();
        // The duplicate-name map is computed from the factory and the map, which already holds the
        // encoding.
        map = ObjectUtil.putEntry(map, "duplicatedName", CPlusPlusUtilities.getDuplicatedNameMap(factory, map)).getMap();
        for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
        	try {
		        // Each object gets a fresh context with the same four keys. The property map and
		        // result group are shared by all objects.
		        Map<Object, Object> context = ObjectUtil.newMap();
		        context = ObjectUtil.putEntry(context, "property", map).getMap();
		        context = ObjectUtil.putEntry(context, "result", group).getMap();
		        context = ObjectUtil.putEntry(context, "template-dir", settings.getPath()).getMap();
		        context = ObjectUtil.putEntry(context, "encoding", encoding).getMap();
        		objects[i].perform(context);
        		}
        	catch (StackOverflowError error) {
        		String template = "Fail to generate ";
        		if (objects[i] instanceof TemplateClass) {
        			template += "class "; 
        			}
        		else if (objects[i] instanceof TemplatePackage) {
        			template += "package ";
        			}
		        monitor.logException(
		        		LanguageManager.getInstance().translate(template) + objects[i].getName() + LanguageManager.getInstance().translate("..."),
		        		error);
		        hasException = true;
		        // The global flag and policy are installed again after the overflow, so the
		        // remaining objects run under the same settings.
		        ObjectUtil.setPermissive(true);
		        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
        		}
        	}
        
        // The follow-up passes below run only when the factory is a CPlusPlusModelFactory.
        if (factory instanceof CPlusPlusModelFactory) {
        	CPlusPlusModelFactory cppFactory = (CPlusPlusModelFactory) factory; 
	        List<Object> nextObjectList = null;
	        // Each pass rebuilds objectList from objects without duplicates. It then adds every
	        // constructed TemplateClass from the originalParent keys that has a non-null value and
	        // no parent. Classes added for the first time are performed, and the loop repeats
	        // while a pass finds any. For example, pass 1 adds A and B, pass 2 adds C found after
	        // performing them, and pass 3 adds nothing and stops.
	        do {
	        	nextObjectList = null;
	        	List<Object> objectList = null;
			    for (int i = 0; !monitor.isCancelled() && i < objects.length; i++) {
			    	ListResult result = ObjectUtil.addIfAbsent(objectList, objects[i]);
			    	objectList = result.getList();
			    	}
			    
		      // Nothing in this method writes originalParent; the map is read fresh on every pass,
		      // after the objects have been performed.
		      Map<Object, Object> localMap = (Map<Object, Object>) ObjectUtil.getValue(map, "originalParent");
			    for (Iterator iter = ObjectUtil.keyIterator(localMap); iter.hasNext(); ) {
			    	String key = (String) iter.next();
			      ITemplateObject object = cppFactory.getConstructed(key);
			    	if (object instanceof TemplateClass) {
			      	Object value = ObjectUtil.getValue(localMap, key);
			      	if (value != null && object.getParent() == null) {
				    	  ListResult result = ObjectUtil.addIfAbsent(objectList, object);
				    	  // Only a class that was not already listed goes into nextObjectList, so
				    	  // no class is performed twice here.
				    	  if (result.isAdded()) {
				    	  	nextObjectList = ObjectUtil.addIfAbsent(nextObjectList, object).getList();
				    	  	}
				    	  objectList = result.getList();
			    			}
			    		}
			    	}
			    
			    // objects grows to include the extra classes, so the Generate phase below covers
			    // them too.
			    objects = (ITemplateObject[]) ObjectUtil.listToArray(objectList, ITemplateObject.class);
			    ITemplateObject[] nextObjectArray = (ITemplateObject[]) ObjectUtil.listToArray(nextObjectList, ITemplateObject.class);
	        // This catch block mirrors the one in the first perform loop.
	        for (int i = 0; !monitor.isCancelled() && i < nextObjectArray.length; ++i) {
	        	try {
			        Map<Object, Object> context = ObjectUtil.newMap();
			        context = ObjectUtil.putEntry(context, "property", map).getMap();
			        context = ObjectUtil.putEntry(context, "result", group).getMap();
			        context = ObjectUtil.putEntry(context, "template-dir", settings.getPath()).getMap();
			        context = ObjectUtil.putEntry(context, "encoding", encoding).getMap();
	        		nextObjectArray[i].perform(context);
	        		}
	        	catch (StackOverflowError error) {
	        		String template = "Fail to generate ";
	        		if (nextObjectArray[i] instanceof TemplateClass) {
	        			template += "class "; 
	        			}
	        		else if (nextObjectArray[i] instanceof TemplatePackage) {
	        			template += "package ";
	        			}
			        monitor.logException(
			        		LanguageManager.getInstance().translate(template) + nextObjectArray[i].getName() + LanguageManager.getInstance().translate("..."),
			        		error);
			        hasException = true;
			        ObjectUtil.setPermissive(true);
			        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
	        		}
	        	}
	        } while (!monitor.isCancelled() &&  ObjectUtil.listSize(nextObjectList) > 0);
        	}
        
        // Generate.
        for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
        	try {
		        Map<Object, Object> context = ObjectUtil.newMap();
		        context = ObjectUtil.putEntry(context, "property", map).getMap();
		        context = ObjectUtil.putEntry(context, "result", group).getMap();
		        context = ObjectUtil.putEntry(context, "template-dir", settings.getPath()).getMap();
		        context = ObjectUtil.putEntry(context, "encoding", encoding).getMap();
        		// This phase calls generate instead of perform and uses the same kind of
        		// per-object context.
        		objects[i].generate(context);
        		}
        	catch (StackOverflowError error) {
        		String template = "Fail to generate ";
        		if (objects[i] instanceof TemplateClass) {
        			template += "class "; 
        			}
        		else if (objects[i] instanceof TemplatePackage) {
        			template += "package ";
        			}
	        monitor.logException(
	        		LanguageManager.getInstance().translate(template) + objects[i].getName() + LanguageManager.getInstance().translate("..."),
	        		error);
	        hasException = true;
	        ObjectUtil.setPermissive(true);
	        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
        	}
        }
		    }
	    }
    catch (CanceledException e) {
    	// Ignore.
    	}
  	finally {
  		// Dispose.
  		if (factory != null) factory.prepareDispose();
  		// These keys are removed from the shared singleton itself, not from the cloned map used
  		// during the run.
  		CppTemplateSettings.getInstance().remove("duplicatedName");
  		CppTemplateSettings.getInstance().remove("originalDocumentation");
  		// Ask for a smaller selection when generation failed or hit the depth limit.
  		if (hasException | ObjectUtil.getPolicy().isExceeded()) {
        if (!monitor.isCancelled()) monitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
  			}
  		// Clearing the global flag and policy keeps this run's settings from affecting later
  		// ObjectUtil use.
  		ObjectUtil.setPermissive(false);
  		ObjectUtil.setPolicy((ExecutionContext) null);
  		}
    
    return group;
		}

  public String getOutputName() {
  	return "cplusplus";
		}

  /**
   * Returns six files, the class, enum and typedef templates, each under the header and cplusplus
   * subfolders. For example, templateDir t gives t/header/CPlusPlusClass.vm and
   * t/cplusplus/CPlusPlusClass.vm first. Only File objects are built, and no file is checked for
   * existence.
   */
  public File[] expandFiles(File templateDir) {
  	final String HEADER = "header";
  	final String CPP = "cplusplus";
  	final String CLASS_CODE = "CPlusPlusClass.vm";
  	final String ENUM_CODE = "CPlusPlusEnum.vm";
  	final String TYPEDEF_CODE = "CPlusPlusTypedef.vm";
  	File headerFolder = new File(templateDir, HEADER);
  	File cppFolder = new File(templateDir, CPP);
  	return new File[] {
  		new File(headerFolder, CLASS_CODE),
  		new File(cppFolder, CLASS_CODE),
  		new File(headerFolder, ENUM_CODE),
  		new File(cppFolder, ENUM_CODE),
  		new File(headerFolder, TYPEDEF_CODE),
  		new File(cppFolder, TYPEDEF_CODE),
	  	};
  	}

  public SettingsEditor getSecondaryOptions() {
	  // A new CppSettingsPanel is built on every call.
	  return new CppSettingsPanel();
  	}

	}

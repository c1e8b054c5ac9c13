/*
 * Plugs ActionScript code generation into the host. It supplies the title, two settings editors
 * and the shared ActionScriptOptions, and generate2 turns the selected model elements into
 * template objects and runs them. A run builds an ActionScriptModelFactory and attaches two
 * helpers: a GenerationListener for progress and logging, and a CancelHandler for cancellation. It
 * constructs one template object per model, or uses a converted set when a model repository is
 * found. It then performs every object and afterwards generates every object, each with its own
 * parameter map. ObjectUtil's permissive flag and depth policy are set for the run and restored in
 * the finally block.
 */
package actionscript;

import com.vp.instantgenerator.actionscript.ActionScriptModelFactory;
import com.vp.instantgenerator.actionscript.ActionScriptUtilities;
import com.vp.instantgenerator.actionscript.IActionScriptTemplateConstant;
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
import app.i18n.LanguageManager;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import template.model.ResultGroup;

public class ActionScriptGenerator implements IActionScriptTemplateConstant, GeneratorHost {
    @Override
    public String getTitle() {
        return LanguageManager.getInstance().translate("ActionScript");
    }

    @Override
    public String getDescription() {
        return "ActionScript";
    }

    @Override
    public String toString() {
        return getTitle();
    }

    @Override
    public SettingsEditor getPrimaryOptions() {
        return new ActionScriptOptionsPanel();
    }

    @Override
    public PartialSettings getSelection() {
        return ActionScriptOptions.getInstance();
    }
    
    /**
     * Counts the models that filterAssignable keeps for the ClassElement2 and PackageElement types
     * and doubles the count. This matches the two progress steps GenerationListener records per
     * class or package, one when it is performed and one when it is generated. For example, four
     * kept elements give 8.
     */
    public int countItems(ModelElement3[] models) {
    	return ObjectUtil.filterAssignable(models, new Class[]{ClassElement2.class, PackageElement.class}, ModelElement3.class).length * 2;
    }

    @Override // app.codegen3.GeneratorHost
    public ResultGroup generate2(ModelElement3[] models, NamedPath config, ProgressMonitor2 monitor) {
        // Set when any object overflows the stack in either pass; together with the policy's limit
        // flag it decides whether the closing advice is logged.
        boolean hasProblems = false;
		ResultGroup result = new ResultGroup(this);
        // Declared outside the try so finally can dispose it; it stays null if the factory
        // constructor throws, which the null check in finally allows for.
        TemplateModelFactory factory = null;
        
        try {
            factory = new ActionScriptModelFactory(getSelection().isAllowFromLinkedProject());
            factory.addFactoryListener(new GenerationListener(this, monitor, config));
            // Registers the cancel hook so that cancelling through the monitor sets the factory's
            // canceled flag.
            monitor.addStep(new CancelHandler(this, factory));
            // With null models nothing is constructed or generated; finally still runs and the
            // empty result is returned.
            if (models != null) {
            	// prepareConstruct sees the whole array before any single construct call.
            	factory.prepareConstruct(models);
            	
            	monitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
                
        		ITemplateObject[] objects = new ITemplateObject[models.length];
        		// Stops early once the monitor is cancelled.
        		for (int i = 0; !monitor.isCancelled() && i < objects.length; i++) {
        			objects[i] = factory.construct(models[i]);
        		}
        		
        		if (!monitor.isCancelled()) {
        			ModelRepository2 repository = TemplateUtilities.searchModelRepository(models);
        			if (repository != null) {
        				// When a repository is found, the constructed array is replaced by the
        				// converter's output, whose length need not match models.
        				objects = factory.getModelConverter().convertModelsStructureSkip(factory, repository);
        			}
        		}
        		
        		if (!monitor.isCancelled()) {
        			// Runs only after construction and conversion, so it works on the final set of
        			// objects.
        			factory.patchTextToClassOrDataType();
        		}
        		
        		// Applied before both passes, applied again after each stack overflow, and cleared
        		// in finally.
        		ObjectUtil.setPermissive(true);
        		ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
        		
        		// Works on a clone of the shared options, so the run-specific keys added below go
        		// into the copy.
        		Map props = (Map) ActionScriptOptions.getInstance().clone();
        		String encoding = config.getLabel();
        		// A blank label falls back to UTF-8 in the properties map and the per-object
        		// "encoding" parameter below.
        		if (ObjectUtil.isBlank(encoding)) {
        			encoding = "UTF-8";
        		}

        		Map encodedProps = ObjectUtil.putEntry(props, "encoding", encoding).getMap();
        		// The duplicated-name map is computed from encodedProps, so it is built after the
        		// encoding entry has been added.
        		Map properties = ObjectUtil.putEntry(encodedProps, "duplicatedName", ActionScriptUtilities.getDuplicatedNameMap(factory, encodedProps)).getMap();
        		
        		// First pass: every object is performed before any is generated.
        		for (int i = 0; !monitor.isCancelled() && i < objects.length; i++) {
        			try {
        				// Each object gets a new map with four entries: the shared properties, the
        				// result group, the template directory taken from config.getPath(), and
        				// the encoding.
        				Map param = ObjectUtil.putEntry(ObjectUtil.newMap(), "property", properties).getMap();
        				param = ObjectUtil.putEntry(param, "result", result).getMap();
        				param = ObjectUtil.putEntry(param, "template-dir", config.getPath()).getMap();
        				param = ObjectUtil.putEntry(param, "encoding", encoding).getMap();
        				objects[i].perform(param);
					} catch (StackOverflowError ex) {
						String msg = "Fail to generate ";
						if (objects[i] instanceof TemplateClass) {
							msg += "class ";
						} else if (objects[i] instanceof TemplatePackage) {
							msg += "package ";
						}
						
						monitor.logException(LanguageManager.getInstance().translate(msg) + objects[i].getName()
							+ LanguageManager.getInstance().translate("..."), ex);
						
						hasProblems = true;
						
						// Applies the permissive flag and a new unlimited depth policy again, so
						// the next object starts under the same settings as the first.
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
        		}
        		// Second pass, started only after the perform loop has ended.
        		for (int i = 0; !monitor.isCancelled() && i < objects.length; i++) {
        			try {
        				Map param = ObjectUtil.putEntry(ObjectUtil.newMap(), "property", properties).getMap();
        				param = ObjectUtil.putEntry(param, "result", result).getMap();
        				param = ObjectUtil.putEntry(param, "template-dir", config.getPath()).getMap();
        				param = ObjectUtil.putEntry(param, "encoding", encoding).getMap();
        				// Uses the same four entries as the perform pass, in a new map for each
        				// object.
        				objects[i].generate(param);
					} catch (StackOverflowError ex) {
						String msg = "Fail to generate ";
						if (objects[i] instanceof TemplateClass) {
							msg += "class ";
						} else if (objects[i] instanceof TemplatePackage) {
							msg += "package ";
						}
						monitor.logException(LanguageManager.getInstance().translate(msg) + objects[i].getName()
							+ LanguageManager.getInstance().translate("..."), ex);
						
						hasProblems = true;
						
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
        		}
			}
		} catch (CanceledException ex) {
			// Ignore.
		} finally {
			if (factory != null) {
				factory.prepareDispose();
			}
			// Clears this key from the shared options at the end of each run, whether the run ends
			// normally, by cancellation or by an error.
			ActionScriptOptions.getInstance().remove("originalDocumentation");
			
			// The policy's limit flag is read here, before setPolicy(null) below clears it. The
			// advice is skipped when the user cancelled.
			if ((hasProblems | ObjectUtil.getPolicy().isLimitReached())
					&& !monitor.isCancelled()) {
				monitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
			}
			
			ObjectUtil.setPermissive(false);
			ObjectUtil.setPolicy((ExecutionContext) null);
		}

        return result;
    }

	public String getOutputName() {
		return "actionscript";
	}

	public File[] expandFiles(File dir) {
		// The template list is always one file, ActionScriptClass.vm, inside dir.
		return new File[]{new File(dir, "ActionScriptClass.vm")};
	}

	@Override
	public SettingsEditor getSecondaryOptions() {
		return new ActionScriptOptionsPanel2();
	}
}

/*
 * Connects the Objective-C 2.0 generator to its host: it supplies the title, the settings editors,
 * the item count and the template files, and generate2 runs the generation. generate2 builds an
 * ObjectiveC2ModelFactory, attaches the progress listener and the cancel step, and constructs one
 * template object per model. If a model repository is found, it replaces those objects with ones
 * rebuilt from the repository, then runs perform on every object and after that generate on every
 * object. Each call gets a fresh context that holds a shared property map, the result group, the
 * template directory and the encoding. The finally block disposes the factory, removes temporary
 * keys from the shared settings, reports failures and resets ObjectUtil's global permissive flag
 * and policy.
 */
package objectivec2.settings;

import com.vp.instantgenerator.objectivec2.IObjectiveC2TemplateConstant;
import com.vp.instantgenerator.objectivec2.ObjectiveC2ModelFactory;
import com.vp.instantgenerator.objectivec2.ObjectiveC2Utilities;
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
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import template.model.ResultGroup;

public class ObjectiveC2Generator implements IObjectiveC2TemplateConstant, GeneratorHost {
  
    public String getTitle() {
        return LanguageManager.getInstance().translate("Objective-C 2.0");
    }
    public String getDescription() {
         return "Objective-C2";
    }

    @Override
    public String toString() {
        return getTitle();
    }
    
    /**
     * A new editor is created on each call, while getSelection always hands back the shared
     * settings instance.
     */
    public SettingsEditor getPrimaryOptions() {
        return new ObjectiveC2SettingsPanel();
    }
    
    public PartialSettings getSelection() {
        return ObjectiveC2Settings.getInstance();
    }
    
    /**
     * Counts only class and package elements, times 2: one unit for perform and one for generate,
     * as GenerationListener advances. Example: 3 classes, 1 package and 2 other elements give 8.
     */
    public int countItems(ModelElement3[] models) {
        return ObjectUtil.filterAssignable(models, new Class[] {
            ClassElement2.class, PackageElement.class}, ModelElement3.class
        ).length * 2;
    }

    public ResultGroup generate2(ModelElement3[] models, NamedPath params, ProgressMonitor2 progressMonitor) {
        // The same result group is returned on every path, including early return and
        // cancellation.
        ResultGroup resultGroup = new ResultGroup(this);
        
        boolean abortedWithError = false;
        
        TemplateModelFactory factory = null;
        try {
            factory = new ObjectiveC2ModelFactory(getSelection().isAllowFromLinkedProject());
            factory.addFactoryListener(new GenerationListener(this, progressMonitor, params));
            // The cancel step is registered before any construction, so a cancel during construct
            // already reaches the factory.
            progressMonitor.addStep(new FactoryCancelListener(this, factory));
            
            // A null array returns the empty group, but the finally block still runs and disposes
            // the factory.
            if (models == null) return resultGroup;
            
            // Delegates the construction.
            factory.prepareConstruct(models);
            progressMonitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
            ITemplateObject[] generators = new ITemplateObject[models.length];
            for (int i = 0; !progressMonitor.isCancelled() && i < generators.length; i++) {
                generators[i] = factory.construct(models[i]); 
            }
            
            /* ------------------------------------------------------------------------------||
             | Find those classes via the alive model repository.
             ||-----------------------------------------------------------------------------*/
            if (!progressMonitor.isCancelled()) {
                // When a repository is found, the whole generators array is replaced by the
                // converter's output, whose length need not match the models.
                ModelRepository2 repository = TemplateUtilities.searchModelRepository(models);
                if (repository != null) {
                    generators = factory.getModelConverter().convertModelsStructureSkip(factory, repository);
                }
            }
            
            // Allow to patch text to classes and datatypes.
            if (!progressMonitor.isCancelled())
                factory.patchTextToClassOrDataType();
            
            // Permissive mode and a depth policy set to Integer.MAX_VALUE stay in force until the
            // finally block resets them.
            ObjectUtil.setPermissive(true);
            ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
            progressMonitor.setStatusAndLog(
                LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."), false);
            
            // ---------------------------------------------------------------------------------
            // Parameter
            // ---------------------------------------------------------------------------------
            Map property = (Map)ObjectiveC2Settings.getInstance().clone();
            String enc = params.getLabel();
            // A blank label falls back to UTF-8 for the property map and the per-item contexts below.
            if (ObjectUtil.isBlank(enc)) {
                enc = "UTF-8";
            } 
            property =  ObjectUtil.putEntry(property, "encoding", enc).getMap();
            // The encoding is added first, so the duplicated-name lookup already sees it in the
            // map.
            property =  ObjectUtil.putEntry(
                property, "duplicatedName", ObjectiveC2Utilities.getDuplicatedNameMap(factory, property)
            ).getMap();
            
            // ---------------------------------------------------------------------------------
            // Process templates.
            // ---------------------------------------------------------------------------------
            // Perform
            for (int i = 0; !progressMonitor.isCancelled() && i < generators.length; i++) {
                try {
                // Each item gets a new context map holding the same four entries.
                Map context = ObjectUtil.newMap();
                context = ObjectUtil.putEntry(context, "property", property).getMap();
                context = ObjectUtil.putEntry(context, "result", resultGroup).getMap();
                context = ObjectUtil.putEntry(context, "template-dir", params.getPath()).getMap();
                context = ObjectUtil.putEntry(context, "encoding", enc).getMap();
                generators[i].perform(context);
                } catch (StackOverflowError soe) {
                    String prompt = "Fail to generate ";
                    if (generators[i] instanceof TemplateClass) prompt += "class ";
                    else if (generators[i] instanceof TemplatePackage) prompt += "package ";
                    progressMonitor.logException(LanguageManager.getInstance().translate(prompt) +
                            generators[i].getName() + LanguageManager.getInstance().translate("..."), soe);
                    abortedWithError = true;
                    
                    ObjectUtil.setPermissive(true);
                    ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                }
            }
            // Generate
            for (int i = 0; !progressMonitor.isCancelled() && i < generators.length; i++) {
                try {
                Map context = ObjectUtil.newMap();
                context = ObjectUtil.putEntry(context, "property", property).getMap();
                context = ObjectUtil.putEntry(context, "result", resultGroup).getMap();
                context = ObjectUtil.putEntry(context, "template-dir", params.getPath()).getMap();
                context = ObjectUtil.putEntry(context, "encoding", enc).getMap();
                generators[i].generate(context);
                } catch (StackOverflowError soe) {
                    String prompt = "Fail to generate ";
                    if (generators[i] instanceof TemplateClass) prompt += "class ";
                    else if (generators[i] instanceof TemplatePackage) prompt += "package ";
                    progressMonitor.logException(LanguageManager.getInstance().translate(prompt) +
                            generators[i].getName() +  LanguageManager.getInstance().translate("..."), soe);
                    abortedWithError = true;
                    
                    ObjectUtil.setPermissive(true);
                    ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                }
            }
            
        } catch (CanceledException e) {
            // Ignore
        } finally {
            if (factory != null) factory.prepareDispose();
            
            // These keys are removed from the shared settings instance so that they are not left
            // in it for the next run.
            ObjectiveC2Settings.getInstance().remove("duplicatedName");
            ObjectiveC2Settings.getInstance().remove("originalDocumentation");
            // The non-short-circuit | also evaluates isLimitReached when abortedWithError is true.
            // The hint is not shown if the user cancelled.
            if ((abortedWithError | ObjectUtil.getPolicy().isLimitReached()) &&
                    !progressMonitor.isCancelled()) {
                progressMonitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
            }
            
            // The permissive flag and policy are global, so both are switched back on every exit
            // path.
            ObjectUtil.setPermissive(false);
            ObjectUtil.setPolicy(null);
        }
        
        return resultGroup;
    }

    public String getOutputName() {
        return "objectivec2";
    }
    
    /**
     * Builds two paths to ObjectiveCClass.vm, one under the "header" subdirectory of sourceDir and
     * one under the "objectivec" subdirectory. Creating a File does not check that the file
     * exists.
     */
    public File[] expandFiles(File sourceDir) {
        File headerTemplateDir = new File(sourceDir, "header");
        File objectiveCTemplateDir = new File(sourceDir, "objectivec");
        File[] result = new File[] {
            new File(headerTemplateDir, "ObjectiveCClass.vm"),
            new File(objectiveCTemplateDir, "ObjectiveCClass.vm"),
        };
        
        return result;
    }

    /**
     * The general settings panel is also created anew on each call.
     */
    public SettingsEditor getSecondaryOptions() {
        return new ObjectiveC2GeneralSettingsPanel();
    }
}

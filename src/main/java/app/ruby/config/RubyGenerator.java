/*
 * Registers Ruby as a code generator: it supplies its title, two settings editors, the shared
 * RubySettings and the template file, and runs generation in generate2. generate2 builds a
 * RubyModelFactory, attaches a GenerationProgressListener and a CancelHandler, and constructs a
 * template object for each selected element. It may swap these for the converted structure of the
 * whole model repository, then calls perform on every object before calling generate on any. A
 * finally block disposes the factory, removes temporary keys from the shared settings and resets
 * the process-wide ObjectUtil mode and policy, so those steps run however generate2 exits.
 */
package app.ruby.config;

import com.vp.instantgenerator.ruby.IRubyTemplateConstant;
import com.vp.instantgenerator.ruby.RubyModelFactory;
import com.vp.instantgenerator.ruby.RubyUtilities;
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
import template.model.ResultGroup;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;

public class RubyGenerator
    implements IRubyTemplateConstant, GeneratorHost
{
    public RubyGenerator() {
        super();
    }
	
    public String getTitle() {
        return LanguageManager.getInstance().translate("Ruby");
    }
	
    public String toString() {
        return getTitle();
    }

    public String getDescription() {
        return "Ruby";
    }
	
    public SettingsEditor getPrimaryOptions() {
        // Each call builds a new panel.
        return new RubyDefaultPanel();
    }
	
    /* (non-Javadoc)
     * @see app.codegen3.GeneratorHost#getSelection()
     */
    public PartialSettings getSelection() {
        return RubySettings.getInstance();
    }
	
    public int countItems(ModelElement3[] elements) {
        // Keeps only class and package elements and doubles their count, one unit each for the
        // perform and generate phases; three classes, one package and two other elements give 8.
        return ObjectUtil.filterAssignable(elements, new Class[] { ClassElement2.class, PackageElement.class }, ModelElement3.class).length * 2;
    }

    public ResultGroup generate2(ModelElement3[] selected, NamedPath folder, ProgressMonitor2 monitor) {
        boolean problemOccured = false;
        ResultGroup result = new ResultGroup(this);
        TemplateModelFactory factory = null;
        try {
            factory = new RubyModelFactory(getSelection().isAllowFromLinkedProject());
            factory.addFactoryListener(new GenerationProgressListener(this, monitor, folder));
            monitor.addStep(new CancelHandler(this, factory));
            if (selected != null) {
                factory.prepareConstruct(selected);
                monitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
                ITemplateObject[] objects = new ITemplateObject[selected.length];
                // Each loop in this method stops as soon as the monitor reports cancellation,
                // leaving later entries unprocessed.
                for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
                    objects[i] = factory.construct(selected[i]);
                }
                if (!monitor.isCancelled()) {
                    ModelRepository2 repository = TemplateUtilities.searchModelRepository(selected);
                    if (repository != null) {
                        // When a repository is found the array is replaced by the converter's
                        // result, so its length need not match the selection.
                        objects = factory.getModelConverter().convertModelsStructureSkip(factory, repository);
                    }
                }
                if (!monitor.isCancelled()) {
                    factory.patchTextToClassOrDataType();
                }
                // Sets process-wide ObjectUtil state for the whole run, permissive mode and a
                // depth policy with no practical limit; the finally block puts both back to false
                // and null.
                ObjectUtil.setPermissive(true);
                ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                monitor.setStatusAndLog(LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."), false);
                Map property = (Map) RubySettings.getInstance().clone();
                String enc = folder.getLabel();
                if (ObjectUtil.isBlank(enc)) {
                    // Falls back to "UTF-8" when the folder label is blank, for the per-object
                    // "encoding" parameter too.
                    enc = "UTF-8";
                }
                property = ObjectUtil.putEntry(property, "encoding", enc).build();
                // duplicatedName is computed after encoding is in the map, so getDuplicatedNameMap
                // receives a map that already holds it.
                property = ObjectUtil.putEntry(property, "duplicatedName", RubyUtilities.getDuplicatedNameMap(factory, property)).build();
                for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
                    try {
                        // Each object gets its own parameter map carrying the shared property map,
                        // the result group, the template folder path and the encoding.
                        Map params = ObjectUtil.newMap();
                        params = ObjectUtil.putEntry(params, "property", property).build();
                        params = ObjectUtil.putEntry(params, "result", result).build();
                        params = ObjectUtil.putEntry(params, "template-dir", folder.getPath()).build();
                        params = ObjectUtil.putEntry(params, "encoding", enc).build();
                        objects[i].perform(params);
                    } catch (StackOverflowError error) {
                        String message = "Fail to generate ";
                        if (objects[i] instanceof TemplateClass) {
                            message += "class ";
                        } else if (objects[i] instanceof TemplatePackage) {
                            message += "package ";
                        }
                        monitor.logException(LanguageManager.getInstance().translate(message) + objects[i].getName() + LanguageManager.getInstance().translate("..."), error);
                        problemOccured = true;
                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                }
                // Runs only after every object has been performed, which the progress listener's
                // counters rely on: generate progress is added on top of the perform total.
                for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
                    try {
                        Map params = ObjectUtil.newMap();
                        params = ObjectUtil.putEntry(params, "property", property).build();
                        params = ObjectUtil.putEntry(params, "result", result).build();
                        params = ObjectUtil.putEntry(params, "template-dir", folder.getPath()).build();
                        params = ObjectUtil.putEntry(params, "encoding", enc).build();
                        objects[i].generate(params);
                    } catch (StackOverflowError error) {
                        String message = "Fail to generate ";
                        if (objects[i] instanceof TemplateClass) {
                            message += "class ";
                        } else if (objects[i] instanceof TemplatePackage) {
                            message += "package ";
                        }
                        monitor.logException(LanguageManager.getInstance().translate(message) + objects[i].getName() + LanguageManager.getInstance().translate("..."), error);
                        problemOccured = true;
                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                }
            }
            return result;
        } catch (CanceledException error) {
            // Cancellation raised by the factory ends generation quietly, with whatever the result
            // group already holds.
            return result;
        } finally {
            if (factory != null) {
                factory.prepareDispose();
            }
            // These three keys are removed from the shared settings after every run, whatever the
            // outcome.
            RubySettings.getInstance().remove("originalName");
            RubySettings.getInstance().remove("originalDocumentation");
            RubySettings.getInstance().remove("duplicatedName");
            // The non-short-circuit | still reads the policy when a problem was already flagged;
            // either cause logs the advice to select fewer elements unless the run was cancelled.
            if (problemOccured | ObjectUtil.getPolicy().isExhausted()) {
                if (!monitor.isCancelled()) {
                    monitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
                }
            }
            ObjectUtil.setPermissive(false);
            ObjectUtil.setPolicy(null);
        }
    }

    public String getOutputName() {
        return "ruby";
    }
	
    public File[] expandFiles(File invocation) {
        // The single template file is RubyClass.vm inside the given folder.
        return new File[] { new File(invocation, "RubyClass.vm") };
    }
	
    public SettingsEditor getSecondaryOptions() {
        return new RubyBasicPanel();
    }
}

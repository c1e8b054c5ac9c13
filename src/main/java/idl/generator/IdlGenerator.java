/*
 * Connects IDL generation to the host. It supplies the title, the option editors, the settings, an
 * item count and the template file list, and generate2 runs the whole job. A run builds a factory,
 * attaches the progress listener and the cancel handler, constructs one template object per
 * selected element, and may replace those objects with a whole-repository conversion. It then
 * makes two passes, perform and then generate, over the objects and over the converter's array
 * types. The monitor's cancel flag is checked before every step. A StackOverflowError in one
 * object is logged and the loop moves on. The finally block disposes the factory and resets the
 * shared ObjectUtil state.
 */
package idl.generator;

import com.vp.instantgenerator.idl.IIdlTemplateConstant;
import com.vp.instantgenerator.idl.IdlModelConverter;
import com.vp.instantgenerator.idl.IdlModelFactory;
import com.vp.instantgenerator.idl.IdlUtilities;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Iterator;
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

public class IdlGenerator implements IIdlTemplateConstant, GeneratorHost {


    public IdlGenerator() {
        super();
    }


    /**
     * toString returns this translated title, so any list that renders this object shows the
     * localized name. getDescription stays fixed.
     */
    public String getTitle() {
        // Translator can change this message.
        return LanguageManager.getInstance().translate("IDL");
    }

    
    public String getDescription() {
        return "IDL";
    }


    @Override
    public String toString() {
        return this.getTitle();
    }


    public SettingsEditor getPrimaryOptions() {
        return new IdlOptionsPanel();
    }


    /**
     * Returns the shared settings instance. generate2 reads its linked-project flag and clones it
     * to build the template properties.
     */
    public PartialSettings getSelection() {
        return IdlTemplateSettings.getInstance();
    }


    /**
     * Counts only class and package elements, at two units each. This matches the listener, which
     * counts each such object once when it is processed and once when it is generated. Example: 3
     * classes, 1 package and 2 other elements give 4 * 2 = 8.
     */
    public int countItems(ModelElement3[] selectedModelElements) {
        int result = 0;
        Object[] elements = ObjectUtil.filterAssignable(selectedModelElements,
                                                        new Class[] { ClassElement2.class, PackageElement.class },
                                                        ModelElement3.class);
        result = elements.length * 2;
        return result;
    }


    public ResultGroup generate2(ModelElement3[] selectedModelElements,
                                 NamedPath templateDirectory,
                                 ProgressMonitor2 progressMonitor) {
        // Set when any object overflows the stack. The finally block then logs advice to select
        // fewer elements.
        boolean hadStackOverflow = false;
        ResultGroup result = new ResultGroup(this);
        TemplateModelFactory factory = null;

        try {
            // The factory receives the settings' linked-project flag, which the panel's Include
            // referenced projects box sets. The listener is added before any construct call, so it
            // sees every construction event.
            factory = new IdlModelFactory(this.getSelection().isAllowFromLinkedProject());
            factory.addFactoryListener(new GenerationProgressListener(this,
                                                                      progressMonitor,
                                                                      templateDirectory));
            // Registers the cancel handler as a monitor step, so cancelling the monitor also flags
            // the factory.
            progressMonitor.addStep(new CancelHandler(this, factory));

            // A null selection skips all work. The result group comes back empty, and the finally
            // block still runs.
            if (selectedModelElements != null) {
                // The whole selection goes to prepareConstruct before the loop that constructs the
                // elements one at a time.
                factory.prepareConstruct(selectedModelElements);
                progressMonitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
                ITemplateObject[] templateObjects = new ITemplateObject[selectedModelElements.length];

                // Stops as soon as the monitor reports a cancel, so the slots after that point can
                // stay null.
                for (int i = 0; ((progressMonitor.isCancelled() == false) && (i < templateObjects.length));
                        i++)
                    templateObjects[i] = factory.construct(selectedModelElements[i]);

                if (progressMonitor.isCancelled() == false) {
                    ModelRepository2 modelRepository;
                    modelRepository = TemplateUtilities.searchModelRepository(selectedModelElements);

                    // When the selection belongs to a model repository, the converted structure
                    // replaces the per-element array. Both later passes then work on the
                    // converter's objects.
                    if (modelRepository != null)
                        templateObjects = factory.getModelConverter().convertModelsStructureSkip(factory,
                                                                                                 modelRepository);
                }

                // Patching runs before the duplicated-name map is built below, so that map sees
                // the patched model.
                if (progressMonitor.isCancelled() == false)
                    factory.patchTextToClassOrDataType();

                // Permissive mode and an unlimited depth policy stay in force for the whole
                // processing stage. They are reset in finally, after the policy's limit flag has
                // been read for the advice message.
                ObjectUtil.setPermissive(true);
                ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                // Translator can change this message.
                progressMonitor.setStatusAndLog(LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."),
                                                false);

                // The cloned settings become the map that every context passes under "property".
                // The encoding and duplicatedName entries are added to this map.
                Map<String, Object> properties = (Map<String, Object>)IdlTemplateSettings.getInstance().clone();
                // The template directory's label is used as the output encoding.
                String encoding = templateDirectory.getLabel();

                // A blank label falls back to UTF-8 for the property map and the per-object
                // context.
                if (ObjectUtil.isBlank(encoding))
                    encoding = "UTF-8";

                // putEntry returns a holder, and getMap gives the map to use from then on. That is
                // why each result is assigned back.
                properties = ObjectUtil.putEntry(properties, "encoding", encoding).getMap();
                // Built after construction and patching so it reflects what the factory now holds.
                // It is computed from the properties that already include the encoding.
                properties = ObjectUtil.putEntry(properties, "duplicatedName",
                                                 IdlUtilities.getDuplicatedNameMap(factory,
                                                                                     properties)).getMap();

                // First pass: perform runs on every object. Each iteration builds a fresh context
                // with the same four entries: property, result, template-dir and encoding.
                for (int i = 0; ((progressMonitor.isCancelled() == false) && (i < templateObjects.length));
                        i++) {
                    try {
                        Map<String, Object> context;
                        context = ObjectUtil.newMap();
                        context = ObjectUtil.putEntry(context, "property", properties).getMap();
                        context = ObjectUtil.putEntry(context, "result", result).getMap();
                        context = ObjectUtil.putEntry(context, "template-dir",
                                                      templateDirectory.getPath()).getMap();
                        context = ObjectUtil.putEntry(context, "encoding",
                                                      encoding).getMap();
                        templateObjects[i].perform(context);
                    } catch (StackOverflowError ex) {
                        // A stack overflow in one object is logged with its kind and name. The
                        // loop then goes on to the next object, with permissive mode and the depth
                        // policy set again first.
                        hadStackOverflow = true;

                        // Translator can change this message.
                        String messagePrefix = "Fail to generate ";
                        // Example: a class named Order is logged as the translated "Fail to
                        // generate class ", then "Order", then "...".
                        if (templateObjects[i] instanceof TemplateClass)
                            messagePrefix += "class ";
                        else if (templateObjects[i] instanceof TemplatePackage)
                            messagePrefix += "package ";

                        progressMonitor.logException(LanguageManager.getInstance().translate(messagePrefix) +
                                                     templateObjects[i].getName() +
                                                     LanguageManager.getInstance().translate("..."), ex);

                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                }

                // Array types collected by the converter are performed after all the objects, in
                // the order of the converter's keys.
                if (progressMonitor.isCancelled() == false) {
                    IdlModelConverter converter = (IdlModelConverter)factory.getModelConverter();
                    Iterator<String> iterator;
                    iterator = converter.arrayTypeKeyIterator();

                    while (iterator.hasNext()) {
                        String key = iterator.next();

                        try {
                            Map<String, Object> context;
                            context = ObjectUtil.newMap();
                            context = ObjectUtil.putEntry(context, "property", properties).getMap();
                            context = ObjectUtil.putEntry(context, "result", result).getMap();
                            context = ObjectUtil.putEntry(context, "template-dir",
                                                          templateDirectory.getPath()).getMap();
                            context = ObjectUtil.putEntry(context, "encoding",
                                                          encoding).getMap();
                            // Each array type is looked up by its key and receives a context built
                            // the same way as for objects.
                            converter.getArrayType(key).perform(context);
                        } catch (StackOverflowError ex) {
                            hadStackOverflow = true;

                            // Translator can change this message.
                            String messagePrefix = "Fail to generate class ";
                            // A failed array type is always reported as a class and named by its
                            // key.
                            progressMonitor.logException(LanguageManager.getInstance().translate(messagePrefix) +
                                                         key + LanguageManager.getInstance().translate("..."),
                                                         ex);

                            ObjectUtil.setPermissive(true);
                            ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                        }
                    }
                }

                // Second pass: generate runs only after every perform is done. Objects come first
                // and array types last, the same order as the first pass.
                for (int i = 0; ((progressMonitor.isCancelled() == false) && (i < templateObjects.length));
                        i++) {
                    try {
                        Map<String, Object> context;
                        context = ObjectUtil.newMap();
                        context = ObjectUtil.putEntry(context, "property", properties).getMap();
                        context = ObjectUtil.putEntry(context, "result", result).getMap();
                        context = ObjectUtil.putEntry(context, "template-dir",
                                                      templateDirectory.getPath()).getMap();
                        context = ObjectUtil.putEntry(context, "encoding",
                                                      encoding).getMap();
                        templateObjects[i].generate(context);
                    } catch (StackOverflowError ex) {
                        hadStackOverflow = true;

                        // Translator can change this message.
                        String messagePrefix = "Fail to generate ";
                        if (templateObjects[i] instanceof TemplateClass)
                            messagePrefix += "class ";
                        else if (templateObjects[i] instanceof TemplatePackage)
                            messagePrefix += "package ";

                        progressMonitor.logException(LanguageManager.getInstance().translate(messagePrefix) +
                                                     templateObjects[i].getName() +
                                                     LanguageManager.getInstance().translate("..."), ex);

                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                }

                if (progressMonitor.isCancelled() == false) {
                    IdlModelConverter converter = (IdlModelConverter)factory.getModelConverter();
                    Iterator<String> iterator;
                    iterator = converter.arrayTypeKeyIterator();

                    while (iterator.hasNext()) {
                        String key = iterator.next();

                        try {
                            Map<String, Object> context;
                            context = ObjectUtil.newMap();
                            context = ObjectUtil.putEntry(context, "property", properties).getMap();
                            context = ObjectUtil.putEntry(context, "result", result).getMap();
                            context = ObjectUtil.putEntry(context, "template-dir",
                                                          templateDirectory.getPath()).getMap();
                            context = ObjectUtil.putEntry(context, "encoding",
                                                          encoding).getMap();
                            converter.getArrayType(key).generate(context);
                        } catch (StackOverflowError ex) {
                            hadStackOverflow = true;

                            // Translator can change this message.
                            String messagePrefix = "Fail to generate class ";
                            progressMonitor.logException(LanguageManager.getInstance().translate(messagePrefix) +
                                                         key + LanguageManager.getInstance().translate("..."),
                                                         ex);

                            ObjectUtil.setPermissive(true);
                            ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                        }
                    }
                }
            }
        } catch (CanceledException ex) {
        }
         finally {
            // Runs on normal completion, on cancel and on any other exception. The factory is
            // disposed if it was created, and the two per-run keys are removed from the shared
            // settings.
            if (factory != null)
                factory.prepareDispose();

            IdlTemplateSettings.getInstance().remove("duplicatedName");
            IdlTemplateSettings.getInstance().remove("originalDocumentation");

            // Translator can change this message.
            if (hadStackOverflow | (ObjectUtil.getPolicy().isLimitReached() && progressMonitor.isCancelled() == false))
                progressMonitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));

            // Reset last, because the advice check above reads the policy's limit flag first.
            ObjectUtil.setPermissive(false);
            ObjectUtil.setPolicy((ExecutionContext)null);
        }

        // The same group was passed to every context under "result". After a cancel it is returned
        // with whatever it holds by then.
        return result;
    }


    public String getOutputName() {
        return "idl";
    }


    /**
     * Lists the four template files resolved inside the given directory. Creating a File does not
     * check that the file exists.
     */
    public File[] expandFiles(File templateDirectory) {
        File[] result = new File[4];
        result[0] = new File(templateDirectory, "IdlArrayType.vm");
        result[1] = new File(templateDirectory, "IdlClass.vm");
        result[2] = new File(templateDirectory, "IdlEnum.vm");
        result[3] = new File(templateDirectory, "IdlStruct.vm");
        return result;
    }


    public SettingsEditor getSecondaryOptions() {
        return new JavaSettingsPanel();
    }

}

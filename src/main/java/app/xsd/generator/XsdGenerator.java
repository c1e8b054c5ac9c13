/*
 * Generates XML Schema output from selected model elements through a template model factory.
 * generate2 sorts the roots by tree position, constructs template objects for them, and collects
 * and sorts those objects. It then runs two passes: every object is performed before any is
 * generated, and within each pass a default package found among the classes goes first. Each
 * perform or generate call gets a fresh map holding the options copy, the shared ResultGroup, the
 * template folder and the encoding. A stack overflow is logged per object and the run continues;
 * cancellation stops the loops and returns whatever the ResultGroup holds so far.
 */
package app.xsd.generator;

import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;
import com.vp.instantgenerator.xsd.IXsdTemplateConstant;
import com.vp.instantgenerator.xsd.XsdClass;
import com.vp.instantgenerator.xsd.XsdModelFactory;
import com.vp.instantgenerator.xsd.XsdPackage;
import com.vp.instantgenerator.xsd.XsdUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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

public class XsdGenerator implements IXsdTemplateConstant, GeneratorHost {

    public XsdGenerator() {
    }

    public String getTitle() {
        return LanguageManager.getInstance().translate("XML Schema");
    }

    public String getDescription() {
        return "XSD";
    }

    @Override
    public String toString() {
        return getTitle();
    }

    public SettingsEditor getPrimaryOptions() {
        return new XsdSettingsPanel();
    }

    public PartialSettings getSelection() {
        return XsdGeneratorOptions.getInstance();
    }

    /**
     * Counts two units per class or package, matching GeneratorProgressListener advancing once
     * when an object is performed and once when it is generated; e.g. 3 classes and 1 package give
     * 8. Other element kinds count zero.
     */
    public int countItems(ModelElement3[] models) {
        return ObjectUtil.filterAssignable(models, new Class[] { ClassElement2.class, PackageElement.class }, ModelElement3.class).length * 2;
    }

    public ResultGroup generate2(ModelElement3[] rootModels, NamedPath name, ProgressMonitor2 monitor) {
        // Roots are put in model tree order first, and the same sorted array is later handed to
        // sortObjects.
        ModelElement3[] tempRootModels = sortByTreePath(rootModels);
        rootModels = tempRootModels;

        boolean hasError = false;

        ResultGroup result = new ResultGroup(this);
        TemplateModelFactory factory = null;
        try {
            // The factory is built with the option that allows elements from linked projects. It
            // then gets the progress listener, plus a canceller registered as a monitor step, so
            // cancelling sets the factory's canceled flag.
            factory = new XsdModelFactory(getSelection().isAllowFromLinkedProject());
            factory.addFactoryListener(new GeneratorProgressListener(this, monitor, name));
            monitor.addStep(new GenerationCanceller(this, factory));

            if (rootModels != null) {
                // prepareConstruct sees all roots before any single construct call.
                factory.prepareConstruct(rootModels);
                monitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
                ITemplateObject[] rootObjects = new ITemplateObject[rootModels.length];
                // Each root is constructed in order; a cancel stops the loop and leaves the later
                // slots null.
                for (int i = 0; !monitor.isCancelled() && i < rootObjects.length; i++) {
                    rootObjects[i] = factory.construct(rootModels[i]);
                }
                if (!monitor.isCancelled()) {
                    ModelRepository2 rootRepository = TemplateUtilities.searchModelRepository(rootModels);
                    // When a model repository is found for the roots, the converter's result
                    // replaces the per-root array.
                    if (rootRepository != null) {
                        rootObjects = factory.getModelConverter().convertModelsStructureSkip(factory, rootRepository);
                    }
                }
                if (!monitor.isCancelled()) {
                    factory.patchTextToClassOrDataType();
                }

                // The static ObjectUtil permissive flag and an unbounded depth policy stay set for
                // the whole run and are reset in the finally block.
                ObjectUtil.setPermissive(true);
                ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));

                monitor.setStatusAndLog(LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."), false);

                // items is either the root objects as given, or a flattened list with a default
                // char type added when only a primitive char was present.
                ITemplateObject[] items = collectObjects((XsdModelFactory) factory, rootObjects, monitor);
                XsdPackage defaultPackage = null;

                ITemplateObject[] flatItems = XsdUtilities.toArray(items);

                // sortedItems drives the perform and generate loops; sortedFlatItems is used only
                // to find the default package.
                ITemplateObject[] sortedItems = ((XsdModelFactory) factory).sortObjects(items, tempRootModels);
                ITemplateObject[] sortedFlatItems = ((XsdModelFactory) factory).sortObjects(flatItems, tempRootModels);

                // The first class in sorted flat order whose package is the default package
                // decides defaultPackage; later matches do not replace it.
                for (int i = 0; !monitor.isCancelled() && i < sortedFlatItems.length; i++) {
                    if (sortedFlatItems[i] instanceof XsdClass) {
                        XsdClass clazz = (XsdClass) sortedFlatItems[i];

                        XsdPackage pakge = clazz.t_getPackage();

                        if (defaultPackage == null && pakge.isDefaultPackage()) {
                            defaultPackage = pakge;
                        }
                    }
                }

                // Added entries go into a copy rather than into the shared options instance.
                Map clonedPropertyMap = (Map) XsdGeneratorOptions.getInstance().clone();
                // The encoding entry in the property map and the top-level "encoding" key passed
                // to perform and generate fall back to UTF-8.
                String fallbackEncoding = name.getLabel();
                if (ObjectUtil.isBlank(fallbackEncoding)) {
                    fallbackEncoding = "UTF-8";
                }
                clonedPropertyMap = ObjectUtil.putEntry(clonedPropertyMap, "encoding", fallbackEncoding).toMap();
                // Order matters here: the encoding entry is already in the map passed to
                // getDuplicatedNameMap.
                clonedPropertyMap = ObjectUtil.putEntry(clonedPropertyMap, "duplicatedName", XsdUtilities.getDuplicatedNameMap(factory, clonedPropertyMap)).toMap();

                // The default package is performed before any other item. On a stack overflow it
                // is logged, the error flag is set and the policy is reinstalled, so the loops
                // below still run.
                if (defaultPackage != null && !monitor.isCancelled())
                    try {
                        defaultPackage.perform(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.newMap(),
                                "property", clonedPropertyMap).toMap(),
                                "result", result).toMap(),
                                "template-dir",
                                name.getPath()).toMap(),
                                "encoding",
                                fallbackEncoding
                        ).toMap());
                    } catch (StackOverflowError e) {
                        monitor.logException(LanguageManager.getInstance().translate("Fail to generate package ") + defaultPackage.getName()
                                + LanguageManager.getInstance().translate("..."), e);
                        hasError = true;
                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                // Perform pass over all sorted items; a stack overflow in one item is logged with
                // class or package wording, and the loop moves on to the next item.
                for (int i = 0; !monitor.isCancelled() && i < sortedItems.length; i++) {
                    try {
                        // Each item gets a newly built map, so no map instance is shared between
                        // items.
                        Map propMap = ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.newMap(),
                                "property", clonedPropertyMap).toMap(),
                                "result", result).toMap(),
                                "template-dir", name.getPath()).toMap(),
                                "encoding", fallbackEncoding).toMap();
                        monitor.setStatus(LanguageManager.getInstance().translate("Processing ") + sortedItems[i].getName()
                                + LanguageManager.getInstance().translate("..."));
                        sortedItems[i].perform(propMap);
                    } catch (StackOverflowError e) {
                        String msg = "Fail to generate ";
                        if (sortedItems[i] instanceof TemplateClass) {
                            msg += "class ";
                        } else if (sortedItems[i] instanceof TemplatePackage) {
                            msg += "package ";
                        }
                        monitor.logException(LanguageManager.getInstance().translate(msg)
                                + sortedItems[i].getName() + LanguageManager.getInstance().translate("..."), e);
                        hasError = true;
                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                }
                // The generate pass mirrors the perform pass: the default package first, then
                // every sorted item, each with its own fresh map.
                if (defaultPackage != null && !monitor.isCancelled())
                    try {
                        defaultPackage.generate(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.newMap(),
                                "property", clonedPropertyMap).toMap(),
                                "result", result).toMap(),
                                "template-dir",
                                name.getPath()).toMap(),
                                "encoding",
                                fallbackEncoding
                        ).toMap());
                    } catch (StackOverflowError e) {
                        monitor.logException(LanguageManager.getInstance().translate("Fail to generate package ")
                                + defaultPackage.getName() + LanguageManager.getInstance().translate("..."), e);
                        hasError = true;
                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                for (int i = 0; !monitor.isCancelled() && i < sortedItems.length; i++) {
                    try {
                        Map propMap = ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.newMap(),
                                "property", clonedPropertyMap).toMap(),
                                "result", result).toMap(),
                                "template-dir", name.getPath()).toMap(),
                                "encoding", fallbackEncoding).toMap();
                        monitor.setStatus(LanguageManager.getInstance().translate("Processing ") + sortedItems[i].getName()
                                + LanguageManager.getInstance().translate("..."));
                        sortedItems[i].generate(propMap);
                    } catch (StackOverflowError e) {
                        String msg = "Fail to generate ";
                        if (sortedItems[i] instanceof TemplateClass) {
                            msg += "class ";
                        } else if (sortedItems[i] instanceof TemplatePackage) {
                            msg += "package ";
                        }
                        monitor.logException(LanguageManager.getInstance().translate(msg)
                                + sortedItems[i].getName() + LanguageManager.getInstance().translate("..."), e);
                        hasError = true;
                        ObjectUtil.setPermissive(true);
                        ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
                    }
                }
            }
        } catch (CanceledException e) {
            // cancelled: return what has been generated so far
        } finally {

            // Runs whether generation finished, was cancelled or threw: it disposes the factory if
            // one was created and drops originalDocumentation from the shared options.
            if (factory != null) {
                factory.prepareDispose();
            }

            XsdGeneratorOptions.getInstance().remove("originalDocumentation");

            // notify error to user
            if ((hasError | ObjectUtil.getPolicy().isLimitReached()) && !monitor.isCancelled()) {
                // Shown after any stack overflow, or when the depth policy reports its limit
                // reached, unless the run was cancelled; the policy is read before it is cleared
                // below.
                monitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
            }
            ObjectUtil.setPermissive(false);
            ObjectUtil.setPolicy((ExecutionContext) null);
        }
        return result;
    }

    /**
     * sort roots model element in model tree order
     */
    private ModelElement3[] sortByTreePath(ModelElement3[] models) {
        // A new comparator is created per call, so its path cache lasts only for this sort.
        List<ModelElement3> modelList = new ArrayList<ModelElement3>();
        modelList.addAll(Arrays.asList(models));
        Collections.sort(modelList, new TreeIndexComparator(this));

        models = modelList.toArray(new ModelElement3[modelList.size()]);
        return models;
    }

    /**
     * Scans the flattened roots for data types named char: an XsdClass named char is kept, a
     * non-Xsd char is dropped, and every other object is added once. The scan stops early once
     * both kinds have been seen.
     */
    private ITemplateObject[] collectObjects(XsdModelFactory factory, ITemplateObject rootObjects[], ProgressMonitor2 monitor) {
        boolean hasPrimitiveCharacterClass = false;
        boolean hasXsdCharacterClass = false;

        List allItems = ObjectUtil.newList();
        ITemplateObject rootObjectList[] = XsdUtilities.toArray(rootObjects);
        for (int i = 0; !monitor.isCancelled() && (!hasPrimitiveCharacterClass || !hasXsdCharacterClass) && i < rootObjectList.length; i++) {
            if (rootObjectList[i] instanceof ITemplateClass_TemplateDataType) {
                if ("char".equals(rootObjectList[i].getName())) {
                    if (rootObjectList[i] instanceof XsdClass) {
                        hasXsdCharacterClass = true;
                        ObjectUtil.addIfAbsent(allItems, rootObjectList[i]);
                    } else {
                        hasPrimitiveCharacterClass = true;
                    }
                } else {
                    ObjectUtil.addIfAbsent(allItems, rootObjectList[i]);
                }
            } else {
                ObjectUtil.addIfAbsent(allItems, rootObjectList[i]);
            }
        }

        // Only when a primitive char was seen and no XsdClass char does the collected list, plus
        // the factory's default char, replace rootObjects; otherwise the original array is
        // returned unchanged and the list is discarded.
        if (hasPrimitiveCharacterClass && !hasXsdCharacterClass) {
            ObjectUtil.addIfAbsent(allItems, factory.getDefaultChar(allItems));
            rootObjects = (ITemplateObject[]) ObjectUtil.listToArray(allItems, ITemplateObject.class);
        }

        return rootObjects;
    }

    public String getOutputName() {
        return "xsd";
    }

    /**
     * The only template file expected in the folder is XsdPackage.vm.
     */
    public java.io.File[] expandFiles(File folder) {
        return new File[] { new File(folder, "XsdPackage.vm") };
    }

    public SettingsEditor getSecondaryOptions() {
        return new XsdBasicSettingsPanel();
    }
}

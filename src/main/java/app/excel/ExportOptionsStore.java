/*
 * Stores export options in two places: the application's general preferences and an XML file in
 * the project's file store. loadOptions first fills a new ExportOptions from preferences, then
 * readOptions overlays whatever attributes and selections the project file holds. saveOptions
 * writes the flags back to preferences and has writeOptions rewrite the file. Diagrams,
 * stereotypes and meta model elements are saved as ids, names and addresses, then resolved against
 * the project's diagram model and repository on load, so entries that no longer resolve are
 * dropped. The element and attribute names below are shared by reader and writer and must stay in
 * step.
 */
package app.excel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.markup.Definition;
import app.markup.DefinitionList;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.preferences.AppPreferences;
import app.project.Project2;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * class to sert and retrieve export otpions in a project
 *
 */

public class ExportOptionsStore {
    
    /**
     * Path of the options file within the project's file store; loadOptions and saveOptions both
     * look it up here, and saveOptions creates the file when it is absent.
     */
    private static final String OPTIONS_FILE_PATH = "exportExcel/exportExcelOption.xml";
    /**
     * Name of the single element writeOptions places under the document root; readOptions does not
     * check this name and simply takes the first element of the parsed document.
     */
    private static final String OPTIONS_ELEMENT = "exportExcelOption";
    private static final String EXPORT_TAGGED_VALUE_KEY = "exportTaggedValue";
    private static final String EXPORT_COMMENT_KEY = "exportComment";
    private static final String EXPORT_PM_PROPERTIES_KEY = "exportPmProperties";
    private static final String EXPORT_TEST_PLANS_KEY = "exportTestPlans";
    private static final String EXPORT_ENTITY_RECORD_KEY = "exportEntityRecord";
    private static final String EXPORT_RULE_FAMILY_TABLES_KEY = "exportRuleFamilyTables";
    private static final String EXPORT_RELATIONSHIP_KEY  = "exportRelationshipFromToInUserId";
    private static final String OUTPUT_PATH_KEY = "outputPath";
    /**
     * Key as stored in files already saved; changing its spelling would make those files fall back
     * to the preference default for this flag.
     */
    private static final String LAUNCH_EDITOR_KEY = "lauchEditor";
    private static final String EXPORT_Y_STYLE_KEY = "exportYStyle";
    /**
     * Names for the nested selection sections: diagrams are saved by id, meta model elements by
     * address, and type filters by model type with the names of their stereotypes.
     */
    private static final String SELECTED_DIAGRAM_UI_MODELS = "SelectedDiagramUIModels";
    private static final String DIAGRAM_UI_MODEL = "diagramUIModel";
    private static final String ID_ATTR = "id";
    private static final String VALUE_ATTR = "value";
    private static final String SELECTED_META_MODEL_ELEMENTS = "SelectedMetaModelElements";
    private static final String META_MODEL_ELEMENT = "MetaModelElement";
    private static final String ADDRESS_ATTR = "address";
    private static final String EXPORT_TYPE_FILTER_MODELS = "ExportTypeFilterModels";
    private static final String EXPORT_TYPE_FILTER_MODEL = "ExportTypeFilterModel";
    private static final String ACCEPT_NO_STEREOTYPE_ATTR = "acceptNoStereoType";
    private static final String MODEL_TYPE_ATTR = "modelType";
    private static final String STEREOTYPES = "Stereotypes";
    private static final String STEREOTYPE = "Stereotype";
    private static final String NAME_ATTR = "name";
    
    /**
     * Loads export options from file stored in currently open project.
     * 
     * @param project  to load export options
     * @return ExportOptions instance reflected from seto file
     */
    public ExportOptions loadOptions(Project2 project){
        // Preference values come first so that every option has a value even when the project has
        // no options file or reading it fails part way.
        ExportOptions options = new ExportOptions();
        AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
        // first set suitable default value
        options.setExportTaggedValue(prefs.getExportTaggedValue());
        options.setExportComment(prefs.getExportExcelComment());
        options.setExportPmProperties(prefs.getExportExcelPmProperties());
        options.setExportTestPlans(prefs.getExportExcelTestPlans());
        options.setExportEntityRecord(prefs.getExportExcelEntityRecord());
        options.setExportRuleFamilyTables(prefs.getExportExcelRuleFamilyTables());
        options.setExportRelationshipFromToInUserId(prefs.getExportExcelRelationship());
        options.setOutputPath(prefs.getExportExcelOutputPath());
        options.setLaunchEditor(prefs.getExportExcelLaunchEditor());
        options.setExportYStyle(prefs.getExportExcelStyle());
        FileStore fileStore = project.getFileStore();
        // A missing file is not an error; the options then carry the preference values unchanged.
        ProjectFile propertyFile = fileStore.find(OPTIONS_FILE_PATH);
        if (propertyFile != null) { 
            InputStream in = null;
            // Any exception while reading is only logged. Setters that ran before the failure keep
            // their new values, so the result can mix file values with preference defaults.
            try {
                in = propertyFile.openInputStream();
                this.readOptions(options, in, project);
            } 
            catch (Exception exception) {
                Logger.error(exception);
            } 
            finally {
                // Closing in finally releases the stream whether or not reading succeeded; a
                // failure to close is logged and does not change the returned options.
                try {
                    if (in != null) {
                        in.close();
                    }
                } 
                catch (IOException ieExc) {
                    Logger.error(ieExc);
                }
            }
        }
        return options;
    }
    
    /**
     * read options
     * 
     * @param options options
     * @param stream input stream
     * @param project Project2
     */
    private void readOptions(ExportOptions options
            ,InputStream stream
            ,Project2 project) {
        XmlDocument2 xmlDoc = new XmlDocument2();
        // Takes the first element of the document, which is the options element that writeOptions
        // creates under the root.
        XmlElement xmlExcelOption = xmlDoc.read(stream).getElement(0); // load
        // ok load parameters
        options.setExportTaggedValue(xmlExcelOption.getAttribute(EXPORT_TAGGED_VALUE_KEY, options.getExportTaggedValue()));
        options.setExportComment(xmlExcelOption.getAttribute(EXPORT_COMMENT_KEY, options.getExportComment()));
        options.setExportPmProperties(xmlExcelOption.getAttribute(EXPORT_PM_PROPERTIES_KEY,
                options.getExportPmProperties()));
        options.setExportTestPlans(xmlExcelOption.getAttribute(EXPORT_TEST_PLANS_KEY, options.getExportTestPlans()));
        options.setExportEntityRecord(xmlExcelOption.getAttribute(EXPORT_ENTITY_RECORD_KEY, options.getExportEntityRecord()));
        options.setExportRuleFamilyTables(xmlExcelOption.getAttribute(EXPORT_RULE_FAMILY_TABLES_KEY, options.getExportRuleFamilyTables()));
        options.setExportRelationshipFromToInUserId(xmlExcelOption.getAttribute(EXPORT_RELATIONSHIP_KEY, options.getExportRelationshipFromToInUserId()));
        options.setOutputPath(xmlExcelOption.getAttribute(OUTPUT_PATH_KEY, options.getOutputPath()));
        options.setLaunchEditor(xmlExcelOption.getAttribute(LAUNCH_EDITOR_KEY, options.getLaunchEditor()));
        options.setExportYStyle(xmlExcelOption.getIntAttribute(EXPORT_Y_STYLE_KEY, options.getExportYStyle()));
        // here read DiagramModel, associated with its Project
        Collection controlList = new ArrayList();
        // Each saved diagram id is resolved against the project's diagram model; entries without
        // an id, or whose diagram no longer exists, are skipped.
        XmlElement xmlControls = xmlExcelOption.getChild(ExportOptionsStore.SELECTED_DIAGRAM_UI_MODELS, 0);
        if (xmlControls != null) {
            DiagramModel2 model = project.getDiagramModel(); 
            Iterator diagramRefs = xmlControls.getChildren(ExportOptionsStore.DIAGRAM_UI_MODEL);
            while(diagramRefs.hasNext()) {
                XmlElement ref = (XmlElement) diagramRefs.next(); 
                String id = ref.getAttribute(ExportOptionsStore.ID_ATTR, (String) null);
                if (id != null) {
                    Diagram2 diagramUIModel = model.findDiagram(id);
                    if (diagramUIModel != null) {
                        controlList.add(diagramUIModel);
                    }
                }
            }
            // When no id resolves, the diagram selection stays null rather than becoming an empty
            // array, which matches writeOptions omitting empty selections.
            if (!controlList.isEmpty()) {
                options.setDiagramUIModels((Diagram2[]) controlList.toArray(new Diagram2[controlList.size()]));
            }
        }
        
        // Rebuilds the type filter with one Definition per element that has a modelType. Its
        // enabled flag comes from acceptNoStereoType, and its values are the stereotype names
        // resolved for that model type.
        xmlControls = xmlExcelOption.getChild(ExportOptionsStore.EXPORT_TYPE_FILTER_MODELS, 0);
        if (xmlControls!=null) {
            DefinitionList typeList = new DefinitionList();
            ModelRepository2 modelRepository = project.getRepository();
            Iterator typerator = xmlControls.getChildren(ExportOptionsStore.EXPORT_TYPE_FILTER_MODEL);
            while (typerator.hasNext()) {
                XmlElement typeElement = (XmlElement) typerator.next();
                String modelType = typeElement.getAttribute(MODEL_TYPE_ATTR, (String) null);
                if (modelType != null) {
                    Definition definition = new Definition(modelType);
                    typeList.add(definition);
                    // The fallback is the definition's initial enabled state, used when the
                    // attribute is absent.
                    boolean acceptNoStereoType = typeElement.getAttribute(ACCEPT_NO_STEREOTYPE_ATTR, definition.isEnabled());
                    definition.setEnabled(acceptNoStereoType);
                    XmlElement stereotypeSet = typeElement.getChild(STEREOTYPES, 0);
                    if (stereotypeSet != null) {
                        ArrayList stereotypeList = new ArrayList();
                        Iterator iterator = stereotypeSet.getChildren(STEREOTYPE);
                        while (iterator.hasNext()) {
                            String markup = ((XmlElement)iterator.next()).getAttribute(NAME_ATTR, (String) null);
                            if (markup != null) {
                                // Stereotypes are stored by name only, so the lookup also needs
                                // the model type; a name that matches no stereotype of that type
                                // is dropped.
                                Stereotype2 stereotype = findStereotype(markup, modelType, modelRepository);
                                if (stereotype != null) {
                                    stereotypeList.add(stereotype);
                                }
                            }
                        }
                        // setValues runs only when a Stereotypes element exists; otherwise the
                        // definition keeps the values it was constructed with.
                        definition.setValues((Stereotype2[]) stereotypeList.toArray(new Stereotype2[stereotypeList.size()]));
                    }
                }
            }
            // The filter is set whenever the container element exists, even if no child had a
            // modelType, so the result is then an empty list rather than null.
            options.setTypeFilter(typeList);
        }
        
        // Meta model elements are resolved by repository address. Unknown addresses are skipped,
        // and if none resolve the selection stays null.
        xmlControls = xmlExcelOption.getChild(SELECTED_META_MODEL_ELEMENTS, 0);
        if (xmlControls != null) {
            ModelRepository2 modelRepository = project.getRepository();
            ArrayList metaList = new ArrayList();
            Iterator elerator= xmlControls.getChildren(META_MODEL_ELEMENT);
            while (elerator.hasNext()) {
                XmlElement metaElement = (XmlElement) elerator.next();
                String address = metaElement.getAttribute(ADDRESS_ATTR, (String) null);
                if (address != null) {
                    ModelElement3 element = modelRepository.findByAddress(address);
                    if (element != null) {
                        metaList.add(element);
                    }
                }
            }
            if (!metaList.isEmpty()) {
                options.setMetaModelElements((ModelElement3[]) metaList.toArray(new ModelElement3[metaList.size()]));
            }
        }
        ModelElement3[] metaElements = options.getMetaModelElements();
        if (metaElements != null && metaElements.length > 0) {
            XmlElement metaModels = xmlExcelOption.addChild(SELECTED_META_MODEL_ELEMENTS);
            for (int i = 0; i < metaElements.length; i++) {
                ModelElement3 metaElement  = metaElements[i];
                String markup = metaElement.getAddress();
                metaModels.addChild(META_MODEL_ELEMENT).setAttribute(ADDRESS_ATTR, markup);
            }
        }
        
        xmlDoc.close();        
    }

    /**
     * Scans every Stereotype element in the repository and returns the first whose model type and
     * name both equal the given strings. It returns null when either argument is null, when the
     * repository returns null, or when nothing matches. For example, a stereotype named Key
     * defined for model type Table is not returned when asked for Key with model type View.
     */
    public static Stereotype2 findStereotype(String stereotypeMarkup, String modelType, ModelRepository2 modelRepository) {
        if (stereotypeMarkup == null || modelType == null) {
            return null;
        }
        ModelElement3[] stereotypes = modelRepository.findAllByType("Stereotype");
        if (stereotypes != null) {
            int len = stereotypes.length;
            for (int i = 0; i < len; i++) {
                // The cast relies on every element returned for type Stereotype being a
                // Stereotype2.
                Stereotype2 stereotype = (Stereotype2) stereotypes[i];
                if (modelType.equals(stereotype.getModelType()) && stereotypeMarkup.equals(stereotype.getName())) {
                    return stereotype;
                }
            }
        }
        return null;
    }

    /**
     * Save export options to current project
     * 
     * @param options options
     * @param project Project2
     */
    public void saveOptions(ExportOptions options, Project2 project) {
        // Preferences are updated before the file is touched, so they hold the new values even if
        // writing the project file fails, and the next loadOptions starts from them.
        AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
        
        prefs.setExportTaggedValue(options.getExportTaggedValue());
        prefs.setExportExcelComment(options.getExportComment());
        prefs.setExportExcelPmProperties(options.getExportPmProperties());
        prefs.setExportExcelTestPlans(options.getExportTestPlans());
        prefs.setExportExcelEntityRecord(options.getExportEntityRecord());
        prefs.setExportExcelRuleFamilyTables(options.getExportRuleFamilyTables());
        prefs.setExportExcelRelationship(options.getExportRelationshipFromToInUserId());
        prefs.setExportExcelOutputPath(options.getOutputPath());
        prefs.setExportExcelLaunchEditor(options.getLaunchEditor());
        // The preference keeps the style as a byte, so values outside -128 to 127 wrap; for
        // example 200 is stored as -56.
        prefs.setExportExcelStyle((byte) options.getExportYStyle());

        FileStore fileStore = project.getFileStore();
        // The file is created on the first save so that later loads find it.
        ProjectFile optionsFile = fileStore.find(OPTIONS_FILE_PATH);
        if (optionsFile == null) {
            optionsFile = fileStore.create(OPTIONS_FILE_PATH);
        }
        OutputStream outStream = null;
        try {
             // The project is marked modified only when writeOptions returns without throwing;
             // after an exception the error is logged and the project is left unmarked.
             outStream = optionsFile.openOutputStream();
             // saving properties
             writeOptions(options, outStream);
             project.markModified();
        }
        catch (Exception exc) {
            Logger.error(exc);
        }
        finally {
            // Closing in finally releases the output stream on both paths; a failure to close is
            // only logged.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            }
            catch (IOException ieExc) {
                Logger.error(ieExc);
            }
        }
    }

    /**
     * write options
     * 
     * @param options ExportOptions
     * @param stream OutputStream
     */
    private void writeOptions(ExportOptions options,OutputStream stream) {
        // Builds the document readOptions expects: one options element under the root, holding the
        // flags as attributes and up to three optional child sections.
        XmlDocument2 xmlDoc = new XmlDocument2();
        XmlElement xmlExportExcelOption = xmlDoc.getRoot().addChild(OPTIONS_ELEMENT);

        xmlExportExcelOption.setAttribute(EXPORT_TAGGED_VALUE_KEY, options.getExportTaggedValue());
        xmlExportExcelOption.setAttribute(EXPORT_COMMENT_KEY, options.getExportComment());
        xmlExportExcelOption.setAttribute(EXPORT_PM_PROPERTIES_KEY, options.getExportPmProperties());
        xmlExportExcelOption.setAttribute(EXPORT_TEST_PLANS_KEY, options.getExportTestPlans());
        xmlExportExcelOption.setAttribute(EXPORT_ENTITY_RECORD_KEY, options.getExportEntityRecord());
        xmlExportExcelOption.setAttribute(EXPORT_RULE_FAMILY_TABLES_KEY, options.getExportRuleFamilyTables());
        xmlExportExcelOption.setAttribute(EXPORT_RELATIONSHIP_KEY, options.getExportRelationshipFromToInUserId());
        xmlExportExcelOption.setAttribute(OUTPUT_PATH_KEY, options.getOutputPath());
        xmlExportExcelOption.setAttribute(LAUNCH_EDITOR_KEY, options.getLaunchEditor());
        xmlExportExcelOption.setIntAttribute(EXPORT_Y_STYLE_KEY, options.getExportYStyle());
        // Sections are written only for non-null, non-empty selections, and readOptions reads an
        // absent section back as null.
        Diagram2[] diagramUIModels = options.getDiagramUIModels(); 
        if (diagramUIModels != null && diagramUIModels.length > 0) {
            XmlElement xmlDiagram = xmlExportExcelOption.addChild(SELECTED_DIAGRAM_UI_MODELS);
            for (Diagram2 model:diagramUIModels) {
                String modelId = model.getId();
                xmlDiagram.addChild(DIAGRAM_UI_MODEL).setAttribute(ID_ATTR, modelId);
                
            }
        }
        
        // Each definition is written as its name (the model type), its enabled flag and its
        // stereotype names. Stereotype model types are not saved, so on load a stereotype is
        // recovered only if its model type equals the definition name.
        DefinitionList filter = options.getTypeFilter();
        if (filter != null && !filter.isEmpty()) {
            XmlElement models = xmlExportExcelOption.addChild(EXPORT_TYPE_FILTER_MODELS);
            Definition[] definitions = filter.toArray();
            for (Definition definition: definitions) {
                XmlElement modelElement = models.addChild(EXPORT_TYPE_FILTER_MODEL);
                modelElement.setAttribute(MODEL_TYPE_ATTR, definition.getName());
                modelElement.setAttribute(ACCEPT_NO_STEREOTYPE_ATTR, definition.isEnabled());
                Stereotype2[]stereotypes = definition.getValues();
                if (stereotypes != null && stereotypes.length > 0) {
                    XmlElement stereotypesElement = modelElement.addChild(STEREOTYPES); 
                    for (Stereotype2 stereotype : stereotypes) {
                        XmlElement stereotypeElement = stereotypesElement.addChild(STEREOTYPE);
                        stereotypeElement.setAttribute(NAME_ATTR, stereotype.getName());
                    }                    
                }
            }
        }
        
        // Meta model elements are saved under their repository address, the same key readOptions
        // passes to findByAddress.
        ModelElement3[] metaElements = options.getMetaModelElements();
        if (metaElements != null && metaElements.length > 0) {
            XmlElement metaModels= xmlExportExcelOption.addChild(SELECTED_META_MODEL_ELEMENTS);
            for (ModelElement3 metaElement:metaElements) {
                String markup = metaElement.getAddress();
                metaModels.addChild(META_MODEL_ELEMENT).setAttribute(ADDRESS_ATTR, markup);
            }
        }
        // finally close
        xmlDoc.write(stream, true);
        xmlDoc.close();        
    }
}

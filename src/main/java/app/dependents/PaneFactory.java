package app.dependents;

import java.util.HashMap;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.modeling.ui.PaneProvider;

/**
 * Finds the specification pane of a model type. Each model type that has a specification dialog
 * is mapped to the class name of the provider that builds its pane; a pane is built anew on each
 * request, so callers may change it freely.
 */
public class PaneFactory {

    private static PaneFactory instance;

    private final Map<String, String> providers = new HashMap<String, String>();

    /** The class of each editor and page kind that a pane's descriptions name. */
    private final Map<String, String> components = new HashMap<String, String>();

    protected PaneFactory() {
        putClassName("ORMQualifier", "app.modeling.ui.QualifierSpecificationProvider");
        putClassName("PERTTask", "app.modeling.ui.PERTTaskSpecPane");
        putClassName("Class", "app.modeling.ui.ClassSpecificationProvider");
        putClassName("BPTask", "app.modeling.ui.StepsSpecificationProvider$TaskProvider");
        putClassName("TestCase", "app.modeling.ui.StepsSpecificationProvider$TestCaseProvider");
        components.put("EditorPanelPage", "app.editor.EditorPanelPage");
        components.put("ModelPage", "app.dependents.ModelPage");
        components.put("ComponentGroup", "app.classifier.ui.TitledPanel");
        components.put("BooleanPropertyReadOnlyEditor", "app.classifier.ui.CheckBoxEditor");
        components.put("StringPropertyEditor", "app.classifier.ui.StringPropertyEditor");
        components.put("MultilineStringPropertyEditor", "app.classifier.ui.MultilineStringPropertyEditor");
        components.put("CompositeMetaModelElementPropertyEditor", "app.classifier.ui.CompositeMetaModelElementPropertyEditor");
        components.put("CompositeMetaModelElementPropertyModelInlineSpecEditor", "app.classifier.ui.PropertyGroupPanel");
        components.put("ModelNamePropertyEditor", "app.classifier.ui.NameEditor");
        components.put("ColorPropertyEditor", "app.classifier.ui.ColorPropertyEditor");
        components.put("HTMLStringPropertyEditor", "app.classifier.ui.DocumentationEditor");
        components.put("MetaModelElementPropertyDisplayEditor", "app.classifier.ui.SingleModelPanel");
        components.put("MetaModelElementPropertyDefaultRemoveEditor", "app.classifier.ui.ModelPickerPanel");
        components.put("InstanceSpecificationClassifiersContainer", "app.classifier.ui.ClassifierPanel");
        components.put("MetaModelElementCollectionPropertyEditor", "app.classifier.ui.MetaModelElementCollectionPropertyEditor");
        components.put("MetaModelElementChildrenContainerEditor", "app.classifier.ui.MetaModelElementChildrenContainerEditor");
        components.put("MetaModelElementPropertyTreeEditor", "app.classifier.ui.MultiValuePropertyEditor");
        components.put("MetaModelElementPropertyDefaultEditor", "app.classifier.ui.ElementChooser");
        components.put("BooleanStringPropertyEditor", "app.classifier.ui.CheckTextPropertyEditor");
        components.put("MetaModelElementCollectionPropertyReadOnlyEditor", "app.classifier.ui.CollectionPropertyPanel");
        components.put("TraceabilityContainer", "app.classifier.ui.TransitPanel");
        components.put("ModelUserIDPropertyEditor", "app.classifier.ui.UserIdEditor");
        components.put("IntPropertyEditor", "app.classifier.ui.IntPropertyEditor");
        components.put("BooleanPropertyEditor", "app.classifier.ui.BooleanPropertyEditor");
        components.put("SubDiagramContainer", "app.classifier.ui.SubDiagramContainer");
        components.put("ModelVoicesEditor", "app.classifier.ui.ModelVoicesEditor");
        components.put("ModelDocumentationEditor", "app.classifier.ui.VoiceSelectionPanel");
    }

    public static synchronized PaneFactory getInstance() {
        if (instance == null) {
            instance = new PaneFactory();
        }
        return instance;
    }

    /** Maps a model type to the class name of its pane provider. */
    public void putClassName(String modelType, String className) {
        providers.put(modelType, className);
    }

    public boolean hasPaneSchema(String modelType) {
        return modelType != null && providers.containsKey(modelType);
    }

    public boolean isSupported(String modelType) {
        return hasPaneSchema(modelType);
    }

    /** The specification pane of the model type, or null when the type has none. */
    public EditorPane findPaneSchema(String modelType) {
        String className = modelType == null ? null : providers.get(modelType);
        if (className == null) {
            return null;
        }
        try {
            PaneProvider provider = (PaneProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            return provider.createSpecificationPane();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No pane provider " + className + " for " + modelType, e);
        }
    }

    /**
     * The specification host of the element: one tab a page of its type's pane, built when the tab
     * is first opened. Null when the type has no pane.
     */
    public ComponentHost createModelPane(ModelRepository2 repository, ModelElement3 element, Context2 context, ComponentHost currentEditor) {
        EditorPane pane = findPaneSchema(element.getModelType());
        if (pane == null) {
            return null;
        }
        ComponentHost host = new ComponentHost(element, currentEditor);
        host.setName(pane.getTitle());
        if (pane.getWidth() > 0 && pane.getHeight() > 0) {
            host.setPreferredSize(new java.awt.Dimension(pane.getWidth(), pane.getHeight()));
        }
        Context2 shared = context != null ? context : new Context2();
        for (EditorPage pageDescriptor : pane.getPages()) {
            ModelPage page = createContainer(pageDescriptor, repository, element, shared);
            page.setContainer(host);
            host.addTab(page.getPageName(), page);
        }
        // A page is built and loaded when its tab is opened.
        host.addChangeListener(event -> {
            if (host.getSelectedComponent() instanceof ModelPage) {
                ((ModelPage) host.getSelectedComponent()).activate();
            }
        });
        if (host.getTabCount() > 0) {
            ((ModelPage) host.getComponentAt(0)).activate();
        }
        return host;
    }

    /**
     * The wizard of that name over the element: the pages that the pane of the element's type lists
     * under the name. Null when the type's pane has no such wizard.
     */
    public WizardPanel createDefaultPane(ModelRepository2 repository, ModelElement3 element, String wizardName) {
        EditorPane pane = findPaneSchema(element.getModelType());
        if (pane == null || pane.getString(wizardName) == null) {
            return null;
        }
        return new WizardPanel(pane, repository, element, wizardName);
    }

    /** The page or group that the description names, a plain page when its kind is not known. */
    public ModelPage createContainer(EditorPage descriptor, ModelRepository2 repository, ModelElement3 element, Context2 context) {
        Object page = create(descriptor, new Class<?>[] {EditorPage.class, ModelRepository2.class, ModelElement3.class, Context2.class},
                new Object[] {descriptor, repository, element, context});
        return page instanceof ModelPage ? (ModelPage) page : new ModelPage(descriptor, repository, element, context);
    }

    /** The editor that the description names, or null when its kind is not known. */
    public EditorState createEditor(PropertyEditor descriptor, ModelRepository2 repository, ModelElement3 element) {
        Object editor = create(descriptor, new Class<?>[] {PropertyEditor.class, ModelRepository2.class, ModelElement3.class},
                new Object[] {descriptor, repository, element});
        return editor instanceof EditorState ? (EditorState) editor : null;
    }

    private Object create(PropertyEditor descriptor, Class<?>[] types, Object[] arguments) {
        String className = components.get(descriptor.getComponentType());
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(types).newInstance(arguments);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + className + " for " + descriptor.getPropertyName(), e);
        }
    }
}

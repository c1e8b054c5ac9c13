package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * The options of the project tree and the model explorer: which elements and diagrams are shown,
 * how captions are drawn, how the trees are grouped and sorted, and which of the browser panes
 * are visible.
 */
public class ProjectTreeOptions extends XmlBoundBean {
    public static final String TREE_ENABLED_KEY = "TreeEnabled";
    public static final String TREE_VISIBLE_KEY = "TreeVisible";
    public static final String TREE_SORTED_KEY = "TreeSorted";
    public static final String TREE_EXPANDED_KEY = "TreeExpanded";
    public static final String MODE_KEY = "Mode";
    public static final String TREE_VIEW_MODE_KEY = "TreeViewMode";
    public static final String SORT_MODE_KEY = "SortMode";
    public static final String MODEL_SORT_ORDER_KEY = "ModelSortOrder";
    public static final String DIAGRAM_SORT_ORDER_KEY = "DiagramSortOrder";
    public static final String SECONDARY_ORDER_KEY = "SecondaryOrder";
    public static final String CASE_SENSITIVE_KEY = "CaseSensitive";
    public static final String GROUP_BY_CATEGORY_KEY = "GroupByCategory";
    public static final String SHOW_SUB_DIAGRAMS_KEY = "ShowSubDiagrams";
    public static final String SHOW_PARENT_MODEL_KEY = "ShowParentModel";
    public static final String PARENT_MODEL_ENABLED_KEY = "ParentModelEnabled";
    public static final String SHOW_DIAGRAMS_KEY = "ShowDiagrams";
    public static final String SHOW_FOLDER_DIAGRAMS_KEY = "ShowFolderDiagrams";
    public static final String SHOW_DIAGRAMS_IN_CATEGORIES_KEY = "ShowDiagramsInCategories";
    public static final String SHOW_AS_DIAGRAM_KEY = "ShowAsDiagram";
    public static final String MODEL_EXPLORER_SHOW_MODEL_AS_DIAGRAM_KEY = "ModelExplorerShowModelAsDiagram";
    public static final String SHOW_ACTIVATIONS_IN_DIAGRAM_NAVIGATOR_KEY = "ShowActivationsInDiagramNavigator";
    public static final String SHOW_RELATIONSHIPS_KEY = "ShowRelationships";
    public static final String SHOW_DATA_TYPES_KEY = "ShowDataTypes";
    public static final String DISPLAY_TYPES_IN_USE_KEY = "DisplayTypesInUse";
    public static final String HIDE_EMPTY_TYPES_KEY = "HideEmptyTypes";
    public static final String HIDE_NO_DIAGRAM_DIAGRAM_TYPE_KEY = "HideNoDiagramDiagramType";
    public static final String HIDE_JIT_PROCESS_KEY = "HideJitProcess";
    public static final String HIDE_DOCUMENTATION_KEY = "HideDocumentation";
    public static final String MULTILINE_CAPTION_KEY = "MultilineCaption";
    public static final String SINGLE_LINE_KEY = "SingleLine";
    public static final String RAW_TEXT_KEY = "RawText";
    public static final String SHOW_CARRIAGE_RETURN_KEY = "ShowCarriageReturn";
    public static final String SHOW_PROJECT_PATH_KEY = "ShowProjectPathOnEvneRen";
    public static final String SHOW_HIERARCHY_HINT_KEY = "ShowHierarchyHint";
    public static final String MODEL_REPOSITORY_FILTER_KEY = "ModelRepositoryFilter";
    public static final String UI_MODEL_REPOSITORY_FILTER_KEY = "UIModelRepositoryFilter";
    public static final String PROPERTY_VISIBLE_KEY = "PropertyVisible";
    public static final String MODEL_TREE_VISIBLE_KEY = "ModelTreeVisible";
    public static final String MODEL_TREE_SORT_TYPE_KEY = "ModelTreeSortType";
    public static final String EVNE_REN_VISIBLE_KEY = "EvneRenVisible";
    public static final String EVNE_REN_SORT_TYPE_KEY = "EvneRenSortType";
    public static final String CLASS_BROWSER_SORT_TYPE_KEY = "ClassBrowserSortType";

    private boolean treeEnabled = true;
    private boolean treeVisible = true;
    private boolean treeSorted = true;
    private boolean treeExpanded = false;
    private byte mode = 0;
    private byte treeViewMode = 0;
    private byte sortMode = 0;
    private byte modelSortOrder = 0;
    private byte diagramSortOrder = 0;
    private boolean secondaryOrder = false;
    private boolean caseSensitive = false;
    /** The navigator's "Group by Category", read also as isGrouped and isShowDiagramsInCategories. */
    private boolean groupByCategory = false;
    private boolean showSubDiagrams = true;
    private boolean showParentModel = true;
    private boolean parentModelEnabled = true;
    private boolean showDiagrams = true;
    private boolean showFolderDiagrams = true;
    private boolean showAsDiagram = false;
    private boolean modelExplorerShowModelAsDiagram = false;
    /** The navigator's activations shown, read also as isShowActivations and isShowActivation. */
    private boolean showActivationsInDiagramNavigator = true;
    private boolean showRelationships = true;
    private boolean showDataTypes = true;
    private boolean displayTypesInUse = false;
    /**
     * The navigator's "Hide Empty Diagram Types", read under three names. On: the navigator lists the
     * diagram types in use, a type's group coming in with its first diagram; off: every known type.
     */
    private boolean hideEmptyTypes = true;
    private boolean hideJitProcess = false;
    private boolean hideDocumentation = false;
    private boolean multilineCaption = false;
    private boolean singleLine = true;
    private boolean rawText = false;
    private boolean showCarriageReturn = false;
    private boolean showProjectPath = false;
    private boolean showHierarchyHint = true;
    private String[] modelRepositoryFilter = new String[0];
    /** The element types the diagram navigator shows; null until the navigator's filter is set. */
    private String[] uiModelRepositoryFilter;
    private boolean propertyVisible = true;
    private boolean modelTreeVisible = true;
    private byte modelTreeSortType = 0;
    private boolean evneRenVisible = true;
    private byte evneRenSortType = 0;
    private byte classBrowserSortType = 0;

    public boolean isTreeEnabled() {
        return treeEnabled;
    }

    public void setTreeVisible(boolean value) {
        boolean old = treeVisible;
        treeVisible = value;
        firePropertyChange(TREE_VISIBLE_KEY, old, value);
    }

    public boolean isTreeVisible() {
        return treeVisible;
    }

    public void setTreeSorted(boolean value) {
        boolean old = treeSorted;
        treeSorted = value;
        firePropertyChange(TREE_SORTED_KEY, old, value);
    }

    public boolean isTreeSorted() {
        return treeSorted;
    }

    public void setTreeExpanded(boolean value) {
        boolean old = treeExpanded;
        treeExpanded = value;
        firePropertyChange(TREE_EXPANDED_KEY, old, value);
    }

    public boolean isTreeExpanded() {
        return treeExpanded;
    }

    public void setMode(byte value) {
        byte old = mode;
        mode = value;
        firePropertyChange(MODE_KEY, old, value);
    }

    public byte getMode() {
        return mode;
    }

    public byte getDisplayMode() {
        return mode;
    }

    public void setTreeViewMode(byte value) {
        byte old = treeViewMode;
        treeViewMode = value;
        firePropertyChange(TREE_VIEW_MODE_KEY, old, value);
    }

    public byte getTreeViewMode() {
        return treeViewMode;
    }

    public byte getViewMode() {
        return treeViewMode;
    }

    public void setSortMode(byte value) {
        byte old = sortMode;
        sortMode = value;
        firePropertyChange(SORT_MODE_KEY, old, value);
    }

    /** The navigator's sorting menu sets the sort mode under this name: 0 by name, 1 by type. */
    public void setOptionState(byte value) {
        setSortMode(value);
    }

    public byte getSortMode() {
        return sortMode;
    }

    public byte getSortType() {
        return sortMode;
    }

    public byte getModelSortOrder() {
        return modelSortOrder;
    }

    public byte getDiagramSortOrder() {
        return diagramSortOrder;
    }

    public boolean isSecondaryOrder() {
        return secondaryOrder;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isCaseSensitiveSort() {
        return isCaseSensitive();
    }

    public boolean isShowDiagramsInTree() {
        return isShowDiagrams();
    }

    /** A folder that holds one diagram of its own name is shown as that diagram. */
    public boolean isMergeSingleDiagramFolders() {
        return isShowFolderDiagrams();
    }

    public void setGroupByCategory(boolean value) {
        boolean old = groupByCategory;
        groupByCategory = value;
        firePropertyChange(GROUP_BY_CATEGORY_KEY, old, value);
        firePropertyChange(SHOW_DIAGRAMS_IN_CATEGORIES_KEY, old, value);
    }

    public boolean isGroupByCategory() {
        return groupByCategory;
    }

    public boolean isGrouped() {
        return groupByCategory;
    }

    public void setShowSubDiagrams(boolean value) {
        boolean old = showSubDiagrams;
        showSubDiagrams = value;
        firePropertyChange(SHOW_SUB_DIAGRAMS_KEY, old, value);
    }

    public boolean isShowSubDiagrams() {
        return showSubDiagrams;
    }

    public void setShowParentModel(boolean value) {
        boolean old = showParentModel;
        showParentModel = value;
        firePropertyChange(SHOW_PARENT_MODEL_KEY, old, value);
    }

    public boolean isShowParentModel() {
        return showParentModel;
    }

    public boolean isParentModelEnabled() {
        return parentModelEnabled;
    }

    public boolean isShowDiagrams() {
        return showDiagrams;
    }

    public boolean isShowFolderDiagrams() {
        return showFolderDiagrams;
    }

    public boolean isShowDiagramsInCategories() {
        return groupByCategory;
    }

    public boolean isShowAsDiagram() {
        return showAsDiagram;
    }

    public boolean isModelExplorerShowModelAsDiagram() {
        return modelExplorerShowModelAsDiagram;
    }

    public boolean isShowActivations() {
        return showActivationsInDiagramNavigator;
    }

    public boolean isShowActivation() {
        return showActivationsInDiagramNavigator;
    }

    public void setShowActivationsInDiagramNavigator(boolean value) {
        boolean old = showActivationsInDiagramNavigator;
        showActivationsInDiagramNavigator = value;
        firePropertyChange(SHOW_ACTIVATIONS_IN_DIAGRAM_NAVIGATOR_KEY, old, value);
    }

    public boolean isShowActivationsInDiagramNavigator() {
        return showActivationsInDiagramNavigator;
    }

    public void setShowRelationships(boolean value) {
        boolean old = showRelationships;
        showRelationships = value;
        firePropertyChange(SHOW_RELATIONSHIPS_KEY, old, value);
    }

    public void setShowDataTypes(boolean value) {
        boolean old = showDataTypes;
        showDataTypes = value;
        firePropertyChange(SHOW_DATA_TYPES_KEY, old, value);
    }

    public boolean isShowRelationships() {
        return showRelationships;
    }

    public boolean isShowDataTypes() {
        return showDataTypes;
    }

    public void setDisplayTypesInUse(boolean value) {
        boolean old = displayTypesInUse;
        displayTypesInUse = value;
        firePropertyChange(DISPLAY_TYPES_IN_USE_KEY, old, value);
    }

    public boolean isDisplayTypesInUse() {
        return displayTypesInUse;
    }

    public void setHideEmptyTypes(boolean value) {
        boolean old = hideEmptyTypes;
        hideEmptyTypes = value;
        firePropertyChange(HIDE_EMPTY_TYPES_KEY, old, value);
        firePropertyChange(HIDE_NO_DIAGRAM_DIAGRAM_TYPE_KEY, old, value);
    }

    public boolean isHideEmptyTypes() {
        return hideEmptyTypes;
    }

    public boolean isHideEmptyDiagrams() {
        return hideEmptyTypes;
    }

    public boolean isHideNoDiagramDiagramType() {
        return hideEmptyTypes;
    }

    public boolean isHideJitProcess() {
        return hideJitProcess;
    }

    public boolean isHideDocumentation() {
        return hideDocumentation;
    }

    public boolean isMultilineCaption() {
        return multilineCaption;
    }

    public boolean isMultilineCaptionShown() {
        return multilineCaption;
    }

    public boolean isMultilineAllowed() {
        return multilineCaption;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public boolean isRawText() {
        return rawText;
    }

    public void setShowCarriageReturn(boolean value) {
        boolean old = showCarriageReturn;
        showCarriageReturn = value;
        firePropertyChange(SHOW_CARRIAGE_RETURN_KEY, old, value);
    }

    public boolean isShowCarriageReturn() {
        return showCarriageReturn;
    }

    public void setShowProjectPath(boolean value) {
        boolean old = showProjectPath;
        showProjectPath = value;
        firePropertyChange(SHOW_PROJECT_PATH_KEY, old, value);
    }

    public boolean isShowProjectPath() {
        return showProjectPath;
    }

    public boolean isShowPath() {
        return showProjectPath;
    }

    public void setShowHierarchyHint(boolean value) {
        boolean old = showHierarchyHint;
        showHierarchyHint = value;
        firePropertyChange(SHOW_HIERARCHY_HINT_KEY, old, value);
    }

    public boolean isShowHierarchyHint() {
        return showHierarchyHint;
    }

    public void setModelRepositoryFilter(String[] value) {
        String[] old = modelRepositoryFilter;
        modelRepositoryFilter = value;
        firePropertyChange(MODEL_REPOSITORY_FILTER_KEY, old, value);
    }

    public String[] getModelRepositoryFilter() {
        return modelRepositoryFilter;
    }

    public void setUiModelRepositoryFilter(String[] value) {
        String[] old = uiModelRepositoryFilter;
        uiModelRepositoryFilter = value;
        firePropertyChange(UI_MODEL_REPOSITORY_FILTER_KEY, old, value);
    }

    public String[] getUiModelRepositoryFilter() {
        return uiModelRepositoryFilter;
    }

    public void setPropertyVisible(boolean value) {
        boolean old = propertyVisible;
        propertyVisible = value;
        firePropertyChange(PROPERTY_VISIBLE_KEY, old, value);
    }

    public void setModelTreeVisible(boolean value) {
        boolean old = modelTreeVisible;
        modelTreeVisible = value;
        firePropertyChange(MODEL_TREE_VISIBLE_KEY, old, value);
    }

    public void setModelTreeSortType(byte value) {
        byte old = modelTreeSortType;
        modelTreeSortType = value;
        firePropertyChange(MODEL_TREE_SORT_TYPE_KEY, old, value);
    }

    public byte getModelTreeSortType() {
        return modelTreeSortType;
    }

    public void setEvneRenVisible(boolean value) {
        boolean old = evneRenVisible;
        evneRenVisible = value;
        firePropertyChange(EVNE_REN_VISIBLE_KEY, old, value);
    }

    public void setEvneRenSortType(byte value) {
        byte old = evneRenSortType;
        evneRenSortType = value;
        firePropertyChange(EVNE_REN_SORT_TYPE_KEY, old, value);
    }

    public byte getEvneRenSortType() {
        return evneRenSortType;
    }

    public void setClassBrowserSortType(byte value) {
        byte old = classBrowserSortType;
        classBrowserSortType = value;
        firePropertyChange(CLASS_BROWSER_SORT_TYPE_KEY, old, value);
    }

    public void addListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        removePropertyChangeListener(listener);
    }

    @Override
    public void writeTo(XmlElement xml) {
        xml.addChild(TREE_ENABLED_KEY).setAttribute("value", treeEnabled);
        xml.addChild(TREE_VISIBLE_KEY).setAttribute("value", treeVisible);
        xml.addChild(TREE_SORTED_KEY).setAttribute("value", treeSorted);
        xml.addChild(TREE_EXPANDED_KEY).setAttribute("value", treeExpanded);
        xml.addChild(MODE_KEY).setAttribute("value", (int) mode);
        xml.addChild(TREE_VIEW_MODE_KEY).setAttribute("value", (int) treeViewMode);
        xml.addChild(SORT_MODE_KEY).setAttribute("value", (int) sortMode);
        xml.addChild(MODEL_SORT_ORDER_KEY).setAttribute("value", (int) modelSortOrder);
        xml.addChild(DIAGRAM_SORT_ORDER_KEY).setAttribute("value", (int) diagramSortOrder);
        xml.addChild(SECONDARY_ORDER_KEY).setAttribute("value", secondaryOrder);
        xml.addChild(CASE_SENSITIVE_KEY).setAttribute("value", caseSensitive);
        xml.addChild(GROUP_BY_CATEGORY_KEY).setAttribute("value", groupByCategory);
        xml.addChild(SHOW_SUB_DIAGRAMS_KEY).setAttribute("value", showSubDiagrams);
        xml.addChild(SHOW_PARENT_MODEL_KEY).setAttribute("value", showParentModel);
        xml.addChild(PARENT_MODEL_ENABLED_KEY).setAttribute("value", parentModelEnabled);
        xml.addChild(SHOW_DIAGRAMS_KEY).setAttribute("value", showDiagrams);
        xml.addChild(SHOW_FOLDER_DIAGRAMS_KEY).setAttribute("value", showFolderDiagrams);
        xml.addChild(SHOW_AS_DIAGRAM_KEY).setAttribute("value", showAsDiagram);
        xml.addChild(MODEL_EXPLORER_SHOW_MODEL_AS_DIAGRAM_KEY).setAttribute("value", modelExplorerShowModelAsDiagram);
        xml.addChild(SHOW_ACTIVATIONS_IN_DIAGRAM_NAVIGATOR_KEY).setAttribute("value", showActivationsInDiagramNavigator);
        xml.addChild(SHOW_RELATIONSHIPS_KEY).setAttribute("value", showRelationships);
        xml.addChild(SHOW_DATA_TYPES_KEY).setAttribute("value", showDataTypes);
        xml.addChild(DISPLAY_TYPES_IN_USE_KEY).setAttribute("value", displayTypesInUse);
        xml.addChild(HIDE_EMPTY_TYPES_KEY).setAttribute("value", hideEmptyTypes);
        xml.addChild(HIDE_JIT_PROCESS_KEY).setAttribute("value", hideJitProcess);
        xml.addChild(HIDE_DOCUMENTATION_KEY).setAttribute("value", hideDocumentation);
        xml.addChild(MULTILINE_CAPTION_KEY).setAttribute("value", multilineCaption);
        xml.addChild(SINGLE_LINE_KEY).setAttribute("value", singleLine);
        xml.addChild(RAW_TEXT_KEY).setAttribute("value", rawText);
        xml.addChild(SHOW_CARRIAGE_RETURN_KEY).setAttribute("value", showCarriageReturn);
        xml.addChild(SHOW_PROJECT_PATH_KEY).setAttribute("value", showProjectPath);
        xml.addChild(SHOW_HIERARCHY_HINT_KEY).setAttribute("value", showHierarchyHint);
        writeList(xml, MODEL_REPOSITORY_FILTER_KEY, modelRepositoryFilter);
        writeList(xml, UI_MODEL_REPOSITORY_FILTER_KEY, uiModelRepositoryFilter);
        xml.addChild(PROPERTY_VISIBLE_KEY).setAttribute("value", propertyVisible);
        xml.addChild(MODEL_TREE_VISIBLE_KEY).setAttribute("value", modelTreeVisible);
        xml.addChild(MODEL_TREE_SORT_TYPE_KEY).setAttribute("value", (int) modelTreeSortType);
        xml.addChild(EVNE_REN_VISIBLE_KEY).setAttribute("value", evneRenVisible);
        xml.addChild(EVNE_REN_SORT_TYPE_KEY).setAttribute("value", (int) evneRenSortType);
        xml.addChild(CLASS_BROWSER_SORT_TYPE_KEY).setAttribute("value", (int) classBrowserSortType);
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
        el = xml.getChild(TREE_ENABLED_KEY, 0);
        if (el != null) {
            treeEnabled = el.getAttribute("value", treeEnabled);
        }
        el = xml.getChild(TREE_VISIBLE_KEY, 0);
        if (el != null) {
            treeVisible = el.getAttribute("value", treeVisible);
        }
        el = xml.getChild(TREE_SORTED_KEY, 0);
        if (el != null) {
            treeSorted = el.getAttribute("value", treeSorted);
        }
        el = xml.getChild(TREE_EXPANDED_KEY, 0);
        if (el != null) {
            treeExpanded = el.getAttribute("value", treeExpanded);
        }
        el = xml.getChild(MODE_KEY, 0);
        if (el != null) {
            mode = (byte) el.getAttribute("value", (int) mode);
        }
        el = xml.getChild(TREE_VIEW_MODE_KEY, 0);
        if (el != null) {
            treeViewMode = (byte) el.getAttribute("value", (int) treeViewMode);
        }
        el = xml.getChild(SORT_MODE_KEY, 0);
        if (el != null) {
            sortMode = (byte) el.getAttribute("value", (int) sortMode);
        }
        el = xml.getChild(MODEL_SORT_ORDER_KEY, 0);
        if (el != null) {
            modelSortOrder = (byte) el.getAttribute("value", (int) modelSortOrder);
        }
        el = xml.getChild(DIAGRAM_SORT_ORDER_KEY, 0);
        if (el != null) {
            diagramSortOrder = (byte) el.getAttribute("value", (int) diagramSortOrder);
        }
        el = xml.getChild(SECONDARY_ORDER_KEY, 0);
        if (el != null) {
            secondaryOrder = el.getAttribute("value", secondaryOrder);
        }
        el = xml.getChild(CASE_SENSITIVE_KEY, 0);
        if (el != null) {
            caseSensitive = el.getAttribute("value", caseSensitive);
        }
        el = xml.getChild(GROUP_BY_CATEGORY_KEY, 0);
        if (el != null) {
            groupByCategory = el.getAttribute("value", groupByCategory);
        }
        el = xml.getChild(SHOW_SUB_DIAGRAMS_KEY, 0);
        if (el != null) {
            showSubDiagrams = el.getAttribute("value", showSubDiagrams);
        }
        el = xml.getChild(SHOW_PARENT_MODEL_KEY, 0);
        if (el != null) {
            showParentModel = el.getAttribute("value", showParentModel);
        }
        el = xml.getChild(PARENT_MODEL_ENABLED_KEY, 0);
        if (el != null) {
            parentModelEnabled = el.getAttribute("value", parentModelEnabled);
        }
        el = xml.getChild(SHOW_DIAGRAMS_KEY, 0);
        if (el != null) {
            showDiagrams = el.getAttribute("value", showDiagrams);
        }
        el = xml.getChild(SHOW_FOLDER_DIAGRAMS_KEY, 0);
        if (el != null) {
            showFolderDiagrams = el.getAttribute("value", showFolderDiagrams);
        }
        el = xml.getChild(SHOW_AS_DIAGRAM_KEY, 0);
        if (el != null) {
            showAsDiagram = el.getAttribute("value", showAsDiagram);
        }
        el = xml.getChild(MODEL_EXPLORER_SHOW_MODEL_AS_DIAGRAM_KEY, 0);
        if (el != null) {
            modelExplorerShowModelAsDiagram = el.getAttribute("value", modelExplorerShowModelAsDiagram);
        }
        el = xml.getChild(SHOW_ACTIVATIONS_IN_DIAGRAM_NAVIGATOR_KEY, 0);
        if (el != null) {
            showActivationsInDiagramNavigator = el.getAttribute("value", showActivationsInDiagramNavigator);
        }
        el = xml.getChild(SHOW_RELATIONSHIPS_KEY, 0);
        if (el != null) {
            showRelationships = el.getAttribute("value", showRelationships);
        }
        el = xml.getChild(SHOW_DATA_TYPES_KEY, 0);
        if (el != null) {
            showDataTypes = el.getAttribute("value", showDataTypes);
        }
        el = xml.getChild(DISPLAY_TYPES_IN_USE_KEY, 0);
        if (el != null) {
            displayTypesInUse = el.getAttribute("value", displayTypesInUse);
        }
        el = xml.getChild(HIDE_EMPTY_TYPES_KEY, 0);
        if (el != null) {
            hideEmptyTypes = el.getAttribute("value", hideEmptyTypes);
        }
        el = xml.getChild(HIDE_JIT_PROCESS_KEY, 0);
        if (el != null) {
            hideJitProcess = el.getAttribute("value", hideJitProcess);
        }
        el = xml.getChild(HIDE_DOCUMENTATION_KEY, 0);
        if (el != null) {
            hideDocumentation = el.getAttribute("value", hideDocumentation);
        }
        el = xml.getChild(MULTILINE_CAPTION_KEY, 0);
        if (el != null) {
            multilineCaption = el.getAttribute("value", multilineCaption);
        }
        el = xml.getChild(SINGLE_LINE_KEY, 0);
        if (el != null) {
            singleLine = el.getAttribute("value", singleLine);
        }
        el = xml.getChild(RAW_TEXT_KEY, 0);
        if (el != null) {
            rawText = el.getAttribute("value", rawText);
        }
        el = xml.getChild(SHOW_CARRIAGE_RETURN_KEY, 0);
        if (el != null) {
            showCarriageReturn = el.getAttribute("value", showCarriageReturn);
        }
        el = xml.getChild(SHOW_PROJECT_PATH_KEY, 0);
        if (el != null) {
            showProjectPath = el.getAttribute("value", showProjectPath);
        }
        el = xml.getChild(SHOW_HIERARCHY_HINT_KEY, 0);
        if (el != null) {
            showHierarchyHint = el.getAttribute("value", showHierarchyHint);
        }
        modelRepositoryFilter = readList(xml, MODEL_REPOSITORY_FILTER_KEY, modelRepositoryFilter);
        uiModelRepositoryFilter = readList(xml, UI_MODEL_REPOSITORY_FILTER_KEY, uiModelRepositoryFilter);
        el = xml.getChild(PROPERTY_VISIBLE_KEY, 0);
        if (el != null) {
            propertyVisible = el.getAttribute("value", propertyVisible);
        }
        el = xml.getChild(MODEL_TREE_VISIBLE_KEY, 0);
        if (el != null) {
            modelTreeVisible = el.getAttribute("value", modelTreeVisible);
        }
        el = xml.getChild(MODEL_TREE_SORT_TYPE_KEY, 0);
        if (el != null) {
            modelTreeSortType = (byte) el.getAttribute("value", (int) modelTreeSortType);
        }
        el = xml.getChild(EVNE_REN_VISIBLE_KEY, 0);
        if (el != null) {
            evneRenVisible = el.getAttribute("value", evneRenVisible);
        }
        el = xml.getChild(EVNE_REN_SORT_TYPE_KEY, 0);
        if (el != null) {
            evneRenSortType = (byte) el.getAttribute("value", (int) evneRenSortType);
        }
        el = xml.getChild(CLASS_BROWSER_SORT_TYPE_KEY, 0);
        if (el != null) {
            classBrowserSortType = (byte) el.getAttribute("value", (int) classBrowserSortType);
        }
    }

    /** A list of strings as the element of the key, one "content" child a value; none when null. */
    private static void writeList(XmlElement xml, String key, String[] values) {
        if (values != null) {
            XmlElement listXml = xml.addChild(key);
            for (int i = 0; i < values.length; i++) {
                listXml.addChild("content").setAttribute("value", values[i]);
            }
        }
    }

    /** The list writeList keeps under the key, or the current value when the key is absent. */
    private static String[] readList(XmlElement xml, String key, String[] current) {
        XmlElement el = xml.getChild(key, 0);
        if (el == null) {
            return current;
        }
        java.util.List<String> values = new java.util.ArrayList<>();
        for (Iterator<XmlElement> it = el.getChildren("content"); it.hasNext();) {
            values.add(it.next().getAttribute("value", (String) null));
        }
        return values.toArray(new String[0]);
    }
}

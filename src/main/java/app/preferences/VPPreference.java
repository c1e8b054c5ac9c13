/*
 * Holds the navigator and model tree display settings as fields, each with a setter that stores
 * the new value and then passes the old and new values to the inherited firePropertyChange under a
 * fixed property name. The six byte settings are also compared with their option constants after
 * the event, and a value matching none of them is logged but left in place. writeTo adds one child
 * element per setting, named after its key and holding the value in a value attribute; a null
 * filter array adds nothing. readFrom looks up the same names and assigns the fields directly,
 * with no events and no option checks. A setting whose element is absent keeps the value it had
 * before readFrom, so a new instance keeps its field initialisers.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Navigator and model tree preferences, stored as XML and reported through property change events.
 */
public class VPPreference extends XmlBoundBean {
    /**
     * Class browser sort options: 0 is both BY_NAME and DEFAULT, so the setter accepts exactly the
     * values 0 and 1.
     */
    public static final byte CLASS_BROWSER_SORT_BY_NAME = 0;
    public static final byte CLASS_BROWSER_SORT_BY_KIND = 1;
    public static final byte CLASS_BROWSER_SORT_DEFAULT = 0;
    public static final String CLASS_BROWSER_SORT_TYPE_KEY = "ClassBrowserSortType";
    /**
     * Diagram tree sort options for the EvneRenSortType setting: the accepted values are 0, 1 and
     * 2, and 0 is the default.
     */
    public static final byte DIAGRAM_TREE_SORT_BY_NAME = 0;
    public static final byte DIAGRAM_TREE_SORT_BY_KIND = 1;
    public static final byte DIAGRAM_TREE_SORT_BY_DATE = 2;
    public static final byte DIAGRAM_TREE_SORT_DEFAULT = 0;
    /**
     * Each key string is used three times: as the property change name, as the XML element name in
     * writeTo and as the lookup name in readFrom. Those methods use string literals rather than
     * these constants, so renaming a key means editing every copy, or saved files and listeners
     * stop matching.
     */
    public static final String DIAGRAM_TREE_SORT_TYPE_KEY = "EvneRenSortType";
    /**
     * Model tree options use the same values 0 to 2 as the diagram tree, but the default here is
     * 1, sort by kind.
     */
    public static final byte MODEL_TREE_SORT_BY_NAME = 0;
    public static final byte MODEL_TREE_SORT_BY_KIND = 1;
    public static final byte MODEL_TREE_SORT_BY_DATE = 2;
    public static final byte MODEL_TREE_SORT_DEFAULT = 1;
    public static final String MODEL_TREE_SORT_TYPE_KEY = "ModelTreeSortType";
    /**
     * Auxiliary tree options go only up to 1, so a 2 that is valid for the other two trees is
     * logged by its setter.
     */
    public static final byte AUXILIARY_DIAGRAM_TREE_SORT_BY_NAME = 0;
    public static final byte AUXILIARY_DIAGRAM_TREE_SORT_BY_KIND = 1;
    public static final byte AUXILIARY_DIAGRAM_TREE_SORT_DEFAULT = 0;
    public static final String AUXILIARY_DIAGRAM_TREE_SORT_TYPE_KEY = "AuxiliaryEvneRenSortType";
    /**
     * Boolean settings pair a default with a key. No code in this class reads these defaults; the
     * fields below repeat the same values as literals.
     */
    public static final boolean SHOW_DATA_TYPES_DEFAULT = false;
    public static final String SHOW_DATA_TYPES_KEY = "ShowDataTypes";
    public static final boolean SHOW_RELATIONSHIPS_DEFAULT = false;
    public static final String SHOW_RELATIONSHIPS_KEY = "ShowRelationships";
    public static final boolean SHOW_SUB_DIAGRAMS_DEFAULT = true;
    public static final String SHOW_SUB_DIAGRAMS_KEY = "ShowSubDiagrams";
    public static final boolean SHOW_ACTIVATIONS_IN_DIAGRAM_NAVIGATOR_DEFAULT = false;
    public static final String SHOW_ACTIVATIONS_IN_DIAGRAM_NAVIGATOR_KEY = "ShowActivationsInDiagramNavigator";
    public static final boolean SHOW_PROJECT_PATH_ON_DIAGRAM_TREE_DEFAULT = false;
    public static final String SHOW_PROJECT_PATH_ON_DIAGRAM_TREE_KEY = "ShowProjectPathOnEvneRen";
    public static final boolean SHOW_DIAGRAMS_IN_CATEGORIES_DEFAULT = true;
    public static final String SHOW_DIAGRAMS_IN_CATEGORIES_KEY = "ShowDiagramsInCategories";
    public static final boolean HIDE_NO_DIAGRAM_DIAGRAM_TYPE_DEFAULT = false;
    public static final String HIDE_NO_DIAGRAM_DIAGRAM_TYPE_KEY = "HideNoDiagramDiagramType";
    public static final boolean HIDE_DOCUMENTATION_DEFAULT = false;
    public static final String HIDE_DOCUMENTATION_KEY = "HideDocumentation";
    public static final boolean HIDE_JIT_PROCESS_DEFAULT = false;
    public static final String HIDE_JIT_PROCESS_KEY = "HideJITProcess";
    public static final boolean SORT_WITH_CASE_SENSITIVE_DEFAULT = false;
    public static final String SORT_WITH_CASE_SENSITIVE_KEY = "SortWithCaseSensitive";
    public static final boolean SHOW_CARRIAGE_RETURN_CHAR_DEFAULT = true;
    /**
     * This key is spelled ShowCarriageRetunChar, and that exact spelling is what the setter fires
     * and what writeTo and readFrom use as the element name.
     */
    public static final String SHOW_CARRIAGE_RETURN_CHAR_KEY = "ShowCarriageRetunChar";
    /**
     * The two repository filter keys and DisplayInUsedModel have no default constants. The filters
     * start as null and the flag starts as false.
     */
    public static final String MODEL_REPOSITORY_FILTER_KEY = "ModelRepositoryFilter";
    public static final String UI_MODEL_REPOSITORY_FILTER_KEY = "UIModelRepositoryFilter";
    public static final String DISPLAY_IN_USED_MODEL_KEY = "DisplayInUsedModel";
    /**
     * Model filter dialog tree view options: the setter accepts 0 and 1.
     */
    public static final byte MODEL_FILTER_DIALOG_TREE_VIEW_BY_NAME = 0;
    public static final byte MODEL_FILTER_DIALOG_TREE_VIEW_BY_KIND = 1;
    public static final byte MODEL_FILTER_DIALOG_TREE_VIEW_DEFAULT = 0;
    public static final String MODEL_FILTER_DIALOG_TREE_VIEW_KEY = "ModelFilterDialogTreeView";
    /**
     * These two keys have no default constants, and both fields start as false.
     */
    public static final String MODEL_EXPLORER_SHOW_MODEL_AS_DIAGRAM_KEY = "ModelExplorerShowModelAsDiagram";
    public static final String NEW_DIAGRAM_WITH_MODEL_KEY = "NewDiagramWithModel";
    /**
     * Diagram navigator view options: the setter accepts 0 and 1, and 0 is the default.
     */
    public static final byte DIAGRAM_NAVIGATOR_VIEW_AS_BY_NAME = 0;
    public static final byte DIAGRAM_NAVIGATOR_VIEW_AS_BY_KIND = 1;
    public static final byte DIAGRAM_NAVIGATOR_VIEW_AS_DEFAULT = 0;
    public static final String DIAGRAM_NAVIGATOR_VIEW_AS_KEY = "DiagramNavigatorViewAs";
    /**
     * No default constant exists for this key; its field starts as true.
     */
    public static final String DIAGRAM_NAVIGATOR_HIERARCHY_ADVISE_KEY = "DiagramNavigatorHierarchyAdvise";
    /**
     * Each initialiser repeats the matching DEFAULT constant as a literal. For example,
     * modelTreeSortType starts at 1, like MODEL_TREE_SORT_DEFAULT. Editing a constant alone
     * therefore does not change the starting value.
     */
    private byte classBrowserSortType = 0;
    private byte evneRenSortType = 0;
    private byte modelTreeSortType = 1;
    private byte auxiliaryEvneRenSortType = 0;
    private boolean showDataTypes = false;
    private boolean showRelationships = false;
    private boolean showSubDiagrams = true;
    private boolean showActivationsInDiagramNavigator = false;
    private boolean showProjectPathOnEvneRen = false;
    private boolean showDiagramsInCategories = true;
    private boolean hideNoDiagramDiagramType = false;
    private boolean hideDocumentation = false;
    private boolean hideJITProcess = false;
    private boolean sortWithCaseSensitive = false;
    private boolean showCarriageReturnChar = true;
    /**
     * The filter arrays stay null until they are set or read, and while null, writeTo adds no
     * element for them.
     */
    private String[] modelRepositoryFilter = null;
    private String[] uiModelRepositoryFilter = null;
    private boolean displayInUsedModel = false;
    private byte modelFilterDialogTreeView = 0;
    private boolean modelExplorerShowModelAsDiagram = false;
    private boolean newDiagramWithModel = false;
    private byte diagramNavigatorViewAs = 0;
    private boolean diagramNavigatorHierarchyAdvise = true;

    // Values outside the known options are kept, but logged.
    public void setClassBrowserSortType(byte newValue) {
        // The field is updated and the event fired before the range check, so listeners see a
        // rejected value such as 5 just as they see 0 or 1. The check that follows only decides
        // whether to log.
        byte oldValue = this.classBrowserSortType;
        this.classBrowserSortType = newValue;
        // The old value is captured before the assignment so the event carries the value being
        // replaced; both bytes are boxed because the event takes objects.
        firePropertyChange("ClassBrowserSortType", new Byte(oldValue), new Byte(newValue));
        // The checks are separate ifs rather than else-ifs, so a value equal to two constants,
        // such as 0 for BY_NAME and DEFAULT, is simply marked accepted twice.
        boolean accepted = false;
        if (CLASS_BROWSER_SORT_BY_NAME == newValue) accepted = true;
        if (CLASS_BROWSER_SORT_BY_KIND == newValue) accepted = true;
        if (CLASS_BROWSER_SORT_DEFAULT == newValue) accepted = true;
        // The message joins this object's string form with the property name; the rejected value
        // itself is not included.
        if (!accepted) Logger.error("unknown setting on VPPreference: " + this + "." + "ClassBrowserSortType");
    }

    public byte getClassBrowserSortType() {
        return classBrowserSortType;
    }

    /**
     * Accepts 0, 1 and 2. As in the other byte setters, the new value is stored and announced
     * first, and only then is an unknown value logged.
     */
    public void setEvneRenSortType(byte newValue) {
        byte oldValue = this.evneRenSortType;
        this.evneRenSortType = newValue;
        firePropertyChange("EvneRenSortType", new Byte(oldValue), new Byte(newValue));
        boolean accepted = false;
        if (DIAGRAM_TREE_SORT_BY_NAME == newValue) accepted = true;
        if (DIAGRAM_TREE_SORT_BY_KIND == newValue) accepted = true;
        if (DIAGRAM_TREE_SORT_BY_DATE == newValue) accepted = true;
        if (DIAGRAM_TREE_SORT_DEFAULT == newValue) accepted = true;
        if (!accepted) Logger.error("unknown setting on VPPreference: " + this + "." + "EvneRenSortType");
    }

    public byte getEvneRenSortType() {
        return evneRenSortType;
    }

    /**
     * Same order of store, fire and check, with options 0 to 2. On a new instance the first event
     * reports an old value of 1 unless readFrom has changed the field.
     */
    public void setModelTreeSortType(byte newValue) {
        byte oldValue = this.modelTreeSortType;
        this.modelTreeSortType = newValue;
        firePropertyChange("ModelTreeSortType", new Byte(oldValue), new Byte(newValue));
        boolean accepted = false;
        if (MODEL_TREE_SORT_BY_NAME == newValue) accepted = true;
        if (MODEL_TREE_SORT_BY_KIND == newValue) accepted = true;
        if (MODEL_TREE_SORT_BY_DATE == newValue) accepted = true;
        if (MODEL_TREE_SORT_DEFAULT == newValue) accepted = true;
        if (!accepted) Logger.error("unknown setting on VPPreference: " + this + "." + "ModelTreeSortType");
    }

    public byte getModelTreeSortType() {
        return modelTreeSortType;
    }

    /**
     * Accepts only 0 and 1. The value is stored and fired either way, so a 2 reaches listeners
     * before it is logged.
     */
    public void setAuxiliaryEvneRenSortType(byte newValue) {
        byte oldValue = this.auxiliaryEvneRenSortType;
        this.auxiliaryEvneRenSortType = newValue;
        firePropertyChange("AuxiliaryEvneRenSortType", new Byte(oldValue), new Byte(newValue));
        boolean accepted = false;
        if (AUXILIARY_DIAGRAM_TREE_SORT_BY_NAME == newValue) accepted = true;
        if (AUXILIARY_DIAGRAM_TREE_SORT_BY_KIND == newValue) accepted = true;
        if (AUXILIARY_DIAGRAM_TREE_SORT_DEFAULT == newValue) accepted = true;
        if (!accepted) Logger.error("unknown setting on VPPreference: " + this + "." + "AuxiliaryEvneRenSortType");
    }

    public byte getAuxiliaryEvneRenSortType() {
        return auxiliaryEvneRenSortType;
    }

    /**
     * The boolean setters store the value and fire with boxed old and new values; there is no
     * range check because both boolean values are valid options.
     */
    public void setShowDataTypes(boolean newValue) {
        boolean oldValue = this.showDataTypes;
        this.showDataTypes = newValue;
        firePropertyChange("ShowDataTypes", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowDataTypes() {
        return showDataTypes;
    }

    public void setShowRelationships(boolean newValue) {
        boolean oldValue = this.showRelationships;
        this.showRelationships = newValue;
        firePropertyChange("ShowRelationships", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowRelationships() {
        return showRelationships;
    }

    public void setShowSubDiagrams(boolean newValue) {
        boolean oldValue = this.showSubDiagrams;
        this.showSubDiagrams = newValue;
        firePropertyChange("ShowSubDiagrams", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowSubDiagrams() {
        return showSubDiagrams;
    }

    public void setShowActivationsInDiagramNavigator(boolean newValue) {
        boolean oldValue = this.showActivationsInDiagramNavigator;
        this.showActivationsInDiagramNavigator = newValue;
        firePropertyChange("ShowActivationsInDiagramNavigator", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowActivationsInDiagramNavigator() {
        return showActivationsInDiagramNavigator;
    }

    public void setShowProjectPathOnEvneRen(boolean newValue) {
        boolean oldValue = this.showProjectPathOnEvneRen;
        this.showProjectPathOnEvneRen = newValue;
        firePropertyChange("ShowProjectPathOnEvneRen", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowProjectPathOnEvneRen() {
        return showProjectPathOnEvneRen;
    }

    public void setShowDiagramsInCategories(boolean newValue) {
        boolean oldValue = this.showDiagramsInCategories;
        this.showDiagramsInCategories = newValue;
        firePropertyChange("ShowDiagramsInCategories", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowDiagramsInCategories() {
        return showDiagramsInCategories;
    }

    public void setHideNoDiagramDiagramType(boolean newValue) {
        boolean oldValue = this.hideNoDiagramDiagramType;
        this.hideNoDiagramDiagramType = newValue;
        firePropertyChange("HideNoDiagramDiagramType", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isHideNoDiagramDiagramType() {
        return hideNoDiagramDiagramType;
    }

    public void setHideDocumentation(boolean newValue) {
        boolean oldValue = this.hideDocumentation;
        this.hideDocumentation = newValue;
        firePropertyChange("HideDocumentation", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isHideDocumentation() {
        return hideDocumentation;
    }

    public void setHideJITProcess(boolean newValue) {
        boolean oldValue = this.hideJITProcess;
        this.hideJITProcess = newValue;
        firePropertyChange("HideJITProcess", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isHideJITProcess() {
        return hideJITProcess;
    }

    public void setSortWithCaseSensitive(boolean newValue) {
        boolean oldValue = this.sortWithCaseSensitive;
        this.sortWithCaseSensitive = newValue;
        firePropertyChange("SortWithCaseSensitive", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isSortWithCaseSensitive() {
        return sortWithCaseSensitive;
    }

    public void setShowCarriageReturnChar(boolean newValue) {
        boolean oldValue = this.showCarriageReturnChar;
        this.showCarriageReturnChar = newValue;
        // Fires under ShowCarriageRetunChar, matching SHOW_CARRIAGE_RETURN_CHAR_KEY, so listeners
        // must match that key rather than the spelling of the method name.
        firePropertyChange("ShowCarriageRetunChar", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isShowCarriageReturnChar() {
        return showCarriageReturnChar;
    }

    /**
     * The caller's array is stored as given, and getModelRepositoryFilter returns that same
     * reference. Changes made to the array through either side therefore alter the setting without
     * an event. Passing null means writeTo saves no filter element.
     */
    public void setModelRepositoryFilter(String[] newValue) {
        String[] oldValue = this.modelRepositoryFilter;
        this.modelRepositoryFilter = newValue;
        firePropertyChange("ModelRepositoryFilter", oldValue, newValue);
    }

    public String[] getModelRepositoryFilter() {
        return modelRepositoryFilter;
    }

    /**
     * The property name uses upper-case UI, while the accessors are spelled Ui; listeners should
     * match UI_MODEL_REPOSITORY_FILTER_KEY.
     */
    public void setUiModelRepositoryFilter(String[] newValue) {
        String[] oldValue = this.uiModelRepositoryFilter;
        this.uiModelRepositoryFilter = newValue;
        firePropertyChange("UIModelRepositoryFilter", oldValue, newValue);
    }

    public String[] getUiModelRepositoryFilter() {
        return uiModelRepositoryFilter;
    }

    public void setDisplayInUsedModel(boolean newValue) {
        boolean oldValue = this.displayInUsedModel;
        this.displayInUsedModel = newValue;
        firePropertyChange("DisplayInUsedModel", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isDisplayInUsedModel() {
        return displayInUsedModel;
    }

    /**
     * Accepts 0 and 1. Any other value is still stored and announced, then logged.
     */
    public void setModelFilterDialogTreeView(byte newValue) {
        byte oldValue = this.modelFilterDialogTreeView;
        this.modelFilterDialogTreeView = newValue;
        firePropertyChange("ModelFilterDialogTreeView", new Byte(oldValue), new Byte(newValue));
        boolean accepted = false;
        if (MODEL_FILTER_DIALOG_TREE_VIEW_BY_NAME == newValue) accepted = true;
        if (MODEL_FILTER_DIALOG_TREE_VIEW_BY_KIND == newValue) accepted = true;
        if (MODEL_FILTER_DIALOG_TREE_VIEW_DEFAULT == newValue) accepted = true;
        if (!accepted) Logger.error("unknown setting on VPPreference: " + this + "." + "ModelFilterDialogTreeView");
    }

    public byte getModelFilterDialogTreeView() {
        return modelFilterDialogTreeView;
    }

    public void setModelExplorerShowModelAsDiagram(boolean newValue) {
        boolean oldValue = this.modelExplorerShowModelAsDiagram;
        this.modelExplorerShowModelAsDiagram = newValue;
        firePropertyChange("ModelExplorerShowModelAsDiagram", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isModelExplorerShowModelAsDiagram() {
        return modelExplorerShowModelAsDiagram;
    }

    public void setNewDiagramWithModel(boolean newValue) {
        boolean oldValue = this.newDiagramWithModel;
        this.newDiagramWithModel = newValue;
        firePropertyChange("NewDiagramWithModel", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isNewDiagramWithModel() {
        return newDiagramWithModel;
    }

    /**
     * Accepts 0 and 1, with the same order of store, fire and check as the sort type setters.
     */
    public void setDiagramNavigatorViewAs(byte newValue) {
        byte oldValue = this.diagramNavigatorViewAs;
        this.diagramNavigatorViewAs = newValue;
        firePropertyChange("DiagramNavigatorViewAs", new Byte(oldValue), new Byte(newValue));
        boolean accepted = false;
        if (DIAGRAM_NAVIGATOR_VIEW_AS_BY_NAME == newValue) accepted = true;
        if (DIAGRAM_NAVIGATOR_VIEW_AS_BY_KIND == newValue) accepted = true;
        if (DIAGRAM_NAVIGATOR_VIEW_AS_DEFAULT == newValue) accepted = true;
        if (!accepted) Logger.error("unknown setting on VPPreference: " + this + "." + "DiagramNavigatorViewAs");
    }

    public byte getDiagramNavigatorViewAs() {
        return diagramNavigatorViewAs;
    }

    public void setDiagramNavigatorHierarchyAdvise(boolean newValue) {
        boolean oldValue = this.diagramNavigatorHierarchyAdvise;
        this.diagramNavigatorHierarchyAdvise = newValue;
        firePropertyChange("DiagramNavigatorHierarchyAdvise", Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    public boolean isDiagramNavigatorHierarchyAdvise() {
        return diagramNavigatorHierarchyAdvise;
    }

    /**
     * Adds the settings to data in field order. readFrom finds each element by name, so this order
     * is not something readFrom depends on.
     */
    @Override
    public void writeTo(XmlElement data) {
        {
            byte newValue = classBrowserSortType;
            // The byte is widened to short for the attribute, which keeps the sign, so a stored -1
            // is written as -1 rather than 255.
            data.addChild("ClassBrowserSortType").setShortAttribute("value", (short) newValue);
        }
        {
            byte newValue = evneRenSortType;
            data.addChild("EvneRenSortType").setShortAttribute("value", (short) newValue);
        }
        {
            byte newValue = modelTreeSortType;
            data.addChild("ModelTreeSortType").setShortAttribute("value", (short) newValue);
        }
        {
            byte newValue = auxiliaryEvneRenSortType;
            data.addChild("AuxiliaryEvneRenSortType").setShortAttribute("value", (short) newValue);
        }
        {
            boolean newValue = showDataTypes;
            // Booleans are written with setBooleanAttribute under the same value attribute name
            // that readFrom passes to getBooleanAttribute.
            data.addChild("ShowDataTypes").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = showRelationships;
            data.addChild("ShowRelationships").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = showSubDiagrams;
            data.addChild("ShowSubDiagrams").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = showActivationsInDiagramNavigator;
            data.addChild("ShowActivationsInDiagramNavigator").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = showProjectPathOnEvneRen;
            data.addChild("ShowProjectPathOnEvneRen").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = showDiagramsInCategories;
            data.addChild("ShowDiagramsInCategories").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = hideNoDiagramDiagramType;
            data.addChild("HideNoDiagramDiagramType").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = hideDocumentation;
            data.addChild("HideDocumentation").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = hideJITProcess;
            data.addChild("HideJITProcess").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = sortWithCaseSensitive;
            data.addChild("SortWithCaseSensitive").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = showCarriageReturnChar;
            data.addChild("ShowCarriageRetunChar").setBooleanAttribute("value", newValue);
        }
        {
            String[] newValue = modelRepositoryFilter;
            // A null array writes no element, which readFrom treats as keeping the current value.
            // An empty array writes an element with no content children, which reads back as a
            // length 0 array.
            if (newValue != null) {
                XmlElement listElem = data.addChild("ModelRepositoryFilter");
                for (int i = 0; i < newValue.length; i++) {
                    String n = newValue[i];
                    // Each entry becomes its own content child in array order. For example, {"a",
                    // "b"} gives two content children with the values a and then b.
                    listElem.addChild("content").setStringAttribute("value", n);
                }
            }
        }
        {
            String[] newValue = uiModelRepositoryFilter;
            if (newValue != null) {
                // Same list format as the block above, under the UIModelRepositoryFilter element.
                XmlElement listElem = data.addChild("UIModelRepositoryFilter");
                for (int i = 0; i < newValue.length; i++) {
                    String n = newValue[i];
                    listElem.addChild("content").setStringAttribute("value", n);
                }
            }
        }
        {
            boolean newValue = displayInUsedModel;
            data.addChild("DisplayInUsedModel").setBooleanAttribute("value", newValue);
        }
        {
            // Widened to short like the other byte settings.
            byte newValue = modelFilterDialogTreeView;
            data.addChild("ModelFilterDialogTreeView").setShortAttribute("value", (short) newValue);
        }
        {
            boolean newValue = modelExplorerShowModelAsDiagram;
            data.addChild("ModelExplorerShowModelAsDiagram").setBooleanAttribute("value", newValue);
        }
        {
            boolean newValue = newDiagramWithModel;
            data.addChild("NewDiagramWithModel").setBooleanAttribute("value", newValue);
        }
        {
            byte newValue = diagramNavigatorViewAs;
            data.addChild("DiagramNavigatorViewAs").setShortAttribute("value", (short) newValue);
        }
        {
            boolean newValue = diagramNavigatorHierarchyAdvise;
            data.addChild("DiagramNavigatorHierarchyAdvise").setBooleanAttribute("value", newValue);
        }
    }

    /**
     * Reads each setting back by element name. Fields are assigned directly, so no property change
     * is fired and no option check or log happens for loaded values.
     */
    @Override
    public void readFrom(XmlElement data) {
        {
            // Every scalar setting follows this pattern: start from the current field value and
            // replace it only when the element exists. The current value is also passed as the
            // fallback argument of the attribute getter.
            byte newValue = classBrowserSortType;
            XmlElement elem = data.getChild("ClassBrowserSortType", 0);
            // The short is narrowed to byte, so values outside -128 to 127 wrap; for example, a
            // stored 300 becomes 44, which is 300 minus 256.
            if (elem != null) newValue = (byte) elem.getShortAttribute("value", classBrowserSortType);
            classBrowserSortType = newValue;
        }
        {
            byte newValue = evneRenSortType;
            XmlElement elem = data.getChild("EvneRenSortType", 0);
            if (elem != null) newValue = (byte) elem.getShortAttribute("value", evneRenSortType);
            evneRenSortType = newValue;
        }
        {
            // On a new instance this field is 1, so a document without this element leaves the
            // model tree sorted by kind.
            byte newValue = modelTreeSortType;
            XmlElement elem = data.getChild("ModelTreeSortType", 0);
            if (elem != null) newValue = (byte) elem.getShortAttribute("value", modelTreeSortType);
            modelTreeSortType = newValue;
        }
        {
            byte newValue = auxiliaryEvneRenSortType;
            XmlElement elem = data.getChild("AuxiliaryEvneRenSortType", 0);
            if (elem != null) newValue = (byte) elem.getShortAttribute("value", auxiliaryEvneRenSortType);
            auxiliaryEvneRenSortType = newValue;
        }
        {
            boolean newValue = showDataTypes;
            XmlElement elem = data.getChild("ShowDataTypes", 0);
            // A missing element skips the getter, and the same field value serves as the fallback,
            // so the boolean is either replaced or left as it was.
            if (elem != null) newValue = elem.getBooleanAttribute("value", showDataTypes);
            showDataTypes = newValue;
        }
        {
            boolean newValue = showRelationships;
            XmlElement elem = data.getChild("ShowRelationships", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", showRelationships);
            showRelationships = newValue;
        }
        {
            boolean newValue = showSubDiagrams;
            XmlElement elem = data.getChild("ShowSubDiagrams", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", showSubDiagrams);
            showSubDiagrams = newValue;
        }
        {
            boolean newValue = showActivationsInDiagramNavigator;
            XmlElement elem = data.getChild("ShowActivationsInDiagramNavigator", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", showActivationsInDiagramNavigator);
            showActivationsInDiagramNavigator = newValue;
        }
        {
            boolean newValue = showProjectPathOnEvneRen;
            XmlElement elem = data.getChild("ShowProjectPathOnEvneRen", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", showProjectPathOnEvneRen);
            showProjectPathOnEvneRen = newValue;
        }
        {
            boolean newValue = showDiagramsInCategories;
            XmlElement elem = data.getChild("ShowDiagramsInCategories", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", showDiagramsInCategories);
            showDiagramsInCategories = newValue;
        }
        {
            boolean newValue = hideNoDiagramDiagramType;
            XmlElement elem = data.getChild("HideNoDiagramDiagramType", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", hideNoDiagramDiagramType);
            hideNoDiagramDiagramType = newValue;
        }
        {
            boolean newValue = hideDocumentation;
            XmlElement elem = data.getChild("HideDocumentation", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", hideDocumentation);
            hideDocumentation = newValue;
        }
        {
            boolean newValue = hideJITProcess;
            XmlElement elem = data.getChild("HideJITProcess", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", hideJITProcess);
            hideJITProcess = newValue;
        }
        {
            boolean newValue = sortWithCaseSensitive;
            XmlElement elem = data.getChild("SortWithCaseSensitive", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", sortWithCaseSensitive);
            sortWithCaseSensitive = newValue;
        }
        {
            boolean newValue = showCarriageReturnChar;
            XmlElement elem = data.getChild("ShowCarriageRetunChar", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", showCarriageReturnChar);
            showCarriageReturnChar = newValue;
        }
        {
            // The filters behave differently from the scalar settings. An absent element keeps the
            // current array, but a present one always replaces it, even when it has no content
            // children.
            String[] newValue = modelRepositoryFilter;
            XmlElement listElem = data.getChild("ModelRepositoryFilter", 0);
            if (listElem != null) {
                ArrayList list = new ArrayList();
                Iterator itr = listElem.getChildren("content");
                // A null iterator or one with no items skips the loop and leaves the list empty,
                // so newValue becomes a zero-length array rather than null.
                if (itr != null && itr.hasNext()) {
                    while (itr.hasNext()) {
                        XmlElement elem = (XmlElement) itr.next();
                        String n = null;
                        // A null element leaves n as null, and null is also the fallback passed to
                        // getStringAttribute. Either way the entry is added, so the array length
                        // equals the number of items the iterator returned.
                        if (elem != null) n = elem.getStringAttribute("value", (String) null);
                        list.add(n);
                    }
                }
                // The copy runs from the last index down, but index i always takes list element i,
                // so the array keeps document order.
                newValue = new String[list.size()];
                for (int i = list.size() - 1; i >= 0; i--) newValue[i] = (String) list.get(i);
            }
            // Direct assignment replaces the reference, so an array handed out earlier by
            // getModelRepositoryFilter is no longer the stored one.
            modelRepositoryFilter = newValue;
        }
        {
            // Same list reading as above for the UI filter, with the same difference between an
            // absent element and an empty one.
            String[] newValue = uiModelRepositoryFilter;
            XmlElement listElem = data.getChild("UIModelRepositoryFilter", 0);
            if (listElem != null) {
                ArrayList list = new ArrayList();
                Iterator itr = listElem.getChildren("content");
                if (itr != null && itr.hasNext()) {
                    while (itr.hasNext()) {
                        XmlElement elem = (XmlElement) itr.next();
                        String n = null;
                        if (elem != null) n = elem.getStringAttribute("value", (String) null);
                        list.add(n);
                    }
                }
                newValue = new String[list.size()];
                // Fills the new array by index from the list built just above. A present but empty
                // element yields a length 0 array here.
                for (int i = list.size() - 1; i >= 0; i--) newValue[i] = (String) list.get(i);
            }
            uiModelRepositoryFilter = newValue;
        }
        {
            boolean newValue = displayInUsedModel;
            XmlElement elem = data.getChild("DisplayInUsedModel", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", displayInUsedModel);
            displayInUsedModel = newValue;
        }
        {
            // Narrowed to byte like the sort types, with no check against the two view options.
            byte newValue = modelFilterDialogTreeView;
            XmlElement elem = data.getChild("ModelFilterDialogTreeView", 0);
            if (elem != null) newValue = (byte) elem.getShortAttribute("value", modelFilterDialogTreeView);
            modelFilterDialogTreeView = newValue;
        }
        {
            boolean newValue = modelExplorerShowModelAsDiagram;
            XmlElement elem = data.getChild("ModelExplorerShowModelAsDiagram", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", modelExplorerShowModelAsDiagram);
            modelExplorerShowModelAsDiagram = newValue;
        }
        {
            boolean newValue = newDiagramWithModel;
            XmlElement elem = data.getChild("NewDiagramWithModel", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", newDiagramWithModel);
            newDiagramWithModel = newValue;
        }
        {
            byte newValue = diagramNavigatorViewAs;
            XmlElement elem = data.getChild("DiagramNavigatorViewAs", 0);
            if (elem != null) newValue = (byte) elem.getShortAttribute("value", diagramNavigatorViewAs);
            diagramNavigatorViewAs = newValue;
        }
        {
            // If the element is absent, the field keeps its current value, which is true on a new
            // instance.
            boolean newValue = diagramNavigatorHierarchyAdvise;
            XmlElement elem = data.getChild("DiagramNavigatorHierarchyAdvise", 0);
            if (elem != null) newValue = elem.getBooleanAttribute("value", diagramNavigatorHierarchyAdvise);
            diagramNavigatorHierarchyAdvise = newValue;
        }
    }
}

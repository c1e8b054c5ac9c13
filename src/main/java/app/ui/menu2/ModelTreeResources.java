/*
 * Holds, as interface constants, the icons and translated labels that the model tree menus read.
 * Each icon except appIcon is loaded through IconLoader from a path, and each label comes from one
 * LanguageManager translate call, both made once when the interface is first initialized. Being
 * final, the labels keep the language active at that moment and never change afterwards, unlike
 * the LanguageListener helpers, which set their text again on each onClose. The later fields copy
 * earlier ones under the names the menus use, so several names share one Icon or String instance.
 * Fields initialize in textual order, so a copying field must stay below its source.
 */
package app.ui.menu2;

import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;

/**
 * Constants for model tree icons and translated menu labels, initialized from
 * {@code Icons}, {@code IconLoader} and {@code LanguageManager}.
 *
 */
public interface ModelTreeResources {
    /**
     * Default icon, taken from {@code Icons.appIcon}.
     */
    public static final Icon appIcon = Icons.appIcon;

    /**
     * Delete icon.
     */
    public static final Icon deleteIcon = IconLoader.load("icons/toolbar/Delete.png");

    /**
     * Expand tree icon.
     */
    public static final Icon expandTreeIcon = IconLoader.load("icons/toolbar/ExpandTree.png");

    /**
     * Collapse tree icon.
     */
    public static final Icon collapseTreeIcon = IconLoader.load("icons/toolbar/CollapseTree.png");

    /**
     * Refresh icon.
     */
    public static final Icon refreshIcon = IconLoader.load("icons/toolbar/Refresh.png");

    /**
     * Model tree pane icon.
     */
    public static final Icon modelTreePaneIcon = IconLoader.load("icons/JALTATOR/toolbar/ModelTreePane.png");

    /**
     * Name sort icon.
     */
    public static final Icon nameSortIcon = IconLoader.load("icons/JALTATOR/toolbar/NameSort.png");

    /**
     * Model type sort icon.
     */
    public static final Icon modelTypeSortIcon = IconLoader.load("icons/JALTATOR/toolbar/ModelTypeSort.png");

    /**
     * Open specification icon.
     */
    public static final Icon openSpecificationIcon = IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png");

    /**
     * File open icon.
     */
    public static final Icon fileOpenIcon = IconLoader.load("icons/toolbar/FileOpen.png");

    /**
     * File close icon.
     */
    public static final Icon fileCloseIcon = IconLoader.load("icons/toolbar/FileClose.png");

    /**
     * Form class diagram icon.
     */
    public static final Icon formClassDiagramIcon = IconLoader.load("icons/JALTATOR/toolbar/FormClassDiagram.png");

    /**
     * Form diagram customize icon.
     */
    public static final Icon zalveVelCustomizeIcon = IconLoader.load("icons/JALTATOR/toolbar/ZalveVelCustomize.png");

    /**
     * Form diagram hierarchical icon.
     */
    public static final Icon zalveVelHierarchicalIcon = IconLoader.load("icons/JALTATOR/toolbar/ZalveVelHierarchical.png");

    /**
     * Form diagram navigation icon.
     */
    public static final Icon zalveVelNavigationIcon = IconLoader.load("icons/JALTATOR/toolbar/ZalveVelNavigation.png");

    /**
     * Form ER diagram icon.
     */
    public static final Icon formErDiagramIcon = IconLoader.load("icons/JALTATOR/toolbar/FormERDiagram.png");

    /**
     * Diagram view icon.
     */
    public static final Icon diagramViewIcon = IconLoader.load("icons/JALTATOR/toolbar/DiagramView.png");

    /**
     * Select in diagram icon.
     */
    public static final Icon selectInDiagramIcon = IconLoader.load("icons/JALTATOR/toolbar/SelectInDiagram.png");

    /**
     * Each translated label is computed once during interface initialization; reading it later
     * only returns the stored String.
     */
    public static final String renameText = LanguageManager.getInstance().translate("Rename...");

    public static final String deleteText = LanguageManager.getInstance().translate("Delete");

    public static final String duplicateText = LanguageManager.getInstance().translate("Duplicate");

    public static final String detachFromParentText = LanguageManager.getInstance().translate("Detach from Parent");

    public static final String openDiagramsText = LanguageManager.getInstance().translate("Open Diagrams");

    public static final String removeText = LanguageManager.getInstance().translate("Remove");

    public static final String collapseAllText = LanguageManager.getInstance().translate("Collapse All");

    public static final String expandAllText = LanguageManager.getInstance().translate("Expand All");

    public static final String sortingText = LanguageManager.getInstance().translate("Sorting");

    public static final String modelElementFilterText = LanguageManager.getInstance().translate("Model Element Filter...");

    public static final String showRelationshipsText = LanguageManager.getInstance().translate("Show Relationships");

    public static final String showSubDiagramsText = LanguageManager.getInstance().translate("Show Sub Diagrams");

    public static final String showDataTypesText = LanguageManager.getInstance().translate("Show Data Types");

    public static final String refreshText = LanguageManager.getInstance().translate("Refresh");

    public static final String selectInDiagramText = LanguageManager.getInstance().translate("Select In Diagram");

    /**
     * The key keeps its trailing space, so translate is asked for exactly "Update to " and not
     * "Update to"; the same holds for the next two keys.
     */
    public static final String updateToText = LanguageManager.getInstance().translate("Update to ");

    public static final String updateProjectToText = LanguageManager.getInstance().translate("Update Project to ");

    public static final String selectInText = LanguageManager.getInstance().translate("Select in ");

    public static final String analysisText = LanguageManager.getInstance().translate("Analysis...");

    public static final String zalveVelText = LanguageManager.getInstance().translate("Form Diagram");

    public static final String customizeText = LanguageManager.getInstance().translate("Customize...");

    public static final String hierarchicalText = LanguageManager.getInstance().translate("Hierarchical");

    public static final String navigationText = LanguageManager.getInstance().translate("Navigation");

    public static final String formErDiagramText = LanguageManager.getInstance().translate("Form ER Diagram");

    public static final String mergeToText = LanguageManager.getInstance().translate("Merge To...");

    public static final String moveText = LanguageManager.getInstance().translate("Move...");

    public static final String inputNewNameText = LanguageManager.getInstance().translate("Input a new name.");

    public static final String confirmRemoveText = LanguageManager.getInstance().translate("Are you sure you want to remove?");

    /**
     * Only the sentence is translated; the space and opening quote are appended afterwards. Put
     * together as prefix + name + closingQuoteQuestionText with the name Order, the untranslated
     * result ends in: model element "Order"?
     */
    public static final String confirmRemoveElementPrefix = LanguageManager.getInstance().translate("Are you sure you want to remove model element") + " \"";

    /**
     * Not translated, and a compile-time constant, so classes that read it get the literal copied
     * in and do not trigger initialization of this interface.
     */
    public static final String closingQuoteQuestionText = "\"?";

    public static final String projectText = LanguageManager.getInstance().translate("Project");

    public static final String openTeamworkClientText = LanguageManager.getInstance().translate("Open Teamwork Client...");

    public static final String commitProjectText = LanguageManager.getInstance().translate("Commit Project");

    public static final String addViewText = LanguageManager.getInstance().translate("Add View");

    public static final String newDiagramText = LanguageManager.getInstance().translate("New Diagram");

    public static final String addExistingDiagramText = LanguageManager.getInstance().translate("Add Existing Diagram...");

    public static final String sortChildByNameText = LanguageManager.getInstance().translate("Sort Child by Name");

    public static final String sortChildByTypeText = LanguageManager.getInstance().translate("Sort Child by Type");

    public static final String importViewText = LanguageManager.getInstance().translate("Import View from XML");

    public static final String exportViewText = LanguageManager.getInstance().translate("Export View to XML");

    public static final String setDefaultStructureText = LanguageManager.getInstance().translate("Set Logical View Structure as Default");

    public static final String newModelText = LanguageManager.getInstance().translate("New Model...");

    public static final String modelElementText = LanguageManager.getInstance().translate("Model Element");

    public static final String classText = LanguageManager.getInstance().translate("Class");

    public static final String packageText = LanguageManager.getInstance().translate("Package");

    public static final String useCaseText = LanguageManager.getInstance().translate("Use Case");

    /**
     * {@code LanguageManager}-translated text for the "Open Use Case Details" menu item.
     */
    public static final String openUseCaseDetailsText = LanguageManager.getInstance().translate("Open Use Case Details");

    /**
     * {@code LanguageManager}-translated text for the "Manage Referenced Project..." menu item.
     */
    public static final String manageReferencedProjectText = LanguageManager.getInstance().translate("Manage Referenced Project...");

    /*
     * The menus read several of the resources above under other names.
     */
    public static final String viewMenuText = sortingText;

    /**
     * Copies the reference of collapseAllText, so both names hold the same translated String.
     */
    public static final String collapseText = collapseAllText;

    public static final String expandText = expandAllText;

    /**
     * These reuse the plain Package, Class, Use Case and Model Element translations, so no
     * separate key starting with New is looked up.
     */
    public static final String newPackageText = packageText;

    public static final String newClassText = classText;

    public static final String newUseCaseText = useCaseText;

    public static final String newModelElementText = modelElementText;

    /**
     * formActionText shares the Form ER Diagram translation, and diagramItemText shares the Form
     * Diagram one.
     */
    public static final String formActionText = formErDiagramText;

    public static final String diagramItemText = zalveVelText;

    /**
     * Icons from here on also share the instances loaded above; none of them loads its own image.
     */
    public static final Icon typeSortIcon = modelTypeSortIcon;

    /**
     * zalveVelIcon is the navigation variant, not the customize or hierarchical one.
     */
    public static final Icon zalveVelIcon = zalveVelNavigationIcon;

    public static final Icon formActionIcon = formErDiagramIcon;

    public static final Icon specificationIcon = openSpecificationIcon;

    public static final Icon openIcon = fileOpenIcon;

    public static final Icon closeIcon = fileCloseIcon;

    public static final Icon diagramIcon = diagramViewIcon;

    /**
     * appIcon is copied from Icons.appIcon rather than loaded here, and itemIcon and ACTION_ICON
     * hand out that same instance.
     */
    public static final Icon itemIcon = appIcon;

    public static final Icon removeIcon = deleteIcon;

    /**
     * Two-step chain: openSpecificationIcon to specificationIcon to SPECIFICATION_ICON. It works
     * only because both sources sit above this field; moved below them, it would read null during
     * initialization.
     */
    public static final Icon SPECIFICATION_ICON = specificationIcon;

    public static final Icon ACTION_ICON = itemIcon;

    /**
     * Same instance as removeIcon and deleteIcon.
     */
    public static final Icon RECURSIVE_ICON = deleteIcon;

    /**
     * Same String as expandText, and collapseLabel below matches collapseText; all of them come
     * from the Expand All and Collapse All translations.
     */
    public static final String expandLabel = expandAllText;

    public static final String collapseLabel = collapseAllText;

    /** The labels and icons of the tree menus under the names they use. */
    public static final String openText = LanguageManager.getInstance().translate("Open");

    /**
     * refreshLabel and exportLabel both hold the Refresh translation, so a change to refreshText
     * reaches both names.
     */
    public static final String refreshLabel = refreshText;

    public static final String removeLabel = removeText;

    public static final String filterLabel = modelElementFilterText;

    /**
     * filterLabel and editModelListLabel hold the same Model Element Filter... String.
     */
    public static final String editModelListLabel = modelElementFilterText;

    /**
     * Has its own translate call and copies nothing above.
     */
    public static final String displayMenuLabel = LanguageManager.getInstance().translate("Display");

    /**
     * Only the first of the three flag labels is shared; the other two have their own keys.
     */
    public static final String showFlagOneLabel = showSubDiagramsText;

    public static final String showFlagTwoLabel = LanguageManager.getInstance().translate("Show Packages");

    public static final String showFlagThreeLabel = LanguageManager.getInstance().translate("Show Diagram Elements");

    /**
     * Same String as refreshLabel; giving it different text would need its own translate call
     * here.
     */
    public static final String exportLabel = refreshText;

    /**
     * relationLabel is translated from Reload, while relationIcon at the end is the refresh icon.
     */
    public static final String relationLabel = LanguageManager.getInstance().translate("Reload");

    /**
     * Key differs from openUseCaseDetailsText, so the two labels are looked up separately and can
     * translate differently.
     */
    public static final String useCaseLabel = LanguageManager.getInstance().translate("Open Use Case Description");

    /**
     * showIcon and showViewIcon are the same diagram view icon instance.
     */
    public static final Icon showIcon = diagramViewIcon;

    public static final Icon showViewIcon = diagramViewIcon;

    /**
     * openSelectedIcon shares the file open icon with openIcon.
     */
    public static final Icon openSelectedIcon = fileOpenIcon;

    /**
     * qualifierIcon is the open specification icon, the same instance as specificationIcon and
     * SPECIFICATION_ICON.
     */
    public static final Icon qualifierIcon = openSpecificationIcon;

    /**
     * editIcon, filterIcon and linkIcon all fall back to appIcon.
     */
    public static final Icon editIcon = appIcon;

    public static final Icon filterIcon = appIcon;

    public static final Icon linkIcon = appIcon;

    /**
     * Same instance as refreshIcon; nothing is loaded for it separately.
     */
    public static final Icon relationIcon = refreshIcon;
}

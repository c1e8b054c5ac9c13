/*
 * Builds the single "Standard" toolbar model once and caches it. The model is a MenuModel whose
 * entries are button groups (MenuEntry) holding items, submenus and separators. Each entry appears
 * only when a slash-separated ConfigManager path such as "Toolbar/Project/Open" is present and the
 * static PlatformFlags, FeatureFlags or ProductEnvironment values allow it. getInstance creates
 * the singleton, whose constructor picks a product name and project icon paths; getToolbars runs
 * buildToolbars and buildStandardToolbar on first use and keeps the resulting array.
 * buildStandardToolbar fills sections in a fixed order (project and save, editing, new-diagram
 * categories, format, then tool groups) and puts a titled separator before a section only when
 * earlier sections added something and the new one has a group; empty submenus and groups are
 * dropped, and a model with no entries comes back as null.
 */
package app.menu7;

import app.archimateexport.AlvoTorModelExporter;
import app.archimateimport.AlvoTorModelImporter;
import app.config.ConfigManager;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.icons.IconFactory;
import app.util3.LicenseFlags;
import app.project.IconProvider;
import app.settings2.OptionsRegistry;
import app.util.PlatformInfo;
import app.product.ProjectNameProvider;
import app.config.AppSettings;
import ui.model.ActionRegistry;
import ui.model.PaneManager;
import app.webdiagram.WebDiagramAction;

public class ToolbarFactory {
    /**
     * STANDARD_LABEL becomes the title of the one model that buildStandardToolbar builds; the
     * label constants are public so other classes can refer to the same strings.
     */
    public static final String STANDARD_LABEL = "Standard";
    public static final String FONT_NAME_LABEL = "Font Name";
    public static final String SELECT_ZOOM_LABEL = "Select Zoom";
    public static final String PROJECT_NICKNAME_LABEL = "Project Nickname";

    /**
     * Lazily created singleton; getInstance is the only place that assigns it.
     */
    private static ToolbarFactory instance = null;
    /**
     * Cache for getToolbars. It stays null until a build returns a non-null array, so when the
     * configuration yields no toolbar entries at all, the next call runs the whole build again.
     */
    private MenuModel[] toolbars = null;
    /**
     * Name used in the Import and Export project item labels as productName + " Project...". Every
     * branch of the constructor overwrites this initial value, so it is never shown as it stands.
     */
    private String productName = "Diagram Studio";
    /**
     * Icon path for the Export Project item. The constructor changes it for three product
     * characters; the final else branch leaves this initial value in place.
     */
    private String productIconPath = "icons/JALTATOR/toolbar/large/ImportJALTATORProject24.png";
    /**
     * Icon path for the Import Project item, set in the same constructor branches as
     * productIconPath and to the same values.
     */
    private String importIconPath = "icons/JALTATOR/toolbar/large/ImportJALTATORProject24.png";

    /**
     * Chooses the product name and both project icon paths by comparing the character
     * ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME with three fixed characters. Any other
     * character keeps the initial icon paths and takes the name from
     * ProjectNameProvider.getDefaultName(). The same character is tested against 'a' again in
     * buildStandardToolbar to decide where the database diagrams are listed, so the two places
     * must stay in agreement.
     */
    private ToolbarFactory() {
        if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME == 'p') {
            productName = "Logizian";
            productIconPath = "icons/JALTATOR/toolbar/large/ImportBPVAProject24.png";
            importIconPath = "icons/JALTATOR/toolbar/large/ImportBPVAProject24.png";
        } else if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME == 'a') {
            productName = "DB-VA";
            productIconPath = "icons/JALTATOR/toolbar/large/ImportDBVAProject24.png";
            importIconPath = "icons/JALTATOR/toolbar/large/ImportDBVAProject24.png";
        } else if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME == 'g') {
            productName = "Agilian";
            productIconPath = "icons/JALTATOR/toolbar/large/ImportAgilianProject24.png";
            importIconPath = "icons/JALTATOR/toolbar/large/ImportAgilianProject24.png";
        } else {
            // Only the name changes in this branch; the two icon fields keep their initializers.
            productName = ProjectNameProvider.getDefaultName();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * the constructor's product choice is made once per process.
     */
    public static ToolbarFactory getInstance() {
        if (instance == null) {
            instance = new ToolbarFactory();
        }
        return instance;
    }

    /**
     * Returns the cached array once a build has produced one; after that, later changes to
     * ConfigManager paths or flags are not reflected until the object is gone. Example: the first
     * call builds a one-element array holding the Standard model, and a second call returns that
     * same array without reading ConfigManager again.
     */
    public MenuModel[] getToolbars(PaneManager paneManager, ActionRegistry actionRegistry) {
        if (toolbars == null) {
            toolbars = buildToolbars(paneManager, actionRegistry);
        }
        return toolbars;
    }

    /**
     * Wraps the Standard model in a one-element array, or returns null when buildStandardToolbar
     * found nothing to show, which also leaves the getToolbars cache empty.
     */
    private MenuModel[] buildToolbars(PaneManager paneManager, ActionRegistry actionRegistry) {
        MenuModel standard = buildStandardToolbar();
        if (standard != null) {
            return new MenuModel[]{standard};
        }
        return null;
    }

    /**
     * Builds the model section by section. Each section first collects candidate items in local
     * variables, then creates its group only if at least one item exists, so no empty group
     * reaches the model. Sections are joined by TitledEntry separators named StandardSeparator1,
     * StandardSeparator2 and StandardSeparator4, each added only after checking that the model
     * already has an entry and that the following section has a group. A null return means every
     * section came out empty.
     */
    private MenuModel buildStandardToolbar() {
        MenuModel model = new MenuModel();
        model.setTitle(STANDARD_LABEL);
        // Fixed layout values for the one model: one row, selected index 1 and scroll offset 0;
        // nothing later in the build changes them.
        model.setRows(1);
        model.setSelectedIndex(1);
        model.setScrollOffset(0);

        // Read once here and reused. When true, the New, Open and Reopen entries and the Save
        // button are left out. The Code section later asks AppSettings for the same flag again to
        // choose between the round-trip submenus and the EJB tools.
        boolean enabled = AppSettings.getInstance().isEnabled();
        // Every optional toolbar entry is looked up by its path in this ConfigManager. A missing
        // parent path such as "Toolbar/Project" hides its whole section, whatever child paths are
        // present.
        ConfigManager config = ConfigManager.getInstance();

        // The Project group is shared by four blocks below, and each creates it on demand if it is
        // still null. Whichever block first has content decides its icon: the first block uses the
        // large Project24 icon, the others the smaller icons/toolbar/Project.png path. Example:
        // with the AppSettings flag true the first block is skipped, so a later block creates the
        // group with the smaller path.
        MenuEntry group1 = null;
        if (config.contains("Toolbar/Project")) {
            // New, Open and Reopen are considered only while the AppSettings flag read above is
            // false.
            if (!enabled) {
                MenuItem item1 = null;
                MenuItem item2 = null;
                SubMenu subMenu2 = null;
                // New Project needs the editing platform flag as well as its path, while Open
                // needs only its path.
                if (PlatformFlags.editingEnabled && config.contains("Toolbar/Project/New")) {
                    item1 = MainMenuBuilder.createItemWithIcon("New Project", "New...",
                            "icons/JALTATOR/toolbar/large/NewProject24.png", 'N', "a1", 0);
                }
                if (config.contains("Toolbar/Project/Open")) {
                    item2 = MainMenuBuilder.createItemWithIcon("Open Project", "Open...",
                            "icons/JALTATOR/toolbar/large/OpenProject24.png", 'O', "b1", 30);
                }
                if (config.contains("Toolbar/Project/Reopen")) {
                    // Reopen is built as a collapsed submenu with an empty placeholder icon and a
                    // help id; no children are added to it in this class.
                    subMenu2 = MainMenuBuilder.createMenu("Reopen", "Reopen", 'R');
                    subMenu2.setIconPath("icons/toolbar/Empty24.png");
                    subMenu2.setExpanded(false);
                    subMenu2.setHelpId("b2");
                }
                // Reopen alone does not create the group: it is attached only when New or Open
                // exists. Example: with only Toolbar/Project/Reopen configured, this block adds
                // nothing and group1 stays null.
                if (item1 != null || item2 != null) {
                    group1 = createGroup("Project", "Project",
                            "icons/JALTATOR/toolbar/large/Project24.png", null);
                    if (item1 != null) {
                        group1.addChild(item1);
                    }
                    if (item2 != null) {
                        group1.addChild(item2);
                    }
                    if (subMenu2 != null) {
                        group1.addChild(subMenu2);
                    }
                }
            }
            // Manage Referenced Project needs both the referenced-project platform flag and its
            // own config path.
            if (PlatformFlags.referencedProjectEnabled && config.contains("Toolbar/Project/Manage Referenced Project")) {
                if (group1 == null) {
                    group1 = createGroup("Project", "Project", "icons/toolbar/Project.png", null);
                }
                // This class treats a non-leaf group as one that already has children; the
                // Modeling group depends on that when it reads the last child. So this separator
                // only divides earlier Project entries from the new item and is not placed at the
                // top of a fresh group.
                if (!group1.isLeaf()) {
                    group1.addChild(new SeparatorItem("ProjectSeparator2"));
                }
                group1.addChild(MainMenuBuilder.createItemWithIcon("Manage Referenced Project",
                        "Manage Referenced Project...",
                        "icons/toolbar/Empty24.png", 'f', "b57", 1104));
            }
            // Print items join the Project group only when general import is allowed and the
            // edition level is above 1. For example, level 1 adds none, and level 2 checks all
            // three print paths.
            if (FeatureFlags.allowsGeneralImport && ProductEnvironment.editionLevel > 1) {
                MenuItem item1 = null;
                MenuItem item2 = null;
                MenuItem item3 = null;
                if (config.contains("Toolbar/Project/Print")) {
                    item1 = MainMenuBuilder.createItemWithIcon("Print", "Print...",
                            "icons/JALTATOR/toolbar/large/Print24.png", 'P', "b17", 45);
                }
                if (config.contains("Toolbar/Project/Print Active Diagram")) {
                    item2 = MainMenuBuilder.createItemWithIcon("Print Active Diagram", "Print Active Diagram...",
                            "icons/JALTATOR/toolbar/large/PrintActiveDiagram24.png", 'A', "b31", 58);
                }
                if (config.contains("Toolbar/Project/Quick Print")) {
                    item3 = MainMenuBuilder.createItemWithIcon("Quick Print", "Quick Print...",
                            "icons/JALTATOR/toolbar/large/QuickPrint24.png", 'Q', "b18", 46);
                }
                // The group is created here only when at least one of the three print items exists.
                if (group1 == null && (item1 != null || item2 != null || item3 != null)) {
                    group1 = createGroup("Project", "Project",
                            "icons/toolbar/Project.png", null);
                }
                // group1 is non-null here whenever a print item exists, because the lines above
                // created it if needed. The separator goes before the print items only if earlier
                // blocks already put children in the group.
                if ((item1 != null || item2 != null || item3 != null) && !group1.isLeaf()) {
                    group1.addChild(new SeparatorItem("ProjectSeparator3"));
                }
                if (item1 != null) {
                    group1.addChild(item1);
                }
                if (item2 != null) {
                    group1.addChild(item2);
                }
                if (item3 != null) {
                    group1.addChild(item3);
                }
            }
            // The block is entered when either checker path is present, so the group and separator
            // can be created on the strength of one path, and each item is then checked against
            // its own path.
            if (FeatureFlags.allowsBaseLicense && (config.contains("Toolbar/Project/Model Element Quality Checker")
                    || config.contains("Toolbar/Project/Project-based Quality Checker"))) {
                if (group1 == null) {
                    group1 = createGroup("Project", "Project",
                            "icons/toolbar/Project.png", null);
                }
                if (!group1.isLeaf()) {
                    group1.addChild(new SeparatorItem("ProjectSeparator4"));
                }
                if (config.contains("Toolbar/Project/Model Element Quality Checker")) {
                    // Unlike the createItemWithIcon calls around it, createItemWithDefaults is
                    // given a null icon and an extra 'b' argument.
                    group1.addChild(MainMenuBuilder.createItemWithDefaults("Model Element Quality Checker", "Model Element Quality Checker",
                            null, 'Q', "b52", 'b', 970));
                }
                if (config.contains("Toolbar/Project/Project-based Quality Checker")) {
                    group1.addChild(MainMenuBuilder.createItemWithIcon("Project-based Quality Checker",
                            "Project-based Quality Checker...", "icons/JALTATOR/toolbar/ModelQualityChecker/QualityChecker.png",
                            'P', "b53", 971));
                }
            }
            // The group is added only if one of the four blocks created it. An empty Project
            // section leaves the model empty, and the later separator checks then see zero entries
            // and skip their separators.
            if (group1 != null) {
                model.addEntry(group1);
            }
        }

        // Save is a single button group with no children. It needs the AppSettings flag to be
        // false, the save platform flag and its path, and its help id is passed as createGroup's
        // fourth argument.
        if (!enabled && PlatformFlags.saveEnabled && config.contains("Toolbar/Save")) {
            MenuEntry group2 = createGroup("Save", "Save",
                    "icons/JALTATOR/toolbar/large/SaveProject24.png", "b3");
            if (group2 != null) {
                model.addEntry(group2);
            }
        }


        // The print group is built here but never added to the toolbar.
        MenuEntry group2 = null;
        if (FeatureFlags.allowsGeneralImport && ProductEnvironment.editionLevel > 1) {
            MenuItem item1 = null;
            MenuItem item2 = null;
            MenuItem item3 = null;
            if (config.contains("Toolbar/Project/Print")) {
                item1 = MainMenuBuilder.createItemWithIcon("Print", "Print...",
                        "icons/JALTATOR/toolbar/large/Print24.png", 'P', "b17", 45);
            }
            if (config.contains("Toolbar/Project/Print Active Diagram")) {
                item2 = MainMenuBuilder.createItemWithIcon("Print Active Diagram", "Print Active Diagram...",
                        "icons/JALTATOR/toolbar/large/PrintActiveDiagram24.png", 'A', "b31", 58);
            }
            if (config.contains("Toolbar/Project/Quick Print")) {
                item3 = MainMenuBuilder.createItemWithIcon("Quick Print", "Quick Print...",
                        "icons/JALTATOR/toolbar/large/QuickPrint24.png", 'Q', "b18", 46);
            }
            if (item1 != null || item2 != null || item3 != null) {
                group2 = createGroup("Print", "Print",
                        "icons/JALTATOR/toolbar/large/Print24.png", null);
                if (item1 != null) {
                    group2.addChild(item1);
                }
                if (item2 != null) {
                    group2.addChild(item2);
                }
                if (item3 != null) {
                    group2.addChild(item3);
                }
            }
        }

        // Editing section: the Cut, Copy, Paste, Undo and Redo groups are collected first and
        // added after the separator decision, so their order in the model is fixed whichever of
        // them exist.
        if (PlatformFlags.editingEnabled) {
            MenuEntry group3 = null;
            MenuEntry group4 = null;
            MenuEntry group5 = null;
            MenuEntry group6 = null;
            MenuEntry group7 = null;

            // Cut, Undo and Redo are single buttons carrying a help id; Copy and Paste are
            // drop-down groups with children and a null help id.
            if (config.contains("Toolbar/Cut")) {
                group3 = createGroup("Cut", "Cut",
                        "icons/JALTATOR/toolbar/large/Cut24.png", "c3");
            }

            // Each Copy child needs its own path; some also need platform clipboard support or an
            // option. The group is created as soon as Toolbar/Copy exists, even if no child path
            // is present.
            if (config.contains("Toolbar/Copy")) {
                group4 = createGroup("Copy", "Copy",
                        "icons/JALTATOR/toolbar/large/Copy24.png", null);
                // The id of the last-used Copy button is read from the UI options and compared
                // below with each child's help id; the matching child becomes the group's parent
                // through setParent. Example: a stored "c6" makes the JPG image item the group's
                // parent, while a stored id matching no child leaves the parent unset.
                String selected = OptionsRegistry.getInstance().getUiOptions().getLastCopyButton();
                MenuItem selectedItem = null;
                if (config.contains("Toolbar/Copy/Copy within Application")) {
                    MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy within " + ProductEnvironment.shortName,
                            "Copy within " + ProductEnvironment.getProductDisplayName(),
                            "icons/JALTATOR/toolbar/large/Copy24.png", 'W', "c4", 68);
                    group4.addChild(item1);
                    if (selected.equals("c4")) {
                        group4.setParent(item1);
                    }
                }
                if (config.contains("Toolbar/Copy/Copy to Clipboard as Image (JPG)")) {
                    MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy to Clipboard as Image (JPG)", "Copy to Clipboard as Image (JPG)",
                            "icons/JALTATOR/toolbar/large/CopyAsImage24.png", 'I', "c6", 70);
                    group4.addChild(item1);
                    if (selected.equals("c6")) {
                        group4.setParent(item1);
                    }
                }
                // The EMF image item depends on clipboard support reported by PlatformInfo as well
                // as its path.
                if (PlatformInfo.isEmfClipboardSupported()) {
                    if (config.contains("Toolbar/Copy/Copy to Clipboard as Image (EMF)")) {
                        MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy to Clipboard as Image (EMF)", "Copy to Clipboard as Image (EMF)",
                                "icons/JALTATOR/toolbar/large/CopyAsImage24.png", 'M', "c7", 71);
                        group4.addChild(item1);
                        if (selected.equals("c7")) {
                            group4.setParent(item1);
                        }
                    }
                }
                // The PDF item needs platform support and a java.version string that sorts before
                // "1.7" under String.compareTo, which compares characters rather than numbers.
                // Example: "1.6.0_45" is smaller, so the item can appear; "1.8.0_292" is larger
                // because '8' > '7', and "11.0.2" is larger because at the second character '1' >
                // '.'.
                if (PlatformInfo.isPdfClipboardSupported()) {
                    String version = System.getProperty("java.version");
                    if (version.compareTo("1.7") < 0) {
                        if (config.contains("Toolbar/Copy/Copy to Clipboard as Vector (PDF)")) {
                            MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy to Clipboard as Vector (PDF)", "Copy to Clipboard as Vector (PDF)",
                                    "icons/JALTATOR/toolbar/large/CopyAsPDF24.png", 'P', "c50", 113);
                            group4.addChild(item1);
                            if (selected.equals("c50")) {
                                group4.setParent(item1);
                            }
                        }
                    }
                }
                if (config.contains("Toolbar/Copy/Copy to Clipboard as XML (Simple)")) {
                    MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy to Clipboard as XML (Simple)", "Copy to Clipboard as XML (Simple)",
                            "icons/JALTATOR/toolbar/large/CopyAsXML24.png", 'L', "c59", 902);
                    group4.addChild(item1);
                    if (selected.equals("c59")) {
                        group4.setParent(item1);
                    }
                }
                if (config.contains("Toolbar/Copy/Copy to Clipboard as XML (Traditional)")) {
                    MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy to Clipboard as XML (Traditional)", "Copy to Clipboard as XML (Traditional)",
                            "icons/JALTATOR/toolbar/large/CopyAsXML24.png", 'X', "c49", 112);
                    group4.addChild(item1);
                    if (selected.equals("c49")) {
                        group4.setParent(item1);
                    }
                }
                // OLE copy needs EMF clipboard support, the diagram option isOleCopyEnabled and
                // its path, so it is the most restricted Copy child and the last one added.
                if (PlatformInfo.isEmfClipboardSupported()) {
                    if (OptionsRegistry.getInstance().getDiagramOptions().isOleCopyEnabled()) {
                        if (config.contains("Toolbar/Copy/Copy to Clipboard as OLE")) {
                            MenuItem item1 = MainMenuBuilder.createItemWithIcon("Copy to Clipboard as OLE", "Copy to Clipboard as OLE",
                                    "icons/JALTATOR/toolbar/large/CopyToSystem24.png", 'O', "c5", 69);
                            group4.addChild(item1);
                            if (selected.equals("c5")) {
                                group4.setParent(item1);
                            }
                        }
                    }
                }
            }

            if (config.contains("Toolbar/Paste")) {
                group5 = createGroup("Paste", "Paste",
                        "icons/JALTATOR/toolbar/large/Paste24.png", null);
                // Same last-used mechanism as Copy, using the stored Paste button id; the two
                // children carry help ids "c8" and "c9".
                String selected = OptionsRegistry.getInstance().getUiOptions().getLastPasteButton();
                MenuItem selectedItem = null;
                if (config.contains("Toolbar/Paste/Paste View")) {
                    MenuItem item1 = MainMenuBuilder.createItemWithIcon("Paste View", "Paste View",
                            "icons/JALTATOR/toolbar/large/Paste24.png", 'P', "c8", 72);
                    group5.addChild(item1);
                    if (selected.equals("c8")) {
                        group5.setParent(item1);
                    }
                }
                if (config.contains("Toolbar/Paste/Paste Model Element")) {
                    MenuItem item1 = MainMenuBuilder.createItemWithIcon("Paste Model Element", "Paste Model Element",
                            "icons/JALTATOR/toolbar/large/Paste24.png", 'M', "c9", 73);
                    group5.addChild(item1);
                    if (selected.equals("c9")) {
                        group5.setParent(item1);
                    }
                }
            }

            if (config.contains("Toolbar/Undo")) {
                group6 = createGroup("Undo", "Undo",
                        "icons/JALTATOR/toolbar/large/Undo24.png", "c1");
            }

            if (config.contains("Toolbar/Redo")) {
                group7 = createGroup("Redo", "Redo",
                        "icons/JALTATOR/toolbar/large/Redo24.png", "c2");
            }

            // StandardSeparator1 goes between an existing Project or Save entry and at least one
            // editing group. With nothing before it, the toolbar starts directly with Cut or the
            // first editing group that exists.
            if (model.getEntryCount() > 0 && (group3 != null || group4 != null || group5 != null || group6 != null || group7 != null)) {
                model.addEntry(new TitledEntry("StandardSeparator1"));
            }

            if (group3 != null) {
                model.addEntry(group3);
            }
            if (group4 != null) {
                model.addEntry(group4);
            }
            if (group5 != null) {
                model.addEntry(group5);
            }
            if (group6 != null) {
                model.addEntry(group6);
            }
            if (group7 != null) {
                model.addEntry(group7);
            }
        }

        // A product whose short name is exactly "LZ WF" gets two fixed new-diagram buttons instead
        // of the category groups. In this branch the separator is added without checking the entry
        // count, and no config paths are consulted.
        if (ProductEnvironment.shortName.equals("LZ WF") && PlatformFlags.editingEnabled) {
            model.addEntry(new TitledEntry("StandardSeparator2"));
            model.addEntry(createGroup("Business Process", "New Business Process Diagram",
                    "icons/JALTATOR/toolbar/large/BPMDiagrams24.png", "a22"));
            model.addEntry(createGroup("Form", "New UI Diagram",
                    "icons/JALTATOR/toolbar/large/UserInterface24.png", "a26"));
        } else {
            // Diagram categories: eleven group slots, group3 to group13, are filled by the blocks
            // below and added in slot order after one separator check. These locals live only in
            // this block, so the names group3 and onward are free to be declared again later in
            // the method.
            if (PlatformFlags.editingEnabled) {
                MenuEntry group3 = null;
                MenuEntry group4 = null;
                MenuEntry group5 = null;
                MenuEntry group6 = null;
                MenuEntry group7 = null;
                MenuEntry group8 = null;
                MenuEntry group9 = null;
                MenuEntry group10 = null;
                MenuEntry group11 = null;
                MenuEntry group12 = null;
                MenuEntry group13 = null;

                // Each UML category builds its items first and creates its submenu only if at
                // least one exists; the UML group itself is created only if at least one category
                // submenu exists.
                if (config.contains("Toolbar/UML")) {
                    SubMenu subMenu2 = null;
                    SubMenu subMenu3 = null;
                    SubMenu subMenu4 = null;
                    SubMenu subMenu5 = null;

                    if (PlatformFlags.useCaseModelingEnabled && config.contains("Toolbar/UML/Use Case Modeling")) {
                        MenuItem item1 = null;
                        MenuItem item2 = null;
                        MenuItem item3 = null;
                        MenuItem item4 = null;
                        MenuItem item5 = null;

                        if (config.contains("Toolbar/UML/Use Case Modeling/Use Case Diagram")) {
                            item1 = MainMenuBuilder.createItemWithIcon("New Use Case Diagram", IconProvider.getInstance().format("UseCaseDiagram"),
                                    "icons/JALTATOR/diagram/usecasediagram/UseCaseDiagramPaper64.png", 'U', "a2", 1);
                        }
                        // The use case and actor list items need the lists platform flag and the
                        // user's general option isListEnabled, besides their paths.
                        if (PlatformFlags.listsEnabled) {
                            if (OptionsRegistry.getInstance().getGeneralOptions().isListEnabled()) {
                                if (config.contains("Toolbar/UML/Use Case Modeling/Use Case List")) {
                                    item2 = MainMenuBuilder.createItemWithIcon("New Use Case List", "Use Case List",
                                            "icons/JALTATOR/diagram/UseCaseList64.png", 'G', "h8", 1332);
                                }
                                if (config.contains("Toolbar/UML/Use Case Modeling/Actor List")) {
                                    item3 = MainMenuBuilder.createItemWithIcon("New Actor List", "Actor List",
                                            "icons/JALTATOR/diagram/ActorList64.png", 'A', "h9", 1333);
                                }
                            }
                        }
                        if (item1 != null || item2 != null || item3 != null || item4 != null || item5 != null) {
                            subMenu2 = MainMenuBuilder.createMenu("Use Case Modeling", "Use Case Modeling", '\n');
                            if (item1 != null) {
                                subMenu2.addChild(item1);
                            }
                            if (item2 != null) {
                                subMenu2.addChild(item2);
                            }
                            if (item3 != null) {
                                subMenu2.addChild(item3);
                            }
                            if (item4 != null) {
                                subMenu2.addChild(item4);
                            }
                            if (item5 != null) {
                                subMenu2.addChild(item5);
                            }
                        }
                    }
                    if (config.contains("Toolbar/UML/Structural Modeling")) {
                        MenuItem item1 = null;
                        MenuItem item2 = null;
                        MenuItem item3 = null;
                        // Each structural item needs its own platform flag and its own config
                        // path; a category path with no enabled items leaves subMenu3 null.
                        if (PlatformFlags.classDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Structural Modeling/Class Diagram")) {
                                item1 = MainMenuBuilder.createItemWithIcon("New Class Diagram", IconProvider.getInstance().format("ClassDiagram"),
                                        "icons/JALTATOR/diagram/classdiagram/ClassDiagramPaper64.png", 'C', "a3", 2);
                            }
                        }
                        if (PlatformFlags.compositeStructureDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Structural Modeling/Composite Structure Diagram")) {
                                item2 = MainMenuBuilder.createItemWithIcon("New Composite Structure Diagram", IconProvider.getInstance().format("CompositeStructureDiagram"),
                                        "icons/JALTATOR/diagram/compositestructure/CompositeStructureDiagramPaper64.png", 'P', "a10", 9);
                            }
                        }
                        if (PlatformFlags.objectDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Structural Modeling/Object Diagram")) {
                                item3 = MainMenuBuilder.createItemWithIcon("New Object Diagram", IconProvider.getInstance().format("ObjectDiagram"),
                                        "icons/JALTATOR/diagram/objectdiagram/ObjectDiagramPaper64.png", 'J', "a20", 19);
                            }
                        }
                        if (item1 != null || item2 != null || item3 != null) {
                            subMenu3 = MainMenuBuilder.createMenu("Structural Modeling", "Structural Modeling", '\0');
                            if (item1 != null) {
                                subMenu3.addChild(item1);
                            }
                            if (item2 != null) {
                                subMenu3.addChild(item2);
                            }
                            if (item3 != null) {
                                subMenu3.addChild(item3);
                            }
                        }
                    }
                    // Six behavioral diagram items follow the same pattern: a per-diagram platform
                    // flag, then a per-diagram path.
                    if (config.contains("Toolbar/UML/Behavioral Modeling")) {
                        MenuItem item1 = null;
                        MenuItem item2 = null;
                        MenuItem item3 = null;
                        MenuItem item4 = null;
                        MenuItem item5 = null;
                        MenuItem item6 = null;
                        if (PlatformFlags.sequenceDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Behavioral Modeling/Sequence Diagram")) {
                                item1 = MainMenuBuilder.createItemWithIcon("New Sequence Diagram", IconProvider.getInstance().format("InteractionDiagram"),
                                        "icons/JALTATOR/diagram/sequencediagram/SequenceDiagramPaper64.png", 'S', "a4", 3);
                            }
                        }
                        if (PlatformFlags.communicationDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Behavioral Modeling/Communication Diagram")) {
                                item2 = MainMenuBuilder.createItemWithIcon("New Communication Diagram", IconProvider.getInstance().format("CommunicationDiagram"),
                                        "icons/JALTATOR/diagram/communicationdiagram/CommunicationDiagramPaper64.png", '\n', "a5", 4);
                            }
                        }
                        if (PlatformFlags.activityDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Behavioral Modeling/Activity Diagram")) {
                                item3 = MainMenuBuilder.createItemWithIcon("New Activity Diagram", IconProvider.getInstance().format("ActivityDiagram"),
                                        "icons/JALTATOR/diagram/activitydiagram/ActivityDiagramPaper64.png", 'A', "a7", 6);
                            }
                        }
                        if (PlatformFlags.stateMachineDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Behavioral Modeling/State Machine Diagram")) {
                                item4 = MainMenuBuilder.createItemWithIcon("New State Machine Diagram", IconProvider.getInstance().format("StateDiagram"),
                                        "icons/JALTATOR/diagram/statediagram/StateDiagramPaper64.png", 'T', "a6", 5);
                            }
                        }
                        if (PlatformFlags.timingDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Behavioral Modeling/Timing Diagram")) {
                                item5 = MainMenuBuilder.createItemWithIcon("New Timing Diagram", IconProvider.getInstance().format("TimingDiagram"),
                                        "icons/JALTATOR/diagram/timingdiagram/TimingDiagramPaper64.png", 'I', "a11", 10);
                            }
                        }
                        if (PlatformFlags.interactionOverviewDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Behavioral Modeling/Interaction Overview Diagram")) {
                                item6 = MainMenuBuilder.createItemWithIcon("New Interaction Overview Diagram", IconProvider.getInstance().format("InteractionOverviewDiagram"),
                                        "icons/JALTATOR/diagram/interactionoverviewdiagram/InteractionOverviewDiagramPaper64.png", 'O', "a12", 11);
                            }
                        }
                        if (item1 != null || item2 != null || item3 != null || item4 != null || item5 != null || item6 != null) {
                            subMenu4 = MainMenuBuilder.createMenu("Behavioral Modeling", "Behavioral Modeling", '\0');
                            if (item1 != null) {
                                subMenu4.addChild(item1);
                            }
                            if (item2 != null) {
                                subMenu4.addChild(item2);
                            }
                            if (item3 != null) {
                                subMenu4.addChild(item3);
                            }
                            if (item4 != null) {
                                subMenu4.addChild(item4);
                            }
                            if (item5 != null) {
                                subMenu4.addChild(item5);
                            }
                            if (item6 != null) {
                                subMenu4.addChild(item6);
                            }
                        }
                    }
                    // The architectural category gathers component, deployment and package
                    // diagrams; the package diagram here is separate from the SysML one, which has
                    // its own help id and final number.
                    if (config.contains("Toolbar/UML/Architectural Modeling")) {
                        MenuItem item1 = null;
                        MenuItem item2 = null;
                        MenuItem item3 = null;
                        if (PlatformFlags.componentDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Architectural Modeling/Component Diagram")) {
                                item1 = MainMenuBuilder.createItemWithIcon("New Component Diagram", IconProvider.getInstance().format("ComponentDiagram"),
                                        "icons/JALTATOR/diagram/componentdiagram/ComponentDiagramPaper64.png", 'M', "a8", 7);
                            }
                        }
                        if (PlatformFlags.deploymentDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Architectural Modeling/Deployment Diagram")) {
                                item2 = MainMenuBuilder.createItemWithIcon("New Deployment Diagram", IconProvider.getInstance().format("DeploymentDiagram"),
                                        "icons/JALTATOR/diagram/deploymentdiagram/DeploymentDiagramPaper64.png", 'D', "a9", 8);
                            }
                        }
                        if (PlatformFlags.packageDiagramEnabled) {
                            if (config.contains("Toolbar/UML/Architectural Modeling/Package Diagram")) {
                                item3 = MainMenuBuilder.createItemWithIcon("New Package Diagram", IconProvider.getInstance().format("PackageDiagram"),
                                        "icons/JALTATOR/diagram/packagediagram/PackageDiagramPaper64.png", 'K', "a19", 18);
                            }
                        }
                        if (item1 != null || item2 != null || item3 != null) {
                            subMenu5 = MainMenuBuilder.createMenu("Architectural Modeling", "Architectural Modeling", '\0');
                            if (item1 != null) {
                                subMenu5.addChild(item1);
                            }
                            if (item2 != null) {
                                subMenu5.addChild(item2);
                            }
                            if (item3 != null) {
                                subMenu5.addChild(item3);
                            }
                        }
                    }
                    // The UML group has no help id of its own and acts as a container for the
                    // category submenus.
                    if (subMenu2 != null || subMenu3 != null || subMenu4 != null || subMenu5 != null) {
                        group3 = createGroup("UML", "UML Modeling",
                                "icons/JALTATOR/toolbar/large/UMLDiagrams24.png", null);
                        // Every diagram-category group in this section gets the same setMode('d')
                        // call; the single UeXceler button below uses 'a' instead.
                        group3.setMode('d');
                        if (subMenu2 != null) {
                            group3.addChild(subMenu2);
                        }
                        if (subMenu3 != null) {
                            group3.addChild(subMenu3);
                        }
                        if (subMenu4 != null) {
                            group3.addChild(subMenu4);
                        }
                        if (subMenu5 != null) {
                            group3.addChild(subMenu5);
                        }
                    }
                }

                // Declared outside the Business block so the RACI diagram item can be carried to
                // the Diagrams group when it is not kept in the Business menus.
                MenuItem item1 = null;
                if (config.contains("Toolbar/Business")) {
                    SubMenu subMenu2 = null;
                    // The submenu is created before any of its items and discarded further down if
                    // it stays empty.
                    if (config.contains("Toolbar/Business/Business Process Modeling")) {
                        subMenu2 = MainMenuBuilder.createMenu("Business Process Modeling", "Business Process Modeling", '\0');
                        if (PlatformFlags.businessProcessDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/Business Process Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Business Process Diagram", IconProvider.getInstance().format("BusinessProcessDiagram"),
                                        "icons/JALTATOR/diagram/bpmn/BPMNDiagramPaper64.png", 'B', "a22", 21));
                            }
                        }
                        if (PlatformFlags.conversationDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/Conversation Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Conversation Diagram", IconProvider.getInstance().format("ConversationDiagram"),
                                        "icons/JALTATOR/diagram/conversationdiagram/ConversationDiagramPaper64.png", 'C', "a33", 249));
                            }
                        }
                        if (PlatformFlags.dataFlowDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/Data Flow Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Data Flow Diagram", IconProvider.getInstance().format("DataFlowDiagram"),
                                        "icons/JALTATOR/diagram/dfdiagram/DFDiagramPaper64.png", 'D', "a25", 24));
                            }
                        }
                        if (PlatformFlags.epcDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/EPC Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Event-driven Process Chain Diagram", IconProvider.getInstance().format("EPCDiagram"),
                                        "icons/JALTATOR/diagram/epcdiagram/EPCDiagramPaper64.png", 'E', "a28", 27));
                            }
                        }
                        if (PlatformFlags.processMapDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/Process Map Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Process Map Diagram", IconProvider.getInstance().format("ProcessMapDiagram"),
                                        "icons/JALTATOR/diagram/processmapdiagram/ProcessMapDiagramPaper64.png", 'P', "a29", 28));
                            }
                        }
                        if (PlatformFlags.organizationChartEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/Organization Chart")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Organization Diagram", IconProvider.getInstance().format("OrganizationChart"),
                                        "icons/JALTATOR/diagram/organizationchart/OrganizationChartPaper64.png", 'O', "a30", 29));
                            }
                        }
                        if (PlatformFlags.wsdlDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/WSDL Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New WSDL Diagram", IconProvider.getInstance().format("WSDLDiagram"),
                                        "icons/JALTATOR/diagram/wsdldiagram/WSDLDiagramPaper64.png", 'W', "a32", 239));
                            }
                        }
                        if (PlatformFlags.raciDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Process Modeling/RACI Diagram")) {
                                // The RACI item goes into item1 rather than straight into the
                                // submenu, so the decision on where it lives can wait until the
                                // Business Rule submenu is known.
                                item1 = MainMenuBuilder.createItemWithIcon("New RACI Diagram", IconProvider.getInstance().format("RACIDiagram"),
                                        "icons/JALTATOR/diagram/chartdiagram/ChartDiagramPaper64.png", 'R', "a43", 967);
                            }
                        }
                    }
                    // Business Rule submenu, built the same way as the process submenu: create
                    // first, then drop if empty.
                    SubMenu subMenu3 = null;
                    if (config.contains("Toolbar/Business/Business Rule")) {
                        subMenu3 = MainMenuBuilder.createMenu("Business Rule", "Business Rule", '\0');

                        if (PlatformFlags.businessRuleEnabled) {
                            if (config.contains("Toolbar/Business/Business Rule/Business Rule")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Business Rule", IconProvider.getInstance().format("BusinessRuleEditorDiagram"),
                                        "icons/JALTATOR/diagram/businessrulediagram/BusinessRuleDiagramPaper64.png", 'R', "a36", 819));
                            }
                        }
                        if (PlatformFlags.businessRuleGridEnabled) {
                            if (config.contains("Toolbar/Business/Business Rule/Business Rule Grid")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Business Rule Grid", "Business Rule Grid",
                                        "icons/JALTATOR/diagram/elementgrid/BusinessRuleGrid64.png", 'G', "a38", 822));
                            }
                        }
                        if (PlatformFlags.factDiagramEnabled) {
                            if (config.contains("Toolbar/Business/Business Rule/Fact Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Fact Type Editor", IconProvider.getInstance().format("FactDiagram"),
                                        "icons/JALTATOR/diagram/factdiagram/FactDiagramPaper64.png", 'F', "a37", 820));
                            }
                        }
                        if (PlatformFlags.decisionTableEnabled) {
                            if (config.contains("Toolbar/Business/Business Rule/Decision Table")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Decision Table", IconProvider.getInstance().format("DTBDecisionTableEditorDiagram"),
                                        "icons/JALTATOR/diagram/decisiontablediagram/DecisionTableDiagramPaper64.png", 'D', "a50", 1105));
                            }
                        }
                        // Nulled before the RACI decision below, so an empty Business Rule submenu
                        // does not count as content.
                        if (subMenu3.getChildCount() == 0) {
                            subMenu3 = null;
                        }
                    }
                    // The RACI diagram stays here only if the business menus are not otherwise empty;
                    // else it goes to the general diagrams menu.
                    if (item1 != null) {
                        // subMenu2 is never null here because item1 is only set inside the block
                        // that created it. Example: only the RACI flag and path are on and there
                        // is no Business Rule: subMenu2 has no children and subMenu3 is null, so
                        // item1 survives, no Business group is built, and the item is later added
                        // to the Diagrams submenu if Toolbar/Diagrams/Diagrams is configured;
                        // otherwise it is not shown.
                        if (subMenu3 != null || subMenu2.getChildCount() > 0) {
                            subMenu2.addChild(item1);
                            item1 = null;
                        }
                    }
                    if (subMenu2 != null && subMenu2.getChildCount() == 0) {
                        subMenu2 = null;
                    }
                    // The Business group carries the title "Business" and the tooltip "Business
                    // Process Modeling", and holds at most the two submenus.
                    if (subMenu2 != null || subMenu3 != null) {
                        group4 = createGroup("Business", "Business Process Modeling",
                                "icons/JALTATOR/toolbar/large/BPMDiagrams24.png", null);
                        group4.setMode('d');
                        if (subMenu2 != null) {
                            group4.addChild(subMenu2);
                        }
                        if (subMenu3 != null) {
                            group4.addChild(subMenu3);
                        }
                    }
                }

                // Four SysML submenus, each created when its path exists and dropped if its items
                // leave it empty. The package, use case, activity, sequence, state and requirement
                // items share the one sysmlEnabled flag, while the two block diagrams have their
                // own flags. Several reuse UML help ids, such as "a2" for the use case diagram,
                // with different final numbers.
                if (config.contains("Toolbar/SysML")) {
                    SubMenu subMenu2 = null;
                    SubMenu subMenu3 = null;
                    SubMenu subMenu4 = null;
                    SubMenu subMenu5 = null;
                    if (config.contains("Toolbar/SysML/Structure")) {
                        subMenu2 = MainMenuBuilder.createMenu("Structure", "Structure", '\0');
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Structure/Package Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Package Diagram", IconProvider.getInstance().format("PackageDiagram"),
                                        "icons/JALTATOR/diagram/packagediagram/PackageDiagramPaper64.png", 'P', "a49", 998));
                            }
                        }
                        if (PlatformFlags.blockDefinitionDiagramEnabled) {
                            if (config.contains("Toolbar/SysML/Structure/Block Definition Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Block Definition Diagram", IconProvider.getInstance().format("BlockDefinitionDiagram"),
                                        "icons/JALTATOR/diagram/blockdefinitiondiagram/BlockDefinitionDiagramPaper64.png", 'B', "a46", 994));
                            }
                        }
                        if (PlatformFlags.internalBlockDiagramEnabled) {
                            if (config.contains("Toolbar/SysML/Structure/Internal Block Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Internal Block Diagram", IconProvider.getInstance().format("InternalBlockDiagram"),
                                        "icons/JALTATOR/diagram/internalblockdiagram/InternalBlockDiagramPaper64.png", 'I', "a47", 995));
                            }
                        }
                        if (subMenu2.getChildCount() == 0) {
                            subMenu2 = null;
                        }
                    }
                    if (config.contains("Toolbar/SysML/Behavior")) {
                        subMenu3 = MainMenuBuilder.createMenu("Behavior", "Behavior", '\0');
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Behavior/Use Case Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Use Case Diagram", IconProvider.getInstance().format("UseCaseDiagram"),
                                        "icons/JALTATOR/diagram/usecasediagram/UseCaseDiagramPaper64.png", 'U', "a2", 999));
                            }
                        }
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Behavior/Activity Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Activity Diagram", IconProvider.getInstance().format("ActivityDiagram"),
                                        "icons/JALTATOR/diagram/activitydiagram/ActivityDiagramPaper64.png", 'A', "a7", 1002));
                            }
                        }
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Behavior/Sequence Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Sequence Diagram", IconProvider.getInstance().format("InteractionDiagram"),
                                        "icons/JALTATOR/diagram/sequencediagram/SequenceDiagramPaper64.png", 'S', "a4", 1000));
                            }
                        }
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Behavior/State Machine Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New State Diagram", IconProvider.getInstance().format("StateDiagram"),
                                        "icons/JALTATOR/diagram/statediagram/StateDiagramPaper64.png", 'T', "a6", 1001));
                            }
                        }
                        if (subMenu3.getChildCount() == 0) {
                            subMenu3 = null;
                        }
                    }
                    if (config.contains("Toolbar/SysML/Requirements")) {
                        subMenu4 = MainMenuBuilder.createMenu("Requirements", "Requirements", '\0');
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Requirements/Requirement Diagram")) {
                                subMenu4.addChild(MainMenuBuilder.createItemWithIcon("New Requirement Diagram", IconProvider.getInstance().format("RequirementDiagram"),
                                        "icons/JALTATOR/diagram/requirementdiagram/RequirementDiagramPaper64.png", 'R', "a23", 997));
                            }
                        }
                        if (subMenu4.getChildCount() == 0) {
                            subMenu4 = null;
                        }
                    }
                    if (config.contains("Toolbar/SysML/Parametrics")) {
                        subMenu5 = MainMenuBuilder.createMenu("Parametrics", "Parametrics", '\0');
                        if (PlatformFlags.sysmlEnabled) {
                            if (config.contains("Toolbar/SysML/Parametrics/Parametric Diagram")) {
                                subMenu5.addChild(MainMenuBuilder.createItemWithIcon("New Parametric Diagram", IconProvider.getInstance().format("ParametricDiagram"),
                                        "icons/JALTATOR/diagram/parametricdiagram/ParametricDiagramPaper64.png", 'M', "a48", 996));
                            }
                        }
                        if (subMenu5.getChildCount() == 0) {
                            subMenu5 = null;
                        }
                    }
                    // The SysML group is created only when at least one of the four submenus
                    // survived.
                    if (subMenu2 != null || subMenu3 != null || subMenu4 != null || subMenu5 != null) {
                        group5 = createGroup("SysML", "SysML",
                                "icons/JALTATOR/toolbar/large/SysMLDiagrams24.png", null);
                        group5.setMode('d');
                        if (subMenu2 != null) {
                            group5.addChild(subMenu2);
                        }
                        if (subMenu3 != null) {
                            group5.addChild(subMenu3);
                        }
                        if (subMenu4 != null) {
                            group5.addChild(subMenu4);
                        }
                        if (subMenu5 != null) {
                            group5.addChild(subMenu5);
                        }
                    }
                }

                if (config.contains("Toolbar/Database")) {
                    // Database diagrams get their own group only for product character 'a'. For
                    // every other character the same two diagrams are listed in the Diagrams group
                    // instead, so a product shows them in at most one place.
                    if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME == 'a') {
                        SubMenu subMenu2 = null;
                        if (config.contains("Toolbar/Database/Database Modeling")) {
                            subMenu2 = MainMenuBuilder.createMenu("Database Modeling", "Database Modeling", '\0');
                            // addDatabaseDiagrams fills the submenu it is given, and is shared
                            // with the Diagrams group below.
                            addDatabaseDiagrams(config, subMenu2);

                            if (subMenu2.getChildCount() == 0) {
                                subMenu2 = null;
                            }
                        }
                        if (subMenu2 != null) {
                            group6 = createGroup("Database", "Database Modeling",
                                    "icons/JALTATOR/toolbar/large/Database24.png", null);
                            group6.setMode('d');
                            group6.addChild(subMenu2);
                        }
                    }
                }

                // The Wireframe submenu is built only when the Requirement Modeling path exists,
                // and its items are also looked up under Requirement Modeling paths, not under a
                // path of their own.
                if (config.contains("Toolbar/Requirement")) {
                    SubMenu subMenu2 = null;
                    SubMenu subMenu3 = null;
                    if (config.contains("Toolbar/Requirement/Requirement Modeling")) {
                        subMenu2 = MainMenuBuilder.createMenu("Requirement Modeling", "Requirement Modeling", '\0');
                        if (PlatformFlags.textualAnalysisEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Textual Analysis")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Textual Analysis", IconProvider.getInstance().format("TextualAnalysis"),
                                        "icons/JALTATOR/toolbar/TextualAnalysis64.png", 'T', "a13", 12));
                            }
                        }
                        if (PlatformFlags.requirementDiagramEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Requirement Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Requirement Diagram", IconProvider.getInstance().format("RequirementDiagram"),
                                        "icons/JALTATOR/diagram/requirementdiagram/RequirementDiagramPaper64.png", 'R', "a23", 22));
                            }
                        }
                        if (PlatformFlags.basicDiagramEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Basic Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Basic Diagram", IconProvider.getInstance().format("FreehandDiagram"),
                                        "icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowDiagramPaper64.png", 'B', "a14", 13));
                            }
                        }
                        if (PlatformFlags.businessConceptDiagramEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Business Concept Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Business Concept Diagram", IconProvider.getInstance().format("FreehandDiagram2"),
                                        "icons/JALTATOR/diagram/freehand2/FreehandDiagram2Paper64.png", 'F', "a68", 1487));
                            }
                        }
                        // The Requirement List here needs only the lists platform flag, not the
                        // isListEnabled general option used for the UML list items.
                        if (PlatformFlags.listsEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Requirement List")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Requirement List", "Requirement List",
                                        "icons/JALTATOR/diagram/RequirementList64.png", 'R', "h10", 1336));
                            }
                        }
                        if (PlatformFlags.glossaryGridEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Glossary Grid")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Glossary Grid", "Glossary Grid",
                                        "icons/JALTATOR/diagram/elementgrid/GlossaryGrid64.png", 'G', "e67", 816));
                            }
                        }
                        if (PlatformFlags.crcCardDiagramEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/CRC Card Diagram")) {
                                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New CRC Card Diagram", IconProvider.getInstance().format("CRCCardDiagram"),
                                        "icons/JALTATOR/diagram/crccarddiagram/CRCardDiagramPaper64.png", 'C', "a15", 14));
                            }
                        }
                        // The Requirement Modeling submenu is dropped when empty, but the
                        // Wireframe submenu is still built after it.
                        if (subMenu2.getChildCount() == 0) {
                            subMenu2 = null;
                        }

                        subMenu3 = MainMenuBuilder.createMenu("Wireframe", "Wireframe", '\0');
                        if (PlatformFlags.wireframeEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Android Tablet Wireframe")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Android Tablet Wireframe", IconProvider.getInstance().format("WFAndroidTabletDiagram"),
                                        "icons/JALTATOR/diagram/wireframediagram/android/WireframeDiagramAndroidTabletPaper64.png", 'w', "a58", 1192));
                            }
                        }
                        if (PlatformFlags.wireframeEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Android Phone Wireframe")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Android Phone Wireframe", IconProvider.getInstance().format("WFAndroidPhoneDiagram"),
                                        "icons/JALTATOR/diagram/wireframediagram/android/WireframeDiagramAndroidPhonePaper64.png", 'e', "a57", 1191));
                            }
                        }
                        if (PlatformFlags.wireframeEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Desktop Wireframe")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Desktop Wireframe", IconProvider.getInstance().format("WFDesktopDiagram"),
                                        "icons/JALTATOR/diagram/wireframediagram/desktop/WireframeDiagramDesktopPaper64.png", 'k', "a61", 1245));
                            }
                        }
                        if (PlatformFlags.wireframeEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/iPad Wireframe")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New iPad Wireframe", IconProvider.getInstance().format("WFIPadDiagram"),
                                        "icons/JALTATOR/diagram/wireframediagram/iOS/WireframeDiagramiPadPaper64.png", 'p', "a60", 1243));
                            }
                        }
                        if (PlatformFlags.wireframeEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/iPhone Wireframe")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New iPhone Wireframe", IconProvider.getInstance().format("WFIPhoneDiagram"),
                                        "icons/JALTATOR/diagram/wireframediagram/iOS/WireframeDiagramiPhonePaper64.png", 'i', "a59", 1235));
                            }
                        }
                        if (PlatformFlags.wireframeEnabled) {
                            if (config.contains("Toolbar/Requirement/Requirement Modeling/Web Wireframe")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Web Wireframe", IconProvider.getInstance().format("WFWebDiagram"),
                                        "icons/JALTATOR/diagram/wireframediagram/web/WireframeDiagramWebPaper64.png", 'n', "a56", 1179));
                            }
                        }
                        if (subMenu3.getChildCount() == 0) {
                            subMenu3 = null;
                        }
                    }
                    // The Requirement group holds whichever of the two submenus survived,
                    // Requirement Modeling first.
                    if (subMenu2 != null || subMenu3 != null) {
                        group7 = createGroup("Requirement", "Requirement Modeling",
                                "icons/JALTATOR/toolbar/large/RequirementModeling24.png", null);
                        group7.setMode('d');
                        if (subMenu2 != null) {
                            group7.addChild(subMenu2);
                        }
                        if (subMenu3 != null) {
                            group7.addChild(subMenu3);
                        }
                    }
                }
                // Each helper receives its still-null slot and returns either a new group or that
                // same null.
                group8 = buildEnterpriseGroup(config, group8);
                group9 = buildProjectManagementGroup(config, group9);
                // SoaML needs its platform flag, the top path and the submenu path.
                if (PlatformFlags.soamlEnabled && config.contains("Toolbar/SoaML")) {
                    if (config.contains("Toolbar/SoaML/SoaML")) {
                        SubMenu subMenu2 = MainMenuBuilder.createMenu("SoaML", "SoaML", '\0');
                        // All five SoaML items are controlled by the single Service Interface
                        // Diagram path, so they appear together or not at all.
                        if (config.contains("Toolbar/SoaML/SoaML/Service Interface Diagram")) {
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Service Interface Diagram", IconProvider.getInstance().format("SoaMLServiceInterfaceDiagram"),
                                    "icons/JALTATOR/diagram/serviceinterfacediagram/ServiceInterfaceDiagramPaper64.png", 'I', "a51", 1130));
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Service Participant Diagram", IconProvider.getInstance().format("SoaMLServiceParticipantDiagram"),
                                    "icons/JALTATOR/diagram/participantdiagram/ParticipantDiagramPaper64.png", 'P', "a52", 1131));
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Service Contract Diagram", IconProvider.getInstance().format("SoaMLServiceContractDiagram"),
                                    "icons/JALTATOR/diagram/servicecontractdiagram/ServiceContractDiagramPaper64.png", 'C', "a53", 1132));
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Services Architecture Diagram", IconProvider.getInstance().format("SoaMLServicesArchitectureDiagram"),
                                    "icons/JALTATOR/diagram/servicesarchitecturediagram/ServicesArchitectureDiagramPaper64.png", 'A', "a54", 1133));
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Service Categorization Diagram", IconProvider.getInstance().format("SoaMLServiceCategorizationDiagram"),
                                    "icons/JALTATOR/diagram/categorizationdiagram/CategorizationDiagramPaper64.png", 'T', "a55", 1134));
                        }
                        if (subMenu2.getChildCount() == 0) {
                            subMenu2 = null;
                        }
                        if (subMenu2 != null) {
                            group10 = createGroup("SoaML", "SoaML",
                                    "icons/JALTATOR/toolbar/large/SOAMLDiagrams24.png", null);
                            group10.setMode('d');
                            group10.addChild(subMenu2);
                        }
                    }
                }

                // CMMN has one diagram item; the group appears only if its path is configured as
                // well.
                if (PlatformFlags.cmmnEnabled) {
                    if (config.contains("Toolbar/CMMN")) {
                        SubMenu subMenu2 = MainMenuBuilder.createMenu("CMMN", "CMMN", '\0');

                        if (config.contains("Toolbar/CMMN/CMMN Diagram")) {
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New CMMN Diagram", IconProvider.getInstance().format("CMMNDiagram"),
                                    "icons/JALTATOR/diagram/cmmn/CMMNDiagramPaper64.png", 'c', "a62", 1420));
                        }

                        if (subMenu2.getChildCount() == 0) {
                            subMenu2 = null;
                        }
                        if (subMenu2 != null) {
                            group11 = createGroup("CMMN", "CMMN", "icons/JALTATOR/toolbar/large/CMMNDiagrams24.png", null);
                            group11.setMode('d');
                            group11.addChild(subMenu2);
                        }
                    }
                }

                // The Diagrams group collects database diagrams for non-'a' products, general
                // diagram types and impact analysis diagrams.
                if (config.contains("Toolbar/Diagrams")) {
                    SubMenu subMenu2 = null;
                    SubMenu subMenu3 = null;
                    SubMenu subMenu4 = null;
                    // This path lies under Toolbar/Database but is checked here inside
                    // Toolbar/Diagrams; the test against 'a' pairs with the Database group above.
                    if (config.contains("Toolbar/Database/Database Modeling")) {
                        if (ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME != 'a') {
                            subMenu2 = MainMenuBuilder.createMenu("Database Modeling", "Database Modeling", '\0');
                            addDatabaseDiagrams(config, subMenu2);

                            if (subMenu2.getChildCount() == 0) {
                                subMenu2 = null;
                            }
                        }
                    }
                    if (config.contains("Toolbar/Diagrams/Diagrams")) {
                        subMenu3 = MainMenuBuilder.createMenu("Diagrams", "Diagrams", '\0');
                        // The EJB diagram item needs EJB support in the persisted application
                        // options and the EJB diagram platform flag.
                        if (OptionsRegistry.getInstance().getApplicationPersist().isEjbSupported() && PlatformFlags.ejbDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Diagrams/EJB Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New EJB Diagram", IconProvider.getInstance().format("EJBDiagram"),
                                        "icons/JALTATOR/diagram/ejbdiagram/EJBDiagramPaper64.png", 'J', "a18", 17));
                            }
                        }
                        if (PlatformFlags.overviewDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Diagrams/Overview Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Overview Diagram", IconProvider.getInstance().format("OverviewDiagram"),
                                        "icons/JALTATOR/diagram/overviewdiagram/OverviewDiagramPaper64.png", 'O', "a17", 16));
                            }
                        }
                        if (PlatformFlags.userInterfaceDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Diagrams/User Interface")) {
                                // createActionItemWithIcon takes an extra string argument after
                                // the final number, which the other item calls do not have.
                                subMenu3.addChild(MainMenuBuilder.createActionItemWithIcon("New User Interface", IconProvider.getInstance().format("UserInterfaceDiagram"),
                                        "icons/JALTATOR/diagram/userinterface/UserInterfacePaper64.png", 'U', "a26", 25, "UserInterfaceDiagram"));
                            }
                        }
                        if (PlatformFlags.mindMapDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Diagrams/Mind Mapping Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Mind Mapping Diagram", IconProvider.getInstance().format("MindMapDiagram"),
                                        "icons/JALTATOR/diagram/mindmapdiagram/MindMapDiagramPaper64.png", 'M', "a27", 26));
                            }
                        }
                        if (PlatformFlags.gridDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Diagrams/Grid Diagram")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Grid Diagram", "Grid Diagram",
                                        "icons/JALTATOR/diagram/elementgrid/GridDiagram64.png", 'G', "a34", 812));
                            }
                        }
                        if (PlatformFlags.brainstormEnabled) {
                            if (config.contains("Toolbar/Diagrams/Diagrams/Brainstorm")) {
                                subMenu3.addChild(MainMenuBuilder.createItemWithIcon("New Brainstorm", IconProvider.getInstance().format("Brainstorm"),
                                        "icons/JALTATOR/diagram/corkboard/CorkBoardPaper64.png", 'C', "a45", 975));
                            }
                        }
                        // The documentation cabinet and then the carried RACI item come after the
                        // other general diagram items.
                        addDocumentationCabinet(config, subMenu3);
                        // Picks up the RACI item left over from the Business block and then clears
                        // it, so it cannot be added twice.
                        if (item1 != null) {
                            subMenu3.addChild(item1);
                            item1 = null;
                        }
                        if (subMenu3.getChildCount() == 0) {
                            subMenu3 = null;
                        }
                    }
                    if (config.contains("Toolbar/Diagrams/Impact Analysis")) {
                        subMenu4 = MainMenuBuilder.createMenu("Impact Analysis", "Impact Analysis", '\0');
                        if (PlatformFlags.matrixDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Impact Analysis/Matrix Diagram")) {
                                subMenu4.addChild(MainMenuBuilder.createItemWithIcon("New Matrix Diagram", IconProvider.getInstance().format("MatrixDiagram"),
                                        "icons/JALTATOR/diagram/matrixdiagram/MatrixDiagramPaper64.png", 'X', "a31", 238));
                            }
                        }
                        if (PlatformFlags.chartDiagramEnabled) {
                            if (config.contains("Toolbar/Diagrams/Impact Analysis/Chart Diagram")) {
                                subMenu4.addChild(MainMenuBuilder.createItemWithIcon("New Chart Diagram", IconProvider.getInstance().format("ChartDiagram"),
                                        "icons/JALTATOR/diagram/chartdiagram/ChartDiagramPaper64.png", 'C', "a40", 848));
                            }
                        }
                        if (subMenu4.getChildCount() == 0) {
                            subMenu4 = null;
                        }
                    }
                    // Children are added as Database Modeling, Impact Analysis, then Diagrams,
                    // which is not the order in which they were built.
                    if (subMenu2 != null || subMenu4 != null || subMenu3 != null) {
                        group12 = createGroup("Diagrams", "Diagrams",
                                "icons/JALTATOR/toolbar/large/Diagrams24.png", null);
                        group12.setMode('d');
                        if (subMenu2 != null) {
                            group12.addChild(subMenu2);
                        }
                        if (subMenu4 != null) {
                            group12.addChild(subMenu4);
                        }
                        if (subMenu3 != null) {
                            group12.addChild(subMenu3);
                        }
                    }
                }

                // The UeXceler button is a single group with help id "e92" and no children.
                if (config.contains("Toolbar/UeXceler")) {
                    group13 = createGroup("UeXceler", "UeXceler",
                            "icons/JALTATOR/toolbar/large/UeXceler24.png", "e92");
                    // UeXceler is a single button with help id "e92". It is part of the separator
                    // check below, like the other diagram groups.
                    group13.setMode('a');
                }

                // The separator needs an existing model entry. So when the Project, Save and
                // editing sections were all empty, the diagram groups open the toolbar with no
                // separator.
                if (model.getEntryCount() > 0) {
                    if (group3 != null || group4 != null || group5 != null || group6 != null || group7 != null ||
                            group8 != null || group9 != null || group10 != null || group11 != null || group12 != null
                            || group13 != null) {
                        model.addEntry(new TitledEntry("StandardSeparator2"));
                    }
                }

                if (group3 != null) {
                    model.addEntry(group3);
                }
                if (group4 != null) {
                    model.addEntry(group4);
                }
                if (group5 != null) {
                    model.addEntry(group5);
                }
                if (group6 != null) {
                    model.addEntry(group6);
                }
                if (group7 != null) {
                    model.addEntry(group7);
                }
                if (group8 != null) {
                    model.addEntry(group8);
                }
                if (group9 != null) {
                    model.addEntry(group9);
                }
                if (group10 != null) {
                    model.addEntry(group10);
                }
                if (group11 != null) {
                    model.addEntry(group11);
                }
                if (group12 != null) {
                    model.addEntry(group12);
                }
                if (group13 != null) {
                    model.addEntry(group13);
                }
            }
        }

        // Format and Copier are single buttons with help ids; Format is added before Copier,
        // although Copier is held in the lower-numbered local.
        MenuEntry group3 = null;
        MenuEntry group4 = null;
        if (PlatformFlags.editingEnabled) {
            if (config.contains("Toolbar/Format")) {
                group4 = createGroup("Format", "Format",
                        "icons/JALTATOR/toolbar/large/Format24.png", "c57");
            }

            if (config.contains("Toolbar/Copier")) {
                // createBoldGroup is createGroup plus setMode('b').
                group3 = createBoldGroup("Copier", "Copier",
                        "icons/JALTATOR/toolbar/large/FormatCopier24.png", "h7");
            }

            // This section reuses the separator name StandardSeparator2, with the same non-empty
            // test as the other sections.
            if (model.getEntryCount() > 0 && (group3 != null || group4 != null)) {
                model.addEntry(new TitledEntry("StandardSeparator2"));
            }
            if (group4 != null) {
                model.addEntry(group4);
            }
            if (group3 != null) {
                model.addEntry(group3);
            }
        }

        // Tool groups kept at method scope: Modeling, Doc, Team, Code, Interoperability and ORM
        // are built in separate blocks and added together at the end, after one separator check.
        MenuEntry group5 = null;
        MenuEntry group6 = null;
        MenuEntry group7 = null;
        MenuEntry group8 = null;
        MenuEntry group9 = null;
        MenuEntry group10 = null;

        // Modeling group layout: list items, then Visual Diff, then Animation and Simulation, then
        // Nicknames, then the pattern and transit items, with separators placed between sections
        // as described below.
        if (config.contains("Toolbar/Modeling")) {
            MenuItem item1 = null;
            MenuItem item2 = null;
            MenuItem item3 = null;
            MenuItem item4 = null;
            MenuItem item5 = null;
            MenuItem item6 = null;
            MenuItem item7 = null;
            MenuItem item8 = null;
            SubMenu subMenu2 = null;
            MenuItem item9 = null;
            MenuItem item10 = null;
            // Every list item is inside the lists platform flag; all but Requirement List also
            // need isListEnabled.
            if (PlatformFlags.listsEnabled) {
                if (OptionsRegistry.getInstance().getGeneralOptions().isListEnabled()) {
                    if (config.contains("Toolbar/Modeling/Use Case List")) {
                        item1 = MainMenuBuilder.createItemWithIcon("Use Case List", "Use Case List",
                                "icons/JALTATOR/toolbar/large/UseCaseList24.png", 'U', "h8", 1175);
                    }
                }
                if (OptionsRegistry.getInstance().getGeneralOptions().isListEnabled()) {
                    if (config.contains("Toolbar/Modeling/Actor List")) {
                        item2 = MainMenuBuilder.createItemWithIcon("Actor List", "Actor List",
                                "icons/JALTATOR/toolbar/large/ActorList24.png", 'O', "h9", 1176);
                    }
                }
                if (config.contains("Toolbar/Modeling/Requirement List")) {
                    item3 = MainMenuBuilder.createItemWithIcon("Requirement List", "Requirement List",
                            "icons/JALTATOR/toolbar/large/RequirementList24.png", 'R', "h10", 1177);
                }
                if (OptionsRegistry.getInstance().getGeneralOptions().isListEnabled()) {
                    if (config.contains("Toolbar/Modeling/Use Case Note List")) {
                        item4 = MainMenuBuilder.createItemWithIcon("Use Case Note List", "Use Case Note List",
                                "icons/JALTATOR/toolbar/large/UseCaseNoteList24.png", 'N', "h11", 1306);
                    }
                }
                if (OptionsRegistry.getInstance().getGeneralOptions().isListEnabled()) {
                    if (config.contains("Toolbar/Modeling/Scenario List")) {
                        item5 = MainMenuBuilder.createItemWithIcon("Scenario List", "Scenario List",
                                "icons/JALTATOR/toolbar/large/FlowOfEventsList24.png", 'E', "h12", 1307);
                    }
                }
            }
            if (PlatformFlags.visualDiffEnabled) {
                if (config.contains("Toolbar/Modeling/Visual Diff")) {
                    item6 = MainMenuBuilder.createItemWithIcon("Visual Diff", "Visual Diff...",
                            "icons/JALTATOR/toolbar/large/VisualDiff24.png", 'V', "e59", 228);
                }
            }
            if (FeatureFlags.allowsModelDiagramEdit) {
                if (config.contains("Toolbar/Modeling/Animation")) {
                    item7 = MainMenuBuilder.createItemWithIcon("Animacian", "Animation...",
                            "icons/JALTATOR/toolbar/large/Animacian24.png", 'A', "e58", 226);
                }
            }
            // Simulation needs both the model-diagram export feature flag and the simulation
            // platform flag.
            if (FeatureFlags.allowsModelDiagramExport && PlatformFlags.simulationEnabled) {
                if (config.contains("Toolbar/Modeling/Simulation")) {
                    item8 = MainMenuBuilder.createItemWithIcon("Simulacian", "Simulation...",
                            "icons/JALTATOR/toolbar/large/Simulacian.png", 'S', "e77", 250);
                }
            }

            // The Nicknames submenu appears when the ff feature is supported or when editing is
            // disabled. Like Reopen, it gets a help id and an empty icon but no children here.
            if (FeatureFlags.supportsFfFeature || !PlatformFlags.editingEnabled) {
                if (config.contains("Toolbar/Modeling/Nicknames")) {
                    subMenu2 = MainMenuBuilder.createMenu("Nicknames", "Nicknames", 'k');
                    subMenu2.setHelpId("b28");
                    subMenu2.setIconPath("icons/toolbar/Empty24.png");
                }
            }

            if (PlatformFlags.designPatternEnabled) {
                if (config.contains("Toolbar/Modeling/Apply Design Pattern")) {
                    item9 = MainMenuBuilder.createItemWithIcon("Apply Design Pattern", "Apply Design Pattern...",
                            "icons/toolbar/Empty24.png", 'D', "e78", -1);
                }
            }
            // Transit to New Diagram needs its own platform flag and the editing flag; it and
            // Apply Design Pattern both pass -1 as the final number.
            if (PlatformFlags.transitToNewDiagramEnabled && PlatformFlags.editingEnabled) {
                if (config.contains("Toolbar/Modeling/Transit to New Diagram")) {
                    item10 = MainMenuBuilder.createItemWithIcon("Transit to New Diagram", "Transit to New Diagram...",
                            "icons/toolbar/Empty24.png", 'T', "e79", -1);
                }
            }
            // The group is created if any of the eleven candidates exists, so every later addChild
            // has a non-null group.
            if (item1 != null || item2 != null || item3 != null || item4 != null || item5 != null ||
                    item6 != null || item7 != null || item8 != null || subMenu2 != null || item9 != null
                    || item10 != null) {
                group5 = createGroup("Modeling", "Modeling Tools",
                        "icons/JALTATOR/toolbar/large/ModelingToolset24.png", null);
                if (item1 != null) {
                    group5.addChild(item1);
                }
                if (item2 != null) {
                    group5.addChild(item2);
                }
                if (item3 != null) {
                    group5.addChild(item3);
                }
                if (item4 != null) {
                    group5.addChild(item4);
                }
                if (item5 != null) {
                    group5.addChild(item5);
                }
                // ModelingSeparator1 is added whenever the list items put anything in the group,
                // before checking whether anything follows.
                if (!group5.isLeaf()) {
                    group5.addChild(new SeparatorItem("ModelingSeparator1"));
                }
                if (item6 != null) {
                    group5.addChild(item6);
                }

                // Each later section checks the last child, so two separators are never stacked.
                // Example: the lists give [Use Case List, ModelingSeparator1]; with no Visual
                // Diff, the last child is already a separator, so Animation follows it directly
                // without ModelingSeparator2.
                if (item7 != null || item8 != null) {
                    if (!group5.isLeaf()) {
                        // Indexing children.length - 1 relies on isLeaf having been false, which
                        // this class takes to mean at least one child exists.
                        MenuItem[] children = group5.getChildren();
                        if (!(children[children.length - 1] instanceof SeparatorItem)) {
                            group5.addChild(new SeparatorItem("ModelingSeparator2"));
                        }
                    }
                    if (item7 != null) {
                        group5.addChild(item7);
                    }
                    if (item8 != null) {
                        group5.addChild(item8);
                    }
                }
                // Nicknames get their own separator under the same last-child rule.
                if (subMenu2 != null) {
                    if (!group5.isLeaf()) {
                        MenuItem[] children = group5.getChildren();
                        if (!(children[children.length - 1] instanceof SeparatorItem)) {
                            group5.addChild(new SeparatorItem("ModelingSeparator3"));
                        }
                    }
                    group5.addChild(subMenu2);
                }

                // The pattern and transit items each use the last-child check, so with both
                // present a separator goes before the first and not between the two.
                if (item9 != null) {
                    if (!group5.isLeaf()) {
                        MenuItem[] children = group5.getChildren();
                        if (!(children[children.length - 1] instanceof SeparatorItem)) {
                            group5.addChild(new SeparatorItem("ModelingSeparator4"));
                        }
                    }
                    group5.addChild(item9);
                }
                if (item10 != null) {
                    if (!group5.isLeaf()) {
                        MenuItem[] children = group5.getChildren();
                        if (!(children[children.length - 1] instanceof SeparatorItem)) {
                            group5.addChild(new SeparatorItem("ModelingSeparator5"));
                        }
                    }
                    group5.addChild(item10);
                }
            }
        }

        // Doc group layout: the composer and management items, then the publisher, then the
        // generators, each block with its own separator.
        if (config.contains("Toolbar/Doc")) {
            MenuItem item1 = null;
            MenuItem item2 = null;
            MenuItem item3 = null;
            MenuItem item4 = null;
            MenuItem item5 = null;
            MenuItem item6 = null;
            MenuItem item7 = null;
            MenuItem item8 = null;
            MenuItem item9 = null;
            MenuItem item10 = null;
            MenuItem item11 = null;
            // The Doc. Composer item is controlled by a path under Toolbar/Diagrams, not under
            // Toolbar/Doc.
            if (config.contains("Toolbar/Diagrams/Diagrams/Document")) {
                item1 = MainMenuBuilder.createItemWithIcon("New Report", "Doc. Composer",
                        "icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png", 'D', "a39", 846);
            }
            // The four management items and the sync item below are built without any config or
            // flag check, so once Toolbar/Doc is configured the Doc group is always created and
            // always holds these entries.
            item7 = MainMenuBuilder.createItemWithIcon("Manage Doc Templates", "Manage Doc Templates...",
                    "icons/toolbar/Empty24.png", 'M', "h13", -1);
            item8 = MainMenuBuilder.createItemWithIcon("Manage Template XMLs", "Manage Template XMLs...",
                    "icons/toolbar/Empty24.png", 'A', "h14", -1);
            item9 = MainMenuBuilder.createItemWithIcon("Manage Styles", "Manage Styles...",
                    "icons/toolbar/Empty24.png", 'N', "h15", -1);
            item10 = MainMenuBuilder.createItemWithIcon("Manage Numbering", "Manage Numbering...",
                    "icons/toolbar/Empty24.png", 'U', "h17", -1);
            // The sync item's label comes from MainMenuBuilder.buildSyncItemLabel and is used for
            // both of its label arguments.
            String title = MainMenuBuilder.buildSyncItemLabel();
            item11 = MainMenuBuilder.createItemWithIcon(title, title,
                    "icons/toolbar/Empty24.png", 'S', "h16", -1);
            // The HTML, PDF and Word generators all need LicenseFlags.isAcEnabled(), and each also
            // needs its own feature flag and path.
            if ((LicenseFlags.isAcEnabled())) {
                if (FeatureFlags.supportsModeling) {
                    if (config.contains("Toolbar/Doc/Generate HTML Doc")) {
                        item3 = MainMenuBuilder.createItemWithIcon("Generate HTML Doc", "Generate HTML Doc...",
                                "icons/JALTATOR/toolbar/large/HTMLReport24.png", 'H', "e1", 141);
                    }
                }
                if (FeatureFlags.supportsDiagrams) {
                    if (config.contains("Toolbar/Doc/Generate PDF Doc")) {
                        item4 = MainMenuBuilder.createItemWithIcon("Generate PDF Doc", "Generate PDF Doc...",
                                "icons/JALTATOR/toolbar/large/PDFReport24.png", 'P', "e2", 142);
                    }
                }
                if (FeatureFlags.supportsSequenceDiagrams) {
                    if (config.contains("Toolbar/Doc/Generate Word Doc")) {
                        item5 = MainMenuBuilder.createItemWithIcon("Generate Word Doc", "Generate Word Doc...",
                                "icons/JALTATOR/toolbar/large/WordReport24.png", 'W', "e42", 178);
                    }
                }
            }
            // Project Publisher is outside the license check and needs only its feature flag and
            // path.
            if (FeatureFlags.supportsClassDiagrams) {
                if (config.contains("Toolbar/Doc/Project Publisher")) {
                    item2 = MainMenuBuilder.createItemWithIcon("Project Publisher", "Project Publisher...",
                            "icons/JALTATOR/toolbar/large/ProjectPublisher24.png", 'B', "e37", 174);
                }
            }


            if (item1 != null || item3 != null || item4 != null || item5 != null || item6 != null
                    || item2 != null || item7 != null || item8 != null || item9 != null || item10 != null || item11 != null) {
                group6 = createGroup("Doc", "Documentation",
                        "icons/JALTATOR/toolbar/large/Report24.png", null);
                if (item1 != null) {
                    group6.addChild(item1);
                }
                if (item7 != null) {
                    group6.addChild(item7);
                }

                if (item8 != null) {
                    group6.addChild(item8);
                }

                if (item9 != null) {
                    group6.addChild(item9);
                }

                if (item10 != null) {
                    group6.addChild(item10);
                }
                if (item11 != null) {
                    group6.addChild(item11);
                }

                // This separator is added only when a publisher or generator item follows it.
                if (!group6.isLeaf() && (item2 != null || item3 != null || item4 != null || item5 != null)) {
                    // Given the unconditional items above, this separator appears whenever the
                    // publisher or at least one generator exists.
                    group6.addChild(new SeparatorItem("DocumentationSeparator3"));
                }

                // The publisher comes before the generators, with a second separator only when at
                // least one generator follows it.
                if (item2 != null) {
                    group6.addChild(item2);
                    if (item3 != null || item4 != null || item5 != null) {
                        group6.addChild(new SeparatorItem("DocumentationSeparator2"));
                    }
                }

                if (item3 != null) {
                    group6.addChild(item3);
                }
                if (item4 != null) {
                    group6.addChild(item4);
                }
                if (item5 != null) {
                    group6.addChild(item5);
                }


                if (item6 != null) {
                    if (!group6.isLeaf()) {
                        group6.addChild(new SeparatorItem("DocumentationSeparator1"));
                    }
                    group6.addChild(item6);
                }
            }
        }

        // The Team section needs allowsOfflineUse and the Toolbar/Team path.
        if (FeatureFlags.allowsOfflineUse) {
            if (config.contains("Toolbar/Team")) {
                MenuItem item1 = null;
                MenuItem item2 = null;
                MenuItem item3 = null;
                MenuItem item4 = null;
                MenuItem item5 = null;
                MenuItem item6 = null;
                MenuItem item7 = null;
                MenuItem item8 = null;
                MenuItem item9 = null;
                MenuItem item10 = null;
                MenuItem item11 = null;
                MenuItem item12 = null;
                MenuItem item13 = null;
                // Set together with every item below, so group7 exists exactly when some Team item
                // was built; this is what keeps the later addChild calls on a non-null group.
                boolean hasTeamworkItem = false;
                if (FeatureFlags.allowsReporting) {
                    if (config.contains("Toolbar/Team/Open Teamwork Client")) {
                        item1 = MainMenuBuilder.createItemWithIcon("Open Teamwork Client", "Open Teamwork Client...",
                                "icons/JALTATOR/toolbar/large/OpenTeamworkClient24.png", 'O', "e18", 157);
                        hasTeamworkItem = true;
                    }
                }
                if (FeatureFlags.allowsExport) {
                    if (config.contains("Toolbar/Team/Commit")) {
                        item2 = MainMenuBuilder.createItemWithIcon("Commit", "Commit...",
                                "icons/JALTATOR/toolbar/large/CommitProjectToRepository24.png", 'C', "e19", 158);
                        hasTeamworkItem = true;
                    }
                }
                if (FeatureFlags.allowsImport) {
                    if (config.contains("Toolbar/Team/Update")) {
                        item3 = MainMenuBuilder.createItemWithIcon("Update", "Update",
                                "icons/JALTATOR/toolbar/large/UpdateProjectFromRepository24.png", 'U', "e48", 184);
                        hasTeamworkItem = true;
                    }
                }
                // Both items in this block need allowsLocalUse and the one SelriTia Topic Pane
                // path.
                if (FeatureFlags.allowsLocalUse) {
                    // Both the page item and the topic pane item check the same "SelriTia Topic
                    // Pane" path. The inner repeat of allowsLocalUse is always true at that point.
                    if (config.contains("Toolbar/Team/SelriTia Topic Pane")) {
                        item4 = MainMenuBuilder.createItemWithIcon("SelriTia Page", "SelriTia Page",
                                "icons/JALTATOR/toolbar/large/SelriTia24.png", 'P', "e86", 1121);
                        hasTeamworkItem = true;
                    }
                    if (FeatureFlags.allowsLocalUse) {
                        if (config.contains("Toolbar/Team/SelriTia Topic Pane")) {
                            item5 = MainMenuBuilder.createItemWithDefaults("SelriTia Topic Pane", "SelriTia Topic Pane",
                                    null, 'A', "e87", 'b', 1122);
                            hasTeamworkItem = true;
                        }
                    }
                }
                // Visual History needs only its path, with no feature flag.
                if (config.contains("Toolbar/Team/Visual History")) {
                    item6 = MainMenuBuilder.createItemWithIcon("Visual History", "Visual History...",
                            "icons/JALTATOR/toolbar/large/BrowseAllRevisions24.png", 'B', "e89", 1174);
                    hasTeamworkItem = true;
                }
                // Tag, Branch, Merge and Switch share the allowsExport flag and are later kept
                // together under one separator.
                if (FeatureFlags.allowsExport) {
                    if (config.contains("Toolbar/Team/Tag")) {
                        item7 = MainMenuBuilder.createItemWithIcon("Tag", "Tag...",
                                "icons/JALTATOR/toolbar/large/Tag.png", 'T', "e51", 187);
                        hasTeamworkItem = true;
                    }
                    if (config.contains("Toolbar/Team/Branch")) {
                        item8 = MainMenuBuilder.createItemWithIcon("Branch", "Branch...",
                                "icons/JALTATOR/toolbar/large/Branch24.png", 'B', "e52", 188);
                        hasTeamworkItem = true;
                    }
                    if (config.contains("Toolbar/Team/Merge")) {
                        item9 = MainMenuBuilder.createItemWithIcon("Merge", "Merge...",
                                "icons/JALTATOR/toolbar/large/Merge24.png", 'M', "e53", 189);
                        hasTeamworkItem = true;
                    }
                    if (config.contains("Toolbar/Team/Switch")) {
                        item10 = MainMenuBuilder.createItemWithIcon("Switch", "Switch...",
                                "icons/JALTATOR/toolbar/large/SwitchTeamworkProject24.png", 'S', "e54", 190);
                        hasTeamworkItem = true;
                    }
                }
                if (config.contains("Toolbar/Team/Revert Local")) {
                    item11 = MainMenuBuilder.createItemWithIcon("Revert Local", "Revert Local",
                            "icons/JALTATOR/toolbar/large/TeamworkRevert24.png", 'R', "e50", 186);
                    hasTeamworkItem = true;
                }
                // Tasifier needs allowsRemoteUse.
                if (FeatureFlags.allowsRemoteUse) {
                    if (config.contains("Toolbar/Team/Tasifier")) {
                        item12 = MainMenuBuilder.createItemWithIcon("Tasifier", "Tasifier", "icons/JALTATOR/toolbar/large/Tasifier24.png", 'T', "e91", 1258);
                        hasTeamworkItem = true;
                    }
                }
                if (config.contains("Toolbar/Team/Web Diagram")) {
                    // Web Diagram is built from a new WebDiagramAction instance instead of an icon
                    // path and is appended last through appendTeamworkItem.
                    item13 = MainMenuBuilder.createIconItem("Web Diagram", new WebDiagramAction(), 'w', "e135", 1500);
                    hasTeamworkItem = true;
                }
                // The code after this uses group7 only after an item check, so it stays unused when
                // no teamwork item was built.
                if (hasTeamworkItem) {
                    group7 = createGroup("Team", "Team Collaboration",
                            "icons/JALTATOR/toolbar/large/TeamCollaboration24.png", "e88");
                }
                if (item1 != null) {
                    group7.addChild(item1);
                }

                if (item2 != null) {
                    group7.addChild(item2);
                }

                if (item3 != null) {
                    group7.addChild(item3);
                }

                // Final Team order: client, commit, update; page and topic pane; Tasifier; Visual
                // History; tag, branch, merge, switch; Revert Local; Web Diagram. Each block after
                // the first gets a separator only if the group already has children.
                if ((item4 != null || item5 != null) && !group7.isLeaf()) {
                    group7.addChild(new SeparatorItem("TeamworkSeparator1"));
                }
                if (item4 != null) {
                    group7.addChild(item4);
                }

                if (item5 != null) {
                    group7.addChild(item5);
                }

                // Tasifier is placed between the topic pane items and Visual History, with its own
                // separator.
                if (item12 != null) {
                    if (!group7.isLeaf()) {
                        group7.addChild(new SeparatorItem("TeamworkSeparator4"));
                    }
                    group7.addChild(item12);
                }
                if (item6 != null && !group7.isLeaf()) {
                    group7.addChild(new SeparatorItem("TeamworkSeparator2"));
                }

                if (item6 != null) {
                    group7.addChild(item6);
                }

                if ((item7 != null || item8 != null || item9 != null || item10 != null) && !group7.isLeaf()) {
                    group7.addChild(new SeparatorItem("TeamworkSeparator3"));
                }
                if (item7 != null) {
                    group7.addChild(item7);
                }

                if (item8 != null) {
                    group7.addChild(item8);
                }

                if (item9 != null) {
                    group7.addChild(item9);
                }

                if (item10 != null) {
                    group7.addChild(item10);
                }
                // Revert Local reuses the separator name TeamworkSeparator3 and takes a separator
                // whenever the group has children.
                if (item11 != null) {
                    if (!group7.isLeaf()) {
                        group7.addChild(new SeparatorItem("TeamworkSeparator3"));
                    }
                    group7.addChild(item11);
                }

                // Handles the Web Diagram item; item13 is non-null only when hasTeamworkItem is
                // true, so group7 is non-null whenever the helper adds to it.
                appendTeamworkItem(group7, item13);
            }
        }

        // Code group: reverse and generator submenus, DDL reverse, round-trip submenus or a
        // configure item, EJB tools, state machine code and REST API generation.
        if (config.contains("Toolbar/Code")) {
            SubMenu subMenu2 = null;
            SubMenu subMenu3 = null;
            MenuItem item1 = null;
            SubMenu subMenu4 = null;
            SubMenu subMenu5 = null;
            MenuItem item2 = null;
            SubMenu subMenu6 = null;
            SubMenu subMenu7 = null;

            // Instant Reverse and Instant Generator are added as submenus with a help id and icon
            // but no children from this class.
            if (FeatureFlags.supportsCore) {
                if (config.contains("Toolbar/Code/Instant Reverse")) {
                    subMenu2 = MainMenuBuilder.createMenu("Instant Reverse", "Instant Reverse", 'I');
                    subMenu2.setHelpId("e7");
                    subMenu2.setIconPath("icons/JALTATOR/toolbar/large/InstantReverse24.png");
                }
            }
            if (FeatureFlags.supportsFullModeling) {
                if (config.contains("Toolbar/Code/Instant Generator")) {
                    subMenu3 = MainMenuBuilder.createMenu("Instant Generator", "Instant Generator", 'n');
                    subMenu3.setHelpId("e40");
                    subMenu3.setIconPath("icons/JALTATOR/toolbar/large/InstantGenerator24.png");
                }
            }
            if (FeatureFlags.allowsDiagramEditing) {
                if (config.contains("Toolbar/Code/Reverse DDL")) {
                    item1 = MainMenuBuilder.createItemWithIcon("Reverse DDL", "Reverse DDL...",
                            "icons/JALTATOR/toolbar/large/ReverseDDL24.png", 'L', "e49", 185);
                }
            }
            // The Java round-trip block depends on the AppSettings flag. When it is false, a Java
            // Round-trip submenu with generate and reverse items is built; when it is true, only a
            // Configure Round-trip item is considered, and only while isVpActive is false.
            if (FeatureFlags.supportsNonWindowsModeling || FeatureFlags.supportsNonWindowsExport) {
                if (!AppSettings.getInstance().isEnabled()) {
                    if (config.contains("Toolbar/Code/Java Round-trip")) {
                        subMenu4 = MainMenuBuilder.createMenu("Java Round-trip", "Java Round-trip", 'J');
                        subMenu4.setIconPath("icons/toolbar/Empty24.png");
                        if (FeatureFlags.supportsNonWindowsModeling) {
                            if (config.contains("Toolbar/Code/Java Round-trip/Generate Code")) {
                                subMenu4.addChild(MainMenuBuilder.createItemWithIcon("Generate Code", "Generate Code...",
                                        "icons/JALTATOR/toolbar/large/RoundTripGenerateJava24.png", 'C', "e43", -1));
                            }
                        }
                        if (FeatureFlags.supportsNonWindowsExport) {
                            if (config.contains("Toolbar/Code/Java Round-trip/Reverse Code")) {
                                subMenu4.addChild(MainMenuBuilder.createItemWithIcon("Reverse Code", "Reverse Code...",
                                        "icons/JALTATOR/toolbar/large/RoundTripReverseJava24.png", 'E', "e44", -1));
                            }
                        }
                        // A round-trip submenu whose two items were both filtered out is dropped
                        // rather than shown empty.
                        if (subMenu4.getChildCount() == 0) {
                            subMenu4 = null;
                        }
                    }
                } else {
                    if (!AppSettings.getInstance().isVpActive()) {
                        if (config.contains("Toolbar/Code/Java Round-trip/Configure Round-trip")) {
                            item2 = MainMenuBuilder.createItemWithIcon("Configure Round-trip", "Configure Round-trip...",
                                    "icons/toolbar/empty.gif", 'f', "e63", 234);
                        }
                    }
                }
            }

            // C++ round-trip is built only in the false branch of the AppSettings flag, the same
            // as the Java submenu.
            if (FeatureFlags.supportsNonWindowsModeling || FeatureFlags.supportsNonWindowsExport) {
                if (!AppSettings.getInstance().isEnabled()) {
                    if (config.contains("Toolbar/Code/C++ Round-trip")) {
                        subMenu5 = MainMenuBuilder.createMenu("C++ Round-trip", "C++ Round-trip", 'C');
                        subMenu5.setIconPath("icons/toolbar/Empty24.png");
                        if (FeatureFlags.supportsNonWindowsModeling) {
                            if (config.contains("Toolbar/Code/C++ Round-trip/Generate Code")) {
                                subMenu5.addChild(MainMenuBuilder.createItemWithIcon("Generte Code", "Generate Code...",
                                        "icons/JALTATOR/toolbar/large/RoundTripGenerateCPP24.png", 'C', "e73", -1));
                            }
                        }
                        if (FeatureFlags.supportsNonWindowsExport) {
                            if (config.contains("Toolbar/Code/C++ Round-trip/Reverse Code")) {
                                subMenu5.addChild(MainMenuBuilder.createItemWithIcon("Reverse Code", "Reverse Code...",
                                        "icons/JALTATOR/toolbar/large/RoundTripReverseCPP24.png", 'E', "e74", -1));
                            }
                        }
                        if (subMenu5.getChildCount() == 0) {
                            subMenu5 = null;
                        }
                    }
                }
            }

            // EJB tools need EJB support in the persisted application options, the AppSettings
            // flag to be true (the opposite of the round-trip submenus) and the EJB code platform
            // flag.
            if (OptionsRegistry.getInstance().getApplicationPersist().isEjbSupported()) {
                if (AppSettings.getInstance().isEnabled()) {
                    if (PlatformFlags.ejbCodeEnabled) {
                        if (config.contains("Toolbar/Code/EJB")) {
                            MenuItem item3 = null;
                            MenuItem item4 = null;
                            MenuItem item5 = null;
                            MenuItem item6 = null;
                            MenuItem item7 = null;
                            MenuItem item8 = null;
                            MenuItem item9 = null;
                            MenuItem item10 = null;
                            MenuItem item11 = null;
                            MenuItem item12 = null;
                            // Set with every EJB item, so subMenu6 is created exactly when an item
                            // exists and is non-null whenever the adds below run.
                            boolean hasEjbItem = false;
                            if (config.contains("Toolbar/Code/EJB/Wizards")) {
                                item3 = MainMenuBuilder.createItemWithIcon("Wizards", "Wizards...",
                                        "icons/JALTATOR/toolbar/EJB/EJBWizard.png", 'W', "e23", 161);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Database Configuration")) {
                                item4 = MainMenuBuilder.createItemWithIcon("Database Configuration", "Database Configuration...",
                                        "icons/JALTATOR/toolbar/ORM/DatabaseOptions.png", 'D', "e24", 162);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Application Server Configuration")) {
                                item5 = MainMenuBuilder.createItemWithIcon("Application Server Configuration", "Application Server Configuration...",
                                        "icons/JALTATOR/toolbar/EJB/ApplicationServerConfig.png", 'A', "e31", 169);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Reverse Database")) {
                                item6 = MainMenuBuilder.createItemWithIcon("Reverse Database", "Reverse Database...",
                                        "icons/JALTATOR/toolbar/ORM/ReverseDatabase.png", 'R', "e25", 163);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Synchronize to EJB Diagram")) {
                                item7 = MainMenuBuilder.createItemWithIcon("Synchronize to EJB Diagram", "Synchronize to EJB Diagram",
                                        "icons/JALTATOR/toolbar/EJB/SyncToEJB.png", 'J', "e26", 164);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Synchronize to Entity Relationship Diagram")) {
                                item8 = MainMenuBuilder.createItemWithIcon("Synchronize to Entity Relationship Diagram", "Synchronize to Entity Relationship Diagram",
                                        "icons/JALTATOR/toolbar/ORM/SyncToERD.png", 'R', "e27", -1);
                                hasEjbItem = true;
                            }

                            if (config.contains("Toolbar/Code/EJB/Generate Database")) {
                                item9 = MainMenuBuilder.createItemWithIcon("Generate Database", "Generate Database...",
                                        "icons/JALTATOR/toolbar/ORM/GenerateDatabase.png", 'B', "e28", 166);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Generate Code")) {
                                item10 = MainMenuBuilder.createItemWithIcon("Generate Code", "Generate Code...",
                                        "icons/JALTATOR/toolbar/ORM/GenerateCode.png", 'C', "e29", 167);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Generate Deployment Descriptor")) {
                                item11 = MainMenuBuilder.createItemWithIcon("Generate Deployment Descriptor", "Generate Deployment Descriptor...",
                                        "icons/JALTATOR/toolbar/EJB/GenerateDeploymentDescriptor.png", 'P', "e30", 168);
                                hasEjbItem = true;
                            }
                            if (config.contains("Toolbar/Code/EJB/Deploy")) {
                                item12 = MainMenuBuilder.createItemWithIcon("Deploy", "Deploy",
                                        "icons/JALTATOR/toolbar/EJB/DeployEJB.png", 'P', "e32", -1);
                                hasEjbItem = true;
                            }
                            if (hasEjbItem) {
                                subMenu6 = MainMenuBuilder.createMenu("EJB", "EJB", 'E');
                                subMenu6.setIconPath("icons/toolbar/Empty24.png");
                            }
                            if (item3 != null) {
                                subMenu6.addChild(item3);
                            }
                            if (item4 != null) {
                                subMenu6.addChild(item4);
                            }

                            if (item5 != null) {
                                subMenu6.addChild(item5);
                            }
                            // Submenus use getChildCount where groups use isLeaf. The separator
                            // precedes the reverse and synchronize items only if wizard or
                            // configuration items came first.
                            if ((item6 != null || item7 != null || item8 != null) && subMenu6.getChildCount() > 0) {
                                subMenu6.addChild(new SeparatorItem("EJBSeparator1"));
                            }

                            if (item6 != null) {
                                subMenu6.addChild(item6);
                            }
                            if (item7 != null) {
                                subMenu6.addChild(item7);
                            }
                            if (item8 != null) {
                                subMenu6.addChild(item8);
                            }

                            // The generate and deploy items get a separator under the same rule.
                            // Example: with only Reverse Database and Deploy, the menu is [Reverse
                            // Database, EJBSeparator2, Deploy].
                            if ((item9 != null || item10 != null || item11 != null || item12 != null) && subMenu6.getChildCount() > 0) {
                                subMenu6.addChild(new SeparatorItem("EJBSeparator2"));
                            }
                            if (item9 != null) {
                                subMenu6.addChild(item9);
                            }

                            if (item10 != null) {
                                subMenu6.addChild(item10);
                            }
                            if (item11 != null) {
                                subMenu6.addChild(item11);
                            }
                            if (item12 != null) {
                                subMenu6.addChild(item12);
                            }
                        }
                    }
                }
            }

            // State machine code needs its platform flag, supportsNonSpecialPlatforms and its
            // path; its submenu is created only if generate or reverse exists.
            if (PlatformFlags.stateMachineCodeEnabled) {
                if (FeatureFlags.supportsNonSpecialPlatforms) {
                    if (config.contains("Toolbar/Code/State Machine Code")) {
                        MenuItem item3 = null;
                        MenuItem item4 = null;
                        if (config.contains("Toolbar/Code/State Machine Code/Generate Code")) {
                            item3 = MainMenuBuilder.createItemWithIcon("Generate Code", "Generate Code...",
                                    "icons/JALTATOR/toolbar/large/GenerateStateMachineCode24.png", 'G', "e39", 176);
                        }
                        if (config.contains("Toolbar/Code/State Machine Code/Reverse Code")) {
                            item4 = MainMenuBuilder.createItemWithIcon("Reverse Code", "Reverse Code...",
                                    "icons/JALTATOR/toolbar/large/ReverseStateMachineCode24.png", 'R', "e46", 182);
                        }
                        if (item3 != null || item4 != null) {
                            subMenu7 = MainMenuBuilder.createMenu("State Machine Code", "State Machine Code", 'a');
                            subMenu7.setIconPath("icons/toolbar/Empty24.png");
                            if (item3 != null) {
                                subMenu7.addChild(item3);
                            }
                            if (item4 != null) {
                                subMenu7.addChild(item4);
                            }
                        }
                    }
                }
            }
            // REST API generation needs only its path.
            MenuItem item3 = null;
            if (config.contains("Toolbar/Code/Generate REST API")) {
                item3 = MainMenuBuilder.createItemWithIcon("Generate REST API", "Generate REST API...", "icons/JALTATOR/toolbar/large/GenerateRestAPI24.png", 'r', "e98", 1347);
            }
            // The Code group is created only when at least one child was built.
            if (subMenu2 != null || subMenu3 != null || item1 != null || subMenu4 != null
                    || subMenu5 != null || item2 != null || subMenu6 != null || subMenu7 != null
                    || item3 != null) {
                group8 = createGroup("Code", "Code Engineering",
                        "icons/JALTATOR/toolbar/large/Code24.png", null);
                // The generator submenu is added before the reverse submenu, the reverse of the
                // order in which they were built.
                if (subMenu3 != null) {
                    group8.addChild(subMenu3);
                }
                if (subMenu2 != null) {
                    group8.addChild(subMenu2);
                }
                if (item1 != null) {
                    group8.addChild(item1);
                }
                if (subMenu4 != null) {
                    group8.addChild(subMenu4);
                }
                if (subMenu5 != null) {
                    group8.addChild(subMenu5);
                }
                if (item2 != null) {
                    group8.addChild(item2);
                }
                if (subMenu6 != null) {
                    group8.addChild(subMenu6);
                }
                if (subMenu7 != null) {
                    group8.addChild(subMenu7);
                }
                if (item3 != null) {
                    group8.addChild(item3);
                }
            }
        }

        // Interoperability group: an Import submenu and an Export submenu, each dropped if it ends
        // up empty.
        if (config.contains("Toolbar/Interoperability")) {
            SubMenu subMenu2 = null;
            SubMenu subMenu3 = null;
            if (config.contains("Toolbar/Interoperability/Import")) {
                subMenu2 = MainMenuBuilder.createMenu("Import", "Import", 'I');
                subMenu2.setIconPath("icons/toolbar/Empty24.png");
                // From edition level 14 the AlvoTor entries follow the project entry directly.
                boolean addAlvoTorAfterSepration;
                // editionLevel 14 and above puts the AlvoTor entries right after the project
                // entry. Below 14 they go after the Text Based Sequence Diagram entry at line
                // 1957.
                if (ProductEnvironment.editionLevel >= 14) {
                    addAlvoTorAfterSepration = true;
                } else {
                    addAlvoTorAfterSepration = false;
                }
                // The project import item always comes first when present; its label uses
                // productName from the constructor.
                addImportProject(config, subMenu2);

                if (addAlvoTorAfterSepration) {
                    this.addAlvoTorImport(config, subMenu2);
                }

                if (FeatureFlags.supportsReverseEngineering) {
                    if (config.contains("Toolbar/Interoperability/Import/Rose Project")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Rose Project", "Rose Project...",
                                "icons/JALTATOR/toolbar/large/ImportRose24.png", 'R', "b9", 37));
                    }
                }

                if (FeatureFlags.allowsCustomization) {
                    if (config.contains("Toolbar/Interoperability/Import/Enterprise Architect")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Enterprise Architect", "Enterprise Architect...",
                                "icons/JALTATOR/toolbar/large/ImportEA24.png", 'N', "b56", 1103));
                    }
                }

                if (FeatureFlags.supportsCodeGeneration) {
                    if (config.contains("Toolbar/Interoperability/Import/XMI")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import XMI", "XMI...",
                                "icons/JALTATOR/toolbar/large/ImportXMI24.png", 'X', "b10", 38));
                    }
                }
                if (FeatureFlags.allowsPrinting) {
                    if (config.contains("Toolbar/Interoperability/Import/XML")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import XML", "XML...",
                                "icons/JALTATOR/toolbar/large/ImportXML24.png", 'L', "b21", 49));
                    }
                }
                if (FeatureFlags.allowsGeneralUse) {
                    if (config.contains("Toolbar/Interoperability/Import/Default Diagram Element Format")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Default Diagram Element Format", "Default Diagram Element Format...",
                                "icons/JALTATOR/toolbar/large/Format24.png", 'F', "b43", 844));
                    }
                }

                if (FeatureFlags.supportsExtendedCodegen) {
                    if (config.contains("Toolbar/Interoperability/Import/BPMN 2.0")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import BPMN 2.0", "BPMN 2.0...",
                                "icons/JALTATOR/toolbar/large/ImportBPMN24.png", 'B', "b48", 852));
                    }
                }

                // XPDL import also needs isXpdlSupported from the persisted application options.
                if (FeatureFlags.supportsAdvancedCodegen) {
                    if (config.contains("Toolbar/Interoperability/Export/XPDL 2.1")) {
                        if (OptionsRegistry.getInstance().getApplicationPersist().isXpdlSupported()) {
                            subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import XPDL 2.1", "XPDL 2.1...",
                                    "icons/JALTATOR/toolbar/large/ImportXPDL24.png", 'X', "b46", 850));
                        }
                    }
                }

                if (FeatureFlags.supportsSynchronization) {
                    if (config.contains("Toolbar/Interoperability/Import/ERwin Project (XML)")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import ERwin Project (XML)", "ERwin Project (XML)...",
                                "icons/JALTATOR/toolbar/large/ImportERWin24.png", 'e', "b25", 53));
                    }
                }
                if (FeatureFlags.supportsValidation) {
                    if (config.contains("Toolbar/Interoperability/Import/Telelogic Rhapsody Project")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Rational Rhapsody Project", "Rational Rhapsody Project...",
                                "icons/JALTATOR/toolbar/large/ImportRhapsody24.png", 'T', "b26", 54));
                    }
                }
                if (FeatureFlags.supportsDatabaseSync) {
                    if (config.contains("Toolbar/Interoperability/Import/Telelogic System Architect")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Rational System Architect", "Rational System Architect...",
                                "icons/JALTATOR/toolbar/large/ImportRhapsody24.png", 'S', "b29", 56));
                    }
                }
                if (FeatureFlags.supportsBasicCodegen) {
                    if (config.contains("Toolbar/Interoperability/Import/Rational Model")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Rational Model", "Rational Model...",
                                "icons/JALTATOR/toolbar/large/ImportRSA24.png", 'A', "b30", 57));
                    }
                }

                if (FeatureFlags.supportsCompliance) {
                    if (config.contains("Toolbar/Interoperability/Import/Rational DNX")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Rational DNX", "Rational DNX...",
                                "icons/JALTATOR/toolbar/large/ImportRSA24.png", 'D', "b37", 64));
                    }
                }
                if (FeatureFlags.supportsMetrics) {
                    if (config.contains("Toolbar/Interoperability/Import/Bizagi")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Bizagi", "Bizagi...",
                                "icons/JALTATOR/toolbar/large/ImportBizAgi24.png", 'B', "b42", 843));
                    }
                }

                if (FeatureFlags.supportsReporting) {
                    if (config.contains("Toolbar/Interoperability/Import/Text Based Sequence Diagram")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Text Based Sequence Diagram", "Text Based Sequence Diagram...",
                                "icons/JALTATOR/toolbar/large/ImportTextBasedSequenceDiagram24.png", 'Q', "b55", 976));
                    }
                }

                if (!addAlvoTorAfterSepration) {
                    addAlvoTorImport(config, subMenu2);
                }

                // The last item in the import list below is gated by the same flag and path as
                // this separator, so the separator appears exactly when that item will and when
                // earlier imports exist.
                if (subMenu2.getChildCount() > 0) {
                    if (FeatureFlags.allowsProjectSharing) {
                        if (config.contains("Toolbar/Interoperability/Import/Excel")) {
                            subMenu2.addChild(new SeparatorItem("ImportSeparator2"));
                        }
                    }
                }

                if (FeatureFlags.allowsBasicEditing) {
                    if (config.contains("Toolbar/Interoperability/Import/PowerDesigner DataArchitect")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import PowerDesigner DataArchitect", "PowerDesigner DataArchitect...",
                                "icons/JALTATOR/toolbar/large/ImportPowerDesigner24.png", 'P', "b40", 800));
                    }
                }

                if (FeatureFlags.supportsVersioning) {
                    if (config.contains("Toolbar/Interoperability/Import/Visual UML")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Visual UML", "Visual UML...",
                                "icons/JALTATOR/toolbar/large/ImportVisualUML24.png", 'V', "b41", 808));
                    }
                }


                if (FeatureFlags.allowsProjectSharing) {
                    if (config.contains("Toolbar/Interoperability/Import/Excel")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Excel", "Excel...",
                                "icons/JALTATOR/toolbar/large/ImportExcel24.png", 'C', "b32", 59));
                    }
                }

                if (FeatureFlags.allowsDocumentation) {
                    if (config.contains("Toolbar/Interoperability/Import/Visio")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Visio", "Visio...",
                                "icons/JALTATOR/toolbar/large/ImportVisio24.png", 'V', "b35", 62));
                    }
                }
                if (FeatureFlags.supportsAudit) {
                    if (config.contains("Toolbar/Interoperability/Import/NetBeans UML Project")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import NetBeans UML Project", "NetBeans UML Project...",
                                "icons/JALTATOR/toolbar/large/ImportNetbeans24.png", 'N', "b36", 63));
                    }
                }
                // Referenced Project import is the last entry and shows only when earlier imports
                // exist; an otherwise empty Import submenu does not get it.
                if (subMenu2.getChildCount() > 0 && FeatureFlags.allowsReferencedProject && config.contains("Toolbar/Interoperability/Import/Referenced Project")) {
                    subMenu2.addChild(new SeparatorItem("ImportSeparator3"));
                    subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Referenced Project", "Referenced Project...",
                            "icons/JALTATOR/toolbar/large/LinkedProject24.png", 'i', "b39", -1));
                }
                // An Import submenu with no children is dropped, so the group can still be built
                // from Export alone.
                if (subMenu2.getChildCount() == 0) {
                    subMenu2 = null;
                }
            }
            if (config.contains("Toolbar/Interoperability/Export")) {
                subMenu3 = MainMenuBuilder.createMenu("Export", "Export", 'E');
                subMenu3.setIconPath("icons/toolbar/Empty24.png");
                // The same edition-level rule as for Import: at 14 or above the AlvoTor export
                // follows the project export; below that it comes after the XPDL item.
                boolean addAlvoTorAfterSepration;
                if (ProductEnvironment.editionLevel >= 14) {
                    addAlvoTorAfterSepration = true;
                } else {
                    addAlvoTorAfterSepration = false;
                }

                addExportProject(config, subMenu3);

                if (addAlvoTorAfterSepration) {
                    this.addAlvoTorExport(config, subMenu3);
                }
                if (FeatureFlags.supportsRoundTrip) {
                    if (config.contains("Toolbar/Interoperability/Export/XMI")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export XMI", "XMI...",
                                "icons/JALTATOR/toolbar/large/ImportXMI24.png", 'X', "b12", 40));
                    }
                }

                if (FeatureFlags.allowsPrinting) {
                    if (config.contains("Toolbar/Interoperability/Export/XML")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export XML", "XML...",
                                "icons/JALTATOR/toolbar/large/ImportXML24.png", 'L', "b22", 50));
                    }
                }

                if (FeatureFlags.allowsGeneralUse) {
                    if (config.contains("Toolbar/Interoperability/Export/Default Diagram Element Format")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export Default Diagram Element Format", "Default Diagram Element Format...",
                                "icons/JALTATOR/toolbar/large/Format24.png", 'F', "b44", 845));
                    }
                }

                if (FeatureFlags.supportsExtendedCodegen) {
                    if (config.contains("Toolbar/Interoperability/Export/BPMN 2.0")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export BPMN 2.0", "BPMN 2.0...",
                                "icons/JALTATOR/toolbar/large/ImportBPMN24.png", 'B', "b49", 853));
                    }
                }
                if (FeatureFlags.supportsAdvancedCodegen) {
                    if (config.contains("Toolbar/Interoperability/Import/XPDL 2.1")) {
                        if (OptionsRegistry.getInstance().getApplicationPersist().isXpdlSupported()) {
                            subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export XPDL 2.1", "XPDL 2.1...",
                                    "icons/JALTATOR/toolbar/large/ImportXPDL24.png", 'X', "b47", 851));
                        }
                    }
                }
                if (!addAlvoTorAfterSepration) {
                    addAlvoTorExport(config, subMenu3);
                }
                // ExportSeparator1 is added when the submenu already has entries and the image
                // exports are allowed, before the three image items are checked one by one.
                if (subMenu3.getChildCount() > 0) {
                    if (FeatureFlags.allowsModelImport) {
                        subMenu3.addChild(new SeparatorItem("ExportSeparator1"));
                    }
                }
                if (FeatureFlags.allowsModelImport) {
                    if (config.contains("Toolbar/Interoperability/Export/Active Diagram as Image")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export Active Diagram as Image", "Active Diagram as Image...",
                                "icons/JALTATOR/toolbar/large/ExportActiveDiagramAsImage24.png", 'A', "b13", 41));
                    }
                    if (config.contains("Toolbar/Interoperability/Export/Diagrams as Image")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export Diagram as Image", "Diagrams as Image...",
                                "icons/JALTATOR/toolbar/large/ExportDiagramAsImage24.png", 'D', "b14", 42));
                    }
                    if (config.contains("Toolbar/Interoperability/Export/Selection as Image")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export Selection as Image", "Selection as Image...",
                                "icons/JALTATOR/toolbar/large/ExportSelectionAsImage24.png", 'S', "b15", 43));
                    }
                }


                // The Excel separator depends on existing entries, the project-sharing flag and
                // whether an Excel item follows.
                if (subMenu3.getChildCount() > 0) {
                    if (FeatureFlags.allowsProjectSharing && (config.contains("Toolbar/Interoperability/Export/Active Diagram to Excel")
                            || config.contains("Toolbar/Interoperability/Export/Excel"))) {
                        subMenu3.addChild(new SeparatorItem("ExportSeparator3"));
                    }
                }
                // Both items here share allowsProjectSharing and are preceded by ExportSeparator3
                // when earlier exports exist.
                if (FeatureFlags.allowsProjectSharing) {
                    if (config.contains("Toolbar/Interoperability/Export/Active Diagram to Excel")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export Diagram ERD to Excel", "Active Diagram to Excel...",
                                "icons/JALTATOR/toolbar/large/ExportActiveToExcel24.png", 'V', "b33", 60));
                    }

                    if (config.contains("Toolbar/Interoperability/Export/Excel")) {
                        subMenu3.addChild(MainMenuBuilder.createItemWithIcon("Export Excel", "Excel...",
                                "icons/JALTATOR/toolbar/large/ImportExcel24.png", 'C', "b34", 61));
                    }
                }
                if (subMenu3.getChildCount() == 0) {
                    subMenu3 = null;
                }
            }

            // The group holds Import before Export, whichever survived.
            if (subMenu2 != null || subMenu3 != null) {
                group9 = createGroup("Interoperability", "Interoperability",
                        "icons/JALTATOR/toolbar/large/Interoperability24.png", null);
                if (subMenu2 != null) {
                    group9.addChild(subMenu2);
                }
                if (subMenu3 != null) {
                    group9.addChild(subMenu3);
                }
            }
        }

        // ORM group: setup items, reverse items, synchronize items and generate items, with a
        // separator before each later section when the group already has children.
        if (PlatformFlags.ormEnabled) {
            if (config.contains("Toolbar/ORM")) {
                // addEjbItem controls whether the ORM group is created. Every item below sets it
                // when it is built.
                boolean addEjbItem = false;
                MenuItem item1 = null;
                MenuItem item2 = null;
                if (FeatureFlags.supportsDiagramExport) {
                    if (config.contains("Toolbar/ORM/Wizards")) {
                        item1 = MainMenuBuilder.createItemWithIcon("Wizards", "Wizards...",
                                "icons/JALTATOR/toolbar/large/ORM/Wizards24.png", 'W', "e9", -1);
                        addEjbItem = true;
                    }
                }
                if (FeatureFlags.ormDatabaseConfigEnabled) {
                    if (config.contains("Toolbar/ORM/Database Configuration")) {
                        item2 = MainMenuBuilder.createItemWithIcon("Database Configuration", "Database Configuration...",
                                "icons/JALTATOR/toolbar/large/ORM/DatabaseOptions24.png", 'D', "e10", -1);
                        addEjbItem = true;
                    }
                }

                MenuItem item3 = null;
                MenuItem item4 = null;
                MenuItem item5 = null;
                MenuItem item6 = null;
                if (FeatureFlags.supportsJavaModeling) {
                    if (config.contains("Toolbar/ORM/Reverse Database")) {
                        item3 = MainMenuBuilder.createItemWithIcon("Reverse Database", "Reverse Database...",
                                "icons/JALTATOR/toolbar/large/ORM/ReverseDatabase24.png", 'R', "e11", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsDotNetModeling) {
                    if (config.contains("Toolbar/ORM/Reverse Java Classes")) {
                        item4 = MainMenuBuilder.createItemWithIcon("Reverse Java Classes", "Reverse Java Classes...",
                                "icons/JALTATOR/toolbar/large/ORM/ReverseJavaClasses24.png", 'J', "e12", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsPhpModeling) {
                    if (config.contains("Toolbar/ORM/Reverse Hibernate")) {
                        item5 = MainMenuBuilder.createItemWithIcon("Reverse Hibernate", "Reverse Hibernate...",
                                "icons/JALTATOR/toolbar/large/ORM/ReverseHibernate24.png", 'H', "e35", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsDatabaseModeling) {
                    if (config.contains("Toolbar/ORM/Reverse Enterprise Object Framework")) {
                        item6 = MainMenuBuilder.createItemWithIcon("Reverse Enterprise Object Framework", "Reverse Enterprise Object Framework...",
                                "icons/JALTATOR/toolbar/large/ORM/ReverseEOF24.png", 'F', "e36", -1);
                        addEjbItem = true;
                    }
                }

                MenuItem item7 = null;
                MenuItem item8 = null;
                MenuItem item9 = null;
                MenuItem item10 = null;

                if (FeatureFlags.supportsUseCases) {
                    if (config.contains("Toolbar/ORM/Synchronize to Class Diagram")) {
                        item7 = MainMenuBuilder.createItemWithIcon("Synchronize to Class Diagram", "Synchronize to Class Diagram",
                                "icons/JALTATOR/toolbar/large/ORM/SyncToClassDiagram24.png", 'C', "e13", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsActivityDiagrams) {
                    if (config.contains("Toolbar/ORM/Synchronize to Entity Relationship Diagram")) {
                        item8 = MainMenuBuilder.createItemWithIcon("Synchronize to Entity Relationship Diagram", "Synchronize to Entity Relationship Diagram",
                                "icons/JALTATOR/toolbar/large/ORM/SyncToERD24.png", 'E', "e14", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsUseCases) {
                    if (config.contains("Toolbar/ORM/Ignore Entities when Synchronizing")) {
                        item9 = MainMenuBuilder.createItemWithIcon("Ignore Entities when Synchronizing", "Ignore Entities when Synchronizing...",
                                "icons/JALTATOR/toolbar/large/ORM/IgnoreEntity24.png", 'E', "e70", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsActivityDiagrams) {
                    if (config.contains("Toolbar/ORM/Ignore Classes when Synchronizing")) {
                        item10 = MainMenuBuilder.createItemWithIcon("Ignore Classes when Synchronizing", "Ignore Classes when Synchronizing...",
                                "icons/JALTATOR/toolbar/large/ORM/IgnoreClass24.png", 'L', "e69", -1);
                        addEjbItem = true;
                    }
                }

                MenuItem item11 = null;
                MenuItem item12 = null;
                if (FeatureFlags.supportsStateDiagrams) {
                    if (config.contains("Toolbar/ORM/Generate Database")) {
                        item11 = MainMenuBuilder.createItemWithIcon("Generate Database", "Generate Database...",
                                "icons/JALTATOR/toolbar/large/ORM/GenerateDatabase24.png", 'B', "e15", -1);
                        addEjbItem = true;
                    }
                }

                if (FeatureFlags.supportsComponentDiagrams) {
                    if (config.contains("Toolbar/ORM/Generate Code")) {
                        item12 = MainMenuBuilder.createItemWithIcon("Generate Code", "Generate Code...",
                                "icons/JALTATOR/toolbar/large/ORM/GenerateCode24.png", 'O', "e16", -1);
                        addEjbItem = true;
                    }
                }
                // Every item sets addEjbItem, so the code after this checks an item before it
                // touches group10.
                if (addEjbItem) {
                    // group10 is non-null here exactly when some ORM item was built, because every
                    // item sets addEjbItem.
                    group10 = createGroup("ORM", "Object Relational Mapping",
                            "icons/JALTATOR/toolbar/large/DatabaseORM24.png", null);
                }
                if (item1 != null) {
                    group10.addChild(item1);
                }
                if (item2 != null) {
                    group10.addChild(item2);
                }
                // Example: with only Wizards and Generate Code, the group becomes [Wizards,
                // ORMSeparator3, Generate Code], since the reverse and synchronize sections add
                // nothing.
                if ((item3 != null || item4 != null || item5 != null || item6 != null) && !group10.isLeaf()) {
                    group10.addChild(new SeparatorItem("ORMSeparator1"));
                }
                if (item3 != null) {
                    group10.addChild(item3);
                }
                if (item4 != null) {
                    group10.addChild(item4);
                }
                if (item5 != null) {
                    group10.addChild(item5);
                }
                if (item6 != null) {
                    group10.addChild(item6);
                }

                if ((item7 != null || item8 != null || item9 != null || item10 != null) && !group10.isLeaf()) {
                    group10.addChild(new SeparatorItem("ORMSeparator2"));
                }
                if (item7 != null) {
                    group10.addChild(item7);
                }
                if (item8 != null) {
                    group10.addChild(item8);
                }
                if (item9 != null) {
                    group10.addChild(item9);
                }
                if (item10 != null) {
                    group10.addChild(item10);
                }

                if ((item11 != null || item12 != null) && !group10.isLeaf()) {
                    group10.addChild(new SeparatorItem("ORMSeparator3"));
                }
                if (item11 != null) {
                    group10.addChild(item11);
                }
                if (item12 != null) {
                    group10.addChild(item12);
                }
            }
        }

        // StandardSeparator4 goes before the tool groups only if some earlier section added an
        // entry.
        if (model.getEntryCount() > 0) {
            if (group5 != null || group6 != null || group7 != null || group8 != null || group9 != null || group10 != null) {
                model.addEntry(new TitledEntry("StandardSeparator4"));
            }
        }

        // Tool groups are added in this order: Modeling, Doc, Team, Code, Interoperability, ORM.
        if (group5 != null) {
            model.addEntry(group5);
        }
        if (group6 != null) {
            model.addEntry(group6);
        }
        if (group7 != null) {
            model.addEntry(group7);
        }
        if (group8 != null) {
            model.addEntry(group8);
        }
        if (group9 != null) {
            model.addEntry(group9);
        }
        if (group10 != null) {
            model.addEntry(group10);
        }
        // An empty model becomes null, which makes buildToolbars return null and leaves the
        // getToolbars cache unset.
        if (model.getEntryCount() == 0) {
            model = null;
        }
        return model;
    }

    /**
     * Adds the item after a TeamworkSeparator4 separator when the menu already has children. A
     * null item leaves the menu unchanged, and the menu is not touched at all in that case, so a
     * null menu is passed only with a null item.
     */
    private void appendTeamworkItem(MenuEntry menu, MenuItem item) {
        if (item != null) {
            if (!menu.isLeaf()) {
                menu.addChild(new SeparatorItem("TeamworkSeparator4"));
            }
            menu.addChild(item);
        }
    }


    /**
     * Adds the documentation cabinet item to the submenu it is given when its platform flag and
     * path are present; it is called for the Diagrams submenu.
     */
    private void addDocumentationCabinet(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.documentationCabinetEnabled) {
            if (config.contains("Toolbar/Diagrams/Diagrams/Documentation Cabinet")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Documentation Cabinet",
                        IconProvider.getInstance().format("DocumentationCabinet"),
                        "icons/JALTATOR/diagram/documentationcabinet/DocumentationCabinetPaper64.png", 'd', "a67", 1482));
            }
        }
    }

    /**
     * Builds the Enterprise group from one Enterprise submenu. It returns the passed-in group8
     * unchanged (null from the caller) when either path is missing or no item is added.
     */
    private MenuEntry buildEnterpriseGroup(ConfigManager config, MenuEntry group8) {
        if (config.contains("Toolbar/Enterprise")) {
            if (config.contains("Toolbar/Enterprise/Enterprise")) {
                SubMenu subMenu2 = MainMenuBuilder.createMenu("Enterprise", "Enterprise", '\0');
                if (PlatformFlags.zachmanFrameworkEnabled) {
                    if (config.contains("Toolbar/Enterprise/Enterprise/Zachman Framework")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Zachman Framework", IconProvider.getInstance().format("ZachmanDiagram"),
                                "icons/JALTATOR/diagram/zachmanframework/ZachmanFrameworkPaper64.png", 'Z', "a41", 903));
                    }
                }
                // The migration roadmap goes between the framework item and the motivation model
                // item.
                addMigrationRoadmap(config, subMenu2);
                if (PlatformFlags.businessMotivationModelEnabled) {
                    if (config.contains("Toolbar/Enterprise/Enterprise/Business Motivation Model Diagram")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Business Motivation Model Diagram", IconProvider.getInstance().format("BusinessMotivationModelDiagram"),
                                "icons/JALTATOR/diagram/bmm/BMMDiagramPaper64.png", 'B', "a42", 904));
                    }
                }

                if (PlatformFlags.alvoTorDiagramEnabled) {
                    if (config.contains("Toolbar/Enterprise/Enterprise/AlvoTor Diagram")) {
                        subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New AlvoTor Diagram", IconProvider.getInstance().format("AlvoTorDiagram"),
                                "icons/JALTATOR/diagram/archimatediagram/AlvotorDiagramPaper64.png", 'A', "a35", 809));
                    }
                }

                // The decision model item is added only after another Enterprise item exists, so
                // on its own it does not make the submenu non-empty.
                if (subMenu2.getChildCount() > 0) {
                    if (PlatformFlags.decisionModelDiagramEnabled) {
                        if (config.contains("Toolbar/Enterprise/Enterprise/Decision Model Diagram")) {
                            subMenu2.addChild(MainMenuBuilder.createActionItemWithIcon("New Decision Model Diagram", IconProvider.getInstance().format("DecisionModelDiagram"),
                                    "icons/JALTATOR/diagram/decisionmodeldiagram/DecisionModelDiagramPaper64.png", 'D', "a44", 977, "DecisionModelDiagram"));
                        }
                    }
                }

                // The data table item is appended last, after the decision model check, and on its
                // own can keep the submenu.
                addDataTableDiagram(config, subMenu2);
                if (subMenu2.getChildCount() == 0) {
                    subMenu2 = null;
                }
                if (subMenu2 != null) {
                    group8 = createGroup("Enterprise", "Enterprise",
                            "icons/JALTATOR/toolbar/large/Enterprise24.png", null);
                    group8.setMode('d');
                    group8.addChild(subMenu2);
                }
            }
        }
        return group8;
    }

    /**
     * Builds the Project Management group from one submenu filled by five helpers in a fixed
     * order, and returns the passed-in group9 unchanged when nothing was added.
     */
    private MenuEntry buildProjectManagementGroup(ConfigManager config, MenuEntry group9) {
        if (config.contains("Toolbar/Project Management")) {
            if (config.contains("Toolbar/Project Management/Project Management")) {
                SubMenu subMenu2 = MainMenuBuilder.createMenu("Project Management", "Project Management", '\0');

                addImplementationPlanDiagram(config, subMenu2);
                addMaturityAnalysis(config, subMenu2);
                addEnhancedPertChart(config, subMenu2);
                addBreakDownStructureDiagram(config, subMenu2);
                addCauseAndEffectDiagram(config, subMenu2);

                if (subMenu2.getChildCount() == 0) {
                    subMenu2 = null;
                }
                if (subMenu2 != null) {
                    group9 = createGroup("Project Management", "Project Management",
                            "icons/JALTATOR/toolbar/large/ProjectManagement24.png", null);
                    group9.setMode('d');
                    group9.addChild(subMenu2);
                }
            }
        }
        return group9;
    }

    /**
     * Each add* helper below adds one diagram item to the given submenu when its platform flag and
     * full config path are both present, and otherwise leaves the submenu as it was.
     */
    private void addImplementationPlanDiagram(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.implementationPlanDiagramEnabled) {
            if (config.contains("Toolbar/Project Management/Project Management/Implementation Plan Diagram")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Implementation Plan Diagram", IconProvider.getInstance().format("ArchitectureRoadmap"),
                        "icons/JALTATOR/diagram/architectureroadmap/ArchitectureRoadmapPaper64.png", 'r', "a63", 1474));
            }
        }
    }

    private void addMigrationRoadmap(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.migrationRoadmapEnabled) {
            if (config.contains("Toolbar/Enterprise/Enterprise/Migration Roadmap")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Migration Roadmap",
                        IconProvider.getInstance().format("MigrationRoadmap"),
                        "icons/JALTATOR/diagram/migrationroadmap/MigrationRoadmapPaper64.png", 'm', "a64", 1470));
            }
        }
    }

    private void addEnhancedPertChart(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.pertChartEnabled) {
            if (config.contains("Toolbar/Project Management/Project Management/Enhanced PERT Chart")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Enhanced PERT Chart", IconProvider.getInstance().format("PERTChart"),
                        "icons/JALTATOR/diagram/pertchart/PERTChartPaper64.png", 'p', "a65", 1476));
            }
        }
    }

    private void addBreakDownStructureDiagram(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.breakdownStructureEnabled) {
            if (config.contains("Toolbar/Project Management/Project Management/Break Down Structure Diagram")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Break Down Structure Diagram", IconProvider.getInstance().format("BreakdownStructure"),
                        "icons/JALTATOR/diagram/breakdownstructure/BreakdownStructurePaper64.png", 'p', "a69", 1494));
            }
        }
    }

    private void addDataTableDiagram(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.dataTableEnabled) {
            if (config.contains("Toolbar/Enterprise/Enterprise/Data Table")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Data Table", IconProvider.getInstance().format("DataTableDiagram"),
                        "icons/JALTATOR/diagram/datatablediagram/DataTableDiagramPaper64.png", 'd', "a71", 1510));
            }
        }
    }

    /**
     * Adds the project import item labelled with productName. In the enterprise edition the icon
     * path is cleared and replaced by an icon that IconFactory loads by the name from
     * ProjectNameProvider.getImportName(). Example: with the default branch, the label is
     * getDefaultName() + " Project...".
     */
    private void addImportProject(ConfigManager config, SubMenu subMenu2) {
        if (FeatureFlags.allowsAdvancedEditing) {
            if (config.contains("Toolbar/Interoperability/Import/Project")) {
                MenuItem projectItem = MainMenuBuilder.createItemWithIcon("Import Project", productName + " Project...",
                        importIconPath, 'P', "b8", 36);
                if (ProductEdition.isEnterprise()) {
                    projectItem.setIconPath(null);
                    projectItem.setIcon(IconFactory.loadIcon(ProjectNameProvider.getImportName()));
                }
                subMenu2.addChild(projectItem);
            }
        }
    }

    /**
     * Adds the project export item, built the same way as the import item but with productIconPath
     * and ProjectNameProvider.getExportName().
     */
    private void addExportProject(ConfigManager config, SubMenu subMenu) {
        if (FeatureFlags.allowsAdvancedExport) {
            if (config.contains("Toolbar/Interoperability/Export/Project")) {
                MenuItem projectItem = MainMenuBuilder.createItemWithIcon("Export Project", productName + " Project...",
                        productIconPath, 'P', "b11", 39);

                if (ProductEdition.isEnterprise()) {
                    projectItem.setIconPath(null);
                    projectItem.setIcon(IconFactory.loadIcon(ProjectNameProvider.getExportName()));
                }

                subMenu.addChild(projectItem);
            }
        }
    }

    /**
     * The AlvoTor Model item gets its icon from an importer instance rather than a path. The
     * Archi item is gated separately and may appear without it.
     */
    private void addAlvoTorImport(ConfigManager config, SubMenu subMenu2) {
        // The import side is gated by isAnimacianEdition, while addAlvoTorExport uses
        // isUltimateEdition, so an edition can offer one direction without the other.
        if (FeatureFlags.isAnimacianEdition) {
            if (config.contains("Toolbar/Interoperability/Import/AlvoTor Model")) {
                MenuItem item = MainMenuBuilder.createItemWithIcon("Import AlvoTor Model", "AlvoTor Model...", (String) null, 'm', "b59", 1396);
                item.setIcon(IconFactory.createIcon(new AlvoTorModelImporter()));
                subMenu2.addChild(item);
            }
        }
        // The Archi item has its own flag and path and is added even when the AlvoTor Model item
        // is not.
        if (FeatureFlags.supportsLevelFourteen) {
            if (config.contains("Toolbar/Interoperability/Import/Archi")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("Import Archi", "Archi...",
                        "icons/JALTATOR/toolbar/large/ImportArchi24.png", 'h', "b58", 1350));
            }
        }
    }

    /**
     * Only the AlvoTor Model export exists; there is no Archi export entry.
     */
    private void addAlvoTorExport(ConfigManager config, SubMenu subMenu2) {
        if (FeatureFlags.isUltimateEdition) {
            if (config.contains("Toolbar/Interoperability/Export/AlvoTor Model")) {
                MenuItem item = MainMenuBuilder.createItemWithIcon("Export AlvoTor Model", "AlvoTor Model...", (String) null, 'm', "b60", 1401);
                item.setIcon(IconFactory.createIcon(new AlvoTorModelExporter()));
                subMenu2.addChild(item);
            }
        }
    }

    /**
     * Adds the entity relationship and ORM diagram items, each under its own platform flag and
     * path. It is shared by the Database group and the Diagrams group, and the product character
     * decides which of the two calls it.
     */
    private void addDatabaseDiagrams(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.erDiagramEnabled) {
            if (config.contains("Toolbar/Database/Database Modeling/Entity Relationship Diagram")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Entity Relationship Diagram",
                        IconProvider.getInstance().format("ERDiagram"),
                        "icons/JALTATOR/diagram/erdiagram/ERDiagramPaper64.png", 'E', "a16", 15));
            }
        }
        if (PlatformFlags.ormDiagramEnabled) {
            if (config.contains("Toolbar/Database/Database Modeling/ORM Diagram")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New ORM Diagram", IconProvider.getInstance().format("ORMDiagram"),
                        "icons/JALTATOR/diagram/ormdiagram/ORMDiagramPaper64.png", 'R', "a21", 20));
            }
        }
    }

    /**
     * Creates a group entry. The third argument, an icon path at every call in this class, is
     * stored through setDescription, and the fourth, a help id such as "b3" or null, through
     * setShortcut.
     */
    private MenuEntry createGroup(String title, String tooltip, String description, String helpId) {
        MenuEntry result = new MenuEntry();
        result.setTitle(title);
        result.setTooltip(tooltip);
        result.setDescription(description);
        result.setShortcut(helpId);
        return result;
    }

    /**
     * Same as createGroup, then sets mode 'b'; only the Copier button is built this way.
     */
    private MenuEntry createBoldGroup(String title, String tooltip, String description, String helpId) {
        MenuEntry result = new MenuEntry();
        result.setTitle(title);
        result.setTooltip(tooltip);
        result.setDescription(description);
        result.setShortcut(helpId);
        result.setMode('b');
        return result;
    }

    private void addMaturityAnalysis(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.maturityAnalysisEnabled) {
            if (config.contains("Toolbar/Project Management/Project Management/Maturity Analysis")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Maturity Analysis", IconProvider.getInstance().format("MaturityAnalysis"),
                        "icons/JALTATOR/diagram/maturityanalysis/MaturityAnalysisPaper64.png", 'm', "a66", 1472));
            }
        }
    }

    private void addCauseAndEffectDiagram(ConfigManager config, SubMenu subMenu2) {
        if (PlatformFlags.causeAndEffectDiagramEnabled) {
            if (config.contains("Toolbar/Project Management/Project Management/Cause and Effect Diagram")) {
                subMenu2.addChild(MainMenuBuilder.createItemWithIcon("New Cause and Effect Diagram", IconProvider.getInstance().format("FishboneDiagram"),
                        "icons/JALTATOR/diagram/fishbonediagram/FishboneDiagramPaper64.png", 'f', "a70", 1498));
            }
        }
    }
}

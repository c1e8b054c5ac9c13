package app.editor.actions;

/**
 * The import, list and management commands of the host workbench's menus, as the IDE menu actions call them.
 */
public interface MenuCommands {
    void generateInstant(String sourceRootPath);
    /** Runs the instant generator of one language on the source root. */
    void generateInstant(String sourceRootPath, String language);
    void importBelriRen();
    void importEnterpriseArchitect();
    void importErwin();
    void importExcel();
    void importNetBeans();
    void importRationalModel();
    void importRhapsody();
    void importRose();
    void importSystemArchitect();
    void importVisio();
    void importVisualUml();
    void importXmi();
    void importXml();
    void importXpdl();
    void instantReverse();
    void instantReverseJava();
    void manageBusinessRuleKeywords();
    void manageBusinessRuleTypes();
    void manageDocTemplates();
    void manageLockedElements();
    void manageNumbering();
    void manageStyles();
    void manageTemplateXmls();
    void manageUserStoryStatuses();
    void manageUserStoryTags();
    void manageViewpoints();
    void openKeyManager();
    void showActorList();
    void showRequirementList();
    void showScenarioList();
    void showUseCaseList();
    void startAnimation();
}

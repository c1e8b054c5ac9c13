package app.editor.actions;

import v.api.Identifiable;

/**
 * The ORM, EJB, grid and BPMN commands of the host workbench.
 */
public interface ActionHandler {
    Identifiable[] getDeployModel();
    void deploy(Identifiable model);
    void deployTo(Identifiable descriptor);
    void generateCode();
    void generateDatabase();
    void generateDeploymentDescriptor();
    void importBizagi();
    void importBpmn();
    void importDiagramElementFormat();
    void openActorsGrid();
    void openBusinessRulesGrid();
    void openGlossaryGrid();
    void openRequirementsGrid();
    void openUseCasesGrid();
    void reverseDatabase();
    void reverseHibernate();
    void reverseJavaClasses();
    void selectSynchronizeClasses();
    void selectSynchronizeEntities();
    void showApplicationServerConfiguration();
    void showDatabaseConfiguration();
    void showEjbWizards();
    void showOrmWizards();
    void synchronizeToClassDiagram();
    void synchronizeToEjbDiagram();
    void synchronizeToErd();
}

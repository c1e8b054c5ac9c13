package app.view;

import app.project.Project2;
import app.core.VersionControlBase;

/**
 * Controller for diagrams: project model, view provider, items, views and panels.
 */
public interface DiagramController {

    Project2 getModel();

    DelegatingViewProvider getViewProvider();

    /**
     * The view provider under the name the tool windows and cleanup tasks call it by.
     */
    default DelegatingViewProvider getComponentProvider() {
        return getViewProvider();
    }

    void reset();

    /** Brings the views of the project up to date, as after an outside change. */
    void refresh();

    void addItem( Object owner );

    void addItems( Object[] owner );

    void removeItems( Object[] owner );

    void addView(DiagramView view);

    void addPanel(VersionControlBase panel);

    VersionControlBase getPanel();

    /** Makes the view the active UML view; null when no diagram view is active. */
    void setActiveView(DiagramView view);

    /** The model of the code elements the editor shows: it saves them and refreshes their documents. */
    app.editor.actions.EditorModel getEditorModel();

    /**
     * The project model under the name the commands and actions call it by.
     */
    default Project2 getProject() {
        return getModel();
    }

    /**
     * The version control panel under the name the commands and actions call it by.
     */
    default VersionControlBase getVersionControl() {
        return getPanel();
    }

    /**
     * Tells whether the given name is already used.
     */
    boolean containsName( String name );

    /** Whether diagrams of the type can be made here: the installation offers the kind and the edition's flag for it is on. */
    default boolean supportsDiagram( String diagramType ) {
        return app.registry.DiagramRegistry.getInstance().isRegistered( diagramType )
            && app.restriction.DiagramRestrictions.isEditionEnabled( diagramType );
    }

    /** supportsDiagram under the name the new-diagram actions call it by. */
    default boolean canCreateDiagram( String diagramType ) {
        return supportsDiagram( diagramType );
    }

    /** The project model, as the save action asks it whether it is modified. */
    default Project2 getProjectState() {
        return getModel();
    }

    void commit();

    /**
     * isRunning and isReady report separate states.
     */
    boolean isRunning();

    boolean isReady();

    /** Watches the project's source files for outside changes. */
    ChangeMonitor getChangeMonitor();

    SyncEngine getSyncEngine();

    CodeSync getCodeSync();

    ProjectDocument getProjectDocument();

    /** The model service that the IDE's select and update actions call. */
    DiagramService getDiagramService();

    /** The project, as the IDE bridge's session code stores and shows its diagrams through it. */
    default Project2 getRepository() {
        return getModel();
    }

    /** The project, as the teamwork code opens, clears and closes it. */
    default Project2 getProjectManager() {
        return getModel();
    }

    /** The version control panel, as the file event filter asks it which paths it leaves out. */
    default VersionControlBase getProjectHandle() {
        return getPanel();
    }

    /** The project, as the NetBeans controller unbinds it and reaches its diagrams. */
    default Project2 getProjectWrapper() {
        return getModel();
    }

    /** The project, as the export guard asks it for the files it is kept in. */
    default Project2 getModelController() {
        return getModel();
    }

    /** The registry of the teamwork projects this controller knows. */
    app.checkout.ProjectCollection getProjectRegistry();
}

package app.codesync3;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPart;

import app.diagram.editor.FileModelEditor;
import app.diagram.editor.ModelElement2;
import app.diagram.editor.ModelView;
import app.diagram.editor.ModelElement2;
import app.project.Project2;

/**
 * Builds the SWT page contents: folders, views, editor areas and the perspective layout.
 */
public interface PageContentBuilder {
    public void createFolder(Composite parent, String folderName);

    public void createView(Composite parent, ModelElement2 view);

    /**
     * Editor parts are built from header, toolbar, side panel, footer and status bar pieces, each
     * with its own method.
     */
    public void createEditorPart(Composite main, FileModelEditor editor);

    public void createFolderView(Composite parent, String id);

    public void createEditorArea(Composite content, FileModelEditor editor);

    public void createContents(Composite container);

    public void createToolBar(Composite content, ModelView view);

    public void createHeader(Composite result, Image image);

    public void createEditorHeader(Composite main, FileModelEditor editor);

    public void createEditorFooter(Composite main, FileModelEditor editor);

    public void createEditorToolBar(Composite main, FileModelEditor editor);

    public void createEditorSidePanel(Composite main, FileModelEditor editor);

    public void createEditorStatusBar(Composite main, FileModelEditor editor);

    /**
     * Takes the workbench page layout used when the perspective is created.
     */
    public void createLayout(IPageLayout layout2);

    public void addViews(IPageLayout layout);

    public void initProject(IProject project, Project2 model);

    /**
     * These checks decide whether the builder applies to a part.
     */
    public boolean isSupported(IWorkbenchPart activePart);

    public boolean canHandle(IWorkbenchPart activePart);

    /**
     * Turns the built content on or off as a whole.
     */
    public void setEnabled(boolean b);

    /** Refreshes the UML side now, whichever part is active (setEnabled(true) forces its refresher). */
    public default void refresh() {
        setEnabled(true);
    }


    /** Puts the help context of the given id on a control. */
    public default void setHelp(Composite parent, String helpId) {
        createFolder(parent, helpId);
    }

    /** The notice a view shows in place of its content while no project is open. */
    public default void fillPlaceholder(Composite parent, ModelView view) {
        if (view instanceof ModelElement2) {
            createView(parent, (ModelElement2) view);
        } else {
            createToolBar(parent, view);
        }
    }

    /** A snapshot image of a view's content, shown while another view owns the live content. */
    public default void fillPlaceholder(Composite parent, Image image) {
        createHeader(parent, image);
    }

    /** The notice an editor shows when it has no view of its own. */
    public default void showTitle(Composite parent, String title) {
        createFolderView(parent, title);
    }

    public default void createTitledContents(Composite parent, String title) {
        createFolderView(parent, title);
    }

    /** An editor of a project whose model is not the one open. */
    public default void showInactive(Composite parent, FileModelEditor editor) {
        createEditorPart(parent, editor);
    }

    /** The model is being opened for the editor. */
    public default void showView(Composite parent, FileModelEditor editor) {
        createEditorFooter(parent, editor);
    }

    /** The editor's file is missing. */
    public default void attachView(Composite parent, FileModelEditor editor) {
        createEditorHeader(parent, editor);
    }

    /** The editor's file is no diagram file. */
    public default void detachView(Composite parent, FileModelEditor editor) {
        createEditorSidePanel(parent, editor);
    }

    /** The editor belongs to a project other than the open one. */
    public default void hideView(Composite parent, FileModelEditor editor) {
        createEditorPart(parent, editor);
    }

    /** No diagram was created for the editor's file. */
    public default void resetView(Composite parent, FileModelEditor editor) {
        createEditorStatusBar(parent, editor);
    }

    /** The diagram of the editor's file is not in the model. */
    public default void showDiagram(Composite parent, FileModelEditor editor) {
        createEditorToolBar(parent, editor);
    }
}

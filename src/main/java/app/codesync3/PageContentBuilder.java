package app.codesync3;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPart;

import app.diagram.editor.FileModelEditor;
import app.diagram.editor.ModelView;
import app.editor.Workspace2;
import app.project.Project2;

/**
 * Builds the SWT page contents: folders, views, editor areas and the perspective layout.
 */
public interface PageContentBuilder {
    public void createFolder(Composite parent, String folderName);

    public void createView(Composite parent, Workspace2 view);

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

}

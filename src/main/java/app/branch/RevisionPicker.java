/*
 * Modal repository browser that lets the user pick one item from a tree over one or more
 * repository roots. The static show methods build a picker and host it in a modal window on the
 * root of the given component. They return the selected tree item only when the window reports OK,
 * and null otherwise. The tree is built during construction and tries to preselect a named path
 * under the selected root. The OK and Cancel buttons close the dialog with result codes 0 and 2.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.midavex.MidaVex;
import teamwork.update.ProjectContext;

public class RevisionPicker extends BaseDialog2 {
    private final ProjectContext repository;
    private final NameMatcher[] sources;
    private final NameMatcher selected;
    /**
     * Name of the path to preselect under the selected root; BrowseActionListener passes the typed
     * URL made relative to its initial path.
     */
    private final String selectedName;
    private MidaVex tree;

    public static AbstractItem showBrowser(Component component, NameMatcher source, ProjectContext repository, String name) {
        return runDialog(component, new RevisionPicker(source, repository, name));
    }

    public static AbstractItem showMultiBrowser(Component component, NameMatcher[] sources, ProjectContext repository, NameMatcher selected, String name) {
        return runDialog(component, new RevisionPicker(sources, repository, selected, name));
    }

    private static AbstractItem runDialog(Component component, RevisionPicker picker) {
        DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(component), true);
        dialog.setContent(picker);

        if (DialogWindow.OK == dialog.showModal()) {
            return picker.getResult();
        }
        return null;
    }

    public RevisionPicker(NameMatcher source, ProjectContext repository, String name) {
        // The single source serves both as the only root and as the root to preselect in.
        this(new NameMatcher[]{source}, repository, source, name);
    }

    public RevisionPicker(NameMatcher[] sources, ProjectContext repository, NameMatcher selected, String selectedName) {
        this.sources = sources;
        this.repository = repository;
        this.selected = selected;
        this.selectedName = selectedName;

        // buildLayout must run before anything reads tree, because createTree is where tree is
        // assigned.
        buildLayout();
        configure();
    }

    private void configure() {
        setDialogSize(500, 400);
        setDialogOptions(4);
        setDialogTitle(LanguageManager.getInstance().translate("Repository Browser"));

        setDialogResizable(true);
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        add(createTree(), BorderLayout.CENTER);
        add(createButtons(), BorderLayout.SOUTH);
    }

    private Component createTree() {
        MidaVex midaVex = new MidaVex(new RepositoryTreeProvider(repository, sources));

        // Opens the first root so its folders are visible at once.
        midaVex.expandRootChild(0);

        // With no selected root, nothing is preselected and selectedName is unused.
        if (selected != null) {
            midaVex.selectPath(selected.getKey(), selectedName);
        }

        midaVex.setBusy(true);

        tree = midaVex;
        return new JScrollPane(midaVex);
    }

    private Component createButtons() {
        return DialogUtils.createOkCancelPanel(this, new BrowserOkListener(this), new BrowserCancelListener(this));
    }

    final void onOk() {
        setResult(0);
        closeDialog();
    }

    final void onCancel() {
        setResult(2);
        closeDialog();
    }

    public AbstractItem getResult() {
        return tree.getSelectedItem();
    }

    public NameMatcher getSelectedNode(boolean v) {
        return tree.getSelectedRepository(v);
    }
}

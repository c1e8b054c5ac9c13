/*
 * Toolbar menu button for creating model elements. Its constructor wires a tree selection listener
 * that pushes the selected element in through setSelectedElement, and a click listener that calls
 * insertNewElement on the tree. The protected getters hand the element, tree and repository to
 * ModelElementPopupMenu.
 */
package v.modeltree;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.galriza.BaseTreeView;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.i18n.LanguageManager;
import app.buttons.MenuButton;
import app.menu.MenuProvider;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.altalix.IconLoader;

public class NewModelElementButton extends MenuButton {

    private ModelElement3 selectedElement;
    /**
     * Package-private so the listeners in this package can reach the tree.
     */
    BaseTreeView tree;
    /**
     * Recomputed on each setSelectedElement call for ModelExplorerTree and ClassBrowser trees; for
     * any other tree it keeps its earlier value, which starts as null.
     */
    private ModelRepository2 ownerModel = null;

    public NewModelElementButton(MenuProvider menuProvider, BaseTreeView tree) {
        super(menuProvider);
        this.tree = tree;
        this.tree.getSelectionModel().addTreeSelectionListener(new NewElementSelectionListener(this));
        setButtonIcon(IconLoader.load("icons/JALTATOR/diagram/NewGenericModel.png"));
        setToolTipText(
                        LanguageManager.getInstance().translate("New Model Element"));
        addButtonActionListener(new NewElementActionListener(this));
        // Caps the maximum size at the preferred size measured now, after the icon has been set.
        setMaximumSize(getPreferredSize());
        setFocusable(false);
    }

    public void setSelectedElement(ModelElement3 selectedElement) {
        this.selectedElement = selectedElement;
        if(tree instanceof ModelExplorerTree) {
            // With no project in the model, ownerModel is cleared.
            Project2 project = ((ModelTree) ((ModelExplorerTree) tree).getModel()).getProject();
            ownerModel = project == null ? null : project.getRepository();
        }else if(tree instanceof ClassBrowser) {
            Project2 project = ((BrowserTree) ((ClassBrowser) tree).getModel()).getProject();
            ownerModel = project == null ? null : project.getRepository();
        }
    }

    protected ModelRepository2 getOwnerModel() {
        return ownerModel;
    }

    protected ModelElement3 getSelectedElement() {
        return selectedElement;
    }

    protected BaseTreeView getTree() {
        return tree;
    }
}

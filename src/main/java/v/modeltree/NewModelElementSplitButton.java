/*
 * Split button whose dropdown lists creation items for the selected tree element and whose main
 * click calls insertNewElement on the tree. The selection listener calls updateForElement, which
 * discards and rebuilds the whole dropdown each time; the constructor calls it once with null so a
 * menu exists before any selection.
 */
package v.modeltree;

import com.jidesoft.swing.JideSplitButton;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.galriza.BaseTreeView;
import app.galriza.ChildMenuBuilder;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.altalix.IconLoader;

public class NewModelElementSplitButton extends JideSplitButton {

    /**
     * Public and overwritten by each updateForElement call.
     */
    public ModelElement3 selectedElement = null;
    BaseTreeView tree;

    public NewModelElementSplitButton(BaseTreeView tree) {
        super();
        this.tree = tree;
        this.tree.getSelectionModel().addTreeSelectionListener(
                new NewSplitButtonSelectionListener(this));
        initialize();
        updateForElement(null);
    }


    private void initialize() {
        setIcon(IconLoader.load("icons/JALTATOR/diagram/NewGenericModel.png"));
        setToolTipText(
                        LanguageManager.getInstance().translate("New Model Element",
                                        new NewSplitButtonTooltipUpdater(this)));
        addActionListener(new NewSplitButtonActionListener(this));
    }


    public void updateForElement(ModelElement3 element) {
        selectedElement = element;
        // Stays null for tree types other than the two handled here, or when the tree model has no
        // project.
        ModelRepository2 model = null;
        if(tree instanceof ModelExplorerTree) {
            ModelTree modelTree = (ModelTree) ((ModelExplorerTree) tree).getModel();
            if(modelTree.getProject() != null) {
                model = modelTree.getProject().getRepository();
            }
        } else if(tree instanceof ClassBrowser) {
            BrowserTree modelTree = (BrowserTree) ((ClassBrowser) tree).getModel();
            if(modelTree.getProject() != null) {
                model = modelTree.getProject().getRepository();
            }

        }
        // Clearing first keeps items from piling up across repeated calls.
        removeAll();
        ChildMenuBuilder.addMenuItems(this, selectedElement, false, tree,
                model, false);
    }
}

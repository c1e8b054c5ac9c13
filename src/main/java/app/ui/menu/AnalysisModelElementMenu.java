/*
 * Puts two items for an analysis element, one opening its view and one selecting it in the model
 * tree, ahead of the inherited analysis submenu. An external reference gets only the inherited
 * items.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.shape.AnalysisElementShape;

public class AnalysisModelElementMenu extends AnalysisMenu {

    public AnalysisModelElementMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    @Override
    protected String createItems(){
        // The context's diagram element must be an AnalysisElementShape, or this cast throws
        // before any item is added.
        ModelElement3 me = ((AnalysisElementShape)context.diagramElement).getAnalysisModelElement();
        if (me instanceof ExternalReference){
            //skip for external reference
        }else{
            LanguageManager lm = LanguageManager.getInstance();
            add(createItem("OpenViewOfAnalysisModelElement", null,
                    lm.translate("Open View of Analysis Model Element"),
                    IconLoader.getIcon("resource_centric/JALTATOR/diagram/version52/analysis_diagram_model_show_view.png")));
            add(createItem("SelectAnalysisModelElementInTree", null,
                    lm.translate("Select Analysis Model Element in Tree"),
                    IconLoader.getIcon("resource_centric/JALTATOR/diagram/version52/select_in_tree.png")));
            // These ids match those passed to createItem above. Each action keeps this menu as its
            // owner so it can reach the menu's element when clicked.
            getItem("OpenViewOfAnalysisModelElement").setAction(new OpenViewAction(this));
            getItem("SelectAnalysisModelElementInTree").setAction(new SelectInTreeAction(this));
            addSeparator();
        }
        
        return super.createItems();
    }

}

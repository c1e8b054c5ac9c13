/*
 * Adds Show ID radio items for business process association connectors to the ID menu, and moves
 * the direction menu after options are applied. initialize must run before applyOptions, because
 * it creates the DirectionMenuRelocator that applyOptions calls. The radio items share one
 * ShowIdOptionAction6, and the superclass's own ID items follow them.
 */
package app.ui.menu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.connector.BpAssociationConnector;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.dropdown.TitledSeparatorFactory;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class ShowIdMenuBuilder2 extends MenuBase {

    public ShowIdMenuBuilder2(ApplicationContext context) {
        super(context);
    }
    
    /**
     * Set only in initialize and null until then.
     */
    private DirectionMenuRelocator presenter;
    
    @Override
    protected boolean applyOptions(ModelPopupMenuProcessor processor, ModelElement3 modelElement, 
            DiagramElement diagramElement, LanguageManager lm) {  
        // The superclass result is returned unchanged after the direction menu is moved.
        boolean result = super.applyOptions(processor, modelElement, diagramElement, lm);
        
        presenter.moveDirectionMenu(); 
        return result;
    }
    
    @Override
    protected void initialize(){
        // Superclass setup runs first, then the relocator is created around this builder.
        super.initialize();
        presenter = new DirectionMenuRelocator(this);
    } 
    
    // for BusinessProcessDiagramUI 
    @Override
    protected void addShowIdMenuItems(JMenu idMenu, LanguageManager lm) {
        final Diagram2 diagram = element.getDiagram(); 
        if (diagram instanceof BusinessProcessDiagramUI) {
            final BusinessProcessDiagramUI diagramRef = (BusinessProcessDiagramUI) diagram; 
            
            // Any non-zero show-ID mode adds the radio group here; with mode 0 only the superclass
            // items are added.
            if (0 != diagramRef.getShowIdMode()) { 
                // Caption position 14 makes the follow label name Below Caption; any other value
                // makes it name Hide.
                final int labelPos = diagramRef.getCaptionPosition();
                
                final TitledSeparatorFactory sepFactory = new TitledSeparatorFactory();
                idMenu.add(sepFactory.createSeparator(lm.translate("Show ID Option"))); 
                
                // The cast assumes the element is a BpAssociationConnector; its current option
                // decides the marked item.
                final int option = ((BpAssociationConnector) element).getShowIdOption();  
                final VPContextActionController con = new ShowIdOptionAction6(ShowIdMenuBuilder2.this);
                JRadioButtonMenuItem item = null;
                if (14 == labelPos) { 
                    item = createFollowItem(option, 0, 
                            new StringBuffer(lm.translate("Follow Diagram")).
                                append(" (").append(lm.translate("Below Caption")).
                                    append(')').toString(), null, con, 
                            "presentationOption", 
                            "ShowIdFollow");
                } else {
                    item = createFollowItem(option, 0, 
                            new StringBuffer(lm.translate("Follow Diagram")).
                                append(" (").append(lm.translate("Hide")).
                                    append(')').toString(), null, con, 
                            "presentationOption", 
                            "ShowIdFollow");
                }
                idMenu.add(item);
                
                // Here Below Caption is option 2 and Hide is option 1, with follow at 0.
                item = createOptionItem(option, 2, 
                            lm.translate("Below Caption"), 
                                null, con, "presentationOption", 
                                    "ShowIdBelowCaption");                
                idMenu.add(item); 
                
                item = createOptionItem(option, 1, 
                            lm.translate("Hide"), null, 
                                con, "presentationOption",
                                    "ShowIdHide");
                idMenu.add(item); 
            }
        }
        // Superclass ID items are appended after this group on every path.
        super.addShowIdMenuItems(idMenu, lm);
    }

}

/*
 * Builds popup entries for choreography shapes in this order: a Show Called Element Name submenu
 * filled on first use, a Reorder Participants item when the participant is an ActorReference, Show
 * ID controls chosen by the diagram's show-ID mode, and then the superclass entries. LazyMenu
 * calls populateCalledElementMenu when the submenu is selected. The submenu's items share one
 * ShowCalledElementNameAction, and createOptionAction supplies ShowCalledElementNameChange
 * handlers. displayName builds a label from a nickname followed by its dotted ancestor path.
 */
package app.ui.menu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.shape.ChoreographyDiagramObject;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.icons.MenuIcons;
import app.model.ActorReference;
import app.model.ChoreographyModel;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.ShowIdHelper;
import app.altalix.Icons;
import app.dependents.ElementHandler;
import app.dropdown.TitledSeparatorFactory;
import app.model.KeyBuilder;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ChoreographyMenu extends BasePopupMenu {
    
    /**
     * Walks getParentProxy upward and puts each ancestor's simple name in front, so the path reads
     * from the outermost ancestor down. For example, nickname Task with parent Lane and
     * grandparent Pool gives Task - Pool.Lane. With no parent, the nickname is returned alone.
     */
    static String displayName(ModelElement4 element) {
        String name = element.getNickname();
        
        element = element.getParentProxy();
        
        if (element != null) {
            // The nearest parent seeds the buffer, and the loop puts each farther ancestor in
            // front with a dot.
            StringBuffer buffer = new StringBuffer(getSimpleNameOf(element));
            
            element = element.getParentProxy();
            
            while (element != null) {
                buffer.insert(0, '.').insert(0, getSimpleNameOf(element));
                element = element.getParentProxy();
            }
            // The nickname and a space-dash-space separator go in front of the whole path.
            name = buffer.insert(0, " - ").insert(0, name).toString();
        }
        
        return name;
    }
    
    private static String getSimpleNameOf(ModelElement4 element) {
        return NameUtil.getDisplayName(element, false, false);
    }
    
    public ChoreographyMenu(ApplicationContext context) 
            throws Exception {
        
        super(context);
    }

    @Override
    protected boolean addMenuItems(JMenu menu, String menuName) {
        // The called element submenu comes first in the menu.
        addCalledElementMenu(menu, menuName);
        
        // The cast assumes the element's model is a ChoreographyModel. The reorder item appears
        // only for ActorReference participants.
        if (((ChoreographyModel) element.getModelElement()).getParticipant() instanceof ActorReference) {
            menu.add(createMenuItem("ReorderParticipants", 
                    menuName, LanguageManager.getInstance().translate("Reorder Participants..."), Icons.DEFAULT_MENU_ICON));
            // The key must match the one given to createMenuItem, or findMenuItem cannot find the
            // item.
            findMenuItem("ReorderParticipants").setAction(
                    new ReorderChoreographyAction(ChoreographyMenu.this));
        }
        
        final Diagram2 diagram = element.getDiagram(); 
        
        if (diagram instanceof BusinessProcessDiagramUI) {
            final BusinessProcessDiagramUI diagramRef = (BusinessProcessDiagramUI) diagram; 
            
            // Mode 2 gives inline radio items, any other non-zero mode gives a configure item, and
            // mode 0 gives neither.
            if (2 == diagramRef.getShowIdMode()) {
                final LanguageManager lm = LanguageManager.getInstance();
                
                final int labelPos = diagramRef.getLabelPositionOption();
                
                final TitledSeparatorFactory sepFactory = new TitledSeparatorFactory();
                menu.add(sepFactory.createSeparator(lm.translate("Show ID Option"))); 
                
                // The flags are narrowed to a byte before resolveShowId derives the current
                // option, which decides the marked radio item.
                final byte option = ShowIdHelper.resolveShowId((ChoreographyDiagramObject) element, 
                        (byte) ((ChoreographyDiagramObject) element).getShowIdFlags());
                final VPContextActionController con = new ShowIdOptionAction(ChoreographyMenu.this);
                JRadioButtonMenuItem item = null;
                // With label position option 14 the follow label names Below Caption; any other
                // value makes it name Hide.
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
                menu.add(item);
                
                // Below Caption is option 15 and Hide is option 1, next to follow at 0.
                item = createOptionItem(option, 15, 
                            lm.translate("Below Caption"), 
                        null, con, "presentationOption", 
                        "ShowIdBelowCaption");                
                menu.add(item);
                
                item = createOptionItem(option, 1, 
                            lm.translate("Hide"), null, 
                        con, "presentationOption",
                        "ShowIdHide");
                menu.add(item);
                
                // The separator ends the Show ID group before the superclass entries.
                menu.addSeparator();
            } else if (0 != diagramRef.getShowIdMode()) {
                // ConfigureShowIdAction is given this menu and the diagram reference, and is
                // attached after the item is added.
                menu.add(createMenuItem("ConfigureShowIdOptions", 
                        menuName, LanguageManager.getInstance().translate("Configure Show ID Options..."), 
                            MenuIcons.DEFAULT_ICON));
                findMenuItem("ConfigureShowIdOptions").setAction(
                        new ConfigureShowIdAction(ChoreographyMenu.this, diagramRef));

            }
        }
        // Superclass entries always follow, and true is returned on every path.
        super.addMenuItems(menu, menuName);
        return true;
    }    
    
    private void addCalledElementMenu(JMenu menu, String menuName) {
        JMenu calledElementMenu = createMenu(
                "showCallChoreographyActivityCalledElementName", menuName, Translator.translate("Show Called Element Name"));
        calledElementMenu.setIcon(Icons.DEFAULT_MENU_ICON);
        calledElementMenu.addMenuListener(createMenuListener(menuName));
        menu.add(calledElementMenu);
    }
    
    private NamedMenuListener createMenuListener(final String menuName) {
        return new LazyMenu(ChoreographyMenu.this, menuName);
    }
    
    // package access required
    void populateCalledElementMenu(MenuEvent e, MenuListener src, String menuName) {

        final JMenu parentMenu = (JMenu) e.getSource();
        // Removing the listener first keeps the items from being added again on later selections.
        parentMenu.removeMenuListener(src);

        // The current value, read as a ChoreographyDiagramObject, decides which radio item is
        // marked.
        final int currentOption = getCurrentValue();

        String yes = Translator.translate("Yes");
        String no = Translator.translate("No");

        final VPContextActionController con = createController();
        // One base key, built from menuName and the submenu's key, is shared by all three items.
        final String baseKey = KeyBuilder.build(menuName, "showCallChoreographyActivityCalledElementName");

        // Item values are 0 for follow, 1 for Yes and 2 for No.
        final JRadioButtonMenuItem followItem = createFollowDiagramItem(currentOption, yes, no, con, baseKey);
        final JRadioButtonMenuItem callActivityLabelDisplayedItem = createOptionItem(currentOption, 
                                                                      1, 
            yes, null, con, baseKey, "ShowCallChoreographyActivityCalledElementNameYes");
        final JRadioButtonMenuItem callActivityNotDisplayedItem = createOptionItem(currentOption, 
                2, 
            no, null, con, baseKey, "ShowCallChoreographyActivityCalledElementNameNo");

        // The order of adding fixes the menu order: follow, Yes, No.
        parentMenu.add(followItem);
        parentMenu.add(callActivityLabelDisplayedItem);
        parentMenu.add(callActivityNotDisplayedItem);
    }
    
    private int getCurrentValue() { 
        return ((ChoreographyDiagramObject) element).getShowCalledValue();
    }
    
    private JRadioButtonMenuItem createFollowDiagramItem(int currentOption,
            String yes, String no, VPContextActionController con, String actionCommand) {

        // On a choreography diagram the follow label carries the Yes text, and on any other
        // diagram the No text, filled into the {0} placeholder.
        final String msgKey = isChoreographyCalledEnabled() ? yes : no;
        final String msg = Translator.translate(msgKey);
        final String label = Translator.format("Follow Diagram ({0})", msg);
        return createFollowItem(currentOption, 0, label,
                                null, con, actionCommand, "ShowCallChoreographyActivityCalledElementNameFollowDiagram");
    }
    
    private boolean isChoreographyCalledEnabled() {
        return BusinessProcessDiagramUI.isChoreographyDiagram(element.getDiagram());
    }
    
    private VPContextActionController createController() {
        // One controller serves all three items of the submenu.
        return new ShowCalledElementNameAction(ChoreographyMenu.this);
    }
    
    ElementHandler createOptionAction(final int option) {
        // Package-private factory that pairs a chosen option value with this menu in a
        // ShowCalledElementNameChange.
        return new ShowCalledElementNameChange(ChoreographyMenu.this, option);
    }
}

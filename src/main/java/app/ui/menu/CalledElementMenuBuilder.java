/*
 * Builds popup entries for called element shapes: a Show Called Element Name submenu that is
 * filled on first use, then Show ID controls chosen by the diagram's show-ID mode, then the
 * superclass entries. CalledElementMenuListener calls populateCalledElementMenu when the submenu
 * is selected. The submenu's items share one CalledElementOptionAction, which calls
 * createOptionAction to wrap the clicked value in a CalledElementOptionSelector. Show ID radio
 * items use ShowIdMenuOptionAction, and the configure item uses ConfigureShowIdOptionsAction3. The
 * Show ID and submenu paths cast the shared element field to CalledElementDiagramObject.
 */
package app.ui.menu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.shape.CalledElementDiagramObject;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.icons.MenuIcons;
import app.model.ShowIdHelper;
import app.altalix.Icons;
import app.dependents.ElementHandler;
import app.dropdown.TitledSeparatorFactory;
import app.model.KeyBuilder;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class CalledElementMenuBuilder extends AbstractMenuBuilder { 
    
    public CalledElementMenuBuilder(ApplicationContext context) throws Exception {
        super(context);
    }
    
    // overrides superclass method
    @Override
    protected boolean addMenuItems(JMenu menu, String menuName) {
        // The called element submenu is added first, so it sits above the Show ID entries.
        addCalledElementMenu(menu, menuName);
        
        final Diagram2 diagram = element.getDiagram(); 
        
        // Show ID entries appear only on business process diagrams; on other diagrams the method
        // goes straight to the superclass entries.
        if (diagram instanceof BusinessProcessDiagramUI) {
            final BusinessProcessDiagramUI diagramRef = (BusinessProcessDiagramUI) diagram; 
            
            // Mode 2 gives inline radio items, any other non-zero mode gives a single configure
            // item, and mode 0 gives neither.
            if (2 == diagramRef.getShowIdMode()) {
                final LanguageManager lm = LanguageManager.getInstance();
                
                final int labelPos = diagramRef.getLabelPosition();
                
                final TitledSeparatorFactory sepFactory = new TitledSeparatorFactory();
                menu.add(sepFactory.createSeparator(lm.translate("Show ID Option"))); 
                
                // The flags are narrowed to a byte, which keeps only the low eight bits.
                // resolveShowId then derives the current option, which decides the marked radio
                // item.
                final byte option = ShowIdHelper.resolveShowId((CalledElementDiagramObject) element, 
                        (byte) ((CalledElementDiagramObject) element).getShowIdFlags());
                final VPContextActionController con = new ShowIdMenuOptionAction(CalledElementMenuBuilder.this);
                JRadioButtonMenuItem item = null;
                // Label position 14 makes the follow item read Follow Diagram (Below Caption). Any
                // other position makes it read Follow Diagram (Hide). Both labels use translated
                // parts.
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
                
                // The closing separator keeps the Show ID group apart from the superclass entries
                // added below.
                menu.addSeparator();
            } else if (0 != diagramRef.getShowIdMode()) { 
                
                // The key given here is the one findMenuItem looks up below; the two must match
                // for setAction to reach this item.
                JMenuItem configureLocator = createMenuItem("ConfigureShowIdOptions", 
                        menuName, LanguageManager.getInstance().translate("Configure Show ID Options..."), 
                            MenuIcons.DEFAULT_ICON);
                
                menu.add(configureLocator);
                findMenuItem("ConfigureShowIdOptions").setAction(
                        new ConfigureShowIdOptionsAction3(CalledElementMenuBuilder.this, diagramRef));

            }
        } 
        // Superclass entries always follow, and true is returned on every path.
        super.addMenuItems(menu, menuName);
        return true;
    }    
    
    private void addCalledElementMenu(JMenu menu, String menuName) {
        // The submenu stays empty until it is first selected; its listener fills it.
        JMenu calledElementMenu = createMenu(
                "showCallActivityCalledElementName", menuName, Translator.translate("Show Called Element Name"));
        calledElementMenu.setIcon(Icons.DEFAULT_MENU_ICON);
        calledElementMenu.addMenuListener(createMenuListener(menuName));
        menu.add(calledElementMenu);
    }
    
    private NamedMenuListener createMenuListener(final String menuName) {
        // The listener calls back populateCalledElementMenu, passing itself and menuName.
        return new CalledElementMenuListener(CalledElementMenuBuilder.this, menuName);
    }
    
    // package access required
    void populateCalledElementMenu(MenuEvent e, MenuListener src, String menuName) {

        final JMenu parentMenu = (JMenu) e.getSource();
        // Removing the listener before filling means the three items are added only on the first
        // selection.
        parentMenu.removeMenuListener(src);

        // The current value, read as a CalledElementDiagramObject, decides which of the three
        // radio items is marked.
        final int currentOption = getCurrentValue();

        String yes = Translator.translate("Yes");
        String no = Translator.translate("No");

        final VPContextActionController con = createController();
        // One base key, built from menuName and the submenu's key, is shared by all three items.
        final String baseKey = KeyBuilder.build(menuName, "showCallActivityCalledElementName");

        // Item values are 0 for follow, 1 for Yes and 2 for No.
        final JRadioButtonMenuItem followItem = createFollowDiagramItem(currentOption, yes, no, con, baseKey);
        final JRadioButtonMenuItem callActivityLabelDisplayedItem = createOptionItem(currentOption, 
                                                                      1, 
            yes, null, con, baseKey, "ShowCallActivityCalledElementNameYes");
        final JRadioButtonMenuItem callActivityNotDisplayedItem = createOptionItem(currentOption, 
                2, 
            no, null, con, baseKey, "ShowCallActivityCalledElementNameNo");

        // The order of adding sets the menu order: follow, Yes, No.
        parentMenu.add(followItem);
        parentMenu.add(callActivityLabelDisplayedItem);
        parentMenu.add(callActivityNotDisplayedItem);
    }
    
    private int getCurrentValue() { 
        return ((CalledElementDiagramObject) element).getShowCalledValue();
    }
    
    private JRadioButtonMenuItem createFollowDiagramItem(int currentOption,
            String yes, String no, VPContextActionController con, String actionCommand) {

        // The follow label reports the diagram-level setting: the Yes text on a called element
        // diagram and the No text otherwise. That text fills the {0} placeholder, giving Follow
        // Diagram (Yes) or Follow Diagram (No).
        final String msgKey = hasCalledElementOption() ? yes : no;
        final String msg = Translator.translate(msgKey);
        final String label = Translator.format("Follow Diagram ({0})", msg);
        return createFollowItem(currentOption, 0, label,
                                null, con, actionCommand, "ShowCallActivityCalledElementNameFollowDiagram");
    }
    
    private boolean hasCalledElementOption() {
        return BusinessProcessDiagramUI.isCalledElementDiagram(element.getDiagram());
    }
    
    private VPContextActionController createController() {
        return new CalledElementOptionAction(CalledElementMenuBuilder.this);
    }
    
    /**
     * CalledElementOptionAction calls this once per click to wrap the parsed option in a handler
     * for this builder.
     */
    ElementHandler createOptionAction(final int option) {
        return new CalledElementOptionSelector(CalledElementMenuBuilder.this, option);
    }
}

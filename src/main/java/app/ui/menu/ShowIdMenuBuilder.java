/*
 * Builds the show-ID submenu for a diagram element. Reorder items come first from a fresh
 * ShowIdMenuHelper; then, on a business process diagram, the diagram's ID mode decides what
 * follows. Mode 2 adds a titled group of three option items sharing one ShowIdPresentationAction;
 * any other non-zero mode adds a single configure item; mode 0 adds nothing. The base class's
 * items come last.
 */
package app.ui.menu;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.ShowIdHelper;
import app.icons.MenuIcons;
import app.diagram.shape.ChoreographyDiagramObject;
import app.dropdown.TitledSeparatorFactory;

import javax.swing.JMenu;

public class ShowIdMenuBuilder extends AbstractMenuBuilder {
    public ShowIdMenuBuilder(ApplicationContext ac) throws Exception {
        super(ac);
    }

    /**
     * A new helper is made on each call, bound to this builder and the current element.
     */
    private void addShowIdItems(JMenu menu, String itemKey) {
        createMenuHelper().addReorderItem(menu, itemKey);
    }

    private ParticipantMenuBase createMenuHelper() {
        return new ShowIdMenuHelper(this, this.element);
    }

    @Override
    protected boolean populateMenu(JMenu menu, String itemKey) {
        boolean hasInvisibles = false;
        addShowIdItems(menu, itemKey);
        menu.addSeparator();
        Diagram2 diagram = this.element.getDiagram();
        if (diagram instanceof BusinessProcessDiagramUI) {
            BusinessProcessDiagramUI bpd = (BusinessProcessDiagramUI) diagram;
            if (2 == bpd.getIdMode()) {
                LanguageManager lMgr = LanguageManager.getInstance();
                int currentTheme = bpd.getDefaultIdOption();
                menu.add(new TitledSeparatorFactory().createSeparator(lMgr.translate("Show ID Option")));
                // This cast assumes every element shown this menu in mode 2 is a
                // ChoreographyDiagramObject; any other element throws ClassCastException.
                ChoreographyDiagramObject sie = (ChoreographyDiagramObject) this.element;
                // The element's raw show-ID flags are resolved to the option currently in effect,
                // which is passed as the current option to each item below.
                byte currentOption = ShowIdHelper.resolveShowId(sie, (byte) sie.getShowIdFlags());
                ShowIdPresentationAction actionListener = new ShowIdPresentationAction(this);
                // Only the label of the follow-diagram item depends on the diagram default: 14
                // adds Below Caption, any other value adds Hide; its option value stays 0.
                if (14 == currentTheme) {
                    menu.add(createDefaultOptionItem(currentOption, 0, lMgr.translate("Follow Diagram") + " (" + lMgr.translate("Below Caption") + ")", null, actionListener, "presentationOption", "ShowIdFollow"));
                } else {
                    menu.add(createDefaultOptionItem(currentOption, 0, lMgr.translate("Follow Diagram") + " (" + lMgr.translate("Hide") + ")", null, actionListener, "presentationOption", "ShowIdFollow"));
                }
                menu.add(createOptionItem(currentOption, 15, lMgr.translate("Below Caption"), null, actionListener, "presentationOption", "ShowIdBelowCaption"));
                menu.add(createOptionItem(currentOption, 1, lMgr.translate("Hide"), null, actionListener, "presentationOption", "ShowIdHide"));
                menu.addSeparator();
            } else if (0 != bpd.getIdMode()) {
                menu.add(createActionItem("ConfigureShowIdOptions", itemKey, LanguageManager.getInstance().translate("Configure Show ID Options..."), MenuIcons.OPTIONS_ICON));
                // The listener gets the diagram, so configureShowIdOptions runs on the diagram
                // rather than on the element.
                getAction("ConfigureShowIdOptions").setListener(new ConfigureShowIdOptionsListener(this, bpd));
            }
        }
        return hasInvisibles | super.populateMenu(menu, itemKey);
    }
}

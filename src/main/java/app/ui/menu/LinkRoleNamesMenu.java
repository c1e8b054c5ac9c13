/*
 * Adds two radio-style option groups to a link's menu, "Show Role Names" and "Show Navigability",
 * each with the values Follow Diagram (0), Yes (1) and No (2). The current link values decide
 * which item is marked. Choosing an item runs ShowRoleNamesAction or ShowNavigabilityAction with
 * that value, and the base class's link options come after both groups.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.Diagram2;
import app.diagram.ObjectDiagramUI;
import app.i18n.LanguageManager;
import app.links.LinkConnector;
import app.menus.MenuHeaderFactory;

public class LinkRoleNamesMenu extends MenuBase {
    public LinkRoleNamesMenu(ApplicationContext appContext) {
        super(appContext);
    }

    @Override
    protected void addLinkOptions(JMenu menu, LanguageManager languageManager) {
        MenuHeaderFactory separatorBuilder = new MenuHeaderFactory();
        menu.add(separatorBuilder.createHeader(languageManager.translate("Show Role Names")));

        // The cast goes through Object, and fails at run time if the menu's shape is not a
        // LinkConnector.
        LinkConnector linkConnector = (LinkConnector) (Object) this.shape;
        int roleNamesOption = linkConnector.getShowRoleNames();
        ShowRoleNamesAction showRoleNamesAction = new ShowRoleNamesAction(this);

        String yesLabel = "Yes";
        String noLabel = "No";
        Diagram2 diagram = this.shape.getDiagram();

        // Only an ObjectDiagramUI supplies a diagram-level setting; other diagrams fall back to 2,
        // so their label reads "Follow Diagram (No)".
        int roleNamesMode = 2;
        if (diagram instanceof ObjectDiagramUI) {
            roleNamesMode = ((ObjectDiagramUI) diagram).getShowRoleNames();
        }

        // The label shows Yes only when the diagram mode is exactly 1; any other value shows No.
        // For example, an object diagram returning 1 gives "Follow Diagram (Yes)".
        menu.add(createDefaultOptionItem(roleNamesOption, 0,
                languageManager.translate("Follow Diagram") + " (" + languageManager.translate(roleNamesMode == 1 ? yesLabel : noLabel) + ")",
                null, showRoleNamesAction, "presentationOption", "LinkShowRoleNamesFollowDiagram"));
        // Yes and No use the values 1 and 2, the same values the Follow Diagram suffix is tested
        // against.
        menu.add(createOptionItem(roleNamesOption, 1, yesLabel, null, showRoleNamesAction, "presentationOption", "LinkShowRoleNamesYes"));
        menu.add(createOptionItem(roleNamesOption, 2, noLabel, null, showRoleNamesAction, "presentationOption", "LinkShowRoleNamesNo"));

        menu.add(separatorBuilder.createHeader(languageManager.translate("Show Navigability")));

        int navigabilityOption = linkConnector.getShowNavigability();
        ShowNavigabilityAction showNavigabilityAction = new ShowNavigabilityAction(this);

        // Same fallback as for role names: non-object diagrams report 2, shown as No.
        int navigabilityMode = 2;
        if (diagram instanceof ObjectDiagramUI) {
            navigabilityMode = ((ObjectDiagramUI) diagram).getShowNavigability();
        }

        menu.add(createDefaultOptionItem(navigabilityOption, 0,
                languageManager.translate("Follow Diagram") + " (" + languageManager.translate(navigabilityMode == 1 ? yesLabel : noLabel) + ")",
                null, showNavigabilityAction, "presentationOption", "LinkShowNavigabilityFollowDiagram"));
        menu.add(createOptionItem(navigabilityOption, 1, yesLabel, null, showNavigabilityAction, "presentationOption", "LinkShowNavigabilityYes"));
        menu.add(createOptionItem(navigabilityOption, 2, noLabel, null, showNavigabilityAction, "presentationOption", "LinkShowNavigabilityNo"));

        // Called last, so the inherited link options appear below the two groups.
        super.addLinkOptions(menu, languageManager);
    }
}

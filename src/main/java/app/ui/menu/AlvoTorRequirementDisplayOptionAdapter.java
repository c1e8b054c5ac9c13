/*
 * Lets a shared DisplayOptionMenuBuilder work with the show option of an AlvoTorRequirementFigure
 * through the DisplayOptionProvider interface. getModelValue reads the diagram-wide setting and
 * getValue reads the figure's own showOption. setValue writes the figure's value, but only when
 * the owner's canEdit allows it. The element, menu and item creation, and undo registration are
 * all delegated back to the owning menu, so this class keeps no state of its own.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.figure.AlvoTorRequirementFigure;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class AlvoTorRequirementDisplayOptionAdapter implements DisplayOptionProvider {
    /**
     * The menu that supplies the element, the menu factories and the edit check for every
     * delegated call.
     */
    final AlvoTorRequirementDisplayOptionMenu owner;

    AlvoTorRequirementDisplayOptionAdapter(AlvoTorRequirementDisplayOptionMenu owner) {
        this.owner = owner;
    }

    public DiagramElement getElement() {
        return this.owner.element;
    }

    public JMenu createMenu(String key, String label, String tooltip) {
        return this.owner.createOptionMenu(key, label, tooltip);
    }

    public String getOptionKey() {
        return "alvoTorRequirementDisplayOption";
    }

    public int getModelValue(AlvoTorDiagramUI diagramUI) {
        return diagramUI.getAlvoTorRequirementDisplayOption();
    }

    public int getDefaultValue() {
        // 2 is the value of the Show as Box item built in populateMenu.
        return 2;
    }

    public int getValue(DiagramElement diagramElement) {
        // The cast assumes appliesTo has already accepted the element; any other type throws
        // ClassCastException.
        return ((AlvoTorRequirementFigure) diagramElement).getShowOption();
    }

    public void register(UndoPresentation undoPresentation, Markable markable, String propertyName, Class eventSource) {
        this.owner.registerProperty(undoPresentation, markable, propertyName, eventSource);
    }

    public void setValue(DiagramElement diagramElement, int value) {
        // When the owner refuses edits, the call does nothing and the figure keeps its value.
        if (this.owner.canEdit()) {
            ((AlvoTorRequirementFigure) diagramElement).setShowOption(value);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    public boolean appliesTo(DiagramElement element) {
        return element instanceof AlvoTorRequirementFigure;
    }

    public void populateMenu(JMenu menu, LanguageManager languageManager, int displayId, VPContextActionController actionController, String helpKey, int value) {
        String translationKey = null;
        // value picks the label shown inside the Follow Diagram entry; for example, 3 gives Follow
        // Diagram (Show as Symbol), with each part translated.
        if (value == 2) {
            translationKey = "Show as Box";
        } else if (value == 3) {
            translationKey = "Show as Symbol";
        }
        menu.add(this.owner.createDefaultOptionItem(displayId, 1, new StringBuffer(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate(translationKey)).append(')').toString(), null, actionController, helpKey, "AlvoTorRequirementDisplayOptionFollowDiagram"));
        // The option values 2 and 3 match the showOption values the figure stores, and the last
        // argument is a separate action id for each item.
        menu.add(this.owner.createOptionItem(displayId, 2, "Show as Box", null, actionController, helpKey, "AlvoTorRequirementDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(displayId, 3, "Show as Symbol", null, actionController, helpKey, "AlvoTorRequirementDisplayOptionShowAsSymbol"));
    }
}

/*
 * Lets a shared DisplayOptionMenuBuilder handle the show option of a TechnologyCollaborationFigure
 * through the DisplayOptionProvider interface. It reads the diagram-level technology collaboration
 * setting through getModelValue and the figure's own showOption through getValue. setValue applies
 * a new value only when the owner's canEdit allows it. The element, the submenu and item
 * factories, and undo registration are all taken from the owning menu.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.figure.TechnologyCollaborationFigure;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class TechnologyCollaborationDisplayOptionAdapter implements DisplayOptionProvider {
    /**
     * The owning menu, to which all element, factory and edit-check calls are forwarded.
     */
    final TechnologyCollaborationDisplayOptionMenu owner;

    TechnologyCollaborationDisplayOptionAdapter(TechnologyCollaborationDisplayOptionMenu owner) {
        this.owner = owner;
    }

    public DiagramElement getElement() {
        return this.owner.element;
    }

    public JMenu createMenu(String key, String label, String tooltip) {
        return this.owner.createOptionMenu(key, label, tooltip);
    }

    public String getOptionKey() {
        return "technologyCollaborationDisplayOption";
    }

    public int getModelValue(AlvoTorDiagramUI diagramUI) {
        return diagramUI.getTechnologyCollaborationDisplayOption();
    }

    public int getDefaultValue() {
        // 2 is the option value of the Show as Box item built in populateMenu.
        return 2;
    }

    public int getValue(DiagramElement diagramElement) {
        // This cast is only valid after appliesTo has returned true for the element; otherwise it
        // throws ClassCastException.
        return ((TechnologyCollaborationFigure) diagramElement).getShowOption();
    }

    public void register(UndoPresentation undoPresentation, Markable markable, String propertyName, Class eventSource) {
        this.owner.registerProperty(undoPresentation, markable, propertyName, eventSource);
    }

    public void setValue(DiagramElement diagramElement, int value) {
        // Without edit permission from the owner, nothing is written.
        if (this.owner.canEdit()) {
            ((TechnologyCollaborationFigure) diagramElement).setShowOption(value);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    public boolean appliesTo(DiagramElement element) {
        return element instanceof TechnologyCollaborationFigure;
    }

    public void populateMenu(JMenu menu, LanguageManager languageManager, int id, VPContextActionController actionController, String helpKey, int value) {
        String translationKey = null;
        // value sets the bracketed text of the Follow Diagram entry; for example, 2 gives Follow
        // Diagram (Show as Box), translated piece by piece.
        if (value == 2) {
            translationKey = "Show as Box";
        } else if (value == 3) {
            translationKey = "Show as Symbol";
        }
        menu.add(this.owner.createDefaultOptionItem(id, 1, new StringBuffer(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate(translationKey)).append(')').toString(), null, actionController, helpKey, "TechnologyCollaborationDisplayOptionFollowDiagram"));
        // These items use the values 2 and 3, matching the showOption values, and each has a
        // distinct action id.
        menu.add(this.owner.createOptionItem(id, 2, "Show as Box", null, actionController, helpKey, "TechnologyCollaborationDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(id, 3, "Show as Symbol", null, actionController, helpKey, "TechnologyCollaborationDisplayOptionShowAsSymbol"));
    }
}

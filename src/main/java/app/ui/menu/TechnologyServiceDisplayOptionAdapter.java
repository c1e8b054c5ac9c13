/*
 * Lets a shared DisplayOptionMenuBuilder handle the show option of a TechnologyServiceFigure
 * through the DisplayOptionProvider interface. getModelValue reads the diagram-level service
 * setting, and getValue reads the figure's stored showOption. setValue writes to the figure only
 * when the owner's canEdit allows it. The element, the menu factories and undo registration are
 * delegated to the owning menu.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.figure.TechnologyServiceFigure;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class TechnologyServiceDisplayOptionAdapter implements DisplayOptionProvider {
    /**
     * The owning menu, which answers every element, factory and edit-check call.
     */
    final TechnologyServiceDisplayOptionMenu owner;

    TechnologyServiceDisplayOptionAdapter(TechnologyServiceDisplayOptionMenu owner) {
        this.owner = owner;
    }

    public DiagramElement getElement() {
        return this.owner.element;
    }

    public JMenu createMenu(String key, String label, String tooltip) {
        return this.owner.createOptionMenu(key, label, tooltip);
    }

    public String getOptionKey() {
        return "technologyServiceDisplayOption";
    }

    public int getModelValue(AlvoTorDiagramUI diagramUI) {
        return diagramUI.getTechnologyServiceDisplayOption();
    }

    public int getDefaultValue() {
        // The default is 3, the Show as Symbol item's value, as in the system software and event
        // adapters.
        return 3;
    }

    public int getValue(DiagramElement diagramElement) {
        // The element must already have passed appliesTo; any other type throws ClassCastException
        // on this cast.
        return ((TechnologyServiceFigure) diagramElement).getShowOption();
    }

    public void register(UndoPresentation undoPresentation, Markable markable, String propertyName, Class eventSource) {
        this.owner.registerProperty(undoPresentation, markable, propertyName, eventSource);
    }

    public void setValue(DiagramElement diagramElement, int value) {
        // Without the owner's edit permission, the figure stays unchanged.
        if (this.owner.canEdit()) {
            ((TechnologyServiceFigure) diagramElement).setShowOption(value);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    public boolean appliesTo(DiagramElement element) {
        return element instanceof TechnologyServiceFigure;
    }

    public void populateMenu(JMenu menu, LanguageManager languageManager, int id, VPContextActionController actionController, String helpKey, int value) {
        String translationKey = null;
        // value fills in the text inside the Follow Diagram entry; for example, 2 gives Follow
        // Diagram (Show as Box), with each part translated.
        if (value == 2) {
            translationKey = "Show as Box";
        } else if (value == 3) {
            translationKey = "Show as Symbol";
        }
        menu.add(this.owner.createDefaultOptionItem(id, 1, new StringBuffer(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate(translationKey)).append(')').toString(), null, actionController, helpKey, "TechnologyServiceDisplayOptionFollowDiagram"));
        // Option values 2 and 3 correspond to the stored showOption, and each item has its own
        // action id.
        menu.add(this.owner.createOptionItem(id, 2, "Show as Box", null, actionController, helpKey, "TechnologyServiceDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(id, 3, "Show as Symbol", null, actionController, helpKey, "TechnologyServiceDisplayOptionShowAsSymbol"));
    }
}

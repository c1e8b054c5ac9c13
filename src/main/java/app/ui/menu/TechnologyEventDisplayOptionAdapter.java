/*
 * Lets a shared DisplayOptionMenuBuilder drive the show option of a TechnologyEventFigure through
 * the DisplayOptionProvider interface. getModelValue reads the diagram's technology event setting,
 * and getValue reads the figure's stored showOption. setValue updates the figure only when the
 * owner's canEdit allows it. Menu creation, item creation and undo registration are delegated to
 * the owning menu.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.figure.TechnologyEventFigure;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class TechnologyEventDisplayOptionAdapter implements DisplayOptionProvider {
    /**
     * The owning menu, which provides the element and the shared factories.
     */
    final TechnologyEventDisplayOptionMenu owner;

    TechnologyEventDisplayOptionAdapter(TechnologyEventDisplayOptionMenu owner) {
        this.owner = owner;
    }

    public DiagramElement getElement() {
        return this.owner.element;
    }

    public JMenu createMenu(String key, String label, String tooltip) {
        return this.owner.createOptionMenu(key, label, tooltip);
    }

    public String getOptionKey() {
        return "technologyEventDisplayOption";
    }

    public int getModelValue(AlvoTorDiagramUI diagramUI) {
        return diagramUI.getTechnologyEventDisplayOption();
    }

    public int getDefaultValue() {
        // The default is 3, the value of the Show as Symbol item below.
        return 3;
    }

    public int getValue(DiagramElement diagramElement) {
        // The caller must have checked appliesTo, because a figure of another type throws
        // ClassCastException here.
        return ((TechnologyEventFigure) diagramElement).getShowOption();
    }

    public void register(UndoPresentation undoPresentation, Markable markable, String propertyName, Class eventSource) {
        this.owner.registerProperty(undoPresentation, markable, propertyName, eventSource);
    }

    public void setValue(DiagramElement diagramElement, int value) {
        // A refused edit leaves the figure as it was.
        if (this.owner.canEdit()) {
            ((TechnologyEventFigure) diagramElement).setShowOption(value);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    public boolean appliesTo(DiagramElement element) {
        return element instanceof TechnologyEventFigure;
    }

    public void populateMenu(JMenu menu, LanguageManager languageManager, int id, VPContextActionController actionController, String helpKey, int value) {
        String translationKey = null;
        // value chooses the label inside the Follow Diagram entry; for example, 3 produces Follow
        // Diagram (Show as Symbol), with each part translated.
        if (value == 2) {
            translationKey = "Show as Box";
        } else if (value == 3) {
            translationKey = "Show as Symbol";
        }
        menu.add(this.owner.createDefaultOptionItem(id, 1, new StringBuffer(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate(translationKey)).append(')').toString(), null, actionController, helpKey, "TechnologyEventDisplayOptionFollowDiagram"));
        // Option values 2 and 3 match the figure's showOption values, and each item has a separate
        // action id.
        menu.add(this.owner.createOptionItem(id, 2, "Show as Box", null, actionController, helpKey, "TechnologyEventDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(id, 3, "Show as Symbol", null, actionController, helpKey, "TechnologyEventDisplayOptionShowAsSymbol"));
    }
}

/*
 * Lets a shared DisplayOptionMenuBuilder read and write the show option of a NodeFigure through
 * the DisplayOptionProvider interface. getModelValue gives the diagram-level node setting, and
 * getValue gives the value stored on the figure. setValue writes to the figure only when the
 * owner's canEdit allows it. Menu creation, item creation and undo registration are all delegated
 * back to the owning menu.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.figure.NodeFigure;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class NodeDisplayOptionAdapter implements DisplayOptionProvider {
    /**
     * The owning menu; every call except the fixed keys and values goes through it.
     */
    final NodeDisplayOptionMenu owner;

    NodeDisplayOptionAdapter(NodeDisplayOptionMenu owner) {
        this.owner = owner;
    }

    public DiagramElement getElement() {
        return this.owner.element;
    }

    public JMenu createMenu(String key, String label, String tooltip) {
        return this.owner.createOptionMenu(key, label, tooltip);
    }

    public String getOptionKey() {
        return "nodeDisplayOption";
    }

    public int getModelValue(AlvoTorDiagramUI diagramUI) {
        return diagramUI.getNodeDisplayOption();
    }

    public int getDefaultValue() {
        // 2 is the option value given to the Show as Box item below.
        return 2;
    }

    public int getValue(DiagramElement diagramElement) {
        // The cast relies on appliesTo having accepted the element; a non-node element throws
        // ClassCastException.
        return ((NodeFigure) diagramElement).getShowOption();
    }

    public void register(UndoPresentation undoPresentation, Markable markable, String propertyName, Class eventSource) {
        this.owner.registerProperty(undoPresentation, markable, propertyName, eventSource);
    }

    public void setValue(DiagramElement diagramElement, int value) {
        // If editing is not allowed, the figure is left unchanged.
        if (this.owner.canEdit()) {
            ((NodeFigure) diagramElement).setShowOption(value);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    public boolean appliesTo(DiagramElement element) {
        return element instanceof NodeFigure;
    }

    public void populateMenu(JMenu menu, LanguageManager languageManager, int id, VPContextActionController actionController, String helpKey, int value) {
        String translationKey = null;
        // value picks the label shown in brackets after Follow Diagram; for example, 2 gives
        // Follow Diagram (Show as Box).
        if (value == 2) {
            translationKey = "Show as Box";
        } else if (value == 3) {
            translationKey = "Show as Symbol";
        }
        menu.add(this.owner.createDefaultOptionItem(id, 1, new StringBuffer(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate(translationKey)).append(')').toString(), null, actionController, helpKey, "NodeDisplayOptionFollowDiagram"));
        // Items carry the option values 2 and 3, and the last argument is a different action id
        // for each.
        menu.add(this.owner.createOptionItem(id, 2, "Show as Box", null, actionController, helpKey, "NodeDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(id, 3, "Show as Symbol", null, actionController, helpKey, "NodeDisplayOptionShowAsSymbol"));
    }
}

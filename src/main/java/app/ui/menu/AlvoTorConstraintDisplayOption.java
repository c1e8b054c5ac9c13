/*
 * Adapts the show option of AlvoTorConstraintFigure to the shared display-option flow.
 * DisplayOptionMenuListener2 reads the diagram setting or the fallback, plus the figure's current
 * value, then calls populateMenu to add the Follow Diagram, Show as Box and Show as Symbol items
 * with values 1, 2 and 3. Choosing an item reaches setValue through a command handed to register,
 * and each write is skipped while the owning menu is not editable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app2.shape.AlvoTorConstraintFigure;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

/**
 * Display option provider for AlvoTor constraint figures, using show-option values 1 to 3.
 */
class AlvoTorConstraintDisplayOption implements DisplayOptionProvider {
    /**
     * Owning menu; it supplies the selected element, the submenu and item factories, the editable
     * flag and the property-change registration.
     */
    final AlvoTorConstraintDisplayMenu owner;

    AlvoTorConstraintDisplayOption(final AlvoTorConstraintDisplayMenu displayMenu) {
        this.owner = displayMenu;
    }

    public DiagramElement getElement() {
        return this.owner.selectedElement;
    }

    public JMenu createMenu(final String s, final String s2, final String s3) {
        return this.owner.createSubMenu(s, s2, s3);
    }

    public String getOptionKey() {
        return "alvoTorConstraintDisplayOption";
    }

    /**
     * Read only for AlvoTor diagrams; the result arrives in populateMenu as n2 and picks the label
     * shown inside the Follow Diagram parentheses.
     */
    public int getModelValue(final AlvoTorDiagramUI alvoTorDiagramUI) {
        return alvoTorDiagramUI.getAlvoTorConstraintDisplayOption();
    }

    /**
     * Fallback of 2, "Show as Box", when the element's diagram is not an AlvoTorDiagramUI.
     */
    public int getDefaultValue() {
        return 2;
    }

    /**
     * Cast assumes an AlvoTorConstraintFigure; other types throw ClassCastException.
     */
    public int getValue(final DiagramElement diagramElement) {
        return ((AlvoTorConstraintFigure) diagramElement).getShowOption();
    }

    public void register(final UndoPresentation undoPresentation, final Markable markable, final String s, final Class<?> clazz) {
        this.owner.changeProperty(undoPresentation, markable, s, clazz);
    }

    /**
     * When the owner is not editable the method returns without touching the figure, so a chosen
     * item has no effect.
     */
    public void setValue(final DiagramElement diagramElement, int n) {
        if (this.owner.isEditable()) {
            ((AlvoTorConstraintFigure) diagramElement).setShowOption(n);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    /**
     * DisplayOptionCommand delegates its own appliesTo here to decide which elements receive the
     * chosen value.
     */
    public boolean appliesTo(final DiagramElement diagramElement) {
        return diagramElement instanceof AlvoTorConstraintFigure;
    }

    public void populateMenu(final JMenu menu, final LanguageManager languageManager, final int n, final VPContextActionController vpContextActionController, final String s, final int n2) {
        final StringBuffer sb = new StringBuffer();
        final String str = "Show as Box";
        final String str2 = "Show as Symbol";
        String diagramOptionText = null;
        // A diagram value outside 2 and 3 leaves diagramOptionText null for translation.
        switch (n2) {
        	case 2: {
        		diagramOptionText = str;
        		break;
        	}
        	case 3: {
        		diagramOptionText = str2;
        		break;
            }
        }
        // the "Follow Diagram" label names the diagram's own setting in parentheses
        sb.append(languageManager.translate("Follow Diagram"));
        sb.append(" (");
        sb.append(languageManager.translate(diagramOptionText));
        sb.append(')');
        final String string = sb.toString();
        // Value 1 goes through the default-item factory, while 2 and 3 use the plain factory; n,
        // the figure's current value, is handed to every item along with that item's own value.
        // Example: diagram value 3 gives the label Follow Diagram (Show as Symbol), with each part
        // translated.
        menu.add(this.owner.createDefaultOptionItem(n, 1, string, null, vpContextActionController, s, "AlvoTorConstraintDisplayOptionFollowDiagram"));
        menu.add(this.owner.createOptionItem(n, 2, str, null, vpContextActionController, s, "AlvoTorConstraintDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(n, 3, str2, null, vpContextActionController, s, "AlvoTorConstraintDisplayOptionShowAsSymbol"));
    }
}

/*
 * Binds the show option of LocationFigure to the display-option flow. DisplayOptionMenuListener2
 * gathers the diagram value or the fallback of 2 and the location's current value, then
 * populateMenu adds items 1 (Follow Diagram), 2 (Show as Box) and 3 (Show as Symbol). The chosen
 * number comes back through a registered command to setValue, which writes only while the owning
 * menu is editable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.Markable;
import app.i18n.LanguageManager;
import app.undo4.UndoPresentation;
import app2.shape.LocationFigure;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;

import javax.swing.JMenu;

class LocationDisplayOption implements DisplayOptionProvider {
    /**
     * Owning menu, the source of the selected element, the menu factories, the editable flag and
     * the property registration.
     */
    final LocationDisplayMenu owner;

    LocationDisplayOption(final LocationDisplayMenu displayMenu) {
        this.owner = displayMenu;
    }

    public DiagramElement getElement() {
        return this.owner.selectedElement;
    }

    public JMenu createMenu(final String s, final String s2, final String s3) {
        return this.owner.createSubMenu(s, s2, s3);
    }

    public String getOptionKey() {
        return "locationDisplayOption";
    }

    /**
     * Used only when the location sits on an AlvoTor diagram.
     */
    public int getModelValue(final AlvoTorDiagramUI alvoTorDiagramUI) {
        return alvoTorDiagramUI.getLocationDisplayOption();
    }

    /**
     * Fallback of 2, "Show as Box", when no AlvoTor diagram setting is available.
     */
    public int getDefaultValue() {
        return 2;
    }

    /**
     * The cast admits only LocationFigure; other element types throw ClassCastException.
     */
    public int getValue(final DiagramElement diagramElement) {
        return ((LocationFigure) diagramElement).getShowOption();
    }

    public void register(final UndoPresentation undoPresentation, final Markable markable, final String s, final Class<?> clazz) {
        this.owner.changeProperty(undoPresentation, markable, s, clazz);
    }

    /**
     * A non-editable owner turns this into a no-op.
     */
    public void setValue(final DiagramElement diagramElement, int n) {
        if (this.owner.isEditable()) {
            ((LocationFigure) diagramElement).setShowOption(n);
        }
    }

    public String getPropertyName() {
        return "showOption";
    }

    /**
     * DisplayOptionCommand relies on this check to select the elements it updates.
     */
    public boolean appliesTo(final DiagramElement diagramElement) {
        return diagramElement instanceof LocationFigure;
    }

    public void populateMenu(final JMenu menu, final LanguageManager languageManager, final int n, final VPContextActionController vpContextActionController, final String s, final int n2) {
        final StringBuffer sb = new StringBuffer();
        final String str = "Show as Box";
        final String str2 = "Show as Symbol";
        String diagramOptionText = null;
        // Values other than 2 or 3 leave diagramOptionText null.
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
        // n, the location's current value, goes to each item with that item's own value. Example:
        // diagram value 3 gives the label Follow Diagram (Show as Symbol).
        menu.add(this.owner.createDefaultOptionItem(n, 1, string, null, vpContextActionController, s, "LocationDisplayOptionFollowDiagram"));
        menu.add(this.owner.createOptionItem(n, 2, str, null, vpContextActionController, s, "LocationDisplayOptionShowAsBox"));
        menu.add(this.owner.createOptionItem(n, 3, str2, null, vpContextActionController, s, "LocationDisplayOptionShowAsSymbol"));
    }
}

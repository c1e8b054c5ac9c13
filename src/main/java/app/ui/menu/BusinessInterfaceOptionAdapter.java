/*
 * Implements DisplayOptionProvider for BusinessInterfaceShape elements;
 * BusinessInterfaceDisplayMenu passes one to DisplayOptionMenuBuilder.addOptionMenu. That owner
 * provides the element, menus, undo registration and edit check, while this class supplies the
 * option key, default, property name and menu entries. Values are 1 for Follow Diagram, 2 for Show
 * as Box and 3 for Show as Symbol.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.shape.BusinessInterfaceShape;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class BusinessInterfaceOptionAdapter implements DisplayOptionProvider {
	final BusinessInterfaceDisplayMenu owner;
	BusinessInterfaceOptionAdapter(BusinessInterfaceDisplayMenu owner) {
		this.owner = owner;
	}
	public DiagramElement getElement() {
		return owner.element;
	}
	public JMenu createMenu(String text, String parentMenuKey,
			String iconKey) {
		return owner.createMenu(text, parentMenuKey, iconKey);
	}	
	public String getOptionKey() {
		return "businessInterfaceDisplayOption";
	}
	/**
	 * Diagram-wide value for business interfaces, read from the diagram UI rather than the
	 * element.
	 */
	public int getModelValue(AlvoTorDiagramUI ui) {
		return ui.getBusinessInterfaceDisplayOption();
	}
	/**
	 * 3 is the number of the Show as Symbol item in populateMenu.
	 */
	public int getDefaultValue() {
		return 3;
	}
	/**
	 * Throws ClassCastException for any element that is not a BusinessInterfaceShape; appliesTo
	 * tests that type.
	 */
	public int getValue(DiagramElement diagram) {		
		return ((BusinessInterfaceShape) diagram).getValue();
	}
	public void register(UndoPresentation undoable,
			Markable markable, String key,
			Class type) {
		owner.register(undoable, markable, key, type);
	}
	public void setValue(DiagramElement diagram,
			int showOption) {
		// The write only happens when the owner permits editing; otherwise nothing changes.
		if (owner.canEdit())
			((BusinessInterfaceShape) diagram).setValue(showOption);
	}
	public String getPropertyName() {
		return "showOption";
	}	
	public boolean appliesTo(DiagramElement e) {
		return e instanceof BusinessInterfaceShape;
	}
	public void populateMenu(JMenu menu, LanguageManager mgr,
			int displayMode, VPContextActionController controller,
			String selectionKey, int defaultShowOption) {
		String showBox = "Show as Box";
		String showAbbrev = "Show as Symbol";
		String it = null;
		// Label for the default choice; left null for anything other than 2 or 3.
		if (defaultShowOption == 2)
			it = showBox;
		else if (defaultShowOption == 3)
			it = showAbbrev;
		// A default of 3 gives translated "Follow Diagram", " (", translated "Show as Symbol",
		// ")".
		it = new StringBuffer(mgr.translate("Follow Diagram")).
			append(" (").
			append(mgr.translate(it)).
			append(')').
			toString();		
		// The ints 1, 2 and 3 match the values compared to defaultShowOption above; each item has
		// its own key.
		menu.add(owner.createFollowDiagramMenuItem(displayMode, 1, it, null, controller,
				selectionKey, "BusinessInterfaceDisplayOptionFollowDiagram"));
		menu.add(owner.createMenuItem(displayMode, 2, showBox, null, controller, selectionKey, "BusinessInterfaceDisplayOptionShowAsBox"));
		menu.add(owner.createMenuItem(displayMode, 3, showAbbrev, null, controller, selectionKey, "BusinessInterfaceDisplayOptionShowAsSymbol"));
	}			
}

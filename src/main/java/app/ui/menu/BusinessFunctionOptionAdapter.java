/*
 * Implements DisplayOptionProvider for BusinessFunctionShape elements; BusinessFunctionDisplayMenu
 * passes one to DisplayOptionMenuBuilder.addOptionMenu. The owner supplies the element, menu
 * creation, undo registration and edit check, while this class fixes the option key, default,
 * property name and entries. Unlike the box-or-symbol providers it offers four values: 1 Follow
 * Diagram, 2 box, 3 horizontal symbol, 4 vertical symbol.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.shape.BusinessFunctionShape;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class BusinessFunctionOptionAdapter implements DisplayOptionProvider {
	final BusinessFunctionDisplayMenu owner;
	BusinessFunctionOptionAdapter(BusinessFunctionDisplayMenu owner) {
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
		return "businessFunctionDisplayOption";
	}
	/**
	 * Diagram-wide value for business functions, read from the diagram UI rather than the element.
	 */
	public int getModelValue(AlvoTorDiagramUI ui) {
		return ui.getBusinessFunctionDisplayOption();
	}
	/**
	 * 2 is the Show as Box item number in populateMenu.
	 */
	public int getDefaultValue() {
		return 2;
	}
	/**
	 * Throws ClassCastException for any element other than a BusinessFunctionShape, which
	 * appliesTo tests.
	 */
	public int getValue(DiagramElement diagram) {		
		return ((BusinessFunctionShape) diagram).getValue();
	}
	public void register(UndoPresentation undoable,
			Markable markable, String key,
			Class type) {
		owner.register(undoable, markable, key, type);
	}
	public void setValue(DiagramElement diagram,
			int showOption) {
		// Writes only while the owner allows editing; otherwise the call does nothing.
		if (owner.canEdit())
			((BusinessFunctionShape) diagram).setValue(showOption);
	}
	public String getPropertyName() {
		return "showOption";
	}	
	public boolean appliesTo(DiagramElement e) {
		return e instanceof BusinessFunctionShape;
	}
	public void populateMenu(JMenu menu, LanguageManager mgr,
			int displayMode, VPContextActionController controller,
			String selectionKey, int defaultShowOption) {
		String showBox = "Show as Box";
		String showHorizontal = "Show as Horizontal Symbol";
		String showVertical = "Show as Vertical Symbol";
		String it = null;
		// Three cases here, 2, 3 and 4; any other default leaves the label null.
		if (defaultShowOption == 2)
			it = showBox;
		else if (defaultShowOption == 3)
			it = showHorizontal;
		else if (defaultShowOption == 4)
			it = showVertical;
		// A default of 4 yields translated "Follow Diagram", " (", translated "Show as Vertical
		// Symbol", ")".
		it = new StringBuffer(mgr.translate("Follow Diagram")).
			append(" (").
			append(mgr.translate(it)).
			append(')').
			toString();		
		// Four items numbered 1 to 4, matching the defaultShowOption cases above, each with its
		// own key.
		menu.add(owner.createFollowDiagramMenuItem(displayMode, 1, it, null, controller,
				selectionKey, "BusinessFunctionDisplayOptionFollowDiagram"));
		menu.add(owner.createMenuItem(displayMode, 2, showBox, null, controller, selectionKey, "BusinessFunctionDisplayOptionShowAsBox"));
		menu.add(owner.createMenuItem(displayMode, 3, showHorizontal, null, controller, selectionKey, "BusinessFunctionDisplayOptionShowAsHorizontalSymbol"));
		menu.add(owner.createMenuItem(displayMode, 4, showVertical, null, controller, selectionKey, "BusinessFunctionDisplayOptionShowAsVerticalSymbol"));
	}			
}

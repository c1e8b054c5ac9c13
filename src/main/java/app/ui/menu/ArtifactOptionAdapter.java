/*
 * Implements DisplayOptionProvider for ArtifactShape elements, typed against MenuBase so any
 * MenuBase can own it; ArtifactDisplayMenu passes itself. The owner supplies the element, menus,
 * undo registration and edit check, while this class fixes the option key, default, property name
 * and entries. Values are 1 for Follow Diagram, 2 for Show as Box, 3 for Show as Symbol.
 */
package app.ui.menu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.shape.ArtifactShape;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;

class ArtifactOptionAdapter implements DisplayOptionProvider {
	final MenuBase owner;
	ArtifactOptionAdapter(MenuBase owner) {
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
		return "artifactDisplayOption";
	}
	/**
	 * Diagram-wide value for artifacts, read from the diagram UI rather than from the element.
	 */
	public int getModelValue(AlvoTorDiagramUI ui) {
		return ui.getArtifactDisplayOption();
	}
	/**
	 * 2 matches the Show as Box item number in populateMenu.
	 */
	public int getDefaultValue() {
		return 2;
	}
	/**
	 * Throws ClassCastException for any element other than an ArtifactShape, which is what
	 * appliesTo checks.
	 */
	public int getValue(DiagramElement diagram) {		
		return ((ArtifactShape) diagram).getValue();
	}
	public void register(UndoPresentation undoable,
			Markable markable, String key,
			Class type) {
		owner.register(undoable, markable, key, type);
	}
	public void setValue(DiagramElement diagram,
			int showOption) {
		// The write happens only when the owner permits editing; otherwise nothing changes.
		if (owner.canEdit())
			((ArtifactShape) diagram).setValue(showOption);
	}
	public String getPropertyName() {
		return "showOption";
	}	
	public boolean appliesTo(DiagramElement e) {
		return e instanceof ArtifactShape;
	}
	public void populateMenu(JMenu menu, LanguageManager mgr,
			int displayMode, VPContextActionController controller,
			String selectionKey, int defaultShowOption) {
		String showBox = "Show as Box";
		String showAbbrev = "Show as Symbol";
		String it = null;
		// Only defaults 2 and 3 produce a label; any other value keeps it null.
		if (defaultShowOption == 2)
			it = showBox;
		else if (defaultShowOption == 3)
			it = showAbbrev;
		// A default of 2 gives the translated "Follow Diagram" followed by " (", the translated
		// "Show as Box" and ")".
		it = new StringBuffer(mgr.translate("Follow Diagram")).
			append(" (").
			append(mgr.translate(it)).
			append(')').
			toString();		
		// Numbers 1 to 3 match the defaultShowOption cases above; each item has a separate key.
		menu.add(owner.createFollowDiagramMenuItem(displayMode, 1, it, null, controller,
				selectionKey, "ArtifactDisplayOptionFollowDiagram"));
		menu.add(owner.createMenuItem(displayMode, 2, showBox, null, controller, selectionKey, "ArtifactDisplayOptionShowAsBox"));
		menu.add(owner.createMenuItem(displayMode, 3, showAbbrev, null, controller, selectionKey, "ArtifactDisplayOptionShowAsSymbol"));
	}			
}

/*
 * Fills the notation submenu on first opening with four radio items for notations 0 to 3. Notation
 * 0 follows the diagram, and its label names the diagram's own notation. All four items share one
 * NotationAction, and the shape's current notation decides which item is selected.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.diagram.ClassDiagramUI;
import app.diagram.DefaultDiagramSettings;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.KeyBuilder;
import app.shape.GeneralizationShape;

class NotationMenuListener implements MenuListener {
	final GeneralizationMenu generalizationMenu;
	
	NotationMenuListener(GeneralizationMenu me) {
		generalizationMenu = me;
	}

	public void menuSelected(MenuEvent event) {
		JMenu notationSubMenu = (JMenu)event.getSource();
		// Self-removal stops repeat openings from appending the items again.
		notationSubMenu.removeMenuListener(this);
		NotationAction action = new NotationAction(this);
		String menuKey = KeyBuilder.build("presentationOption", "notation");
		String notationFollowDiagramKey = "Follow Diagram";
		String oneShapePerGeneralizationKey = "One Shape per Generalization";
		String commonGeneralizationArrowheadKey = "Common Generalization Arrowhead";
		String dashedLineKey = "Dashed Line";
		Diagram2 diagram = generalizationMenu.element.getDiagram();
		int notation = ((GeneralizationShape)generalizationMenu.element).getNotation();
		// Diagrams other than ClassDiagramUI fall back to the default settings' notation.
		int diagramNotation = (diagram instanceof ClassDiagramUI ? ((ClassDiagramUI)diagram).getNotation() : new DefaultDiagramSettings().getNotation());
		String languageKey = null;
		// Uses the same keys as the fixed items; for example, a class diagram at notation 2 labels
		// item 0 as Follow Diagram (Common Generalization Arrowhead), translated.
		if (diagramNotation == 1) {
			languageKey = oneShapePerGeneralizationKey;
		} else if (diagramNotation == 2) {
			languageKey = commonGeneralizationArrowheadKey;
		} else if (diagramNotation == 3) {
			languageKey = dashedLineKey;
		}
		LanguageManager lm = LanguageManager.getInstance();
		StringBuffer labelBuf = new StringBuffer(lm.translate(notationFollowDiagramKey));
		labelBuf.append(" (").append(lm.translate(languageKey)).append(')');
		// Item 0 uses createDefaultRadioItem with the composed label; the other three pass their
		// keys as labels.
		notationSubMenu.add(generalizationMenu.createDefaultRadioItem(notation, 0, labelBuf.toString(), null, action, menuKey, "GeneralizationSetNotationFollowDiagram", false));
		notationSubMenu.add(generalizationMenu.createRadioMenuItem(notation, 1, oneShapePerGeneralizationKey, null, action, menuKey, "OneShapePerGeneralization", false));
		notationSubMenu.add(generalizationMenu.createRadioMenuItem(notation, 2, commonGeneralizationArrowheadKey, null, action, menuKey, "CommonGeneralizationArrowhead", false));
		notationSubMenu.add(generalizationMenu.createRadioMenuItem(notation, 3, dashedLineKey, null, action, menuKey, "DashedLine", false));
	}

	public void menuDeselected(MenuEvent event) {
	}

	public void menuCanceled(MenuEvent event) {
	}
}

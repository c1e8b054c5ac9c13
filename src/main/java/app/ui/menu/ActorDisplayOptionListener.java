package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.ElementContext;
import app.diagram.MemoryActorShape;
import app.i18n.LanguageManager;
import app.dependents.Markable;
import app.undo4.UndoPresentation;
import com.vp.plugin.action.VPContextActionController;

/**
 * Fills the Display Option submenu of an actor's menu the first time it opens: Follow Diagram, or
 * show the actor as a stick man, a box shape with keyword or a box shape with icon (the shape's
 * "showOption", 0 to 3; the diagram's own option, 0 to 2, is the one followed).
 */
class ActorDisplayOptionListener extends DisplayOptionMenuListener2 implements DisplayOptionProvider {

	private static final String[] LABELS = { "Stick Man", "Box Shape with Keyword", "Box Shape with Icon" };

	final UseCaseMenu owner;

	ActorDisplayOptionListener(UseCaseMenu owner, String contextMenuId) {
		super(new DisplayOptionMenuBuilder(), null, contextMenuId);
		this.owner = owner;
		this.option = this;
	}

	public DiagramElement getElement() {
		return owner.element;
	}

	public JMenu createMenu(String text, String parentMenuKey, String iconKey) {
		return owner.createMenu(text, parentMenuKey, iconKey);
	}

	public String getOptionKey() {
		return "actorDisplayOption";
	}

	public int getModelValue(AlvoTorDiagramUI ui) {
		return getDefaultValue();
	}

	/** The diagram's actor display option where the diagram has one, else the stick man. */
	public int getDefaultValue() {
		Object diagram = owner.element.getDiagram();
		return diagram instanceof ElementContext ? ((ElementContext) diagram).getActorDisplayOption() : 0;
	}

	public int getValue(DiagramElement element) {
		return ((MemoryActorShape) element).getValue();
	}

	public void register(UndoPresentation undoable, Markable markable, String key, Class type) {
		owner.register(undoable, markable, key, type);
	}

	public void setValue(DiagramElement element, int showOption) {
		if (owner.canEdit())
			((MemoryActorShape) element).setValue(showOption);
	}

	public String getPropertyName() {
		return "showOption";
	}

	public boolean appliesTo(DiagramElement e) {
		return e instanceof MemoryActorShape;
	}

	public void populateMenu(JMenu menu, LanguageManager mgr, int displayMode, VPContextActionController controller,
			String selectionKey, int diagramOption) {
		String followed = diagramOption >= 0 && diagramOption < LABELS.length ? mgr.translate(LABELS[diagramOption]) : "";
		menu.add(owner.createFollowDiagramMenuItem(displayMode, 0,
				mgr.translate("Follow Diagram") + " (" + followed + ")", null, controller, selectionKey, "ActorDisplayOptionFollowDiagram"));
		for (int i = 0; i < LABELS.length; i++) {
			menu.add(owner.createMenuItem(displayMode, i + 1, mgr.translate(LABELS[i]), null, controller, selectionKey,
					"ActorDisplayOption" + LABELS[i].replace(" ", "")));
		}
	}
}

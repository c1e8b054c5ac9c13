package app.ui.menu;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;
import com.vp.plugin.action.VPContextActionController;

import app.diagram.DiagramElement;
import app.model.ActorNode2;
import app.model.GoalCollection;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;

/**
 * Generate Use Cases from Goals: for each goal of the menu's actor that has a name and no use case
 * of that name yet, a use case of the goal's name, shown on the actor's diagram to the right of the
 * actor, one under the other.
 */
class Persistence implements VPContextActionController {

	final UseCaseMenu owner;

	Persistence(UseCaseMenu owner) {
		this.owner = owner;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent e) {
		DiagramElement actorShape = owner.element;
		ActorNode2 actor = (ActorNode2) actorShape.getModelElement();
		GoalCollection goals = actor.getGoals(false);
		ModelRepository2 repository = actor.getModelRepository();
		int y = actorShape.getY();
		for (Iterator it = goals == null ? null : goals.elementIterator(); it != null && it.hasNext();) {
			String name = ((ModelElement3) it.next()).getNickname();
			if (name == null || name.trim().length() == 0 || repository.findByName("UseCase", name.trim()) != null) {
				continue;
			}
			ModelElement3 useCase = repository.createElement("UseCase", name.trim());
			UndoManager2.getCurrent().remember(new ChangeEvent2(useCase, true));
			DiagramElement shape = actorShape.getDiagram().createShape("UseCase");
			shape.setModelElement(useCase);
			shape.setX(actorShape.getX() + actorShape.getWidth() + 80);
			shape.setY(y);
			y += shape.getHeight() + 20;
		}
	}
}

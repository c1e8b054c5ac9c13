/*
 * Undoable edit that makes the display name the source name, the position the order and the
 * revision the ordinal, and renames the element's model to the source name. For a kind 'a'
 * element, the constructor adds a nested ReassignCommand for each sub element of kind 'c'.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Takes over source name, order and ordinal, renaming the model.
 */
public class ReassignCommand extends EditAction {

	private ModelElement2 ele;
	private String oldName;
	private String oldTitle;
	private int oldLevel;
	private int oldOrder;
	private char oldKind;
	private char oldType;
	private int oldPosition;
	private int oldIndex;

	public ReassignCommand(ModelElement2 e) {
		this(e, new HashSet());
	}

	public ReassignCommand(ModelElement2 aElem, Collection belongSet) {
		super(aElem.getName());
		this.ele = aElem;
		belongSet.add(aElem);
		if (aElem.getKind() == 'a') {
			ArrayList lTrees = new ArrayList();
			ArrayList lItems = new ArrayList();
			ModelElement2[] lChildren = aElem.getSubElements();
			if (lChildren != null) {
				for (ModelElement2 lme : lChildren) {
					if (lme.getKind() == 'c') {
						// Each nested command gets its own fresh set through the one-argument
						// constructor, not belongSet.
						lTrees.add(new CompositeEditAction(new ReassignCommand(lme), aElem.getName()));
					}
				}
			}
			int lNum = lItems.size();
			for (int lizz = 0; lizz < lNum; lizz++) {
				ModelProperty Proerty = (ModelProperty) lItems.get(lizz);
				if (Proerty != null) {
					if (!belongSet.contains(Proerty)) {
						lTrees.add(new CompositeEditAction(new ElementNode(Proerty, false, belongSet), aElem.getName()));
					}
				}
			}
			if (!lTrees.isEmpty()) {
				addChildren((CompositeEditAction[]) lTrees.toArray(new CompositeEditAction[lTrees.size()]));
			}
		}
	}

	@Override
	public boolean execute() {
		this.oldName = this.ele.getDisplayName();
		this.oldTitle = this.ele.getSourceName();
		this.oldPosition = this.ele.getPosition();
		this.oldIndex = this.ele.getOrder();

		this.oldLevel = this.ele.getRevision();
		this.oldOrder = this.ele.getOrdinal();
		this.oldKind = this.ele.getGroup();
		this.oldType = this.ele.getPendingAction();
		this.ele.setDisplayName(this.oldTitle);
		this.ele.setPosition(this.oldIndex);

		// The model is renamed to the same captured source name that just became the display name.
		this.ele.getModel().renameModel(this.oldTitle);

		// status is kept only for an 'A' element with pending action 'U'
		if (this.oldKind != 'A' || this.oldType != 'U') {
			this.ele.setStatus(this.oldType);
		}
		this.ele.setRevision(this.oldOrder);
		return true;
	}

	@Override
	public void undo() {
		this.ele.setDisplayName(this.oldName);
		this.ele.setPosition(this.oldPosition);
		this.ele.getModel().renameModel(this.oldName);

		this.ele.setRevision(this.oldLevel);
		// Undo sets the status to the group value captured by execute.
		this.ele.setStatus(this.oldKind);
	}
}

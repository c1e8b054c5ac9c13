/*
 * Applies an element's pending value as an undoable edit. execute moves the pending value into the
 * parent name, the id into the pending value and the display name into the source name, then
 * rebuilds the fixed name. The constructor builds the child edits: dependency nodes for
 * 'metaModelElement' properties of sub elements, a MarkedRenameCommand for each property
 * reference, and a nested ChangeCommand for each scope child not yet in the shared set. That set
 * records handled elements, so recursion never builds a command twice for one element.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.DiagramElementSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import app.util.Logger;

/**
 * Applies the pending value of an element as its id and parent name.
 */
public class ChangeCommand extends EditAction {

	/**
	 * These are filled by execute and read by undo, so undo only makes sense after execute has
	 * run.
	 */
	private ModelElement2 eles;
	private char oldKind;
	private String oldName;
	private String oldTitle;
	private String oldPath;
	private String oldLabel;
	private String oldOwner;

	public ChangeCommand(ModelElement2 anElem) {
		this(anElem, true);
	}

	public ChangeCommand(ModelElement2 anElem, boolean includeChildren) {
		this(anElem, includeChildren, new HashSet());
	}

	/**
	 * @param anElem the element to change
	 * @param includeChildren whether sub elements of an 'a' element are included
	 * @param anElemSelected elements already handled, may be null
	 */
	public ChangeCommand(ModelElement2 anElem, boolean includeChildren, Collection anElemSelected) {
		super(anElem.getName());
		this.eles = anElem;
		// The element is added before any recursion into scope children, so a cycle of scope
		// children stops at an element that is already handled.
		if (anElemSelected != null) {
			anElemSelected.add(anElem);
		}
		if (includeChildren && anElem.getKind() == 'a') {
			ModelElement2[] subElems = anElem.getSubElements();
			if (subElems != null) {

				ArrayList ls = new ArrayList();
				for (ModelElement2 se : subElems) {
					ModelProperty mp = se.getPropertyList().getPropertyNamed("metaModelElement");
					if (mp != null) {
						ls.add(new CompositeEditAction(new ElementDependencyNode(mp, false), anElem.getName()));
					}
				}
				if (!ls.isEmpty()) {
					addChildren((CompositeEditAction[]) ls.toArray(new CompositeEditAction[ls.size()]));
				}
			}
		}
		// The rename children use the id and pending value as they are at construction time. For
		// example, id "x" and pending value "y" give every property reference a rename from "x" to
		// "y".
		List lChildren = new ArrayList();
		String lOldPrefix = this.eles.getId();
		String lNewPrefix = this.eles.getPendingValue();
		ModelProperty[] lPropRefs = this.eles.getPropertyRefs();
		if (lPropRefs != null) {
			for (ModelProperty lp : lPropRefs) {
				MarkedRenameCommand lChildEdit = new MarkedRenameCommand(lp, lOldPrefix, lNewPrefix);
				lChildren.add(new CompositeEditAction(lChildEdit, this.eles.getName()));
			}
		}

		if (lChildren.size() > 0) {
			addChildren((CompositeEditAction[]) lChildren.toArray(new CompositeEditAction[lChildren.size()]));
		}

		try {
			// scope children not handled yet are changed along with this element
			if (anElemSelected != null) {
				List lScopeMoveChildren = new ArrayList();
				DiagramElementSet lScopes = this.eles.getScopeChildren();
				if (lScopes != null) {
					ModelElement2[] lMoves = lScopes.getNodes();
					if (lMoves != null) {
						for (ModelElement2 le : lMoves) {
							if (!anElemSelected.contains(le)) {
								lScopeMoveChildren.add(new CompositeEditAction(new ChangeCommand(le, includeChildren, anElemSelected), this.eles.getName()));
							}
						}
					}
				}

				if (lScopeMoveChildren.size() > 0) {
					addChildren((CompositeEditAction[]) lScopeMoveChildren.toArray(new CompositeEditAction[lScopeMoveChildren.size()]));
				}
			} else {
				// With a null set, no scope children are added and only this error is logged.
				Logger.error("aBothMoveHistory null");
			}

		} catch (Exception lexcp) {
			Logger.error(lexcp);
		}
	}

	@Override
	public boolean execute() {
		// Every old value is read before any setter runs, because setPendingValue below overwrites
		// the pending value that oldTitle keeps.
		this.oldKind = this.eles.getPendingAction();
		this.oldName = this.eles.getId();
		this.oldTitle = this.eles.getPendingValue();

		this.oldPath = this.eles.getParentName();
		this.oldLabel = this.eles.getDisplayName();
		this.oldOwner = this.eles.getSourceName();

		this.eles.setPendingAction(this.eles.getGroup());
		this.eles.setPendingValue(this.oldName);
		this.eles.setParentName(this.oldTitle);

		this.eles.setSourceName(this.oldLabel);

		// The fixed name joins kind, group, new parent name and old id with spaces. For example,
		// kind 'a', group 'G', pending "p" and id "i" give "a G p i".
		this.eles.setFixedName(this.eles.getKind() + " " + this.eles.getGroup() + " "
				+ this.oldTitle + " " + this.oldName);
		return true;
	}

	@Override
	public void undo() {
		// Neither method changes the id, so oldName still matches when the fixed name is rebuilt
		// here.
		this.eles.setPendingAction(this.oldKind);
		this.eles.setPendingValue(this.oldTitle);
		this.eles.setParentName(this.oldPath);

		this.eles.setSourceName(this.oldOwner);

		this.eles.setFixedName(this.eles.getKind() + " " + this.eles.getGroup() + " "
				+ this.oldPath + " " + this.oldName);
	}
}

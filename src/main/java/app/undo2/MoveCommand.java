/*
 * Undoable move of an element to its pending id. The constructor builds child edits: ElementNode
 * edits for unindexed 'metaModelElement' properties of sub elements of a kind 'a' element, and a
 * nested MoveCommand for each scope child not yet in the shared set. It also adds a
 * ContainerChange for a new export target of group 'D', or a nested MoveCommand for a new export
 * target of group 'M'. execute sets the id, revision and display name, relocates child addresses
 * through ModelMerger, and removes the name from a new parent's model; undo reverses each step.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.DiagramElementSet;
import app.checkin.serial.RelationshipChecker;
import app.commit.ModelMerger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import app.util.Logger;

/**
 * Moves an element to its pending id and updates its child addresses.
 */
public class MoveCommand extends EditAction {

	/**
	 * These are captured by execute and used only by undo.
	 */
	private ModelElement2 element;
	private String oldName;
	private String oldTitle;
	private String oldPath;
	private int oldLevel;
	private int oldPosition;
	private String oldLabel;
	private String oldOwner;

	public MoveCommand(ModelElement2 e) {
		this(e, true);
	}

	public MoveCommand(ModelElement2 e, boolean scopeChildMove) {
		this(e, scopeChildMove, new HashSet());
	}

	/**
	 * @param proxy the element to move
	 * @param assocMove whether sub elements of an 'a' element are moved too
	 * @param baseline elements already handled, may be null
	 */
	public MoveCommand(ModelElement2 proxy, boolean assocMove, Collection baseline) {
		super(proxy.getName());
		this.element = proxy;
		// The element is registered before recursion, so scope children or export targets that
		// lead back to it are skipped.
		if (baseline != null) {
			baseline.add(proxy);
		}
		if (assocMove && proxy.getKind() == 'a') {
			ModelElement2[] lChildren = proxy.getSubElements();
			if (lChildren != null) {
				ArrayList lTrees = new ArrayList();
				for (ModelElement2 le : lChildren) {
					ModelProperty ls = le.getPropertyList().getPropertyNamed("metaModelElement");
					if (ls != null && ls.isUnindexed()) {
						lTrees.add(new CompositeEditAction(new ElementNode(ls, false), proxy.getName()));
					}
				}
				if (!lTrees.isEmpty()) {
					addChildren((CompositeEditAction[]) lTrees.toArray(new CompositeEditAction[lTrees.size()]));
				}
			}
		}

		// An exception while collecting scope children is logged, and the export-target steps
		// below still run.
		try {
			// scope children not handled yet are moved along with this element
			if (baseline != null) {
				List lScopeMoveChildren = new ArrayList();
				DiagramElementSet lScopes = this.element.getScopeChildren();
				if (lScopes != null) {
					ModelElement2[] lMoves = lScopes.getNodes();
					if (lMoves != null) {
						for (ModelElement2 le : lMoves) {
							if (!baseline.contains(le)) {
								lScopeMoveChildren.add(new CompositeEditAction(new MoveCommand(le, assocMove, baseline), this.element.getName()));
							}
						}
					}
				}

				if (lScopeMoveChildren.size() > 0) {
					addChildren((CompositeEditAction[]) lScopeMoveChildren.toArray(new CompositeEditAction[lScopeMoveChildren.size()]));
				}
			} else {
				Logger.error("aBothMoveHistory null");

			}

		} catch (Exception lexcp) {
			Logger.error(lexcp);
		}

		// a new 'D' export target gets a container change
		try {
			ModelElement2 lTarget = proxy.getExportTarget();
			if (lTarget != null && lTarget.isNew() && lTarget.getGroup() == 'D') {
				CompositeEditAction[] lSubNodes = new CompositeEditAction[1];
				lSubNodes[0] = new CompositeEditAction(new ContainerChange(lTarget), this.element.getName());
				this.addChildren(lSubNodes);
			}
		} catch (Exception lExcp) {
			Logger.error(lExcp);
		}

		// a new 'M' export target is moved as well
		try {
			ModelElement2 lTarget = proxy.getExportTarget();
			// The contains check keeps two new elements that export to each other from building
			// MoveCommands without end.
			if (lTarget != null && lTarget.isNew() && lTarget.getGroup() == 'M' && !baseline.contains(lTarget)) {
				CompositeEditAction[] lSubNodes = new CompositeEditAction[1];
				lSubNodes[0] = new CompositeEditAction(new MoveCommand(lTarget, assocMove, baseline), this.element.getName());
				this.addChildren(lSubNodes);
			}
		} catch (Exception lExcp) {
			Logger.error(lExcp);
		}

	}

	@Override
	public boolean execute() {
		this.oldName = this.element.getId();
		this.oldTitle = this.element.getPendingValue();

		this.oldPath = this.element.getParentName();
		this.oldLevel = this.element.getRevision();
		this.oldPosition = this.element.getOrdinal();
		this.oldLabel = this.element.getDisplayName();
		this.oldOwner = this.element.getSourceName();

		// The revision takes the ordinal, the id takes the pending value, and the display name
		// takes the source name.
		this.element.setRevision(this.oldPosition);
		this.element.setElementId(this.oldTitle);
		this.element.setDisplayName(this.oldOwner);
		try {
			// The new id is passed before the old one, and undo passes the same two values
			// swapped.
			ModelMerger.updateChildAddresses(this.element, this.oldTitle, this.oldName);
		} catch (Exception excp) {
			Logger.error(excp);
		}

		try {
			ModelElement2 pr = this.element.getParentRef();
			if (pr != null && pr.isNew()) {
				// Removal goes by the element's name, while undo adds back using the id restored
				// at that point.
				RelationshipChecker.removeOperandByName(pr.getModel(), this.element.getName());
			}
		} catch (Exception excp) {
			Logger.error(excp);
		}

		// For example, kind 'a', group 'M', parent "P" and pending "n2" give the fixed name "a M P
		// n2".
		this.element.setFixedName(this.element.getKind() + " " + this.element.getGroup() + " "
				+ this.oldPath + " " + this.oldTitle);
		return true;
	}

	@Override
	public void undo() {
		// Undo restores revision, id and display name before recomputing child addresses,
		// mirroring the order in execute.
		this.element.setRevision(this.oldLevel);
		this.element.setElementId(this.oldName);
		this.element.setDisplayName(this.oldLabel);
		try {
			ModelMerger.updateChildAddresses(this.element, this.oldName, this.oldTitle);
		} catch (Exception excp) {
			Logger.error(excp);
		}

		try {
			ModelElement2 pr = this.element.getParentRef();
			if (pr != null && pr.isNew()) {
				RelationshipChecker.addOperandIfMissing(pr.getModel(), this.element.getId());
			}
		} catch (Exception excp) {
			Logger.error(excp);
		}

		this.element.setFixedName(this.element.getKind() + " " + this.element.getGroup() + " "
				+ this.oldPath + " " + this.oldName);
	}
}

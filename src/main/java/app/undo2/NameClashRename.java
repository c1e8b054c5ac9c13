/*
 * Renames the first element in the target array whose display or source name equals this element's
 * display name, appending _2, and reverts that rename on undo. A clash counts only when this
 * element or the other one is group 'A'. A clashing element that is neither new nor needing
 * persistence, in group 'A', 'U' or 'N', also gets status 'U', revision -1 and a recomputed fixed
 * name.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ProjectComparator;

public class NameClashRename extends EditAction {
	private final ModelElement2 element;

	private ModelElement2 clashingElement;

	private String originalName;

	private char originalVisibility;

	private int originalMultiplicity;

	public NameClashRename(ModelElement2 element) {
		super(element.getName());
		this.element = element;
	}

	@Override
	public boolean execute() {
		// Cleared each run so undo changes nothing when no clash is found.
		this.clashingElement = null;
		boolean targetScope = (this.element.getGroup() == 'A');
		String sourceName = this.element.getDisplayName();
		ModelElement2[] siblings = this.element.getTargetArray();
		if (siblings != null) {
			ModelElement2 clash = null;
			for (ModelElement2 temp : siblings) {
				if (temp != this.element && (targetScope || temp
						.getGroup() == 'A') && (
						sourceName.equals(temp.getDisplayName()) || sourceName
								.equals(temp.getSourceName()))) {
					clash = temp;
					break;
				}
			}
			// Example: display name Order renames the clash to Order_2; the new name is not
			// checked against the other siblings.
			String newName = sourceName + "_2";
			if (clash != null) {
				this.clashingElement = clash;
				// Name, group and revision are saved before any change so undo can put all three
				// back.
				this.originalName = this.clashingElement.getDisplayName();
				this.originalVisibility = this.clashingElement.getGroup();
				this.originalMultiplicity = this.clashingElement.getRevision();
				this.clashingElement.setDisplayName(newName);
				this.clashingElement.getModel().setName(newName);
				if (!this.clashingElement.needsPersist() && 
						!this.clashingElement.isNew() && (this.clashingElement
						.getGroup() == 'A' || this.clashingElement
						.getGroup() == 'U' || this.clashingElement
						.getGroup() == 'N')) {
					clash.setStatus('U');
					clash.setRevision(-1);
					this.clashingElement.setFixedName(ProjectComparator.compare(this.clashingElement
							.getKind(), this.clashingElement
							.getGroup(), this.clashingElement
							.getId()));
					return true;
				}
				return true;
			}
			return true;
		}
		return true;
	}

	@Override
	public void undo() {
		if (this.clashingElement != null) {
			this.clashingElement.setDisplayName(this.originalName);
			this.clashingElement.getModel().setName(this.originalName);
			this.clashingElement.setStatus(this.originalVisibility);
			this.clashingElement.setRevision(this.originalMultiplicity);
			// The fixed name is recomputed from the group just restored.
			this.clashingElement.setFixedName(ProjectComparator.compare(this.clashingElement.getKind(), this.clashingElement
					.getGroup(), this.clashingElement.getId()));
		}
	}
}

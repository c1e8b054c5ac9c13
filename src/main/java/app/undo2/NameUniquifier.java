/*
 * Gives an element a display and model name that no sibling in its target array uses, and restores
 * the earlier name on undo. A sibling counts only when this element or the sibling is group 'A'.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class NameUniquifier extends EditAction {
	private final ModelElement2 element;

	private String originalName;

	public NameUniquifier(ModelElement2 element) {
		super(element.getName());
		this.element = element;
	}

	@Override
	public boolean execute() {
		boolean targetScope = (this.element.getGroup() == 'A');
		ModelElement2[] siblings = this.element.getTargetArray();
		if (siblings != null) {
			String originalName = this.element.getDisplayName();
			String sourceName = originalName;
			boolean clash = false;
			// Suffixes start at 2: if Order and Order_2 are taken, the loop tries Order_2, then
			// Order_3, and stops at the first free name.
			int ordinal = 2;
			do {
				clash = false;
				for (ModelElement2 temp : siblings) {
					if (temp != this.element && (targetScope || temp
							.getGroup() == 'A') && (
							sourceName.equals(temp.getDisplayName()) || sourceName
									.equals(temp.getSourceName()))) {
						clash = true;
						break;
					}
				}
				if (clash) {
					sourceName = originalName + "_" + ordinal;
					ordinal++;
				}
			} while (clash);
			if (!sourceName.equals(originalName)) {
				// The local originalName shadows the field; only this line sets the field, so it
				// stays null when no rename happens.
				this.originalName = this.element.getDisplayName();
				this.element.setDisplayName(sourceName);
				this.element.getModel().setName(sourceName);
			}
			return true;
		}
		return true;
	}

	@Override
	public void undo() {
		// Only restore when execute actually renamed the element
		if (this.originalName != null) {
			this.element.setDisplayName(this.originalName);
			this.element.getModel().setName(this.originalName);
		}
	}
}

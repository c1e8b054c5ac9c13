/*
 * Adapts the ToggleSettings interface onto the data model diagram's column-display flags. Each
 * getter reads one flag, and each setter first records the change with the command history under a
 * field name and then calls the matching setter. The mapping goes by position, not by meaning:
 * enabled is show column types, visible is align column properties, locked is show unique
 * constraint name, read-only is show extra column properties, and selected is point foreign key
 * end.
 */
package app.diagram2;

import app.diagram.Diagram2;
import app.ui.undo.CommandHistory;

final class DiagramColumnOptions implements ToggleSettings {
	private final DataModelPropertySource owner;
	
	DiagramColumnOptions(DataModelPropertySource dataModelPropertySource) {
		this.owner = dataModelPropertySource;
	}

	/**
	 * Returns the plain diagram rather than the data model cast; it serves as the context for the
	 * constraint display choice.
	 */
	public Diagram2 getContext() {		
		return owner.getDiagram();
	}

	public boolean isEnabled() {
		return owner.getDataModel().isShowColumnTypes();
	}

	public void setEnabled(boolean enabled) {
		CommandHistory.getInstance().recordChange(owner.diagram, "_showColumnTypes", boolean.class);
		owner.getDataModel().setShowColumnTypes(enabled);
	}

	public boolean isVisible() {
		return owner.getDataModel().isAlignColumnProperties();
	}

	public void setVisible(boolean visible) {
		CommandHistory.getInstance().recordChange(owner.diagram, "_alignColumnProperties", boolean.class);
		owner.getDataModel().setAlignColumnProperties(visible);
	}

	public boolean isLocked() {
		return owner.getDataModel().isShowColumnUniqueConstraintName();
	}

	public void setLocked(boolean locked) {
		CommandHistory.getInstance().recordChange(owner.diagram, "_showColumnUniqueConstraintName", boolean.class);
		owner.getDataModel().setShowColumnUniqueConstraintName(locked);
	}

	public boolean isReadOnly() {
		return owner.getDataModel().isShowExtraColumnProperties();
	}

	public void setReadOnly(boolean readOnly) {
		CommandHistory.getInstance().recordChange(owner.diagram, "_showExtraColumnProperties", boolean.class);
		owner.getDataModel().setShowExtraColumnProperties(readOnly);
	}

	public boolean isSelected() {
		return owner.getDataModel().isPointForeignKeyEnd();
	}

	public void setSelected(boolean selected) {
		CommandHistory.getInstance().recordChange(owner.diagram, "_pointForeignKeyEndToColumn", boolean.class);
		owner.getDataModel().setPointForeignKeyEnd(selected);

	}
}

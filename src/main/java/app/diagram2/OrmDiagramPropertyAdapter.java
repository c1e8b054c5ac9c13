/*
 * Maps the five generic ToggleSettings flags onto five ORM diagram display settings: enabled to
 * showing column types, visible to aligning column properties, locked to showing unique-constraint
 * names, read-only to showing extra column properties, and selected to pointing foreign-key ends
 * at columns. Reads go straight to the diagram. Each write first calls CommandHistory.checkAccess
 * with the diagram, the name of the field being changed and boolean.class, and then calls the
 * setter.
 */
package app.diagram2;

import app.ui.undo.CommandHistory;
import app.diagram.Diagram2;

/** OrmDiagramPropertyAdapter is a ToggleSettings implementation, enabling 
 *  OrmDiagramProperties to use ColumnOptionsSection to present property values.
 */
class OrmDiagramPropertyAdapter implements ToggleSettings
{
    /** Creates an OrmDiagramPropertyAdapter, for overall management of column property
     *  options for an ORM diagram.
	 */
	OrmDiagramPropertyAdapter(OrmDiagramProperties owner)
	{
		this.owner = owner;
	}

	public Diagram2 getContext()
	{
		// Returns the owner's diagram at call time, so the adapter follows whatever diagram the
		// owner holds.
		return owner.getDiagram();
	}

	public boolean isEnabled()
	{
		return owner.getDiagram2().isShowColumnTypes();
	}

	public void setEnabled(boolean value)
	{
		CommandHistory history = CommandHistory.getInstance();
		// The access check comes before the setter. As in every setter here, the field name passed
		// must match the setting the setter changes.
		history.checkAccess(owner.diagram, "_showColumnTypes", boolean.class);
		owner.getDiagram2().setShowColumnTypes(value);
	}

	public boolean isVisible()
	{
		return owner.getDiagram2().isAlignColumnProperties();
	}

	public void setVisible(boolean value)
	{
		CommandHistory history = CommandHistory.getInstance();
		history.checkAccess(owner.diagram, "_alignColumnProperties", boolean.class);
		owner.getDiagram2().setAlignColumnProperties(value);
	}

	public boolean isLocked()
	{
		return owner.getDiagram2().isShowColumnUniqueConstraintName();
	}

	public void setLocked(boolean value)
	{
		CommandHistory history = CommandHistory.getInstance();
		history.checkAccess(owner.diagram, "_showColumnUniqueConstraintName", boolean.class);
		owner.getDiagram2().setShowColumnUniqueConstraintName(value);
	}

	public boolean isReadOnly()
	{
		return owner.getDiagram2().isShowExtraColumnProperties();
	}

	public void setReadOnly(boolean value)
	{
		CommandHistory history = CommandHistory.getInstance();
		history.checkAccess(owner.diagram, "_showExtraColumnProperties", boolean.class);
		owner.getDiagram2().setShowExtraColumnProperties(value);
	}

	public boolean isSelected()
	{
		return owner.getDiagram2().isPointForeignKeyEndToColumn();
	}

	public void setSelected(boolean value)
	{
		CommandHistory history = CommandHistory.getInstance();
		history.checkAccess(owner.diagram, "_pointForeignKeyEndToColumn", boolean.class);
		owner.getDiagram2().setPointForeignKeyEndToColumn(value);
	}
	
	final OrmDiagramProperties owner;
}

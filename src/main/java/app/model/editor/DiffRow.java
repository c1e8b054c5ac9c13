/*
 * Abstract base for one row comparing local, server and base values; subclasses supply the values
 * and decide which update, overwrite, revert and merge actions apply. The three text methods turn
 * each value into a string through PropertyPanel.formatValue, using the subclass's getModelKey and
 * the options' model index. The default hooks report no problem, no conflict, no table and no
 * actions, a row that is not read-only, and red highlighting, so subclasses override only what
 * they need.
 */
package app.model.editor;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.table.TableModel;

import app.checkin.ModelProperty;
import app.undo2.EditAction;
import app.undo2.Lifecycle;

public abstract class DiffRow
{
	/**
	 * Editor panel given by the creator; supplies the model index used when formatting values.
	 */
	private final ModelEditorPanel options;
	
	public DiffRow(ModelEditorPanel options0)
	{
		options = options0;
	}
	
	protected final ModelEditorPanel getOptions()
	{
		return options;
	}
	
	public abstract String getLabel();
	
	public abstract boolean isAdded();
	
	public abstract boolean isEditable();
	
	/**
	 * By default a row can be selected exactly when it is editable; subclasses may add further
	 * conditions.
	 */
	public boolean isSelectable()
	{
		return isEditable();
	}
	
	public abstract Object getLocalValue();
	public abstract Object getServerValue();
	public abstract Object getBaseValue();
	
	public String getLocalText()
	{
		return PropertyPanel.formatValue(getModelKey(), getLocalValue(), options.getModelIndex());
	}
	
	public String getServerText()
	{
		return PropertyPanel.formatValue(getModelKey(), getServerValue(), options.getModelIndex());
	}
	
	public String getBaseText()
	{
		return PropertyPanel.formatValue(getModelKey(), getBaseValue(), options.getModelIndex());
	}
	
	protected abstract String getModelKey();
	
	public abstract int getRevision();
	public abstract int getPosition();
	
	public abstract ModelProperty[] getChildren();

	public abstract boolean isMergeable();

	public abstract boolean isCommittable();
	
	public abstract boolean isRevertable();
	
	public abstract boolean hasLocalValue();

	public abstract boolean hasServerValue();

	public abstract boolean hasBaseValue();
	
	public abstract EditAction getUpdateAction();
	
	public abstract EditAction getOverwriteAction();
	
	public abstract EditAction getRevertAction();
	
	public abstract Lifecycle getMergeAction();
	
	public boolean isReadOnly()
	{
		return false;
	}
	
	public boolean hasProblem()
	{
		return false;
	}
	
	public Color getHighlightColor()
	{
		return Color.RED;
	}
	
	public String getProblemMessage()
	{
		return null;
	}
	
	public boolean isConflicting()
	{
		return false;
	}
	
	public TableModel getTableModel()
	{
		return null;
	}
	
	public Action[] getActions(PropertyPanel owner)
	{
		return null;
	}
}

/*
 * One shared recorder that turns model and diagram changes into named undo entries such as Change
 * name of Class "Order". Each record method builds a change object and a readable name and passes
 * them to recordUndo. Between beginUndo and endUndo, changes are collected in an open action
 * registry and committed together at endUndo. Outside such a group, each change is committed as
 * its own step. Only one group can be open at a time, and the many alias methods forward unchanged
 * to the core record methods.
 */
package app.ui.undo;

import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.actions.ActionRegistry;
import app.undo.CompoundEdit;
import app.undo.ChangeEvent2;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app2.changes.DiagramValueChange;
import app2.changes.DiagramElementChange;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

public class CommandHistory
{
	/**
	 * Created eagerly, so every caller of getInstance shares this one object and its open-group
	 * state.
	 */
	private static CommandHistory instance = new CommandHistory();
	/**
	 * Both fields are set together by beginUndo and cleared together by endUndo. A non-null
	 * transaction is what marks a group as open.
	 */
	private CompoundEdit compound;
	private ActionRegistry transaction;

	public static CommandHistory getInstance()
	{
		return instance;
	}

	/**
	 * Inside a group the name argument is not used, because the entry is shown under the name
	 * given to beginUndo.
	 */
	private void recordUndo(Object context, String name)
	{
		if (transaction != null)
		{
			UndoManager2 mgr = UndoManager2.getCurrent();
			transaction.add(mgr.createAction(context));
		}
		else
		{
			// Outside a transaction each change is committed as its own undo step
			CompoundEdit edit = new CompoundEdit();
			edit.setPresentation(new DefaultUndoPresentation(name));
			edit.setState(0);
			UndoManager2.rememberCurrent(context);
			edit.commit();
		}
	}

	public void beginUndo(String name)
	{
		// Calling beginUndo again before endUndo commits the first group instead of nesting a
		// second one inside it.
		if (this.transaction != null)
		{
			endUndo();
		}

		CompoundEdit edit = new CompoundEdit();
		edit.setPresentation(new DefaultUndoPresentation(name));
		edit.setState(0);
		this.compound = edit;
		this.transaction = new ActionRegistry();
	}

	public void endUndo()
	{
		// Without an open group this returns at once, so a stray endUndo has no effect.
		if (this.transaction == null)
		{
			return;
		}

		UndoManager2 currentMgr = UndoManager2.getCurrent();
		currentMgr.commitTransaction(transaction);
		compound.commit();
		// Clearing both fields sends later changes back to single-step recording.
		this.compound = null;
		this.transaction = null;
	}

	public void begin(String name)
	{
		beginUndo(name);
	}

	public void beginGroup(String name)
	{
		beginUndo(name);
	}

	public void end()
	{
		endUndo();
	}

	public void endGroup()
	{
		endUndo();
	}

	public void recordPropertyChangeByName(ModelElement3 aMetaModelElement,
			String aModelPropertyName)
	{
		// A null element or property name is logged with a stack trace and nothing is recorded. An
		// unknown property name returns without any log.
		if (aMetaModelElement != null && aModelPropertyName != null)
		{
			ModelProperty aProperty = aMetaModelElement.getModelPropertyByName(aModelPropertyName);
			if (aProperty == null)
				return;

			recordPropertyChange(aProperty, aMetaModelElement);
			return;
		}

		Logger.error(" null MetaModelElement or  ModelPropertyName when add undo , aModelPropertyName "
				+ aModelPropertyName + " aMetaModelElement " + aMetaModelElement);
		Logger.printStackTrace();
	}

	public void recordPropertyChange(ModelProperty aProperty, ModelElement4 aMetaModelElement)
	{
		if (aProperty == null)
		{
			Logger.error("null aProperty when add undo ");
			Logger.printStackTrace();
			return;
		}
		// For a property "name" on an element of model type Class named Order, the step reads:
		// Change name of Class "Order".
		recordUndo(aProperty, "Change " + aProperty.getName() + " of "
				+ aMetaModelElement.getModelType() + " \""
				+ aMetaModelElement.getName() + "\"");
	}

	public void recordDelete(ModelElement3 aMetaModelElement)
	{
		// A delete names the element by its nickname while an add uses its name. The boolean
		// passed to ChangeEvent2 is false for a delete and true for an add.
		String name = "Delete " + aMetaModelElement.getModelType() + " \""
				+ aMetaModelElement.getNickname() + "\"";
		recordUndo(new ChangeEvent2(aMetaModelElement, false), name);
	}

	public void recordAdd(ModelElement3 aMetaModelElement)
	{
		String name = "Add " + aMetaModelElement.getModelType() + " \""
				+ aMetaModelElement.getName() + "\"";
		recordUndo(new ChangeEvent2(aMetaModelElement, true), name);
	}

	/**
	 * For diagram elements, the label is built from getTypeLabel and getNameLabel, and the change
	 * object records the attribute name and its type.
	 */
	public void recordAttributeChange(DiagramElement aDiagramElement, String aAttr, Class aType)
	{
		String name = "Change " + aAttr + " of " + aDiagramElement.getTypeLabel() + " \""
				+ aDiagramElement.getNameLabel() + "\"";
		DiagramElementChange lEvent = new DiagramElementChange(aDiagramElement, aAttr, aType);
		recordUndo(lEvent, name);
	}

	/**
	 * Diagram2 changes take their label from getModelTypeName and getDisplayName and record a
	 * DiagramValueChange.
	 */
	public void recordValueChange(Diagram2 aDiagramElement, String aAttr, Class aType)
	{
		String name = "Change " + aAttr + " of " + aDiagramElement.getModelTypeName() + " \""
				+ aDiagramElement.getDisplayName() + "\"";
		DiagramValueChange lEvent = new DiagramValueChange(aDiagramElement, aAttr, aType);
		recordUndo(lEvent, name);
	}

	/**
	 * From here down, each method forwards unchanged to one of the core record methods above.
	 */
	public void record(ModelElement3 aMetaModelElement, String aModelPropertyName)
	{
		recordPropertyChangeByName(aMetaModelElement, aModelPropertyName);
	}

	public void recordPropertyChange(ModelElement3 aMetaModelElement, String aModelPropertyName)
	{
		recordPropertyChangeByName(aMetaModelElement, aModelPropertyName);
	}

	public void recordChange(ModelElement3 aMetaModelElement, String aModelPropertyName)
	{
		recordPropertyChangeByName(aMetaModelElement, aModelPropertyName);
	}

	public void recordModelChange(ModelElement3 aMetaModelElement, String aModelPropertyName)
	{
		recordPropertyChangeByName(aMetaModelElement, aModelPropertyName);
	}

	public void recordChange(ModelProperty aProperty, ModelElement4 aMetaModelElement)
	{
		recordPropertyChange(aProperty, aMetaModelElement);
	}

	public void recordRemove(ModelElement3 aMetaModelElement)
	{
		recordDelete(aMetaModelElement);
	}

	public void add(ModelElement3 aMetaModelElement)
	{
		recordAdd(aMetaModelElement);
	}

	public void record(DiagramElement aDiagramElement, String aAttr, Class aType)
	{
		recordAttributeChange(aDiagramElement, aAttr, aType);
	}

	public void recordChange(DiagramElement aDiagramElement, String aAttr, Class aType)
	{
		recordAttributeChange(aDiagramElement, aAttr, aType);
	}

	public void registerChange(DiagramElement aDiagramElement, String aAttr, Class aType)
	{
		recordAttributeChange(aDiagramElement, aAttr, aType);
	}

	public void record(Diagram2 aDiagramElement, String aAttr, Class aType)
	{
		recordValueChange(aDiagramElement, aAttr, aType);
	}

	public void recordChange(Diagram2 aDiagramElement, String aAttr, Class aType)
	{
		recordValueChange(aDiagramElement, aAttr, aType);
	}

	public void registerChange(Diagram2 aDiagramElement, String aAttr, Class aType)
	{
		recordValueChange(aDiagramElement, aAttr, aType);
	}

	/**
	 * Despite its name, this records a value change exactly as recordValueChange does.
	 */
	public void checkAccess(Diagram2 aDiagramElement, String aAttr, Class aType)
	{
		recordValueChange(aDiagramElement, aAttr, aType);
	}
}

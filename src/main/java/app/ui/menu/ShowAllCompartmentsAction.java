/*
 * Sets the operations and properties options of every value type compartment element on the
 * diagram to the values of its CompartmentOption. This lets one class serve Show All (1) and Hide
 * All (2). All changes run inside one compound edit that ends with a translated presentation. Each
 * element's old values are remembered before it is changed.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.change.PropertyChangeUndo;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo.CompoundEdit;
import app.i18n.LanguageManager;
import app.shape.ValueTypeCompartments;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

class ShowAllCompartmentsAction extends ActionBase
{
	private CompartmentOption option;

	final CompartmentMenu owner;

	public ShowAllCompartmentsAction(CompartmentMenu owner, CompartmentOption options)
	{
		this.owner = owner;
		this.option = options;
	}

	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent actionEvent)
	{
		Diagram2 bdd = owner.m_element.getDiagram();
		DiagramElement[] commonProps = bdd.getElements();
		// A null element array means nothing is changed and no edit is opened.
		if (commonProps != null)
		{
			int count = commonProps.length;
			CompoundEdit undoRedoOperation = new CompoundEdit();
			undoRedoOperation.begin(0);
			// Fetched once before the loop. When it is null, values still change but nothing is
			// remembered for undo.
			UndoManager2 undoManager = UndoManager2.getCurrent();
			for (int i = 0; i < count; i++)
			{
				DiagramElement element = commonProps[i];
				// Other diagram elements are skipped.
				if (element instanceof ValueTypeCompartments)
				{
					ValueTypeCompartments vtc = (ValueTypeCompartments)element;
					// Old values are recorded before the setters run, so each record captures the
					// state before the change.
					if (undoManager != null)
					{
						undoManager.remember(new PropertyChangeUndo(vtc,
							"showOperations", int.class));
						undoManager.remember(new PropertyChangeUndo(vtc,
							"showProperties", int.class));
					}
					vtc.setOperationsOption(option.getOperationsValue());
					vtc.setPropertiesOption(option.getPropertiesValue());
				}
			}
			DefaultUndoPresentation presentation =
				new DefaultUndoPresentation(LanguageManager.getInstance()
				.translate("Show All Compartments"));
			// The presentation is added after all changes, just before the edit ends.
			undoRedoOperation.add(presentation);
			undoRedoOperation.end();
		}
	}
}

/*
 * Shows and edits the name, modifiers, type, value and return type of the model element selected
 * in the tree. Read-only lines show its sync state and its signatures. refresh clears and disables
 * the fields, then enables those that fit the element's type and records the element. commit
 * writes the field values back to that recorded element. Blank type fields clear the element's
 * type. Non-blank ones reuse the existing type holder, or create one through the owner, and pass
 * it to renameElement. Each edit ends with applyMode, which propagates the change by mode
 * character and element state. The tree is then repainted. The caller supplies the action button,
 * which is enabled only while an editable element is shown.
 */
package app.editor3;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import app.base3.CyraVio;
import app.codegen7.ModelLookup;
import app.codesync.CodeElementHolder;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.ModelUtil;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.model3.SyncableField;

public class ElementPropertyPanel extends JPanel
{
	private ModelTree modelTree;

	private LabeledTextField nameField;

	private ModifierPanel stereotypeField;

	private LabeledTextField typeField;

	private LabeledTextField valueField;

	private LabeledTextField returnTypeField;

	private LabeledTextField codeSignatureField;

	private LabeledTextField umlSignatureField;

	private LabeledTextField syncStateField;

	private JButton actionButton;

	private CyraVio project;

	/**
	 * Mode character fixed at construction. 'M' and 'm' select the two propagation paths in
	 * renameElement and applyMode; any other value makes both do nothing.
	 */
	private char mode;

	private ModelElement2 currentElement;

	public ElementPropertyPanel(ModelTree treeIn, CyraVio projectIn, char modeIn, JButton actionButtonIn)
	{
		modelTree = treeIn;
		project = projectIn;
		mode = modeIn;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		nameField = new LabeledTextField("Name");
		nameField.setEnabled(false);
		add(nameField);

		syncStateField = new LabeledTextField("Sync state");
		syncStateField.setEnabledAndEditable(true, false);
		add(syncStateField);

		umlSignatureField = new LabeledTextField("Uml Signature");
		umlSignatureField.setEnabledAndEditable(true, false);
		add(umlSignatureField);

		codeSignatureField = new LabeledTextField("Code Signature");
		codeSignatureField.setEnabledAndEditable(true, false);
		add(codeSignatureField);

		stereotypeField = new ModifierPanel();
		stereotypeField.setEnabled(false);
		add(stereotypeField);

		typeField = new LabeledTextField("Type");
		typeField.setEnabled(false);
		add(typeField);
		valueField = new LabeledTextField("Value");
		valueField.setEnabled(false);
		add(valueField);
		returnTypeField = new LabeledTextField("ReturnType");
		returnTypeField.setEnabled(false);
		add(returnTypeField);
		actionButton = actionButtonIn;
		add(Box.createVerticalGlue());
	}

	public void refresh()
	{
		Object target = getSelectedElement();

		clearFields();

		if (target != null)
		{
			if (target instanceof ModelElement2)
			{
				ModelElement2 element = (ModelElement2) target;
				// Shows the sync state description and the element id joined by ": ". Root
				// elements get only this line and the two signatures.
				syncStateField.setText(ModelUtil.describeSyncState(element) + ": " + element.getId());
				codeSignatureField.setText(element.getCodeSignature());
				umlSignatureField.setText(element.getUmlSignature());

				if (!(element instanceof DefaultRoot))
				{
					if (element instanceof Namespace2)
					{
						actionButton.setEnabled(true);
						nameField.setEnabled(true);
						nameField.setText(element.getName());
						stereotypeField.setEnabled(true);
						stereotypeField.setModifiers(element.getFlagIndex());
						currentElement = element;
					}
					else if (element instanceof Namespace)
					{
						Namespace namespace = (Namespace) element;

						actionButton.setEnabled(true);
						nameField.setEnabled(true);
						nameField.setText(element.getName());
						stereotypeField.setEnabled(true);
						stereotypeField.setModifiers(element.getFlagIndex());
						currentElement = element;

					}
					else if (element instanceof SyncableField)
					{
						actionButton.setEnabled(true);
						nameField.setEnabled(true);
						nameField.setText(element.getName());
						stereotypeField.setEnabled(true);
						stereotypeField.setModifiers(element.getFlagIndex());
						currentElement = element;

						SyncableField syncable = (SyncableField) element;
						typeField.setEnabled(true);
						SynchBase attType = syncable.getFieldType();
						// A field with no type shows empty text.
						typeField.setText(attType != null ? attType.getIdeName() : null);

						valueField.setEnabled(true);
						Object value = syncable.getValue();
						if (value != null)
						{
							valueField.setText(value.toString());
						}
					}
					else if (element instanceof CodeMethod)
					{
						actionButton.setEnabled(true);
						nameField.setEnabled(true);
						nameField.setText(element.getName());
						stereotypeField.setEnabled(true);
						stereotypeField.setModifiers(element.getFlagIndex());
						currentElement = element;

						CodeMethod operation = (CodeMethod) element;
						returnTypeField.setEnabled(true);

						// A method's return type is read from getOwner3 and shown by its IDE name.
						SynchBase operationType = operation.getOwner3();
						String returnType = operationType != null ? operationType.getIdeName() : null;

						returnTypeField.setText(returnType);

					}
					else if (element instanceof Parameter2)
					{
						actionButton.setEnabled(true);
						nameField.setEnabled(true);
						nameField.setText(element.getName());
						stereotypeField.setEnabled(true);
						stereotypeField.setModifiers(element.getFlagIndex());
						currentElement = element;

						Parameter2 param = (Parameter2) element;

						typeField.setEnabled(true);
						SynchBase type = param.getType();

						typeField.setText(type != null ? type.getIdeName() : null);
					}
				}
			}
			else if (target instanceof SynchBase)
			{
				// A plain SynchBase node shows only its UML name. currentElement keeps its
				// previous value, so commit still targets the element loaded before.
				SynchBase element = (SynchBase) target;
				nameField.setEnabled(true);
				nameField.setText(element.getUmlName());
			}
		}
	}

	public void commit()
	{
		ModelElement2 element = currentElement;

		// Root elements are skipped. A null currentElement matches no branch, but the tree is
		// still repainted.
		if (!(element instanceof DefaultRoot))
		{
			if (element instanceof Namespace2)
			{
				Namespace2 namespace = (Namespace2) element;
				namespace.setName(nameField.getText());
				namespace.setFlagIndex(stereotypeField.getModifiers());
				applyMode(element);

			}
			else if (element instanceof Namespace)
			{
				Namespace namespace = (Namespace) element;
				namespace.setName(nameField.getText());
				namespace.setComment(ModelLookup.qualifiedBlockName(namespace));
				namespace.setFlagIndex(stereotypeField.getModifiers());
				applyMode(element);

			}
			else if (element instanceof SyncableField)
			{
				SyncableField syncable = (SyncableField) element;

				syncable.setName(nameField.getText());
				syncable.setFlagIndex(stereotypeField.getModifiers());

				// Whitespace-only text counts as no type. For example, "  " trims to length 0,
				// becomes null, and clears the field type.
				String typeName = typeField.getText();
				if (typeName != null && typeName.trim().length() == 0)
				{
					typeName = null;
				}

				if (typeName == null)
				{
					syncable.setFieldType(null);
				}
				else
				{
					// Reuses the existing type holder if there is one. Otherwise the owner creates
					// a new one, and it is attached before being renamed.
					AttributeSynch attributeType = syncable.getFieldType();
					if (attributeType == null)
					{
						attributeType = syncable.getOwner().createAttributeSynch();
						syncable.setFieldType(attributeType);
					}

					renameElement(syncable, attributeType, typeName);
				}
				// The value is stored as the raw field text.
				syncable.setValue(valueField.getText());
				applyMode(element);

			}
			else if (element instanceof CodeMethod)
			{
				CodeMethod operation = (CodeMethod) element;
				operation.setName(nameField.getText());
				operation.setFlagIndex(stereotypeField.getModifiers());

				String typeName = returnTypeField.getText();
				if (typeName != null && typeName.trim().length() == 0)
				{
					typeName = null;
				}

				if (typeName == null)
				{
					// A blank return type detaches the method's type holder through
					// setOwner3(null).
					operation.setOwner3(null);
				}
				else
				{
					OperationSynch operationType = operation.getOwner3();
					if (operationType == null)
					{
						operationType = operation.getOwner().createOperationSynch();

						operation.setOwner3(operationType);
					}
					renameElement(operation, operationType, typeName);
				}
				applyMode(element);

			}
			else if (element instanceof Parameter2)
			{
				Parameter2 param = (Parameter2) element;
				param.setName(nameField.getText());
				param.setFlagIndex(stereotypeField.getModifiers());

				String typeName = typeField.getText();
				if (typeName != null && typeName.trim().length() == 0)
				{
					typeName = null;
				}

				if (typeName == null)
				{
					// The cast picks the ParameterSynch overload of setType for the null argument.
					param.setType((ParameterSynch) null);
				}
				else
				{
					ParameterSynch paramType = param.getType();
					if (paramType == null)
					{
						paramType = param.getOwner().createParameterSynch();
						param.setType(paramType);
					}

					renameElement(param, paramType, typeName);
				}
				applyMode(element);

			}
		}

		// Repaints the tree so renamed or re-typed nodes show their new labels.
		modelTree.updateUI();
	}

	/**
	 * In mode 'M', typeName is written as both IDE strings of the type. In mode 'm', the type is
	 * refreshed from its owner element and typeName is ignored. In any other mode, nothing
	 * happens.
	 */
	private void renameElement(ModelElement2 owner, SynchBase type, String typeName)
	{
		project.getModelRepository();
		if (getMode() == 'M')
		{
			type.updateIdeStrings(typeName, typeName);
		}
		else if (getMode() == 'm')
		{
			type.refresh(owner);
		}
	}

	/**
	 * Disables every field and the action button, but clears the text of only the sync state and
	 * the two signature fields.
	 */
	private void clearFields()
	{
		syncStateField.setEnabled(false);
		umlSignatureField.setEnabled(false);
		codeSignatureField.setEnabled(false);
		nameField.setEnabled(false);
		stereotypeField.setEnabled(false);
		typeField.setEnabled(false);
		valueField.setEnabled(false);
		returnTypeField.setEnabled(false);
		actionButton.setEnabled(false);

		syncStateField.setText(null);
		codeSignatureField.setText(null);
		umlSignatureField.setText(null);

	}

	/**
	 * Returns the last node of the tree selection when it is a ModelElement2 or a SynchBase.
	 * Returns null when nothing is selected or the node is another type.
	 */
	private Object getSelectedElement()
	{
		Object result = null;
		TreePath path = modelTree.getSelectionPath();
		if (path != null)
		{
			Object target = path.getLastPathComponent();
			if (target instanceof ModelElement2)
			{
				result = (ModelElement2) target;
			}
			else if (target instanceof SynchBase)
			{
				result = (SynchBase) target;
			}
		}
		return result;
	}

	protected CodeElementHolder getDiagram()
	{
		return project.getIdeProject().getCodeElementHolder();
	}

	protected char getMode()
	{
		return mode;
	}

	private void applyDisplay(ModelElement2 element)
	{
		if (mode == 'm')
		{
			element.updateDisplay();
		}
		else if (mode == 'M')
		{
			element.syncChildren();
		}
	}

	/**
	 * In mode 'M', an element in state 'C' syncs its children and updates its display. Any other
	 * state is set to 'U' and only syncs its children. Mode 'm' mirrors this with 'c' and 'u',
	 * updating the display first and syncing children only in the 'c' case. For a parameter, the
	 * same steps are repeated on its owning element so the owner reflects the edit. Other modes do
	 * nothing.
	 */
	protected void applyMode(ModelElement2 element)
	{
		switch (getMode())
		{
		case 'M':
			if (element.getState() == 'C')
			{
				element.syncChildren();
				element.updateDisplay();

				if (element instanceof Parameter2)
				{
					ModelElement2 owner = element.getOwnerElement();
					owner.syncChildren();
					owner.updateDisplay();
				}
			}
			else
			{
				element.setState('U');
				element.syncChildren();

				if (element instanceof Parameter2)
				{
					ModelElement2 owner = element.getOwnerElement();
					owner.syncChildren();
				}
			}
			break;
		case 'm':
			if (element.getState() == 'c')
			{
				element.updateDisplay();
				element.syncChildren();

				if (element instanceof Parameter2)
				{
					ModelElement2 owner = element.getOwnerElement();
					owner.updateDisplay();
					owner.syncChildren();
				}
			}
			else
			{
				element.setState('u');
				element.updateDisplay();

				if (element instanceof Parameter2)
				{
					ModelElement2 owner = element.getOwnerElement();
					owner.updateDisplay();
				}
			}
			break;
		}
	}
}

/*
 * Edits the stereotype and flag options of the model element selected in the tree. Every control
 * is built disabled. refresh reads the selection through the inherited getSelectedElement, calls
 * reset to disable and clear everything, then enables and fills only the controls that fit the
 * element's type. It also records that element in currentElement. commit later writes the control
 * states back to that recorded element, so refresh must have loaded an element before commit runs.
 * A side list shows the selected element's trash entries.
 */
package app.editor3;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;

public class ElementOptionsPanel extends AbstractTreePanel
{
	private JRadioButton propertyRadio;

	private JRadioButton eventRadio;

	private JRadioButton attributeRadio;

	/**
	 * Keeps the three attribute stereotype radios mutually exclusive, so at most one is selected
	 * at a time.
	 */
	private ButtonGroup stereotypeGroup;

	private JPanel attributeStereotypePanel;

	private JCheckBox getterCheck;

	private JCheckBox setterCheck;

	private JCheckBox destructorCheck;
	private JCheckBox operatorCheck;
	private JCheckBox constructorCheck;

	private JRadioButton enumRadio;

	private JRadioButton structRadio;

	private JRadioButton delegateRadio;

	private JRadioButton classRadio;

	/**
	 * Groups the four class stereotype radios so that choosing one clears the others.
	 */
	private ButtonGroup classGroup;

	private JPanel classStereotypePanel;

	private JList trashList;
	private ElementListModel trashModel;

	private JCheckBox indexerCheck;

	private JTextField indexerTypeField;

	/**
	 * Set only by refresh branches that match the element type. reset leaves it alone, so commit
	 * acts on the last element that was loaded.
	 */
	private ModelElement2 currentElement;

	public ElementOptionsPanel(ModelTree modelTreeIn)
	{
		super(modelTreeIn);

		// Lays the options column and the trash panel side by side.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		JPanel optionsPanel = new JPanel();
		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));

		stereotypeGroup = new ButtonGroup();

		attributeStereotypePanel = new JPanel();
		BoxLayout boxLayout = new BoxLayout(attributeStereotypePanel, BoxLayout.X_AXIS);
		attributeStereotypePanel.setLayout(boxLayout);

		attributeRadio = new JRadioButton("Attribute");
		attributeRadio.setEnabled(false);
		stereotypeGroup.add(attributeRadio);
		attributeStereotypePanel.add(attributeRadio);

		propertyRadio = new JRadioButton("Property");
		propertyRadio.setEnabled(false);
		stereotypeGroup.add(propertyRadio);
		attributeStereotypePanel.add(propertyRadio);

		eventRadio = new JRadioButton("Event");
		eventRadio.setEnabled(false);
		stereotypeGroup.add(eventRadio);
		attributeStereotypePanel.add(eventRadio);
		attributeStereotypePanel.setBorder(new TitledBorder("Attribute Stereotype"));

		optionsPanel.add(attributeStereotypePanel);
		attributeStereotypePanel.setEnabled(false);

		classGroup = new ButtonGroup();

		classStereotypePanel = new JPanel();
		BoxLayout boxLayout2 = new BoxLayout(classStereotypePanel, BoxLayout.X_AXIS);
		classStereotypePanel.setLayout(boxLayout2);

		classRadio = new JRadioButton("Class");
		classRadio.setEnabled(false);
		classStereotypePanel.add(classRadio);
		classGroup.add(classRadio);

		delegateRadio = new JRadioButton("Delegate");
		delegateRadio.setEnabled(false);
		classStereotypePanel.add(delegateRadio);
		classGroup.add(delegateRadio);

		enumRadio = new JRadioButton("Enum");
		enumRadio.setEnabled(false);
		classStereotypePanel.add(enumRadio);
		classGroup.add(enumRadio);

		structRadio = new JRadioButton("Struct");
		structRadio.setEnabled(false);
		classStereotypePanel.add(structRadio);
		classGroup.add(structRadio);
		classStereotypePanel.setBorder(new TitledBorder("Class Stereotype"));

		optionsPanel.add(classStereotypePanel);
		classStereotypePanel.setEnabled(false);

		JPanel propertyPanel = new JPanel();
		{
			// The inner block keeps this layout variable local, so the operation block below can
			// declare its own.
			FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 5, 5);
			propertyPanel.setLayout(layout);

			getterCheck = new JCheckBox("Getter");
			getterCheck.setEnabled(false);
			propertyPanel.add(getterCheck);

			setterCheck = new JCheckBox("Setter");
			setterCheck.setEnabled(false);
			propertyPanel.add(setterCheck);

			indexerCheck = new JCheckBox("Indexer");
			indexerCheck.setEnabled(false);
			propertyPanel.add(indexerCheck);

			indexerTypeField = new JTextField(30);
			indexerTypeField.setEnabled(false);
			propertyPanel.add(indexerTypeField);

			propertyPanel.setBorder(new TitledBorder("Property"));
		}

		optionsPanel.add(propertyPanel);

		JPanel methodPanel = new JPanel();
		{
			FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 5, 5);
			methodPanel.setLayout(layout);

			destructorCheck = new JCheckBox("Destructor");
			destructorCheck.setEnabled(false);
			methodPanel.add(destructorCheck);

			constructorCheck = new JCheckBox("Constructor");
			constructorCheck.setEnabled(false);
			methodPanel.add(constructorCheck);

			operatorCheck = new JCheckBox("Operator");
			operatorCheck.setEnabled(false);
			methodPanel.add(operatorCheck);
			methodPanel.setBorder(new TitledBorder("Operation"));
		}

		optionsPanel.add(methodPanel);

		add(optionsPanel);
		JPanel trashPanel = new JPanel(new BorderLayout(0, 0));
		trashPanel.setBorder(new TitledBorder("Trash"));

		trashList = new JList();
		// Entries are drawn by NodeCellRenderer. The list stays disabled, so it only displays
		// items and cannot be selected.
		trashList.setCellRenderer(new NodeCellRenderer());
		trashModel = new ElementListModel();
		trashList.setModel(trashModel);
		trashList.setEnabled(false);
		trashPanel.add(new JScrollPane(trashList));

		add(trashPanel);
	}

	@Override
	public void refresh()
	{
		Object target = getSelectedElement();

		// Clearing first stops enabled or selected controls from the previous element carrying
		// over to this one.
		reset();
		if (target != null)
		{
			if (target instanceof ModelElement2)
			{
				ModelElement2 element = (ModelElement2) target;
				// Points the trash model at the new element, then updateUI makes the list redraw
				// its rows.
				trashModel.setElement(element);
				trashList.updateUI();
				// Branches are tested in this order and the first match wins, so an element of
				// several of these types is handled by the earliest one. Root and Namespace2
				// elements are recorded but enable no controls.
				if (element instanceof DefaultRoot)
				{
					currentElement = element;

				}
				else if (element instanceof Namespace2)
				{
					currentElement = element;

				}
				else if (element instanceof Namespace)
				{
					Namespace namespace = (Namespace) element;
					classStereotypePanel.setEnabled(true);
					enumRadio.setEnabled(true);
					structRadio.setEnabled(true);
					classRadio.setEnabled(true);
					delegateRadio.setEnabled(true);

					// Maps the scope character to a radio: 'd' Delegate, 'e' Enum, 's' Struct, and
					// anything else Class. For example, a stored 'x' shows as Class, and commit
					// would then write 'c'.
					char scope = namespace.getScope();

					switch (scope)
					{
					case 'd':
						delegateRadio.setSelected(true);
						break;
					case 'e':
						enumRadio.setSelected(true);
						break;
					case 's':
						structRadio.setSelected(true);
						break;
					default:
						classRadio.setSelected(true);
						break;
					}
					currentElement = element;

				}
				else if (element instanceof SyncableField)
				{
					SyncableField syncable = (SyncableField) element;
					attributeStereotypePanel.setEnabled(true);
					attributeRadio.setEnabled(true);
					propertyRadio.setEnabled(true);
					eventRadio.setEnabled(true);
					// 'e' selects Event, 'p' selects Property, and any other sync state falls back
					// to Attribute.
					char syncState = syncable.getSyncState();

					switch (syncState)
					{
					case 'e':
						eventRadio.setSelected(true);
						break;
					case 'p':
						propertyRadio.setSelected(true);
						break;
					default:
						attributeRadio.setSelected(true);
						break;
					}
					// The Setter box mirrors isReadOnly and the Getter box mirrors isEnabled.
					// commit writes the same pair back, so the two flags survive a load and save
					// unchanged.
					setterCheck.setSelected(syncable.isReadOnly());
					setterCheck.setEnabled(true);
					getterCheck.setSelected(syncable.isEnabled());
					getterCheck.setEnabled(true);
					currentElement = element;

				}
				else if (element instanceof CodeMethod)
				{
					CodeMethod operation = (CodeMethod) element;
					constructorCheck.setSelected(operation.isStaticFlag());
					// For methods, the Constructor box is the only control enabled.
					constructorCheck.setEnabled(true);
					currentElement = element;
				}
				else if (element instanceof Parameter2)
				{
					currentElement = element;
				}
			}
			else if (target instanceof SynchBase)
			{
			}
		}
	}

	@Override
	public void commit()
	{
		// Uses the element recorded by refresh, not the current tree selection. A null element
		// matches none of the branches, so nothing is written.
		ModelElement2 element = currentElement;

		// Root elements and Namespace2 elements are left unchanged.
		if (!(element instanceof DefaultRoot))
		{
			if (element instanceof Namespace2)
			{
			}
			else if (element instanceof Namespace)
			{
				Namespace namespace = (Namespace) element;

				// Writes 'e', 's' or 'd' for the matching radio. 'c' is written when Class is
				// chosen or when no radio is selected.
				if (enumRadio.isSelected())
				{
					namespace.setScope('e');
				}
				else if (structRadio.isSelected())
				{
					namespace.setScope('s');
				}
				else if (delegateRadio.isSelected())
				{
					namespace.setScope('d');
				}
				else
				{
					namespace.setScope('c');
				}

			}
			else if (element instanceof SyncableField)
			{
				SyncableField syncable = (SyncableField) element;

				// Because the radios share a group, at most one is on. Property gives 'p', Event
				// gives 'e', and otherwise, including when none is selected, the state becomes
				// 'a'.
				if (propertyRadio.isSelected() && !eventRadio.isSelected())
				{
					syncable.setSyncState('p');
				}
				else if (!propertyRadio.isSelected() && eventRadio.isSelected())
				{
					syncable.setSyncState('e');
				}
				else
				{
					syncable.setSyncState('a');
				}

				// The checkbox values are written back even if the user never touched them, since
				// refresh loaded them from the same element.
				syncable.setEnabled(getterCheck.isSelected());
				syncable.setReadOnly(setterCheck.isSelected());

			}
			else if (element instanceof CodeMethod)
			{
				CodeMethod operation = (CodeMethod) element;

				operation.setConstructor(constructorCheck.isSelected());

			}
			else if (element instanceof Parameter2)
			{
			}
		}
	}

	@Override
	protected void reset()
	{
		// Disables every control first, then clears every selection and the indexer text,
		// returning the panel to its freshly built state.
		enumRadio.setEnabled(false);
		classRadio.setEnabled(false);
		attributeRadio.setEnabled(false);
		structRadio.setEnabled(false);
		delegateRadio.setEnabled(false);
		propertyRadio.setEnabled(false);
		eventRadio.setEnabled(false);
		setterCheck.setEnabled(false);
		getterCheck.setEnabled(false);
		indexerCheck.setEnabled(false);
		indexerTypeField.setEnabled(false);
		classStereotypePanel.setEnabled(false);
		attributeStereotypePanel.setEnabled(false);
		operatorCheck.setEnabled(false);
		destructorCheck.setEnabled(false);
		constructorCheck.setEnabled(false);

		enumRadio.setSelected(false);
		classRadio.setSelected(false);
		attributeRadio.setSelected(false);
		structRadio.setSelected(false);
		delegateRadio.setSelected(false);
		propertyRadio.setSelected(false);
		eventRadio.setSelected(false);
		setterCheck.setSelected(false);
		indexerCheck.setSelected(false);
		// Passing null empties the indexer type field.
		indexerTypeField.setText(null);
		getterCheck.setSelected(false);
		operatorCheck.setSelected(false);
		destructorCheck.setSelected(false);
		constructorCheck.setSelected(false);

	}
}

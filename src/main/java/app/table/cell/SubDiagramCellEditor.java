package app.table.cell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app2.dialog.DiagramNameEditor;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.model.helpers.NameTranslator;
import app.util.IdGenerator;
import app.util.ResourceLoader2;
import app.util.UiScale;

/**
 * An editor and model for subdiagrams.
 */
public class SubDiagramCellEditor implements TableCellEditor {
	
	protected JPanel panel;
	protected JScrollPane scrollPane;
	/**
	 * Holds Diagram2 objects for the owner's sub diagrams.
	 */
	protected JList list;
	protected JPanel buttonPanel;
	protected JButton editButton;
	protected JButton addButton;
	protected JButton removeButton;

	/**
	 * One handler serves list mouse events and all three buttons.
	 */
	protected ItemText actionListener;

	protected ArrayList listeners;
	protected ChangeEvent changeEvent;

	/**
	 * Minimum row height in pixels while the row shows this editor.
	 */
	private static int defaultRowHeight = 60;

    /**
     * Element whose sub diagrams are edited; set on each call to getTableCellEditorComponent.
     */
    ModelElement3 owner;

	public SubDiagramCellEditor() {
		list = new JList();
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new ElementListCellRenderer());
		scrollPane = new JScrollPane(list);

		editButton = new JButton("...");
		addButton = new JButton("+");
		removeButton = new JButton("-");
		
		buttonPanel = new JPanel();
		// Absolute layout: three 30x20 buttons stacked in a 30x60 panel, all scaled by UiScale.
		buttonPanel.setLayout(null);
		buttonPanel.setPreferredSize(UiScale.getInstance().scale(new Dimension(30, 60)));
		
		setComponentBounds(editButton, 0, 0, 30, 20);
		buttonPanel.add(editButton);
		setComponentBounds(addButton, 0, 20, 30, 20);
		buttonPanel.add(addButton);
		setComponentBounds(removeButton, 0, 40, 30, 20);
		buttonPanel.add(removeButton);

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.EAST);
		
		actionListener = new ItemText(this);
		list.addMouseListener(actionListener);
		editButton.addActionListener(actionListener);
		addButton.addActionListener(actionListener);
		removeButton.addActionListener(actionListener);

		listeners = new ArrayList();
		changeEvent = new ChangeEvent(this);
	}

	/**
	 * Set component's size and position.
	 */
	private static void setComponentBounds(Component comp, int x, int y, int w, int h) {
		UiScale.getInstance().setScaledBounds(comp, x, y, w, h);
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
		int row, int column) {

		// A null value gives no component, and owner keeps its previous element.
		if (value == null) {
			return null;
		}
		
		// keep a handle on the current owner
		owner = (ModelElement3)value;

		int maxHeight = 0;
		DefaultListModel model = new DefaultListModel();
		Object samples[] = getSubDiagrams();
		if (samples != null) {
			for (int i = 0, n=samples.length - 1; i <= n; i++) {
				model.addElement(samples[i]);
			}
			// Height grows by one table row per sub diagram; with row height 20 and 4 diagrams
			// this gives 80.
			maxHeight = table.getRowHeight() * samples.length;
		}
		list.setModel(model);
		// Edit and remove need a selected diagram, so they are enabled only when the list is not
		// empty.
		if (model.size() > 0) {
			list.setSelectedIndex(0);
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
		}
		else {
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
		list.repaint();
		
		// resize row if the items need more than the default row height
		if (maxHeight > defaultRowHeight) {
			table.setRowHeight(row, maxHeight);
		}
		else {
			table.setRowHeight(row, defaultRowHeight);
		}

		return panel;
	}

	public Object getCellEditorValue() {
		// Changes are applied to owner straight away, so the editor returns no value.
		return null;
	}

	public boolean isCellEditable(EventObject eo) {
		return true;
	}

	public boolean shouldSelectCell(EventObject eo) {
		return true;
	}

	public boolean stopCellEditing() {
		// Listeners are copied first so one can remove itself during notification; they are called
		// newest first.
		CellEditorListener listener[] = new CellEditorListener[listeners.size()];
		listeners.toArray(listener);
		for (int i = listener.length - 1; i >= 0; i--) {
			listener[i].editingStopped(changeEvent);
		}
		return true;
	}

	public void cancelCellEditing() {
		CellEditorListener listener[] = new CellEditorListener[listeners.size()];
		listeners.toArray(listener);
		for (int i = listener.length - 1; i >= 0; i--) {
			listener[i].editingCanceled(changeEvent);
		}
	}

	public void addCellEditorListener(CellEditorListener listener) {
		// Null and repeated listeners are ignored, so each is notified once.
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
	}

	public void removeCellEditorListener(CellEditorListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Get the item that is currently selected.
	 * @return Object
	 */
	protected Object getSelectedItem() {
		return list.getSelectedValue();
	}

	/**
	 * List of diagram types, the first item is the diagram type name, and the
	 * second is the icon to display for the menu item.
	 */
	private static String diagramTypes[][] = new String[][] {
		{"UseCaseDiagram", "icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png"},
		{"ClassDiagram", "icons/JALTATOR/diagram/classdiagram/NewClassPaper.png"},
		{"InteractionDiagram", "icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png"},
		{"CommunicationDiagram", "icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png"},
		{"StateDiagram", "icons/JALTATOR/diagram/statediagram/NewStatePaper.png"},
		{"ActivityDiagram", "icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png"},
		{"ComponentDiagram", "icons/JALTATOR/diagram/componentdiagram/NewComponentPaper.png"},
		{"DeploymentDiagram", "icons/JALTATOR/diagram/deploymentdiagram/NewDeploymentPaper.png"},
		{"PackageDiagram", "icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png"},
		{"ObjectDiagram", "icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png"},
		{"CompositeStructureDiagram", "icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png"},
		{"TimingDiagram", "icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png"},
		{"InteractionOverviewDiagram", "icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png"},
		{"TextualAnalysis", "icons/JALTATOR/toolbar/NewTextualAnalysis.png"},
		{"FreehandDiagram", "icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png"},
		{"FreehandDiagram2", "icons/JALTATOR/diagram/freehand2/NewFreehand2Paper.png"},
		{"CRCCardDiagram", "icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png"},
		{"ERDiagram", "icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png"},
		{"ORMDiagram", "icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png"},
		{"OverviewDiagram", "icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png"},
	};

	/**
	 * Edit the selected sub diagram and stop editing when the returned
	 * status is 0.
	 */
	final void stopEditingIfValid() {
		Diagram2 diagram = (Diagram2)list.getSelectedValue();
		if (diagram != null) {
			// Editing stops only on status 0; any other status leaves the cell in edit mode.
			if (DiagramNameEditor.getInstance().edit(panel, diagram).getStatus() == 0) {
				stopCellEditing();
			}
		}
	}
	
	/**
	 * Display popup menu with diagram type list. Selecting one should create
	 * a new diagram and select it in the list.
	 */
	final void showCreateMenu() {
		ResourceLoader2 loader = ResourceLoader2.getInstance();

		// menu used to display create context
		JPopupMenu menu = new JPopupMenu();
		
		ArrayList diagramList = new ArrayList();
		DiagramTypeMenuListener diagramTypeMenuListener = new DiagramTypeMenuListener(this);
		ExistingDiagramMenuListener existingDiagramMenuListener = new ExistingDiagramMenuListener(this);

		// diagram types that are not allowed go into this sub menu
		JMenu other = new JMenu("Other Diagrams");
		
		// allowed sub diagram types are added directly, the rest under "Other Diagrams"
		String[] types = owner.getAllowSubDiagramTypes();
		boolean allowed;
		for (int i = 0; i < diagramTypes.length; i++) {
			allowed = false;
			if (types != null) {
				for (int k = types.length - 1; k >= 0; k--) {
					if (diagramTypes[i][0].equals(types[k])) {
						allowed = true;
						break;
					}
				}
			}
			
			if (allowed) {
				ImageIcon icon = loader.getIcon(diagramTypes[i][1]);
				JMenuItem item = new JMenuItem(createLabel(diagramTypes[i][0]), icon);
				menu.add(item);
				diagramTypeMenuListener.register(item, diagramTypes[i][0]);
			}
			else {
				ImageIcon icon = loader.getIcon(diagramTypes[i][1]);
				JMenuItem item = new JMenuItem(createLabel(diagramTypes[i][0]), icon);
				other.add(item);
				diagramTypeMenuListener.register(item, diagramTypes[i][0]);
			}
		}
	
		menu.add(other);
			
		menu.addSeparator();
		
		// listed items are diagrams without a parent that are not
		// already sub diagrams
		JMenu existing = new JMenu("Existing diagrams");
		Iterator filesIterator = owner.getModelRepository().getDiagramModel().fileIterator();
		if (filesIterator != null && filesIterator.hasNext()) {
			while (filesIterator.hasNext()) {
				Diagram3 file = (Diagram3)filesIterator.next();
				Iterator iter = file.diagramIterator();
				if (iter != null && iter.hasNext()) {
					// Only the first diagram of each file is offered.
					diagramList.add(iter.next());
				}
			}
		}

		// remove any diagrams already added as sub diagrams
		Iterator subs = owner.subDiagramIterator();
		if (subs != null && subs.hasNext()) {
			while (subs.hasNext()) {
				// Removal uses equals, so diagrams already attached are dropped from the offer.
				diagramList.remove(subs.next());
			}
		}

		if (diagramList.size() > 0) {
			Iterator iter = diagramList.iterator();
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					Diagram2 diagram = (Diagram2)iter.next();

					// only display items without parent
					if (diagram.getParent() == null) {
						String label = diagram.getName();
						ImageIcon icon = IconProvider.getInstance().getDiagramIcon(diagram.getDiagramType());
						JMenuItem item = new JMenuItem(label, icon);
						existing.add(item);
 						existingDiagramMenuListener.register(item, diagram);
					}
				}
			}
		}
		
		// guard against 0 size menu items by disabling a 0 size menu
		if (existing.getItemCount() == 0) {
			existing.setEnabled(false);
		}

		menu.add(existing);

		// display menu at add-item button
		menu.show(addButton, 0, addButton.getHeight());
	}

	/**
	 * Create the menu item label.
	 */
	private static String createLabel(String value) {
		// Label example: "Create " followed by the translated type name.
		StringBuffer buf = new StringBuffer("");
		buf.append("Create ");
		buf.append(NameTranslator.getInstance().translate(value));
		return buf.toString();
	}
	
	/**
	 * Remove selected item from diagram, and then update list display.
	 */
	final void removeSelectedSubDiagram() {
		Diagram2 diagram = (Diagram2)list.getSelectedValue();
		if (diagram != null) {
			// The element is updated before the list so both agree after removal.
			owner.removeSubDiagram(diagram);
			
			DefaultListModel model = (DefaultListModel)list.getModel();
			model.removeElement(diagram);
			
			// disable actions if there are no sub diagrams
			if (model.size() < 1) {
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
			}
		}		
	}

	/**
	 * Create a diagram of the given type and add it as a sub diagram.
	 * @param	value the diagram type
	 */
	final void addExistingDiagram(String value) {
		DiagramModel2 model = this.owner.getModelRepository().getDiagramModel();

		Diagram2 diagram = model.createDiagram(value);
		if (diagram != null) {
			// Each new diagram gets a fresh id before it is attached.
			diagram.setId(IdGenerator.generate());
			owner.addSubDiagram(diagram);

			// Editing stops before the list is updated.
			stopCellEditing();

			DefaultListModel listModel = (DefaultListModel)list.getModel();
			listModel.addElement(diagram);
			list.repaint();

			// The diagram is registered with the model after it is attached to owner, then change
			// listeners are told.
			model.addDiagram(diagram);
			model.diagramChanged(diagram);
		}
	}

	/**
	 * Gets the sub diagrams for the current diagram.
	 * Used to update the list editor.
	 * @return Object[]
	 */
	private Object[] getSubDiagrams() {
		// Returns null, not an empty array, when there is no owner or no sub diagrams.
		if (owner != null) {
			owner.subDiagramIterator();
			Iterator joins = owner.subDiagramIterator();
			if (joins != null && joins.hasNext()) {
				ArrayList list = new ArrayList();
				while (joins.hasNext()) {
					list.add(joins.next());
				}
				Diagram2[] samples = new Diagram2[list.size()];
				list.toArray(samples);
				return samples;
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}

}

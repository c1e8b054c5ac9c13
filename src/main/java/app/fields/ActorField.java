package app.fields;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.chooser.ElementLabelProvider;
import app.chooser.ElementOptions;
import app.chooser.ElementStyle;
import app.command.CommandHandle;
import app.command.CommandRunner;
import app.common.ElementModel;
import app.core.LockableElement;
import app.field.ElementPart;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;

/**
 * A field that shows the elements of an {@link ElementModel} (the primary actors of a use case,
 * its human resources, ...) as items, with a button that picks them from a {@link ResourceSource}.
 * The picked elements are written to the model's property as one command of the command runner;
 * a click with the right button on an item removes it, once confirmed.
 */
public class ActorField extends JPanel {

	private final ElementModel model;
	private final ResourceSource source;
	private final ModelRepository2 repository;
	private final String title;
	private final Component owner;
	private final ElementOptions options;
	private final LockableElement work;
	private final boolean removable;
	private final JPanel itemsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
	private final List<ElementPart> parts = new ArrayList<ElementPart>();
	private JButton button;
	private EditHandler editHandler;
	private boolean askingHandler;
	private CommandRunner<?> runner;
	private ElementLabelProvider labelProvider = new ElementLabelProvider();
	private boolean multiple = true;
	private boolean addEnabled = true;
	private boolean removeEnabled = true;
	private ModelElement3[] selection;

	public ActorField(ElementModel model, ResourceSource source, ModelRepository2 repository, String title,
			Component owner, ElementOptions options, LockableElement work, boolean removable, Object[] args) {
		super(new BorderLayout());
		this.model = model;
		this.source = source;
		this.repository = repository;
		this.title = title;
		this.owner = owner;
		this.options = options;
		this.work = work;
		this.removable = removable;
		if (args != null) {
			initArgs(args);
		}
		itemsPanel.setOpaque(false);
		add(itemsPanel, BorderLayout.CENTER);
		button = createBrowseButton();
		if (button != null) {
			button.addActionListener(e -> browse());
			add(button, BorderLayout.EAST);
		}
		refreshEditor();
	}

	/** Takes the extra arguments the subclass was made with. */
	protected void initArgs(Object[] args) {
	}

	protected JButton createBrowseButton() {
		return new JButton("...");
	}

	public JButton getButton() {
		return button;
	}

	/** The component that edits the list: its browse button. */
	public Component getEditorComponent() {
		return button;
	}

	/** Shows the elements of another property. */
	public void setProperty(app.model.ChildFilter property) {
		model.setProperty(property);
	}

	public void refresh() {
		refreshEditor();
	}

	public void setEditHandler(EditHandler editHandler) {
		this.editHandler = editHandler;
	}

	@Override
	public Font getFont() {
		// A handler that reads the field's font back (the dialog's own font) gets the component's.
		if (editHandler == null || askingHandler) {
			return super.getFont();
		}
		askingHandler = true;
		try {
			return editHandler.getFont();
		} finally {
			askingHandler = false;
		}
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public void setCommandRunner(CommandRunner<?> runner) {
		this.runner = runner;
	}

	public void setRunner(CommandRunner<?> runner) {
		setCommandRunner(runner);
	}

	public void setRenderer(ElementLabelProvider labelProvider) {
		this.labelProvider = labelProvider;
		refreshEditor();
	}

	public void setLabelProvider(ElementLabelProvider labelProvider) {
		setRenderer(labelProvider);
	}

	public void setAddEnabled(boolean addEnabled) {
		this.addEnabled = addEnabled;
		refreshEditor();
	}

	public void setRemoveEnabled(boolean removeEnabled) {
		this.removeEnabled = removeEnabled;
	}

	public String getLabel(ModelElement4 item) {
		return labelProvider.getLabel(item);
	}

	public Component getComponent() {
		return owner;
	}

	public ModelRepository2 getRepository() {
		return repository;
	}

	public ElementOptions getOptions() {
		return options;
	}

	/** The element whose list the field edits. */
	public ModelElement3 getOwnerElement() {
		return model.getOwnerElement();
	}

	public ElementPart[] getParts() {
		return parts.toArray(new ElementPart[parts.size()]);
	}

	/** Whether elements can be picked: the field is editable and its element can be modified. */
	protected boolean isAvailable() {
		return addEnabled && (work == null || work.canModify());
	}

	protected ElementPart createItemPanel(ModelElement4 item) {
		ElementPart part = new ElementPart(item, this, null);
		bindPart(item, part);
		return part;
	}

	/** Lets a click with the right button on the part remove its item. */
	protected void bindPart(ModelElement4 item, ElementPart part) {
		part.getLabel().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
					removeItem(item);
				}
			}
		});
	}

	protected void styleItem(ElementStyle state, ElementPart part, boolean defaultPanel) {
		part.setEnabled(state != ElementStyle.READ_ONLY);
	}

	/** Shows the model's elements again as items. */
	protected void refreshEditor() {
		itemsPanel.removeAll();
		parts.clear();
		ElementStyle state = isAvailable() ? ElementStyle.NORMAL : ElementStyle.READ_ONLY;
		for (ModelElement3 element : model.getElements()) {
			ElementPart part = createItemPanel(element);
			styleItem(state, part, false);
			parts.add(part);
			itemsPanel.add(part);
		}
		if (button != null) {
			button.setEnabled(isAvailable() && source != null);
		}
		revalidate();
		repaint();
	}

	/** Asks for the elements to hold and hands them to onValueSet. */
	protected void browse() {
		ModelElement4[] offered = source == null ? null : source.getElements();
		if (offered == null) {
			offered = new ModelElement4[0];
		}
		JList<ModelElement4> list = new JList<ModelElement4>(offered);
		list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
				super.getListCellRendererComponent(l, value, index, selected, focus);
				setText(getLabel((ModelElement4) value));
				return this;
			}
		});
		List<ModelElement3> held = Arrays.asList(model.getElements());
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < offered.length; i++) {
			if (held.contains(offered[i].getMetaModelElement())) {
				indices.add(i);
			}
		}
		int[] selected = new int[indices.size()];
		for (int i = 0; i < selected.length; i++) {
			selected[i] = indices.get(i);
		}
		list.setSelectedIndices(selected);
		int answer = JOptionPane.showConfirmDialog(owner != null ? owner : this, new JScrollPane(list), title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION) {
			onCancel();
			onClose();
			return;
		}
		List<ModelElement4> chosen = list.getSelectedValuesList();
		ModelElement3[] result = new ModelElement3[chosen.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = chosen.get(i).getMetaModelElement();
		}
		onValueSet(result, !Arrays.equals(result, model.getElements()));
		onClose();
	}

	/** A new value was picked: with changed it is written to the model, else editing starts over. */
	public void onValueSet(Object value, boolean changed) {
		if (!changed) {
			restartEditing();
			return;
		}
		selection = (ModelElement3[]) value;
		commitEdit();
	}

	protected void commitEdit() {
		commitSelection();
		refreshEditor();
		onCommit();
	}

	protected void restartEditing() {
		refreshEditor();
	}

	/** Writes the picked elements to the model's property, as one command. */
	protected void commitSelection() {
		if (selection == null || model.getProperty() == null) {
			return;
		}
		CommandHandle handle = runner == null ? null : runner.submit(model.getProperty(), null);
		try {
			ModelElementCollection held = model.getProperty().getValue();
			for (ModelElement3 element : held.toMetaModelElementArray()) {
				if (!Arrays.asList(selection).contains(element)) {
					held.removeMetaModelElement(element);
				}
			}
			for (ModelElement3 element : selection) {
				if (!held.containsMetaModelElement(element)) {
					held.addMetaModelElement(element);
				}
			}
		} finally {
			if (handle != null) {
				handle.release();
			}
		}
	}

	/** The elements picked last; null when none were picked and create is off. */
	public ModelElementCollection selectedElements(boolean create) {
		if (selection == null && !create) {
			return null;
		}
		ModelElementList list = new ModelElementList();
		if (selection != null) {
			for (ModelElement3 element : selection) {
				list.addMetaModelElement(element);
			}
		}
		return list;
	}

	/** Removes the item from the model's list once the user confirms. */
	protected void removeItem(ModelElement4 item) {
		if (!removable || !removeEnabled || !isAvailable()) {
			return;
		}
		int answer = JOptionPane.showConfirmDialog(owner != null ? owner : this, removeConfirmMessage(item),
				LanguageManager.getInstance().translate("Remove"), JOptionPane.YES_NO_OPTION);
		if (answer != JOptionPane.YES_OPTION) {
			return;
		}
		List<ModelElement3> rest = new ArrayList<ModelElement3>(Arrays.asList(model.getElements()));
		rest.remove(item.getMetaModelElement());
		onValueSet(rest.toArray(new ModelElement3[rest.size()]), true);
	}

	protected String removeConfirmMessage(ModelElement4 item) {
		return LanguageManager.getInstance().formatOne("Are you sure you want to remove {0}?", item.getNickname());
	}

	/** Called once picked elements are written. */
	protected void onCommit() {
	}

	/** Called once the chooser closes. */
	protected void onClose() {
	}

	/** Called when the chooser is cancelled. */
	protected void onCancel() {
	}
}

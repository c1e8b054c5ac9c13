package app.chooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.OkCancelBar;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.project.Project2;

/**
 * The content of a dialog that picks a model element of a project: a list of its named elements,
 * headed by "(none)", with the current element selected. OK sets the result DialogWindow.OK;
 * getSelectedElement gives the element picked, null for none.
 */
public class ElementChooser extends BaseDialog2 {

	private final JList<Object> list;

	public ElementChooser(ModelElement3 current, Project2 project) {
		setDialogTitle(Translator.translate("Select Model Element"));
		List<Object> items = new ArrayList<Object>();
		items.add(Translator.translate("(none)"));
		for (ModelElement3 element : project.getRepository().getAllModelElements()) {
			String type = element.getModelType();
			if (element.getName() != null && !element.isDeleted() && !type.startsWith("TaggedValue")) {
				items.add(element);
			}
		}
		list = new JList<Object>(items.toArray());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
				super.getListCellRendererComponent(l, value, index, selected, focus);
				if (value instanceof ModelElement3) {
					ModelElement3 element = (ModelElement3) value;
					setText(element.getName() + " (" + element.getModelType() + ")");
					setIcon(IconProvider.getInstance().getIcon(element));
				}
				return this;
			}
		});
		setDefaultElement(current);
		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(new Dimension(300, 300));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(scroll, BorderLayout.CENTER);
		add(new OkCancelBar(this, () -> true), BorderLayout.SOUTH);
	}

	/** Selects the element (none for null). */
	public void setDefaultElement(ModelElement3 element) {
		if (element == null) {
			list.setSelectedIndex(0);
		} else {
			list.setSelectedValue(element, true);
		}
	}

	/** The element picked; null for none. */
	public ModelElement3 getSelectedElement() {
		Object value = list.getSelectedValue();
		return value instanceof ModelElement3 ? (ModelElement3) value : null;
	}
}

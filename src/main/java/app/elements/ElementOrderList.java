package app.elements;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import app.model.ModelElement3;

/**
 * A list of model elements, each with a check box, in the order the user gives them with the Up
 * and Down buttons: checked elements are the visible ones, unchecked the hidden ones.
 */
public class ElementOrderList extends JPanel {

	private final boolean sortByName;
	private final DefaultListModel model = new DefaultListModel();
	private final Set hidden = new HashSet();
	private final JList list = new JList(model);

	/** With sortByName the elements set are listed by name, else in the order given. */
	public ElementOrderList(boolean sortByName) {
		super(new BorderLayout(5, 0));
		this.sortByName = sortByName;
		list.setCellRenderer(new CheckRenderer());
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int index = list.locationToIndex(e.getPoint());
				if (index >= 0)
					toggle(model.get(index));
			}
		});
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		buttons.add(moveButton("Up", -1));
		buttons.add(moveButton("Down", 1));
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(east, BorderLayout.EAST);
	}

	private JButton moveButton(String text, final int step) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(list.getSelectedIndex(), step);
			}
		});
		return button;
	}

	/** Lists the elements; those in hiddenElements start unchecked. */
	public void setElements(ModelElement3[] elements, ModelElement3[] hiddenElements) {
		model.clear();
		hidden.clear();
		List ordered = new ArrayList(Arrays.asList(elements == null ? new ModelElement3[0] : elements));
		if (sortByName) {
			ordered.sort(new Comparator() {
				public int compare(Object a, Object b) {
					return String.valueOf(((ModelElement3) a).getName()).compareToIgnoreCase(String.valueOf(((ModelElement3) b).getName()));
				}
			});
		}
		for (Object element : ordered)
			model.addElement(element);
		if (hiddenElements != null)
			hidden.addAll(Arrays.asList(hiddenElements));
		list.repaint();
	}

	/** Moves the element at index by step places, keeping it selected. */
	public void move(int index, int step) {
		int target = index + step;
		if (index < 0 || target < 0 || target >= model.size())
			return;
		Object element = model.remove(index);
		model.add(target, element);
		list.setSelectedIndex(target);
	}

	public void toggle(Object element) {
		if (!hidden.remove(element))
			hidden.add(element);
		list.repaint();
	}

	/** The checked elements, in the list's order. */
	public ModelElement3[] getVisibleElements() {
		return collect(false);
	}

	/** The unchecked elements, in the list's order. */
	public ModelElement3[] getHiddenElements() {
		return collect(true);
	}

	private ModelElement3[] collect(boolean wantHidden) {
		List result = new ArrayList();
		for (int i = 0; i < model.size(); i++) {
			Object element = model.get(i);
			if (hidden.contains(element) == wantHidden)
				result.add(element);
		}
		return (ModelElement3[]) result.toArray(new ModelElement3[result.size()]);
	}

	private class CheckRenderer extends JCheckBox implements ListCellRenderer {
		public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected, boolean focus) {
			setText(String.valueOf(((ModelElement3) value).getName()));
			setSelected(!hidden.contains(value));
			setBackground(selected ? l.getSelectionBackground() : l.getBackground());
			setForeground(selected ? l.getSelectionForeground() : l.getForeground());
			return this;
		}
	}
}

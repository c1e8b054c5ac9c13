package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app.galriza.BaseTreeView;
import app.i18n.Translator;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The reference items of the model tree's menus: a "Referenced By" submenu that lists the elements
 * referring to the element; picking one opens it in the tree that shows the menu.
 */
public class ReferenceMenuItems {

	/** The items of a diagram element's menu: those of its model element. */
	public void addReferenceMenu(JPopupMenu menu, JComponent parent, ModelElement3 element, DiagramElement view,
			Project2 project) {
		addItems(menu, parent, element, project);
	}

	public void addItems(JPopupMenu menu, JComponent parent, ModelElement3 element, Project2 project) {
		List<Object> found = new ArrayList<Object>();
		collect(element, found);
		addMenu(menu, parent, found);
	}

	/** The items of the model tree's Referenced Project section, as addItems adds them. */
	public void addMenuItems(JPopupMenu menu, JComponent parent, ModelElement3 element, Project2 project) {
		addItems(menu, parent, element, project);
	}

	private static void collect(ModelElement3 element, List<Object> found) {
		if (element == null)
			return;
		for (Iterator it = element.referencedByIterator(); it != null && it.hasNext();) {
			Object ref = it.next();
			if (ref != null && !found.contains(ref))
				found.add(ref);
		}
	}

	/** Adds nothing when no element refers. */
	private static void addMenu(final JPopupMenu menu, JComponent parent, List<Object> found) {
		if (found.isEmpty())
			return;
		JMenu refs = new JMenu(Translator.translate("Referenced By"));
		for (final Object ref : found) {
			JMenuItem item = new JMenuItem(ref instanceof ModelElement3 ? ((ModelElement3) ref).getName() : String.valueOf(ref));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (menu.getInvoker() instanceof BaseTreeView)
						((BaseTreeView) menu.getInvoker()).openObject(ref);
				}
			});
			refs.add(item);
		}
		parent.add(refs);
	}
}

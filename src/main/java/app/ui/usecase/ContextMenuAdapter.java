/*
 * Mouse listener for the use case list. On a popup trigger it first lets the panel handle the
 * press, then builds a UseCaseContextMenu for the project's read-only state. A delete item wired
 * to DeleteConfirmListener is added only when five things hold: the project is writable, it is
 * editable, it is not server managed, no current panel is set, and exactly one entry is selected.
 * Presses and releases share one handler because, depending on the platform, the popup trigger can
 * arrive on either.
 */
package app.ui.usecase;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.repository.ModelRepositories;
import app.usecase.UseCaseEntry;
import app.i18n.Translator;
import app.icons.IconFactory;
import app.commands.DeleteCommand;

/**
 * Shows the context menu when user clicks on the list according to the
 * current read-only status of the underlying project and updates selection
 * state if needed.
 */
class ContextMenuAdapter extends MouseAdapter {

	final UseCaseListPanel panel;

	ContextMenuAdapter(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		handlePress(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		handlePress(e);
	}

	private void handlePress(MouseEvent e) {
		if (e.isPopupTrigger()) {
			panel.handlePress(e);
			boolean readOnly=ModelRepositories.isReadOnly(panel.project);
			JPopupMenu menu=new UseCaseContextMenu(readOnly,panel.currentPanel);
			if (!readOnly) {
				Component parent=e.getComponent();
				if (panel.project.isEditable()&&!panel.project.isServerManaged()) {
					if (panel.currentPanel==null) {
						Object[] selArr=panel.useCaseList.getSelectedValues();
						// Zero or several selected values get no delete item, so a delete always
						// targets one known entry.
						if (selArr!=null&&selArr.length==1) {
							Object o=selArr[0];
							if (o instanceof UseCaseListItem) {
								UseCaseEntry uce=
										((UseCaseListItem)o).getUseCase();
								if (uce!=null) {
									String yes=Translator.translate("Delete Use Case");
									JMenuItem deleteMenuItem=new JMenuItem(
											yes);
									deleteMenuItem.setIcon(IconFactory.createMenuIcon(new DeleteCommand()));
									deleteMenuItem
											.addActionListener(new DeleteConfirmListener(this,parent,uce));
									menu.add(deleteMenuItem);
								}
							}
						}
					}
				}
			}
			// An empty popup is never shown.
			if (menu.getComponentCount()>0)
				menu.show(e.getComponent(),e.getX(),e.getY());
		} else {
			// A negative index means the press hit no row, so a plain click on empty space clears
			// the selection.
			int position=panel.indexAt(e);
			if (position<0)
				panel.clearSelection();
		}
	}

}

/*
 * Context menu for a MemberWrapper tree node offering to reverse it into a sequence diagram. When
 * PlatformFlags.reverseToSequenceEnabled is set, it reaches the project's diagram model through
 * whichever of three tree types the inherited tree field is, and builds a submenu with one item
 * per existing interaction diagram plus a final Sequence Diagram item. The update-all item is
 * always added last.
 */
package app.ui.menu2;

import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.browser3.MemberWrapper;
import app.config2.PlatformFlags;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.diagram.tree.EvneRen;
import app.diagram.tree.EvneRenModel;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.i18n.LanguageManager;
import app.galriza.BaseTreeView;

public class ReverseEngineeringMenu extends TreeContextMenu2 implements
		ModelTreeResources {
	public ReverseEngineeringMenu(MemberWrapper memberwrapper,
			BaseTreeView basetreeview) {
		super(basetreeview);
		source = memberwrapper;
		buildMenu(basetreeview);
	}

	private void buildMenu(BaseTreeView basetreeview) {
		if (PlatformFlags.reverseToSequenceEnabled) {
			DiagramModel2 diagrammodel2 = null;
			// Any other tree type leaves the diagram model null, which drops the submenu but still
			// adds the separator below.
			if (tree instanceof ModelExplorerTree)
				diagrammodel2 = ((ModelTree) tree.getModel())
						.getProject().getDiagramModel();
			else if (tree instanceof ClassBrowser)
				diagrammodel2 = ((BrowserTree) tree
						.getModel()).getProject().getDiagramModel();
			else if (tree instanceof EvneRen)
				diagrammodel2 = ((EvneRenModel) tree
						.getModel()).getProject().getDiagramModel();
			if (diagrammodel2 != null) {
				JMenu jmenu = new JMenu(LanguageManager.getInstance().format(
						"Reverse \"{0}\" to", source.getName()));
				jmenu.setIcon(appIcon);
				Diagram3 diagram3 = diagrammodel2
						.getDiagramGroup("InteractionDiagram");
				// Without an InteractionDiagram group the submenu holds only the Sequence Diagram
				// item, with no separator before it.
				if (diagram3 != null) {
					Iterator iterator = diagram3.diagramIterator();
					while (iterator.hasNext()) {
						Diagram2 diagram2 = (Diagram2) iterator
								.next();
						JMenuItem jmenuitem = new JMenuItem(diagram2.getDisplayName());
						jmenuitem.addActionListener(new DiagramActionListener(
								this, diagram2));
						jmenu.add(jmenuitem);
					}
				}
				// The separator only divides existing diagrams from the Sequence Diagram item, so
				// it is skipped when no diagram was listed.
				if (jmenu.getMenuComponentCount() > 0)
					jmenu.addSeparator();
				JMenuItem jmenuitem1 = new JMenuItem(LanguageManager
						.getInstance().translate("Sequence Diagram..."));
				jmenuitem1
						.addActionListener(new DefaultActionListener(this));
				jmenu.add(jmenuitem1);
				add(jmenu);
			}
			addSeparator();
		}
		addUpdateAllItem();
	}

	MemberWrapper source;
}

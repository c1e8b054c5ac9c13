/*
 * Shows a C++ sync source as a folder node that observes its SyncManager and rebuilds one child
 * per source entry when notified. While enabled, it asks the root to list it when sources exist
 * and to drop it when none do, so the root shows it only with content. The owner must call
 * unobserve before discarding it, as RootNode does when it replaces the node.
 */
package app.browser3;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.codesync4.FileNode2;
import app.codesync4.SourceEntry;
import app.codesync4.SyncManager;
import app.evneren.BaseTreeNode;
import app.evneren.NodeFactory2;
import app.model.ModelRelationship;
import app.galriza.DiagramModeSetting2;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class CppResourceNode extends BaseTreeNode implements Observer {

	public static final String CPP_LABEL = "C++ Round-trip";

	private SyncManager cppSource;

	private String label = null;

	private ImageIcon openIcon = IconLoader
			.load("icons/JALTATOR/toolbar/CPPResourceOpenFolder.png");

	private ImageIcon closedIcon = IconLoader
			.load("icons/JALTATOR/toolbar/CPPResourceCloseFolder.png");

	public CppResourceNode(DiagramModeSetting2 context, SyncManager cppSource) {
		super(null, context);
		this.cppSource = cppSource;
		this.cppSource.addObserver(this);
		label = LanguageManager.getInstance().translate(CPP_LABEL);
	}

	public void unobserve() {
		cppSource.deleteObserver(this);
	}

	public FileNode2[] getEntries() {
		return getCppParts();
	}

	public FileNode2[] getCppParts() {
		return cppSource.getNodes();
	}

	public ImageIcon getOpenIcon() {
		return openIcon;
	}

	public ImageIcon getClosedIcon() {
		return closedIcon;
	}

	@Override
	public Object getUserObject() {
		return cppSource;
	}

	public void reload() {
		update(null, null);
	}

	/**
	 * Does nothing while the shared context is disabled. A loaded node reloads its children. An
	 * unloaded node with sources asks the root to list it, and a node without sources asks to be
	 * removed; the root ignores repeats.
	 */
	public void update(Observable obj, Object obj1) {
		if (context.isEnabled()) {
			if (hasChildList())
				loadChildren();
			if (getParent() instanceof RootNode) {
				if (!isLeaf() && !hasChildList())
					((RootNode) getParent()).addExtraChild(this);
				else if (isLeaf())
					((RootNode) getParent()).removeExtraChild(this);
			}
			fireNodeChanged();
		}
	}

	@Override
	protected void addRelatedChild(ModelRelationship relationship) {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public String getKindName() {
		return label;
	}

	@Override
	public boolean isLeaf() {
		// Null and empty source arrays both make the node a leaf.
		SourceEntry sources[] = cppSource.getSources();
		if (sources != null)
			return sources.length == 0;
		else
			return true;
	}

	@Override
	protected void loadChildren() {
		releaseChildren();
		SourceEntry sources[] = cppSource.getSources();
		createChildList();
		if (sources != null) {
			for (int i = 0; i < sources.length; i++) {
				BaseTreeNode node = NodeFactory2.getInstance().createGeNode(
						sources[i].getNode(), context);
				node.setParent(this);
				addChildSorted(node);
				node.setListener(getListener());
			}
			if (sources.length == 0)
				releaseChildren();
		} else {
			releaseChildren();
		}
		childrenLoaded = true;
	}

	@Override
	public String getDisplayText() {
		return getKindName();
	}

	@Override
	public synchronized void rebuildChildren() {
		// Only children already loaded are rebuilt, so an unexpanded node stays unloaded.
		if (hasChildList()) {
			Enumeration en = children();
			while (en.hasMoreElements()) {
				Object object = en.nextElement();
				if (object instanceof BaseTreeNode)
					((BaseTreeNode) object).rebuildChildren();
			}
		}
	}

	/**
	 * Refreshes the whole registry first so the reload reads current sources.
	 */
	public void reloadSource() {
		cppSource.refreshAll();
		loadChildren();
	}

	@Override
	public String getDisplayName() {
		return getKindName();
	}

	@Override
	public Icon getIcon(boolean expanded) {
		return expanded ? getOpenIcon() : getClosedIcon();
	}
}

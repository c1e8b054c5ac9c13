/*
 * Shows a Java sync source as a folder node that observes its FsFileRegistry and rebuilds one
 * child per source entry when notified. While the shared context is enabled, it asks the root to
 * list it when sources exist and to remove it when none do, so the root shows it only with
 * content. Whoever replaces it must call unobserve first, as RootNode.setJavaChild does.
 */
package app.browser3;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.codesync4.FileNode2;
import app.codesync4.FsFileRegistry;
import app.codesync4.SourceEntry;
import app.evneren.BaseTreeNode;
import app.evneren.NodeFactory2;
import app.model.ModelRelationship;
import app.galriza.DiagramModeSetting2;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class JavaResourceNode extends BaseTreeNode implements Observer {

	public static final String JAVA_LABEL = "Java Round-trip";

	private FsFileRegistry javaSource;

	private String label = null;

	private ImageIcon openIcon = IconLoader
			.load("icons/JALTATOR/toolbar/JavaResourceOpenFolder.png");

	private ImageIcon closedIcon = IconLoader
			.load("icons/JALTATOR/toolbar/JavaResourceCloseFolder.png");

	public JavaResourceNode(DiagramModeSetting2 context, FsFileRegistry javaSource) {
		super(null, context);
		this.javaSource = javaSource;
		this.javaSource.addObserver(this);
		label = LanguageManager.getInstance().translate(JAVA_LABEL);
	}

	public void unobserve() {
		javaSource.deleteObserver(this);
	}

	public FileNode2[] getJavaParts() {
		return javaSource.getFiles();
	}

	public FileNode2[] getEntries() {
		return getJavaParts();
	}

	/** The node's label, as getKindName shows it. */
	public String getLabel() {
		return getKindName();
	}

	public ImageIcon getOpenIcon() {
		return openIcon;
	}

	public ImageIcon getClosedIcon() {
		return closedIcon;
	}

	@Override
	public Object getUserObject() {
		return javaSource;
	}

	public void reload() {
		update(null, null);
	}

	/**
	 * Skipped entirely while the context is disabled. If children are loaded they are reloaded. An
	 * unloaded node with sources is offered to the root as an extra child, and a node with no
	 * sources is withdrawn; the root ignores duplicate offers.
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
		// A registry returning null sources is treated like an empty one: a leaf.
		SourceEntry sources[] = javaSource.getSources();
		if (sources != null)
			return sources.length == 0;
		else
			return true;
	}

	@Override
	protected void loadChildren() {
		// Releasing first keeps a reload from duplicating children. Each source becomes a
		// factory-built node, sorted in and given this node's listener; with null or zero sources
		// the new list is released again, yet the node is still marked loaded.
		releaseChildren();
		SourceEntry sources[] = javaSource.getSources();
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
		// Rebuilds only children already loaded, leaving unexpanded nodes unloaded.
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
	 * The registry is refreshed before reading its sources, so new files appear.
	 */
	public void reloadSource() {
		javaSource.refreshAll();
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

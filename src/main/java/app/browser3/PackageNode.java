/*
 * Shows a source-tree resource. Folder resources expand into factory-built child nodes for their
 * subfolders and files. A Java source file expands into one MemberNode per class its parser
 * returns. Parsing happens on expansion, and the result is cached on the node. The sort hooks
 * below supply the range, type key and name key used when sorting children in.
 */
package app.browser3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.sourceparser.ClassMember;
import app.sourceparser.ParsedUnit;
import app.sourceparser.SourceParser;
import app.ast.ParseException;
import app.codesync4.ProjectFolderNode;
import app.codesync4.FolderNode;
import app.resource.ResourceStreamOpener;
import app.codesync4.FileNode;
import app.codesync4.FileNode2;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NameUtil;
import app.preferences.GeneralPreferences;
import app.galriza.DiagramModeSetting2;
import app.evneren.BaseTreeNode;
import app.evneren.NodeFactory2;
import app.settings2.OptionsRegistry;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.altalix.IconLoader;

public class PackageNode extends BaseTreeNode {

	private static final String SOURCE_KEY = "e";

	private static final String CLASS_KEY = "c";

	private FileNode2 resource;

	// cached parse result of the Java source
	private ParsedUnit parsedUnit;

	public PackageNode(FileNode2 resource, DiagramModeSetting2 context) {
		super(null, context);
		this.resource = resource;
	}

	@Override
	public Object getUserObject() {
		return resource;
	}

	public String getResourcePath() {
		return resource.getPath();
	}

	@Override
	public boolean isLeaf() {
		// Both folder types use the same rule: no subfolders and no files means leaf. A file is
		// expandable only when its kind is "Java Source", since only those are parsed for classes.
		if (resource instanceof FolderNode) {
			FolderNode container = (FolderNode) resource;
			return container.getFolderCount() == 0
					&& container.getFileCount() == 0;
		} else if (resource instanceof ProjectFolderNode) {
			ProjectFolderNode container = (ProjectFolderNode) resource;
			return container.getFolderCount() == 0
					&& container.getFileCount() == 0;
		} else if (resource instanceof FileNode) {
			if ("Java Source".equals(resource.getKind()))
				return false;
			else
				return true;
		} else
			return true;
	}

	@Override
	protected synchronized void loadChildren() {
		// Children are dropped first so a reload does not duplicate them. Folder branches add
		// subfolders and then files, each sorted in and given this node's listener.
		releaseChildren();
		if (resource instanceof FolderNode) {
			FolderNode container = (FolderNode) resource;
			FolderNode[] folders = container.getFolders();
			FileNode[] files = container.getFiles();
			createChildList();
			if (folders != null) {
				for (int i = 0; i < folders.length; i++) {
					BaseTreeNode node = NodeFactory2.getInstance().createBnaNode(
							folders[i], context);
					node.setParent(this);
					addChildSorted(node);
					node.setListener(getListener());
				}
			}
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					BaseTreeNode node = NodeFactory2.getInstance().createBnaNode(
							files[i], context);
					node.setParent(this);
					addChildSorted(node);
					node.setListener(getListener());
				}
			}
			childrenLoaded = true;
		} else if (resource instanceof ProjectFolderNode) {
			ProjectFolderNode container = (ProjectFolderNode) resource;
			FolderNode[] folders = container.getFolders();
			FileNode[] files = container.getFiles();
			createChildList();
			if (folders != null) {
				for (int i = 0; i < folders.length; i++) {
					BaseTreeNode node = NodeFactory2.getInstance().createBnaNode(
							folders[i], context);
					node.setParent(this);
					addChildSorted(node);
					node.setListener(getListener());
				}
			}
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					BaseTreeNode node = NodeFactory2.getInstance().createBnaNode(
							files[i], context);
					node.setParent(this);
					addChildSorted(node);
					node.setListener(getListener());
				}
			}
			childrenLoaded = true;
		} else if (resource instanceof FileNode) {
			FileNode unit = (FileNode) resource;
			createChildList();
			ParsedUnit parsed = parseUnit(unit);
			if (parsed != null) {
				ClassMember[] classes = parsed.getClasses();
				for (int i = 0; i < classes.length; i++) {
					MemberNode node = new MemberNode(unit, classes[i], context);
					node.setParent(this);
					insertChild(getChildCount(), node);
					node.setListener(getListener());
				}
			}
			childrenLoaded = true;
		}
	}

	/**
	 * Returns the cached unit, if any, without reopening the file. Only "Java Source" files are
	 * parsed; a null stream yields null. A parse error is logged and yields null with the cache
	 * left empty, so the next load tries again. An opened stream is closed in every case.
	 */
	private ParsedUnit parseUnit(FileNode unit) {
		ParsedUnit parsed = parsedUnit;
		if (parsed == null && "Java Source".equals(unit.getKind())) {
			ResourceStreamOpener opener = new ResourceStreamOpener(unit
					.getLink());
			InputStream in = opener.open(unit);
			if (in != null) {
				try {
					GeneralPreferences options = OptionsRegistry.getInstance()
							.getInstantReverseOptions();
					// Null is passed as the encoding when the preference says to use the system
					// default.
					SourceParser parser = new SourceParser(in, options
							.getTextFileEncodingUseSystemDefault() ? null
							: options.getTextFileEncoding());
					parsed = parser.parse();
					parsedUnit = parsed;
				} catch (ParseException e) {
					Logger.error(e);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						Logger.error(e);
					}
				}
			}
		}
		return parsed;
	}

	@Override
	protected void insertSorted(BaseTreeNode newNode, Object userObject) {
		// Only FileNode2 user objects go through sorted insertion; any other object is not
		// inserted by this override.
		if (userObject instanceof FileNode2)
			super.insertSorted(newNode, userObject);
	}

	@Override
	protected int indexForDefaultOrder(BaseTreeNode newNode,
			Object newUserObject) {
		return indexForTypeOrder(newNode, newUserObject);
	}

	@Override
	protected int[] orderRange(Object newUserObject) {
		// Sorting considers every current child; with no children the range is {0, -1}.
		return new int[] { 0, getChildCount() - 1 };
	}

	@Override
	protected String sortKey(BaseTreeNode node, Object userObject,
			boolean numericAware) {
		// Resource keys are names, lowercased unless numericAware is set: "Util.java" keys as
		// "util.java". Other objects use the inherited key.
		String key;
		if (userObject instanceof FileNode2) {
			key = ((FileNode2) userObject).getName();
			if (key != null && !numericAware)
				key = key.toLowerCase();
		} else
			key = super.sortKey(node, userObject, numericAware);
		return key;
	}

	@Override
	protected String getTypeName(Object userObject) {
		// Folders get one type key and all other resources the other, so type ordering tells
		// folders from files.
		if (userObject instanceof FolderNode)
			return CLASS_KEY;
		else
			return SOURCE_KEY;
	}

	@Override
	protected void addRelatedChild(ModelRelationship relationship) {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public String getKindName() {
		return resource.getName();
	}

	@Override
	public String getDisplayText() {
		return getKindName();
	}

	@Override
	public String getDisplayName() {
		// A project folder named src, bin or classes is prefixed with its parent folder's name, so
		// a path ending in app/src shows as app, the separator and src. When the folder's link has
		// a model element, the translated word and that element's qualified name are appended in
		// parentheses.
		if (resource instanceof ProjectFolderNode) {
			String path = resource.getFilePath();
			String name;
			if (path != null) {
				File file = new File(path);
				name = file.getName();
				if (name.equals("src") || name.equals("bin")
						|| name.equals("classes")) {
					File parent = file.getParentFile();
					if (parent != null) {
						name = parent.getName() + File.separator + name;
					}
				}
			} else
				name = resource.getName();
			ModelElement3 peer = resource.getLink().getElement();
			if (peer != null)
				name += " ("
						+ LanguageManager.getInstance().translate("to") + " "
						+ NameUtil.getQualifiedName(peer) + ")";
			return name;
		} else
			return resource.getName();
	}

	@Override
	public Icon getIcon(boolean expanded) {
		ImageIcon icon;
		// Project folders choose by resource type 2, 1 or 0 and then by kind. Folders use the
		// package icon for both Java kinds. Plain files choose by kind, and anything unmatched
		// gets the generic file icon.
		if (resource instanceof ProjectFolderNode) {
			if (resource.getResourceType() == 2)
				icon = IconLoader.load("icons/toolbar/JarFiles.png");
			else if (resource.getResourceType() == 1) {
				if (resource.getKind() == "Java Source")
					icon = IconLoader
							.load("icons/JALTATOR/toolbar/JavaSourceResource.png");
				else if (resource.getKind() == "Java Class")
					icon = IconLoader
							.load("icons/JALTATOR/toolbar/JavaClassResource.png");
				else
					icon = IconLoader.load("icons/toolbar/CloseFolder.png");
			} else if (resource.getResourceType() == 0) {
				if (resource.getKind() == "Java Class")
					icon = IconLoader
							.load("icons/JALTATOR/diagram/classdiagram/Class.png");
				else if (resource.getKind() == "Java Source")
					icon = IconLoader.load("icons/toolbar/JavaFilePaper.png");
				else
					icon = IconLoader.load("icons/toolbar/FilePaper.png");
			} else
				icon = IconLoader.load("icons/toolbar/FilePaper.png");
		} else if (resource instanceof FolderNode) {
			if (resource.getKind() == "Java Class")
				icon = IconLoader.load("icons/JALTATOR/diagram/Package.png");
			else if (resource.getKind() == "Java Source")
				icon = IconLoader.load("icons/JALTATOR/diagram/Package.png");
			else
				icon = IconLoader.load("icons/toolbar/FilePaper.png");
		} else {
			if (resource.getKind() == "Java Class")
				icon = IconLoader.load("icons/JALTATOR/diagram/classdiagram/Class.png");
			else if (resource.getKind() == "Java Source")
				icon = IconLoader.load("icons/toolbar/JavaFilePaper.png");
			else
				icon = IconLoader.load("icons/toolbar/FilePaper.png");
		}
		return icon;
	}
}

/*
 * The root of a file tree: it holds the top-level FileNodes as children and, separately, every
 * node of the tree in a map keyed by node id. The constructor loads saved state through
 * FileRepositoryStore and save writes it back, and the store persists the map's nodes together
 * with their parent ids. Child and file changes fire events under the Node2 and FILE_ constants,
 * and findMatches searches names across the tree.
 */
package app.bug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog5.AppUtil;
import app.search.ItemKind;
import app.search.MatchHighlighter;
import app.search.SearchResult;

public class FileRepository extends ChangeNotifier implements Node2
{
	public final static String FILE_ADDED = "fileAdded";
	public final static String FILE_REMOVED = "fileRemoved";

	/**
	 * Keyed by FileNode id; a LinkedHashMap keeps insertion order, so getFiles and the saved file
	 * list follow the order in which nodes were added.
	 */
	private Map<String, FileNode> filesByName;
	private final String name;
	/**
	 * Only top-level nodes, filled through FileNode.setParent.
	 */
	private Vector<FileNode> children;

	public FileRepository(String name)
	{
		this.name = name;
		// Loading runs before any listener can be added, so the events fired while the tree is
		// built reach nobody.
		new FileRepositoryStore().loadRepository(this);
	}

	public void save()
	{
		new FileRepositoryStore().saveRepository(this);
	}

	public String getName()
	{
		return name;
	}

	public void addFile(FileNode file)
	{
		if (this.filesByName == null)
		{
			this.filesByName = new LinkedHashMap<String, FileNode>();
		}
		// Adding a node whose id is already present replaces the earlier entry.
		this.filesByName.put(file.getId(), file);
		this.firePropertyChange(FILE_ADDED, null, file);
	}

	public void remove(FileNode file)
	{
		removeFile(file);
	}

	public void removeFile(FileNode file)
	{
		// Active children of the removed node become top-level nodes of the repository; children
		// carrying a DELETE action are not returned here and keep their old parent.
		FileNode[] children = file.getChildren();
		if (children != null)
		{
			for (FileNode kid : children)
			{
				kid.setParent((Node2) this);
			}
		}
		// After detaching, the node is dropped from the map and FILE_REMOVED fires only if its id
		// was present; its children stay in the map.
		file.setParent((Node2) null);
		if (this.filesByName != null)
		{
			String name = file.getId();
			if (this.filesByName.containsKey(name))
			{
				this.filesByName.remove(name);
				this.firePropertyChange(FILE_REMOVED, file, null);
			}
		}
	}

	public FileNode[] getFiles()
	{
		if (this.filesByName != null)
		{
			return this.filesByName.values().toArray(new FileNode[this.filesByName.size()]);
		}
		return null;
	}

	/**
	 * The argument is looked up as a node id.
	 */
	public FileNode getFile(String name)
	{
		if (this.filesByName != null)
		{
			return this.filesByName.get(name);
		}
		return null;
	}

	public Node2 resolve(String path)
	{
		// Falls back to the repository itself when path is null or matches no stored id.
		Node2 node = (path != null) ? this.getFile(path) : null;
		if (node == null)
		{
			node = this;
		}
		return node;
	}

	@Override
	public String getPath()
	{
		return this.name;
	}

	@Override
	public void addChild(FileNode child)
	{
		if (this.children == null)
		{
			this.children = new Vector<FileNode>();
		}
		this.children.add(child);
		this.firePropertyChange(Node2.CHILD_ADDED, null, child);
	}

	@Override
	public void removeChild(FileNode child)
	{
		if (this.children != null)
		{
			if (this.children.remove(child))
			{
				this.firePropertyChange(Node2.CHILD_REMOVED, child, null);
			}
		}
	}

	public int indexOfChild(FileNode child)
	{
		if (this.children != null)
		{
			return this.children.indexOf(child);
		}
		return -1;
	}

	public int getChildCount()
	{
		return (this.children != null) ? this.children.size() : 0;
	}

	public FileNode getChild(int index)
	{
		return this.children.get(index);
	}

	@Override
	public FileNode[] getChildren()
	{
		return this.getActiveChildren(false);
	}

	@Override
	public FileNode[] getActiveChildren(boolean all)
	{
		// Works like FileNode.getActiveChildren: with all false, children carrying a DELETE action
		// are filtered out, and an empty array results when every child is deleted.
		Vector children = this.children;
		if (children == null || children.isEmpty())
		{
			return null;
		}
		if (!all)
		{
			ArrayList deleted = null;
			int len = children.size();
			for (int i = 0; i < len; i++)
			{
				FileNode node = (FileNode) children.get(i);
				if(node.hasAction(FileAction.DELETE_ACTION))
				{
					if(deleted == null)
					{
						deleted = new ArrayList();
					}
					deleted.add(node);
				}
			}
			if(deleted != null && !deleted.isEmpty())
			{ // then it must have at least 1
				ArrayList kids = new ArrayList(children);
				kids.removeAll(deleted);
				return (FileNode[]) kids.toArray(new FileNode[kids.size()]);
			}
		}
		return (FileNode[]) children.toArray(new FileNode[children.size()]);
	}

	@Override
	public boolean hasChild(FileNode child)
	{
		return (this.children == null) ? false : this.children.contains(child);
	}

	@Override
	public String getId()
	{
		// Top-level nodes take this null as their parentId, which marks them as top-level in the
		// saved file.
		return null;
	}
	
	public SearchResult[] findMatches(String exp)
	{
		// The wildcard expression is compiled by AppUtil, and the search starts from the active
		// top-level nodes.
		Pattern pattern = AppUtil.getInstance().compileWildcard(exp);
		List matches = new ArrayList();
		this.collectMatches(pattern, exp, this.getActiveChildren(false), matches);
		return (SearchResult[])matches.toArray(new SearchResult[matches.size()]);
	}
	
	public void collectMatches(Pattern pattern, String exp, FileNode[] files, List<SearchResult> matches)
	{
		if(files != null && files.length > 0)
		{
			for(FileNode file : files)
			{
				Matcher matcher = pattern.matcher(file.getName());
				// find looks for the pattern anywhere in the name rather than requiring the whole
				// name to match.
				if(matcher.find())
				{
					ItemKind itemKind = file.isDirectory() ? ItemKind.DIRECTORY : ItemKind.FILE;
					matches.add(new SearchResult(null, file.getId(), file.getName(), null, null, itemKind, MatchHighlighter.highlight(matcher, exp, file.getName())));
				}
				// Depth-first, each node before its children; recursion uses active children only,
				// so the whole subtree of a deleted node is skipped.
				this.collectMatches(pattern, exp, file.getActiveChildren(false), matches);
			}
		}
	}
}

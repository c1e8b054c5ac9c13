/*
 * Saves and loads a FileRepository as XML. Every node in the repository's id map is written as a
 * flat file element carrying its own id and its parent's id, with its actions nested below, and
 * the hierarchy is rebuilt on load by matching those ids. Saving writes a temporary file beside
 * the target and moves it into place, retrying failed moves, all inside a lock shared by every
 * instance. Loading reads all nodes first, links them to each other, then adds them to the
 * repository and attaches those without a parent id to it.
 */
package app.bug;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.db.FileUtils;
import app.util.Logger;
import app.sync2.FileOperations;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class FileRepositoryStore
{
	private final static String REPOSITORY_ELEMENT = "TWFileRepository";
	private final static String FILES_ELEMENT = "TwFiles";
	private final static String FILE_ELEMENT = "TwFile";
	private final static String TW_ID_ATTR = "twId";
	private final static String NAME_ATTR = "name";
	private final static String DIRECTORY_ATTR = "directory";
	private final static String CHECKSUM_ATTR = "checksum";
	private final static String LAST_MODIFIED_ATTR = "lastModified";
	private final static String CHECKOUT_REVISION_ATTR = "checkoutRevision";
	private final static String ACTIONS_ELEMENT = "TWFileActions";
	private final static String ACTION_ELEMENT = "TWFileAction";
	private final static String ACTION_ATTR = "action";
	private final static String PARENT_TW_ID_ATTR = "parentTwId";
	private final static String ORIGINAL_PARENT_TW_ID_ATTR = "originalParentTwId";
	private final static String ORIGINAL_NAME_ATTR = "originalName";
	private final static String ORIGINAL_CHECKSUM_ATTR = "originalChecksum";

	/**
	 * A static String used as the monitor for saveRepository, so saves from any store instance run
	 * one at a time.
	 */
	public static String LOCK = "fcQWJTzQ5IHO9Uzz9NrtBD4ec1XgpdKCX7ijdq5VxNqR8WzownitVYFDAwugiwUG";

	/**
	 * The location comes from FileOperations.getTeamworkFile applied to a File built from the
	 * repository name, so saving and loading one repository use the same path.
	 */
	private File resolveFile(FileRepository repository)
	{
		return FileOperations.getTeamworkFile(new File(repository.getName()));
	}

	public void saveRepository(FileRepository repository)
	{
		synchronized (LOCK)
		{
			boolean moved;
			XmlDocument2 doc = new XmlDocument2();
			XmlElement root = doc.getRoot().addChild(FileRepositoryStore.REPOSITORY_ELEMENT);

			// Nodes come from the repository's id map rather than a walk of its children, so every
			// stored node is written at one level.
			this.writeFiles(repository.getFiles(), root);

			File file = this.resolveFile(repository);
			// Writing beside the target leaves the real file untouched until the new content has
			// been saved completely.
			File temp = new File(file.getParentFile(), file.getName() + ".tmp"); // we first write to a temp file
			moved = doc.save(temp, true);
			if (moved)
			{
				// now move the new file to the actual file location
				moved = FileUtils.moveFile(temp, file);
				if (!moved)
				{ // retry it
					// A failed move is retried up to five times, 200 ms apart, which is about one
					// second at most. A final failure is reported by an exception.
					for (int i = 0; i < 5; i++)
					{
						try
						{
							Thread.sleep(200);
						}
						catch (InterruptedException e)
						{
							// An interrupt is logged and the retries go on.
							Logger.logException(e);
						}
						moved = FileUtils.moveFile(temp, file);
						if (moved)
						{
							break;
						}
					}
				}
			}
			if (!moved)
			{
				// Reached when the temp file could not be saved or every move attempt failed;
				// either way the message names the target file.
				throw new IllegalStateException("Could not save repository file " + file);
			}
		}
	}

	public void writeFiles(FileNode[] files, XmlElement parent)
	{
		// No files element is written when there are no files; readFiles then returns null and a
		// later load leaves the repository empty.
		if (files != null)
		{
			XmlElement files_element = parent.addChild(FileRepositoryStore.FILES_ELEMENT);
			for (FileNode file : files)
			{
				this.writeFile(file, files_element);
			}
		}
	}

	private void writeFile(FileNode file, XmlElement parent)
	{
		XmlElement file_element = parent.addChild(FileRepositoryStore.FILE_ELEMENT);
		file_element.setAttribute(FileRepositoryStore.TW_ID_ATTR, file.getId());
		String parentId = file.getParentId();
		// Top-level nodes have no parent id, so the attribute is left out, and on load its absence
		// marks them as top-level.
		if (parentId != null)
		{
			file_element.setAttribute(FileRepositoryStore.PARENT_TW_ID_ATTR, parentId);
		}
		file_element.setAttribute(FileRepositoryStore.NAME_ATTR, file.getName());
		file_element.setAttribute(FileRepositoryStore.DIRECTORY_ATTR, file.isDirectory());
		String checkSum = file.getChecksum();
		// Empty or missing checksums, non-positive last-modified times and non-positive revisions
		// are omitted rather than written.
		if (checkSum != null && !checkSum.equals(""))
		{
			file_element.setAttribute(FileRepositoryStore.CHECKSUM_ATTR, checkSum);
		}
		long lastModified = file.getLastModified();
		if (lastModified > 0)
		{
			file_element.setAttribute(FileRepositoryStore.LAST_MODIFIED_ATTR, lastModified);
		}
		int checkoutRevision = file.getCheckoutRevision();
		if(checkoutRevision > 0)
		{
			file_element.setIntAttribute(FileRepositoryStore.CHECKOUT_REVISION_ATTR, checkoutRevision);
		}
		this.writeActions(file.getActions(), file_element);
	}

	public void writeActions(FileAction[] actions, XmlElement parent)
	{
		// A node whose action list exists but is empty still gets an empty actions element, which
		// readActions turns back into null.
		if (actions != null)
		{
			XmlElement actions_element = parent.addChild(FileRepositoryStore.ACTIONS_ELEMENT);
			for (FileAction action : actions)
			{
				this.writeAction(action, actions_element);
			}
		}
	}

	private void writeAction(FileAction action, XmlElement parent)
	{
		XmlElement action_element = parent.addChild(FileRepositoryStore.ACTION_ELEMENT);
		action_element.setAttribute(FileRepositoryStore.ACTION_ATTR, action.getType());
		action_element.setAttribute(FileRepositoryStore.ORIGINAL_PARENT_TW_ID_ATTR, action.getOriginalParentId());
		action_element.setAttribute(FileRepositoryStore.ORIGINAL_NAME_ATTR, action.getOriginalName());
		action_element.setAttribute(FileRepositoryStore.ORIGINAL_CHECKSUM_ATTR, action.getOriginalChecksum());
	}

	public void loadRepository(FileRepository repository)
	{
		File file = this.resolveFile(repository);
		// A missing file leaves the repository empty without error.
		if (!file.exists())
		{
			// we have no file to load
			return;
		}
		XmlDocument2 reader = new XmlDocument2();
		try {
			XmlDocument doc = reader.load(file, true);
			if (doc != null) // we have a file to load
			{
				// readFiles has already linked nodes to parents found by id, so here each node
				// goes into the map and only those with no parent id are attached to the
				// repository.
				List<FileNode> files = this.readFiles(doc.getRootElement());
				if (files != null)
				{
					for (FileNode file0 : files)
					{
						repository.addFile(file0);
						if(file0.getParentId() == null)
						{ // this must be top-level
							file0.setParent(repository);
						}
					}
				}
			}
		} finally {
			// The reader is closed whether or not loading succeeds.
			reader.close();
		}
	}

	public List<FileNode> readFiles(XmlElement repository_element)
	{
		// Only the first files element is read.
		XmlElement files_element = repository_element.getChild(FileRepositoryStore.FILES_ELEMENT, 0);
		if (files_element != null)
		{
			List<FileNode> files = new ArrayList<FileNode>();
			Map<String, FileNode> map = new HashMap<String, FileNode>();
			FileNode file;
			for (Iterator iterator = files_element.getChildren(FileRepositoryStore.FILE_ELEMENT); iterator.hasNext();)
			{
				file = this.readFile((XmlElement) iterator.next());
				if (file != null)
				{
					files.add(file);
					// With duplicate ids the later node wins in the map, so children are linked to
					// it.
					map.put(file.getId(), file);
				}
			}
			String parentId;
			Node2 parent;
			// Parents are linked only after every element is read, so a child listed before its
			// parent still finds it. A node whose parent id matches nothing gets setParent(null),
			// which returns early because its parent is already null, so it keeps that id and is
			// never attached to the tree.
			for(FileNode file0 : files)
			{
				parentId = file0.getParentId();
				parent = null;
				if(parentId != null)
				{
					parent = (Node2)map.get(parentId);
				}
				file0.setParent(parent);
			}
			return files;
		}
		return null;
	}

	private FileNode readFile(XmlElement file_element)
	{
		// The directory flag is read first because the FileNode constructor fixes it. The setters
		// below fire nothing, since the new node has no listeners yet.
		FileNode file = new FileNode(file_element.getBooleanAttribute(FileRepositoryStore.DIRECTORY_ATTR));
		file.setId(file_element.getAttribute(FileRepositoryStore.TW_ID_ATTR));
		file.setParentId(file_element.getAttribute(FileRepositoryStore.PARENT_TW_ID_ATTR, (String) null));
		file.setName(file_element.getAttribute(FileRepositoryStore.NAME_ATTR));
		file.setChecksum(file_element.getAttribute(FileRepositoryStore.CHECKSUM_ATTR));
		file.setLastModified(file_element.getLongAttribute(FileRepositoryStore.LAST_MODIFIED_ATTR));
		file.setCheckoutRevision(file_element.getIntAttribute(FileRepositoryStore.CHECKOUT_REVISION_ATTR));
		file.setActions(this.readActions(file_element));
		return file;
	}

	public FileAction[] readActions(XmlElement file_element)
	{
		XmlElement actions_element = file_element.getChild(FileRepositoryStore.ACTIONS_ELEMENT, 0);
		if (actions_element != null)
		{
			Iterator iterator = actions_element.getChildren(FileRepositoryStore.ACTION_ELEMENT);
			// No action elements give null; elements without an action attribute are skipped, so a
			// list made only of such elements gives an empty array.
			if (iterator.hasNext())
			{
				FileAction action;
				XmlElement action_element;
				char type;
				List<FileAction> actions = new ArrayList<FileAction>();
				while (iterator.hasNext())
				{
					action_element = (XmlElement) iterator.next();
					if (action_element.hasAttribute(FileRepositoryStore.ACTION_ATTR))
					{
						type = action_element.getCharAttribute(FileRepositoryStore.ACTION_ATTR);
						action = new FileAction(type);
						action.setOriginalParentId(action_element.getAttribute(FileRepositoryStore.ORIGINAL_PARENT_TW_ID_ATTR, (String) null));
						action.setOriginalName(action_element.getAttribute(FileRepositoryStore.ORIGINAL_NAME_ATTR, (String) null));
						action.setOriginalChecksum(action_element.getAttribute(FileRepositoryStore.ORIGINAL_CHECKSUM_ATTR, (String) null));
						actions.add(action);
					}
				}
				return actions.toArray(new FileAction[actions.size()]);
			}
		}
		return null;
	}
}

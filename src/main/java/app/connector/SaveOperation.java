package app.connector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.diagram.io.StencilPackager;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.diagram.target.Project2;
import app.diagram.task.PreviewIndexer;
import app.util.Logger;
import svg.paint.SvgImage;

/**
 * Keeps the open .vpt stencil documents, each with the file it is saved to (null until it is
 * first saved). A document's content lives in a scratch directory under the temp folder;
 * StencilPackager writes it into the .vpt file and reads it back.
 */
public class SaveOperation {

	private final String scratchPath = System.getProperty("java.io.tmpdir");
	private final Map<FolderItem, File> map = new HashMap<FolderItem, File>();
	private boolean isNew;

	public Map<FolderItem, File> getMap() {
		return map;
	}

	public FolderItem createDocument(String name, String description) {
		Project2 project = new Project2(scratchPath);
		project.setName(name);
		project.setType(description);
		FolderItem item = new FolderItem(project);
		map.put(item, null);
		return item;
	}

	public FolderItem createFolder(String name, String description) {
		return createDocument(name, description);
	}

	/**
	 * Adds an empty category folder after the document's existing ones.
	 */
	public Folder addCategory(FolderItem item, String name) {
		File dir = new File(item.getSource().getDirectory(), "categorys/" + name);
		dir.mkdirs();
		Folder folder = new Folder(item.getSource().getPath(), dir);
		item.insert(item.size(), folder);
		return folder;
	}

	public FolderItem loadDocument(String path) {
		File file = new File(path);
		Project2 project = StencilPackager.importStencil(scratchPath, file);
		if (project == null) {
			return null;
		}
		FolderItem item = new FolderItem(project);
		map.put(item, file);
		return item;
	}

	public void saveTo(FolderItem item, File file) {
		StencilPackager.exportStencil(item.getSource().getDirectory().getAbsolutePath(), item, file, null);
		item.getSource().setFile(file);
		map.put(item, file);
	}

	/**
	 * Saves to the file the document was loaded from or last saved to; false when it has none.
	 */
	public boolean save(FolderItem item) {
		File file = map.get(item);
		if (file == null) {
			Logger.warn("no vpt file for " + item.getName());
			return false;
		}
		saveTo(item, file);
		return true;
	}

	/** Whether the stencil that execute saves was just added to its category. */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * Writes a stencil's SVG model to its file in the category folder (a new stencil's entry is
	 * bound to the model first) and, with updateIndex, refreshes the folder's preview index.
	 * False when the model has no entry in the folder or the file was not written.
	 */
	public boolean execute(SvgImage model, Folder folder, boolean updateIndex) {
		if (model == null || folder == null) {
			return false;
		}
		Item item = model.getItem();
		if (item == null) {
			item = folder.findById(model.getItemInfo().getName());
		}
		if (item == null) {
			Logger.warn("no stencil entry for " + model.getItemInfo().getName());
			return false;
		}
		if (isNew) {
			item.setDocument(model);
		}
		File target = new File(folder.getFile(), item.getFileName());
		app.stencil.io.StencilPackager.save(folder.getName(), model, target);
		if (!target.isFile()) {
			return false;
		}
		if (updateIndex) {
			new PreviewIndexer(folder.getName(), folder.getFile()).generate();
		}
		return true;
	}

	/**
	 * Saves a document that has a file, then forgets it and removes its scratch directory.
	 * False when the document is not open here.
	 */
	public boolean close(FolderItem item) {
		if (!map.containsKey(item)) {
			return false;
		}
		if (map.get(item) != null) {
			save(item);
		}
		map.remove(item);
		item.getSource().deleteDirectory();
		return true;
	}
}

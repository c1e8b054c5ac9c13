/*
 * Builds a tree of folder groups. Each group keeps its child groups in its own list and its type
 * entries in the inherited list. exportTo walks this tree depth first and moves each group's
 * source files into a directory named after its folder. A group is dirty when its folder has no
 * model element or that element has no repository. A dirty group leaves its own entries alone and
 * deletes its directory after its children are exported.
 */
package app.layout.model;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import app.core.SourceFile;
import app.codegen.java.PackageWriter;
import app.model.ModelElement3;
import app.tree5.FileUtils;
import app.util.FileNames;
import model.node.CodeFile;
import model.node.FolderNode;
import app.util.Logger;

public class DocumentGroup extends EntryContainer {

	/**
	 * This list holds only child groups; type entries go in the separate superclass list.
	 */
	private final Vector entries = new Vector();
	private FolderNode target;


	private boolean dirty;



	public void setTarget(FolderNode _target) {
		target = _target;

		ModelElement3 uie = _target.getModelElement();
		// Dirty when the target has no model element, or its element belongs to no repository.
		setDirty(uie == null || uie.getModelRepository() == null);
	}

	public FolderNode getTarget() {
		return target;
	}

	public FolderNode getEntries() {
		return getTarget();
	}

	private Vector getEntries2() {
		return entries;
	}

	public Iterator iterateEntries() {
		return getEntries2().iterator();
	}

	public int countEntries() {
		return getEntries2().size();
	}

	public void appendEntry(DocumentGroup child) {
		getEntries2().add(child);
	}

	/** A type entry goes into the inherited list of type entries. */
	public void appendEntry(TargetEntry child) {
		addEntry(child);
	}

	public DocumentGroup locateEntry(FolderNode entry) {
		return searchEntry(entry, false);
	}

	/**
	 * Matches by identity (==) in insertion order and returns the first hit. With createIfMissing
	 * set, a new group is appended when nothing matches.
	 */
	public DocumentGroup searchEntry(FolderNode entry, boolean createIfMissing) {
		DocumentGroup child;
		for (Iterator it = iterateEntries(); it.hasNext();) {
			child = (DocumentGroup) it.next();
			if (child.getTarget() == entry) {
				return child;
			}
		}
		if (createIfMissing) {
			return newEntry(entry);
		}
		return null;
	}

	public DocumentGroup newEntry(FolderNode _target) {
		DocumentGroup child = new DocumentGroup();
		child.setTarget(_target);
		appendEntry(child);
		return child;
	}

	private void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Compares the writer's container path with its model path. If either call throws, the error
	 * is logged and that value stays null, so two nulls count as unmodified.
	 */
	public boolean isModified() {
		FolderNode uie = getTarget();
		String sf = null;
		String mf = null;

		PackageWriter fac = uie.getSourceView();

		try {
			sf = fac.getContainerPath().toString();
			mf = fac.getModelPath().toString();
		}
		catch (Throwable t) {
			Logger.error(t);
		}
		// The writer's folder is cleared after the paths are read, whether or not reading failed.
		fac.setFolder((FolderNode) null);

		return !Objects.equals(sf, mf);
	}

	public void refresh() {
		getTarget().reload();
	}

	void importFrom(File target) {
	}

	void exportTo(File source) {
		if (!source.exists()) {
			source.mkdirs();
		}

		// For a clean group, an orphaned entry's source is discarded. Any other entry keeps its
		// file name but moves under this directory, so "B.java" exported to "out/a" becomes the
		// absolute path of "out/a/B.java".
		if (!isDirty()) {
			for (Iterator it = entryIterator(); it.hasNext();) {
				TargetEntry child = (TargetEntry) it.next();
				CodeFile store = child.getTarget().getTypeItemOrNull();
				FileNames.getFileName(store.getSource());

				if (child.isOrphaned()) {
					store.getSource().discard();
				}
				else {
					SourceFile sourceFile = store.getSource();
					sourceFile.setName(
							new File(source, FileNames.getFileName(sourceFile)
							).getAbsolutePath());
				}
			}
		}
		// Children are exported whatever this group's dirty state, each into a subdirectory named
		// after its folder.
		for (Iterator it = iterateEntries(); it.hasNext();) {
			DocumentGroup child = (DocumentGroup) it.next();
			child.exportTo(new File(source, child.getTarget().getFolderName()));
		}

		// Deleting a dirty group's directory comes last, after its children have written into it.
		if (isDirty()) {
			FileUtils.deleteDirectory(source);
		}
	}

}

/*
 * Mirrors a Context's folder tree into a DocumentGroup tree, then applies the changes recorded on
 * those groups to files on disk and to the model. sync must come first: it sets root, context and
 * foldersToDelete and builds one group per folder and one TargetEntry per type. deleteFolders
 * walks that tree with removeDeleted, which updates source paths of types, removes orphaned ones,
 * deletes folders of dirty groups and moves modified packages under their new parents through
 * moveContents. Folders that fail to delete are queued and tried again at the end; reset clears
 * all three fields.
 */
package app.filetree3;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import app.codegen.java.PackageWriter;
import app.codewriter.NamespaceNode;
import app.layout.model.DocumentGroup;
import app.layout.model.TargetEntry;
import app.tree5.TreeResolver;
import app.model.ModelElement3;
import model.node.Context;
import model.node.FileRef;
import model.node.FolderNode;
import model.node.TypeNode;
import model.node.CodeFile;
import app.util.FileNames;
import app.util.Logger;
import uml.reader.Container2;
import app.core.SourceFile;

public class ProjectTreeSync {

	/**
	 * Null before sync and after reset; deleteFolders needs it set.
	 */
	private DocumentGroup root;
	private Context context;
	/**
	 * Folders whose first delete failed; deleteFolders tries each one again after the walk and
	 * only logs the result.
	 */
	private Vector foldersToDelete;
	
	public ProjectTreeSync() {}

	public void sync(Context context) {
		root = new DocumentGroup();
		this.context = context;
		foldersToDelete = new Vector();
		this.collect(root, context);
	}

	/**
	 * Types and subfolders are appended in reverse of the view's order. Each group's target is its
	 * folder, which removeDeleted later reads back with getEntries.
	 */
	private void collect(DocumentGroup group, FolderNode folder) {
		group.setTarget(folder);
		FolderNode[] subfolders = null;
		TypeNode[] types = null;
		Container2 view = folder.getFileView();
		try {
			subfolders = view.getSubfolders();
			types = view.getTypes();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		view.setOwner(null);
		for (int i = types.length - 1; i >= 0; i--) {
			TypeNode type = types[i];
			TargetEntry entry = new TargetEntry();
			group.appendEntry(entry);
			entry.setTarget(type);
		}		
		for (int i = subfolders.length - 1; i >= 0; i--) {
			FolderNode sub = subfolders[i];
			DocumentGroup subgroup = new DocumentGroup();
			group.appendEntry(subgroup);
			this.collect(subgroup, sub);
		}
	}

	public void reset() {
		root = null;
		context = null;
		foldersToDelete = null;
	}

	/**
	 * File.delete removes a directory only when it is empty, so a retry after the walk can succeed
	 * once its contents have been removed.
	 */
	public void deleteFolders() {
		this.removeDeleted(root);
		for (Iterator i = foldersToDelete.iterator(); i.hasNext();) {
			File folder = (File) i.next();
			boolean deleted = folder.delete();
			Logger.logInfo("Delete folder=" + folder + ": " + String.valueOf(deleted) + "");
		}
	}
	
	private void removeDeleted(DocumentGroup group) {		
		// Any Throwable in this body ends the handling of this group and is only logged at debug
		// level; the caller's loop goes on with its next subgroup.
		try {
			FolderNode folder = group.getEntries();
			String packagePath = null;
			PackageWriter writer = folder.getSourceView();
			try {
				packagePath = writer.getPackageName().toString();
				// The package name becomes a relative path; for example, a.b.c gives a/b/c where
				// the separator is '/'.
				packagePath = packagePath.replace('.', File.separatorChar);
			} catch (Throwable tx) {
				Logger.logError(tx);
			}
			writer.setFolder(null);
			Iterator i = group.entryIterator();
			TargetEntry entry;
			SourceFile script;
			// An orphaned entry's type is removed from the namespace. Any other entry's source is
			// placed at parentFolder/packagePath/fileName, creating the folders, and its name is
			// updated only when the absolute path differs.
			while (i.hasNext()) {
				entry = (TargetEntry) i.next();
				TypeNode type = entry.getEntries();
				CodeFile typeLink = type.getTypeItemOrNull();
				if (typeLink == null)
					continue;
				script = typeLink.getSource();
				if (script == null)
					continue;
				if (entry.isOrphaned()) {
					NamespaceNode ns = folder.getModelView();
					try {
						ns.removeClassNode(type, true);
					} catch (Throwable t) {
						Logger.logError(t);
					}
					ns.release(null);
					script.isReadOnly();
				} else {
					String path = (type.getPayload().getFolder()).getParentFolder();
					File f = new File(path, packagePath);
					if (!f.exists()) {
						f.mkdirs();
					}
					f = new File(f, FileNames.getFileName(script));
					if (!f.getAbsolutePath().equals(script.getName())) {
						script.setName(f.getAbsolutePath());
					}
				}
			}
			DocumentGroup subgroup;
			// Depth first: each subgroup's own contents are handled by the recursive call before
			// its dirty or modified state is acted on here.
			i = group.iterateEntries();
			while (i.hasNext()) {
				subgroup = (DocumentGroup) i.next();
				this.removeDeleted(subgroup);
				FolderNode child;
				// For a dirty subgroup, every referenced folder file is deleted, failures are
				// queued, and the folder is removed from the namespace with deleteClass.
				if (subgroup.isDirty()) {
					Logger.logInfo(TreeResolver.resolveName(subgroup.getEntries().getModelElement()) + " is deleted ");
					child = subgroup.getEntries();
					Iterator subfiles = child.iterateSubfolders();
					while (subfiles.hasNext()) {
						FileRef fileRef = (FileRef) subfiles.next();
						File f = fileRef.getFile();
						boolean deleted = f.delete();
						if (!deleted) {
							this.foldersToDelete.add(f);
						}
					}
					NamespaceNode ns = folder.getModelView();
					try {
						ns.deleteClass(child);
					} catch (Throwable t) {
						Logger.logError(t);
					}
					ns.release(null);
				} else if (subgroup.isModified()) {
					Logger.logInfo(TreeResolver.resolveName(subgroup.getEntries().getModelElement()) + " is moved");
					FolderNode packFolder = subgroup.getEntries();
					String oldPackageName = null;
					String modelPath = null;
					writer = packFolder.getSourceView();
					try {
						oldPackageName = writer.getPackageName().toString();
						modelPath = writer.getModelPath().toString();
					} catch (Throwable tx) {
						Logger.logError(tx);
					}
					writer.setFolder(null);
					oldPackageName = oldPackageName.replace('.', File.separatorChar);
					modelPath = modelPath.replace('.', File.separatorChar);
					// Key and value are both the ref's name; later, every package on the new chain
					// gets a folder registered under each of these base names.
					HashMap existPaths = new HashMap();
					Iterator subfiles = packFolder.iterateSubfolders();
					while (subfiles.hasNext()) {
						FileRef fileRef = (FileRef) subfiles.next();
						File existFolder = fileRef.getFile();
						String existPackage = fileRef.getName();
						if (existPackage == null)
							continue;
						existPaths.put(existPackage, fileRef.getName());
						// The ref's new location is its name joined with the model path; for
						// example, "src" and a.b give src/a/b.
						existPackage = existPackage + File.separator + modelPath;
						File newFolder = new File(existPackage);
						boolean deleted = existFolder.delete();
						Logger.logInfo("Delete exist folder=" + existFolder + " : " + String.valueOf(deleted) + "");
						if (!deleted) {
							this.foldersToDelete.add(existFolder);
						}
						fileRef.setFile(newFolder);
					}
					ModelElement3 parent = packFolder.getModelElement().getParent();
					FolderNode nearestParent = null;
					if (parent == null) {
						nearestParent = this.context;
						Iterator missedPacks = existPaths.entrySet().iterator();
						while (missedPacks.hasNext()) {
							Map.Entry me = (Map.Entry) missedPacks.next();
							String missedName = (String) me.getKey();
							String missedPath = (String) me.getValue();
							nearestParent.addFile(new File(missedName), missedPath);
						}
					} else {
						// Ancestors are pushed from the nearest parent up to the root, so popping
						// yields the root first, and each popped package is got or added under the
						// previous one, starting at context.
						Stack packages = new Stack();
						ModelElement3 top = parent;
						while (top != null) {
							packages.push(top);
							top = top.getParent();
						}
						nearestParent = this.context;
						Iterator missedPacks = existPaths.entrySet().iterator();
						while (missedPacks.hasNext()) {
							Map.Entry me = (Map.Entry) missedPacks.next();
							String missedName = (String) me.getKey();
							String missedPath = (String) me.getValue();
							nearestParent.addFile(new File(missedName), missedPath);
						}
						while (!packages.isEmpty()) {
							ModelElement3 pack = (ModelElement3) packages.pop();
							FolderNode parentGroup = null;
							NamespaceNode pack2 = nearestParent.getModelView();
							try {
								parentGroup = pack2.getOrAddPackage(pack, true);
								writer = parentGroup.getSourceView();
								String packPath = writer.getModelPath().toString().replace('.', File.separatorChar);
								writer.setFolder(null);
								Iterator missedPacks2 = existPaths.entrySet().iterator();
								while (missedPacks2.hasNext()) {
									Map.Entry me = (Map.Entry) missedPacks2.next();
									String missedName = (String) me.getKey();
									String missedPath = (String) me.getValue();
									// Registers, for each base name, the folder of this package's
									// model path; for example, "src" with x.y gives src/x/y.
									parentGroup.addFile(new File(missedName + File.separator + packPath), missedPath);
								}
							} catch (Throwable tx) {
								Logger.logError(tx);
							}
							pack2.release(null);
							nearestParent = parentGroup;
						}
					}
					// If another package with the same model element already exists under the
					// final parent, packFolder's contents are merged into it and packFolder is
					// detached from its old parent; if none existed, packFolder itself was added.
					FolderNode destFolder = null;
					NamespaceNode pack = nearestParent.getModelView();
					try {
						destFolder = pack.findPackage(packFolder.getModelElement());
						if (destFolder == null) {
							pack.addPackage(packFolder);
						}
					} catch (Throwable t) {
						Logger.logError(t);
					}
					pack.release(null);
					if (destFolder != null && destFolder != packFolder) {
						this.moveContents(packFolder, destFolder);
						FolderNode destParent = packFolder.getParentFolder();
						packFolder.setParentFolder(null);
						destParent.getFiles().remove(packFolder);
						subfiles = destFolder.iterateSubfolders();
						while (subfiles.hasNext()) {
							FileRef fileRef = (FileRef) subfiles.next();
						}
					}
				}
				// Refresh runs for every subgroup, whether or not it was changed.
				subgroup.refresh();				
			}
		} catch (Throwable t) {
			Logger.logDebug(t);
		}
	}

	/**
	 * Merges source into target. File refs are added to target, member types get target as their
	 * declaration, and each child package is either added to target when absent or merged
	 * recursively into the existing one with the same model element. Afterwards source's refs,
	 * members and children are cleared.
	 */
	private void moveContents(FolderNode source, FolderNode target) {
		Iterator i = source.iterateSubfolders();
		while (i.hasNext()) {
			FileRef ref = (FileRef) i.next();
			target.addFile(ref.getFile(), ref.getName());
		}
		source.clearFiles();
		Vector members = source.getMembers();
		TypeNode[] types = (TypeNode[]) members.toArray(new TypeNode[members.size()]);
		for (int j = types.length - 1; j >= 0; j--) {
			TypeNode type = types[j];
			type.setDeclaration(target);
			target.getMembers().add(type);
		}
		members.clear();
		Vector children = source.getFiles();
		FolderNode[] subfolders = (FolderNode[]) children.toArray(new FolderNode[children.size()]);
		for (int k = subfolders.length - 1; k >= 0; k--) {
			FolderNode child = subfolders[k];
			FolderNode useless = null;
			NamespaceNode pack = target.getModelView();
			try {
				useless = pack.findPackage(child.getModelElement());
				if (useless == null) {
					pack.addPackage(child);
				}
			} catch (Throwable t) {
				Logger.logError(t);
			}
			pack.release(null);
			// A child that was just added moves as a whole and needs no merge.
			if (useless == null)
				continue;
			this.moveContents(child, useless);
		}
		children.clear();
	}
}

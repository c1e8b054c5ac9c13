/*
 * Commits only the selected diagrams, elements and model elements of a local project file and
 * keeps its other local changes pending. applyUpdate grows the selection into a closure of ids by
 * reading contents from two sessions: the local file and its original copy. It then merges their
 * differences into keyed items and walks them from a queue, so each kept item can add the ids it
 * refers to. Records outside the kept ids are stripped from the history before the commit.
 * Afterwards the backup is restored with the new version and those records, and retryCommit
 * rebuilds the local file from the original plus them.
 */
package app.sync2;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.PathUtil;
import v.callback.CallbackRegistry;
import app.but.DebugFrame;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.changes.ComponentItem;
import app.changes.ChangeProcessor;
import app.diff.ChangeState;
import app.changes.MissingItem;
import app.model.ConnectorItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.changes.FolderItem;
import app.ordering.KeyedItem;
import app.model.ModelItem;
import app.model.RuleB;
import app.changes.ElementItem;
import app.diff.XmlFileItem;
import app.files.FileRules;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.util.Logger;
import v.mergestage.MergeWorkspace;
import app.model.ContentTypes;
import app.model.EditState;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model8.CleanupTask;
import app.model8.LocalOptions;
import app.model8.NodeInfo;
import app.project.LinkUtil;
import app.project.Project2;
import app.project.VersionInfo;
import app.host.HostException;
import app.session.ChangeRecord;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.session.Session;
import app.session.TransactionHelper;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import app.db.FileUtils;
import app.db.LinkProjectUtils;
import app.db.ModelUtils;
import app.db.ProjectUtils2;
import app.version.VersionParser;

public class ProjectUpdater {
	/**
	 * Supplies the session, the update handler and the commit call used throughout.
	 */
	private final TeamworkManager context;
	/**
	 * Every id already reached by traverseNode, traverseElement or traverseId; one set covers all
	 * three, so an id is followed only by whichever method reaches it first.
	 */
	private HashSet<String> visitedIds;
	/**
	 * Ids that traverseId first reached with weak false, so their column content was not scanned;
	 * a later call with weak true removes the id and scans it.
	 */
	private HashSet<String> weakIds;
	/**
	 * FIFO of ids to check against the merged items; processQueue drains it while visitElement
	 * keeps appending, and an id can appear twice when traverseId upgrades it.
	 */
	private List<String> pendingQueue;
	/**
	 * Byte copy of the local file taken before any history rewrite; the finally block of
	 * applyUpdate copies it back over the local file and deletes it.
	 */
	private File tempFile;
	/**
	 * Keys of merged items, and folder ids, reached from the selection; filterItems keeps only
	 * history records whose key is in this set.
	 */
	private Set<String> keptIds;
	/**
	 * Session on the local project file, whose history is filtered before the commit.
	 */
	private Session sourceStore;
	/**
	 * Session on the original copy of the local file, as returned by
	 * TeamworkManager.getOriginalFile.
	 */
	private Session targetStore;
	/**
	 * History records left out of the commit, plus kept records of kind 'b' with action 'U'; they
	 * are written back into the restored file and replayed by retryCommit.
	 */
	private List<ChangeRecord> removedItems;

	public ProjectUpdater(TeamworkManager context) {
		this.context = context;
	}

	/**
	 * Returns a LocalOptions holding either an error message, or the updated flag and the commit
	 * depth as count; once the backup exists, the finally block copies it back over the local file
	 * on every way out.
	 */
	public LocalOptions applyUpdate(ProjectItem model, Diagram2[] groups,
			DiagramElement[] elements, ModelElement3[] refs, ProgressHandle handle) {
		LocalOptions result = new LocalOptions();
		// While the debug frame is open, the raw selection is handed to the merge workspace before
		// any check.
		if (DebugFrame.isOpen())
			MergeWorkspace.instance().setChanges(groups, elements, refs);
		// An update task is run first; when it reports false, the commit is refused with the
		// translated message.
		if (!checkRevision(model, handle)) {
			result.setErrorMessage(LanguageManager.getInstance().translate("Please update to latest revision first."));
			return result;
		}
		Project2 p = context.getSession().getProject();
		if (p != null) {
			p.prepareSave();
		}
		DiagramElement[] elements2 = elements;
		// Each selected model element adds the diagram elements of its views; the set removes
		// duplicates, so an element picked both directly and through a view appears once.
		if (refs != null) {
			HashSet<DiagramElement> values = new HashSet<DiagramElement>();
			if (elements2 != null) {
				for (DiagramElement elem : elements2) {
					values.add(elem);
				}
			}
			for (ModelElement3 element : refs) {
				ModelView[] views = element.toModelViewArray();
				if (views != null) {
					for (ModelView view : views) {
						ModelElement2 viewElement = view.getElement();
						if (viewElement instanceof DiagramElement) {
							values.add((DiagramElement) viewElement);
						}
					}
				}
			}
			elements2 = values.toArray(new DiagramElement[values.size()]);
		}
		// Closes the set over connectors: selecting a shape with one outgoing connector also adds
		// that connector and the shape at its other end.
		if (elements2 != null) {
			HashSet<DiagramElement> values = new HashSet<DiagramElement>();
			for (DiagramElement elem : elements2) {
				collectDependencies(values, elem);
			}
			elements2 = values.toArray(new DiagramElement[values.size()]);
		}
		CommitWriter commitWriter = new CommitWriter(context);
		// A non-null message from validation stops the update before the backup is made or any
		// file is touched.
		String msg = commitWriter.validateCommit(model, handle);
		if (msg != null) {
			result.setErrorMessage(msg);
			return result;
		}
		// The copy in the temp file is the whole pre-commit project. Filtering below rewrites the
		// records of the real file, and the finally block copies this backup back over it. If the
		// copy throws, the update stops with an error.
		File target = new File(model.getLocalPath());
		// The original copy of the local file; the merge diffs the local file against it.
		File basePath = TeamworkManager.getOriginalFile(target);
		try {
			tempFile = File.createTempFile("tw_pc", ".vpp");
			FileUtils.copyFile(target, tempFile);
		} catch (IOException e) {
			Logger.logException(e);
			if (tempFile != null) {
				tempFile.delete();
			}
			result.setErrorMessage(e.toString());
			return result;
		}
		result.setFlagged(true);
		context.getSession().setProgress(1);
		boolean updated = false;
		try {
			// Opening the target session can throw SQLException, caught below; the source session
			// is still ended and closed in the finally.
			sourceStore = Session.open(target, false, false);
			try {
				targetStore = Session.open(basePath, true, false);
				TransactionHelper.attach(new Session[] { sourceStore, targetStore });
				try {
					sourceStore.begin();
					targetStore.begin();
					// Seeds the traversal from the selection; it reads both sessions, so it must
					// come after they are opened and begun.
					collectRoots(groups, elements2, refs);
					removedItems = new ArrayList<ChangeRecord>();
					keptIds = new HashSet<String>();
					ChangeRecord[] records = sourceStore.histories().getAll();
					ModelDiffMerger diffMerger = new ModelDiffMerger();
					// Merges the local records against the original file into change items; this
					// is the full change set before any filtering.
					List<ModelItem> affectedItems = diffMerger.merge(sourceStore, targetStore, target, null, Arrays.asList(records));
					HashMap<String, ModelItem> indexList = indexElements(affectedItems);
					// Walks the queue until no new ids appear, filling keptIds as a side effect.
					processQueue(indexList);
					// Rewrites the local history to the kept records only, so the commit below
					// sends just the selection.
					filterItems(records);
				} catch (Exception e) {
					Logger.logException(e);
					result.setErrorMessage(e.toString());
					return result;
				} finally {
					targetStore.end();
					targetStore.close();
				}
			} catch (SQLException e) {
				Logger.logException(e);
				result.setErrorMessage(e.toString());
				return result;
			} finally {
				try {
					sourceStore.end();
				} catch (SQLException e) {
					Logger.logException(e);
				}
				sourceStore.close();
			}
			// Commits the file whose history now holds only kept records; on failure, the link
			// from NodeInfo is returned as the result name.
			NodeInfo info = performCommit(model, handle);
			if (!info.isSuccess()) {
				result.setErrorMessage(info.getErrorMessage());
				result.setName(info.getLink());
				return result;
			}
			result.setCount(info.getDepth());
			updated = true;
			result.setUpdated(updated);
			return result;
		} finally {
			if (updated) {
				// Reads the version of the just-committed file before the backup is copied over
				// it, then stamps that version onto the restored file, so the remaining local
				// changes sit on the new revision.
				VersionInfo info2 = VersionParser.parse(target);
				FileUtils.copyFile(tempFile, target);
				ProjectUtils2.setProjectVersion(target, info2.getModelVersion());
				Session session = Session.open(target, false, false);
				try {
					// Replaces the restored history with the records left out of the commit, so
					// they stay pending locally.
					session.histories().clear();
					session.histories().add(removedItems.toArray(new ChangeRecord[removedItems.size()]));
				} finally {
					session.close();
				}
				// Rebuilds the local file from the original plus the pending records; if that
				// fails, the untouched backup is copied over again, undoing the version stamp and
				// history rewrite.
				if (!retryCommit(model, target)) {
					Logger.logError("Failed to perform update after partial commit");
					FileUtils.copyFile(tempFile, target);
				}
			} else {
				FileUtils.copyFile(tempFile, target);
			}
			tempFile.delete();
		}
	}

	/**
	 * Depth-first walk; the contains check stops on null or already-added elements, which ends
	 * cycles such as two shapes joined by connectors in both directions.
	 */
	private void collectDependencies(HashSet<DiagramElement> values, DiagramElement elem) {
		if (elem != null && !values.contains(elem)) {
			values.add(elem);
			Connector[] inConnectors = elem.getInConnectors();
			if (inConnectors != null) {
				for (Connector conn : inConnectors) {
					collectDependencies(values, conn);
				}
			}
			Connector[] outConnectors = elem.getOutConnectors();
			if (outConnectors != null) {
				for (Connector conn : outConnectors) {
					collectDependencies(values, conn);
				}
			}
			// A connector also pulls in both of its ends, its parent and its owner.
			if (elem instanceof Connector) {
				Connector conn = (Connector) elem;
				collectDependencies(values, conn.getFromElement());
				collectDependencies(values, conn.getToElement());
				collectDependencies(values, conn.getParentElement());
				collectDependencies(values, conn.getOwnerElement());
			}
		}
	}

	/**
	 * Returns true only after the rebuilt project has been copied over target; any merge, import
	 * or apply failure returns false, and the temp folder is deleted in every case.
	 */
	private boolean retryCommit(ProjectItem model, File target) {
		File tempParent = FileUtils.createTempFile("tw_commit");
		boolean disableTx;
		try {
			File baseFile = TeamworkManager.getOriginalFile(target);
			File branchFolder = new File(tempParent, "Project");
			// The original file is copied into the temp folder as Project; that copy is imported,
			// changed and finally copied over target.
			FileUtils.copyFile(baseFile, branchFolder);
			LinkProjectUtils.linkProjectFiles(branchFolder, target);
			Session oldFile = Session.open(baseFile, true, false);
			Session newFile = Session.open(target, true, false);
			List<ModelItem> items = null;
			try {
				TransactionHelper.attach(new Session[] { oldFile, newFile });
				synchronized (oldFile) {
					oldFile.begin();
					try {
						synchronized (newFile) {
							newFile.begin();
							try {
								ModelDiffMerger diffMerger = new ModelDiffMerger();
								// Diffs the restored local file against the original, limited to
								// removedItems; items stays null if the merge throws, which
								// returns false below.
								items = diffMerger.merge(newFile, oldFile, target, branchFolder, removedItems);
							} finally {
								newFile.end();
							}
						}
					} finally {
						oldFile.end();
					}
				}
			} catch (HostException e) {
				Logger.logException(e);
			} catch (SQLException e) {
				Logger.logException(e);
			} finally {
				newFile.close();
				oldFile.close();
			}
			if (items == null) {
				return false;
			}
			Project2 project = new Project2(false, true);
			// The link resolver for target is registered only for the import and cleared
			// afterwards.
			CallbackRegistry.register(new FileLinkResolver(target));
			try {
				if (!ProjectUtils2.importProject(project, context, model,
						branchFolder, null, false)) {
					return false;
				}
			} finally {
				CallbackRegistry.register(null);
			}
			CommitWriter commitWriter = new CommitWriter(context);
			boolean z = false;
			try {
				project.setReadOnly(true);
				// The transaction manager's active and suspended flags and the EditState tracking
				// and notifying states are saved here and put back in finally blocks around the
				// apply.
				boolean disableTx2 = project.getTransactionManager().isActive();
				project.getTransactionManager().setActive(true);
				try {
					boolean enableLog = EditState.isTracking();
					EditState.setTracking(true);
					Session txSession = project.getSession();
					try {
						TransactionHelper.attach(txSession);
						// A failure to begin is only logged; the apply still runs.
						txSession.begin();
					} catch (SQLException e) {
						Logger.logException(e);
					}
					boolean suspend = project.getTransactionManager().isSuspended();
					try {
						project.getTransactionManager().setSuspended(true);
						ChangeProcessor applier = new ChangeProcessor();
						// Items are applied in three passes over the whole list, between the
						// processor's prepare and finish: every item is prepared before the first
						// is applied, and all are applied before any is finalized.
						applier.prepare(project, items);
						for (ModelItem targetItem : items) {
							targetItem.prepareFor(project);
						}
						for (ModelItem targetItem : items) {
							targetItem.applyTo(project);
						}
						for (ModelItem targetItem : items) {
							targetItem.finalizeFor(project);
						}
						applier.finish(project, items);
						commitWriter.writeChanges(items, target, baseFile, project);
					} finally {
						project.getTransactionManager().setSuspended(suspend);
						try {
							txSession.end();
						} catch (SQLException e) {
							Logger.logException(e);
						}
						EditState.setTracking(enableLog);
					}
					// After the write, the project is marked committing and its linked files are
					// updated against target.
					commitWriter.finishWrite(target, project);
					project.getTransactionManager().setCommitting(true);
					ProjectUtils2.updateLinkedFiles(target, project);
					boolean enableEdit = EditState.isNotifying();
					try {
						EditState.setNotifying(true);
						project.setOpenHandler(null);
					} finally {
						EditState.setNotifying(enableEdit);
					}
					// z records that the project was closed here, so the outer finally does not
					// close it a second time.
					z = true;
					project.close();
					// The rebuilt copy replaces the local file.
					FileUtils.copyFile(branchFolder, target);
					disableTx = true;
					return disableTx;
				} finally {
					project.getTransactionManager().setActive(disableTx2);
				}
			} catch (Exception e) {
				Logger.logException(e);
				disableTx = false;
			} finally {
				if (!z) {
					project.close();
				}
			}
		} finally {
			FileUtils.delete(tempParent, (FileFilter) null);
		}
		return disableTx;
	}

	/**
	 * Returns false for a file excluded by FileRules without creating a task; otherwise it builds
	 * an update task from the file's timestamp and model version, deletes the task's temp file and
	 * returns its isRecursive flag.
	 */
	private boolean checkRevision(ProjectItem model, ProgressHandle handle) {
		File file = new File(model.getLocalPath());
		if (!FileRules.isExcluded(file)) {
			VersionInfo info = VersionParser.parse(file);
			long timeModified = info.getTimestamp();
			int revisionNo = info.getModelVersion();
			CleanupTask task = context.getHandler().createUpdate(model, revisionNo, timeModified,
					false, null, false, handle);
			task.deleteTempFile();
			return task.isRecursive();
		}
		return false;
	}

	/**
	 * Commit options: pending changes are committed, not update-only, as a branched commit.
	 */
	private NodeInfo performCommit(ProjectItem model, ProgressHandle handle) {
		CommitOptions options = new CommitOptions(1);
		options.setCommitPending(true);
		options.setUpdateOnly(false);
		options.setBranched(true);
		return context.commitProject(model, options, handle);
	}

	/**
	 * Records A (key kept, kind 'b', action 'U') and B (key not kept) leave the history as [A] and
	 * add both A and B to removedItems, so A is committed now and also replayed later.
	 */
	private void filterItems(ChangeRecord[] records) {
		List<ChangeRecord> list = new ArrayList<ChangeRecord>();
		for (final ChangeRecord record : records) {
			if (keptIds.contains(record.getKey())) {
				list.add(record);
				if (record.getKind() == 'b') {
					if (record.getAction() == 'U') {
						removedItems.add(record);
					}
				}
			} else {
				removedItems.add(record);
			}
		}
		sourceStore.histories().clear();
		sourceStore.histories().add(list.toArray(new ChangeRecord[list.size()]));
	}

	/**
	 * Flattens DescribableItem children recursively into one map by key; on duplicate keys the
	 * later put wins, and items of any other type are not indexed.
	 */
	private HashMap<String, ModelItem> indexElements(List<ModelItem> affectedItems) {
		HashMap<String, ModelItem> indexList = new HashMap<String, ModelItem>();
		for (ModelItem som : affectedItems) {
			if (som instanceof DescribableItem) {
				DescribableItem indexed = (DescribableItem) som;
				indexList.put(indexed.getKey(), som);
				List<ModelItem> children = indexed.getChildren();
				if (children != null) {
					indexList.putAll(indexElements(children));
				}
			} else if (som instanceof RuleB) {
				indexList.put(((RuleB) som).getKey(), som);
			} else if (som instanceof KeyedItem) {
				indexList.put(((KeyedItem) som).getKey(), som);
			}
		}
		return indexList;
	}

	private void processQueue(HashMap<String, ModelItem> indexList) {
		// remove(0) keeps FIFO order; an id with no merged item is not kept, though its content
		// was already traversed when it was queued.
		while (!pendingQueue.isEmpty()) {
			String id = pendingQueue.remove(0);
			ModelItem indexed = indexList.get(id);
			if (indexed != null) {
				keptIds.add(id);
				visitElement(indexed);
			}
		}
	}

	/**
	 * The type code passed on records the item family: 97 for DescribableItem kinds, 99 for RuleB
	 * kinds, 98 for KeyedItem kinds; visitValue uses it to choose how values are followed.
	 */
	private void visitElement(ModelItem som) {
		if (som instanceof DescribableItem) {
			DescribableItem indexed = (DescribableItem) som;
			if (indexed instanceof XmlFileItem) {
				XmlFileItem ref = (XmlFileItem) indexed;
				// A Reference file item is followed through its link definition; any other file
				// item has its document scanned.
				if ("Reference".equals(ref.getType())) {
					try {
						ModelDefinition definition = DefinitionLoader.load(ref.getAddress());
						handleReference(definition);
					} catch (ModelException e) {
						Logger.logException(e);
					}
				} else {
					scanDocument(ref.getAddress(), 97);
				}
			} else if (indexed instanceof DetailItem) {
				DetailItem act = (DetailItem) indexed;
				ChangeState[] changeStates = act.getChangeStates();
				if (changeStates != null) {
					for (ChangeState changeState : changeStates) {
						// Both new and old values are followed, so things a change points away
						// from are kept as well.
						visitValue(changeState.getPropertyName(), changeState.getNewValue(), 97);
						visitValue(changeState.getPropertyName(), changeState.getOldValue(), 97);
					}
				}
				DescribableItem[] referenced = act.getChildItems();
				if (referenced != null) {
					for (DescribableItem ref : referenced) {
						visitElement(ref);
					}
				}
				List<ModelItem> children = act.getChildren();
				if (children != null) {
					for (ModelItem child : children) {
						visitElement(child);
					}
				}
				DetailGroup[] groups = act.getDetailGroups();
				if (groups != null) {
					for (DetailGroup group : groups) {
						ModelItem[] items = group.getItems();
						if (items != null) {
							for (ModelItem item : items) {
								visitElement(item);
							}
						}
					}
				}
			} else if (indexed instanceof FolderItem) {
				FolderItem ref = (FolderItem) indexed;
				// Folder ids are kept directly, without being queued or traversed.
				for (String id : ref.getIds()) {
					keptIds.add(id);
				}
			}
		} else if (som instanceof RuleB) {
			RuleB rule = (RuleB) som;
			if (rule instanceof ElementItem) {
				scanDocument(((ElementItem) rule).getAddress(), 99);
			} else if (rule instanceof ConnectorItem) {
				ConnectorItem conn = (ConnectorItem) rule;
				ChangeState[] changeStates = conn.getChangeStates();
				if (changeStates != null) {
					for (ChangeState changeState : changeStates) {
						visitValue(changeState.getPropertyName(), changeState.getNewValue(), 99);
						visitValue(changeState.getPropertyName(), changeState.getOldValue(), 99);
					}
				}
			}
		} else if (som instanceof KeyedItem) {
			KeyedItem indexed = (KeyedItem) som;
			if (indexed instanceof ComponentItem) {
				ComponentItem addressed = (ComponentItem) indexed;
				scanDocument(addressed.getAddress(), 98);
			} else if (indexed instanceof MissingItem) {
				MissingItem changed = (MissingItem) indexed;
				ChangeState[] changeStates = changed.getChangeStates();
				if (changeStates != null) {
					for (ChangeState changeState : changeStates) {
						visitValue(changeState.getPropertyName(), changeState.getNewValue(), 98);
						visitValue(changeState.getPropertyName(), changeState.getOldValue(), 98);
					}
				}
			}
		}
	}

	/**
	 * Follows a link definition only when both type and url have values and the registry finds no
	 * prefix for the url; kinds 2, 4 and 5 go to traverseId, traverseElement and traverseNode, and
	 * other kinds are ignored.
	 */
	private void handleReference(ModelDefinition definition) {
		ModelProperty linkTypeProp = definition.getProperty("type");
		ModelProperty linkAddrProp = definition.getProperty("url");
		if (linkTypeProp != null && linkTypeProp.hasValue() && linkAddrProp != null
				&& linkAddrProp.hasValue()) {
			CallbackRegistry registry = new CallbackRegistry();
			String prefix = registry.find(linkAddrProp.getValue());
			if (prefix == null) {
				switch (linkTypeProp.getKind()) {
				case 2:
					traverseId((String) linkAddrProp.getValue(), true);
					break;
				case 4:
					traverseElement(PathUtil.toElementId(linkAddrProp.getValue()));
					break;
				case 5:
					traverseNode(PathUtil.toNodeId(linkAddrProp.getValue()));
					break;
				}
			}
		}
	}

	// type tells which kind of change item the document belongs to (97, 98 or 99)
	private void scanDocument(String address, int type) {
		// Each references property is followed as a list of link definitions, every other property
		// through visitValue; a load failure is logged and skips the document.
		try {
			ModelDefinition definition = DefinitionLoader.load(address);
			ModelProperty[] props = definition.getProperties();
			if (props != null) {
				for (ModelProperty p : props) {
					if ("references".equals(p.getName())) {
						ModelDefinition[] links = p.getDefinitions();
						if (links != null) {
							for (ModelDefinition linkDef : links) {
								handleReference(linkDef);
							}
						}
					} else {
						visitValue(p.getName(), p.getRawValue(), type);
					}
				}
			}
		} catch (ModelException e) {
			Logger.logException(e);
		}
	}

	/**
	 * Recursive over nested definitions and arrays, passing the property name down: an Object[]
	 * under _toShape with type 99 sends each of its ModelReferences to traverseElement.
	 */
	private void visitValue(String propertyName, Object value, int type) {
		if (value instanceof ModelReference) {
			ModelReference ref = (ModelReference) value;
			if (99 == type
					&& ("_fromShape".equals(propertyName) || "_toShape".equals(propertyName))) {
				traverseElement(ref.getTargetId());
			} else {
				traverseNode(PathUtil.toNodeId(ref.getPath()));
			}
		} else if (value instanceof ModelDefinition) {
			ModelDefinition def = (ModelDefinition) value;
			ModelProperty[] props = def.getProperties();
			if (props != null) {
				for (ModelProperty prop : props) {
					visitValue(prop.getName(), prop.getRawValue(), type);
				}
			}
		} else if (value instanceof String) {
			// Strings count only for transitFrom and transitTo under 97, where each split entry
			// gives a node id and, with a second part, an element id; under 98 any string is taken
			// as an id.
			if (97 == type) {
				if ("transitFrom".equals(propertyName) || "transitTo".equals(propertyName)) {
					for (String[] params : LinkUtil.splitEntries((String) value)) {
						traverseNode(PathUtil.toNodeId(params[0]));
						if (params.length >= 2) {
							traverseElement(PathUtil.toElementId(params[1]));
						}
					}
				}
			} else if (98 == type) {
				traverseId(((String) value), true);
			}
		} else if (value instanceof Object[]) {
			for (Object element : (Object[]) value) {
				visitValue(propertyName, element, type);
			}
		}
	}

	/**
	 * Resets the traversal state, then seeds it in order: groups through traverseId with weak
	 * true, then elements, then model elements as nodes.
	 */
	private void collectRoots(Diagram2[] groups, DiagramElement[] elements,
			ModelElement3[] refs) {
		this.visitedIds = new HashSet<String>();
		this.weakIds = new HashSet<String>();
		this.pendingQueue = new ArrayList<String>();
		if (groups != null) {
			for (Diagram2 group : groups) {
				addGroup(group);
			}
		}
		if (elements != null) {
			for (DiagramElement element : elements) {
				addElement(element);
			}
		}
		if (refs != null) {
			for (ModelElement3 ref : refs) {
				addDiagram(ref);
			}
		}
	}

	private void addDiagram(ModelElement3 ref) {
		traverseNode(ref.getId());
	}

	/**
	 * Marks and queues the id once, then follows its content in both stores: the local store adds
	 * view ids and references, the original store only references, so nodes present on either side
	 * are reached.
	 */
	private void traverseNode(String id) {
		if (!visitedIds.contains(id)) {
			visitedIds.add(id);
			pendingQueue.add(id);
			DiagramElement2 node2 = sourceStore.getElements().findById(id);
			if (node2 != null) {
				String content = node2.getContent();
				try {
					ModelDefinition definition = DefinitionLoader.load(content);
					String[] elements = ModelUtils.getViewIds(definition);
					if (elements != null) {
						for (int i = 0; i < elements.length; i++) {
							traverseElement(elements[i]);
						}
					}
					Object[] values = definition.getValues();
					if (values != null) {
						for (Object object : values) {
							if (object instanceof ModelReference) {
								traverseNode(PathUtil.toNodeId(((ModelReference) object)
										.getPath()));
							}
						}
					}
				} catch (ModelException e) {
					Logger.logException(e);
				}
			}
			DiagramElement2 node22 = targetStore.getElements().findById(id);
			if (node22 != null) {
				String content = node22.getContent();
				try {
					ModelDefinition definition = DefinitionLoader.load(content);
					Object[] values = definition.getValues();
					if (values != null) {
						for (Object object : values) {
							if (object instanceof ModelReference) {
								traverseNode(PathUtil.toNodeId(((ModelReference) object)
										.getPath()));
							}
						}
					}
				} catch (ModelException e) {
					Logger.logException(e);
				}
			}
		}
	}

	private void addElement(DiagramElement element) {
		traverseElement(element.getId());
	}

	/**
	 * Marks and queues the id once; in the local store it follows the meta model element, both
	 * shape ends, contained elements and the parent, and in the original store only contained
	 * elements.
	 */
	private void traverseElement(String id) {
		if (!visitedIds.contains(id)) {
			visitedIds.add(id);
			pendingQueue.add(id);
			DiagramElement2 element = sourceStore.getElements().findById(id);
			if (element != null) {
				String content = element.getContent();
				try {
					ModelDefinition definition = DefinitionLoader.load(content);
					ModelProperty mm = definition.getProperty("metaModelElement");
					if (mm != null) {
						ModelReference mmRef = mm.getReference();
						if (mmRef != null) {
							String mmId = PathUtil.toNodeId(mmRef.getPath());
							traverseNode(mmId);
							// For a lifeline, the activation views of its model element that share
							// this element's parent are traversed too.
							if ("InteractionLifeLine".equals(definition.getType())) {
								DiagramElement2 mmElement2 = sourceStore.getElements()
										.findById(mmId);
								if (mmElement2 != null) {
									try {
										ModelDefinition indexed = DefinitionLoader
												.load(mmElement2.getContent());
										ModelProperty actProp = indexed
												.getProperty("activations");
										if (actProp != null && actProp.hasValue()) {
											ModelDefinition[] activations = actProp
													.getDefinitions();
											for (ModelDefinition actDef : activations) {
												String[] viewIds = ModelUtils
														.getViewIds(actDef);
												if (viewIds != null && viewIds.length > 0) {
													String parentId = element.getParentId();
													if (parentId != null) {
														DiagramElement2[] elements = sourceStore
																.getElements().findByIds(
																		viewIds);
														if (elements != null) {
															for (DiagramElement2 de : elements) {
																if (parentId.equals(de
																		.getParentId())) {
																	traverseElement(de.getId());
																}
															}
														}
													}
												}
											}
										}
									} catch (ModelException e) {
										Logger.logException(e);
									}
								}
							}
						}
					}
					ModelProperty fromShape = definition.getProperty("_fromShape");
					if (fromShape != null) {
						ModelReference fromRef = fromShape.getReference();
						if (fromRef != null) {
							traverseElement(fromRef.getTargetId());
						}
					}
					ModelProperty toShape = definition.getProperty("_toShape");
					if (toShape != null) {
						ModelReference toRef = toShape.getReference();
						if (toRef != null) {
							traverseElement(toRef.getTargetId());
						}
					}
					ModelProperty containedElements = definition
							.getProperty("ContainedDiagramElements");
					if (containedElements != null) {
						for (ModelReference ref : containedElements.getReferences()) {
							traverseElement(ref.getTargetId());
						}
					}
					// The parent is passed with weak false, so it is queued, but its column
					// content is scanned only if a later weak call reaches it.
					traverseId(element.getParentId(), false);
				} catch (ModelException e) {
					Logger.logException(e);
				}
			}
			DiagramElement2 value = targetStore.getElements().findById(id);
			if (value != null) {
				String content = value.getContent();
				try {
					ModelDefinition indexed = DefinitionLoader.load(content);
					ModelProperty containedElements = indexed
							.getProperty("ContainedDiagramElements");
					if (containedElements != null) {
						for (ModelReference ref : containedElements.getReferences()) {
							traverseElement(ref.getTargetId());
						}
					}
				} catch (ModelException e) {
					Logger.logException(e);
				}
			}
		}
	}

	private void addGroup(Diagram2 group) {
		traverseId(group.getId(), true);
	}

	/**
	 * A parent diagram D first reached with weak false is marked visited, put in weakIds and
	 * queued without scanning; a later weak call finds D in weakIds, removes it, queues it again
	 * and scans its column. Any other visited id is not processed again.
	 */
	private void traverseId(String id, boolean weak) {
		boolean result = false;
		if (!visitedIds.contains(id)) {
			result = true;
			visitedIds.add(id);
			if (!weak) {
				weakIds.add(id);
			}
		} else if (weak && weakIds.contains(id)) {
			result = true;
			weakIds.remove(id);
		}
		if (result) {
			pendingQueue.add(id);
			if (weak) {
				// diagram
				ColumnInfo column = sourceStore.getColumns().findById(id);
				if (column != null) {
					String content = column.getContent();
					try {
						ModelDefinition indexed = DefinitionLoader.load(content);
						Object[] values = indexed.getValues();
						if (values != null) {
							for (Object object : values) {
								if (object instanceof ModelReference) {
									traverseElement(((ModelReference) object).getTargetId());
								}
							}
						}
						// Report diagrams also reach the node at their generic XML element
						// address; other report types reach the node at their root state address.
						if ("ReportDiagram".equals(column.getType())) {
							ModelProperty property = indexed
									.getProperty("genericXMLElementAddress");
							if (property != null && property.hasValue()) {
								traverseNode(PathUtil.toElementId(property.getValue()));
							}
						} else if (ContentTypes.REPORT_TYPES.contains(column.getType())) {
							ModelProperty property = indexed.getProperty("rootStateAddress");
							if (property != null && property.hasValue()) {
								traverseNode(PathUtil.toElementId(property.getValue()));
							}
						}
					} catch (ModelException e) {
						Logger.logException(e);
					}
				}
			}
		}
	}
}

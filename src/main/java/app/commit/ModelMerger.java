/*
 * Applies a change set of model elements to a project through a MergeCommitController, and copies
 * the change set's files between archives. mergeModel prunes contained-diagram references and
 * pre-caches definitions for new group 'M' elements. It then passes each top-level element to
 * processModelElement, which dispatches on isNew and group to the add, delete, move and
 * definition-merge helpers and recurses into children and property connectors. The fields model,
 * definitionCache and processedIds hold state for one mergeModel call; moveModel uses processedIds
 * to rebuild parent addresses that were already rewritten. Static helpers rebase ids and parent
 * names by prefix, edit a parent's child list, and write per-file checksums.
 */
package app.commit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.branch.ProgressHandler;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.DiagramWriterFactory;
import app.checkin.MergeCommitController;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.checkin.PropertyList;
import app.checkin.serial.RelationshipChecker;
import app.files.FileBackedInputStream;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.codesync5.ModelException;
import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.util.Checksums;
import app.util.Logger;

/**
 * Merges change sets of model elements into a project.
 */
public class ModelMerger
{

	/**
	 * Change set currently being merged, set by mergeModel. The helpers look up top-level nodes in
	 * it with findNodeById, so they depend on a merge call being in progress.
	 */
	private DiagramElementSet model;

	/**
	 * Read only through isTeamwork. copyModelFiles uses it to skip a source name that has no entry
	 * but is a directory.
	 */
	private final boolean teamwork;
	/**
	 * When true: mergeAddModel discards any loaded definition, sealed group 'M' models are moved
	 * whole, moveModel pushes the moved model to the controller, mergeProperty keeps new single
	 * references, and mergeModel skips the user id fix-up.
	 */
	private boolean forceMerge;

	/**
	 * Definitions of new group 'M' elements, keyed by element name. cacheDefinitions fills it
	 * before any element is merged. processModelElement falls back to it when loading at the old
	 * parent returns null, and mergeModel clears it at the end.
	 */
	private HashMap definitionCache = new HashMap();
	/**
	 * Optional; when null, mergeModel reports no progress.
	 */
	private ProgressHandler progressMonitor;
	/**
	 * Names of elements already passed through processModelElement in the current merge. moveModel
	 * checks a parent key against it to decide whether that parent's address must be rebuilt from
	 * its current id. Recreated at the start of each mergeModel.
	 */
	private Collection processedIds;
	private boolean enabled = true;

	/**
	 * Values for the candidate argument of addModelDefinitionToParent: 0 only inserts, while 1
	 * first tries to replace a reference with the same name.
	 */
	public static final int CANDIDATE_COMMON = 0;
	public static final int CANDIDATE_REPLACE = 1;

	public ModelMerger()
	{
		// Defaults to a non-teamwork merger.
		this(false);
	}

	public ModelMerger(boolean teamwork)
	{
		this.teamwork = teamwork;
	}

	public void merge(DiagramElementSet model, MergeCommitController controller)
	{
		mergeModel(model, controller);
	}

	/**
	 * Merge all models and diagrams in a model element list
	 * 
	 * @param model
	 * @param controller
	 */
	public void mergeModel(DiagramElementSet model, MergeCommitController controller)
	{
		// Stored before anything else because pruneContainedDiagramElements, processModelElement,
		// moveModel and mergeAddModel all read this.model to find top-level nodes by id.
		this.model = model;

		// A fresh set per call, so names from an earlier merge do not make moveModel treat a
		// parent as already processed.
		processedIds = new HashSet();

		// merge model & diagram
		ModelElement2[] elements = model == null ? null : model.getNodes();

		// Pruning runs before caching and merging, so ContainedDiagramElements values no longer
		// list elements whose model moved away from that diagram's parent. It edits property
		// values, not the node array taken above.
		pruneContainedDiagramElements(model, controller);

		// Definitions are loaded at their old parent now, before any move alters the project, so
		// the group 'M' branch can still find them later.
		cacheDefinitions(elements, controller);

		int count = elements == null ? 0 : elements.length;

		if (progressMonitor != null && count > 0)
		{
			progressMonitor.setTotal(count);
		}

		// Only top-level nodes are walked here; children are reached by recursion inside
		// processModelElement.
		for (int i = 0; i < count; i++)
		{
			if (progressMonitor != null)
			{
				progressMonitor.setCurrent(i);
				// The index is zero based, so the third of ten elements named Foo shows "Merging
				// Model... 2/10 Foo".
				progressMonitor.setMessage("Merging Model... " + i + "/" + count + " " + elements[i].getDisplayName());
			}
			mergeElement(elements[i], null, controller);
		}

		// When the change set carries a node id list, it replaces the id list of the root diagram
		// obtained from ModelProvider, and the diagram is written back through the controller's
		// ArchiveWriter.
		String[] ids = model.getNodeIds();
		if (ids != null)
		{
			ArchiveWriter context = controller.getContext();
			DiagramModel root = new ModelProvider(context).getDiagram();
			root.setNodeIds(ids);
			context.writeDiagram(root);
		}

		// Runs only after all elements are merged, because processModelElement and its helpers
		// read getModel and getNewModel on elements throughout the walk.
		clearMergeState(elements);

		definitionCache.clear();
		processedIds.clear();

		// Skipped under force merge. Any exception from the fix-up is only logged, so the finished
		// merge stays in place.
		if (!forceMerge)
		{
			try
			{
				new UserIdFixer().fixUserIds(elements, controller);
			} catch (Exception x)
			{
				Logger.log(x);
			}
		}
	}

	private void clearMergeState(ModelElement2[] list)
	{
		// Recursion stops at any element whose model is already null, so its children and
		// connectors keep their state. For each element that has a model, the type name is copied
		// from the model's type before both model references are dropped.
		if (list != null)
		{
			for (int i = 0, len = list.length; i < len; i++)
			{
				ModelElement2 e = list[i];

				if (e.getModel() != null)
				{
					e.setTypeName(e.getModel().getType());
					e.setModel(null);
					e.setNewModel(null);

					if (e.hasChildren())
					{
						clearMergeState(e.getChildren().getNodes());
					}

					// not a child element, but nested unindexed elements in the property list
					if (e.hasUnresolvedProperties(false))
					{
						// Connectors held in property values are elements too, so they are cleared
						// the same way as children.
						ModelProperty[] properties = e.getPropertyList().getArray();
						for (int j = 0; j < properties.length; j += 1)
						{
							ModelElement2[] connectors = properties[j].getConnectors();
							if (connectors != null)
							{
								clearMergeState(connectors);
							}
						}
					}
				}
			}
		}
	}

	private void cacheDefinitions(ModelElement2[] elements, MergeCommitController controller)
	{
		// pre-load definitions of modified models from the merged project
		if (elements != null)
		{
			for (int i = 0, len = elements.length; i < len; i++)
			{
				ModelElement2 e = elements[i];

				// Only new group 'M' elements are cached, loaded by parent name, which is the
				// address before the move. A null result is not stored. Load failures are logged
				// and skipped, so one bad element does not stop the caching.
				if (e.isNew() && e.getGroup() == 'M')
				{
					try
					{
						ModelDefinition definition = controller.loadDefinition(e.getKind(), e.getTypeNameOrDefault(),
								e.getParentName(), e.getName());
						if (definition != null)
						{
							definitionCache.put(e.getName(), definition);
						}
					} catch (IOException x)
					{
						Logger.log(x);
					} catch (ModelException x)
					{
						Logger.log(x);
					}
				}

				// cache child merge definitions
				cacheDefinitions(e.getChildren().getNodes(), controller);
			}
		}
	}

	private void mergeElement(ModelElement2 element, ModelDefinition definition,
			MergeCommitController controller)
	{
		// Top-level and ordinary child merges pass includeInstance as false. Only the new 'U'
		// branch recurses with true, which stops the add and remove helpers from re-attaching the
		// parent node.
		processModelElement(element, definition, controller, false);
	}

	/**
	 * Merge modification on model
	 * 
	 * @param element
	 * @param definition
	 * @param controller
	 * @param includeInstance
	 */
	private void processModelElement(ModelElement2 element, ModelDefinition definition,
			MergeCommitController controller, boolean includeInstance)
	{

		// Any exception below is logged and ends processing of this element, but its name is still
		// added to processedIds. New elements are dispatched on group. Existing ones in 'M', 'U'
		// or 'A' may be rebased and merged again as moves.
		try
		{
			if (element.isNew())
			{
				Logger.log(" -- model "
						+ element.toDisplayString()
						+ "," + element.getGroup() + "," + element.getId()
						+ "," + element.getParentName());

				// Each new element is registered as a change before its group handler runs, so it
				// is listed even if the handler fails.
				controller.addChange(element);
				switch (element.getGroup())
				{
				case 'A':
					// mergeAddModel may already have re-merged the element as 'U'.
					// applyModelChange then writes whatever getModel returns at this point.
					mergeAddModel(element, controller, includeInstance);
					applyModelChange(element, element.getModel(), controller.getContext());
					break;

				case 'D':
					long temp = System.currentTimeMillis();
					deleteModel(element, controller, includeInstance);
					Logger.log("delete time : " + (System.currentTimeMillis() - temp));
					break;

				case 'M':

					// under force merge, a sealed model is moved with its entire definition
					if (getForceMerge() && element.isSealed())
					{
						moveModel(element, controller, includeInstance);
						applyModelChange(element, element.getModel(), controller.getContext());
						break;
					}

					// Looks up the definition at the old parent name. If the project no longer has
					// it there, the copy cached before the merge began is used.
					ModelDefinition local = controller.loadDefinition(element.getKind(), element.getTypeNameOrDefault(),
							element.getParentName(), element.getName());
					if (local == null)
					{
						Object cached = definitionCache.get(element.getName());
						if (cached instanceof ModelDefinition)
						{
							local = (ModelDefinition) cached;
						}
					}

					if (local != null)
					{
						// first move model from parent to parent
						ModelElement2 move =
								new ModelElement2(element.getKind(),
										'M',
										element.getName(),
										element.getId(),
										-1,
										local,
										element.getPosition());
						move.setParentName(element.getParentName());
						move.setHasFix(element.hasFix());
						move.setVerified(element.isVerified());

						moveModel(move, controller, includeInstance);

						// move child references when moving the local instance
						try
						{
							// oldParentName holds the element's id, the target address, and
							// parentName holds its old address. The calls below replace the old
							// address prefix with the id in parent names.
							String oldParentName = element.getId();
							String parentName = element.getParentName();
							if (!oldParentName.equals(parentName))
							{
								updateChildReferences(element, oldParentName, parentName);

								// update other references to the moved instance
								for (ModelElement2 item : model.getNodes())
								{
									String originId = item.getId();
									boolean result = this.replaceReferencePrefix(item, oldParentName, parentName);
									if (result)
									{
										updateChildReferences(item, originId, item.getId());
									}
								}
							}
						} catch (Exception x)
						{
							Logger.log(x);
						}
					}

					// If a definition now resolves at the element's address, the element is
					// switched to 'U' in status and fixed name and merged again, so its properties
					// and children are applied. Otherwise the change set's own model is moved in
					// and written.
					if (controller.loadDefinitionFor(element) != null)
					{
						if (local == null)
						{
							// With no local definition nothing was moved, so the element's old
							// history path is removed before its fixed name is rewritten.
							controller.removePath(element.getFixedName());
						}
						// overwrite model definition
						element.setStatus('U');
						if (element.getFixedName() != null)
						{
							element.setFixedName(changeHistoryType(element.getFixedName(), 'U'));
						}
						mergeElement(element, null, controller);
					} else
					{
						// drop to new model, because model not found in local
						moveModel(element, controller, includeInstance);
						applyModelChange(element, element.getModel(), controller.getContext());
					}

					break;

				case 'U':
					// mergeDefinition returns null unless the element is new and loading and
					// reordering succeed. Properties are then merged into that result.
					definition = mergeDefinition(element, definition, controller);

					// merge parent properties
					mergePropertyList(element.getPropertyList(), definition, null, element.getModel(), null,
							controller);

					if (definition == null)
					{
						Logger.error(">>> merging update model but the definition = null: " + element.getId() + ", " + element.getRevision() + ", " + element.getGroup());
					} else
					{
						// push new definition to controller
						controller.putDefinition(element.getId(), definition);
					}

					// shift positions of updated children placed after deleted children
					try
					{
						DiagramElementSet diagram = element.getChildren();
						ModelElement2[] children = diagram == null ? null : diagram.getNodes();
						int len0 = children == null ? 0 : children.length;
						for (int i = 0; i < len0; i++)
						{
							ModelElement2 node = children[i];
							// search delete node
							if (!node.isNew() && node.getGroup() == 'D')
							{
								for (int j = 0; j < len0; j++)
								{
									ModelElement2 nodeNew = children[j];
									// search update new node
									if (nodeNew.isNew()
											&& nodeNew.getGroup() == 'U')
									{

										int position = nodeNew.getPosition();
										if (position > node.getPosition())
										{
											nodeNew.setPosition(position - 1);
										}
									}
								}
							}
						}
					} catch (Exception x)
					{
						Logger.log(x);
					}

					DiagramElementSet diagram = element.getChildren();
					ModelElement2[] children = diagram == null ? null : diagram.getNodes();
					int len0 = children == null ? 0 : children.length;

					for (int i = 0; i < len0; i++)
					{
						ModelElement2 child = children[i];
						ModelDefinition childDefinition = null;

						// resolve child
						int len1;
						// Children are matched by name against those children of the definition
						// that are ModelDefinition; references are skipped. The first match wins.
						// A miss is logged, and the child is merged with a null definition.
						Object[] array = definition.getChildren();
						len1 = array == null ? 0 : array.length;

						for (int j = 0; childDefinition == null && j < len1; j++)
						{
							if (array[j] instanceof ModelDefinition)
							{
								ModelDefinition e = (ModelDefinition) array[j];
								if (e.getName().equals(child.getName()))
								{
									childDefinition = e;
								}
							}
						}

						if (childDefinition == null)
						{
							Logger.log(">>> childDefinition not found: " + child.getId());
						}

						// includeInstance is true here, so the add and remove helpers do not
						// re-attach the parent node while children are processed.
						processModelElement(child, childDefinition, controller, true);
					}

					// Runs after the children are merged, since child merges may add references to
					// this definition.
					removeDuplicateInstances(element, definition, controller);

					// Cuts the id back to its nearest ancestor address without '$', whose last
					// segment names a top-level node. If that node exists, its current id replaces
					// the cut prefix, and the fixed name and controller path are renamed to match.
					String cutModel = trimToPlainAddress(element.getId());
					if (cutModel != null)
					{
						String cutModelName = PathUtil.getLastSegment(cutModel);
						ModelElement2 parentRef = this.model.findNodeById(cutModelName);
						// if parent model new
						if (parentRef != null)
						{
							boolean result = replaceAddressPrefix(element, parentRef.getId(), cutModel);
							if (result)
							{

								String oldName = element.getFixedName();
								String fixedName =
										ProjectComparator.buildFixedName(
												element.getKind(),
												element.getGroup(),
												element.getId());
								element.setFixedName(fixedName);
								controller.replacePath(oldName, element.getFixedName());
							}
						}
					}

					// notify parent
					controller.attachNode(element, element.getId(), definition);

					// if reference name changed, then notify diagram directly
					try
					{
						// The comparison is null-aware. When the reference name differs from the
						// display name, the diagram node found for the element gets a property
						// named after the element that holds the display name, and is saved
						// through notifyNode.
						if (!ModelElement2.equalsNullable(element.getReferenceName(), element.getDisplayName()))
						{
							DiagramModel diagram2 = controller.findNodeWithFallback(element.getKind(), element.getTypeNameOrDefault(), element.getId());
							if (diagram2 != null)
							{
								diagram2.setPropertyValue(element.getName(), element.getDisplayName());
								controller.notifyNode(diagram2);
							}
						}
					} catch (Exception x)
					{
						Logger.log(x);
					}

					// The writer is picked by DiagramWriterFactory for this element and writes the
					// merged definition into the context archive.
					applyModelChange(element, definition, controller.getContext());
					break;
				}
			} else
			// if, model non new
			{

				// Existing 'M' or 'U' elements carry no change of their own but may hold changed
				// properties or children, so their definition is loaded and merged into.
				if (element.getGroup() == 'M'
						|| element.getGroup() == 'U')
				{
					// The caller's definition is kept, so a later re-merge as a move starts from
					// the same input.
					ModelDefinition original = definition;
					if (definition == null)
					{
						definition =
								controller.loadDefinitionFor(element);
					}
					if (definition != null)
					{
						// fix child addresses against the original parent name
						if (element.getGroup() == 'M')
						{
							// Child ids are rebased from the parent-name prefix to this element's
							// id before the children are matched and merged.
							updateChildAddresses(element, element.getId(), element.getParentName());
						}
						if (element.hasFix())
						{
							// Elements with hasFix have their definition registered with the
							// controller before any merging.
							controller.putDefinition(element.getId(), definition);
						}
						// merge parent properties
						mergePropertyList(
								element.getPropertyList(),
								definition,
								null,
								element.getModel(),
								null,
								controller);

						// iterate over children

						DiagramElementSet diagram = element.getChildren();
						ModelElement2[] children = diagram == null ? null : diagram.getNodes();
						int len = children == null ? 0 : children.length;

						for (int i = 0; i < len; i++)
						{
							ModelElement2 child = children[i];
							ModelDefinition childDefinition = null;

							// resolve child
							int len0;
							// Same name-based child matching as the new 'U' branch, but here
							// children recurse through mergeElement with includeInstance false.
							Object[] array = definition.getChildren();
							len0 = array == null ? 0 : array.length;

							for (int j = 0; childDefinition == null && j < len0; j++)
							{
								if (array[j] instanceof ModelDefinition)
								{
									ModelDefinition e = (ModelDefinition) array[j];
									if (e.getName().equals(child.getName()))
									{
										childDefinition = e;
									}
								}
							}

							if (childDefinition == null)
							{
								Logger.log(">>> childDefinition not found: " + child.getId());
							}

							mergeElement(child, childDefinition, controller);
						}

						if (element.hasFix())
						{
							// nested elements
							try
							{
								// For hasFix elements, the parent address is rebased on the
								// current id of the top-level node named by the element key. The
								// fixed name and controller path are renamed only when the old
								// fixed name is not null.
								String parentName = PathUtil.getParentAddress(element.getId());
								String cutModelName = PathUtil.getElementKey(element.getId());
								ModelElement2 parentModel = this.model.findNodeById(cutModelName);
								// if parent is a new model
								if (parentModel != null)
								{
									boolean result =
											replaceAddressPrefix(
													element,
													parentModel.getId(),
													parentName);
									if (result)
									{
										String oldName = element.getFixedName();
										if (oldName != null)
										{
											String fixedName =
													ProjectComparator.buildFixedName(
															element.getKind(),
															element.getGroup(),
															element.getId());
											element.setFixedName(fixedName);
											controller.replacePath(oldName, element.getFixedName());
										}
									}
								}
							} catch (Exception x)
							{
								Logger.log(x);
							}
						}

						// notify parent
						controller.attachNode(element, element.getId(), definition);

						applyModelChange(element, definition, controller.getContext());
					}

					// If the parent node named by the element key now lives at an address other
					// than the one in this id, the element becomes a move. It gets revision -1,
					// status 'M' and its old id as parent name, its id is rebased onto the parent,
					// and it is merged again from the original definition.
					if (element.getGroup() == 'M')
					{
						String parentAddress =
								PathUtil.getParentAddress(element.getId());
						if (parentAddress != null)
						{
							String parentName = PathUtil.getElementKey(element.getId());
							ModelElement2 parentModel = model.findNodeById(parentName);
							// if parent is a new model
							if (parentModel != null && !parentAddress.equals(parentModel.getId()))
							{
								element.setRevision(-1);
								element.setStatus('M');
								element.setParentName(element.getId());
								replaceAddressPrefix(element, parentModel.getId(), parentAddress);

								element.setFixedName(ProjectComparator.buildFixedName(
										element.getKind(),
										element.getParentName(),
										element.getId()));

								mergeElement(element, original, controller);
							}
						}
					}
				} else if (element.getGroup() == 'A')
				{
					try
					{
						// Only existing group 'A' elements with no pending property and no hasFix
						// are handled here.
						if (!element.isNew() && !element.hasPendingProperty() && !element.hasFix())
						{
							boolean renamed = false;
							ModelDefinition newModel = element.getNewModel();
							String pendingName = element.getPendingValue();
							ModelDefinition current = element.getModel();
							// If the current model's name differs from the new model's and the
							// current model has children, it gets a time-suffixed id, loses
							// _modelViews, and is added again as a new 'A' element under this
							// element's id.
							if (newModel != null && pendingName != null && current != null
									&& !current.getName().equals(newModel.getName()))
							{
								Object[] array = current.getChildren();
								if (array != null && array.length > 0)
								{
									// model with inner elements is added again under a new id
									renameToModelViews(current);
									mergeAddModel(new ModelElement2(element.getKind(), 'A', current.getName(),
											element.getId(), -1, current, element.getPosition()), controller,
											includeInstance);
									renamed = true;
								}
							}
							if (!renamed)
							{
								// Otherwise an unindexed _modelViews property is merged into the
								// new model, and the node is attached at the pending address.
								ModelProperty views = element.getPropertyList().findByName("_modelViews");
								if (views != null && views.isUnindexed())
								{
									mergeProperty(views, element.getNewModel(), null, controller, new ArrayList());
									controller.attachNode(element, element.getPendingValue(), element.getNewModel());
								}
							}
							if (!renamed)
							{
								// Same rebasing as for existing group 'M' elements, but only when
								// the parent node is itself new.
								String parentAddress = PathUtil.getParentAddress(element.getId());
								if (parentAddress != null)
								{
									String parentName = PathUtil.getElementKey(element.getId());
									ModelElement2 parentModel = model.findNodeById(parentName);
									// if parent is a new model at another address
									if (parentModel != null && parentModel.isNew()
											&& !parentAddress.equals(parentModel.getId()))
									{
										element.setRevision(-1);
										element.setStatus('M');
										element.setParentName(element.getId());
										replaceAddressPrefix(element, parentModel.getId(), parentAddress);
										element.setFixedName(ProjectComparator.buildFixedName(
												element.getKind(),
												element.getParentName(),
												element.getId()));
										mergeElement(element, definition, controller);
									}
								}
							}
						}
					} catch (Exception x)
					{
						Logger.log(x);
					}
				}
			}

			// do not overwrite children group 'A' definition
			if (!element.isNew()
					&& element.getGroup() != 'D'
					&& element.getGroup() != 'A')
			{
				// Unindexed element, need to actually update model content, not by properties
				ModelProperty[] array = element.getPropertyList().getArray();
				// Existing elements outside groups 'D' and 'A' are registered as a change once if
				// any property is unindexed; the loop breaks at the first one.
				if (array != null)
				{
					for (int i = 0, len = array.length; i < len; i++)
					{
						ModelProperty property = array[i];
						if (property.isUnindexed())
						{
							if (element.getGroup() == 'M')
							{
								// change group 'M' to 'U'
								String temp = element.getFixedName();
								// For group 'M', the change is recorded under a fixed name built
								// with 'U', then the original fixed name is restored, so the
								// element's own path stays unchanged.
								String fixedName = ProjectComparator.buildFixedName(
										element.getKind(),
										'U',
										element.getId());
								element.setFixedName(fixedName);

								controller.addChange(element);

								// then put back the old fixed name
								element.setFixedName(temp);
							} else
							{
								controller.addChange(element);
							}
							break;
						}
					}
				}
			}

		} catch (Exception x)
		{
			Logger.log(x);
		}
		// Recorded even when processing failed; moveModel treats names here as parents whose
		// addresses are already final.
		processedIds.add(element.getName());

	}

	private String trimToPlainAddress(String address)
	{
		// strip down from last $ to become a plain address
		while (address != null && address.indexOf('$') != -1)
		{
			// Replaces the address with its parent address until it has no '$' or becomes null. An
			// address without '$', or a null one, is returned as is.
			address = PathUtil.getParentAddress(address);
		}
		return address;
	}

	private void renameToModelViews(ModelDefinition model)
	{
		// Appends the current time in milliseconds to the id, giving it an id distinct from the
		// old one, and removes the _modelViews property.
		if (model != null)
		{
			model.setId(model.getId() + System.currentTimeMillis());
			model.removeProperty("_modelViews");
		}
	}

	public static String withMode(String path, char newType)
	{
		return changeHistoryType(path, newType);
	}

	public static boolean updateOwner(ModelElement2 element, String newPrefix, String oldPrefix)
	{
		// These public statics forward their arguments unchanged to the helpers below.
		return replaceAddressPrefix(element, newPrefix, oldPrefix);
	}

	public static boolean replaceReference(ModelElement2 element, String newPrefix, String oldPrefix)
	{
		return replaceReferencePrefix(element, newPrefix, oldPrefix);
	}

	public static void replaceOwner(ModelElement2 element, String newId, String oldId)
	{
		updateChildAddresses(element, newId, oldId);
	}

	public static String changeHistoryType(String path, char newType)
	{
		try
		{
			// Fixed names keep the group character at index 2, as in the 'k D x' form built by
			// mergeAddModel. For an 'M' path, everything after index 4 is cut to its last
			// space-separated segment. So 'a M p q' becomes 'a M q', then 'a U q' when newType is
			// 'U'.
			if (path.charAt(2) == 'M')
			{
				String cut = path.substring(4);
				String lastSegment = cut.substring(cut.lastIndexOf(" ") + 1);
				path = path.substring(0, 4) + lastSegment;
			}
			char[] data = path.toCharArray();
			data[2] = newType;
			return new String(data);
		} catch (Exception x)
		{
			// A null or too short path lands here and is returned as it was.
			Logger.error("changeHistoryType err : " + path + "," + newType);
			Logger.log(x);
			return path;
		}
	}

	/**
	 * Merge update model
	 * 
	 * @param element
	 * @param definition
	 * @param controller
	 */
	private ModelDefinition mergeDefinition(ModelElement2 element, ModelDefinition definition,
			MergeCommitController controller)
	{
		// Only new elements are merged. Any other element, or an exception in the steps below,
		// returns null.
		if (element.isNew())
		{
			try
			{
				if (definition == null)
				{
					// Falls back to the definition the controller holds for the element.
					definition = controller.loadDefinitionFor(element);
				}
				if (definition == null)
				{
					Logger.error(">>> definition not found on merging model: " + element.getFixedName());
				}

				// fix UI tree node order when nodes were added or updated
				reorderUiTreeNodes(element, definition);

				// the model's name is set to the display name
				definition.setName(element.getDisplayName());

				// update also type name when editor is different
				try
				{
					// The type follows the element's type name. A failure here is logged and the
					// merge goes on.
					if (!definition.getType().equals(element.getTypeNameOrDefault()))
					{
						definition.setType(element.getTypeNameOrDefault());
					}
				} catch (Exception x)
				{
					Logger.log(x);
				}

				// save the schema model if not yet available
				if (element.getSchema() != null
						&& controller
								.findNodeCached(element.getKind(), element.getTypeNameOrDefault(), element.getId()) == null)
				{
					// The element's schema diagram is stored only when the controller has no
					// cached node for this kind, type and id.
					controller.notifyNode(element.getSchema());
				}

				//
				// parent
				//

				ModelDefinition parent = !element.hasPendingProperty() ? controller.resolveDefinition(element, element.getId(), null) : null;
				if (parent != null)
				{

					int index = -1;

					Object[] array = parent.getChildren();
					int len = array == null ? 0 : array.length;

					// Finds the element inside its parent. For hasFix, the parent holds
					// definitions matched by the last segment of their name; otherwise it holds
					// references matched by the last segment of their address. With no match, the
					// last slot is assumed.
					for (int i = 0; index == -1 && i < len; i++)
					{
						if (element.hasFix())
						{
							if ((array[i] instanceof ModelDefinition) &&
									element.getName().equals(
											PathUtil
													.getLastSegment((((ModelDefinition) array[i])
															.getName()))))
							{
								index = i;
							}
						} else
						{
							if ((array[i] instanceof ModelReference) &&
									element.getName().equals(
											PathUtil
													.getLastSegment(((ModelReference) array[i])
															.getAddress())))
							{
								index = i;
							}
						}
					}

					if (index == -1)
					{
						Logger.error("Model is not exists as the child of its parent? model: " + element.getName() + ", parent: " + parent.getName());
						index = len - 1;
					}

					// change order
					if (element.isSynthetic())
					{

						// validate position value, when position is out of bound
						int position = element.getPosition();
						// Out-of-range positions move the child to the end.
						if (position < 0 || position >= len)
						{
							position = len - 1;
						}

						// Moves one entry from index to position and shifts the entries between by
						// one. With [a,b,c,d,e], index 1 and position 3 give [a,c,d,b,e]; index 3
						// and position 1 give [a,d,b,c,e].
						if (position != index)
						{

							// reorder child model
							Object[] temp = new Object[len];
							Object value = array[index];
							System.arraycopy(array, 0, temp, 0, len);

							if (index < position)
							{
								System.arraycopy(array, index + 1, temp, index, position - index);
							} else
							{
								System.arraycopy(array, position, temp, position + 1, index - position);
							}

							temp[position] = value;

							// The reordered array replaces the parent's children, and the parent
							// node is re-attached at the element's id.
							parent.setChildren(temp, false);
							controller.attachNodeFor(element, element.getId(), parent);

						}
					}
				}

				return definition;

			} catch (Exception x)
			{
				Logger.log(x);
			}
		}

		return null;
	}

	private void reorderUiTreeNodes(ModelElement2 element, ModelDefinition definition)
	{
		// Applies only to new UITreeNode elements that have a definition. Existing UITreeNode
		// children in group 'A' or 'U' are collected, and each is repositioned after a child that
		// comes before it in the definition's child order.
		if (element.isNew() && definition != null)
		{
			try
			{
				if ("UITreeNode".equals(element.getTypeNameOrDefault()))
				{
					List nodes = new ArrayList();
					ModelElement2[] children = element.getChildren().getNodes();
					if (children != null)
					{
						for (ModelElement2 node : children)
						{
							if ("UITreeNode".equals(node.getTypeNameOrDefault())
									&& !node.isNew()
									&& (node.getGroup() == 'A' || node.getGroup() == 'U'))
							{
								nodes.add(node);
							}
						}
					}
					if (!nodes.isEmpty())
					{
						Object[] definitions = definition.getChildren();
						int nodestSize = nodes.size();
						for (int i = 0; i < nodestSize; i++)
						{
							ModelElement2 current = (ModelElement2) nodes.get(i);
							boolean found = false;
							// Walks the definition's children from last to first and sets found at
							// the current node's definition. Each earlier definition that has a
							// matching child node then sets the position again. The loop does not
							// stop, so the earliest such definition in the array decides.
							for (int j = definitions.length - 1; j >= 0; j -= 1)
							{
								Object next = definitions[j];
								if (next instanceof ModelDefinition)
								{
									ModelDefinition childDef = (ModelDefinition) next;
									if (found)
									{
										ModelElement2 node = element.getChildren().findNodeById(childDef.getName());
										if (node != null)
										{
											// A predecessor at position 2 puts current at 3, and
											// every new child above 2 moves up by one to make
											// room.
											int position = node.getPosition();
											current.setPosition(position + 1);

											for (ModelElement2 child : children)
											{
												if (child.isNew() && child.getPosition() > position)
												{
													child.setPosition(child.getPosition() + 1);
												}
											}

											// The repositioned node is marked 'U' with revision
											// -1.
											current.setStatus('U');
											current.setRevision(-1);
										}
									} else if (childDef.getName().equals(current.getName()))
									{
										found = true;
									}
								}
							}
						}
					}
				}
			} catch (Exception x)
			{
				Logger.log(x);
			}
		}
	}

	/**
	 * Add a new model to its parent. If the model has a pending location, the existing definition is moved or
	 * re-added; otherwise the model is attached to the resolved parent.
	 * 
	 * @param element
	 * @param controller
	 * @param includeInstance
	 */
	private ModelDefinition mergeAddModel(ModelElement2 element, MergeCommitController controller,
			boolean includeInstance) throws IOException, ModelException
	{
		// Only new elements without a pending property are added; others get null. The definition
		// comes from getNewModel, otherwise from the project at the element's id, and is dropped
		// under force merge so the change set's own model is attached.
		if (element.isNew()
				&& !element.hasPendingProperty())
		{

			ModelDefinition definition =
					element.getNewModel();

			if (definition == null)
			{
				definition = controller.loadDefinition(element.getKind(), element.getTypeNameOrDefault(), element.getId(), element.getName());
			}

			if (getForceMerge())
			{
				definition = null;
			}

			if (definition != null)
			{

				// When the change set's model and the found definition differ in name, two paths
				// follow. If the found one has inner elements, it is re-attached at the pending
				// address. Otherwise the model at the pending address is moved to this id.
				if (!element.getModel().getName().equals(definition.getName()))
				{

					boolean loaded = false;

					try
					{
						if (!element.hasFix())
						{
							boolean hasInner = false;

							// Inner elements means children or, for a Requirement, a taggedValues
							// value that is a TaggedValueContainer with children.
							Object[] children = definition.getChildren();

							if (children != null && children.length > 0)
							{
								hasInner = true;
							} else if ("Requirement".equals(definition.getType()))
							{

								boolean matches = false;

								DefinitionProperty requirementProp = definition.findProperty("taggedValues");
								if (requirementProp != null)
								{
									Object value = requirementProp.getValue();
									if (value instanceof ModelDefinition)
									{
										ModelDefinition requirementDef =
												(ModelDefinition) value;
										if ("TaggedValueContainer".equals(requirementDef.getType()))
										{
											Object[] array = requirementDef.getChildren();
											matches = array != null && array.length > 0;
										}
									}
								}

								if (matches)
								{
									hasInner = true;
								}
							}

							if (hasInner)
							{
								// new model has inner elements -> rename and create new model
								String pendingName = element.getPendingValue();
								if (pendingName != null)
								{

									// The found definition gets a fresh id and loses _modelViews.
									// It is attached at the pending address, and a 'U' change
									// built from it is recorded.
									renameToModelViews(definition);

									controller.attachNode(element, pendingName, definition);

									// convey the changes with a new element
									try
									{
										String newName = ProjectComparator.buildFixedName(element.getKind(),
												'U', pendingName);
										ModelElement2 e =
												new ModelElement2(
														element.getKind(),
														'U',
														definition.getName(),
														pendingName,
														element.getRevision(),
														definition,
														element.getPosition());
										e.setFixedName(newName);
										controller.addChange(e);
									} catch (Exception x)
									{
										Logger.log(x);
									}

									loaded = true;

								}
							}

						}

					} catch (Exception x)
					{
						Logger.log(x);
					}

					// When nothing was re-attached, the definition at the pending address is
					// loaded, renamed to the element's name, and moved to the element's id by a
					// temporary 'M' element whose parent name is the pending address.
					if (!loaded)
					{

						try
						{
							String pendingName = element.getPendingValue();
							String modelName =
									PathUtil.getLastSegment(pendingName);
							// load from source project
							ModelDefinition sourceDefinition =
									controller.loadDefinition(element.getKind(), element.getTypeNameOrDefault(), pendingName, modelName);

							if (sourceDefinition != null)
							{

								sourceDefinition.setName(element.getName());

								// move all path model and entry
								ModelElement2 createdElement =
										new ModelElement2(element.getKind(),
												'M',
												element.getName(),
												element.getId(),
												-1,
												sourceDefinition,
												element.getPosition());
								createdElement.setParentName(element.getPendingValue());
								createdElement.setHasFix(element.hasFix());
								createdElement.setVerified(element.isVerified());

								// move model and move instance in model
								moveModel(createdElement, controller, includeInstance);

								try
								{
									if (!element.hasFix())
									{
										// Without hasFix, the pending path is recorded as a 'D'
										// change with fixed name 'k D pending'.
										createdElement.setFixedName(element.getKind() + " " + 'D' + " "
												+ element.getPendingValue());
										controller.addChange(createdElement);
									}

								} catch (Exception x)
								{
									Logger.log(x);
								}

								// Child ids are rebased from the pending address to the element's
								// id.
								this.updateChildAddresses(
										element,
										element.getId(),
										element.getPendingValue());

								// If a definition now loads at the id, the element is merged again
								// as 'U' and its model is returned, skipping the attach code
								// below.
								if (controller.loadDefinition(element.getKind(), element.getTypeNameOrDefault(), element.getId(), element.getName()) != null)
								{

									element.setStatus('U');
									if (element.getFixedName() != null)
									{
										element.setFixedName(changeHistoryType(element.getFixedName(), 'U'));
									}

									// if update succeeded, attach to parent
									mergeElement(element, null, controller);
									return element.getModel();
								}

							}
						} catch (Exception x)
						{
							Logger.error("add model merge error " + element.getId());
							Logger.log(x);
						}
					}
				} else
				{
					// The names match, so the definition at the pending address is used, or the
					// found definition when there is no pending address.
					if (element.getPendingValue() == null)
					{
						Logger.log("" + element.toDisplayString());
					}

					ModelDefinition localDefinition;
					if (element.getPendingValue() != null)
					{

						// load model definition and move instance
						localDefinition =
								controller.loadDefinition(element.getKind(), element.getTypeNameOrDefault(), element.getPendingValue(), element.getName());

						if (localDefinition != null)
						{

							// model id without parent
							String id = element.getPendingValue();

							// model id with parent
							String name =
									element.getId();

							// If the pending address differs from the id, the element takes the
							// pending address as its id, and child ids are rebased from the old id
							// to it.
							if (!name.equals(id))
							{
								element.setElementId(id);

								this.updateChildAddresses(element, id, name);

							}
						}
					} else
					{
						localDefinition = definition;
					}

					// With a definition in hand, the old history path is removed and the element
					// becomes 'U' with a fixed name rebuilt for 'U'. It is merged again and its
					// model returned.
					if (localDefinition != null)
					{

						// clear all old history data.
						controller.removePath(element.getFixedName());

						element.setStatus('U');
						if (element.getFixedName() != null)
						{
							element.setFixedName(ProjectComparator.buildFixedName(
									element.getKind(),
									'U',
									element.getId()));
						}

						// if update succeeded, attach to parent
						mergeElement(element, null, controller);

						return element.getModel();

					} else
					{

						// children deleted in the change set are removed from the parent
						try
						{
							// No definition: references in the change set's model are dropped when
							// their names match elements that reference this one from group 'D'
							// with revision above 1. If none remain, the whole Child property is
							// removed.
							ModelDefinition parentModel = element.getModel();

							// remove reference in parent
							final Object[] array = parentModel.getChildren();
							if (array != null && array.length > 0)
							{
								DiagramElementSet deleteChildren = new DiagramElementSet();
								ModelElement2[] children = element.getReferencedBy();
								if (children != null)
								{
									for (int i = 0; i < children.length; i += 1)
									{
										ModelElement2 item = children[i];
										if (item.getGroup() == 'D' && item.getRevision() > 1)
										{
											deleteChildren.addNode(item);
										}
									}
								}

								// when any child item found, then removes it
								if (deleteChildren.getNodeCount() > 0)
								{
									List childItems = new ArrayList();
									for (int i = 0; i < array.length; i += 1)
									{
										Object item = array[i];
										boolean isDelete = false;
										if (item instanceof ModelReference)
										{
											ModelElement2 result = deleteChildren.findNodeById(((ModelReference) item).getName());
											if (result != null)
											{
												isDelete = true;
											}
										}
										if (!isDelete)
										{
											childItems.add(item);
										}
									}
									if (childItems.size() < 1)
									{
										parentModel.removeProperty("Child");
									} else
									{
										parentModel.setChildren(childItems.toArray(), false);
									}
								}
							}

						} catch (Exception x)
						{
							Logger.log(x);
						}

					}
				}
			}

			// Reached by every added element not returned above. The parent key comes from the id;
			// if the parent address contains '$', it is trimmed to the plain ancestor and that
			// ancestor's last segment becomes the key.
			ModelElement2 parentElement = null;

			// cut address to get parent path
			String parentAddress = PathUtil.getParentAddress(element.getId());
			String parentKey = PathUtil.getElementKey(element.getId());

			// clear folders with '$' and find parent
			try
			{
				if (parentAddress != null && parentAddress.indexOf('$') != -1)
				{
					parentAddress = trimToPlainAddress(element.getId());
					parentKey = PathUtil.getLastSegment(parentAddress);
				}
			} catch (Exception x)
			{
				Logger.log(x);
			}

			// A top-level node under that key has its current id put in place of the parent
			// address prefix. When that changes the id, the fixed name and path are renamed, and
			// the add uses candidate 1, so a same-name reference is replaced.
			parentElement = model.findNodeById(parentKey);
			// if parent is a new model
			boolean delegate = false;
			if (parentElement != null)
			{
				boolean result =
						replaceAddressPrefix(element, parentElement.getId(), parentAddress);
				if (result)
				{

					// rename paths
					String oldName = element.getFixedName();
					delegate = result;
					String fixedName = ProjectComparator.buildFixedName(
							element.getKind(),
							element.getGroup(),
							element.getId());
					element.setFixedName(fixedName);

					controller.replacePath(oldName, fixedName);
				}
			}

			ModelDefinition model = element.getModel();

			// get parent model definition, and embed model as child.
			DiagramModel[] diagramPointer = new DiagramModel[1];
			ModelDefinition parentModel =
					controller.resolveDefinition(element, element.getId(), diagramPointer);

			DiagramModel diagram = null;
			try
			{
				// parentModel may be null, in which case only the node is attached and no child
				// list changes.
				diagram = addModelDefinitionToParent(
						model,
						parentModel,
						element,
						element.getId(),
						controller,
						includeInstance,
						delegate ? 1 : 0);
			} catch (Exception x)
			{
				Logger.log(x);

				// drop to root
				try
				{
					// On failure, an element of kind 'a' without hasFix or verification drops to
					// the root. Its id becomes its bare name, its path is renamed, and it is added
					// with no parent. Other elements keep only the logged failure.
					if (!element.hasFix() &&
							!element.isVerified() &&
							element.getKind() == 'a')
					{
						Logger.info("Exception found when add model definition to parent, drop to root. model address : "
								+ element.getId());

						element.setElementId(element.getName());

						String oldPathName = element.getFixedName();
						String fixedName = ProjectComparator.buildFixedName(element.getKind(), element.getGroup(), element.getId());
						element.setFixedName(fixedName);
						controller.replacePath(oldPathName, fixedName);

						diagram = addModelDefinitionToParent(
								model,
								null,
								element,
								element.getId(),
								controller,
								includeInstance,
								delegate ? 1 : 0);
					}
				} catch (Exception x2)
				{
					Logger.log(x2);
				}

			}

			// The model is registered at the final id even when both add attempts failed.
			controller.putDefinition(element.getId(), model);

			if (diagram != null)
			{
				controller.notifyNode(diagram);
			}

			return model;
		}

		return null;
	}

	/**
	 * Replace the prefix of the element id.
	 * 
	 * @param element
	 * @param newPrefix
	 * @param oldPrefix
	 */
	public static boolean replaceAddressPrefix(ModelElement2 element, String newPrefix, String oldPrefix)
	{
		// Returns true only when both prefixes are non-null and differ and the id starts with
		// oldPrefix. For example id 'ab.c' with oldPrefix 'ab' and newPrefix 'z' becomes 'z.c'.
		if (element != null)
		{
			if (oldPrefix != null && newPrefix != null)
			{
				if (!newPrefix.equals(oldPrefix))
				{
					String oldId = element.getId();
					if (oldId.startsWith(oldPrefix))
					{
						String elementId =
								newPrefix + oldId.substring(oldPrefix.length());
						element.setElementId(elementId);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Replace the prefix of the element parent name.
	 * 
	 * @param element
	 * @param newPrefix
	 * @param oldPrefix
	 */
	public static boolean replaceReferencePrefix(ModelElement2 element, String newPrefix, String oldPrefix)
	{
		// Same rule as replaceAddressPrefix, applied to the parent name; a null parent name gives
		// false.
		if (element != null)
		{
			if (oldPrefix != null && newPrefix != null)
			{
				if (!newPrefix.equals(oldPrefix))
				{
					String oldMembership = element.getParentName();
					if (oldMembership == null)
					{
						return false;
					}
					if (oldMembership.startsWith(oldPrefix))
					{
						String elementId =
								newPrefix + oldMembership.substring(oldPrefix.length());
						element.setParentName(elementId);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Update ids of the children and unindexed property elements of a model element
	 * 
	 * @param element
	 * @param newId
	 * @param oldId
	 */
	public static void updateChildAddresses(ModelElement2 element, String newId, String oldId)
	{
		// Each direct child and property connector has its id rebased with the given prefixes. Its
		// own descendants are then rebased from its old id to its new one, so the change reaches
		// every level. Null or equal ids stop the recursion.
		if (element != null)
		{
			if (newId != null && oldId != null)
			{
				if (!newId.equals(oldId))
				{

					ModelElement2[] children = element.getChildren().getNodes();
					if (children != null)
					{
						for (int i = 0, len = children.length; i < len; i++)
						{
							ModelElement2 child = children[i];

							String oldChildParent = child.getId();

							replaceAddressPrefix(child, newId, oldId);

							// replace children at lower level
							updateChildAddresses(child, child.getId(), oldChildParent);
						}
					}

					ModelProperty[] properties = element.getPropertyList().getArray();
					if (properties != null)
					{
						for (int j = 0, limitj = properties.length; j < limitj; j += 1)
						{
							ModelProperty property = properties[j];
							// update unindexed children
							ModelElement2[] collection = property.getConnectors();
							if (collection != null)
							{
								for (int i = 0, len = collection.length; i < len; i++)
								{
									ModelElement2 child = collection[i];

									String oldChildParent = child.getId();

									replaceAddressPrefix(child, newId, oldId);

									// replace children at lower level
									updateChildAddresses(child, child.getId(), oldChildParent);
								}
							}
						}
					}

				}
			}

		}
	}

	/**
	 * Update parent names of the children and unindexed property elements of a model element
	 * 
	 * @param element
	 * @param newId
	 * @param oldId
	 */
	public static void updateChildReferences(ModelElement2 element, String newId, String oldId)
	{
		// Mirrors updateChildAddresses over parent names instead of ids, descending into both
		// children and property connectors.
		if (element != null)
		{
			if (newId != null && oldId != null)
			{
				if (!newId.equals(oldId))
				{

					ModelElement2[] children = element.getChildren().getNodes();
					if (children != null)
					{
						for (int i = 0, len = children.length; i < len; i++)
						{
							ModelElement2 child = children[i];

							String oldChildParent = child.getParentName();

							replaceReferencePrefix(child, newId, oldId);

							// replace children at lower level
							updateChildReferences(child, oldChildParent, child.getParentName());
						}
					}

					ModelProperty[] properties = element.getPropertyList().getArray();
					if (properties != null)
					{
						for (int j = 0, limitj = properties.length; j < limitj; j += 1)
						{
							ModelProperty property = properties[j];
							// update unindexed children
							ModelElement2[] collection = property.getConnectors();
							if (collection != null)
							{
								for (int i = 0, len = collection.length; i < len; i++)
								{
									ModelElement2 child = collection[i];

									String oldChildParent = child.getParentName();

									replaceReferencePrefix(child, newId, oldId);

									// replace children at lower level
									updateChildReferences(child, oldChildParent, child.getParentName());
								}
							}
						}
					}

				}
			}

		}
	}

	/**
	 * Delete a model from its parent and remove its paths.
	 * 
	 * @param element
	 * @param controller
	 * @param includeInstance
	 */
	private void deleteModel(ModelElement2 element, MergeCommitController controller,
			boolean includeInstance) throws IOException, ModelException
	{
		// Only new elements are deleted. The parent is resolved first so that diagramPointer
		// receives its diagram. The model and index entries for the last id segment are deleted
		// from the archive and dropped from that diagram, which is saved only if one of them
		// existed.
		if (element.isNew())
		{

			String modelName = PathUtil.getLastSegment(element.getId());

			// resolve parent model before deleting existing model
			DiagramModel[] diagramPointer = new DiagramModel[1];
			ModelDefinition parent = controller.resolveDefinition(element, element.getId(), diagramPointer);

			if (parent != null)
			{
				removeModelDefinitionFromParent(modelName, parent, element, element.getId(), controller, includeInstance);
			}

			// delete bookkeeping info in model.xml
			if (diagramPointer[0] != null)
			{
				boolean modified = false;
				DiagramModel diagram = diagramPointer[0];
				String path = diagram.getModelPath(modelName);
				if (path != null)
				{
					controller.getContext().deleteEntry(diagram.toFilePath(path));
					diagram.removeModelPath(modelName);
					modified = true;
				}
				path = diagram.getIndexPath(modelName);
				if (path != null)
				{
					controller.getContext().deleteEntry(diagram.toFilePath(path));
					diagram.removeIndexPath(modelName);
					modified = true;
				}
				if (modified)
				{
					controller.notifyNode(diagram);
				}
			}

			// delete element reference
			controller.removeDefinition(element.getId());
		}
	}

	/**
	 * Remove the pending model of an element from its parent and delete its paths.
	 * 
	 * @param element
	 * @param controller
	 */
	private static void removePendingModel(ModelElement2 element, MergeCommitController controller)
			throws IOException, ModelException
	{
		// Works on the pending address's last segment but resolves the parent from the element's
		// id. Unlike deleteModel, it always drops both paths and saves the diagram, and it
		// detaches with includeInstance false, so the parent node is re-attached.
		String modelName = PathUtil.getLastSegment(element.getPendingValue());
		DiagramModel[] diagramPointer = new DiagramModel[1];
		ModelDefinition parent = controller.resolveDefinition(element, element.getId(), diagramPointer);
		if (parent != null)
		{
			detachModelFromParent(modelName, parent, element, element.getId(), controller);
		}
		if (diagramPointer[0] != null)
		{
			DiagramModel diagram = diagramPointer[0];
			String path = diagram.getModelPath(modelName);
			if (path != null)
			{
				controller.getContext().deleteEntry(diagram.toFilePath(path));
			}
			path = diagram.getIndexPath(modelName);
			if (path != null)
			{
				controller.getContext().deleteEntry(diagram.toFilePath(path));
			}
			diagram.removeModelPath(modelName);
			diagram.removeIndexPath(modelName);
			controller.notifyNode(diagram);
		}
	}

	/**
	 * Move a model from its original parent to the parent given by its id.
	 * 
	 * @param element
	 * @param controller
	 * @param includeInstance
	 */
	private void moveModel(ModelElement2 element, MergeCommitController controller, boolean includeInstance)
			throws IOException, ModelException
	{
		// Only new elements move. The old location is the parent name; its last segment is the
		// model name used for removal and path lookup.
		if (element.isNew())
		{
			String modelName = PathUtil.getLastSegment(element.getParentName());
			// uses original parent name
			String parentName = element.getParentName();
			String parentParentName =
					PathUtil.getParentAddress(parentName);
			String parentElementKey =
					PathUtil.getElementKey(parentName);

			// parent already processed -> use its new address
			if (processedIds.contains(parentElementKey))
			{
				// When the parent named by the key was already processed, its address may have
				// changed, so the old address is rebuilt. With parent address P (trimmed of '$'
				// parts) and that node's current id N, parentName P followed by S becomes N
				// followed by S.
				try
				{
					if (parentParentName != null && parentParentName.indexOf('$') != -1)
					{
						parentParentName = trimToPlainAddress(parentName);
						parentElementKey = PathUtil.getLastSegment(parentParentName);
					}
				} catch (Exception x)
				{
					Logger.log(x);
				}
				ModelElement2 parentRef = this.model.findNodeById(parentElementKey);
				if (parentRef != null)
				{
					parentName = parentRef.getId() + parentName.substring(parentParentName.length());
				}
			}

			// resolve parent model definition
			DiagramModel[] oldDiagramPointer = new DiagramModel[1];
			ModelDefinition oldParent =
					controller.resolveDefinition(
							element,
							parentName,
							oldDiagramPointer);
			// Removal from the old parent and deletion of its model and index entries happen
			// before the add below.
			DiagramModel oldDiagram = oldDiagramPointer[0];

			if (oldParent != null)
			{
				removeModelDefinitionFromParent(modelName, oldParent, element, parentName, controller, includeInstance);
			}

			if (oldDiagram != null)
			{
				String path = oldDiagram.getModelPath(modelName);
				if (path != null)
				{
					controller.getContext().deleteEntry(oldDiagram.toFilePath(path));
				} else
				{
					// Missing paths are logged, but the diagram entries are still removed and the
					// diagram saved.
					Logger.error("move model : model path not found , modelId : " + modelName);
				}
				path = oldDiagram.getIndexPath(modelName);
				if (path != null)
				{
					controller.getContext().deleteEntry(oldDiagram.toFilePath(path));
				} else
				{
					Logger.error("move model : index path not found , modelId : " + modelName);
				}
				oldDiagram.removeIndexPath(modelName);
				oldDiagram.removeModelPath(modelName);
				controller.notifyNode(oldDiagram);
			}

			// find new parent from the id
			DiagramModel[] diagramPointer = new DiagramModel[1];
			// The new parent is resolved from the element's id.
			ModelDefinition parent = controller.resolveDefinition(element, element.getId(), diagramPointer);

			try
			{
				// The model's name follows the display name before it is re-added, matching
				// mergeDefinition.
				element.getModel().setName(element.getDisplayName());
			} catch (Exception x)
			{
				Logger.log(x);
			}

			// Candidate 1 turns an existing reference with the same name into one pointing at the
			// new id, instead of inserting a second.
			DiagramModel diagram = addModelDefinitionToParent(element.getModel(), parent, element, element.getId(), controller, includeInstance, 1);

			if (getForceMerge())
			{
				controller.putDefinition(element.getId(), element.getModel());
			}

			if (diagram != null)
			{
				controller.notifyNode(diagram);
			}

			// store this parent names for linking between diagram and model.
			controller.recordRename(element.getParentName(), element.getId());
		}

	}

	/**
	 * @param model
	 * @param parent
	 * @param element
	 * @param address
	 *        address of model element
	 * @param controller
	 * @param includeInstance
	 * @param candidate
	 *        1 replaces an existing reference with the same name
	 */
	public static DiagramModel addModelDefinitionToParent(ModelDefinition model, ModelDefinition parent,
			ModelElement2 element, String address, MergeCommitController controller, boolean includeInstance,
			int candidate)
			throws IOException, ModelException
	{
		// With no parent, only the node is attached. Elements without hasFix and not verified are
		// stored in the parent as a ModelReference to their id; other elements store the
		// definition itself.
		if (parent != null)
		{
			if (!element.hasFix() &&
					!element.isVerified())
			{
				// add reference to modeling parent
				Object[] array = parent.getChildren();
				if (array == null)
				{
					parent.setChildren(new Object []
					{
						new ModelReference(element.getId())
					},
							false);
				} else
				{
					boolean replaced = false;
					try
					{
						// For candidate 1, the first reference whose name equals the element name
						// is replaced in place. Failures are logged and fall through to insertion.
						if (candidate == 1)
						{
							int length = array.length;
							String modelName = element.getName();
							for (int i = 0; i < length; i++)
							{
								if (array[i] instanceof ModelReference
										&& ((ModelReference) array[i])
												.getName().equals(modelName))
								{
									array[i] = new ModelReference(element.getId());
									parent.setChildren(array, false);
									replaced = true;
									break;
								}
							}
						}
					} catch (Exception x)
					{
						Logger.log(x);
					}

					// Insertion is skipped if a reference already points at this id.
					if (!replaced)
					{
						int length = array.length;
						boolean exists = false;
						String modelId = element.getId();
						for (int i = 0; !exists && i < length; i++)
						{
							if (array[i] instanceof ModelReference)
							{
								ModelReference ref =
										(ModelReference) array[i];

								exists = ref.getAddress().equals(modelId);
							}
						}

						if (!exists)
						{
							// check borders

							int position =
									element.getPosition();

							// The insertion index is the element's position, clamped to the end.
							// With 3 children and position 1 the result is [c0, new, c1, c2];
							// position -1 or 4 appends at index 3.
							if (position < 0 || position > length)
							{
								position = length;
							}

							// copy model
							Object[] temp = new Object[array.length + 1];
							System.arraycopy(array, 0, temp, 0, position);
							temp[position] = new ModelReference(element.getId());
							System.arraycopy(
									array,
									position,
									temp,
									position + 1,
									length - position);
							parent.setChildren(temp, false);
						}
					}
				}
			} else
			{
				// as default method to add child
				Object[] array = parent.getChildren();
				if (array == null)
				{
					parent.setChildren(new Object []
					{
						model
					}, false);
				} else
				{
					int length = array.length;
					boolean exists = false;
					for (int i = 0; !exists && i < length; i++)
					{
						// Definitions are compared with equals, and an equal one already present
						// prevents insertion.
						exists = array[i].equals(model);
					}
					if (!exists)
					{
						// check borders

						int position = element.getPosition();

						if (position < 0 || position > length)
						{
							position = length;
						}

						// copy model
						Object[] temp = new Object[length + 1];
						System.arraycopy(array, 0, temp, 0, position);
						temp[position] = model;
						System.arraycopy(
								array,
								position,
								temp,
								position + 1,
								length - position);
						parent.setChildren(temp, false);
					}
				}
			}

			// The parent node is attached only outside nested instance processing; the model's own
			// node is always attached and returned.
			if (!includeInstance)
			{
				controller.attachNodeFor(element, address, parent);
			}
		}

		return controller.attachNode(element, address, model);
	}

	private static void detachModelFromParent(String modeId, ModelDefinition parent,
			ModelElement2 element, String address, MergeCommitController controller)
			throws IOException, ModelException
	{
		removeModelDefinitionFromParent(modeId, parent, element, address, controller, false);
	}

	public static void removeModelDefinitionFromParent(String modelId, ModelDefinition parent,
			ModelElement2 element, String address, MergeCommitController controller, boolean includeInstance)
			throws IOException, ModelException
	{
		// Rebuilds the child list in order, without the entries naming modelId. For hasFix,
		// definitions are compared by name. Otherwise references are compared by last address
		// segment, and verified elements also drop matching definitions.
		Object[] array = parent.getChildren();
		int length = array == null ? 0 : array.length;

		Collection temp = new ArrayList();
		for (int i = 0; i < length; i++)
		{
			Object value = array[i];
			if (element.hasFix() &&
					value instanceof ModelDefinition)
			{
				if (!modelId.equals(
						PathUtil.getDefinitionName((ModelDefinition) value)))
				{
					temp.add(value);
				}
			} else if (!element.hasFix() &&
					value instanceof ModelReference)
			{
				if (!modelId.equals(
						PathUtil.getLastSegment(((ModelReference) value)
								.getAddress())))
				{
					temp.add(value);
				}
			} else if (element.isVerified() && !element.hasFix() && value instanceof ModelDefinition)
			{
				if (!modelId.equals(PathUtil.getDefinitionName((ModelDefinition) value)))
				{
					temp.add(value);
				}
			} else
			{
				temp.add(value);
			}
		}

		// Only when something was removed is the parent updated: children are set to null if none
		// remain, and the parent is re-attached unless includeInstance. Otherwise an error is
		// logged and nothing changes.
		if (temp.size() < length)
		{
			if (temp.size() > 0)
			{
				parent.setChildren(temp.toArray(), false);
			} else
			{
				parent.setChildren(null, false);
			}

			if (!includeInstance)
			{
				controller.attachNodeFor(element, address, parent);
			}
		} else
		{
			Logger.error("removeModelDefinitionFromParent" +
					" new size(" +
					temp.size() + ") not < original(" +
					length + ") , modelAddress : " +
					address + " , parent Id : " +
					parent.getName());
			Logger.info();
		}
	}

	/**
	 * Remove duplicated child references of a definition whose models cannot be loaded.
	 * 
	 * @param element
	 * @param definition
	 * @param controller
	 */
	private void removeDuplicateInstances(ModelElement2 element, ModelDefinition definition,
			MergeCommitController controller)
	{
		// Finds reference names used more than once among the definition's children, and loads
		// every same-named reference from its address. If exactly one loads, those that fail to
		// load are removed; with two or more loadable, or none, the children stay. References X at
		// addresses a and b, where only a loads, leave just a.
		try
		{
			if (definition != null)
			{
				Object[] array = definition.getChildren();
				if (array != null)
				{
					// search duplicates
					Collection temp = null;
					Collection originals = new HashSet();
					for (int i = 0; i < array.length; i += 1)
					{
						Object item = array[i];
						if (item instanceof ModelReference)
						{
							ModelReference reference = (ModelReference) item;
							String name = reference.getName();
							String tempId = reference.getAddress();
							if (originals.contains(name))
							{
								if (temp == null)
								{
									temp = new HashSet();
								}
								temp.add(name);
							}
							originals.add(name);
						}
					}

					// remove duplicates
					if (temp != null && !temp.isEmpty())
					{
						Logger.error("found Duplicated Instance : " + definition.getName());
						Iterator iterator = temp.iterator();
						while (iterator.hasNext())
						{
							String name = (String) iterator.next();
							ModelReference originalModel = null;
							List duplicateModels = new ArrayList();
							boolean hasMultipleOriginalModels = false;
							Object[] copy = definition.getChildren();
							for (int i = 0; i < copy.length; i += 1)
							{
								if (copy[i] instanceof ModelReference)
								{
									ModelReference reference = (ModelReference) copy[i];
									if (name.equals(reference.getName()))
									{
										// Is original model?
										Object sourceModel =
												controller.loadDefinitionFromStream(
														reference.getAddress(),
														element.getKind(),
														element.getTypeNameOrDefault());
										if (null != sourceModel)
										{
											if (originalModel != null)
											{
												hasMultipleOriginalModels = true;
												Logger.error("Two or more duplicate id child can load by address  : "
														+ originalModel + " and "
														+ reference.getAddress());
												break;
											} else
											{
												originalModel = reference;
											}
										} else
										{
											duplicateModels.add(reference);
										}
									}
								}
							}
							if (!hasMultipleOriginalModels && originalModel != null && !duplicateModels.isEmpty())
							{
								int len = duplicateModels.size();
								for (int x = 0; x < len; x += 1)
								{
									ModelReference duplicate =
											(ModelReference) duplicateModels.get(x);
									Logger.error("remove child : " + duplicate.getAddress());
								}
								List duplicates = new ArrayList(Arrays.asList(copy));
								duplicates.removeAll(duplicateModels);
								definition.setChildren(duplicates.toArray(), false);
							}
						}
						Logger.error("found Duplicated Instance END: " + definition.getName());
					}
				}
			}
		} catch (Exception x)
		{
			Logger.log(x);
		}
	}

	/**
	 * Merge a single property into a definition or into a parent property.
	 * 
	 * @param property
	 * @param definition
	 * @param parentProperty
	 * @param controller
	 * @param reservation
	 *        properties already matched by extension index
	 */
	private void mergeProperty(ModelProperty property, ModelDefinition definition,
			DefinitionProperty parentProperty, MergeCommitController controller, Collection reservation)
	{
		// Merges one change-set property into a definition when definition is non-null, otherwise
		// into a child of parentProperty. It then recurses into the sub-properties with the
		// resulting DefinitionProperty as parent.
		try
		{
			DefinitionProperty object;

			// inherited property is removed
			if (property.isValueInherited())
			{
				// An inherited value removes the local property from the definition or from the
				// parent's children. A parent whose only child this was ends with no children.
				if (definition != null)
				{
					if (definition.hasProperty(property.getName()))
					{
						definition.removeProperty(property.getName());
					}
					return;
				}
				if (parentProperty.findChildProperty(property.getName()) != null)
				{
					// remove property
					DefinitionProperty[] temp = parentProperty.getChildren();
					if (temp.length == 1)
					{
						parentProperty.setChildren((DefinitionProperty[]) null);
						return;
					}
					// Copies every child whose name differs from the removed property.
					DefinitionProperty[] holder = new DefinitionProperty[temp.length - 1];

					int offset = 0;
					for (int i = 0; i < temp.length; i++)
					{
						if (!temp[i].getName().equals(property.getName()))
						{
							holder[offset++] = temp[i];
						}
					}

					parentProperty.setChildren(holder);
				}
				return;
			}

			// lookup the property
			if (definition != null)
			{
				object = definition.findProperty(property.getName());
				if (object == null)
				{
					object = definition.getOrCreateProperty(property.getName());
				}
			} else
			{
				object = parentProperty.findChildProperty(property.getName());

				// resolve multi valued property for arrangement in order
				try
				{
					// Repeated same-name properties are matched one by one. A qualified-name
					// 'value' is matched by its id child; otherwise by extensionIndex among
					// same-named children, counting from 0. With children [v, w, v, v] and index
					// 1, the v at array index 2 is chosen.
					if (property.isElementExtended())
					{

						object = null;
						DefinitionProperty[] children = parentProperty.getChildren();
						if (children != null)
						{
							int len = children.length;
							if (len > 0)
							{

								boolean handled = false;

								// qualified name reference is matched by its id
								if ("value".equals(property.getName()) && RelationshipChecker.isQualifiedName(property.getParent()))
								{

									DefinitionProperty target =
											property
													.getElement()
													.findChildProperty("id");
									if (target != null)
									{

										// get id and find matches
										String originalId = target.getStringValue();
										if (originalId != null)
										{

											handled = true;

											for (int i = 0; i < len; i++)
											{

												DefinitionProperty item = children[i];
												if (property.getName().equals(item.getName()))
												{

													target =
															item.findChildProperty("id");

													if (target != null)
													{

														// match original ID
														String id =
																target.getStringValue();

														if (originalId.equals(id))
														{
															object = item;
															break;
														}
													}
												}
											}

										}
									}
								}

								if (!handled)
								{

									// find matches from extension index
									int extensionIndex =
											property.getExtensionIndex();
									if (extensionIndex >= 0 && extensionIndex < len)
									{
										int count = 0;
										for (int i = 0; i < len; i++)
										{
											DefinitionProperty item = children[i];
											if (property.getName().equals(item.getName()))
											{
												if (count == extensionIndex)
												{
													// The reservation records items already matched
													// within this property list; an item already
													// reserved is still returned.
													if (!reservation.contains(item))
													{
														object = item;
														reservation.add(item);
													} else
													{
														object = item;
													}

													break;
												}
												count += 1;
											}
										}
									}
								}

							}
						}
					}
				} catch (Exception x)
				{
					Logger.log(x);
				}

				// No match: a new child with this name is appended to the parent.
				if (object == null)
				{
					// create new element
					object = new DefinitionProperty(property.getName());

					// add to children
					DefinitionProperty[] temp = parentProperty.getChildren();
					if (temp == null)
					{
						parentProperty.setChildren(new DefinitionProperty []
						{
							object
						});
					} else
					{
						DefinitionProperty[] holder = new DefinitionProperty[temp.length + 1];
						System.arraycopy(temp, 0, holder, 0, temp.length);
						holder[temp.length] = object;
						parentProperty.setChildren(holder);
					}
				}
			}

			// keep old value
			Object oldValue = object.getOldValue();

			// update primitive data type
			object.setValue(property.getValue());

			// update model reference
			if (ModelProperty.isGeneralReference(property.getValue()))
			{
				// single value
				Object obj = property.getValue();
				// A single ModelDefinition value with exactly one connector merges that connector.
				// If an old definition existed, the new one is kept only when the connector is an
				// 'A' with a new model (it is then switched to 'U') or under force merge.
				// Otherwise the old value is restored and merged into.
				if (obj instanceof ModelDefinition)
				{
					ModelElement2[] nodes = property.getConnectorContainer().getNodes();
					if (nodes != null && nodes.length == 1)
					{
						ModelElement2 temp = nodes[0];
						ModelDefinition target;
						if (oldValue != null && oldValue instanceof ModelDefinition)
						{
							if (temp.getGroup() == 'A'
									&& temp.getNewModel() != null)
							{
								// already added model changes to updated model
								temp.setStatus('U');
								if (temp.getFixedName() != null)
								{
									temp.setFixedName(changeHistoryType(temp.getFixedName(), 'U'));
								}

								target = (ModelDefinition) obj;
							} else if (getForceMerge())
							{
								target = (ModelDefinition) obj;
							} else
							{
								object.setValue(oldValue);
								target = (ModelDefinition) oldValue;
							}

						} else
						{
							target = (ModelDefinition) obj;
						}

						mergeElement(temp, target, controller);

					}
				} else
				if (obj instanceof ModelDefinition[])
				{

					// For array values, the new array is the starting list. Each connector is
					// matched by name first in the old values, then in the new. It is merged and
					// replaces its same-named entry or is appended; a 'D' connector is removed
					// instead. The result becomes the property value.
					ModelDefinition[] array = ModelProperty.toBoundsArray(obj);
					Object[] legacy = (Object[]) oldValue;

					List temp = new ArrayList();
					for (int i = 0, len = array == null ? 0 : array.length; i < len; i++)
					{
						temp.add(array[i]);
					}

					ModelElement2[] collection = property.getConnectors();
					for (int i = 0, len = collection == null ? 0 : collection.length; i < len; i++)
					{
						ModelElement2 e = collection[i];

						// fix fixedName path
						try
						{
							// Before matching, the connector's id is rebased onto the current id
							// of the top-level node named by its element key, and its fixed name
							// and controller path are renamed.
							String temp0 = PathUtil.getParentAddress(e.getId());
							String str =
									PathUtil.getElementKey(e.getId());
							ModelElement2 parentModel = this.model.findNodeById(str);

							if (parentModel != null)
							{
								if ((replaceAddressPrefix(e, parentModel.getId(), temp0)))
								{

									// rename paths
									String oldPathName = e.getFixedName();
									String fixedName = ProjectComparator.buildFixedName(
											e.getKind(),
											e.getGroup(),
											e.getId());
									e.setFixedName(fixedName);
									controller.replacePath(oldPathName, fixedName);
								}
							}
						} catch (Exception x)
						{
							Logger.log(x);
						}

						String cursor = e.getName();

						// each connector should match its corresponding instance model
						ModelDefinition found = null;

						ModelDefinition definition2;
						for (int j = 0, len0 = legacy == null ? 0 : legacy.length; found == null && j < len0; j++)
						{
							if ((legacy[j] instanceof ModelDefinition) && (cursor.equals(((ModelDefinition) legacy[j])
									.getName())))
							{
								found = (ModelDefinition) legacy[j];
							}
						}
						for (int j = 0, len0 = array == null ? 0 : array.length; found == null && j < len0; j++)
						{
							if (cursor.equals(array[j].getName()))
							{
								found = array[j];
							}
						}

						if (found != null)
						{
							definition2 = found;
						} else
						{
							// A connector with no matching definition is logged and skipped,
							// leaving the list unchanged for it.
							Logger.error("CompositeMetaModelElementCollection's value not found when merging projects , modelId " + cursor + " " + e.getId());
							Logger.info();
							continue;
						}

						if (e.getGroup() != 'D')
						{
							mergeElement(e, definition2, controller);

							boolean replaced = false;
							for (int j = 0; j < temp.size(); j += 1)
							{
								ModelDefinition d =
										(ModelDefinition) temp.get(j);
								// replace model instance in array
								if (definition2.getName().equals(d.getName()))
								{
									temp.set(j, definition2);
									replaced = true;
									break;
								}

							}
							if (!replaced)
							{
								temp.add(definition2);
							}
						} else
						{
							// found, but deleted
							temp.remove(definition2);
						}
					}

					ModelDefinition[] values = new ModelDefinition[temp.size()];
					temp.toArray(values);
					object.setValue((Object) values);
				}
			}

			// Sub-properties merge into the DefinitionProperty just updated, not into the
			// definition.
			mergePropertyList(property.getSubPropertyList(), null, object, null, property.getElement(), controller);
		} catch (Exception x)
		{
			Logger.log(x);
		}
	}

	private void mergePropertyList(PropertyList list, ModelDefinition definition,
			DefinitionProperty parentProperty, ModelDefinition initialDefinition,
			DefinitionProperty initialParentProperty, MergeCommitController controller)
	{

		// One reservation list per property list, so extension-index matches made for one property
		// are seen by its siblings. A null list merges nothing.
		Collection reservation = new ArrayList();

		ModelProperty[] array = list == null ? null : list.getArray();
		for (int j = 0, vlen = array == null ? 0 : array.length; j < vlen; j++)
		{
			mergeProperty(array[j], definition, parentProperty, controller, reservation);
		}
	}

	private static void applyModelChange(ModelElement2 element, ModelDefinition definition, ArchiveWriter context)
	{
		// The writer is picked by DiagramWriterFactory from the element and applies the definition
		// through the archive writer context.
		DiagramWriterFactory.getWriter(element).apply(element, definition, context);
	}

	private void pruneContainedDiagramElements(DiagramElementSet model, MergeCommitController controller)
	{
		try
		{
			// For each node of kind 'c' that has a parent element, the ContainedDiagramElements
			// references are filtered. A reference is dropped when it names another 'c' node whose
			// parent is in group 'M', has a parent name different from its id, and has that old
			// parent name's parent equal to this node's parent id.
			if (model == null || model.getNodes() == null)
			{
				return;
			}

			ModelElement2[] nodes = model.getNodes();

			for (int i = 0; i < nodes.length; i++)
			{
				ModelElement2 node = nodes[i];
				if (node.getKind() == 'c')
				{

					ModelElement2 parent = node.getParentElement();
					if (parent != null)
					{

						String parentId = parent.getId();

						ModelProperty property =
								node.getPropertyList().findByName("ContainedDiagramElements");
						Object object = property == null ? null : property.getValue();
						if (object instanceof ModelReference[])
						{
							// remove elements whose model moved away from this parent
							ModelReference[] refs = (ModelReference[]) object;
							ArrayList temp = null;

							for (int i0 = 0; i0 < refs.length; i0++)
							{
								ModelReference ref = refs[i0];
								ModelElement2 e = null;

								for (int j0 = 0; j0 < nodes.length; j0++)
								{
									ModelElement2 e2 = nodes[j0];
									if (e2.getKind() == 'c'
											&& ref.getId().equals(e2.getId()))
									{
										e = e2;
										break;
									}
								}
								if (e != null)
								{
									ModelElement2 parentM =
											e.getParentElement();
									if (parentM != null && parentM.getGroup() == 'M')
									{

										String oldParent =
												parentM.getParentName();

										if (oldParent != null &&
												!oldParent.equals(parentM.getId()))
										{

											String candidate =
													PathUtil.getParentAddress(oldParent);
											if (parentId.equals(candidate))
											{

												if (temp == null)
												{
													temp = new ArrayList();
												}

												temp.add(ref);
											}
										}

									}
								}
							}

							// The property is written only when at least one reference was
							// dropped.
							if (temp != null && !temp.isEmpty())
							{
								ArrayList diffs = new ArrayList(Arrays.asList(refs));
								diffs.removeAll(temp);

								ModelReference[] refs2 = new ModelReference[diffs.size()];
								diffs.toArray(refs2);

								property.setValue(refs2, false);

							}
						}
					}
				}
			}
		} catch (Exception x)
		{
			Logger.log(x);
		}

	}

	/**
	 * Copy model entries of the change set into the archive
	 * 
	 * @param model
	 * @param vcProjectArchive
	 */
	public static void copyAllModelFiles(DiagramElementSet model, ProjectArchive vcProjectArchive)
	{

		// Only new change entries are applied. 'A' and 'U' copy the entry's old stream, reopened
		// when file-backed, into the archive entry of the same name, creating it if absent; 'D'
		// deletes the path. A failing entry is logged with its name and the loop continues.
		ChangeEntry[] list = model.getLinks();
		for (int j = 0, jlen = list == null ? 0 : list.length; j < jlen; j++)
		{
			ChangeEntry m = list[j];
			try
			{
				// files changed or added from change set.
				if (m.isNew())
				{
					String fileName = m.getName();
					switch (m.getGroup())
					{
					case 'A':
					case 'U':
						InputStream from = m.getOldStream();
						if (from instanceof FileBackedInputStream)
						{
							from = ((FileBackedInputStream) from).openStream();
						}

						Entry entry = vcProjectArchive.findEntry(fileName);

						if (entry == null)
						{
							entry = vcProjectArchive.obtainEntry(fileName);
						}

						try
						{
							OutputStream to =
									entry.openOutputStreamDefault();

							try
							{
								byte[] bytes = new byte[1024];

								// Copies in 1024-byte chunks until read returns 0 or -1; both
								// streams are closed in finally blocks.
								for (int read = from.read(bytes); read > 0; read = from.read(bytes))
								{
									to.write(bytes, 0, read);
								}
							} finally
							{
								to.close();
							}

						} finally
						{
							from.close();
						}

						break;
					case 'D':
						vcProjectArchive.deletePath(fileName);
						break;
					}
				}

			} catch (Exception x)
			{
				Logger.warn(x);

				Logger.log("error file : " + m.getName());
			}
		}

	}

	public void copyModelFiles(DiagramElementSet model, ProjectArchive source, ProjectArchive target)
	{
		copyModelFiles(model, source, target, false);
	}

	/**
	 * Copy model files from the source archive to the target archive.
	 * 
	 * @param model
	 * @param src
	 * @param vcProjectArchive
	 * @param merging
	 *        an added file that already exists in the target is marked as merged
	 */
	public void copyModelFiles(DiagramElementSet model, ProjectArchive src, ProjectArchive vcProjectArchive,
			boolean merging)
	{

		// Same flow as copyAllModelFiles, but each added or updated file is read from src by name.
		ChangeEntry[] list = model.getLinks();
		for (int j = 0, jlen = list == null ? 0 : list.length; j < jlen; j++)
		{
			try
			{
				ChangeEntry m = list[j];
				// files changed or added from change set.
				if (m.isNew())
				{
					String fileName = m.getName();
					switch (m.getGroup())
					{
					case 'A':
					case 'U':
						Entry entry1 = src.findEntry(fileName);

						// In teamwork mode, a name that is a directory in src is skipped.
						if (entry1 == null && isTeamwork() &&
								src.isDirectory2(fileName))
						{
							Logger.warn("Teamwork merging project found temp file is folder, skip: " + fileName);
							continue;
						}
						if (entry1 == null)
						{
							Logger.error("Temp file not found : " + fileName);
						}
						InputStream from = entry1.openInputStream();

						Entry entry = vcProjectArchive.findEntry(fileName);

						// When merging, an added file that already exists in the target is retyped
						// 'U'.
						if (merging && m.getGroup() == 'A')
						{
							if (entry != null)
							{
								m.setType('U');
							}
						}

						if (entry == null)
						{
							entry = vcProjectArchive.obtainEntry(fileName);
						}

						try
						{
							OutputStream to =
									entry.openOutputStreamDefault();

							try
							{
								byte[] bytes = new byte[1024];

								for (int read = from.read(bytes); read > 0; read = from.read(bytes))
								{
									to.write(bytes, 0, read);
								}
							} finally
							{
								to.close();
							}

						} finally
						{
							from.close();
						}

						break;
					case 'D':
						Entry entryTemp =
								vcProjectArchive.findEntry(fileName);
						// Deletes only when the target has the entry.
						if (entryTemp != null)
						{
							vcProjectArchive.deletePath(fileName);
						}
						break;
					}
				}

			} catch (Exception x)
			{
				Logger.warn(x);
			}
		}

	}

	/**
	 * Save the checksum of every file to project/.fileHistories
	 * 
	 * @param projectArchive
	 */
	/**
	 * A project brought into teamwork starts with its files' checksums: they are recorded in the
	 * archive of the repository's project (see saveFileHistories).
	 */
	public static void merge(app.model.ModelRepository2 repository)
	{
		saveFileHistories(repository.getOwnerProject().getArchive());
	}

	public static void saveFileHistories(ProjectArchive projectArchive)
	{
		// The name-to-checksum map filled by writeFileHistory is not kept here.
		writeFileHistory(projectArchive, new HashMap());
	}

	/**
	 * write file histories
	 * 
	 * @param source
	 * @param blacklist
	 *        receives the checksum of each written file
	 */
	private static void writeFileHistory(ProjectArchive source, Map blacklist)
	{
		// Each archive entry not excluded by ProjectComparator yields a line 'name:checksum'. A
		// checksum failure is logged and gives 'name:null'. The lines are then written, each
		// followed by the platform line separator, to project/.fileHistories, which is created if
		// absent.
		Collection buffer = new ArrayList();

		Entry[] list = source.getAllEntries();
		for (int i = 0, len2 = list == null ? 0 : list.length; i < len2; i++)
		{
			String fileName;

			Entry entry = list[i];
			fileName = entry.getName();

			// excluding path
			if (ProjectComparator.isExcludedPath(fileName))
			{
				continue;
			}

			// content checksum identifies the file
			String checksum;
			try
			{
				InputStream is = entry.openInputStream();
				try
				{
					checksum = Checksums.computeChecksum(is);
				} finally
				{
					is.close();
				}
			} catch (Exception x)
			{
				Logger.log(x);
				checksum = null;
			}

			String line = fileName + ":" + checksum;

			blacklist.put(fileName, checksum);
			buffer.add(line);
		}

		String[] array = new String[buffer.size()];
		buffer.toArray(array);

		Entry histEntry =
				source.findEntry("project/.fileHistories");
		if (histEntry == null)
		{
			histEntry = source.obtainEntry("project/.fileHistories");
		}
		try
		{
			byte[] sep = System.getProperty("line.separator").getBytes();
			OutputStream to = histEntry.openOutputStreamDefault();

			try
			{
				for (int i = 0, len = buffer == null ? 0 : array.length; i < len; i++)
				{
					// getBytes uses the platform default charset.
					to.write(array[i].getBytes());
					to.write(sep);
				}

			} finally
			{
				to.close();
			}

		} catch (Exception x)
		{
			Logger.log(x);
		}
	}

	public boolean isTeamwork()
	{
		return teamwork;
	}

	private boolean getForceMerge()
	{
		return forceMerge;
	}

	public void setForceMerge(boolean forceMerge)
	{
		this.forceMerge = forceMerge;
	}

	public void setProgressMonitor(ProgressHandler monitor)
	{
		this.progressMonitor = monitor;
	}

	public void setProgressHandler(ProgressHandler monitor)
	{
		setProgressMonitor(monitor);
	}

	public void setEnabled(boolean b)
	{
		enabled = b;
	}

	public void setUseUpdateResult(boolean b)
	{
		setEnabled(b);
	}

	public void mergeArchives(DiagramElementSet model, ProjectArchive source, ProjectArchive target, boolean merging)
	{
		copyModelFiles(model, source, target, merging);
	}

	public void mergeArchiveEntries(DiagramElementSet model, ProjectArchive source, ProjectArchive target)
	{
		copyModelFiles(model, source, target);
	}

	/**
	 * Copy merged model files from the source into the target archive
	 * 
	 * @param model
	 * @param src
	 * @param target
	 */
	public static void copyFilesFromSource(DiagramElementSet model, app.checkin.ProjectArchive src,
			ProjectArchive target)
	{
		// Unlike the other copy methods, entries are applied without checking isNew, and files are
		// read from src with getInputStream. 'D' deletes the path from the target.
		ChangeEntry[] list = model.getLinks();
		for (int j = 0, jlen = list == null ? 0 : list.length; j < jlen; j++)
		{
			try
			{
				ChangeEntry m = list[j];

				String fileName = m.getName();
				switch (m.getGroup())
				{
				case 'A':
				case 'U':
					InputStream from = src.getInputStream(fileName);

					Entry entry =
							target.findEntry(fileName);

					if (entry == null)
					{
						entry = target.obtainEntry(fileName);
					}

					try
					{
						OutputStream to =
								entry.openOutputStreamDefault();

						try
						{
							byte[] bytes = new byte[1024];

							for (int read = from.read(bytes); read > 0; read = from.read(bytes))
							{
								to.write(bytes, 0, read);
							}
						} finally
						{
							to.close();
						}

					} finally
					{
						from.close();
					}

					break;
				case 'D':
					target.deletePath(fileName);
					break;
				}

			} catch (Exception x)
			{
				Logger.warn(x);
			}
		}
	}

}

/*
 * Applies a set of change items to the project passed as from, using the project passed as to for
 * dependency lookup and relation comparison. copyElements is the main path: it expands the items
 * with collected dependencies, drops repeated file items, asks the user to resolve name clashes,
 * rewrites relation targets, and warns about references it cannot resolve. It then runs prepare,
 * copy and finish over all items with edit events suspended and silenced, and finally creates case
 * stories. Other members strip uncounted properties before a comparison and realign
 * sequence-diagram shapes. The per-instance lifeLineBounds map is filled by recordLifeLineBounds,
 * which must run before applyBoundsDelta reads it.
 */
package app.buy;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.swing.JOptionPane;

import teamwork.ui.PropertyNames;
import app.dialog.Dialogs;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.diagram.DiagramElement;
import app.sync2.ModelDiffMerger;
import app.dialog5.AppUtil;
import app.i18n.LanguageManager;
import app.diff.ChangeState;
import app.items.CommittedItem;
import app.model8.CompareResult;
import app.model.ConnectorItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.items.GroupedItem;
import app.model.LinkItem;
import app.details.MetaElement;
import app.model.ModelItem;
import app.items.ParentItem;
import app.items.PropertyItem;
import app.diff.RelationItem;
import app.diff.XmlFileItem;
import app.links.DependencyLink;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.util.Logger;
import app.model.CombinedFragment;
import app.model.CoveringElement;
import app.model.EditState;
import app.model.Lifeline;
import app.model.MetaModelElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRegistry;
import app.model.NameUtil;
import app.model.ModelReferrer;
import app.model.StereotypeSet;
import app.model.UseCase3;
import app.model.ActionType;
import app.util.PathUtil;
import app.project.DocumentOpenHandler;
import app.project.IconProvider;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.schema.ElementSchema;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;
import app.shapes.PackageShape;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.storage.ElementIndex;
import app.storage.ElementMatch;
import app.storage.ElementRecord;
import app.storage.HtmlLinks;
import app.session.Session;
import app.session.TransactionHelper;
import app.story.CaseStory;
import app.db.ModelUtils;
import app.db.TokenUtils;

/**
 * Class to move model element between different projects
 * 
 */
public class ModelCopier {
	/**
	 * Static set of property names that isIgnoredProperty reports as ignored for every item,
	 * whatever its parent.
	 */
	private static Set<String> ignoredProperties = new HashSet<String>();
	
	static {
		ignoredProperties.add("customizedSortDiagramElementIds");
		ignoredProperties.add("requestResetCaption");
		ignoredProperties.add("requestResetCaptionSize");
	}
	
	/**
	 * Copy a model element from a project to another, by default the links (associations/relations)
	 * on the one side will be similarly copied to the other side
	 * 
	 * 
	 * @param parent Parent window
	 * @param from Source project
	 * @param item Model element to copy
	 * @param to Destination project
	 * @return True if success
	 */
	public boolean copyElement(final Component parent, final Project2 from, final ModelItem item, final Project2 to) {
		// Wraps the single item in a one-element array so the single and multiple cases share the
		// same path.
		return copyElements(parent, from, new ModelItem[] {item}, to);
	}

	/**
	 * Copy model elements from a project to another. By default the links (associations/relations)
	 * on the one side will be similarly copied to the other side
	 * 
	 * @param parent Parent window
	 * @param from Source project
	 * @param items Model elements to copy
	 * @param to Destination project
	 * @return True if success
	 */
	public boolean copyElements(final Component parent, final Project2 from, final ModelItem[] items, final Project2 to) {
		// Only DetailItem, ConnectorItem and XmlFileItem entries trigger dependency collection;
		// any collected items are appended after the originals.
		ModelItem[] _items = expandElements(items, from, to);
		// Runs after expansion because the collector can add a file item that is already among the
		// given items.
		_items = removeDuplicateUseCases(_items);
		
		// Runs before any session is opened; the first refused conflict returns false, although
		// earlier items may already have been renamed by the dialog.
		for (ModelItem _item : _items) {
			if (!checkNameConflicts(parent, from, _item, new Stack<>(), null)) {
				return false;
			}
		}
		
		// Must precede prepare and copy so the items carry the source project's relation targets
		// when they are applied.
		updateRenamedReferences(from, to, _items);
		
		Session fromSession = from.getSession();
		
		// A failure to open the session is logged and the copy is abandoned.
		try {
			// The transaction covers only the source session here; the destination session was
			// opened and closed again during expansion.
			TransactionHelper.begin(fromSession);
			fromSession.open();
		} catch (SQLException e) {
			Logger.log(e);
			return false;
		}

		// Called after the session is opened because the missing-reference lookup reads its
		// element index and record tables.
		warnMissingProperties(parent, fromSession, _items);
		
		// The previous flags are saved so the finally block restores them rather than forcing them
		// off, which keeps any enclosing caller's state.
		boolean lastSuspended = EditState.isSuspended();
		boolean lastSilent = EditState.isSilent();
		EditState.setSuspended(true);
		EditState.setSilent(true);
		boolean recording = from.getUndoManager().isRecording();
		boolean copied = false;
		try {
			// Recording is forced on for the copy and later reset to whatever it was before.
			from.getUndoManager().setRecording(true);
			try {
				// Three separate passes: every item is prepared before any is copied, and every
				// item is copied before any is finished.
				for (ModelItem _item : _items) {
					_item.prepare(from);
				}
				for (ModelItem _item : _items) {
					_item.copy(from);
				}
				for (ModelItem _item : _items) {
					_item.finish(from);
				}
				// Set only when all three passes complete; an exception in any pass is logged, the
				// changes already made stay in place, and the method returns false.
				copied = true;
			} catch (Exception e) {
				Logger.log(e);
			}
		} finally {
			// Runs on success and on failure; a RuntimeException from closing the session is
			// logged so the edit flags below are still restored.
			from.getUndoManager().setRecording(recording);
			try {
				fromSession.close();
			} catch (RuntimeException e) {
				Logger.log(e);
			}
			EditState.setSuspended(lastSuspended);
			EditState.setSilent(lastSilent);
		}

		from.setOpenHandler((DocumentOpenHandler)null);
		
		// Create case stories for copied use cases stereotyped as case story
		for (ModelItem item : _items) {
			if (item instanceof XmlFileItem 
				&& "UseCase".equals(((XmlFileItem)item).getType())) {
				XmlFileItem xfi = (XmlFileItem)item;
				UseCase3 uc = (UseCase3)from.getModelRepository().getElement(xfi.getUuid());
				if (uc != null) {					
					StereotypeSet ss = uc.getStereotypes(false);
					if (ss != null && ss.hasStereotype("Case Story")
						&& from.getProfile() != null) {	
						String documentation = uc.getModelPropertyAsHTMLString("documentation", true);
						// Links are rewritten only for non-empty documentation; null or empty
						// documentation is passed to the case story as it is.
						if (documentation != null && documentation.length() > 0) {
							documentation = HtmlLinks.rewrite(documentation, uc, from);
						}
						CaseStory cs = new CaseStory(xfi.getUuid(), xfi.getName(), documentation);
						cs.apply(from);
					}
				}
			}
		}

		// The result reflects only the three copy passes, not the case-story step.
		return copied;
	}

	/**
	 * Gathers, per referenced name, the property names whose reference targets cannot be found,
	 * then shows one warning listing them all; no dialog appears when nothing is missing.
	 */
	private void warnMissingProperties(final Component parent, Session fromSession, ModelItem[] items) {
		Map<String, List<String>> properties = new HashMap<>();
		Set<String> ids = new HashSet<>();
		// The same map and id set are shared across all items, so an id seen in any item clears
		// entries recorded under it earlier and prevents later ones.
		for (ModelItem item : items) {
			collectMissingProperties(parent, fromSession, item, properties, ids);
		}
		
		if (!properties.isEmpty()) {
			String message = LanguageManager.getInstance().translate("The following properties cannot be restored because model element is missing:\n");
			// Names are appended in map order, and a property name appears once for each missing
			// target it refers to.
			for (List<String> l : properties.values()) {
				for (String p : l) {
					message += "\n" + PropertyNames.toDisplayName(p);
				}
			}
			Dialogs.showWarning(parent, message, LanguageManager.getInstance().translate("Restore"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Walks one item and its descendants, recording ids the copy will supply and references whose
	 * targets are neither supplied nor present in the source session.
	 */
	private void collectMissingProperties(final Component parent, Session fromSession, ModelItem item, Map<String, List<String>> properties, Set<String> ids) {
		if (item instanceof XmlFileItem) {
			// Each supplied id is recorded and also removed from the map, so a reference to it
			// that was flagged earlier in the walk no longer counts as missing.
			ids.add(((XmlFileItem)item).getUuid());
			properties.remove(((XmlFileItem)item).getUuid());
			String fileName = ((XmlFileItem)item).getDefinition();
			// A definition file that fails to load is only logged; its nested ids are then not
			// recorded.
			try {
				ModelDefinition md = DefinitionLoader.load(fileName);
				collectMissingReferences(md, properties, ids);
			} catch (ModelException e) {
				Logger.log(e);
			}
		} else if (item instanceof LinkItem) {
			ids.add(((LinkItem)item).getId());
			properties.remove(((LinkItem)item).getId());
		} else if (item instanceof RelationItem) {
			ids.add(((RelationItem)item).getUuid());
			properties.remove(((RelationItem)item).getUuid());
		} else if (item instanceof PropertyItem) {
			// Each attribute's new value is handled as a list: an array is used as it is, and any
			// other value is wrapped as a single entry.
			ChangeState[] changeStates = ((PropertyItem)item).getAttributes();
			if (changeStates != null) {
				for (ChangeState changeSate : changeStates) {
					Object[] newValues;
					if (changeSate.getNewValue() instanceof Object[]) {
						newValues = (Object[])changeSate.getNewValue();
					} else {
						newValues = new Object[] {changeSate.getNewValue() };
					}
					for (Object newValue : newValues) {
						if (newValue instanceof ModelReference) {
							String name = ((ModelReference)newValue).getName();
							String path = PathUtil.normalize(((ModelReference)newValue).getPath());
							boolean found = true;
							// First lookup is the element index by normalized path; when path and
							// name differ, the name must also be resolvable within the found
							// element's name.
							DiagramElement2 foundElement = fromSession.getElementIndex().find(path);
							if(foundElement == null) {
								found = false;
							} else {
								if (!path.equals(name) && ModelUtils.findElement(foundElement.getName(), name) == null) {
									found = false;
								}
							}
							// Fallback lookups check the element and connector record tables keyed
							// by the same path.
							if (!found) {
								if (fromSession.getElements().get(path) != null) {
									found = true;
								} else if (fromSession.getConnectors().get(path) != null) {
									found = true;
								}
							}
							// The property is flagged under the reference's name, and only when
							// that name is not among the ids supplied so far.
							if (!found && !ids.contains(name)) {
								List<String> pros = properties.get(name);
								if (pros == null) {
									pros = new ArrayList<String>();
									properties.put(name, pros);
								}
								pros.add(changeSate.getName());
							}
						}
					}
				}
			}
		}
		
		// Children and group items are visited for every item kind, after the item's own handling,
		// with the same map and id set.
		if (item instanceof ParentItem) {
			DescribableItem[] children = ((ParentItem)item).getChildren();
			if (children != null) {
				for (DescribableItem child : children) {
					collectMissingProperties(parent, fromSession, child, properties, ids);
				}
			}
		}
		
		if (item instanceof GroupedItem) {
			DetailGroup[] groups = ((GroupedItem)item).getGroups();
			if (groups != null) {
				for (DetailGroup group : groups) {
					ModelItem[] items = group.getItems();
					if (items != null) {
						for (ModelItem groupItem : items) {
							collectMissingProperties(parent, fromSession, groupItem, properties, ids);
						}
					}
				}
			}
		}
		
	}

	/**
	 * Recursively records the ids of nested definitions found as single property values or inside
	 * arrays; values of other types are skipped.
	 */
	private void collectMissingReferences(ModelDefinition md, Map<String, List<String>> properties, Set<String> ids) {
		ModelProperty[] definitionProperties = md.getProperties();
		if (definitionProperties != null) {
			for (ModelProperty p : definitionProperties) {
				Object value = p.getValue();
				if (value instanceof ModelDefinition) {
					ids.add(((ModelDefinition)value).getId());
					properties.remove(((ModelDefinition)value).getId());
					collectMissingReferences((ModelDefinition)value, properties, ids);
				} else if (value instanceof Object[]) {
					for (Object val : (Object[])value) {
						if (val instanceof ModelDefinition) {
							ids.add(((ModelDefinition)val).getId());
							properties.remove(((ModelDefinition)val).getId());
							collectMissingReferences((ModelDefinition)val, properties, ids);
						}
					}
				}
			}
		}
	}

	/**
	 * Appends the items collected as dependencies of the given items
	 */
	private ModelItem[] expandElements(ModelItem[] items, Project2 from, Project2 to) {
		// Sessions are opened lazily on the first qualifying item, so if no item qualifies no
		// transaction starts and the input array is returned unchanged.
		Session fromSession = from.getSession();
		Session toSession = to.getSession();
		DependencyCollector collector = null;
		try {
			for (ModelItem item : items) {
				if (item instanceof DetailItem 
						|| item instanceof ConnectorItem
						|| item instanceof XmlFileItem) {
					if (collector == null) {
						TransactionHelper.begin(new Session[] {fromSession, toSession});
						try {
							fromSession.open();
							toSession.open();
						} catch (SQLException e) {
							Logger.log(e);
						}
						collector = new DependencyCollector(fromSession, toSession);
					}
					collector.collectItem(item);
				}
			}
		} finally {
			// Closing happens only if the sessions were opened, destination first, and a
			// RuntimeException while closing is logged.
			if (collector != null) {
				try {
					toSession.close();
					fromSession.close();
				} catch (RuntimeException e) {
					Logger.log(e);
				}
			}
		}
		if (collector == null) {
			return items;
		}
		// A null or empty collector result returns the original array; otherwise the originals
		// keep their positions and the collected items follow.
		ModelItem[] others = collector.toItems();
		if (others == null || others.length == 0) {
			return items;
		}
		ModelItem[] newItems = new ModelItem[items.length + others.length];
		System.arraycopy(items, 0, newItems, 0, items.length);
		System.arraycopy(others, 0, newItems, items.length, others.length);
		return newItems;
	}

	/**
	 * Rewrites references in the items where a relation target differs between the two projects
	 */
	private void updateRenamedReferences(Project2 from, Project2 to, ModelItem[] items) {
		// Maps each source-project relation's origin to its target, then for every destination
		// relation with the same origin but a different target, records destination target to
		// source target. Example: source has A→X and destination has A→Y, giving {Y: X}, so Y is
		// rewritten to X in the items. If several source relations share an origin, the last one
		// wins.
		RelationSet fromRelationSet = from.getRelationSet(false);
		RelationSet toRelationSet = to.getRelationSet(false);
		if (fromRelationSet != null && toRelationSet != null) {
			Relation[] fromRelations = fromRelationSet.toArray();
			Relation[] toRelations = toRelationSet.toArray();
			if (fromRelations != null && toRelations != null) {
				Map<String, String> replacements = new HashMap<>();
				Map<String, String> oldTargets = new HashMap<>();
				for (Relation rel : fromRelations) {
					oldTargets.put(rel.getFrom(), rel.getTo());
				}
				for (Relation rel : toRelations) {
					String oldTo = oldTargets.get(rel.getFrom());
					if (oldTo != null && !oldTo.equals(rel.getTo())) {
						replacements.put(rel.getTo(), oldTo);
					}
				}
				// The rewriter is only created when at least one target differs.
				if (!replacements.isEmpty()) {
					LinkRewriter lr = new LinkRewriter();
					lr.rewriteAll(items, replacements);
				}
			}
		}
	}

	/**
	 * Drops file items whose uuid was already seen
	 */
	private ModelItem[] removeDuplicateUseCases(ModelItem[] items) {
		// The first file item with a given uuid is kept and later ones are dropped; other items
		// are always kept in order. Example: [F1(u1), L, F2(u1)] becomes [F1, L].
		Set<String> uuids = new HashSet<>();
		List<ModelItem> result = new ArrayList<>();
		for (ModelItem item : items) {
			if (item instanceof XmlFileItem) {
				String uuid = ((XmlFileItem)item).getUuid();
				if (uuids.contains(uuid)) {
					continue;
				}
				uuids.add(uuid);
			}
			result.add(item);
		}
		return result.toArray(new ModelItem[result.size()]);
	}

	/**
	 * Check if the model of a column is different than the model of another column
	 */
	public boolean hasDifferences(Session session1, ColumnInfo column1,
			Session session2, ColumnInfo column2) {
		// Column names are diffed first, with uncounted properties stripped by cleanProperties
		// before the difference check.
		ModelDiffMerger diff = new ModelDiffMerger();
		ModelCopier mc = new ModelCopier();
		
		CompareResult cr = new CompareResult();
		diff.diffEntityStrings(cr, column1.getName(), column2.getName(), 'b');

		mc.cleanProperties(cr);
		
		if (cr.hasDifference()) {
			return true;
		}
		// Child ids must match as sets: the lengths are compared, then both arrays are sorted and
		// compared pairwise, so [b, a] and [a, b] count as equal.
		String[] ids01 = session1.getElements().getChildIds(column1.getId());
		String[] ids02 = session2.getElements().getChildIds(column2.getId());
		if (ids01.length != ids02.length) {
			return true;
		}
		Arrays.sort(ids01);
		Arrays.sort(ids02);
		for (int i = 0; i < ids01.length; i++) {
			if (!ids01[i].equals(ids02[i])) {
				return true;
			}
		}
		// Since the id lists are equal, the same id is used to read the child record from both
		// sessions.
		for (int i = 0; i < ids01.length; i++) {
			ElementRecord elem01 = session1.getElements().get(ids01[i]);
			ElementRecord elem02 = session2.getElements().get(ids01[i]);
			
			CompareResult childNameResult = new CompareResult();
			diff.diffEntityStrings(childNameResult, elem01.getName(), elem02.getName(), 'c');

			if (childNameResult.hasDifference()) {
				return true;
			}
			
			// References are compared null-safely; two null references are equal and skip the
			// referenced-element comparison.
			String reference = elem01.getReference();
			if (!TokenUtils.equalsNullSafe(reference, elem02.getReference())) {
				return true;
			}
			
			if (reference != null) {
				DiagramElement2 ref1 = session1.getElementIndex().find(reference);
				DiagramElement2 ref2 = session2.getElementIndex().find(reference);
				// If either referenced element is missing, this is a difference only when exactly
				// one side is missing; when both are missing the next child is checked.
				if (ref1 == null || ref2 == null) {
					if (ref1 != ref2) {
						return true;
					}
					continue;
				}

				CompareResult referenceResult = new CompareResult();
				// Referenced element names are diffed and cleaned in the same way as the column.
				diff.diffElementStrings(referenceResult, ref1.getName(), ref2.getName());
				
				mc.cleanProperties(referenceResult);

				if (referenceResult.hasDifference()) {
					return true;
				}
			}
		}
		// Reached only when names, child ids, child names and references all match.
		return false;
	}
	
	/**
	 * Collects the elements reachable from the given name into items, with both sessions opened in
	 * nested blocks so each one opened is closed even if collection fails. An SQLException leaves
	 * items null and the method returns false. The sessions are closed before copyElements, which
	 * opens its own.
	 */
	public boolean copyFromQuery(final Component parent, Project2 from, Project2 to, String full) {
		ModelItem[] items = null;
		Session fromSession = from.getSession();
		Session toSession = to.getSession();
		TransactionHelper.begin(new Session[] {fromSession, toSession});
		try {
			fromSession.open();
			try {
				toSession.open();
				try {
					DependencyCollector collector = new DependencyCollector(fromSession, toSession);
					collector.collectElement(full, null, null);
					items = collector.toItems();
				} finally {
					toSession.close();
				}
			} finally {
				fromSession.close();
			}
		} catch (SQLException e) {
			Logger.log(e);
		}
		if (items != null) {
			return copyElements(parent, from, items, to);
		}
		return false;
	}

	/**
	 * 
	 * @param name
	 * @return True if the property is ignored
	 */
	public static boolean isIgnoredProperty(String name, ModelItem parent) {
		// The static set is checked first; Generalization connectors also ignore
		// ContainedDiagramElements.
		if (ignoredProperties.contains(name)) {
			return true;
		}
		if (parent instanceof ConnectorItem) {
			if ("Generalization".equals(((ConnectorItem)parent).getType())
				&& "ContainedDiagramElements".equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * To check if a name confict occurs before restore an item, present a popup to rename the model element to continue
	 */
	public static boolean checkNameConflicts(final Component parent,
			Project2 from, ModelItem item, Stack<String> paths, String parentName) {
		// Detail items push their name, check children with no group name and then group items
		// under their group's name, and pop in finally so the stack stays balanced on an early
		// return. The first refused conflict stops the walk.
		if (item instanceof DetailItem) {
			paths.push(((DetailItem)item).getName());
			try {
				DetailItem detail = (DetailItem)item;
				DescribableItem[] children = detail.getChildItems();
				if (children != null) {
					for (DescribableItem child : children) {
						if (!checkNameConflicts(parent, from, child, paths, null)) {
							return false;
						}
					}
				}
				DetailGroup[] groups = detail.getGroups();
				if (groups != null) {
					for (DetailGroup group : groups) {
						ModelItem[] groupItems = group.getItems();
						if (groupItems != null) {
							for (ModelItem groupItem : groupItems) {
								if (!checkNameConflicts(parent, from, groupItem, paths, group.getName())) {
									return false;
								}
							}
						}
					}
				}
				return true;
			} finally {
				paths.pop();
			}
		}
		// Only file items with a registered schema are checked; the schema kind chooses the
		// lookup, and items of any other kind or without a schema pass as free of conflict.
		if (item instanceof XmlFileItem) {
			XmlFileItem main = (XmlFileItem)item;
			String type = main.getType();
			String name = main.getName();
			ElementSchema schema = ModelRegistry.getInstance().getSchema(type);
			if(schema != null) {
				boolean exists = false;
				int kind = schema.getKind();
				ModelElement3 owner = null;
				ModelElementCollection collection = null;
				// Kind 1 is unique by type and name across the whole repository.
				if (kind == 1) {
					exists = from.getModelRepository().hasElement(type, name);
				} else if (kind == 2) {
					// Scope 0 searches only the owner diagram's index; other scopes resolve the
					// first pushed name in the repository, narrowed by the innermost name when the
					// stack is deeper than one.
					if (schema.getScope() == 0) {
						// Check if the element exists in the diagram
						ElementMatch[] matches = from.getSession().getElementIndex().findMatches(main.getOwnerId(), type, name);
						exists = matches != null && matches.length > 0;
					} else {
						// With an empty stack, exists stays false and the item passes.
						if (paths.isEmpty()) {
							// Global searching for an element, ignore
						} else {
							ModelElement3 found = from.getModelRepository().getElement(paths.get(0));
							if (found != null) {
								if (paths.size() > 1) {
									found = NameUtil.resolve(found, paths.peek());
								}
								if (found != null) {
									// Without a group name the owner's children are searched;
									// otherwise the composite collection named by the group is
									// searched.
									if (parentName == null) {
										exists = found.getChildByName(type, name) != null;
										owner = found;
									} else {
										collection = found.getModelPropertyAsCompositeMetaModelElementCollection(parentName, false);
										if (collection != null) {
											exists = collection.getMetaModelElementByName(type, name) != null;
										}
									}
								}
							}
							
						}
					}
				}
				if (exists) {
					IconProvider ip = IconProvider.getInstance();
					String label = ip.typeLabel(type);
					int opt = Dialogs.askOption(parent, LanguageManager.getInstance().format("Another {0} \"{1}\" is already exists in current version.\nDo you want to keep both?", new String[] {label, name}), LanguageManager.getInstance().translate("Restore"), JOptionPane.YES_NO_OPTION);
					// Yes means keep both. Any other answer returns false and cancels the
					// whole copy.
					if (opt == JOptionPane.YES_OPTION) {
						// Rename it to avoid conflicts. calculate a distinct name
						String newName = AppUtil.getInstance().incrementSuffix(name);
						if (kind == 1) {
							while (from.getModelRepository().hasElement(type, newName)) {
								newName = AppUtil.getInstance().incrementSuffix(newName);
							}
						} else if (kind == 2) {
							if (schema.getScope() == 0) {
								// Check if the element exists in the diagram
								ElementIndex index = from.getSession().getElementIndex();
								ElementMatch[] matches = index.findMatches(main.getOwnerId(), type, newName);
								while (matches != null && matches.length > 0) {
									newName = AppUtil.getInstance().incrementSuffix(newName);
									matches = index.findMatches(main.getOwnerId(), type, newName);
								}
							} else {
								if (owner != null) {
									while (owner.getChildByName(type, newName) != null) {
										newName = AppUtil.getInstance().incrementSuffix(newName);
									}
								} else if (collection != null) {
									while (collection.getMetaModelElementByName(type, newName) != null) {
										newName = AppUtil.getInstance().incrementSuffix(newName);
									}
								}
							}
						}
						// The proposed name is only a default; a cancelled prompt returns null and
						// the copy is refused. An accepted name is checked again recursively, so a
						// typed name that still clashes asks again.
						newName = Dialogs.askText(parent, LanguageManager.getInstance().translate("Input a new name"), newName);
						if (newName != null) {
							main.setName(newName);
							return checkNameConflicts(parent, from, main, paths, parentName);
						}
					}
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * To move internal elements, or for example, to move activations or parallels
	 * 
	 * @param from
	 * @param item
	 */
	public void applyBoundsDelta(Project2 from, ConnectorItem item) {
		// For a lifeline, the offsets come from Long x and y changes: x from 100 to 130 gives dx
		// 30. Shapes hanging off the lifeline are shifted only when an offset is non-zero.
		if ("InteractionLifeLine".equals(item.getType())) {
			ChangeState[] states = item.getAttributes();
			if (states != null) {
				int dx = 0;
				int dy = 0;
				for (ChangeState state : states) {
					String name = state.getName();
					Object newv = state.getNewValue();
					Object oldv = state.getOldValue();
					if (newv instanceof Long && oldv instanceof Long) {
						if (name.equals("x")) {
							dx = (int)(((Long)newv) - ((Long)oldv));
						} else if (name.equals("y")) {
							dy = (int)(((Long)newv) - ((Long)oldv));
						}
					}
				}
				if (dx != 0 || dy != 0) {
					DiagramElement diagramElement = item.getDiagramElement(from);
					if (diagramElement != null) {						
						shiftDependents(diagramElement, dx, dy);
					}
				}
			}
		}
		// Runs for every item type, re-measuring each recorded fragment and restoring its recorded
		// gaps to the covered lifelines.
		if (!lifeLineBounds.isEmpty()) {
			Iterator<String> iter = lifeLineBounds.keySet().iterator();
			while (iter.hasNext()) {
				String id = iter.next();
				// Skips a recorded fragment id when the item has no diagram element or the id is
				// no longer in that diagram.
				DiagramElement itemDE = item.getDiagramElement(from);
				DiagramElement de = itemDE == null ? null : itemDE.getDiagram().findById(id);
				if (de == null) {
					continue;
				}
				IntPair bd = measureCoveredBounds(de);
				IntPair old = lifeLineBounds.get(id);
				boolean modifid = false;
				// Keeps the right edge fixed while the left edge moves. Example: recorded start
				// gap 10, current 4, dx is -6, so x drops by 6 and width grows by 6, giving a gap
				// of 10 again.
				if (bd.start != old.start) {
					int dx = bd.start - old.start;
					de.setX(de.getX() + dx);
					de.setWidth(de.getWidth() - dx);
					modifid = true;
				}
				// Measured before the start adjustment, which does not move the right edge.
				// Example: recorded end gap 10, current 16, dx is 6, so width shrinks by 6.
				if (bd.end != old.end) {
					int dx = bd.end - old.end;
					de.setWidth(de.getWidth() - dx);
					modifid = true;
				}
				// Only fragments that changed are marked modified and redrawn.
				if (modifid) {
					de.setModified(true);
					de.update();
					de.repaint();
				}
			}
		}
	}

	/**
	 * Moves the concurrent and activation shapes of the element by the given offset
	 */
	private void shiftDependents(DiagramElement diagramElement, int dx, int dy) {
		// Check for concurrents first
		if (diagramElement instanceof ActionWidget || diagramElement instanceof PackageShape
				|| diagramElement instanceof ActivationView) {
			// Only action widgets, package shapes and activation views are handled; concurrents
			// drawn as package shapes and activations drawn as activation views move by the same
			// offset, recursively through their own dependents.
			ModelElement3 element = diagramElement.getModelElement();
			if (element instanceof Lifeline || element instanceof MetaModelElement) {
				ModelElementCollection coll = element.getModelPropertyAsMetaModelElementCollection("concurrents", false);
				if (coll != null) {
					Iterator iter = coll.metaModelElementIterator();
					while (iter.hasNext()) {
						Object obj = iter.next();
						if (obj instanceof MetaModelElement) {
							DiagramElement concurrent = diagramElement.getDiagram().findFor((MetaModelElement)obj);
							if (concurrent instanceof PackageShape) {
								concurrent.setX(concurrent.getX() + dx);
								concurrent.setY(concurrent.getY() + dy);
								concurrent.update();
								concurrent.repaint();
								shiftDependents(concurrent, dx, dy);
							}
						}
					}
				}
			}
			
			ModelElementCollection coll = element.getModelPropertyAsCompositeMetaModelElementCollection("activations", false);
			if (coll != null) {
				Iterator iter = coll.metaModelElementIterator();
				while (iter.hasNext()) {
					Object obj = iter.next();
					if (obj instanceof ActionType) {
						DiagramElement activation = diagramElement.getDiagram().findFor((ActionType)obj);
						if (activation instanceof ActivationView) {
							activation.setX(activation.getX() + dx);
							activation.setY(activation.getY() + dy);
							activation.update();
							activation.repaint();
							shiftDependents(activation, dx, dy);
						}
					}
				}
			}
		}

	}

	/**
	 * Drops x/y changes of concurrents and activations; for a lifeline, records the
	 * bounds of the fragments covering it
	 */
	public void recordLifeLineBounds(Project2 from, ConnectorItem item) {
		// Concurrent and activation items lose their x and y changes, leaving their position to be
		// set when applyBoundsDelta shifts their lifeline's dependents.
		String typ = item.getType();
		if ("Concurrent".equals(typ) 
				|| "Activation".equals(typ)) {
			ChangeState[] states = item.getAttributes();
			if (states != null) {
				for (ChangeState state : states) {
					String name = state.getName();
					if (name.equals("x") 
							|| name.equals("y")) {
						item.removeAttribute(state);
					}
				}
			}
		} else if ("InteractionLifeLine".equals(typ)) {
			// For a lifeline, each fragment linked through the coveredLifeLines role is measured
			// once; an entry already in the map is not overwritten. This call must come before the
			// lifeline moves so the measurement reflects the earlier layout.
			DiagramElement diagramElement = item.getDiagramElement(from);
			if (diagramElement instanceof ActionWidget) {
				ModelElement3 element = diagramElement.getModelElement();
				if (element instanceof Lifeline) {
					ModelReferrer[] rs = element.toReferencedByArray();
					if (rs != null) {
						for (ModelReferrer r : rs) {
							if (r instanceof DependencyLink) {
								DependencyLink link = (DependencyLink)r;
								if ("coveredLifeLines".equals(link.getRole())) {
									ModelElement3 target = link.getTarget();
									if (target instanceof CoveringElement || target instanceof CombinedFragment) {
										DiagramElement targetDE = diagramElement.getDiagram().findFor(target);
										if (targetDE != null && !lifeLineBounds.containsKey(targetDE.getId())) {
											lifeLineBounds.put(targetDE.getId(), measureCoveredBounds(targetDE));
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Keyed by fragment diagram element id; holds the start and end gaps measured before lifelines
	 * moved, and is shared by recordLifeLineBounds and applyBoundsDelta.
	 */
	private Map<String, IntPair> lifeLineBounds = new HashMap<>();
	
	/**
	 * Gaps between the element's left and right edges and the extent of its covered lifelines
	 */
	private IntPair measureCoveredBounds(DiagramElement diagramElement) {
		// Start is the leftmost covered lifeline x minus the element x, and end is the element's
		// right edge minus the rightmost lifeline edge. Example: a fragment at x 50 with width 300
		// and lifelines spanning 60–100 and 200–280 gives (10, 70).
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		ModelElement3 element = diagramElement.getModelElement();
		if (element != null) {
			ModelElementCollection coll = element.getModelPropertyAsMetaModelElementCollection("coveredLifeLines", false);
			if (coll != null) {
				Iterator iter = coll.metaModelElementIterator();
				while (iter.hasNext()) {
					ModelElement3 obj = (ModelElement3) iter.next();
					DiagramElement targetDE = diagramElement.getDiagram().findFor(obj);
					if (targetDE != null) {
						min = Math.min(min, targetDE.getX());
						max = Math.max(max, targetDE.getX() + targetDE.getWidth());
					}
				}
			}
		}
		int minDx = (min - diagramElement.getX());
		int maxDx = (diagramElement.getX() + diagramElement.getWidth()) - max;
		return new IntPair(minDx, maxDx);
	}

	/**
	 * Attributes are read once; for each key, only the first attribute with that name is removed.
	 */
	public void removeProperties(PropertyItem properties, String... keys) {
		ChangeState[] attributes = properties.getAttributes();
		if (attributes != null) {
			for (String key : keys) {
				for (ChangeState state : attributes) {
					if (state.getName().equals(key)) {
						properties.removeAttribute(state);
						break;
					}
				}
			}
		}
	}

	/** Removes the attributes of the given names from a shape's changes, so they are not copied. */
	public void clearProperties(app.change.ShapeChange shape, String... keys) {
		// Delegates to removeProperties with the shape change as the property item.
		removeProperties(shape, keys);
	}

	/** Drops from a compared item's changes what a comparison does not count (cleanProperties). */
	public void record(DetailItem item) {
		cleanProperties(item);
	}

	/** Drops from an element's property changes those a comparison does not count. */
	public void record(app.change.ChangeSet changes) {
		// Drops changes that isIgnoredProperty reports for this change set, plus "_comments".
		for (ChangeState state : changes.getChanges()) {
			if (isIgnoredProperty(state.getName(), changes) || "_comments".equals(state.getName())) {
				changes.remove(state);
			}
		}
	}

	/** Whether the shape's attribute of that name has equivalent old and new values (none counts as the same). */
	public static boolean isSameValue(String name, app.change.ShapeChange shape) {
		// The first attribute with the name decides, by equivalence of its old and new values.
		for (ChangeState state : shape.getAttributes()) {
			if (state.getName().equals(name)) {
				return ModelDiffMerger.isEquivalent(state.getOldValue(), state.getNewValue());
			}
		}
		return true;
	}

	/**
	 * For each key, the first source attribute with that name is added to the destination.
	 */
	public void copyProperties(PropertyItem src, PropertyItem dest, String... keys) {
		ChangeState[] attributes = src.getAttributes();
		if (attributes != null) {
			for (String key : keys) {
				for (ChangeState state : attributes) {
					if (state.getName().equals(key)) {
						dest.addAttribute(state);
						break;
					}
				}
			}
		}
	}

	/**
	 * Drops from a compared element's changes what a comparison does not count (cleanProperties),
	 * before the revision compare asks whether it changed.
	 */
	public void applyDetail(DetailItem detail) {
		cleanProperties(detail);
	}

	/**
	 * Removes the properties and groups that are not taken into account when comparing
	 */
	public void cleanProperties(PropertyItem properties) {
		// Always drops comment and relationship-list changes; drops commit metadata only for
		// committed items; drops documentation, and a Stereotype's iconPath, only when both values
		// are null or blank (old null and new "  " is dropped, old "" and new "x" stays); drops
		// useCaseDescriptionDiagramId for UseCase details.
		ChangeState[] attributes = properties.getAttributes();
		if (attributes != null) {
			for (ChangeState state : attributes) {
				String name = state.getName();
				if ("_comments".equals(name)
						|| "FromSimpleRelationships".equals(name) 
						|| "ToSimpleRelationships".equals(name)
						|| "FromEndRelationships".equals(name)
						|| "ToEndRelationships".equals(name)) {
					properties.removeAttribute(state);
				} else if (properties instanceof CommittedItem
						&& ("lastCommitted".equals(name) 
								|| "lastCommittedUser".equals(name) 
								|| "lastCommittedUserName".equals(name)
								)) {
					properties.removeAttribute(state);
				} else if (("documentation".equals(name)
						|| ("iconPath".equals(name) 
								&& properties instanceof DescribableItem 
								&& ((DescribableItem)properties).getType().equals("Stereotype")
						))) {
					Object oldValue = state.getOldValue();
					Object newValue = state.getNewValue();
					boolean a = oldValue == null || String.valueOf(oldValue).trim().length() == 0;
					boolean b = newValue == null || String.valueOf(newValue).trim().length() == 0;
					if (a && b) {
						properties.removeAttribute(state);
					}
				} else if ("useCaseDescriptionDiagramId".equals(name) && properties instanceof DetailItem && "UseCase".equals(((DetailItem)properties).getType())) {
					properties.removeAttribute(state);
				}
			}
		}
		// The comments and _modelViews groups are removed entirely; in other groups, detail items
		// are cleaned recursively and other items are left as they are.
		if (properties instanceof GroupedItem) {
			GroupedItem gi = (GroupedItem)properties;
			DetailGroup[] groups = gi.getGroups();
			if (groups != null) {
				for (DetailGroup group : groups) {
					if ("comments".equals(group.getName()) || "_modelViews".equals(group.getName())) {
						// To ignore comments and model views to compare
						gi.removeGroup(group);
					} else {
						ModelItem[] items = group.getItems();
						if (items != null) {
							for (ModelItem item : items) {
								if (item instanceof DetailItem) {
									cleanProperties((DetailItem)item);
								}
							}
						}
					}
				}
			}
		}
		// Child detail items are cleaned recursively as well.
		if (properties instanceof ParentItem) {
			DescribableItem[] children = ((ParentItem)properties).getChildren();
			if (children != null) {
				for (DescribableItem child : children) {
					if (child instanceof DetailItem) {
						cleanProperties((DetailItem)child);
					}
				}
			}
		}
	}
	
	/**
	 * Builds a detail item from the content of a meta element
	 */
	public static DetailItem fromMetaElement(MetaElement metaElement) {
		// Diffing the content against null turns every field of the content into an attribute;
		// editability and author are then removed.
		DetailItem copy = new DetailItem(metaElement.getName());
		copy.setCaption(metaElement.getCaption());
		copy.setType(metaElement.getType());
        ModelDiffMerger diff = new ModelDiffMerger();
		diff.diffDocumentStrings(copy, metaElement.getContent(), null);
		for (ChangeState attr : copy.getAttributes()) {
			String name = attr.getName();
			if ("_modelEditable".equals(name)
				|| "pmAuthor".equals(name)
			) {
				copy.removeAttribute(attr);
			}
		}
		return copy;
	}
	
	/**
	 * Returns a new merger with one extra ignored key; the local set shadows the static field and
	 * is unrelated to it.
	 */
	public static ModelDiffMerger createDefaultOptions() {
		ModelDiffMerger mdm = new ModelDiffMerger();
		
		Set<String> ignoredProperties = new HashSet<>();
        ignoredProperties.add("userIDLastNumericValue");
		
		mdm.setExtraIgnoredKeys(ignoredProperties);
		
		return mdm;
	}

}

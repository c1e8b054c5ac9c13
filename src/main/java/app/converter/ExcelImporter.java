/*
 * Imports parsed sheet nodes into a model repository as a fixed sequence of passes. First it sorts
 * the nodes so element nodes come first and foreign key records last, and creates every node still
 * in state 'A'. It then re-sorts tables by master/detail depth, runs the foreign key and primary
 * key fix-up passes, creates children, and merges all properties under a Notifier. It then runs
 * the optional callback and walks each diagram node to restore, check and lay out its connectors
 * and shapes. Static lazily built tables map sheet names to model type names, and a static rename
 * session must be opened with beginRenames before user ids are recorded and checked by
 * applyRenames.
 */
package app.converter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.excel.DatabaseNames;
import app.excel.ModelUtil;
import app.excel.RelationshipNames;
import app.excel.SystemDataSheet;
import app.excel.UseCaseNames;
import app.excelimport.ImportOptions;
import app.events4.ElementIndex;
import app.events4.Notifier;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.treeui.ExcelDialogs;
import app.ui.menu.AbstractDisplayMenu;
import app.util.Logger;
import app.project.IconProvider;
import app.project.Project2;
import app.model.AssociationProperty;
import app.model.ClassElement;
import app.model.Column;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.ReferenceProperty;
import app.undo.CompoundEdit;
import app.naming.AccessPolicy;
import app.i18n.LanguageManager;
import app.userid.Dispatcher;
import app.message.MessageLog;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.AutoLayoutDiagram;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/** 功能： xml转换为model时转换类 */

public class ExcelImporter {

	/**
	 * Keys are the names the sheet uses and values are model type names. It is built on the first
	 * lookup in either direction, and both lookups read the same map.
	 */
	private static Map<String,String> displayNames;

	/**
	 * Returns the mapped type name, or the input unchanged when it has no entry. For example,
	 * DatabaseNames.dbColumn gives "DBColumn", while an unmapped "Class" comes back as "Class".
	 */
	public static String toDisplayName(String s) {
		if (displayNames == null) {
			initDisplayNames();
		}
		String name = ExcelImporter.displayNames.get(s);
		if (name != null) {
			return name;
		}
		return s;
	}

	/**
	 * 根据显示的名称，逆向转换该名称所对应的元素类型
	 * 
	 * @param displayName 显示的元素名称
	 * @return 元素类型
	 */
	public static String resolveDisplayName(String displayName) {
		if (displayNames == null) {
			initDisplayNames();
		}
		// Reverse lookup: finds the key whose value is the given type name, falling back to the
		// input itself when no key has that value.
		String name = (String) ModelUtil.findKeyByValue(displayNames, displayName);
		if (name != null) {
			return name;
		}
		return displayName;
	}

	private static void initDisplayNames() {
		displayNames = new HashMap<String,String>();
		// dictionary
		ExcelImporter.displayNames.put(RelationshipNames.glossaryName, "Glossary");

		// database
		ExcelImporter.displayNames.put(DatabaseNames.dbTable, "DBTable");
		ExcelImporter.displayNames.put(DatabaseNames.dbColumn, "DBColumn");
		ExcelImporter.displayNames.put(DatabaseNames.dbIndex, "DBIndex");
		ExcelImporter.displayNames.put(DatabaseNames.dbView, "DBView");
		// This literal key is the same string that mergeIdentifyingFlags and the sort comparators
		// test node types against.
		ExcelImporter.displayNames.put("Foreign Key", "DBForeignKey");
		ExcelImporter.displayNames.put(DatabaseNames.procedureContainer, "ProcedureContainer");
		ExcelImporter.displayNames.put(DatabaseNames.procedure, "Procedure");
		ExcelImporter.displayNames.put("Procedure Parameter", "ProcedureParameter");
		ExcelImporter.displayNames.put("ResultSet", "ProcedureResultSet");
		ExcelImporter.displayNames.put(DatabaseNames.dbTriggerContainer, "DBTriggerContainer");
		ExcelImporter.displayNames.put("Trigger", "DBTrigger");
		ExcelImporter.displayNames.put(DatabaseNames.dbTableDomain, "DBTableDomain");
		ExcelImporter.displayNames.put(DatabaseNames.dbColumnDomain, "DBColumnDomain");
		// The key here is the text IconProvider returns for "Requirement", so this entry follows
		// whatever text the UI gives that type.
		ExcelImporter.putDbTypeName("Requirement");
		// These types map to themselves, so both lookups return the same string for them.
		ExcelImporter.displayNames.put("BPTask", "BPTask");
		ExcelImporter.displayNames.put("BPSubProcess", "BPSubProcess");
		ExcelImporter.displayNames.put("BPIntermediateEvent", "BPIntermediateEvent");
		ExcelImporter.displayNames.put("BPStartEvent", "BPStartEvent");
		ExcelImporter.displayNames.put("BPEndEvent", "BPEndEvent");
		ExcelImporter.displayNames.put("BPGateway", "BPGateway");
		ExcelImporter.displayNames.put("BPSequenceFlow", "BPSequenceFlow");
		ExcelImporter.displayNames.put("BPPool", "BPPool");
		ExcelImporter.displayNames.put("BPLane", "BPLane");
		ExcelImporter.displayNames.put("BPMessageFlow", "BPMessageFlow");
		ExcelImporter.displayNames.put("BPGroup", "BPGroup");
		ExcelImporter.displayNames.put("BPTextAnnotation", "BPTextAnnotation");
		ExcelImporter.displayNames.put("BPDataObject", "BPDataObject");
		ExcelImporter.displayNames.put(UseCaseNames.USE_CASE, "UseCase");
	}

	private static void putDbTypeName(String propertyName) {
		String name = IconProvider.getInstance().getText(propertyName);
		ExcelImporter.displayNames.put(name, propertyName);
	}

	/**
	 * Maps a child element type to the name of the owner property that holds it. Several types
	 * share one property, such as all the action types mapping to "actionType".
	 */
	private static Map<String,String> propertyNames;

	/**
	 * Unlike toDisplayName, this returns null for an unmapped type instead of echoing the input.
	 */
	public static String getPropertyName(String displayName) {
		if (ExcelImporter.propertyNames == null) {
			initPropertyNames();
		}
		String name = ExcelImporter.propertyNames.get(displayName);
		if (name != null) {
			return name;
		}
		return null;
	}

	private static void initPropertyNames() {
		ExcelImporter.propertyNames = new Hashtable<String,String>();
		ExcelImporter.propertyNames.put("TemplateParameter", "templateParameters");
		ExcelImporter.propertyNames.put("TypeInfo", "types");
		ExcelImporter.propertyNames.put("ExtensionPoint", "extensionPoint");
		ExcelImporter.propertyNames.put("Slot", "slots");
		ExcelImporter.propertyNames.put("ValueSpecification", "values");
		ExcelImporter.propertyNames.put("CompositeValueSpecification", "values");
		ExcelImporter.propertyNames.put("Comment", "comments");
		ExcelImporter.propertyNames.put("TestCaseStep", "steps");

		ExcelImporter.propertyNames.put("ActionTypeCall", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeCreate", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeDestroy", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeReturn", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeSend", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeSequence", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeTerminate", "actionType");
		ExcelImporter.propertyNames.put("ActionTypeUninterpreted", "actionType");
	}

	public static String propertyNameOf(String displayName) {
		return getPropertyName(displayName);
	}

	/** Whether the label names a type that stands on diagrams as a shape only (a lane, a region). */
	public static boolean isShapeLabel(String label) {
		return isSkippedType(label);
	}

	/**
	 * Type names whose nodes are skipped; built on first use with exactly two entries.
	 */
	private static Collection<String> skippedTypes;

	public static boolean isSkippedDisplayName(String name) {
		// The name is first mapped through displayNames, so a sheet-side name is tested by the
		// type name it maps to.
		return ExcelImporter.isSkippedType(ExcelImporter.toDisplayName(name));
	}

	public static boolean isSkippedType(String displayName) {
		if (ExcelImporter.skippedTypes == null) {
			initSkipTypes();
		}
		return ExcelImporter.skippedTypes.contains(displayName);
	}

	private static void initSkipTypes() {
		ExcelImporter.skippedTypes = new HashSet<String>();
		ExcelImporter.skippedTypes.add("BPLane");
		ExcelImporter.skippedTypes.add("Region");
	}

	/**
	 * The parsed sheet; importModel sets it, and createMerger passes it to every handler.
	 */
	private SystemDataSheet model;

	/**
	 * The sorted node array of the current import, which createMerger hands to each handler; the
	 * second sort reorders it in place.
	 */
	private Node2[] elements;

	private RequirementIndex mergeSession;

	private ImportState importSettings;

	/**
	 * Assigned only just before the main merge pass, so the handlers created by the earlier passes
	 * are built before this assignment.
	 */
	private ElementIndex modelMerger;

	/**
	 * Static session state, set by beginRenames and cleared by applyRenames.
	 */
	private static Project2 repository;

	/**
	 * Static pending user ids keyed by element or diagram. It is non-null only between
	 * beginRenames and applyRenames.
	 */
	private static Map<Object,String> pendingRenames;

	public void importModel(NodeList2 project, ModelRepository2 targetModel, SystemDataSheet xmlModel, ImportOptions options, boolean autolayout, ImportState state, MessageLog statusMessage) {
		long start = System.currentTimeMillis();
		// One compound edit spans the whole import; the merge pass and each layout flag change
		// open their own inside it.
		final CompoundEdit edit = new CompoundEdit();
		edit.begin(0);

		this.model = xmlModel;
		this.mergeSession = new RequirementIndex(project, model);
		this.importSettings = state;

		elements = project.toArray();
		// ElementOrderComparator puts 'b' kind nodes first and foreign key records after other 'c'
		// records. Arrays.sort on objects is stable, so ties keep their sheet order.
		Arrays.sort(elements, new ElementOrderComparator());
		// Creates only nodes in state 'A', so the passes below find them already in state 'U'.
		mergeElements(elements, targetModel);

		// The stable re-sort places master tables before their detail tables, and foreign key
		// records after every table, before the key fix-up passes.
		Arrays.sort(elements, new ForeignKeyOrderComparator(elements, targetModel));
		// The same array is passed both as the full node list and as the roots to walk.
		mergeAllElements(elements,elements, targetModel);
		Logger.info("   [Excel] pre merge - end: " + (System.currentTimeMillis() - start) / 1000 + " sec.");
		start = System.currentTimeMillis();
		// Children are created only after every top-level element exists.
		createModelChildren(elements, targetModel);
		Logger.info("   [Excel] create model children - end: " + (System.currentTimeMillis() - start) / 1000 + " sec.");

		long start0 = System.currentTimeMillis();
		final Notifier statusTracker = new Notifier(statusMessage);
		this.modelMerger = new ElementIndex(targetModel, model);
		mergeWithTracker(elements, targetModel, statusTracker);
		Logger.info("   [Excel] merge - end: " + (System.currentTimeMillis() - start0) / 1000 + " sec.");

		start0 = System.currentTimeMillis();
		// Immediate listeners fire first, then the deferred ones, and only after every node has
		// been merged.
		statusTracker.notifyListeners();
		statusTracker.notifyDeferredListeners();
		Logger.info("   [Excel] post merge - end: " + (System.currentTimeMillis() - start0) / 1000 + " sec.");

		start0 = System.currentTimeMillis();
		if (options != null) {
			if (options.getCallback() != null) {
				// The callback runs only when both the options and the callback are non-null. It
				// receives the requirements collected by mergeSession.
				ModelElement3[] all = this.mergeSession.getRequirements();
				options.getCallback().process(all, targetModel.getProject());
			}
		}
		this.mergeSession.warnUnknownAttributes();

		long progressStart = System.currentTimeMillis();
		int i = 0;
		int nodesToMerge = elements.length;

		for (Node2 node : elements) {
			i++;
			// A progress line is logged at most once per 10,000 ms of elapsed time.
			if ((System.currentTimeMillis() - progressStart) >= 10 * 1000) {
				Logger.info("   [Excel] finalize merge - progress: " + i + "/" + nodesToMerge);
				progressStart = System.currentTimeMillis();
			}
			// Only 'b' kind nodes own a diagram that needs finishing.
			if ('b' == node.getKind()) {
				Diagram2 diagram = node.getDiagram();

				boolean backupAutoLayout = false;
				// Layouts of restored connectors are reapplied only in a reverse import onto an
				// AutoLayoutDiagram.
				if (state != null && state.isReverse()) {
					if (diagram instanceof AutoLayoutDiagram) {
						backupAutoLayout = true;
					}
				}
				Collection<Connector> sharedDie = null;

				// 恢复之前已经删除的连接Connector
				Node2[] backref = node.getBackReferences();
				// Restored non-connector elements are added at once, while connectors are
				// collected and added after the loop. This puts the shapes in the diagram before
				// the connectors that join them.
				if (backref != null && backref.length > 0) {
					sharedDie = new ArrayList<Connector>();
					for (Node2 backNode : backref) {
						DiagramElement die = backNode.getDiagramElement();
						if (die != null) {
							die.setRestored(true);

							if (die instanceof Connector) {
								sharedDie.add((Connector) die);
							} else {
								diagram.addElement(die);
							}
						}
					}
					for (Connector connector : sharedDie) {
						diagram.addElement(connector);
						if (backupAutoLayout) {
							AbstractDisplayMenu.restoreLayout(connector);
						}
					}
				}
				Node2[] children;
				children = node.getConnectorNodes();
				// Combines the node's connector nodes with its view-kind 'A' children whose
				// element is a Connector. The contains check keeps a node from appearing twice.
				List<Object> list = new ArrayList<Object>();
				if (children != null) {
					list.addAll(Arrays.asList(children));
				}
				// 在图的子节点中搜索其中的connector对象
				NodeList2 shapeNodeList = node.getNodeList(false);
				if (shapeNodeList != null) {
					int size = shapeNodeList.size();
					for (int i0 = 0; i0 < size; i0++) {
						Node2 shapeNode = shapeNodeList.get(i0);
						if ('A' != shapeNode.getViewKind()) {
							continue;
						}
						DiagramElement die = shapeNode.getDiagramElement();
						if ((die instanceof Connector) && !list.contains(shapeNode)) {
							list.add(shapeNode);
						}
					}
				}
				// When nothing was collected, children keeps the value from getConnectorNodes,
				// which may be null or empty.
				if (!list.isEmpty()) {
					children = list.toArray(new Node2[list.size()]);
				}

				// 如果连接的From/To在当前图不存在，则删除对应的连接
				if (children != null) {
					for (int i2 = 0, n = children.length; i2 < n; i2++) {
						Node2 child = children[i2];
						// The cast expects every collected node's element to be a Connector.
						Connector connection = (Connector) child.getDiagramElement();
						if (connection == null) {
							continue;
						}
						String log = null;
						// from
						if ((connection.getFromShape() == null) && (connection.getFromElement() == null)) {
							log = LanguageManager.getInstance().format("From shape {0} not found , delete connector {1}", new String[] { (String) ModelUtil.nullToEmpty((Object) child.getAttribute("from")), (String) ModelUtil.nullToEmpty((Object) connection.getLabel()) });
						}
						// to
						else if ((connection.getToShape() == null) && (connection.getToElement() == null)) {
							log = LanguageManager.getInstance().format("To shape {0} not found , delete connector {1}", new String[] { (String) ModelUtil.nullToEmpty((Object) child.getAttribute("to")), (String) ModelUtil.nullToEmpty((Object) connection.getLabel()) });
						} else {
							diagram.addConnector(connection);
						}
						if (log != null) {
							ModelUtil.warn(log);
							// delete model from repository
							ModelElement3 model = connection.getModelElement();
							NameUtil.remove(model);
							connection.setTarget((Connector) null);
						}
					}
				}

				boolean layoutFullPackage = node.getViewKind() == 'A';
				List<DiagramElement> nestedShapes2 = null;

				// Because 'A' differs from 'D', this pass runs for every view kind except 'D'.
				if (layoutFullPackage || node.getViewKind() != 'D') {
					if (diagram != null) {
						if (!layoutFullPackage) {
							// The list of shapes to lay out exists only when the node is not view
							// kind 'A'. A null list marks the full-package case.
							nestedShapes2 = new ArrayList<DiagramElement>();
						}
						NodeList2 shapeNodeList2 = node.getNodeList(false);
						if (shapeNodeList2 != null) {
							int size = shapeNodeList2.size();
							for (int i0 = 0; i0 < size; i0++) {
								Node2 shapeNode = shapeNodeList2.get(i0);
								if ('A' == shapeNode.getViewKind()) {
									DiagramElement die = shapeNode.getDiagramElement();
									if (die != null) {
										// Each shape's layout flag is set inside its own short
										// compound edit.
										CompoundEdit buf = new CompoundEdit();
										buf.begin(0);
										die.setLayoutFlag("0fs");
										buf.end();
									}
								}

								if (!layoutFullPackage && ('A' == shapeNode.getViewKind())) {
									if (shapeNode.getDiagramElement() != null) {
										nestedShapes2.add(shapeNode.getDiagramElement());
									}
								}
							}

							// Only a ComponentDescriptor gets the element-list property. In the
							// full-package case it receives every diagram element, otherwise only
							// the collected shapes, and it is set only when the array is
							// non-empty.
							if (diagram instanceof ComponentDescriptor) {
								DiagramElement[] nestedShapes = null;
								if (layoutFullPackage) {
									nestedShapes = diagram.getElements();
								} else if (nestedShapes2 != null && !nestedShapes2.isEmpty()) {
									nestedShapes = new DiagramElement[nestedShapes2.size()];
									nestedShapes2.toArray(nestedShapes);
								}
								if (nestedShapes != null && nestedShapes.length > 0) {
									diagram.setElementsProperty("BLoImCrtEls", nestedShapes);
								}
							}
							// In the full-package case, the property is removed and every
							// back-reference connector is flagged. Otherwise only the collected
							// shapes are laid out.
							if (layoutFullPackage) {
								diagram.removeProperty("baUtolAyout");

								children = node.getBackReferences();
								if (children != null && children.length > 0) {
									for (Node2 backNode : children) {
										DiagramElement die = backNode.getDiagramElement();
										if (die instanceof Connector) {
											((Connector) die).setLayoutFlag("1RsLb");
										}
									}
								}
							} else if (nestedShapes2 != null && !nestedShapes2.isEmpty()) {
								DiagramElement[] nestedShapes = new DiagramElement[nestedShapes2.size()];
								nestedShapes2.toArray(nestedShapes);
								diagram.layoutElements(nestedShapes);
							}
						}
					}
				}

				// Only view-kind 'A' diagrams get a layout state, and only when the caller asked
				// for autolayout.
				if (autolayout && layoutFullPackage) {
					if (diagram != null) {
						String append = "";
						if (diagram instanceof ComponentDescriptor) {
							DiagramElement[] nestedShapes = null;
							if (layoutFullPackage) {
								nestedShapes = diagram.getElements();
							} else if (nestedShapes2 != null && !nestedShapes2.isEmpty()) {
								nestedShapes = new DiagramElement[nestedShapes2.size()];
								nestedShapes2.toArray(nestedShapes);
							}
							if (nestedShapes != null && nestedShapes.length > 0) {
								for (int i2 = 0; i2 < nestedShapes.length; i2++) {
									DiagramElement die = nestedShapes[i2];
									// Builds a newline-separated id list; for elements with ids e1
									// and e2, append becomes "\ne1\ne2".
									append += "\n" + die.getId();
								}
							}
						}
						// With a non-empty id list, the state is the prefix followed by the ids.
						// With no list, as for a non-ComponentDescriptor diagram, the other state
						// value is used.
						if (append.length() > 0) {
							diagram.setLayoutState("BLoImCrtEls" + append);
						} else {
							diagram.setLayoutState("baUtolAyout");
						}
					}
				}
			}
		}
		edit.end();
		Logger.info("   [Excel] finalize merge - end: " + (System.currentTimeMillis() - start0) / 1000 + " sec.");
		long end = System.currentTimeMillis();

	}

	/**
	 * A handler is created for every node, but only nodes in state 'A' are created.
	 */
	private void mergeElements(Node2[] nodes, ModelRepository2 model) {
		if (nodes == null) {
			return;
		}
		for (Node2 node : nodes) {
			ElementConfigurer merger = createMerger(node.getType());
			if ('A' == node.getState()) {
				mergeElement(node, model, merger);
			}
		}
	}

	/**
	 * Creates the element, then merges its name and userID, then marks the node 'U'. The later
	 * passes test for 'A', so they will not create it a second time.
	 */
	private void mergeElement(Node2 node, ModelRepository2 targetModel, ElementConfigurer merger) {
		merger.createElement(node, targetModel);
		merger.mergeProperty("name", node, targetModel);
		merger.mergeProperty("userID", node, targetModel);
		node.setState('U');
	}

	private void createModelChildren(Node2[] nodes, ModelRepository2 model) {
		if (nodes == null) {
			return;
		}
		for (Node2 node : nodes) {
			ElementConfigurer merger = createMerger(node.getType());
			merger.createChildren(node, model);
		}
	}

	/**
	 * Requires beginRenames first. A second id for the same target replaces the first.
	 */
	public static void addRename(Object target, String newName) {
		pendingRenames.put(target, newName);
	}

	public static void deleteObject(Object object) {
		NameUtil.remove((ModelElement3) object);
	}

	public static void beginRenames(Project2 project) {
		pendingRenames = new HashMap<Object,String>();
		repository = project;
	}

	/**
	 * Compares each intended id with the id AccessPolicy now reports. Two nulls, or two equal
	 * strings, count as success. Each mismatch is reported under the diagram's display name or the
	 * element's name. Afterwards the session is cleared, so applyUserId records nothing until
	 * beginRenames is called again.
	 */
	public static void applyRenames() {
		for (Object key : pendingRenames.keySet()) {
			String uuid = null;
			if (key instanceof Diagram2) {
				uuid = ((Diagram2) key).getDisplayName();
			} else if (key instanceof ModelElement3) {
				uuid = ((ModelElement3) key).getName();
			}
			String newName = pendingRenames.get(key);
			String name = AccessPolicy.getInstance().getId(key);
			boolean success = newName == name || (newName != null && name != null && newName.equals(name));
			if (!success) {
				String title = uuid;
				ExcelImporter.reportImportFailure(newName, title);
			}
		}
		repository = null;
		pendingRenames = null;
	}

	/**
	 * Merges every node first, then removes the models of nodes in state 'd', so no model is
	 * removed while nodes are still being merged. Both passes run inside one compound edit.
	 */
	private void mergeWithTracker(Node2[] nodes2, ModelRepository2 model, Notifier statusTracker) {
		if (nodes2 == null) {
			return;
		}
		CompoundEdit edit = new CompoundEdit();
		edit.begin(0);
		long start = System.currentTimeMillis();
		int i = -1;
		int nodesToMerge = nodes2.length;
		long start0 = System.currentTimeMillis();
		for (Node2 node : nodes2) {
			i++;
			if ((System.currentTimeMillis() - start) >= 10 * 1000) {
				Logger.info("   [Excel] merge - progress: " + (i + 1) + "/" + nodesToMerge + ", used: " + (System.currentTimeMillis() - start0) / 1000 + " sec.");
				start = System.currentTimeMillis();
			}
			ElementConfigurer merger = createMerger(node.getType());
			merger.merge(node, model, statusTracker);
		}
		// 删除状态为 'd' 的节点所对应的模型
		for (Node2 node : nodes2) {
			if ('d' == node.getState()) {
				if (node.getModel() != null) {
					NameUtil.remove(node.getModel());
				}
			}
		}
		edit.end();
	}

	private static void reportImportFailure(String id, String currentName) {
		// A null or empty name is shown as "<Unnamed>".
		if ("".equals(currentName) || currentName == null) {
			currentName = "<Unnamed>";
		}
		String message;
		// If Dispatcher reports the id as already used, the duplicate-id message is used; any
		// other result gets the length message.
		if (Dispatcher.checkId((Component) null, repository, null, id) == Dispatcher.USED) {
			message = LanguageManager.getInstance().format("Update failed due to duplicated id: {1}, duplicated with model: {0}.", new String[] { currentName, id });
		} else {
			message = LanguageManager.getInstance().format("Import failed due to the ID of {0} is longer than 64 characters: {1}.", new String[] { currentName, id });
		}
		ExcelDialogs.logMessage(message, 3);
	}

	/**
	 * Creates the missing ancestors of a node, top-down. Records ('c') climb through their owner
	 * node and other nodes through their parent, stopping at the first ancestor not in state 'A'.
	 * For a column under a new table in an existing package, the recursion stops at the package
	 * and then creates the table. The node itself is not created here.
	 */
	private void mergeEndpoint(Node2 node, ModelRepository2 targetModel) {
		if (node == null) {
			return;
		}
		Node2 parent;
		if ('c' == node.getKind()) {
			parent = node.getOwnerNode();
		} else {
			parent = node.getParent();
		}
		if (parent == null || 'A' != parent.getState()) {
			return;
		}
		// recursively
		mergeEndpoint(parent, targetModel);

		createModelChild(parent, targetModel);
	}

	private void createModelChild(Node2 node, ModelRepository2 targetModel) {
		ElementConfigurer merger = createMerger(node.getType());
		mergeElement(node, targetModel, merger);
	}

	/**
	 * The four fix-ups run in this order after the depth sort; the first one may change node
	 * states that the others read.
	 */
	private void mergeAllElements(Node2[] list,Node2[] node, ModelRepository2 targetModel) {
		removeForeignKeyConflicts(node, targetModel);
		mergeIdentifyingFlags(list,node, targetModel);
		mergePartialTypes(list,node, targetModel);
		updatePrimaryKeyForeignKeys(list,node, targetModel);
	}

	/**
	 * For each modified config of a record that names a reference or association property, this
	 * scans the owning table's children in state 'D'. It looks for one whose diagram label equals
	 * the referenced name. The first match is warned about and set to 'N'. An exception in one
	 * node is logged, and the loop moves on to the next node.
	 */
	private void removeForeignKeyConflicts(Node2[] all, ModelRepository2 targetModel) {
		for (Node2 node : all) {
			try {
				// handle the foreign key flags
				if ('c' != node.getKind()) {
					continue;
				}
				ModelTypeConfig[] configs = node.getConfigs();
				if (configs == null) {
					continue;
				}
				for (ModelTypeConfig config : configs) {
					if (!config.isModified()) {
						continue;
					}
					ModelElement3 parent = config.getNode().getModel();
					// The config's comment is used as the property name to look up.
					ModelProperty property = parent.getModelPropertyByName(config.getComment());
					if (!(property instanceof ReferenceProperty) && !(property instanceof AssociationProperty)) {
						continue;
					}
					String refName = config.getValue();
					if (refName == null) {
						continue;
					}
					Node2 tableNode = config.getNode().getOwnerNode();
					if (tableNode == null) {
						continue;
					}
					NodeList2 list2 = tableNode.getNodeList(false);
					if (list2 != null) {
						int size = list2.size();
						for (int i2 = 0; i2 < size; i2++) {
							Node2 foreignNode = list2.get(i2);
							if ('D' != foreignNode.getState()) {
								continue;
							}
							DiagramElement connet = foreignNode.getDiagramElement();
							if (connet == null) {
								continue;
							}
							String refTableName = connet.getLabel();
							if (refName.equals(refTableName)) {
								Node2 parent3 = config.getNode();
								String currentName3 = parent3.getPropertyValue("Name");
								if (currentName3 == null && parent3.getDiagramElement() != null) {
									currentName3 = parent3.getDiagramElement().getLabel();
								}
								String currentName2 = connet.getParentLabel();
								String currentName = refName + ":" + currentName2;
								ModelUtil.warn(currentName3 + ":" + parent3.getType() + " connect to " + currentName + ", cannot delete " + currentName);
								foreignNode.setState('N');
								break;
							}
						}
					}

				}
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
	}

	/**
	 * Walks the node trees recursively, merging the "type" property only of tables whose "type"
	 * attribute is "Partial".
	 */
	private void mergePartialTypes(Node2[] list,Node2[] all, ModelRepository2 targetModel) {
		if (all == null) {
			return;
		}
		for (Node2 node : all) {
			String tag = node.getType();
			if (DatabaseNames.dbTable.equals(tag) && "Partial".equals(node.getAttribute("type"))) {
				ElementConfigurer merger = createMerger(tag);
				merger.mergeProperty("type", node, targetModel);
			}

			Node2[] children = node.getChildren();
			if (children == null || children.length <= 0) {
				continue;
			}
			mergePartialTypes(list,children, targetModel);
		}
	}

	/**
	 * Walks the node trees recursively, merging the "identifying" property of each foreign key
	 * node.
	 */
	private void mergeIdentifyingFlags(Node2[] list,Node2[] all, ModelRepository2 targetModel) {
		if (all == null) {
			return;
		}
		for (Node2 node : all) {
			String tag = node.getType();
			if ("Foreign Key".equals(tag)) {
				ElementConfigurer merger = createMerger(tag);
				merger.mergeProperty("identifying", node, targetModel);
			}

			Node2[] children = node.getChildren();
			if (children == null || children.length <= 0) {
				continue;
			}
			mergeIdentifyingFlags(list,children, targetModel);
		}
	}

	/**
	 * For each column node whose primaryKey config is true, this does one of two things. If the
	 * column is new ('A'), it creates its ancestors and the column, then applies the config. If it
	 * exists ('U') and the config was changed, it only applies the config.
	 */
	private void updatePrimaryKeyForeignKeys(Node2[] list,Node2[] all, ModelRepository2 targetModel) {
		if (all == null) {
			return;
		}
		for (Node2 node : all) {
			String tag = node.getType();
			if (DatabaseNames.dbColumn.equals(tag)) {
				ModelTypeConfig config = node.getConfig("primaryKey");
				if (config != null && ModelTypeConfig.isTrue(config.getValue())) {
					boolean modify = false;
					if ('A' == node.getState()) {
						mergeEndpoint(node, targetModel);
						ElementConfigurer merger = createMerger(tag);
						mergeElement(node, targetModel, merger);
						merger.mergeConfig(config, targetModel);
						modify = true;
					} else if ('U' == node.getState() && config.isModified()) {
						ElementConfigurer merger = createMerger(tag);
						merger.mergeConfig(config, targetModel);
						modify = true;
					}
					try {
						if (modify) {
							ModelElement3 table = node.getParent().getModel();
							// After a primary key change, this finds every foreign key whose
							// master is this column's table. It locates the detail column, named
							// table name plus column name ("Order" and "Id" give "OrderId"), or
							// the column name alone when the detail table's type is 3. If the
							// detail node's child of that name is still 'A', it becomes 'U' and is
							// bound to the existing column, so the later merge updates that column
							// instead of creating it.
							for (Node2 nodeFk : list) {
								String type0 = nodeFk.getType();
								if ("Foreign Key".equals(type0)) {
									ForeignKey fk = (ForeignKey) nodeFk.getModel();
									if (fk != null && fk.getMasterTable() == table) {
										ClassElement detailTable = (ClassElement) fk.getDetailTable();
										String fkcName = table.getName() + node.getModel().getName();
										if (detailTable.getType() == 3) {
											fkcName = node.getModel().getName();
										}
										Column fkc = (Column) detailTable.getChildByName("DBColumn", fkcName);
										if (fkc == null) {
											continue;
										}
										Node2 detailNode = null;
										// This scans the full node list once for each matching
										// foreign key.
										for (Node2 node2 : list) {
											Object obj = node2.getModel();
											if (obj == detailTable) {
												detailNode = node2;
												break;
											}
										}
										if (detailNode == null) {
											continue;
										}
										Node2[] nodes = detailNode.getChildren();
										if (nodes == null) {
											continue;
										}
										for (Node2 node2 : nodes) {
											if (!fkcName.equals(node2.getAttribute("name"))) {
												continue;
											}
											if (node2.getState() == 'A') {
												node2.setState('U');
												node2.setModel(fkc);
											}
											break;
										}
									}
								}
							}

						}
					} catch (Exception ex) {
						Logger.warn("Find FK change create to update fail.");
						Logger.error(ex);
					}
				}
			}
			Node2[] children = node.getChildren();
			if (children == null || children.length <= 0) {
				continue;
			}
			updatePrimaryKeyForeignKeys(list,children, targetModel);
		}
	}

	/**
	 * A new handler is built on every call from the current import fields.
	 */
	private ElementConfigurer createMerger(String type2) {
		return HandlerFactory.getInstance().createHandler(type2, this.model, this.elements, this.mergeSession, this.importSettings, this.modelMerger);
	}

	// The user ids the import sets: a new element that the sheet gives none gets a generated one;
	// a given one is checked after the import (applyRenames) where a rename session is on

	/** Gives the element a user id when it has none: the lowest number no element of its type holds. */
	public static void generateUserId(ModelElement3 element) {
		// Elements that already have a user id are left unchanged.
		if (AccessPolicy.getUserId(element) != null) {
			return;
		}
		java.util.Set<String> used = new java.util.HashSet<String>();
		for (Iterator it = element.getModelRepository().getElementsOfType(element.getModelType()); it != null && it.hasNext();) {
			String id = AccessPolicy.getUserId(it.next());
			if (id != null) {
				used.add(id);
			}
		}
		// Picks the lowest positive number not already used as an id in the element's type. With
		// used ids "1", "2" and "4", it picks "3". Non-numeric ids never block a number.
		int n = 1;
		while (used.contains(String.valueOf(n))) {
			n++;
		}
		AccessPolicy.setAccess(element, String.valueOf(n), true);
	}

	/**
	 * Both single-argument variants only generate a missing id.
	 */
	public static void markMerged(ModelElement3 element) {
		generateUserId(element);
	}

	public static void markModified(ModelElement3 element) {
		generateUserId(element);
	}

	/** Records the user id the sheet gives the element, to be checked once the import is done. */
	public static void applyUserId(ModelElement3 element, String userId) {
		// The id is only recorded for the check in applyRenames, and only while a rename session
		// is open; outside a session nothing happens.
		if (pendingRenames != null) {
			addRename(element, userId);
		}
	}

	public static void markMerged(ModelElement3 element, String userId) {
		applyUserId(element, userId);
	}

	public static void markModified(ModelElement3 element, String userId) {
		applyUserId(element, userId);
	}
}

/*
 * Carries the state of one import run into a project: it parses the source file for its default
 * subsystem, indexes the importers it creates, and translates ids from the file into repository
 * ids through maps stored as project files. Nodes are turned into importers by importNode and
 * loaded by importTypedNode; postProcessAll and finishImport then walk every registered importer
 * in registration order, and finishImport also runs queued post actions and saves the id maps. The
 * resolve methods map a foreign id to a diagram, diagram element, model element or stereotype,
 * reusing an importer's result, then searching, and creating one when nothing fits.
 */
package app.rhapsody.task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rhapsody.importer.ModelFactory;
import chart.track.Linker;
import chart.track.Marker;
import app.xml.DataNode;
import app.task.BackgroundTask;
import app.util.IdGenerator;
import app.util.Logger;
import app.xml.parser.XmlParser;
import app.project.Project2;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ChildFilter;
import app.model.ElementMapperRegistry;
import app.model.ModelPropertyReference;
import app.model.ConversionContext;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.messages.ErrorMessage;
import app.report.LogMessage;
import app.message.MessageLog;
import app.project.ProjectFile;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;

public class ImportContext {

	private final Project2 project;
	/**
	 * Value of the file's _defaultSubsystem node, or "-1" when that node is absent or the file
	 * could not be read.
	 */
	private final String defaultSubsystemName;
	
	/**
	 * Creates a new importer for a node type name; importNode returns null when it yields none.
	 */
	private final ModelFactory importerRegistry = new ModelFactory();
	/**
	 * Holds every importer registered by importNode, keyed by importer name and then by node
	 * value; its list also fixes the order of the later passes.
	 */
	private final ImporterStore importerStore = new ImporterStore();
	
	/**
	 * Maps ids from the imported file to repository ids; filled from a project file at
	 * construction, extended by putId and getOrCreateId, and written back by finishImport.
	 */
	private final Map<String, String> idMap = new HashMap<String, String>();
	/**
	 * Each key is a stereotype id followed directly by a package id, and each value is the id of
	 * the per-package copy; persisted like idMap.
	 */
	private final Map<String, String> stereotypeIdMap = new HashMap<String, String>();

	private final MessageLog messageHandler;
	private final BackgroundTask progressMonitor;
	
	/**
	 * Created lazily on the first Marker importer and stays null if none is ever deferred.
	 */
	private Collection<rhapsody.importer.ModelImporter> deferredImporters = null;

	
	/**
	 * Diagram elements that resolveElement had to create, queried by isCreatedElement.
	 */
	private Collection<DiagramElement> createdElements = new ArrayList<DiagramElement>();
	
	/**
	 * Parsed tree of the source file, set only when oldImage holds; otherwise getRootNode returns
	 * null.
	 */
	private DataNode rootNode;
	
	/**
	 * Id maps are loaded before the file is parsed; a failure while reading or parsing is reported
	 * through reportReadError rather than thrown, and the default subsystem then stays "-1".
	 */
	public ImportContext(final Project2 project, final File file, final MessageLog messageHandler, final BackgroundTask monitor) {
		this.project = project;		
		this.messageHandler = messageHandler;
		this.progressMonitor = monitor;
		
		loadIdMaps();

		String defaultPackage = "-1";
		try {
			boolean oldImage = true;
			try {
				final BufferedReader br = new BufferedReader(new FileReader(file));
				try {
					String l = null;
					if (l != null && (l.contains("version 6.") || l.contains("version 7."))) {
						oldImage = false;
					}
				} finally {
					br.close();
				}
			} catch (Exception e) {
				// do nothing, just a check
			}
			
			// The file is decoded as UTF-8 and parsed into a DataNode tree; the reader is closed
			// in finally even if parsing throws.
			final Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				final DataNode rootNode = XmlParser.parse(reader);
				final DataNode defaultPackageNode = rootNode.getChild("_defaultSubsystem");
				if (defaultPackageNode != null) {
					defaultPackage = defaultPackageNode.getValue();
				} else {
					// The default stays "-1" and the import goes on with only a logged message.
					reportMessage(new LogMessage(2, "Failed to read default package."));
				}
				
				if (oldImage) {
					this.rootNode = rootNode;
				}
			} finally {
				reader.close();
			}
		} catch (Throwable e) {
			reportReadError(file.getAbsolutePath(), e);
		}
		defaultSubsystemName = defaultPackage;
	}
	
	public ModelRepository2 getRepository() {
		return this.project.getModelRepository();
	}
	
	public DataNode getRootNode() {
		return rootNode;
	}
	
	/**
	 * The report variants below all funnel here, passing the message unchanged to the message log.
	 */
	public final void reportMessage(final LogMessage message) {
		this.messageHandler.addMessage(message);
	}

	public final void report(final LogMessage message) {
		reportMessage(message);
	}

	public final void reportError(final LogMessage message) {
		reportMessage(message);
	}

	public final void reportImportError(final LogMessage message) {
		reportMessage(message);
	}

	public final void reportProblem(final LogMessage message) {
		reportMessage(message);
	}
	
	/**
	 * Wraps the cause in an ErrorMessage that carries the file path; the constructor uses this for
	 * any read or parse failure.
	 */
	public final void reportReadError(final String path, final Throwable e) {
		this.messageHandler.addMessage(
				new ErrorMessage(e, true, "Failed to read file: " + path, 4));
	}
	

	public MessageLog getMessageHandler() { 
		return this.messageHandler;
	}
	
	public String getDefaultSubsystemName() {
		return this.defaultSubsystemName;
	}
	
	/**
	 * Counts registrations, so an importer registered for several nodes is counted once per
	 * registration.
	 */
	public int getImporterCount() {
		return this.importerStore.importerList.size();
	}
	
	/**
	 * Uses the node's value as the name and its namespace to build the type key; a null node gives
	 * null.
	 */
	public rhapsody.importer.ModelImporter findImporter(final DataNode node, final String modelType) {
		if (node != null) {
			return lookupImporter(node.getValue(), node.getNamespace(), modelType);
		} else {
			return null;
		}
	}
	
	/**
	 * Without a namespace, modelType is used as the type key unchanged; with one, the key is the
	 * namespace plus the part of modelType from its last dot, so namespace "ns" with modelType
	 * "a.Class" looks under "ns.Class".
	 */
	public rhapsody.importer.ModelImporter lookupImporter(final String name, final String namespace, final String modelType) {
		if (namespace == null) {
			return this.importerStore.lookup(name, modelType);
		}
		return this.importerStore.lookup(name, ImporterStore.qualifyName(namespace, modelType));
	}
	
	/**
	 * The importer registered for the node with this id under the type key, as lookupImporter
	 * without a namespace; null for a null id.
	 */
	public rhapsody.importer.ModelImporter findImporterById(final String id, final String modelType) {
		return id == null ? null : lookupImporter(id, null, modelType);
	}

	/**
	 * Files the importer under its own name as type key and the node value as name; a later node
	 * with the same value and importer name replaces the map entry but is still appended to the
	 * list.
	 */
	private void registerImporter(final DataNode node, final rhapsody.importer.ModelImporter importer) {
		this.importerStore.register(node.getValue(), importer);
	}
	
	/** Imports the node into the item's place: see importTypedNode. */
	public rhapsody.importer.ModelImporter importNode(final DataNode node, final ImportItem item) {
		return importTypedNode(node, item);
	}

	/**
	 * Runs initialize with the typed name, then register, then prepare, so prepare can already
	 * find this importer through the lookup methods. Returns null and registers nothing when the
	 * registry has no importer for the node type.
	 */
	public rhapsody.importer.ModelImporter importNode(final DataNode node, final TypedName type) {
		final rhapsody.importer.ModelImporter importer = this.importerRegistry.create(node.getNodeType());
		if (importer != null) { 
			importer.initialize(node, type);
			registerImporter(node, importer);
			importer.prepare(node, this);
		}
		return importer;
	}
	
	/**
	 * Copies the list to an array first, so registrations made while linking cannot disturb the
	 * loop; only Marker importers are actually deferred, as addDeferredImporter shows.
	 */
	public void importAll() {
		final rhapsody.importer.ModelImporter[] importers = new rhapsody.importer.ModelImporter[this.importerStore.importerList.size()];
		this.importerStore.importerList.toArray(importers);
		
		for (final rhapsody.importer.ModelImporter importer : importers) {
			addDeferredImporter(importer);
		}
		
	}
	
	/**
	 * Reuses an importer already registered for this node value under the type key item.name,
	 * otherwise creates one through importNode. Only a found or created importer is loaded and
	 * advances progress by one; an unknown node type is just logged and null is returned.
	 */
	public rhapsody.importer.ModelImporter importTypedNode(final DataNode node, final ImportItem item) {
		rhapsody.importer.ModelImporter importer = lookupImporter(node.getValue(), item.name, item.name);
		if (importer == null) {
			importer = importNode(node, new TypedName(item.name, item.kind));
		}
		if (importer != null) {
			importer.load(node, item, this);
			progressMonitor.setProgress(progressMonitor.getProgress() + 1);
		} else {
			Logger.log(">>> unknown type: " + node.getNodeType());
		}
		return importer;
	}
	
	/**
	 * Runs in the constructor so that mappings saved by an earlier finishImport on the same
	 * project are reused.
	 */
	private void loadIdMaps() {
		loadIdMap("rhapsodyimport/converted_ids.txt", this.idMap);
		loadIdMap("rhapsodyimport/converted_stereotype_ids.txt", this.stereotypeIdMap);
	}
	
	// each entry is stored as two lines: the key, then its value
	private void loadIdMap(String path, Map<String, String> map) {
		// A missing project file leaves the map empty; a read error is logged and keeps the pairs
		// read before it.
		final ProjectFile file = this.project.getFiles().getFile(path);
		if (file != null) {
			try {
				InputStream is = file.openInputStream();
				try {
					// The stream is decoded with the platform default charset, unlike the UTF-8
					// source file.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					// A key with no following value line ends the loop, so the lines a, x, b yield
					// only a=x and the unpaired b is dropped.
					String k = reader.readLine();
					while (k != null) {
						String v = reader.readLine();
						if (v != null) {
							map.put(k, v);
							k = reader.readLine();
						} else {
							k = null;
						}
					}
					
				} finally {
					is.close();
				}
			} catch (Exception e) {
				Logger.logError(e);
			}
		}
	}
	
	private void saveIdMaps() {
		saveIdMap("rhapsodyimport/converted_ids.txt", this.idMap);
		saveIdMap("rhapsodyimport/converted_stereotype_ids.txt", this.stereotypeIdMap);
	}
	
	/**
	 * Creates the project file when absent and rewrites it as one key line and one value line per
	 * entry, in HashMap iteration order; failures are only logged.
	 */
	private void saveIdMap(String path, Map<String, String> map) {
		ProjectFile file = this.project.getFiles().getFile(path);
		if (file == null) {
			file = this.project.getFiles().createFile(path);
		}
		
		try {
			final OutputStream os = file.openOutputStream();
			try {
				PrintWriter writer = new PrintWriter(os);
				for (String k : map.keySet()) {
					String _tmp = map.get(k);
					writer.println(k);
					writer.println(_tmp);
				}
				writer.flush();
			} finally {
				os.close();
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	
	public final void putId(final String oldId, final String newId) {
		this.idMap.put(oldId, newId);
	}
	
	/**
	 * An unknown old id gets a freshly generated id that is stored at once, so every later call
	 * with the same old id returns the same new id, and that id is saved with the map.
	 */
	public final String getOrCreateId(final String oldId) {
		String _tmp = this.idMap.get(oldId);
		if (_tmp == null) {
			_tmp = IdGenerator.newId();
			this.idMap.put(oldId, _tmp);
		}
		return _tmp;
	}
	
	/**
	 * Prefers the owner diagram of an importer registered for the id if its diagram type equals
	 * parentId; otherwise looks the diagram up by mapped id and creates a new one of type parentId
	 * when none exists or the type differs.
	 */
	public Diagram2 resolveNamespace(final String id, final String parentId, final ImportItem item) {
		rhapsody.importer.ModelImporter importer = lookupImporter(id, item.name, item.name);
		if (importer != null && importer.getOwner() != null && importer.getOwner().getDiagramType().equals(parentId)) {
			return importer.getOwner();
		}
		
		// An id that IdGenerator already accepts is used as is; any other id is translated, which
		// records a new mapping if it had none.
		String newId = IdGenerator.isId(id) ? id : getOrCreateId(id);
		Diagram2 parent = newId != null ? this.getRepository().getDiagrams().findById(newId) : null;
		if (parent == null || !parent.getDiagramType().equals(parentId)) {
			parent = this.project.getModelRepository().createDiagram(parentId);
			// Remapping the old id to the new diagram lets later calls with the same id find it
			// instead of creating another.
			putId(id, parent.getId());
		}
		return parent;
	}
	
	/**
	 * Follows the same order as resolveNamespace, but inside the diagram item.extra: an existing
	 * element with the mapped id is reused whatever its type, and only a newly added one is marked
	 * imported and remembered in createdElements.
	 */
	public DiagramElement resolveElement(final String id, final String parentId, final ImportItem item) {
		rhapsody.importer.ModelImporter importer = lookupImporter(id, item.name, item.name);
		if (importer != null && importer.getParent() != null && importer.getParent().getElementType().equals(parentId)) {
			return importer.getParent();
		}
		
		String newId = IdGenerator.isId(id) ? id : getOrCreateId(id);
		Diagram2 diagram = item.extra;
		DiagramElement parent = newId != null ? diagram.getElementById(newId) : null;
		if (parent == null) {
			parent = diagram.addElement(parentId);
			putId(id, parent.getId());
			parent.setImported(true);
			createdElements.add(parent);
		}
		return parent;
	}
	
	public boolean isCreatedElement(final DiagramElement element) {
		return createdElements.contains(element);
	}
	
	/**
	 * Works in three steps: reuse the meta element of an importer registered for the id if it has
	 * metaType; else search for the mapped id and create an element of metaType when nothing or a
	 * wrong type is found; finally attach the result to item.parent, or for a relationship or
	 * association to item.source and item.target.
	 */
	public ModelElement3 resolveModelElement(final String id, final String metaType, final ImportItem item) {
		ModelElement3 modelElement = null;
		rhapsody.importer.ModelImporter importer = lookupImporter(id, item.name, item.name);
		if (importer != null && importer.getMetaElement() != null && importer.getMetaElement().getModelType().equals(metaType)) {
			modelElement = importer.getMetaElement();
		} else {
			String newId = IdGenerator.isId(id) ? id : getOrCreateId(id);
			if (newId != null) {
				// scan other parents for other relationship definitions
				if (item.owner != null) {
					modelElement = item.owner.getChildById(newId);
				}
				// Search order is the owner's children, the source's from-relationships and
				// from-ends, the target's to-relationships and to-ends, the parent property's
				// current value, and last the whole repository; the first id match wins.
				if (modelElement == null && item.source != null) {
					Relationship2[] sourceRelationships = item.source.toFromRelationshipArray();
					if (sourceRelationships != null) {
						for (Relationship2 rel : sourceRelationships) {
							if (rel.getId().equals(newId)) {
								modelElement = rel;
								break;
							}
						}
					}
					if (modelElement == null) {
						RelationshipEnd2[] sourceRelationshipEnds = item.source.toFromRelationshipEndArray();
						if (sourceRelationshipEnds != null) {
							for (RelationshipEnd2 end : sourceRelationshipEnds) {
								if (end.getId().equals(newId)) {
									modelElement = end;
									break;
								}
							}
						}
					}
				}
				if (modelElement == null && item.target != null) {
					Relationship2[] targetRelationships = item.target.toToRelationshipArray();
					if (targetRelationships != null) {
						for (Relationship2 rel : targetRelationships) {
							if (rel.getId().equals(newId)) {
								modelElement = rel;
								break;
							}
						}
					}
					if (modelElement == null) {
						RelationshipEnd2[] targetRelationshipEnds = item.target.toToRelationshipEndArray();
						if (targetRelationshipEnds != null) {
							for (RelationshipEnd2 end : targetRelationshipEnds) {
								if (end.getId().equals(newId)) {
									modelElement = end;
									break;
								}
							}
						}
					}
				}
				if (modelElement == null && item.parent != null) {
					ModelProperty property = item.parent;
					if (property instanceof ModelPropertyReference) {
						ModelElement3 element = ((ModelPropertyReference)property).getValue();
						if (element != null && newId.equals(element.getId())) {
							modelElement = element;
						}
					} else if (property instanceof ChildFilter) {
						ModelElementCollection children = ((ChildFilter)property).getValue();
						if (children != null) {
							ModelElement3[] childArray = children.toMetaModelElementArray();
							int len = childArray == null ? 0 : childArray.length;
							// The loop condition stops at the first child whose id matches.
							for (int i = 0; modelElement == null && i < len; i++) {
								ModelElement3 element = childArray[i];
								if (element.getId().equals(newId)) {
									modelElement = childArray[i];
								}
							}
						}
					}
				}
				if (modelElement == null) {
					modelElement = this.project.getModelRepository().findElement(newId);
				}
			}
			
			// A match of another model type is not reused: a new element is created under
			// item.owner, or in the repository when there is no owner, and the old id is remapped
			// to it.
			if (modelElement == null || !modelElement.getModelType().equals(metaType)) {
				if (item.owner != null) {
					modelElement = item.owner.createChild(metaType);
				} else {
					modelElement = this.project.getModelRepository().createElement(metaType);
				}
				putId(id, modelElement.getId());
			}
		}
		
		// Attaching runs for found and created elements alike; a ChildFilter with no collection
		// gets a new ModelElementList before the element is added.
		if (item.parent != null) {
			ModelProperty property = item.parent;
			if (property instanceof ModelPropertyReference) {
				((ModelPropertyReference)property).setValue(modelElement);
			} else if (property instanceof ChildFilter) {
				ModelElementCollection children = ((ChildFilter)property).getValue();
				if (children == null) {
					children = new ModelElementList();
					((ChildFilter)property).setValue(children);
				}
				children.addMetaModelElement(modelElement);
			}
		} else if (modelElement instanceof Relationship2) {
			if (item.source != null) {
				((Relationship2)modelElement).setSource(item.source);
			}
			if (item.target != null) {
				((Relationship2)modelElement).setTarget(item.target);
			}
		} else if (modelElement instanceof Association2) {
			if (item.source != null) {
				((Association2)modelElement).getFrom().setElement(item.source);
			}
			if (item.target != null) {
				((Association2)modelElement).getTo().setElement(item.target);
			}
		}
		
		return modelElement;
	}
	
	/**
	 * A registered importer wins and supplies its meta element; otherwise the id is translated
	 * with getOrCreateId, so looking up an unknown id also records a new mapping, which
	 * finishImport later saves.
	 */
	public ModelElement3 findModelElement(final String id, final String parentId, final String modelType) {
		rhapsody.importer.ModelImporter importer = lookupImporter(id, parentId, modelType);
		if (importer != null) {
			return importer.getMetaElement();
		} else {
			String newId = getOrCreateId(id);
			if (newId != null) {
				return this.getRepository().getElement(newId);
			} else {
				return null;
			}
		}
	}	
	
	public ModelElement3 findModelElementByNode(final DataNode node, final String modelType) {
		if (node != null) {
			ModelElement3 element = findModelElement(node.getValue(), node.getNamespace(), modelType);
			if (element == null) {
				// fall back to a data type with the node's type name
				String typeName = node.getTypeName();
				if (typeName != null) {
					// Scans every DataType in the repository in turn; the first one with an equal
					// name is returned, and the result stays null when none matches.
					ModelElement3[] types = getRepository().findElementsOfType("DataType");
					int len = types == null ? 0 : types.length;
					for (int i = 0; i < len; i++) {
						if (typeName.equals(types[i].getName())) {
							element = types[i];
							break;
						}
					}
				}
				
			}
			return element;
		}
		return null;
	}
	
	/**
	 * A stereotype without a package, or already in packageId, is returned as is; otherwise one
	 * copy per package is kept, found through stereotypeIdMap or made by copyStereotype. For
	 * example, stereotype id S1 wanted in package P2 uses the key S1P2. A result that is not a
	 * stereotype gives null.
	 */
	public Stereotype2 resolveStereotype(final DataNode node, final String stereotypeId, final String packageId) {
		ModelElement3 element = findModelElementByNode(node, stereotypeId);
		if (element instanceof Stereotype2) {
			Stereotype2 stereotype = (Stereotype2)element;
			if (stereotype.getPackageId() == null || stereotype.getPackageId().equals(packageId)) {
				return stereotype;
			}
			String newId = this.stereotypeIdMap.get(stereotype.getId() + packageId);
			if (newId != null) {
				// If the recorded copy no longer resolves to a stereotype, null is returned and no
				// new copy is made.
				element = getRepository().getElement(newId); 
				if (element instanceof Stereotype2) {
					return (Stereotype2)element;
				} else {
					return null;
				}
			}
			
			Stereotype2 newStereotype = copyStereotype(stereotype, packageId);
			this.stereotypeIdMap.put(stereotype.getId() + packageId, newStereotype.getId());
			return newStereotype;
		} else {
			return null;
		}
	}
	
	/**
	 * Reuses the first existing stereotype with the same name whose package is packageId, else
	 * creates one; its properties are then overwritten by the mapper and its package is set.
	 */
	private Stereotype2 copyStereotype(Stereotype2 stereotype, String packageId) {
		Iterator stereotypes = this.getRepository().iterateElements("Stereotype");
		
		Stereotype2 newStereotype = null;
		while (newStereotype == null && stereotypes.hasNext()) {
			Stereotype2 stereo = (Stereotype2) stereotypes.next();
			if (stereo.getName().equals(stereotype.getName()) && packageId.equals(stereo.getPackageId())) {
				newStereotype = stereo;
			}
		}
		if (newStereotype == null) {
			newStereotype = (Stereotype2)this.getRepository().createElement("Stereotype");
		}
		
		ElementMapperRegistry.getInstance().map(stereotype, newStereotype, new ConversionContext(this.project, this.project));
		newStereotype.setPackageId(packageId);
		
		StereotypeDefinition sd = stereotype.getDefinition();
		if (sd != null) {
			StereotypeDefinition myStereotypeDefinition = newStereotype.getDefinition();
			if (myStereotypeDefinition == null) {
				myStereotypeDefinition = (StereotypeDefinition)
				this.project.getModelRepository().createElement("TaggedValueDefinitionContainer");
				newStereotype.setDefinition(myStereotypeDefinition);
			}
			
			// Each definition child is matched by name in the copy's definition, created with the
			// same model type when missing, then mapped; children of the copy with other names are
			// kept.
			ModelElement3[] children = sd.toChildrenArray();
			int len = children == null ? 0 : children.length;
			for (int i = 0; i < len; i++) {
				ModelElement3 child = children[i];
				ModelElement3 existing = myStereotypeDefinition.getChildByName(child.getName());
				if (existing == null) {
					existing = myStereotypeDefinition.createChild(child.getModelType());
				}
				ElementMapperRegistry.getInstance().map(child, existing, new ConversionContext(this.project, this.project));
			}
		}
		
		return newStereotype;
	}
	
	/**
	 * Returns the registered importer's parent element, using parentId as both namespace and model
	 * type; otherwise returns the element with the translated id in the given diagram, which may
	 * be null.
	 */
	public DiagramElement findElement(final String id, final String parentId, final Diagram2 diagram) {
		rhapsody.importer.ModelImporter importer = lookupImporter(id, parentId, parentId);
		if (importer != null) {
			return importer.getParent();
		}
		else {
			String newId = getOrCreateId(id);
			if (newId != null) {
				return diagram.getElementById(newId);
			}
		}
		return null;
	}
	
	/**
	 * Like findElement, but asks the importer to resolve against the given parent element.
	 */
	public DiagramElement findElementFor(final DiagramElement parent, final String id, final String parentId, final Diagram2 diagram) {
		rhapsody.importer.ModelImporter importer = lookupImporter(id, parentId, parentId);
		if (importer != null) {
			return importer.resolveParent(parent);
		} else {
			String newId = getOrCreateId(id);
			if (newId != null) {
				return diagram.getElementById(newId);
			}
		}
		return null;
	}	
	
	/**
	 * Runs postLoad on every importer registered so far, in registration order, over a snapshot so
	 * that importers added meanwhile are skipped; progress rises by one per importer.
	 */
	public final void postProcessAll() {
		final rhapsody.importer.ModelImporter[] importers = new rhapsody.importer.ModelImporter[this.importerStore.importerList.size()];
		this.importerStore.importerList.toArray(importers);
		
		for (final rhapsody.importer.ModelImporter importer : importers) {
			importer.postLoad(this);			
			this.progressMonitor.setProgress(this.progressMonitor.getProgress() + 1);
		}
	}
	
	private Collection<Runnable> postActions = new ArrayList<Runnable>();
	
	/**
	 * Actions run once each, in the order added, near the end of finishImport.
	 */
	public void addPostAction(final Runnable action) {
		this.postActions.add(action);
	}
	
	/**
	 * Calls finish on every importer, then runs the post actions, then writes the id maps, so
	 * mappings made by the actions are saved too.
	 */
	public final void finishImport() {
		final rhapsody.importer.ModelImporter[] importers = new rhapsody.importer.ModelImporter[this.importerStore.importerList.size()];
		this.importerStore.importerList.toArray(importers);
		
		for (final rhapsody.importer.ModelImporter importer : importers) {
			importer.finish(this);
			this.progressMonitor.setProgress(this.progressMonitor.getProgress() + 1);
		}
		
		for (Runnable action : this.postActions) {
			action.run();
		}
		saveIdMaps();
	}
	
	/**
	 * Only Marker importers are kept; the contains check makes linking happen once per importer
	 * even if it is offered repeatedly, and synchronization keeps concurrent callers from racing
	 * on the lazy list.
	 */
	public synchronized void addDeferredImporter(final rhapsody.importer.ModelImporter importer) {
		if (importer instanceof Marker){
			if (this.deferredImporters == null) {
				this.deferredImporters = new ArrayList<rhapsody.importer.ModelImporter>();
			}
			
			if (!this.deferredImporters.contains(importer)) {
				this.deferredImporters.add(importer);
				Linker.link(importer.getModel(), importer.getName(), this);
			}
		}
	}
		
}

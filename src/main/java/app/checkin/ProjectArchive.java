/*
 * Packs a change set into a zip stream and rebuilds it from one. writeCommit walks the element
 * tree and writes each serialized model, index, stream-valued extra property and new project file
 * as its own zip entry. While doing so it builds an XML description that refers to those entries
 * by name, and it writes that XML last, as the result entry. The reading constructor loads every
 * entry into memory maps keyed by name without prefix and parses the result XML. buildChangeSet
 * then walks that XML, binds elements and properties to the loaded definitions and orders elements
 * after their parents, and getInputStream serves stored project file contents.
 */
package app.checkin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.archive.Entry;
import app.diagram.DiagramModel;
import app.index.IndexInfo;
import app.index.IndexSerializer;
import app.util.PathUtil;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelWriter;
import app.model.tree.DefinitionProperty;
import app.util.IdGenerator;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Writes a commit with its models and files to a zip stream and reads it back.
 * It reads zips written by {@link #writeCommit}.
 */
public class ProjectArchive {
	/**
	 * Element and attribute names of the result XML; writer and reader must use the same names,
	 * since reading looks children and attributes up by them.
	 */
	private final String COMMIT_KEY = "commit";
	private final String MODELS_KEY = "models";
	private final String MODEL_KEY = "model";
	private final String PROPERTIES_KEY = "properties";
	private final String PROPERTY_KEY = "property";
	private final String OTHER_PROPERTIES_KEY = "otherProperties";
	private final String FILES_KEY = "files";
	private final String FILE_KEY = "file";
	private final String PROJECT_ID_KEY = "projectId";
	private final String CHECKIN_DESCRIPTION_KEY = "checkinDescription";
	private final String KIND_KEY = "kind";
	private final String TYPE_KEY = "type";
	private final String INDEX_IN_PARENT_KEY = "indexInParent";
	private final String NAME_KEY = "name";
	private final String ADDRESS_KEY = "address";
	private final String ADDRESS_BEFORE_MOVE_KEY = "addressBeforeMove";
	private final String DEFINITION_ID_KEY = "definitionId";
	private final String INDEX_ID_KEY = "indexId";
	private final String INDEX_PATH_KEY = "indexPath";
	private final String INDEX_MODEL_ADDRESS_KEY = "indexModelAddress";
	private final String INDEX_FULL_PATH_KEY = "indexFullPath";
	private final String HISTORY_KEY = "history";
	private final String COMPOSITE_CHILD_KEY = "compositeChild";
	private final String COMPOSITE_CHILD_WHEN_COMPARE_KEY = "compositeChildWhenCompare";
	private final String VERSION_KEY = "version";
	private final String VALUE_KEY = "value";
	private final String VALUE_TYPE_KEY = "valueType";
	private final String PATH_KEY = "path";
	
	/**
	 * Marks an extra property whose value attribute names an inputStreams/ entry;
	 * VALUE_TYPE_UNKNOWN is the default read back for a property without a value type, which is
	 * what non-stream values produce.
	 */
	private final char VALUE_TYPE_STREAM = 'a';
	private final char VALUE_TYPE_UNKNOWN = 'u';
	
	private String projectId;
	private String checkinDescription;
	/**
	 * XML root and entry maps, filled only by readCommit; the no-argument constructor leaves them
	 * null, so buildChangeSet and getInputStream need an instance read from a zip stream.
	 */
	private XmlElement root;
	private Map models, indexes;
	private Map inputStreams, projectFiles;
	
	/**
	 * Creates a new project commit archive
	 */
	public ProjectArchive() {
	}
	
	/**
	 * Reads the root commit object from input stream
	 */
	public ProjectArchive(ZipInputStream in) {
		// One-element arrays act as out-parameters so readCommit can hand back the project id and
		// description besides the fields it sets.
		String[] projectIdRef = new String[1];
		String[] checkinDescriptionRef = new String[1];
		this.readCommit(in, projectIdRef, checkinDescriptionRef);
		this.projectId = projectIdRef[0];
		this.checkinDescription = checkinDescriptionRef[0];
	}
		
	/**
	 * Gets the source VC project ID
	 */
	public String getProjectId() {
		return this.projectId;
	}
	
	/**
	 * Get the user initialized description of commit.
	 */
	public String getCheckinDescription() {
		return this.checkinDescription;
	}
	
	/**
	 * Writes the change set and all related data to zip stream
	 */
	public void writeCommit(DiagramElementSet list, String projectId, String checkinDescription, app.archive.ProjectArchive archive, ZipOutputStream out) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement commit = doc.getRootNode().addChild(COMMIT_KEY);
		commit.setAttribute(PROJECT_ID_KEY, projectId);
		if (checkinDescription != null) {
			commit.setAttribute(CHECKIN_DESCRIPTION_KEY, checkinDescription);
		}
		// Models and files are streamed first because they also add their descriptions to the
		// commit element; the XML is complete only afterwards, so it is written as the last entry.
		this.writeModels(list, commit, out);
		this.writeFiles(list, commit, out, archive);
		try {
			out.putNextEntry(new ZipEntry("result"));
			doc.write(out);
		} catch (IOException e) {
			Logger.error(e);
			throw new RuntimeException(e);
		}
	}
	
	
	private void writeModels(DiagramElementSet list, XmlElement parent, ZipOutputStream out) {
		// A null set or node array writes nothing.
		ModelElement2[] array = list == null ? null : list.getNodes();
		int length = array == null ? 0 : array.length;
		for (int i = 0; i < length; i++) {
			writeModel(array[i], parent, out);
		}
	}
	
	private void writeModel(ModelElement2 element, XmlElement parent, ZipOutputStream out) {
		// All siblings share one models element under the parent, created on first use; children
		// nest inside their own model element.
		XmlElement models = this.getOrCreateChild(parent, MODELS_KEY);
		XmlElement model = models.addChild(MODEL_KEY);
		
		if(element.getFixedName() != null) {
			model.setAttribute(HISTORY_KEY, element.getFixedName());
		}
		model.setAttribute(COMPOSITE_CHILD_KEY, element.hasFix());
		model.setAttribute(COMPOSITE_CHILD_WHEN_COMPARE_KEY, element.isVerified());
		
		// Revision, position, kind and group are stored as version, indexInParent, kind and type,
		// the names readModel reads them back under.
		model.setIntAttribute(VERSION_KEY, element.getRevision());
		model.setIntAttribute(INDEX_IN_PARENT_KEY, element.getPosition());
		model.setAttribute(KIND_KEY, element.getKind());
		model.setAttribute(TYPE_KEY, element.getGroup());
		
		if (element.getId() != null)
			model.setAttribute(ADDRESS_KEY, element.getId());
		if (element.getParentName() != null)
			model.setAttribute(ADDRESS_BEFORE_MOVE_KEY, element.getParentName());	
		
		// Only models whose type is not ModelView get their definition serialized under model/
		// plus the element name, which is also stored as definitionId so the reader can pair them.
		// A failed write is only logged and the attribute stays, so the reader then finds no
		// definition for that id.
		if (element.getModel() != null && !"ModelView".equals(element.getModel().getTypeName())) {
			model.setAttribute(DEFINITION_ID_KEY, element.getName());
			try {
				out.putNextEntry(new ZipEntry("model/" + element.getName()));
				new ModelWriter().write(element.getModel(), out);
				out.closeEntry();
			} catch (Exception e) {
				Logger.error(e);
			}
			// The index location attributes go next to an index/ entry keyed by the index id;
			// readModel joins the two again through that id.
			DiagramModel schema = element.getSchema();
			if (schema != null) {
				model.setAttribute(INDEX_ID_KEY, schema.getIndexId());
				model.setAttribute(INDEX_PATH_KEY, schema.getIndexPath());
				model.setAttribute(INDEX_MODEL_ADDRESS_KEY, schema.getIndexModelAddress());
				model.setAttribute(INDEX_FULL_PATH_KEY, schema.getIndexFullPath());
				try {
					out.putNextEntry(new ZipEntry("index/" + schema.getIndexId()));
					IndexSerializer.getInstance().write(out, element.getSchema());
					out.closeEntry();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
		// Properties and children are written recursively into this model element and add their
		// own zip entries as they go.
		this.writePropertyList(element.getPropertyList(), model, out);
		this.writeModels(element.getChildren(), model, out);
		
		// InputStream values are copied into an inputStreams/ entry named by a fresh id, and that
		// id goes into the value attribute with value type a. Any other value still gets a
		// property element with type and name but no value, which the reader reports as unknown.
		int length = element.getExtraPropertyCount();
		if (length > 0) {
			ModelProperty[] array = element.getExtraProperties().getArray();
			int count = array == null ? 0 : array.length;			
			for (int i = 0; i < count; i++) {
				ModelProperty property = array[i];
				XmlElement otherProperties = this.getOrCreateChild(model, OTHER_PROPERTIES_KEY);
				XmlElement xmlProperty = otherProperties.addChild(PROPERTY_KEY);
				xmlProperty.setAttribute(TYPE_KEY, property.getKind());
				xmlProperty.setAttribute(NAME_KEY, property.getName());
				Object value = property.getValue();
				if (value instanceof InputStream) {
					try {
						String number = IdGenerator.nextId();
						out.putNextEntry(new ZipEntry("inputStreams/" + number));
						InputStream in = (InputStream)value;
						try {
							byte[] buffer = new byte[1024];
							int cb = 0;
							cb = in.read(buffer);
							// read returns -1 at the end of the stream, which ends the copy; the
							// source is closed even when copying fails.
							while (cb > 0) {
								out.write(buffer, 0, cb);
								cb = in.read(buffer);
							}
						} finally {
							in.close();
						}
						xmlProperty.setAttribute(VALUE_KEY, number);
						xmlProperty.setAttribute(VALUE_TYPE_KEY, VALUE_TYPE_STREAM);
					} catch (IOException e) {
						Logger.error(e);
					}
				} else {
					Logger.warn("Unknown property value on commitFileHandler: " + property.getName() + ", " + value);
				}
			}
		}
	}
	
	
	private void writePropertyList(PropertyList array, XmlElement parent, ZipOutputStream out) {
		ModelProperty[] properties = array == null ? null : array.getArray();
		int length = properties == null ? 0 : properties.length;
		for (int i = 0; i < length; i++) {
			writeProperty(properties[i], parent, out);
		}
	}
	
	private void writeProperty(ModelProperty property, XmlElement parent, ZipOutputStream out) {
		// Only properties for which isUnindexed is true are written, and no values are written:
		// readProperty takes each value from the matching definition property. Nested models and
		// sub-properties go under the property element.
		if (property.isUnindexed()) {
			XmlElement properties = this.getOrCreateChild(parent, PROPERTIES_KEY);
			XmlElement xmlProperty = properties.addChild(PROPERTY_KEY);
			xmlProperty.setAttribute(TYPE_KEY, property.getKind());
			xmlProperty.setAttribute(NAME_KEY, property.getName());
			this.writeModels(property.getConnectorContainer(), xmlProperty, out);
			this.writePropertyList(property.getSubPropertyList(), xmlProperty, out);
		}
	}
	
	
	private void writeFiles(DiagramElementSet list, XmlElement parent, ZipOutputStream out, app.archive.ProjectArchive archive) {
		ChangeEntry[] array = list.getLinks();
		int length = array == null ? 0 : array.length;
		// Only entries reporting isNew are recorded, and the files element appears only when the
		// set has at least one link.
		if (length > 0) {
			XmlElement files = parent.addChild(FILES_KEY);
			for (int i = 0; i < length; i++) {
				try {
					ChangeEntry element = array[i];
					if (element.isNew()) {
						String path = element.getName();
						XmlElement xmlFile = files.addChild(FILE_KEY);
						xmlFile.setAttribute(TYPE_KEY, element.getGroup());
						xmlFile.setAttribute(PATH_KEY, path);
						// Group D entries are recorded by type and path only. Others get their
						// bytes copied from the project archive into project/files/ plus the path,
						// which is the key getInputStream later uses.
						if (element.getGroup() != 'D') {
							Entry item = archive.findEntry(path);
							// The file element has already been added, so a missing archive entry
							// leaves a listed file with no stored content.
							if (item == null) {
								Logger.warn("file not found: " + path);
								continue;
							}
							ZipEntry zipEntry = new ZipEntry("project/files/" + path);
							out.putNextEntry(zipEntry);
							try {
								InputStream in = item.openInputStream();
								try {
									byte[] buffer = new byte[10240];
									int cb = 0;
									cb = in.read(buffer);
									while (cb > 0) {
										out.write(buffer, 0, cb);
										cb = in.read(buffer);
									}
								} finally {
									in.close();
								}
							} finally {
								out.closeEntry();
							}
						}
					}
				} catch (Exception e) {
					Logger.warn(e);
				}
			}
		}
	}
	
	private XmlElement getOrCreateChild(XmlElement parent, String name) {
		// Reuses the first child with that name, so repeated calls for one parent add to a single
		// container.
		XmlElement child = parent.findChild(name, 0);
		if (child == null) {
			child = parent.addChild(name);
		}
		return child;
	}
	
	
	private void readCommit(ZipInputStream in, String[] projectId, String[] checkinDescription) {
		ByteArrayInputStream returnStream = null;
		InputStream modelStream;
		ByteArrayOutputStream buffer;
		ZipEntry entry;
		Map models;
		Map indexes, inputStreams, projectFiles;
		
		models = new HashMap();
		indexes = new HashMap();
		inputStreams = new HashMap();
		projectFiles = new HashMap();

		try {
			// Every entry is buffered fully in memory before dispatch, and the XML is parsed only
			// after the loop, so the order of entries in the zip does not matter.
			entry = in.getNextEntry();
			while (entry != null) {
				buffer = new ByteArrayOutputStream(1024);
				byte[] temp = new byte[1024];
				int cb = 0;
				cb = in.read(temp);
				while (cb > 0) {
					buffer.write(temp, 0, cb);
					cb = in.read(temp);
				}
				modelStream = new ByteArrayInputStream(buffer.toByteArray());
				// Entries go by prefix into maps keyed by the rest of the name, e.g. model/X is
				// stored under X, matching the ids written by writeModel and writeFiles.
				if (entry.getName().startsWith("model/")) {
					try {
						ModelDefinition definition = new DefinitionLoader(modelStream, "UTF-8").load();
						models.put(entry.getName().substring("model/".length()), definition);
					} catch (Exception e) {
						Logger.error("Model file parse failed: " + entry.getName());
						Logger.error(e);
					}
				} else if (entry.getName().startsWith("index/")) {
					// Index read errors are not caught here; they reach the outer handler, which
					// stops reading all remaining entries.
					IndexInfo indexInfo = IndexSerializer.getInstance().read(modelStream);
					indexes.put(entry.getName().substring("index/".length()), indexInfo);
				} else if (entry.getName().startsWith("inputStreams/")) {
					inputStreams.put(entry.getName().substring("inputStreams/".length()), modelStream);
				} else if (entry.getName().startsWith("project/files/")) {
					projectFiles.put(entry.getName().substring("project/files/".length()), modelStream);
				} else if (entry.getName().equals("result")) {
					// The result bytes are copied into a stream of their own, which is parsed once
					// all entries have been read.
					buffer = new ByteArrayOutputStream(1024);
					temp = new byte[1024];
					cb = 0;
					cb = modelStream.read(temp);
					while (cb > 0) {
						buffer.write(temp, 0, cb);
						cb = modelStream.read(temp);
					}
					returnStream = new ByteArrayInputStream(buffer.toByteArray());
				} else {
					Logger.warn("Unknown zip entry: " + entry.getName());
				}
				in.closeEntry();
				entry = in.getNextEntry();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		XmlElement root = (new XmlDocument2().parse(returnStream)).getRootElement();
		this.root = root;
		this.models = models;
		this.indexes = indexes;
		this.inputStreams = inputStreams;
		this.projectFiles = projectFiles;
		// The project id is read without a default, while the description falls back to null
		// because writeCommit sets it only when given.
		projectId[0] = root.getStringAttribute(PROJECT_ID_KEY);
		checkinDescription[0] = root.getStringAttribute(CHECKIN_DESCRIPTION_KEY, (String)null);
	}
	
	/**
	 * Builds the change set from the commit that was read.
	 */
	public DiagramElementSet buildChangeSet() {
		DiagramElementSet set = new DiagramElementSet();
		// Top-level models are read with no parent definition or property, so each resolves its
		// definition only through definitionId.
		this.readModels(this.root, set, null, null, this.models, this.indexes, this.inputStreams);
		this.readFiles(this.root, set);
				
		ModelElement2[] nodes = set.getNodes();
		// reorder the nodes so that each added or modified element follows its parent
		if(nodes != null && nodes.length > 1) {
			List sortedElementList = new LinkedList();
			
			int citizenCount = nodes.length;
			for(int i = 0; i < citizenCount; i ++) {
				sortedElementList.add(nodes[i]);
			}
			
			// Each A or M element whose parent appears later is moved right behind it. With [c, x,
			// p] where p is c's parent, c is removed, giving [x, p], and inserted at index 2,
			// giving [x, p, c]. Then i is decremented so the element now in slot i is examined,
			// and k is pushed to the end to stop the search. A parent that already comes earlier
			// is not found, so the element stays put.
			for(int i = 0; i < citizenCount; i ++) {
				ModelElement2 element = (ModelElement2)sortedElementList.get(i);
				if(element.getGroup() == 'A' || element.getGroup() == 'M') {
					// The parent path is derived from the element's id and compared with
					// candidates' names.
					String parentAddress = PathUtil.getParentPath(element.getId());
					if(parentAddress != null) {
						// find the parent at or after this element
						for(int k = i; k < citizenCount; k ++) {
							ModelElement2 candidate = (ModelElement2)sortedElementList.get(k);
							if(parentAddress.equals(candidate.getName())) {
								// move the element right behind its parent
								sortedElementList.remove(element);
								sortedElementList.add(k, element);
								i--;
								k = citizenCount;
							}
						}
						
					}
				}
			}
			
			ModelElement2[] array_ = new ModelElement2[sortedElementList.size()];
			sortedElementList.toArray(array_);
			// File entries are passed through unchanged; only the node order is replaced.
			set.setSortedElements(array_, set.getLinks());
		}
		
		return set;
	}
	
	private void readModels(XmlElement parent, DiagramElementSet list, 
			ModelDefinition parentModel, DefinitionProperty property, Map models, 
			Map indexes, Map inputStreams) {
		// Only the first models child is read; writeModel puts all siblings into one.
		XmlElement root = parent.findChild(MODELS_KEY, 0);
		if (root != null) {
			Iterator it = root.iterator();
			if (it != null) {
				while (it.hasNext()) {
					this.readModel((XmlElement)it.next(), list, parentModel, property, models, indexes, inputStreams);
				}
			}
		}
	}
	
	private void readModel(XmlElement model, DiagramElementSet list, 
			ModelDefinition parentModel, DefinitionProperty parentProperty, Map models, 
			Map indexes, Map inputStreams) {
		char type, kind; 
		String name;
		int indexInParent, version;
		
		kind = model.getCharAttribute(KIND_KEY);
		type = model.getCharAttribute(TYPE_KEY);
		indexInParent = model.getIntAttribute(INDEX_IN_PARENT_KEY);
		
		String address = model.getStringAttribute(ADDRESS_KEY, (String)null);
		String definitionId = model.getStringAttribute(DEFINITION_ID_KEY, (String)null);
		
		// Elements with an address take their name from it; otherwise the definition id serves as
		// the name.
		if(address != null) {
			name = PathUtil.nameFromAddress(address);
		} else {
			name = definitionId;
		}
		
		ModelDefinition definition = null;
		// The definition comes from the loaded model entries by id, else from the parent
		// definition's child models, else from the enclosing property's value, matching each
		// candidate's address against the name. The first match wins, and with none the element
		// gets a null definition.
		if (definitionId != null) {
			definition = (ModelDefinition)models.get(definitionId);			
		} else if (parentModel != null) {
			Object[] array = parentModel.getChildModels();
			int length = array == null ? 0 : array.length;
			for (int i = 0; definition == null && i < length; i++) {
				if (array[i] instanceof ModelDefinition) {
					ModelDefinition child = (ModelDefinition)array[i];
					if (child.getAddress().equals(name)) {
						definition = child;
					}
				}
			}
		} else if (parentProperty != null) {
			Object value = parentProperty.getValue();
			if (value instanceof ModelDefinition) {
				ModelDefinition child = (ModelDefinition)value;
				if (child.getAddress().equals(name)) {
					definition = child;
				}
			} else if (value instanceof ModelDefinition[]) {
				ModelDefinition[] array = (ModelDefinition[])value;
				int length = array == null ? 0 : array.length;
				for (int i = 0; definition == null && i < length; i++) {
					if (array[i].getAddress().equals(name)) {
						definition = array[i];
					}
				}
			}
		}
		
		// A missing version reads as -1.
		version = model.getIntAttribute(VERSION_KEY, -1);
		
		ModelElement2 element = new ModelElement2(kind, type, name, address, version, definition, indexInParent);
		element.setParentName(model.getStringAttribute(ADDRESS_BEFORE_MOVE_KEY, (String)null));
		element.setFixedName(model.getStringAttribute(HISTORY_KEY, (String)null));
        element.setHasFix(model.getBooleanAttribute(COMPOSITE_CHILD_KEY, false));
        element.setVerified(model.getBooleanAttribute(COMPOSITE_CHILD_WHEN_COMPARE_KEY, false));
		
		// The index loaded under this id receives the path attributes from the XML before it is
		// attached to the element.
		if (model.hasAttribute(INDEX_ID_KEY)) {
			String indexId = model.getStringAttribute(INDEX_ID_KEY);
			IndexInfo indexInfo = (IndexInfo)indexes.get(indexId);
			indexInfo.set(indexId, model.getStringAttribute(INDEX_PATH_KEY), model.getStringAttribute(INDEX_MODEL_ADDRESS_KEY), model.getStringAttribute(INDEX_FULL_PATH_KEY));
			element.setIndexInfo(indexInfo);
		}
		list.addElement(element);
		
		// For group D elements the nested properties, children and extra properties are not read.
		if (element.getGroup() != 'D') {
			this.readPropertyList(model, element.getPropertyList(), models, indexes, inputStreams, definition, null);
			// Children get this element's definition as parent, so those without a definitionId
			// resolve among its child models.
			this.readModels(model, element.getChildren(), definition, null, models, indexes, inputStreams);
			
			XmlElement root = model.findChild(OTHER_PROPERTIES_KEY, 0);
			if (root != null) {
				Iterator it = root.iterator();
				if (it != null) {
					while (it.hasNext()) {
						char propertyKind;
						String propertyName, propertyValue;
						char valueType;
						
						XmlElement property = (XmlElement) it.next();
						propertyKind = property.getCharAttribute(TYPE_KEY);
						propertyName = property.getStringAttribute(NAME_KEY);
						valueType = property.getCharAttribute(VALUE_TYPE_KEY, VALUE_TYPE_UNKNOWN);
						switch (valueType) {
						case VALUE_TYPE_UNKNOWN:
							Logger.warn("Unknown other properties value: " + propertyName + ", " + valueType);
							break;
						case VALUE_TYPE_STREAM:
							propertyValue = property.getStringAttribute(VALUE_KEY);							
							// A stream value is rebuilt from the inputStreams map through the id
							// in the value attribute and gets the element's revision.
							ModelProperty value = new ModelProperty(propertyKind, propertyName, element.getRevision(), null);
							Object stream = inputStreams.get(propertyValue);
							value.setValue(stream, false);
							element.getExtraProperties().add(value);
							break;
						}
					}
				}			
			}
		}
		
	}
	
	private void readPropertyList(XmlElement model, PropertyList list, Map models, Map indexes, Map inputStreams, ModelDefinition definition, DefinitionProperty property) {
		XmlElement root = model.findChild(PROPERTIES_KEY, 0);
		if (root != null) {
			Iterator it = root.iterator();
			if (it != null) {
				while (it.hasNext()) {
					this.readProperty((XmlElement)it.next(), list, models, indexes, inputStreams, definition, property);
				}
			}
		}		
	}
	
	private void readProperty(XmlElement model, PropertyList list, Map models, Map indexes, Map inputStreams, ModelDefinition definition, DefinitionProperty parentProperty) {
		char type;
		String name;
		
		type = model.getCharAttribute(TYPE_KEY);
		name = model.getStringAttribute(NAME_KEY);

		DefinitionProperty property = null;

		// The definition property is found by name on the model definition, or else among the
		// parent property's sub-properties; its value becomes the property's value, and with no
		// match the value is set to null with the flag true.
		if (definition != null) {
			property = definition.getPropertyByName(name);
		} else if (parentProperty != null) {
			DefinitionProperty[] array = parentProperty.getSubProperties();
			int length = array == null ? 0 : array.length;
			for (int i = 0; property == null && i < length; i++) {
				if (array[i].getName().equals(name)) {
					property = array[i];
				}
			}
		}
		ModelProperty newProperty = new ModelProperty(type, name, -1, property);		
		list.add(newProperty);
		
		if (property != null) {
			newProperty.setValue(property.getValue(), false);
		} else {
			newProperty.setValue(null, true);
		}						
	
		// Nested models and sub-properties are read with this property as parent and are attached
		// only when at least one was found.
		DiagramElementSet citizenList = new DiagramElementSet();
		this.readModels(model, citizenList, null, property, models, indexes, inputStreams);
		if (citizenList.getNodeCount() > 0) {
	        newProperty.setConnectorContainer(citizenList);
		}
		
		PropertyList subPropertyList = new PropertyList();
		this.readPropertyList(model, subPropertyList, models, indexes, inputStreams, null, property);
		
		if(subPropertyList.size() > 0) {
			newProperty.setSubProperties(subPropertyList);
		}
	}
	
	private void readFiles(XmlElement parent, DiagramElementSet list) {
		XmlElement root = parent.findChild(FILES_KEY, 0);
		if (root != null) {
			Iterator it = root.iterator();
			if (it != null) {
				while (it.hasNext()) {
					XmlElement file = (XmlElement) it.next();
					// Each listed file becomes a change entry with its stored type and path; its
					// content stays in projectFiles.
					list.addFile(new ChangeEntry(file.getCharAttribute(TYPE_KEY), file.getStringAttribute(PATH_KEY), -1));
				}
			}
		}
	}
	
	/**
	 * Returns a stream associated with file entry related with commit
	 */
	public InputStream getInputStream(String path) {
		// Keyed by the path used in writeFiles, so it returns null for paths without stored
		// content, such as D entries or files missing at write time. Each call returns the same
		// in-memory stream, so its bytes can be read through only once.
		return (InputStream)this.projectFiles.get(path);
	}
}

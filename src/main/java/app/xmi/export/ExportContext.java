package app.xmi.export;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.xmi.importer.ImportedIdMapper;
import app.melvobex.XmiExporter;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.StereotypeDefinition;
import app.model.ModelRepository2;
import app.report.LogMessage;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.util.IdGenerator;

/**
 * Holds the per-export state: the id tables, the element registry, the imported-id grouping and
 * the output nodes.
 */
public abstract class ExportContext {
	private final XmiExporter exporter;
	private final Map elementIds;
	private final Map keyIds;
	private final Project2 model;
	private XmlElement elementsNode;
	private XmlElement extraNode;
	private final Map groupedElements = new HashMap();
	private final Map elementsById = new HashMap();
	private final Collection repositoryIds = new HashSet();
	private final int version;
	private final Collection externalIds = new HashSet();

	public ExportContext(XmiExporter exporter, Project2 model,
			int version) {
		this.exporter = exporter;
		this.model = model;

		this.elementIds = new HashMap();
		this.keyIds = new HashMap();
		this.version = version;

		// load imported id grouping
		Map mappings = ImportedIdMapper.readParentIds(model.getFileStore());
		// The imported mappings link a child id to a parent id. Children missing from the
		// repository are skipped, and the rest are grouped under the parent id for getChildren.
		if (mappings.size() > 0) {
			ModelRepository2 repository = model
					.getModelRepository();
			String[] keys = new String[mappings.keySet().size()];
			mappings.keySet().toArray(keys);
			for (String id : keys) {
				ModelElement3 element = repository
						.getElementById(id);
				if (element == null)
					continue;
				String parentId = (String) mappings.get(id);
				Collection children = (Collection) this.groupedElements
						.get(parentId);
				if (children == null) {
					children = new ArrayList();
					this.groupedElements.put(parentId, children);
				}
				children.add(element);
			}
		}
	}

	public XmiExporter getExporter() {
		return exporter;
	}

	public Project2 getModel() {
		return model;
	}

	public Project2 getProject() {
		return model;
	}

	/**
	 * The exporter's mode, given as the version: this project only, with its dependencies, or
	 * with referenced projects.
	 */
	public int getMode() {
		return version;
	}

	/** An element of another project that this export takes in. */
	public void addExternalElement(ModelElement3 element) {
		externalIds.add(element.getId());
	}

	public boolean isIncluded(String id) {
		return externalIds.contains(id);
	}

	/** The elements prepared along with the given one: its children, imported ones included. */
	public ModelElement3[] getRelatedElements(ModelElement3 element) {
		return getChildren(element);
	}

	/** Stereotype applications and other top-level entries go beside the model, under the document. */
	public void begin(XmlElement documentElement) {
		setElementsNode(documentElement);
	}

	public void beginModels(XmlElement modelElement) {
		setExtraNode(modelElement);
	}

	/** The ids handed out by name while the models were written are declared at the end. */
	public void endModels(XmlElement modelElement) {
		writeIds(modelElement);
	}

	public void registerElement(ModelElement3 element) {
		// The first assignment is overwritten straight away. The id always comes from getId().
		String id = element.getAddToRepository() == 1 ? null : null;
		id = element.getId();
		// Elements with getAddToRepository() == 1 are only recorded as ids. Any other element is
		// appended to the array kept for its id, so duplicates grow that array by one each time.
		if (element.getAddToRepository() == 1)
			repositoryIds.add(id);
		else {
			// several elements may share one id; collect them all
			ModelElement3[] elements = (ModelElement3[]) elementsById.get(id);
			if (elements == null)
				elements = new ModelElement3[] { element };
			else {
				ModelElement3[] old = elements;
				elements = new ModelElement3[old.length + 1];
				System.arraycopy(old, 0, elements, 0, old.length);
				elements[old.length] = element;
			}
			elementsById.put(id, elements);
		}
	}

	public boolean isRegistered(String id) {
		return elementsById.containsKey(id) || repositoryIds.contains(id);
	}

	public ModelElement3[] getElements(String id) {
		return (ModelElement3[]) elementsById.get(id);
	}

	public int getVersion() {
		return version;
	}

	public boolean shouldSkipChildren() {
		return false;
	}

	public boolean shouldSkipProperties() {
		return false;
	}

	public boolean shouldSkipGeometry() {
		return false;
	}

	/*
	 * Properties
	 */
	public void setElementsNode(XmlElement elementsNode) {
		this.elementsNode = elementsNode;
	}

	public XmlElement getElementsNode() {
		return elementsNode;
	}

	/*
	 * Logging
	 */
	public void logMessage(LogMessage msg) {
		exporter.logMessage(msg);
	}

	public void addMessage(LogMessage msg) {
		logMessage(msg);
	}

	public void addError(LogMessage msg) {
		logMessage(msg);
	}

	public void addImportError(LogMessage msg) {
		logMessage(msg);
	}

	public void writeAttribute(String detail) {
		exporter.logError(detail);
	}

	public void writeTag(String detail) {
		exporter.logWarning(detail);
	}

	public void writeName(String detail) {
		exporter.logInfo(detail);
	}

	public void setExtraNode(XmlElement extraNode) {
		this.extraNode = extraNode;
	}

	public XmlElement getExtraNode() {
		return extraNode;
	}

	/*
	 * Utilities
	 */

	/**
	 * Get the id used to reference the given key name, creating it on first
	 * use.
	 * 
	 * @param name
	 * @return
	 */
	public String getKeyIdName(String name) {
		// Key ids are cached, so repeated calls with the same name return the same string, for
		// example "owner" becomes "owner_id".
		String keyId = (String) keyIds.get(name);
		if (keyId == null) {
			keyId = name + "_id";
			keyIds.put(name, keyId);
		}
		return keyId;

	}

	public void writeIdRef(String element, XmlElement node, String attr) {
		String id = (String) elementIds.get(element);
		if (id == null) { // check if need to compute element id
			// A name containing a space gets a generated id, while any other name becomes name +
			// "_id". Either way the result is cached, so later references to the same name match.
			if (element.indexOf(" ") > -1)
				// convert to non-space format
				id = IdGenerator.generate();
			else
				// use id name
				id = element + "_id";

			// store it
			elementIds.put(element, id);
		}
		node.setAttribute(attr, id);
	}

	public void writeReference(ModelElement3 element, XmlElement propertiesNode,
			String tag, ModelElement3 container) {
		if (element != null) {
			String id = null;
			// A DataType is referenced by a name-based id that shares the elementIds table with
			// writeIdRef, so the two methods give the same id for the same name.
			if ("DataType".equals(element.getModelType())) {
				// use custom id for datatype
				if (!elementIds.containsKey(CommentHelper.getName(element))) {
					id = CommentHelper.getName(element) + "_id";
					elementIds.put(CommentHelper.getName(element), id);
				} else
					id = (String) elementIds.get(CommentHelper.getName(element));
			} else
				id = getElementId(element);
			// For the href tag the id is written as a fragment reference, with a leading "#".
			if ("href".equals(tag))
				id = "#" + id;
			propertiesNode.setAttribute(tag, id);
		}
	}

	/**
	 * Write the collected element ids and key ids to the given node.
	 * 
	 * @param node
	 */
	public void writeIds(XmlElement node) {
		// The ids are written in HashMap order, so the order of entries in the output is not
		// stable.
		Iterator i = elementIds.keySet().iterator();
		if (i != null) {
			while (i.hasNext()) {
				String key = (String) i.next();
				writeIdEntry((String) elementIds.get(key), key,
						node);
			}
		}

		i = keyIds.keySet().iterator();
		if (i != null) {
			while (i.hasNext()) {
				String key = (String) i.next();
				writeKeyEntry((String) keyIds.get(key), key, node);
			}
		}
	}

	protected abstract void writeIdEntry(String id, String refnum,
			XmlElement node);

	protected abstract void writeKeyEntry(String key, String value,
			XmlElement node);

	public String getIdOf(ModelElement3 element) {
		return exporter.getWriter().getViewType(element);
	}

	/**
	 * Get the children(all) of the element and include the extra children.
	 * 
	 * @param element
	 * @return
	 */
	public ModelElement3[] getChildren(ModelElement3 element) {
		ModelElement3[] children = null;
		Collection groupedChildren = (Collection) groupedElements.get(element
				.getId());
		// Imported children come after the existing ones and are de-duplicated with contains, so
		// each is compared against the whole list and this grows quadratically.
		if (groupedChildren != null && groupedChildren.size() != 0) {
			ModelElement3[] imported = new ModelElement3[groupedChildren.size()];
			groupedChildren.toArray(imported);
			ModelElement3[] existing = element.toChildrenArray();
			if (existing == null || existing.length == 0)
				children = imported;
			else {
				// merge the lists
				Collection merged = new ArrayList();
				for (ModelElement3 e : existing)
					merged.add(e);
				int length = imported.length;
				for (int i = 0; i < length; i++) {
					if (!merged.contains(imported[i]))
						merged.add(imported[i]);
				}

				children = new ModelElement3[merged.size()];
				merged.toArray(children);
			}
		} else {
			children = element.toChildrenArray();
		}

		return addExtraChildren(element, children, null);
	}

	/** The tagged value definitions of a stereotype: its definition's children. */
	public ModelElement3[] getTaggedValues(StereotypeDefinition definition) {
		return getChildren(definition);
	}

	/**
	 * Get all children of the the element and include the extra children.
	 * Unlike #getChildren(..), this method does not add imported children.
	 * 
	 * @param element
	 * @return
	 */
	public ModelElement3[] getAllChildren(ModelElement3 element) {
		ModelElement3[] children = element.toChildrenArray();
		return addExtraChildren(element, children, null);
	}

	public ModelElement3[] getChildrenByType(ModelElement3 element, String type) {
		String[] types = null;
		if (type != null)
			types = new String[] { type };

		ModelElement3[] children = element.toChildrenArray(type);
		return addExtraChildren(element, children, types);
	}

	/**
	 * Get the children whose type equal to one of the given types; then add the
	 * extra children of the element of the same types.
	 * 
	 * @param element
	 * @param types
	 * @return
	 */
	public ModelElement3[] getChildrenByTypes(ModelElement3 element, String[] types) {
		ModelElement3[] children = null;
		if (types != null) {
			Collection collector = new ArrayList();

			// add valid types
			for (String type : types) {
				ModelElement3[] _children = element.toChildrenArray(type);
				if (_children != null) {
					for (ModelElement3 child : _children)
						collector.add(child);
				}
			}

			children = (ModelElement3[]) collector
					.toArray(new ModelElement3[collector.size()]);
		} else {
			children = element.toChildrenArray();
		}

		return addExtraChildren(element, children, types);
	}

	/**
	 * Append the children of the other elements registered under the same id
	 * to the given children array.
	 * 
	 * @param element
	 * @param children
	 * @param types
	 * @return
	 */
	private ModelElement3[] addExtraChildren(ModelElement3 element,
			ModelElement3[] children, String[] types) {
		// Extra children are merged only when the export version supports them. They come from
		// other elements registered under the same id and are appended after the given children
		// without duplicates.
		if (XmiExporter.supportsExtraChildren(getVersion())) {
			ModelElement3[] extra = getElements(element.getId());
			int length = extra == null ? 0 : extra.length;
			if (length > 0) {
				Collection merged = new ArrayList();
				int cLength = children == null ? 0 : children.length;
				for (int i = 0; i < cLength; i++)
					merged.add(children[i]);

				for (int i = 0; i < length; i++) {
					ModelElement3 e = extra[i];
					// A null types array means children of all types are taken from each extra
					// element.
					if (types == null) {
						ModelElement3[] _children = e.toChildrenArray();
						if (_children != null) {
							for (ModelElement3 c : _children) {
								if (!merged.contains(c))
									merged.add(c);
							}
						}
					} else {
						for (String type : types) {
							ModelElement3[] _children = e.toChildrenArray(type);
							if (_children != null) {
								for (ModelElement3 c : _children) {
									if (!merged.contains(c))
										merged.add(c);
								}
							}
						}
					}
				}

				children = new ModelElement3[merged.size()];
				merged.toArray(children);
			}
		}

		return children;
	}

	public String getDiagramId() {
		return exporter.getWriter().getDisplayName();
	}

	public String getElementId(ModelElement3 element) {
		return exporter.getWriter().nameOfView(element);
	}

	public String getDiagramIdOf(Diagram2 diagram) {
		return exporter.getWriter().nameOfElement(diagram);
	}

	public String getDiagramId(Diagram2 diagram) {
		return getDiagramIdOf(diagram);
	}

	public String getIdFor(String id) {
		return exporter.getWriter().nameOfKey(id);
	}
}

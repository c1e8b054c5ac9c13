/*
 * Builds model elements for one WSDL document in two passes and resolves names against them.
 * createChildModel and createChildModelChecked create each child in the repository and queue it
 * with its XML element as a PendingModel. finishModels then has the element factory populate every
 * queued model from its XML. Lookups through resolveModelType search this loader's queued models
 * first and then the loaders registered with addImportedLoader, chosen through locations given to
 * addImport. setXmlDocument must be called before any prefix resolution or prefixed import lookup
 * that reads the root element's xmlns declarations.
 */
package app.wsdl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.importer.ImportContext;
import app.importer.ModelEdits;
import app.schema.model.ModelElementFactory;
import app.model.ImportDefinition;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.SchemaElement;
import app.model.SimpleTypeElement;
import app.model.ValueSpecification2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;
import bpel.wsdl.util.WsdlModelUtils;
import app.util.Logger;

/**
 * Keeps the state of loading one wsdl document. Loaders of imported documents
 * can be added and are searched when resolving names.
 */

public class DocumentModelLoader {

	/**
	 * Source of the absolute base path and of the repository in which all models are created.
	 */
	private final ImportContext projectResource;
	private final String basePath;
	private final ModelRepository2 modelRoot;
	/**
	 * Null until setXmlDocument; resolvePrefix and findInImports read the root element's namespace
	 * declarations from it.
	 */
	private XmlDocument2 xmlDocument;

	/**
	 * Every successfully created child paired with its XML element; finishModels populates them
	 * and findInPending searches them, in HashSet order rather than creation order.
	 */
	private Collection pendingModels = new HashSet();

	/**
	 * Cache from a non-empty document prefix to its resolved standard prefix, or to the prefix
	 * itself when no namespace was found.
	 */
	private Map prefixMap = new HashMap();

	// location -> ImportDefinition
	private Map importDefinitions;

	/**
	 * Null until the first addImportedLoader call; while null, findInImports finds nothing.
	 */
	private ArrayList importedLoaders;
	/**
	 * Once detectOracleExtension sets this, it stays true for the rest of the load.
	 */
	private boolean oracleExtension;

	public DocumentModelLoader(ImportContext projectResource) {
		this.projectResource = projectResource;
		// Absolute, so that isSameLocation can match it against resolved import locations; it is
		// also the source path stamped on created simple types.
		this.basePath = this.projectResource.getFile().getAbsolutePath();
		this.modelRoot = this.projectResource.getProject().getRepository();
	}

	public void setXmlDocument(XmlDocument2 xmlDocument) {
		this.xmlDocument = xmlDocument;
	}

	/**
	 * Convenience method calls createChildModelChecked with the checked
	 * parameter with the value true.
	 */
	public ModelElement3 createChildModel(String type, ModelElement3 owner,
			XmlElement elem) {
		return createChildModelChecked(type, owner, elem, true);
	}

	/**
	 * Creates a new child model type with the given type and parent. If the
	 * passed parent is null then the wsdl container element is used. If checked
	 * is false then no warning is generated if the child cannot be created.
	 */
	public ModelElement3 createChildModelChecked(String type,
			ModelElement3 owner, XmlElement elem, boolean checked) {
		// A null owner places the child directly under the repository's wsdl container.
		ModelElement3 newChild;
		if (owner == null) {
			newChild = WsdlModelUtils.getWsdlContainer(modelRoot)
					.createChild(type);
		} else {
			newChild = owner.createChild(type);
		}
		ModelEdits.execute(newChild);
		// Only non-null children are queued, so failed creations are never populated or found by
		// name.
		if (newChild != null)
			pendingModels.add(new PendingModel(this, newChild, elem));
		else if (checked) {
			// When the owner is null, the warning reports a null parent type.
			String parentType = null;
			if (owner != null)
				parentType = owner.getModelType();
			Logger.warn(" cannot create model type : " + type
					+ " , in parent model type : " + parentType);
		}

		return newChild;
	}

	public String getBasePath() {
		return basePath;
	}

	/**
	 * Each queued pair gets a factory-made handler for its XML element and the model's parent,
	 * which then populates the model; references resolved during population can only find models
	 * that were queued before this call.
	 */
	public void finishModels(ModelElement3 docDef) {

		if (!pendingModels.isEmpty()) {
			for (Iterator i = pendingModels.iterator(); i.hasNext();) {
				PendingModel pending = (PendingModel) i.next();
				ModelElement3 modelElem = pending.getModel();
				XmlElement elem = pending.getElement();
				ModelElementFactory factory = ModelElementFactory.getInstance();
				factory.createElement(elem, modelElem.getParent(), this)
						.populate(elem, modelElem, this);
			}
		}

		// The definition type is set only when a document definition is passed.
		if (oracleExtension && docDef != null) {
			WsdlModelUtils.setDefinitionType(this.modelRoot, docDef, "Oracle");
		}
	}

	/**
	 * Attempts to resolve the passed qualified name to one of the passed model
	 * types.
	 */
	public ModelElement3 resolveModelType(String qualifiedName,
			String[] modelTypes) {
		// Null results come from a null name, an unknown name or a type outside modelTypes.
		ModelElement3 result = null;
		if (qualifiedName != null) {
			QualifiedName qn = new QualifiedName(qualifiedName);
			String prefix = qn.getPrefix();
			String localName = qn.getLocalName();
			// With no element, an empty prefix falls back to the document's default xmlns; for
			// example, "xs:string" with xs declared as the XML Schema namespace resolves to "xsd".
			String resolvedPrefix = resolvePrefix(prefix, null);
			// The built-in branch needs all three: the standard xsd prefix, a built-in local name
			// and XSDSimpleType among the requested types.
			if (Namespaces.xsdPrefix.equals(resolvedPrefix)
					&& XsdBuiltInTypes.isValidName(localName)
					&& Arrays.asList(modelTypes).contains("XSDSimpleType")) {
				SimpleTypeElement simple = null;

				SchemaElement schema = null;
				// The first XSDSchema under the wsdl container holds the built-in types; one is
				// created only when none exists.
				Iterator it = WsdlModelUtils.getWsdlContainer(modelRoot)
						.childIterator("XSDSchema");
				if (it != null && it.hasNext())
					schema = (SchemaElement) it.next();

				if (schema == null) {
					schema = (SchemaElement) WsdlModelUtils
							.getWsdlContainer(modelRoot).createChild("XSDSchema");
					ModelEdits.execute(schema);
				} else {
					// An existing simple type with the same name is reused, so repeated lookups of
					// "xsd:string" return one element.
					for (Iterator it2 = schema.childIterator("XSDSimpleType"); it2 != null
							&& it2.hasNext();) {
						SimpleTypeElement st = (SimpleTypeElement) it2.next();
						if (localName.equals(st.getName())) {
							simple = st;
							break;
						}
					}
				}

				// A new built-in type is global, named by the local name and tagged with this
				// document's path.
				if (simple == null) {
					simple = (SimpleTypeElement) schema
							.createChild("XSDSimpleType");
					simple.setName(localName);
					simple.setGlobal(true);
					simple.setSourcePath(getBasePath());
				}
				result = simple;
			} else {
				// The local search ignores the prefix; the import search gets the full name so the
				// prefix can pick the imported document.
				result = findInPending(localName, modelTypes);
				if (result == null) {
					result = findInImports(qualifiedName, modelTypes);
				}
			}
		}
		return result;
	}

	/**
	 * Searches imported loaders' queued models. A prefixed name is narrowed to a single loader:
	 * prefix to namespace from the root xmlns declarations, namespace to the first import with
	 * that namespace, its location to the loader whose base path is the same file.
	 */
	private ModelElement3 findInImports(String qualifiedName,
			String[] modelTypes) {
		ModelElement3 result = null;
		if (importedLoaders != null && importDefinitions != null) {

			QualifiedName qn = new QualifiedName(qualifiedName);
			String prefix = qn.getPrefix();
			String localName = qn.getLocalName();

			List imports = null;
			// An absent or empty prefix searches all imported loaders in the order they were
			// added.
			if (prefix == null || prefix.equals(""))
				imports = importedLoaders;
			else {
				String namespace = xmlDocument.getRootElement()
						.getNamespaceElement()
						.getNamespaceUri("xmlns:" + prefix);
				if (namespace != null) {
					String location = null;
					Set entries = importDefinitions.entrySet();
					for (Iterator iter = entries.iterator(); iter.hasNext();) {
						Map.Entry entry = (Map.Entry) iter.next();
						String wsdlNS = ((ImportDefinition) entry.getValue())
								.getNamespace();
						if (namespace.equals(wsdlNS)) {
							location = (String) entry.getKey();
							break;
						}
					}
					// When no import has the namespace or no loader has the location, the list
					// stays null and the result is null.
					if (location != null) {
						File resolvedLocation = new File(location);
						// A relative location is resolved against the directory of this document,
						// e.g. base path /p/a.wsdl and location b.wsdl give /p/b.wsdl.
						if (!resolvedLocation.isAbsolute()) {
							File basePathFile = new File(basePath);
							resolvedLocation = new File(basePathFile
									.getParent(), location);
						}
						for (int i = 0, size = importedLoaders.size(); i < size; i++) {
							DocumentModelLoader loader = (DocumentModelLoader) importedLoaders
									.get(i);
							if (Namespaces.isSameLocation(
									resolvedLocation.getAbsolutePath(),
									loader.getBasePath())) {
								imports = new ArrayList();
								imports.add(loader);
								break;
							}
						}
					}
				}
			}
			if (imports != null) {
				for (int i = 0, size = imports.size(); i < size; i++) {
					DocumentModelLoader loader = (DocumentModelLoader) imports
							.get(i);
					// Only the imported loader's own queued models are searched, not its imports,
					// so lookup is one level deep.
					result = loader.findInPending(localName, modelTypes);
					if (result != null)
						break;
				}
			}
		}
		return result;
	}

	/**
	 * Matches by exact name and, when modelTypes is non-null, by model type; a null modelTypes
	 * accepts any type and the first match in set order wins.
	 */
	private ModelElement3 findInPending(String localName, String[] modelTypes) {
		ModelElement3 result = null;
		if (!pendingModels.isEmpty()) {
			List typeList = null;
			if (modelTypes != null)
				typeList = Arrays.asList(modelTypes);
			for (Iterator iter = pendingModels.iterator(); iter.hasNext();) {
				PendingModel pending = (PendingModel) iter.next();
				ModelElement3 me = pending.getModel();
				if (localName.equals(me.getName())
						&& (typeList == null || typeList.contains(me
								.getModelType()))) {
					result = me;
					break;
				}
			}
		}
		return result;
	}

	public ModelRepository2 getModelRoot() {
		return modelRoot;
	}

	/**
	 * Converts the passed name to a qualified name relative to the passed
	 * element by adding (or replacing) the prefix with the standard prefix of
	 * its namespace, where one is known.
	 */
	public String qualifyName(String name, XmlElement deElem) {
		String prefix;
		String localName;
		// Only the first colon splits prefix from local name.
		int i = name.indexOf(':');
		if (i == -1) {
			prefix = "";
			localName = name;
			// A bare "import" gets wsdl as prefix when its parent is wsdl:definitions and xsd
			// otherwise, before that prefix is itself resolved.
			if (WsdlNameConstants.importKeyword.equals(localName)) {
				XmlNode parentNode = deElem.getParentNode();
				if (parentNode != null
						&& parentNode.getNodeName().equals("wsdl:definitions"))
					prefix = app.wsdl.Namespaces.wsdlPrefix;
				else
					prefix = app.wsdl.Namespaces.xsdPrefix;
			}
		} else {
			prefix = name.substring(0, i);
			localName = name.substring(i + 1);
		}
		String modifiedPrefix = resolvePrefix(prefix, deElem);
		// A null or empty resolved prefix keeps the original name, including a bare local name.
		if (modifiedPrefix != null && !"".equals(modifiedPrefix)) {
			name = modifiedPrefix + ':' + localName;
		}
		return name;
	}

	/**
	 * Order: cached result for a non-empty prefix; for an empty prefix, the nearest namespace
	 * attribute on the element or its ancestors; otherwise the root xmlns declaration. A found
	 * namespace maps to its standard prefix (null if unknown); with no namespace the prefix itself
	 * is returned.
	 */
	private String resolvePrefix(String prefix, XmlElement deElem) {
		// prefixes resolved earlier are cached in prefixMap
		String result = null;
		if (prefix != null && !"".equals(prefix))
			result = (String) prefixMap.get(prefix);
		if (result == null) {
			// look for a namespace attribute on the element or its ancestors first
			String namespace = null;
			if (prefix == null || "".equals(prefix)) {
				XmlElement schemaElem = deElem;
				while (schemaElem != null && namespace == null) {
					String tns = schemaElem.getAttributeValue(
							XsdAttributeNames.namespace, null);
					if (tns != null) {
						namespace = tns;
						// Clearing the element ends the ancestor walk once a namespace is found.
						schemaElem = null;
					} else {
						XmlNode parent = schemaElem.getParentNode();
						if (parent instanceof XmlElement) {
							schemaElem = (XmlElement) parent;
						} else {
							schemaElem = null;
						}
					}
				}
			}

			// otherwise use the xmlns declarations of the document
			if (namespace == null) {
				XmlElement nse = xmlDocument.getRootElement()
						.getNamespaceElement();
				String nsName;
				if (prefix != null && !"".equals(prefix))
					nsName = "xmlns:" + prefix;
				else
					nsName = "xmlns";
				namespace = nse.getNamespaceUri(nsName);
			}
			if (namespace != null) {
				result = Namespaces.prefixForNamespace(namespace);
			} else {
				result = prefix;
			}
		}

		// Empty prefixes are never cached because their result depends on the element's ancestors.
		if (prefix != null && !prefix.equals(""))
			prefixMap.put(prefix, result);

		return result;
	}

	/**
	 * Determines if the passed model type is allowed by the passed model. The
	 * parent's AllowContainModelTypes property is used for this determination.
	 */
	public boolean allowsModelType(ModelElement3 parent, String modelType) {
		boolean result = false;
		String[] types = parent.getAllowContainModelTypes();
		if (types != null) {
			for (int i = 0; i < types.length; i++) {
				if (types[i].equals(modelType)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * A LinkedHashMap keeps add order for getImportLocations and for the namespace scan in
	 * findInImports; a repeated location replaces its definition and a null location is ignored.
	 */
	public void addImport(String location, ImportDefinition impDef) {
		if (location == null)
			return;
		if (importDefinitions == null)
			importDefinitions = new LinkedHashMap();
		importDefinitions.put(location, impDef);
	}

	/**
	 * Null, not an empty array, when no import was added.
	 */
	public String[] getImportLocations() {
		String[] result = null;
		if (importDefinitions != null) {
			result = new String[importDefinitions.size()];
			result = (String[]) importDefinitions.keySet().toArray(result);
		}
		return result;
	}

	/**
	 * Creates a ValueSpecification under the wsdl container, holding impl when given or else the
	 * location string, and sets it as the import's location property; unknown locations do
	 * nothing.
	 */
	public void addValueSpecification(String location, ModelElement3 impl) {
		ImportDefinition impDef = (ImportDefinition) importDefinitions
				.get(location);
		if (impDef != null) {
			ValueSpecification2 object = (ValueSpecification2) WsdlModelUtils
					.getWsdlContainer(modelRoot).createChild("ValueSpecification");
			ModelEdits.execute(object);
			if (impl == null)
				ModelEdits.setPropertyByName(object, WsdlNameConstants.value,
						location);
			else
				ModelEdits.setPropertyByName(object, WsdlNameConstants.value,
						impl);
			ModelEdits.setPropertyByName(impDef,
					WsdlNameConstants.location, object);
		}
	}

	/**
	 * The order of addition is the search order for unprefixed names.
	 */
	public void addImportedLoader(DocumentModelLoader loader) {
		if (importedLoaders == null)
			importedLoaders = new ArrayList();
		importedLoaders.add(loader);
	}

	/**
	 * Returns the flag at once when it is already set or there is no element. Otherwise it is set
	 * when the element's local name is portType with a name attribute, the owner is a BPWSRole and
	 * that role's parent is a BPWSPartnerLinkType.
	 */
	public boolean detectOracleExtension(XmlElement deElem, ModelElement3 owner) {
		if (oracleExtension || deElem == null)
			return oracleExtension;
		String fqName = deElem.getNodeName();
		QualifiedName qnName = new QualifiedName(fqName);
		String localName = qnName.getLocalName();
		if ("portType".equals(localName) && deElem.hasAttribute("name")
				&& owner != null && "BPWSRole".equals(owner.getModelType())) {
			ModelParent partnerlinktype = owner.getParent();
			if (partnerlinktype != null
					&& "BPWSPartnerLinkType".equals(partnerlinktype
							.getModelType())) {
				oracleExtension = true;
			}
		}
		return oracleExtension;
	}

}

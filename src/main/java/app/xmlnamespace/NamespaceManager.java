package app.xmlnamespace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.i18n.LanguageManager;
import app.wsdl.Namespaces;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.XmlNamespaceAttribute;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import bpel.wsdl.util.WsdlModelUtils;
import app.util.Logger;
import v.codegen.GenerationContext;
import v.codegen.TextCallback;

/**
 * Manages namespace qualifiers created during Xml document creation.
 * But there is other possible name space binding..
 * <pre>
 *  xsd:schema
 *  .
 *   - ...
 *   xsd:element name="toInteger"
 *   xsd:complexType
 *  - xsd:sequence
 *  xsd:element name="x" type="xsd:int"
 *  /xsd:sequence..
 *</pre>
 * in this example "xsd" name space is bound to  <I>xsd:schema</I>
 * and used in <I>xsd:element name="x" type="xsd:int"</I>
 */
public class NamespaceManager {

	/**
	 * Receives the validation problems found by this manager
	 */
	private final TextCallback logger;

	public NamespaceManager(TextCallback logger) {
		this.logger = logger;
	}

	/**
	 * Static and filled once in the static block, so it is shared by every manager.
	 */
	private static final Collection knownModelTypes = new HashSet();

	public static boolean isKnownModelType(String modelType) {
		return knownModelTypes.contains(modelType);
	}

	/**
	 * The file's generation context
	 */
	private GenerationContext context;

	private XmlDocument2 document;

	/**
	 * Must be called before declareNamespaces, getContext or isUsableNamespace, which use the
	 * context.
	 */
	public void initialize(XmlDocument2 xmlDocument, GenerationContext context) {
		this.document = xmlDocument;
		this.context = context;

		Iterator iterator = context.getSource().childIterator("XMLNamespaceAttribute");
		if (null != iterator) {
			while (iterator.hasNext()) {
				XmlNamespaceAttribute m = (XmlNamespaceAttribute) iterator.next();
				String prefix = m.getPrefix();
				String namespaceUri = m.getNamespaceUri();
				// Keyed by URI, so a later attribute with the same URI replaces the earlier
				// prefix.
				namespaceByUri.put(namespaceUri, new NamespaceEntry(prefix, namespaceUri));
			}
		}
	}

	public XmlDocument2 getDocument() {
		return document;
	}

	static {
		knownModelTypes.add("XMLModelElement"); // $NON-NLS-1$
		knownModelTypes.add("XMLModelAttribute"); // $NON-NLS-1$

		knownModelTypes.add("XSDSimpleType"); // $NON-NLS-1$
		knownModelTypes.add("XSDComplexType"); // $NON-NLS-1$
		knownModelTypes.add("XSDElement"); // $NON-NLS-1$

		knownModelTypes.add("WSDLDefinitions"); // $NON-NLS-1$
		knownModelTypes.add("WSDLMessage"); // $NON-NLS-1$
		knownModelTypes.add("WSDLPart"); // $NON-NLS-1$
		knownModelTypes.add("WSDLPortType"); // $NON-NLS-1$
		knownModelTypes.add("WSDLOperation"); // $NON-NLS-1$

		knownModelTypes.add("WSDLInput"); // $NON-NLS-1$
		knownModelTypes.add("WSDLOutput"); // $NON-NLS-1$
		knownModelTypes.add("WSDLFault"); // $NON-NLS-1$

		knownModelTypes.add("WSDLBinding"); // $NON-NLS-1$
		knownModelTypes.add("WSDLBindingOperation"); // $NON-NLS-1$
		knownModelTypes.add("WSDLBindingOperationInput"); // $NON-NLS-1$
		knownModelTypes.add("WSDLBindingOperationOutput"); // $NON-NLS-1$
		knownModelTypes.add("WSDLBindingOperationFault"); // $NON-NLS-1$

		knownModelTypes.add("WSDLService"); // $NON-NLS-1$
		knownModelTypes.add("WSDLPort"); // $NON-NLS-1$

		knownModelTypes.add("BPWSPartnerLinkType"); // $NON-NLS-1$
		knownModelTypes.add("BPWSRole"); // $NON-NLS-1$
		knownModelTypes.add("BPWSProperty"); // $NON-NLS-1$
		knownModelTypes.add("BPWSPropertyAlias"); // $NON-NLS-1$
	}

	/**
	 * Creates an element in the document within a given context both specified in the
	 * parameters. If the context is not supplied (i.e. is null) the element is created
	 * from the document itself.
	 */
	public XmlElement createElement(String name, XmlElement context, ModelElement3 elm) {

		// Called for its side effect of recording the model type prefix; the returned prefix is
		// not used in the element name.
		this.registerModelTypePrefix(elm);

		XmlElement child;
		// With no context element, the new element becomes the document's root element, where
		// declareNamespaces puts the namespace declarations.
		if (null == context) {
			child = getDocument().getDom().createRootElement(name);
		} else {
			child = context.createElement(name);
		}

		return child;
	}

	/**
	 * Qualifies element name by prepending prefix (combining prefix and element)
	 */
	public String qualifyName(String elementName, String prefix) {

		// Only the first prefix is removed, e.g. "a:b" with "x" gives "x:b".
		String name = stripPrefix(elementName);
		return combinePrefix(name, prefix);
	}

	public String combinePrefix(String elementName, String prefix) {

		// A null or empty prefix leaves the name unqualified.
		if (prefix != null && !prefix.equals("")) { // $NON-NLS-1$
			elementName = prefix + ":" + elementName; // $NON-NLS-1$
		}

		return elementName;
	}

	/**
	 * Strips off the qualified name's prefix.
	 */
	public String stripPrefix(String qualifiedElementName) {

		// Splits at the first colon, so "a:b:c" becomes "b:c"; a null name throws
		// NullPointerException.
		int ix = qualifiedElementName.indexOf(':');
		if (ix != -1) {
			qualifiedElementName = qualifiedElementName.substring(ix + 1);
		}

		return qualifiedElementName;
	}

	/**
	 * Prefixes guessed from model types. Used to produce declarations at document level for
	 * all prefixes used in document
	 */
	private List prefixes = new ArrayList();

	/**
	 * Namespace entries keyed by namespace URI
	 */
	private Map namespaceByUri = new HashMap();
	private int generatedPrefixCount;

	/**
	 * Finds prefix for specified element. Search is performed by looking up prefix by URI that
	 * belong to elements namespace.
	 */
	public String findNamespacePrefix(ModelElement3 element) {

		String trgns = null;
		boolean found = false;

		ModelElement3 chk = element;

		// Walks from the element up through its parents until one has a non-empty targetNamespace.
		do {
			ModelProperty tgtmp = chk.getModelPropertyByName("targetNamespace"); // $NON-NLS-1$
			if (null != tgtmp) {
				trgns = tgtmp.getValueAsString();
				if (null != trgns && !"".equals(trgns)) { // $NON-NLS-1$
					found = true;
				}
			}

			// rewalk one higher up the diagram
			chk = chk.getParent();
		} while (!found && null != chk);

		String prefix = null;

		// An empty targetNamespace is only looked up as the URI "" when a source attribute
		// already declares it; otherwise no prefix is generated for it.
		if (null != trgns && (found || namespaceByUri.containsKey(trgns))) {
			NamespaceEntry ne = (NamespaceEntry) namespaceByUri.get(trgns);
			if (null == ne) {
				// An unknown URI gets the next generated prefix, which then stays fixed for that
				// URI.
				String ngp = this.nextGeneratedPrefix();
				ne = new NamespaceEntry(ngp, trgns);
				namespaceByUri.put(trgns, ne);
			}
			prefix = ne.getPrefix();
		} else {
			// With no targetNamespace anywhere up the chain, falls back to the prefix guessed from
			// the model type.
			prefix = registerModelTypePrefix(element);
		}

		return prefix;
	}

	/**
	 * Generates the prefixes tns, tns1, tns2, ... in turn, skipping any prefix already bound
	 */
	private String nextGeneratedPrefix() {

		// Numbering starts after the bare prefix, e.g. tns, tns1, tns2.
		String numberedPrefix;
		do {
			numberedPrefix = "tns"; // $NON-NLS-1$
			if ((this.generatedPrefixCount) > 0) {
				numberedPrefix += this.generatedPrefixCount;
			}
			++this.generatedPrefixCount;
		} while (isPrefixBound(numberedPrefix));
		return numberedPrefix;
	}

	private boolean isPrefixBound(String prefix) {
		for (Iterator it = namespaceByUri.values().iterator(); it.hasNext();) {
			if (prefix.equals(((NamespaceEntry) it.next()).getPrefix())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Guess a prefix for this file based on the model type of the element, from the leading
	 * upper case letters of the model type less the last one.
	 */
	private String registerModelTypePrefix(ModelElement3 element) {

		String modelType = element.getModelType();
		char[] mtypecs = modelType.toCharArray();

		StringBuffer pstr = new StringBuffer();
		// Collects the leading run of capitals, e.g. "XSDElement" gives "XSDE".
		for (char c : mtypecs) {
			if (Character.isUpperCase(c)) {
				pstr.append(c);
			} else {
				break;
			}
		}

		String prefix = null;

		String stem = pstr.toString();
		if (!"".equals(stem)) { // $NON-NLS-1$
			// Drops the last capital, which begins the next word, e.g. "XSDE" gives "xsd" and
			// "WSDLPort" gives "wsdl".
			prefix = stem.substring(0, stem.length() - 1).toLowerCase();
		}

		// A type starting lowercase gives no prefix; a single leading capital gives the empty
		// prefix, which is still recorded.
		if (null != prefix) {
			// A list keeps the order of first use, which is the order of declaration.
			if (!prefixes.contains(prefix)) {
				prefixes.add(prefix);
			}
		}

		return prefix;
	}

	/**
	 * Declares all namespaces specified (registered) up to this point in the qualifiers
	 * repository. Creates attribute in the root element for each entry in this repository
	 */
	public void declareNamespaces() {

		String messageSyntax = WsdlModelUtils.getDefinitionType(context.getSource());

		// Guessed prefixes are declared first, so a generated entry that maps to the same
		// attribute name is skipped.
		if (!prefixes.isEmpty()) {

			XmlElement mainEl = this.document.getDom().getDocumentElement();

			int infpl = this.prefixes.size();
			for (int ix = 0; ix < infpl; ++ix) {

				String name;
				String prefix = (String) this.prefixes.get(ix);
				if (null != prefix && !prefix.equals("")) { // $NON-NLS-1$
					name = "xmlns:" + prefix; // $NON-NLS-1$
				} else {
					name = "xmlns"; // $NON-NLS-1$
				}

				String value = null;
				// An attribute already on the root element is never overwritten.
				if (!mainEl.hasAttribute(name)) {
					value = Namespaces.namespaceForPrefix(prefix);
					if (null != value) {
						if (isUsableNamespace(value, messageSyntax)) {
							mainEl.setAttribute(name, value);
						}
					} else {
						// The xml prefix is bound by XML itself, so it is not logged when unknown.
						if (!"xml".equals(prefix)) { // $NON-NLS-1$
							Logger.error("unknown prefix (vpmodel) : " + prefix); // $NON-NLS-1$
						}
					}
				}
			}
		}

		if (!namespaceByUri.isEmpty()) {

			XmlElement mainEl = this.document.getDom().getDocumentElement();

			// HashMap order is not fixed, so these declarations may appear in any order.
			Object[] ov = namespaceByUri.values().toArray();
			for (int i = 0, infpl = ov.length; i < infpl; ++i) {

				NamespaceEntry ne = (NamespaceEntry) ov[i];

				String prefix = ne.getPrefix();

				String name;
				String uri = ne.getNamespaceUri();
				// Null URIs are skipped before any attribute name is built.
				if (!isUsableNamespace(uri, messageSyntax)) {
					continue;
				}
				if (null != prefix && !prefix.equals("")) { // $NON-NLS-1$
					name = "xmlns:" + prefix; // $NON-NLS-1$
				} else {
					name = "xmlns"; // $NON-NLS-1$
				}

				if (!mainEl.hasAttribute(name)) {
					mainEl.setAttribute(name, uri);
				}
			}
		}
	}

	public ModelElement3 getContext() {
		return this.context.getSource();
	}

	public boolean isUsableNamespace(String namespace, String messageType) {

		boolean usable = true;

		if (null != namespace) {

			// A single trailing slash is ignored, so both spellings of the namespace match.
			if (namespace.endsWith("/")) { // $NON-NLS-1$
				namespace = namespace.substring(0, namespace.length() - 1);
			}

			// Only for Oracle definitions is the varprop namespace left undeclared; every other
			// non-null namespace is usable.
			if ("Oracle".equals(messageType) && ("http://docs.oasis-open.org/wsbpel/2.0/varprop").equals(namespace)) { // $NON-NLS-1$ // $NON-NLS-2$
				// the varprop namespace is not declared for Oracle definitions
				usable = false;
			}
		} else {
			usable = false;
		}

		return usable;

	}

	public boolean isUsableNamespace(String namespace) {
		return isUsableNamespace(namespace, WsdlModelUtils.getDefinitionType(context.getSource()));
	}

	public void validateElementName(String elementName) {
		if (elementName == null)
			return;

		// Only a slash is checked; the problem is reported to the logger and no exception is
		// thrown.
		if (elementName.indexOf('/') != -1) {
			String msg = "XML element name cannot be \"{0}\", it contains an invalid or illegal XML character";
			logger.accept(LanguageManager.getInstance().format(msg, new String[] { elementName }));
		}
	}
}

/*
 * Carries the state shared by every writer during one export: the process being exported, the
 * partner link registry, the output document and the namespace-to-prefix map. Writers read the
 * process and the registry without null checks, so both must be set before
 * ActivityWriters.getOnlyChild runs. Prefixes become known only through declarePrefix, and
 * resolveName consults them, so a qualified name written before its namespace is declared comes
 * out unprefixed.
 */
package app.bpel;

import java.util.HashMap;

import app.model.ModelElement3;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.diagram.checks.LinkIndex;
import app.diagram.model.ViewElementBase;
import app.diagram.model.ViewRegistry;
import app.ide.ModelUtil;
import listener2.CompositeListener;

public class ExportContext extends ModelUtil {

	/**
	 * A new context starts in MODE_DEFAULT because a byte field defaults to zero.
	 */
	public static final byte MODE_DEFAULT = 0;
	public static final byte MODE_STRICT = 1;

	private byte mode;
	private ViewRegistry process;
	private LinkIndex document;
	private String namespace;
	private CompositeListener partnerLinkRegistry;
	private XmlDocument2 output;
	private HashMap uriToPrefix;
	private HashMap prefixToUri;

	public ExportContext() {
		output = new XmlDocument2();
		uriToPrefix = new HashMap();
		prefixToUri = new HashMap();
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public byte getMode() {
		return mode;
	}

	public void setProcess(ViewRegistry process) {
		this.process = process;
	}

	public ViewRegistry getProcess() {
		return process;
	}

	public void setDocument(LinkIndex document) {
		this.document = document;
	}

	public LinkIndex getDocument() {
		return document;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getNamespaceUri() {
		return "http://" + getNamespace();
	}

	public void setPartnerLinkRegistry(CompositeListener collector) {
		this.partnerLinkRegistry = collector;
	}

	public CompositeListener getPartnerLinkRegistry() {
		return partnerLinkRegistry;
	}

	public XmlDocument2 getOutput() {
		return output;
	}

	/**
	 * Looks up the prefix by the element's target namespace and returns null if that namespace was
	 * never declared.
	 */
	public String getPrefix(ModelElement3 element) {
		String namespace = getTargetNamespace(element);
		return (String) uriToPrefix.get(namespace);
	}

	/**
	 * The maps are updated only when setAttribute reports success, and a later declaration of the
	 * same namespace replaces its prefix.
	 */
	public void declarePrefix(XmlElement head, String prefix, String namespace) {
		boolean success = setAttribute(head, "xmlns:" + prefix, namespace);
		if (success) {
			uriToPrefix.put(namespace, prefix);
			prefixToUri.put(prefix, namespace);
		}
	}

	public boolean writeRef(XmlElement head, ViewElementBase view) {
		String qualifiedName = resolveQualifiedName(view);
		return setName(head, qualifiedName);
	}

	/** The name of a model element that stands for no view of its own (a variable, a copy, a task). */
	public boolean writeRef(XmlElement head, ModelElement3 element) {
		return setNameAttributeOf(head, element);
	}

	public boolean writeName(XmlElement head, String attribute, ModelElement3 element) {
		return writeNameWith(head, attribute, element, false);
	}

	public boolean writeQualifiedName(XmlElement head, String attribute, ModelElement3 element) {
		return writeNameWith(head, attribute, element, true);
	}

	private boolean writeNameWith(XmlElement head, String attribute, ModelElement3 element, boolean isQualified) {
		String name = resolveName(element, isQualified);
		return setAttribute(head, attribute, name);
	}

	public String getName(ModelElement3 element) {
		return resolveName(element, false);
	}

	public String getQualifiedName(ModelElement3 element) {
		return resolveName(element, true);
	}

	/**
	 * Qualifying happens only for a non-blank name with a non-blank prefix: name Order with prefix
	 * tns gives tns:Order, and with no declared prefix it stays Order.
	 */
	private String resolveName(ModelElement3 element, boolean isQualified) {
		String name = getSafeName(element);
		if (!isBlank(name) && isQualified) {
			String prefix = getPrefix(element);
			if (!isBlank(prefix)) {
				name = prefix + ":" + name;
			}
		}
		return name;
	}

}

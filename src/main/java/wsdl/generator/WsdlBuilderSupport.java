package wsdl.generator;

import app.model.DefinitionsModel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ValueSpecification2;
import app.model.XmlModelAttribute;
import app.model.XmlModelElement;
import app.model.XmlNamespaceAttribute;
import v.selection.SelectionBase;

public class WsdlBuilderSupport extends SelectionBase {

	public WsdlBuilderSupport() {
		// empty
	}

    /**
     * Copies the prefix and namespace declarations already on definitions into the context.
     * Entries with an empty namespace are skipped, and empty prefixes are dropped by addNamespace.
     */
    public static final void addNamespaceAttributes(WsdlContext context) {
        DefinitionsModel definitions = context.getDefinitions();
        ModelElement3[] children = definitions.toChildrenArray("XMLNamespaceAttribute");
        if (children != null) {
            for (int index = 0; index < children.length; index++) {
                XmlNamespaceAttribute namespaceAttribute = (XmlNamespaceAttribute)children[index];
                String prefix = namespaceAttribute.getPrefix();
                String namespace = namespaceAttribute.getNamespace();
                if (!isEmpty(namespace)) {
                    context.addNamespace(prefix, namespace);
                }
            }
        }
    }

    /**
     * Does nothing when the namespace already has a prefix. If the requested prefix is bound to
     * another namespace, the first free prefix from ns1, ns2 and so on is used instead.
     */
    public static final void ensureNamespace(String prefix, String namespace, WsdlContext context) {
        if (context.getPrefix(namespace) == null) {
            DefinitionsModel definitions = context.getDefinitions();
            ModelChangeSet changes = context.getChanges();
            ModelRepository2 repository = definitions.getModelRepository();
            XmlNamespaceAttribute namespaceAttribute = (XmlNamespaceAttribute)createElement(repository, "XMLNamespaceAttribute");
            changes.addCreated(namespaceAttribute);
            // prefix already taken: use the first free ns1, ns2, ...
            if (context.getNamespace(prefix) != null) {
                int index = 0;
                prefix = "ns" + ++index;
                while (context.getNamespace(prefix) != null) {
                    prefix = "ns" + ++index;
                }
            }
            setFeature(repository, namespaceAttribute, "prefix", prefix);
            setFeature(repository, namespaceAttribute, "namespace", namespace);
            changes.addModified(namespaceAttribute);
            definitions.addChild(namespaceAttribute, getInsertionIndex(definitions, "XMLNamespaceAttribute"));
            changes.addModified(definitions);
            context.addNamespace(prefix, namespace);
        }
    }
    
    /**
     * Attaches a name/value attribute to an XML model element. The value object stores the text as
     * both its name and its value; it is not recorded in the change set.
     */
    public static final void addModelAttribute(XmlModelElement modelElement, String name, String value, ModelChangeSet changes, ModelRepository2 repository) {
        XmlModelAttribute modelAttribute = (XmlModelAttribute)createChildElement(repository, modelElement, "XMLModelAttribute");
        changes.addCreated(modelAttribute);
        setFeature(repository, modelAttribute, "name", name);
        ValueSpecification2 soapAction = (ValueSpecification2)createElement(repository, "ValueSpecification");
        setFeature(repository, soapAction, "name", value);
        setFeature(repository, soapAction, "value", value);
        setFeature(repository, modelAttribute, "value", soapAction);
    }

}

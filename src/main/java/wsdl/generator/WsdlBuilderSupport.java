/*
 * Static helpers shared by the WSDL builders. Thin wrappers over the inherited selection utilities
 * create elements, set properties and read or write the vendor. Further routines place children in
 * their parent's type order, copy existing namespace declarations into a WsdlContext, add a
 * missing namespace declaration and attach a name/value attribute to an XML element.
 * ensureNamespace and addModelAttribute record the namespace and attribute elements they create in
 * the change set they are given.
 */
package wsdl.generator;

import java.util.Arrays;
import java.util.List;

import app.model.DefinitionsModel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.SimpleTypeElement;
import app.model.ValueSpecification2;
import app.model.XmlModelAttribute;
import app.model.XmlModelElement;
import app.model.XmlNamespaceAttribute;
import v.selection.SelectionBase;

public class WsdlBuilderSupport extends SelectionBase {

	public WsdlBuilderSupport() {
		// empty
	}

	/** A new element of the model type, not yet placed under a parent. */
	protected static final ModelElement3 createElement(ModelRepository2 repository, String modelType) {
		return repository.createElement(modelType);
	}

	protected static final void setFeature(ModelRepository2 repository, ModelElement3 element, String name, Object value) {
		setElementProperty(repository, element, name, value);
	}

	protected static final boolean isEmpty(String text) {
		return isBlank(text);
	}

	protected static final void setVendor(ModelRepository2 repository, ModelElement3 element, String vendor) {
		setDefinitionType(repository, element, vendor);
	}

	protected static final String getVendor(ModelElement3 element) {
		return getDefinitionType(element);
	}

	protected static final SimpleTypeElement getBuiltInType(ModelRepository2 repository, String name) {
		return findXmlSchemaSimpleType(repository, name);
	}

	/**
	 * Where a child of the model type goes among the parent's children: after every leading child
	 * whose type comes no later in the parent's child type order.
	 */
	protected static final int getInsertionIndex(ModelElement3 parent, String modelType) {
		// Example: with child type order [A, B, C], inserting a B into children typed [A, B, C]
		// passes A (rank 0) and B (rank 1), stops at C (rank 2) and returns 2. A type missing from
		// the order gets rank -1, so it lands after only those leading children whose type is also
		// missing.
		List order = Arrays.asList(getOdeChildTypes(parent.getModelType()));
		int rank = order.indexOf(modelType);
		ModelElement3[] children = parent.toChildrenArray();
		int index = 0;
		// The stop condition uses <= rank, so a new child goes after existing children of its own
		// type rather than before them. A null or empty child array returns 0.
		while (children != null && index < children.length && order.indexOf(children[index].getModelType()) <= rank) {
			index++;
		}
		return index;
	}

    public static final void addNamespaceAttributes(WsdlContext context) {
        DefinitionsModel definitions = context.getDefinitions();
        ModelElement3[] children = definitions.toChildrenArray("XMLNamespaceAttribute");
        if (children != null) {
            for (int index = 0; index < children.length; index++) {
                XmlNamespaceAttribute namespaceAttribute = (XmlNamespaceAttribute)children[index];
                String prefix = namespaceAttribute.getPrefix();
                String namespace = namespaceAttribute.getNamespace();
                // Declarations with an empty namespace are skipped; addNamespace also ignores an
                // empty prefix, so such declarations never reach the maps.
                if (!isEmpty(namespace)) {
                    context.addNamespace(prefix, namespace);
                }
            }
        }
    }

    public static final void ensureNamespace(String prefix, String namespace, WsdlContext context) {
        // Does nothing when the namespace already has a prefix in the context, so repeated calls
        // for the same namespace add only one declaration.
        if (context.getPrefix(namespace) == null) {
            DefinitionsModel definitions = context.getDefinitions();
            ModelChangeSet changes = context.getChanges();
            ModelRepository2 repository = definitions.getModelRepository();
            XmlNamespaceAttribute namespaceAttribute = (XmlNamespaceAttribute)createElement(repository, "XMLNamespaceAttribute");
            changes.addCreated(namespaceAttribute);
            // prefix already taken: use the first free ns1, ns2, ...
            if (context.getNamespace(prefix) != null) {
                // Pre-increment makes ns1 the first candidate; if ns1 and ns2 are bound, ns3 is
                // chosen.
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
            // Registering here lets later calls in the same build see both the namespace and the
            // chosen prefix without rereading the definitions.
            context.addNamespace(prefix, namespace);
        }
    }
    
    /**
     * Adds an attribute child to the XML element. Its value is a new ValueSpecification that holds
     * the given text as both its name and its value.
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

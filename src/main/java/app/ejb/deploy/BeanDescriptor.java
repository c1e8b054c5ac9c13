package app.ejb.deploy;

import ejb.descriptor.EjbXmlTags;
import app.ejb.naming.BeanMethodSet;
import app.ejb.naming.DescriptorElements;
import app.ejb.naming.ZenraVoUtil;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import v.settings2.ProjectSettings;
import app.xml.XmlElement;

/**
 * Base class for ejb deployment descriptor operations on the
 * container-transaction settings of a bean method. <br> Class contains helper
 * methods for dealing with transaction details to be used by subclasses. <br>
 * Subclasses must implement <ul> <li><code>writeDescriptor()</code> which is
 * responsible for performing the descriptor update operation.</li> </ul>
 */
public abstract class BeanDescriptor implements EjbXmlTags {
    /*
    Represents the xml descriptor target for the operation.
  */
    protected final XmlElement document;

    protected XmlElement localNode;

    protected XmlElement remoteNode;

    protected final BeanMethodSet configuration;

    /*
   Method representing the bean being deployed.
  */
    protected final CodeMethod bean;

    /**
     * Constructor.
     */
    protected BeanDescriptor(XmlElement document, XmlElement localNode,
            XmlElement remoteNode, BeanMethodSet configuration, CodeMethod bean) {
        this.document = document;
        this.localNode = localNode;
        this.remoteNode = remoteNode;
        this.configuration = configuration;
        this.bean = bean;
    }

    /**
     * Base method containing descriptor operations to be implemented by
     * subclasses.
     */
    public abstract void writeDescriptor();

    /**
     * Method writing the transaction details of a single method interface, or
     * removing the node when no transaction is set.
     *
     * @param code <code>short</code> representing the transaction attribute
     * set for the operation.
     */
    protected final void writeTransaction(short code, XmlElement node,
            String methodIntf) {
        // A code of 0 means no transaction for this interface, so any existing
        // container-transaction node is dropped and nothing is written.
        if (code == 0) {
            if (node != null)
                document.removeChild(node);
            return;
        }

        // check xml mapping
        if (node == null)
            node = document.createChild("container-transaction");

        // check or create method tag
        XmlElement method = node.getChild("method", 0);
        if (method == null)
            method = node.createChild("method");

        // write ejb-name value
        DescriptorElements.getOrCreateElement("ejb-name", configuration.getPrimaryMethod().getAlias2(),
                method, false);

        // write method-intf value
        DescriptorElements.getOrCreateElement("method-intf", methodIntf, method, false);

        // write method-name value
        DescriptorElements.getOrCreateElement("method-name", bean.getMethodName(),
                method, false);

        // create the method-params node
        XmlElement params = method.getChild("method-params", 0);
        if (params == null)
            params = method.createChild("method-params");
        // Existing method-param children are cleared first so a re-run never duplicates or keeps
        // stale parameters from an older signature.
        params.removeChildren("method-param");

        //ensure we remove existing parms--create method-param from bean param
        Parameter2[] types = bean.getParameters();
        // A null parameter array is treated as zero parameters, leaving an empty method-params
        // element.
        int count = types != null ? types.length : 0;
        String typeName;
        String mapped;

        for (int i = 0; i < count; i++) {
            typeName = types[i].getType().getName();
            // A blank parameter type name falls back to the project code template, so every
            // method-param still gets text.
            if (typeName == null || typeName.trim().length() == 0)
                typeName = ProjectSettings.getCodeTemplate();

            //having type name, map it back to ejb jar deployment name
            mapped = ZenraVoUtil.getInstance().mapJavaType(typeName);
            // Parameters are appended in declaration order; the descriptor relies on that order to
            // pick an overload.
            params.createChild("method-param").setText(mapped);
        }

        //trans-attribute child
        DescriptorElements.getOrCreateElement("trans-attribute", transactionAttributeName(code),
                node, false);
    }

    /**
     * Method writing local and remote transaction settings data.
     */
    protected final void writeLocalAndRemote() {
        // Level drives the local interface and modifier the remote one; each is written or removed
        // on its own.
        writeTransaction(bean.getLevel(), localNode, "Local");
        writeTransaction(bean.getModifier(), remoteNode, "Remote");
    }

    /**
     * Maps a transaction code to its trans-attribute value, or null if the
     * code is unknown.
     */
    private String transactionAttributeName(short code) {
        if (code == 2)
            return "Supports";

        if (code == 4)
            return "Required";

        if (code == 3)
            return "Mandatory";

        if (code == 6)
            return "Never";

        if (code == 1)
            return "NotSupported";

        if (code == 5)
            return "RequiresNew";

        // Codes outside 1..6 yield null, so trans-attribute is then written with no known value.
        return null;
    }
}

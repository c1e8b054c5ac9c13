package app.ejb.deploy;

import app.codegen6.FinderGenerator;
import app.ejb.naming.ZenraVoUtil;
import app.ejb3.EjbHomeHolder;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import v.settings2.ProjectSettings;
import app.xml.XmlElement;

/**
 * <p> Abstract class having details used to create an query entity in an ejb
 * deployment descriptor.</p> <p> Subclasses should implement method
 * <code>writeDescriptor()</code> adjusting the current query bean details in
 * the descriptor or creating a new query entity.</p>
 *
 */
public abstract class QueryBase extends EjbHomeHolder {
    private final XmlElement beanElement;

    /** Constructor. */
    protected QueryBase(XmlElement node, CodeMethod bean, XmlElement beanNode) {
        super(node, bean);
        beanElement = beanNode;
    }

    /** Returns the beanElement. */
    public XmlElement getBeanElement() {
        return beanElement;
    }

    /** Performs the query descriptor operation. */
    public abstract void writeDescriptor();

    /** Returns the appropriate child element or creates it if missing. */
    private XmlElement childElement(String name, XmlElement root) {
        XmlElement elem = root.getChild(name, 0);
        return elem != null ? elem : root.createChild(name);
    }

    /**
     * Method responsible for performing the query descriptor operation.
     */
    protected void writeQuery(XmlElement root, CodeMethod iche) {
        //1. generically process finder method
        ZenraVoUtil helper = ZenraVoUtil.getInstance();

        //process query method
        XmlElement temp = childElement("query-method", root);

        //finder methods use the generated finder name
        String name = "";
        // Finders use the generated finder name of their operation; all other methods use their
        // own name.
        if (iche.getKind() == CodeMethod.KIND_FINDER)
            name = FinderGenerator.toFinderName(iche.getOperation().getName());
        else
            name = iche.getMethodName();

        helper.getOrCreateChild("method-name", name, temp);

        //finder method parameters--keep set up to date with iche
        temp = childElement("method-params", temp);
        // Old parameters are cleared so the list always matches the method's current signature.
        temp.removeChildren("method-param");

        Parameter2[] args = iche.getParameters();
        int len = args != null ? args.length : 0;
        String param;

        //iterate the parameters to feed them into place
        for (int i = 0; i < len; i++) {
            param = args[i].getType().getName();
            // A blank parameter type falls back to the project code template.
            if (param == null || param.trim().length() == 0)
                param = ProjectSettings.getCodeTemplate();

            //having type name, map it back to ejb jar deployment name
            param = helper.mapTypeName(param, true);
            temp.createChild("method-param").setText(param);
        }

        //result-type-mapping is written for select methods only
        if (iche.getKind() == CodeMethod.KIND_SELECT) {
            param = iche.getLevelValue() == 1
                    ? "Local"
                    : "Remote";

            helper.getOrCreateChild("result-type-mapping", param, root);
        } else
            root.removeChildren("result-type-mapping");

        //update ejb ql with method return value
        helper.getOrCreateChild("ejb-ql", iche.getReturnType(), root);
    }
}

package app.ejb.deploy;

import java.util.ArrayList;

import ejb.codedetail.ClassCodeDetail;
import app.ejb.naming.BeanMethodSet;
import app.ejb.naming.DescriptorElements;
import app.ejb.naming.ZenraVoUtil;
import app.ejb3.AbstractEjbXmlWriter;
import app.model.wrapper.WrapperProvider;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.util.Logger;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Base operation class for descriptor operation tasks pertaining an Entity
 * bean.
 */
public abstract class EntityBase extends AbstractEjbXmlWriter {
    private BeanMethodSet config;

    protected EntityBase(XmlElement node, BeanMethodSet config,
            XmlElement document, XmlElement localNode) {
        super(node, config.getPrimaryMethod(), document, localNode);
        this.config = config;
    }

    /**
     * Specific bean type setting--overrides at super class.
     */
    @Override
    protected void writeBeanTypeSpecific(XmlElement node, Namespace namespace) {
        //write persistence type
        String val = "Container";
        // Priority 2 means bean-managed persistence; any other value is written as Container.
        if (namespace.getPriority() == 2)
            val = "Bean";

        //persistence type
        DescriptorElements.getOrCreateElement("persistence-type", val, node);

        //primary key class
        val = namespace.getPath();
        // A blank key class path counts as no key class, and any prim-key-class element is then
        // removed.
        if (val != null && val.trim().length() == 0)
            val = null;

        if (val != null) {
            val = ZenraVoUtil.getInstance().mapTypeName(val, true);
            DescriptorElements.getOrCreateElement("prim-key-class", val, node);
        } else
            node.removeChildren("prim-key-class");

        //determine if field was included for processing
        SyncableField included = ZenraVoUtil.getInstance().findReferencedField(namespace);
        val = included != null ? included.getName() : null;

        //determine if family of reference exists
        XmlElement temp = node.getChild("primkey-field", 0);
        // A primkey-field is removed when no referenced field is found, and written or updated
        // when one is.
        if (val == null && temp != null)
            node.removeChildren("primkey-field");
        else if (val != null)
            DescriptorElements.getOrCreateElement("primkey-field", val, node);


        //reentrant
        val = namespace.isEnabled() ? "True" : "False";
        DescriptorElements.getOrCreateElement("reentrant", val, node);

        //cmp version
        DescriptorElements.getOrCreateElement("cmp-version", namespace.getVersion(), node);

        //write the abstract schema name, using either namespace release
        //else alias name for the desired abstract schema
        val = namespace.getRelease();
        // A blank release counts as missing, so the alias is used as the abstract schema name
        // instead.
        if (val != null && val.trim().length() == 0)
            val = null;

        if (val == null)
            val = namespace.getAlias2();

        //finish off setting of abstract schema name
        if (val != null)
            DescriptorElements.getOrCreateElement("abstract-schema-name", val, node);
    }

    /**
     * Encapsulation method invoked to perform descriptor operation on the cmp-field
     * list of declared properties by the bean.
     */
    protected void writeFieldActions(WrapperProvider wrapperProvider) {
        XmlElement node = getDescriptor();
        // Only priority 1 marks a cmp bean; every other bean has all cmp-field and query nodes
        // removed.
        boolean isCmp = getBean().getPriority() == 1;

        //remove all cmp-field and query nodes if not a cmp bean
        if (isCmp) {
            ZenraVoUtil editor = ZenraVoUtil.getInstance();

            //get the CMP field difference
            SyncableField[] fields = null;
            int len = 0;

            fields = editor.getActiveFields(config);
            len = fields != null ? fields.length : 0;

            ArrayList actions = new ArrayList(len);
            XmlElement temp;
            char state;

            for (int i = 0; i < len; i++) {
                temp = editor.findCmpField(node, fields[i].getFieldName());
                state = fields[i].getAction();

                //run the field action; fields missing from the descriptor are written anew
                if (state == 'c' || (state != 'd' && temp == null))
                    actions.add(new CmpFieldWriter(temp, fields[i], node));
                else if (state == 'u')
                    actions.add(new CmpFieldUpdate(temp, fields[i], node));
                else if (state == 'd')
                    actions.add(new CmpFieldRemover(temp, fields[i], node));
            }

            len = actions != null ? actions.size() : 0;
            Logger.info("field action count= " + len);

            Object[] results = actions.toArray();
            CmpFieldBase action;
            for (int i = 0; i < len; i++) {
                action = (CmpFieldBase) results[i];
                Logger.info("action perform>> " + action.getBean());
                action.writeDescriptor();
                SyncableField model = action.getBean();
                // Each field's attribute is reset after its write so it is not processed again.
                if (model != null)
                    ZenraVoUtil.getInstance().resetAttribute(model);
            }

            //get the find methods
            //handle selector operations and finder updates
            CodeMethod methods[] = null;

            methods = null;
            state = 0;
            temp = null;

            methods = editor.getActiveMethods(config);
            len = methods != null ? methods.length : 0;
            actions = new ArrayList(len);

            for (int i = 0; i < len; i++) {
                //find the query attached to the method
                temp = editor.findQuery(node, methods[i]);
                state = methods[i].getAction();

                //run the method action; methods without a query are written anew
                if (state == 'c' || (state != 'd' && temp == null))
                    actions.add(new QueryWriter(temp, methods[i], node));
                else if (state == 'u' && temp != null)
                    actions.add(new QueryUpdate(temp, methods[i], node));
                else if (state == 'd')
                    actions.add(new QueryRemover(temp, methods[i], node));
            }

            //run the processed actions
            len = actions != null ? actions.size() : 0;
            results = actions.toArray();
            QueryBase qb;

            for (int i = 0; i < len; i++) {
                qb = (QueryBase) results[i];

                // A failing query write is logged and the loop continues, so the other queries
                // still run.
                try {
                    qb.writeDescriptor();
                }
                catch (Throwable th) {
                    Logger.error(th);
                }

                //force update methods that require updating to origin state
                CodeMethod method = qb.getHomeBean();
                // Only finder methods that were created or updated are reset to their base state.
                if (method != null && method.getKind() == CodeMethod.KIND_FINDER) {
                    state = method.getAction();
                    if (state == 'c' || state == 'u')
                        ZenraVoUtil.getInstance().resetOperation2(method);
                }
            }
        } else {
            //remove the cmp field members
            node.removeChildren("cmp-field");

            //remove queries
            node.removeChildren("query");
        }
    }

    /**
     * Writes the jndi and table name attributes of the entity bean node.
     */
    @Override
    protected void writeBean(ModelElement3 model, XmlElement existing, ClassCodeDetail code) {
        // Blank jndi, local jndi and table names fall back to the bean, local and remote names.
        String val = code.getJndiName(model);

        //check of the bean has a jndi name defined
        if (val == null || val.trim().length() == 0)
            val = code.getBeanName(model);

        //write the jndi name
        existing.setAttribute("jndiName", val);

        //add the "jndiLocalName" attribute
        val = code.getJndiLocalName(model);
        if (val == null || val.trim().length() == 0)
            val = code.getLocalName(model);
        existing.setAttribute("jndiLocalName", val);

        //add the tablename
        val = code.getTableName(model);
        if (val == null || val.trim().length() == 0)
            val = code.getRemoteName(model);
        existing.setAttribute("tableName", val);
    }
}

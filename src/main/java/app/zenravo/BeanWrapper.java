package app.zenravo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelTypes;
import app.model.Relationship2;
import app.model.RelationshipEnd2;

public class BeanWrapper extends ModelDetailAccessor {

    private final ModelElement3 element;
    private       ModelElement3 detail;

    public ModelElement3 getModelElement() {
        return element;
    }

    public BeanWrapper(ModelElement3 modelElement) {
        element = modelElement;
        detail = getEjbClassDetail(element, false);
    }

    public String getName() {
        return element.getName();
    }

    public boolean hasRemote() {
        boolean hasRemote = ModelTypes.getBeanType(element) == '\u0002';
        if (detail != null)
            hasRemote = detail.getModelPropertyAsBoolean("hasRemote");
        return hasRemote;
    }

    public boolean hasLocal() {
        boolean hasLocal = ModelTypes.getBeanType(element) == '\u0001';
        if (detail != null)
            hasLocal = detail.getModelPropertyAsBoolean("hasLocal");
        return hasLocal;
    }

    public String getJndiName() {
        String jndi = null;
        if (detail != null)
            jndi = detail.getModelPropertyAsString("jndiName");

        // missing jndi name
        if (jndi == null || jndi.length() < 1)
            jndi = getBeanName();

        return jndi;
    }

    public String getJndiLocalName() {
        String jndi = null;
        if (detail != null)
            jndi = detail.getModelPropertyAsString("jndiLocalName");

        // missing jndi name
        if (jndi == null || jndi.length() < 1)
            jndi = getName() + "Local";

        return jndi;
    }

    // mapped table

    public boolean hasEjbDetail() {
        return getTableModel(element) != null;
    }

    public String getDetailName() {
        ModelElement3 table = getTableModel(element);
        if (table == null)
            return getName();
        else
            return table.getName();
    }

    public ModelElement3 getEjbDetail() {
        return getTableModel(element);
    }

    public AttributeWrapper[] getPrimaryKeyAttributes() {
        List pkAttributes = new ArrayList();

        AttributeWrapper[] attributes = getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].isPrimaryKey())
                pkAttributes.add(attributes[i]);
        }

        return (AttributeWrapper[]) pkAttributes.toArray(new AttributeWrapper[pkAttributes.size()]);
    }

    public String getBeanName() {
        String name = null;
        if (detail != null)
            name = detail.getModelPropertyAsString("beanName");

        if (name == null || name.length() < 1)
            name = getName() + "Bean";

        return name;
    }

    public String getJndiOrBeanName() {

        String name = getJndiName();
        if (name == null || name.length() < 1)
            name = getBeanName();

        return name;
    }

    public String getRemoteInterfaceName() {
        String startPackage = OrmUtils.getQualifiedName(element);
        if (detail != null) {
            if (detail.getModelPropertyAsBoolean("synchronizeNames"))
                return startPackage;
            else {
                String remoteName = detail.getModelPropertyAsString("remoteName");
                return startPackage.substring(0, startPackage.length() - element.getName().length()) + remoteName;
            }
        } else {
            return startPackage;
        }
    }

    public String getHomeInterfaceName() {
        String startPackage = OrmUtils.getQualifiedName(element);
        if (detail != null) {
            if (detail.getModelPropertyAsBoolean("synchronizeNames"))
                return startPackage + "Home";
            else {
                String homeName = detail.getModelPropertyAsString("homeName");
                return startPackage.substring(0, startPackage.length() - element.getName().length()) + homeName;
            }
        } else {
            return startPackage + "Home";
        }
    }

    public AttributeWrapper[] getAttributes() {
        List attributes = new ArrayList();

        Iterator attributeIt = element.childIterator("Attribute");
        if (attributeIt != null) {
            while (attributeIt.hasNext()) {
                ModelElement3 attribute = (ModelElement3) attributeIt.next();
                attributes.add(new AttributeWrapper(attribute));
            }
        }

        return (AttributeWrapper[]) attributes.toArray(new AttributeWrapper[attributes.size()]);
    }

    public OperationWrapper[] getFinders() {
        List finders = new ArrayList();

        Iterator findersIt = element.childIterator("Operation");
        if (findersIt != null) {
            while (findersIt.hasNext()) {
                ModelElement3 finder = (ModelElement3) findersIt.next();
                OperationWrapper wrapped = new OperationWrapper(finder);
                if (wrapped.getMethodType() == 2)
                    finders.add(wrapped);
            }
        }

        return (OperationWrapper[]) finders.toArray(new OperationWrapper[finders.size()]);
    }

    public ModelElement3[] getRelatedBeanModels() {
        Classifier table = (Classifier) getTableModel(element);
        if (table != null) {
            List beans = new ArrayList();
            Relationship2[] array = table.toFromRelationshipArray();
            for (int i = 0; i < array.length; i++) {
                Classifier toElement = array[i].getSourceTable();
                if (OrmMapper.isEntityTable(toElement))
                    beans.add(toElement);
            }
            return (ModelElement3[]) beans.toArray(new ModelElement3[beans.size()]);
        }

        return null;
    }

    public AssociationWrapper[] getAssociations() {
        List result = new ArrayList();
        RelationshipEnd2[] assocArray = OrmUtils.getAssociationEnds(element);
        for (int i = 0; i < assocArray.length; i++) {
            Association2 assoc = assocArray[i].getAssociation();
            // validate participants
            if (isEjbClass(assoc.getFromModelElement()) && isEjbClass(assoc.getToModelElement()))
                result.add(new AssociationWrapper(assoc));
        }
        return (AssociationWrapper[]) result.toArray(new AssociationWrapper[result.size()]);
    }

    public char getBeanType() {
        return ModelTypes.getBeanType(element);
    }

    public boolean isStatefulSession() {
        boolean stateful = false;
        if (detail != null)
            stateful = detail.getModelPropertyAsInt("sessionType") == 1;
        return stateful;
    }
}

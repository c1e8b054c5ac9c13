package app.zenravo;

import app.model.ModelElement3;
import app.model.ModelTypes;
import app.model.Relationship2;

/**
 * Access to the EJB and ORM detail elements attached to model elements.
 *
 */
public abstract class ModelDetailAccessor {

    // ejb details

    protected ModelElement3 getEjbClassDetail(ModelElement3 bean, boolean ensurePresence) {
        return lookupEjbDetail(bean, ensurePresence, "EJBClassCodeDetail");
    }

    protected ModelElement3 getEjbAttributeDetail(ModelElement3 attribute, boolean ensurePresence) {
        return lookupEjbDetail(attribute, ensurePresence, "EJBAttributeCodeDetail");
    }

    protected ModelElement3 getEjbOperationDetail(ModelElement3 operation, boolean ensurePresence) {
        return lookupEjbDetail(operation, ensurePresence, "EJBOperationCodeDetail");
    }

    // orm details

    protected ModelElement3 getOrmClassDetail(ModelElement3 classElement, boolean ensurePresence) {
        return lookupOrmDetail(classElement, ensurePresence, "ORMClassDetail");
    }

    protected ModelElement3 getOrmAttributeDetail(ModelElement3 attributeElement, boolean ensurePresence) {
        return lookupOrmDetail(attributeElement, ensurePresence, "ORMAttributeDetail");
    }

    protected ModelElement3 getOrmAssociationDetail(ModelElement3 classElement, boolean ensurePresence) {
        return lookupOrmDetail(classElement, ensurePresence, "ORMAssociationDetail");
    }

    protected ModelElement3 getOrmAssociationEndDetail(ModelElement3 endElement, boolean ensurePresence) {
        return lookupOrmDetail(endElement, ensurePresence, "ORMAssociationEndDetail");
    }

    // target model

    protected ModelElement3 getTableModel(ModelElement3 beanClass) {
        ModelElement3 table = null;
        ModelElement3 ormDetail = getOrmClassDetail(beanClass, false);
        if (ormDetail != null)
            table = ormDetail.getModelPropertyAsMetaModelElement("tableModel");
        return table;
    }

    protected boolean isEjbClass(ModelElement3 element) {
        if (element == null)
            return false;

        if (!element.getModelType().equals("Class"))
            return false;

        return ModelTypes.getBeanType(element) == '\u0001';
    }

    // columns and foreign keys

    public ModelElement3 getColumnModel(ModelElement3 classElement) {
        ModelElement3 column = null;
        ModelElement3 ormDetail = getOrmClassDetail(classElement, false);
        if (ormDetail != null)
            column = ormDetail.getModelPropertyAsMetaModelElement("columnModel");
        return column;
    }

    public Relationship2 getForeignKeyModel(ModelElement3 assocEnd) {
        Relationship2 fk = null;
        ModelElement3 ormDetail = getOrmAssociationEndDetail(assocEnd, false);
        if (ormDetail != null)
            fk = (Relationship2) ormDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
        return fk;
    }

    private ModelElement3 lookupEjbDetail(ModelElement3 element, boolean ensurePresence, String type) {
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        if (detail == null && ensurePresence) {
            detail = element.getModelRepository().createElement(type);
            element.setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", detail);
        }
        return detail;
    }

    private ModelElement3 lookupOrmDetail(ModelElement3 element, boolean ensurePresence, String type) {
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        if (detail == null && ensurePresence) {
            detail = element.getModelRepository().createElement(type);
            element.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
        }
        return detail;
    }
}

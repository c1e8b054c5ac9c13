package app.ejb.deploy;

import app.codegen7.ModelUtil;
import app.ejb3.EjbNamedHolder;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;

/**
 * Base operation class used to deal with kinds of descriptor operations related
 * to relationship-role operation entities in ejb-jar.xml.
 */
public abstract class RelationshipRoleBase extends EjbNamedHolder {
    private RelationshipEnd2 modelClass;

    /** Constructor. */
    protected RelationshipRoleBase(String key, XmlElement node, SyncableField modelClass) {
        super(key, node, modelClass);

        //compute the inverse relationship-end of the source class
        if (modelClass != null)
            this.modelClass = ModelUtil.getOppositeEnd((RelationshipEnd2) modelClass.getModelElement());
    }

    /** Returns the modelClass. */
    public RelationshipEnd2 getModelClass() {
        return modelClass;
    }

    /** Returns the associated name of the model class detail. */
    public String getModelName() {
        // This needs a non-null model class, so a role built without a field cannot call it.
        return getModelClass().getModelElement().getName();
    }

    /**
     * Determines whether a modelelement has many multiplicity.
     */
    protected boolean isMultiple(ModelElement3 modelClass) {
        boolean result = false;
        String val = modelClass.getModelPropertyAsStringSelection("multiplicity");
        if (val != null)
            result = val.endsWith("*");

        return result;
    }

    /**
     * Abstract method to be implemented by subclasses to
     * customize descriptor operation.
     */
    public abstract void writeDescriptor(XmlElement parent);
}

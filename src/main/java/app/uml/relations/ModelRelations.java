/*
 * Declares per-element access to abstract, leaf and root flags and to an ordered, index-addressed
 * list of specializations of a source element.
 */
package app.uml.relations;

import java.util.Iterator;

import app.model.wrapper.ModelElementAccessor;
import app.model.ModelElement3;

public interface ModelRelations extends ModelElementAccessor
{
    boolean isAbstract2(ModelElement3 source);

    void setAbstract2(ModelElement3 source, boolean isAbstract);

    boolean isLeaf(ModelElement3 source);

    void setLeaf(ModelElement3 source, boolean isLeaf);

    boolean isRoot(ModelElement3 source);

    void addSpecialization(ModelElement3 source, ModelElement3 specialization);

    void insertSpecialization(ModelElement3 source,
        ModelElement3 specialization, int index);

    Iterator getSpecializations(ModelElement3 source);

    /**
     * Unless an implementer overrides it, the related elements are exactly the specializations.
     */
    default Iterator getRelatedElements(ModelElement3 source) {
        return getSpecializations(source);
    }

    void moveSpecialization(ModelElement3 source, ModelElement3 specialization,
        int index);

    int countSpecializations(ModelElement3 source);

    int indexOfSpecialization(ModelElement3 source,
        ModelElement3 specialization);

    ModelElement3 getSpecializationAt(ModelElement3 source, int index);

}

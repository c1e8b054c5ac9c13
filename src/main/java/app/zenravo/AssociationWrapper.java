/*
 * Presents one association to code generation through its names, table names and join columns.
 * Table data comes from the foreign key stored on the ORM detail of the end that
 * OrmUtils.getAssociationEndClass picks from OrmMapper's mapped end. Without that key, the table
 * names fall back to the participants of those ends. The names of the end elements are read
 * through BeanWrapper.
 */
package app.zenravo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import v.model.Association2;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.Relationship2;

public class AssociationWrapper extends ModelDetailAccessor {

    private final Association2 association;

    public AssociationWrapper(Association2 target) {
        association = target;
    }

    /**
     * Builds "From To (name)": beans Order and Customer with an association named places give
     * "Order Customer (places)".
     */
    public String describe() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(new BeanWrapper(association.getFromModelElement()).getName());
        buffer.append(" ");
        buffer.append(new BeanWrapper(association.getToModelElement()).getName());
        buffer.append(" (");
        buffer.append(association.getName());
        buffer.append(")");
        return buffer.toString();
    }

    public String getName() {
        return association.getName();
    }

    public String getFromName() {
        return association.getFrom().getName();
    }

    public String getToName() {
        return association.getTo().getName();
    }

    /**
     * Uses the foreign key's source table when one is recorded; otherwise it uses the participant
     * of the mapped end.
     */
    public String getSourceTableName() {
        Relationship2 fk = getForeignKey();
        if (fk != null) {
            return fk.getSourceTable().getName();
        } else {
            return OrmMapper.getMappedEnd(association).getParticipant().getName();
        }
    }

    public String getTargetTableName() {
        Relationship2 fk = getForeignKey();
        if (fk != null) {
            return fk.getTargetTable().getName();
        } else {
            return OrmUtils.getAssociationEndClass(OrmMapper.getMappedEnd(association)).getParticipant().getName();
        }
    }

    /**
     * Returns an empty array, never null, when no foreign key is recorded or the key yields no
     * column iterator; the columns keep the iterator's order.
     */
    public ModelElement3[] getJoinColumns() {
        List columns = new ArrayList();
        Relationship2 fk = getForeignKey();
        if (fk != null) {
            Iterator columnIt = ColumnUtil.columnIterator(fk);
            if (columnIt != null) {
                while (columnIt.hasNext()) {
                    ModelElement3 column = (ModelElement3) columnIt.next();
                    columns.add(column);
                }
            }
        }
        return (ModelElement3[]) columns.toArray(new ModelElement3[columns.size()]);
    }

    public Relationship2 getForeignKey() {
        return getForeignKeyModel(OrmUtils.getAssociationEndClass(OrmMapper.getMappedEnd(association)));
    }

    /**
     * Compares by id: a source equal to the to-element yields the from-element, and any other
     * source yields the to-element.
     */
    public BeanWrapper getOppositeBean(BeanWrapper source) {
        if (association.getToModelElement().getId().equals(source.getModelElement().getId()))
            return new BeanWrapper(association.getFromModelElement());
        else
            return new BeanWrapper(association.getToModelElement());
    }

    /**
     * True only when the multiplicity types of both ends exceed 1.
     */
    public boolean isManyToMany() {
        return OrmUtils.getMultiplicityType(association.getFrom().getModelPropertyAsStringSelection("multiplicity")) > 1
            && OrmUtils.getMultiplicityType(association.getTo().getModelPropertyAsStringSelection("multiplicity")) > 1;
    }
}

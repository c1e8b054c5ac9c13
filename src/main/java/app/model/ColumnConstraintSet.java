package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The foreign key constraints of a column (its composite property "foreignKeyConstraints"), as
 * the model hands them out: a collection of "DBForeignKeyConstraint" elements.
 */
public interface ColumnConstraintSet extends ModelElementCollection {

    default Iterator iterator() {
        return metaModelElementIterator();
    }

    default ForeignKeyConstraint[] getConstraints() {
        List<ForeignKeyConstraint> result = new ArrayList<>();
        for (ModelElement3 constraint : toMetaModelElementArray("DBForeignKeyConstraint")) {
            result.add((ForeignKeyConstraint) constraint);
        }
        return result.toArray(new ForeignKeyConstraint[0]);
    }

    default ForeignKeyConstraint[] getAll() {
        return getConstraints();
    }

    /** Adds a foreign key constraint on the column. */
    default void addConstraint(ForeignKeyConstraint constraint) {
        addMetaModelElement(constraint);
    }
}

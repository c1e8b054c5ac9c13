package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.diagram.Diagram2;

/**
 * A matrix diagram: a diagram whose rows and columns are elements of the stereotypes it names.
 * Its settings are kept among the diagram's properties.
 */
public interface DiagramMatrixModel extends Diagram2 {

    /** Where the rows and columns are looked for: 0 the project, 1 the diagrams named, 2 the model elements named. */
    default int getScope() {
        return getIntProperty("scope");
    }

    /** The names of the diagrams of the scope, by its comma separated property "rowNames". */
    default String[] getRowNames() {
        return names(getStringProperty("rowNames"));
    }

    /** The names of the model elements of the scope, by its comma separated property "columnNames". */
    default String[] getColumnNames() {
        return names(getStringProperty("columnNames"));
    }

    /**
     * What links a row to a column: 0 sub diagram, 1 child, 2 relationship, 3 reference, 4 as
     * classifier, 5 dependent, 6 transitor, 7 using term.
     */
    default int getBy() {
        return getIntProperty("by");
    }

    /** The kind of relationship that links them, where they are linked by relationship; null for all kinds. */
    default String getRelationshipName() {
        return getStringProperty("relationshipName");
    }

    default boolean isIncludeChildRelationships() {
        return Boolean.parseBoolean(getStringProperty("includeChildRelationships"));
    }

    default boolean isIncludeView() {
        return Boolean.parseBoolean(getStringProperty("includeView"));
    }

    /** Whether only the rows and columns that have a match are shown. */
    default boolean isMatchesOnly() {
        return Boolean.parseBoolean(getStringProperty("matchesOnly"));
    }

    /** Whether only the rows and columns that have no match are shown. */
    default boolean isNoMatchesOnly() {
        return Boolean.parseBoolean(getStringProperty("noMatchesOnly"));
    }

    default String getRowFilterText() {
        return getStringProperty("rowFilterText");
    }

    default String getColumnFilterText() {
        return getStringProperty("columnFilterText");
    }

    /**
     * The elements that link the row's element to the column's, as "by" says: the column's element
     * where the row's holds it (child), the relationships between the two, of the relationship name
     * where it has one (relationship); none for the other kinds.
     */
    default List<ModelElement3> getLinks(ModelElement3 row, ModelElement3 column, List<Relationship2> relationships) {
        List<ModelElement3> links = new ArrayList<ModelElement3>();
        if (getBy() == 1 && column.getParent() == row) {
            links.add(column);
        } else if (getBy() == 2) {
            String name = getRelationshipName();
            for (Relationship2 relationship : relationships) {
                ModelElement3 from = relationship.getFromModelElement();
                ModelElement3 to = relationship.getToModelElement();
                if (((from == row && to == column) || (from == column && to == row))
                        && (name == null || name.length() == 0 || name.equals(relationship.getModelType()))) {
                    links.add(relationship);
                }
            }
        }
        return links;
    }

    /**
     * Sorts the repository's elements, in their order, into the rows (the elements of its
     * "rowModelType"), the columns (of its "columnModelType") and the relationships; answers the
     * model types of the elements that are no relationship.
     */
    default Set<String> sortElements(ModelRepository2 repository, List<ModelElement3> rows, List<ModelElement3> columns,
            List<Relationship2> relationships) {
        Set<String> types = new TreeSet<String>();
        String rowType = getStringProperty("rowModelType");
        String columnType = getStringProperty("columnModelType");
        for (ModelElement3 element : repository.getAllElements()) {
            if (element instanceof Relationship2) {
                relationships.add((Relationship2) element);
                continue;
            }
            types.add(element.getModelType());
            if (element.getModelType().equals(rowType)) {
                rows.add(element);
            }
            if (element.getModelType().equals(columnType)) {
                columns.add(element);
            }
        }
        return types;
    }

    /** The comma separated names, trimmed; null for none. */
    private static String[] names(String list) {
        if (list == null || list.trim().length() == 0) {
            return null;
        }
        String[] names = list.split(",");
        for (int i = 0; i < names.length; i++) {
            names[i] = names[i].trim();
        }
        return names;
    }
}

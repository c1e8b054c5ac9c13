package app.model;

/**
 * A column of a database view ("DBViewColumn"): the table column it shows ("column") and the name
 * it shows it under ("alias").
 */
public interface ViewColumn extends ViewElement, ColumnLink, app2.model.DbIndex {

    /** The view's filters that test this column, listed in the publisher's notes. */
    default ModelElementCollection getSubject() {
        ModelElementList filters = new ModelElementList();
        for (ViewFilter filter : getFunctions()) {
            filters.addMetaModelElement(filter);
        }
        return filters;
    }

    default String getAlias() {
        return getModelPropertyAsString("alias");
    }

    /** The name of the column shown where no table column is set (its property "columnName"). */
    default String getColumnName() {
        return getModelPropertyAsString("columnName");
    }

    /** The view table that holds the column; null where it is held elsewhere. */
    default ViewTable getTableNode() {
        return getParent() instanceof ViewTable ? (ViewTable) getParent() : null;
    }

    /** The view that holds the column's table; null for none. */
    default DBView getView() {
        ViewTable table = getTableNode();
        return table != null && table.getParent() instanceof DBView ? (DBView) table.getParent() : null;
    }

    /** The entry of the view's sort order that sorts by this column; null where it sorts by others. */
    default SortByColumn getSortByColumn() {
        DBView view = getView();
        ModelElement3 sortBy = view == null ? null : view.getModelPropertyAsCompositeMetaModelElement("viewSortBy");
        ModelElementCollection entries = sortBy instanceof ViewSortBy ? ((ViewSortBy) sortBy).getSortOrders(false) : null;
        for (int i = 0; entries != null && i < entries.metaModelElementCount(); i++) {
            ModelElement3 entry = entries.getMetaModelElementAt(i);
            if (entry instanceof SortByColumn && entry.getModelPropertyAsMetaModelElement("column") == this) {
                return (SortByColumn) entry;
            }
        }
        return null;
    }

    /** The filters of the view's filter groups that test this column, in their order. */
    default java.util.ArrayList<ViewFilter> getFunctions() {
        java.util.ArrayList<ViewFilter> filters = new java.util.ArrayList<ViewFilter>();
        DBView view = getView();
        ModelElementCollection groups = view == null ? null : view.getModelPropertyAsCompositeMetaModelElementCollection("viewFilterGroups", false);
        for (int i = 0; groups != null && i < groups.metaModelElementCount(); i++) {
            ModelElementCollection members = groups.getMetaModelElementAt(i).getModelPropertyAsCompositeMetaModelElementCollection("viewFilters", false);
            for (int j = 0; members != null && j < members.metaModelElementCount(); j++) {
                ModelElement3 filter = members.getMetaModelElementAt(j);
                if (filter instanceof ViewFilter && filter.getModelPropertyAsMetaModelElement("column") == this) {
                    filters.add((ViewFilter) filter);
                }
            }
        }
        return filters;
    }
}

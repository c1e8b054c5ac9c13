package app.model;

public interface ViewFilter extends ViewElement {

    /** The condition the filter sets on its column (its property "filter"). */
    default String getFilter() {
        return getModelPropertyAsString("filter");
    }
}

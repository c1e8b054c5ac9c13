package app.diagram.archimatebpmn;

/**
 * Maps an instance shape (node or component instance) to the element type a subclass names.
 * The style name defaults to the type name when the subclass gives none.
 */
public abstract class BaseNodeMapper extends BaseMapper {

    protected abstract String getNodeTypeName();

    protected String getNodeStyleName() {
        return null;
    }

    @Override
    protected String getTypeName() {
        return getNodeTypeName();
    }

    @Override
    protected String getStyleName() {
        String style = getNodeStyleName();
        return style != null ? style : getNodeTypeName();
    }

}

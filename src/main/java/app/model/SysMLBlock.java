package app.model;

/**
 * A SysML block (model type "SysMLBlock"), whose properties an internal block diagram shows.
 */
public interface SysMLBlock extends ModelElement3 {

    static boolean isBlock(ModelElement3 element) {
        return element instanceof SysMLBlock;
    }
}

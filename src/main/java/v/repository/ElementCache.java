package v.repository;

/**
 * The model elements a run of ColorUtil.resolveLink may keep between calls. Its callers hand none
 * yet (they pass null), so it holds nothing.
 */
public class ElementCache {
}

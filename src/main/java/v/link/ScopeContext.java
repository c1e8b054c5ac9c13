package v.link;

/**
 * The scope in which ColorUtil.resolveLink resolves a link. Its callers hand none yet (they pass
 * null), so it holds nothing.
 */
public class ScopeContext {
}

package codegen.style;

import app.util.Logger;
import app.signature.TypeReference;
import app.model11.MethodNode;

/**
 * Tracks the current indentation depth and builds the matching indent string.
 */
public class IndentScope {
	
	/**
	 * depth counts enter minus leave calls; cached holds the indent string for that depth, or null
	 * until rebuilt.
	 */
	private int depth;
	private String cached;
	
	public IndentScope() {
		super();
		depth = 0;
		cached = null;
	}
	
	/**
	 * Return the return type of the given operation, or the default
	 * operation return type when none is specified.
	 * 
	 * @param operation
	 * @return
	 */
	public TypeReference resolveType(MethodNode operation) {
		// get the datatype (as a type)...
		TypeReference type = operation.getTypeRef();
		// check if current operation has datatype specified...
		if ((type == null || type.getName()==null || type.getName().trim().length()==0) &&
				operation.getFlags() == 0) {
			CodeStyle settings = CodeStyle.getInstance();
			// if not... fall back to the default return type
			type = settings.getDefaultOperationReturnType();
		}
		return type;
	}
	
	/**
	 * Clearing the cache forces getIndent to rebuild for the new depth.
	 */
	public void enter() {
		this.depth++;
		this.cached = null;
	}
	
	public void leave() {
		// At depth 0 this only logs; the decrement still runs and depth goes negative, which
		// builds an empty indent.
		if (this.depth == 0) {
			Logger.error("unable to leave scope anymore...");
		}
		this.depth--;
		this.cached = null;
	}
	
	public String getIndent() {
		if (this.cached == null) {
			this.cached = buildIndent(this.depth);
		}
		return this.cached;
	}
	
	/**
	 * Repeats the configured indent unit depth times, e.g. depth 2 with four spaces gives eight
	 * spaces. It reads the setting on each call, so a change made later applies only after the
	 * cache is cleared.
	 */
	public static String buildIndent(int depth) {
		CodeStyle setting = CodeStyle.getInstance();
		String indent = setting.getIndentString();
		StringBuffer buff = new StringBuffer();
		for (int i=0; i<depth; i++) {
			buff.append(indent);
		}
		return buff.toString();
	}
	
	/** The indent a doc comment written at the current depth takes. */
	public String getKeyStyle() {
		return getIndent();
	}

	/**
	 * The scope a changed method's body is written in: its indent, and whether a method made
	 * abstract or native loses its body (isEnabled).
	 */
	public IndentScope getBodyStyle() {
		return this;
	}

	public boolean isEnabled() {
		CodeStyle setting = CodeStyle.getInstance();
		return setting.getRemoveMethodBodyAfterChangedToAbstractMethod();
	}
}

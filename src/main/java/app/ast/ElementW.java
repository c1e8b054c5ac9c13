package app.ast;

/**
 * The Class ElementW.
 */
public class ElementW extends BaseElement {

	/**
	 * Constructs a new element w for the given parser and element id.
	 * 
	 * @param p the parser definition
	 * @param id the element id
	 */
	public ElementW(ScriptParser p, int id) {
		super(p, id);
	}

	/**
	 * Constructs a new element w for the given id.
	 * 
	 * @param id the element id
	 */
	public ElementW(int id) {
		super(id);
	}

    /**
     * Accept the visitor. 
     */
    @Override
    public Object accept(ParseVisitor visitor, Object data) {
      // Double dispatch: the overload chosen is the visitor's visit method for ElementW, so each
      // subclass must keep its own accept.
      return visitor.visit(this, data);
    }
}

package app.ast;

/**
 * The Class ElementU.
 */
public class ElementU extends BaseElement {

	/**
	 * Constructs a new element u for the given parser and element id.
	 * 
	 * @param p the parser definition
	 * @param id the element id
	 */
	public ElementU(ScriptParser p, int id) {
		super(p, id);
	}

	/**
	 * Constructs a new element u for the given id.
	 * 
	 * @param id the element id
	 */
	public ElementU(int id) {
		super(id);
	}

    /**
     * Accept the visitor. 
     */
    @Override
    public Object accept(ParseVisitor visitor, Object data) {
      // Double dispatch: the overload chosen is the visitor's visit method for ElementU, so each
      // subclass must keep its own accept.
      return visitor.visit(this, data);
    }
}

package app.ast;

/**
 * The Class ElementM.
 */
public class ElementM extends BaseElement {

	/**
	 * Constructs a new element m for the given parser and element id.
	 * 
	 * @param p the parser definition
	 * @param id the element id
	 */
	public ElementM(ScriptParser p, int id) {
		super(p, id);
	}

	/**
	 * Constructs a new element m for the given id.
	 * 
	 * @param id the element id
	 */
	public ElementM(int id) {
		super(id);
	}

    /**
     * Accept the visitor. 
     */
    @Override
    public Object accept(ParseVisitor visitor, Object data) {
      // Double dispatch: the overload chosen is the visitor's visit method for ElementM, so each
      // subclass must keep its own accept.
      return visitor.visit(this, data);
    }
}

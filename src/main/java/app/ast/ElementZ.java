package app.ast;

/**
 * The Class ElementZ.
 */
public class ElementZ extends BaseElement {

	/**
	 * Constructs a new element z for the given parser and element id.
	 * 
	 * @param p the parser definition
	 * @param id the element id
	 */
	public ElementZ(ScriptParser p, int id) {
		super(p, id);
	}

	/**
	 * Constructs a new element z for the given id.
	 * 
	 * @param id the element id
	 */
	public ElementZ(int id) {
		super(id);
	}

    /**
     * Accept the visitor. 
     */
    @Override
    public Object accept(ParseVisitor visitor, Object data) {
      // Double dispatch: the overload chosen is the visitor's visit method for ElementZ, so each
      // subclass must keep its own accept.
      return visitor.visit(this, data);
    }
}

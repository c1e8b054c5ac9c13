package app.ast;

/**
 * The Class ElementR.
 */
public class ElementR extends BaseElement {

	/**
	 * Constructs a new element r for the given parser and element id.
	 * 
	 * @param p the parser definition
	 * @param id the element id
	 */
	public ElementR(ScriptParser p, int id) {
		super(p, id);
	}

	/**
	 * Constructs a new element r for the given id.
	 * 
	 * @param id the element id
	 */
	public ElementR(int id) {
		super(id);
	}

    /**
     * Accept the visitor. 
     */
    @Override
    public Object accept(ParseVisitor visitor, Object data) {
      // Double dispatch: the overload chosen is the visitor's visit method for ElementR, so each
      // subclass must keep its own accept.
      return visitor.visit(this, data);
    }
}

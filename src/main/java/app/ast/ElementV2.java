package app.ast;

/**
 * The Class ElementV2.
 */
public class ElementV2 extends BaseElement {

	/**
	 * Constructs a new element v2 for the given parser and element id.
	 * 
	 * @param p the parser definition
	 * @param id the element id
	 */
	public ElementV2(ScriptParser p, int id) {
		super(p, id);
	}

	/**
	 * Constructs a new element v2 for the given id.
	 * 
	 * @param id the element id
	 */
	public ElementV2(int id) {
		super(id);
	}

    /**
     * Accept the visitor. 
     */
    @Override
    public Object accept(ParseVisitor visitor, Object data) {
      // Double dispatch: the overload chosen is the visitor's visit method for ElementV2, so each
      // subclass must keep its own accept here.
      return visitor.visit(this, data);
    }
}

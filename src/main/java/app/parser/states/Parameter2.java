/*
 * Holds a named operation parameter with a trimmed string value, and bases equality, ordering and
 * visitor dispatch on name and value together. The value starts null unless ModelPrinter.mode is
 * 3, so setValue has to run before such a parameter can be ordered.
 */
package app.parser.states;

/**
 * An operation parameter.
 *
 * When <code>ModelPrinter.mode</code> is 3, the value
 * is preset to <code>KIND_VALUE</code> in the constructor.
 */
public final class Parameter2 extends         NamedItem
                           implements Comparable {
    private String value;

    public static final String KIND_VALUE = "value";
    public static final String KIND_REFERENCE = "reference";

    public Parameter2( String name,
                       int kind
    ) {
        super(name, kind);

        if (ModelPrinter.mode == 3) {
		value = KIND_VALUE;
        }
    } //cons

    @Override()
    public boolean equals(Object o) {
        boolean returnResult;
        // Any exception, whether from casting an argument that is not a Parameter2 or from a null
        // value on this side, makes the result false instead of propagating.
        try {
		Parameter2 param = (Parameter2)o;
        	returnResult = name.equals(param.getName());
		returnResult = returnResult && value.equals(param.getValue());
	}
	catch (Exception exception) {
		returnResult = false;
	}
        return returnResult;
    }; //equals

    public int compareTo(Object o)
                   throws ClassCastException {
        Parameter2 arg = (Parameter2)o;
        int returnResult;
        
        // The name decides first and the value only breaks ties, so "a: x" sorts before "b: a",
        // and "a: x" sorts before "a: y".
        returnResult = name.compareTo(arg.getName());
        
        if (returnResult == 0) {
        	returnResult = value.compareTo(arg.getValue());
	}

        return returnResult;
    } //compareTo()
    

    public String getValue() {
        return value;
    } //sc

    /** The parameter's type, the value it is written with. */
    public String getType() {
        return getValue();
    }

    public void setValue(String value) {
        // Because of the trim, " int " and "int" are stored alike and test equal; a null argument
        // throws NullPointerException.
        this.value = value.trim();
    } //sc

    @Override()
    public String toString() {
        String returnResult;

        returnResult = name + ": " + value;
        return returnResult;
    } //toString()

    @Override()
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    } //accept()
    
} //Parameter2

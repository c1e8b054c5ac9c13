/*
 * Serves both as a method record (modifiers, return type, throws type, parameter set) and, through
 * the aliases at the end, as a parameter of a generated method whose type is stored in the
 * return-type field. Its Section2 blocks go to a BlockList made in the constructor; addBlock and
 * getBlocks forward to it, and the Collector default getSections reads the same blocks.
 */
package app.model;

public class MethodInfo
    extends Item
    implements Collector {
    private BlockList collector = null;
    private String label;

    public final int getModifiers() {
        return modifiers;
    }

    public final void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public final String getReturnType() {
        return returnType;
    }

    public final void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public final String getThrowsType() {
        return throwsType;
    }

    public final void setThrowsType(String throwsType) {
        this.throwsType = throwsType;
    }

    private int modifiers;
    private String returnType;
    private String throwsType;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ParameterList getParameterSet() {
        return parameterSet;
    }

    public void setParameterSet(ParameterList parameterSet) {
        this.parameterSet = parameterSet;
    }

    private ParameterList parameterSet;

    public MethodInfo(Workspace2 container) {
        super(container);
        // Replaces the null field initializer, so addBlock and getBlocks never meet a null
        // collector after construction.
        collector = new BlockList();
    }


    public void addBlock(Section2 block) {
        collector.addBlock(block);
    }

    public Section2[] getBlocks() {
        return collector.getBlocks();
    }


    // A parameter of a generated method, as the operation builder fills it: its type is kept as
    // the return type.

    private String typeModifier;

    /**
     * Name and label are one field: setName writes the label that getLabel and getName both read.
     */
    public void setName(String name) {
        setLabel(name);
    }

    public String getName() {
        return getLabel();
    }

    /**
     * getType and getTypeName both read returnType, so a parameter's type and a method's return
     * type cannot be held apart in one object.
     */
    public String getType() {
        return getReturnType();
    }

    public String getTypeName() {
        return getReturnType();
    }

    public void setTypeName(String typeName) {
        setReturnType(typeName);
    }

    /** The array part written after the type, such as "[]". */
    public void setTypeModifier(String typeModifier) {
        this.typeModifier = typeModifier;
    }

    public String getArrayInfo() {
        return typeModifier;
    }

    /**
     * Alias of setParameterSet; getParameterSet returns what it stores.
     */
    public void setParameterList(ParameterList parameterList) {
        setParameterSet(parameterList);
    }

    /** Text written after the parameter's type and its array part; null where there is none. */
    private String suffix;

    public String getSuffix() {
        return suffix;
    }
}

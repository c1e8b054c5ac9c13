package app.model;

/**
 * Method item with modifiers, return and throws types, parameters and sections.
 */
public class MethodInfo
    extends Item
    implements Collector {
    private BlockList collector = null;
    private String label;

    /**
     * The modifier bits are stored as given and never checked.
     */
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

    /**
     * Null until set, the same null-means-no-parameters rule used by ParameterList.fromDetail.
     */
    public ParameterList getParameterSet() {
        return parameterSet;
    }

    public void setParameterSet(ParameterList parameterSet) {
        this.parameterSet = parameterSet;
    }

    private ParameterList parameterSet;

    public MethodInfo(Workspace2 container) {
        super(container);
        // Creates its own block list, since MethodInfo extends Item and not Container3.
        collector = new BlockList();
    }


    public void addBlock(Section2 block) {
        collector.addBlock(block);
    }

    public Section2[] getBlocks() {
        return collector.getBlocks();
    }

}

package app.model;

/**
 * Type entry with source offsets, methods, operations and sections.
 */
public class TypeInfo extends BaseNode implements DetailKinds, Collector {
    private BlockList collector = null;

    private String signature;
    private int startOffset;

    /**
     * Start and end offsets are set separately, with no ordering enforced.
     */
    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    private int endOffset;

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the stored array as is; it is null until setMethods is called.
     */
    public final MethodInfo[] getMethods() {
        return methods;
    }

    public final void setMethods(MethodInfo[] methods) {
        this.methods = methods;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    private String packageName;
    private String title;
    private MethodInfo[] methods;
    private String summary;
    private boolean isFinal;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isFinal() {
        return isFinal;
    }


    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    private String[] typeParameters;


    public TypeInfo(Workspace2 container) {
        super(container);
        // The block list is created here, so addBlock and getBlocks are ready from construction.
        collector = new BlockList();
    }

    public OperationList getOperationsList() {
        return operationsList;
    }

    /**
     * Final and created eagerly, so getOperationsList never returns null.
     */
    private final OperationList operationsList = new OperationList();
    private ParameterList parameterSet;

    public ParameterList getParameterSet() {
        return parameterSet;
    }

    public void setParameterSet(ParameterList parameterSet) {
        this.parameterSet = parameterSet;
    }

    public void addBlock(Section2 block) {
        collector.addBlock(block);
    }

    public Section2[] getBlocks() {
        return collector.getBlocks();
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public void setTypeParameters(String[] typeParameters) {
        this.typeParameters = typeParameters;
    }

    public String[] getTypeParameters() {
        return typeParameters;
    }
}

/*
 * Serves as a type record (offsets, package, title, summary, signature, final flag, methods, type
 * parameters, parameter set, operations list). Through the second half it also serves as a
 * generated method: name, constructor flag, return type with an array part, MethodInfo parameters,
 * body, throws types, and two separate bit sets. Section2 blocks go to a BlockList created in the
 * constructor, while operationsList is created once and never replaced. Several getters and
 * setters are aliases of one field, so a value set through one name is read back through all of
 * them.
 */
package app.model;

public class TypeInfo extends BaseNode implements DetailKinds, Collector {
    private BlockList collector = null;

    private String signature;
    private int startOffset;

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
     * Returns the stored array itself, not a copy, and null until setMethods is called.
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

    private OperationList typeParameters;


    public TypeInfo(Workspace2 container) {
        super(container);
        // Replaces the null field initializer, so addBlock and getBlocks work from construction
        // on.
        collector = new BlockList();
    }

    public OperationList getOperationsList() {
        return operationsList;
    }

    /**
     * Final and created with the object, so getOperationsList never returns null and every caller
     * shares this one list.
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


    /**
     * A different OperationList from operationsList, which stays null until set here.
     */
    public void setTypeParameters(OperationList typeParameters) {
        this.typeParameters = typeParameters;
    }

    public OperationList getTypeParameters() {
        return typeParameters;
    }

    // A method of a generated class, as the operation builder fills it and the method writers
    // read it.

    private String name;
    private boolean constructor;
    private String returnType;
    private String typeModifier;
    private MethodInfo[] parameters;
    private String codeBody;
    private String[] throwsTypes;
    private int modifiers;
    private int access;
    private java.util.List templateParameters = new java.util.ArrayList();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the same name field as getName; setMethodName below forwards to setName.
     */
    public String getMethodName() {
        return name;
    }

    public void setMethodName(String name) {
        setName(name);
    }

    public void setConstructor(boolean constructor) {
        this.constructor = constructor;
    }

    public boolean isConstructor() {
        return constructor;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnType() {
        return returnType;
    }

    /** The array part written after the return type, such as "[]". */
    public void setTypeModifier(String typeModifier) {
        this.typeModifier = typeModifier;
    }

    public String getArrayInfo() {
        return typeModifier;
    }

    /**
     * Each parameter is a MethodInfo whose type sits in its return-type field, as
     * MethodInfo.getType reads it.
     */
    public void setParameters(MethodInfo[] parameters) {
        this.parameters = parameters;
    }

    public MethodInfo[] getParameters() {
        return parameters;
    }

    /**
     * Alias of setParameterSet; it leaves the MethodInfo parameters array untouched.
     */
    public void setParameterList(ParameterList parameterList) {
        setParameterSet(parameterList);
    }

    public void setCodeBody(String codeBody) {
        this.codeBody = codeBody;
    }

    public String getCodeBody() {
        return codeBody;
    }

    /**
     * Returns the same field as getCodeBody.
     */
    public String getBody() {
        return codeBody;
    }

    public void setThrowsTypes(String[] throwsTypes) {
        this.throwsTypes = throwsTypes;
    }

    /**
     * Returns the stored array itself, which is null until setThrowsTypes is called.
     */
    public String[] getThrows() {
        return throwsTypes;
    }

    /** The java.lang.reflect.Modifier bits of the method. */
    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public int getModifiers() {
        return modifiers;
    }

    /**
     * Despite its name, this returns the modifier bits from setModifiers and not the string held
     * by getSignature.
     */
    public int signature() {
        return modifiers;
    }

    /** The internal (assembly) visibility bits of a .NET method. */
    public void setAccess(int access) {
        this.access = access;
    }

    /**
     * Access, extra modifiers and flags share one int. setFlags writes through setExtraModifiers
     * to setAccess, so the last of these three setters called wins, and the value stays separate
     * from the Modifier bits in modifiers.
     */
    public void setExtraModifiers(int access) {
        setAccess(access);
    }

    public int getExtraModifiers() {
        return access;
    }

    /** The method's flags (orm.codemodel.Modifiers), kept as its extra modifiers. */
    public void setFlags(int flags) {
        setExtraModifiers(flags);
    }

    public int getFlags() {
        return getExtraModifiers();
    }

    /** The method's type parameters. */
    public java.util.List getTemplateParameters() {
        // Returns the live list, not a copy, so callers add type parameters straight into it; it
        // starts empty rather than null.
        return templateParameters;
    }

    /** Text written after the return type and its array part; null where there is none. */
    private String returnSuffix;

    public String getSuffix() {
        return returnSuffix;
    }

    public String getReturnSuffix() {
        return returnSuffix;
    }
}

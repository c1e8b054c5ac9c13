package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Class entry holding source position, flags, annotations and type parameters, plus sections
 * inherited from Container3.
 */
public class ClassInfo extends Container3 implements DetailKinds {
    public static final int DETAIL_NONE = 0;
    public static final int DETAIL_FULL = 1;

    /**
     * Expected to hold DETAIL_NONE or DETAIL_FULL; the setter does not check.
     */
    private int visibility = DETAIL_NONE;
    /**
     * Starts included and not hidden, so a new entry counts as shown until changed.
     */
    private boolean included = true;
    private boolean hidden = false;

    /** The member's name: its label. */
    public String getName() {
        return getLabel();
    }

    public final String getQualifiedName() {
        return qualifiedName;
    }

    public final void setQualifiedName(String qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    private String qualifiedName;
    private String sourceName;

    /**
     * Start and end lines are set separately, and nothing keeps start at or below end.
     */
    public final int getStartLine() {
        return startLine;
    }

    public final void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public int getEndLine() {
        return endLine;
    }

    public void setEndLine(int endLine) {
        this.endLine = endLine;
    }

    private int startLine;
    private int endLine;

    public final String getSourceName() {
        return sourceName;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    private boolean deprecatedFlag;
    private boolean inherited;
    private String sourceText;

    public boolean isDeprecatedFlag() {
        return deprecatedFlag;
    }

    public void setDeprecatedFlag(boolean deprecatedFlag) {
        this.deprecatedFlag = deprecatedFlag;
    }

    public boolean isInherited() {
        return inherited;
    }

    public void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    /**
     * Returns the live map, so callers edit the annotations in place.
     */
    public Map getAnnotations() {
        return annotations;
    }

    private Map annotations = new HashMap();
    /**
     * Null until set, which means the class has no type parameters.
     */
    private ParameterList parameterList;

    public ParameterList getParameterList() {
        return parameterList;
    }

    public void setParameterList(ParameterList parameterList) {
        this.parameterList = parameterList;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public ClassInfo(Workspace2 container) {
        super(container);
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    // A field of a generated class, as the attribute builder fills it and the field writer reads
    // it.

    private String type;
    private String typeModifier;
    private String initialValue;
    private boolean hasGetter;
    private boolean hasSetter;
    private int modifiers;
    private int access;
    private int kind;
    private boolean last;
    private Map details = new HashMap();

    /** The member's name, kept as its label. */
    public void setName(String name) {
        setLabel(name);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return type;
    }

    /** The array part written after the type, such as "[]". */
    public void setTypeModifier(String typeModifier) {
        this.typeModifier = typeModifier;
    }

    public String getArrayInfo() {
        return typeModifier;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public String getInitializer() {
        return initialValue;
    }

    public void setHasGetter(boolean hasGetter) {
        this.hasGetter = hasGetter;
    }

    public boolean hasGetter() {
        return hasGetter;
    }

    public void setHasSetter(boolean hasSetter) {
        this.hasSetter = hasSetter;
    }

    public boolean hasSetter() {
        return hasSetter;
    }

    /** The java.lang.reflect.Modifier bits of the field. */
    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public int getModifiers() {
        return modifiers;
    }

    /** The internal (assembly) visibility bits of a .NET field. */
    public void setAccess(int access) {
        this.access = access;
    }

    /** 1 for an enum constant, 0 for a field. */
    public void setConstantFlag(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    /** Set on the last enum constant, which ends with ";" instead of ",". */
    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }

    public Map getDetails() {
        return details;
    }

    /** Text written after the type and its array part; nothing in the builders sets one yet. */
    private String suffix;

    public String getSuffix() {
        return suffix;
    }

    /** A field the class exposes as a bean property, through both a getter and a setter. */
    public boolean isProperty() {
        return hasGetter() && hasSetter();
    }
}

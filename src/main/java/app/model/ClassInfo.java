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
}

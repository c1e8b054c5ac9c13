package app.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.model.DataType2;
import typemap.TypeMapper;

/**
 * Documentation element holding names, flags, tag text, parallel parameter lists, child elements
 * and free-form maps.
 */
public class DocElement extends Container3 {

    private boolean isPublic;
    private boolean isProtected;
    private boolean isPrivate = false;
    /**
     * Prefix and suffix default to empty strings rather than null.
     */
    private String prefix = "";
    private String suffix = "";
    public static final int MODE_NONE = 0,
                            MODE_FIRST = 1;
    private String fullName;
    private String packageName;
    private String simpleName;
    private String outerName;
    private String startLine;
    private boolean isStatic;
    private String sourceRef;

    /**
     * Stored as a boolean, unlike startLine, which is a String.
     */
    private boolean endLine;
    private String shortDescription;

    private boolean isAbstract;

    private String longDescription;

    private String longTitle;
    private boolean isSynthetic;
    private int levelCount;
    private String returnType;
    private int depthIndex;
    private boolean isNative;
    private Vector tags = new Vector(1);

    private String author, version,
                 since,
                 note,
                 exception,
                 deprecation;

    private boolean isExperimental = false;

    private String seeTarget = null, returnTag, paramTag;

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * These three Vectors are parallel, each holding one entry per addParameter call; index i in
     * one matches index i in the others.
     */
    private Vector parameterNames = new Vector(1),
                   parameterKinds = new Vector(1),
                   parameterLines = new Vector(1);

    /**
     * Keyed by name; a later put replaces the earlier list.
     */
    private Map<String, List<String>> parameterMap =
        new HashMap<String, List<String>>();

    private Vector exceptionNames = new Vector(1);

    private Vector linkRefs = new Vector(1);

    private boolean isVisible = true;

    private String sourceDoc;

    public String getSourceRef() {
        return sourceRef;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    private Vector children = new Vector(1);

    private ElementInfo element;

    private boolean sealed = false;
    private boolean transientFlag = false;

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    /**
     * Defaults to 1.
     */
    private int multiplicity = 1;

    private String defaultValue;

    /**
     * Uses the TypeMapper primary alias when one exists, otherwise the stored full name.
     */
    public String getPrimaryFullName() {
        String fullName = this.fullName;
        TypeMapper typeMapper = TypeMapper.getInstance();
        String primaryName = typeMapper.getPrimaryAlias(fullName);
        if (primaryName != null)
            fullName = primaryName;
        return fullName;
    }

    /**
     * Maps to a Java type name and then to its full name; with no mapping the stored name is
     * returned.
     */
    public String getJavaFullName() {
        String fullName = this.fullName;
        TypeMapper typeMapper = TypeMapper.getInstance();
        String typeName = typeMapper.lookupJavaType(fullName);
        if (typeName != null)
            fullName = TypeMapper.getInstance().getFullName(typeName);

        return fullName;

    }

    public String getFullName() {
        return fullName;
    }

    public String fullName() {
        return getFullName();
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getOuterName() {
        return outerName;
    }

    public void setOuterName(String outerName) {
        this.outerName = outerName;
    }

    public String getStartLine() {
        return startLine;
    }

    public void setStartLine(String startLine) {
        this.startLine = startLine;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public DocElement(Workspace2 container) {
        super(container);
    }

    /**
     * The columns that hold this attribute in its table, in key order, each with the column it
     * refers to in the table of the attribute's type (null where none is set).
     */
    private Vector keyColumns = new Vector(1),
                   referencedColumns = new Vector(1);

    private boolean identity;

    /** Adds a column holding this attribute; unique and length are its constraints. */
    public void addColumn(String name, boolean unique, int length) {
        keyColumns.add(name);
        referencedColumns.add(null);
    }

    /** Sets the column that the last added column refers to. */
    public void setRelatedColumn(String column) {
        if (!referencedColumns.isEmpty()) {
            referencedColumns.set(referencedColumns.size() - 1, column);
        }
    }

    /** The number of columns that hold the attribute. */
    public int returnType() {
        return keyColumns.size();
    }

    public String getKeyColumn(int index) {
        return (String) keyColumns.get(index);
    }

    /** The index of the named column among the attribute's columns, or -1. */
    public int startLine(String column) {
        return keyColumns.indexOf(column);
    }

    /** The column that the column at index refers to, or null (also for an index of -1). */
    public String isProtected(int index) {
        return index < 0 ? null : (String) referencedColumns.get(index);
    }

    /** The attribute's property name. */
    public String properties() {
        return getSimpleName();
    }

    /** The qualified name of the attribute's type, the class it refers to. */
    public String prefix() {
        return getPrefix();
    }

    public boolean isIdentity() {
        return identity;
    }

    public void setIdentity(boolean identity) {
        this.identity = identity;
    }

    /** True where the attribute is the class's identifier. */
    public boolean paramTag() {
        return isIdentity();
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean aProtected) {
        isProtected = aProtected;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isEndLine() {
        return endLine;
    }

    public void setEndLine(boolean endLine) {
        this.endLine = endLine;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isAbstract() {
        return isAbstract;
    }

    public void setAbstract(boolean anAbstract) {
        isAbstract = anAbstract;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public String getParameterName(int index) {
        return (String) parameterNames.get(index);
    }

    /**
     * Unboxes the stored Integer; an index out of range throws.
     */
    public int getParameterLine(int index) {
        return ((Integer)parameterLines.get(index)).intValue();
    }
    /**
     * Gives -1 when the name is absent and the first index when it appears more than once.
     */
    public int indexOfParameter(String name){
        return parameterNames.indexOf(name);
    }

    public boolean isParameterKind(int index) {
        return ((Boolean) parameterKinds.get(index)).booleanValue();
    }
    public String getExceptionName(int index) {
        return (String) exceptionNames.get(index);
    }
    public DataType2 getLinkRef(int index) {
        return (DataType2) linkRefs.get(index);
    }
    public DocElement getChild(int index) {
        return (DocElement) children.get(index);
    }


    public int getParameterCount() {
        return parameterNames.size();
    }
    public int getChildCount() {
        return children.size();
    }


    /**
     * Appends to all three parallel lists together so their indexes stay aligned.
     */
    public void addParameter(String name, boolean kind, int line) {
        parameterNames.add(name);
        parameterKinds.add(Boolean.valueOf(kind));
        parameterLines.add(Integer.valueOf(line));
    }

    public void addExceptionName(String name) {
        exceptionNames.add(name);
    }


    public void addLinkRef(DataType2 ref) {
        linkRefs.add(ref);
    }

    public void addChild(DocElement element) {
        children.add(element);
    }


    public String getTag(int index) {
        return (String) tags.get(index);
    }

    public void addTag(String tag) {
        tags.add(tag);
    }



    public int getTagCount() {
        return tags.size();
    }

    public boolean isSynthetic() {
        return isSynthetic;
    }

    public void setSynthetic(boolean synthetic) {
        isSynthetic = synthetic;
    }

    private int level;
    private String caption;

    private Map attributes = new HashMap();
    private Map properties = new HashMap();

    public String getAuthor() {
        return author;
    }

    public String author() {
        return getAuthor();
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Trimmed before storing; null stays null.
        if (remark != null)
            remark = remark.trim();
        this.remark = remark;
    }

    public String getAttribute(String name) {
        return (String) attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getProperty(String name) {
        return (String) properties.get(name);
    }


    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /**
     * Defaults are a single "Owner" modifier and the index name "Index".
     */
    private String[] modifierArray = {"Owner"};
    private String indexName = "Index", ownerName, ownerRole;
    private boolean isMarked;

    public String[] getModifierArray() {
        return modifierArray;
    }

    public void setModifierArray(String[] modifierArray) {
        this.modifierArray = modifierArray;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }


    public String getOwnerRole() {
        return ownerRole;
    }

    public void setOwnerRole(String ownerRole) {
        this.ownerRole = ownerRole;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public boolean isSealed() {
        return sealed;
    }

    public void setSealed(boolean sealed) {
        this.sealed = sealed;
    }

    /** True unless the attribute is transient. */
    public boolean isPersistent() {
        return !transientFlag;
    }

    /** The attribute's property name. */
    public String getProperties() {
        return properties();
    }

    public boolean isTransientFlag() {
        return transientFlag;
    }

    public void setTransientFlag(boolean transientFlag) {
        this.transientFlag = transientFlag;
    }

    public int getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(int multiplicity) {
        this.multiplicity = multiplicity;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getDepthIndex() {
        return depthIndex;
    }

    public void setDepthIndex(int depthIndex) {
        this.depthIndex = depthIndex;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public ElementInfo getElement() {
        return element;
    }

    public void setElement(ElementInfo element) {
        this.element = element;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSince() {
        return since;
    }

    public void setSince(String since) {
        this.since = since;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isExperimental() {
        return isExperimental;
    }

    public void setExperimental(boolean experimental) {
        isExperimental = experimental;
    }

    public String getSeeTarget() {
        return seeTarget;
    }

    /**
     * True only when the target has non-blank text.
     */
    public boolean hasSeeTarget() {
        return seeTarget != null && seeTarget.trim().length() > 0;
    }

    public void setSeeTarget(String seeTarget) {
        this.seeTarget = seeTarget;
    }

    public String getParamTag() {
        return paramTag;
    }

    public void setParamTag(String paramTag) {
        this.paramTag = paramTag;
    }

    public String getReturnTag() {
        return returnTag;
    }

    public void setReturnTag(String returnTag) {
        this.returnTag = returnTag;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getDeprecation() {
        return deprecation;
    }

    public void setDeprecation(String deprecation) {
        this.deprecation = deprecation;
    }


    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getSourceDoc() {
        return sourceDoc;
    }

    public void setSourceDoc(String sourceDoc) {
        this.sourceDoc = sourceDoc;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean marked) {
        isMarked = marked;
    }

    public void putParameterMap(String name, List<String> parameterList) {
        parameterMap.put(name, parameterList);
    }

    public List<String> getParameterMap(String name) {
        return parameterMap.get(name);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private String group;

    private String name;
    private String typeName;
    private boolean array;

    /** The attribute's name as the generated code declares it. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name of the attribute's type in the generated code (such as "int" or "byte[]"). */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /** True when the attribute has a type name. */
    public boolean isTyped() {
        return typeName != null && typeName.length() > 0;
    }

    /** True when the attribute's type carries type arguments, such as "Nullable<int>". */
    public boolean isGeneric() {
        return isTyped() && typeName.indexOf('<') > 0;
    }

    /** True when the attribute holds an array of its type (the "[]" type modifier). */
    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }
}

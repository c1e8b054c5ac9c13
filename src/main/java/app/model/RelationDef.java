package app.model;

/**
 * The reference and inverse names start as null until they are set.
 */
public class RelationDef extends AnnotatedNode
{
    public RelationDef(Workspace2 owner)
    {
        super(owner);
    }

    public DocElement getElement()
    {
        return element;
    }

    public void setElement(DocElement element)
    {
        this.element = element;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    public void setPrimary(boolean primary)
    {
        this.primary = primary;
    }

    public boolean isOptional()
    {
        return optional;
    }

    public void setOptional(boolean optional)
    {
        this.optional = optional;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public boolean isCascading()
    {
        return cascading;
    }

    public void setCascading(boolean cascading)
    {
        this.cascading = cascading;
    }

    public String getReferenceName()
    {
        return referenceName;
    }

    public void setReferenceName(String name)
    {
        referenceName = name;
    }

    public String getInverseName()
    {
        return inverseName;
    }

    public void setInverseName(String name)
    {
        inverseName = name;
    }

    private DocElement element;
    private boolean primary;
    private boolean optional;
    private boolean cascading;
    private String label;
    private String referenceName = null;
    private String inverseName = null;

    // The accessor pair of a member, as the ORM class builder and the field writers set it and the
    // accessor writers read it: the builder always asks for both accessors.

    private boolean getter;
    private boolean setter;
    private boolean collection;
    private boolean mandatory;
    private boolean bidirectional;
    private boolean active;
    private boolean reverse;
    private String collectionType;
    private String documentation;
    private String targetName;
    private String ownerName;
    private DocElement targetKey;

    /** Asks for a getter. */
    public void setUnique(boolean getter) {
        this.getter = getter;
    }

    public boolean hasGetter() {
        return getter;
    }

    public boolean isGetter() {
        return getter;
    }

    public boolean isReadable() {
        return getter;
    }

    /** Asks for a setter. */
    public void setNullable(boolean setter) {
        this.setter = setter;
    }

    public boolean hasSetter() {
        return setter;
    }

    public boolean isSetter() {
        return setter;
    }

    public boolean isWritable() {
        return setter;
    }

    /** The member the accessors read and write. */
    public DocElement getDocElement() {
        return getElement();
    }

    public DocElement getTargetElement() {
        return getElement();
    }

    public DocElement getTarget() {
        return getElement();
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    public String getComment() {
        return documentation;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setBidirectional(boolean bidirectional) {
        this.bidirectional = bidirectional;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /** The key member of the referred class, for a foreign key's id accessors. */
    public void setTargetKey(DocElement targetKey) {
        this.targetKey = targetKey;
    }

    /** A property the generated pages can both read and set. */
    public boolean isValid() {
        return hasGetter() && hasSetter();
    }

    private boolean restricted;
    private String setterCode;
    private String getterCode;

    /** A property whose accessors the generated class keeps private. */
    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isReadOnly() {
        return restricted;
    }

    /** Lines of code the model adds to the body of the property's setter, or null. */
    public void setExtraSetterCode(String code) {
        this.setterCode = code;
    }

    public String getExtraSetterCode() {
        return setterCode;
    }

    public String getSetterBody() {
        return setterCode;
    }

    /** The setter's extra lines, under the name the C# accessor writer reads them by. */
    public String getSetterComment() {
        return setterCode;
    }

    public String getGetterComment() {
        return getterCode;
    }

    /** Lines of code the model adds to the body of the property's getter, or null. */
    public void setExtraGetterCode(String code) {
        this.getterCode = code;
    }

    public String getExtraGetterCode() {
        return getterCode;
    }

    public String getGetterBody() {
        return getterCode;
    }
}

/*
 * Base model element holding descriptive strings, file identifiers (id, ref, objectId), up to
 * three notes, a mandatory flag and a parent. It also keeps two growable arrays of Connection2:
 * Connection2.setFrom appends to groups and Connection2.setTo appends to links, so an element sees
 * the connections that start and end at it. getIdentifier prefers objectId over id as the lookup
 * key. Several getters are alternate views of the same fields, such as getNickname for code,
 * getDocumentation for description and isNotNull for the mandatory flag.
 */
package app.visio.model;

public class Element2 {
    private String name;
    private String label;
    private String description;
    private String type;
    private String code;
    private String key;
    private String id;
    private String ref;
    private String owner;

    /**
     * Connections whose source end is this element, appended by Connection2.setFrom.
     */
    private Connection2[] groups;
    /**
     * Connections whose target end is this element, appended by Connection2.setTo.
     */
    private Connection2[] links;
    private Element2 parent;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Copies into an array one slot longer on each call, so the same connection added twice is
     * stored twice and arrays returned earlier stay unchanged.
     */
    public void addGroup(Connection2 connection) {
        if (groups == null) {
            groups = new Connection2[1];
            groups[0] = connection;
        } else {
            int n = groups.length;
            Connection2[] a = new Connection2[n + 1];
            System.arraycopy(groups, 0, a, 0, n);
            a[n] = connection;
            groups = a;
        }
    }

    /**
     * Null rather than an empty array while no connection starts here.
     */
    public Connection2[] getGroups() {
        return groups;
    }

    /**
     * Same growth rule as addGroup, applied to the links array.
     */
    public void addLink(Connection2 connection) {
        if (links == null) {
            links = new Connection2[1];
            links[0] = connection;
        } else {
            int n = links.length;
            Connection2[] a = new Connection2[n + 1];
            System.arraycopy(links, 0, a, 0, n);
            a[n] = connection;
            links = a;
        }
    }

    /**
     * Null rather than an empty array while no connection ends here.
     */
    public Connection2[] getLinks() {
        return links;
    }

    public Element2 getParent() {
        return parent;
    }

    public void setParent(Element2 parent) {
        this.parent = parent;
    }

    /** The object id (a:ObjectID) the element is known by across imports. */
    private String objectId;
    /** The element's note; Note 2 and Note 3 are the further notes a model file may give. */
    private String comment;
    private String secondNote;
    private String thirdNote;
    private boolean mandatory;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    /** The key the imported element is found and made under: the object id, else the file's Id. */
    public String getIdentifier() {
        // For example, objectId "X" with id "7" gives "X", objectId null with id "7" gives "7",
        // and both null give null.
        return objectId != null ? objectId : id;
    }

    public String getNickname() {
        return code;
    }

    public String getDocumentation() {
        return description;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    /** The comment in its HTML form, when the file gives it as rich text. */
    public void setHtmlComment(String htmlComment) {
        // Writes the same field as setComment, so the HTML text replaces any plain comment and
        // getComment and getNoteText return it as given.
        setComment(htmlComment);
    }

    public void setSecondNote(String secondNote) {
        this.secondNote = secondNote;
    }

    public void setThirdNote(String thirdNote) {
        this.thirdNote = thirdNote;
    }

    /**
     * Reads the comment field, so it returns whatever setComment or setHtmlComment wrote last.
     */
    public String getNoteText() {
        return comment;
    }

    public String getNoteText2() {
        return secondNote;
    }

    public String getNoteText3() {
        return thirdNote;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * Returns the flag written by setMandatory; false until that is called.
     */
    public boolean isNotNull() {
        return mandatory;
    }
}

/*
 * Plain holder for document metadata and two images: title, description, owner, label, version and
 * url, plus preview and icon bytes. Setters store values as given, with no checks. Byte arrays are
 * kept by reference, so a caller that changes an array after setting it also changes what this
 * object returns.
 */
package v.model;

public class DocumentData {
    private   String        title;
    /**
     * Nothing here checks the bytes; their format is up to the code that sets them.
     */
    private   byte[]      preview;

    private   String      version;
    private   String  description;
    private   String        owner;
    private   String        label;
    private   String          url;

    private   byte[]         icon;


    /* ----- GETTER AND SETTER ----- */

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPreview(byte[] preview) {
        this.preview = preview;
    }

    public byte[] getPreview() {
        return preview;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public byte[] getIcon() {
        return icon;
    }
}

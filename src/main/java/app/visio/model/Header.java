/*
 * Holds three text slots (left, center, right), an alternate text for each slot, a title and an
 * id. Center and right are written together only through setCenterAndRight, which setNameAndCode
 * reuses, and setDataType writes the title. A slot and its alternate are independent fields.
 */
package app.visio.model;

public class Header {
    private String left;
    private String center;
    private String right;

    private String leftAlt;
    private String centerAlt;
    private String rightAlt;

    private String title;


    public String getLeftAlt() {
        return leftAlt;
    }

    public void setLeftAlt(String leftAlt) {
        this.leftAlt = leftAlt;
    }

    public void setCenterAlt(String centerAlt) {
        this.centerAlt = centerAlt;
    }

    public String getCenterAlt() {
        return centerAlt;
    }

    public void setRightAlt(String rightAlt) {
        this.rightAlt = rightAlt;
    }

    public String getRightAlt() {
        return rightAlt;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getCenter() {
        return center;
    }

    public String getRight() {
        return right;
    }

    /**
     * Both fields are overwritten on every call, so passing null for one clears it.
     */
    public void setCenterAndRight(String center, String right) {
        this.center = center;
        this.right = right;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A data item's name and code stand in the center and the right. */
    public void setNameAndCode(String name, String code) {
        // For example, name "Customer" and code "CUST" make getCenter return "Customer" and
        // getRight return "CUST".
        setCenterAndRight(name, code);
    }

    /** A data item's data type stands in the title. */
    public void setDataType(String dataType) {
        // The data type replaces any title set earlier.
        setTitle(dataType);
    }
}

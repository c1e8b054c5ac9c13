/*
 * Holds one column's name, type name and position as plain mutable values with no checks; the
 * empty constructor leaves both strings null and the position 0.
 */
package app.ejb.mapping2;

public class ColumnInfo {
    private String name;
    private String typeName;
    private int position;

    public ColumnInfo() {
    }

    public ColumnInfo(String name, String typeName, int position) {
        this.name = name;
        this.typeName = typeName;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

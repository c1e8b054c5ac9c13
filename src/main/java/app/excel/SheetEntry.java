package app.excel;

/**
 * One row of the system data sheet: the id an element has in the exported sheets, the name it
 * stands for (the element's own id in the project) and an optional alias. The value is the name
 * until the sheet sets another.
 */
public class SheetEntry {

    final SystemDataSheet owner;
    private final String name;
    private final String id;
    private final String alias;
    String value;

    SheetEntry(SystemDataSheet owner, String name, String id, String alias) {
        this.owner = owner;
        this.name = name;
        this.id = id;
        this.alias = alias;
        this.value = name;
    }

    public String getId() {
        return id;
    }

    /** The id in the sheets, by which the entry is looked up. */
    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getValue() {
        return value;
    }
}

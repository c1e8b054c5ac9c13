/*
 * Names the columns of an attribute row as string constants, so AttributeLoader can read a
 * Jackcess Row, which is keyed by column name, without spelling the names inline. Each constant is
 * implicitly public, static and final as an interface field. Each value must match the table's
 * column name exactly, including case and underscores. Several names, such as Object_ID, Name,
 * Notes, Stereotype and ea_guid, also appear in the operation, parameter and property column sets.
 */
package app.loader2;

public interface AttributeColumns {

    public static final String objectId = "Object_ID";

    public static final String name = "Name";

    public static final String scope = "Scope";

    public static final String stereotype = "Stereotype";

    public static final String containment = "Containment";

    public static final String isStatic = "IsStatic";

    public static final String isCollection = "IsCollection";

    public static final String isOrdered = "IsOrdered";

    public static final String allowDuplicates = "AllowDuplicates";

    public static final String lowerBound = "LowerBound";

    public static final String upperBound = "UpperBound";

    public static final String container = "Container";

    public static final String notes = "Notes";



    public static final String derived = "Derived";

    public static final String id = "ID";

    public static final String pos = "Pos";

    public static final String genOption = "GenOption";

    public static final String length = "Length";

    public static final String precision = "Precision";

    public static final String scale = "Scale";

    public static final String constant = "Const";

    public static final String style = "Style";

    public static final String classifier = "Classifier";

    public static final String defaultValue = "Default";

    public static final String type = "Type";

    public static final String guid = "ea_guid";

    public static final String styleEx = "StyleEx";

}

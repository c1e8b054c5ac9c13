/*
 * Lists the column names of an operation row as string constants that OperationLoader uses as keys
 * into a Jackcess Row. Interface fields are implicitly public static final, and each value must
 * equal the table's column name exactly. ParameterColumns uses the same OperationID name for a
 * parameter's operation id, and Object_ID here holds the id of the element that owns the
 * operation.
 */
package app.loader2;

public interface OperationColumns {

    public static final String operationId = "OperationID";

    public static final String objectId = "Object_ID";

    public static final String name = "Name";

    public static final String scope = "Scope";

    public static final String type = "Type";

    public static final String returnArray = "ReturnArray";

    public static final String stereotype = "Stereotype";

    public static final String isStatic = "IsStatic";

    public static final String concurrency = "Concurrency";

    public static final String notes = "Notes";

    public static final String behaviour = "Behaviour";

    public static final String abstractFlag = "Abstract";

    public static final String genOption = "GenOption";

    public static final String synchronizedFlag = "Synchronized";

    public static final String pos = "Pos";

    public static final String constant = "Const";

    public static final String style = "Style";

    public static final String pure = "Pure";

    public static final String throwsClause = "Throws";

    public static final String classifier = "Classifier";

    public static final String code = "Code";

    public static final String isRoot = "IsRoot";

    public static final String isLeaf = "IsLeaf";

    public static final String isQuery = "IsQuery";

    public static final String stateFlags = "StateFlags";

    public static final String guid = "ea_guid";

    public static final String styleEx = "StyleEx";

}

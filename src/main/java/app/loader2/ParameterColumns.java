/*
 * Column names of a parameter row, used by ParameterLoader as keys into a Jackcess Row.
 * OperationID holds the id of the parameter's operation, and Classifier holds the element id that
 * becomes its classifier.
 */
package app.loader2;

public interface ParameterColumns {

    public static final String operationId = "OperationID";

    public static final String name = "Name";

    public static final String type = "Type";

    public static final String defaultValue = "Default";

    public static final String notes = "Notes";

    public static final String pos = "Pos";

    public static final String constant = "Const";

    public static final String style = "Style";

    public static final String kind = "Kind";

    public static final String classifier = "Classifier";

    public static final String guid = "ea_guid";

    public static final String styleEx = "StyleEx";

}

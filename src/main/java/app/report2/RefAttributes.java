/*
 * Holds the Id and Ref attribute names as public string constants.
 */
package app.report2;

public class RefAttributes {

    public static final String idAttr= "Id";
    public static final String refAttr= "Ref";
}   // RefAttributes.

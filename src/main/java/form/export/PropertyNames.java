/*
 * Attribute names used in the exported form XML, shared by FormExporter and every element writer.
 */
package form.export;

public class PropertyNames {
    /**
     * Written on the Form root and on each control that passes validateId with a non-empty name.
     */
    public final static String idKey = "ID";
    public final static String nameKey = "Name";
    public final static String valueKey = "Value";
    public final static String backgroundKey = "Background";
    public final static String colorKey = "Color";
    public final static String sizeKey = "Size";
    public final static String styleKey = "Style";
    public final static String xKey = "X";
    public final static String yKey = "Y";
    public final static String widthKey = "Width";
    public final static String heightKey = "Height";
    /**
     * Written by the text input, text area, file input, combo box and list writers.
     */
    public final static String requiredFieldKey = "RequiredField";
    public final static String dataTypeKey = "DataType";
    public final static String selectedKey = "Selected";
    public final static String multipleKey = "Multiple";
}

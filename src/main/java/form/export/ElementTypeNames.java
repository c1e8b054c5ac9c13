/*
 * Element tag names used in the exported form XML: Form for the root, one tag per control kind,
 * and the ElementFont, Options and Option child tags.
 */
package form.export;

public class ElementTypeNames {
    /**
     * The root element that FormExporter.export creates for each form.
     */
    public final static String formTag = "Form";
    public final static String panelTag = "Panel";
    public final static String labelTag = "Label";
    public final static String textInputTag = "TextInput";
    public final static String textAreaTag = "TextArea";
    public final static String checkBoxTag = "CheckBox";
    public final static String comboBoxTag = "ComboBox";
    public final static String listTag = "List";
    public final static String fileInputTag = "FileInput";
    public final static String elementFontTag = "ElementFont";
    public final static String optionsTag = "Options";
    public final static String optionTag = "Option";
}

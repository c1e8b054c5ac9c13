/*
 * Constants naming the XMI elements and attributes of use cases, actors, extend and include
 * relations and subsystems. It does not extend UmlModelTags, so implementing it alone does not
 * bring in the general model names.
 */
package xmi.tags;

public interface UseCaseTags {
    public static final String ACTOR = "UML:Actor";
    public static final String USE_CASE = "UML:UseCase";
    public static final String USE_CASE_EXTENSION_POINT = "UML:UseCase.extensionPoint";

    /**
     * Extend and include relations carry their ends as nested elements; ADDITION and EXTENSION are
     * the attribute forms.
     */
    public static final String EXTEND = "UML:Extend";
    public static final String EXTEND_BASE = "UML:Extend.base";
    public static final String EXTEND_EXTENSION = "UML:Extend.extension";
    public static final String EXTEND_CONDITION = "UML:Extend.condition";
    public static final String EXTEND_EXTENSION_POINT = "UML:Extend.extensionPoint";

    public static final String SUBSYSTEM = "UML:Subsystem";

    public static final String INCLUDE = "UML:Include";
    public static final String INCLUDE_BASE = "UML:Include.base";
    public static final String INCLUDE_ADDITION = "UML:Include.addition";

    public static final String ADDITION = "addition";
    public static final String EXTENSION = "extension";
    public static final String IS_INSTANTIABLE = "isInstantiable";
}

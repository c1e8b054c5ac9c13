/*
 * String constants naming two detail kinds, shared by ClassInfo and TypeInfo.
 */
package app.model;

public interface DetailKinds {

    public static final String DOTNET_DETAIL = "dotNetDetail";
    public static final String JAVA_DETAIL = "prineVio";

}

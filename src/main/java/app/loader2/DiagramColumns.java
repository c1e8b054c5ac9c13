/*
 * Column names of the diagram table, as implicitly static final Strings for Row lookups.
 * DiagramLoader reads Diagram_ID, ea_guid, Diagram_Type, Name, Notes, Scale, StyleEx and Locked
 * from this set, plus ParentID and Package_ID for resolving the owner. Width and height refer to
 * the columns cx and cy.
 */
package app.loader2;

public interface DiagramColumns {
    String diagramId = "Diagram_ID";

    String packageId = "Package_ID";

    String parentId = "ParentID";

    String diagramType = "Diagram_Type";

    String name = "Name";

    String version = "Version";

    String author = "Author";

    String showDetails = "ShowDetails";

    String notes = "Notes";

    String stereotype = "Stereotype";

    String attPub = "AttPub";

    String attPri = "AttPri";

    String attPro = "AttPro";

    String orientation = "Orientation";

    String width = "cx";

    String height = "cy";

    String scale = "Scale";

    String createdDate = "CreatedDate";

    String modifiedDate = "ModifiedDate";

    String htmlPath = "HTMLPath";

    String showForeign = "ShowForeign";

    String showBorder = "ShowBorder";

    String showPackageContents = "ShowPackageContents";

    String pdata = "PDATA";

    String locked = "Locked";

    String eaGuid = "ea_guid";

    String tPos = "TPos";

    String swimlanes = "Swimlanes";

    String styleEx = "StyleEx";
}

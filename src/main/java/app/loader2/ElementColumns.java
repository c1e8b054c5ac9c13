/*
 * Column names of the element table. ElementLoader often passes a column to a setter with a
 * different name, for example ea_guid to setName and Object_Type to setAuthor.
 * ModelRegistry.addElement depends on that mapping: it indexes by getName(), checks getAuthor()
 * for "Package", and parses getStereotype(), which is filled from PDATA1, as the package id.
 * Changing a constant's text changes which column those setters receive.
 */
package app.loader2;

public interface ElementColumns {
    String pdata3 = "PDATA3";

    String pdata4 = "PDATA4";

    String pdata5 = "PDATA5";

    String concurrency = "Concurrency";

    String visibility = "Visibility";

    String persistence = "Persistence";

    String cardinality = "Cardinality";

    String genType = "GenType";

    String genFile = "GenFile";

    String header1 = "Header1";

    String header2 = "Header2";

    String phase = "Phase";

    String scope = "Scope";

    String genOption = "GenOption";

    String genLinks = "GenLinks";

    String classifier = "Classifier";

    String eaGuid = "ea_guid";

    String runState = "RunState";

    String classifierGuid = "Classifier_guid";

    String tPos = "TPos";

    String isRoot = "IsRoot";

    String isLeaf = "IsLeaf";

    String isSpec = "IsSpec";

    String isActive = "IsActive";

    String stateFlags = "StateFlags";

    String objectId = "Object_ID";

    String packageFlags = "PackageFlags";

    String multiplicity = "Multiplicity";

    String styleEx = "StyleEx";

    String actionFlags = "ActionFlags";

    String eventFlags = "EventFlags";

    String objectType = "Object_Type";

    String diagramId = "Diagram_ID";

    String name = "Name";

    String alias = "Alias";

    String author = "Author";

    String version = "Version";

    String note = "Note";

    String packageId = "Package_ID";

    String stereotype = "Stereotype";

    String nType = "NType";

    String complexity = "Complexity";

    String effort = "Effort";

    String style = "Style";

    String backColor = "Backcolor";

    String borderStyle = "BorderStyle";

    String borderWidth = "BorderWidth";

    String fontColor = "Fontcolor";

    String borderColor = "Bordercolor";

    String createdDate = "CreatedDate";

    String modifiedDate = "ModifiedDate";

    String status = "Status";

    String abstractFlag = "Abstract";

    String tagged = "Tagged";

    String pdata1 = "PDATA1";

    String pdata2 = "PDATA2";

    /**
     * ParentID and Package_ID decide an element's parent in ElementLoader.resolve, and ParentID
     * also decides its style visibility.
     */
    String parentId = "ParentID";
}

/*
 * Names the XML elements for ER diagrams, their model shapes and color settings, and the shape
 * references, connector points and bend points of relationship lines. ErwinModelLoader reads the
 * groups and diagram names to collect every diagram, both at model level and inside each subject
 * area.
 */
package app.report2;

public interface ErDiagramTags {

    /**
     * A container of this name may sit directly under the model or inside a Subject_Area; both
     * places are searched.
     */
    String erDiagramGroupsTag= "ER_Diagram_Groups";
    String erDiagramTag= "ER_Diagram";
    String erDiagramPropsTag= "ER_DiagramProps";
    String garvaTorShapeGroupsTag= "ER_Model_Shape_Groups";
    String garvaTorShapeTag= "ER_Model_Shape";
    String garvaTorShapePropsTag= "ER_Model_ShapeProps";
    String erDiagramFillColor1Tag= "ER_Diagram_Fill_Color1";
    String erDiagramFillColor2Tag= "ER_Diagram_Fill_Color2";
    String erDiagramFillTransparencyTag=
                        "ER_Diagram_Fill_Transparency";
    String entityFillColor1Tag= "Entity_Fill_Color1";
    String entityFillColor2Tag= "Entity_Fill_Color2";
    String entityFontColorTag= "Entity_Font_Color";
    String entityOutlineColorTag= "Entity_Outline_Color";
    String relationshipFillColor1Tag=
              "Relationship_Fill_Color1";
    String relationshipFillColor2Tag=
              "Relationship_Fill_Color2";
    String relationshipFontColorTag=
              "Relationship_Font_Color";
    String relationshipOutlineColorTag=
              "Relationship_Outline_Color";
    String parentShapeRefTag= "Parent_Shape_Ref";
    String childShapeRefTag= "Child_Shape_Ref";
    String parentConnectorPointTag=
              "Parent_Connector_Point";
    String childConnectorPointTag=
              "Child_Connector_Point";
    String bendPointsArrayTag= "Bend_Points_Array";
    String bendPointsTag= "Bend_Points";
}   // ErDiagramTags.

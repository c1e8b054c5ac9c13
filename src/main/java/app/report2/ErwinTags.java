/*
 * Lists the element names of the ERwin XML export as constants that ErwinModelLoader inherits by
 * implementing this interface. Most kinds come as a triple: a *_Groups container, the element
 * itself, and its *Props child holding the values.
 */
package app.report2;

public interface ErwinTags {

    String productName= "ERwin";
    /**
     * loadModel looks this up under the document root; without it the file is rejected.
     */
    String rootTag= "EMX:Model";
    String envPropsTag= "ModelEnvProps";
    /**
     * Read from ModelEnvProps to name the model's index.
     */
    String targetServerTag= "Target_Server";
    String domainGroupsTag= "Domain_Groups";
    String domainTag= "Domain";
    String domainPropsTag= "DomainProps";
    /**
     * For each Subtype_Symbol, loadModel uses only the Long_Id inside Subtype_SymbolProps, to mark
     * that id as ignored.
     */
    String subtypeGroupsTag= "Subtype_Symbol_Groups";
    String subtypeSymbolTag= "Subtype_Symbol";
    String subtypeSymbolPropsTag= "Subtype_SymbolProps";
    String entityGroupsTag= "Entity_Groups";
    String entityTag= "Entity";
    String entityPropsTag= "EntityProps";
    String columnOrderArrayTag= "Column_Order_List_Array";
    String columnOrderTag= "Column_Order_List";
    String indexTag= "index";
    String attributeGroupsTag= "Attribute_Groups";
    String attributeTag= "Attribute";
    String attributePropsTag= "AttributeProps";
    String dependentRefArrayTag= "Dependent_Objects_Ref_Array";
    String dependentRefTag= "Dependent_Objects_Ref";
    String keyGroupGroupsTag= "Key_Group_Groups";
    String keyGroupTag= "Key_Group";
    String keyGroupPropsTag= "Key_GroupProps";
    String keyGroupTypeTag= "Key_Group_Type";
    String keyGroupMemberGroupsTag= "Key_Group_Member_Groups";
    String keyGroupMemberTag= "Key_Group_Member";
    String keyGroupMemberPropsTag= "Key_Group_MemberProps";
    /**
     * Relationship_Groups and Subject_Area_Groups are read after entities in loadModel;
     * Subject_Area_Groups is read twice, the second time for nested diagrams.
     */
    String relationshipGroupsTag= "Relationship_Groups";
    String relationshipTag= "Relationship";
    String relationshipPropsTag= "RelationshipProps";
    String subjectAreaGroupsTag= "Subject_Area_Groups";
    String subjectAreaTag= "Subject_Area";
    String subjectAreaPropsTag= "Subject_AreaProps";
    String storedDisplayGroupsTag= "Stored_Display_Groups";
    String storedDisplayTag= "Stored_Display";
    String drawingEntityGroupsTag= "Drawing_Object_Entity_Groups";
    String drawingEntityTag= "Drawing_Object_Entity";
    String drawingEntityPropsTag= "Drawing_Object_EntityProps";
    String drawingRelationshipGroupsTag=
                "Drawing_Object_Relationship_Groups";
    String drawingRelationshipTag= "Drawing_Object_Relationship";
    String drawingRelationshipPropsTag=
                "Drawing_Object_RelationshipProps";
    /**
     * The identifier field read from props elements; subtype symbols are keyed by it.
     */
    String longIdTag= "Long_Id";
    String nameTag= "Name";
    String physicalNameTag= "Physical_Name";
    String parentDomainTag= "Parent_Domain";
    String typeTag= "Type";
    /**
     * The Datatype and Data_Type pairs are separate strings that differ only in spelling; a
     * look-up with one will not match an element named with the other.
     */
    String datatypeTag= "Datatype";
    String logicalDatatypeTag= "Logical_Datatype";
    String logicalDataTypeTag= "Logical_Data_Type";
    String physicalDatatypeTag= "Physical_Datatype";
    String physicalDataTypeTag= "Physical_Data_Type";
    String nullOptionTag= "Null_Option";
    String nullOptionTypeTag= "Null_Option_Type";
    String requiredTag= "Required";
    String cardinalityTag= "Cardinality";
    String definitionTag= "Definition";
    String noteTag= "Note";
    String note2Tag= "Note_2";
    String note3Tag= "Note_3";
    String commentTag= "Comment";
    String attributeRefTag= "Attribute_Ref";
    String parentEntityRefTag= "Parent_Entity_Ref";
    String childEntityRefTag= "Child_Entity_Ref";
    String relationshipRefTag= "Relationship_Ref";
    String parentKeyGroupMemberRefTag= "Parent_Key_Group_Member_Ref";
    String fillColorTag= "Fill_Color";
    String doFontColorTag= "DO_Font_Color";
    String outlineColorTag= "Outline_Color";
    String anchorPointTag= "Anchor_Point";
    String fixedSizePointTag= "Fixed_Size_Point";
    String midPointOfRelationshipTag= "Mid_Point_Of_Relationship";
    String parentSideConnectionTag=
              "Parent_Side_Connection";
    String parentSidePositionTag=
              "Parent_Side_Position";
    String parentSideVerbPhraseTag=
              "Parent_Side_Verb_Phrase_Coordinates";
    String childSideConnectionTag=
              "Child_Side_Connection";
    String childSidePositionTag=
              "Child_Side_Position";
    String childSideVerbPhraseTag=
              "Child_Side_Verb_Phrase_Coordinates";
    String modelObjectRefTag= "Model_Object_Ref";
}   // ErwinTags.

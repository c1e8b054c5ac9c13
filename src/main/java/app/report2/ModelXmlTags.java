/*
 * Collects the element and attribute names of a namespaced model XML format as public static
 * constants. Names ending in Tag are elements: o: marks an object and c: mostly a container, often
 * paired as plural c:Xs around singular o:X. Names ending in Attr all carry the a: prefix. Nothing
 * here parses; readers match these strings exactly, prefix included.
 */
package app.report2;

public class ModelXmlTags {
    //---------------------------------
    // Top and Model
    //---------------------------------
    public static final String rootObjectTag= "o:RootObject";
    public static final String childrenTag= "c:Children";
    public static final String dbmsTag= "c:DBMS";
    public static final String shortcutTag= "o:Shortcut";
    /**
     * Physical, logical and conceptual diagrams each have their own container and object name, so
     * finding every diagram takes all three pairs.
     */
    public static final String physicalDiagramsTag= "c:PhysicalDiagrams";
    public static final String physicalDiagramTag= "o:PhysicalDiagram";
    public static final String logicalDiagramsTag= "c:LogicalDiagrams";
    public static final String logicalDiagramTag= "o:LogicalDiagram";
    public static final String conceptualDiagramsTag= "c:ConceptualDiagrams";
    public static final String conceptualDiagramTag= "o:ConceptualDiagram";
    /**
     * Element names for the symbol kinds a diagram's c:Symbols container can hold.
     */
    public static final String symbolsTag= "c:Symbols";
    public static final String referenceSymbolTag= "o:ReferenceSymbol";
    public static final String viewReferenceSymbolTag= "o:ViewReferenceSymbol";
    public static final String relationshipSymbolTag= "o:RelationshipSymbol";
    public static final String tableSymbolTag= "o:TableSymbol";
    public static final String viewSymbolTag= "o:ViewSymbol";
    public static final String entitySymbolTag= "o:EntitySymbol";
    public static final String procedureSymbolTag= "o:ProcedureSymbol";
    public static final String noteSymbolTag= "o:NoteSymbol";
    public static final String noteLinkSymbolTag= "o:NoteLinkSymbol";
    /**
     * These two use the c: prefix, unlike the o: symbol names around them, so they will not match
     * under an o: prefix.
     */
    public static final String sourceSymbolTag= "c:SourceSymbol";
    public static final String destinationSymbolTag= "c:DestinationSymbol";
    public static final String textSymbolTag= "o:TextSymbol";
    public static final String titleSymbolTag= "o:TitleSymbol";
    public static final String polylineSymbolTag= "o:PolylineSymbol";
    public static final String rectangleSymbolTag= "o:RectangleSymbol";
    public static final String roundRectangleSymbolTag= "o:RoundRectangleSymbol";
    public static final String ellipseSymbolTag= "o:EllipseSymbol";
    public static final String packageSymbolTag= "o:PackageSymbol";

    /**
     * The model object and its package, table, view, entity, column and procedure names, each as a
     * c: container with an o: member.
     */
    public static final String modelTag= "o:Model";
    public static final String packagesTag= "c:Packages";
    public static final String packageTag= "o:Package";
    public static final String tablesTag= "c:Tables";
    public static final String tableTag= "o:Table";
    public static final String viewsTag= "c:Views";
    public static final String viewTag= "o:View";
    public static final String entitiesTag= "c:Entities";
    public static final String entityObjectTag= "o:Entity";
    public static final String columnsTag= "c:Columns";
    public static final String columnTag= "o:Column";
    public static final String proceduresTag= "c:Procedures";
    public static final String procedureTag= "o:Procedure";
    public static final String viewColumnTag= "o:ViewColumn";
    public static final String attributesTag= "c:Attributes";
    public static final String entityAttributeTag= "o:EntityAttribute";
    public static final String keysTag= "c:Keys";
    public static final String keyTag= "o:Key";
    /**
     * Dotted names such as c:Key.Columns are single element names; the dot is part of the string.
     */
    public static final String keyColumnsTag= "c:Key.Columns";
    public static final String identifiersTag= "c:Identifiers";
    public static final String identifierTag= "o:Identifier";
    public static final String identifierAttributesTag= "c:Identifier.Attributes";
    public static final String primaryKeyTag= "c:PrimaryKey";
    public static final String primaryIdentifierTag= "c:PrimaryIdentifier";
    public static final String referencesTag= "c:References";
    public static final String referenceTag= "o:Reference";
    public static final String viewReferencesTag= "c:ViewReferences";
    public static final String viewReferenceTag= "o:ViewReference";
    public static final String relationshipsTag= "c:Relationships";
    public static final String relationshipTag= "o:Relationship";
    /**
     * Endpoint name pairs: parent and child table, TableView1 and TableView2, Object1 and Object2.
     */
    public static final String parentTableTag= "c:ParentTable";
    public static final String childTableTag= "c:ChildTable";
    public static final String tableView1Tag= "c:TableView1";
    public static final String tableView2Tag= "c:TableView2";
    public static final String object1Tag= "c:Object1";
    public static final String object2Tag= "c:Object2";
    public static final String objectTag= "c:Object";
    public static final String joinsTag= "c:Joins";
    public static final String referenceJoinTag= "o:ReferenceJoin";
    public static final String relationshipJoinTag= "o:RelationshipJoin";
    public static final String dataItemsTag= "c:DataItems";
    /**
     * c:DataItem and o:DataItem share a local name and differ only by prefix, so the two constants
     * are not interchangeable.
     */
    public static final String dataItemTag= "c:DataItem";
    public static final String dataItemObjectTag= "o:DataItem";

    public static final String objectIdAttr= "a:ObjectID";

    public static final String nameAttr= "a:Name";

    public static final String codeAttr= "a:Code";

    public static final String foreignKeyConstraintNameAttr=
                                          "a:ForeignKeyConstraintName";

    public static final String commentAttr= "a:Comment";

    public static final String targetIdAttr= "a:TargetID";

    /**
     * Geometry names for symbol placement: a rectangle, a point list and text offsets.
     */
    public static final String rectAttr= "a:Rect";

    public static final String listOfPointsAttr= "a:ListOfPoints";

    public static final String centerTextOffsetAttr= "a:CenterTextOffset";

    public static final String sourceTextOffsetAttr= "a:SourceTextOffset";

    public static final String destinationTextOffsetAttr=
                                               "a:DestinationTextOffset";

    public static final String lineColorAttr= "a:LineColor";

    public static final String fillColorAttr= "a:FillColor";

    public static final String gradientEndColorAttr= "a:GradientEndColor";

    public static final String gradientFillModeAttr= "a:GradientFillMode";

    public static final String fontListAttr= "a:FontList";

    public static final String lowValueAttr= "a:LowValue";

    public static final String dataTypeAttr= "a:DataType";

    public static final String lengthAttr= "a:Length";

    /**
     * a:Mandatory, the LogicalAttribute and BaseAttribute forms, and a:Column.Mandatory are four
     * separate strings; a reader looking for one will not match the others.
     */
    public static final String mandatoryAttr= "a:Mandatory";

    public static final String logicalAttributeMandatoryAttr=
                                          "a:LogicalAttribute.Mandatory";

    public static final String baseAttributeMandatoryAttr=
                                          "a:BaseAttribute.Mandatory";

    public static final String columnMandatoryAttr=
                                          "a:Column.Mandatory";

    public static final String cardinalityAttr= "a:Cardinality";

    /**
     * Cardinality and role names come both as single parent and child forms and as
     * entity1-to-entity2 and entity2-to-entity1 pairs; each direction is its own name.
     */
    public static final String entity1ToEntity2CardinalityAttr=
                                      "a:Entity1ToEntity2RoleCardinality";

    public static final String entity2ToEntity1CardinalityAttr=
                                      "a:Entity2ToEntity1RoleCardinality";

    public static final String parentRoleAttr= "a:ParentRole";

    public static final String childRoleAttr= "a:ChildRole";

    public static final String entity1ToEntity2RoleAttr=
                                      "a:Entity1ToEntity2Role";

    public static final String entity2ToEntity1RoleAttr=
                                      "a:Entity2ToEntity1Role";

    /**
     * a:Text and a:Procedure.Text are distinct names despite the shared Text suffix.
     */
    public static final String textAttr= "a:Text";

    public static final String procedureTextAttr= "a:Procedure.Text";

    public static final String authorAttr= "a:Author";

    public static final String versionAttr= "a:Version";

    public static final String modificationDateAttr= "a:ModificationDate";

    public static final String extendedAttributesTextAttr=
                                   "a:ExtendedAttributesText";
}   // ModelXmlTags.

/*
 * Fills a ClassNameRegistry with fixed pairs of a UI element name and the fully qualified name of
 * the class that implements it, one static method per kind of element: components, containers,
 * popup items, collection components, panes and the popup menu processor. Each method only calls
 * putClassName with string literals, so no class is loaded or checked here, and the methods
 * neither share state nor depend on one another. A misspelled class name therefore goes unnoticed
 * at this point.
 */
package v;

/**
 * Registers UI element names with the classes that implement them.
 */
public class mui2
{

    /**
     * Keys are in case-sensitive alphabetical order; most values are in v.cme, while the
     * PM-prefixed editors are in v.cmi, so a new entry must carry its exact package.
     */
    public static void initComponents( ClassNameRegistry aKnownClassNames )
    {
	aKnownClassNames.putClassName( "BooleanPropertyEditor", "v.cme.o" );
	aKnownClassNames.putClassName( "BooleanPropertyReadOnlyEditor", "v.cme.r" );
	aKnownClassNames.putClassName( "BooleanStringPropertyEditor", "v.cme.t" );
	aKnownClassNames.putClassName( "ColorPropertyEditor", "v.cme.u" );
	// Composite editors appear here as components, while their page variant is registered
	// separately in initContainers.
	aKnownClassNames.putClassName( "CompositeMetaModelElementCollectionPropertyEditor", "v.cme.ah" );
	aKnownClassNames.putClassName( "CompositeMetaModelElementPropertyEditor", "v.cme.aj" );
	aKnownClassNames.putClassName( "CompositeMetaModelElementPropertyModelInlineSpecEditor", "v.cme.ao" );
	aKnownClassNames.putClassName( "DataModelEditor", "v.cme.aq" );
	aKnownClassNames.putClassName( "DirectApplyCompositeMetaModelElementPropertyEditor", "v.cme.av" );
	aKnownClassNames.putClassName( "EditableCompositeMetaModelElementCollectionPropertyEditor", "v.cme.dy" );
	aKnownClassNames.putClassName( "EditableStringSelectionPropertyEditor", "v.cme.eh" );
	aKnownClassNames.putClassName( "EndRelationshipPropertyEditor", "v.cme.el" );
	aKnownClassNames.putClassName( "GeneralTypePropertyTreeEditor", "v.cme.es" );
	aKnownClassNames.putClassName( "HTMLStringPropertyEditor", "v.cme.fm" );
	aKnownClassNames.putClassName( "IntPropertyEditor", "v.cme.gn" );
	aKnownClassNames.putClassName( "IntSelectionPropertyEditor", "v.cme.gq" );
	aKnownClassNames.putClassName( "IntSelectionPropertyWithHelpEditor", "v.cme.gr" );
	aKnownClassNames.putClassName( "MetaModelElementChildrenMutableEditor", "v.cme.hf" );
	aKnownClassNames.putClassName( "MetaModelElementCollectionPropertyEditor", "v.cme.hs" );
	aKnownClassNames.putClassName( "MetaModelElementCollectionPropertyReadOnlyEditor", "v.cme.im" );
	aKnownClassNames.putClassName( "MetaModelElementParentViewer", "v.cme.ir" );
	aKnownClassNames.putClassName( "MetaModelElementPropertyDefaultEditor", "v.cme.it" );
	aKnownClassNames.putClassName( "MetaModelElementPropertyDefaultRemoveEditor", "v.cme.jf" );
	aKnownClassNames.putClassName( "MetaModelElementPropertyDisplayEditor", "v.cme.jt" );
	aKnownClassNames.putClassName( "MetaModelElementPropertyEditRemoveEditor", "v.cme.jw" );
	aKnownClassNames.putClassName( "MetaModelElementPropertyTreeEditor", "v.cme.ke" );
	aKnownClassNames.putClassName( "ModelDocumentationEditor", "v.cme.kk" );
	aKnownClassNames.putClassName( "ModelNamePropertyEditor", "v.cme.km" );
	aKnownClassNames.putClassName( "ModelUserIDPropertyEditor", "v.cme.kq" );
	aKnownClassNames.putClassName( "ModelVoicesEditor", "v.cme.ks" );
	// Uppercase sorts before lowercase, so MultiTyped (T) precedes Multiline (l).
	aKnownClassNames.putClassName( "MultiTypedMetaModelElementCollectionPropertyEditor", "v.cme.kz" );
	aKnownClassNames.putClassName( "MultilineStringNickPropertyEditor", "v.cme.mh" );
	aKnownClassNames.putClassName( "MultilineStringPropertyEditor", "v.cme.mi" );
	// PM keys sit after Multiline and before PaddingComponent because M sorts before a; their
	// classes are in v.cmi, not v.cme.
	aKnownClassNames.putClassName( "PMAuthorPropertyEditor", "v.cmi.ae" );
	aKnownClassNames.putClassName( "PMConfigureLookupsEditor", "v.cmi.ai" );
	aKnownClassNames.putClassName( "PMDateTimePropertyEditor", "v.cmi.ak" );
	aKnownClassNames.putClassName( "PMLastModifiedPropertyEditor", "v.cmi.an" );
	aKnownClassNames.putClassName( "PMSelectionPropertyEditor", "v.cmi.ao" );
	// PaddingComponent is the only key here not ending in Editor or Viewer, yet it is registered
	// like the editors.
	aKnownClassNames.putClassName( "PaddingComponent", "v.cme.mj" );
	aKnownClassNames.putClassName( "ParentChildStyleMetaModelElementCollectionPropertyEditor", "v.cme.mk" );
	aKnownClassNames.putClassName( "ParentDisplayEditor", "v.cme.mx" );
	aKnownClassNames.putClassName( "ReadOnlyCompositeMetaModelElementPropertyEditor", "v.cme.my" );
	aKnownClassNames.putClassName( "ReadOnlyModelNamePropertyEditor", "v.cme.mz" );
	aKnownClassNames.putClassName( "ReadOnlySimpleRelationshipPropertyEditor", "v.cme.na" );
	aKnownClassNames.putClassName( "ReadOnlyStringPropertyEditor", "v.cme.nb" );
	aKnownClassNames.putClassName( "SimpleRelationshipPropertyEditor", "v.cme.nm" );
	aKnownClassNames.putClassName( "StringPropertyEditor", "v.cme.nq" );
	aKnownClassNames.putClassName( "StringPropertyWithCheckboxPropertyEditor", "v.cme.nt" );
	aKnownClassNames.putClassName( "StringSelectionPropertyEditor", "v.cme.nw" );
	aKnownClassNames.putClassName( "TextMetaModelElementPropertyEditor", "v.cme.or" );
    }

    /**
     * Container classes are split between v.cme and v.clo, so the package must be checked per
     * entry.
     */
    public static void initContainers( ClassNameRegistry aKnownClassNames )
    {
	aKnownClassNames.putClassName( "ComponentGroup", "v.cme.w" );
	aKnownClassNames.putClassName( "CompositeMetaModelElementPropertyPage", "v.clo.bq" );
	aKnownClassNames.putClassName( "InstanceSpecificationClassifiersContainer", "v.cme.ga" );
	aKnownClassNames.putClassName( "ModelPage", "v.clo.hy" );
	// Distinct from the MultiTyped editor key in initComponents; the page maps to v.cme.ln, the
	// editor to v.cme.kz.
	aKnownClassNames.putClassName( "MultiTypedMetaModelElementCollectionPropertyEditorPage", "v.cme.ln" );
	// TabGroupEditor precedes TabbedModelPage because G sorts before b.
	aKnownClassNames.putClassName( "TabGroupEditor", "v.cme.on" );
	aKnownClassNames.putClassName( "TabbedModelPage", "v.cme.oo" );
    }

    /**
     * Every popup item class here is in v.cnh, including the separator, which is registered like
     * the property items.
     */
    public static void initPopupItems( ClassNameRegistry aKnownClassNames )
    {
	aKnownClassNames.putClassName( "AggregationKindMenuItem", "v.cnh.d" );
	aKnownClassNames.putClassName( "BooleanPropertyMenuItem", "v.cnh.g" );
	aKnownClassNames.putClassName( "EditableStringSelectionPropertyMenuItem", "v.cnh.r" );
	aKnownClassNames.putClassName( "EndRelationshipPropertyMenuItem", "v.cnh.u" );
	aKnownClassNames.putClassName( "IntSelectionPropertyMenuItem", "v.cnh.v" );
	aKnownClassNames.putClassName( "SeparatorMenuItem", "v.cnh.av" );
	aKnownClassNames.putClassName( "StringSelectionPropertyMenuItem", "v.cnh.aw" );
	aKnownClassNames.putClassName( "SubdiagramMenuItem", "v.cnh.bc" );
    }

    public static void initCollectionComponents( ClassNameRegistry aKnownClassNames )
    {
	// The lone collection component maps to a v.cme class, like most components.
	aKnownClassNames.putClassName( "MetaModelElementChildrenContainerEditor", "v.cme.gu" );
    }

    public static void initPanes( ClassNameRegistry aKnownClassNames )
    {
	// The lone pane maps to v.clo, the package that also holds ModelPage.
	aKnownClassNames.putClassName( "ModelPane", "v.clo.is" );
    }

    public static void initModelPopupMenuProcessor( ClassNameRegistry aKnownClassNames )
    {
	// The processor shares the v.cnh package with the popup items registered in initPopupItems.
	aKnownClassNames.putClassName( "ModelPopupMenuProcessor", "v.cnh.x" );
    }

}

/*
 * Builds the JPA and Hibernate annotation set for a collection-valued association described by a
 * TableSpec. createAssociation picks OneToMany or ManyToMany from the multiplicity, then uses
 * isMappedByCollection to choose between a mappedBy member and explicit join-column or join-table
 * annotations. Secondary annotations such as join columns, map key or index column, and order-by
 * are gathered in a side list. They are appended only after the mapping and cascade annotations,
 * so output order is fixed: mapping, cascade, extras, lazy, batch, fetch, then whatever
 * AnnotationWriter adds. The static helpers classify the collection type string that drives these
 * choices.
 */
package app.mapping.annotation;

import java.util.ArrayList;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.codegen.OrmGenerator;
import app.model.Module2;
import app.model.TableSpec;
import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.MemberPair;
import v.annotation.QuotedString;
import v.annotation.RawValue;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import mapping.xml.SqlNameQuoter;

public class AssociationAnnotations {
	
	/**
	 * Returns a fresh set per call; gen supplies the JDK level used when quoting SQL names, plus
	 * depth, generics and index-mode flags, while adapter is only used to convert a ManyToMany
	 * mappedBy name.
	 */
	public static AnnotationSet createAssociation(GeneratorSettings gen, TableSpec xml, OrmAdapter adapter) {
		AnnotationSet annotations = new AnnotationSet();
		
		String collectionType = xml.getCollectionType();
		// Holds annotations that must follow the mapping and cascade annotations; it is drained
		// into the result after both are added.
		List<AnnotationExpr> extAnnotations = new ArrayList<AnnotationExpr>();
		int langVer = gen.getJdkVersionOrDefault();
		
		AnnotationExpr mappingAnnotation = null;
		
		String multiplicity = xml.getMultiplicity();
		
		// Multiplicity "1", "Unspecified" or "0..1" gives OneToMany; any other value, including
		// null, falls to ManyToMany.
		if( "1".equals(multiplicity) 
				|| "Unspecified".equals(multiplicity) 
				|| "0..1".equals(multiplicity) ) {
			mappingAnnotation = new AnnotationExpr("OneToMany");
			// Only an inverse Bag or Set uses mappedBy; every other OneToMany collection gets
			// explicit join columns instead.
			if( isMappedByCollection(xml) ) {
				String mappedBy = "";
				// With max depth 0 and generics on, the name gets the "ORM_" prefix plus
				// CodeWriter's capitalized form, so "owner" becomes "ORM_" followed by that form;
				// otherwise the raw mappedBy name is used.
				if( gen.getMaxDepth() == 0 && gen.isUseGenerics() ) {
					mappedBy = "ORM_" + CodeWriter.capitalizeIfNotAcronym(xml.getMappedBy());
				}
				else {
					mappedBy = xml.getMappedBy();
				}
				mappingAnnotation.addMemberPair( new MemberPair( "mappedBy", new QuotedString(mappedBy)) );
			}
			else {				
				// Emits one JoinColumn per join column, all sharing the same nullable value; a
				// count of zero yields an empty JoinColumns array.
				AnnotationExpr joinColumns = new AnnotationExpr("JoinColumns");
				ArrayInitializer2 columnList = new ArrayInitializer2();
				int columnCount = xml.getJoinColumnCount();
				String joinColumnName = "";			
				
				for( int i=0; i<columnCount; i++ ) {
					joinColumnName = SqlNameQuoter.formatSqlName(xml.getJoinColumnName(i), langVer);
					columnList.addElement(
						new AnnotationExpr("JoinColumn")
						.addMemberPair(
							new MemberPair("name", new QuotedString(joinColumnName))
						)
						.addMemberPair(
							new MemberPair("nullable", new RawValue(xml.getNullableValue()))
						)
					);
				}
				joinColumns.setValue(columnList);
				extAnnotations.add(joinColumns);				
			}
			
			// Anything other than Bag or Set counts as indexed (the comparison is case-sensitive),
			// so List, Map and Array all reach here.
			if( isIndexedType(collectionType) ) {
				// Map keys default to String.class; an index type of "integer" in any letter case
				// switches the key to Integer.class.
				if( "Map".equals(collectionType) ) {
					AnnotationExpr columnAnn = new AnnotationExpr("Column")
						.addMemberPair(new MemberPair("name", new QuotedString(xml.getIndexColumnName())));
					
					String keyType = "String.class";
					if("integer".equalsIgnoreCase(xml.getIndexType())) {
						keyType = "Integer.class";
					}
					
					extAnnotations.add(
						new AnnotationExpr("org.hibernate.annotations.MapKey")
						.addMemberPair(new MemberPair("targetElement", new RawValue(keyType)))
						.addMemberPair(new MemberPair("columns", columnAnn))
					);
				}
				else {
					// IndexColumn 
					AnnotationExpr indexColumnAnnotation = new AnnotationExpr("org.hibernate.annotations.IndexColumn");
					indexColumnAnnotation.addMemberPair( 
						new MemberPair("name", new QuotedString(xml.getIndexColumnName())) 
					);
					extAnnotations.add(indexColumnAnnotation);
				}
			}
			
			// AnnotationWriter decides whether orphan removal applies; a null pair means nothing
			// is added.
			MemberPair indexPair = AnnotationWriter.orphanRemovalAttribute(xml, gen.getIndexMode());
			if(indexPair != null)
				mappingAnnotation.addMemberPair(indexPair);
		}
		else {
			mappingAnnotation = new AnnotationExpr("ManyToMany");
			// mappedBy needs both a non-zero limit and an inverse Bag or Set; its value goes
			// through adapter.toJavaType rather than the ORM_ prefix rule used for OneToMany.
			if( xml.getLimit() != 0 && isMappedByCollection(xml) ) {
				mappingAnnotation.addMemberPair( new MemberPair( "mappedBy", new QuotedString( adapter.toJavaType(xml.getMappedBy()) )) );
			}
			else {
				// The owning side describes the join table: a quoted name, an optional schema, and
				// joinColumns and inverseJoinColumns arrays, each built from its own column count.
				AnnotationExpr joinTableAnnotation = new AnnotationExpr("JoinTable");
				joinTableAnnotation.addMemberPair( 
						new MemberPair( "name", new QuotedString( SqlNameQuoter.formatSqlName(xml.getJoinTableName(), langVer))) 
				);
				if(xml.getSchema() != null) {
					joinTableAnnotation.addMemberPair( new MemberPair( "schema", new QuotedString(xml.getSchema()) ));
				}
				
				ArrayInitializer2 joinColumnList = new ArrayInitializer2();
				int count = xml.getJoinColumnCount();
				for(int i=0; i<count; i++) {
					joinColumnList.addElement(new AnnotationExpr("JoinColumn")
						.addMemberPair( new MemberPair("name", new QuotedString( SqlNameQuoter.formatSqlName(xml.getJoinColumnName(i), langVer))) )
					);
				}
				joinTableAnnotation.addMemberPair( new MemberPair( "joinColumns", joinColumnList));
				
				ArrayInitializer2 inverseJoinColumnList = new ArrayInitializer2();
				count = xml.getInverseJoinColumnCount();
				for(int i=0; i<count; i++) {
					inverseJoinColumnList.addElement(new AnnotationExpr("JoinColumn")
						.addMemberPair( new MemberPair("name", new QuotedString(SqlNameQuoter.formatSqlName(xml.getInverseJoinColumnName(i), langVer))) )
					);
				}
				joinTableAnnotation.addMemberPair( new MemberPair( "inverseJoinColumns", inverseJoinColumnList));
				
				extAnnotations.add(joinTableAnnotation);
			}
		}
		// targetEntity
		mappingAnnotation.addMemberPair( new MemberPair( "targetEntity", new RawValue(OrmGenerator.qualifyTypeName(gen, xml.getTargetName()) + ".class")) );
		// targetEntity is set before the mapping annotation is added, so both branches carry the
		// qualified target name followed by ".class".
		annotations.addAnnotation( mappingAnnotation );

		// collection support
		AnnotationExpr collectionAnnotation = AnnotationWriter.cascadeAnnotation(xml, "ManyToMany".equals(mappingAnnotation.getName()), gen.getIndexMode());
		// The cascade helper is told whether the mapping is ManyToMany; a null result adds
		// nothing.
		if(collectionAnnotation != null)
			annotations.addAnnotation(collectionAnnotation);
		
		// order support
		if( xml.getOrderColumnCount() > 0 ) {
			// Order columns are joined with ", ", so columns "name" and "id" give "name, id" as
			// the OrderBy value.
			String colList = xml.getOrderColumn(0);
			for(int i=1; i<xml.getOrderColumnCount(); i++) {
				colList += ", " + xml.getOrderColumn(i);
			}
			AnnotationExpr orderByAnn = new AnnotationExpr("OrderBy");
			orderByAnn.addMemberPair( new MemberPair("value", colList) );
			extAnnotations.add(orderByAnn);
		}
		
		// extended
		int size = extAnnotations.size();
		// Extras go in after the mapping and cascade annotations and before the lazy, batch and
		// fetch ones.
		for(int i=0; i<size; i++) {
			annotations.addAnnotation( extAnnotations.get(i) );
		}
		
		// lazy collection option
		if(!"Array".equals(collectionType)) {
			// Arrays get no LazyCollection. Otherwise the value defaults to FALSE, and only an
			// unlocked owner module can change it: lazy kind 1 gives TRUE, 2 gives EXTRA, and
			// anything else stays FALSE.
			Module2 parentModule = (Module2)xml.getOwnerModule();
			String lazyMode = "org.hibernate.annotations.LazyCollectionOption.FALSE";
			if(!parentModule.isLocked()) {
				switch( xml.getLazyKind() ) {
					case 1:
						lazyMode = "org.hibernate.annotations.LazyCollectionOption.TRUE";
						break;
					case 2:
						lazyMode = "org.hibernate.annotations.LazyCollectionOption.EXTRA";
						break;
					default:
						lazyMode = "org.hibernate.annotations.LazyCollectionOption.FALSE";
					}
			}
			annotations.addAnnotation(new AnnotationExpr("org.hibernate.annotations.LazyCollection").setValue( new RawValue(lazyMode)));
		}
		
		if(xml.getBatchSize() != null) {
			AnnotationExpr batchSize = new AnnotationExpr("org.hibernate.annotations.BatchSize");
			batchSize.addMemberPair( new MemberPair("size", new RawValue(xml.getBatchSize().intValue())));
			annotations.addAnnotation( batchSize );
		}
		
		if(xml.getFetchMode() != null) {
			AnnotationExpr fetchMode = new AnnotationExpr("org.hibernate.annotations.Fetch");
			// The fetch mode string is upper-cased onto the enum prefix, so "select" becomes
			// FetchMode.SELECT.
			fetchMode.setValue( new RawValue( "org.hibernate.annotations.FetchMode." + xml.getFetchMode().toUpperCase()));
			annotations.addAnnotation(fetchMode);
		}
		
		// AnnotationWriter adds its association annotations last, after everything built here.
		AnnotationWriter.addAssociationAnnotations(xml, annotations);
		
		return annotations;
	}

	public static boolean isMappedByCollection(TableSpec xml) {
		// Bag or Set only counts when the association is inverse.
		return isBagOrSet(xml.isInverse(), xml.getCollectionType());
	}
	
	public static boolean isBagOrSet(boolean inverse, String collection) {
		return inverse && ( "Bag".equals(collection) || "Set".equals(collection) );
	}

	/**
	 * A null collection type throws here, because equals is called on it.
	 */
	public static boolean isIndexedType(String collectionType) {
		return !collectionType.equals("Bag") && !collectionType.equals("Set");
	}
	
}

/*
 * Builds the class-level annotation set for a generated entity from a Module2. createEntity adds
 * Entity and a Hibernate Proxy, delegates to writeTable and writeInheritance, then adds named
 * queries, IdClass, mutability, cache, secondary tables and association overrides in that order.
 * isMutable calls isCacheable, so a read-only cache strategy (count 4) also marks the entity
 * immutable. The module hierarchy is walked through getParent2, and invisible ancestors change
 * both the inheritance annotations and which parents contribute overrides. createEmbeddable and
 * createMappedSuperclass build their own small sets separately.
 */
package app.mapping.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.model.Alias;
import app.model.DocElement;
import app.model.ElementInfo;
import app.model.ForeignKey;
import app.model.Item;
import app.model.Module2;
import app.model.NameAlias;
import app.model.Operation2;
import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.MemberPair;
import v.annotation.QuotedString;
import v.annotation.RawValue;

/**
 * The raw Iterator in writeInheritance and the raw-typed model calls are why these warnings are
 * suppressed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EntityAnnotations {
	
	// A null or blank label means no Table annotation at all. Otherwise name is the label, schema
	// is added only for a non-null title, and each Alias binding becomes one UniqueConstraint:
	// bindings ["a","b"] and ["c"] give two constraints with those columnNames.
	public static void writeTable(AnnotationSet annotations, Module2 module) {
		if(module.getLabel() == null ) return;
		if(module.getLabel().trim().length() <= 0) return;
		
		AnnotationExpr tableAnnotation = new AnnotationExpr("Table");
		annotations.addAnnotation( tableAnnotation );
		tableAnnotation.addMemberPair( new MemberPair("name", new QuotedString( module.getLabel() )) );
		if(module.getTitle() != null) {
			tableAnnotation.addMemberPair( new MemberPair("schema", new QuotedString( module.getTitle() )) );
		}
		
		Alias[] bindings = module.getBindings();
		if(bindings != null && bindings.length > 0) {
			ArrayInitializer2 constraintList = new ArrayInitializer2();
			for( int i=0; i<bindings.length; i++ ) {
				AnnotationExpr uniqueConstraint = new AnnotationExpr("UniqueConstraint");
				ArrayInitializer2 columnList = new ArrayInitializer2();
				for(int j=0; j<bindings[i].getValues().length; j++) {
					columnList.addElement( new QuotedString( bindings[i].getValues()[j] ));
				}
				uniqueConstraint.addMemberPair( new MemberPair("columnNames", columnList) );
				constraintList.addElement( uniqueConstraint );
			}
			tableAnnotation.addMemberPair( new MemberPair("uniqueConstraints", constraintList) );
		}
	}
	
	// The loop climbs toward the root and stops at the first invisible ancestor. Nothing is
	// written unless the module has children or such a hidden ancestor exists.
	public static void writeInheritance(AnnotationSet annotations, Module2 module) {
		// any ancestor node is hidden
		boolean ancestorIsHidden = false;
		Module2 parent = module;
		do {
			parent = parent.getParent2();
			if( parent != null ) {
				if( !parent.isVisible() ) {
					ancestorIsHidden = true;
					break;
				}
			}
		}
		while( parent != null );
		if( !( module.countChildren() > 0 || ancestorIsHidden ) ) {
			return;
		}
		
		// With children, the strategy follows the first child's depth; without, the module's own
		// depth. Depth 1 gives JOINED, 2 gives TABLE_PER_CLASS, and anything else SINGLE_TABLE, so
		// a root whose first child has depth 2 gets TABLE_PER_CLASS.
		int depth = module.countChildren() > 0 ? ((Module2)module.iterateChildren().next()).getDepth() : module.getDepth();
		String inheritType = "";
		switch (depth) {
		case 1:
			inheritType = "InheritanceType.JOINED";
			break;
		case 2:
			inheritType = "InheritanceType.TABLE_PER_CLASS";
			break;
		default:
			inheritType = "InheritanceType.SINGLE_TABLE";
		}
			
		AnnotationExpr inheritanceAnnotation = new AnnotationExpr( "Inheritance" );
		inheritanceAnnotation.addMemberPair( new MemberPair("strategy", new RawValue(inheritType)) );
		annotations.addAnnotation( inheritanceAnnotation );
		
		// DiscriminatorColumn
		if( module.getSummary() != null ) {
			// A discriminator column is written only when the summary is non-null; owner "char"
			// gives CHAR, "integer" gives INTEGER, and any other value STRING.
			String owner = module.getOwner();
			String type = "DiscriminatorType.STRING";
			if("char".equals(owner)) {
				type = "DiscriminatorType.CHAR";
			}
			else if("integer".equals(owner)) {
				type = "DiscriminatorType.INTEGER";
			}
			AnnotationExpr discriminatorAnnotation = new AnnotationExpr("DiscriminatorColumn");
			discriminatorAnnotation.addMemberPair( new MemberPair("name", new QuotedString( module.getSummary() ) ));
			discriminatorAnnotation.addMemberPair( new MemberPair("discriminatorType", new RawValue( type )));
			annotations.addAnnotation( discriminatorAnnotation );
		}
		
		// DiscriminatorValue
		if( module.getDescription() != null && module.getDescription().trim().length() > 0 ) {
			// DiscriminatorValue is skipped for a null or whitespace-only description.
			AnnotationExpr discriminatorValueAnnotation = new AnnotationExpr("DiscriminatorValue");
			discriminatorValueAnnotation.setValue( new QuotedString(module.getDescription()) );
			annotations.addAnnotation( discriminatorValueAnnotation );
		}
		
		// don't continue if none of the ancestor is hidden
		if( !ancestorIsHidden ) {
			// Primary key join columns are written only when some ancestor is hidden.
			return;
		}
		
		// write ancestor primary key columns
		if( !(module.getParent2() != null && module.getDepth() == 1) ) {
			// They also need a parent and a module depth of exactly 1.
			return;
		}
		
		// The direct parent is always scanned, whatever its visibility. The scan then climbs only
		// while the next ancestor is visible, gathering every column of each primary-key
		// DocElement in iteration order.
		ArrayList<String> columns = new ArrayList<String>();
		Module2 currModule = module.getParent2();
		do {			
			Iterator it = currModule.iterator();
			while(it.hasNext()) {
				Item item = (Item)it.next();
				if(item instanceof DocElement && ((DocElement)item).isPrimaryKey()) {
					DocElement element = (DocElement)item;
					int colCount = element.getColumnCount();
					for(int i=0; i<colCount; i++) {
						columns.add( element.getColumn(i) );
					}
				}
			}
			currModule = currModule.getParent2();
		}
		while( currModule != null && currModule.isVisible() );
		
		int columnCount = columns.size();
		String[] ownColumns = module.getTags();
		ArrayList<AnnotationExpr> columnList = new ArrayList<AnnotationExpr>();
		// Pairs positionally: the i-th tag of this module is joined to the i-th collected ancestor
		// column.
		for(int i=0; i<columnCount; i++) {
			AnnotationExpr columnAnnotation = new AnnotationExpr("PrimaryKeyJoinColumn");
			columnAnnotation.addMemberPair( new MemberPair("name", ownColumns[i] ) );
			columnAnnotation.addMemberPair( new MemberPair("referencedColumnName", columns.get(i) ) );
			columnList.add(columnAnnotation);
		}
		
		// One column gives a bare PrimaryKeyJoinColumn, several are wrapped in
		// PrimaryKeyJoinColumns, and none adds nothing.
		if(columnCount == 1) {
			annotations.addAnnotation( columnList.get(0) );
		}
		else if (columnCount > 1) {
			AnnotationExpr columnListAnnotation = new AnnotationExpr("PrimaryKeyJoinColumns");
			ArrayInitializer2 columnListValue = new ArrayInitializer2();
			for(int i=0; i<columnCount; i++) {
				columnListValue.addElement( columnList.get(i) );
			}
			columnListAnnotation.setValue( columnListValue );
			annotations.addAnnotation( columnListAnnotation );
		}
	}
	
	// Embeddable is always present; when test generation is on, SuppressWarnings with "all" and
	// "unchecked" is added as well.
	public static AnnotationSet createEmbeddable(GeneratorSettings gen, ForeignKey fk) {
		AnnotationSet annotations = new AnnotationSet();
		annotations.addAnnotation(new AnnotationExpr("Embeddable"));
		if(gen.isGenerateTest()) {
			AnnotationExpr generatedAnn = new AnnotationExpr("SuppressWarnings");
			ArrayInitializer2 valueList = new ArrayInitializer2();
			valueList.addElement(new QuotedString("all"));
			valueList.addElement(new QuotedString("unchecked"));
			generatedAnn.setValue(valueList);
			annotations.addAnnotation( generatedAnn );
		}
		return annotations;
	}
	
	public static AnnotationSet createEntity(GeneratorSettings gen, Module2 module) {
		AnnotationSet annotations = new AnnotationSet();
		AnnotationExpr entityAnnotation = new AnnotationExpr("Entity");
		AnnotationExpr proxyAnnotation = new AnnotationExpr("org.hibernate.annotations.Proxy");
		// The lazy value is emitted verbatim from the module's lazy mode, not quoted.
		proxyAnnotation.addMemberPair(new MemberPair( "lazy", new RawValue( module.getLazyMode() ) ));
		
		annotations
			.addAnnotation(entityAnnotation)
			.addAnnotation(proxyAnnotation);
		
		writeTable(annotations, module);
		
		writeInheritance(annotations, module);
		
		NameAlias[] conditions = module.getConditions();
		// One condition yields a single NamedQuery. Several are wrapped in NamedQueries, which is
		// added first and then filled in the loop. Each query is named by its source and uses the
		// trimmed target as its text.
		if( conditions != null && conditions.length > 0) {
			ArrayInitializer2 namedQueries = null;
			if( conditions.length > 1) {
				AnnotationExpr namedQueriesAnnotation = new AnnotationExpr("org.hibernate.annotations.NamedQueries");
				namedQueries = new ArrayInitializer2();
				namedQueriesAnnotation.setValue( namedQueries );
				annotations.addAnnotation( namedQueriesAnnotation );
			}
			for(int i=0; i<conditions.length; i++) {
				AnnotationExpr namedQuery = new AnnotationExpr("org.hibernate.annotations.NamedQuery");
				namedQuery.addMemberPair( new MemberPair("name", new QuotedString( conditions[i].getSource() )) );
				namedQuery.addMemberPair( new MemberPair("query", new QuotedString( conditions[i].getTarget().trim() )));
				if( conditions.length == 1) {
					annotations.addAnnotation( namedQuery );
				}
				else {
					namedQueries.addElement( namedQuery );
				}
			}
		}
				
		// The first ForeignKey in the registry whose table is this exact module gives IdClass with
		// its alias plus ".class"; the break keeps it to one.
		Item items[] = module.getRegistry().toArray();
		for(int i=0; i<items.length; i++) {
			if(items[i] instanceof ForeignKey) {
				ForeignKey fk = (ForeignKey)items[i];
				if(fk.getTable() == module) {
					String cname = ((ForeignKey)items[i]).getAlias();
					AnnotationExpr annotation = new AnnotationExpr("IdClass");
					annotation.setValue( new RawValue( cname + ".class" ));
					annotations.addAnnotation( annotation );
					break;
				}
			}
		}
		
		// Immutable modules, meaning leaves and those with a read-only cache, get Hibernate Entity
		// with mutable=false.
		if( !isMutable(gen, module) ) {
			AnnotationExpr mutableAnnotation = new AnnotationExpr("org.hibernate.annotations.Entity");
			mutableAnnotation.addMemberPair(new MemberPair("mutable", new RawValue("false")));
			annotations.addAnnotation(mutableAnnotation);
		}
		
		if( isCacheable(gen, module) ) {
			String cacheClassName = "";
			String cacheStrategyValue = "";
			// The count picks the strategy: 4 is READ_ONLY, 2 READ_WRITE, 1 TRANSACTIONAL, and any
			// other non-zero value such as 3 NONSTRICT_READ_WRITE; 0 never gets here because
			// isCacheable rejects it.
			switch( module.getCount() ) {
			case 4:
				cacheStrategyValue = "org.hibernate.annotations.CacheConcurrencyStrategy.READ_ONLY";
				break;
			case 2:
				cacheStrategyValue = "org.hibernate.annotations.CacheConcurrencyStrategy.READ_WRITE";
				break;
			case 1:
				cacheStrategyValue = "org.hibernate.annotations.CacheConcurrencyStrategy.TRANSACTIONAL";
				break;
			default:
				cacheStrategyValue = "org.hibernate.annotations.CacheConcurrencyStrategy.NONSTRICT_READ_WRITE";
			}
			AnnotationExpr cacheAnnotation = new AnnotationExpr("org.hibernate.annotations.Cache");
			cacheAnnotation.addMemberPair(new MemberPair("usage", new RawValue(cacheStrategyValue)));
			annotations.addAnnotation(cacheAnnotation);
		}
		
		Operation2[] secTables = module.getAttributes();
		if( secTables != null && secTables.length > 0 ) {
			ArrayInitializer2 secondaryTableList = new ArrayInitializer2();
			// Each secondary table lists one PrimaryKeyJoinColumn per column. referencedColumnName
			// is the first column of the column's doc, added only when that doc is non-null, and
			// schema only when non-null.
			for( int i=0; i<secTables.length; i++ ) {
				ArrayInitializer2 secondaryColumnList = new ArrayInitializer2();
				ElementInfo[] secColumns = secTables[i].getColumns();
				for ( int j = 0; j < secColumns.length; j++ ) {
					AnnotationExpr pkJoinColumnAnn = new AnnotationExpr("PrimaryKeyJoinColumn");
					pkJoinColumnAnn.addMemberPair( new MemberPair( "name", new QuotedString( secColumns[j].getText() ) ) );
					if(secColumns[j].getDoc() != null) {
						pkJoinColumnAnn.addMemberPair( new MemberPair( "referencedColumnName", new QuotedString( secColumns[j].getDoc().getColumn(0) ) ) );
					}
					secondaryColumnList.addElement( pkJoinColumnAnn );
				}
				
				AnnotationExpr secTableAnnotation = new AnnotationExpr("SecondaryTable");
				secTableAnnotation.addMemberPair( new MemberPair( "name", new QuotedString( secTables[i].getName() )));
				secTableAnnotation.addMemberPair( new MemberPair( "pkJoinColumns", secondaryColumnList  ));
				
				if(secTables[i].getSchema() != null) {
					secTableAnnotation.addMemberPair( new MemberPair( "schema", new QuotedString( secTables[i].getSchema())) );
				}
				
				secondaryTableList.addElement(secTableAnnotation);
			}
			
			annotations.addAnnotation(
					new AnnotationExpr("SecondaryTables")
					.setValue(secondaryTableList)
			);
		}
		
		Module2 currentParent = module.getParent2();
		List<AnnotationExpr> annotationList = new ArrayList<AnnotationExpr>();
		
		// Every ancestor up to the root is visited; invisible ones are skipped but the climb
		// continues past them.
		while( currentParent != null ){
			if(!currentParent.isVisible()) {
				currentParent = currentParent.getParent2();
				continue;
			}
			Item[] modParent2Items = currentParent.toArray();
			for( Item item : modParent2Items ) {
				if(item instanceof DocElement) {
					DocElement element = (DocElement)item;
					// Each overridden DocElement gives an AssociationOverride named by its
					// property. Join columns are looked up by this module's label, and a null list
					// leaves out the joinColumns member entirely.
					if( element.isOverridden() ) {
						AnnotationExpr associationOverride = new AnnotationExpr("AssociationOverride");
						associationOverride.addMemberPair(new MemberPair("name", new QuotedString( element.getPropertyName() )));
						ArrayInitializer2 joinColumns = new ArrayInitializer2();
						List<String> joinColumnList = element.getJoinColumns(module.getLabel()); // match table label
						if(joinColumnList != null) {
							for( String joinColumnName : joinColumnList ) {
								joinColumns.addElement(
										new AnnotationExpr("JoinColumn")
										.addMemberPair( new MemberPair( "name", new QuotedString(joinColumnName) ))
								);
							}
							
							associationOverride.addMemberPair(new MemberPair("joinColumns", joinColumns));
						}
						annotationList.add(associationOverride);
					}
				}
			}		
			currentParent = currentParent.getParent2();
		}
		
		// A single override is added bare, several are wrapped in AssociationOverrides, and none
		// adds nothing.
		if(annotationList.size() == 1) {
			annotations.addAnnotation(annotationList.get(0));
		}
		else if(annotationList.size() > 1) {
			ArrayInitializer2 associationOverrideList = new ArrayInitializer2();
			for(AnnotationExpr annotation : annotationList) {
				associationOverrideList.addElement(annotation);
			}
			annotations.addAnnotation(new AnnotationExpr("AssociationOverrides")
				.setValue(associationOverrideList));
		}
		
		return annotations;
	}
	
	public static boolean isCacheable(GeneratorSettings gen, Module2 module) {
		// A timestamp mode of 0 disables caching for every module; otherwise any non-zero count
		// makes the module cacheable.
		if( gen.getTimestampMode() == 0 ) {
			return false;
		}
		return module.getCount() != 0;
	}
	
	public static AnnotationSet createMappedSuperclass(GeneratorSettings gen, Module2 module) {
		AnnotationSet annotations = new AnnotationSet();
		// The set holds only MappedSuperclass.
		annotations.addAnnotation(new AnnotationExpr("MappedSuperclass"));
		return annotations;
	}
	
	public static boolean isMutable(GeneratorSettings gen, Module2 module) {
		// Leaf modules are immutable, as are cacheable ones with count 4. A non-leaf with count 4
		// but timestamp mode 0 stays mutable, because isCacheable is false.
		if(module.isLeaf()) {
			return false;
		}
		if(  isCacheable(gen, module) && module.getCount() == 4 ) {
			return false;
		}
		return true;
	}
	

}

/*
 * Builds a TableSpec describing one end of a mapped relationship, and fills a TableSpec for the
 * opposite side. buildAssociation reads names, multiplicities, cascade, fetch, lazy and cache
 * options, key and index columns, a counter column and annotations from the relationship ends and
 * their ORM detail elements. It returns null when the relationship is unmapped or when the to-end
 * detail or its foreign-key relationship is missing. It also marks the association detail
 * persistable and may add a unique-key column group to the module passed in.
 * fillReverseAssociation derives plural names for the reverse side, and both methods use the
 * settings inherited from OrmMappingBase.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.ddl2.DiagramHelper;
import app.ddl2.NameResolver;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.model.DocElement;
import app.model.Module2;
import app.model.TableSpec;
import app.model.Workspace2;
import mapping.xml.SqlNameQuoter;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.AnnotationContainer;
import app.model.AssociationDetail;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationEndDetail;
import app.model.AttributeDetail;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.metamodel.ModelIndexEntry;
import model.elements.ModelIndexList;
import app.model.ModelUtil;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import v.orm.CodeWriter;

public class AssociationMapper2 extends OrmMappingBase {

	public AssociationMapper2(GeneratorSettings context) {
		super(context);
	}

	/**
	 * When no association is found return null.
	 */
	public TableSpec buildAssociation(Workspace2 workspace, 
			RelationshipEnd2 toEnd, 
			RelationshipEnd2 fromEnd, 
			Module2 parentHash, 
			ArrayList ugTypes2) {
		// This push is popped before each return; an exception leaves it pushed for the
		// generator's error report.
		ErrorContext.getInstance().push(ModelMessages.relationshipMessage(toEnd.getRelationship(), toEnd, fromEnd));
		// The context pushed above is popped before this null return and before each later return,
		// so the error stack stays balanced on normal exits.
		if (!ModelUtil.isRelationshipMapped(fromEnd.getRelationship())) {
			ErrorContext.getInstance().pop();
			return null;
		}
		// The property title comes from the from-end name and the alias from the to-end name. Each
		// is made a safe identifier for the configured Java version, and the title and alias are
		// also prefixed per settings.
		String title = CodeWriter.safeName(
				context.getJavaVersion(), fromEnd.getName());
		title = CodeWriter.addPrefix(context, title);
		String alias = CodeWriter.safeName(context.getJavaVersion(), toEnd
				.getName());
		String className = CodeWriter.safeName(
				context.getJavaVersion(), toEnd.getClassifier().getName());
		String typeName = CodeWriter.safeName(
				context.getJavaVersion(), OrmUtils.getQualifiedName(fromEnd
						.getClassifier()));
		String implName = CodeWriter.safeName(context.getJavaVersion(), 
				OrmUtils.getClassImplementationName(fromEnd.getClassifier()));

		String multiplicity = toEnd
				.getModelPropertyAsStringSelection("multiplicity");
		int type = OrmUtils.getMultiplicityType(multiplicity);
		// The end counts as navigable only when its "navigable" property is not 2, it has a
		// non-empty name, and the multiplicity type parsed from the multiplicity string is
		// positive.
		boolean isNavigable = (toEnd.getModelPropertyAsInt("navigable") != 2)
				&& (alias != null) && (alias.length() > 0) && (type > 0);
		TableSpec table = new TableSpec(workspace);
		table.setTitle(title);
		table.setTypeName(typeName);
		table.setImplName(implName);
		table.setEndIndex(fromEnd.getEndIndex());
		table.setMultiplicity(multiplicity);
		table.setOppositeMultiplicity(fromEnd
				.getModelPropertyAsStringSelection("multiplicity"));
		table.setNavigable(isNavigable);
		table.setVisibility(fromEnd.getModelPropertyAsStringSelection("visibility"));

		// A missing detail on toEnd returns null.
		ModelElement3 toDetail = ModelUtil.findDetail(toEnd, "ORMAssociationEndDetail", fromEnd.getModelRepository());
		if (toDetail == null) {
			ErrorContext.getInstance().pop();
			return null;
		}
		// The foreign-key relationship named by the to-end detail supplies the key columns; it is
		// checked for null only after the from-end detail options are applied.
		Relationship2 assoc = (Relationship2) toDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");

		AssociationEndDetail end2 = (AssociationEndDetail) ModelUtil.findDetail(fromEnd, "ORMAssociationEndDetail",
				fromEnd.getModelRepository());
		if (end2 != null) {
			table.setCascadeStyle(end2.getCascadeStyle());
			// A batch size of 0 or less leaves the limit unset.
			if (end2.getBatchSize() > 0) {
				table.setLimit(Integer.valueOf(end2.getBatchSize()));
			}
			// Fetch mode codes 1, 2 and 3 map to join, select and subselect; any other code leaves
			// the fetch style unset.
			switch (end2.getFetchMode()) {
			case 1:
				table.setFetchStyle("join");
				break;
			case 2:
				table.setFetchStyle("select");
				break;
			case 3:
				table.setFetchStyle("subselect");
				break;
			}
		}

		if (assoc == null) {
			ErrorContext.getInstance().pop();
			return null;
		}
		AssociationDetail detail = (AssociationDetail) ModelUtil.findDetail(fromEnd
				.getRelationship(), "ORMAssociationDetail", fromEnd
				.getModelRepository());
		table.setReadOnly(detail.getModelPropertyAsBoolean("readOnly"));
		// Side effect on the model: the association detail is marked persistable (1) whenever a
		// table is built from it.
		detail.setModelPropertyAsInt("persistable", 1);
		table.setCacheMode(detail.getModelPropertyAsInt("cache"));
		// The collection type is resolved from the detail's selection, and the flag tells the
		// resolver whether the foreign key has an index column.
		table.setCollectionType(NameResolver.resolveNameOrDefault(context, detail
				.getModelPropertyAsStringSelection("collectionType"),
				assoc.getModelPropertyAsMetaModelElement("indexColumn") != null));
		// With no to-end name, the alias falls back to the to-end classifier name, prefixed the
		// same way.
		if ((alias == null) || (alias.length() == 0)) {
			table.setAlias(CodeWriter.addPrefix(context, className));
		} else {
			table.setAlias(CodeWriter.addPrefix(context, alias));
		}
		int fetchMode;
		// End index 0 reads the "from" lazy option and any other index reads the "to" one. A
		// stored 0 is resolved from the cache level, e.g. cache level 1 gives lazy mode 2.
		if (fromEnd.getEndIndex() == 0) {
			fetchMode = detail
					.getModelPropertyAsInt("fromLazyInitializationOptions");
		} else {
			fetchMode = detail
					.getModelPropertyAsInt("toLazyInitializationOptions");
		}
		table.setLazyMode(resolveAccessDefault(fetchMode));
		table.setKeyName(CodeWriter.safeName(context.getJavaVersion(),
				OrmUtils.getQualifiedName(fromEnd.getClassifier())));
		table.setAggregation(toEnd
				.getModelPropertyAsStringSelection("aggregationKind"));
		ModelElement3 elem2 = assoc
				.getModelPropertyAsMetaModelElement("indexColumn");
		// The index column name is formatted with the same JDK-version setting that
		// AttributeMapper2 keeps as maxNameLength, and its SQL and Hibernate types come from the
		// column's type code.
		if (elem2 != null) {
			table.setIndexColumn(SqlNameQuoter.formatSqlName(elem2
					.getName(), context.getJdkVersionOrDefault()));
			DataType2 dt = DataTypes.fromCode(elem2
					.getModelPropertyAsInt("type"));
			table.setIndexType(dt.getSqlType());
			table.setIndexLength(dt.getHibernateType());
		}
		// Extra names on the from end become join names, and a null list is skipped; the to end's
		// extra names below become select names.
		List l = ModelUtil.getExtraNames(fromEnd);
		if (l != null) {
			Iterator i = l.iterator();
			while (i.hasNext()) {
				table.addJoinName((String) i.next());
			}
		}
		l = ModelUtil.getExtraNames(toEnd);
		Iterator i = l.iterator();
		while (i.hasNext()) {
			table.addSelectName((String) i.next());
		}
		String keyName = "";
		List columns = new ArrayList();
		boolean allIdentity = true;
		// Every foreign-key column is added as a key column in iteration order. allIdentity stays
		// true only if each column is a key column.
		for (Iterator iterator = ColumnUtil.iterateColumns(assoc); iterator
				.hasNext();) {
			Column column = (Column) iterator.next();
			if (!column.isKeyColumn()) {
				allIdentity = false;
			}
			columns.add(column);
			table.addKeyColumn(column.getName());
		}
		// When some column is not a key column, the columns are sorted by position in their parent
		// and their association-end names are concatenated into the group key. For example, ends
		// "order" at position 1 and "line" at position 0 give "lineorder".
		if (!allIdentity) {
			// Not all columns are identity.
			Collections.sort(columns, new IndexComparator(this));
			for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
				AssociationEnd3 element = ((Column) iterator.next())
						.getAssociationEnd();
				if (element != null) {
					keyName = keyName + element.getName();
				}
			}
			// A single column gets a safe-identifier group key; with several columns the raw
			// concatenation is kept and a unique key is built over them.
			if (columns.size() == 1) {
				table.setGroupKey(CodeWriter.safeName(
						context.getJavaVersion(), keyName));
			} else {
				table.setGroupKey(keyName);
				List keyList = new ArrayList();
				for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
					String name = ((Column) iterator.next()).getName();
					// For each column, the first DocElement in ugTypes2 whose parameter 0 equals
					// the column name is taken. Columns with no match add nothing, so the key can
					// have fewer members than columns.
					for (Iterator iter = ugTypes2.iterator(); iter.hasNext();) {
						DocElement type2 = (DocElement) iter.next();
						if (type2.getParameterName(0).equals(name)) {
							keyList.add(type2);
							break;
						}
					}
				}
				UniqueKeyBuilder builder = new UniqueKeyBuilder();
				app.model.ColumnGroup ugType = builder
						.buildUniqueKey(workspace, keyName, (DocElement[]) keyList.toArray(
								new DocElement[keyList.size()]));
				// Side effect: the unique-key group is added to the caller's module.
				parentHash.add(ugType);
			}
		}
		// Required is true when every foreign-key element of the to end's ORM detail is nullable,
		// or when that detail or relationship is absent.
		table.setRequired(hasNullableKeys(toEnd));
		Classifier classifier = assoc.getTargetClass();
		// Table name and schema are set only for a mappable target class, and an empty schema is
		// ignored.
		if (OrmMapper.isMappable(classifier)) {
			table.setTableName(classifier.getName());
			String schema = classifier.getModelPropertyAsString("schema");
			if ((schema != null) && (schema.length() > 0)) {
				table.setSchema(schema);
			}
		}
		ModelIndexList indexes;
		// The index list is chosen by end index in the same way as the lazy option.
		if (fromEnd.getEndIndex() == 0) {
			indexes = detail.getFromIndexes();
		} else {
			indexes = detail.getToIndexes();
		}
		if (indexes.metaModelElementCount() > 0) {
			ModelIndexEntry[] lines = indexes.getEntries();
			for (int i2 = 0; i2 < lines.length; i2++) {
				// Only entries with a mapped end element contribute. With sort order 0, the entry
				// names the attribute's first explicit column, or its default column if it has
				// none. Otherwise it names the attribute itself, each time with the entry's
				// ordinal.
				if ((lines[i2].getEndElement() != null)
						&& (ModelUtil.isMappedColumn(lines[i2].getEndElement()))) {
					AssociationEnd3 attr = lines[i2].getEndElement();
					if (context.getSortOrder() == 0) {
						AttributeDetail attributeDetail = attr
								.getAttributeDetail();
						Column column;
						Column[] arr = attributeDetail.getColumns();
						if ((arr != null) && (arr.length > 0)) {
							column = arr[0];
						} else {
							column = attributeDetail.getDefaultColumn();
						}
						table.addIndexColumn(column.getName(), lines[i2]
								.getOrdinal());
					} else {
						table.addIndexColumn(attr.getName(), lines[i2]
								.getOrdinal());
					}
				}
			}
		}
		// A counter column is set only when max depth is 0 and the from end's element has the
		// "CollectionCounter" stereotype. It takes the name of the element referenced by the
		// "attribute" tagged value, provided that element's model type is "Attribute".
		if (context.getMaxDepth() == 0) {
			AssociationEnd2 assocEnd = (AssociationEnd2) fromEnd;
			if (assocEnd.getModelElement().hasStereotype("CollectionCounter")) {
				TaggedValueContainer container = assocEnd.getTaggedValues();
				if ((container != null) && (!container.isEmpty())) {
					TaggedValue taggedValue = (TaggedValue) container
							.getChildByName("attribute");
					if (taggedValue != null) {
						ModelElement3 elem = taggedValue
								.getReferencedAttribute();
						if ((elem != null)
								&& (elem.getModelType().equals("Attribute"))) {
							table.setCounterColumn(elem.getName());
						}
					}
				}
			}
		}
		
		// Annotation lines from the end's diagram model are parsed into the table by
		// ClassCollector.
		if (fromEnd instanceof AssociationEnd2) {
			AssociationEnd3 end = DiagramHelper.getDiagramModel((AssociationEnd2) fromEnd);
			if (end != null) {
				AnnotationContainer annotationContainer = end.getAnnotationContainer();
				if (annotationContainer != null) {
					ClassCollector collector = new ClassCollector();
					String []lines = annotationContainer.getAnnotationLines(false);
					collector.buildAnnotations(lines, table); 
				}
			}
		}

		ErrorContext.getInstance().pop();
		return table;
	}

	/**
	 * Returns false at the first non-nullable foreign-key element of the end's ORM detail. It
	 * returns true when all elements are nullable, or when the detail, relationship or iterator is
	 * missing.
	 */
	private boolean hasNullableKeys(RelationshipEnd2 endElement) {
		ModelElement3 ormDetail = endElement.getModelPropertyAsCompositeMetaModelElement("ormDetail");
		if (ormDetail != null) {
			ModelElement3 relationship = ormDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
			if (relationship != null) {
				Iterator i = ColumnUtil.iterateElements((Relationship2) relationship);
				if (i != null) {
					while (i.hasNext()) {
						ModelElement3 key = (ModelElement3) i.next();
						if (!key.getModelPropertyAsBoolean("nullable")) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * For a self-association with from-end name "parent" and classifier "Node", the title is
	 * "parent" followed by capitalize("nodes"). Otherwise it is the uncapitalized classifier name
	 * plus "s". The multiplicity is fixed at "1", the alias follows the same self or other rule
	 * using the to end, and the end is always navigable.
	 */
	public void fillReverseAssociation(TableSpec table, 
			RelationshipEnd2 toEnd, 
			RelationshipEnd2 fromEnd,
			Classifier classifier) {
		String title;
		if (toEnd.getClassifier() == fromEnd.getClassifier()) {
			title = fromEnd.getName() + CodeWriter.capitalize(classifier.getName().toLowerCase() + "s");
		} else {
			title = CodeWriter.uncapitalize(classifier.getName()) + "s";
		}
		title = CodeWriter.safeName(context.getJavaVersion(), title);
		title = CodeWriter.addPrefix(context, title);
		String typeName = CodeWriter.safeName(context.getJavaVersion(), 
				OrmUtils.getQualifiedName(classifier));
		String implName = CodeWriter.safeName(context.getJavaVersion(), 
				OrmUtils.getClassImplementationName(classifier));
		table.setTitle(title);
		table.setTypeName(typeName);
		table.setImplName(implName);
		table.setKeyName(CodeWriter.safeName(context.getJavaVersion(), 
				OrmUtils.getQualifiedName(classifier)));
		table.setMultiplicity("1");
		table.setOppositeMultiplicity(toEnd
				.getModelPropertyAsStringSelection("multiplicity"));
		if (toEnd.getClassifier() == fromEnd.getClassifier()) {
			table.setAlias(CodeWriter.addPrefix(context, 
					CodeWriter.safeName(context.getJavaVersion(), 
							toEnd.getName() + CodeWriter.capitalize(toEnd.getClassifier().getName().toLowerCase()))));
		} else {
			table.setAlias(CodeWriter.addPrefix(context, 
					CodeWriter.safeName(context.getJavaVersion(), 
							CodeWriter.uncapitalize(toEnd.getClassifier().getName()))));
		}
		table.setNavigable(true);
	}

}

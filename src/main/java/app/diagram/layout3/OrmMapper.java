package app.diagram.layout3;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.ddl2.DiagramHelper;
import app.ddl2.OrmUtils;
import app.diagram.ClassDiagram2;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.orm.ersyn.SynchronizationState2;
import app.bus.MessageBus;
import app.model.ArrowStyleFactory;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.elements.ElementSet;
import app.mapping.SyncStatus;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import naming.NamingStrategy;
import app.sync.DefaultSyncPolicy;
import app.sync.DiagramMapper;
import app.sync.ModelMappingEntry;

/**
 * ORM mapping helpers for classes, tables, columns and diagrams.
 */
public class OrmMapper {

	/**
	 * Determine if a column is the discriminator of the specified table.
	 */
	public static boolean isDiscriminatorColumn(Classifier parent, ModelElement3 col) {

		ModelElement3 discriminator = parent.getModelPropertyAsMetaModelElement("discriminator");

		if (discriminator == null) {
			return false;
		}

		if (discriminator.getId().equals(col.getId())) {
			return true;
		}
		return false;
	}

	/**
	 * Determine if a column is part of an index
	 * 
	 * @param col
	 */
	public static boolean isIndexColumn(Classifier type, ModelElement3 col) {

		Relationship2[] rels = type.toToRelationshipArray();

		if (rels != null) {
			for (int i = 0; i < rels.length; i++) {
				ModelElement3 idxcol = rels[i].getModelPropertyAsMetaModelElement("indexColumn");
				if (idxcol != null && idxcol.getId().equals(col.getId())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Determine if the column, attribute or foreign key is required. Discriminator and index columns are
	 * not required.
	 * 
	 * @param modelElement
	 */
	public static boolean isColumnRequired(ModelElement3 modelElement) {

		if (modelElement instanceof Column) {

			Column column = (Column) modelElement;

			// discriminator column?
			if (isDiscriminatorColumn((Classifier) column.getParent(), column)) {
				return false;
			}

			// index column?
			if (isIndexColumn((Classifier) column.getParent(), column)) {
				return false;
			}

			// primary key columns are required
			// a column of key type 1 is not required
			return column.isPrimaryKey() || column.getKeyType() != 1;

		}

		else if (modelElement instanceof AssociationEnd3) {

			RelationshipEnd2[] rends = ((Classifier) modelElement.getParent()).toToRelationshipEndArray();

			// An attribute that stands for a link to a persistable or component class is
			// represented by the association, not by a column of its own.
			for (int i = 0; i < rends.length; i++) {
				if (rends[i] instanceof AssociationEnd2
						&& DiagramHelper.getAttribute((AssociationEnd2) rends[i].getOtherEnd()) == modelElement
						&& (
						OrmUtils.isPersistable(((AssociationEnd2) rends[i].getOtherEnd()).getClassifier()) ||
								OrmUtils.isComponent(((AssociationEnd2) rends[i].getOtherEnd()).getClassifier())
				)) {
					return false;
				}
			}

			rends = ((Classifier) modelElement.getParent()).toFromRelationshipEndArray();
			for (int i = 0; i < rends.length; i++) {
				if (rends[i] instanceof AssociationEnd2
						&& DiagramHelper.getAttribute((AssociationEnd2) rends[i].getOtherEnd()) == modelElement
						&& (
						OrmUtils.isPersistable(((AssociationEnd2) rends[i].getOtherEnd()).getClassifier()) ||
								OrmUtils.isComponent(((AssociationEnd2) rends[i].getOtherEnd()).getClassifier())
				)) {
					return false;
				}
			}

			// attributes mapped to primary key columns are required
			Column[] pcols = OrmUtils.getAttributeColumns((AssociationEnd3) modelElement);
			for (int i = 0; i < pcols.length; i++) {
				if (pcols[i].isPrimaryKey()) {
					return true;
				}
			}

			return ModelUtil.isMappedAttribute(modelElement);

		}

		else if (modelElement instanceof ForeignKey) {

			ForeignKey foreignKey = (ForeignKey) modelElement;

			// if foreign key columns are primary keys, they are required
			ModelElement3[] cols = OrmUtils.getRelationshipTargets(foreignKey);
			boolean isKeyIsolation = false;
			// A foreign key is required when any of its target columns is a primary key or its
			// reference type is not 1.
			for (int i = 0; i < cols.length; i++) {
				if (((Column) cols[i]).isPrimaryKey()) {
					isKeyIsolation = true;
					break;
				}
			}

			return
					isKeyIsolation || foreignKey.getReferenceType() != 1;
		}

		return false;

	}

	/** A table that maps an entity: any table but an association-only (join) table. */
	public static boolean isEntityTable(Classifier type) {
		return type != null && !isJoinTable(type);
	}

	public static boolean isJoinTable(Classifier type) {
		return isJoinTable(type, false);
	}

	/**
	 * Determine if the table is an association-only table where only other ids exist.
	 * 
	 * @param type
	 * @param okEmpty
	 *        result for a table without columns
	 */
	public static boolean isJoinTable(Classifier type, boolean okEmpty) {
		// If they don't specify a classifier, it can't be a join table
		if (type != null) {
			// Get the relationships
			Relationship2[] fks = OrmUtils.getToRelationshipsOfType(type, "DBForeignKey");
			Relationship2[] rels = OrmUtils.getFromRelationshipsOfType(type, "DBForeignKey");
			// foreign keys must indicate 2 source tables
			if (fks != null && fks.length == 2 && rels.length == 0) {

				// Make sure each of the sources is a 1..* or 0..* relationship
				for (int i = 0; i < fks.length; i++) {
					String toMult = fks[i].getModelPropertyAsStringSelection("toMultiplicity");
					if (!(
							toMult.equals("1..*") ||
									toMult.equals("0..*")
					)) {
						return false;
					}
				}

				// Iterate through each column
				Iterator<Column> i = type.childIterator("DBColumn");
				// A null iterator, like a table with no columns, returns okEmpty.
				if (i != null && i.hasNext()) {
					while (i.hasNext()) {

						// Get the column
						Column col = i.next();
						// Column is allowed if it is a primary key and a single column ref.
						if (!(
								// primary key and single column
								(col.getModelPropertyAsBoolean("primaryKey") && ColumnUtil.isSingleKeyColumn(col)) ||
										// associated with an index
										isIndexColumn(type, col) ||
										// key type 1
										col.getKeyType() == 1
						)) {
							return false;
						}
					}
				}
				else {
					return okEmpty;
				}

				return true;
			}
		}
		return false;

	}

	/**
	 * Determine if the element's type property is 2.
	 * 
	 * @param element
	 */
	public static boolean isTypeTwo(ModelElement3 element) {
		return element.getModelPropertyAsInt("type") == 2;
	}

	public static boolean isTypeThree(ModelElement3 element) {
		return element.getModelPropertyAsInt("type") == 3;
	}

	public static boolean isTypeZero(ModelElement3 element) {
		return element.getModelPropertyAsInt("type") == 0;
	}

	public static boolean isTableCandidate(ModelElement3 element) {

		// Views and join tables are excluded, and only types 0, 2 and 3 qualify.
		return !"DBView".equals(element.getModelType()) &&
				(isTypeZero(element) || isTypeTwo(element) || isTypeThree(element)) &&
				!isJoinTable((Classifier) element);

	}

	public static boolean hasPrimaryKeyColumn(ModelElement3 ds) {
		boolean hasPK = false;

		Iterator<ModelElement3> columns = ds.childIterator("DBColumn");

		if (columns != null) {
			while (columns.hasNext()) {
				if (columns.next().getModelPropertyAsBoolean("primaryKey")) {
					hasPK = true;
				}
			}
		}
		return hasPK;
	}

	/**
	 * Determine if the collection end of the association is mapped as a collection.
	 * 
	 * @param association
	 * @param repo
	 */
	public static boolean isCollectionMapped(Association2 association, ModelRepository2 repo) {

		// determine which end is collection-oriented for the association
		String fromMult = association.getFrom().getModelPropertyAsStringSelection("multiplicity");
		String toMult = association.getTo().getModelPropertyAsStringSelection("multiplicity");

		// if neither end is collection oriented, the association is not a collection-based association
		if (
				OrmUtils.getMultiplicityType(fromMult) < 2 &&
						OrmUtils.getMultiplicityType(toMult) < 2) {
			return false;
		}
		else {
			// the navigable end must be named and navigable
			RelationshipEnd2 navEnd = getNavigableEnd(association);
			// A navigable value of 2 is treated as not navigable here. An unnamed end is rejected
			// as well.
			if (
					navEnd.getName() == null ||
							navEnd.getName().length() == 0 ||
							navEnd.getModelPropertyAsInt("navigable") == 2
			) {
				return false;
			}
			else {
				String collType = ModelUtil.getDetail(association,
						"ORMAssociationDetail", repo).
						getModelPropertyAsStringSelection("collectionType");
				if (collType.equals("Unspecified")) {
					// without a declared collection type, the ordering of the collection end decides
					AssociationEnd2 collEnd;
					// The 'from' end is the collection end when its multiplicity type exceeds 1,
					// otherwise the 'to' end is used. Only an ordered end counts as mapped.
					if (OrmUtils.getMultiplicityType(fromMult) > 1) {
						collEnd = (AssociationEnd2) association.getFrom();
					}
					else {
						collEnd = (AssociationEnd2) association.getTo();
					}
					return (collEnd.getOrdering() != null && collEnd.getOrdering().isOrdered());
				}
				else {
					// evaluate collection type
					return (collType.equals("List") || collType.equals("Map") || collType.equals("Array"));
				}
			}
		}
	}

	/**
	 * Determine if the association is collection based and has no declared collection type.
	 * 
	 * @param association
	 * @param repo
	 */
	public static boolean isUnspecifiedCollection(Association2 association, ModelRepository2 repo) {

		// determine which end is collection-oriented for the association
		String fromMult = association.getFrom().getModelPropertyAsStringSelection("multiplicity");
		String toMult = association.getTo().getModelPropertyAsStringSelection("multiplicity");

		// if neither end is collection oriented, the association is not a collection-based association
		if (
				OrmUtils.getMultiplicityType(fromMult) < 2 &&
						OrmUtils.getMultiplicityType(toMult) < 2) {
			return false;
		}
		else {
			// the navigable end must be named and navigable
			RelationshipEnd2 navEnd = getNavigableEnd(association);
			if (
					navEnd.getName() == null ||
							navEnd.getName().length() == 0 ||
							navEnd.getModelPropertyAsInt("navigable") == 2
			) {
				return false;
			}
			else {
				// find a collection type assigned to the end
				String collType = ModelUtil.getDetail(association,
						"ORMAssociationDetail", repo).
						getModelPropertyAsStringSelection("collectionType");
				return collType.equals("Unspecified");
			}
		}
	}

	/** The end an association is mapped through: its navigable end. */
	public static RelationshipEnd2 getMappedEnd(Association2 association) {
		return getNavigableEnd(association);
	}

	/** The number of associations the element takes part in. */
	public static int countAssociations(ModelElement3 element) {
		RelationshipEnd2[] ends = element == null ? null : OrmUtils.getAssociationEnds(element);
		return ends == null ? 0 : ends.length;
	}

	/** The association class relationship an association is mapped by (findAssociationClass), or null. */
	public static ModelElement3 findRelationship(ModelRepository2 repo, ModelElement3 association) {
		return findAssociationClass(repo, association);
	}

	/** The end the sync check keys a one-sided association by: its mapped (navigable) end. */
	public static RelationshipEnd2 getPrimaryEnd(Association2 association) {
		return getMappedEnd(association);
	}

	/**
	 * Whether both ends of the association belong to classes mapped to one and the same table, so
	 * that no foreign key joins them.
	 */
	public static boolean isIdentityTableAssociation(Association2 association) {
		ModelElement3 fromTable = getMappedTable(association.getFrom().getModelElement());
		ModelElement3 toTable = getMappedTable(association.getTo().getModelElement());
		return fromTable != null && fromTable == toTable;
	}

	/** The table the class's ORM detail maps it to, or null. */
	/** The table the class is mapped to (its ORM class detail's table), or null. */
	public static ModelElement3 getTable(ModelElement3 cls) {
		return getMappedTable(cls);
	}

	private static ModelElement3 getMappedTable(ModelElement3 cls) {
		if (cls == null) {
			return null;
		}
		ModelElement3 detail = ModelUtil.getDetail(cls, "ORMClassDetail", cls.getModelRepository());
		return detail instanceof ORMClassDetail ? ((ORMClassDetail) detail).getTable() : null;
	}

	/** The relationship an association is mapped by: its persistable association class, or null. */
	public static ModelElement3 getMappedRelationship(ModelRepository2 repo, Association2 association) {
		return findAssociationClass(repo, association);
	}

	/** Whether the class is an ORM persistable class. */
	public static boolean isPersistentClass(ModelElement3 cls) {
		return OrmUtils.isPersistable(cls);
	}

	/**
	 * The nearest persistable superclass that is mapped to a table, or null when the class's
	 * persistable superclasses are not synchronized to the entity model.
	 */
	public static ModelElement3 getMappedSuperclass(ModelElement3 cls) {
		for (ModelElement3 sup = getPersistableSuper(cls); sup != null && sup != cls; sup = getPersistableSuper(sup)) {
			if (getMappedTable(sup) != null) {
				return sup;
			}
		}
		return null;
	}

	/** The component classes that are mapped by their association keys (getMappableClassList). */
	/** The classes mapped for a table: the one the mapping map gives it, else the class it is linked to. */
	public static ModelElement3[] getMappedClasses(Map mappings, ModelRepository2 repo, ModelElement3 table) {
		Object mapped = mappings == null ? null : mappings.get(table);
		if (mapped == null && table != null) {
			mapped = table.getModelPropertyAsMetaModelElement("classModel");
		}
		return mapped instanceof ModelElement3 ? new ModelElement3[] { (ModelElement3) mapped } : new ModelElement3[0];
	}

	public static List getMappedClasses(ModelRepository2 repo) {
		return getMappableClassList(repo);
	}

	public static RelationshipEnd2 getNavigableEnd(Association2 association) {
		RelationshipEnd2 fromEnd = association.getFrom();
		RelationshipEnd2 toEnd = association.getTo();
		int fromMult = getMultiplicityCode(fromEnd.getModelPropertyAsStringSelection("multiplicity"));
		int toMult = getMultiplicityCode(toEnd.getModelPropertyAsStringSelection("multiplicity"));

		// When either end is a collection, the end with the larger code is chosen, and ties go to
		// the 'to' end. Otherwise a named, navigable 'from' end points navigation at 'to'.
		if (fromMult != 2 && toMult != 2) {
			// navigable is *not* explicitly indicated by multiplicity: a named, navigable 'from' end
			// selects the 'to' end
			if (
					(fromEnd.getModelPropertyAsInt("navigable") != 2) &&
							(fromEnd.getName() != null &&
									fromEnd.getName().trim().length() > 0)
			) {
				return toEnd;
			}
			else {
				return fromEnd;
			}
		}
		else {
			return (fromMult > toMult ? fromEnd : toEnd);
		}
	}

	/**
	 * Finds the root element of the polymorphic branch that contains the specified element, following
	 * ORM persistable superclasses unless the element's inheritance strategy is 1 or 2. If the given
	 * element is the root element itself, it is returned.
	 * 
	 * @param descendant
	 *        child element
	 * @return root element
	 * @see #isTableMapped
	 * @see #findPersistableRoot
	 */
	public static ModelElement3 findPersistentRoot(ModelElement3 descendant) {
		Classifier cls = (Classifier) descendant;
		ModelElement3 ormDetail = cls.
				getModelPropertyAsMetaModelElement("ormDetail");
		int inhStrategy = ormDetail.getModelPropertyAsInt("inheritanceStrategy");
		// Strategies 1 and 2 stop the climb, so the class itself is the root for those. The ORM
		// detail must exist, or this throws.
		if (
				inhStrategy != 1 &&
						inhStrategy != 2
		) {
			Relationship2[] rends = cls.toToRelationshipArray();
			if (rends != null) {
				for (int i = 0; i < rends.length; ++i) {
					Relationship2 rel = rends[i];
					if (rel.getModelType().equals("Generalization")) {
						StereotypeProperty sp = (StereotypeProperty) rel.
								getModelPropertyByName("stereotypes");
						// Generalizations stereotyped as ORM Implementation are not part of the
						// persistent hierarchy and are skipped.
						if (!sp.contains("ORM Implementation")) {
							Classifier suptype = rel.getTargetElement();
							sp = (StereotypeProperty) suptype.
									getModelPropertyByName("stereotypes");
							if (sp.contains("ORM Persistable")) {
								return findPersistentRoot(suptype);
							}
						}
					}
				}
			}
		}
		return descendant;
	}

	/**
	 * Finds the root element of the polymorphic branch containing the specified element. If the given
	 * element is the root element itself, it is returned.
	 * 
	 * @param descendant
	 *        child element
	 * @return root element
	 */
	public static ModelElement3 findPersistableRoot(ModelElement3 descendant) {
		Classifier cls = (Classifier) descendant;
		Relationship2[] rends = cls.toToRelationshipArray();
		if (rends != null) {
			for (int i = 0; i < rends.length; ++i) {
				Relationship2 rel = rends[i];
				if (rel.getModelType().equals("Generalization")) {
					StereotypeProperty sp = (StereotypeProperty) rel.
							getModelPropertyByName("stereotypes");
					if (!sp.contains("ORM Implementation")) {
						Classifier suptype = rel.getTargetElement();
						if (OrmUtils.isPersistable(suptype)) {
							return findPersistableRoot(suptype);
						}
					}
				}
			}
		}
		return descendant;
	}

	/**
	 * The class whose mapping the given class shares: the persistable root of its hierarchy, so that
	 * each table of a hierarchy mapped a table a concrete class keys its identifier generator by
	 * the root's table. A class without a persistable superclass is its own.
	 */
	public static ModelElement3 findMapping(ModelElement3 ormClass) {
		return findPersistableRoot(ormClass);
	}

	/** The association class an association is mapped by (findAssociationClass), or null. */
	public static ModelElement3 findMapping(ModelRepository2 repo, Association2 association) {
		return findAssociationClass(repo, association);
	}

	public static ModelElement3 findPersistableOrAbstractRoot(ModelElement3 descendant) {
		Classifier cls = (Classifier) descendant;
		Relationship2[] rends = cls.toToRelationshipArray();
		if (rends != null) {
			for (int i = 0; i < rends.length; ++i) {
				Relationship2 rel = rends[i];
				if (rel.getModelType().equals("Generalization")) {
					StereotypeProperty sp = (StereotypeProperty) rel.
							getModelPropertyByName("stereotypes");
					if (!sp.contains("ORM Implementation")) {
						Classifier suptype = rel.getTargetElement();
						if (
								OrmUtils.isPersistable(suptype) ||
										OrmUtils.isAbstractPersistable(suptype)
						) {
							return findPersistableOrAbstractRoot(suptype);
						}
					}
				}
			}
		}
		return descendant;
	}

	/**
	 * Returns the direct superclass of the element, or the element itself when it has none, so
	 * that callers can compare ids without a null check.
	 */
	public static ModelElement3 findSuperclass(ModelElement3 element) {
		ModelElement3 superclass = OrmUtils.getSuperclass(element);
		return superclass == null ? element : superclass;
	}

	/**
	 * Whether a superclass is left out of the mapping: with checkPersistable, one that is not an
	 * ORM persistable is ignored, as filterPersistableClasses ignores it.
	 */
	public static boolean isIgnored(ModelElement3 superclass, boolean checkPersistable) {
		StereotypeProperty stProp = (StereotypeProperty) superclass.getModelPropertyByName("stereotypes");
		return checkPersistable && (stProp == null || !stProp.contains("ORM Persistable"));
	}

	/** Whether the attribute, column or foreign key is mapped: it is required and is not an array (filterMappableAttributes). */
	public static boolean isMappable(ModelElement3 attribute) {
		return isColumnRequired(attribute) && !hasArrayModifier(attribute);
	}

	/**
	 * The base class of the element's persistable hierarchy: its topmost ORM persistable
	 * superclass, or the element itself when it has none, so that callers can compare ids.
	 */
	public static ModelElement3 getBaseClass(ModelElement3 element) {
		ModelElement3 base = element;
		for (ModelElement3 sup = getPersistableSuper(element); sup != null && sup != element; sup = getPersistableSuper(sup)) {
			base = sup;
		}
		return base;
	}

	/**
	 * Returns the direct ORM persistable superclass for a persistable element, or null if the
	 * persistable element does not have a superclass.
	 * 
	 * @param element
	 *        persistable element
	 * @return persistable superclass (direct) or null
	 */
	public static ModelElement3 getPersistableSuper(ModelElement3 element) {
		ModelElement3 retVal = null;
		ModelElement3 suptype = OrmUtils.getSuperclass(element);
		if (suptype != null) {
			StereotypeProperty sp = (StereotypeProperty) suptype.
					getModelPropertyByName("stereotypes");
			if (sp != null && sp.contains("ORM Persistable")) {
				retVal = suptype;
			}
		}
		return retVal;
	}

	/**
	 * Recursively collect all subclasses for the specified classifier.
	 * 
	 * @param element
	 *        a classifier - typically a root element of the inheritance hierarchy
	 * @param subclasses
	 *        list of collected subclasses (to be populated)
	 */
	public static void collectSubclasses(ModelElement3 element,
										 List<ModelElement3> subclasses, boolean onlyCollectPersistables) {

		collectSubclasses(element, subclasses, onlyCollectPersistables, true);

	}

	/**
	 * Collect the subclasses for the specified classifier.
	 * 
	 * @param element
	 *        a classifier - typically a root element of the inheritance hierarchy
	 * @param subclasses
	 *        list of collected subclasses (to be populated)
	 * @param onlyCollectPersistables
	 *        collect only ORM persistables
	 * @param recurse
	 *        also collect indirect subclasses
	 */
	public static void collectSubclasses(ModelElement3 element,
										 List<ModelElement3> subclasses, boolean onlyCollectPersistables, boolean recurse) {
		Relationship2[] rends = ((Classifier) element).toFromRelationshipArray();
		if (rends != null) {
			for (int i = 0; i < rends.length; ++i) {
				Relationship2 rel = rends[i];
				if (rel.getModelType().equals("Generalization")) {
					// ignore ORM implementation
					StereotypeProperty sp = (StereotypeProperty) rel.
							getModelPropertyByName("stereotypes");
					if (!sp.contains("ORM Implementation")) {
						Classifier subtype = rel.getSourceElement();
						if (subtype != null) {
							sp = (StereotypeProperty) subtype.
									getModelPropertyByName("stereotypes");

							// non-persistables are skipped, abstract persistables are only searched
							if (
									onlyCollectPersistables &&
											(sp == null ||
													!sp.contains("ORM Persistable"))
							) {
								if (sp != null && sp.contains("ORM Abstract Persistable") && recurse) {
									collectSubclasses(subtype, subclasses,
											onlyCollectPersistables, true);
								}
							}

							else {
								// collect direct subclasses
								subclasses.add(subtype);

								// recurse and collect indirect subclasses
								if (recurse) {
									collectSubclasses(subtype, subclasses,
											onlyCollectPersistables, true);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Recursively collect all subclasses between the specified root and the leafs.
	 * 
	 * @param element
	 *        a classifier - typically a root element of the inheritance hierarchy
	 * @param subclasses
	 *        list of collected subclasses (to be populated)
	 * @param onlyCollectPersistables
	 *        count only ORM persistables
	 * @param repo
	 * @return number of counted subclasses
	 */
	public static int countSubclassTables(ModelElement3 element,
										  List<ModelElement3> subclasses, boolean onlyCollectPersistables,
										  ModelRepository2 repo) {

		int nTables = 0;

		Relationship2[] rends = ((Classifier) element).toFromRelationshipArray();
		if (rends != null) {
			for (int i = 0; i < rends.length; ++i) {

				Relationship2 rel = rends[i];

				if (rel != null && rel.getModelType().equals("Generalization")) {
					// ignore ORM implementation
					StereotypeProperty sp = (StereotypeProperty) rel.
							getModelPropertyByName("stereotypes");
					if (!sp.contains("ORM Implementation")) {

						Classifier subtype = rel.getSourceElement();

						// A generalization without a source is reported at level 3 and skipped
						// instead of failing the count.
						if (subtype == null) {
							ErrorMessage em = new ErrorMessage();
							em.setElement(element);
							em.
									setMessage("There are invalid relationship exist in your model. Please make sure relationships under " +
											element.
													getName() +
											" is valid.");
							em.setLevel(3);
							MessageBus.getInstance().post(em);
							continue;
						}

						// check for inheritance strategy
						ModelElement3 subtypeDetail = ModelUtil.
								getDetail(subtype, "ORMClassDetail", repo);
						int inheritStrategy = subtypeDetail.
								getModelPropertyAsInt("inheritanceStrategy");

						sp = (StereotypeProperty) subtype.
								getModelPropertyByName("stereotypes");
						if ((
								onlyCollectPersistables &&
										sp != null &&
										sp.contains("ORM Persistable")
						) || !onlyCollectPersistables
						) {

							// Only strategy 0 subclasses are collected and searched further, but
							// every qualifying direct subclass adds one to the count whatever its
							// strategy.
							if (inheritStrategy == 0) {
								// collect direct subclasses with inheritance strategy 0
								subclasses.add(subtype);
								// recurse and collect direct subclasses
								nTables += countSubclassTables(subtype, subclasses,
										onlyCollectPersistables, repo);
							}

							// every qualifying subclass counts
							nTables++;
						}

					}
				}
			}
		}
		return nTables;
	}

	/**
	 * Determine if none of the persistable subclasses of the element uses inheritance strategy 0 while at
	 * least one uses another strategy.
	 * 
	 * @param element
	 *        parent of inheritance hierarchy
	 * @param abstractDiscriminator
	 *        if <code>true</code>, an element whose table has a discriminator is rejected
	 */
	public static boolean isSingleTableRoot(ModelElement3 element,
											boolean abstractDiscriminator) {

		// check for presence of discriminator column
		boolean discriminator;
		boolean tablePerHierarchy;
		boolean tablePerClassOrClassAndSub;

		ModelRepository2 mr = element.getModelRepository();

		ModelElement3 cls = ModelUtil.getDetail(element, "ORMClassDetail", mr);

		ModelElement3 tab = cls.getModelPropertyAsMetaModelElement("tableModel");

		if (tab == null) {
			discriminator = false;
		}
		else {
			discriminator = (tab.getModelPropertyAsMetaModelElement("discriminator") != null);
		}

		tablePerHierarchy = false;
		tablePerClassOrClassAndSub = false;

		ArrayList<ModelElement3> subclasses = new ArrayList<ModelElement3>();

		collectSubclasses(element, subclasses, true);

		if (subclasses.size() > 0) {

			Iterator<ModelElement3> it = subclasses.iterator();

			while (it.hasNext()) {

				ModelElement3 subclass = it.next();

				ModelElement3 subclassDetail = ModelUtil.
						getDetail(subclass, "ORMClassDetail", mr);

				int inheritStrategy = subclassDetail.
						getModelPropertyAsInt("inheritanceStrategy");

				// determine if a hierarchy contains a mix of strategies
				if (inheritStrategy == 0) {
					// a subclass uses inheritance strategy 0
					tablePerHierarchy = true;
				}
				else {
					// a subclass uses another inheritance strategy
					tablePerClassOrClassAndSub = true;
				}
			}
		}

		// The discriminator check wins over the strategy mix. With abstractDiscriminator set, a
		// table that has a discriminator is rejected outright.
		if (
				abstractDiscriminator && discriminator
		) {
			// table with discriminator is not acceptable
			return false;
		}

		else if (
				!tablePerHierarchy &&
						tablePerClassOrClassAndSub
		) {
			return true;
		}

		return false;
	}

	public static boolean hasColumnMatching(ModelElement3 table, ModelElement3 column) {
		Iterator<ModelElement3> columns = table.childIterator("DBColumn");
		if (columns != null) {
			while (columns.hasNext()) {
				if (ColumnUtil.isSameColumn(columns.next(), column)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Find the first Foreign Key associated with the table columns.
	 * 
	 * @param table
	 */
	public static ModelElement3 findForeignKey(ModelElement3 table) {

		// find first foreign key for columns in the table
		Iterator<ModelElement3> it = table.childIterator("DBColumn");
		// A table with no foreign key columns yields null. The first column's foreign key wins.
		while (it.hasNext()) {
			ModelElement3 fk = it.next().
					getModelPropertyAsMetaModelElement("foreignKey");
			if (fk != null) {
				return fk;
			}
		}
		return null;
	}

	/**
	 * Resolve the column name stored under the given property, deriving one from the first key column of
	 * the inverse relationship if none is set.
	 */
	public static String resolveColumnName(Relationship2 rel, Relationship2 inverse,
										   Classifier fkeyTable, String modelPropName, NamingStrategy ns) {
		String colName = rel.getModelPropertyAsString(modelPropName);

		// An explicitly stored name always wins. Derivation happens only when the property is null
		// or empty.
		if (colName == null || colName.length() == 0) {
			ModelElement3 pkCol;
			Iterator<ModelElement3> kcols;

			kcols = ColumnUtil.getColumns(inverse);

			if (kcols.hasNext()) {
				pkCol = kcols.next();
				String tgtName = pkCol.getName();
				// A primary key named "id" (in any case or padding) says nothing about its owner,
				// so the foreign key column is named after the table instead, for example "Order"
				// becomes "order".
				if (tgtName.toUpperCase().trim().equals("ID")) {
					colName = decapitalizeName(fkeyTable.getName());
				}
				else {
					String prefix = tgtName;
					colName = ns.toForeignKeyColumnName(prefix);
				}
			}
			else {
				colName = OrmMapper.decapitalizeName(fkeyTable.getName());
			}
		}
		return colName;
	}

	public static int getMultiplicityCode(String text) {
		// Anything unrecognised counts as a collection (2), so unusual multiplicities such as
		// "2..5" lean towards collection handling.
		if (text.equals("0")) {
			return 0;
		}
		else if (
				text.equals("1") ||
						text.equals("0..1") ||
						text.equals("Unspecified")
		) {
			return 1;
		}
		else if (
				text.equals("*") ||
						text.equals("1..*") ||
						text.equals("0..*")
		) {
			return 2;
		}
		else {
			// even if a bad multiplicity has been provided, just return greater than for
			// heuristics
			return 2;
		}
	}

	/** getMultiplicityCode, under the name the ORM tree's association nodes call. */
	public static int parseMultiplicity(String text) {
		return getMultiplicityCode(text);
	}

	/**
	 * Returns the declared type name for an attribute.
	 */
	public static String getDeclaredType(ModelElement3 element) {
		Object val = ((ModelProperty2) (Object) element.
				getModelPropertyByName("type")).
				getValueAsObject();
		if (val == null) {
			return "";
		}

		String typeName = "";
		if (val instanceof String) {
			typeName = (String) val;
		}
		else if (val instanceof ModelElement3) {
			typeName = ((ModelElement3) val).getName();
		}
		else {
			// a column's type is its type code
			typeName = val.toString();
		}

		return typeName;
	}

	public static RelationshipEnd2 getOppositeEnd(RelationshipEnd2 end) {
		RelationshipEnd2 oppEnd = null;
		// Side 0 pairs with 'to' and side 1 with 'from'. Any other side returns null.
		switch (end.getSide()) {
			case 0:
				oppEnd = end.getAssociation().getTo();
				break;
			case 1:
				oppEnd = end.getAssociation().getFrom();
				break;
		}
		return oppEnd;
	}

	public static RelationshipEnd2[] getOppositeEnds(ModelElement3 modelElement) {
		Vector<RelationshipEnd2> v = new Vector<RelationshipEnd2>();
		if (modelElement instanceof Classifier) {
			Classifier classifier = (Classifier) modelElement;
			RelationshipEnd2[] end1s = classifier.toToRelationshipEndArray();
			for (RelationshipEnd2 end : end1s) {
				// Only plain association ends are included. The result holds the ends opposite
				// this element.
				if ("AssociationEnd".equals(end.getModelType())) {
					v.add(getOppositeEnd(end));
				}
			}
			end1s = classifier.toFromRelationshipEndArray();
			for (RelationshipEnd2 end : end1s) {
				if ("AssociationEnd".equals(end.getModelType())) {
					v.add(getOppositeEnd(end));
				}
			}
		}
		return v.toArray(new RelationshipEnd2[v.size()]);
	}

	/**
	 * Determine if an attribute is a primary key (is mapped to a primary key, is a composite primary key
	 * mapped or is assigned the PK stereotype).
	 * 
	 * @param attribute
	 * @return <code>true</code> if primary key or composite primary key
	 */
	public static boolean isKeyAttribute(AssociationEnd3 attribute) {

		StereotypeProperty sp = (StereotypeProperty) attribute.
				getModelPropertyByName("stereotypes");
		// The PK stereotype alone is enough. Otherwise a single mapped column takes precedence
		// over the multi-column list.
		if (sp != null && sp.contains("PK")) {
			return true;
		}
		else {
			AttributeDetail attDetail = (AttributeDetail) ModelUtil.
					getDetail(attribute, "ORMAttributeDetail",
							attribute.getModelRepository());

			// missing mapping detail
			if (attDetail == null) {
				return false;
			}
			else {
				ArrayList<ModelElement3> colList = new ArrayList<ModelElement3>(3);

				if (attDetail.getColumn() != null) {
					colList.add(attDetail.getColumn()); // single column
				}
				else {
					// multi-column
					Column[] pcols = attDetail.getColumns();
					for (int i = 0; i < pcols.length; ++i) {
						colList.add(pcols[i]);
					}
				}

				int size = colList.size();
				for (int i = 0; i < size; ++i) {
					Column col = (Column) colList.get(i);
					if (col.isPrimaryKey()) {
						return true;
					}
				}
			}
		}
		return false;

	}

	/**
	 * Determine if the class can be mapped: it has no key attributes or primary key table columns, an
	 * abstract persistable has at least one subclass, and it is not a component.
	 */
	public static boolean isMappableClass(ModelElement3 element) {

		boolean mappable = true;

		Iterator<ModelElement3> it = element.childIterator("Attribute");

		while (it.hasNext()) {
			AssociationEnd3 att = (AssociationEnd3) it.next();
			// don't attempt to map a key
			if (isKeyAttribute(att)) {
				return false;
			}
		}

		ModelRepository2 mr = element.getModelRepository();

		// a mapped table with primary key columns
		ORMClassDetail clsDetail = (ORMClassDetail)
				ModelUtil.getDetail(element, "ORMClassDetail", mr);
		if (clsDetail != null) {
			ModelElement3 table = clsDetail.getTable();
			if (table != null) {
				it = table.childIterator("DBColumn");
				while (it != null && it.hasNext()) {
					Column col = (Column) it.next();
					if (col.isPrimaryKey()) {
						return false;
					}
				}
			}
		}

		// if abstract persistable, then there must be a subclass
		if (OrmUtils.isAbstractPersistable(element)) {
			ArrayList<ModelElement3> list = new ArrayList<ModelElement3>();

			collectSubclasses(element, list, true);

			if (list.size() < 1) {
				mappable = false;
			}
		}

		// finally, determine if the class is a component
		if (OrmUtils.isComponent(element)) {
			return false;
		}

		return mappable;
	}

	public static ModelElement3[] filterMappableClasses(ModelElement3[] elements) {
		ArrayList<ModelElement3> filteredList = new ArrayList<ModelElement3>(elements.length);
		contentTest:
		for (int i = 0; i < elements.length; ++i) {

			// Each class is replaced by its persistable or abstract root, so several subclasses
			// collapse into a single entry.
			ModelElement3 element = findPersistableOrAbstractRoot(elements[i]);

			// don't add the same element twice
			if (
					filteredList.contains(element) ||
							!isMappableClass(element)
			) {
				continue contentTest;
			}
			filteredList.add(element);
		}
		return filteredList.
				toArray(new ModelElement3[filteredList.size()]);
	}

	public static boolean hasArrayModifier(ModelElement3 element) {
		String declType = OrmMapper.getDeclaredType(element);
		String modifier = element.getModelPropertyAsStringSelection("typeModifier");
		return isArrayType(declType, modifier);
	}

	public static boolean isArrayType(String declType, String modifier) {
		// Byte arrays are excluded. Only "[]" or "()" modifiers on other types count as arrays.
		return !declType.equals("byte") && modifier != null && (
				modifier.equals("[]") || modifier.equals("()"));
	}

	/**
	 * Get the mappable attributes for the element.
	 * 
	 * @param element
	 * @return List of mappable attributes
	 */
	public static ModelElement3[] getMappableAttributes(ModelElement3 element) {
		ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>(element.
				childrenCount("Attribute"));

		Iterator<ModelElement3> it = element.childIterator("Attribute");
		if (it != null) {
			while (it.hasNext()) {
				accum.add(it.next());
			}
		}
		return filterMappableAttributes(accum.
				toArray(new ModelElement3[accum.size()]));
	}

	/**
	 * Get the mappable attributes for the list of elements.
	 * 
	 * @param list
	 *        List of diagram elements
	 * @return List of mappable attributes
	 */
	public static ModelElement3[] filterMappableAttributes(ModelElement3[] list) {
		ArrayList<ModelElement3> filteredList = new ArrayList<ModelElement3>(list.length);
		for (int i = 0; i < list.length; ++i) {
			ModelElement3 element = list[i];
			// skip attributes that are not required or have an array modifier
			if (!isColumnRequired(element) || hasArrayModifier(element)) {
				continue;
			}
			filteredList.add(element);
		}
		return filteredList.
				toArray(new ModelElement3[filteredList.size()]);
	}

	/**
	 * Assign a database table name for classes and a unique column name for attributes.
	 * 
	 * @param policy
	 *        the database synchronization policy
	 * @param elements
	 *        an array of model elements that require naming
	 */
	static public void assignTableAndColumnNames(DefaultSyncPolicy policy,
												 ModelElement3[] elements, NamingStrategy ns) {

		boolean tableDiscovery = true;
		if (elements != null && elements.length > 0) {
			ModelRepository2 repo = elements[0].getModelRepository();
			if (repo != null) {
				// Synchronization mode 2 turns off table discovery, so classes receive no table
				// name. Their attributes still get column names in the branch below.
				tableDiscovery =
						(repo.getProject().
								getSynchronizationMode() !=
								2);
			}
		}

		ArrayList<ModelElement3> namesToAssign = new ArrayList<ModelElement3>();
		// A null elements array throws here, even though the repository lookup above tolerates
		// null.
		for (int i = 0; i < elements.length; ++i) {
			if (!OrmUtils.isAssociationKeyMappable(elements[i])) {
				ModelElement3 element = elements[i];
				// classes requiring a table name
				ModelElement3 tab = getTableModel(element);
				// Only classes that are table-mapped and have no table model yet need a table
				// name.
				if (isTableMapped(element) && tab == null) {
					namesToAssign.add(element);
				}
				// required attributes without columns
				ModelElement3[] atts = filterMappableAttributes(OrmUtils.getAttributes(element, false));
				for (int j = 0; j < atts.length; ++j) {
					boolean required = (isColumnRequired(atts[j]));
					// The filtered attributes are already required, so this only re-checks them.
					// Attributes that already have columns are skipped.
					if (required) {
						Column[] cols = OrmUtils.getAttributeColumns((AssociationEnd3)
								atts[j]);
						if (cols == null || cols.length == 0) {
							namesToAssign.add(atts[j]);
						}
					}
				}
			}
		}
		String name;
		HashMap<ModelElement3, HashSet<String>> attributeMap = new HashMap<ModelElement3, HashSet<String>>();
		HashSet<String> set;
		for (int i = 0, n = namesToAssign.size(); i < n; ++i) {
			ModelElement3 element = namesToAssign.get(i);
			// check for name set in the policy
			if (policy.getMappedName(element) != null) {

			}

			// assign table name
			else if (element instanceof PackageElement) {
				if (tableDiscovery) {
					if (isTableMapped(element)) {
						name = OrmMapper.
								uniqueTableName(element, ns.toTableName(element.getName()), policy, false);
					}
					else {
						name = "<No table>";
					}
					policy.setMappedName(element, name);
				}
			}
			// assign a unique name to the column (associated w/ owning class name)
			else {

				// assign table name if none exists
				if (policy.getMappedName(element.getParent()) == null) {
					if (isTableMapped(element.getParent())) {
						ModelElement3 tab = getTableModel(element.getParent());
						if (tab == null) {
							name = OrmMapper.uniqueTableName(element.getParent(), ns.toTableName(element.
											getParent().
											getName()), policy,
									false);
						}
						else {
							name = tab.getName();
						}
					}
					else {
						name = "<No table>";
					}
					policy.setMappedName(element.getParent(), name);
				}

				// name null -- assign column
				name = null;

				// attributes with the PK stereotype use the primary key naming convention
				if (element instanceof AssociationEnd3 &&
						((AssociationEnd3) element).getStereotypes().
								hasStereotype("PK")
				) {
					// A PK-stereotyped attribute takes its name straight from the naming strategy
					// and skips the hierarchy-wide uniqueness check below.
					name = ns.toPrimaryKeyColumnName(element.getParent().getName(), element.getName());
				}

				// in an inheritance hierarchy, column names ALL must be unique
				if (name == null) {
					// The name set is keyed by the persistent root, so every class below the same
					// root shares one set of assigned column names. The set is also updated after
					// each assignment.
					ModelElement3 root = OrmMapper.findPersistentRoot(element.getParent());
					set = attributeMap.get(root);
					if (set == null) {
						set = new HashSet<String>();
						attributeMap.put(root, set);
					}

					// The uniqueness context is the owning class, while the shared set carries
					// names already handed out elsewhere in the hierarchy.
					name = OrmMapper.uniqueAttributeColumnName(element.getParent(), ns.toColumnName(element.getName()), set, policy,
							false);

					set.add(name);
				}

				// up-front column name assignment
				policy.setMappedName(element, name);
			}
		}
	} /* assignTableAndColumnNames */

	/**
	 * Assign a class name for tables without a mapped class and a unique name for their required,
	 * unmapped columns. Join tables, views and tables of type 2 or 3 are skipped.
	 * 
	 * @param policy
	 *        the database synchronization policy
	 * @param elements
	 *        an array of tables
	 */
	static public void assignViewNames(DefaultSyncPolicy policy,
									   ModelElement3[] elements, NamingStrategy ns) {

		Column col;
		ClassElement ce;
		PackageElement ds;
		boolean assigned;
		for (int i = 0; i < elements.length; ++i) {

			ce = (ClassElement) elements[i];
			// Join tables, views and tables of type 2 or 3 get no class name and no column names.
			if (
					isJoinTable(ce) ||
							isTypeTwo(ce) ||
							isTypeThree(ce) ||
							"DBView".equals(ce.getModelType())
			) {
				continue;
			}

			// model element has a name assigned?
			assigned = false;

			// class mapped to the table
			ds = ce.getMappedClass();

			// table without a class -- assign a unique class name
			if (ds == null) {
				policy.setMappedName(ce, OrmMapper.uniqueClassName(ce, ns.toClassName(ce.getName()),
						policy, false));
				assigned = true;
			}

			// iterate through the columns requiring names.
			Iterator<ModelElement3> it = ce.childIterator("DBColumn");

			if (it != null) {
				while (it.hasNext()) {
					col = (Column) it.next();

					if (isColumnRequired(col) && !OrmUtils.isColumnMapped(col) && col.getMapping() == null) {

						// assign the class name if none exists
						if (!assigned) {
							// This branch runs only when the table already has a mapped class, so
							// ds is non-null here. Setting the name once per table keeps later
							// columns from overwriting it.
							policy.setMappedName(ce,
									ds.getName());
							assigned = true;
						}

						// uniquify the column names within the table and assign current name
						policy.setMappedName(col, OrmMapper.uniqueColumnName(ce, ns.toAttributeName(col.getName()),
								policy, false));
					}

				}
			}
		}
	}

	/**
	 * Get an array of persistable classes modeled in the repository that are not derived from another
	 * persistable and not mapped to an existing table.
	 * 
	 * @param repo
	 *
	 * @return always returns non-null
	 */
	static public ModelElement3[] getPersistableClasses(ModelRepository2 repo) {
		ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>();
		Iterator<ModelElement3> it = repo.elementIterator("Class");
		if (it != null) {
			while (it.hasNext()) {
				accum.add(it.next());
			}
		}
		return filterPersistableClasses(accum.
				toArray(new ModelElement3[accum.size()]), true);
	}

	/**
	 * Determine if the specified element is mapped to its own table.
	 * <ul>
	 * <li>Elements without an ORM class detail are mapped.</li>
	 * <li>Abstract persistables are not mapped.</li>
	 * <li>Abstract classes whose direct subclasses all use inheritance strategy 2 are not mapped.</li>
	 * <li>Otherwise the inheritance strategy decides.</li>
	 * </ul>
	 * 
	 * @param element
	 *        the element to test
	 *
	 * @return <code>true</code> if the element is mapped to a table
	 */
	static public boolean isTableMapped(ModelElement3 element) {
		ModelRepository2 repo = element.getModelRepository();

		// Ensure that an ORMClassDetail exists for this class
		ModelElement3 clsDetail = ModelUtil.getDetail(element, "ORMClassDetail", repo);

		// A class without ORM detail is treated as mapped to its own table.
		if (clsDetail == null) {
			return true;
		}

		boolean leaf = true;

		StereotypeProperty stProp = (StereotypeProperty)
				element.getModelPropertyByName("stereotypes");

		boolean clsMeta = stProp != null && stProp.contains("ORM Abstract Persistable");

		// abstract persistables are not mapped
		if (clsMeta) {
			return false;
		}
		else if (element.getModelPropertyAsBoolean("abstract")) {
			// An abstract class with persistable direct subclasses, all of which are strategy 2
			// (or have no detail), gets no table of its own. Without subclasses it falls through
			// to the switch below.
			ArrayList<ModelElement3> subclasses = new ArrayList<ModelElement3>();
			// direct subclasses only
			collectSubclasses(element, subclasses, true, false);
			int size = subclasses.size();
			if (size > 0) {
				boolean conc = false;
				for (int i = 0; i < size; ++i) {
					ModelElement3 subcls = subclasses.get(i);
					ModelElement3 subcls2 = ModelUtil.
							getDetail(subcls, "ORMClassDetail", subcls.getModelRepository());
					if (subcls2 != null &&
							subcls2.getModelPropertyAsInt("inheritanceStrategy") !=
									2
					) {
						conc = true;
						break;
					}
				}
				if (!conc) {
					return false;
				}
			}
		}

		// Strategy 0 maps only the top of the hierarchy, strategy 1 maps every class, strategy 2
		// maps only concrete classes, and any other value maps nothing.
		switch (clsDetail.getModelPropertyAsInt("inheritanceStrategy")) {
			case 0:

				leaf = getPersistableSuper(element) == null;
				break;
			case 1:

				leaf = true;
				break;
			case 2:

				// only concrete classes are mapped; subclasses of an abstract class must use the same strategy
				boolean isConcrete = !(element.getModelPropertyAsBoolean("abstract"));

				ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>();

				if (!isConcrete) {
					// Each non-excluded subclass of an abstract strategy 2 class with a different
					// strategy posts a level 4 message. The result still depends only on whether
					// this class is concrete.
					collectSubclasses(element, accum, true, true);

					if (accum.size() > 0) {
						for (int i = 0; i < accum.size(); i++) {
							PackageElement subCls = (PackageElement)
									accum.get(i);
							ORMClassDetail clsSub = subCls.getOrmDetail();
							if (clsSub != null &&
									clsSub.
											getInheritanceStrategy() !=
											2 &&
									!subCls.isExcluded()
							) {
								ErrorMessage em = new ErrorMessage();
								em.setElement(subCls);
								em.setMessage("Class " +
										element.getName() +
										" is abstract and Table per concrete class, but subclass " +
										subCls.getName() +
										" must set also to Table per concrete class.");
								em.setLevel(4);
								MessageBus.getInstance().post(em);
							}
						}
					}
				}

				leaf = isConcrete;
				break;
			default:
				leaf = false;
				break;
		}

		return leaf;
	}

	/**
	 * Filter a list of model elements, returning classes that are not derived from another persistable
	 * and are not mapped to an existing table.
	 * 
	 * @param elements
	 * @param checkPersistable
	 *        accept only ORM persistables and ignore non-persistable superclasses
	 * @return filtered list of elements
	 */
	public static ModelElement3[] filterPersistableClasses(ModelElement3[] elements, boolean checkPersistable) {
		ArrayList<ModelElement3> filteredList = new ArrayList<ModelElement3>();
		for (int i = 0; i < elements.length; ++i) {
			ModelElement3 classElement = elements[i];
			StereotypeProperty stProp = (StereotypeProperty)
					classElement.
							getModelPropertyByName("stereotypes");
			if (
					checkPersistable && (
							stProp == null ||
									!stProp.contains("ORM Persistable")
					)
			) {
				continue;
			}

			// filter out classes derived from other persistables
			ModelElement3 suptype = OrmUtils.getSuperclass(classElement);
			if (suptype != null) {
				stProp = (StereotypeProperty)
						suptype.
								getModelPropertyByName("stereotypes");
				// With checkPersistable, a non-persistable superclass is ignored, so its subclass
				// still counts as a root.
				if (checkPersistable && (stProp == null ||
						!stProp.contains("ORM Persistable"))
				) {
					suptype = null;
				}
			}
			if (suptype != null) {
				continue;
			}
			ModelElement3 clsDetail = classElement.getModelPropertyAsCompositeMetaModelElement("ormDetail");

			if (clsDetail == null) {
				filteredList.add(classElement);
			}
			else {
				// ignore classes already mapped to a table
				final boolean isMapped = (clsDetail.getModelPropertyAsMetaModelElement("tableModel") == null);
				if (isMapped) {
					filteredList.add(classElement);
				}
			}
		} /* for classList */
		return filteredList.
				toArray(new ModelElement3[filteredList.size()]);
	}

	/**
	 * Get the tables of type 3 that are related to the specified table by an identifying foreign key with
	 * a "1" or "0..1" target multiplicity.
	 * 
	 * @param child
	 */
	public static ModelElement3[] getIdentifyingParents(ModelElement3 child) {
		ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>(3);
		if (child != null) {
			Relationship2[] rends = ((Classifier) child).
					toFromRelationshipArray();
			for (int i = 0; i < rends.length; i++) {
				Relationship2 rel = rends[i];
				if (rel.getModelType().equals("DBForeignKey") &&
						rel.getModelPropertyAsBoolean("identifying")
				) {
					String toMult = rel.
							getModelPropertyAsStringSelection("toMultiplicity");
					if (toMult.equals("1") || toMult.equals("0..1")) {
						Classifier par = rel.getSourceElement();
						if (isTypeThree(
								par)
						) {
							accum.add(par);
						}
					}
				}
			}
		}
		return accum.
				toArray(new ModelElement3[accum.size()]);
	}

	/**
	 * Get the tables of type 2 that are related to the specified table by an identifying foreign key with
	 * a "1" or "0..*" target multiplicity.
	 * 
	 * @param parent
	 */
	public static ModelElement3[] getIdentifyingChildren(ModelElement3 parent) {
		ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>(3);
		if (parent != null) {
			Relationship2[] rends = ((Classifier) parent).
					toFromRelationshipArray();
			for (int i = 0; i < rends.length; i++) {
				Relationship2 rel = rends[i];
				if (rel.getModelType().equals("DBForeignKey") &&
						rel.getModelPropertyAsBoolean("identifying")
				) {
					String toMult = rel.
							getModelPropertyAsStringSelection("toMultiplicity");
					if (toMult.equals("1") || toMult.equals("0..*")) {
						Classifier des = rel.getSourceElement();
						if (OrmMapper.
								isTypeTwo(des)) {
							accum.add(des);
						}
					}
				}
			}
		}
		return accum.
				toArray(new ModelElement3[accum.size()]);
	}

	public static ModelElement3 findAssociationClass(ModelRepository2 repo, ModelElement3 association) {

		// search for existing association class for this association
		Iterator<Relationship2> it = repo.elementIterator("AssociationClass");

		if (it != null) {

			while (it.hasNext()) {

				Relationship2 relationship = it.next();

				ModelElement3 fromElement = (ModelElement3) relationship.getTargetElement();
				ModelElement3 toElement = (ModelElement3) relationship.getSourceElement();

				ModelElement3 leftElement;
				ModelElement3 rightElement;

				// the class end is on the left, the association end on the right
				if ((
						fromElement).
						getModelType().equals("Class")
				) {
					leftElement = fromElement;
					rightElement = toElement;
				}
				else {
					leftElement = toElement;
					rightElement = fromElement;
				}

				StereotypeProperty sp = (StereotypeProperty)
						leftElement.
								getModelPropertyByName("stereotypes");

				// Only the relationship whose association end matches and whose class end is
				// persistable is returned.
				if (association.getId().equals(rightElement.getId()) && sp.contains("ORM Persistable")) {
					return relationship;
				}
			}
		}

		return null;
	}

	/**
	 * Get the mapped elements for the virtual foreign keys whose source is the specified owner.
	 * 
	 * @param mappedClasses
	 * @param repo
	 * @param owner
	 */
	public static ModelElement3[] getMappedForeignKeys(Map mappedClasses,
													   ModelRepository2 repo,
													   ModelElement3 owner) {

		ArrayList<ModelElement3> fks = new ArrayList<ModelElement3>(5);

		Iterator<Relationship2> it = repo.elementIterator("DBForeignKey");

		if (it != null) {
			while (it.hasNext()) {
				Relationship2 foreignKey = it.next();
				if (OrmUtils.isVirtualAssociation(foreignKey)) {
					Classifier child = foreignKey.getSourceElement();
					if (owner.getId().equals(child.getId())) {
						// The mapped class of each virtual foreign key target is added even when
						// the map holds no entry for it, so the result can contain null.
						fks.add((ModelElement3) mappedClasses.get(foreignKey.getTargetElement()));
					}
				}
			}
		}
		return fks.
				toArray(new ModelElement3[fks.size()]);
	}

	/**
	 * Obtain the ejb code element of the owner, creating it from the repository if missing.
	 */
	public static ModelElement3 getEjbCodeElement(ModelElement3 owner, ModelRepository2 repo, String stereotype) {
		ModelElement3 retVal = owner.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
		// The detail is created only when a repository and a stereotype are both given. Otherwise
		// null may be returned.
		if (retVal == null && repo != null && null != stereotype) {
			retVal = repo.createElement(stereotype);
			// assign the repository's element to the owner
			owner.setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", retVal);
		}
		return retVal;
	}

	/**
	 * Get the mappable classes as a list from the model repository.
	 * 
	 * @param repo
	 */
	static public List getMappableClassList(ModelRepository2 repo) {
		Vector<ModelElement3> accum = new Vector<ModelElement3>(5);
		Iterator<ModelElement3> it = repo.elementIterator("Class");
		if (it != null) {
			while (it.hasNext()) {
				ModelElement3 element = it.next();
				// don't add the same element twice
				if (accum.contains(element) || !OrmUtils.isAssociationKeyMappable(element)) {
					continue;
				}
				accum.add(element);
			}
		}
		return accum;
	}

	/**
	 * Get the components as a list from the model repository.
	 * 
	 * @param repo
	 * @see OrmUtils#isComponent
	 */
	static public List getComponentClassList(ModelRepository2 repo) {
		Vector<ModelElement3> accum = new Vector<ModelElement3>(5);
		Iterator<ModelElement3> it = repo.elementIterator("Class");
		if (it != null) {
			while (it.hasNext()) {
				ModelElement3 element = it.next();
				// don't add the same element twice
				if (accum.contains(element) || !OrmUtils.isComponent(element)) {
					continue;
				}
				accum.add(element);
			}
		}
		return accum;
	}

	/**
	 * Get the set of components selected.
	 * 
	 * @param list
	 *        diagram model elements to test
	 * @see OrmUtils#isComponent
	 */
	static public List getComponentList(ModelElement3[] list) {
		Vector<ModelElement3> accum = new Vector<ModelElement3>(list.length);
		for (int i = 0; i < list.length; ++i) {
			ModelElement3 element = list[i];
			// don't add the same element twice
			if (accum.contains(element) || !OrmUtils.isComponent(element)) {
				continue;
			}
			accum.add(element);
		}
		return accum;
	}

	/**
	 * Build a node tree for associations.
	 * 
	 * @param root
	 */
	public static DiagramNode buildTree(ModelElement3 root) {
		return buildTree(root, false);
	}

	/**
	 * Build a node tree for associations.
	 * 
	 * @param root
	 * @param okCycle
	 *        also follow ends with a collection multiplicity
	 */
	public static DiagramNode buildTree(ModelElement3 root, boolean okCycle) {
		DiagramNode node = new DiagramNode(root);
		addChildNodes(root, node, okCycle);
		return node;
	} /* buildTree */

	/**
	 * Recursively build the child nodes of the specified root.
	 * 
	 * @param element
	 * @param elementNode
	 */
	private static void addChildNodes(ModelElement3 element, DiagramNode elementNode, boolean okCycle) {
		final RelationshipEnd2[] ends = OrmUtils.
				getAssociationEnds(element);

		for (int i = 0; i < ends.length; ++i) {
			AssociationEnd2 rend = (AssociationEnd2)
					ends[i];
			Classifier child = rend.getClassifier();
			// element already on the path
			boolean cycle = isOnPath(elementNode, child);
			if (OrmUtils.isComponent(child) &&
					!cycle
			) {

				// Without okCycle, ends whose multiplicity type is 2 or more (collections) are not
				// followed.
				if (!(
						okCycle || OrmUtils.getMultiplicityType(rend.getMultiplicity()) < 2
				)) {
					continue;
				}

				RelationshipEnd2 inverse = OrmMapper.
						getOppositeEnd(rend);
				// follow only ends whose opposite end has the containment arrow style
				if (((AssociationEnd2) inverse).getArrowStyle() == ArrowStyleFactory.CONTAINMENT) {
					// Child nodes are built from the tree's root, not from this node. isOnPath
					// relies on addChild to set the parent link.
					DiagramNode childNode = new DiagramNode(elementNode.getRoot());
					childNode.setLink(rend);
					childNode.setElement(child);
					elementNode.addChild(childNode);

					// The recursive call passes okCycle on, so collection ends are treated the
					// same way at every level.
					addChildNodes(child, childNode, okCycle);
				}
			} /* if */
		} /* for rends */
	} /* addChildNodes */

	/**
	 * Determine if the specified element is on the path from the node to the root.
	 * 
	 * @param node
	 * @param element
	 * @return boolean
	 */
	public static boolean isOnPath(DiagramNode node, ModelElement3 element) {
		// The walk goes from this node up through its parents to the root. It compares by
		// identity, not by id.
		if (node == null) {
			return false;
		}
		else if (node.getElement() == element) {
			return true;
		}
		return isOnPath(node.getParent(), element);
	}

	/**
	 * Return the persistable subclasses of the specified element that use inheritance strategy 2.
	 * 
	 * @param element
	 *        an object that may be the parent of persistent subclasses
	 * @return array of concrete classes
	 */
	public static ModelElement3[] getConcreteSubclasses(ModelElement3 element) {
		ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>();
		collectSubclasses(element, accum, true, true);

		ModelRepository2 repo = element.getModelRepository();
		ModelElement3[] array =
				accum.toArray(new ModelElement3[accum.size()]);
		// This iterates over a copied array so that removing from accum does not disturb the loop.
		for (int i = 0; i < array.length; ++i) {
			ModelElement3 subtype = array[i];
			ORMClassDetail detail = (ORMClassDetail)
					ModelUtil.getDetail(subtype, "ORMClassDetail", repo);
			// Subclasses without ORM detail are dropped too, so only an explicit strategy 2 keeps
			// a class.
			if (detail == null ||
					detail.
							getInheritanceStrategy() !=
							2
			) {
				accum.remove(subtype);
			}
		}
		return accum.
				toArray(new ModelElement3[accum.size()]);
	}

	/**
	 * Obtain the table model element of the specified element's ORM class detail.
	 * 
	 * @param element
	 *        a persistable
	 * @return table or null
	 */
	public static ModelElement3 getTableModel(ModelElement3 element) {
		// ORM class detail present?
		ModelElement3 ormDetail = ModelUtil.
				getDetail(element, "ORMClassDetail", element.getModelRepository()
				);
		return ormDetail == null ? null : ormDetail.
				getModelPropertyAsMetaModelElement("tableModel");
	}

	/**
	 * Obtain the column that corresponds to the specified attribute, optionally within the given table.
	 * 
	 * @param container
	 *        the attribute
	 * @param dep
	 *        the table or null
	 * @return column element
	 */
	public static ModelElement3 getAttributeColumn(ModelElement3 container, ModelElement3 dep) {
		AttributeDetail detail = (AttributeDetail)
				ModelUtil.
						getDetail(container, "ORMAttributeDetail", container.getModelRepository()
						);
		if (detail != null) {
			if (dep == null) {
				return detail.getColumn();
			}
			else if (dep instanceof ClassElement) {
				return detail.getColumnInTable((ClassElement) dep);
			}
		}
		return null;
	}

	/**
	 * Determine if the specified association has at least one end representing an abstract persistable.
	 * 
	 * @param association
	 */
	public static boolean hasPersistableEnd(Association2 association) {
		return OrmUtils.isAbstractPersistable(
				association.getFromModelElement()) ||
				OrmUtils.isAbstractPersistable(
						association.getToModelElement());
	}

	/**
	 * Obtain the inheritance strategy code for the element.
	 * 
	 * @param element
	 */
	public static int getInheritanceStrategy(ModelElement3 element) {
		// an element below an abstract persistable is handled as strategy 2
		if (OrmUtils.isAbstractPersistable(
				OrmUtils.getPersistableOrAbstractSuperclass(element))
		) {
			return 2;
		}

		ModelElement3 ormDetail = element.getModelPropertyAsCompositeMetaModelElement("ormDetail");

		// without ORM detail, use the default
		if (ormDetail == null) {
			// Without ORM detail, the default strategy 0 is used.
			return 0;
		}
		else {
			return ormDetail.getModelPropertyAsInt("inheritanceStrategy");
		}
	}

	/**
	 * Find a diagram of the specified type linked to the given diagram.
	 * 
	 * @param lib
	 * @param diagramType
	 * @return a linked diagram or null if no such diagram exists
	 */
	public static Diagram2 findDiagramOfType(Diagram2 lib, String diagramType) {
		// first search the target diagrams
		Diagram2[] diagrams = app.diagramlinks.DiagramHelper.getTargetDiagrams(lib);
		if (diagrams != null && diagrams.length > 0) {
			// The search runs from the last linked diagram backwards, so the most recent link of
			// the type wins. Target links are checked before source links.
			for (int i = diagrams.length - 1; i >= 0; i--) {
				if (diagramType.equals(diagrams[i].getDiagramType())) {
					return diagrams[i];
				}
			}
		}
		// then search the source diagrams
		diagrams = app.diagramlinks.DiagramHelper.getSourceDiagrams(lib);
		if (diagrams != null && diagrams.length > 0) {
			for (int i = diagrams.length - 1; i >= 0; i--) {
				if (diagramType.equals(diagrams[i].getDiagramType())) {
					return diagrams[i];
				}
			}
		}
		return null;
	}

	/**
	 * Map the diagrams of the given type to their linked diagrams.
	 * 
	 * @param root
	 * @param parent
	 *        the parent component
	 * @param modelType
	 *        The model type to use as search criteria for the diagrams
	 * @return Map of the diagram to its linked diagram, or null if unlinked diagrams could not be mapped
	 */
	public static Map mapDiagramLinks(DiagramModel2 root,
									  Component parent, String modelType, SynchronizationState2 result
	) {

		Map diagramLinks = new HashMap();
		ClassDiagram2 sdd = DiagramHelper.getLinkedDataDiagram(root, false, null);

		ClassDiagramUI dfd = DiagramHelper.getLinkedClassDiagram(
				root, false, null);

		ArrayList<Diagram2> danglingList = new ArrayList<Diagram2>();

		// iterate through diagrams of the specified type
		Diagram2 lib = null;
		Diagram2 dia = null;
		Iterator itr = root.getDiagramsOfType(modelType).elements();
		while (itr.hasNext()) {

			lib = (Diagram2) itr.next();

			if (lib instanceof ClassDiagramUI) {
				if (OrmUtils.hasPersistableClass(lib)) {
					// search for a linked ER diagram
					dia = findDiagramOfType(lib, "ERDiagram");

					// missing ER diagram
					if ((

							dia == null
					)) {
						// A diagram without an ER link may still pair with the root's linked data
						// diagram, but only when it is the root's own linked class diagram.
						// Anything else is left for interactive mapping.
						if (dfd == lib && sdd != null) {
							diagramLinks.put(dfd, sdd);
						}
						else {
							danglingList.add(lib);
						}
					}
					else {
						diagramLinks.put(lib, dia);
					}
				}
			}

			else if (lib instanceof ClassDiagram2) {
				if (OrmUtils.hasDatabaseObject(lib)) {
					// Only data diagrams of kind 2 take part. Other kinds are neither linked nor
					// treated as dangling.
					if (((ClassDiagram2) lib).getDiagramKind() ==
							2
					) {
						// search for a linked class diagram
						dia = findDiagramOfType(lib,
								"ClassDiagram");
						if ((

								dia == null
						)) {
							if (sdd == lib && dfd != null) {
								diagramLinks.put(sdd, dfd);
							}
							else {
								danglingList.add(lib);
							}
						}
						else {
							diagramLinks.put(lib, dia);
						}
					}
				}
			}
		}

		// map the diagrams without a link
		if (danglingList.size() > 0) {
			Diagram2[] array = danglingList.
					toArray(new Diagram2[danglingList.size()]);

			// The mapping type is 1 for class diagrams and 2 for all other model types.
			int type = modelType.equals("ClassDiagram") ? 1 : 2;

			Map mergedDiagrams = DiagramMapper.
					mapDiagrams(
							parent, root, array, type, result

					);

			// A null result from the mapper (for example when it is cancelled) makes the whole
			// call return null, discarding the links found so far.
			if (mergedDiagrams == null) {
				return null;
			}

			// link to the diagram hash
			Map linkedDiagrams = new HashMap(mergedDiagrams.size());
			for (Iterator it = mergedDiagrams.keySet().iterator(); it.hasNext(); ) {
				Diagram2 key =
						(Diagram2) it.next();
				Diagram2 value =
						(Diagram2) mergedDiagrams
								.
										get(key);

				// map pair
				diagramLinks.put(key, value);

				// group the diagrams by their mapped diagram
				List alist = (List) linkedDiagrams.get(value);
				if (alist == null) {
					alist = new ArrayList();
					linkedDiagrams.put(value, alist);
				}
				alist.add(key);
			}

			// link each group of diagrams to its mapped diagram
			for (Iterator itx = linkedDiagrams.keySet().iterator(); itx.hasNext(); ) {
				Diagram2 value = (Diagram2) itx.
						next();
				List alist = (List) linkedDiagrams.get(value);
				Diagram2[] diags = (Diagram2[])
						alist.toArray(new Diagram2[alist.size()]);
				app.diagramlinks.DiagramHelper.linkDiagrams(diags, value);
			}
		}

		return diagramLinks;
	} /* mapDiagramLinks */

	/**
	 * Generate a class name that is unique among the repository's classes and the names already mapped to
	 * tables.
	 * 
	 * @param element
	 * @param name
	 * @param policy
	 * @param caseSensitive
	 * @return the unique name
	 */
	static public String uniqueClassName(ModelElement3 element, String name, DefaultSyncPolicy policy,
										 boolean caseSensitive) {
		ArrayList<String> accum = new ArrayList<String>();
		Iterator<ModelElement3> it = element.getModelRepository().elementIterator("Class");
		while (it.hasNext()) {
			accum.add(it.next().getName());
		}
		// names assigned in the current mapping
		ModelMappingEntry[] mappings = policy.getMappings();
		// Class names already assigned in the current mapping count as taken, even before they
		// exist in the repository.
		for (int i = 0; i < mappings.length; ++i) {
			if (mappings[i].getElement() instanceof ClassElement) {
				accum.add(mappings[i].getName());
			}
		}

		String[] array = accum.
				toArray(new String[accum.size()]);

		return makeUnique(array, name, caseSensitive);
	} /* uniqueClassName */

	/**
	 * Generate a column name that is unique within the table context: the attributes of the mapped class
	 * and the names already mapped to the table's columns.
	 * 
	 * @param element
	 *        the table
	 * @param name
	 * @return unique column name
	 */
	static public String uniqueColumnName(ModelElement3 element, String name, DefaultSyncPolicy policy,
										  boolean caseSensitive) {
		ArrayList<String> accum = new ArrayList<String>();

		// The names in use are the attributes of the mapped class plus the names already assigned
		// to this table's columns.
		PackageElement tabElement = ((ClassElement) element).getMappedClass();
		if (tabElement != null) {
			Iterator<ModelElement3> it = tabElement.childIterator("Attribute");
			while (it.hasNext()) {
				accum.add(it.next().getName());
			}
		}

		Iterator<ModelElement3> it = element.childIterator("DBColumn");
		while (it.hasNext()) {
			String mappedName = policy.getMappedName(it.next());
			if (mappedName != null) {
				accum.add(mappedName);
			}
		}

		String[] array = accum.
				toArray(new String[accum.size()]);

		return makeUnique(array, name, caseSensitive);
	} /* uniqueColumnName */

	/**
	 * Generate a table name that is unique among the repository's tables and views and the names already
	 * mapped to classes.
	 * 
	 * @param element
	 * @param name
	 *        a name to uniquify
	 * @return a unique value suitable for use as a table name
	 */
	static public String uniqueTableName(ModelElement3 element, String name, DefaultSyncPolicy policy,
										 boolean caseSensitive) {
		ArrayList<String> accum = new ArrayList<String>();
		// tables
		Iterator<ModelElement3> it = element.getModelRepository().elementIterator("DBTable");
		while (it.hasNext()) {
			accum.add(it.next().getName());
		}
		// views
		it = element.getModelRepository().elementIterator("DBView");
		while (it.hasNext()) {
			accum.add(it.next().getName());
		}
		// names assigned in the current mapping
		ModelMappingEntry[] mappings = policy.getMappings();
		for (int i = 0; i < mappings.length; ++i) {
			// Table names already assigned in the current mapping are also treated as taken.
			if (mappings[i].getElement() instanceof PackageElement) {
				accum.add(mappings[i].getName());
			}
		}

		String[] array = accum.
				toArray(new String[accum.size()]);

		return makeUnique(array, name, caseSensitive);
	}

	/**
	 * Generate a column name that is unique within the inheritance hierarchy: names in the given set,
	 * mapped attribute names and table column names of the element, its subclasses with inheritance
	 * strategy 2 and its persistable superclasses are taken into account.
	 * 
	 * @param root
	 *        the class owning the attribute
	 * @param name
	 *        name to uniquify
	 * @return a unique value suitable for use as a column
	 */
	static public String uniqueAttributeColumnName(ModelElement3 root, String name, HashSet<String> hset,
												   DefaultSyncPolicy policy, boolean caseSensitive) {
		// tables whose columns are in the name space
		ArrayList<ModelElement3> accum = new ArrayList<ModelElement3>();

		final ArrayList<String> attributeNameList = new ArrayList<String>();

		// Names from earlier calls within the same hierarchy are copied in first, so columns
		// assigned in one run do not collide across sibling classes.
		if (hset != null) {
			Iterator<String> iter = hset.iterator();
			while (iter.hasNext()) {
				attributeNameList.add(iter.next());
			}
		}

		ArrayList<ModelElement3> list = new ArrayList<ModelElement3>();
		collectSubclasses(root, list, true);
		final int size = list.size();

		// subclasses with inheritance strategy 2 share the name space
		for (int i = 0; i < size; i++) {
			ModelElement3 element = list.get(i);
			if (getInheritanceStrategy(element) !=
					2) {
				continue;
			}
			// table names
			ModelElement3 table = getTableModel(element);
			if (table != null) {
				accum.add(table);
			}
			// property name
			Iterator<ModelElement3> it = element.childIterator("Attribute");
			while (it.hasNext()) {
				String mappedName = policy.getMappedName(it.next());
				if (mappedName != null) {
					attributeNameList.add(mappedName);
				}
			}
		} /* for */

		// now accumulate superclass names
		int inhStrategy = 0;
		// The loop runs at least once for the owning class, then climbs persistable superclasses
		// only while the class just visited uses inheritance strategy 0. A superclass reached from
		// a class with another strategy does not share the column name space.
		do {
			inhStrategy = getInheritanceStrategy(root);
			ModelElement3 table = getTableModel(root);
			if (table != null) {
				accum.add(table);
			}
			// property name
			Iterator<ModelElement3> it = root.childIterator("Attribute");
			while (it.hasNext()) {
				String mappedName = policy.getMappedName(it.next());
				if (mappedName != null) {
					attributeNameList.add(mappedName);
				}
			}
			root = getPersistableSuper(root);
		} while (inhStrategy == 0 && root != null);

		// iterate through the tables and accumulate column names
		final int tableCount = accum.size();

		for (int i = 0; i < tableCount; ++i) {
			ModelElement3 table = accum.get(i);
			Iterator<ModelElement3> it = table.childIterator("DBColumn");
			while (it.hasNext()) {
				ModelElement3 col = it.next();
				attributeNameList.add(col.getName());
			}
		}

		String[] attributeNames = new String[attributeNameList.size()];
		attributeNameList.toArray(attributeNames);

		return makeUnique(attributeNames, name, caseSensitive);

	} /* uniqueAttributeColumnName */

	/**
	 * Generate a name not contained in the list by appending an increasing number starting with 2.
	 * 
	 * @param list
	 * @param name
	 * @param uniqueCase
	 *        compare case sensitively
	 */
	static public String makeUnique(String[] list, String name, boolean uniqueCase) {
		// empty list, the name is already unique
		if (list == null || list.length == 0) {
			return name;
		}
		String mpattern = name;
		String pattern = mpattern;
		int i = 0;
		int ndex = 2;
		while (true) {
			// check for pattern existance
			boolean match = false;
			// Comparison is case-insensitive unless uniqueCase is set, so "Item" collides with
			// "ITEM" by default. A null entry in the list never matches.
			for (i = 0; i < list.length; i++) {
				String value = list[i];
				// check for uniqueness
				match = (uniqueCase && pattern.equals(value)) ||
						(!uniqueCase && pattern.equalsIgnoreCase(value));
				if (match) {
					break;
				}
			}
			// unique name
			if (!match) {
				break;
			}
			// add a postfix to the pattern
			pattern = mpattern + ndex;
			++ndex;
		} /* while */
		return pattern;
	} /* makeUnique */

	/**
	 * Decapitalizes name.
	 * 
	 * @param name
	 */
	public static String decapitalizeName(String name) {
		// Leaves names like "URL" or "ID" unchanged: only a non-lowercase first letter followed by
		// a lowercase one (or nothing) is lowered, so "Order" becomes "order" and "X" becomes "x".
		// An empty name throws, because charAt(0) is read first.
		String retVal = null;
		if (
				!Character.
						isLowerCase(name.charAt(0)) &&
						(
								name.length() <= 1 ||
										Character.isLowerCase(name.charAt(1))
						)
		) {
			StringBuffer newName = new StringBuffer(name);
			newName.replace(0, 1, String.valueOf(Character.toLowerCase(name.
					charAt(0))));
			retVal = newName.toString();
		}
		else {
			retVal = name;
		}
		return retVal;
	}

	/**
	 * Resets the name of the foreign key and of the columns that belong to it.
	 * 
	 * @param foreignKey
	 */
	public static void resetNames(Relationship2 foreignKey) {
		// Get the columns from the foreign Key
		Iterator<ModelElement3> it = ColumnUtil.getColumns(foreignKey);
		// Set up a list of columns
		java.util.List<Column> cols = new java.util.ArrayList<Column>();
		// Iterate through the list
		while (it.hasNext()) {
			cols.add((Column) it.next());
		}

		if (foreignKey instanceof ForeignKey) {
			// Get the foreign key column
			Column foreignKeyColumn = ((ForeignKey) foreignKey).
					getForeignKeyColumn();
			// Make sure it is not null
			if (foreignKeyColumn != null) {
				// Add it to the list
				cols.add(foreignKeyColumn);
			}
		}

		// reset the foreign key name
		NameUtil.resetRelationshipName(foreignKey);

		// Iterate through the column list
		for (Column column : cols) {
			// Reset the column name
			if (column.getNameElement() == null || column.getNameElement().isMetaModelElementEmpty()) {
				// Only columns without an explicit name element get their names reset.
				NameUtil.resetColumnName(column);
			}
		}
	}

	/**
	 * Determine if the string value is effectively undefined or can be treated as undefined.
	 * 
	 * @param value
	 */
	public static boolean isBlankOrUnspecified(String value) {
		// "Unspecified" is checked before null, so a null value never reaches trim.
		return "Unspecified".equals(value) || value == null || value.trim().length() == 0;
	}

	/**
	 * Determine if the lower bound is zero.
	 * 
	 * @param mult
	 *        a String encoding the multiplicity in the form "x..y".
	 * @return <code>true</code> if the value is null or the lower bound is zero; <code>false</code>
	 *         otherwise.
	 */
	public static boolean isZeroLowerBound(String mult) {
		// A null value counts as a zero lower bound.
		return (
				mult == null ||
						mult.startsWith("0..") ||
						mult.trim().equals("0")
		);
	}

	/**
	 * Always returns <code>true</code>.
	 */
	public static boolean isSupported() {

		return true;
	}

	/**
	 * Recursively collect the classes reached through contained association ends of the specified
	 * package.
	 * 
	 * @param root
	 *        the package to start from
	 * @param list
	 *        class list to populate
	 */
	public static void collectPackageClasses(PackageElement root,
											 List<ModelElement3> list) {

		// iterate through component packages and classes
		List<RelationshipEnd2> rendList = new ArrayList<RelationshipEnd2>();
		RelationshipEnd2[] array = root.toFromRelationshipEndArray();
		if (array != null && array.length > 0) {
			rendList.
					addAll(Arrays.
							asList(array));
		}
		array = root.toToRelationshipEndArray();
		if (array != null && array.length > 0) {
			rendList.
					addAll(Arrays.asList(array));
		}
		Iterator<RelationshipEnd2> it = rendList.iterator();
		while (it.hasNext()) {
			RelationshipEnd2 rend =
					it.next();
			if (rend instanceof AssociationEnd2) {

				AssociationEnd2 assoc = (AssociationEnd2)
						rend;

				// follow only ends whose other end has the containment arrow style
				if (((AssociationEnd2) assoc.getOtherEnd()).
						getArrowStyle() != ArrowStyleFactory.CONTAINMENT
				) {
					continue;
				}

				// keep digging until we find a class or the end of the line
				final Classifier cls = assoc.getOtherEnd().
						getClassifier();
				// Association key mappables are searched further as packages, while persistent
				// classes are collected. Any other classifier ends the search.
				final boolean isPackage = OrmUtils.
						isAssociationKeyMappable(cls);
				if (isPackage) {
					collectPackageClasses((PackageElement) cls, list);
				}
				else if (ModelUtil.isPersistentClass(cls)) {
					list.add(cls);
				}
			} /* if */
		} /* while */
	}

	/** The number of columns the iterator gives; it is used up. */
	public static int countColumns(Iterator columns) {
		int count = 0;
		for (; columns.hasNext(); columns.next()) {
			count++;
		}
		return count;
	}


	// ------------------------------------------------------------------ lookups the mappers call

	/** Whether the association's collection end is mapped as an indexed collection (isCollectionMapped). */
	public static boolean isIndexed(Association2 association, ModelRepository2 repo) {
		return isCollectionMapped(association, repo);
	}

	/** Whether the association is a collection without a declared collection type (isUnspecifiedCollection). */
	public static boolean isDetached(Association2 association, ModelRepository2 repo) {
		return isUnspecifiedCollection(association, repo);
	}

	/** Whether neither end of the association is a collection. */
	public static boolean isSingleValued(Association2 association, ModelRepository2 repo) {
		return OrmUtils.getMultiplicityType(association.getFrom().getModelPropertyAsStringSelection("multiplicity")) < 2
				&& OrmUtils.getMultiplicityType(association.getTo().getModelPropertyAsStringSelection("multiplicity")) < 2;
	}

	/** Whether the association is an ORM persistent association. */
	public static boolean isMappedAssociation(Association2 association, ModelRepository2 repo) {
		return OrmUtils.isPersistentAssociation(association);
	}

	/** The end that holds the foreign key of an association: its mapped (navigable) end. */
	public static RelationshipEnd2 getAssociatedEnd(Association2 association) {
		return getMappedEnd(association);
	}

	/** Deletes a foreign key from the model. */
	public static void deleteForeignKey(Relationship2 foreignKey) {
		NameUtil.deleteRelationship(foreignKey);
	}

	/** Deletes a foreign key that no longer joins two tables. */
	public static void removeOrphanedKey(Relationship2 foreignKey) {
		deleteForeignKey(foreignKey);
	}

	/** Whether a foreign key still joins two tables of the model. */
	public static boolean isKeyValid(ModelElement3 foreignKey) {
		if (!(foreignKey instanceof Relationship2) || foreignKey.isDeleted()) {
			return false;
		}
		Relationship2 key = (Relationship2) foreignKey;
		return key.getFromClassifier() != null && key.getToClassifier() != null;
	}

	/** Abstract persistable classes take part in the mapping. */
	public static boolean isAbstractPersistableEnabled() {
		return true;
	}

	/** The upper bound of a multiplicity text (OrmUtils.getMaxCardinality). */
	public static int getMaxMultiplicity(String multiplicity) {
		return OrmUtils.getMaxCardinality(multiplicity);
	}

	/** Whether a multiplicity lets the value be absent ("0", "0..1", "0..*"). */
	public static boolean isOptional(String multiplicity) {
		return OrmUtils.isOptionalMultiplicity(multiplicity);
	}

	/** Whether a multiplicity stands for a collection. */
	public static boolean isMultiValued(String multiplicity) {
		return multiplicity != null && OrmUtils.getMultiplicityType(multiplicity) == 2;
	}

	/** Whether no multiplicity is given. */
	public static boolean isMultiplicityUnset(String multiplicity) {
		return multiplicity == null || multiplicity.trim().length() == 0 || multiplicity.equals("Unspecified");
	}

	/** The association ends of the element (OrmUtils.getAssociationEnds). */
	public static RelationshipEnd2[] getAssociationEnds(ModelElement3 element) {
		return OrmUtils.getAssociationEnds(element);
	}

	/** The ends of the element's associations that lead to another class and are named and navigable. */
	public static RelationshipEnd2[] getNavigableEnds(ModelElement3 element) {
		List<RelationshipEnd2> list = new ArrayList<RelationshipEnd2>();
		RelationshipEnd2[] ends = element == null ? new RelationshipEnd2[0] : OrmUtils.getAssociationEnds(element);
		for (int i = 0; i < ends.length; i++) {
			RelationshipEnd2 other = getOppositeEnd(ends[i]);
			if (other != null && OrmUtils.isNavigableNamed(other)) {
				list.add(other);
			}
		}
		return list.toArray(new RelationshipEnd2[list.size()]);
	}

	/** The class an association end stands at: the classifier itself. */
	public static ModelElement3 getEndClass(Classifier classifier) {
		return classifier;
	}

	/** Whether the classifier is a table or class that the mapping handles: not deleted and not excluded. */
	public static boolean isMappedClassifier(Classifier classifier) {
		return classifier != null && !classifier.isDeleted() && !classifier.getModelPropertyAsBoolean("excluded");
	}

	/** Whether a table can still be the target of a foreign key: it exists in the model. */
	public static boolean isValidTable(Classifier table) {
		return table != null && !table.isDeleted() && table.getParent() != null;
	}

	/** Whether a foreign key's table is a link (join) table, which maps no plain class (isTableCandidate's rule). */
	public static boolean isPlainClass(Classifier classifier) {
		return isJoinTable(classifier);
	}

	/** Whether the classifier is a persistable class mapped to a table. */
	public static boolean isMappedEntity(Classifier classifier) {
		return classifier != null && OrmUtils.isPersistable(classifier) && getTableModel(classifier) != null;
	}

	/** Whether the table's relationships make it a link (join) table; with okEmpty a table without columns counts. */
	public static boolean isLinkTable(ClassElement table, boolean okEmpty) {
		return isJoinTable(table, okEmpty);
	}

	/** Whether a foreign key end is a link (join) table. */
	public static boolean isLinkClassifier(Classifier classifier) {
		return classifier instanceof ClassElement && isJoinTable(classifier);
	}

	/** Whether a table is kept only as a table: a join table, which no class is made for. */
	public static boolean isAssociationTable(Classifier table) {
		return isJoinTable(table);
	}

	/** A table that only depends on one other table: exactly one foreign key points into it and it maps no class. */
	public static boolean isDependentTable(ClassElement table) {
		return OrmUtils.getToRelationshipsOfType(table, "DBForeignKey").length == 1
				&& table.getModelPropertyAsMetaModelElement("classModel") == null && !isJoinTable(table);
	}

	/** Whether a table is mapped to no class. */
	public static boolean isTableOnly(ModelElement3 table) {
		return table.getModelPropertyAsMetaModelElement("classModel") == null;
	}

	/** Whether a table gets a class of its own: a table candidate that is no view. */
	public static boolean isMappableTable(ModelElement3 table) {
		return table instanceof Classifier && isTableCandidate(table);
	}

	/** Whether the end of a foreign key is a table that takes no part in the synchronization. */
	public static boolean isSkippable(Classifier table) {
		return table == null || "DBView".equals(table.getModelType()) || table.getModelPropertyAsInt("syncType") == 2;
	}

	/**
	 * Whether a class takes part in the synchronization with a table of its own: its ORM detail does
	 * not leave it out, and it is a base class or a subclass of strategy 1 or 2 (the columns of one
	 * table for the hierarchy, strategy 0, stand in the table of the class above).
	 */
	public static boolean isSyncable(ModelElement3 cls) {
		ModelElement3 detail = ModelUtil.getDetail(cls, "ORMClassDetail", cls.getModelRepository());
		return (detail == null || detail.getModelPropertyAsInt("persistable") != 2)
				&& (getBaseClass(cls) == cls || getInheritanceStrategy(cls) != 0);
	}

	/** Whether a class without package may be removed: it maps no table of its own. */
	public static boolean isRemovable(ClassElement cls) {
		return getTableModel(cls) == null;
	}

	/** Whether a foreign key already links the two tables, one a subclass's table and the other its base class's. */
	public static boolean tablesMatch(ModelElement3 table1, ModelElement3 table2) {
		return table1 != null && table2 != null && ColumnUtil.findForeignKeysBetween(table2, table1).length > 0;
	}

	/**
	 * Gives a new foreign key its columns: one in its to table for each primary key column of its
	 * from table, constrained by the key and part of the to table's primary key, so the key is
	 * identifying.
	 */
	public static void addKeyColumns(Relationship2 key) {
		for (Iterator it = key.getFromModelElement().childIterator("DBColumn"); it.hasNext();) {
			Column referenced = (Column) it.next();
			if (referenced.isPrimaryKey()) {
				Column column = (Column) OrmUtils.createDbColumn(key.getToModelElement());
				column.setName(referenced.getName());
				column.setModelPropertyAsInt("type", referenced.getModelPropertyAsInt("type"));
				column.setLength(referenced.getLength());
				column.setScale(referenced.getScale());
				column.setPrimaryKey(true);
				column.setModelPropertyAsInt("syncType", 0);
				app.model.ForeignKeyConstraint constraint = (app.model.ForeignKeyConstraint) key.getModelRepository().createElement("DBForeignKeyConstraint");
				constraint.setForeignKey((ForeignKey) key);
				constraint.setRefColumn(referenced);
				column.getConstraintSet().addConstraint(constraint);
			}
		}
		((ForeignKey) key).setIdentifying(true);
	}

	/** The persistable class whose table a subclass is mapped into when it is not mapped to its base class. */
	public static ModelElement3 getAlternateClass(ModelElement3 cls) {
		return getMappedSuperclass(cls);
	}

	/** The nearest persistable superclass of a class, or null. */
	public static ModelElement3 getPersistableParent(Classifier cls) {
		return getPersistableSuper(cls);
	}

	/** The persistable class behind a classifier: itself when persistable, else its nearest persistable superclass. */
	public static ModelElement3 getPersistentClass(ModelElement3 cls) {
		if (cls == null || OrmUtils.isPersistable(cls)) {
			return cls;
		}
		ModelElement3 sup = OrmUtils.getPersistableSuperclass(cls);
		return sup == null ? cls : sup;
	}

	public static ModelElement3 getPersistentClass(Classifier cls) {
		return getPersistentClass((ModelElement3) cls);
	}

	/** The root class of the persistable hierarchy the element belongs to. */
	public static ModelElement3 getRootClass(ModelParent cls) {
		return findPersistableRoot((ModelElement3) cls);
	}

	/** The class whose table holds the attributes of the given class: the base class of its hierarchy. */
	public static ModelElement3 getTableOwner(ModelParent cls) {
		return getBaseClass((ModelElement3) cls);
	}

	/** The table that holds the attributes of the given class. */
	public static ModelElement3 getOwnerTable(ModelParent cls) {
		ModelElement3 table = getTableModel(getTableOwner(cls));
		return table == null ? getTableModel((ModelElement3) cls) : table;
	}

	/** Whether a table was split off the owner table (its first foreign key comes from the owner). */
	public static boolean isSeparatedTableOf(Object table, ModelElement3 owner) {
		if (!(table instanceof Classifier) || owner == null) {
			return false;
		}
		Classifier cls = (Classifier) table;
		if (cls.toRelationshipCount() == 0) {
			return false;
		}
		Relationship2 key = cls.getToRelationshipAt(0);
		return "DBForeignKey".equals(key.getModelType()) && key.getFromClassifier() != null
				&& key.getFromClassifier().getId().equals(owner.getId());
	}

	public static boolean isSameOwner(ModelParent table, ModelElement3 owner) {
		return isSeparatedTableOf(table, owner);
	}

	/**
	 * The tables split off the given table: their one foreign key comes from it, and they map no
	 * class of their own (a joined subclass's table is its own class's).
	 */
	public static ModelElement3[] getMappedColumns(ModelElement3 table) {
		List<ModelElement3> list = new ArrayList<ModelElement3>();
		Relationship2[] keys = OrmUtils.getFromRelationshipsOfType((Classifier) table, "DBForeignKey");
		for (int i = 0; i < keys.length; i++) {
			Classifier child = keys[i].getToClassifier();
			if (child != null && !list.contains(child) && isSeparatedTableOf(child, table) && isTableOnly(child)
					&& OrmUtils.getToRelationshipsOfType(child, "DBForeignKey").length == 1
					&& ((v.model.ForeignKey) keys[i]).isIdentifying()) {
				list.add(child);
			}
		}
		return list.toArray(new ModelElement3[list.size()]);
	}

	/** The tables whose columns are merged into the class of the given table: the tables split off it. */
	public static ModelElement3[] getMergedTables(ModelElement3 table) {
		return getMappedColumns(table);
	}

	/** The tables the given table refers to that map no class of their own. */
	public static ModelElement3[] getLinkedTables(ModelElement3 table) {
		List<ModelElement3> list = new ArrayList<ModelElement3>();
		Relationship2[] keys = OrmUtils.getToRelationshipsOfType((Classifier) table, "DBForeignKey");
		for (int i = 0; i < keys.length; i++) {
			Classifier parent = keys[i].getFromClassifier();
			if (parent != null && parent != table && !list.contains(parent) && isTableOnly(parent)) {
				list.add(parent);
			}
		}
		return list.toArray(new ModelElement3[list.size()]);
	}

	/**
	 * The tables under the given table whose columns its class's attributes map: the tables split
	 * off it. A subclass's own table (joined strategy) holds the subclass's columns, which the
	 * subclass's synchronization keeps.
	 */
	public static ModelElement3[] getSubclassTables(ModelElement3 table) {
		return getMergedTables(table);
	}

	/** The tables joined to the table of an element (a class, or the table itself): the tables split off it. */
	public static ModelElement3[] getMappedElements(ModelElement3 element) {
		ModelElement3 table = element instanceof ClassElement ? element : getTableModel(element);
		return table == null ? new ModelElement3[0] : getMergedTables(table);
	}

	/** The persistable attributes of an abstract class that no column backs. */
	public static ModelElement3[] getUnmappedColumns(ModelElement3 cls) {
		List<ModelElement3> list = new ArrayList<ModelElement3>();
		Iterator attributes = cls.childIterator("Attribute");
		while (attributes != null && attributes.hasNext()) {
			ModelElement3 attribute = (ModelElement3) attributes.next();
			if (isAttributeMapped(attribute) && !ModelUtil.isMappedAttribute(attribute)) {
				list.add(attribute);
			}
		}
		return list.toArray(new ModelElement3[list.size()]);
	}

	/** Whether an attribute is mapped to a column: an instance attribute that its ORM detail does not leave out. */
	public static boolean isAttributeMapped(ModelElement3 attribute) {
		return !"classifier".equals(attribute.getModelPropertyAsStringSelection("scope")) && !ModelUtil.isExcluded(attribute);
	}

	/** Whether an attribute is mapped to a column of its table (isAttributeMapped). */
	public static boolean isMapped(AssociationEnd3 attribute) {
		return isAttributeMapped(attribute);
	}

	/** Whether a column gets an attribute: it is no foreign key column. */
	public static boolean isAttributeColumn(ModelElement3 column) {
		return !ColumnUtil.isForeignKey(column);
	}

	/** Whether a column is the discriminator or index column of its table. */
	public static boolean isParentLinkColumn(Classifier table, ModelElement3 column) {
		return isDiscriminatorColumn(table, column) || isIndexColumn(table, column);
	}

	/** Whether a column is left out of the class: a discriminator or index column, or one its attribute leaves out. */
	public static boolean isExcludedColumn(Classifier table, ModelElement3 column) {
		if (isDiscriminatorColumn(table, column) || isIndexColumn(table, column)) {
			return true;
		}
		ModelElement3 attribute = column.getModelPropertyAsMetaModelElement("attributeModel");
		return attribute != null && ModelUtil.isExcluded(attribute);
	}

	/** Whether a column is a key column of a many-to-many (join) table. */
	public static boolean isManyToManyKey(Classifier table, ModelElement3 column) {
		return isJoinTable(table) && ColumnUtil.isForeignKey(column);
	}

	/** Whether a table is left out of the class mapping: a join table or one mapped to no class. */
	public static boolean isExcludedTable(ModelParent table) {
		return table instanceof Classifier && (isJoinTable((Classifier) table) || isTableOnly((ModelElement3) table));
	}

	/** The type name of an attribute (its declared type). */
	public static String getTypeName(ModelElement3 attribute) {
		return getDeclaredType(attribute);
	}

	public static String getAttributeType(ModelElement3 attribute) {
		return getDeclaredType(attribute);
	}

	public static String getJavaType(ModelElement3 attribute) {
		return getDeclaredType(attribute);
	}

	public static String getAttributeTypeName(ModelElement3 attribute) {
		return getDeclaredType(attribute);
	}

	public static String getColumnTypeName(ModelElement3 attribute) {
		return getDeclaredType(attribute);
	}

	/** Whether a Java type with its modifier is a binary large object: a byte array. */
	public static boolean isBinaryLob(String javaType, String modifier) {
		return ("byte".equals(javaType) || "Byte".equals(javaType)) && isArrayType(javaType, modifier);
	}

	/** The element's code detail of the given type, made when missing; without a repository the existing EJB code detail. */
	public static ModelElement3 getCodeDetail(ModelElement3 element, ModelRepository2 repo, String detailType) {
		ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
		if (repo == null || detailType == null) {
			return detail;
		}
		if (detail == null || !detailType.equals(detail.getModelType())) {
			detail = repo.createElement(detailType);
			element.setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", detail);
		}
		return detail;
	}

	public static ModelElement3 findOrCreateDetail(ModelElement3 element, ModelRepository2 repo, String detailType) {
		return getCodeDetail(element, repo, detailType);
	}

	public static ModelElement3 ensureDetail(ModelElement3 element, ModelRepository2 repo, String detailType) {
		return getCodeDetail(element, repo, detailType);
	}

	public static ModelElement3 ensureDetail(AssociationEnd3 element, ModelRepository2 repo, String detailType) {
		return getCodeDetail(element, repo, detailType);
	}

	/** The tree of component classes contained by a class (buildTree). */
	public static DiagramNode getDiagramNode(ModelElement3 cls) {
		return buildTree(cls);
	}

	public static DiagramNode toNode(ModelElement3 cls) {
		return buildTree(cls);
	}

	/** The package that owns an element: the nearest package among its parents. */
	public static ModelElement3 findPackage(ModelElement3 element) {
		ModelParent parent = element == null ? null : element.getParent();
		while (parent != null && !(parent instanceof PackageElement && "Package".equals(((ModelElement3) parent).getModelType()))) {
			parent = ((ModelElement3) parent).getParent();
		}
		return parent == null ? null : (ModelElement3) parent;
	}

	/** The element itself when it is package-like (a class that owns its table), else its package. */
	public static ModelElement3 toPackage(ModelElement3 element) {
		return element instanceof PackageElement ? element : findPackage(element);
	}

	public static ModelElement3 resolveOwnerPackage(ModelElement3 element) {
		ModelElement3 pkg = findPackage(element);
		return pkg == null ? element : pkg;
	}

	/** The classes contained by a component package (collectPackageClasses). */
	public static void collectOwners(PackageElement root, List list) {
		collectPackageClasses(root, list);
	}

	public static void collectChildren(PackageElement root, List<ModelElement3> list) {
		collectPackageClasses(root, list);
	}

	/** The subclasses of a class (collectSubclasses). */
	public static void collectChildClasses(ModelElement3 cls, ArrayList list, boolean onlyPersistables, ModelRepository2 repo) {
		collectSubclasses(cls, list, onlyPersistables);
	}

	/** The root of a hierarchy followed by its subclasses. */
	public static void collectHierarchy(ModelElement3 root, ArrayList list, boolean onlyPersistables, boolean directOnly) {
		list.add(root);
		collectSubclasses(root, list, onlyPersistables, !directOnly);
	}

	/** The component classes a class contains, found through the tree of its associations. */
	public static void collectAssociationClasses(ModelElement3 cls, ArrayList list, boolean okCycle) {
		collectNodes(buildTree(cls, okCycle), list);
	}

	private static void collectNodes(DiagramNode node, ArrayList list) {
		DiagramNode[] children = node.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (!list.contains(children[i].getElement())) {
				list.add(children[i].getElement());
			}
			collectNodes(children[i], list);
		}
	}

	/**
	 * The subclasses that share a class's table (only persistable ones with onlyPersistables), each
	 * before its own: those of one table for the hierarchy (strategy 0), not those with a table of
	 * their own (strategies 1 and 2) nor those below them. The class's table takes their columns
	 * and, with any, the discriminator. Returns how deep they go.
	 */
	public static int collectInheritanceChain(ModelElement3 cls, ArrayList list, boolean onlyPersistables, ModelRepository2 repo) {
		List<ModelElement3> subclasses = new ArrayList<ModelElement3>();
		collectSubclasses(cls, subclasses, onlyPersistables, false);
		int depth = 0;
		for (ModelElement3 sub : subclasses) {
			if (sub != cls && !list.contains(sub) && getInheritanceStrategy(sub) == 0) {
				list.add(sub);
				depth = Math.max(depth, 1 + collectInheritanceChain(sub, list, onlyPersistables, repo));
			}
		}
		return depth;
	}

	/** Whether the class inherits its key: a persistable superclass has a primary key column in its table. */
	public static boolean hasInheritedKey(ModelElement3 cls, boolean checkAbstract) {
		for (ModelElement3 sup = getPersistableSuper(cls); sup != null && sup != cls; sup = getPersistableSuper(sup)) {
			ModelElement3 table = getTableModel(sup);
			if (table != null && hasPrimaryKeyColumn(table)) {
				return true;
			}
		}
		return false;
	}

	/** The mapping mode of a table's class: its ORM class detail's inheritance strategy, 0 without class. */
	public static int getMappingMode(ModelElement3 table) {
		ModelElement3 cls = table.getModelPropertyAsMetaModelElement("classModel");
		return cls == null ? 0 : getInheritanceStrategy(cls);
	}

	/** The foreign key that already maps the association, kept by its mapped end's ORM detail, or null. */
	public static ModelElement3 findMappedKey(ModelRepository2 repo, Association2 association) {
		RelationshipEnd2 end = getMappedEnd(association);
		ModelElement3 detail = ModelUtil.getDetail(end, "ORMAssociationEndDetail", repo);
		ModelElement3 key = detail == null ? null : detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
		return key == null || key.isDeleted() ? null : key;
	}

	/** The selected elements, with the classes of selected packages added after them. */
	public static ModelElement3[] expandElements(ModelElement3[] elements) {
		List<ModelElement3> list = new ArrayList<ModelElement3>();
		for (int i = 0; i < elements.length; i++) {
			if (!list.contains(elements[i])) {
				list.add(elements[i]);
			}
			if ("Package".equals(elements[i].getModelType())) {
				Iterator it = elements[i].childIterator("Class");
				while (it != null && it.hasNext()) {
					Object cls = it.next();
					if (!list.contains(cls)) {
						list.add((ModelElement3) cls);
					}
				}
			}
		}
		return list.toArray(new ModelElement3[list.size()]);
	}

	/** The classes of the model that the synchronization leaves out: those whose package is excluded. */
	public static List collectExcludedClasses(ModelRepository2 repo) {
		List list = new ArrayList();
		ModelElement3[] classes = OrmUtils.getPersistentClasses(repo);
		for (int i = 0; i < classes.length; i++) {
			ModelParent parent = classes[i].getParent();
			if (parent instanceof ModelElement3 && ((ModelElement3) parent).getModelPropertyAsBoolean("excluded")) {
				list.add(classes[i]);
			}
		}
		return list;
	}

	/** The diagrams of the given type and the diagrams linked to them (mapDiagramLinks). */
	public static Map collectDiagrams(DiagramModel2 root, Component parent, String modelType, SynchronizationState2 result) {
		return mapDiagramLinks(root, parent, modelType, result);
	}

	/** A name written as a phrase: decapitalized, with blanks and underscores dropped. */
	public static String toPhraseName(String name) {
		if (name == null) {
			return "";
		}
		return decapitalizeName(name.trim().replace(" ", "").replace("_", ""));
	}

	/** A name with the characters no identifier takes turned into underscores. */
	public static String normalize(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
		}
		return sb.toString();
	}

	/**
	 * The role name of the end that a foreign key leads to: the phrase the key holds under the
	 * given property, else the class name as a phrase through the naming strategy.
	 */
	public static String getRoleName(Relationship2 foreignKey, Relationship2 inverse, Classifier cls,
									 String phraseProperty, NamingStrategy naming) {
		String phrase = foreignKey.getModelPropertyAsString(phraseProperty);
		if (phrase != null && phrase.trim().length() > 0) {
			return phrase;
		}
		String name = toPhraseName(cls.getName());
		return naming == null ? name : naming.toPropertyName(name);
	}


	/** Whether the ORM mapping is written as annotations (setting "database.use_annotations", off unless set). */
	public static boolean isAnnotationMapping() {
		return Boolean.parseBoolean(app.config2.AppConfig.getInstance().getProperty("database.use_annotations", "false"));
	}

	/** Puts into the set the persistable classes among the selection that are mapped to no table yet. */
	public static void populateClassElements(ElementSet set, ModelElement3[] source, NamingStrategy naming) {
		ModelElement3[] elements = expandElements(source);
		for (int i = 0; i < elements.length; i++) {
			if (OrmUtils.isPersistable(elements[i]) && getTableModel(elements[i]) == null) {
				set.add(elements[i]);
			}
		}
	}

	/** Puts into the set the tables that get a class and are mapped to none yet. */
	public static void populateTableElements(ElementSet set, ModelElement3[] tables, NamingStrategy naming) {
		for (int i = 0; i < tables.length; i++) {
			if (isMappableTable(tables[i]) && isTableOnly(tables[i])) {
				set.add(tables[i]);
			}
		}
	}

	/** Reports each table that gets a class but has no primary key column. */
	public static void checkTables(SyncStatus status, ModelElement3[] tables, NamingStrategy naming) {
		for (int i = 0; i < tables.length; i++) {
			if (isMappableTable(tables[i]) && !hasPrimaryKeyColumn(tables[i])) {
				status.add("Table " + tables[i].getName() + " has no primary key.");
			}
		}
	}

	/** Reports each entity bean that has no attribute in its primary key. */
	public static void checkEntityBeans(SyncStatus status, ModelElement3[] classes, NamingStrategy naming) {
		for (int i = 0; i < classes.length; i++) {
			boolean hasKey = false;
			Iterator attributes = classes[i].childIterator("Attribute");
			while (attributes != null && attributes.hasNext() && !hasKey) {
				ModelElement3 detail = getCodeDetail((ModelElement3) attributes.next(), null, null);
				hasKey = detail != null && detail.getModelPropertyAsBoolean("includeInPrimaryKey");
			}
			if (!hasKey) {
				status.add("Entity bean " + classes[i].getName() + " has no primary key attribute.");
			}
		}
	}

} /* class OrmMapper */

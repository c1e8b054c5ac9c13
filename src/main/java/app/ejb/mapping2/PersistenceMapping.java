/*
 * Holds the persistence and EJB injection options of one attribute or association end, and moves
 * them between this object's fields, the model (columns, foreign keys, ORM and code details) and
 * the annotations of a code item. Each side has a load or read method that fills the fields, a
 * save or write method that pushes them back, and a matches method that recomputes the same values
 * and returns false at the first field that differs. Every entry point first branches on a bean
 * type code from EjbBeanSettings. Type 2 handles session-bean references and resource injections;
 * type 1 handles column, id generation, relation, join column and join table settings. Cascade
 * options are kept as an array of CASCADE_ codes, stored in the model as a comma string and in
 * code as annotation values.
 */
package app.ejb.mapping2;

import app.text.StringUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.mapping4.ActionKind;
import app.model12.AnnotationEntry;
import app.model12.Annotation2;
import app.model12.NameValuePair;
import app.model12.AnnotationSet;
import app.model12.ElementGroup;
import app.model12.AttributeList;
import app.model12.Resettable;
import app.model12.ArrayAnnotation;
import app.model12.ValueExpression;
import codegen.style.CodeStyle;
import app.config2.AppConfig;
import app.types.DataTypes;
import app.association.AssociationMapping;
import app.association.EntityClassMapper;
import app.uml.TypeNames;
import app.signature.TypeSpec;
import app.model.ArrowStyleFactory;
import app.model.AssociationDetail;
import app.model.AssociationEnd;
import app.model.AssociationEnd3;
import app.model.AssociationEndDetail;
import app.model.AssociationLink;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.CodeDetail;
import app.model.Column;
import app.model.ColumnEntry;
import app.model.ColumnLink;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.InjectionDetail;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.PackageElement;
import app.model.ReferenceList;
import app.model.ReferenceSet;
import app.model.StereotypeSet;
import app.model11.ItemNode;
import app.util.Logger;
import app.util.UniqueNames;

/**
 * Persistence mapping options of an attribute or association end.
 */
public class PersistenceMapping
{
	// Column properties

	/** Forward and inverse join columns. */ 
	private MappingList forwardColumns = new MappingList(), inverseColumns = new MappingList();
	/** Join table mapping. */
	private TableMapping joinTable;
	/** True if transient. */
	private boolean transientValue;
	/**
	 * Set by readMappings to true when the item has a loader that is not eager, and overwritten by
	 * writeMappings with the owner's field-access flag.
	 */
	private boolean lazy;
	/** Id generation strategy codes. */
	public static final short STRATEGY_ASSIGNED = 0, STRATEGY_AUTO = 1, STRATEGY_SEQUENCE = 2,
			STRATEGY_IDENTITY = 3, STRATEGY_HILO = 4;
	/** Association kind codes. */
	public static final short KIND_NONE = 0, KIND_ONE_TO_ONE = 1, KIND_ONE_TO_MANY = 2,
			KIND_MANY_TO_ONE = 3, KIND_MANY_TO_MANY = 4;
	/** None, ordinal or string mapping of enums. */
	public static final short ENUM_NONE = 0, ENUM_ORDINAL = 1, ENUM_STRING = 2;
	/** Cascade codes. */
	public static final short CASCADE_ALL = 0, CASCADE_PERSIST = 1, CASCADE_MERGE = 2,
			CASCADE_REMOVE = 3, CASCADE_REFRESH = 4;
	/**
	 * Kept far above the regular cascade codes (0 to 4) so hasCascade can tell them apart with a
	 * single code < 1001 test, and so cascadeToAnnotation and formatCascade drop it from the
	 * cascade list; it is written as the orphanRemoval member instead.
	 */
	public static final short CASCADE_ORPHAN_REMOVAL = 1001;
	
	/**
	 * Same value as CASCADE_ORPHAN_REMOVAL, so both names select the same switch case.
	 */
	public static final short CASCADE_DELETE_ORPHAN = CASCADE_ORPHAN_REMOVAL;

	/** Mapping kinds. */
	public static final short MAPPING_NONE = 0, MAPPING_ONE = 1, MAPPING_MANY = 2;

	/** Column's name. */
	private String name = "";
	/** True if unique. */
	private boolean unique = false;
	/** True if nullable. */
	private boolean nullable = true;
	/** Column length. */
	private int length = 255;
	/** Column scale. */
	private int scale = 0;
	/** One of ENUM_xxx codes above. */
	private short enumType = 0;
	/** Target entity class name. */
	private String targetEntity = "void.class";

	/**
	 * Set from the column's identity-generated flag on load, and from the presence of the id
	 * annotation on read; writeMappings adds or removes the id annotation from it.
	 */
	private boolean idGenerated;
	/** CASCADE_xxx codes (see above). */
	private short[] cascadeTypes = new short[0];
	/** Fetch mode code. */
	private short fetchMode = 0;
	/** True if optional. */
	private boolean optional = true;
	/** Mapped by name. */
	private String mappedBy = null;

	/**
	 * Set from the "Entity Bean Primary Key" stereotype on load and from the primary key
	 * annotation on read; when true, writeMappings reduces the annotation set to that one marker.
	 */
	private boolean primaryKey;
	/** True when the attribute's code carried annotations as last read. */
	private boolean generateAnnotations;
	/**
	 * True when the opposite end has an arrow and this end's classifier is dependent; like
	 * primaryKey it short-circuits writing and matching.
	 */
	private boolean derivedKey;
	/**
	 * True only when the loaded column is the very object its owning ClassElement returns as id
	 * column; the check uses identity, not name equality.
	 */
	private boolean primaryKeyColumn;

	/**
	 * One of the STRATEGY_ codes; stays STRATEGY_ASSIGNED when the value is not id-generated.
	 */
	private short strategy = 0;
	/**
	 * Null when the column has none; readMappings sets an empty string when no sequence generator
	 * annotation exists.
	 */
	private String sequenceName;
	/**
	 * readMappings stores -1 when the member is absent or not a number; writeMappings writes the
	 * member only for values above 0 and removes it otherwise.
	 */
	private int allocationSize;

	/**
	 * Both injection holders are created here so getForwardInjections and getInverseInjections
	 * never return null and every readFrom, writeTo and matches call can use them directly.
	 */
	public PersistenceMapping()
	{
		forwardInjections = new EndSettings();
		inverseInjections = new EndSettings();
	}
	
	public MappingList getForwardColumns()
	{
		return forwardColumns;
	}
	
	public MappingList getInverseColumns()
	{
		return inverseColumns;
	}
	/**
	 * Returns mapping of join table.
	 */
	public TableMapping getJoinTable()
	{
		return joinTable;
	}
	/**
	 * Sets mapping of join table.
	 */
	public void setJoinTable(TableMapping value)
	{
		joinTable = value;
	}
	/**
	 * Returns true if transient value.
	 */
	public boolean isTransientValue()
	{
		return transientValue;
	}
	/**
	 * Sets transient flag.
	 */
	public void setTransientValue(boolean value)
	{
		transientValue = value;
	}

	public boolean isLazy()
	{
		return lazy;
	}

	public void setLazy(boolean value)
	{
		lazy = value;
	}


	/**
	 * Gets column's name.
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Sets column's name.
	 */
	public void setName(String value)
	{
		name = value;
	}
	/**
	 * Gets column's length.
	 */
	public int getLength()
	{
		return length;
	}
	/**
	 * Sets column's length.
	 */
	public void setLength(int value)
	{
		length = value;
	}
	/**
	 * Returns true if nullable.
	 */
	public boolean isNullable()
	{
		return nullable;
	}
	/**
	 * Sets nullable flag.
	 */
	public void setNullable(boolean value)
	{
		this.nullable = value;
	}
	/**
	 * Gets column's scale.
	 */
	public int getScale()
	{
		return scale;
	}
	/**
	 * Sets column's scale.
	 */
	public void setScale(int value)
	{
		scale = value;
	}
	/**
	 * Gets flag if unique.
	 */
	public boolean isUnique()
	{
		return unique;
	}
	/**
	 * Sets flag if unique.
	 */
	public void setUnique(boolean value)
	{
		unique = value;
	}

	public boolean isIdGenerated()
	{
		return idGenerated;
	}

	public void setIdGenerated(boolean id)
	{
		idGenerated = id;
	}

	public boolean isPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey)
	{
		this.primaryKey = primaryKey;
	}

	public boolean isGenerateAnnotations()
	{
		return generateAnnotations;
	}

	public boolean isDerivedKey()
	{
		return derivedKey;
	}

	public void setDerivedKey(boolean derivedKey)
	{
		this.derivedKey = derivedKey;
	}

	public boolean isPrimaryKeyColumn()
	{
		return primaryKeyColumn;
	}

	public void setPrimaryKeyColumn(boolean primaryKeyColumn)
	{
		this.primaryKeyColumn = primaryKeyColumn;
	}

	public short getStrategy()
	{
		return strategy;
	}

	public void setStrategy(short strategy)
	{
		this.strategy = strategy;
	}

	public String getSequenceName()
	{
		return sequenceName;
	}

	public void setSequenceName(String sequenceName)
	{
		this.sequenceName = sequenceName;
	}

	public int getAllocationSize()
	{
		return allocationSize;
	}

	public void setAllocationSize(int allocationSize)
	{
		this.allocationSize = allocationSize;
	}

	/**
	 * Gets enum mapping code - NONE, ORDINAL or STRING.
	 */
	public short getEnumType()
	{
		return enumType;
	}
	/**
	 * Sets enum mapping code - NONE, ORDINAL or STRING.
	 */
	public void setEnumType(short value)
	{
		enumType = value;
	}

	/**
	 * Returns one-to-one/many kind code.
	 */
	public short getAssociationKind()
	{
		return associationKind;
	}
	/**
	 * Sets one-to-one/many kind code.
	 */
	public void setAssociationKind(short value)
	{
		associationKind = value;
	}
	/** One-to-one/many kind code. */
	private short associationKind = KIND_NONE;

	/**
	 * Gets target entity's class.
	 */
	public String getTargetEntity()
	{
		return targetEntity;
	}
	/**
	 * Sets target entity's class.
	 */
	public void setTargetEntity(String value)
	{
		targetEntity = value;
	}
	
	/**
	 * Gets array of CASCADE_xxx codes.
	 */
	public short[] getCascadeTypes()
	{
		return cascadeTypes;
	}
	/**
	 * Sets array of CASCADE_xxx codes.
	 */
	public void setCascadeTypes(short[] value)
	{
		cascadeTypes = value;
	}

	/**
	 * Returns fetch mode code.
	 */
	public short getFetchMode()
	{
		return fetchMode;
	}
	/**
	 * Sets fetch mode code.
	 */
	public void setFetchMode(short value)
	{
		fetchMode = value;
	}
	/**
	 * Returns true if optional.
	 */
	public boolean isOptional()
	{
		return optional;
	}
	/**
	 * Sets optional flag.
	 */
	public void setOptional(boolean value)
	{
		optional = value;
	}
	/**
	 * Gets mappedBy from one-to-one/many annotation.
	 */
	public String getMappedBy()
	{
		return mappedBy;
	}
	/**
	 * Sets mappedBy from one-to-one/many annotation.
	 */
	public void setMappedBy(String value)
	{
		mappedBy = value;
	}

// ---- Ejb Bean settings ------------------

	private boolean sessionBean = false;
	private String ejbName;
	private String beanName;
	private String businessInterface;
	private String description;
	private String mappedName;

	public boolean isSessionBean()
	{
		return sessionBean;
	}

	public void setSessionBean(boolean sessionBean)
	{
		this.sessionBean = sessionBean;
	}

	public String getBeanName()
	{
		return beanName;
	}

	public void setBeanName(String beanName)
	{
		// An empty name is stored as null, so writeMappings, which writes a member only for
		// non-null values, treats an empty name like a missing one and the StringUtil.equal
		// comparisons see a single form.
		if (beanName != null && beanName.length() == 0)
			beanName = null;
		this.beanName = beanName;
	}

	public String getEjbName()
	{
		return ejbName;
	}

	public void setEjbName(String ejbName)
	{
		if (ejbName != null && ejbName.length() == 0)
			ejbName = null;
		this.ejbName = ejbName;
	}

	public String getBusinessInterface()
	{
		return businessInterface;
	}

	public void setBusinessInterface(String businessInterface)
	{
		if (businessInterface != null && businessInterface.length() == 0)
			businessInterface = null;
		this.businessInterface = businessInterface;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		if (description != null && description.length() == 0)
			description = null;
		this.description = description;
	}

	public String getMappedName()
	{
		return mappedName;
	}

	public void setMappedName(String mappedName)
	{
		if (mappedName != null && mappedName.length() == 0)
			mappedName = null;
		this.mappedName = mappedName;
	}

	/**
	 * Read from and written to different settings objects depending on the path: attribute
	 * settings, association end settings or item node settings.
	 */
	private EndSettings forwardInjections, inverseInjections;

	public EndSettings getForwardInjections()
	{
		return forwardInjections;
	}

	public EndSettings getInverseInjections()
	{
		return inverseInjections;
	}

	/**
	 * 0 means no injection, 1 uses the attribute name and description, 2 uses the element name,
	 * type, description and authentication type; readMappings chooses 1 for primitive or wrapper
	 * value types and 2 otherwise.
	 */
	private int injectionType = 0;
	// resource/attribute
	private String attributeName;
	private String attributeDescription;
	// resource/element
	private String elementName;
	private String elementType;
	private String elementDescription;

	public int getInjectionType()
	{
		return injectionType;
	}

	public void setInjectionType(int injectionType)
	{
		this.injectionType = injectionType;
	}

	public String getAttributeDescription()
	{
		return attributeDescription;
	}

	public void setAttributeDescription(String attributeDescription)
	{
		this.attributeDescription = attributeDescription;
	}

	public String getAttributeName()
	{
		return attributeName;
	}

	public void setAttributeName(String attributeName)
	{
		this.attributeName = attributeName;
	}

	/**
	 * readMappings stores 1 when the resource annotation's authenticationType text ends with the
	 * APPLICATION constant, else 0; writeMappings writes that constant for any non-zero value.
	 */
	private int authenticationType = 0;

	public String getElementName()
	{
		return elementName;
	}

	public void setElementName(String elementName)
	{
		this.elementName = elementName;
	}

	public String getElementType()
	{
		return elementType;
	}

	public void setElementType(String elementType)
	{
		this.elementType = elementType;
	}

	public String getElementDescription()
	{
		return elementDescription;
	}

	public void setElementDescription(String elementDescription)
	{
		this.elementDescription = elementDescription;
	}

	public int getAuthenticationType()
	{
		return authenticationType;
	}

	public void setAuthenticationType(int authenticationType)
	{
		this.authenticationType = authenticationType;
	}

	/**
	 * Loads settings from attribute element model.
	 */
	public void loadColumnFromModel(AssociationEnd3 attribute, AssociationMapping mapping)
	{
		// The bean type comes from the attribute's parent. Type 2 reads injection settings and
		// returns; any type other than 1 and 2 returns with no change, so only type 1 reaches the
		// column loading below.
		short type = EjbBeanSettings.detectBeanType((PackageElement) (Object) attribute.getParent());
		if (type == 2)
		{
			// The forward holder reads persistent attribute settings and the inverse holder reads
			// component attribute settings; saveColumnToModel and matchesColumn use the same
			// pairing.
			getForwardInjections().readFrom(new PersistentAttributeSettings(attribute));
			getInverseInjections().readFrom(new ComponentAttributeSettings(attribute));

			setSessionBean(false);
			InjectionDetail injection = attribute.getInjectionDetail();
			int type2 = injection.getInjectionType();
			setInjectionType(type2);
			// Only injection types 1 and 2 copy fields; any other value is logged and leaves the
			// attribute and element fields as they were.
			if (type2 == 1)
			{
				setAttributeName(injection.getAttributeName());
				setAttributeDescription(injection.getAttributeDescription());
			}
			else if (type2 == 2)
			{
				setElementName(injection.getElementName());
				setElementType(injection.getElementType());
				setElementDescription(injection.getElementDescription());
				setAuthenticationType(injection.getAuthenticationType());
			}
			else
			{
				Logger.error("[from model] unknown injection type> " + attribute.getName() + "; "
						+ type2);
			}
			return;
		}
		else if (type != 1)
		{
			return;
		}

		// accepts only entity bean attributes
		Logger.info("unable to handle column in transient to non-transient!!!> "
				+ mapping.getName() + "; " + isTransientValue());

		// A missing detail or a detail of kind 2 makes the value transient and stops loading, so
		// none of the column fields are touched in that case.
		AttributeDetail detail = attribute.getAttributeDetail();
		if (detail == null || detail.getKind() == 2)
		{
			setTransientValue(true);
			return;
		}

		// When the mapping has no pending action, both the mapping and the model attribute are
		// flagged, the attribute as transient and not generated.
		if (mapping.getActionKind() == ActionKind.NONE)
		{
			mapping.setOwnedByProperty(true);
			mapping.setDerivedFlag(true);

			attribute.setTransient(true);
			attribute.setNotGenerated(true);
		}
		
		// Load column from persistent attribute
		
		Column col = detail != null ? detail.getColumn() : null;
		// The column is looked up in order: the detail's direct column, then the first non-null
		// column among the reference list's ColumnLink items, then the first among the reference
		// set's ColumnEntry items; if all fail the column fields keep their values.
		if (col == null) {
			ReferenceList refs = detail.getReferenceList(false);
			if (refs != null && ! refs.isMetaModelElementEmpty()) {
				Iterator it = refs.iterator();
				while (it.hasNext())
				{
					Column col2 = ((ColumnLink) it.next()).getColumn();
					if (col2 != null)
					{
						col = col2;
						break;
					}
				}
			}
			if (col == null) {
				ReferenceSet refSet = detail.getReferenceSet(false);
				if (refSet != null && ! refSet.isMetaModelElementEmpty()) {
					Iterator it = refSet.iterator();
					while (it.hasNext()) {
						Column col2 = ((ColumnEntry) it.next()).getColumn();
						if (col2 != null) {
							col = col2;
							break;
						}
					}
				}
			}
		}
		if (col != null)
		{
			// found column details
			
			this.idGenerated = col.isIdentityGenerated();
			
			// The strategy name maps as "identity" to 3, "sequence" to 2, "hilo" to 4 and
			// "assigned" to 0; any other name, null included, gives STRATEGY_AUTO (1). When the
			// column is not identity-generated the strategy stays 0.
			int strategy = STRATEGY_ASSIGNED;
			
			if (idGenerated) {
				if ("identity".equals(col.getStrategyName()))
				{
					strategy = STRATEGY_IDENTITY;
				}
				else if ("sequence".equals(col.getStrategyName()))
				{
					strategy = STRATEGY_SEQUENCE;
				}
				else if ("hilo".equals(col.getStrategyName()))
				{
					strategy = STRATEGY_HILO;
				}
				else if ("assigned".equals(col.getStrategyName()))
				{
					strategy = STRATEGY_ASSIGNED;
				}
				else
				{
					strategy = STRATEGY_AUTO;
				}
			}
			
			// Sequence name and allocation size are copied even when the strategy is not sequence,
			// and matchesColumn compares them only for generated ids.
			setStrategy((short) strategy);
			
			setSequenceName(col.getSequenceName());
			setAllocationSize(col.getAllocationSize());

			this.unique = col.isUnique();
			this.nullable = col.isNullable();

			// The length is copied only when DataTypes.isSameType accepts the column's data type
			// against the registry entries; otherwise the field keeps its previous value, 255 on a
			// new object.
			if (DataTypes.isSameType(col.getModelRepository().getTypeRegistry().getDataTypeRegistry(true).getRegistryEntries(),
					DataTypes.getDataType(col.getTypeName())))
			{
				setLength(col.getLength());
			}
			scale = col.getScale();
			
			// The name is stored in quoted form, and matchesColumn quotes the column name the same
			// way before comparing.
			this.name = ModelHelper.getInstance().quoteIdentifier(col.getName());

			// A column whose parent is not a ClassElement can never be the primary key column.
			ModelParent parent = col.getParent();
			if ((Object) parent instanceof ClassElement)
			{
				ClassElement type2 = (ClassElement) (Object) parent;
				primaryKeyColumn = type2.getIdColumn() == col;
			}
			else
			{
				primaryKeyColumn = false;
			}

			// check if enum type
			ModelElement3 element = attribute.getModelElement();
			// Only model elements carrying the "Enum" stereotype set an enum type: a String column
			// type gives ENUM_STRING and any other type ENUM_ORDINAL. For other elements the enum
			// type is left unchanged.
			if (element instanceof PackageElement
					&& ((PackageElement) element).getStereotypeSet().hasStereotype("Enum"))
			{
				if ("String".equals(DataTypes.getDataType(col.getTypeName()).getName()))
				{
					setEnumType(PersistenceMapping.ENUM_STRING);
				}
				else
				{
					setEnumType(PersistenceMapping.ENUM_ORDINAL);
				}
			}
		}
	}

	/**
	 * Loads settings from association end model.
	 */
	public void loadAssociationFromModel(final AssociationEnd assocEnd, AssociationMapping mapping)
	{
		int backwardAssociation = 0;
		// The bean type is taken from the opposite end's classifier, so this end's settings depend
		// on the class that holds the reference, not the one it points to.
		short beanType = EjbBeanSettings.detectBeanType((PackageElement) ((AssociationEnd) assocEnd.getOppositeEnd())
				.getClassifier());
		if (beanType == 2)
		{
			getForwardInjections().readFrom(new AssociationEndCodeSettings(assocEnd));
			getInverseInjections().readFrom(new AttributeCodeSettings(assocEnd));

			setInjectionType(0);

			// Session-bean details are copied only when this end's classifier is also type 1 or 2;
			// a missing code detail clears the session flag and keeps the other bean fields.
			final short type = EjbBeanSettings.detectBeanType((PackageElement) assocEnd.getClassifier());
			if (type == 1 || type == 2)
			{
				CodeDetail codeDetail = assocEnd.getCodeDetail();
				if (codeDetail != null)
				{
					setSessionBean(codeDetail.isSessionBean());
					setEjbName(codeDetail.getEjbName());
					setBeanName(codeDetail.getBeanName());
					setBusinessInterface(codeDetail.getBusinessInterface());
					setDescription(codeDetail.getDescription());
					setMappedName(codeDetail.getMappedName());
				}
				else
				{
					setSessionBean(false);
				}
			}
			return;
		}
		else if (beanType != 1)
		{
			return;
		}

		// accept only entity bean attributes
		AssociationLink link = assocEnd.getLink();
		// The link's detail decides whether the end is persistent; its kind uses the same code 2
		// as attribute details.
		AssociationDetail detail = link.getDetail();
		// When either linked element is dependent, a missing or kind-2 detail does not make the
		// end transient, so dependent associations always go on to be loaded.
		boolean isZeroBound = ModelHelper.getInstance().isDependent((PackageElement) link.getFromModelElement())
				|| ModelHelper.getInstance().isDependent((PackageElement) link.getToModelElement());
		if ((detail == null || detail.getKind() == 2) && !isZeroBound)
		{
			setTransientValue(true);
			return;
		}
		else
		{
			// As for attributes, an unchanged mapping is flagged as owned and derived, and the
			// model end as not generated and transient.
			if (mapping.getActionKind() == ActionKind.NONE)
			{
				mapping.setOwnedByProperty(true);
				mapping.setDerivedFlag(true);
				assocEnd.setNotGenerated(true);
				assocEnd.setTransient(true);
			}
		}

		// set primary key flag
		StereotypeSet set = ((PackageElement) assocEnd.getClassifier()).getStereotypeSet();
		// Both stereotypes let loading go on; only the primary key stereotype sets the flag, and a
		// classifier with neither stereotype stops here.
		if (set.hasStereotype("Entity Bean Primary Key"))
		{
			setPrimaryKey(true);
		}
		else if (!set.hasStereotype("Entity Bean"))
		{
			return;
		}

		ModelHelper helper = ModelHelper.getInstance();
		
		// load association mapping kind
		short kindCode = KIND_NONE;
		// The kind is chosen from the bounds of the two role names. Example: the opposite role
		// single-bound and this role many-bound gives KIND_ONE_TO_MANY (2); both many-bound gives
		// KIND_MANY_TO_MANY (4). The first three branches leave KIND_NONE.
		ArrowStyleFactory style = assocEnd.getArrowStyle();
		AssociationEnd other = (AssociationEnd) assocEnd.getOppositeEnd();
		// A derived key only sets its flag; the kind stays KIND_NONE, so the method returns right
		// after storing it.
		if (other.getArrowStyle() != ArrowStyleFactory.NONE
				&& ModelHelper.getInstance().isDependent((PackageElement) assocEnd.getClassifier()))
		{
			setDerivedKey(true);
		}
		else if (style != ArrowStyleFactory.NONE
				&& ModelHelper.getInstance().isDependent((PackageElement) other.getClassifier()))
		{
			// do-nothing
		}
		else if (assocEnd.getNavigability() == 2)
		{
			// do-nothing
		}
		else if (helper.isSingleBound(other.getRoleName()))
		{
			if (helper.isSingleBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_ONE_TO_ONE;
			}
			else if (helper.isManyBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_ONE_TO_MANY;
			}
		}
		else if (helper.isManyBound(other.getRoleName()))
		{
			if (helper.isSingleBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_MANY_TO_ONE;
			}
			else if (helper.isManyBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_MANY_TO_MANY;
			}
		}
		setAssociationKind(kindCode);
		// With no kind, fetch mode, cascades, target entity, mappedBy and the column lists keep
		// their earlier values.
		if (kindCode == KIND_NONE)
		{
			return;
		}

		// load other association options
		short assocKindCode = helper.toFetchCode(kindCode);
		// The fetch mode is set only when it differs from the code toFetchCode derives from the
		// kind; otherwise the field keeps its earlier value. Lazy modes 1, 2 and 4 aim at code 2,
		// mode 3 at code 1, and any other mode at the code style's collection kind.
		switch (getLazyInitMode(assocEnd))
		{
		case 1:
		case 2:
		case 4:
			if (assocKindCode != 2)
			{
				setFetchMode((short) 2);
			}
			break;
		case 3:
			if (assocKindCode != 1)
			{
				setFetchMode((short) 1);
			}
			break;
		default:
			short kind = CodeStyle.getInstance().getCollectionKind();
			if (kind != assocKindCode)
			{
				setFetchMode(kind);
			}
			break;
		}
		// Cascades are replaced only when an ORM detail exists; parseCascade returns null when
		// that detail has no cascade string, and null then becomes the stored array.
		AssociationEndDetail orminfo = assocEnd.getOrmDetail();
		if (orminfo != null)
		{
			setCascadeTypes(parseCascade(orminfo));
		}

		// To-many kinds take the owner class name plus ".class" as target entity, e.g. an owner
		// named "Order" gives "Order.class".
		if (kindCode == KIND_ONE_TO_MANY || kindCode == KIND_MANY_TO_MANY)
		{
			setTargetEntity(mapping.getOwnerClass().getName() + ".class");
		}
		// Single-valued kinds are optional only when this role is zero-bound; to-many kinds are
		// always optional.
		if (kindCode == KIND_MANY_TO_ONE || kindCode == KIND_ONE_TO_ONE)
		{
			setOptional(helper.isZeroBound(assocEnd.getRoleName()));
		}
		else
		{
			setOptional(true);
		}

		// ---- mapped by and mapping details ----------------------
		boolean owningEnd = helper.isOwningEnd(assocEnd);
		// A non-owning end of a one-to-one, one-to-many or many-to-many gets mappedBy from the
		// opposite end's name through toPropertyName; an owning end gets null. Many-to-one keeps
		// its earlier value.
		if (kindCode == KIND_ONE_TO_ONE || kindCode == KIND_ONE_TO_MANY || kindCode == KIND_MANY_TO_MANY)
		{
			if (!owningEnd)
			{
				setMappedBy(toPropertyName(other.getName()));
			}
			else
			{
				setMappedBy(null);
			}
		}

		// set mapping

		AssociationEndDetail assocOrmDetail2 = assocEnd.getOrmDetail();
		// Both column lists are emptied here so the lists rebuilt below hold only columns of the
		// current foreign key.
		getForwardColumns().clear();
		getInverseColumns().clear();

		AssociationEndDetail detail2 = assocOrmDetail2;
		// Without an ORM detail on this end, the opposite end's detail is used; the navigability
		// check only logs first for one-to-many, since the next test also picks the opposite
		// detail.
		if (detail2 == null)
		{
			if (kindCode == KIND_ONE_TO_MANY && other.getNavigability() == 2)
			{
				detail2 = other.getOrmDetail();
				Logger.info("no orm detail on current association end...try opposite..");
			}
			if (detail2 == null || detail2.getForeignKey() == null)
			{
				detail2 = other.getOrmDetail();
			}
		}
		
		// If the chosen detail has no foreign key, the opposite end's key is tried, so a key on
		// either end drives the columns.
		ForeignKey fk = detail2 != null ? detail2.getForeignKey() : null;
		if (fk == null && other.getOrmDetail() != null)
		{
			fk = other.getOrmDetail().getForeignKey();
		}
		
		if (fk != null && kindCode != KIND_NONE)
		{
			if (kindCode != KIND_MANY_TO_MANY)
			{
				Iterator it = ColumnUtil.getColumns(fk);
				if (it != null)
				{
					// create new mapping based on column:
					while (it.hasNext())
					{
						Column col = (Column) it.next();
						// Identity-generated key columns go to the inverse list, which
						// writeMappings emits as primary key join columns; all others go to the
						// forward list as join columns. addIfAbsent keeps each column once.
						if (col.isIdentityGenerated())
						{
							getInverseColumns().addIfAbsent(new ColumnMapping(col, fk));
						}
						else
						{
							getForwardColumns().addIfAbsent(new ColumnMapping(col, fk));
						}
					}
				}
			}
			else if (owningEnd)
			{
				// need another foreign key - use from opposite end
				ForeignKey fk2 = other.getOrmDetail() != null ? other.getOrmDetail().getForeignKey() : null;
				
				// For the owning end of a many-to-many, the target of this end's key is taken as
				// the join table, and the opposite end's key supplies the second set of columns.
				ClassElement table = (ClassElement) fk.getToModelElement();
				
				joinTable = new TableMapping(table.getName());
				
				// Each join table column is kept only if one of its constraints belongs to either
				// key; the first matching constraint decides which key the column mapping records.
				Iterator it = table.childIterator("DBColumn");
				while (it.hasNext())
				{
					Column col = (Column) it.next();
					// find first valid foreign key constraint
					ForeignKey constraint = null;
					Iterator it2 = col.getForeignKeyConstraints().iterator();
					while (it2.hasNext())
					{
						ForeignKeyConstraint fkc = (ForeignKeyConstraint) it2.next();
						if (fkc.getForeignKey() == fk)
						{
							constraint = fk;
							break;
						}
						if (fkc.getForeignKey() == fk2)
						{
							constraint = fk2;
							break;
						}
					}
					if (constraint != null)
					{
						// found column for mapping - add to table mapping:
						ColumnMapping colMap = new ColumnMapping(col, constraint);
						// Columns linked to an association end of this key become inverse join
						// columns; other columns with source ends become join columns; a column
						// that is neither is left out of the join table.
						if (helper.hasAssociationEnd(col, fk))
						{
							joinTable.getAuxColumns().addIfAbsent(colMap);
							continue;
						}
						if (helper.hasSourceEnds(col))
						{
							joinTable.getMainColumns().addIfAbsent(colMap);
						}
					}
				}
			}
		}
	}

	/** The allocationSize member as a number; a non-numeric one gives -1. */
	private static int parseAllocationSize(String size)
	{
		try
		{
			return Integer.parseInt(size);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/**
	 * Returns property name from name of association end for opposite class.
	 */
	private String toPropertyName(String name)
	{
		// An empty name is returned unchanged and a null name throws. Example: "Orders" gives
		// "orders"; "URLs", whose second letter is upper case, gives "URLs" with its first letter
		// made upper case.
		if (name.length() > 0)
		{
			if (name.length() > 1 && Character.isUpperCase(name.charAt(1)))
			{
				name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			}
			else
			{
				name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
			}
		}
		return name;
	}

	// ---- getters from association detail
	static int getLazyInitMode(AssociationEnd assocEnd)
	{
		// Returns the from or to lazy-init value depending on which end of the link is passed,
		// compared by identity; 0 when the link has no detail or the value is unset, which sends
		// callers to their default branch.
		int mode = 0;
		AssociationLink link = assocEnd.getLink();
		AssociationDetail detail = link.getDetail();
		if (detail != null)
		{
			if (link.getFrom() == assocEnd)
			{
				mode = detail.getFromLazyInit();
			}
			else
			{
				mode = detail.getToLazyInit();
			}
		}
		if (mode == 0)
		{
			Logger.info("get lazy init from option later...");
		}
		return mode;
	}

	static void setLazyInitMode(AssociationEnd assocEnd, int mode)
	{
		// Mirror of getLazyInitMode: writes to the from or to side chosen by identity, and does
		// nothing when the link has no detail.
		AssociationLink link = assocEnd.getLink();
		AssociationDetail detail = link.getDetail();
		if (detail != null)
		{
			if (link.getFrom() == assocEnd)
			{
				detail.setFromLazyInit(mode);
			}
			else
			{
				detail.setToLazyInit(mode);
			}
		}
	}

	
	/**
	 * Stores settings to current attribute in model.
	 */
	public void saveColumnToModel(AssociationEnd3 attribute, AssociationMapping mapping)
	{
		// Only type 2 writes anything; for every other bean type the column settings are not
		// written back to the model by this method.
		if (EjbBeanSettings.detectBeanType((PackageElement) (Object) attribute.getParent()) == 2)
		{
			getForwardInjections().writeTo(new PersistentAttributeSettings(attribute));
			getInverseInjections().writeTo(new ComponentAttributeSettings(attribute));
			InjectionDetail injection = attribute.getInjectionDetail();
			// Injection types 1 and 2 write their own field group; any other type is stored on the
			// detail and only logged.
			int type = getInjectionType();
			injection.setInjectionType(getInjectionType());
			if (type == 1)
			{
				injection.setAttributeName(getAttributeName());
				injection.setAttributeDescription(getAttributeDescription());
			}
			else if (type == 2)
			{
				injection.setElementName(getElementName());
				injection.setElementType(getElementType());
				injection.setAuthenticationType(getAuthenticationType());
				injection.setElementDescription(getElementDescription());
			}
			else
			{
				Logger.error("[to model]unknown injection type> " + attribute.getName() + "; "
						+ type);
			}
		}
	}

	/**
	 * Stores settings to current association end in model.
	 */
	public void saveAssociationToModel(AssociationEnd assocEnd, AssociationMapping mapping)
	{
		int backwardAssociation = 0;
		// As in loadAssociationFromModel, the bean type of the opposite end's classifier selects
		// the branch.
		short beanType = EjbBeanSettings.detectBeanType((PackageElement) ((AssociationEnd) assocEnd.getOppositeEnd())
				.getClassifier());
		if (beanType == 2)
		{
			getForwardInjections().writeTo(new AssociationEndCodeSettings(assocEnd));
			getInverseInjections().writeTo(new AttributeCodeSettings(assocEnd));

			PackageElement cl = (PackageElement) assocEnd.getClassifier();
			final short type = EjbBeanSettings.detectBeanType(cl);
			if (type == 1 || type == 2)
			{
				CodeDetail codeDetail = assocEnd.getCodeDetail();
				// A code detail is created only when the session flag is set; clearing the flag on
				// an existing detail leaves its names and description as they were.
				if (isSessionBean())
				{
					if (codeDetail == null)
					{
						codeDetail = (CodeDetail) cl.getModelRepository().createElement(
								"EJBAssociationEndCodeDetail");
						assocEnd.setCodeDetail(codeDetail);
					}
					codeDetail.setSessionBean(true);
					codeDetail.setEjbName(getEjbName());
					codeDetail.setBeanName(getBeanName());
					codeDetail.setBusinessInterface(getBusinessInterface());
					codeDetail.setDescription(getDescription());
					codeDetail.setMappedName(getMappedName());
				}
				else if (codeDetail != null)
				{
					// Without the session flag and without a code detail there is nothing to
					// write.
					codeDetail.setSessionBean(false);
				}
			}
			return;
		}
		else if (beanType != 1)
		{
			return;
		}

		// accept only entity bean attributes
		short[] cascades = getCascadeTypes();
		// The ORM detail is created only when there are cascades to store; with no cascades an
		// existing detail gets an empty string.
		AssociationEndDetail orminfo = assocEnd.getOrmDetail();
		if (cascades != null && cascades.length > 0)
		{
			if (orminfo == null)
			{
				orminfo = (AssociationEndDetail) assocEnd.getModelRepository().createElement(
						"ORMAssociationEndDetail");
				assocEnd.setOrmDetail(orminfo);
			}
			// Regular codes are written as comma-terminated names, while ALL and orphan removal
			// only set flags. Example: {PERSIST, MERGE} gives "persist,merge" once the trailing
			// comma is cut; {ALL, ORPHAN_REMOVAL} gives "all-delete-orphan"; {PERSIST, ALL} gives
			// "persist,all".
			StringBuffer sb = new StringBuffer();
			boolean all = false, orphan = false;
			for (short cascade : cascades)
			{
				switch (cascade)
				{
				case CASCADE_ALL:
					all = true;
					break;
				case CASCADE_PERSIST:
					sb.append("persist").append(",");
					break;
				case CASCADE_MERGE:
					sb.append("merge").append(",");
					break;
				case CASCADE_REMOVE:
					sb.append("remove").append(",");
					break;
				case CASCADE_REFRESH:
					sb.append("refresh").append(",");
					break;
				case CASCADE_ORPHAN_REMOVAL:
					orphan = true;
					break;
				default:
					break;
				}
			}
			// A keyword is appended after the names, so the trailing comma is cut only when
			// neither flag is set.
			if (all && orphan)
			{
				sb.append("all-delete-orphan");
			}
			else if (all)
			{
				sb.append("all");
			}
			else if (orphan)
			{
				sb.append("delete-orphan");
			}
			else if (sb.length() > 0)
			{
				sb.deleteCharAt(sb.length() - 1); // removes "," at end
			}
			orminfo.setCascade(sb.toString());
		}
		else if (orminfo != null)
		{
			// An empty string parses back to an empty array in parseCascade, which sameShorts
			// equates with no cascades.
			orminfo.setCascade("");
		}
	}

	/**
	 * Returns true if given attribute has all mapping settings equal to
	 * associated model element.
	 */
	public boolean matchesColumn(AssociationEnd3 attribute)
	{
		// Recomputes what loadColumnFromModel would set and returns false at the first difference;
		// bean types other than 1 and 2 always match.
		short type = EjbBeanSettings.detectBeanType((PackageElement) (Object) attribute.getParent());
		if (type == 2)
		{
			if (!getForwardInjections().matches(new PersistentAttributeSettings(attribute)))
			{
				return false;
			}
			if (!getInverseInjections().matches(new ComponentAttributeSettings(attribute)))
			{
				return false;
			}
			// loadColumnFromModel always clears the session flag on this path, so a set flag
			// counts as a change.
			if (isSessionBean())
			{
				return false;
			}
			InjectionDetail injection = attribute.getInjectionDetail();
			int injectionType = getInjectionType();
			// Without an injection detail only injection type 0 matches.
			if (injection == null)
			{
				if (injectionType != 0)
				{
					return false;
				}
			}
			else
			{
				if (injectionType != injection.getInjectionType())
				{
					return false;
				}
				if (injectionType == 1)
				{
					if (!StringUtil.equal(getAttributeName(), injection.getAttributeName()))
					{
						return false;
					}
					if (!StringUtil.equal(getAttributeDescription(), injection.getAttributeDescription()))
					{
						return false;
					}
				}
				else if (injectionType == 2)
				{
					if (!StringUtil.equal(getElementName(), injection.getElementName()))
					{
						return false;
					}
					if (!StringUtil.equal(getElementType(), injection.getElementType()))
					{
						return false;
					}
					if (getAuthenticationType() != injection.getAuthenticationType())
					{
						return false;
					}
					if (!StringUtil.equal(getElementDescription(), injection.getElementDescription()))
					{
						return false;
					}
				}
				else
				{
					Logger.error("[equal model] unknown injection type> " + attribute.getName()
							+ "; " + injectionType);
					return false;
				}
			}
			return true;
		}
		else if (type != 1)
		{
			return true;
		}

		// accept only entity bean attributes
		AttributeDetail detail = attribute.getAttributeDetail();
		// Load marks a value with no detail as transient, so only a transient value matches a
		// missing detail.
		if (detail == null)
		{
			return isTransientValue();
		}
		// Load treats kind 2 as transient, so the flag must agree with the kind; a transient value
		// matches once the flags agree.
		if ((detail != null ? detail.getKind() == 2 : false) != isTransientValue())
		{
			return false;
		}

		if (isTransientValue())
		{
			return true;
		}

		Column col = detail.getColumn();
		if (col == null)
		{
			return false;
		}
		
		// A null name skips the comparison; otherwise the quoted column name must equal it, as
		// load stores it.
		if (name != null && !name.equals(ModelHelper.getInstance().quoteIdentifier(col.getName())))
		{
			return false;
		}
		if (idGenerated != col.isIdentityGenerated())
		{
			return false;
		}
		// The strategy name is mapped as in load; unknown or null names give STRATEGY_AUTO.
		// Sequence name and allocation size are compared only for generated ids.
		if (idGenerated)
		{
			int strategy = STRATEGY_ASSIGNED;
			
			if ("hilo".equals(col.getStrategyName()))
			{
				strategy = STRATEGY_HILO;
			}
			else if ("identity".equals(col.getStrategyName()))
			{
				strategy = STRATEGY_IDENTITY;
			}
			else if ("sequence".equals(col.getStrategyName()))
			{
				strategy = STRATEGY_SEQUENCE;
			}
			else if ("assigned".equals(col.getStrategyName()))
			{
				strategy = STRATEGY_ASSIGNED;
			}
			else
			{
				strategy = STRATEGY_AUTO;
			}
			
			if (strategy != getStrategy())
			{
				return false;
			}
			if (! StringUtil.equal(getSequenceName(), col.getSequenceName()))
			{
				return false;
			}
			if (getAllocationSize() != col.getAllocationSize())
			{
				return false;
			}
		}
		if (unique != col.isUnique())
		{
			return false;
		}
		if (nullable != col.isNullable())
		{
			return false;
		}

		// The primary key column flag is recomputed the same way as in load, by identity with the
		// parent's id column.
		ModelParent parent = col.getParent();
		boolean primaryKeyColumn2;
		if ((Object) parent instanceof ClassElement)
		{
			ClassElement type2 = (ClassElement) (Object) parent;
			primaryKeyColumn2 = type2.getIdColumn() == col;
		}
		else
		{
			primaryKeyColumn2 = false;
		}
		if (primaryKeyColumn != primaryKeyColumn2)
		{
			return false;
		}
		// Length is compared only when isSameType holds, matching the condition under which load
		// copies it.
		if (DataTypes.isSameType(col.getModelRepository().getTypeRegistry().getDataTypeRegistry(true).getRegistryEntries(),
				DataTypes.getDataType(col.getTypeName())) && getLength() != col.getLength())
		{
			return false;
		}
		if (scale != col.getScale())
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns true if given association end has all mapping settings equal to
	 * associated model element.
	 */
	public boolean matchesAssociation(AssociationEnd assocEnd, AssociationMapping mapping)
	{
		int backwardAssociation = 0;
		short beanType = EjbBeanSettings.detectBeanType((PackageElement) ((AssociationEnd) assocEnd.getOppositeEnd())
				.getClassifier());
		if (beanType == 2)
		{
			if (!getForwardInjections().matches(new AssociationEndCodeSettings(assocEnd)))
			{
				return false;
			}
			if (!getInverseInjections().matches(new AttributeCodeSettings(assocEnd)))
			{
				return false;
			}
			if (getInjectionType() != 0)
			{
				return false;
			}

			final short type = EjbBeanSettings.detectBeanType((PackageElement) assocEnd.getClassifier());
			if (type == 1 || type == 2)
			{
				CodeDetail codeDetail = assocEnd.getCodeDetail();
				if (codeDetail == null)
				{
					if (isSessionBean())
					{
						return false;
					}
				}
				else
				{
					if (isSessionBean() != codeDetail.isSessionBean())
					{
						return false;
					}
					if (!StringUtil.equal(getEjbName(), codeDetail.getEjbName()))
					{
						return false;
					}
					if (!StringUtil.equal(getBusinessInterface(), codeDetail.getBusinessInterface()))
					{
						return false;
					}
					if (!StringUtil.equal(getBeanName(), codeDetail.getBeanName()))
					{
						return false;
					}
					if (!StringUtil.equal(getDescription(), codeDetail.getDescription()))
					{
						return false;
					}
					if (!StringUtil.equal(getMappedName(), codeDetail.getMappedName()))
					{
						return false;
					}
				}
			}
			return true;
		}
		else if (beanType == 0)
		{
			// Bean type 0 counts as a mismatch, while types other than 0, 1 and 2 count as a
			// match.
			return false;
		}
		else if (beanType != 1)
		{
			return true;
		}

		// accept only entity bean attributes
		PackageElement cl = (PackageElement) assocEnd.getClassifier();
		StereotypeSet set = cl.getStereotypeSet();
		// For a primary key end only the flag is compared; load stops filling other fields on that
		// stereotype path only through the kind, so nothing else is checked.
		boolean primaryKey2 = set.hasStereotype("Entity Bean Primary Key");
		if (isPrimaryKey() != primaryKey2)
		{
			return false;
		}
		if (primaryKey2)
		{
			return true;
		}

		AssociationEnd other = (AssociationEnd) assocEnd.getOppositeEnd();
		// Same derived key condition as load; when it holds the kind stays none and nothing more
		// is compared.
		boolean derivedKey2 = (other.getArrowStyle() != ArrowStyleFactory.NONE && ModelHelper.getInstance().isDependent(
				(PackageElement) assocEnd.getClassifier()));
		if (isDerivedKey() != derivedKey2)
		{
			return false;
		}
		if (derivedKey2)
		{
			return true;
		}

		// check mapping kind code
		ModelHelper helper = ModelHelper.getInstance();
		short kindCode = KIND_NONE;
		// As in loadAssociationFromModel, a dependent opposite classifier seen by a navigable end
		// and a navigability of 2 both keep kind none.
		if ((assocEnd.getArrowStyle() != ArrowStyleFactory.NONE
				&& helper.isDependent((PackageElement) other.getClassifier()))
				|| assocEnd.getNavigability() == 2)
		{
			// do-nothing
		}
		else if (helper.isSingleBound(other.getRoleName()))
		{
			if (helper.isSingleBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_ONE_TO_ONE;
			}
			else if (helper.isManyBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_ONE_TO_MANY;
			}
		}
		else if (helper.isManyBound(other.getRoleName()))
		{
			if (helper.isSingleBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_MANY_TO_ONE;
			}
			else if (helper.isManyBound(assocEnd.getRoleName()))
			{
				kindCode = KIND_MANY_TO_MANY;
			}
		}
		// The recomputed kind must equal the stored one; the rules below depend on it.
		if (getAssociationKind() != kindCode)
		{
			return false;
		}

		// check other association options
		
		short[] cascades = getCascadeTypes();
		AssociationEndDetail orminfo = assocEnd.getOrmDetail();
		// Cascades are compared in order with parseCascade's result, so {MERGE, PERSIST} does not
		// match a stored "persist,merge". Without an ORM detail any cascade code is a mismatch.
		if (orminfo != null)
		{
			if (!sameShorts(cascades, parseCascade(orminfo)))
			{
				return false;
			}
		}
		else if (cascades != null && cascades.length > 0)
		{
			return false;
		}

		// To-many kinds must carry the owner class name plus ".class", as load sets it.
		if (kindCode == KIND_ONE_TO_MANY || kindCode == KIND_MANY_TO_MANY)
		{
			if (!(mapping.getOwnerClass().getName() + ".class").equals(getTargetEntity()))
			{
				return false;
			}
		}
		// Single-valued kinds must have optional equal to the role's zero bound; all other kinds
		// must be optional.
		if (kindCode == KIND_MANY_TO_ONE || kindCode == KIND_ONE_TO_ONE)
		{
			if (isOptional() != helper.isZeroBound(assocEnd.getRoleName()))
			{
				return false;
			}
		}
		else
		{
			if (!isOptional())
			{
				return false;
			}
		}

		short assocKindCode = helper.toFetchCode(kindCode);
		AssociationLink link = assocEnd.getLink();
		AssociationDetail detail = link.getDetail();
		// Lazy mode 4 is treated like modes 1 and 2, as in load.
		switch (getLazyInitMode(assocEnd))
		{
		case 1:
		case 2:
		case 4:
			// Load leaves the fetch mode alone when the derived code already equals the target, so
			// the check passes either when that code matches or when the stored fetch mode does.
			// Example: mode 3 with a derived code of 1 accepts any fetch mode.
			if (assocKindCode != 2 && getFetchMode() != 2)
			{
				return false;
			}
			break;
		case 3:
			if (assocKindCode != 1 && getFetchMode() != 1)
			{
				return false;
			}
			break;
		default:
			// Default lazy mode compares against the code style's collection kind, as load does.
			short kind = CodeStyle.getInstance().getCollectionKind();
			if (kind != assocKindCode && getFetchMode() != kind)
			{
				return false;
			}
			break;
		}

		// ---- mapped by and mapping details ----------------------
		boolean owningEnd = helper.isOwningEnd(assocEnd);
		if (kindCode == KIND_ONE_TO_ONE || kindCode == KIND_ONE_TO_MANY || kindCode == KIND_MANY_TO_MANY)
		{
			if (!owningEnd)
			{
				// A non-owning end expects the mappedBy that load sets from the opposite end.
				String mapped = toPropertyName(other.getName());
				if (mapped == null)
				{
					if (getMappedBy() != null)
					{
						return false;
					}
				}
				else if (!mapped.equals(getMappedBy()))
				{
					return false;
				}
			}
			else if (getMappedBy() != null)
			{
				return false;
			}
		}
		else if (getMappedBy() != null && getMappedBy().trim().length() > 0)
		{
			// Kinds that do not use mappedBy must have it null or blank.
			return false;
		}

		// check mapping

		AssociationEndDetail ormDetail = assocEnd.getOrmDetail();
		AssociationEndDetail detail2 = ormDetail;
		ForeignKey fk = null;
		// The key is taken from this end's ORM detail, falling back to the opposite end's detail
		// when this one is missing or has no key; with KIND_NONE no key is looked for.
		if (kindCode != KIND_NONE)
		{
			if (detail2 != null)
			{
				fk = detail2.getForeignKey();
				if (fk == null)
				{
					detail2 = other.getOrmDetail();
					if (detail2 != null)
					{
						fk = detail2.getForeignKey();
					}
				}
			}
			else
			{
				detail2 = other.getOrmDetail();
				if (detail2 != null)
				{
					fk = detail2.getForeignKey();
				}
			}
		}
		if (fk != null)
		{
			if (kindCode != KIND_MANY_TO_MANY)
			{
				// Columns are split as in load: identity-generated ones form the inverse list, the
				// rest the forward list. When the key yields no iterator both arrays stay null and
				// are passed to matches as such.
				Column[] forwardCols = null, inverseCols = null;
				Iterator it = ColumnUtil.getColumns(fk);
				if (it != null)
				{
					ArrayList a1 = new ArrayList(), a2 = new ArrayList();
					while (it.hasNext())
					{
						Column col = (Column) it.next();
						if (col.isIdentityGenerated())
						{
							a1.add(col);
						}
						else
						{
							a2.add(col);
						}
					}
					forwardCols = (Column[]) a2.toArray(new Column[a2.size()]);
					inverseCols = (Column[]) a1.toArray(new Column[a1.size()]);
				}
				// The forward list is compared with the non-identity columns and the inverse list
				// with the identity columns.
				if (!getForwardColumns().matches(forwardCols))
				{
					return false;
				}
				if (!getInverseColumns().matches(inverseCols))
				{
					return false;
				}
			}
			else if (owningEnd)
			{
				// use given join table name
				if (this.getJoinTable() == null)
				{
					return false;
				}
				ClassElement table = (ClassElement) fk.getToModelElement();
				// The owning end of a many-to-many must have a join table that matches the key's
				// target table.
				if (!this.getJoinTable().matches(table, fk))
				{
					return false;
				}
			}
		}
		else if (!getForwardColumns().isEmpty() || !getInverseColumns().isEmpty()
				|| this.getJoinTable() != null)
		{
			// With no key, any stored column or join table counts as a change.
			return false;
		}
		return true;
	}
	
	private boolean sameShorts(short[] a1, short[] a2)
	{
		// A null array counts as empty. The comparison is position by position, so {0, 1001} and
		// {1001, 0} differ.
		final int len1 = a1 == null ? 0 : a1.length;
		final int len2 = a2 == null ? 0 : a2.length;
		
		if (len1 != len2)
		{
			return false;
		}
		
		for (int i = 0; i < len1; i++)
		{
			if (a1[i] != a2[i])
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Stores changes to annotations of current value class.
	 */
	public void writeMappings(ItemNode valueClass, AssociationMapping mapping)
	{
		// Updates the annotation set of the value class from the fields. The owner's bean type
		// selects the work: type 0 strips mapping annotations, type 2 writes the ejb or resource
		// annotation, type 1 writes transient, key, id, generation, column, relation, join column
		// and join table annotations.
		EntityClassMapper cl = (EntityClassMapper) mapping.getOwnerClass();
		EjbBeanSettings settings = cl.getBeanSettings();
		// A missing settings object counts as bean type 0.
		short type = settings != null ? settings.getBeanType() : (short) 0;
		if (type == 0)
		{
			clearMappingAnnotations(valueClass);
			return;
		}
		if (type == 2)
		{
			// create nested annotations
			boolean special = mapping.isDerivedFlag() ? valueClass.isSpecial() : true;
			// For a derived mapping the item's own special flag selects the set; otherwise the set
			// selected with true is used.
			AnnotationSet set = valueClass.selectType(special);
			if (isSessionBean())
			{
				if (set == null)
				{
					set = new AnnotationSet();
					valueClass.setOtherSelectedType(set, special);
				}
				else
				{
					// The ejb and resource annotations exclude each other: writing one removes
					// every instance of the other from the set.
					set.takeAll(AnnotationTypes.resourceAnnotation);
				}
				Annotation2 xx = set.findFirst(AnnotationTypes.ejbAnnotation);

				// With all five bean fields null a bare marker is enough; a member list found
				// instead is removed and replaced with the marker.
				if (getEjbName() == null && getBeanName() == null && getBusinessInterface() == null
						&& getDescription() == null && getMappedName() == null)
				{
					if (!(xx instanceof AnnotationEntry) && xx != null)
					{
						set.remove(xx);
						xx = null;
					}
					if (xx == null)
					{
						set.add(new AnnotationEntry(AnnotationTypes.ejbAnnotation, null));
					}
				}
				else
				{
					// set properties
					AttributeList a2 = null;
					// With any field set, a member list is needed; a marker found in its place is
					// removed first. Each member is then written or removed so the list matches
					// the fields exactly.
					if (!(xx instanceof AttributeList))
					{
						if (xx != null)
						{
							set.remove(xx);
							xx = null;
						}
						a2 = new AttributeList(AnnotationTypes.ejbAnnotation, null);
						set.add(a2);
					}
					else
					{
						a2 = (AttributeList) xx;
					}
					if (getEjbName() != null)
					{
						a2.setStringValue("name", getEjbName(), true);
					}
					else
					{
						a2.removeByName("name");
					}
					if (getBeanName() != null)
					{
						a2.setStringValue("beanName", getBeanName(), true);
					}
					else
					{
						a2.removeByName("beanName");
					}
					if (getBusinessInterface() != null)
					{
						a2.setStringValue("businessInterface", getBusinessInterface(), false);
					}
					else
					{
						a2.removeByName("businessInterface");
					}
					if (getDescription() != null)
					{
						a2.setStringValue("description", getDescription(), true);
					}
					else
					{
						a2.removeByName("description");
					}
					if (getMappedName() != null)
					{
						a2.setStringValue("mappedName", getMappedName(), true);
					}
					else
					{
						a2.removeByName("mappedName");
					}
				}
			}
			else if (getInjectionType() != 0)
			{
				// injections
				if (set == null)
				{
					set = new AnnotationSet();
					valueClass.setOtherSelectedType(set, special);
				}
				else
				{
					// Writing a resource injection removes every ejb annotation from the set.
					set.takeAll(AnnotationTypes.ejbAnnotation);
				}
				Annotation2 xx = set.findFirst(AnnotationTypes.resourceAnnotation);

				boolean attr = getInjectionType() == 1;
				boolean elem = getInjectionType() == 2;
				// For injection types other than 1 and 2 zero stays true, so only a resource
				// marker is written.
				boolean zero = true;
				if (attr)
				{
					zero = getAttributeName() == null && getAttributeDescription() == null;
				}
				else if (elem)
				{
					zero = getElementName() == null && getElementType() == null
							&& getElementDescription() == null && getAuthenticationType() == 0;
				}
				// When the chosen field group is all empty, the resource annotation is reduced to
				// a marker; otherwise it becomes a member list as for the ejb annotation.
				if (zero)
				{
					if (!(xx instanceof AnnotationEntry) && xx != null)
					{
						set.remove(xx);
						xx = null;
					}
					if (xx == null)
					{
						set.add(new AnnotationEntry(AnnotationTypes.resourceAnnotation, null));
					}
				}
				else
				{
					// set properties
					AttributeList a2 = null;
					if (!(xx instanceof AttributeList))
					{
						if (xx != null)
						{
							set.remove(xx);
							xx = null;
						}
						a2 = new AttributeList(AnnotationTypes.resourceAnnotation, null);
						set.add(a2);
					}
					else
					{
						a2 = (AttributeList) xx;
					}
					if (attr)
					{
						if (getAttributeName() != null)
						{
							a2.setStringValue("name", getAttributeName(), true);
						}
						else
						{
							a2.removeByName("name");
						}
						if (getAttributeDescription() != null)
						{
							a2.setStringValue("description", getAttributeDescription(), true);
						}
						else
						{
							a2.removeByName("description");
						}
					}
					else if (elem)
					{
						if (getElementName() != null)
						{
							a2.setStringValue("name", getElementName(), true);
						}
						else
						{
							a2.removeByName("name");
						}
						if (getElementType() != null)
						{
							a2.setStringValue("type", getElementType(), false);
						}
						else
						{
							a2.removeByName("type");
						}
						// Any non-zero authentication type writes the APPLICATION constant, the
						// only value readMappings maps back to 1.
						if (getAuthenticationType() != 0)
						{
							a2.setEntry("authenticationType",
									AnnotationTypes.authenticationTypeAnnotation,
									"APPLICATION");
						}
						if (getElementDescription() != null)
						{
							a2.setStringValue("description", getElementDescription(), true);
						}
						else
						{
							a2.removeByName("description");
						}
					}
				}
			}
			else if (set != null)
			{
				// Neither session bean nor injection: both annotation kinds are removed from an
				// existing set.
				set.takeAll(AnnotationTypes.ejbAnnotation);
				set.takeAll(AnnotationTypes.resourceAnnotation);
			}
			// The injection holders are written for every type 2 item, after the annotations
			// above.
			getForwardInjections().writeTo(new ItemNodeSettings(valueClass));
			getInverseInjections().writeTo(new ItemNodeCodeSettings(valueClass));
		}
		else if (type == 1)
		{
			// Field access decides which annotation set of the item is edited, and the same flag
			// is stored in lazy.
			boolean fieldAccess = cl.getBeanSettings().usesFieldAccess(cl);
			setLazy(fieldAccess);
			AnnotationSet set = valueClass.getSelectedType(fieldAccess);
			if (set == null)
			{
				set = new AnnotationSet();
				valueClass.setSelectedType(set, fieldAccess);
			}
			// Transient, primary key and derived key each reduce the set to their single marker
			// and stop, and are checked in that order, so transient wins over the others. A set
			// that already carries the marker is kept as it is.
			if (isTransientValue())
			{
				if (set.findFirst(AnnotationTypes.transientAnnotation) == null)
				{
					set.clear();
					set.add(new AnnotationEntry(AnnotationTypes.transientAnnotation, null));
				}
				return;
			}
			// Each later path first removes the markers of the earlier ones, so a value that is no
			// longer transient or a key loses those markers.
			set.takeAll(AnnotationTypes.transientAnnotation);
			if (isPrimaryKey())
			{
				if (set.findFirst(AnnotationTypes.primaryKeyAnnotation) == null)
				{
					set.clear();
					set.add(new AnnotationEntry(AnnotationTypes.primaryKeyAnnotation, null));
				}
				return;
			}
			set.takeAll(AnnotationTypes.primaryKeyAnnotation);
			if (isDerivedKey())
			{
				if (set.findFirst(AnnotationTypes.derivedKeyAnnotation) == null)
				{
					set.clear();
					set.add(new AnnotationEntry(AnnotationTypes.derivedKeyAnnotation, null));
				}
				return;
			}
			set.takeAll(AnnotationTypes.derivedKeyAnnotation);
			// The primary key column marker is added or removed without clearing the set, so it
			// can sit beside the column and id annotations.
			if (isPrimaryKeyColumn())
			{
				if (set.findFirst(AnnotationTypes.primaryKeyColumnAnnotation) == null)
				{
					set.add(new AnnotationEntry(AnnotationTypes.primaryKeyColumnAnnotation, null));
				}
			}
			else
			{
				set.takeAll(AnnotationTypes.primaryKeyColumnAnnotation);
			}
			// temporal type of date values
			if (!"java.util.Date".equals(mapping.getOwnerClass().getName())
					&& !"java.util.Calendar".equals(mapping.getOwnerClass().getName()))
			{
				set.takeAll(AnnotationTypes.temporalAnnotation);
			}
			else
			{
				// Only values of type java.util.Date or java.util.Calendar get a temporal
				// annotation; configured type 0 removes it.
				byte temporalType = AppConfig.getInstance().getCodeOptions().getTemporalType();
				if (temporalType == 0)
				{
					set.takeAll(AnnotationTypes.temporalAnnotation);
				}
				else
				{
					ArrayAnnotation temporal = set.findSingle(AnnotationTypes.temporalAnnotation);
					if (temporal == null)
					{
						temporal = new ArrayAnnotation(AnnotationTypes.temporalAnnotation, null);
						set.add(temporal);
					}
					// Types 1, 2 and 3 set DATE, TIME and TIMESTAMP; any other value leaves an
					// existing annotation's value as it was and a newly created one without a
					// value.
					switch (temporalType)
					{
					case 1:
						temporal.setValue(new ValueExpression(AnnotationTypes.temporalTypeAnnotation, "DATE"));
						break;
					case 2:
						temporal.setValue(new ValueExpression(AnnotationTypes.temporalTypeAnnotation, "TIME"));
						break;
					case 3:
						temporal.setValue(new ValueExpression(AnnotationTypes.temporalTypeAnnotation, "TIMESTAMP"));
						break;
					default:
						break;
					}
				}
			}
			// id and generation
			AnnotationEntry idMarker = set.findMarker(AnnotationTypes.idAnnotation);
			// The id marker, the generated value member list and the sequence generator list are
			// looked up once and reused by both branches below.
			AttributeList generated = set.findNormal(AnnotationTypes.generatedValueAnnotation);
			AttributeList sequence = set.findNormal(AnnotationTypes.sequenceGeneratorAnnotation);
			if (idGenerated)
			{
				if (idMarker == null)
				{
					set.add(new AnnotationEntry(AnnotationTypes.idAnnotation, null));
				}
				// An assigned id keeps only the id marker; a generated value member list is
				// removed together with the sequence generator.
				if (getStrategy() == STRATEGY_ASSIGNED)
				{
					if (generated != null)
					{
						set.remove(generated);
						set.remove(sequence);
					}
				}
				else if (generated == null && getStrategy() == STRATEGY_AUTO)
				{
					if (sequence != null)
					{
						set.remove(sequence);
					}
					if (set.findMarker(AnnotationTypes.generatedValueAnnotation) == null)
					{
						set.add(new AnnotationEntry(AnnotationTypes.generatedValueAnnotation, null));
					}
				}
				else
				{
					// Other strategies need a member list; a bare generated value marker is
					// replaced by one. STRATEGY_AUTO also reaches here when a member list already
					// exists and gets strategy AUTO written.
					if (generated == null)
					{
						AnnotationEntry marker = set.findMarker(AnnotationTypes.generatedValueAnnotation);
						if (marker != null)
						{
							set.remove(marker);
						}
						generated = new AttributeList(AnnotationTypes.generatedValueAnnotation, null);
						set.add(generated);
					}
					// STRATEGY_HILO is written as TABLE; readMappings maps TABLE back to
					// STRATEGY_HILO.
					String strategyName = "AUTO";
					if (getStrategy() == STRATEGY_IDENTITY)
					{
						strategyName = "IDENTITY";
					}
					else if (getStrategy() == STRATEGY_SEQUENCE)
					{
						strategyName = "SEQUENCE";
					}
					else if (getStrategy() == STRATEGY_HILO)
					{
						strategyName = "TABLE";
					}
					generated.setEntry("strategy", AnnotationTypes.generationTypeAnnotation, strategyName);
					if (getStrategy() == STRATEGY_SEQUENCE)
					{
						// An existing generator name is reused; a missing or blank one gets a new
						// name from UniqueNames, and the sequence generator is given the same name
						// so the two annotations stay linked.
						String generator = generated.getStringValue("generator", true);
						if (generator == null || generator.trim().length() == 0)
						{
							generator = UniqueNames.next();
							generated.setStringValue("generator", generator, true);
						}
						if (sequence == null)
						{
							sequence = new AttributeList(AnnotationTypes.sequenceGeneratorAnnotation, null);
							set.add(sequence);
						}
						sequence.setStringValue("name", generator, true);
						sequence.setStringValue("sequenceName", getSequenceName(), true);
						// Example: an allocation size of 50 writes "50"; the -1 stored for a
						// missing value, or 0, removes the member.
						if (getAllocationSize() > 0)
						{
							sequence.setStringValue("allocationSize", Integer.toString(getAllocationSize()), false);
						}
						else
						{
							sequence.removeByName("allocationSize");
						}
					}
					else
					{
						if (sequence != null)
						{
							set.remove(sequence);
						}
						// The generator member is removed unless a table generator annotation
						// exists.
						if (set.findNormal(AnnotationTypes.tableGeneratorAnnotation) == null)
						{
							generated.removeByName("generator");
						}
					}
				}
			}
			else
			{
				// A value that is not id-generated loses the id marker, the generated value
				// annotation and the sequence generator.
				if (idMarker != null)
				{
					set.remove(idMarker);
				}
				if (generated != null)
				{
					set.remove(generated);
				}
				if (sequence != null)
				{
					set.remove(sequence);
				}
			}
			// column
			AttributeList column = set.findNormal(AnnotationTypes.columnAnnotation);
			// A new column list is built when none exists but is added to the set only if it ends
			// up with members.
			if (column == null)
			{
				column = new AttributeList(AnnotationTypes.columnAnnotation, null);
			}
			// A null or blank name leaves the existing column name member alone.
			if (name != null && name.trim().length() > 0)
			{
				String current = column.getStringValue("name", true);
				if (!name.equals(current))
				{
					column.setStringValue("name", name, true);
				}
			}
			// Members are written only when the field differs from the current value, read with
			// the column defaults false, true, 255 and 0; so a new list gets no members for
			// default values.
			if (column.getBoolean("unique", false) != unique)
			{
				column.setStringValue("unique", Boolean.toString(unique), false);
			}
			if (column.getBoolean("nullable", true) != nullable)
			{
				column.setStringValue("nullable", Boolean.toString(nullable), false);
			}
			// A length of 0 or less is never written.
			if (column.getInt("length", 255) != getLength() && getLength() > 0)
			{
				column.setStringValue("length", Integer.toString(getLength()), false);
			}
			if (column.getInt("scale", 0) != scale)
			{
				column.setStringValue("scale", Integer.toString(scale), false);
			}
			if (column.size() > 0)
			{
				set.add(column);
			}
			// relation
			Annotation2 relation = findRelationAnnotation(set);
			// The relation annotation type follows the association kind; KIND_NONE leaves it null,
			// so any existing relation annotation is removed.
			TypeSpec relationType = null;
			switch (getAssociationKind())
			{
			case KIND_ONE_TO_ONE:
				relationType = AnnotationTypes.oneToOneAnnotation;
				break;
			case KIND_ONE_TO_MANY:
				relationType = AnnotationTypes.oneToManyAnnotation;
				break;
			case KIND_MANY_TO_ONE:
				relationType = AnnotationTypes.manyToOneAnnotation;
				break;
			case KIND_MANY_TO_MANY:
				relationType = AnnotationTypes.manyToManyAnnotation;
				break;
			default:
				break;
			}
			// A relation annotation of another kind is removed before the new one is made.
			if (relation != null && (relationType == null || !relation.isType(relationType)))
			{
				set.remove(relation);
				relation = null;
			}
			// The target entity is written only for to-many kinds and only when the code style
			// does not omit it.
			boolean withTarget = !CodeStyle.getInstance().omitsTargetEntity();
			if (withTarget)
			{
				withTarget = (getAssociationKind() == KIND_ONE_TO_MANY || getAssociationKind() == KIND_MANY_TO_MANY)
						&& getTargetEntity() != null;
			}
			boolean withMappedBy = getAssociationKind() != KIND_MANY_TO_ONE && getMappedBy() != null;
			// Optional is written only for single-valued kinds and only when false, as true is the
			// default.
			boolean withOptional = (getAssociationKind() == KIND_MANY_TO_ONE || getAssociationKind() == KIND_ONE_TO_ONE)
					&& !isOptional();
			boolean withFetch = getFetchMode() != 0;
			boolean withCascade = hasCascade();
			boolean withOrphan = (getAssociationKind() == KIND_ONE_TO_ONE || getAssociationKind() == KIND_ONE_TO_MANY)
					&& hasOrphanRemoval();
			// Plain means no member needs writing, so a marker is enough.
			boolean plain = !withTarget && !withMappedBy && !withOptional && !withFetch && !withCascade
					&& !withOrphan;
			// A plain relation is written as a marker and any other as a member list; an existing
			// annotation of the wrong form is removed and recreated below.
			if (plain || relation instanceof AttributeList)
			{
				if (plain && relation instanceof AttributeList)
				{
					set.remove(relation);
					relation = null;
				}
			}
			else
			{
				set.remove(relation);
				relation = null;
			}
			// Example: KIND_ONE_TO_MANY with mappedBy "order" is not plain, so a member list is
			// created and mappedBy is written into it.
			if (relation == null && relationType != null)
			{
				if (plain)
				{
					relation = new AnnotationEntry(relationType, null);
					set.add(relation);
				}
				else
				{
					relation = new AttributeList(relationType, null);
					set.add(relation);
				}
			}
			if (relation instanceof AttributeList)
			{
				AttributeList attrs = (AttributeList) relation;
				if (withTarget)
				{
					attrs.setStringValue("targetEntity", getTargetEntity(), false);
				}
				else
				{
					attrs.removeByName("targetEntity");
				}
				if (withFetch)
				{
					attrs.setEntry("fetch", AnnotationTypes.fetchTypeAnnotation,
							ModelHelper.getInstance().toFetchName(getFetchMode()));
				}
				else
				{
					attrs.removeByName("fetch");
				}
				if (withOptional)
				{
					attrs.setStringValue("optional", Boolean.toString(isOptional()), false);
				}
				else
				{
					attrs.removeByName("optional");
				}
				if (withMappedBy)
				{
					attrs.setStringValue("mappedBy", getMappedBy(), true);
				}
				else
				{
					attrs.removeByName("mappedBy");
				}
				if (withCascade)
				{
					ElementGroup cascades = new ElementGroup();
					short[] codes = getCascadeTypes();
					for (short code : codes)
					{
						// cascadeToAnnotation returns null for orphan removal, so only the regular
						// codes enter the cascade array and orphan removal goes to its own member.
						Resettable value = cascadeToAnnotation(code);
						if (value != null)
						{
							cascades.add(value);
						}
					}
					attrs.setArray("cascade", cascades);
				}
				else
				{
					attrs.removeByName("cascade");
				}
				if (withOrphan)
				{
					attrs.setStringValue("orphanRemoval", Boolean.toString(hasOrphanRemoval()), false);
				}
				else
				{
					attrs.removeByName("orphanRemoval");
				}
			}
			// join columns
			int forwardCount = forwardColumns.size();
			// One forward column gives a single join column annotation and removes any join
			// columns group; several give a group; none removes both. When mappedBy is set the
			// join column annotations are removed instead of written.
			if (forwardCount == 1)
			{
				set.takeAll(AnnotationTypes.joinColumnsAnnotation);
				if (getMappedBy() == null)
				{
					writeJoinColumn(forwardColumns.get(0),
							set.obtainNormal(AnnotationTypes.joinColumnAnnotation, true, true), false);
				}
				else
				{
					set.takeAll(AnnotationTypes.joinColumnAnnotation);
				}
			}
			else if (forwardCount > 1)
			{
				set.takeAll(AnnotationTypes.joinColumnAnnotation);
				if (getMappedBy() == null)
				{
					ElementGroup list = (ElementGroup) set.obtainSingle(
							AnnotationTypes.joinColumnsAnnotation, true, true).getValue();
					// Existing entries are reused by position and extras are removed. Example:
					// three columns and five existing entries rewrite the first three and drop the
					// last two; three columns and one entry rewrite one and add two.
					AttributeList[] existing = list.findAll(AnnotationTypes.joinColumnAnnotation, true);
					int count = existing.length;
					int index = 0;
					Iterator it = forwardColumns.iterator();
					while (it.hasNext())
					{
						ColumnMapping col = (ColumnMapping) it.next();
						AttributeList target = index < count ? existing[index] : null;
						if (target == null)
						{
							AttributeList created = new AttributeList(AnnotationTypes.joinColumnAnnotation, null);
							writeJoinColumn(col, created, false);
							list.add(created);
						}
						else
						{
							writeJoinColumn(col, target, false);
						}
						index++;
					}
					// Entries beyond the number of columns are removed from the group.
					for (int i = index; i < count; i++)
					{
						list.remove(existing[i]);
					}
				}
				else
				{
					set.takeAll(AnnotationTypes.joinColumnsAnnotation);
				}
			}
			else
			{
				set.takeAll(AnnotationTypes.joinColumnAnnotation);
				set.takeAll(AnnotationTypes.joinColumnsAnnotation);
			}
			// primary key join columns
			int inverseCount = inverseColumns.size();
			// Primary key join columns follow the same single, group and none rules, without a
			// mappedBy condition, and writeJoinColumn is told not to write unique or nullable for
			// them.
			if (inverseCount == 1)
			{
				set.takeAll(AnnotationTypes.primaryKeyJoinColumnsAnnotation);
				writeJoinColumn(inverseColumns.get(0),
						set.obtainNormal(AnnotationTypes.primaryKeyJoinColumnAnnotation, true, true), true);
			}
			else if (inverseCount > 1)
			{
				set.takeAll(AnnotationTypes.primaryKeyJoinColumnAnnotation);
				ElementGroup list = (ElementGroup) set.obtainSingle(
						AnnotationTypes.primaryKeyJoinColumnsAnnotation, true, true).getValue();
				AttributeList[] existing = list.findAll(AnnotationTypes.primaryKeyJoinColumnAnnotation, true);
				int count = existing.length;
				int index = 0;
				Iterator it = inverseColumns.iterator();
				while (it.hasNext())
				{
					ColumnMapping col = (ColumnMapping) it.next();
					AttributeList target = index < count ? existing[index] : null;
					if (target == null)
					{
						AttributeList created = new AttributeList(AnnotationTypes.primaryKeyJoinColumnAnnotation, null);
						writeJoinColumn(col, created, true);
						list.add(created);
					}
					else
					{
						writeJoinColumn(col, target, true);
					}
					index++;
				}
				for (int i = index; i < count; i++)
				{
					list.remove(existing[i]);
				}
			}
			else
			{
				set.takeAll(AnnotationTypes.primaryKeyJoinColumnAnnotation);
				set.takeAll(AnnotationTypes.primaryKeyJoinColumnsAnnotation);
			}
			// join table
			if (joinTable != null)
			{
				// The join table annotation is obtained or created, its name set, and its two
				// column groups updated in place.
				AttributeList table = set.obtainNormal(AnnotationTypes.joinTableAnnotation, true, true);
				table.setStringValue("name", joinTable.getName(), true);
				NameValuePair joinMember = table.findMember("joinColumns");
				Resettable joinValue = joinMember != null ? joinMember.getValue() : null;
				// updateJoinColumns returns a group only when it created one, so an existing
				// member value is edited in place and only a new group needs attaching.
				ElementGroup joinList = updateJoinColumns(joinTable.getMainColumns(), joinValue);
				if (joinList != null)
				{
					if (joinMember != null)
					{
						joinMember.setValue(joinList);
					}
					else
					{
						table.addMember(new NameValuePair("joinColumns", joinList));
					}
				}
				NameValuePair inverseMember = table.findMember("inverseJoinColumns");
				Resettable inverseValue = inverseMember != null ? inverseMember.getValue() : null;
				ElementGroup inverseList = updateJoinColumns(joinTable.getAuxColumns(), inverseValue);
				if (inverseList != null)
				{
					if (inverseMember != null)
					{
						inverseMember.setValue(inverseList);
					}
					else
					{
						table.addMember(new NameValuePair("inverseJoinColumns", inverseList));
					}
				}
			}
		}
	}

	/**
	 * True when any code is CASCADE_ORPHAN_REMOVAL. Example: {1001} gives true while hasCascade
	 * gives false.
	 */
	private boolean hasOrphanRemoval()
	{
		short[] codes = getCascadeTypes();
		if (codes != null && getCascadeTypes().length > 0)
		{
			for (short code : codes)
			{
				if (code == CASCADE_ORPHAN_REMOVAL)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when any code is a regular cascade code below CASCADE_ORPHAN_REMOVAL; orphan removal
	 * alone does not count.
	 */
	private boolean hasCascade()
	{
		short[] codes = getCascadeTypes();
		if (codes != null && getCascadeTypes().length > 0)
		{
			for (short code : codes)
			{
				if (code < CASCADE_ORPHAN_REMOVAL)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Updates join columns of given array value; returns the array if it was
	 * newly created, otherwise null.
	 */
	private ElementGroup updateJoinColumns(MappingList columns, Resettable value)
	{
		// Anything other than a group, null included, makes a new empty group.
		boolean created = !(value instanceof ElementGroup);
		ElementGroup list;
		if (created)
		{
			list = new ElementGroup();
		}
		else
		{
			list = (ElementGroup) value;
		}
		// Using the item array taken before the loop, items that are not member lists or not join
		// column annotations are removed from the group.
		Resettable[] items = list.getItems();
		int count = items != null ? items.length : 0;
		for (int i = 0; i < count; i++)
		{
			Resettable item = items[i];
			if (!(item instanceof AttributeList))
			{
				list.remove(item);
			}
			else
			{
				AttributeList attrs = (AttributeList) item;
				if (!attrs.isType(AnnotationTypes.joinColumnAnnotation))
				{
					list.remove(attrs);
				}
			}
		}
		// The size is taken after filtering, so positions below it hold join column entries that
		// can be reused.
		int size = list.size();
		// This trims the array down to the number of columns, removing from the end.
		for (int i = size - 1; i >= columns.size(); i--)
		{
			list.removeAt(i);
		}
		Iterator it = columns.iterator();
		int index = 0;
		while (it.hasNext())
		{
			ColumnMapping col = (ColumnMapping) it.next();
			// Column i reuses entry i if one exists, otherwise a new entry is appended.
			AttributeList attrs = index < size ? (AttributeList) list.get(index) : null;
			if (attrs == null)
			{
				attrs = new AttributeList(AnnotationTypes.joinColumnAnnotation, null);
				list.add(attrs);
			}
			attrs.setStringValue("name", col.getName(), true);
			// Unlike writeJoinColumn, unique and nullable are rewritten whenever they differ from
			// the defaults false and true, so values can change back; a null referenced name
			// removes that member.
			if (attrs.getBoolean("unique", false) != col.isUnique())
			{
				attrs.setStringValue("unique", Boolean.toString(col.isUnique()), false);
			}
			if (attrs.getBoolean("nullable", true) != col.isNullable())
			{
				attrs.setStringValue("nullable", Boolean.toString(col.isNullable()), false);
			}
			if (col.getReferencedColumnName() != null)
			{
				attrs.setStringValue("referencedColumnName", col.getReferencedColumnName(), true);
			}
			else
			{
				NameValuePair member = attrs.findMember("referencedColumnName");
				if (member != null)
				{
					attrs.removeMember(member);
				}
			}
			index++;
		}
		// Example: one existing entry and three columns reuse the entry and append two; a null
		// value gives a new three-entry group that is returned for the caller to attach.
		return created ? list : null;
	}

	/**
	 * Sets table name of given annotation; returns the annotation if it was
	 * newly created, otherwise null.
	 */
	private AttributeList updateTableAnnotation(String tableName, Resettable value)
	{
		// Anything other than a member list, null included, makes a new table annotation.
		boolean created = !(value instanceof AttributeList);
		AttributeList table;
		if (created)
		{
			table = new AttributeList(AnnotationTypes.tableAnnotation, null);
		}
		else
		{
			table = (AttributeList) value;
		}
		// The name is set only when it differs from the current one.
		if (!tableName.equals(table.getStringValue("name", true)))
		{
			table.setStringValue("name", tableName, true);
		}
		return created ? table : null;
	}

	private void writeJoinColumn(ColumnMapping col, AttributeList attrs, boolean primaryKeyJoin)
	{
		// Name and referenced column name are always written; for plain join columns unique is
		// written only when true and nullable only when false, i.e. only non-default values.
		attrs.setStringValue("name", col.getName(), true);
		if (col.getReferencedColumnName() != null)
		{
			attrs.setStringValue("referencedColumnName", col.getReferencedColumnName(), true);
		}
		if (!primaryKeyJoin)
		{
			if (col.isUnique())
			{
				attrs.setStringValue("unique", "true", false);
			}
			if (!col.isNullable())
			{
				attrs.setStringValue("nullable", "false", false);
			}
		}
	}

	private static ColumnMapping readJoinColumn(Annotation2 item, boolean primaryKeyJoin)
	{
		// Returns null for a marker, so callers skip it.
		if (item instanceof AttributeList)
		{
			AttributeList attrs = (AttributeList) item;
			String name = attrs.getStringValue("name", true);
			String referencedName = attrs.getStringValue("referencedColumnName", true);
			// Defaults depend on the kind: a primary key join column defaults to unique and not
			// nullable, a plain join column to not unique and nullable. The negated nullable flag
			// is passed to ColumnMapping.
			boolean unique = attrs.getBoolean("unique", primaryKeyJoin);
			boolean nullable = attrs.getBoolean("nullable", !primaryKeyJoin);
			return new ColumnMapping(name, unique, !nullable, referencedName);
		}
		return null;
	}

	/** The relation annotation (one-to-one, one-to-many, many-to-many, many-to-one) of the item, or null. */
	public static Annotation2 findMappingAnnotation(ItemNode item)
	{
		AnnotationSet set = item.selectType(item.isSpecial());
		return set == null ? null : findRelationAnnotation(set);
	}

	private static Annotation2 findRelationAnnotation(AnnotationSet set)
	{
		// Searches one-to-one, one-to-many, many-to-many, then many-to-one, and returns the first
		// found; readMappings searches many-to-one first instead.
		Annotation2 relation = set.findFirst(AnnotationTypes.oneToOneAnnotation);
		if (relation == null)
		{
			relation = set.findFirst(AnnotationTypes.oneToManyAnnotation);
			if (relation == null)
			{
				relation = set.findFirst(AnnotationTypes.manyToManyAnnotation);
				if (relation == null)
				{
					relation = set.findFirst(AnnotationTypes.manyToOneAnnotation);
				}
			}
		}
		return relation;
	}
	
	/**
	 * Reads mapping options from annotations of current value class.
	 */
	public void readMappings(ItemNode valueClass, AssociationMapping mapping)
	{
		// The special flag selects which annotation set is read for both bean types.
		boolean special = valueClass.isSpecial();
		AnnotationSet read = valueClass.selectType(special);
		// True when the selected annotation set has any item.
		generateAnnotations = read != null && !read.isEmpty();
		lazy = valueClass.getLoader() != null && !valueClass.getLoader().isEager();
		EjbBeanSettings settings = ((EntityClassMapper) mapping.getOwnerClass()).getBeanSettings();
		// Type 2 reads injection holders, the ejb annotation and the resource annotation; type 1
		// reads persistence annotations; any other type only updates the two flags above.
		if (settings.getBeanType() == 2)
		{
			getForwardInjections().readFrom(new ItemNodeSettings(valueClass));
			getInverseInjections().readFrom(new ItemNodeCodeSettings(valueClass));
			AnnotationSet set = valueClass.selectType(special);
			// Any ejb annotation marks a session bean; a bare marker leaves all five names null.
			Annotation2 ejb = set != null ? set.findFirst(AnnotationTypes.ejbAnnotation) : null;
			if (ejb == null)
			{
				setSessionBean(false);
			}
			else
			{
				setSessionBean(true);
				String ejbName = null;
				String description = null;
				String beanName = null;
				String businessInterface = null;
				String mappedName = null;
				if (ejb instanceof AttributeList)
				{
					AttributeList attrs = (AttributeList) ejb;
					ejbName = attrs.getStringValue("name", true);
					description = attrs.getStringValue("description", true);
					beanName = attrs.getStringValue("beanName", true);
					businessInterface = attrs.getStringValue("businessInterface", false);
					mappedName = attrs.getStringValue("mappedName", true);
				}
				setEjbName(ejbName);
				setBeanName(beanName);
				setBusinessInterface(businessInterface);
				setDescription(description);
				setMappedName(mappedName);
			}
			Annotation2 resource = set != null ? set.findFirst(AnnotationTypes.resourceAnnotation) : null;
			if (resource == null)
			{
				setInjectionType(0);
			}
			else
			{
				String resourceName = null;
				String description = null;
				String type = null;
				String authentication = null;
				if (resource instanceof AttributeList)
				{
					AttributeList attrs = (AttributeList) resource;
					resourceName = attrs.getStringValue("name", true);
					type = attrs.getStringValue("type", false);
					description = attrs.getStringValue("description", true);
					authentication = attrs.getStringValue("authenticationType", false);
				}
				String typeName = valueClass.getType().getName();
				// The injection type is chosen from the value's type name: a primitive or wrapper
				// type gives attribute injection (1), anything else element injection (2).
				if (TypeNames.isPrimitive(typeName) || TypeNames.isWrapper(typeName))
				{
					setInjectionType(1);
					setAttributeName(resourceName);
					setAttributeDescription(description);
				}
				else
				{
					setInjectionType(2);
					setElementName(resourceName);
					setElementType(type);
					setElementDescription(description);
					int auth = 0;
					// Only an authenticationType ending in the APPLICATION constant gives 1; a
					// missing or other value gives 0.
					if (authentication != null && authentication.endsWith(
							AnnotationTypes.authenticationTypeAnnotation.getSimpleName() + "." + "APPLICATION"))
					{
						auth = 1;
					}
					setAuthenticationType(auth);
				}
			}
		}
		else if (settings.getBeanType() == 1)
		{
			// With no annotation set the column fields get their defaults and the item name; other
			// fields keep their earlier values.
			AnnotationSet set = valueClass.getSelectedType(special);
			if (set == null)
			{
				setName(valueClass.getName());
				setUnique(false);
				setNullable(true);
				setLength(255);
				setScale(0);
				setEnumType((short) 0);
				return;
			}
			// Primary key, derived key and transient are checked in this order and each stops
			// reading when present.
			boolean primaryKey = set.contains(AnnotationTypes.primaryKeyAnnotation);
			setPrimaryKey(primaryKey);
			if (primaryKey)
			{
				return;
			}
			boolean derivedKey = set.contains(AnnotationTypes.derivedKeyAnnotation);
			setDerivedKey(derivedKey);
			if (derivedKey)
			{
				return;
			}
			boolean transientValue = set.contains(AnnotationTypes.transientAnnotation);
			setTransientValue(transientValue);
			if (transientValue)
			{
				return;
			}
			setPrimaryKeyColumn(set.contains(AnnotationTypes.primaryKeyColumnAnnotation));
			// An id value has no relation; for other values the relation is searched many-to-one
			// first, then one-to-one, one-to-many and many-to-many.
			boolean id = set.contains(AnnotationTypes.idAnnotation);
			setIdGenerated(id);
			Annotation2 relation = null;
			if (!id)
			{
				int kind = KIND_NONE;
				relation = set.findFirst(AnnotationTypes.manyToOneAnnotation);
				if (relation != null)
				{
					kind = KIND_MANY_TO_ONE;
				}
				else
				{
					relation = set.findFirst(AnnotationTypes.oneToOneAnnotation);
					if (relation != null)
					{
						kind = KIND_ONE_TO_ONE;
					}
					else
					{
						relation = set.findFirst(AnnotationTypes.oneToManyAnnotation);
						if (relation != null)
						{
							kind = KIND_ONE_TO_MANY;
						}
						else
						{
							relation = set.findFirst(AnnotationTypes.manyToManyAnnotation);
							if (relation != null)
							{
								kind = KIND_MANY_TO_MANY;
							}
						}
					}
				}
				setAssociationKind((short) kind);
			}
			else
			{
				setAssociationKind((short) 0);
				Annotation2 generated = set.findFirst(AnnotationTypes.generatedValueAnnotation);
				// A generated value marker or a member list without strategy gives STRATEGY_AUTO;
				// a strategy ending in TABLE, SEQUENCE, IDENTITY or AUTO after the generation
				// type's simple name maps to HILO, SEQUENCE, IDENTITY or AUTO; any other text
				// keeps ASSIGNED; no annotation gives ASSIGNED.
				int strategy = STRATEGY_ASSIGNED;
				if (generated != null)
				{
					if (generated instanceof AttributeList)
					{
						String strategyName = ((AttributeList) generated).getStringValue("strategy", false);
						String prefix = AnnotationTypes.generationTypeAnnotation.getSimpleName() + ".";
						if (strategyName == null)
						{
							strategy = STRATEGY_AUTO;
						}
						else if (strategyName.endsWith(prefix + "TABLE"))
						{
							strategy = STRATEGY_HILO;
						}
						else if (strategyName.endsWith(prefix + "SEQUENCE"))
						{
							strategy = STRATEGY_SEQUENCE;
						}
						else if (strategyName.endsWith(prefix + "IDENTITY"))
						{
							strategy = STRATEGY_IDENTITY;
						}
						else if (strategyName.endsWith(prefix + "AUTO"))
						{
							strategy = STRATEGY_AUTO;
						}
					}
					else
					{
						strategy = STRATEGY_AUTO;
					}
				}
				else
				{
					strategy = STRATEGY_ASSIGNED;
				}
				setStrategy((short) strategy);
				Annotation2 sequence = set.findFirst(AnnotationTypes.sequenceGeneratorAnnotation);
				String sequenceName = "";
				int allocationSize = -1;
				// Without a sequence generator member list, the sequence name is an empty string
				// and the allocation size -1.
				if (sequence != null && sequence instanceof AttributeList)
				{
					sequenceName = ((AttributeList) sequence).getStringValue("sequenceName", true);
					String size = ((AttributeList) sequence).getStringValue("allocationSize", true);
					if (size != null)
					{
						allocationSize = parseAllocationSize(size);
					}
				}
				setSequenceName(sequenceName);
				setAllocationSize(allocationSize);
			}
			// A relation reads its join column, anything else its column annotation; an id without
			// a column annotation falls back to the primary key join column.
			AttributeList column = relation != null ? set.findNormal(AnnotationTypes.joinColumnAnnotation)
					: set.findNormal(AnnotationTypes.columnAnnotation);
			if (column == null && id)
			{
				column = set.findNormal(AnnotationTypes.primaryKeyJoinColumnAnnotation);
			}
			// The column name defaults to the item name when no annotation gives one.
			String columnName = valueClass.getName();
			if (column != null)
			{
				String value = column.getStringValue("name", true);
				if (value != null)
				{
					columnName = value;
				}
				// Current field values act as defaults, so a missing member keeps the value the
				// field already had, e.g. 255 for length on a new object.
				setUnique(column.getBoolean("unique", isUnique()));
				setNullable(column.getBoolean("nullable", isNullable()));
				setLength(column.getInt("length", getLength()));
				setScale(column.getInt("scale", getScale()));
			}
			setName(columnName);
			Annotation2 enumerated = set.findFirst(AnnotationTypes.enumeratedAnnotation);
			// An enumerated annotation with a value ending in the STRING constant gives
			// ENUM_STRING; any other value or a marker gives ENUM_ORDINAL; without the annotation
			// the enum type is unchanged.
			if (enumerated instanceof ArrayAnnotation)
			{
				Resettable value = ((ArrayAnnotation) enumerated).getValue();
				String text = value instanceof ValueExpression ? ((ValueExpression) value).getText() : null;
				int enumType = ENUM_ORDINAL;
				if (text != null
						&& text.endsWith(AnnotationTypes.enumTypeAnnotation.getSimpleName() + "." + "STRING"))
				{
					enumType = ENUM_STRING;
				}
				setEnumType((short) enumType);
			}
			else if (enumerated != null)
			{
				setEnumType(ENUM_ORDINAL);
			}
			if (relation instanceof AttributeList)
			{
				AttributeList attrs = (AttributeList) relation;
				// A missing targetEntity defaults to the owner class name plus ".class", the same
				// value load derives.
				String target = attrs.getText("targetEntity");
				if (target == null)
				{
					target = mapping.getOwnerClass().getName() + ".class";
				}
				setTargetEntity(target);
				setCascadeTypes(readCascade(attrs));
				String fetch = attrs.getText("fetch");
				setFetchMode(ModelHelper.getInstance().parseFetchCode(fetch));
				// mappedBy is read for one-to-one, one-to-many and many-to-many, optional for
				// one-to-one and many-to-one.
				switch (getAssociationKind())
				{
				case KIND_ONE_TO_ONE:
					setMappedBy(attrs.getStringValue("mappedBy", true));
					setOptional(attrs.getBoolean("optional", isOptional()));
					break;
				case KIND_ONE_TO_MANY:
				case KIND_MANY_TO_MANY:
					setMappedBy(attrs.getStringValue("mappedBy", true));
					break;
				case KIND_MANY_TO_ONE:
					setOptional(attrs.getBoolean("optional", isOptional()));
					break;
				default:
					break;
				}
			}
			else
			{
				// A marker relation or none resets these to fixed values, including an empty
				// mappedBy; matchesMappings expects exactly these values in that case.
				setTargetEntity("void.class");
				setCascadeTypes(new short[0]);
				setFetchMode((short) 0);
				setOptional(true);
				setMappedBy("");
			}
			// join columns
			Annotation2 joinColumn = set.findFirst(AnnotationTypes.joinColumnAnnotation);
			// A single join column annotation is used when present; the join columns group is read
			// only when it is absent.
			if (joinColumn != null)
			{
				ColumnMapping col = readJoinColumn(joinColumn, false);
				if (col != null)
				{
					getForwardColumns().addIfAbsent(col);
				}
			}
			else
			{
				Annotation2 joinColumns = set.findFirst(AnnotationTypes.joinColumnsAnnotation);
				Resettable value = joinColumns instanceof ArrayAnnotation
						? ((ArrayAnnotation) joinColumns).getValue() : null;
				if (value instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) value).iterator();
					while (it.hasNext())
					{
						Annotation2 item = (Annotation2) it.next();
						if (item.isType(AnnotationTypes.joinColumnAnnotation))
						{
							ColumnMapping col = readJoinColumn(item, false);
							if (col != null)
							{
								getForwardColumns().addIfAbsent(col);
							}
						}
					}
				}
			}
			// primary key join columns
			Annotation2 keyColumn = set.findFirst(AnnotationTypes.primaryKeyJoinColumnAnnotation);
			// Primary key join columns follow the same single-then-group rule and fill the inverse
			// list.
			if (keyColumn != null)
			{
				ColumnMapping col = readJoinColumn(keyColumn, true);
				if (col != null)
				{
					getInverseColumns().addIfAbsent(col);
				}
			}
			else
			{
				Annotation2 keyColumns = set.findFirst(AnnotationTypes.primaryKeyJoinColumnsAnnotation);
				Resettable value = keyColumns instanceof ArrayAnnotation
						? ((ArrayAnnotation) keyColumns).getValue() : null;
				if (value instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) value).iterator();
					while (it.hasNext())
					{
						Annotation2 item = (Annotation2) it.next();
						if (item.isType(AnnotationTypes.primaryKeyJoinColumnAnnotation))
						{
							ColumnMapping col = readJoinColumn(item, true);
							if (col != null)
							{
								getInverseColumns().addIfAbsent(col);
							}
						}
					}
				}
			}
			// join table
			Annotation2 table = set.findFirst(AnnotationTypes.joinTableAnnotation);
			// A join table annotation is ignored for one-to-one and for no relation.
			if (getAssociationKind() == KIND_ONE_TO_ONE || getAssociationKind() == KIND_NONE)
			{
				table = null;
			}
			if (table instanceof AttributeList)
			{
				AttributeList attrs = (AttributeList) table;
				String tableName = attrs.getStringValue("name", true);
				// Both join table column groups are read as plain join columns into a new table
				// mapping, which replaces the stored one.
				TableMapping tableMapping = new TableMapping(tableName);
				Resettable joins = attrs.getAttributeValue("joinColumns");
				if (joins instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) joins).iterator();
					while (it.hasNext())
					{
						Object item = it.next();
						if (item instanceof Annotation2)
						{
							ColumnMapping col = readJoinColumn((Annotation2) item, false);
							if (col != null)
							{
								tableMapping.getMainColumns().addIfAbsent(col);
							}
						}
					}
				}
				Resettable inverseJoins = attrs.getAttributeValue("inverseJoinColumns");
				if (inverseJoins instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) inverseJoins).iterator();
					while (it.hasNext())
					{
						Object item = it.next();
						if (item instanceof Annotation2)
						{
							ColumnMapping col = readJoinColumn((Annotation2) item, false);
							if (col != null)
							{
								tableMapping.getAuxColumns().addIfAbsent(col);
							}
						}
					}
				}
				setJoinTable(tableMapping);
			}
		}
	}
	
	/**
	 * Returns true if mappings in meta-model node are matching to
	 * current settings.
	 */
	public boolean matchesMappings(ItemNode valueClass, AssociationMapping mapping)
	{
		// Rebuilds the values readMappings would produce and compares them with the fields,
		// returning false at the first difference; bean types other than 1 and 2 always match.
		boolean special = valueClass.isSpecial();
		EjbBeanSettings settings = ((EntityClassMapper) mapping.getOwnerClass()).getBeanSettings();
		if (settings.getBeanType() == 2)
		{
			AnnotationSet set = valueClass.selectType(special);
			Annotation2 ejb = set != null ? set.findFirst(AnnotationTypes.ejbAnnotation) : null;
			// A missing ejb annotation requires the session flag off; a present one requires it on
			// and equal names.
			if (ejb == null)
			{
				if (isSessionBean())
				{
					return false;
				}
			}
			else
			{
				if (!isSessionBean())
				{
					return false;
				}
				String ejbName = null;
				String description = null;
				String beanName = null;
				String businessInterface = null;
				String mappedName = null;
				if (ejb instanceof AttributeList)
				{
					AttributeList attrs = (AttributeList) ejb;
					ejbName = attrs.getStringValue("name", true);
					description = attrs.getStringValue("description", true);
					beanName = attrs.getStringValue("beanName", true);
					businessInterface = attrs.getStringValue("businessInterface", false);
					mappedName = attrs.getStringValue("mappedName", true);
				}
				if (!StringUtil.equal(ejbName, getEjbName()))
				{
					return false;
				}
				if (!StringUtil.equal(beanName, getBeanName()))
				{
					return false;
				}
				if (!StringUtil.equal(businessInterface, getBusinessInterface()))
				{
					return false;
				}
				if (!StringUtil.equal(description, getDescription()))
				{
					return false;
				}
				if (!StringUtil.equal(mappedName, getMappedName()))
				{
					return false;
				}
			}
			if (!getForwardInjections().matches(new ItemNodeSettings(valueClass)))
			{
				return false;
			}
			if (!getInverseInjections().matches(new ItemNodeCodeSettings(valueClass)))
			{
				return false;
			}
		}
		else if (settings.getBeanType() == 1)
		{
			// With no annotation set, the fields must hold the defaults readMappings sets in that
			// case, and the item name.
			AnnotationSet set = valueClass.getSelectedType(special);
			if (set == null)
			{
				if (!StringUtil.equal(valueClass.getName(), getName()))
				{
					return false;
				}
				if (isUnique())
				{
					return false;
				}
				if (!isNullable())
				{
					return false;
				}
				if (getLength() != 255)
				{
					return false;
				}
				if (getScale() != 0)
				{
					return false;
				}
				return true;
			}
			// Primary key and transient annotations are matched by their flag alone, as
			// readMappings stops reading at them.
			if (set.contains(AnnotationTypes.primaryKeyAnnotation))
			{
				if (!isPrimaryKey())
				{
					return false;
				}
				return true;
			}
			if (set.contains(AnnotationTypes.transientAnnotation))
			{
				if (!isTransientValue())
				{
					return false;
				}
				return true;
			}
			// The id flag must agree with the id annotation before the relation or generation
			// details are compared.
			boolean id = set.contains(AnnotationTypes.idAnnotation);
			if (id != isIdGenerated())
			{
				return false;
			}
			Annotation2 relation = null;
			if (!id)
			{
				int kind = KIND_NONE;
				relation = set.findFirst(AnnotationTypes.manyToOneAnnotation);
				if (relation != null)
				{
					kind = KIND_MANY_TO_ONE;
				}
				else
				{
					relation = set.findFirst(AnnotationTypes.oneToOneAnnotation);
					if (relation != null)
					{
						kind = KIND_ONE_TO_ONE;
					}
					else
					{
						relation = set.findFirst(AnnotationTypes.oneToManyAnnotation);
						if (relation != null)
						{
							kind = KIND_ONE_TO_MANY;
						}
						else
						{
							relation = set.findFirst(AnnotationTypes.manyToManyAnnotation);
							if (relation != null)
							{
								kind = KIND_MANY_TO_MANY;
							}
						}
					}
				}
				// The relation search order is the same as in readMappings, so the same annotation
				// decides the kind.
				if (getAssociationKind() != kind)
				{
					return false;
				}
			}
			else
			{
				if (getAssociationKind() != 0)
				{
					return false;
				}
				Annotation2 generated = set.findFirst(AnnotationTypes.generatedValueAnnotation);
				int strategy = STRATEGY_ASSIGNED;
				if (generated != null)
				{
					if (generated instanceof AttributeList)
					{
						// Strategy text is mapped as in readMappings, here matching on the literal
						// GenerationType suffix.
						String strategyName = ((AttributeList) generated).getStringValue("strategy", false);
						if (strategyName == null)
						{
							strategy = STRATEGY_AUTO;
						}
						else if (strategyName.endsWith("GenerationType.TABLE"))
						{
							strategy = STRATEGY_HILO;
						}
						else if (strategyName.endsWith("GenerationType.SEQUENCE"))
						{
							strategy = STRATEGY_SEQUENCE;
						}
						else if (strategyName.endsWith("GenerationType.IDENTITY"))
						{
							strategy = STRATEGY_IDENTITY;
						}
						else if (strategyName.endsWith("GenerationType.AUTO"))
						{
							strategy = STRATEGY_AUTO;
						}
					}
					else
					{
						strategy = STRATEGY_AUTO;
					}
				}
				else
				{
					strategy = STRATEGY_ASSIGNED;
				}
				if (strategy != getStrategy())
				{
					return false;
				}
				Annotation2 sequence = set.findFirst(AnnotationTypes.sequenceGeneratorAnnotation);
				// The sequence values default to an empty string and -1, as readMappings stores
				// them.
				String sequenceName = "";
				int allocationSize = -1;
				if (sequence != null && sequence instanceof AttributeList)
				{
					sequenceName = ((AttributeList) sequence).getStringValue("sequenceName", true);
					String size = ((AttributeList) sequence).getStringValue("allocationSize", true);
					if (size != null)
					{
						allocationSize = parseAllocationSize(size);
					}
				}
				if (!StringUtil.equal(sequenceName, getSequenceName()) || allocationSize != getAllocationSize())
				{
					return false;
				}
			}
			// The column annotation is chosen as in readMappings.
			AttributeList column = relation != null ? set.findNormal(AnnotationTypes.joinColumnAnnotation)
					: set.findNormal(AnnotationTypes.columnAnnotation);
			if (column == null && id)
			{
				column = set.findNormal(AnnotationTypes.primaryKeyJoinColumnAnnotation);
			}
			String columnName = valueClass.getName();
			if (column != null)
			{
				String value = column.getStringValue("name", true);
				if (value != null)
				{
					columnName = value;
				}
				// Here the column members are compared against the fixed defaults false, true, 255
				// and 0, not against the current fields.
				if (isUnique() != column.getBoolean("unique", false))
				{
					return false;
				}
				if (isNullable() != column.getBoolean("nullable", true))
				{
					return false;
				}
				if (getLength() != column.getInt("length", 255))
				{
					return false;
				}
				if (getScale() != column.getInt("scale", 0))
				{
					return false;
				}
			}
			if (!StringUtil.equal(columnName, getName()))
			{
				return false;
			}
			if (relation instanceof AttributeList)
			{
				AttributeList attrs = (AttributeList) relation;
				String target = attrs.getText("targetEntity");
				if (target == null)
				{
					target = mapping.getOwnerClass().getName() + ".class";
				}
				if (!StringUtil.equal(target, getTargetEntity()))
				{
					return false;
				}
				// Both sides go through formatCascade, which sorts a copy, so order does not
				// matter. Example: stored {1, 0} and read {0, 1} both give "ALL, PERSIST".
				if (!StringUtil.equal(formatCascade(getCascadeTypes()), formatCascade(readCascade(attrs))))
				{
					return false;
				}
				String fetch = attrs.getText("fetch");
				// The fetch text is turned into a code the same way readMappings does.
				if (getFetchMode() != ModelHelper.getInstance().parseFetchCode(fetch))
				{
					return false;
				}
				switch (getAssociationKind())
				{
				case KIND_ONE_TO_ONE:
					if (!StringUtil.equal(getMappedBy(), attrs.getStringValue("mappedBy", true)))
					{
						return false;
					}
					if (isOptional() != attrs.getBoolean("optional", true))
					{
						return false;
					}
					break;
				case KIND_ONE_TO_MANY:
				case KIND_MANY_TO_MANY:
					if (!StringUtil.equal(getMappedBy(), attrs.getStringValue("mappedBy", true)))
					{
						return false;
					}
					break;
				case KIND_MANY_TO_ONE:
					if (isOptional() != attrs.getBoolean("optional", true))
					{
						return false;
					}
					break;
				default:
					break;
				}
			}
			else
			{
				// Without a relation member list, the fields must hold the reset values
				// readMappings writes, including the empty mappedBy.
				if (!StringUtil.equal(getTargetEntity(), "void.class"))
				{
					return false;
				}
				if (getCascadeTypes() != null && getCascadeTypes().length > 0)
				{
					return false;
				}
				if (getFetchMode() != 0)
				{
					return false;
				}
				if (!isOptional())
				{
					return false;
				}
				if (!StringUtil.equal("", getMappedBy()))
				{
					return false;
				}
			}
			// join columns
			MappingList forward = new MappingList();
			Annotation2 joinColumn = set.findFirst(AnnotationTypes.joinColumnAnnotation);
			if (joinColumn != null)
			{
				ColumnMapping col = readJoinColumn(joinColumn, false);
				if (col != null)
				{
					forward.addIfAbsent(col);
				}
			}
			else
			{
				Annotation2 joinColumns = set.findFirst(AnnotationTypes.joinColumnsAnnotation);
				Resettable value = joinColumns instanceof ArrayAnnotation
						? ((ArrayAnnotation) joinColumns).getValue() : null;
				if (value instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) value).iterator();
					while (it.hasNext())
					{
						Annotation2 item = (Annotation2) it.next();
						if (item.isType(AnnotationTypes.joinColumnAnnotation))
						{
							ColumnMapping col = readJoinColumn(item, false);
							if (col != null)
							{
								forward.addIfAbsent(col);
							}
						}
					}
				}
			}
			// Compared with MappingList.equals against the stored forward columns.
			if (!forward.equals(getForwardColumns()))
			{
				return false;
			}
			// primary key join columns
			MappingList inverse = new MappingList();
			Annotation2 keyColumn = set.findFirst(AnnotationTypes.primaryKeyJoinColumnAnnotation);
			if (keyColumn != null)
			{
				ColumnMapping col = readJoinColumn(keyColumn, true);
				if (col != null)
				{
					inverse.addIfAbsent(col);
				}
			}
			else
			{
				Annotation2 keyColumns = set.findFirst(AnnotationTypes.primaryKeyJoinColumnsAnnotation);
				Resettable value = keyColumns instanceof ArrayAnnotation
						? ((ArrayAnnotation) keyColumns).getValue() : null;
				if (value instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) value).iterator();
					while (it.hasNext())
					{
						Annotation2 item = (Annotation2) it.next();
						if (item.isType(AnnotationTypes.primaryKeyJoinColumnAnnotation))
						{
							ColumnMapping col = readJoinColumn(item, true);
							if (col != null)
							{
								inverse.addIfAbsent(col);
							}
						}
					}
				}
			}
			// The primary key join columns are compared the same way against the inverse list.
			if (!inverse.equals(getInverseColumns()))
			{
				return false;
			}
			// join table
			Annotation2 table = set.findFirst(AnnotationTypes.joinTableAnnotation);
			// As in readMappings, a join table annotation is ignored for one-to-one and for no
			// relation.
			if (getAssociationKind() == KIND_ONE_TO_ONE || getAssociationKind() == KIND_NONE)
			{
				table = null;
			}
			if (table instanceof AttributeList)
			{
				// With no stored join table, a present join table annotation ends the comparison
				// with a match.
				if (getJoinTable() == null)
				{
					return true;
				}
				AttributeList attrs = (AttributeList) table;
				String tableName = attrs.getStringValue("name", true);
				if (!StringUtil.equal(tableName, getJoinTable().getName()))
				{
					return false;
				}
				// The name check comes first; the two column groups are then read and compared
				// against the stored table mapping one after the other.
				TableMapping tableMapping = new TableMapping(tableName);
				Resettable joins = attrs.getAttributeValue("joinColumns");
				if (joins instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) joins).iterator();
					while (it.hasNext())
					{
						Object item = it.next();
						if (item instanceof Annotation2)
						{
							ColumnMapping col = readJoinColumn((Annotation2) item, false);
							if (col != null)
							{
								tableMapping.getMainColumns().addIfAbsent(col);
							}
						}
					}
				}
				if (!tableMapping.getMainColumns().equals(getJoinTable().getMainColumns()))
				{
					return false;
				}
				Resettable inverseJoins = attrs.getAttributeValue("inverseJoinColumns");
				if (inverseJoins instanceof ElementGroup)
				{
					Iterator it = ((ElementGroup) inverseJoins).iterator();
					while (it.hasNext())
					{
						Object item = it.next();
						if (item instanceof Annotation2)
						{
							ColumnMapping col = readJoinColumn((Annotation2) item, false);
							if (col != null)
							{
								tableMapping.getAuxColumns().addIfAbsent(col);
							}
						}
					}
				}
				if (!tableMapping.getAuxColumns().equals(getJoinTable().getAuxColumns()))
				{
					return false;
				}
			}
			else if (getJoinTable() != null)
			{
				return false;
			}
		}
		// Reached only when no comparison found a difference.
		return true;
	}

	private static short[] parseCascade(AssociationEndDetail orminfo)
	{
		// Returns null when the detail has no cascade string; an empty string splits into one
		// empty token, which matches no name, so it gives an empty array.
		String value = orminfo.getCascade();
		if (value != null)
		{
			List<Short> list = new ArrayList<>();
			// Tokens are lowercased but not trimmed, matching the comma-only form
			// saveAssociationToModel writes.
			String[] tokens = value.split(",");
			for (String token : tokens)
			{
				String cascade = token.toLowerCase();
				if ("all".equals(cascade))
				{
					list.add(Short.valueOf(CASCADE_ALL));
				}
				else if ("persist".equals(cascade))
				{
					list.add(Short.valueOf(CASCADE_PERSIST));
				}
				else if ("merge".equals(cascade))
				{
					list.add(Short.valueOf(CASCADE_MERGE));
				}
				else if ("refresh".equals(cascade))
				{
					list.add(Short.valueOf(CASCADE_REFRESH));
				}
				else if ("all-delete-orphan".equals(cascade))
				{
					// "all-delete-orphan" expands to two codes, so saving {ALL, ORPHAN_REMOVAL}
					// and parsing it back gives {0, 1001} in the same order.
					list.add(Short.valueOf(CASCADE_ALL));
					list.add(Short.valueOf(CASCADE_ORPHAN_REMOVAL));
				}
				else if ("remove".equals(cascade))
				{
					list.add(Short.valueOf(CASCADE_REMOVE));
				}
				else if ("delete-orphan".equals(cascade))
				{
					list.add(Short.valueOf(CASCADE_ORPHAN_REMOVAL));
				}
			}
			// Unknown tokens are left out, so the array can be shorter than the token count.
			short[] cascades = new short[list.size()];
			for (int i = 0; i < cascades.length; i++)
			{
				cascades[i] = list.get(i);
			}
			return cascades;
		}
		return null;
	}

	private static short[] readCascade(AttributeList attrs)
	{
		// Values are matched as the cascade type's simple name, a dot and the constant name.
		String typeName = AnnotationTypes.cascadeTypeAnnotation.getSimpleName();
		String[] values = attrs.getValues("cascade");
		int count = values != null ? values.length : 0;
		short[] cascades = new short[count];
		// Matched codes are packed at the front, and copyOf trims the unused tail.
		int known = 0;
		// A cascade value that matches none of the known constants is left out of the codes.
		for (int i = 0; i < count; i++)
		{
			if ((typeName + "." + "ALL").equals(values[i]))
			{
				cascades[known++] = CASCADE_ALL;
			}
			else if ((typeName + "." + "PERSIST").equals(values[i]))
			{
				cascades[known++] = CASCADE_PERSIST;
			}
			else if ((typeName + "." + "MERGE").equals(values[i]))
			{
				cascades[known++] = CASCADE_MERGE;
			}
			else if ((typeName + "." + "REMOVE").equals(values[i]))
			{
				cascades[known++] = CASCADE_REMOVE;
			}
			else if ((typeName + "." + "REFRESH").equals(values[i]))
			{
				cascades[known++] = CASCADE_REFRESH;
			}
		}
		cascades = Arrays.copyOf(cascades, known);
		// A true orphanRemoval member appends CASCADE_ORPHAN_REMOVAL at the end. Example: PERSIST
		// plus an unknown value and orphanRemoval true gives {1, 1001}.
		if (attrs.getBoolean("orphanRemoval", false))
		{
			short[] extended = new short[cascades.length + 1];
			System.arraycopy(cascades, 0, extended, 0, cascades.length);
			extended[extended.length - 1] = CASCADE_ORPHAN_REMOVAL;
			cascades = extended;
		}
		return cascades;
	}

	private static String formatCascade(short[] descriptions)
	{
		// Null gives an empty string.
		if (descriptions != null)
		{
			// This sorts a copy, so the caller's array keeps its order.
			descriptions = Arrays.copyOf(descriptions, descriptions.length);
			Arrays.sort(descriptions);
		}

		StringBuffer sb = new StringBuffer();
		
		final int len = descriptions != null ? descriptions.length : 0;
		
		for (int i = 0; i < len; i++)
		{
			short desc = descriptions[i];
			// Orphan removal and unknown codes add no name but still get a separator, so {0, 1001}
			// formats as "ALL, ".
			switch (desc)
			{
			case CASCADE_ALL:
				sb.append("ALL");
				break;
			case CASCADE_PERSIST:
				sb.append("PERSIST");
				break;
			case CASCADE_MERGE:
				sb.append("MERGE");
				break;
			case CASCADE_REMOVE:
				sb.append("REMOVE");
				break;
			case CASCADE_REFRESH:
				sb.append("REFRESH");
				break;
			default:
				break;
			}
			if (i+1 < len)
			{
				sb.append(", ");
			}
		}
		
		return sb.toString();
	}
	
	private static Resettable cascadeToAnnotation(short description)
	{
		// short description to annotation expression:
		
		ValueExpression ve = new ValueExpression(null);
		ve.setOwner(AnnotationTypes.cascadeTypeAnnotation);
		
		switch (description)
		{
		case CASCADE_ALL:
			ve.setMember("ALL");
			break;
		case CASCADE_PERSIST:
			ve.setMember("PERSIST");
			break;
		case CASCADE_MERGE:
			ve.setMember("MERGE");
			break;
		case CASCADE_REMOVE:
			ve.setMember("REMOVE");
			break;
		case CASCADE_REFRESH:
			ve.setMember("REFRESH");
			break;
		// Orphan removal and unknown codes give null, which callers skip.
		default:
			return null;
		}
		return ve;
	}

	/**
	 * Removes persistence mapping annotations from given value class.
	 */
	public static void clearMappingAnnotations(ItemNode valueClass)
	{
		// The bean settings come from the mapper of the item's parent node; without settings
		// nothing is removed.
		EntityClassMapper cl = (EntityClassMapper) valueClass.getParentNode().getMapper();
		EjbBeanSettings settings = cl.getBeanSettings();
		if (settings == null)
		{
			return;
		}
		// The set is chosen by the owner's field-access flag, as writeMappings does for type 1.
		AnnotationSet set = valueClass.getSelectedType(settings.usesFieldAccess(cl));
		if (set != null)
		{
			// Items are first collected into a separate set and removed afterwards, so the set is
			// not changed while it is being iterated.
			AnnotationSet removed = new AnnotationSet();
			Iterator it = set.iterator();
			while (it.hasNext())
			{
				Annotation2 item = (Annotation2) it.next();
				// Only the table, transient, id, generated value, column, relation, join column,
				// join columns, primary key join column(s) and join table annotations are removed;
				// every other annotation stays.
				if (!item.isType(AnnotationTypes.tableAnnotation)
						&& !item.isType(AnnotationTypes.transientAnnotation)
						&& !item.isType(AnnotationTypes.idAnnotation)
						&& !item.isType(AnnotationTypes.generatedValueAnnotation)
						&& !item.isType(AnnotationTypes.columnAnnotation)
						&& !item.isType(AnnotationTypes.oneToOneAnnotation)
						&& !item.isType(AnnotationTypes.oneToManyAnnotation)
						&& !item.isType(AnnotationTypes.manyToOneAnnotation)
						&& !item.isType(AnnotationTypes.manyToManyAnnotation)
						&& !item.isType(AnnotationTypes.joinColumnsAnnotation)
						&& !item.isType(AnnotationTypes.joinColumnAnnotation)
						&& !item.isType(AnnotationTypes.primaryKeyJoinColumnsAnnotation)
						&& !item.isType(AnnotationTypes.primaryKeyJoinColumnAnnotation)
						&& !item.isType(AnnotationTypes.joinTableAnnotation))
				{
					continue;
				}
				removed.add(item);
			}
			// All collected items are removed in one call after the loop.
			set.removeAll(removed);
		}
	}
	
}

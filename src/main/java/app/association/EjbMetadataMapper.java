/*
 * Converts class, attribute, operation and parameter mappings to XML elements and back, adding
 * Java modifiers, annotation sets and the optional EJB settings (EjbClass, EjbAttribute,
 * EjbOperation) to whatever the ModelXmlCodec base class writes and reads. Every write and read
 * override runs the base-class step first and then casts the mapping to its concrete subtype, so
 * the factory must build EntityClassMapper, AssociationMapping, OperationElement and
 * ParameterElement instances. Each write method has a read method that uses the same element and
 * attribute names. Reading has one piece of shared state: readClass creates the enumAttributes
 * list, readAttribute adds to it, and readClass later turns each collected attribute into a
 * matching operation.
 */
package app.association;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import app.model.ModelRepository2;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.mapping.impl.ModelXmlCodec;
import app.ejb.mapping2.ColumnInfo;
import app.ejb.mapping2.ColumnMapping;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.EndSettings;
import app.ejb.mapping2.MappingList;
import app.ejb.mapping2.QueryDefinition;
import app.ejb.mapping2.OperationCode;
import app.ejb.mapping2.PersistenceMapping;
import app.ejb.mapping2.TableMapping;
import app.model12.Annotation2;
import app.model12.AnnotationSet;
import app.model12.AttributeList;
import app.model12.NameValuePair;
import app.xml.XmlElement;
import app.signature.TypeSpec;

public class EjbMetadataMapper extends ModelXmlCodec {

	// attributes flagged as enum constants while the current class is read
	private List<AssociationMapping> enumAttributes;
	
	public EjbMetadataMapper(String fileName) {
		super(fileName);
	}

	/**
	 * Writes the base class data, then modifiers, flags and annotations; the EjbClass child
	 * appears only when bean settings exist, and validType is written last in either case.
	 */
	@Override
	public void writeClass(XmlElement element, ClassMapping context) {
		super.writeClass(element, context);
		EntityClassMapper mapping = (EntityClassMapper) context;

		element.setInt("javaModifier", mapping.getModifiers());
		element.setBoolean("entityBeanPrimaryClass", mapping.isPrimaryKey());
		element.setBoolean("entityBeanEmbeddableClass", mapping.isManaged());
		if (mapping.getMetaModel2() != null) {
			writeAnnotations(mapping.getMetaModel2(), element, "Annotations");
		}

		// Null settings mean no EjbClass element at all, so readClass then leaves the mapping's
		// bean settings unset rather than creating empty ones.
		EjbBeanSettings settings = mapping.getBeanSettings();
		if (settings != null) {
			XmlElement elem2 = element.addChild("EjbClass");
			elem2.setShort("ejbClassType", settings.getBeanType());
			elem2.setShort("sessionType", settings.getSessionType());
			elem2.setOptionalString("persistentTableName", settings.getEjbName(), true);
			elem2.setShort("transactionManagement", settings.getPersistenceKind());
			elem2.setOptionalString("beanName", settings.getBeanClassName(), true);
			elem2.setOptionalString("remoteName", settings.getRemoteName(), true);
			elem2.setOptionalString("localName", settings.getLocalName(), true);
			elem2.setBoolean("serializable", settings.isSerializable());
			elem2.setBoolean("abstractPersistable", settings.isAbstractPersistable());
			elem2.setBoolean("sessionSynchronization", settings.isSessionSynchronized());
			elem2.setShort("entityInheritance", settings.getTransactionType());
			elem2.setOptionalString("discriminatorValue", settings.getJndiName(), true);

			ColumnInfo dcol = settings.getDeploymentInfo();
			if (dcol != null) {
				XmlElement elem3 = elem2.addChild("DiscriminatorColumn");
				writeDiscriminatorColumn(elem3, dcol);
			}

			elem2.setOptionalString("idClassName", settings.getPrimaryKeyClass(), true);

			// A null array writes no BusinessKeys element, but an empty array writes an empty one;
			// readClass turns that back into an empty array, so null and empty survive a
			// write-then-read round trip as distinct values.
			String[] bkeys = settings.getConfigNames();
			if (bkeys != null) {
				XmlElement elem3 = elem2.addChild("BusinessKeys");
				for (String bkey : bkeys) {
					elem3.addChild("BusinessKey").setString("value", bkey);
				}
			}

			QueryDefinition[] qlist = settings.getQueries();
			if (qlist != null) {
				XmlElement elem3 = elem2.addChild("NamedQueries");
				for (QueryDefinition po : qlist) {
					XmlElement elem4 = elem3.addChild("NamedQuery");
					elem4.setString("name", po.getName());
					elem4.setString("query", po.getQuery());
				}
			}
		}

		element.setShort("validType", mapping.getValidType());
	}

	/**
	 * An empty set writes nothing, not even the label element, which readAnnotations handles by
	 * leaving the model empty.
	 */
	private void writeAnnotations(AnnotationSet model, XmlElement parent, String label) {
		if (!model.isEmpty()) {
			XmlElement element = parent.addChild(label);
			Annotation2[] list = model.toArray();
			for (int i = 0; i < list.length; i++) {
				Annotation2 annot = list[i];
				XmlElement child = element.addChild("Annotation");
				writeRaisedException(child, annot);
			}
		}
	}

	/**
	 * Always writes the annotation's type name; Property children are written only when the
	 * annotation is an AttributeList with a non-null item array, and each value is stored through
	 * toString().
	 */
	private void writeRaisedException(XmlElement child, Annotation2 annot) {
		child.setString("name", annot.getKey().getName());
		if (annot instanceof AttributeList) {
			AttributeList list = (AttributeList) annot;
			NameValuePair[] params = list.getItems();
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					XmlElement element = child.addChild("Property");
					element.setString("name", params[i].getName());
					element.setString("value", params[i].getValue().toString());
				}
			}
		}
	}

	/**
	 * Clears the passed set before filling it, so a set already held by the mapping is emptied in
	 * place and then holds only what the XML lists, even when the XML has no annotations.
	 */
	private void readAnnotations(XmlElement parent, String label, AnnotationSet model) {
		model.clear();
		XmlElement element = parent.getChild(label, 0);
		if (element != null) {
			Iterator iter = element.getChildren("Annotation");
			while (iter.hasNext()) {
				XmlElement child = (XmlElement) iter.next();
				Annotation2 annot = readAnnotation(child);
				model.add(annot);
			}
		}
	}

	/**
	 * Always builds an AttributeList, even for an annotation that was written without properties;
	 * every value comes back as a string through setStringValue, whatever its type was when
	 * written.
	 */
	private Annotation2 readAnnotation(XmlElement child) {
		TypeSpec key = new TypeSpec(child.getAttribute("name"));
		AttributeList list = new AttributeList(key, null);
		Iterator iter = child.getChildren("Property");
		while (iter.hasNext()) {
			XmlElement element = (XmlElement) iter.next();
			String name = element.getAttribute("name");
			String str2 = element.getAttribute("value");
			list.setStringValue(name, str2, false);
		}
		return list;
	}

	/**
	 * The column position goes into the "length" attribute, and readDiscriminatorColumn reads it
	 * back from that same attribute.
	 */
	private void writeDiscriminatorColumn(XmlElement elem3, ColumnInfo exl) {
		elem3.setString("name", exl.getName());
		elem3.setString("type", exl.getTypeName());
		elem3.setInt("length", exl.getPosition());
	}

	/**
	 * Writes modifiers, the two property flags and annotations; the EjbAttribute child, with
	 * column, generation, relationship, join and injection settings, appears only when a
	 * PersistenceMapping is present.
	 */
	@Override
	public void writeAttribute(XmlElement element, AttributeMapping context) {
		super.writeAttribute(element, context);
		AssociationMapping mapping = (AssociationMapping) context;

		element.setInt("javaModifier", mapping.getModifiers());
		element.setBoolean("hasPropertySetterMethod", mapping.isDerivedFlag());
		element.setBoolean("hasPropertyGetterMethod", mapping.isOwnedByProperty());
		if (mapping.getTagValues() != null) {
			writeAnnotations(mapping.getTagValues(), element, "Annotations");
		}

		// The attribute names written below must match the ones readAttribute looks up, or those
		// values fall back to its defaults on reading.
		PersistenceMapping pm = mapping.getElementMapper();
		if (pm != null) {
			XmlElement elem2 = element.addChild("EjbAttribute");
			elem2.setBoolean("transient", pm.isTransientValue());
			elem2.setBoolean("annotationOnField", pm.isLazy());
			elem2.setBoolean("embeddedId", pm.isPrimaryKey());
			elem2.setBoolean("embedded", pm.isDerivedKey());
			elem2.setBoolean("version", pm.isPrimaryKeyColumn());
			elem2.setOptionalString("columnName", pm.getName(), true);
			elem2.setBoolean("unique", pm.isUnique());
			elem2.setBoolean("nullable", pm.isNullable());
			elem2.setInt("length", pm.getLength());
			elem2.setInt("scale", pm.getScale());
			elem2.setBoolean("primaryKey", pm.isIdGenerated());
			elem2.setShort("generationType", pm.getStrategy());
			elem2.setOptionalString("generatorKey", pm.getSequenceName(), true);
			elem2.setInt("sequenceAllocationSize", pm.getAllocationSize());

			elem2.setShort("enumType", pm.getEnumType());
			elem2.setShort("relationshipType", pm.getAssociationKind());
			elem2.setOptionalString("targetEntity", pm.getTargetEntity(), true);

			// Cascade codes are joined with commas, for example codes 1 and 3 give "1,3"; a null
			// or empty array gives "", and readAttribute turns that into an empty array.
			StringBuffer buf = new StringBuffer();
			int count = (pm.getCascadeTypes() != null) ? pm.getCascadeTypes().length : 0;
			for (int i = 0; i < count; i++) {
				if (i > 0) {
					buf.append(",");
				}
				buf.append(pm.getCascadeTypes()[i]);
			}
			elem2.setString("cascadeType", buf.toString());

			elem2.setShort("fetchType", pm.getFetchMode());
			elem2.setBoolean("optional", pm.isOptional());
			elem2.setOptionalString("mappedBy", pm.getMappedBy(), true);

			// Each column list gets its parent element only when it has at least one entry, so an
			// empty list leaves no element behind.
			Iterator iter = pm.getForwardColumns().iterator();
			if (iter.hasNext()) {
				XmlElement parent = elem2.addChild("ForeignKeyColumns");
				while (iter.hasNext()) {
					ColumnMapping exl = (ColumnMapping) iter.next();
					XmlElement elem3 = parent.addChild("AssociationColumn");
					writeColumn(elem3, exl);
				}
			}

			iter = pm.getInverseColumns().iterator();
			if (iter.hasNext()) {
				XmlElement parent = elem2.addChild("ForeignKeyPrimaryKeyColumns");
				while (iter.hasNext()) {
					ColumnMapping exl = (ColumnMapping) iter.next();
					XmlElement elem3 = parent.addChild("AssociationColumn");
					writeColumn(elem3, exl);
				}
			}

			// All JoinColumn children are written before all InverseJoinColumn children under one
			// AssociationTable element; readAttribute tells them apart by element name, not by
			// position.
			TableMapping td2 = pm.getJoinTable();
			if (td2 != null) {
				XmlElement parent = elem2.addChild("AssociationTable");
				parent.setString("name", td2.getTableName());
				iter = td2.getMainColumns().iterator();
				if (iter.hasNext()) {
					while (iter.hasNext()) {
						ColumnMapping exl = (ColumnMapping) iter.next();
						XmlElement elem3 = parent.addChild("JoinColumn");
						writeColumn(elem3, exl);
					}
				}
				iter = td2.getAuxColumns().iterator();
				if (iter.hasNext()) {
					while (iter.hasNext()) {
						ColumnMapping exl = (ColumnMapping) iter.next();
						XmlElement elem3 = parent.addChild("InverseJoinColumn");
						writeColumn(elem3, exl);
					}
				}
			}

			// Unlike the column lists, both expose elements are written every time, with no check
			// for null or default settings.
			XmlElement parent = elem2.addChild("PropertyGetterExpose");
			writeOperationExpose(parent, pm.getForwardInjections());

			XmlElement elem3 = elem2.addChild("PropertySetterExpose");
			writeOperationExpose(elem3, pm.getInverseInjections());

			elem2.setBoolean("ejbRef", pm.isSessionBean());
			elem2.setOptionalString("ejbRefName", pm.getEjbName(), true);
			elem2.setOptionalString("ejbRefBeanName", pm.getBeanName(), true);
			elem2.setOptionalString("ejbRefBusinessName", pm.getBusinessInterface(), true);
			elem2.setOptionalString("ejbRefDesc", pm.getDescription(), true);
			elem2.setOptionalString("ejbRefMappedName", pm.getMappedName(), true);
			elem2.setInt("injectionType", pm.getInjectionType());
			elem2.setOptionalString("envEntryName", pm.getAttributeName(), true);
			elem2.setOptionalString("envEntryDesc", pm.getAttributeDescription(), true);
			elem2.setOptionalString("resRefName", pm.getElementName(), true);
			elem2.setOptionalString("resRefType", pm.getElementType(), true);
			elem2.setOptionalString("resRefDesc", pm.getElementDescription(), true);
			elem2.setInt("resRefAuthType", pm.getAuthenticationType());
		}
	}

	/**
	 * The column's isPrimary value goes into "unique" and isRequired into "nullable";
	 * readAssociationColumn passes them back to the constructor in that same order.
	 */
	private void writeColumn(XmlElement elem3, ColumnMapping exl) {
		elem3.setString("name", exl.getColumnName());
		elem3.setOptionalString("refName", exl.getMappedName(), true);
		elem3.setBoolean("unique", exl.isPrimary());
		elem3.setBoolean("nullable", exl.isRequired());
	}

	/**
	 * A missing "nullable" attribute reads as true and a missing "unique" as false.
	 */
	private ColumnMapping readAssociationColumn(XmlElement child) {
		String name = child.getString("name");
		String refname = child.getString("refName");
		boolean primary = child.getBoolean("unique", false);
		boolean nullable = child.getBoolean("nullable", true);
		return new ColumnMapping(name, primary, nullable, refname);
	}

	/**
	 * Writes the operation kind, modifiers and annotations; the EjbOperation child is written only
	 * when the operation has an OperationCode detail.
	 */
	@Override
	public void writeOperation(XmlElement element, app.mapping4.AssociationMapping context) {
		super.writeOperation(element, context);
		OperationElement mapping = (OperationElement) context;

		element.setInt("javaModifier", mapping.getModifiers());
		element.setShort("operationType", mapping.getKind());

		if (mapping.getTaggedValues() != null) {
			writeAnnotations(mapping.getTaggedValues(), element, "Annotations");
		}

		// The expose settings and the lifecycle callback code both sit inside EjbOperation, so an
		// operation without a detail writes neither.
		OperationCode settings = mapping.getDetail();
		if (settings != null) {
			XmlElement elem2 = element.addChild("EjbOperation");
			XmlElement parent = elem2.addChild("OperationExpose");
			writeOperationExpose(parent, settings.getOperations());
			elem2.setShort("lifecycleCallback", settings.getCode());
		}
	}

	/**
	 * The "second" slot maps to the remote attributes and the "first" slot to the local ones;
	 * readOperationExpose uses the same pairing.
	 */
	private void writeOperationExpose(XmlElement parent, EndSettings settings) {
		parent.setBoolean("remoteMethod", settings.getSecondEnabled());
		parent.setBoolean("localMethod", settings.getFirstEnabled());
		parent.setShort("remoteMethodTransactionAttribute", settings.getSecondCode());
		parent.setShort("localMethodTransactionAttribute", settings.getFirstCode());
	}

	/**
	 * Parameters carry only modifiers and annotations on top of the base-class data.
	 */
	@Override
	public void writeParameter(XmlElement element, ParameterMapping context) {
		super.writeParameter(element, context);
		ParameterElement mapping = (ParameterElement) context;

		element.setInt("javaModifier", mapping.getModifiers());
		if (mapping.getTaggedValues() != null) {
			writeAnnotations(mapping.getTaggedValues(), element, "Annotations");
		}
	}

	/**
	 * Reads the base class data and, if the base class returns a mapping, fills in modifiers,
	 * annotations, bean settings and validType; a null result from the base class is returned
	 * unchanged.
	 */
	@Override
	public ClassMapping readClass(MappingFactory factory, ClassMappingRegistry reg, ModelRepository2 repo,
			XmlElement element) {
		// A new list is made before the base-class read for each class, so flagged attributes from
		// an earlier class are never carried over; readAttribute depends on this field having been
		// set.
		enumAttributes = new ArrayList<AssociationMapping>();
		ClassMapping context = super.readClass(factory, reg, repo, element);
		if (context != null) {
			EntityClassMapper mapping = (EntityClassMapper) context;

			mapping.setModifiers(element.getInt("javaModifier"));
			mapping.setPrimaryKey(element.getBoolean("entityBeanPrimaryClass", false));
			mapping.setManaged(element.getBoolean("entityBeanEmbeddableClass", false));
			// A fresh set is used when the mapping has none, and it is attached only if the XML
			// actually supplied annotations.
			AnnotationSet model = mapping.getMetaModel2();
			if (model == null) {
				model = new AnnotationSet();
			}
			readAnnotations(element, "Annotations", model);
			if (!model.isEmpty()) {
				mapping.setMetaModel(model);
			}

			XmlElement elem2 = element.getChild("EjbClass", 0);
			if (elem2 != null) {
				// The settings object is attached before it is filled; it is a new object, so this
				// order does not change the result.
				EjbBeanSettings settings = new EjbBeanSettings();
				mapping.setBeanSettings(settings);

				// Each value missing from EjbClass takes the second argument as its fallback, for
				// example 2 for ejbClassType and 1 for entityInheritance.
				settings.setBeanType(elem2.getShort("ejbClassType", (short) 2));
				settings.setSessionType(elem2.getShort("sessionType", (short) 0));
				settings.setEjbName(elem2.getString("persistentTableName"));
				settings.setPersistenceKind(elem2.getShort("transactionManagement", (short) 0));
				settings.setBeanClassName(elem2.getString("beanName"));
				settings.setLocalName(elem2.getString("localName"));
				settings.setRemoteName(elem2.getString("remoteName"));
				settings.setSerializable(elem2.getBoolean("serializable"));
				settings.setAbstractPersistable(elem2.getBoolean("abstractPersistable"));
				settings.setSessionSynchronized(elem2.getBoolean("sessionSynchronization"));
				settings.setTransactionType(elem2.getShort("entityInheritance", (short) 1));
				settings.setJndiName(elem2.getString("discriminatorValue"));

				XmlElement elem3 = elem2.getChild("DiscriminatorColumn", 0);
				if (elem3 != null) {
					ColumnInfo dcol = new ColumnInfo();
					readDiscriminatorColumn(elem3, dcol);
					settings.setDeploymentInfo(dcol);
				}

				settings.setPrimaryKeyClass(elem2.getString("idClassName"));

				elem3 = elem2.getChild("BusinessKeys", 0);
				if (elem3 != null) {
					List<String> list = new ArrayList<String>();
					Iterator iter = elem3.getChildren("BusinessKey");
					while (iter.hasNext()) {
						XmlElement elem4 = (XmlElement) iter.next();
						list.add(elem4.getString("value"));
					}
					// The collected values become an array; an empty BusinessKeys element gives a
					// zero-length array, while a missing one leaves the setting untouched.
					settings.setConfigNames(list.toArray(new String[list.size()]));
				}

				XmlElement elem = elem2.getChild("NamedQueries", 0);
				if (elem != null) {
					List<QueryDefinition> list = new ArrayList<QueryDefinition>();
					Iterator iter = elem.getChildren("NamedQuery");
					while (iter.hasNext()) {
						XmlElement child = (XmlElement) iter.next();
						String name = child.getString("name");
						String str2 = child.getString("query");
						list.add(new QueryDefinition(name, str2));
					}
					settings.setQueries(list.toArray(new QueryDefinition[list.size()]));
				}
			}
			// validType is read whether or not an EjbClass element was present, with 0 as the
			// fallback.
			mapping.setValidType(element.getShort("validType", (short) 0));
			// each enum constant attribute also gets a matching entity association
			if (!enumAttributes.isEmpty()) {
				// For each flagged attribute, a new operation from the factory (cast to
				// EntityAssociationMapper) takes the attribute's name, type name, multiplicity and
				// qualifier; the operation is added to the class first, and the attribute after
				// it.
				Iterator iter = enumAttributes.iterator();
				while (iter.hasNext()) {
					AssociationMapping am = (AssociationMapping) iter.next();
					EntityAssociationMapper em = (EntityAssociationMapper) factory.createOperation(reg);
					em.setName(am.getName());
					em.setReturnType(am.getTypeName());
					em.setValue(am.getMultiplicity());
					em.setQualifier(am.getQualifier());
					mapping.addOperation(em);
					mapping.addAttribute(am);
				}
			}
		}
		return context;
	}

	/**
	 * Mirrors writeDiscriminatorColumn, so the "length" attribute is loaded back into the column's
	 * position.
	 */
	private void readDiscriminatorColumn(XmlElement elem3, ColumnInfo dcol) {
		dcol.setName(elem3.getString("name"));
		dcol.setTypeName(elem3.getString("type"));
		dcol.setPosition(elem3.getInt("length"));
	}

	/**
	 * Reads the base attribute data, then modifiers, flags and annotations; attributes marked
	 * isEnumConstant go into the class-level list, and a PersistenceMapping is built only when an
	 * EjbAttribute child exists.
	 */
	@Override
	public app.mapping4.AttributeMapping readAttribute(MappingFactory factory, ClassMappingRegistry reg,
			ModelRepository2 repo, XmlElement element) {
		app.mapping4.AttributeMapping context = super.readAttribute(factory, reg, repo, element);
		if (context != null) {
			AssociationMapping mapping = (AssociationMapping) context;

			mapping.setModifiers(element.getInt("javaModifier"));
			mapping.setDerivedFlag(element.getBoolean("hasPropertySetterMethod"));
			mapping.setOwnedByProperty(element.getBoolean("hasPropertyGetterMethod"));
			AnnotationSet model = mapping.getTagValues();
			if (model == null) {
				model = new AnnotationSet();
			}
			readAnnotations(element, "Annotations", model);
			if (!model.isEmpty()) {
				mapping.setTagValues(model);
			}

			// The attribute goes into the list set up by readClass, so this method must run after
			// readClass has created that list.
			if (element.getBoolean("isEnumConstant", false)) {
				enumAttributes.add(mapping);
			}

			XmlElement elem2 = element.getChild("EjbAttribute", 0);
			if (elem2 != null) {
				// The new PersistenceMapping is attached before it is filled; the getters used
				// further down (column lists, join settings, injection defaults) work on this same
				// object.
				PersistenceMapping pm = new PersistenceMapping();
				mapping.setElementMapper(pm);

				pm.setPrimaryKey(elem2.getBoolean("embeddedId", false));
				pm.setDerivedKey(elem2.getBoolean("embedded", false));
				pm.setTransientValue(elem2.getBoolean("transient", false));
				pm.setPrimaryKeyColumn(elem2.getBoolean("version", false));
				pm.setLazy(elem2.getBoolean("annotationOnField", false));
				pm.setName(elem2.getString("columnName"));
				pm.setUnique(elem2.getBoolean("unique"));
				pm.setNullable(elem2.getBoolean("nullable", true));
				// Fallbacks for absent values include a length of 255, a nullable flag of true and
				// an allocation size of -1.
				pm.setLength(elem2.getInt("length", 255));
				pm.setScale(elem2.getInt("scale"));
				pm.setIdGenerated(elem2.getBoolean("primaryKey", false));
				pm.setStrategy(elem2.getShort("generationType", (short) 0));
				pm.setSequenceName(elem2.getString("generatorKey"));
				pm.setAllocationSize(elem2.getInt("sequenceAllocationSize", -1));

				pm.setEnumType(elem2.getShort("enumType", (short) 0));
				pm.setAssociationKind(elem2.getShort("relationshipType"));
				pm.setTargetEntity(elem2.getString("targetEntity"));

				// Splits the comma list back into shorts, for example "1,3" gives {1, 3} and ""
				// gives an empty array; a token that is not a valid short makes parseShort throw
				// NumberFormatException.
				String str = elem2.getString("cascadeType");
				StringTokenizer tk = new StringTokenizer(str, ",");
				short[] cvals = new short[tk.countTokens()];
				int i = 0;
				while (tk.hasMoreTokens()) {
					cvals[i++] = Short.parseShort(tk.nextToken());
				}
				pm.setCascadeTypes(cvals);

				pm.setFetchMode(elem2.getShort("fetchType"));
				pm.setOptional(elem2.getBoolean("optional"));
				pm.setMappedBy(elem2.getString("mappedBy"));

				// Columns are appended, through addIfAbsent, to the lists the PersistenceMapping
				// already holds instead of lists built here.
				XmlElement parent = elem2.getChild("ForeignKeyColumns", 0);
				if (parent != null) {
					MappingList list = pm.getForwardColumns();
					Iterator iter = parent.getChildren("AssociationColumn");
					while (iter.hasNext()) {
						XmlElement elem3 = (XmlElement) iter.next();
						list.addIfAbsent(readAssociationColumn(elem3));
					}
				}

				parent = elem2.getChild("ForeignKeyPrimaryKeyColumns", 0);
				if (parent != null) {
					MappingList list = pm.getInverseColumns();
					Iterator iter = parent.getChildren("AssociationColumn");
					while (iter.hasNext()) {
						XmlElement elem3 = (XmlElement) iter.next();
						list.addIfAbsent(readAssociationColumn(elem3));
					}
				}

				// Walks every child in document order and sends it to the main or aux column list
				// by element name; children with any other name are skipped.
				XmlElement elem3 = elem2.getChild("AssociationTable", 0);
				if (elem3 != null) {
					String str2 = elem3.getString("name");
					TableMapping td2 = new TableMapping(str2);
					pm.setJoinTable(td2);
					Iterator iter = elem3.getAllChildren();
					while (iter.hasNext()) {
						XmlElement elem4 = (XmlElement) iter.next();
						String type = elem4.getName();
						if ("JoinColumn".equals(type)) {
							ColumnMapping exl = readAssociationColumn(elem4);
							td2.getMainColumns().addIfAbsent(exl);
						} else if ("InverseJoinColumn".equals(type)) {
							ColumnMapping exl = readAssociationColumn(elem4);
							td2.getAuxColumns().addIfAbsent(exl);
						}
					}
				}

				// Expose settings are read into the objects the mapping already holds, so a
				// missing element leaves their current values as they are.
				XmlElement exp = elem2.getChild("PropertyGetterExpose", 0);
				if (exp != null) {
					EndSettings settings = pm.getForwardInjections();
					readOperationExpose(settings, exp);
				}

				exp = elem2.getChild("PropertySetterExpose", 0);
				if (exp != null) {
					EndSettings settings = pm.getInverseInjections();
					readOperationExpose(settings, exp);
				}

				pm.setSessionBean(elem2.getBoolean("ejbRef", false));
				pm.setEjbName(elem2.getString("ejbRefName"));
				pm.setBeanName(elem2.getString("ejbRefBeanName"));
				pm.setBusinessInterface(elem2.getString("ejbRefBusinessName"));
				pm.setDescription(elem2.getString("ejbRefDesc"));
				pm.setMappedName(elem2.getString("ejbRefMappedName"));
				// injectionType and resRefAuthType use the mapping's current values as fallbacks,
				// so a missing attribute keeps whatever the new PersistenceMapping started with.
				pm.setInjectionType(elem2.getInt("injectionType", pm.getInjectionType()));
				pm.setAttributeName(elem2.getString("envEntryName"));
				pm.setAttributeDescription(elem2.getString("envEntryDesc"));
				pm.setElementName(elem2.getString("resRefName"));
				pm.setElementType(elem2.getString("resRefType"));
				pm.setElementDescription(elem2.getString("resRefDesc"));
				pm.setAuthenticationType(elem2.getInt("resRefAuthType", pm.getAuthenticationType()));
			}
		}
		return context;
	}

	/**
	 * Reads the base operation data, then the kind, modifiers and annotations, and builds an
	 * OperationCode only when an EjbOperation child exists.
	 */
	@Override
	public app.mapping4.AssociationMapping readOperation(MappingFactory factory, ClassMappingRegistry reg,
			ModelRepository2 repo, XmlElement element) {
		app.mapping4.AssociationMapping context = super.readOperation(factory, reg, repo, element);
		if (context != null) {
			OperationElement mapping = (OperationElement) context;

			mapping.setModifiers(element.getInt("javaModifier"));
			mapping.setKind(element.getShort("operationType", (short) 0));

			AnnotationSet model = mapping.getTaggedValues();
			if (model == null) {
				model = new AnnotationSet();
			}
			readAnnotations(element, "Annotations", model);
			if (!model.isEmpty()) {
				mapping.setTaggedValues(model);
			}

			// Without EjbOperation the operation's detail stays unset, matching writeOperation,
			// which skips the element when the detail is null.
			XmlElement elem2 = element.getChild("EjbOperation", 0);
			if (elem2 != null) {
				OperationCode settings = new OperationCode();
				mapping.setDetail(settings);

				XmlElement exp = elem2.getChild("OperationExpose", 0);
				if (exp != null) {
					EndSettings esettings = settings.getOperations();
					readOperationExpose(esettings, exp);
				}

				// The lifecycle callback code falls back to 0 when absent, even when
				// OperationExpose is missing as well.
				settings.setCode(elem2.getShort("lifecycleCallback", (short) 0));
			}
		}
		return context;
	}

	/**
	 * A missing remote or local flag reads as true, and a missing transaction code reads as 0.
	 */
	private void readOperationExpose(EndSettings esettings, XmlElement exp) {
		esettings.setSecondEnabled(exp.getBoolean("remoteMethod", true));
		esettings.setFirstEnabled(exp.getBoolean("localMethod", true));
		esettings.setSecondCode(exp.getShort("remoteMethodTransactionAttribute", (short) 0));
		esettings.setFirstCode(exp.getShort("localMethodTransactionAttribute", (short) 0));
	}

	/**
	 * Parameters get back modifiers and annotations only, following the same pattern of a fresh
	 * set that is attached only when non-empty.
	 */
	@Override
	public ParameterMapping readParameter(MappingFactory factory, ClassMappingRegistry reg, ModelRepository2 repo,
			XmlElement element) {
		ParameterMapping context = super.readParameter(factory, reg, repo, element);
		if (context != null) {
			ParameterElement mapping = (ParameterElement) context;

			mapping.setModifiers(element.getInt("javaModifier"));
			AnnotationSet model = mapping.getTaggedValues();
			if (model == null) {
				model = new AnnotationSet();
			}
			readAnnotations(element, "Annotations", model);
			if (!model.isEmpty()) {
				mapping.setTaggedValues(model);
			}
		}
		return context;
	}

}

/*
 * Loads the project's ejb-jar.xml into the model and writes the model back into that file. Reading
 * first sets each created or updated class's EJB role from the interfaces it uses. It then binds
 * the entity, session and message-driven elements to model classes and maps entity relation
 * attributes. Writing handles each bean kind in turn: it picks a writer for each bean class from
 * the class's state and whether a matching element exists, collects the writers, and runs them
 * after the loop. It then does the same for relations and for container-transaction entries. The
 * shared model, the project context that locates the file, and the generation context given to
 * every writer are all set once in the constructor.
 */
package ejb.descriptor;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.base3.CyraVio;
import app.ejb.descriptor.EjbsHolder;
import app.ejb.descriptor.EntityRegistry;
import app.ejb.descriptor.EntityDescriptor;
import app.ejb.descriptor.MessageDrivenDescriptor;
import app.ejb.descriptor.RelationDescriptor;
import app.ejb.descriptor.SessionDescriptor;
import app.model.wrapper.WrapperProvider;
import app.model3.SyncableField;
import app.model3.NamespaceSynch;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.CodeMethod;
import ejb.codedetail.ClassCodeDetail;
import app.ejb.mapping.EntityMapping;
import app.ejb.mapping.SessionBeanMapping;
import app.ejb.mapping.FieldMapper;
import app.ejb.mapping.PropertyMapper;
import app.ejb.mapping.BeanTypeSyncer;
import app.ejb.naming.BeanMethodSet;
import app.ejb.naming.ZenraVoUtil;
import app.log.Log;
import app.ejb.deploy.EntityWriter;
import app.ejb.deploy.EntityRemover;
import app.ejb.deploy.EntityDeployer;
import app.ejb.deploy.EntityBase;
import app.ejb.deploy.MessageDrivenWriter;
import app.ejb.deploy.MessageDrivenRemover;
import app.ejb.deploy.MessageDrivenUpdate;
import app.ejb.deploy.MessageDrivenBase;
import app.ejb.deploy.RelationshipRemover;
import app.ejb.deploy.RelationshipUpdate;
import app.ejb.deploy.RelationshipBase;
import app.ejb.deploy.SessionWriter;
import app.ejb.deploy.SessionRemover;
import app.ejb.deploy.SessionUpdate;
import app.ejb.deploy.AbstractSessionDeployer;
import app.ejb.deploy.BeanWriter;
import app.ejb.deploy.BeanRemover;
import app.ejb.deploy.SimpleDeployer;
import app.ejb.deploy.BeanDescriptor;
import app.ejb.deploy.ReferenceDeployer;
import app.xml.XmlDocType;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlFile;

/**
 * Reads the META-INF/ejb-jar.xml descriptor into the model and writes the model back into it.
 */
public class EjbJarDescriptorHandler implements EjbXmlTags {
	/**
	 * Used only to find the project root directory through getIdeProject().getPath2(), which the
	 * descriptor path is resolved against.
	 */
	private CyraVio projectContext;
	/**
	 * Passed to every deployment and relation writer; it is also reset before each entity's
	 * relation names are built.
	 */
	private WrapperProvider generationContext;
	/**
	 * Root of the model: reading walks it to classify classes and hands it to the mappers, and
	 * writing queries it for the bean method sets of each kind.
	 */
	private DefaultRoot model;

	public EjbJarDescriptorHandler(DefaultRoot model, CyraVio projectContext, WrapperProvider generationContext) {
		this.projectContext = projectContext;
		this.generationContext = generationContext;
		this.model = model;
	}

	/**
	 * Depth-first walk: all classes of a package are classified before its subpackages are
	 * visited. A null class or subpackage array counts as empty.
	 */
	private void classifyPackage(Namespace2 modelPackage) {
		Namespace[] classes = modelPackage.getNamespaceArray();
		int classCount = classes != null ? classes.length : 0;
		for (int index = 0; index < classCount; index++) {
			classifyClass(classes[index]);
		}
		Namespace2[] subPackages = modelPackage.getSubNamespaces();
		int packageCount = subPackages != null ? subPackages.length : 0;
		for (int index = 0; index < packageCount; index++) {
			classifyPackage(subPackages[index]);
		}
	}

	/**
	 * Sets the EJB role of a created or updated class from the EJB interfaces it extends or implements.
	 */
	private void classifyClass(Namespace modelClass) {
		// Only classes in state 'u' or 'c' are classified; all others keep their bean type and
		// flags.
		char state = modelClass.getState();
		if (state == 'u' || state == 'c') {
			boolean isInterface = Modifier.isInterface(modelClass.getModifiers());
			// beanType holds a character code and stays 117 ('u') when no EJB interface matches,
			// so an unmatched class still gets mode 'u' and its flags cleared.
			int beanType = 117; // 'u'
			if (isInterface) {
				// For interfaces, the extended types come from getOperationArray. The fully
				// qualified name is checked first, then the simple name, so a bare "EJBLocalHome"
				// also gives 111 ('o').
				NamespaceSynch[] superInterfaces = modelClass.getOperationArray();
				int interfaceCount = superInterfaces != null ? superInterfaces.length : 0;
				for (int index = 0; index < interfaceCount; index++) {
					NamespaceSynch superInterface = superInterfaces[index];
					String qualifiedName = superInterface.getQualifiedName();
					if ("javax.ejb.EJBHome".equals(qualifiedName)) {
						beanType = 104; // 'h'
					} else if ("javax.ejb.EJBLocalHome".equals(qualifiedName)) {
						beanType = 111; // 'o'
					} else if ("javax.ejb.EJBObject".equals(qualifiedName)) {
						beanType = 114; // 'r'
					} else if ("javax.ejb.EJBLocalObject".equals(qualifiedName)) {
						beanType = 108; // 'l'
					} else {
						String simpleName = superInterface.getName();
						if ("EJBHome".equals(simpleName)) {
							beanType = 104;
						} else if ("EJBLocalHome".equals(simpleName)) {
							beanType = 111;
						} else if ("EJBObject".equals(simpleName)) {
							beanType = 114;
						} else if ("EJBLocalObject".equals(simpleName)) {
							beanType = 108;
						}
					}
					// The first super-interface that matches decides the role; later ones are not
					// looked at.
					if (beanType != 117) {
						break;
					}
				}
			} else {
				// For classes, the implemented interfaces come from getAttributeArray. For
				// example, implementing javax.ejb.SessionBean gives 115, which setMode stores as
				// 's'.
				DataTypeSynch[] interfaces = modelClass.getAttributeArray();
				int interfaceCount = interfaces != null ? interfaces.length : 0;
				for (int index = 0; index < interfaceCount; index++) {
					DataTypeSynch implementedInterface = interfaces[index];
					String qualifiedName = implementedInterface.getQualifiedName();
					if ("javax.ejb.EntityBean".equals(qualifiedName)) {
						beanType = 101; // 'e'
					} else if ("javax.ejb.SessionBean".equals(qualifiedName)) {
						beanType = 115; // 's'
					} else if ("javax.ejb.MessageDrivenBean".equals(qualifiedName)) {
						beanType = 109; // 'm'
					} else {
						String simpleName = implementedInterface.getName();
						if ("EntityBean".equals(simpleName)) {
							beanType = 101;
						} else if ("SessionBean".equals(simpleName)) {
							beanType = 115;
						} else if ("MessageDrivenBean".equals(simpleName)) {
							beanType = 109;
						}
					}
					if (beanType != 117) {
						break;
					}
				}
			}
			// Every classified class has its flags reset to 0, whether or not a role was found.
			modelClass.setFlags((short) 0);
			modelClass.setMode((char) beanType);
		}
	}

	/**
	 * Classification runs even when no descriptor exists; in that case openDescriptor(false)
	 * returns null and this returns null.
	 */
	public EjbsHolder readDescriptor() {
		classifyPackage(model);
		EjbsHolder descriptor = null;
		XmlFile xmlFile = openDescriptor(false);
		if (xmlFile != null) {
			XmlElement root = xmlFile.getDocument().getRootElement();
			descriptor = readBeans(model, root);
		}
		return descriptor;
	}

	/**
	 * The file is created with a skeleton if missing. Any Throwable from writing or saving is
	 * logged, the save is skipped if writeBeans fails, and the file is closed in every case that
	 * reaches the catch.
	 */
	public void writeDescriptor() {
		XmlFile xmlFile = openDescriptor(true);
		XmlDocument document = xmlFile.getDocument();
		try {
			XmlElement root = document.getRootElement();
			writeBeans(model, root);
			xmlFile.save(getDescriptorFile(), true);
		} catch (Throwable t) {
			Log.error(t);
		}
		xmlFile.close();
	}

	/**
	 * Relative to the project root and built with the platform separator, so it resolves to
	 * META-INF/ejb-jar.xml on any OS.
	 */
	private final String descriptorPath = "META-INF" + File.separatorChar + "ejb-jar.xml";

	private File getDescriptorFile() {
		String rootDirectory = projectContext.getIdeProject().getPath2();
		return new File(rootDirectory, descriptorPath);
	}

	/**
	 * Opens the descriptor file; a missing file is created with an empty skeleton only if asked to.
	 */
	private XmlFile openDescriptor(boolean create) {
		File file = getDescriptorFile();
		XmlFile xmlFile = null;
		if (!file.exists()) {
			if (create) {
				// Parent directories are created before the first save. The skeleton holds
				// enterprise-beans and assembly-descriptor, which writeBeans looks up as the first
				// element of each name.
				file.getParentFile().mkdirs();
				xmlFile = new XmlFile();
				XmlDocument document = xmlFile.createDocument();
				XmlElement root = document.createRootElement("ejb-jar");
				root.setAttribute("id", "ejb-jar_1");
				root.addElement("enterprise-beans");
				root.addElement("assembly-descriptor");
				XmlDocType docType = document.getDocType();
				docType.setName("ejb-jar");
				docType.setPublicId("-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN");
				docType.setSystemId("http://java.sun.com/dtd/ejb-jar_2_0.dtd");
				xmlFile.save(file, true);
			}
		} else {
			// An existing file is loaded with validation switched on; nothing is created or saved
			// on this path.
			xmlFile = new XmlFile();
			xmlFile.setValidating(true);
			xmlFile.load(file, true);
		}
		return xmlFile;
	}

	/**
	 * Beans are read in the order entity, session, message-driven, each element in its own try so
	 * one bad element is logged and the rest are still read. Elements without an ejb-name are
	 * skipped. Only entities are added to the registry, so relations can resolve entity names
	 * only.
	 */
	private EjbsHolder readBeans(DefaultRoot sourceModel, XmlElement root) {
		EjbsHolder descriptor = new EjbsHolder(root);
		XmlElement beansElement = root.getElement("enterprise-beans", 0);
		EntityRegistry beans = new EntityRegistry(beansElement);
		descriptor.setEjbs(beans);
		Iterator entityElements = beansElement.getElements("entity");
		if (entityElements != null) {
			while (entityElements.hasNext()) {
				try {
					XmlElement element = (XmlElement) entityElements.next();
					EntityDescriptor entity = new EntityDescriptor(element);
					if (entity.hasEjbName()) {
						beans.addEntity(entity);
						EntityMapping reader = new EntityMapping(entity, sourceModel);
						if (reader.isBound()) {
							reader.apply();
							// The classes the bean was bound to take its kind's level, so the
							// writers find them among the beans of that kind.
							entity.applyBindings();
						}
					}
				} catch (Throwable t) {
					Log.error(t);
				}
			}
		}
		Iterator sessionElements = beansElement.getElements("session");
		if (sessionElements != null) {
			while (sessionElements.hasNext()) {
				try {
					XmlElement element = (XmlElement) sessionElements.next();
					SessionDescriptor session = new SessionDescriptor(element);
					if (session.hasEjbName()) {
						// Session elements are bound through BeanTypeSyncer and message-driven
						// ones through SessionBeanMapping; both apply their bindings only when the
						// mapper reports the bean as bound.
						BeanTypeSyncer reader = new BeanTypeSyncer(session, sourceModel);
						if (reader.isBound()) {
							reader.apply();
							session.applyBindings();
						}
					}
				} catch (Throwable t) {
					Log.error(t);
				}
			}
		}
		Iterator messageDrivenElements = beansElement.getElements("message-driven");
		if (messageDrivenElements != null) {
			while (messageDrivenElements.hasNext()) {
				try {
					XmlElement element = (XmlElement) messageDrivenElements.next();
					MessageDrivenDescriptor messageDriven = new MessageDrivenDescriptor(element);
					if (messageDriven.hasEjbName()) {
						SessionBeanMapping reader = new SessionBeanMapping(messageDriven, sourceModel);
						if (reader.isBound()) {
							reader.apply();
							messageDriven.applyBindings();
						}
					}
				} catch (Throwable t) {
					Log.error(t);
				}
			}
		}
		// relation attributes of the entity classes; those covered by a relation of the descriptor are dropped below
		WeakHashMap relationFields = new WeakHashMap<>();
		// Collects every attribute of kind 'r' on each bound entity class, keyed by attribute with
		// its entity as value. Entities with no model class add nothing.
		EntityDescriptor[] entities = beans.getEntities();
		int entityCount = entities != null ? entities.length : 0;
		for (int index = 0; index < entityCount; index++) {
			EntityDescriptor entity = entities[index];
			Namespace entityClass = entity.getNamespace();
			if (entityClass != null) {
				SyncableField[] attributes = entityClass.getLinkArray();
				int attributeCount = attributes != null ? attributes.length : 0;
				for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++) {
					SyncableField attribute = attributes[attributeIndex];
					if (attribute.getKind() == 'r') {
						relationFields.put(attribute, entity);
					}
				}
			}
		}
		// The relationships section is optional. For each valid ejb-relation, the fields
		// PropertyMapper maps are taken out of the map. A failure here is logged only at debug
		// level and the next relation is tried.
		XmlElement relationshipsElement = root.getElement("relationships", 0);
		if (relationshipsElement != null) {
			Iterator relationElements = relationshipsElement.getElements("ejb-relation");
			while (relationElements.hasNext()) {
				try {
					XmlElement element = (XmlElement) relationElements.next();
					RelationDescriptor relation = new RelationDescriptor(element);
					relation.setLeftEntity(beans.getEntity(relation.getLeftEntityName()));
					relation.setRightEntity(beans.getEntity(relation.getRightEntityName()));
					if (relation.isValid()) {
						SyncableField[] attributes = new PropertyMapper(relation).mapFields();
						int attributeCount = attributes != null ? attributes.length : 0;
						for (int index = 0; index < attributeCount; index++) {
							relationFields.remove(attributes[index]);
						}
					}
				} catch (Throwable t) {
					Log.debug(t);
				}
			}
		}
		// What is left are relation attributes that no descriptor relation covered; each is mapped
		// on its own. For example, an entity with two 'r' attributes, one named in an
		// ejb-relation, gives one FieldMapper call.
		for (Map.Entry entry : (Set<Map.Entry>) relationFields.entrySet()) {
			SyncableField attribute = (SyncableField) entry.getKey();
			new FieldMapper(null, attribute).mapField((EntityDescriptor) entry.getValue(), null);
		}
		return descriptor;
	}

	/**
	 * Writes in a fixed order: entities, sessions, message-driven beans, relations, then container
	 * transactions. Within each group, all writers are built before any of them runs.
	 */
	private void writeBeans(DefaultRoot sourceModel, XmlElement root) {
		WeakHashMap relations = new WeakHashMap<>();
		XmlElement beansElement = root.getElement("enterprise-beans", 0);
		XmlElement assemblyElement = root.getElement("assembly-descriptor", 0);
		Object entityPlaceholder = null;
		// Kind codes as used here: 1 selects entities, 2 sessions, 3 message-driven beans.
		BeanMethodSet[] entities = ZenraVoUtil.getInstance().findBeanMethods(sourceModel, (short) 1);
		int entityCount = entities != null ? entities.length : 0;
		ArrayList entityWriters = new ArrayList<>(entityCount);
		ZenraVoUtil entityRegistry = ZenraVoUtil.getInstance();
		for (int index = 0; index < entityCount; index++) {
			BeanMethodSet entry = entities[index];
			Namespace beanClass = entry.getPrimaryMethod();
			if (beanClass == null) {
				Log.warn("why a ejbClass which no have entity bean");
			} else {
				XmlElement beanElement = entityRegistry.findEntityBean(beansElement, beanClass.getQualifiedName());
				char state = beanClass.getState();
				// Writer choice: state 'c' gives EntityWriter; 'd' gives EntityRemover even
				// without an element; a found element with 'u' gives EntityDeployer and with any
				// other state ReferenceDeployer. A missing element with a state other than 'd'
				// gives EntityWriter, so 'u' with no element is written anew.
				if (state != 'c' && (state == 'd' || beanElement != null)) {
					if (state == 'u') {
						entityWriters.add(new EntityDeployer(beanElement, entry, beansElement, assemblyElement));
					} else if (state == 'd') {
						entityWriters.add(new EntityRemover(beanElement, entry, beansElement, assemblyElement));
					} else {
						entityWriters.add(new ReferenceDeployer(beanElement, entry, beansElement, assemblyElement));
					}
				} else {
					entityWriters.add(new EntityWriter(beanElement, entry, beansElement, assemblyElement));
				}
				// The reset comes before the formatter is taken, so relation names for this class
				// use a fresh class wrapper.
				generationContext.reset();
				ClassCodeDetail formatter = generationContext.getClassWrapper().getCodeDetail();
				Namespace entryClass = entry.getPrimaryMethod();
				// Relation attributes of all entity classes are grouped by relation name; the two
				// ends on the two entity classes produce the same name and so fill one Relation.
				SyncableField[] attributes = entryClass.getLinkArray();
				int attributeCount = attributes != null ? attributes.length : 0;
				for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++) {
					SyncableField attribute = attributes[attributeIndex];
					if (attribute.getKind() == 'r') {
						String relationName = Relation.getRelationName(attribute, formatter);
						Relation relation = (Relation) relations.get(relationName);
						if (relation == null) {
							relation = new Relation(relationName);
							relations.put(relationName, relation);
						}
						relation.addEnd(attribute);
					}
				}
				// Relation attributes among the class's children are also added as relation ends
				// and then removed from the class. The array is taken before the removals, so
				// every child is still visited.
				ModelElement2[] deletedMembers = entryClass.getChildren();
				int deletedCount = deletedMembers != null ? deletedMembers.length : 0;
				for (int memberIndex = 0; memberIndex < deletedCount; memberIndex++) {
					ModelElement2 member = deletedMembers[memberIndex];
					if (member instanceof SyncableField) {
						SyncableField attribute = (SyncableField) member;
						if (attribute.getKind() == 'r') {
							String relationName = Relation.getRelationName(attribute, formatter);
							Relation relation = (Relation) relations.get(relationName);
							if (relation == null) {
								relation = new Relation(relationName);
								relations.put(relationName, relation);
							}
							relation.addEnd(attribute);
							entryClass.removeChildIfPresent(attribute);
						}
					}
				}
			}
		}
		// Entity writers run only after every entity's relation ends have been collected.
		for (EntityBase writer : (ArrayList<EntityBase>) entityWriters) {
			writer.writeDeployment(generationContext);
		}
		Object sessionPlaceholder = null;
		BeanMethodSet[] sessions = ZenraVoUtil.getInstance().findBeanMethods(sourceModel, (short) 2);
		int sessionCount = sessions != null ? sessions.length : 0;
		ArrayList sessionWriters = new ArrayList<>(sessionCount);
		ZenraVoUtil sessionRegistry = ZenraVoUtil.getInstance();
		for (int index = 0; index < sessionCount; index++) {
			BeanMethodSet entry = sessions[index];
			Namespace beanClass = entry.getPrimaryMethod();
			if (beanClass == null) {
				Log.warn("why a ejbClass which no have session bean");
			} else {
				XmlElement beanElement = sessionRegistry.findSessionBean(beansElement, beanClass.getQualifiedName());
				char state = beanClass.getState();
				// Unlike entities, a session with a found element and a state other than 'u' or
				// 'd' gets no writer at all. Message-driven beans below follow the same rule.
				if (state != 'c' && (state == 'd' || beanElement != null)) {
					if (state == 'u') {
						sessionWriters.add(new SessionUpdate(beanElement, entry, beansElement, assemblyElement));
					} else if (state == 'd') {
						sessionWriters.add(new SessionRemover(beanElement, entry, beansElement, assemblyElement));
					}
				} else {
					sessionWriters.add(new SessionWriter(beanElement, entry, beansElement, assemblyElement));
				}
			}
		}
		for (AbstractSessionDeployer writer : (ArrayList<AbstractSessionDeployer>) sessionWriters) {
			writer.writeDeployment(generationContext);
		}
		Object messageDrivenPlaceholder = null;
		BeanMethodSet[] messageDrivens = ZenraVoUtil.getInstance().findBeanMethods(sourceModel, (short) 3);
		int messageDrivenCount = messageDrivens != null ? messageDrivens.length : 0;
		ArrayList messageDrivenWriters = new ArrayList<>(messageDrivenCount);
		ZenraVoUtil messageDrivenRegistry = ZenraVoUtil.getInstance();
		for (int index = 0; index < messageDrivenCount; index++) {
			BeanMethodSet entry = messageDrivens[index];
			Namespace beanClass = entry.getPrimaryMethod();
			if (beanClass == null) {
				Log.error("why a ejbClass which no have message-driven bean");
			} else {
				XmlElement beanElement = messageDrivenRegistry.findMessageDrivenBean(beansElement, beanClass.getQualifiedName());
				char state = beanClass.getState();
				if (state != 'c' && (state == 'd' || beanElement != null)) {
					if (state == 'u') {
						// Message-driven writers are not given the assembly-descriptor element.
						messageDrivenWriters.add(new MessageDrivenUpdate(beanElement, entry, beansElement));
					} else if (state == 'd') {
						messageDrivenWriters.add(new MessageDrivenRemover(beanElement, entry, beansElement));
					}
				} else {
					messageDrivenWriters.add(new MessageDrivenWriter(beanElement, entry, beansElement));
				}
			}
		}
		for (MessageDrivenBase writer : (ArrayList<MessageDrivenBase>) messageDrivenWriters) {
			writer.writeDeployment(generationContext);
		}
		// The relationships section is only touched when at least one relation end was collected.
		// If it is missing, it is created and inserted at child position 1 of the root.
		if (!relations.isEmpty()) {
			ArrayList relationWriters = new ArrayList<>();
			XmlElement relationshipsElement = root.getElement("relationships", 0);
			if (relationshipsElement == null) {
				relationshipsElement = root.createElement("relationships", false);
				root.insertElement(relationshipsElement, 1);
			}
			ZenraVoUtil relationRegistry = ZenraVoUtil.getInstance();
			for (Relation relation : (Collection<Relation>) relations.values()) {
				// Skips relations with only one end, and relations whose first end is deleted
				// while the second is not.
				if (!relation.isComplete()) {
					continue;
				}
				XmlElement relationElement = relationRegistry.findEjbRelation(relationshipsElement, relation.getName());
				// When both ends are deleted, a remover is queued, possibly with a null element.
				// Otherwise an update is queued, with a new ejb-relation element added if none
				// matched the name.
				if (relation.isRemoved()) {
					relationWriters.add(new RelationshipRemover(relationElement, relation));
					continue;
				}
				if (relationElement == null) {
					relationElement = relationshipsElement.addElement("ejb-relation");
				}
				relationWriters.add(new RelationshipUpdate(relationElement, relation));
			}
			for (RelationshipBase writer : (ArrayList<RelationshipBase>) relationWriters) {
				writer.writeDescriptor(generationContext);
			}
		}
		// Container transactions cover session entries, then entity entries; message-driven beans
		// get none.
		ArrayList transactionWriters = new ArrayList<>();
		XmlElement assembly = root.getElement("assembly-descriptor", 0);
		ZenraVoUtil transactionRegistry = ZenraVoUtil.getInstance();
		Object transactionPlaceholder = null;
		BeanMethodSet[] sessionEntries = ZenraVoUtil.getInstance().findBeanMethods(sourceModel, (short) 2);
		BeanMethodSet[] entityEntries = ZenraVoUtil.getInstance().findBeanMethods(sourceModel, (short) 1);
		int sessionEntryCount = sessionEntries == null ? 0 : sessionEntries.length;
		int entityEntryCount = entityEntries == null ? 0 : entityEntries.length;
		ArrayList allEntries = new ArrayList<>(sessionEntryCount + entityEntryCount);
		if (sessionEntryCount > 0) {
			allEntries.addAll(Arrays.asList(sessionEntries));
		}
		if (entityEntryCount > 0) {
			allEntries.addAll(Arrays.asList(entityEntries));
		}
		BeanMethodSet[] beans = (BeanMethodSet[]) allEntries.toArray(new BeanMethodSet[allEntries.size()]);
		int beanCount = beans == null ? 0 : beans.length;
		for (int index = 0; index < beanCount; index++) {
			BeanMethodSet entry = beans[index];
			Namespace beanClass = entry.getPrimaryMethod();
			// Entries without a model class are skipped, as in the loops above.
			if (beanClass == null) {
				continue;
			}
			// Operations are only considered when the class is at level 1 or is not marked 'b'.
			// Within those, only the listed operation kinds plus 'g' and 'h' qualify.
			if (beanClass.getLevel() == 1 || beanClass.getMark() != 'b') {
				CodeMethod[] operations = beanClass.getPropertyArray();
				for (int operationIndex = 0; operationIndex < operations.length; operationIndex++) {
					if (operations[operationIndex].getKind() == CodeMethod.BUSINESS
							|| operations[operationIndex].getKind() == CodeMethod.CREATE
							|| operations[operationIndex].getKind() == CodeMethod.FINDER
							|| operations[operationIndex].getKind() == CodeMethod.HOME
							|| operations[operationIndex].getKind() == 'g' || operations[operationIndex].getKind() == 'h') {
						String methodName = operations[operationIndex].getName();
						XmlElement localTransaction = null;
						XmlElement remoteTransaction = null;
						// An operation with a null or empty name gets no lookup, so both
						// transaction elements passed on stay null.
						if (methodName != null && methodName.length() > 0) {
							localTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getAlias2(), methodName, "Local");
							remoteTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getAlias2(), methodName, "Remote");
						}
						char beanState = beanClass.getState();
						char operationState = operations[operationIndex].getState();
						// If the bean or the operation is in state 'c', a BeanWriter is queued;
						// otherwise only operation state 'u' queues a SimpleDeployer. For example,
						// bean 'u' with operation 'c' gives BeanWriter, and bean 'u' with
						// operation 'u' gives SimpleDeployer.
						if (beanState != 'c' && operationState != 'c') {
							if (operationState == 'u') {
								transactionWriters.add(new SimpleDeployer(assembly, localTransaction, remoteTransaction, entry, operations[operationIndex]));
							}
						} else {
							transactionWriters.add(new BeanWriter(assembly, localTransaction, remoteTransaction, entry, operations[operationIndex]));
						}
					}
				}
			}
			// Qualifying operations among the class's children get a BeanRemover. This runs
			// whatever the level and mark of the class, but only for operations with a non-empty
			// name.
			ModelElement2[] deletedMembers = beanClass.getChildren();
			if (deletedMembers != null) {
				for (int memberIndex = 0; memberIndex < deletedMembers.length; memberIndex++) {
					ModelElement2 member = deletedMembers[memberIndex];
					if (member instanceof CodeMethod) {
						CodeMethod operation = (CodeMethod) member;
						if (operation.getKind() == CodeMethod.BUSINESS || operation.getKind() == CodeMethod.CREATE
								|| operation.getKind() == CodeMethod.FINDER || operation.getKind() == CodeMethod.HOME
								|| operation.getKind() == 'g' || operation.getKind() == 'h') {
							String methodName = operation.getName();
							if (methodName != null && methodName.length() > 0) {
								XmlElement localTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getAlias2(), methodName, "Local");
								XmlElement remoteTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getAlias2(), methodName, "Remote");
								transactionWriters.add(new BeanRemover(assembly, localTransaction, remoteTransaction, entry, operation));
							}
						}
					}
				}
			}
		}
		// Transaction writers run only after every session and entity bean has been scanned.
		for (BeanDescriptor writer : (ArrayList<BeanDescriptor>) transactionWriters) {
			writer.writeDescriptor();
		}
	}
}

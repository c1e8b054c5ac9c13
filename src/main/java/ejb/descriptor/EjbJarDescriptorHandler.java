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

import ejb.beans.EjbJarDescriptor;
import ejb.beans.EnterpriseBeansDescriptor;
import app.ejb.descriptor.EntityDescriptor;
import app.ejb.descriptor.MessageDrivenDescriptor;
import app.ejb.descriptor.RelationDescriptor;
import app.ejb.descriptor.SessionDescriptor;
import ejb.generator.GenerationContext;
import ejb.model.Attribute;
import ejb.model.ExtendedInterface;
import ejb.model.ImplementedInterface;
import ejb.model.Member;
import ejb.model.Model;
import ejb.model.ModelClass;
import app.model.ModelPackage;
import app.model.Operation;
import ejb.naming.NameFormatter;
import ejb.project.ProjectContext;
import ejb.reader.EntityBeanReader;
import ejb.reader.MessageDrivenBeanReader;
import ejb.reader.RelationFieldReader;
import ejb.reader.RelationReader;
import ejb.reader.SessionBeanReader;
import ejb.registry.BeanEntry;
import ejb.registry.BeanRegistry;
import app.log.Log;
import ejb.writer.EntityBeanCreator;
import ejb.writer.EntityBeanRemover;
import ejb.writer.EntityBeanUpdater;
import ejb.writer.EntityBeanWriter;
import ejb.writer.MessageDrivenBeanCreator;
import ejb.writer.MessageDrivenBeanRemover;
import ejb.writer.MessageDrivenBeanUpdater;
import ejb.writer.MessageDrivenBeanWriter;
import ejb.writer.RelationRemover;
import ejb.writer.RelationUpdater;
import ejb.writer.RelationWriter;
import ejb.writer.SessionBeanCreator;
import ejb.writer.SessionBeanRemover;
import ejb.writer.SessionBeanUpdater;
import ejb.writer.SessionBeanWriter;
import ejb.writer.TransactionCreator;
import ejb.writer.TransactionRemover;
import ejb.writer.TransactionUpdater;
import ejb.writer.TransactionWriter;
import ejb.writer.UnchangedEntityBeanWriter;
import ejb.xml.XmlDocType;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import ejb.xml.XmlFile;

/**
 * Reads the META-INF/ejb-jar.xml descriptor into the model and writes the model back into it.
 */
public class EjbJarDescriptorHandler implements EjbXmlTags {
	private ProjectContext projectContext;
	private GenerationContext generationContext;
	private Model model;

	public EjbJarDescriptorHandler(Model model, ProjectContext projectContext, GenerationContext generationContext) {
		this.projectContext = projectContext;
		this.generationContext = generationContext;
		this.model = model;
	}

	/**
	 * Walks the whole package tree depth-first; null arrays of classes or sub-packages count as
	 * empty.
	 */
	private void classifyPackage(ModelPackage modelPackage) {
		ModelClass[] classes = modelPackage.getClasses();
		int classCount = classes != null ? classes.length : 0;
		for (int index = 0; index < classCount; index++) {
			classifyClass(classes[index]);
		}
		ModelPackage[] subPackages = modelPackage.getSubPackages();
		int packageCount = subPackages != null ? subPackages.length : 0;
		for (int index = 0; index < packageCount; index++) {
			classifyPackage(subPackages[index]);
		}
	}

	/**
	 * Sets the EJB role of a created or updated class from the EJB interfaces it extends or implements.
	 */
	private void classifyClass(ModelClass modelClass) {
		// Only classes in state 'U' or 'C' are classified; all others keep their bean type and
		// flags.
		char state = modelClass.getState();
		if (state == 'U' || state == 'C') {
			boolean isInterface = Modifier.isInterface(modelClass.getModifiers());
			// The codes are char values held in an int; 'u' means no EJB interface was found.
			int beanType = 117; // 'u'
			if (isInterface) {
				ExtendedInterface[] superInterfaces = modelClass.getSuperInterfaces();
				int interfaceCount = superInterfaces != null ? superInterfaces.length : 0;
				for (int index = 0; index < interfaceCount; index++) {
					ExtendedInterface superInterface = superInterfaces[index];
					String qualifiedName = superInterface.getQualifiedName();
					// A qualified-name match wins; the simple-name check also catches unresolved
					// references with no package.
					if ("javax.ejb.EJBHome".equals(qualifiedName)) {
						beanType = 104; // 'h'
					} else if ("javax.ejb.EJBLocalHome".equals(qualifiedName)) {
						beanType = 111; // 'o'
					} else if ("javax.ejb.EJBObject".equals(qualifiedName)) {
						beanType = 114; // 'r'
					} else if ("javax.ejb.EJBLocalObject".equals(qualifiedName)) {
						beanType = 108; // 'l'
					} else {
						String simpleName = superInterface.getSimpleName();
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
					// The first interface that matches decides the type; later ones are not looked
					// at.
					if (beanType != 117) {
						break;
					}
				}
			} else {
				ImplementedInterface[] interfaces = modelClass.getImplementedInterfaces();
				int interfaceCount = interfaces != null ? interfaces.length : 0;
				for (int index = 0; index < interfaceCount; index++) {
					ImplementedInterface implementedInterface = interfaces[index];
					String qualifiedName = implementedInterface.getQualifiedName();
					if ("javax.ejb.EntityBean".equals(qualifiedName)) {
						beanType = 101; // 'e'
					} else if ("javax.ejb.SessionBean".equals(qualifiedName)) {
						beanType = 115; // 's'
					} else if ("javax.ejb.MessageDrivenBean".equals(qualifiedName)) {
						beanType = 109; // 'm'
					} else {
						String simpleName = implementedInterface.getSimpleName();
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
			// Flags are reset before the new bean type is set, for every classified class, even
			// one left at 'u'.
			modelClass.setFlags((short) 0);
			modelClass.setBeanType((char) beanType);
		}
	}

	public EjbJarDescriptor readDescriptor() {
		// Classify first, so the readers see up-to-date bean types.
		classifyPackage(model);
		EjbJarDescriptor descriptor = null;
		// Returns null when no ejb-jar.xml exists, because a missing file is not created for
		// reading.
		XmlFile xmlFile = openDescriptor(false);
		if (xmlFile != null) {
			XmlElement root = xmlFile.getDocument().getRootElement();
			descriptor = readBeans(model, root);
		}
		return descriptor;
	}

	/**
	 * Assumes openDescriptor(true) never returns null. Any failure while writing or saving is
	 * logged, and the file is still closed.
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

	private final String descriptorPath = "META-INF" + File.separatorChar + "ejb-jar.xml";

	private File getDescriptorFile() {
		String rootDirectory = projectContext.getProject().getRootDirectory();
		return new File(rootDirectory, descriptorPath);
	}

	/**
	 * Opens the descriptor file; a missing file is created with an empty skeleton only if asked to.
	 */
	private XmlFile openDescriptor(boolean create) {
		File file = getDescriptorFile();
		XmlFile xmlFile = null;
		// A new skeleton holds enterprise-beans and assembly-descriptor in that order, so
		// relationships can later go in at index 1 between them.
		if (!file.exists()) {
			if (create) {
				// Creates META-INF first so the save can write the file.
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
			xmlFile = new XmlFile();
			// Existing files are loaded with validation against the declared DTD.
			xmlFile.setValidating(true);
			xmlFile.load(file, true);
		}
		return xmlFile;
	}

	private EjbJarDescriptor readBeans(Model sourceModel, XmlElement root) {
		EjbJarDescriptor descriptor = new EjbJarDescriptor(root);
		// Assumes enterprise-beans is present; a descriptor without it throws NullPointerException
		// here.
		XmlElement beansElement = root.getElement("enterprise-beans", 0);
		EnterpriseBeansDescriptor beans = new EnterpriseBeansDescriptor(beansElement);
		descriptor.setEnterpriseBeans(beans);
		// Each bean is read in its own try, so one bad element is logged and skipped and the rest
		// still load.
		Iterator entityElements = beansElement.getElements("entity");
		if (entityElements != null) {
			while (entityElements.hasNext()) {
				try {
					XmlElement element = (XmlElement) entityElements.next();
					EntityDescriptor entity = new EntityDescriptor(element);
					if (entity.isValid()) {
						// Only entities are registered in beans; they are needed below to resolve
						// relation ends by ejb-name.
						beans.addEntity(entity);
						EntityBeanReader reader = new EntityBeanReader(entity, sourceModel);
						if (reader.hasChanges()) {
							reader.apply();
							// Changes are cleared after apply, so what was just read is not
							// treated as pending edits.
							entity.clearChanges();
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
					if (session.isValid()) {
						SessionBeanReader reader = new SessionBeanReader(session, sourceModel);
						if (reader.hasChanges()) {
							reader.apply();
							session.clearChanges();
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
					if (messageDriven.isValid()) {
						MessageDrivenBeanReader reader = new MessageDrivenBeanReader(messageDriven, sourceModel);
						if (reader.hasChanges()) {
							reader.apply();
							messageDriven.clearChanges();
						}
					}
				} catch (Throwable t) {
					Log.error(t);
				}
			}
		}
		// relation attributes of the entity classes; those covered by a relation of the descriptor are dropped below
		WeakHashMap relationFields = new WeakHashMap<>();
		EntityDescriptor[] entities = beans.getEntities();
		int entityCount = entities != null ? entities.length : 0;
		for (int index = 0; index < entityCount; index++) {
			EntityDescriptor entity = entities[index];
			ModelClass entityClass = entity.getModelClass();
			if (entityClass != null) {
				Attribute[] attributes = entityClass.getAttributes();
				int attributeCount = attributes != null ? attributes.length : 0;
				for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++) {
					Attribute attribute = attributes[attributeIndex];
					// 'r' marks relation attributes, keyed to their owning entity until a relation
					// claims them.
					if (attribute.getAttributeKind() == 'r') {
						relationFields.put(attribute, entity);
					}
				}
			}
		}
		XmlElement relationshipsElement = root.getElement("relationships", 0);
		if (relationshipsElement != null) {
			Iterator relationElements = relationshipsElement.getElements("ejb-relation");
			while (relationElements.hasNext()) {
				try {
					XmlElement element = (XmlElement) relationElements.next();
					RelationDescriptor relation = new RelationDescriptor(element);
					// Both ends are resolved by ejb-name; an unknown name leaves that end unset
					// and the relation is skipped.
					relation.setFirstEntity(beans.getEntity(relation.getFirstEjbName()));
					relation.setSecondEntity(beans.getEntity(relation.getSecondEjbName()));
					if (relation.hasBothEntities()) {
						Attribute[] attributes = new RelationReader(relation).read();
						int attributeCount = attributes != null ? attributes.length : 0;
						for (int index = 0; index < attributeCount; index++) {
							relationFields.remove(attributes[index]);
						}
					}
				} catch (Throwable t) {
					// A relation that fails to read is only logged at debug level, and its fields
					// stay in relationFields.
					Log.debug(t);
				}
			}
		}
		// Relation fields not matched by any descriptor relation are read one at a time against
		// their own entity.
		for (Map.Entry entry : (Set<Map.Entry>) relationFields.entrySet()) {
			Attribute attribute = (Attribute) entry.getKey();
			new RelationFieldReader(null, attribute).read((EntityDescriptor) entry.getValue(), null);
		}
		return descriptor;
	}

	private void writeBeans(Model sourceModel, XmlElement root) {
		WeakHashMap relations = new WeakHashMap<>();
		XmlElement beansElement = root.getElement("enterprise-beans", 0);
		XmlElement assemblyElement = root.getElement("assembly-descriptor", 0);
		Object entityPlaceholder = null;
		// Bean kinds are passed as shorts: 1 for entities, 2 for sessions, 3 for message-driven
		// beans.
		BeanEntry[] entities = BeanRegistry.getInstance().getBeans(sourceModel, (short) 1);
		int entityCount = entities != null ? entities.length : 0;
		ArrayList entityWriters = new ArrayList<>(entityCount);
		BeanRegistry entityRegistry = BeanRegistry.getInstance();
		for (int index = 0; index < entityCount; index++) {
			BeanEntry entry = entities[index];
			ModelClass beanClass = entry.getModelClass();
			if (beanClass == null) {
				Log.warn("why a ejbClass which no have entity bean");
			} else {
				XmlElement beanElement = entityRegistry.findEntity(beansElement, beanClass.getName());
				char state = beanClass.getState();
				// 'c' always creates. A deleted class gets a writer even with no element. Any
				// other state with no element found is created as new.
				if (state != 'c' && (state == 'd' || beanElement != null)) {
					if (state == 'u') {
						entityWriters.add(new EntityBeanUpdater(beanElement, entry, beansElement, assemblyElement));
					} else if (state == 'd') {
						entityWriters.add(new EntityBeanRemover(beanElement, entry, beansElement, assemblyElement));
					} else {
						// Only entities get a writer for unchanged beans; sessions and
						// message-driven beans in other states get no writer at all.
						entityWriters.add(new UnchangedEntityBeanWriter(beanElement, entry, beansElement, assemblyElement));
					}
				} else {
					entityWriters.add(new EntityBeanCreator(beanElement, entry, beansElement, assemblyElement));
				}
				// Refreshes the naming before building relation names, so both ends format class
				// names the same way.
				generationContext.refresh();
				NameFormatter formatter = generationContext.getNaming().getFormatter();
				ModelClass entryClass = entry.getModelClass();
				Attribute[] attributes = entryClass.getAttributes();
				int attributeCount = attributes != null ? attributes.length : 0;
				for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++) {
					Attribute attribute = attributes[attributeIndex];
					if (attribute.getAttributeKind() == 'r') {
						// Live and deleted relation attributes are grouped under the same key, so
						// a relation can pair a kept end with a removed one.
						String relationName = Relation.getRelationName(attribute, formatter);
						Relation relation = (Relation) relations.get(relationName);
						if (relation == null) {
							relation = new Relation(relationName);
							relations.put(relationName, relation);
						}
						relation.addEnd(attribute);
					}
				}
				Member[] deletedMembers = entryClass.getDeletedMembers();
				int deletedCount = deletedMembers != null ? deletedMembers.length : 0;
				for (int memberIndex = 0; memberIndex < deletedCount; memberIndex++) {
					Member member = deletedMembers[memberIndex];
					if (member instanceof Attribute) {
						Attribute attribute = (Attribute) member;
						if (attribute.getAttributeKind() == 'r') {
							String relationName = Relation.getRelationName(attribute, formatter);
							Relation relation = (Relation) relations.get(relationName);
							if (relation == null) {
								relation = new Relation(relationName);
								relations.put(relationName, relation);
							}
							relation.addEnd(attribute);
							// Removed from the deleted list once taken into a relation, so it is
							// handled only through the relation writers.
							entryClass.removeDeletedMember(attribute);
						}
					}
				}
			}
		}
		// Writers are collected first and run after the scan, so the scan sees the elements as
		// they were before any write.
		for (EntityBeanWriter writer : (ArrayList<EntityBeanWriter>) entityWriters) {
			writer.write(generationContext);
		}
		Object sessionPlaceholder = null;
		BeanEntry[] sessions = BeanRegistry.getInstance().getBeans(sourceModel, (short) 2);
		int sessionCount = sessions != null ? sessions.length : 0;
		ArrayList sessionWriters = new ArrayList<>(sessionCount);
		BeanRegistry sessionRegistry = BeanRegistry.getInstance();
		for (int index = 0; index < sessionCount; index++) {
			BeanEntry entry = sessions[index];
			ModelClass beanClass = entry.getModelClass();
			if (beanClass == null) {
				Log.warn("why a ejbClass which no have session bean");
			} else {
				XmlElement beanElement = sessionRegistry.findSession(beansElement, beanClass.getName());
				char state = beanClass.getState();
				if (state != 'c' && (state == 'd' || beanElement != null)) {
					if (state == 'u') {
						sessionWriters.add(new SessionBeanUpdater(beanElement, entry, beansElement, assemblyElement));
					} else if (state == 'd') {
						sessionWriters.add(new SessionBeanRemover(beanElement, entry, beansElement, assemblyElement));
					}
				} else {
					sessionWriters.add(new SessionBeanCreator(beanElement, entry, beansElement, assemblyElement));
				}
			}
		}
		for (SessionBeanWriter writer : (ArrayList<SessionBeanWriter>) sessionWriters) {
			writer.write(generationContext);
		}
		Object messageDrivenPlaceholder = null;
		BeanEntry[] messageDrivens = BeanRegistry.getInstance().getBeans(sourceModel, (short) 3);
		int messageDrivenCount = messageDrivens != null ? messageDrivens.length : 0;
		ArrayList messageDrivenWriters = new ArrayList<>(messageDrivenCount);
		BeanRegistry messageDrivenRegistry = BeanRegistry.getInstance();
		for (int index = 0; index < messageDrivenCount; index++) {
			BeanEntry entry = messageDrivens[index];
			ModelClass beanClass = entry.getModelClass();
			if (beanClass == null) {
				Log.error("why a ejbClass which no have message-driven bean");
			} else {
				XmlElement beanElement = messageDrivenRegistry.findMessageDriven(beansElement, beanClass.getName());
				char state = beanClass.getState();
				if (state != 'c' && (state == 'd' || beanElement != null)) {
					if (state == 'u') {
						messageDrivenWriters.add(new MessageDrivenBeanUpdater(beanElement, entry, beansElement));
					} else if (state == 'd') {
						messageDrivenWriters.add(new MessageDrivenBeanRemover(beanElement, entry, beansElement));
					}
				} else {
					messageDrivenWriters.add(new MessageDrivenBeanCreator(beanElement, entry, beansElement));
				}
			}
		}
		for (MessageDrivenBeanWriter writer : (ArrayList<MessageDrivenBeanWriter>) messageDrivenWriters) {
			writer.write(generationContext);
		}
		// The relationships element is only created when some entity has relation attributes;
		// index 1 puts it after enterprise-beans.
		if (!relations.isEmpty()) {
			ArrayList relationWriters = new ArrayList<>();
			XmlElement relationshipsElement = root.getElement("relationships", 0);
			if (relationshipsElement == null) {
				relationshipsElement = root.createElement("relationships", false);
				root.insertElement(relationshipsElement, 1);
			}
			BeanRegistry relationRegistry = BeanRegistry.getInstance();
			for (Relation relation : (Collection<Relation>) relations.values()) {
				// Relations with one end, or with only the first end removed, are skipped and
				// their XML is left as it is.
				if (!relation.isComplete()) {
					continue;
				}
				XmlElement relationElement = relationRegistry.findRelation(relationshipsElement, relation.getName());
				if (relation.isRemoved()) {
					// The element may be null when the descriptor never held this relation.
					relationWriters.add(new RelationRemover(relationElement, relation));
					continue;
				}
				if (relationElement == null) {
					relationElement = relationshipsElement.addElement("ejb-relation");
				}
				relationWriters.add(new RelationUpdater(relationElement, relation));
			}
			for (RelationWriter writer : (ArrayList<RelationWriter>) relationWriters) {
				writer.write(generationContext);
			}
		}
		ArrayList transactionWriters = new ArrayList<>();
		XmlElement assembly = root.getElement("assembly-descriptor", 0);
		BeanRegistry transactionRegistry = BeanRegistry.getInstance();
		Object transactionPlaceholder = null;
		// Transactions cover sessions and entities, but not message-driven beans.
		BeanEntry[] sessionEntries = BeanRegistry.getInstance().getBeans(sourceModel, (short) 2);
		BeanEntry[] entityEntries = BeanRegistry.getInstance().getBeans(sourceModel, (short) 1);
		int sessionEntryCount = sessionEntries == null ? 0 : sessionEntries.length;
		int entityEntryCount = entityEntries == null ? 0 : entityEntries.length;
		ArrayList allEntries = new ArrayList<>(sessionEntryCount + entityEntryCount);
		if (sessionEntryCount > 0) {
			allEntries.addAll(Arrays.asList(sessionEntries));
		}
		if (entityEntryCount > 0) {
			allEntries.addAll(Arrays.asList(entityEntries));
		}
		BeanEntry[] beans = (BeanEntry[]) allEntries.toArray(new BeanEntry[allEntries.size()]);
		int beanCount = beans == null ? 0 : beans.length;
		for (int index = 0; index < beanCount; index++) {
			BeanEntry entry = beans[index];
			ModelClass beanClass = entry.getModelClass();
			// Assumes every entry has a model class, unlike the loops above that check for null.
			if (beanClass.getStatus() == 1 || beanClass.getKind() != 'b') {
				Operation[] operations = beanClass.getOperations();
				for (int operationIndex = 0; operationIndex < operations.length; operationIndex++) {
					if (operations[operationIndex].getKind() == Operation.KIND_BUSINESS
							|| operations[operationIndex].getKind() == Operation.KIND_CREATE
							|| operations[operationIndex].getKind() == Operation.KIND_FINDER
							|| operations[operationIndex].getKind() == Operation.KIND_HOME
							|| operations[operationIndex].getKind() == 'g' || operations[operationIndex].getKind() == 'h') {
						String methodName = operations[operationIndex].getName();
						XmlElement localTransaction = null;
						XmlElement remoteTransaction = null;
						// With no method name both lookups stay null, so the writer gets no
						// existing element.
						if (methodName != null && methodName.length() > 0) {
							localTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getEjbName(), methodName, "Local");
							remoteTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getEjbName(), methodName, "Remote");
						}
						char beanState = beanClass.getState();
						char operationState = operations[operationIndex].getState();
						// A new bean or a new operation always creates, an updated one updates,
						// and any other state writes nothing.
						if (beanState != 'c' && operationState != 'c') {
							if (operationState == 'u') {
								transactionWriters.add(new TransactionUpdater(assembly, localTransaction, remoteTransaction, entry, operations[operationIndex]));
							}
						} else {
							transactionWriters.add(new TransactionCreator(assembly, localTransaction, remoteTransaction, entry, operations[operationIndex]));
						}
					}
				}
			}
			Member[] deletedMembers = beanClass.getDeletedMembers();
			if (deletedMembers != null) {
				for (int memberIndex = 0; memberIndex < deletedMembers.length; memberIndex++) {
					Member member = deletedMembers[memberIndex];
					if (member instanceof Operation) {
						Operation operation = (Operation) member;
						if (operation.getKind() == Operation.KIND_BUSINESS || operation.getKind() == Operation.KIND_CREATE
								|| operation.getKind() == Operation.KIND_FINDER || operation.getKind() == Operation.KIND_HOME
								|| operation.getKind() == 'g' || operation.getKind() == 'h') {
							String methodName = operation.getName();
							if (methodName != null && methodName.length() > 0) {
								XmlElement localTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getEjbName(), methodName, "Local");
								XmlElement remoteTransaction = transactionRegistry.findContainerTransaction(assembly, beanClass.getEjbName(), methodName, "Remote");
								// Deleted operations are removed for both the Local and Remote
								// interfaces, even when a lookup found nothing.
								transactionWriters.add(new TransactionRemover(assembly, localTransaction, remoteTransaction, entry, operation));
							}
						}
					}
				}
			}
		}
		// Runs after all entity, session and relation writes, so it works on the
		// assembly-descriptor as those left it.
		for (TransactionWriter writer : (ArrayList<TransactionWriter>) transactionWriters) {
			writer.write();
		}
	}
}

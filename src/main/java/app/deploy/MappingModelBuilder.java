/*
 * buildModel turns the given ModelElement3 classes into a Workspace2 mapping model in a fixed
 * order. First, class builds fill a class-to-subclass map and a list of type names, and
 * parameterized types from the whole repository are added. Then the root class index and the
 * discriminator values are derived, and type references get unique keys. Operations, excluded
 * tables and user types are built last. The map is the state shared between class building and
 * assignDiscriminators, which inverts it to reach each Module2's model class.
 */
package app.deploy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import app.model.Container4;
import app.model.IndexDef;
import app.model.Item;
import app.model.Module2;
import app.model.Table2;
import app.model.TypeReference;
import app.model.Workspace2;
import app.project.Project2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.StereotypeProperty;
import orm.mapping.ClassGenerator;
import orm.mapping.EntityBuilder2;
import orm.mapping.OperationBuilder2;
import orm.mapping.OrmClassBuilder;
import orm.mapping.ValueTypeBuilder;

public class MappingModelBuilder {

	private final ModelElement3[] models;

	private final OrmClassBuilder detailBuilder;

	private final ClassGenerator attributeBuilder;

	private final ValueTypeBuilder mappingBuilder;

	private final OperationBuilder2 relationBuilder;

	private final GeneratorSettings project;

	private final Project2 context;

	private EntityBuilder2 parameterizedTypeBuilder;

	public MappingModelBuilder(Project2 context, GeneratorSettings project, ModelElement3[] models) {
		this.context = context;
		this.project = project;
		this.models = models;
		detailBuilder = new OrmClassBuilder(project);
		mappingBuilder = new ValueTypeBuilder(project);
		relationBuilder = new OperationBuilder2(project);
		attributeBuilder = new ClassGenerator(project);
		parameterizedTypeBuilder = new EntityBuilder2(project);
	}

	public Workspace2 buildModel() {
		// Keyed by model class. A class already in the map is skipped entirely, user types
		// included, so nothing is built twice.
		Map classToSubclassMap = new Hashtable(models.length);
		ArrayList typeNames = new ArrayList();
		Workspace2 model = new Workspace2();

		String dbName = context.getDatabaseName();
		// The name is capitalised after the substitution: orders gives Orders, and database in any
		// letter case gives Database2. An empty name makes charAt throw.
		if (dbName.equalsIgnoreCase("database")) {
			dbName = "Database2";
		}

		model.setName(Character.toUpperCase(dbName.charAt(0)) + dbName.substring(1));

		List userTypes = new ArrayList();

		for (int i = 0; i < models.length; i++) {
			ModelElement3 modelClass = models[i];
			if (modelClass.getModelType().equals("Class")) {
				if (!classToSubclassMap.containsKey(modelClass)) {
					// Components get no class of their own but still contribute their user types.
					if (!OrmUtils.isComponent(modelClass)) {
						detailBuilder.buildClass(model, classToSubclassMap, modelClass, typeNames);
					}
					collectUserTypes(userTypes, modelClass);
				}
			}
		}
		
		// Parameterized types are searched for across the whole repository, not only among the
		// given models. Every class there is expected to have a stereotypes property.
		Iterator iter = context.getRepository().getElementsOfType("Class");
		while (iter.hasNext()) {
			ModelElement3 type = (ModelElement3) iter.next();
			StereotypeProperty sp = (StereotypeProperty) type.getModelPropertyByName("stereotypes");
			if (sp.hasStereotype("ORM Parameterized Type")) {
				parameterizedTypeBuilder.buildEntity(model, type);
			}
		}
		
		model.setIndexes(buildRootClassList(model));
		// This runs after every class is built, because it reads the map those builds filled.
		assignDiscriminators(classToSubclassMap);

		Container4 container = new Container4(model);
		Set codes = new HashSet();
		// Sorting first makes collisions resolve the same way on every run: if two names share
		// hash code h, the one that sorts first gets h and the other gets h+1. Adding past
		// Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
		Collections.sort(typeNames);
		Iterator j = typeNames.iterator();
		while (j.hasNext()) {
			String type = (String) j.next();
			TypeReference typeRef = new TypeReference(model);
			typeRef.setTarget(type);
			// key is the name's hash code, bumped until it is unique
			Integer i = new Integer(type.hashCode());
			while (codes.contains(i)) {
				i = new Integer(i.intValue() + 1);
			}
			codes.add(i);
			typeRef.setKey(i.toString());
			container.add(typeRef);
		}

		model.setItemContainer(container);

		ModelElement3 rootTable = project.getRootTable();
		if (rootTable != null) {
			relationBuilder.buildOperations(model, rootTable);
		}

		ModelElement3[] excludedOrmTables = project.getExcludedTables();
		if (excludedOrmTables != null) {
			for (int i = 0; i < excludedOrmTables.length; i++) {
				ModelElement3 t = excludedOrmTables[i];
				mappingBuilder.build(model, classToSubclassMap, t);
			}
		}

		for (int i = 0; i < userTypes.size(); i++) {
			ModelElement3 type = (ModelElement3) userTypes.get(i);
			attributeBuilder.generateClass(model, type);
		}
		return model;
	}

	/**
	 * Walks the class and then its superclass chain, adding each attribute's user type that
	 * carries the ORM User Type stereotype once, in first-seen order. The walk stops at the first
	 * superclass that is neither persistable nor abstract persistable.
	 */
	private void collectUserTypes(List result, ModelElement3 c) {
		for (Iterator j = c.childIterator("Attribute"); j.hasNext();) {
			AssociationEnd3 anAttr = (AssociationEnd3) j.next();
			if (ModelUtil.isUserAttribute(anAttr)) {
				ModelElement3 userType = anAttr.getUserType();
				if (userType != null) {
					StereotypeProperty sp = (StereotypeProperty) userType
							.getModelPropertyByName("stereotypes");
					if (sp.hasStereotype("ORM User Type") && !result.contains(userType)) {
						result.add(userType);
					}
				}
			}
		}

		ModelElement3 parent = OrmUtils.getSuperclass(c);
		if (parent != null) {
			if (OrmUtils.isAbstractPersistable(parent) || OrmUtils.isPersistable(parent)) {
				collectUserTypes(result, parent);
			}
		}
	}

	/**
	 * Lists the qualified names of classes that have an ormDetail property, in reverse model
	 * order, replacing a class by its implementation class when one exists. The index is marked
	 * unique as soon as one top-level item is a Table2; otherwise it is left as created.
	 */
	private IndexDef buildRootClassList(Workspace2 model) {
		IndexDef idxDescription = new IndexDef(model);
		ArrayList idxList = new ArrayList();
		for (int i = models.length - 1; i >= 0; i--) {
			ModelElement3 c = models[i];
			if (c.getModelType().equals("Class")) {
				if (c.getModelPropertyAsCompositeMetaModelElement("ormDetail") != null) {
					ModelElement3 subclass = OrmUtils.getImplementationClass(c);
					if (subclass != null) {
						idxList.add(OrmUtils.getQualifiedName(subclass));
					} else {
						idxList.add(OrmUtils.getQualifiedName(c));
					}
				}
			}
		}
		String[] idxColumns = new String[idxList.size()];
		idxColumns = (String[]) idxList.toArray(idxColumns);
		idxDescription.setColumns(idxColumns);
		Item[] top = model.getItems();
		if (top != null) {
			int i = 0;
			while (i < top.length) {
				if (top[i] instanceof Table2) {
					idxDescription.setUnique(true);
					return idxDescription;
				}
				i++;
			}
		}
		return idxDescription;
	}

	/**
	 * Inverts the map so each Module2 leads back to its model class; if two classes share a
	 * Module2, only one survives the inversion. Each node whose parent is absent or visible, and
	 * which has children and an owner type, gets discriminators for its subtree. The set of taken
	 * names is seeded from every description already present in that subtree. A subtree reached
	 * more than once keeps its first values, because only nodes without a description are
	 * assigned.
	 */
	private void assignDiscriminators(Map classMap) {
		Map subclassMap = new HashMap();
		Iterator i = classMap.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			subclassMap.put(entry.getValue(), entry.getKey());
		}

		Iterator j = subclassMap.keySet().iterator();
		while (j.hasNext()) {
			Module2 m = (Module2) j.next();
			Module2 parentClass = m.getParent2();
			if (parentClass == null || parentClass.isVisible()) {
				if (m.countChildren() > 0) {
					String ownerType = m.getOwner();
					Set names = new HashSet();
					collectNodeNames(names, m);
					if (ownerType != null) {
						assignDiscriminatorValues(subclassMap, names, m, ownerType);
					}
				}
			}
		}
	}

	/**
	 * Depth-first, collecting only non-empty descriptions.
	 */
	private void collectNodeNames(Set names, Module2 node) {
		if (node.getDescription() != null && node.getDescription().length() > 0) {
			names.add(node.getDescription());
		}
		Iterator i = node.iterateChildren();
		while (i.hasNext()) {
			collectNodeNames(names, (Module2) i.next());
		}
	}

	/**
	 * Visits each node before its children. A node without a description gets a generated value,
	 * written to its class's ORMClassDetail discriminatorValue when the node is mapped, and to its
	 * own description. The value then joins names so later nodes avoid it. Children are visited
	 * either way.
	 */
	private void assignDiscriminatorValues(Map subclassMap, Set names, Module2 m, String ownerType) {
		if (m.getDescription() == null || m.getDescription().length() == 0) {
			String value = generateDiscriminator(names, m, ownerType);
			ModelElement3 subclass = (ModelElement3) subclassMap.get(m);
			if (subclass != null) {
				ModelUtil.getOrCreateDetail(subclass, "ORMClassDetail", subclass.getModelRepository())
						.setModelPropertyAsString("discriminatorValue", value);
			}
			m.setDescription(value);
			names.add(value);
		}

		Iterator i = m.iterateChildren();
		while (i.hasNext()) {
			assignDiscriminatorValues(subclassMap, names, (Module2) i.next(), ownerType);
		}
	}

	/**
	 * Picks the first free value for the owner type. For string, it is the node name, or the name
	 * plus the smallest free suffix from 1 (Cat and Cat1 taken gives Cat2). For character, it is
	 * the first free letter from A, running on past Z into the following characters. For the
	 * integer types, it is the smallest free non-negative number ({0, 1} taken gives 2). Any other
	 * type yields null, which is stored as is.
	 */
	private String generateDiscriminator(Set names, Module2 m, String ownerType) {
		if (ownerType.equals("string")) {
			String name = m.getName();
			if (names.contains(name)) {
				int i = 1;
				while (names.contains(name + i)) {
					i++;
				}
				name = name + i;
			}
			return name;
		} else if (ownerType.equals("character")) {
			int i = 0;
			while (names.contains(String.valueOf((char) ('A' + i)))) {
				i++;
			}
			return String.valueOf((char) ('A' + i));
		} else if (ownerType.equals("integer") 
				|| ownerType.equals("short")
				|| ownerType.equals("byte")
				|| ownerType.equals("long")) {
			int i = 0;
			while (names.contains(String.valueOf(i))) {
				i++;
			}
			return String.valueOf(i);
		}
		return null;
	}
}

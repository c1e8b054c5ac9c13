package com.vp.instantgenerator.templatecodemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codegen3.NamedPath;
import app.cplusplus.generator.CPlusPlusGenerator;
import app.codegen4.ProgressMonitor2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import objectivec.generator.ObjectiveCGenerator;
import template.model.CompositeNode;
import template.model.NamedBuffer;
import template.model.ResultGroup;
import torvavel.ui.JavaTemplateGenerator;
import ada95.Ada95Generator;
import ada95.Ada95Options;
import app.odl.OdlGenerator;
import dotnet.vbnet.options.VBNetGenerator;
import dotnet.vbnet.options.VBNetOptions;
import v.csharp.CSharpLanguage;
import idl.generator.IdlGenerator;
import app.xsd.generator.XsdGenerator;

/** The instant generators run over a class model made here, as the generate task runs them. */
public class InstantGeneratorTest {

	private static final String TEMPLATES = "src/main/resources/sde/instantgenerator/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<String> errors = new ArrayList<String>();

	private final List<String> warnings = new ArrayList<String>();

	@Test
	public void javaGeneratorWritesEachClassOfTheSelectedPackageAndTheBuildFile() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 shop = element("Package", "shop", root);
		ModelElement3 customer = element("Class", "Customer", shop);
		ModelElement3 name = element("Attribute", "name", customer);
		set(name, "type", "String");
		set(name, "visibility", "private");
		ModelElement3 greet = element("Operation", "greet", customer);
		set(greet, "returnType", "String");
		set(element("Parameter", "other", greet), "type", "String");
		ModelElement3 count = element("Operation", "count", customer);
		set(count, "scope", "classifier");
		element("Class", "Order", element("Package", "orders", shop));

		ResultGroup result = new JavaTemplateGenerator().generate2(new ModelElement3[] { shop }, templates("java"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		CompositeNode pkg = (CompositeNode) result.findByName("shop");
		assertEquals("package shop;\n"
				+ "\n"
				+ "public class Customer {\n"
				+ "\tprivate String name;\n"
				+ "\n"
				+ "\tpublic String greet(String other) {\n"
				+ "\t\tthrow new UnsupportedOperationException();\n"
				+ "\t}\n"
				+ "\n"
				+ "\tpublic static void count() {\n"
				+ "\t}\n"
				+ "}\n", text(pkg, "Customer.java"));
		assertTrue(text((CompositeNode) pkg.findByName("orders"), "Order.java").startsWith("package shop.orders;\n\npublic class Order {\n"));
		assertTrue(text(result, "build.xml").contains("<include name=\"shop/Customer.java\"/>\n\t\t\t<include name=\"shop/orders/Order.java\"/>"));
	}

	@Test
	public void javaGeneratorWritesANestedClassInsideItsOwner() {
		ModelElement3 customer = element("Class", "Customer", element("Package", "shop", element("Model", "root", null)));
		ModelElement3 address = element("Class", "Address", customer);
		set(element("Attribute", "street", address), "type", "String");

		ResultGroup result = new JavaTemplateGenerator().generate2(new ModelElement3[] { customer, address }, templates("java"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		CompositeNode pkg = (CompositeNode) result.findByName("shop");
		assertEquals(1, pkg.size());
		assertEquals("package shop;\n\npublic class Customer {\n\n\tpublic class Address {\n\t\tString street;\n\t}\n}\n",
				text(pkg, "Customer.java"));
	}

	@Test
	public void cPlusPlusGeneratorDeclaresANestedClassInsideItsOwner() {
		ModelElement3 customer = element("Class", "Customer", element("Package", "shop", element("Model", "root", null)));
		ModelElement3 address = element("Class", "Address", customer);
		set(element("Attribute", "street", address), "type", "int");
		set(element("Operation", "zip", address), "returnType", "int");

		ResultGroup result = new CPlusPlusGenerator().generate2(new ModelElement3[] { customer, address }, templates("cplusplus"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		CompositeNode pkg = (CompositeNode) result.findByName("shop");
		assertEquals(2, pkg.size());
		assertEquals("#pragma once\n\nnamespace shop {\n\nclass Customer {\npublic:\n\tclass Address {\n\tpublic:\n\t\tint zip();\n"
				+ "\tprivate:\n\t\tint street;\n\t};\n};\n\n}\n", text(pkg, "Customer.h"));
		assertEquals("#include \"Customer.h\"\n\nint shop::Customer::Address::zip() {\n\tthrow \"Not yet implemented\";\n}\n", text(pkg, "Customer.cpp"));
	}

	@Test
	public void objectiveCGeneratorWritesHeaderAndImplementationAndReportsMissingTemplates() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 point = element("Class", "Point", root);
		set(element("Attribute", "x", point), "type", "int");
		ModelElement3 move = element("Operation", "moveBy", point);
		set(move, "returnType", "void");
		set(element("Parameter", "dx", move), "type", "int");
		set(element("Parameter", "dy", move), "type", "int");

		ResultGroup result = new ObjectiveCGenerator().generate2(new ModelElement3[] { point }, templates("objectivec"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		assertTrue(text(result, "Point.h").contains("@interface Point : NSObject {\n\tint x;\n}\n- (void)moveBy:(int)dx dy:(int)dy;\n@end"));
		assertTrue(text(result, "Point.m").contains("#import \"Point.h\"\n\n@implementation Point\n\n- (void)moveBy:(int)dx dy:(int)dy {\n}\n@end"));

		// A template folder without the templates: the run reports it and writes nothing.
		result = new ObjectiveCGenerator().generate2(new ModelElement3[] { point }, path(folder.getRoot().getPath()), monitor());
		assertEquals(0, result.size());
		assertEquals(2, errors.size());
	}

	@Test
	public void ada95GeneratorWritesTheSpecAndBodyOfEachClassAndWarnsOfMissingTypes() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 shop = element("Package", "Shop", root);
		ModelElement3 customer = element("Class", "Customer", shop);
		set(element("Attribute", "Name", customer), "type", "Unbounded_String");
		ModelElement3 id = element("Attribute", "Id", customer);
		set(id, "type", "Integer");
		set(id, "visibility", "public");
		element("Attribute", "Note", customer);
		ModelElement3 greet = element("Operation", "Greet", customer);
		set(greet, "returnType", "String");
		set(element("Parameter", "Other", greet), "type", "String");
		set(element("Operation", "Reset", customer), "scope", "classifier");
		ModelElement3 empty = element("Class", "Empty", shop);
		// The prefixes that the options registry gives the Ada 95 generator.
		Ada95Options.getInstance().setAttributePrefix("f");
		Ada95Options.getInstance().setParameterPrefix("a");

		ResultGroup result = new Ada95Generator().generate2(new ModelElement3[] { shop, customer, empty }, templates("ada95"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		assertEquals("package Shop is\n\nend Shop;\n", text(result, "shop.ads"));
		assertEquals("package Shop.Customer is\n\n"
				+ "   type PrivateComponent_Record is private;\n\n"
				+ "   type Object is tagged record\n      fId : Integer;\n      PrivateComponent : PrivateComponent_Record;\n   end record;\n"
				+ "   type Pointer is access all Object'Class;\n\n"
				+ "   function Greet (This : in Object; aOther : in String) return String;\n\n"
				+ "   procedure Reset;\n\n"
				+ "private\n\n"
				+ "   type PrivateComponent_Record is record\n      fName : Unbounded_String;\n      fNote : String;\n   end record;\n\n"
				+ "end Shop.Customer;\n", text(result, "shop-customer.ads"));
		assertEquals("package body Shop.Customer is\n\n"
				+ "   function Greet (This : in Object; aOther : in String) return String is\n   begin\n      raise Program_Error;\n   end Greet;\n\n"
				+ "   procedure Reset is\n   begin\n      null;\n   end Reset;\n\n"
				+ "end Shop.Customer;\n", text(result, "shop-customer.adb"));
		assertEquals("[Attribute Note of Customer has no type; String is used]", warnings.toString());
		// A class without operations has no body.
		assertNull(result.findByName("shop-empty.adb"));
		assertTrue(text(result, "shop-empty.ads").contains("   type Object is tagged null record;\n"));

		// A template folder without the templates: the run stops at the first file and reports it.
		result = new Ada95Generator().generate2(new ModelElement3[] { customer }, path(folder.getRoot().getPath()), monitor());
		assertEquals(0, result.size());
		assertEquals(1, errors.size());
	}

	/** The workbench's packages and classes stand at the top of the model, without a parent. */
	@Test
	public void ada95GeneratorNamesTheUnitsUnderAPackageAtTheTopOfTheModelAfterIt() {
		ModelElement3 zoo = element("Package", "zoo", null);
		ModelElement3 animal = element("Class", "Animal", zoo);
		ModelElement3 cat = element("Class", "Cat", null);
		ModelElement3 dog = element("Class", "Dog", null);

		ResultGroup result = new Ada95Generator().generate2(new ModelElement3[] { zoo, animal, cat, dog }, templates("ada95"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		assertEquals("package zoo is\n\nend zoo;\n", text(result, "zoo.ads"));
		assertTrue(text(result, "zoo-animal.ads").startsWith("package zoo.Animal is\n"));
		assertTrue(text(result, "cat.ads").startsWith("package Cat is\n"));
		assertTrue(text(result, "dog.ads").startsWith("package Dog is\n"));
		assertEquals(4, result.size());
	}

	/** An operation that the code reverse made static has its "static" flag set, and no scope. */
	@Test
	public void anOperationFlaggedStaticIsGeneratedStatic() {
		ModelElement3 count = element("Operation", "count", element("Class", "Animal", element("Package", "zoo", element("Model", "root", null))));
		set(count, "returnType", "int");
		set(count, "visibility", "public");
		set(count, "static", "true");

		ResultGroup result = new JavaTemplateGenerator().generate2(new ModelElement3[] { count.getParent() }, templates("java"), monitor());

		assertTrue(text((CompositeNode) result.findByName("zoo"), "Animal.java").contains("\tpublic static int count() {\n"));
	}

	/** A static attribute is one of the class, not of each object, in the dynamic languages too. */
	@Test
	public void staticAttributeIsWrittenAsAClassVariable() {
		ModelElement3 account = element("Class", "Account", element("Package", "shop", element("Model", "root", null)));
		element("Attribute", "balance", account);
		set(element("Attribute", "count", account), "scope", "classifier");
		ModelElement3[] selection = { account.getParent() };

		String python = text((CompositeNode) new app.jalvano.JalvaNoGenerator().generate2(selection, templates("python"), monitor()).findByName("shop"), "Account.py");
		String ruby = text((CompositeNode) new app.ruby.config.RubyGenerator().generate2(selection, templates("ruby"), monitor()).findByName("shop"), "Account.rb");
		String perl = text((CompositeNode) new app.perl.PerlGenerator().generate2(selection, templates("perl"), monitor()).findByName("shop"), "Account.pm");

		assertEquals(errors.toString(), 0, errors.size());
		assertTrue(python, python.startsWith("class Account(object):\n\tcount = None\n\n\tdef __init__(self):\n\t\tself.balance = None\n"));
		assertTrue(ruby, ruby.contains("\tattr_accessor :balance\n\t@@count = nil\n"));
		assertTrue(perl, perl.contains("use warnings;\nour $count;\n") && perl.contains("\t\tbalance => $args{balance},\n\t};"));
	}

	@Test
	public void odlGeneratorWritesEachClassWithAnExtentOfItsOwn() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 item = element("Class", "Item", element("Package", "a", root));
		set(element("Attribute", "code", item), "type", "long");
		element("Attribute", "label", item);
		ModelElement3 price = element("Operation", "price", item);
		set(price, "returnType", "double");
		set(element("Parameter", "count", price), "type", "short");
		element("Parameter", "currency", price);
		element("Operation", "clear", item);
		ModelElement3 other = element("Class", "Item", element("Package", "b", root));

		ResultGroup result = new OdlGenerator().generate2(new ModelElement3[] { root, item, other }, templates("odl"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		assertEquals("class Item (extent Items)\n{\n"
				+ "\tattribute long code;\n\tattribute string label;\n"
				+ "\tdouble price(in short count, in string currency);\n\tvoid clear();\n};\n", text(result, "Item.odl"));
		// The second class of the same name gets a file and an extent of its own.
		assertEquals("class Item (extent Items2)\n{\n};\n", text(result, "Item2.odl"));
	}

	@Test
	public void dotNetGeneratorsImplementOrReportTheAbstractOperationsAClassInherits() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 shop = element("Package", "Shop", root);
		ModelElement3 shape = element("Class", "Shape", shop);
		set(shape, "abstract", "true");
		ModelElement3 area = element("Operation", "area", shape);
		set(area, "returnType", "double");
		set(area, "visibility", "public");
		set(area, "abstract", "true");
		ModelElement3 circle = element("Class", "Circle", shop);
		generalizations.put(circle, shape);
		set(element("Attribute", "radius", circle), "type", "double");
		set(element("Parameter", "factor", element("Operation", "scale", circle)), "type", "double");
		ModelElement3 point = element("Class", "Point", circle);
		set(element("Attribute", "x", element("Class", "Unit", point)), "type", "int");

		ResultGroup result = new CSharpLanguage().generate2(new ModelElement3[] { circle, shape, point }, templates("csharp"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		// The nested classes are written inside their owners, in no file of their own.
		assertEquals("namespace Shop\n{\n\tpublic class Circle : Shape\n\t{\n\t\tprivate double _radius;\n\n"
				+ "\t\tprivate void Scale(double afactor)\n\t\t{\n\t\t}\n\n"
				+ "\t\tpublic override double Area()\n\t\t{\n\t\t\tthrow new System.NotImplementedException();\n\t\t}\n\n"
				+ "\t\tpublic class Point\n\t\t{\n\n\t\t\tpublic class Unit\n\t\t\t{\n\t\t\t\tprivate int _x;\n\t\t\t}\n\t\t}\n\t}\n}\n",
				text(result, "Circle.cs"));
		assertEquals(2, result.size());
		assertTrue(text(result, "Shape.cs").contains("\tpublic abstract class Shape\n\t{\n\n\t\tpublic abstract double Area();\n\t}\n"));

		// Without implementing them, the VB.NET generator warns of each one.
		VBNetOptions.getInstance().setAutoImplementAbstractMethod(false);
		try {
			result = new VBNetGenerator().generate2(new ModelElement3[] { circle }, templates("vbnet"), monitor());
		} finally {
			VBNetOptions.getInstance().setAutoImplementAbstractMethod(true);
		}
		assertEquals(errors.toString(), 0, errors.size());
		assertEquals("Namespace Shop\n\tPublic Class Circle\n\t\tInherits Shape\n\t\tPrivate _radius As double\n\n"
				+ "\t\tPrivate Sub Scale(ByVal afactor As double)\n\t\tEnd Sub\n\n\t\tPublic Class Point\n\n\t\t\tPublic Class Unit\n"
				+ "\t\t\t\tPrivate _x As int\n\t\t\tEnd Class\n\t\tEnd Class\n\tEnd Class\nEnd Namespace\n", text(result, "Circle.vb"));
		assertEquals("[Circle: abstract operation area of Shape is not implemented]", warnings.toString());
	}

	@Test
	public void anAbstractOperationThatAClassBetweenImplementsIsNotReportedBelowIt() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 shop = element("Package", "Shop", root);
		ModelElement3 shape = element("Class", "Shape", shop);
		set(shape, "abstract", "true");
		ModelElement3 area = element("Operation", "area", shape);
		set(area, "returnType", "double");
		set(area, "abstract", "true");
		ModelElement3 polygon = element("Class", "Polygon", shop);
		generalizations.put(polygon, shape);
		set(element("Operation", "area", polygon), "returnType", "double");
		ModelElement3 square = element("Class", "Square", shop);
		generalizations.put(square, polygon);

		VBNetOptions.getInstance().setAutoImplementAbstractMethod(false);
		try {
			new VBNetGenerator().generate2(new ModelElement3[] { square }, templates("vbnet"), monitor());
		} finally {
			VBNetOptions.getInstance().setAutoImplementAbstractMethod(true);
		}
		assertEquals(errors.toString(), 0, errors.size());
		assertEquals("[]", warnings.toString());
	}

	@Test
	public void idlGeneratorWritesEachInterfaceInItsModulesAndOneSequenceTypePerArrayElementType() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 bank = element("Class", "Bank", element("Package", "finance", root));
		ModelElement3 accounts = element("Attribute", "accounts", bank);
		set(accounts, "type", "Account");
		set(accounts, "typeModifier", "[]");
		element("Attribute", "name", bank);
		ModelElement3 open = element("Operation", "open", bank);
		set(open, "returnType", "Account");
		set(element("Parameter", "owner", open), "type", "string");
		ModelElement3 ids = element("Parameter", "ids", element("Operation", "close", bank));
		set(ids, "type", "Account");
		set(ids, "typeModifier", "[]");

		ModelElement3 rate = element("Class", "Rate", bank);
		values.get(rate).put("stereotype", "struct");
		set(element("Attribute", "value", rate), "type", "double");
		ModelElement3 other = element("Class", "Bank", element("Package", "retail", root));

		ResultGroup result = new IdlGenerator().generate2(new ModelElement3[] { bank, rate, other }, templates("idl"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		// The nested struct is written inside its owner, and each class in its package's folder.
		assertEquals("module finance {\ninterface Bank {\n\tstruct Rate {\n\t\tdouble _value;\n\t};\n"
				+ "\tattribute AccountSeq _accounts;\n\tattribute ::CORBA::WStringValue _name;\n"
				+ "\tAccount open(in string aowner);\n\tvoid close(in AccountSeq aids);\n};\n};\n", text((CompositeNode) result.findByName("finance"), "Bank.idl"));
		assertEquals("module retail {\ninterface Bank {\n};\n};\n", text((CompositeNode) result.findByName("retail"), "Bank.idl"));
		assertEquals("typedef sequence<Account> AccountSeq;\n", text(result, "AccountSeq.idl"));
		assertEquals(3, result.size());
	}

	@Test
	public void xsdGeneratorWritesASchemaPerPackageAndOneForTheClassesOutsidePackages() {
		ModelElement3 root = element("Model", "Sales", null);
		ModelElement3 shop = element("Package", "shop", root);
		ModelElement3 order = element("Class", "Order", shop);
		set(element("Attribute", "total", order), "type", "decimal");
		ModelElement3 customer = element("Class", "Customer", shop);
		ModelElement3 orders = element("Attribute", "orders", customer);
		values.get(orders).put("type@", order);
		set(orders, "typeModifier", "[]");
		element("Attribute", "name", customer);
		ModelElement3 note = element("Class", "Note", root);
		element("Attribute", "", note);

		ResultGroup result = new XsdGenerator().generate2(new ModelElement3[] { shop, note }, templates("xsd"), monitor());

		assertEquals(errors.toString(), 0, errors.size());
		String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
				+ " targetNamespace=\"Sales\" xmlns=\"Sales\" elementFormDefault=\"qualified\">\n";
		assertEquals(header
				+ "\t<xs:complexType name=\"Order\">\n\t\t<xs:all>\n\t\t\t<xs:element name=\"total\" type=\"xs:decimal\"/>\n\t\t</xs:all>\n\t</xs:complexType>\n"
				+ "\t<xs:element name=\"Order\" type=\"Order\"/>\n"
				// An array may not stand in the default "all": the class with one takes a sequence.
				+ "\t<xs:complexType name=\"Customer\">\n\t\t<xs:sequence>\n"
				+ "\t\t\t<xs:element name=\"orders\" type=\"Order\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
				+ "\t\t\t<xs:element name=\"name\" type=\"xs:string\"/>\n\t\t</xs:sequence>\n\t</xs:complexType>\n"
				+ "\t<xs:element name=\"Customer\" type=\"Customer\"/>\n</xs:schema>\n", text(result, "shop.xsd"));
		// An attribute without a name is named after its class, as the settings say.
		assertTrue(text(result, "Default.xsd").startsWith(header + "\t<xs:complexType name=\"Note\">\n\t\t<xs:all>\n"
				+ "\t\t\t<xs:element name=\"Unnamed_Note_\" type=\"xs:string\"/>\n"));
	}

	@Test
	public void duplicatedClassNamesAreListedWithTheirPackages() {
		ModelElement3 root = element("Model", "root", null);
		ModelElement3 a = element("Package", "a", root);
		ModelElement3 b = element("Package", "b", root);
		element("Class", "Item", a);
		element("Class", "Item", b);
		element("Class", "Other", b);
		SourceModelFactory factory = new com.vp.instantgenerator.ruby.RubyModelFactory(false);
		factory.prepareConstruct(new ModelElement3[] { root });
		factory.construct(a);
		factory.construct(b);
		factory.getModelConverter().convertModelsStructureSkip(factory, null);

		Map duplicated = TemplateUtilities.getDuplicatedNameMap(factory, new HashMap());

		assertEquals(1, duplicated.size());
		assertEquals("[a.Item, b.Item]", duplicated.get("Item").toString());
		assertNull(duplicated.get("Other"));
	}

	private static String text(CompositeNode node, String name) {
		return ((NamedBuffer) node.findByName(name)).getBuffer().toString();
	}

	private NamedPath templates(String language) {
		return path(TEMPLATES + language);
	}

	private static NamedPath path(String path) {
		NamedPath templates = new NamedPath();
		templates.setPath(path);
		templates.setName(path);
		return templates;
	}

	/** A monitor that keeps the errors and exceptions logged to it. */
	private ProgressMonitor2 monitor() {
		return (ProgressMonitor2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ProgressMonitor2.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().startsWith("logE")) {
							errors.add(String.valueOf(args[0]));
						} else if (method.getName().equals("logWarning")) {
							warnings.add(String.valueOf(args[0]));
						}
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	private final Map<ModelElement3, Map<String, Object>> values = new HashMap<ModelElement3, Map<String, Object>>();

	private void set(ModelElement3 element, String property, String value) {
		values.get(element).put(property, value);
	}

	/** A model element of the given type and name under the parent, answering from its values. */
	private ModelElement3 element(final String type, final String name, final ModelElement3 parent) {
		final Map<String, Object> own = new HashMap<String, Object>();
		final List<ModelElement3> children = new ArrayList<ModelElement3>();
		final String id = type + ":" + name + ":" + values.size();
		ModelElement3 element = (ModelElement3) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ModelParent.class, Classifier.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String m = method.getName();
						if (m.equals("getId")) return id;
						if (m.equals("getName")) return name;
						if (m.equals("getModelType")) return type;
						if (m.equals("getParent")) return parent;
						if (m.equals("getModelRepository")) return repository();
						if (m.equals("childIterator")) {
							List<ModelElement3> found = new ArrayList<ModelElement3>();
							for (ModelElement3 c : children) {
								if (args == null || c.getModelType().equals(args[0])) found.add(c);
							}
							return found.iterator();
						}
						if (m.equals("getModelPropertyAsString") || m.equals("getModelPropertyAsStringSelection")) return own.get(args[0]);
						if (m.equals("getModelPropertyAsMetaModelElement")) return own.get(args[0] + "@");
						if (m.equals("getStereotypes") && own.containsKey("stereotype")) return Proxy.newProxyInstance(getClass().getClassLoader(),
								new Class[] { app.model.StereotypeSet.class }, (set, s, a) -> s.getName().equals("hasStereotype") ? a[0].equals(own.get("stereotype")) : null);
						if (m.equals("getModelPropertyAsBoolean")) return "true".equals(own.get(args[0]));
						if (m.equals("getIndexInParent")) return parent == null ? 0 : childrenOf.get(parent).indexOf(proxy);
						if (m.equals("toRelationshipCount")) return generalizations.containsKey(proxy) ? 1 : 0;
						if (m.equals("getToRelationshipAt")) return generalization(generalizations.get(proxy));
						if (m.equals("hashCode")) return System.identityHashCode(proxy);
						if (m.equals("equals")) return proxy == args[0];
						if (m.equals("toString")) return name;
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		values.put(element, own);
		if (parent != null) {
			childrenOf.get(parent).add(element);
		}
		childrenOf.put(element, children);
		return element;
	}

	/** The class that each class extends. */
	private final Map<Object, ModelElement3> generalizations = new HashMap<Object, ModelElement3>();

	/** A generalization from the general class. */
	private Object generalization(final ModelElement3 general) {
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { app.model.Relationship2.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getModelType")) return "Generalization";
						if (method.getName().equals("getFromModelElement")) return general;
						return null;
					}
				});
	}

	private final Map<ModelElement3, List<ModelElement3>> childrenOf = new HashMap<ModelElement3, List<ModelElement3>>();

	private ModelRepository2 repository;

	private ModelRepository2 repository() {
		if (repository == null) {
			repository = (ModelRepository2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ModelRepository2.class },
					new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
						}
					});
		}
		return repository;
	}
}

package app.source;

import java.lang.reflect.Modifier;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.NameUtil;
import app.eclipse.integration.WriterUtil;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.SynchBase;

/**
 * Builds the JDT DOM nodes of model elements that are new to the source: a class with its fields
 * and methods, a method, a field, the package declaration and an import. The nodes carry what the
 * source updater compares later (names, modifiers, types, parameters, bodies, comments), taken from
 * the same members of the model; the types they use are imported into the unit.
 */
public class DomBuilder {
	private static DomBuilder instance;

	private final DOMFactory factory = new DOMFactory();

	public static synchronized DomBuilder getInstance() {
		if (instance == null) {
			instance = new DomBuilder();
		}
		return instance;
	}

	/** The declaration of the class with an empty body, as source text. */
	public String describeType(Namespace type) {
		int flags = type.getModifiers();
		boolean isInterface = Modifier.isInterface(flags);
		String modifiers = Modifier.toString(flags & ~Modifier.INTERFACE & ~(isInterface ? Modifier.ABSTRACT : 0));
		return (modifiers.length() > 0 ? modifiers + " " : "") + (isInterface ? "interface " : "class ")
				+ type.getName() + " {\n}\n";
	}

	/** The class declaration alone, without members. */
	public IDOMType createTypeHeader(Namespace type, ICompilationUnit unit, IDOMCompilationUnit dom) {
		return factory.createType(describeType(type));
	}

	/** The class with the fields and methods the model holds for it. */
	public IDOMType createType(Namespace type, ICompilationUnit unit, IDOMCompilationUnit dom) {
		IDOMType domType = createTypeHeader(type, unit, dom);
		if (domType == null) {
			return null;
		}
		ModelElement2[] members = type.getElementArray();
		for (int i = 0; members != null && i < members.length; i++) {
			if (members[i] instanceof SyncableField) {
				domType.addChild(createField((SyncableField) members[i], unit, dom));
			} else if (members[i] instanceof CodeMethod) {
				CodeMethod method = (CodeMethod) members[i];
				domType.addChild(createMethod(method, unit, method.getModifiers(), dom));
			}
		}
		return domType;
	}

	/** The method with the given modifiers; a method without a return type is a constructor. */
	public IDOMMethod createMethod(CodeMethod method, ICompilationUnit unit, int flags, IDOMCompilationUnit dom) {
		IDOMMethod domMethod = factory.createMethod();
		domMethod.setName(method.getName());
		domMethod.setFlags(flags);
		SynchBase returnType = method.getOwner3();
		if (returnType == null) {
			domMethod.setConstructor(true);
		} else {
			domMethod.setReturnType(NameUtil.appendSuffix(returnType.getFullName(), method.getRawName()));
			WriterUtil.getInstance().addImport(unit, returnType, dom);
		}
		Parameter2[] parameters = method.getParameters();
		if (parameters != null && parameters.length > 0) {
			SynchBase[] types = JavaElementFinder.extractTypeArray(parameters);
			domMethod.setParameters(JavaElementFinder.signaturesOf(types, parameters),
					JavaElementFinder.namesOf(parameters));
			WriterUtil.getInstance().addImports(unit, types, dom);
		}
		if (Modifier.isAbstract(flags)) {
			domMethod.setBody(";");
		} else {
			String body = method.getName6();
			domMethod.setBody(body == null || body.length() == 0 ? "{\n}\n" : "{\n" + body + "\n}\n");
		}
		if (method.getAlias() != null) {
			domMethod.setComment(method.getAlias());
		}
		return domMethod;
	}

	/** The field with its type and initial value. */
	public IDOMField createField(SyncableField field, ICompilationUnit unit, IDOMCompilationUnit dom) {
		IDOMField domField = factory.createField();
		domField.setName(field.getName());
		domField.setFlags(field.getModifiers());
		SynchBase type = field.getFieldType();
		if (type != null) {
			domField.setType(NameUtil.appendSuffix(type.getFullName(), field.getLabel()));
			WriterUtil.getInstance().addImport(unit, type, dom);
		}
		Object value = field.getValue();
		domField.setInitializer(value == null || "".equals(value) ? null : value.toString());
		return domField;
	}

	/** The package declaration of the package; null for the default package. */
	public IDOMPackage createPackage(Namespace2 pkg) {
		String name = pkg == null ? null : pkg.getQualifiedName();
		return name == null || name.length() == 0 ? null : factory.createPackage("package " + name + ";\n");
	}

	public IDOMImport createImport(String name) {
		return factory.createImport("import " + name + ";\n");
	}
}

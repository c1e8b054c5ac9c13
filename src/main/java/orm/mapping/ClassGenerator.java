/*
 * Turns one model class into a PackageInfo module and registers it in the workspace together with
 * a companion ScopedName entry. Attributes are built first through AttributeBuilder, then the
 * class stereotype sets the module kind. Operations are then built through OperationBuilder and
 * made abstract when the class is an interface. The two builders are created once per generator
 * with the same settings and reused for every class.
 */
package orm.mapping;

import java.lang.reflect.Modifier;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.StereotypeProperty;
import app.model.ClassInfo;
import app.model.PackageInfo;
import app.model.ScopedName;
import app.model.TypeInfo;
import app.model.Workspace2;
import v.orm.CodeWriter;

/**
 * Class to handle mapping of a UML Class
 */
public class ClassGenerator extends OrmMappingBase {
	private AttributeBuilder attributeBuilder;
	private OperationBuilder operationBuilder;
	/**
	 * Create a class generator
	 */
	public ClassGenerator(GeneratorSettings ng) {
		super(ng);
		attributeBuilder = new AttributeBuilder(ng);
		operationBuilder = new OperationBuilder(ng);
	}

	/**
	 * Generate class information for a UML class
	 */
	public void generateClass(Workspace2 ws, ModelElement3 clazz) {
		//produce a class from clazz
		PackageInfo classVx = new PackageInfo(ws);
		classVx.setSimpleName(CodeWriter.applyNameStyle(context.getJavaVersion(), clazz.getName()));
		ModelParent parent = clazz.getParent();
		// Only a direct Package parent gives a package name; a class owned by anything else gets
		// none.
		if (parent != null && parent.getModelType().equals("Package")) {
			classVx.setPackageName(OrmUtils.getQualifiedName(parent));
		}
		classVx.setHeader(context.getHeaderComment());
		DocumentationProperty prop = (DocumentationProperty)clazz.getModelPropertyByName("documentation");
		if (prop != null) {
			classVx.setCaption(prop.getText());
		}
		//first include attributes
		Iterator ix = clazz.childIterator("Attribute");
		// Attributes for which buildProperty returns null are dropped, and the rest are made
		// visible before being added.
		if (ix != null) {
			while (ix.hasNext()) {
				ClassInfo field = attributeBuilder.buildProperty((ModelElement3)ix.next(), ws);
				if (field != null) {
					field.setHidden(false);
					classVx.addMember(field);
				}
			}
		}
		boolean isInterface = false;
		StereotypeProperty sp = (StereotypeProperty)clazz.getModelPropertyByName("stereotypes");
		// Enum stereotypes are checked before interface ones, so a class carrying both gets kind 1
		// and its operations are not forced abstract.
		if (sp.hasStereotype("Enum") || sp.hasStereotype("enumeration")) {
			classVx.setKind(1);
		} else if (sp.hasStereotype("interface") || sp.hasStereotype("Interface")) {
			classVx.setKind(2);
			isInterface = true;
		}
		//now includes operations
		ix = clazz.childIterator("Operation");	//$NON-NLS-1$
		if (ix != null) {
			while (ix.hasNext()) {
				TypeInfo method = operationBuilder.buildOperation((ModelElement3)ix.next(), ws);
				if (isInterface) {
					//set method to be abstract
					method.setModifiers(method.getModifiers() | Modifier.ABSTRACT);
				}
				classVx.addMember(method);
			}
		}
		//add new workspace items
		ws.addModule(classVx);
		ScopedName cls = new ScopedName(ws);
		// The companion name appends UserType, so Order gives OrderUserType, and it reuses the
		// class's package name and header; it must therefore be built after those are set.
		cls.setName(classVx.getSimpleName() + "UserType");
		cls.setNamespace(classVx.getPackageName());
		cls.setPackage(classVx.getHeader());
		ws.addModule(cls);
	}
}

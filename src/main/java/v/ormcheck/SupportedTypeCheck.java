/*
 * Finds the first attribute whose type is not supported; when the language setting is 1,
 * everything passes. The classes OrmMapper reports as mapped in the first table's repository are
 * checked ahead of the given tables. Attributes whose ORM detail has persistable 2 fail only when
 * their type resolves to void. Other attributes are skipped if their type element carries the ORM
 * User Type stereotype, and otherwise fail when DataTypes does not know the type. A failure fills
 * the fields read by report(), posts a severity 4 error and returns false.
 */
package v.ormcheck;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.DiagramHelper;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import typemap.TypeMapper;
import app.types.DataTypes;
import app.model.AssociationEnd3;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Check for non-supported types.
 *
 */
public class SupportedTypeCheck extends Validator {

    public SupportedTypeCheck(GeneratorSettings context) {
	super(context);
    }

    private String className = "";
    private String attributeName = "";
    private String typeName;
    private ModelElement3 attribute;

    @Override
    public boolean validate(Component parent) {
	if (1 == context.getJavaVersion())// not checked for C#
	{
	    return true;
	}
	int classCount = 0;
	Iterator attributeIterator;
	ModelElement3 classElement;
	AssociationEnd3 attributeElement;
	String typeName;
	ModelElement3 tables[] = context.getTables();
	classCount = tables != null ? tables.length : 0;

	if (classCount > 0) {
	    // the mapped classes are checked before the given ones
	    ArrayList tl = new ArrayList();
	    // The mapped classes come from the repository of tables[0], so this merge is done only
	    // when at least one table exists.
	    tl.addAll(OrmMapper.getMappedClasses(tables[0].getModelRepository()));
	    for (int i = 0; i < tables.length; ++i)
		tl.add(tables[i]);
	    classCount = tl.size();
	    tables = (ModelElement3[]) tl
		    .toArray(new ModelElement3[classCount]);
	}
	for (int i = 0; i < classCount; i++) {
	    classElement = tables[i];
	    attributeIterator = classElement.childIterator("Attribute");
	    while (attributeIterator != null && attributeIterator.hasNext()) {
		attributeElement = (AssociationEnd3) attributeIterator.next();
		// Null entries are skipped, as are attributes for which DiagramHelper.hasContent is true.
		if (attributeElement == null || DiagramHelper.hasContent(attributeElement))
		    continue;
	    	ModelElement3 detail = attributeElement.getModelPropertyAsCompositeMetaModelElement("ormDetail");
	    	if(detail != null && detail.getModelPropertyAsInt("persistable") == 2) {
	    		typeName = OrmUtils.getSimpleTypeName(attributeElement);
	    		// The simple type name is replaced by its TypeMapper mapping when one exists;
	    		// otherwise the simple name is compared as it stands.
	    		String mappedType = TypeMapper.getInstance().lookupJavaType(typeName); 
	    		if (mappedType != null) {
	    			typeName = mappedType;
	    		}
	    		if("void".equalsIgnoreCase(typeName)) {
	    			className = classElement.getName();
	    			attributeName = attributeElement.getName();
	    			this.typeName = typeName;
	    			attribute = attributeElement;
	    			report();
	    			return false;
	    		}
	    	}
	    	else {
		// user-defined ORM types are not checked
		ModelElement3 typeElement = attributeElement
			.getModelPropertyAsMetaModelElement("type");
		if (typeElement != null) {
		    StereotypeProperty STproperty = (StereotypeProperty) typeElement
			    .getModelPropertyByName("stereotypes");
		    if (STproperty.hasStereotype("ORM User Type")) {
			// it is user type
			continue;
		    }
		}

		typeName = OrmUtils.getSimpleTypeName(attributeElement);
		{
		    String mappedType = TypeMapper.getInstance().lookupJavaType(typeName); 
		    if (mappedType != null) {
			typeName = mappedType;
		    }
		}
		// An attribute whose type name cannot be worked out is skipped rather than reported.
		if (typeName == null)
		    continue;
		if (DataTypes.lookupType(typeName, null) == null) {
		    className = classElement.getName();
		    attributeName = attributeElement.getName();
		    // The type is recorded so the report shows the type of this attribute.
		    this.typeName = typeName;
		    attribute = attributeElement;
		    report();
		    return false;
		}
	    }
	}
    }
    return true;
}

@Override
public void report() {
    ErrorMessage em = new ErrorMessage();
    em.setSeverity(4);
    // The type is shown only when it is non-blank, e.g. "(price : Money)", versus "(price)" for an
    // empty or null type.
    em.setMessage("Class " + className + "'s attribute (" + attributeName
            + (typeName != null && !"".equals(typeName.trim()) ? " : " + typeName : "")
            + ") must specify a supported type.");
    em.setElement(attribute);
    attribute = null;
    MessageBus.getInstance().post(em);
}
}

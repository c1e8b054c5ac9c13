/*
 * Rejects names beginning with an underscore on the given classes. For each class it checks the
 * attribute names first, then the association ends from OrmUtils, skipping ends that are unnamed
 * or whose navigable property is 2. The first name starting with _ is stored with its element and
 * reported as a severity 4 error, and validate returns false.
 */
package v.ormcheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class UnderscorePrefixCheck extends Validator
{

public UnderscorePrefixCheck(GeneratorSettings context)
{
    super(context);
}

@Override
public boolean validate(Component parent)
{
    int classCount = 0;
    ModelElement3 tables[] = context.getTables();
    classCount = tables == null ? 0 : tables.length;
    Iterator attributeIterator;
    for(int i = 0; i < classCount; i++)
    {
        ModelElement3 classElement = tables[i];
        // The class name is stored before the class's children are scanned, so report() names the
        // class currently being checked.
        className = classElement.getName();
        for(attributeIterator = classElement.childIterator("Attribute"); attributeIterator != null && attributeIterator.hasNext();)
        {
            ModelElement3 attributeElement = (ModelElement3)attributeIterator.next();
            if(attributeElement == null)
                continue;
            // An attribute named _id fails here, while id_ passes.
            if(attributeElement.getName().startsWith("_"))
            {
                attributeName = attributeElement.getName();
                attribute = attributeElement;
                report();
                return false;
            }
        }

        // Attributes are checked before association ends, so a class with both kinds of offending
        // name reports the attribute.
        RelationshipEnd2 ape[] = OrmUtils.getAssociationEnds(classElement);
        for(int j = 0; j < ape.length; j++)
            if(ape[j].getName() != null && ape[j].getModelPropertyAsInt("navigable") != 2 && ape[j].getName().startsWith("_"))
            {
                attributeName = ape[j].getName();
                attribute = ape[j];
                report();
                return false;
            }

    }

    return true;
}

private String className = "";
private String attributeName = "";
private ModelElement3 attribute;

@Override
public void report()
{
    ErrorMessage em = new ErrorMessage();
    em.setSeverity(4);
    em.setMessage("Class " + className + "'s attribute/rolename " + attributeName + " must not start with _ using Oracle.");
    em.setElement(attribute);
    MessageBus.getInstance().post(em);
}
}

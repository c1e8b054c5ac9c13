/*
 * Describes a home method of the bean. It draws visibility, throws clause, return type, modifiers
 * and documentation from a FeatureWrapper, and takes its name from the element. For kind 'e' the
 * name is rewritten into ejbHome form. When NamingHelper reports the kind as home or operation, a
 * fixed exception list is resolved into the throws clause. The parent element is taken as the
 * parent of the class it is given.
 */
package app.codegen6;

import app.ejb.naming.NamingHelper;
import app.ejb2.EjbTypeNames;
import app.ejb4.ElementBase;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.codegen7.ModelUtil;

class EjbHomeMethod extends ElementBase
{
	final HomeCreateGenerator owner;
	private FeatureWrapper helper;
	private final char kind;
	private boolean useSuffix;
	private boolean useAlternateSuffix;
	
	EjbHomeMethod(HomeCreateGenerator owner, ModelElement3 parent, FeatureWrapper helper, char kind)
	{
		super(parent);
		this.owner = owner;
		this.helper = helper;
		this.kind = kind;
        
		NamingHelper naming = NamingHelper.getInstance();
		// Both flags are fixed at construction from the kind; getOwner reads them to decide
		// whether to resolve an exception list and which one to use.
		useSuffix = naming.isHomeOrOperation(kind);
		useAlternateSuffix = naming.isOperationOrLocal(kind);
	}

	@Override
	public String getGeneratedName()
	{
		String value = getElement().getName();
        StringBuffer result = new StringBuffer();
        if (kind == 'e')
        {
            // The prefix strip only runs for names longer than seven characters, so a bare "home"
            // or "ejbHome" is kept whole. Example: "homeTotals" passes the "home" test, drops to
            // "Totals", and the result is "ejbHome" plus naming.capitalize("Totals"). A name such
            // as "ejbHomeTotal" fails the "home" test and instead loses its first seven
            // characters.
            if (value.length() > 7)
            {
                if (value.toLowerCase().startsWith("home"))
                    value = value.substring(4);
                else if (value.toLowerCase().startsWith("ejbhome"))
                    value = value.substring(7);
            }
            result.append("ejbHome");
            NamingHelper naming = NamingHelper.getInstance();
            result.append(naming.capitalize(value));
        }
        else
            result.append(value);
		return result.toString();
	}
	
	@Override
	public String getDescriptor()
	{
		return helper.getVisibility(getElement());
	}
	
	@Override
	public String getOwner()
	{
		String value = helper.getThrowsClause(getElement());
        // Without useSuffix, the wrapper's throws clause is returned exactly as given.
        if (useSuffix)
        {
            // Kinds that are operation-or-local resolve against noExceptions; all other suffixed
            // kinds resolve against remoteExceptions.
            value = (useAlternateSuffix)
                ? resolveNames(value, EjbTypeNames.noExceptions)
                : resolveNames(value, EjbTypeNames.remoteExceptions);
        }
		return value;
	}
    
	@Override
	public boolean isVisible()
	{
		return false;
	}
	
	@Override
	public String getDisplayName()
	{
        // The project default return type is kept whenever the return value is neither a String
        // nor a ModelElement3, including when it is null.
        String returnType = ProjectSettings.getReturnType();
		Object value = getValue();
		if (value instanceof String)
            returnType = (String)value;
		else if (value instanceof ModelElement3)
		{
			ModelElement3 declaringClass = (ModelElement3)value;
            returnType = declaringClass.getName();
		}
		return returnType;
	}
	
	@Override
	public String getQualifiedName()
	{
        String returnType = ProjectSettings.getReturnType();
		Object value = getValue();
		if (value instanceof String)
            returnType = (String)value;
		else if (value instanceof ModelElement3)
		{
			ModelElement3 declaringClass = (ModelElement3)value;
			// Unlike getDisplayName, a class-typed return value is turned into its qualified name
			// through ModelUtil.
			returnType = ModelUtil.getQualifiedName(declaringClass);
		}
		return returnType;
	}
	
	@Override
	public Object getValue()
	{
		return helper.getReturnTypeValue(getElement());
	}
	
	@Override
	public String getPrefix()
	{
		return helper.getTypeModifier(getElement());
	}
	
	@Override
	public boolean isStatic()
	{
		return helper.isAbstract(getElement());
	}
	
	@Override
	public String getSuffix()
	{
		return null;
	}
	
	@Override
	public boolean isNative()
	{
		return false;
	}
	
	@Override
	public String getLabel()
	{
		return helper.getDocumentation(getElement());
	}
	@Override
	public String getTitle()
	{
		return helper.getReturnTypeDocumentation(getElement());
	}

	@Override
	public char getKindCode()
	{
		return CodeMethod.SCOPE_J;
	}
	
	@Override
	public ModelElement3 getParentElement(ModelElement3 parentClass) {
		return parentClass.getParent();
	}
}

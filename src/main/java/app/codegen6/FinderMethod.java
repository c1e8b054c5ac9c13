/*
 * Describes a finder method whose name, throws clause and return type names come from the
 * FeatureWrapper, the element and the kind. Kind 'e' yields ejbFind-style names and any other kind
 * yields find-style names, both through FinderGenerator's static helpers. getNamePair computes the
 * short and qualified return type names once and caches them, so getDisplayName and
 * getQualifiedName always agree and ignore later model changes. Subclasses change the naming by
 * overriding getMethodName and getNamePair.
 */
package app.codegen6;

import app.model13.NamePair;
import app.ejb.naming.NamingHelper;
import app.ejb2.EjbTypeNames;
import app.ejb4.ElementBase;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model.ModelElement3;
import ejb.codedetail.ClassCodeDetail;

/** Model element sync support for Finder Methods. 
 */
public class FinderMethod extends ElementBase 
{
	final FinderGenerator owner;
	
    protected FinderMethod(FinderGenerator owner, ModelElement3 parent, FeatureWrapper helper, char kind)
    {
        super(parent);
        this.owner = owner;
        this.helper = helper;
        this.kind = kind;
        
        NamingHelper naming = NamingHelper.getInstance();
        useSuffix = naming.isHomeOrOperation(kind);
        useAlternateSuffix = naming.isOperationOrLocal(kind);
    }

    /**
     * The branches are tried in order. A Collection return type, written either short or
     * qualified, gives the fixed Collection pair. Otherwise, suffixed kinds get a NamingHelper
     * signature for the parent class. All remaining kinds use the parent's primary key class
     * names, short and qualified. Example: a return value of the String "java.util.Collection"
     * still yields Collection / java.util.Collection.
     */
    protected NamePair getNamePair()
    {
        // If a branch produces null, the cache stays empty and the lookup runs again on the next
        // call.
        if (descriptor == null)
        {
            String simpleName = null;
            Object value = getTypeValue();
            if (value instanceof String)
                simpleName = (String)value;
            else if (value instanceof ModelElement3)
                simpleName = ((ModelElement3)value).getName();
            NamePair pair = null;
            if ("Collection".equals(simpleName)
                || "java.util.Collection".equals(simpleName))
            {
                pair = new NamePair("Collection", "java.util.Collection");
            }
            else if (useSuffix)
            {
                NamingHelper naming = NamingHelper.getInstance();
                // The signature is built for the parent of the element, using the kind and the
                // context of the generator's own owner.
                pair = naming.buildSignature(getElement().getParent(), owner.getKind(), owner.owner.getContext());
            }
            else
            {
                ClassCodeDetail cd = getClassDetail();
                String primaryKeyClass1 = cd.getPrimaryKeyName(getElement().getParent());
                String primaryKeyClass2 = cd.getPrimaryKeyName(getElement().getParent(), true);
                pair = new NamePair(primaryKeyClass1, primaryKeyClass2);
            }
            descriptor = pair;
        }
        return descriptor;
    }
    
    @Override
    public final String getGeneratedName()
    {
        // Example: with kind 'e' and the element name "byName", the result is "ejbFind" plus
        // capitalize("byName"). With any other kind it is "find" plus capitalize("byName").
        return (kind == 'e') ?
            FinderGenerator.toEjbFindName(getMethodName()) : FinderGenerator.toFinderName(getMethodName());
    }
    
    /** Override to specify an alternate method name.
     */
    protected String getMethodName()
    {
        return getElement().getName();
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
        if (useSuffix)
        {
            // Operation-or-local kinds resolve against ejbFinderExceptions; the other suffixed
            // kinds resolve against ejbRemoteFinderExceptions.
            value = (useAlternateSuffix)
                ? resolveNames(value, EjbTypeNames.ejbFinderExceptions)
                : resolveNames(value, EjbTypeNames.ejbRemoteFinderExceptions);
        }
        return value;
    }
    @Override
    public boolean isVisible()
    {
        return true;
    }
    private ClassCodeDetail getClassDetail() 
    {
        Object classRef = null;
        return owner.owner.getContext().getClassWrapper().getClassDetail();
    }

    @Override
    public final String getDisplayName()
    {
        return getNamePair().getFirst();
    }

    @Override
    public final String getQualifiedName()
    {
        return getNamePair().getSecond();
    }
    
    private Object getTypeValue()
    {
        Object classElement = null;
        return helper.getReturnTypeValue(getElement());
    }
    
    @Override
    public Object getValue()
    {
        return null;
    }

    @Override
    public String getPrefix()
    {
        return null;
    }
    
    @Override
    public boolean isStatic()
    {
        return false;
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
    public char getKindCode()
    {
        return CodeMethod.SCOPE_L;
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
    public ModelElement3 getParentElement(ModelElement3 parent) {
    	// The parent is one level above the class it is given.
    	return parent.getParent();
    }
    
  private FeatureWrapper helper;
  
  /**
   * Set once in the constructor. getGeneratedName tests it for 'e', and the two flags below are
   * derived from it.
   */
  private final char kind;
  private boolean useSuffix;
  private boolean useAlternateSuffix;
  /**
   * The pair cached by getNamePair. Being private, it is never reset once set, so subclasses that
   * need fresh values override getNamePair instead.
   */
  private NamePair descriptor;
}

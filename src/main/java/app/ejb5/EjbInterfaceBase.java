/*
 * Base for EJB interface views over a source TypeNode. It holds the wrapped node and routes name,
 * package, value, extra, comment and annotation calls to an ElementInfo chosen by each subclass,
 * and it takes methods from operations the subclass builds. The view is a fixed public interface:
 * setters for visibility, modifiers, kind, package and comment, and the add methods, throw
 * UnsupportedOperationException, and attributes and nested classes are empty. Its action kind and
 * source file are derived from the wrapped node's class mapping and source path.
 */
package app.ejb5;

import java.io.File;

import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.MethodDeclaration2;
import app.ejb.mapping2.EjbBeanSettings;
import app.mapping4.ActionKind;
import app.mapping4.ClassMapping;
import app.model12.AnnotationSet;
import app.model11.TypeNode;
import app.signature.ClassKind;

public abstract class EjbInterfaceBase extends TypeNode
{
	/**
	 * The wrapped node; the class mapping and the source file location come from it.
	 */
	private TypeNode delegate;

		// Constructors
	EjbInterfaceBase(TypeNode aDelegate)
	{
		delegate = aDelegate;
	}
	
	protected TypeNode getDelegate()
	{
		return delegate;
	}
		
	@Override
	public ClassMapping getClassMapping()
	{
		return delegate.getClassMapping();
	}
	
	protected abstract ElementInfo getElementInfo();
	
	@Override
	public void setName(String aName)
	{
		// The name is stored as qualified, so a package part in it also changes what
		// getPackageName returns.
		getElementInfo().setQualifiedName(aName);
	}
	
	@Override
	public String getName()
	{
		return getElementInfo().getSimpleName();
	}

	/**
	 * Subclasses override this to pick which name in the bean settings the package and simple-name
	 * splits use.
	 */
	protected String getInterfaceClassName(EjbBeanSettings aBeanSettings)
	{
		return aBeanSettings.getBeanClassName();
	}

	/**
	 * Answer the package part of the interface class name, or the package
	 * of this interface when the class name has none.
	 * @param aBeanSettings The bean settings to pick the interface from
	 */
	public String getInterfacePackageName(EjbBeanSettings aBeanSettings)
	{
		String nm = getInterfaceClassName(aBeanSettings);
		// A dot at index 0 is not a separator. For "a.b.FooLocal" the split at index 3 gives
		// "a.b"; for "FooLocal" there is no dot, and the interface's own package is used.
		int ix = nm.lastIndexOf(".");
		if (ix > 0)
		{
			return nm.substring(0, ix);
		}
		return getPackageName();
	}

	/**
	 * Answer the interface class name without its package.
	 * @param aBeanSettings The bean settings to pick the interface from
	 */
	public String getSimpleName(EjbBeanSettings aBeanSettings)
	{
		String nm = getInterfaceClassName(aBeanSettings);
		int ix = nm.lastIndexOf(".");
		// For "a.b.FooLocal" this gives "FooLocal"; a name with no dot past index 0 is returned
		// whole.
		return (ix > 0) ? nm.substring(ix + 1) : nm;
	}

	@Override
	public String getPackageName()
	{
		// Falls back to the wrapped node's package when the interface name was set without one.
		String ret = getElementInfo().getPackageName();
		if (ret == null)
			ret = getDelegate().getPackageName();
		return ret;
	}
	
	@Override
	public void setPackageName(String aPackageName)
	{
		throw new UnsupportedOperationException("Unable to set package to EJB Interface");
	}
	
		// TypeNode
	@Override
	public Object getValue()
	{
		return getElementInfo().getValue();
	}
	
	@Override
	public void setValue(Object aValue)
	{
		getElementInfo().setValue(aValue);
	}
	
	@Override
	public Object getExtra()
	{
		return getElementInfo().getExtra();
	}
	
	@Override
	public void setExtra(Object anExtra)
	{
		getElementInfo().setExtra(anExtra);
	}

	@Override
	public String getVisibility()
	{
		// Interface views report public visibility and zero modifiers whatever the wrapped node
		// declares.
		return "public";
	}

	@Override
	public void setVisibility(String anScope)
	{
		throw new UnsupportedOperationException("Unable to set visibility to EJB Interface");
	}

	@Override
	public int getModifiers()
	{
		return 0;
	}

	@Override
	public void setModifiers(int aValue)
	{
		throw new UnsupportedOperationException("Unable to set modifier to EJB Interface");
	}

	@Override
	public int getJavaModifiers()
	{
		return 0;
	}

	@Override
	public void setJavaModifiers(int aValue)
	{
		throw new UnsupportedOperationException("Unable to set java modifier to EJB Interface");
	}

	@Override
	public ClassKind getClassKind()
	{
		return ClassKind.INTERFACE;
	}
	
	@Override
	public void setClassKind(ClassKind aClassKind)
	{
		throw new UnsupportedOperationException("Unable to set class type to EJB Interface");
	}

	@Override
	public void addAttribute(Attribute2 aValue)
	{
		throw new UnsupportedOperationException("Unable to add code attribute to EJB Interface");
	}
	
	@Override
	public Attribute2[] getAttributes()
	{
		// Interfaces expose only operations, so attributes and nested classes are empty arrays.
		return new Attribute2[0];
	}
	
	@Override
	public void addClass(ClassDeclaration aValue)
	{
		throw new UnsupportedOperationException("Unable to add code class to EJB Interface");
	}
	
	@Override
	public ClassDeclaration[] getClasses()
	{
		return new ClassDeclaration[0];
	}

	@Override
	public String getComment()
	{
		return getElementInfo().getDocumentation();
	}

	@Override
	public void setComment(String aValue)
	{
		throw new UnsupportedOperationException("Unable to set comment to EJB Interface");
	}

	@Override
	public AnnotationSet getAnnotations()
	{
		return getElementInfo().getSourceElement();
	}

	@Override
	public void setAnnotations(AnnotationSet aValue)
	{
		getElementInfo().setSourceElement(aValue);
	}

	@Override
	public void addOperation(MethodDeclaration2 anOperation)
	{
		throw new UnsupportedOperationException("Unable to add code operation to EJB Interface");
	}
	
	@Override
	public MethodDeclaration2[] getMethods()
	{
		return getOperations();
	}
	
	protected abstract EjbOperationBase[] getOperations();

	@Override
	public ActionKind getActionKind()
	{
		// Adjusts the class mapping's kind by whether the interface has a value. UPDATE without a
		// value becomes ADD, REMOVE without one becomes NONE, and ADD with one becomes UPDATE; any
		// other kind passes through unchanged.
		ActionKind kind = getClassMapping().getActionKind();
		if (kind == ActionKind.UPDATE)
		{
			if (getValue() == null)
				kind = ActionKind.ADD;
		}
		else if (kind == ActionKind.REMOVE)
		{
			if (getValue() == null)
				kind = ActionKind.NONE;
		}
		else if (kind == ActionKind.ADD)
		{
			if (getValue() != null)
				kind = ActionKind.UPDATE;
		}
		return kind;
	}

	@Override
	public String getSourceFile()
	{
		/* The interface file lives in the directory of the delegate's
		 * source file and is named after the interface. */
		String ret = null;
		
		// The result is null when the wrapped node has no source file.
		String aFileRef = delegate.getSourceFile();
		if (aFileRef != null)
		{
			File file = new File(aFileRef);
			String fileName = file.getName();
			
			// Strips the wrapped file's name from its path and appends the interface name, so
			// "src/a/FooBean.java" with interface FooLocal gives "src/a/FooLocal.java".
			ret = aFileRef.substring(0, aFileRef.length() - fileName.length()) + getName() + ".java";
		}
		return ret;
	}

}

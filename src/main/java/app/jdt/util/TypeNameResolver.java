package app.jdt.util;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

import app.eclipse.integration.ErrorLog;
import app.model15.JdtUtil;
import app.util.Logger;

/**
 * Utility class for resolving type names.
 */
public class TypeNameResolver {
	/**
	 * Static instance.
	 */
	private static TypeNameResolver instance = null;
	/**
	 * Creates an instance of the class.
	 */
	private TypeNameResolver() {
	}
	/**
	 * Returns the instance of the class.
	 */
	public static TypeNameResolver getInstance() {
		// Lazily creates the single instance without synchronization, so it relies on being first
		// called from one thread.
		if(instance == null)
			instance = new TypeNameResolver();
		return instance;
	}
	/**
	 * Returns the given type name unchanged.
	 * @param name A qualified type name.
	 * @param parent A parent element.
	 * @return A string containing the type name.
	 */
	public String toRawName(String name, IType parent) {
		// Returns the name as given; the empty string is returned only if the assignment itself
		// fails.
		String rawName = "";
		try {
			rawName = name;
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return rawName;
	}
	/**
	 * Resolves the given type name.
	 * @param name The type name.
	 * @param parent A parent element.
	 * @return A string containing the resolved type name.
	 */
	public String resolveTypeName(String name, IType parent) {
		// Returns the empty string only if resolution throws; a null result falls back to the raw
		// name.
		String qname = "";
		try {
			qname = resolveQualifiedName(name,parent);
			if(qname == null)
				qname = toRawName(name,parent);
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return qname;
	}
	/**
	 * The operation simply returns the given name
	 * without any resolution.
	 * @param name The type name.
	 * @param parent A parent element.
	 * @return A string containing the identical type name.
	 */
	public String passThroughName(String name, IType parent) {
		return name;
	}
	/**
	 * Resolves the given type name, falling back to the unchanged name.
	 * @param name The type name.
	 * @param parent A parent element.
	 * @return A string containing the resolved qualified name.
	 */
	public String resolveErasedName(String name, IType parent) {
		// Same fallback as type names, but through the pass-through name.
		String qname = "";
		try {
			qname = resolveQualifiedType(name,parent);
			if(qname == null)
				qname = passThroughName(name,parent);
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return qname;
	}
	/**
	 * Returns a string representing the array suffix of the field's type.
	 * @param f A field.
	 * @return A string representing the array suffix.  
	 */
	public String fieldArraySuffix(IField f) {
		String aSuffix = null;
		try {
			aSuffix = Signature.toString(f.getTypeSignature());
			if(aSuffix != null) {
				// Requires the brackets after a type name, so "int[][]" gives "[][]" and a
				// non-array type gives null.
				int pos = aSuffix.indexOf("[]");
				if(pos > 0)
					aSuffix = aSuffix.substring(pos);
				else 
					aSuffix = null;
			}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return aSuffix;
	}
	/**
	 * Returns a string representing the type of the given field without an array suffix.
	 * @param f A field.
	 * @return A string representing the type without the array suffix.  
	 */
	public String fieldBaseType(IField f) {
		String baseType = "";
		try {
			baseType = Signature.toString(f.getTypeSignature());
			if(baseType == null)
				baseType = "";
			else {
				// Cuts the type at the first brackets, so "String[]" gives "String"; a non-array
				// type is kept whole.
				int pos = baseType.indexOf("[]");
				if(pos > 0)
					baseType = baseType.substring(0,pos);
			}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return baseType;
	}
	/**
	 * Returns the signature type of the given field without an array suffix.
	 * The type name is resolved.
	 * @param f A field.
	 * @return A string representing the type without the array suffix.  
	 */
	public String fieldResolvedType(IField f) {
		String returnType = "";
		try {
			String typeSign = f.getTypeSignature();
			// Falls back to the unresolved base type when the enclosing type cannot resolve the
			// name.
			returnType = resolveFieldType(typeSign,f);
			if(returnType == null)
				returnType = fieldBaseType(f);
			else {
				int pos = returnType.indexOf("[]");
				if(pos > 0)
					returnType = returnType.substring(0,pos);
			}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return returnType;
	}
	/**
	 * Returns a string representing the array suffix of the return 
	 * type of the given method.
	 * @param m A method.
	 * @return A string representing the array suffix.  
	 */
	public String returnArraySuffix(IMethod m) {
		String aSuffix = null;
		try {
			// Constructors have no return type, so both return helpers give null for them.
			if(!m.isConstructor()) {
				aSuffix = Signature.toString(m.getReturnType());
				if(aSuffix != null) {
					int pos = aSuffix.indexOf("[]");
					if(pos > 0)
						aSuffix = aSuffix.substring(pos);
					else 
						aSuffix = null;
				}
			}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return aSuffix;
	}
	/**
	 * Returns a string representing the signature name of the return
	 * type of the given method without an array suffix.
	 * @param m A method.
	 * @return A string representing the type without the array suffix.  
	 */
	public String returnBaseType(IMethod m) {
		// Stays null for constructors, unlike the field helper, which gives the empty string.
		String returnType = null;
		try {
			if(!m.isConstructor()) {
				returnType = Signature.toString(m.getReturnType());
				if(returnType == null)
					returnType = "";
				else {
					int pos = returnType.indexOf("[]");
					if(pos > 0)
						returnType = returnType.substring(0,pos);
				}
			}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return returnType;
	}
	/**
	 * Returns a string representing the qualified name of the signature
	 * type of the given method without an array suffix.
	 * @param m A method.
	 * @return A string representing the type without the array suffix.  
	 */
	public String returnResolvedType(IMethod m) {
		String returnType = null;
		try {
			String typeSign = m.getReturnType();
			// Nested type names come back joined with '$', unlike fields and parameters.
			returnType = resolveNestedMethodType(typeSign,m);
				if(returnType == null)
					returnType = returnBaseType(m);
				else {
					int pos = returnType.indexOf("[]");
					if(pos > 0)
						returnType = returnType.substring(0,pos);
				}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return returnType;
	}
	/**
	 * Returns the array suffix of the given parameter type signature.
	 * @param p A parameter type signature.
	 * @param m The method of the parameter.
	 * @return A string representing the array suffix, or <code>null</code>.  
	 */
	public String parameterArraySuffix(String p, IMethod m) {
		String aSuffix = null;
		String paramType = signatureToString(p,m);
		// A blank or unreadable signature gives null rather than an empty suffix.
		if(paramType != null && paramType.trim().length() > 0) {
			int pos = paramType.indexOf("[]");
			if(pos > 0) {
				aSuffix = paramType.substring(pos);
			}
			else
				aSuffix = null;
		}
		return aSuffix;
	}
	/**
	 * Converts the given signature string into a "printable" form.
	 * @param s A signature string.
	 * @param m A method.
	 * @return A string representing the type.
	 */
	public String signatureToString(String s, IMethod m) {
		// Returns the empty string when the signature cannot be converted, never null.
		String returnType = "";
		try {
			returnType = Signature.toString(s);
			if(returnType == null)
				returnType = "";
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return returnType;
	}
	/**
	 * Returns the a source code-equivalent string for the type of the given parameter.
	 * @param p A parameter.
	 * @param m The method of the parameter.
	 * @return A simple string representing the type.  
	 */
	public String parameterBaseType(String p, IMethod m) {
		String returnType = "";
		String paramType = signatureToString(p,m);
		// A blank signature gives the empty string.
		if(paramType != null && paramType.trim().length() > 0) {
			int pos = paramType.indexOf("[]");
			if(pos > 0)
				returnType = paramType.substring(0,pos);
			else
				returnType = paramType;
		}
		return returnType;
	}
	/**
	 * Returns the qualified type name of the given parameter.
	 * @param p A parameter.
	 * @param parent A parent element.
	 * @return A resolved qualified name.
	 */
	public String parameterResolvedType(String p, IMethod parent) {
		String returnType = "";
		try {
			returnType = resolveMethodType(p,parent);
			if(returnType == null)
				returnType = parameterBaseType(p,parent);
			else {
				int pos = returnType.indexOf("[]");
				if(pos > 0)
					returnType = returnType.substring(0,pos);
			}
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return returnType;
	}
	/**
	 * Returns an array of type names for the given method.
	 * @return An array of <code>String</code> instances.
	 */
	public String[] parameterTypeNames(IMethod method) {
		// These calls sit outside the try, so their exceptions reach the caller; a conversion
		// failure inside leaves the later slots null.
		int nParams = method.getNumberOfParameters();
		String[] types = new String[nParams];
		String[] pTypes = method.getParameterTypes();
		try {
			for(int i = 0; i < nParams; i++) 
				types[i] = signatureToString(pTypes[i],method);
		}
		catch(Throwable t) {
			Logger.logError(t);
		}
		return types;
	}
	/**
	 * Resolves the given type name.
	 * @param name The type name.
	 * @param parent A parent element.
	 * @return A string containing the resolved qualified name.
	 */
	private String resolveQualifiedName(String name, IType parent) {
		try {
			if(parent == null || name == null)
				return null;
			// Only the first candidate is used when the name is ambiguous.
			String[][] pairs = parent.resolveType(name);
			if(pairs != null && pairs.length > 0) {
				// An empty package part marks the default package, so no leading dot is added.
				if(!pairs[0][0].equals(""))
					return pairs[0][0] + "." + pairs[0][1];
				else
					return pairs[0][1];
			}
		}
		catch(Exception e) {
			ErrorLog.log(e);
		}
		return null;
	}
	/**
	 * Resolves the given type name.
	 * @param name The type name.
	 * @param parent A parent element.
	 * @return A resolved qualified name.
	 */
	private String resolveQualifiedType(String name, IType parent) {
		try {
			if(parent == null || name == null)
				return null;
			String[][] pairs = parent.resolveType(name);
			if(pairs != null && pairs.length > 0) {
				if(!pairs[0][0].equals(""))
					return pairs[0][0] + "." + pairs[0][1];
				else
					return pairs[0][1];
			}
		}
		catch(Exception e) {
			ErrorLog.log(e);
		}
		return null;
	}
	/**
	 * Resolves the type of the given field.
	 * @param s A field type signature.
	 * @param parent A parent element.
	 * @return A resolved qualified name.
	 */
	private String resolveFieldType(String s, IField parent) {
		try {
			// Assumes the field's parent is a type; any other parent fails the cast, which is
			// logged and gives null.
			IType enclType = (IType)parent.getParent();
			String typeName = JdtUtil.toReadableSignature(s);			
			if(enclType == null || typeName == null)
				return null;
			// The array brackets are split off before resolving and added back after, so "List[]"
			// becomes "java.util.List[]" when the name resolves to java.util.
			int pos = typeName.indexOf("[");
			String arraySuffix = "";
			if(pos > 0) {
				arraySuffix = typeName.substring(pos);
				typeName = typeName.substring(0,pos);
			}
			String[][] pairs = enclType.resolveType(typeName);
			if(pairs != null && pairs.length > 0) {
				if(!pairs[0][0].equals(""))
					return pairs[0][0] + "." + pairs[0][1] + arraySuffix;
				else
					return pairs[0][1] + arraySuffix;
			}
		}
		catch(Exception e) {
			ErrorLog.log(e);
		}
		return null;
	}
	/**
	 * Resolves the type of the return type of the given method.
	 * Nested type names are joined with '$'.
	 * @param s A type signature.
	 * @param parent A parent element.
	 * @return A resolved qualified name.
	 */
	private String resolveNestedMethodType(String  s, IMethod parent) {
		try {
			IType enclType = (IType)parent.getParent();
			String typeName = JdtUtil.toReadableSignature(s);			
			if(enclType == null || typeName == null)
				return null;
			int pos = typeName.indexOf("[");
			String arraySuffix = "";
			if(pos > 0) {
				arraySuffix = typeName.substring(pos);
				typeName = typeName.substring(0,pos);
			}
			String[][] pairs = enclType.resolveType(typeName);
			if(pairs != null && pairs.length > 0) {
				String retName = "";
				// Dots inside the type-qualified part become '$', so package "a" and type
				// "Outer.Inner" give "a.Outer$Inner".
				String bareName = pairs[0][1].replace('.','$');
				if(!"".equals(pairs[0][0])) { 
					retName += pairs[0][0] + "." + bareName + arraySuffix;
				}
				else
					retName += bareName + arraySuffix;
				return retName;
			}
		}
		catch(Exception e) {
			ErrorLog.log(e);
		}
		return null;
	}
	/**
	 * Resolves the type of the given method.
	 * @param s A parameter type signature.
	 * @param parent A parent element.
	 * @return A resolved qualified name.
	 */
	private String resolveMethodType(String s, IMethod parent) {
		try {
			// Parameter types are resolved against the type that declares the method, not the
			// method itself.
			IType enclType = (IType)parent.getParent();
			String typeName = JdtUtil.toReadableSignature(s);			
			if(enclType == null || typeName == null)
				return null;
			int pos = typeName.indexOf("[");
			String arraySuffix = "";
			if(pos > 0) {
				arraySuffix = typeName.substring(pos);
				typeName = typeName.substring(0,pos);
			}
			String[][] pairs = enclType.resolveType(typeName);
			if(pairs != null && pairs.length > 0) {
				if(!pairs[0][0].equals(""))
					return pairs[0][0] + "." + pairs[0][1] + arraySuffix;
				else
					return pairs[0][1] + arraySuffix;
			}
		}
		catch(Exception e) {
			ErrorLog.log(e);
		}
		return null;
	}
}

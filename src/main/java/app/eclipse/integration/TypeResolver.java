package app.eclipse.integration;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

import app.model15.JdtUtil;

/**
 *  The TypeResolver class is responsible for resolving fully qualified type strings
 *  for field, parameter, and return types.
 *
 *  @see org.eclipse.jdt.core.IField 
 */
public class TypeResolver {
	
	
	/** Returns the resolved form of the given type name within the given type. */
public static String resolveTypeName(String fieldType, IType type) {
	// Returns "package.Type", or just the type name when the package part is empty. Null when
	// resolution fails, is ambiguous-free empty, or throws; only the first candidate is used when
	// several match.
	try {
		if (type != null
				&& fieldType != null) {
			String[][] resolved = type.resolveType(fieldType);
			if (resolved != null
					&& resolved.length > 0) {
				if (!resolved[0][0].equals("")) {
					String packName = resolved[0][0];
					String classifer = resolved[0][1];
					return packName + "." + classifer;
				}
				else {
					return resolved[0][1];
				}
			}
		}
	}
	catch (Exception e) {
		ErrorLog.log(e);
	}
	return null;
}



/** Returns the resolved form of the given type name within the given type. */
public static String resolveTypeRef(String fieldType, IType type) {
	// Same resolution as resolveTypeName; unresolved names give null.
	try {
		if (type != null
				&& fieldType != null) {
			String[][] resolved = type.resolveType(fieldType);
			if (resolved != null
					&& resolved.length > 0) {
				if (!resolved[0][0].equals("")) {
					String packName = resolved[0][0];
					String classifer = resolved[0][1];
					return packName + "." + classifer;
				}
				else {
					return resolved[0][1];
				}
			}
		}
	}
	catch (Exception e) {
		ErrorLog.log(e);
	}
	return null;
}



	/** Returns the resolved type of the given field. */
public static String resolveFieldType(String fieldType, IField field) {
	// The field signature is first made readable because resolveType expects a source-style name.
	// Assumes the field's parent is a type; otherwise the cast fails and null is returned.
	try {
		IType type = (IType)field.getParent();
		fieldType = JdtUtil.toReadableSignature(fieldType);
		if (type != null
				&& fieldType != null) {
			String[][] resolved = type.resolveType(fieldType);
			if (resolved != null
					&& resolved.length > 0) {
				if (!resolved[0][0].equals("")) {
					String packName = resolved[0][0];
					String classifer = resolved[0][1];
					return packName + "." + classifer;
				}
				else {
					return resolved[0][1];
				}
			}
		}
	}
	catch (Exception e) {
		ErrorLog.log(e);
	}
	return null;
}

	/** Returns the resolved type of the given parameter. */
public static String resolveParamType(String fieldType, IMethod field) {
	// Same as resolveFieldType, resolving a parameter signature in the method's declaring type.
	try {
		IType type = (IType)field.getParent();
		fieldType = JdtUtil.toReadableSignature(fieldType);
		if (type != null
				&& fieldType != null) {
			String[][] resolved = type.resolveType(fieldType);
			if (resolved != null
					&& resolved.length > 0) {
				if (!resolved[0][0].equals("")) {
					String packName = resolved[0][0];
					String classifer = resolved[0][1];
					return packName + "." + classifer;
				}
				else {
					return resolved[0][1];
				}
			}
		}
	}
	catch (Exception e) {
		ErrorLog.log(e);
	}
	return null;
}



/** Returns the resolved form of the given type name within the method's declaring type. */
public static String resolveMethodType(String fieldType, IMethod field) {
	// Unlike the parameter form, the name is passed to resolveType as given, without signature
	// conversion.
	try {
		IType type = (IType)field.getParent();
		if (type != null
				&& fieldType != null) {
			String[][] resolved = type.resolveType(fieldType);
			if (resolved != null
					&& resolved.length > 0) {
				if (!resolved[0][0].equals("")) {
					String packName = resolved[0][0];
					String classifer = resolved[0][1];
					return packName + "." + classifer;
				}
				else {
					return resolved[0][1];
				}
			}
		}
	}
	catch (Exception e) {
		ErrorLog.log(e);
	}
	return null;
}

}

package com.vp.instantgenerator.dotnet;

/**
 * The options of a .NET template generator (C# or VB.NET) that the shared template code generator
 * reads.
 */
public interface DotNetGeneratorOption {

	/** Whether abstract operations a class inherits are implemented in it. */
	boolean isAutoImplementAbstractMethod();

	/** Whether each namespace gets its own folder. */
	boolean isCreateFolderForPackage();

	/** The type of an attribute that has none. */
	String getDefaultAttributeType();

	/** The type of a parameter that has none. */
	String getDefaultParameterType();

	/** The return type of an operation that has none. */
	String getDefaultOperationReturnType();
}

package com.vp.instantgenerator.dotnet.warning;

/**
 * A warning of a .NET generation run about one class, such as an abstract operation that the class
 * inherits and does not implement; the generator logs its message.
 */
public class DotNetCodeGenerationWarning {
	private final String className;
	private final String message;

	public DotNetCodeGenerationWarning(String className, String message) {
		this.className = className;
		this.message = message;
	}

	public String toWarningMessage() {
		return className + ": " + message;
	}
}

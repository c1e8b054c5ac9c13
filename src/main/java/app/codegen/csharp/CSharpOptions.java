/*
 * Holds a single global, mutable boolean switch that starts out true.
 */
package app.codegen.csharp;

public class CSharpOptions
{
	public static boolean enabled = true;
}

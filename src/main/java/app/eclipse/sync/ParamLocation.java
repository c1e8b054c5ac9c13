/*
 * Carries one parameter found by ElementMapper.findParam: its name, its type as a string and the
 * declaring IMethod, all set once in the constructor because the setters are private.
 */
package app.eclipse.sync;

import org.eclipse.jdt.core.IMethod;

public class ParamLocation {
	private String name;
	private String typeName;
	private IMethod method;
	
	/** Creates a new instance of <code>ParamLocation</code> */
    public ParamLocation(String name, String typeName, IMethod method) {
		setName(name);
		setTypeName(typeName);
		setMethod(method);
		}
	
	public String name() { return name; }
	
	private void setName (String name) {
		this.name = name;
		}
	
	public String typeName()  { return typeName; }
	
	private void setTypeName (String typeName) {
		this.typeName = typeName;
		}
	
	public IMethod method() { return method; }
	
	private void setMethod (IMethod method) {
		this.method = method;
		}
	
}

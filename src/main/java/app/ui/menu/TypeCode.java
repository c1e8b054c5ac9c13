/*
 * Holds a name and a byte code fixed at construction; the class exposes only getters for them.
 */
package app.ui.menu;

public class TypeCode
{
    private String name;
    private byte code;

    public TypeCode(String name, byte code)
    {
	this.name = name;
	this.code = code;
    }

    public String getName()
    {
	return this.name;
    }

    public byte getCode()
    {
	return this.code;
    }
}

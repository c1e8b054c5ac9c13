/*
 * Short constants, -1 to 2, naming undefined, none, one and many.
 */
package app.model9;

public interface Multiplicity {
    public short UNDEFINED = -1;
    public short NONE = 0;
    public short ONE = 1;
    public short MANY = 2;
}

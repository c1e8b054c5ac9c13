/*
 * Declares four character codes and accessors for an object's kind and group.
 */
package app.checkin;

public interface ShapeCode {
    static final char CODE_A = 'a';

    static final char CODE_B = 'b';

    static final char CODE_C = 'c';

    static final char CODE_D = 'd';

    public char getKind();

    public char getGroup();
}

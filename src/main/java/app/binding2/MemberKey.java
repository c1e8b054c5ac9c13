package app.binding2;

import app.ast2.MethodRef;
import app.signature.TypeSpec;

/**
 * 	MemberKey. Type/name pair used to look up accessors.
 */
public class MemberKey {

    /**
     * Compared through getterName and setterName, so only the name and type matter for a match.
     */
    TypeSpec declaringType;
    String name;
    MethodRef methodData;

    MemberKey(TypeSpec type, String name, MethodRef methodData) {
        this.declaringType = type;
        this.name = name;
        this.methodData = methodData;
    }

}

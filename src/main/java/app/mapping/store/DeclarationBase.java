package app.mapping.store;

import app.model18.ElementModel;

/**
 * A declaration of the code model as a mapping saves itself to it and loads itself from it: its
 * name, its flags (the modifier bits) and its qualifier (the type name the mapping keeps with it).
 */
public interface DeclarationBase extends ElementModel {

    default int getFlags() {
        return getModifiers();
    }

    default void setFlags(int flags) {
        setModifiers(flags);
    }

    String getQualifier();

    void setQualifier(String qualifier);
}

package app.model;

/** An element named by its qualified name: the names of its owners and its own. */
public interface QualifiedElement extends ModelElement3 {

    String getQualifiedName(boolean useNickname);
}

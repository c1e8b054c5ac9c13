package app.model;

/**
 * An n-ary association: a classifier that association ends join to each of the elements it
 * relates; the model implementation (not in this tree) hands it out. Its visibility, which the
 * XMI reader also sets, is left out: no caller tells its type.
 */
public interface Association3 extends Classifier {

    boolean isAbstract();

    void setAbstract(boolean value);

    boolean isLeaf();

    void setLeaf(boolean value);

    boolean isActive();

    void setActive(boolean value);

    boolean isRoot();

    void setRoot(boolean value);
}

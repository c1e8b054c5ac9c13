package app.shape;

/** A shape of an application collaboration whose display option chooses how it is drawn. */
public interface CollaborationDisplayOption {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}

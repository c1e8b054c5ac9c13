package app.shape;

/** A shape of an application interaction whose display option chooses how it is drawn. */
public interface InteractionDisplayOption {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}

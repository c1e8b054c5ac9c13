package app.shape;

/** A shape of an application event whose display option chooses how it is drawn. */
public interface EventDisplayOption {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}

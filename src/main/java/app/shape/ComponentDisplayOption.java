package app.shape;

/** A shape of an application component whose display option chooses how it is drawn. */
public interface ComponentDisplayOption {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}

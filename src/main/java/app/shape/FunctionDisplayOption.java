package app.shape;

/** A shape of an application function whose display option chooses how it is drawn. */
public interface FunctionDisplayOption {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}

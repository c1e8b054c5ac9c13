package app.diagram;

/**
 * A use case diagram as its display options see it: how use cases and actors are shown (a choice
 * among the options the property editors offer, 0 to 2).
 */
public interface ElementContext extends Diagram2, generated.PackageOptions {

    int getUseCaseDisplayOption();

    void setUseCaseDisplayOption(int option);

    int getActorDisplayOption();

    void setActorDisplayOption(int option);
}

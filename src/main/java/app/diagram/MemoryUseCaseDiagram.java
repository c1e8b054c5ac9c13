package app.diagram;

/**
 * A use case diagram of the in-memory diagram model (type "UseCaseDiagram"), which new use cases
 * of the use case list are placed on; how it shows use cases and actors are its properties.
 */
public class MemoryUseCaseDiagram extends MemoryDiagram implements ElementContext {

    public static final String TYPE = "UseCaseDiagram";

    public MemoryUseCaseDiagram() {
        super(TYPE);
    }

    public int getUseCaseDisplayOption() {
        return getIntProperty("useCaseDisplayOption");
    }

    public void setUseCaseDisplayOption(int option) {
        setStringProperty("useCaseDisplayOption", String.valueOf(option));
    }

    public int getActorDisplayOption() {
        return getIntProperty("actorDisplayOption");
    }

    public void setActorDisplayOption(int option) {
        setStringProperty("actorDisplayOption", String.valueOf(option));
    }
}

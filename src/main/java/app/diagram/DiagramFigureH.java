package app.diagram;

import app.model.ModelElement3;

/**
 * The use case an interaction diagram realizes, with the use case description it was drawn from;
 * either may be null.
 */
public final class DiagramFigureH {

    private final ModelElement3 useCase;
    private final ModelElement3 description;

    public DiagramFigureH(ModelElement3 useCase, ModelElement3 description) {
        this.useCase = useCase;
        this.description = description;
    }

    public ModelElement3 getUseCase() {
        return useCase;
    }

    public ModelElement3 getDescription() {
        return description;
    }
}

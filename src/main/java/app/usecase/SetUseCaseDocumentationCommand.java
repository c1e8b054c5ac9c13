package app.usecase;

import app.model.UseCase3;
import app.project.Project2;

/**
 * Sets the documentation of a use case of a project.
 */
public class SetUseCaseDocumentationCommand {

    private final UseCase3 useCase;
    private final String documentation;

    public SetUseCaseDocumentationCommand(UseCase3 useCase, String documentation) {
        this.useCase = useCase;
        this.documentation = documentation;
    }

    public void execute(Project2 project) {
        if (useCase != null) {
            useCase.setModelPropertyAsString("documentation", documentation);
            project.markModified();
        }
    }
}

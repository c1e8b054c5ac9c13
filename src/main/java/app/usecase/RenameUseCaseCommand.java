package app.usecase;

import app.model.UseCase3;
import app.project.Project2;

/**
 * Renames a use case of a project.
 */
public class RenameUseCaseCommand {

    private final UseCase3 useCase;
    private final String name;

    public RenameUseCaseCommand(UseCase3 useCase, String name) {
        this.useCase = useCase;
        this.name = name;
    }

    public void execute(Project2 project) {
        if (useCase != null) {
            useCase.setName(name);
            project.markModified();
        }
    }
}

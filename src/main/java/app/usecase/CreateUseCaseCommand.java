package app.usecase;

import java.util.Map;

import app.model.ContextSpec;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Adds a use case to a project: its model element, of the id and name given, with its
 * documentation, and its entry in the project's story context under the next free number.
 */
public class CreateUseCaseCommand {

    private final String id;
    private final String name;
    private final String documentation;

    public CreateUseCaseCommand(String id, String name, String documentation) {
        this.id = id;
        this.name = name;
        this.documentation = documentation;
    }

    public void execute(Project2 project) {
        ModelRepository2 repository = project.getRepository();
        if (repository == null) {
            return;
        }
        ModelElement3 element = repository.findOrCreate("UseCase", name, id);
        if (documentation != null) {
            element.setModelPropertyAsString("documentation", documentation);
        }
        ContextSpec context = project.getContext();
        if (context != null) {
            Map<Integer, UseCaseEntry> entries = context.getEntries();
            int number = 1;
            for (Integer used : entries.keySet()) {
                number = Math.max(number, used.intValue() + 1);
            }
            entries.put(Integer.valueOf(number), new UseCaseEntry(Integer.valueOf(number), name, element.getId()));
        }
        project.markModified();
    }
}

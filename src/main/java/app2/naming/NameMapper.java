package app2.naming;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Maps the name of a type read from an imported file to the name of the project's data type:
 * a name that a data type of the project carries stays as it is, a qualified name
 * ("java.lang.String", "UML::Integer") is read by its last part.
 */
public final class NameMapper {

    private NameMapper() {
    }

    public static String map(Project2 project, String typeName) {
        if (typeName == null) {
            return null;
        }
        ModelRepository2 repository = project == null ? null : project.getModelRepository();
        if (repository != null && repository.findElement("DataType", typeName) != null) {
            return typeName;
        }
        int colons = typeName.lastIndexOf("::");
        int start = Math.max(typeName.lastIndexOf('.') + 1, colons < 0 ? 0 : colons + 2);
        return start < typeName.length() ? typeName.substring(start) : typeName;
    }
}

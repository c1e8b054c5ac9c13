/*
 * Link to a ModelElement3, created with kind code 5 and a path. The describe overloads name an
 * element through ElementNames alone, or through CallbackRegistry with the project's environment.
 */
package app.link;

import app.naming.CallbackRegistry;
import app.naming.ElementNames;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelLink extends LinkBase {


    private final ModelElement3 source;

    public ModelLink(ModelElement3 source0, String path, String description, String name) {

        super(path,5,description,name);

        source = source0;

    }

    public final ModelElement3 getSource() {
        return source;
    }

    public static String describe(ModelElement3 element) {

        return ElementNames.getName(element);

    }

    public static String describe(Project2 project, ModelElement3 element) {

        // getEnvironment is called directly, so project must not be null.
        return CallbackRegistry.describe(element, project.getEnvironment());

    }

}

package app.server.validation;

import java.util.Iterator;

import app.message.LogDispatcher;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelTypes;
import app.project.Project2;
import app.server.ServerConfig;

public class OracleAttributeNameValidator implements ServerValidator {

    public boolean validate(Project2 project, ServerConfig info) {
        boolean success = true;
        Iterator classIt;
        Iterator attrIt;
        ModelElement3 classElement;
        ModelElement3 attrElement;
        ModelElement3 ejbDetail;

        classIt = project.getRepository().elementIterator("Class");
        if (classIt != null) {
            while (classIt.hasNext()) {
                classElement = (ModelElement3) classIt.next();
                if (ModelTypes.getBeanType(classElement) != '\u0001')
                    continue;

                attrIt = classElement.childIterator("Attribute");
                if (attrIt == null)
                    continue;

                while (attrIt.hasNext()) {
                    attrElement = (ModelElement3) attrIt.next();
                    ejbDetail = attrElement.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
                    if ((ejbDetail != null) && (!ejbDetail.getModelPropertyAsBoolean("containerManagedPersistenceField")))
                        continue;

                    String name = attrElement.getName();
                    if (name.length() > 0 && Character.isUpperCase(name.charAt(0))) {
                        success = false;
                        ErrorMessage msg = new ErrorMessage();
                        msg.setSeverity(4);
                        msg.setMessage("Attribute " + classElement.getName() + "." + name + " cannot starts with uppercase character, please rename it.");
                        msg.setElement(attrElement);
                        LogDispatcher.getInstance().dispatch(msg);
                    }
                }
            }
        }

        return success;
    }
}

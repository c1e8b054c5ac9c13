/*
 * Fails validation at the first persistent class among the settings' tables that has a persistable
 * superclass but no mapped superclass from OrmMapper. The class is stored in className and
 * classElement, and report posts a type 4 error asking for it to be synchronized to the ERD. The
 * remaining tables are then not checked.
 */
package v.sync;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import validation.base.Validator;
import app.bus.MessageBus;

public class OrmClassSyncChecker extends Validator
{
    public OrmClassSyncChecker(GeneratorSettings context)
    {
        super(context);
    }

    @Override
    public boolean validate(Component parent)
    {
        ModelElement3[] tables = context.getTables();
        int l = tables != null ? tables.length : 0;
        for (int i=0;i<l;i++)
        {
            ModelElement3 classModel = tables[i];
            if (OrmUtils.getPersistableSuperclass(classModel) != null)
            {
                ModelElement3 superClassModel = OrmMapper.getMappedSuperclass(classModel);
                if (OrmMapper.isPersistentClass(classModel) &&
                    superClassModel == null)
                {
                    className = classModel.getName();
                    classElement = classModel;
                    report();
                    return false;
                }
            }
        }
        return true;
    }

    private String className = "";

    private ModelElement3 classElement;

    @Override
    public void report()
    {
        ErrorMessage message = new ErrorMessage();
        message.setType(4);
        message.setMessage("Please synchronize Class " + className + " to ERD.");
        message.setModelElement(classElement);
        // It is cleared after being attached, so a later report without a new assignment attaches
        // no element.
        classElement = null;
        MessageBus.getInstance().post(message);
    }
}

/*
 * Warns about each persistent class among the settings' tables that has no entity in its ORM class
 * detail, without ever failing validation. Classes for which OrmUtils.isAssociationKeyMappable is
 * true are skipped. Each remaining persistent class that lacks an ORMClassDetail or its entity
 * model is stored in className and classElement and reported.
 */
package v.sync;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.bus.MessageBus;
import validation.base.Validator;

public class ClassErdSyncChecker extends Validator
{
    public ClassErdSyncChecker(GeneratorSettings context)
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
            if (OrmUtils.isAssociationKeyMappable(classModel))
                continue;
            if (OrmMapper.isPersistentClass(classModel))
            {
                ORMClassDetail detail = (ORMClassDetail)ModelUtil.getDetailModel(classModel, "ORMClassDetail", classModel.getModelRepository());
                if (detail == null || detail.getEntityModel() == null)
                {
                    className = classModel.getName();
                    classElement = classModel;
                    report();
                }
            }
        }
        // Always true: missing entities are posted as type 3 messages but never make validation
        // fail.
        return true;
    }

    private String className = "";

    private ModelElement3 classElement;

    @Override
    public void report()
    {
        ErrorMessage message = new ErrorMessage();
        message.setType(3);
        message.setMessage("Please synchronize Class " + className + " to ERD.");
        message.setModelElement(classElement);
        // classElement is cleared once it is copied into the message, so it never holds a class
        // between reports; className keeps the last name.
        classElement = null;
        MessageBus.getInstance().post(message);
    }
}

/*
 * Publishes one warning when getJavaVersion() returns 1 and any association reached from the
 * settings' tables has an ORMAssociationDetail whose to- or from-side lazy initialization option
 * is 2. report publishes a level-3 LogMessage rather than an ErrorMessage, and every path of
 * validate returns true, so this check never fails validation.
 */
package orm.validation;

import java.awt.Component;

import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class LazyInitializationCheck extends Validator
{

    public LazyInitializationCheck(GeneratorSettings settings)
    {
        super(settings);
    }

    @Override
    public void report()
    {
        LogMessage logMessage = new LogMessage();
        logMessage.setMessage("Extra lazy collection initialization is not supported for .NET ORM, association specified as extra lazy collection initialization will be generated as lazy collection initialization.");
        logMessage.setLevel(3);
        MessageBus.getInstance().publish(logMessage);
    }

    @Override
    public boolean validate(Component owner) throws Exception
    {
        // For any other version the scan is skipped entirely.
        if(context.getJavaVersion() == 1)
        {
            ModelElement3[] tables = context.getTables();
            if(tables != null)
            {
                for(int tableIndex = 0; tableIndex < tables.length; tableIndex++)
                {
                    RelationshipEnd2[] relationshipEnds = OrmUtils.getAssociationEnds(tables[tableIndex]);
                    for(int aeIndex = 0; aeIndex < relationshipEnds.length; aeIndex++)
                    {
                        // The detail is looked up in the end's own model repository; an
                        // association without one is skipped.
                        ModelElement3 orm = ModelUtil.getDetail(relationshipEnds[aeIndex].getAssociation(), "ORMAssociationDetail", relationshipEnds[aeIndex].getModelRepository());
                        if(orm != null)
                        {
                            int toLazy = orm.getModelPropertyAsInt("toLazyInitializationOptions");
                            int fromLazy = orm.getModelPropertyAsInt("fromLazyInitializationOptions");
                            if(toLazy == 2 || fromLazy == 2)
                            {
                                // Only a warning: validation still passes
                                report();
                                // Returning at the first match publishes the warning at most once
                                // per call, however many associations qualify.
                                return true;
                            }
                        }
                    }

                }

            }
        }
        return true;
    }
}

/*
 * Places a reverse-engineered Procedure into a ProcedureContainer under the package path given by
 * getSource(), and updates the matching Procedure child from the source. reverseProcedure first
 * chooses the container. With the grouping option on, it reuses an existing container whose parent
 * is the resolved package. Otherwise, or when none is found, it creates one named StoredProcedures
 * or named after the procedure. It registers the container with the ModelContext, finds or creates
 * the Procedure child, copies its properties, and then updates return parameters before regular
 * parameters; it returns null.
 */
package app.reverse4;

import java.util.Iterator;
import java.util.Vector;

import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.model13.Parameter2;
import app.model13.Procedure;
import app.settings2.OptionsRegistry;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Class to reverse information about a stored procedure.
 */
public class ProcedureReverser extends ContainerReverser
{
    /**
     * Name given to a newly created shared container when grouping is enabled.
     */
    private static final String storedProcedures = "StoredProcedures";

    /**
     * Create a new ProcedureReverser.
     * @param repository The repository to import to
     */
    public ProcedureReverser(ModelRepository2 repository)
    {
        super(repository, "ProcedureContainer");
    }

    /**
     * Reverse information from procedure into model, indicated by container.
     * @param procedure The procedure to reverse
     * @param context The current ModelContext
     * @param parent The currently scanned parent element (for example schema if
     * stored procedures should be reversed schema-bound)
     * @return always null
     */
    public ModelElement3 reverseProcedure(Procedure procedure, ModelContext context, ModelElement3 parent)
    {
        ModelElement3 procedureContainer;

        if(OptionsRegistry.getInstance().getOrmOptions().isGroupStoredProceduresAndTriggersInOneShape())
        {
             procedureContainer = null;
            // Container part already exists?
            Iterator iter = new FilteredIterator(getRepository().getElements("ProcedureContainer"), new SchemaFilter());
            // resolvePackagePath creates any missing Package along the dotted source path, so the
            // comparison below is against a real element, or against parent itself when the source
            // is null or empty.
            ModelElement3 parentPackage = resolvePackagePath(parent, procedure.getSource());
            if(iter != null)
            {
                while(iter.hasNext())
                {
                    ModelElement3 element3 = (ModelElement3)iter.next();
                    // Identity comparison: only a container whose parent is that exact package is
                    // reused, and the first one in iteration order wins.
                    if(element3.getParent() == parentPackage)
                    {
                        procedureContainer = element3;
                        break;
                    }
                }
            }
        }
        else
        {
            procedureContainer = null;
        }

        if(procedureContainer == null)
        {
            // With a null or empty source the container is created directly under parent, or as a
            // plain repository element when parent is null.
            ModelElement3 parentPackage = getOrCreatePackageChild(parent, procedure.getSource());
            if(OptionsRegistry.getInstance().getOrmOptions().isGroupStoredProceduresAndTriggersInOneShape())
            {
                parentPackage.setName(storedProcedures);
            }
            else
            {
                parentPackage.setName(procedure.getName());
            }
            // A new container is registered with addElement and a reused one with
            // addUniqueElement.
            context.addElement(parentPackage);
            procedureContainer = parentPackage;
        }
        else
        {
            context.addUniqueElement(procedureContainer);
        }

        int procedureCount = procedureContainer.childrenCount("Procedure");
        Vector allProcedures = new Vector(procedureCount);
        for(int i = 0; i < procedureCount; i++)
        {
            allProcedures.add(procedureContainer.getChildAt("Procedure", i));
        }


        // Matching runs before any update, so the stored name, schema and parameter typeNames are
        // compared with the source.
        ModelElement3 myProcedure = findMatchingProcedure(procedure, procedureContainer);

        if(myProcedure == null)
        {
            myProcedure = procedureContainer.createChild("Procedure");
        }

        applyProcedureProperties(myProcedure, procedure);
        reverseReturnParameters(myProcedure, procedure);
        // Return parameters are handled first, then regular parameters; each pass changes only
        // parameter elements of this procedure.
        reverseParameters(myProcedure, procedure);

        return null;
    }

    private void reverseParameters(ModelElement3 procedure, Procedure source)
    {
        ProcedureParameterReverser procedureParameterReverser = new ProcedureParameterReverser();
        procedureParameterReverser.reverseParameters(procedure, source);
    }

    private void reverseReturnParameters(ModelElement3 procedure, Procedure source)
    {
        if(source.getTypeChecks() != null)
        {
            ProcedureParameterReverser procedureParameterReverser = new ProcedureParameterReverser();
            procedureParameterReverser.reverseReturnParameters(procedure, source);
        }
    }

    private void applyProcedureProperties(ModelElement3 myProcedure, Procedure procedure)
    {
        // Semicolons are stripped from the element name while procedureName keeps the raw name;
        // findMatchingProcedure strips them the same way, so a source named "calc;1" matches the
        // element "calc1".
        myProcedure.setName(procedure.getName().replaceAll(";", ""));
        myProcedure.setModelPropertyAsString("procedureName", procedure.getName());
        myProcedure.setModelPropertyAsString("documentation", procedure.getSpecificName());
        myProcedure.setModelPropertyAsString("comment", procedure.getReturnType());
        myProcedure.setModelPropertyAsString("schema", procedure.getSource());
        // Fields map across as they stand: getSpecificName to documentation, getReturnType to
        // comment, getSource to schema, getArgCount to procedureType and getRemarks to
        // createStatement.
        myProcedure.setModelPropertyAsInt("procedureType", procedure.getArgCount());
        myProcedure.setModelPropertyAsString("createStatement", procedure.getRemarks());
    }

    private ModelElement3 findMatchingProcedure(Procedure procedure, ModelElement3 procedureContainer)
    {
        Iterator iter = procedureContainer.childIterator("Procedure");
        if(iter != null)
        {
            String name = procedure.getName().replaceAll(";", "");
            outer:
            while(iter.hasNext())
            {
                ModelElement3 candidate = (ModelElement3)iter.next();
                String candidateSchema = candidate.getModelPropertyAsString("schema");
                if(candidateSchema == null)
                {
                    candidateSchema = "";
                }
                String schema = procedure.getSource();
                if(schema == null)
                {
                    schema = "";
                }

                // Names match ignoring case, and schemas match exactly with null treated as empty.
                // Parameters are compared by position on typeName, and the first full match
                // decides the result.
                if(candidate.getName().equalsIgnoreCase(name) && candidateSchema.equals(schema))
                {
                    Vector procedureParameters = procedure.getParameters();
                    int parameterCount = candidate.childrenCount("ProcedureParameter");
                    // A differing parameter count means no match for this element; later
                    // procedures are still checked.
                    if(procedureParameters.size() != parameterCount)
                    {
                        continue;
                    }

                    // Example: a stored procedure whose two parameters have typeName "INTEGER" and
                    // "VARCHAR" matches only a source whose two parameters report those data types
                    // in that order; any difference moves on to the next candidate.
                    Parameter2 args[] = (Parameter2[])procedureParameters.toArray(new Parameter2[procedureParameters.size()]);

                    int nextIndex = 0;
                    Iterator parameters = candidate.childIterator("ProcedureParameter");
                    if(parameters != null)
                    {
                        while(parameters.hasNext())
                        {
                            ModelElement3 parameterElement = (ModelElement3)parameters.next();
                            // Indexing relies on the child iterator yielding as many elements as
                            // childrenCount reported, which was checked against the source
                            // parameter count above.
                            Parameter2 parameter = args[nextIndex++];
                            String dataType = parameterElement.getModelPropertyAsString("typeName");
                            String sqlType = parameter.getDataType();
                            if(!dataType.equals(sqlType))
                            {
                                continue outer;
                            }
                        }
                    }
                    return candidate;
                }
            }
        }
        return null;
    }
}

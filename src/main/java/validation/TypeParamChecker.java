package validation;

import java.util.ArrayList;

import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.OperationImpl2;
import app.resources.BuiltInTypes;
import app.model.tree2.ModelTerm;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;

/**
 * A simple type param checker.
 *
 */
public class TypeParamChecker
    implements Visitor
{

    /**
     * {@inheritDoc}
     * @see Visitor#visit(ClassifierImpl, MessageList)
     */
    public boolean visit(
        ClassifierImpl classifier,
        MessageList messages )
    {
        // Invalid type arguments are removed from the classifier's own parameters, so this visit
        // changes the model.
        checkTypeParams( classifier.getTypeParameters(), messages );
        // Always true, so the walker always descends into members and inner classes.
        return true;
    }

    /**
     * {@inheritDoc}
     * @see Visitor#visit(AttributeImpl2, MessageList)
     */
    public boolean visit(
        AttributeImpl2 attribute,
        MessageList messages )
    {
        return true;
    }

    /**
     * {@inheritDoc}
     * @see Visitor#visit(OperationImpl2, MessageList)
     */
    public boolean visit(
        OperationImpl2 operation,
        MessageList messages )
    {
        // Operation type parameters get the same check and the same removal as classifier ones.
        checkTypeParams( operation.getTypeParameters(), messages );
        return true;
    }

    /**
     * {@inheritDoc}
     * @see Visitor#visit(ModelTerm, MessageList)
     */
    public boolean visit( ModelTerm term, MessageList messages )
    {
        return true;
    }

    /**
     * Evaluates a set of type parameters.
     * @param typeParams the set to evaluate.
     * @param messages the messaage list to report to.
     */
    private void checkTypeParams(
        NameSet typeParams, MessageList messages )
    {
        int count = typeParams.size();
        for ( int i = 0; i < count; i++ )
        {
            TemplateArg templateArg = typeParams.get( i );
            // Collected first and removed after the scan, because removing inside the index loop
            // would shift later entries and skip them.
            ArrayList errors = new ArrayList();

            int argCount = templateArg.size();
            for ( int j = 0; j < argCount; j++ )
            {
                TypeReference typeRef = templateArg.get( j );
                // One message per invalid reference, so a repeated bad reference yields repeated
                // messages.
                if ( !isValidType( typeRef ) )
                {
                    ValidationMessage message =
                        new ValidationMessage(
                            "Type \"" + typeRef.getName() +
                            "\" is not valid for type parameter." );
                    messages.add( message );
                    errors.add( typeRef );
                }
            }

            // remove any errors
            for ( int k = errors.size()-1; k >= 0; k-- )
            {
                templateArg.remove(
                    (TypeReference)errors.get( k ) );
            }
        }
    }

    /**
     * Determines if the specified type is valid for
     * a type parameter.
     * @param typeRef the type reference to check.
     * @return true if it is valid; false otherwise.
     */
    private boolean isValidType( TypeReference typeRef )
    {
        boolean valid = true;

        String typeName = typeRef.getName();

        // if it's an array...
        if ( typeName.endsWith( "[]" ) )
        {
            // Array types such as "int[]" are never allowed as type parameter arguments.
            valid = false;
        }
        else
        {
            // Known types are rejected; any name isKnownType does not recognise is accepted.
            valid = !BuiltInTypes.isKnownType( typeName );
        }
        return valid;
    }

}

package wsdl.generator;

/**
 * A builder of WSDL model elements that reports its edits as a ModelChangeSet.
 */
public interface WsdlFactory {

    /**
     * <p>Creates WSDL related elements based on information passed and returns
     * the changes made to the model.</p>
     */
    public ModelChangeSet build(ServiceRequest request);

    /**
     * <p>Creates WSDL related elements below the parent of the request and
     * returns the changes made to the model.</p>
     */
    public ModelChangeSet build(ParentRequest parentRequest);
}

package visio.model;

/*
 * Base class of the Visio model elements.
 */
public class ModelElement2 {
    
}

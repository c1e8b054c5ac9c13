/*
 * Builds PostCreateMethod members through GeneratorBase's createMember hook. Each is created with
 * this generator, its model element, the FeatureWrapper from the owner's context at creation time
 * and the generator's kind. The constructor arguments pass unchanged to the superclass.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model.ModelElement3;

/** PostCreate Method Generator
 */
public class PostCreateGenerator extends GeneratorBase
{        
    public PostCreateGenerator(ModelElement3 element, CodeMethod root, 
    	ModificationTracker tracker,
    	ElementSynchronizer sync,
        char kind)
    {
    	super(element, root, tracker, sync, kind);
    }
    @Override
    protected ElementBase createMember() {
    	FeatureWrapper notClass = owner.getContext().getFeature();
    	return new PostCreateMethod(this, getModelElement(), notClass, getKind());
    }
}

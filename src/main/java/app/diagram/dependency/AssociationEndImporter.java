/*
 * Builds an association-end model element from a petal Role and places that end's labels on the
 * association's connector. createShape creates the "AssociationEnd" element and copies
 * multiplicity, visibility, aggregation kind, navigability and the static flag onto it. It also
 * stores the Role, which updateShape and initShape read later, so createShape has to run first.
 * updateShape finds the AssociationAdapter registered under the parent association's quid and
 * writes label bounds onto that adapter's first shape. initShape sets the participant classifier
 * from the registry, and uses an actor element instead when the association is drawn on a use-case
 * diagram.
 */
package app.diagram.dependency;

import cb.petal.Association;
import cb.petal.AssociationViewNew;
import cb.petal.PetalObject;
import cb.petal.Role;
import cb.petal.RoleView;
import cb.petal.SegLabel;

import java.awt.Rectangle;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.connector.AssociationConnectionFigure;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;

public class AssociationEndImporter extends PetalShapeMapper {
    /**
     * Created in createShape and null until then; getModelElement returns it and initShape sets
     * its participant.
     */
    private RelationshipEnd2 associationEndModel;
    /**
     * Captured in createShape; updateShape dereferences it without a check, while initShape does
     * nothing when it is still null.
     */
    private Role role;

    /** The Rose role this end is made from. */
    public Role getSource() {
        return role;
    }
    
    /**
     * Returns the same object as getSource, typed more broadly.
     */
    public PetalObject getRole() {
        return this.role;
    }
    
    @Override
    public ModelElement3 getModelElement() {
        return associationEndModel;
    }

    @Override
    public int getDefaultWidth() {
        // labelToRectangle also uses this value as the fallback height when a label's scaled
        // height comes out negative.
        return 25;
    }

    @Override
    public void createShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
                            ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        associationEndModel = (RelationshipEnd2) modelrepository.createModelElement("AssociationEnd", true);
        role = (Role) ve;                
        
        // Handle translation of multiplicity
        String mult = convertMultiplicity(role.getCardinality());
        associationEndModel.setModelPropertyAsStringSelection("multiplicity", mult);
        associationEndModel.setModelPropertyAsStringSelection("visibility", convertVisibility(role.getExportControl(), "public"));
        
        // A role that is not an aggregate keeps "None". An aggregate whose containment is "By
        // Value" in any letter case becomes "Composited". Any other containment, null included,
        // becomes "Aggregation", because equalsIgnoreCase is called on the constant.
        String aggregationKind = "None";
        
        if (role.isAggregate()) 
        {
            String containment = role.getContainment();
            
            if ("By Value".equalsIgnoreCase(containment)) 
            {
                aggregationKind = "Composited";
            } 
            else 
            {
                aggregationKind = "Aggregation";
            }
        } 
        
        associationEndModel.setModelPropertyAsStringSelection("aggregationKind", aggregationKind);
        associationEndModel.setModelPropertyAsBoolean("navigable", role.isNavigable());
        associationEndModel.setModelPropertyAsBoolean("static", role.getPropertyAsBoolean("static"));
        setCommonProperties(role, associationEndModel, modelrepository, parentDiagramModel);
        setResizable(true);
    }

    /** 
     * Puts possible model specified label offsets for relationships!
     */
    @Override
    public void updateShape(ModelRepository2 modelrepository, DiagramModel2 parentDiagramModel,
    						ControllerRegistry registry, PetalObject ve, PageListDelegate pageList) {
        // Here ve is the role's view, while the association itself is reached through the Role
        // stored by createShape.
        RoleView roleView = (RoleView) ve;
        Association association = (Association) role.getParent();
        AssociationViewNew associationView = 
            			(AssociationViewNew) roleView.getParent();    
       
        // Requires the association's adapter to be registered and to hold at least one shape;
        // element 0 is the connector that carries the labels for both ends.
        AssociationAdapter associationMapper = (AssociationAdapter) registry.getByKey(association.getQuid());
        DiagramElement[] shapes = associationMapper.getShapes();
        DiagramElement associationShape = shapes[0];
       
        if (associationShape instanceof AssociationConnectionFigure) {
            AssociationConnectionFigure baseShape = (AssociationConnectionFigure)associationShape; 
            
            SegLabel labelView = roleView.getRoleLabel();
            
            // The role-name label is optional; with no label the connector's bounds for this end
            // are left untouched.
            if (labelView != null) {
            	Rectangle bounds = labelToRectangle(labelView);
            	
	            // Reference comparison with the association's first role decides which end of the
	            // connector receives the bounds.
	            if (this.role == association.getFirstRole()) 
	            {
	                baseShape.setFirstRoleLabelState(true);
	                baseShape.setFirstRoleLabelBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	
	            } 
		        else 
		        {
		            baseShape.setSecondRoleLabelState(true);
	                baseShape.setSecondRoleLabelBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		        }
            }            
            
            // The multiplicity label uses the same end selection, but its state flag is set to
            // false rather than true.
            labelView = roleView.getMultiplicityLabel();
            if (labelView != null) {
            	Rectangle bounds = labelToRectangle(labelView);
            	
	           	
	            if (this.role == association.getFirstRole()) 
	            {
	                baseShape.setFirstMultiplicityLabelState(false);
	                baseShape.setFirstMultiplicityLabelBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	            } 
		        else 
		        {
		            baseShape.setSecondMultiplicityLabelState(false);
	                baseShape.setSecondMultiplicityLabelBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		        }
            }
        } 
        setLocked(true);
    }
    
   /**
    * Scales a label's size and centre by 3.125 and returns a top-left rectangle. For example,
    * maxWidth 500, height 100 and location (1000, 2000) give width 160 and height 32. The centre
    * becomes (320, 640), so the result is Rectangle(240, 624, 160, 32).
    */
   private Rectangle labelToRectangle(SegLabel labelView) {
	   	int width = (int)(labelView.getMaxWidth() / 3.125);
	   	
	   	// Only a negative scaled size is replaced; a zero width or height passes through
	   	// unchanged.
	   	if (width < 0) {
	   		width = getDefaultHeight();
	   	}
	   	
	   	int height = (int)(labelView.getHeight() / 3.125);
	   	
	    if (height < 0) {
	   		height = getDefaultWidth();
	   	}
	    
	    int x = (int)(labelView.getLocation().getFirstValue() / 3.125) - (width / 2);
	    int y = (int)(labelView.getLocation().getSecondValue() / 3.125) - (height / 2);
	    
	    return new Rectangle(x, y, width, height);
   }
    
    
    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pageList) {
    	// role is null when createShape has not run, and then only the filled flag is set.
    	if (role != null) {
	    	String classifierId = role.getQuidu();
	        PetalShapeMapper classifierMapper = registry.getByKey(classifierId);
	        
            // Cleared only when an actor element replaces the class as participant.
            boolean load = true;
            
            // If no mapper is registered under the quidu, the participant stays unset.
            if (classifierMapper != null) {
	            if (classifierMapper instanceof ClassImporter) {
	                // check if this model part of usecase diagram
		            AssociationAdapter associationMapper = (AssociationAdapter) registry.getByKey(((Association)role.getParent()).getQuid());
	        		// The actor substitution needs the association to have a shape placed on a
	        		// diagram whose type is "UseCaseDiagram".
	        		if (associationMapper.getShapes() != null && associationMapper.getShapes().length > 0) {
                        DiagramElement associationShape = associationMapper.getShapes()[0];
	                    
	                    // Lookup the model property
	                    if (associationShape.getDiagram() != null
	                            && "UseCaseDiagram".equals(associationShape.getDiagram().getDiagramType())) {
	    	                // map to actor model
	    		            Classifier actorModel = (Classifier) ((ClassImporter)classifierMapper).getActorElement();
	    		            
	    		            // When the class importer has no actor element, load stays true and
	    		            // the class's own model element is used.
	    		            if (actorModel != null) {
	    		            	associationEndModel.setParticipant(actorModel);
	    	    		    	load = false;// Skip since loaded an actor instead of class (usecase diagram)
	    		            }
	                    }
	        		}
                }
            	
	            if (load) {
                    Classifier classifierModel = (Classifier) classifierMapper.getModelElement();
                    associationEndModel.setParticipant(classifierModel);
	            }
            }
    	}
        
        setFilled(true);
    }
    
    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pageList) {
        setExpanded(true);
    }
}

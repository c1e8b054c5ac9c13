/*
 * Lookup tables from shape type names to element kinds. containerKinds gives the kind of shapes
 * that can contain others, flowKinds gives the category a shape is placed under, and
 * categoryMembers lists which container kinds accept each category. Unlisted shape types map to
 * null.
 */
package app.bpmn.importing;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Utility for finding the known element kinds */
class ElementKinds {

    /**
     * BPSubProcess and BPChoreographySubProcess appear in both maps, since they are containers and
     * also flow elements inside their parent.
     */
    private Map<String,String> containerKinds = new HashMap<String,String>();
    private Map<String,String> flowKinds = new HashMap<String,String>();
    /**
     * Maps a category to the container kinds allowed to hold it.
     */
    private Map<String,Collection<String>> categoryMembers = new HashMap<String,Collection<String>>();

    public final String kindProcess = "process";
    public final String kindSubProcess = "subProcess";
    public final String kindSubChoreography = "subChoreography";

    public final String kindFlowElement = "flowElement";
    public final String kindArtifact = "artifact";
    public final String kindLaneSet = "laneSet";

    public ElementKinds() {
        containerKinds.put( "BPPool", kindProcess );
        containerKinds.put( "BPSubProcess", kindSubProcess );
        containerKinds.put( "BPChoreographySubProcess", kindSubChoreography );

        flowKinds.put( "BPLane", kindLaneSet );

        flowKinds.put( "BPTask", kindFlowElement );
        flowKinds.put( "BPSubProcess", kindFlowElement );
        flowKinds.put( "BPCallActivity", kindFlowElement );

        flowKinds.put( "BPStartEvent", kindFlowElement );
        flowKinds.put( "BPIntermediateEvent", kindFlowElement );
        flowKinds.put( "BPEndEvent", kindFlowElement );

        flowKinds.put( "BPGateway", kindFlowElement );

        flowKinds.put( "BPChoreographyTask", kindFlowElement );
        flowKinds.put( "BPChoreographySubProcess", kindFlowElement );
        flowKinds.put( "BPCallChoreographyActivity", kindFlowElement );

        flowKinds.put( "BPSequenceFlow", kindFlowElement );

        flowKinds.put( "BPDataObject", kindFlowElement );
        flowKinds.put( "BPDataStore", kindFlowElement );
        flowKinds.put( "BPDataInput", kindFlowElement );
        flowKinds.put( "BPDataOutput", kindFlowElement );

        flowKinds.put( "BPAssociation", kindArtifact );
        flowKinds.put( "BPGroup", kindArtifact );
        flowKinds.put( "BPTextAnnotation", kindArtifact );

        // Flow elements and artifacts may sit in any of the three container kinds.
        putCategory( kindFlowElement, new String[] { kindProcess, kindSubProcess, kindSubChoreography } );
        putCategory( kindArtifact, new String[] { kindProcess, kindSubProcess, kindSubChoreography } );
        // Lane sets are accepted by process and subProcess but not by subChoreography:
        // getCategoryMembers("laneSet") holds only those two.
        putCategory( kindLaneSet, new String[] { kindProcess, kindSubProcess } );
    }

    /**
     * Returns null for shape types that are not containers, such as "BPTask".
     */
    public String containerKindOf( String shapeType ) {
        return containerKinds.get(shapeType);
    }
    public String flowKindOf( String shapeType ) {
        return flowKinds.get(shapeType);
    }

    private void putCategory( String category, String[] kinds ) {
        // add element kinds belonging to the member category
        Collection<String> members = new HashSet<String>();
        for ( String member : kinds ) {
            members.add(member);
        }
        categoryMembers.put(category, members);
    }
    public Collection<String> getCategoryMembers( String category ) {
        return categoryMembers.get(category);
    }

}

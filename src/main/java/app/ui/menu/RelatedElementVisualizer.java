/*
 * Shows a dialog of model elements related to a diagram node and, on OK, draws the chosen
 * relationships, containments and anchors on the node's diagram. Each connector end is matched to
 * an existing shape, directly, through mirror sources, or through bounds records inside a node.
 * Only when no shape matches is a new 30 by 30 shape or nested connector created. Every created
 * element goes into one list, and only that list is laid out at the end.
 */
package app.ui.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import app.command.CreateCommand;
import app.view.ActivityDiagramUI;
import app.diagram.BoundsRecord;
import app.diagram.ComponentDiagramUI;
import app.diagram.Connector;
import app.diagram.DeploymentDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.LayoutRequest;
import app.dialog.DialogWindow;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.model.PackageElement;
import app.model.PackageElement2;
import app.model.StereotypeSet;
import app.shape.InterfaceShape;
import app.undo.CompoundEdit;
import app.widget.RelatedElementDialog;

public class RelatedElementVisualizer {

    /**
     * The connector is listed and given its relationship first. Its ends are then resolved, which
     * may create endpoint shapes that join the diagram before the connector itself does.
     */
    private void addConnectorEdge(final Diagram2 diagram,
                                  final ConceptTypeRegistry ctr, 
                                  final ModelElement3 modelElement,
                                  final ArrayList elements,
                                  final ModelRelationship mel,
                                  final DiagramNode dn){
    	
        Connector c = (Connector)diagram.createElement(resolveElementKind(ctr, mel, dn), true);
        updateMasterElement(mel, diagram, c);
        elements.add(c);
        c.setRelationship(mel);
        connectEdgeEnds(diagram, ctr, modelElement, elements, mel, c, dn);
        diagram.addElement(c);
        configureEdge(c);
    }

    private void connectEdgeEnds(final Diagram2 diagram,
                                 final ConceptTypeRegistry ctr, 
                                 final ModelElement3 modelElement,
                                 final ArrayList elements,
                                 final ModelRelationship mel,
                                 final Connector c,
                                 final DiagramNode dn){
    	
        EndpointResult facer = resolveEndpoint(elements, mel.getFromModelElement(), modelElement, diagram, ctr, dn);
        EndpointResult facee = resolveEndpoint(elements, mel.getToModelElement(), modelElement, diagram, ctr, dn);
        linkEdgeEnds(c, facer, facee);
    }
    
    /**
     * An end that is not a node is attached as a connector end, so a relationship can join another
     * relationship's connector. Labels are set only for ends found through bounds records.
     */
    private void linkEdgeEnds(final Connector c,
                              final EndpointResult facer,
                              final EndpointResult facee){

        if (facer.element instanceof DiagramNode)
            c.setSource((DiagramNode)facer.element, false);
        else
            c.setSourceConnector((Connector)facer.element, -1, false, false, false);
        
        if (facee.element instanceof DiagramNode)
            c.setTarget((DiagramNode)facee.element, false);
        else
            c.setTargetConnector((Connector)facee.element, -1, false, false, false);
        if (facer.label != null)
            c.setFromLabel(facer.label);
        if (facee.label != null)
            c.setToLabel(facee.label);
    }
    
    /**
     * Resolution order: the anchor itself maps to the node. A repository element found in the
     * bounds records of the node or of its resolved non-repository parent maps there with its id
     * as label. Otherwise an existing shape is used, or a new one is created. The result is never
     * null.
     */
    private EndpointResult resolveEndpoint(ArrayList guests, ModelElement3 mel, ModelElement3 anchor, Diagram2 to, ConceptTypeRegistry ctr, DiagramNode dn){
    	EndpointResult r = null;
    	if (mel == anchor)
    		return new EndpointResult(dn);
    	if (mel.getAddToRepository() == 1){
    		ModelParent parent = mel.getParent();
    		if (parent == anchor){
    			BoundsRecord records[] = (BoundsRecord[]) dn.getBoundsRecords();
    			if (records != null){
    				for (BoundsRecord br : records){
    					if (br.getElement() == mel){
    						r = new EndpointResult(dn, mel.getId());
    						break;
    					}
    				}
    			}
    		}else if ((parent != null) && (parent.getAddToRepository() == 0)){
    			// Recursing on the parent reuses the whole lookup, so the parent itself may be
    			// created as a shape. Its bounds records are searched only if it resolves to a
    			// node.
    			EndpointResult parentResult = resolveEndpoint(guests, parent, anchor, to, ctr, dn);
    			if (parentResult.element instanceof DiagramNode){
        			BoundsRecord records[] = (BoundsRecord[]) ((DiagramNode)parentResult.element).getBoundsRecords();
        			if (records != null){
        				for (BoundsRecord br : records){
        					if (br.getElement() == mel){
        						r = new EndpointResult(parentResult.element, mel.getId());
        						break;
        					}
        				}
        			}
    			}
    		}
    	}
		if (r == null){
			DiagramElement de = findDiagramElement(to, mel);
			if (de != null)
				r = new EndpointResult(de);
		}
		// The new element is listed and given its model element before a relationship's ends are
		// connected, so nested connectors and their endpoint shapes also end up in the layout
		// list.
		if (r == null){
			DiagramElement de = to.createElement(resolveElementKind(ctr, mel, dn), true);
	        updateMasterElement(mel, to, de);
	        guests.add(de);
			de.setModelElement(mel);
			if (mel instanceof ModelRelationship)
				connectEdgeEnds(to, ctr, anchor, guests, (ModelRelationship)mel, (Connector)de, dn);
			else{
				de.setWidth(30);
				de.setHeight(30);
			}
			to.addElement(de);
			if (de instanceof Connector)
				configureEdge((Connector)de);
			r = new EndpointResult(de);
		}
		return r;
    }
    
    /**
     * Maps every shown model element to its shape, then walks each one's mirror-source chain,
     * mapping unmapped sources to that same shape and stopping at the first source already
     * present. Example: shape S shows A, A mirrors B, and B mirrors C; B and C then resolve to S.
     */
    private DiagramElement findDiagramElement(Diagram2 d, ModelElement3 mel){
	DiagramElement r = null;
	if (mel != null){
		Map table = new HashMap();
		DiagramElement dex[] = d.getElements();
		if (dex != null){
			for (DiagramElement de : dex){
				ModelElement3 mel2 = de.getModelElement();
				if (mel2 != null){
					table.put(mel2, de);
				}
			}
			// Keys are copied to an array first because the loop adds entries to the same map.
			for (ModelElement3 mel2 : (ModelElement3[])table.keySet().toArray(new ModelElement3[table.size()])){
				r = (DiagramElement)table.get(mel2);
				mel2 = mel2.getMirrorSource();
				while ((mel2 != null) && !table.containsKey(mel2)){
					table.put(mel2, r);
					mel2 = mel2.getMirrorSource();
				}
			}
		}
		r = (DiagramElement)table.get(mel);
	}
	return r;
    }
    
    /**
     * Only when master view is enabled: the element's master view shape in this diagram's context
     * is mirror-linked to the new element, unless it is that same element.
     */
    private void updateMasterElement(ModelElement3 mel, Diagram2 diagram, DiagramElement de){
	if (RelatedElementDialog.isMasterViewEnabled()){
		DiagramElement de2 = mel.getMasterModelViewDiagramElement(diagram.getContext());
		if ((de2 != null) && (de2 != de))
			de2.linkMirror(de);
	}
    }
    
    /**
     * Package elements on component or deployment diagrams become StructuredInterface when their
     * master view is an InterfaceShape or they carry an Interface or interface stereotype.
     * Otherwise the master view's label is used, or, with no master view, the first default name
     * registered for the model type.
     */
    private String resolveElementKind(ConceptTypeRegistry ctr, ModelElement3 mel, DiagramNode dn){
    	Diagram2 d = dn.getDiagram();
    	DiagramElement de = mel.getMasterModelViewDiagramElement(d.getContext());
    	if ((mel instanceof PackageElement) && ((d instanceof ComponentDiagramUI) || (d instanceof DeploymentDiagramUI))){
    		boolean isInterfaceKind = false;
    		if (de instanceof InterfaceShape)
    			isInterfaceKind = true;
    		else{
    			StereotypeSet stt = ((PackageElement)mel).getStereotypes();
    			isInterfaceKind = (stt.hasStereotype("Interface") || stt.hasStereotype("interface"));
    		}
    		if (isInterfaceKind)
    			return "StructuredInterface";
    	}
    	String defaultName = null;
    	if (de == null)
    		defaultName = ctr.getDefaultNames(mel.getModelType())[0];
    	else
    		defaultName = de.getLabel();
    	return defaultName;
    }

    public void visualizeRelated(Component c, DiagramNode dn){
	RelatedElementDialog wiz = new RelatedElementDialog(dn);
	DialogWindow dlg = DialogWindow.open(SwingUtilities.getRoot(c), true);
	dlg.showDialog(wiz);
	// Only OK leads to any change, and all of it is grouped in one
	// compound edit.
	if (dlg.getResult() == DialogWindow.OK){
		CompoundEdit ce = new CompoundEdit();
		ce.addEdit(new CreateCommand(dn, "Visualize Related Model Element", 0));
		ce.setMode(0);
		ModelRelationship mels[] = wiz.getRelationships();
		int len = mels.length;
		Diagram2 d = dn.getDiagram();
		ConceptTypeRegistry ctr = ConceptTypeRegistry.getInstance();
		ModelElement3 modelElement = dn.getModelElement();
		// For example, 4 relationships give an initial capacity of 8; the list still grows as
		// containments, anchors and created endpoints are added.
		ArrayList elements = new ArrayList(len << 1);
		for (int x = 0; x < len; x++)
			addConnectorEdge(d, ctr, modelElement, elements, mels[x], dn);
		ModelElement3 mex[] = wiz.getElements();
		if (mex != null){
			for (int x = 0; x < mex.length; x++){
				ModelElement3 mel = mex[x];
				Connector c2 = (Connector)d.createElement("Containment", true);
				elements.add(c2);
				ModelElement3 facer, facee;
				// When the chosen element is a child of the node's element, the node's element is
				// the source and the child the target; otherwise the direction is reversed. Each
				// end is resolved with the other end as its anchor.
				if (mel.getParent() == modelElement){
					facer = modelElement;
					facee = mel;
				}else{
					facer = mel;
					facee = modelElement;
				}
				EndpointResult r1 = resolveEndpoint(elements, facer, facee, d, ctr, dn);
				EndpointResult r2 = resolveEndpoint(elements, facee, facer, d, ctr, dn);
				linkEdgeEnds(c2, r1, r2);
				d.addElement(c2);
				configureEdge(c2);
			}
		}
		// Anchor connectors go into the same list, so they are laid out with the rest.
		addRelatedAnchors(dn, wiz, d, ctr, modelElement, elements);

		DiagramElement delx[] = (DiagramElement[])elements.toArray(new DiagramElement[elements.size()]);
		if (d instanceof ActivityDiagramUI)
			d.applyLayout(new LayoutRequest(delx, "6ortLyt"));
		else
			d.applyNamedLayout("DlaSle", delx);
		ce.end();
	}
    }
    
    private void addRelatedAnchors(DiagramNode dn, RelatedElementDialog wiz, Diagram2 d, ConceptTypeRegistry ctr, ModelElement3 modelElement, ArrayList elements){
	List anchors = wiz.getAnchors();
	if ((anchors != null) && !anchors.isEmpty()){
		for (Iterator iterator = anchors.iterator(); iterator.hasNext();){
			PackageElement2 pkg = (PackageElement2)iterator.next();
			addAnchorEdge(dn, d, ctr, modelElement, elements, pkg);
		}
	}
    }
    
    /**
     * Only Classifier elements get anchors. The Anchor connector's model element is bound to the
     * classifier and package, and its relationship is then drawn through addConnectorEdge like a
     * chosen one.
     */
    private void addAnchorEdge(DiagramNode dn, Diagram2 d, ConceptTypeRegistry ctr, ModelElement3 modelElement, ArrayList elements, PackageElement2 pkg){
	if (modelElement instanceof Classifier){
        Connector c = d.createNamedElement("Anchor", "Anchor");
        elements.add(c);
        bindAnchor((Classifier)modelElement, pkg, c);
		ModelRelationship mel = (ModelRelationship) c.getRelationship();
        addConnectorEdge(d, ctr, modelElement, elements, mel, dn);
	}
    }
    
    private void bindAnchor(Classifier classifier, PackageElement2 pkg, Connector c){
	    ModelElement3 mel = c.getModelElement();
		if (mel instanceof AnchorElement){
			AnchorElement anchor = (AnchorElement)mel;
			anchor.setClassifier(classifier);
			anchor.setPackageElement(pkg);
		}
    }
    
    private void configureEdge(Connector c){
    	c.setStyle("eUdFmCn");
    	c.setStyle("fUdToCn");
    }
    
}

/*
 * Decides which diagrams and model elements a publish covers. The project constructor selects
 * everything; collect and resolveElements instead start from chosen roots and walk outward through
 * owners, sub-diagrams, compartments, links, cross references and properties, with visitElement
 * handling diagrams and visitDiagram handling model elements, each calling the other. Both walkers
 * add to the same two lists and share one VisitedTracker and one DiagramReferenceRules for the
 * whole run, which stops cycles from recursing forever. An element reached as an owner is recorded
 * with only its own owners followed, while one reached directly is expanded in full.
 */
package app.publisher;

import java.util.ArrayList;
import java.util.Collection;

import app.diagram.export.ExplorerNodeFactory;
import app.welbeno.ElementText;
import app.lookup.ModelLookup;
import app.project.Project2;
import app.model.Attribute2;
import app.model.CallElement;
import app.model.ChildFilter;
import app.model.CompartmentHolder;
import app.model.ExpressionProperty;
import app.model.ExternalReference;
import app.model.Interaction;
import app.model.LinkElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.checkin.CheckInLog;
import app.diagram.Connector;
import app.model.ElementGroup;
import app.model.ModelElement2;
import app.ids.ReferenceIds;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.InteractionDiagram;
import app.model.ProfileElement;
import report.menu.ElementEntry;
import report.menu.ReportHelper;

/**
 * Class that selects model elements used for publishing (the roots
 * as selected in Publish dialog).
 */
public class PublishSelection {

	/**
	 * True only from the project constructor; then the other collections and roots are null and
	 * the contains methods answer true without reading them.
	 */
	private final boolean includeAll;
	
	/**
	 * In subset mode each entry pairs a collected diagram with that diagram's own project, which
	 * can differ from the project the walk started from.
	 */
	private final ElementEntry[] units;

	private final Collection<Diagram2> elements;

	private final Collection<ModelElement3> diagrams;
	
	private final ModelElement2[] roots;

	public PublishSelection(Project2 project) {
		this.includeAll = true;
		this.units = ReportHelper.collectElements(project, true);
		this.elements = null;
		this.diagrams = null;
		this.roots = null;
	}
	
	public PublishSelection(Collection<Diagram2> elements, Collection<ModelElement3> diagrams, ModelElement2[] roots, Project2 project) {
		this.includeAll = false;
		
		// Entries follow the iteration order of elements; from collectRoots that is the order in
		// which diagrams were first reached.
		Diagram2[] units = elements.toArray(new Diagram2[elements.size()]); 
		ElementEntry[] set = new ElementEntry[units.length];
		for (int i = 0; i < units.length; i++) {
			Diagram2 elt = units[i];
			set[i] = new ElementEntry(elt, elt.getProject());
		}
		this.units = set;
		
		this.elements = elements;
		this.diagrams = diagrams;
		this.roots = roots;
	}

	/**
	 * Returns <code>true</code> if the selection contains all model elements, or
	 * <code>false</code> if it represents a subset.
	 * @return boolean
	 */
	public boolean isAll() {
		return this.includeAll;
	}
	
	public ElementEntry[] getUnits() {
		return units;
	}

	/** The diagrams to publish, each with its project (getUnits). */
	public ElementEntry[] getEntries() {
		// Returns the same array instance as getUnits.
		return units;
	}
	
	/**
	 * Returns <code>true</code> if the entry is included in the selection.
	 * @param element diagram
	 * @return boolean
	 */
	public boolean containsElement(Diagram2 element) {
		if (includeAll) {
			return true;
		}
		// Membership uses the collection's equals-based contains; when roots were null the
		// collection is empty and every query is false.
		return elements.contains(element);
	}
	
	/**
	 * Returns <code>true</code> if the entry is included in the selection.
	 * @param diagram model element
	 * @return boolean
	 */
	public boolean containsDiagram(ModelElement3 diagram) {
		if (includeAll) {
			return true;
		}
		return diagrams.contains(diagram);
	}

	public ModelElement2[] getRoots() {
		// Null in all mode, and null in subset mode when collect was given null roots.
		return roots;
	}
	
	/**
	 * Returns the elements used for publishing.
	 * @param project project
	 * @param roots selected elements
	 * @return PublishSelection
	 */
	public static PublishSelection collect(Project2 project, ModelElement2[] roots) {
		return collectRoots(project, roots);
	}

	/** The selection of the elements given and what they lead to, as collect gives it. */
	public static PublishSelection resolveElements(Project2 project, ModelElement3[] roots) {
		// ModelElement3[] is accepted where ModelElement2[] is declared through array covariance,
		// so both entry points share one walk.
		return collectRoots(project, roots);
	}

	private static PublishSelection collectRoots(Project2 project, ModelElement2[] roots) {
		Collection<Diagram2> elements = new ArrayList<Diagram2>();
		Collection<ModelElement3> diagrams = new ArrayList<ModelElement3>();
		
		// Null roots yield an empty subset selection, not an all selection, so isAll is false and
		// nothing is contained.
		if (roots != null) {
			// One tracker and one rules table serve all roots, so an element reachable from
			// several roots is expanded once.
			VisitedTracker visited = new VisitedTracker();
			DiagramReferenceRules rules = new DiagramReferenceRules(); 
			for (ModelElement2 element : roots) {
				visitRoot(element, elements, diagrams, project, rules, visited);
			}
		}
		
		return new PublishSelection(elements, diagrams, roots, project);
	}
	
	private static void visitRoot(ModelElement2 element, Collection<Diagram2> elements, Collection<ModelElement3> diagrams, Project2 project, DiagramReferenceRules rules, VisitedTracker visited) {
		// Connectors are not visited themselves, but the group check below still runs for them.
		if (!(element instanceof Connector)) {
			if (element instanceof Diagram2) {
				visitElement((Diagram2) element, elements, diagrams, project, rules, visited);
			} else if (element instanceof DiagramElement) {
				// A placed element brings in both the diagram it sits on and the model element it
				// shows.
				DiagramElement ue = (DiagramElement) element;
				if (ue.getDiagram() != null) {
					visitElement(ue.getDiagram(), elements, diagrams, project, rules, visited);
				}
				if (ElementText.resolveModelElement(ue) != null) {
					visitDiagram(ElementText.resolveModelElement(ue), elements, diagrams, project, rules, visited, false);
				}
			} else if (element instanceof ModelElement3) {
				visitDiagram((ModelElement3) element, elements, diagrams, project, rules, visited, false);
			}
		}
		// follow internal references
		if (element instanceof ElementGroup) {
			// Group children are walked as roots, including connectors among them, which are then
			// only checked for their own children.
			ModelElement2[] children = ((ElementGroup) element).getChildren();
			if (children != null) {
				for (ModelElement2 child : children) {
					visitRoot(child, elements, diagrams, project, rules, visited);
				}
			}
		}
	}

	private static void visitElement(Diagram2 element, Collection<Diagram2> elements, Collection<ModelElement3> diagrams, Project2 project, DiagramReferenceRules rules, VisitedTracker visited) {
		// This list check is the only guard against revisiting a diagram; without it the mutual
		// recursion with visitDiagram could loop through owners and references.
		if (elements.contains(element)) {
			return;
		}
		
		// Skip elements that aren't supported on the Explorer tree.
		if (!ExplorerNodeFactory.isIconEligible(element)) {
			// Ineligible diagrams are neither added nor remembered, so each later encounter tests
			// them again.
			return;
		} 
		// Added before recursing so a cycle leading back to this diagram stops at the check above.
		elements.add(element);
		
		// Handle the owning model element
		if (element.getParentModel() != null) {
			// The owning model element is visited as a parent, which records it and its ancestors
			// without expanding their contents.
			visitDiagram(element.getParentModel(), elements, diagrams, project, rules, visited, true);
		}
		
		// Handle all usage diagrams
		DiagramElement[] ues = element.getDiagramElements();
		int length = ues == null ? 0 : ues.length;
		for (int i = 0; i < length; i++) {		
			// No null check is needed here because visitDiagram returns at once on null.
			visitDiagram(ElementText.resolveModelElement(ues[i]), elements, diagrams, project, rules, visited, false);
		}
		
		// Handle diagram overview element
		if (element instanceof ProfileElement) {
			// The reference id is looked up in the repository of the diagram owner's project, not
			// in the project the walk was started with.
			String did = ((ProfileElement) element).getReferenceId();
			visitDiagram(element.getOwner().getProject().getRepository().getModelElementById(did), elements, diagrams, project, rules, visited, false);
		}
	}

	
	private static void visitDiagram(ModelElement3 diagram, Collection<Diagram2> elements, Collection<ModelElement3> diagrams, Project2 project, DiagramReferenceRules rules, VisitedTracker visited, boolean parent) {
		// The parent flag picks the set: a parent visit skips anything seen at all, a direct visit
		// skips only what was already expanded directly. Example: X first met as an owner is
		// recorded; met later directly, it passes this check and is expanded in full.
		if (diagram == null || visited.isVisited(diagram, parent)) {
			return;
		}
		
		// Because of that, an element met first as an owner and later directly is added to the
		// list a second time.
		diagrams.add(diagram);
		visited.markVisited(diagram, parent);
		
		// Every recorded element brings in its ancestor chain as parent visits, without pulling in
		// the ancestors' other contents.
		if (diagram.getParent() != null) {
			visitDiagram(diagram.getParent(), elements, diagrams, project, rules, visited, true);
		}
		
		// stop here, don't descend down
		if (parent) {
			// Parent visits end after the ancestors, so owners do not drag in their sub-diagrams,
			// compartments or references.
			return;
		}

		// process children diagrams
		Diagram2[] ds = diagram.toSubDiagramArray();
		// Null arrays count as empty here and in the loops below.
		int length = ds == null ? 0 : ds.length;
		for (int j = 0; j < length; j++) {
			visitElement(ds[j], elements, diagrams, project, rules, visited);
		}
		   
	    // process compartments
	    if (diagram instanceof CompartmentHolder) {
	        CompartmentHolder compartmentHolder = (CompartmentHolder) diagram;
	        // All thirty-six compartment slots are gathered and the empty ones skipped; each
	        // filled one is expanded as a direct visit.
	        LinkElement[] items = new LinkElement[] {
	            compartmentHolder.getFirstCompartment(),
	            compartmentHolder.getSecondCompartment(),
	            compartmentHolder.getThirdCompartment(),
	            compartmentHolder.getFourthCompartment(),
	            compartmentHolder.getFifthCompartment(),
	            compartmentHolder.getSixthCompartment(),
	            compartmentHolder.getSeventhCompartment(),
	            compartmentHolder.getEighthCompartment(),
	            compartmentHolder.getNinthCompartment(),
	            compartmentHolder.getTenthCompartment(),
                compartmentHolder.getEleventhCompartment(),
                compartmentHolder.getTwelfthCompartment(),
                compartmentHolder.getThirteenthCompartment(),
                compartmentHolder.getFourteenthCompartment(),
                compartmentHolder.getFifteenthCompartment(),
                compartmentHolder.getSixteenthCompartment(),
                compartmentHolder.getSeventeenthCompartment(),
                compartmentHolder.getEighteenthCompartment(),
                compartmentHolder.getNineteenthCompartment(),
                compartmentHolder.getTwentiethCompartment(),
                compartmentHolder.getTwentyFirstCompartment(),
                compartmentHolder.getTwentySecondCompartment(),
                compartmentHolder.getTwentyThirdCompartment(),
                compartmentHolder.getTwentyFourthCompartment(),
                compartmentHolder.getTwentyFifthCompartment(),
                compartmentHolder.getTwentySixthCompartment(),
                compartmentHolder.getTwentySeventhCompartment(),
                compartmentHolder.getTwentyEighthCompartment(),
                compartmentHolder.getTwentyNinthCompartment(),
                compartmentHolder.getThirtiethCompartment(),
                compartmentHolder.getThirtyFirstCompartment(),
                compartmentHolder.getThirtySecondCompartment(),
                compartmentHolder.getThirtyThirdCompartment(),
                compartmentHolder.getThirtyFourthCompartment(),
                compartmentHolder.getThirtyFifthCompartment(),
                compartmentHolder.getThirtySixthCompartment(),
	        };
	        for (int i = 0; i < items.length; i++) {
	        	if (items[i] != null) {
	        		visitDiagram(items[i], elements, diagrams, project, rules, visited, false);
	        	}
	        }
	    }
	    
	    // process links
	    if (diagram instanceof LinkElement) {
	        // For a link, the diagram of its parent link and every intermediate diagram found by
	        // id in the link's repository index are included; ids that resolve to nothing are
	        // ignored.
	        LinkElement link = (LinkElement) diagram;
	        LinkElement parenet = link.getParentLink();
	        if (parenet != null) {
	            Diagram2 pe = parenet.getDiagram();
	            if (pe != null) {
	                visitElement(pe, elements, diagrams, project, rules, visited);
	            }
	        }
	        // process intermediate
	        String[] intermediate = link.getIntermediateIds();
	        if (intermediate != null) {
	            for (int i = 0; i < intermediate.length; i++) {
	                Diagram2 iee = link.getModelRepository().getDiagramIndex().findDiagram(intermediate[i]);
	                if (iee != null) {
	                    visitElement(iee, elements, diagrams, project, rules, visited);
	                }
	            }
	        }
	    }
	    
	    // check for model element and usage diagrams
	    ExternalReference[] conns = ModelLookup.findReferences(project, diagram);
        if (conns != null) {
            for (ExternalReference r : conns) {
                // The cases fall through: type 2 tries the id as a diagram, then as a placed
                // element, then as a model element; type 4 does the last two; type 5 only the
                // last; any other type is ignored.
                switch (r.getType()) {
                    case 2:
                        String id = r.getId();
                        Diagram2 dd = id == null ? null : resolveElement(id, project);
                        if (dd != null) {
                        	visitElement(dd, elements, diagrams, project, rules, visited);
                        }
                        // falls through
                    case 4:
                        // process each model element definition
                        DiagramElement dfe = resolveModelElement(r, project);
                        // A resolved placed element brings in its diagram and the model element it
                        // shows, as in visitRoot.
                        if (dfe != null) {
                            // process diagram
                            Diagram2 pe = dfe.getDiagram();
                            if (pe != null) {
                            	visitElement(pe, elements, diagrams, project, rules, visited);
                            }
                            // process individual model element
                            if (ElementText.resolveModelElement(dfe) != null) {
                            	visitDiagram(ElementText.resolveModelElement(dfe), elements, diagrams, project, rules, visited, false);
                            }
                        }
                        // falls through
                    case 5:
                        ModelElement3 m = resolveDiagram(r, project);
                        if (m != null) {
                        	visitDiagram(m, elements, diagrams, project, rules, visited, false);
                        }
                }
            }			
        }
	    
	    // process called external diagram and ut elements
	    ModelProperty[] mps = diagram.toModelPropertyArray();
	    // Properties are handled by kind in this order of tests, so a property matching several
	    // kinds takes the first branch.
	    if (mps != null) {
	        for (int i = 0; i < mps.length; i++) {
	        	if (mps[i] instanceof ModelPropertyReference) {
	        		ModelElement3 referenced = ((ModelPropertyReference) mps[i]).getValue();
	        		if (referenced != null) {
	        			visitDiagram(referenced, elements, diagrams, project, rules, visited, false);
		            
                        // support for usage diagrams:
	        			if ("refersTo".equals(mps[i].getName()) && (diagram instanceof CallElement)) {
	        				if (referenced instanceof Interaction) {
	                            // For a CallElement whose refersTo property points at an
	                            // Interaction, every diagram in every collected model is scanned
	                            // for interaction diagrams showing that same instance, compared by
	                            // identity, so the cost grows with the whole model set.
	                            Project2[] ms = ReportHelper.collectModels(project, true);
	                            DiagramModel2[] dms = ReportHelper.toElements(ms, project, true);
	                            for (DiagramModel2 dm : dms) {
	                                Diagram2[] ds2 = dm.getDiagramArray();
	                                if (ds2 != null) {
	                                    for (Diagram2 d2 : ds2) {
	                                        if (d2 instanceof InteractionDiagram) {                        
	                                            InteractionDiagram ue = (InteractionDiagram) d2;
	                                            if (ue.getInteraction(false) == referenced) {
	                                            	visitElement(d2, elements, diagrams, project, rules, visited);
	                                            }                        
	                                        }
	                                    }
	                                }
	                            }
	        				}
	        			}
	        		}
	        	} else if (mps[i] instanceof ChildFilter) {
	        		// Every element listed in the filter's value is expanded as a direct visit; an
	        		// empty list does nothing.
	        		ModelElement3[] children = ((ChildFilter) mps[i]).getValue().toMetaModelElementArray();
	        		if (children != null && children.length > 0) {
	        			for (ModelElement3 child : children) {
	        				visitDiagram(child, elements, diagrams, project, rules, visited, false);
	        			}
	        		}
	        	} else if (mps[i] instanceof ModelProperty2) {
	                Object value = ((ModelProperty2) mps[i]).getValue();
	                if (value instanceof ModelElement3) {
	                	visitDiagram((ModelElement3) value, elements, diagrams, project, rules, visited, false);
	                }
	        	} else if (mps[i] instanceof ExpressionProperty) {
	        		// Expression values are treated as diagram ids only for the type and property
	        		// pairs in DiagramReferenceRules; for example a DFProcess's
	        		// decomposedDiagramId is resolved, while the same name on another type is not.
	        		if (rules.isDiagramReference(diagram.getModelType(), mps[i].getName())) {
	        			String ref = mps[i].getValueAsString();
		        		if (ref != null) {
		        			Diagram2 diagramRef = resolveElement(ref, project);
		        			if (diagramRef != null) {
		        				visitElement(diagramRef, elements, diagrams, project, rules, visited);
		        			}
		        		}
	        		}
	        	}
	        }
	    }
	}
	
	/** Resolves the diagram referred to by the given id */
	private static Diagram2 resolveElement(String id, Project2 project) {
		// Local ids are searched through ReportHelper in the project; global ids are parsed and,
		// when checked in, searched by their target id, otherwise passed as given to
		// Attribute2.find.
		if (!ReferenceIds.isGlobal(id)) {
			Attribute2 dp = ReportHelper.findAttributeIn(id, project, true);
			return (dp == null ? null : dp.getDiagram());
		} 
		
		CheckInLog lr = ReferenceIds.parse(id);
		// Diagram is checked in
		if (lr != null && lr.isCheckedIn()) {
			Attribute2 dp = ReportHelper.findAttributeIn(lr.getTargetId(), project, true);			
			return (dp == null ? null : dp.getDiagram());
		} else {
			// try to resolve the id directly
			Attribute2 di = Attribute2.find(id, project);
			// Attribute2.find may return null; a null attribute or diagram is passed through as
			// null.
			return (di != null && di.getDiagram() != null ? di.getDiagram() : null);
		}
	}	
	
	/**
	 * Null ids and global ids that are not checked in give null; local ids are resolved from the
	 * reference itself, checked-in global ids by their target id in the project.
	 */
	private static DiagramElement resolveModelElement(ExternalReference r, Project2 project) {
		String id = r.getId();
		if (id != null) {
			if (!ReferenceIds.isGlobal(id)) {
				return ReportHelper.lookupFeature(r);
			} 
			CheckInLog lr = ReferenceIds.parse(id);
			if (lr != null && lr.isCheckedIn()) {
				return ReportHelper.lookupFeatureByName(lr.getTargetId(), project);
			}
		}
		return null;
	}

	/**
	 * Same branching as resolveModelElement, but yields a model element instead of a placed one.
	 */
	private static ModelElement3 resolveDiagram(ExternalReference r, Project2 project) {
		String id = r.getId();
		if (id != null) {
			if (ReferenceIds.isGlobal(id)) {
				CheckInLog lr = ReferenceIds.parse(id);
				if (lr != null && lr.isCheckedIn()) {
					return ReportHelper.lookupElementByName(lr.getTargetId(), project);
				} 
				return null;
			} else {
				return ReportHelper.lookupElement(r);						
			}
		}
		return null;
	}

}

/*
 * Creates or reuses an ER or class diagram for a set of model elements and positions the newly
 * shown elements next to their counterparts in a paired diagram. Each layout entry point gets or
 * creates its diagram and brackets the work between two fireEvent calls in try/finally. It runs
 * the layout callback, filters the elements to the visible ones and then calls placeElements.
 * placeElements moves nodes with placeAt, fixes association routes with routeLink, copies routes
 * from matching connectors in the counterpart diagram and passes any connectors still left to the
 * diagram's layouter. The ensure methods register the first diagram of a type in the diagram model
 * when none is set.
 */
package app.diagram.layout3;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import app.connector.AssociationConnector;
import app.connectors.ConnectorRoute;
import app.ddl2.DiagramHelper;
import app.ddl2.OrmUtils;
import app.diagram.ClassDiagram2;
import app.diagram.ClassDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramHolder;
import app.diagram.DiagramModel2;
import app.diagrams.LayoutSettings;
import app.diagramtools.DiagramLinks;
import app.model.AssociationEnd2;
import app.model.AssociationEndDetail;
import app.model.AssociationLink;
import app.model.ClassElement;
import app.model.Classifier;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.ProcedureElement;
import app.model.Relationship2;
import app.task.BackgroundTask;

public class DiagramLayouter {

  /**
   * Diagram model taken from the repository at construction; every diagram lookup and registration
   * below goes through it.
   */
  private final DiagramModel2 repository;
  private final ElementCallback layoutCallback;

	public DiagramLayouter(ModelRepository2 rep, ElementCallback layoutCallback) {
    this.repository = rep.getDiagramModel();
		// A null callback is replaced by DefaultLayoutCallback, so applyLayout can call handle
		// without a null check.
		if(layoutCallback == null) {
      this.layoutCallback = new DefaultLayoutCallback();
		} else {
      this.layoutCallback = layoutCallback;
		}
	}

  public DiagramLayouter(ModelRepository2 rep) {
    this(rep, null);
	}

	/**
	 * Lays the given tables into the ER diagram, creating it if needed, then places the visible
	 * ones next to their class diagram counterparts.
	 */
	public void layoutErDiagram(ModelElement3[] tables, ModelElement3 selectedElement, BackgroundTask task) {
    ClassDiagram2 diagram = DiagramHelper.getOrCreateErDiagram(repository, true, selectedElement);
    try {
      // The start event is fired before any work and the end event in finally, so the pair is sent
      // even on the early return or an exception.
      diagram.fireEvent("DB4MsUd");
      // With no tables only the callback runs; nothing is placed.
      if ((tables == null) || (tables.length <= 0)) {
        applyLayout(diagram);
        return;
      }
      // Measured before filtering and before the callback runs, so it reflects the diagram as it
      // was on entry.
      boolean firstTime = (diagram.getElementCount() == 0);
      tables = DiagramHelper.filterVisibleElements(diagram, tables, task);
      applyLayout(diagram);
      placeElements(diagram, firstTime, tables);
    } finally {
      diagram.fireEvent("EAfMsUd");
		}
	}

  /**
   * Single point where the layout callback is invoked for a diagram.
   */
  private void applyLayout(Diagram2 diagram) {
    layoutCallback.handle(diagram);
	}

	/**
	 * Class diagram layout with no ORM package and no background task.
	 */
	public void layoutElements(ModelElement3[] tables, ModelElement3 selectedElement) {
    layoutIntoDiagram(tables, null, selectedElement, null);
  }

	/**
	 * Layout the specified elements
	 */
	public void layoutIntoDiagram(ModelElement3[] tables,
                                String orm_package, ModelElement3 selectedElement, BackgroundTask task) {
    // Same steps as layoutErDiagram, but for the class diagram, with an optional ORM package to
    // attach the diagram to.
    ClassDiagramUI ui = DiagramHelper.getOrCreateClassDiagram(repository, true, selectedElement);
    try {
      ui.fireEvent("DB4MsUd");
      if ((tables == null) || (tables.length <= 0)) {
        applyLayout(ui);
        return;
      }
      boolean firstTime = (ui.getElementCount() == 0);
      // Kept in a separate variable because the unfiltered tables are still needed below:
      // tables[0] supplies the repository for the package lookup.
      ModelElement3[] visibleTables = DiagramHelper.filterVisibleElements(ui, tables, task);
      applyLayout(ui);
      if(orm_package != null) {
        // The package is fetched, or created when missing (the true flag), in the repository of
        // the first table, and the diagram becomes its sub diagram.
        ModelElement3 pkg2 = OrmUtils.getOrCreatePackage(orm_package, tables[0].getModelRepository(), true);
        if(pkg2 != null) {
          pkg2.addSubDiagram(ui);
        }
      }
      placeElements(ui, firstTime, visibleTables);
    } finally {
      ui.fireEvent("EAfMsUd");
    }
  }

	/**
	 * An already registered class diagram is kept. Otherwise the argument is used, or, when it is
	 * null, the first diagram of type "ClassDiagram". If neither exists, nothing is set.
	 */
	public void ensureClassDiagram(ClassDiagramUI diag) {
    if(repository.getClassDiagram() != null) return;
		if(diag == null) {
      Diagram3 res = repository.getDiagramsOfType("ClassDiagram");
			if(res.size() > 0) {
        diag = (ClassDiagramUI) res.get(0);
			}
		}
		if(diag!= null) {
      repository.setClassDiagram(diag);
		}
	}

	/**
	 * ER variant of ensureClassDiagram: keeps an existing ER diagram, else uses the argument or
	 * the first "ERDiagram" found.
	 */
	public void ensureErDiagram(ClassDiagram2 diag) {
    if(repository.getErDiagram() != null) return;
		if(diag == null) {
      Diagram3 res = repository.getDiagramsOfType("ERDiagram");
			if(res.size() > 0) {
        diag = (ClassDiagram2) res.get(0);
			}
		}
		if(diag!= null) {
      repository.setErDiagram(diag);
		}
	}

    /**
     * Places the given elements next to their counterparts in the related diagram, if there is one.
     */
    public void placeElements(Diagram2 newDiagram, boolean firstTime, ModelElement3[] elements) {
        if (elements == null || elements.length == 0) {
            return;
        }
        // Index from model element to its node in this diagram. Nodes without a model element are
        // skipped, and a later node for the same element replaces an earlier one.
        Hashtable<ModelElement3, DiagramElement> diaElements = new Hashtable<ModelElement3, DiagramElement>();
        Iterator els = newDiagram.elementIterator();
        if (els != null) {
            while (els.hasNext()) {
                DiagramElement de = (DiagramElement) els.next();

                if (de.getModelElement() != null) {
                    diaElements.put(de.getModelElement(), de);
                }
            }
        }
        // Parallel to elements: index i holds the diagram element for elements[i], or null when
        // that element is not on the diagram.
        ArrayList<Object> interestingElements = new ArrayList<Object>(elements.length);
        for (int i = 0; i < elements.length; i++) {
            interestingElements.add(diaElements.get(elements[i]));
        }
        // An ER diagram is paired with a class diagram; any other diagram type is paired with an
        // ER diagram.
        Diagram2 other = findCounterpart(newDiagram);
        if (other != null) {
            // links gathers the connectors to route at the end; remaining gathers elements that
            // found no anchor in the counterpart diagram.
            List<Object> links = new ArrayList<Object>();
            List<ModelElement3> remaining = new ArrayList<ModelElement3>();
            for (int i = 0; i < elements.length; i++) {
                ModelElement3 el = elements[i];
                DiagramElement de1 = (DiagramElement) interestingElements.get(i);
                // Connectors passed in are not moved, only queued for routing.
                if (de1 instanceof Connector) {
                    links.add(de1);
                } else {
                    DiagramElement hut = null;
                    if (el instanceof PackageElement) {
                        // A package is anchored first on the element its ORM detail maps to in the
                        // counterpart diagram.
                        ORMClassDetail clazzExt = ((PackageElement) el).getOrmDetail();
                        if (clazzExt != null) {
                            ModelElement3 cte = clazzExt.getMappedElement();
                            if (cte != null) {
                                hut = other.findElement(cte);
                            }
                        }
                        if (hut == null) {
                            // Fallback anchor for a package: the first procedure container in the
                            // counterpart whose class model is this exact package.
                            DiagramElement[] bauwerke = other.getElementsOfType("ProcedureContainer");
                            if (bauwerke != null) {
                                for (int j = 0; j < bauwerke.length; j++) {
                                    ModelElement3 ate1 = bauwerke[j].getModelElement();
                                    if (ate1 instanceof ProcedureElement) {
                                        if (((ProcedureElement) ate1).getClassModel() == el) {
                                            hut = bauwerke[j];
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (el instanceof ClassElement) {
                        // A class is anchored on its package's node in the counterpart diagram.
                        PackageElement package2 = ((ClassElement) el).getPackageElement();
                        if (package2 != null) {
                            hut = other.findElement(package2);
                        }
                    }
                    // The node takes the anchor's coordinates, shifted by placeAt until it is
                    // free, and all its incoming and outgoing connectors are queued for routing.
                    if (hut != null) {
                        placeAt(de1, hut.getX(), hut.getY());
                        Iterator bb1 = de1.getOutgoingLinks();
                        while (bb1.hasNext()) {
                            links.add(bb1.next());
                        }
                        bb1 = de1.getIncomingLinks();
                        while (bb1.hasNext()) {
                            links.add(bb1.next());
                        }
                    } else {
                        remaining.add(elements[i]);
                    }

                }
            }
            // Second pass: the unanchored elements are placed relative to nodes of this same
            // diagram, so they can use the positions set in the first pass.
            for (ModelElement3 el : remaining) {
                DiagramElement de2 = diaElements.get(el);
                if (el instanceof ClassElement) {
                    ClassElement tex = (ClassElement) el;
                    // A link table goes midway between the tables of its first two foreign keys.
                    // For example, nodes at (100, 200) and (301, 400) give (200, 300), because
                    // integer division truncates. rels[0] and rels[1] are read directly, so this
                    // branch needs at least two foreign key relationships. When either end is
                    // missing from the diagram, the element is left where it is.
                    if (OrmMapper.isLinkTable(tex, true)) {
                        Relationship2[] rels = OrmUtils.getToRelationshipsOfType(tex, "DBForeignKey");
                        Classifier from = rels[0].getRelatedClassifier();
                        Classifier to = rels[1].getRelatedClassifier();
                        DiagramElement fromE = newDiagram.findElement(from);
                        DiagramElement toE = newDiagram.findElement(to);
                        if ((fromE != null) && (toE != null)) {
                            placeAt(de2, (fromE.getX() + toE.getX()) / 2, (fromE.getY() + toE.getY()) / 2);
                            Iterator bb1 = de2.getOutgoingLinks();
                            while (bb1.hasNext()) {
                                links.add(bb1.next());
                            }
                            bb1 = de2.getIncomingLinks();
                            while (bb1.hasNext()) {
                                links.add(bb1.next());
                            }
                        }
                    } else if (OrmMapper.isDependentTable(tex)) {
                        Relationship2[] rels = OrmUtils.getToRelationshipsOfType(tex, "DBForeignKey");
                        if (rels.length > 0) {
                            ModelElement3 from = rels[0].getRelatedClassifier();
                            DiagramElement fromE = newDiagram.findElement(from);
                            if (fromE != null) {
                                placeAt(de2, fromE.getX(), fromE.getY() + fromE.getHeight() + 50);
                                Iterator bb1 = de2.getOutgoingLinks();
                                while (bb1.hasNext()) {
                                    links.add(bb1.next());
                                }
                            }
                        }
                    }
                }
            }
            // Routing happens only when the diagram has a layouter. Without one, the queued
            // connectors are left as they are.
            if (newDiagram.getLayouter() != null) {
                // These settings are used only by the final layouter call below.
                LayoutSettings layouterDaten = new LayoutSettings();
                layouterDaten.spacing = 15;
                layouterDaten.mode = 2;
                // Iterates over an array snapshot, so connectors can be removed from links inside
                // the loop.
                Connector[] linki = links.toArray(new Connector[links.size()]);
                for (int i = 0; i < linki.length; i++) {
                    Connector ceConnector = linki[i];
                    if (ceConnector instanceof AssociationConnector) {
                        // Association connectors that have a route get the fixed side-to-side
                        // route from routeLink and need no further work.
                        if (routeLink((AssociationConnector) ceConnector)) {
                            ceConnector.refresh();
                            links.remove(ceConnector);
                        }
                    }
                }
                if (!links.isEmpty()) {
                    linki = links.toArray(new Connector[links.size()]);
                    for (int i = 0; i < linki.length; i++) {
                        Connector link = linki[i];
                        Connector sibling = null;
                        // A foreign key between two tables that are both not link classifiers
                        // takes as sibling the connector of the association that its association
                        // end belongs to.
                        if (link.getModelElement() instanceof ForeignKey) {
                            if (!OrmMapper.isLinkClassifier((Classifier) link.getSource().getModelElement()) &&
                                    !OrmMapper.isLinkClassifier((Classifier) link.getTarget().getModelElement())) {
                                AssociationEnd2 assenda = ((ForeignKey) link.getModelElement()).getAssociationEnd();
                                if (assenda != null) {
                                    sibling = (Connector) other.findElement(assenda.getAssociation());
                                }
                            }
                        } else if (link.getModelElement() instanceof AssociationLink) {
                            AssociationLink associationLink = (AssociationLink) link.getModelElement();
                            AssociationEndDetail fromDetail = associationLink.getFrom().getDetail();
                            AssociationEndDetail toDetail = associationLink.getTo().getDetail();
                            if (fromDetail != null && fromDetail.getMappedElement() != null) {
                                if (toDetail == null ||
                                        toDetail.getMappedElement() == null) {
                                    sibling = (Connector) other.findElement(fromDetail.getMappedElement());
                                }
                            } else if (toDetail != null && toDetail.getMappedElement() != null) {
                                if (fromDetail == null || fromDetail.getMappedElement() == null) {
                                    sibling = (Connector) other.findElement(toDetail.getMappedElement());
                                }
                            }
                        }
                        if (sibling != null) {
                            // copy the route of the matching connector in the other diagram
                            Point[] curves = sibling.getPoints();
                            link.getPoints();
                            // The old points are cleared first, so the copied route replaces the
                            // existing one rather than extending it.
                            link.clearPoints();
                            for (int c = 0; c < curves.length; c++) {
                                link.addPoint(curves[c]);
                            }
                            link.notifyChange("6UdFrPl2Dg");
                            link.refresh();
                            links.remove(link);
                        }
                    }
                    // Connectors that still have no route are selected and then handed to the
                    // diagram's layouter with spacing 15.
                    if (!links.isEmpty()) {
                        newDiagram.getSelectionModel().select(links.toArray(new DiagramElement[links.size()]));
                        ((app.diagrams.DiagramLayout) newDiagram.getLayouter()).layout(layouterDaten);
                    }
                }
            }
        } else {
            // Without a counterpart the diagram arranges the elements itself; entries for elements
            // not on the diagram are null in this array.
            newDiagram.arrange(interestingElements.toArray(new DiagramElement[interestingElements.size()]));
        }

    }

  /**
   * Routes the connector between the sides of its two nodes, with at most one bend.
   */
  private boolean routeLink(AssociationConnector aca) {
    // Returns false when the connector has no route, leaving its points untouched and the
    // connector queued for the later steps.
    ConnectorRoute dcr = aca.getRoute();
    if(dcr != null) {
      Point from, to, knick1;
      from = to = knick1 = null;
      app.view.DiagramNode hut1 = aca.getSource();
      app.view.DiagramNode hut2 = aca.getTarget();

      // Branches on which node is further left. A horizontal gap of at least 40 between them gives
      // a straight line between the facing sides.
      if(hut1.getX() < hut2.getX()) {
        if(hut1.getX() + hut1.getWidth() + 40 <= hut2.getX()) {
          from = dcr.sourceRight;
          to = dcr.targetLeft;
        } else if(hut2.getX() - hut1.getX() <
                  (hut2.getX() + hut2.getWidth()) - (hut1.getX() + hut1.getWidth())) {
          from = dcr.sourceLeft;
          to = dcr.targetLeft;
          // The bend takes the smaller x for left-side routes and the larger x for right-side
          // routes, so the elbow sits on the outer side of both nodes.
          if(from.x < to.x) {
            knick1 = new Point(from.x, to.y);
          } else {
            knick1 = new Point(to.x, from.y);
          }
        } else {
          from = dcr.sourceRight;
          to = dcr.targetRight;
          if(from.x < to.x) {
            knick1 = new Point(to.x, from.y);
          } else {
            knick1 = new Point(from.x, to.y);
          }
        }
      } else {
        // Mirror of the branch above, for a source at or to the right of the target's x.
        if((hut2.getX() + hut2.getWidth()) + 40 <= hut1.getX()) {
          from = dcr.sourceLeft;
          to = dcr.targetRight;
        } else if(hut1.getX() - hut2.getX() <
                  (hut1.getX() + hut1.getWidth()) - (hut2.getX() + hut2.getWidth())) {
          from = dcr.sourceLeft;
          to = dcr.targetLeft;
          if(from.x < to.x) {
            knick1 = new Point(from.x, to.y);
  } else {
            knick1 = new Point(to.x, from.y);
          }
        } else {
          from = dcr.sourceRight;
          to = dcr.targetRight;
          if(from.x < to.x) {
            knick1 = new Point(to.x, from.y);
          } else {
            knick1 = new Point(from.x, to.y);
          }
        }
      }
      // The route becomes start point, optional bend, end point.
      aca.clearPoints();
      aca.addPoint(from);
      if(knick1 != null) {
        aca.addPoint(knick1);
      }
      aca.addPoint(to);
      aca.notifyChange("6UdFrPl2Dg");
      return true;
    } else {
      return false;
    }
  }


  /**
   * Moves the element to the given position, shifting it in steps of 50 until it no longer collides.
   */
  private void placeAt(DiagramElement de, int nx, int ny) {
    // Candidate offsets run along diagonals of growing size: (0,0), then (50,0), (0,50), then
    // (100,0), (50,50), (0,100), and so on. The search has no upper bound and stops at the first
    // offset that does not collide.
    int j = 0;
    int x4 = 0;
    int y4 = 0;
    Diagram2 diagram = de.getDiagram();
    while(collides(diagram, de, nx+x4, ny+y4)) {
      if(x4 == 0) {
        j++;
        x4 = j * 50;
        y4 = 0;
      } else {
        x4 -= 50;
        y4 += 50;
      }
    }
    de.setX(nx+x4);
    de.setY(ny+y4);
    de.notifyChange("6UdFrPl2Dg");
	}

	private boolean collides(Diagram2 diagram, DiagramElement main, int x, int y) {
		// The test area is the element grown by 10 on every side. Width 100 and height 60 at (200,
		// 300) give the rectangle (190, 290, 120, 80). The element itself is skipped, but its own
		// connectors are still checked below.
		Rectangle rect = new Rectangle(x-10, y-10, main.getWidth() + 20, main.getHeight() + 20);
    app.view.DiagramNode[] nodes = diagram.getNodes();
		if(nodes != null) {
			for(int i = 0; i < nodes.length; i++) {
				if(nodes[i] == main) continue;
				Rectangle r2 = new Rectangle(nodes[i].getX(), nodes[i].getY(), nodes[i].getWidth(),
											nodes[i].getHeight());
				if(r2.intersects(rect)) {
					return true;
				}
			}
		}
    Connector[] links = diagram.getConnectors();
		if(links != null) {
			for(int i = 0; i < links.length; i++) {
        Point[] lp = links[i].getPoints();
				// Each consecutive pair of points is a segment, so a connector with fewer than two
				// points can never collide.
				for(int j = 0; j < lp.length - 1; j++) {
          if(new Line2D.Double(lp[j], lp[j+1]).intersects(rect)) {
						return true;
					}
				}
			}
		}

		return false;
	}

  /**
   * Parallel diagrams are searched before derived ones, and the first diagram of the wanted type
   * wins.
   */
  private Diagram2 findCounterpart(Diagram2 diagram) {
		String counterPartType = null;
    if(diagram.getType().equals("ERDiagram")) {
			counterPartType = "ClassDiagram";
		} else {
			counterPartType = "ERDiagram";
		}
    Diagram2[] parallels = DiagramLinks.getParallelDiagrams(diagram);
		if(parallels != null) {
			for(int i = 0; i < parallels.length; i++) {
        if(parallels[i].getType().equals(counterPartType)) {
					return parallels[i];
				}
			}
		}
    Diagram2[] derivates = DiagramLinks.getDerivedDiagrams(diagram);
		if(derivates != null) {
			for(int i = 0; i < derivates.length; i++) {
        if(derivates[i].getType().equals(counterPartType)) {
					return derivates[i];
				}
			}
		}
		return null;
	}

  /**
   * EJB variant of ensureClassDiagram: keeps an existing EJB diagram, else uses the argument or
   * the first "EJBDiagram" found.
   */
  public void ensureEjbDiagram(DiagramHolder holder) {
    if(repository.getEjbDiagram() != null) return;
    if(holder == null) {
      Diagram3 res = repository.getDiagramsOfType("EJBDiagram");
      if(res.size() > 0) {
        holder = (DiagramHolder) res.get(0);
      }
    }
    if(holder!= null) {
      repository.setEjbDiagram(holder);
    }
  }

  /**
   * Same as layoutIntoDiagram without an ORM package; visibility filtering runs without a
   * background task.
   */
  public void layoutClassDiagram(ModelElement3[] tables, ModelElement3 selectedElement) {
    ClassDiagramUI ui = DiagramHelper.getOrCreateClassDiagram(repository, true, selectedElement);
    try {
      ui.fireEvent("DB4MsUd");
      if ((tables == null) || (tables.length <= 0)) {
        applyLayout(ui);
        return;
      }
      boolean firstTime = (ui.getElementCount() == 0);
      tables = DiagramHelper.filterVisibleElements(ui, tables, null);
      applyLayout(ui);
      placeElements(ui, firstTime, tables);
    } finally {
      ui.fireEvent("EAfMsUd");
    }
  }
}

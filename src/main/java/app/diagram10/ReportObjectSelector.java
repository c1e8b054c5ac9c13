/*
 * Turns a template parameter and a context object into an AddableCollection of report items,
 * choosing the lookup by the context's runtime type. A repository, or a project's repository,
 * yields the elements of the named type. A model element yields the value a registered handler
 * converts, else the value of the named property, else its children of that name. A diagram yields
 * its model elements; a Vector or diagram list yields the diagrams whose type matches and whose
 * ids appear in DocumentGenerator's allowed ids. Each diagram picked that way is also recorded
 * through DiagramHelper.addSelectedId, which DiagramHelper's page and summary writing later
 * consult.
 */
package app.diagram10;

import java.util.Iterator;
import java.util.Vector;

import app.modelprop.PropertyHandler;
import app.modelprop.PropertyHandlerRegistry;
import app.project.Project2;
import v.model.Association2;
import app2.model.AssociationLinkProperty;
import app.model.AssociationProperty;
import app.model.Column2;
import app2.model.MetaModelProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.ModelRepository2;
import app.model.ReferenceProperty;
import document.bit.AddableCollection;
import document.bit.ElementFactory;
import document.bit.ElementList;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramList;
import report.html.DiagramHelper;

/**
 * Collects the objects a report template parameter refers to within a given context.
 */
public class ReportObjectSelector extends ElementFactory {

    /**
     * Creates a new ReportObjectSelector object.
     */
    public ReportObjectSelector() {
        super();
    }

    /**
     * Collects the items named by the parameter from the context object.
     *
     * @param parameter element type, property name or diagram type to look up
     * @param context the object to search in
     *
     * @return the collected items
     */
    @Override
    public ElementList createElement(String parameter, Object context) {
        // A null context, or a context of a type none of the branches below handles, leaves this
        // collection empty, and it is returned as it is rather than null.
        AddableCollection itemList = new AddableCollection();

        if (context != null) {
            if (context instanceof ModelRepository2) {
                //lookup elements by type
                ModelRepository2 repository = ((ModelRepository2) context);

                if (parameter != null) {
                    // A project context runs this same type lookup after being reduced to its
                    // repository; a null parameter skips the lookup and adds nothing.
                    Iterator iterator = repository.getElementsOfType(parameter);
                    while (iterator.hasNext()) {
                        itemList.addItem(iterator.next());
                    }
                }
            } else if (context instanceof Project2) {
                //lookup elements by type in the project's repository
                ModelRepository2 repository = ((Project2) context).getRepository();

                if (parameter != null) {
                    Iterator iterator = repository.getElementsOfType(parameter);
                    while (iterator.hasNext()) {
                        itemList.addItem(iterator.next());
                    }
                }
            } else if (context instanceof ModelElement3) {
                //lookup a model property by name within the parent element
                if (parameter != null) {

                    //check the registry if it has a handler for the parameter/propertyName
                    PropertyHandler handler = PropertyHandlerRegistry.getInstance().lookup(parameter); 

                    // A registered handler takes priority over any property of the same name: only
                    // the single value it converts from the element is added, and the property and
                    // child lookups are skipped.
                    if (handler != null) {
                        itemList.addItem(handler.convert(context));
                    } else {
                        // Without a handler the parameter is first tried as a property name; only
                        // when no such property exists is it treated as a child name in the final
                        // else.
                        ModelProperty modelProperty = ((ModelElement3) context).getModelPropertyByName(parameter);                    
                        
                        if (modelProperty != null) {
                            if (modelProperty instanceof ModelProperty) {
                                if (modelProperty instanceof ModelPropertyReference) {
                                    // A reference property contributes the element it points to
                                    // rather than the property itself; a null target adds nothing.
                                    ModelElement3 element = ((ModelPropertyReference) modelProperty).getValue();
    
                                    if (element != null) {
                                        //file containers are only listed when links are enabled
                                        if (element.getModelType().equals("FileObjectContainer")) { //$NON-NLS-1$
                                            // With links turned off, a file container target is
                                            // dropped, so the result stays empty even though the
                                            // property is set.
                                            if (DocumentGenerator.isEnableLinks()) {
                                                itemList.addItem(element);
                                            }
                                        } else {
                                            itemList.addItem(element);
                                        }
                                    }
                                } else {
                                    // Any other property contributes its value object, added
                                    // without a null check.
                                    itemList.addItem(modelProperty.getValueAsObject());
                                }
                            } else if ((Object) modelProperty instanceof ReferenceProperty) {
                                Column2 column = ((ReferenceProperty) (Object) modelProperty).getColumn();
    
                                if (column != null) {
                                    itemList.addItem(column);
                                }
                            } else if ((Object) modelProperty instanceof AssociationProperty) {
                                ModelElement3 element = ((AssociationProperty) (Object) modelProperty).getTarget();
    
                                if (element != null) {
                                    itemList.addItem(element);
                                }
                            } else if ((Object) modelProperty instanceof MetaModelProperty) {
                                Column2 column = ((MetaModelProperty) (Object) modelProperty).getColumn();
    
                                if (column != null) {
                                    itemList.addItem(column);
                                }
                            } else if ((Object) modelProperty instanceof AssociationLinkProperty) {
                                Association2 association = ((AssociationLinkProperty) (Object) modelProperty).getAssociation();
    
                                if (association != null) {
                                    itemList.addItem(association);
                                }
                            }
                        } else {
                            // Each child the iterator yields for this name is added in iteration
                            // order.
                            Iterator children = ((ModelElement3) context).childIterator(parameter);
    
                            while (children.hasNext()) {
                                itemList.addItem(children.next());
                            }
                        }
                    }
                }
            } else if (context instanceof Diagram2) {
                // Unlike the cases above, a null parameter is passed on here, where it means every
                // model element of the diagram.
                collectByType((Diagram2) context, itemList, parameter);
            } else if (context instanceof Vector) {
                collectFromVector((Vector) context, itemList, parameter);
            } else if (context instanceof DiagramList) {
                // A DiagramList is treated as a Diagram3 group; collectFromGroup copies its
                // diagrams into a Vector so that the Vector matching applies unchanged.
                collectFromGroup((DiagramList) context, itemList, parameter);
            } 
        }

        return itemList;
    }

    /**
     * Adds the model elements of the diagram, limited to the given model type if one is given.
     */
    private void collectByType(Diagram2 diagram, AddableCollection itemList, String parameter) {
        // Nodes without a model element are skipped. A null or empty parameter adds every model
        // element; otherwise only elements whose model type equals the parameter exactly are
        // added.
        Iterator nodeList = diagram.elementIterator();

        while (nodeList.hasNext()) {
            DiagramElement node = (DiagramElement) nodeList.next();
            ModelElement3 element = node.getModelElement();

            if (element != null) {
                if ((parameter != null) && (parameter.length() > 0)) {
                    if (element.getModelType().equals(parameter)) {
                        itemList.addItem(element);
                    }
                } else {
                    itemList.addItem(element);
                }
            }
        }
    }

    /**
     * Adds the selected diagrams of the group.
     */
    private void collectFromGroup(Diagram3 diagramGroup, AddableCollection itemList, String parameter) {
        Iterator nodeList = diagramGroup.elementIterator();

        Vector v = new Vector();

        while (nodeList.hasNext()) {
            v.add(nodeList.next());
        }

        addMatchingElements(v, itemList, parameter);
    }

    private void collectFromVector(Vector diagramGroup, AddableCollection itemList, String parameter) {
        addMatchingElements(diagramGroup, itemList, parameter);
    }

    
    /**
     * The outer loop runs over the allowed ids, so the result follows their order rather than the
     * group's. Example: allowed ids [D2, D1] and a group holding D1 and D2 of the requested type
     * give D2, then D1. The break ends the scan at the first match for each id. A null allowed-ids
     * array or a null vector adds nothing.
     */
    private void addMatchingElements(Vector v, AddableCollection itemList, String parameter) {
        if (v != null) {
            //diagrams are added in the order of the allowed ids
            String[] allowedTypes = DocumentGenerator.getAllowedTypes();

            if (allowedTypes != null) {
                int length = allowedTypes.length;

                for (int i = 0; i < length; i++) {
                    Iterator it = v.iterator();

                    while (it.hasNext()) {
                        Diagram2 diagram = (Diagram2) it.next();

                        if (parameter.equals(diagram.getDiagramType())) {
                            if (allowedTypes[i].equals(diagram.getId())) {
                                // Recording the id here is what later lets DiagramHelper.writeTree
                                // and writeSummaryPage treat the group as holding a selected
                                // diagram.
                                DiagramHelper.getInstance().addSelectedId(diagram.getId());
                                itemList.addItem(diagram);

                                break;
                            }
                        }
                    }
                }
            }
        }
    }

}

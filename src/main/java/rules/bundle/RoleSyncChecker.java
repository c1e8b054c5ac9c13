/*
 * Walks the diagram node tree of every table, depth first, and stops at the first problem. A
 * problem is two sibling nodes whose connections share a role name, or a mapped attribute of a
 * child class with no link to the first type of the child's owning package for that node's
 * association. The details go into fields that report reads, with kind choosing between the
 * duplicate and unsynced messages, both posted at level 4. validate returns false as soon as any
 * table fails, so later tables go unchecked.
 */
package rules.bundle;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.dbsettings.GeneratorSettings;
import app.diagram.layout3.DiagramNode;
import app.diagram.layout3.OrmMapper;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.ClassElement;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import validation.base.Validator;

public class RoleSyncChecker extends Validator {

    private static int KIND_DUPLICATE = 0x0;

    private static int KIND_UNSYNC = 0x1;

    private ModelElement3 ownerElement;

    private RelationshipEnd2 roleEnd;

    private ModelElement3 attribute;

    private ModelElement3 table;
    
    /**
     * Chooses what report reads: the duplicate case needs roleEnd and ownerElement, and the
     * unsynced case also needs attribute and table.
     */
    private int kind;

    public RoleSyncChecker(GeneratorSettings context) {
        super(context);
    }

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        if (this.kind == KIND_DUPLICATE) {
            err.setMessage("Role name \"" + roleEnd.getName()
                            + "\" in class \"" + ownerElement.getName()
                            + "\" is duplicated.");
            err.setElement(roleEnd.getAssociation());
        }
        else if (this.kind == KIND_UNSYNC) {
            err.setMessage("Attribute \"" + attribute.getName() + "\" in "
                    + "\"" + ownerElement.getName() + "\""
                    + " (" + roleEnd.getName() + ")"
                    + " is not synchronized in "
                    + table.getName() + " table");
            err.setElement(attribute);
        }
        err.setLevel(4);
        app.bus.MessageBus.getInstance().post(err);
    }

    @Override
    public boolean validate(Component parent) throws Exception {
        ModelElement3[] tables = context.getTables();        
        if (tables != null) {
            for (int i = 0; i < tables.length; i++) {
                DiagramNode table = OrmMapper.toNode(tables[i]);
                if (! this.checkAssociation(table))
                    return false;
            }
        }

        return true;
    }

    private boolean checkAssociation(DiagramNode table) {
        final DiagramNode[] children = table.getChildren();
        if (children != null) {
            // contains uses equals, so the match is case-sensitive, and two null connection names
            // also count as a duplicate.
            final List names = new Vector(children.length);
            for (int i = 0; i < children.length; i ++) {
                // Check duplications of role names
                if (names.contains(children[i].getConnection().getName())) {
                    // Falls back to the child's owner when the parent node has no element, so the
                    // message can still name an owner.
                    this.ownerElement = children[i].getParent().getElement();
                    if (this.ownerElement == null)
                        this.ownerElement = children[i].getOwner();
                    this.roleEnd = children[i].getConnection();
                    this.kind = KIND_DUPLICATE;
                    this.report();
                    return false;
                }
                names.add(children[i].getConnection().getName());
                
                // Check the child nodes first.
                if (this.checkAssociation(children[i]) == false)
                    return false;
                    
                final DiagramNode node = children[i];
                // Node represents a class.
                final ModelElement3 classClass = node.getElement();
                
                // For each attribute in this class
                final Iterator itAttributes = classClass.childIterator("Attribute");
                // These casts assume the owner maps to a PackageElement whose first type is a
                // ClassElement, and that the association is an AssociationLink; otherwise a
                // ClassCastException leaves validate.
                final PackageElement package1 = (PackageElement) OrmMapper.toPackage(node.getOwner());
                // *** --- Table
                final ClassElement table1 = (ClassElement) package1.getTypes().first();
                // The association in the classClass
                final AssociationLink association = (AssociationLink) node.getConnection().getAssociation();
                if (itAttributes != null) {
                    while (itAttributes.hasNext()) {
                        // Each Attribute child is cast to AssociationEnd3, and only attributes
                        // that OrmMapper.isMapped accepts are tested for a link.
                        final AssociationEnd3 attribute = (AssociationEnd3) itAttributes.next();
                        // Missing association link from attribute to table
                        if (OrmMapper.isMapped(attribute)
                                && attribute.getLinks().findLink(association, table1) == null) {
                            this.kind = this.KIND_UNSYNC;
                            this.attribute = attribute;
                            this.table = table1;
                            this.ownerElement = classClass;
                            this.roleEnd = node.getConnection();
                            this.report();
                            return false;
                        }
                    }
                }
            }
        }
        
        return true;
    }

}

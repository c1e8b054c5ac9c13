/*
 * Checks role names of persistent associations on every table, posting level 4 errors to the
 * message bus and returning false when any check fails. It runs only when toString generation is
 * on and the Java version setting is 1, 5 or 6; otherwise it passes at once. Per table, it first
 * compares each attribute name with the names of the table's inherited association ends. It then
 * walks those ends again for class-name clashes, reserved words and repeated names. The shared
 * fields hold what each report method reads, and a set of visited ends keeps each end reported at
 * most once per run.
 */
package orm.validation;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;

import app.ddl2.DiagramHelper;
import app.ddl2.NameChecker;
import app.ddl2.NameCheckerFactory;
import app.ddl2.OrmUtils;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import v.model.Association2;
import app.model.AssociationEnd3;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import validation.base.Validator;

public class RoleNameChecker extends Validator {

    public RoleNameChecker(GeneratorSettings context) {
        super(context);
    }

    @Override
    public boolean validate(Component parent) {
        
        // When toString generation is off the method returns true and checks nothing.
        if (!context.isGenerateToString())
            return true;
        
        ModelElement3[] list = context.getTables();
        int length = list != null ? list.length : 0;

        ModelElement3 role = null;
        
        // Any version other than 1, 5 or 6 passes here, before a name checker is created for that
        // version.
        if ((context.getJavaVersion() != 5) 
                && (context.getJavaVersion() != 1)
                && (context.getJavaVersion() != 6))
            return true;

        // The checker picked by version decides which names count as reserved in the second loop.
        NameChecker chk = NameCheckerFactory.createChecker(context
                .getJavaVersion());

        boolean pass = true;
        
        // Shared by all four checks: once an end has produced any report, later hits on it still
        // set pass to false but post nothing.
        HashSet<RelationshipEnd2> visitedAssociationEnd = new HashSet<RelationshipEnd2>();

        for (int i = 0; i < length; i++) {
            role = list[i];
            ModelElement3[] attributes = OrmUtils.getAttributes(role, true);

            for (int j = 0; j < attributes.length; j++) {
                ModelElement3 temp = attributes[j];

                // Null attributes, and association ends that DiagramHelper.hasContent accepts, are
                // left out of the comparison.
                if ((temp == null)
                        || ((temp instanceof AssociationEnd3) && DiagramHelper
                                .hasContent((AssociationEnd3) temp)))
                    continue;

                // Fetched again for each attribute, so the same inherited ends are compared
                // against every remaining attribute.
                RelationshipEnd2[] associationEnds = OrmUtils
                        .getInheritedAssociationEnds(role, true);

                int count = associationEnds != null ? associationEnds.length
                        : 0;
                
                for (int k = 0; k < count; k++) {
                    if (!OrmUtils.isPersistentAssociation(associationEnds[k]
                            .getAssociation()))
                        continue;
                    
                    // Ends whose navigable property is 2 are not compared with attribute names.
                    if (associationEnds[k]
                            .getModelPropertyAsInt("navigable") == 2) {
                        continue;
                    }

                    
                    String rolename = associationEnds[k].getName();
                    String attrname = temp.getName();
                    
                    // The comparison ignores case, so an attribute customer and a role Customer
                    // clash; a null role name never matches.
                    if(attrname != null && attrname.equalsIgnoreCase(rolename)) {
                        this.associationName = ErrorContext.describeAssociation(associationEnds[k].getAssociation());
                        this.roleName = rolename ;
                        this.className = associationEnds[k].getAssociation().getFromModelElement().getName();
                        this.offendingElement = associationEnds[k];
                        if(!visitedAssociationEnd.contains(associationEnds[k])){
                            visitedAssociationEnd.add(associationEnds[k]);
                            report();
                        }
                        pass = false;
                    }
                }                
            }

            RelationshipEnd2[] associationEnds = OrmUtils
                    .getInheritedAssociationEnds(role, true);
            int count = associationEnds != null ? associationEnds.length
                    : 0;
            
            ArrayList<String> associationEndNames = new ArrayList<String>(3);
             
            for (int k = 0; k < count; k++) {
                RelationshipEnd2 from;
                Association2  association = associationEnds[k].getAssociation();
                from = association.getFrom();
                RelationshipEnd2 end2 = association.getTo();
                // This runs before the navigable test, so a clash is reported even for ends with
                // navigable 2; role.getName() must not be null here.
                if ((context.getJavaVersion() == 1)
                        && role.getName().equalsIgnoreCase(
                                associationEnds[k].getName())) {
                    this.associationName = ErrorContext.describeAssociation(association);
                    this.roleName = associationEnds[k].getName();
                    this.className = from.getModelElement().getName();
                    this.offendingElement = associationEnds[k];
                    if(!visitedAssociationEnd.contains(associationEnds[k])){
                        visitedAssociationEnd.add(associationEnds[k]);
                        reportClassClash();                        
                    }
                    pass = false;
                }

                if (associationEnds[k].getModelPropertyAsInt("navigable") == 2)
                    continue;

                String name = associationEnds[k].getName();

                // Null or empty names skip both the reserved-word and the duplicate checks.
                if (name != null && name.length() > 0) {
                    if (chk.isReservedWord(name)) {
                        this.associationName = ErrorContext.describeAssociation(association);
                        this.roleName = name ;
                        this.className = from.getModelElement().getName();
                        // Unlike the other cases, the reported element here is the association,
                        // not the end.
                        this.offendingElement = association;
                        if(!visitedAssociationEnd.contains(associationEnds[k])){
                            visitedAssociationEnd.add(associationEnds[k]);
                            report();                        
                        }
                        pass = false;
                    }

                    // Names are stored lower-cased, so roles Order and order on one table count as
                    // duplicates; the list is new for each table, so one name on two tables is
                    // allowed.
                    if (associationEndNames.contains(name.toLowerCase())) {
                        this.associationName = ErrorContext.describeAssociationPair(association);
                        this.roleName = name ;
                        this.className = from.getModelElement().getName();
                        this.offendingElement = associationEnds[k];
                        if(!visitedAssociationEnd.contains(associationEnds[k])){
                            visitedAssociationEnd.add(associationEnds[k]);
                            reportDuplicate();                 
                        }
                        pass = false;
                    } else
                        associationEndNames.add(name.toLowerCase());
                }
            }
        }
        
        return pass;
    }
    
    private String roleName = "";
    private String className = "";
    private ModelElement3 offendingElement;
    private String associationName;

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        err.setLevel(4);
        err
                .setMessage("Roles name "
                        + roleName
                        + " of association "
                        + associationName
                        + " must not be reserved word and Role name must not duplicate with other role name/attribute.");
        err.setElement(offendingElement);
        // Clearing offendingElement after posting means every report call needs the field set
        // again first.
        offendingElement = null;
        app.bus.MessageBus.getInstance().post(err);
    }
    
    public void reportDuplicate() {
        ErrorMessage err = new ErrorMessage();
        err.setLevel(4);
        err
                .setMessage("Role name \""
                        + roleName
                        +"\" has been used multiple times for the associations between "
                        + associationName 
                        + ". Make sure unique role name is used.");
        err.setElement(offendingElement);
        offendingElement = null;
        app.bus.MessageBus.getInstance().post(err);
    }
    
    public void reportClassClash() {
        ErrorMessage err = new ErrorMessage();
        err.setLevel(4);
        err
                .setMessage("Roles name " + roleName + " of association "
                        + associationName + " must not same as the name of the class " 
                        + className + " in C#.");
        err.setElement(offendingElement);
        offendingElement = null;
        app.bus.MessageBus.getInstance().post(err);
    }
}

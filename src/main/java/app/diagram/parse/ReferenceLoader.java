/*
 * Builds a Lead that links two entities, from either an o:Reference or an o:Relationship element.
 * init creates the lead with its ids and registers this loader; load then sets the name,
 * cardinalities, roles, parent and child entities and column bindings. Anything load cannot
 * resolve is reported through the reader's relationship report. A relationship whose
 * Entity1-to-Entity2 cardinality is many is marked inverted, which swaps the cardinalities, roles,
 * entities and binding direction. getRoutine returns the lead.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.RoutineSupplier;
import app.visio.model.Element2;
import app.visio.model.Group;
import app.visio.model.Lead;
import app.visio.model.Binding;
import app.visio.model.Step;
import app.xml.XmlElement;
import java.util.StringTokenizer;

public class ReferenceLoader extends ObjectParserBase implements RoutineSupplier {
    /**
     * Created in init and completed in load.
     */
    private Lead reference;

    public ReferenceLoader(XmlElement e, LogicalModelReader ep) {
        super(e, ep);
    }

    public Lead getRoutine() {
        return reference;
    }

    @Override
    public void init() {
        var ep = getContext();
        var e = getElement();

        var ref = new Lead();
        reference = ref;

        var id = e.getAttribute("Id", (String) null);
        ref.setId(id);

        var objectID = readString(e, "a:ObjectID");
        ref.setObjectId(objectID);

        ep.addLoader(this);
    }

    @Override
    public void load() {
        var ep = getContext();
        var e = getElement();

        var ref = reference;

        ref.setCode(readString(e, ep.getCodeKey()));

        String parent, child, s;

        parent = child = null;

        // When the reader's name key is a:Name, the name is read directly. Otherwise a foreign key
        // constraint name is preferred; an o:Relationship without one falls back to its code, and
        // an o:Reference without one stays unnamed until the FK_ rule below.
        if (ep.getNameKey().equals("a:Name")) {
            ref.setName(readString(e, ep.getNameKey()));
        } else {
            s = readString(e, "a:ForeignKeyConstraintName");
            if (null != s) {
                ref.setName(s);
            } else if (e.getTagName().equals("o:Relationship")) {
                ref.setName(readString(e, "a:Code"));
            }
        }

        if ("o:Reference".equals(e.getTagName())) {
            s = readString(e, "a:Cardinality");

            // Defaults to empty (means 0..n)
            var cardinality = normalizeCardinality(s);
            // A missing value normalizes to 0..*, an unrecognised one is reported and leaves the
            // parent cardinality unset, and a reference's child side is always 1.
            if (null == cardinality) {
                ep.reportRelationship(ref, e, LanguageManager.getInstance().formatOne("'s Unknown Cardinality: {0}", s));
            } else {
                ref.setParentCardinality(cardinality);
            }
            ref.setChildCardinality("1");
        } else if ("o:Relationship".equals(e.getTagName())) {
            var c1 = readCardinality(e, "a:Entity1ToEntity2RoleCardinality");
            var c2 = readCardinality(e, "a:Entity2ToEntity1RoleCardinality");
            if (null == c1) {
                ep.reportRelationship(ref, e, LanguageManager.getInstance().formatOne("'s Unknown Entity1 to Entity2 Role Cardinality: {0}", readString(e, "a:Entity1ToEntity2RoleCardinality")));
            }
            if (null == c2) {
                ep.reportRelationship(ref, e, LanguageManager.getInstance().formatOne("'s Unknown Entity2 to Entity1 Role Cardinality: {0}", readString(e, "a:Entity2ToEntity1RoleCardinality")));
            }

            // A many cardinality on the Entity1-to-Entity2 side inverts the lead: c1 "0..*" with
            // c2 "1" gives parent 0..* and child 1, while c1 "0..1" stays uninverted, with child
            // 0..1 and parent taken from c2.
            if ("0..*".equals(c1) || "1..*".equals(c1)) {
                ref.setInverted(true);
            }
            if (ref.isInverted()) {
                if (null != c1) {
                    ref.setParentCardinality(c1);
                }
                if (null != c2) {
                    ref.setChildCardinality(c2);
                }
            } else {
                if (null != c1) {
                    ref.setChildCardinality(c1);
                }
                if (null != c2) {
                    ref.setParentCardinality(c2);
                }
            }
        }

        if (ref.isInverted()) {
            // Inversion swaps which role keys feed which side: the ParentRole/Entity2ToEntity1Role
            // lookup becomes the child role.
            ref.setChildRole(readFirstString(e, new String[]{"a:ParentRole", "a:Entity2ToEntity1Role"}));
            ref.setParentRole(readFirstString(e, new String[]{"a:ChildRole", "a:Entity1ToEntity2Role"}));
        } else {
            ref.setParentRole(readFirstString(e, new String[]{"a:ParentRole", "a:Entity2ToEntity1Role"}));
            ref.setChildRole(readFirstString(e, new String[]{"a:ChildRole", "a:Entity1ToEntity2Role"}));
        }

        Element2 parentEntity, childEntity;

        parentEntity = childEntity = null;

        var lookIn = e;
        // Each lookup lists the reference, view and relationship spellings of the same end; when
        // the first match cannot be resolved, its name from getRefName is kept for the failure
        // report.
        var lookUp = new String[]{
            "c:ParentTable",
            "c:TableView1",
            "c:Object1",
        };

        var element = findFirstNode(lookIn, lookUp);
        if (null != element) {
            parentEntity = resolveObject(element, ep);
            if (null == parentEntity) {
                parent = getRefName(element);
            }
        }
        lookIn = e;
        lookUp = new String[]{
            "c:ChildTable",
            "c:TableView2",
            "c:Object2",
        };
        element = findFirstNode(lookIn, lookUp);
        if (null != element) {
            childEntity = resolveObject(element, ep);
            if (null == childEntity) {
                child = getRefName(element);
            }
        }

        // When inverted, the entities and the logged names are exchanged together, so the report
        // shows each name on the side where it ended up.
        if (ref.isInverted()) {
            ref.setParent(childEntity);
            ref.setChild(parentEntity);

            // Swap for logging purposes
            var swap = parent;
            parent = child;
            child = swap;
        } else {
            ref.setParent(parentEntity);
            ref.setChild(childEntity);
        }

        // Check if we know the joined columns...
        if (null != parentEntity
                && null != childEntity
                && (parentEntity instanceof Group parentTable)
                && (childEntity instanceof Group childTable)) {
            element = e.getChild("c:Joins", 0);
            if (null != element) {
                // Joins may be reference joins or relationship joins; each item whose two column
                // refs resolve in their tables yields one Binding, and items with a missing column
                // are skipped.
                var items = findFirstChildren(element, new String[]{"o:ReferenceJoin", "o:RelationshipJoin"});
                while (items.hasNext()) {
                    var item = items.next();

                    Step parentColumn, childColumn;
                    parentColumn = childColumn = null;

                    // Column keys follow the unswapped tables so each column is looked up in the
                    // table it belongs to.
                    String parentKey = "c:Object1", childKey = "c:Object2";
                    var obj = item.getChild(parentKey, 0);
                    if (null != obj) {
                        obj = findFirstNode(obj, new String[]{"o:Column", "o:EntityAttribute"});
                        if (null != obj) {
                            parentColumn = parentTable.findStep(obj.getAttribute("Ref", (String) null));
                        }
                    }

                    obj = item.getChild(childKey, 0);
                    if (null != obj) {
                        obj = findFirstNode(obj, new String[]{"o:Column", "o:EntityAttribute"});
                        if (null != obj) {
                            childColumn = childTable.findStep(obj.getAttribute("Ref", (String) null));
                        }
                    }

                    if (null != parentColumn
                            && null != childColumn) {
                        // Inverted: the binding points at the child column and is stored on the
                        // parent column; otherwise it points at the parent column and is stored on
                        // the child column.
                        var binding = new Binding();
                        binding.setLead(ref);

                        // An inverted relationship binds the parent column to the child column
                        if (ref.isInverted()) {
                            binding.setStep(childColumn);
                            parentColumn.addBinding(binding);
                        } else {
                            binding.setStep(parentColumn);
                            childColumn.addBinding(binding);
                        }
                    }
                }
            }
        }

        if (null != ref.getParentEntity()
                && null != ref.getChildEntity()) {
            // Only an unnamed lead gets a generated name: child "Order Line Item", code "REF" and
            // parent "Product" give FK_Order_Lin_REF_Product, and a missing code leaves an empty
            // middle part.
            if (null == ref.getName()) {
                var e2 = readString(e, "a:Code");
                Element2 parent2, child2;
                if (!ref.isInverted()) {
                    parent2 = ref.getParentEntity();
                    child2 = ref.getChildEntity();
                } else {
                    parent2 = ref.getChildEntity();
                    child2 = ref.getParentEntity();
                }
                s = shortenName(child2.getDescription()) + "_" + shortenName(e2) + "_" + shortenName(parent2.getDescription());
                ref.setName("FK_" + s);
            }
        } else {
            // The report describes each side either as found, with its description, or as not
            // found, with the raw reference name captured during lookup.
            ep.reportRelationship(ref, e, LanguageManager.getInstance().translate("Failed to find relationship's parent/child entities")
                    + "\n\tparent: " + (null == ref.getParentEntity() ? ("[not found] id: " + parent) : ("[found] " + ref.getParentEntity().getDescription()))
                    + "\n\tchild: " + (null == ref.getChildEntity() ? ("[not found] id: " + child) : ("[found] " + ref.getChildEntity().getDescription())));
        }
    }

    @Override
    public void release() {
    }

    /**
     * Null is treated as 0..n and ..n is rewritten to ..*, so "1..n" yields "1..*", "1..1" yields
     * "1", and anything else, such as "2..5", yields null.
     */
    private String normalizeCardinality(String s) {
        var pp = s;
        if (pp == null) {
            pp = "0..n";
        }

        pp = pp.replaceAll("\\.\\.n", "\\.\\.\\*");

        String r;
        if ("0..*".equals(pp)) {
            r = "0..*";
        } else if ("0..1".equals(pp)) {
            r = "0..1";
        } else if ("1..*".equals(pp)) {
            r = "1..*";
        } else if ("1..1".equals(pp)) {
            r = "1";
        } else {
            r = null;
        }

        return r;
    }

    private String readCardinality(XmlElement e, String key) {
        var cardinality = readString(e, key);

        String r = null;
        // A comma pair is read as min,max: "0,3" gives 0..*, "1,1" gives 1 and "1,n" gives 1..*. A
        // value without a comma goes through normalizeCardinality, and any other min, any
        // non-numeric max, or three or more parts give null.
        var st = new StringTokenizer(cardinality, ",");
        if (st.countTokens() == 1) {
            return normalizeCardinality(cardinality);
        }
        if (st.countTokens() == 2) {
            var token = st.nextToken();
            if (token.equals("0")) { //(0,1), (0,N) , (0,U)
                token = st.nextToken();
                if (token.equals("1")) { //(0,1)
                    r = "0..1";
                } else if (token.equals("n") || token.equals("*")) { //(0,N),(0,*)
                    r = "0..*";
                } else { // (0,3)
                    try {
                        if (Integer.parseInt(token) > 1) {
                            r = "0..*";
                        }
                    } catch (Exception ex) {
                    }
                }
            } else if (token.equals("1")) { //(1,1), (1,N), (1, 4)
                token = st.nextToken();
                if (token.equals("1")) { //(1,1)
                    r = "1";
                } else if (token.equals("n") || token.equals("*")) { //(1,N),(1,*)
                    r = "1..*";
                } else {
                    try {
                        if (Integer.parseInt(token) > 1) { // (1, 4)
                            r = "1..*";
                        }
                    } catch (Exception ex) { // (-, N/A) or (-, ?)
                    }
                }
            }
        }
        return r;
    }

    /**
     * Cuts to at most nine characters before replacing spaces, so null becomes "" and "Customer
     * Orders" becomes "Customer_".
     */
    private String shortenName(String s) {
        if (null == s) {
            return "";
        }

        var pp = s;
        if (pp.length() > 9) {
            pp = pp.substring(0, 9);
        }
        pp = pp.replace(" ", "_");
        return pp;
    }
}

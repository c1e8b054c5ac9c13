package app.ejb.deploy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import ejb.descriptor.Relation;
import app.ejb.naming.ZenraVoUtil;
import app.model.wrapper.WrapperProvider;
import app.model3.SyncableField;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * Operation class for updating imported relationship details of an EJB component.
 *
 * @see RelationshipBase
 */
public class RelationshipUpdate extends RelationshipBase {
    /**
     * Constructor.
     */
    public RelationshipUpdate(XmlElement node, Relation relation) {
        super(node, relation);
    }

    /**
     * Method responsible for performing the actual descriptor update for the
     * relation specified by this class.
     */
    @Override
    public void writeDescriptor(WrapperProvider wrapperProvider) {
        // Roles whose names match an end are updated, unmatched roles are reused or removed, and
        // ends still unmatched get new roles.
        Relation relation = getBeanSource();
        XmlElement node = getDescriptor();

        //------------------------------------------------- relation name
        ZenraVoUtil.getInstance().getOrCreateChild("ejb-relation-name",
                relation.getName(), node);

        //grab ends to inspect xml for updates
        SyncableField end1 = relation.getFirstEnd();
        SyncableField end2 = relation.getSecondEnd();
        SyncableField end;

        //------------------------------------------------- gather details
        WeakHashMap endColl = new WeakHashMap(2);

        //get the wrapper details
        wrapperProvider.getClassWrapper().getCodeDetail();

        //put the two ends where the second can clobber the first
        //having preserved any name ordering contraints
        String key;
        // Ends are keyed by name, so when both ends share a name the second replaces the first and
        // only one role is kept for it.
        key = end1.getName();
        endColl.put(key, end1);
        key = end2.getName();
        endColl.put(key, end2);

        ArrayList invlist = new ArrayList();
        ArrayList ejbNames = new ArrayList();
        String associationName = Relation.getAssociationName(relation.getName());

        //------------------------------------------------- obtain invalids, value junk
        Iterator it = node.childrenNamed("ejb-relationship-role");

        //spin to get each relationship-role and its nested details
        XmlElement role;
        XmlElement temp;
        XmlText2 xmlTxt;
        String val;

        // The scan stops once every end is matched; the roles left unread are removed further
        // down.
        while (it.hasNext() && !endColl.isEmpty()) {
            role = (XmlElement) it.next();
            temp = role.getChild("ejb-relationship-role-name", 0);
            xmlTxt = temp != null ? temp.textAt(0) : null;

            val = xmlTxt != null ? xmlTxt.getValue() : null;
            // Roles without a role-name text are neither matched nor marked invalid, so they stay
            // in the descriptor untouched.
            if (val != null) {
                val = val.trim();

                //obtain model class from so, skip to next role member
                end = (SyncableField) endColl.get(val);
                if (end != null) {
                    //remove so we can discern beans we care to deal with
                    ejbNames.add(new RelationshipRoleUpdate(val, role, end,
                            associationName));
                    // Removing the matched end keeps it from matching a second role and leaves
                    // only unmatched ends in the map.
                    endColl.remove(val);
                } else
                    invlist.add(role);
            }
        }

        //check if further corrective action
        int roleCount = 0;
        // Unmatched roles are reused only when their count equals the unmatched ends, pairing them
        // in iteration order; otherwise they are all removed below.
        if (endColl.size() == invlist.size()) {
            Iterator entries = endColl.entrySet().iterator();
            Map.Entry entry;

            while (entries.hasNext()) {
                entry = (Map.Entry) entries.next();
                key = (String) entry.getKey();
                end = (SyncableField) entry.getValue();

                //update the found invalid role node to write details directly
                role = (XmlElement) invlist.get(roleCount++);
                ejbNames.add(new RelationshipRoleUpdate(key, role, end,
                        associationName));
            }
            invlist.clear();
            endColl.clear();
        }

        //remove the roles left unread once both ends were matched
        while (it.hasNext())
            ejbNames.add(new RelationshipRoleRemover(null, (XmlElement) it.next(), null));

        //remove those roles whose names match no end
        Iterator invalid = invlist.iterator();
        while (invalid.hasNext())
            ejbNames.add(new RelationshipRoleRemover(null, (XmlElement) invalid.next(), null));

        //for each model class from previous stage, create a new role for each
        //in an effort to positively map them back to an ejb xml role definition
        it = endColl.entrySet().iterator();
        Map.Entry entrand;

        while (it.hasNext()) {
            entrand = (Map.Entry) it.next();
            key = (String) entrand.getKey();
            end = (SyncableField) entrand.getValue();

            ejbNames.add(new RelationshipRoleWriter(key, null, end,
                    associationName));
        }

        //------------------------------------------------- manage actions
        Iterator ollet = ejbNames.iterator();
        RelationshipRoleBase action;

        // Actions run only after the scan so that no role node is removed or added while the child
        // iterator is live.
        while (ollet.hasNext()) {
            action = (RelationshipRoleBase) ollet.next();
            action.writeDescriptor(node);
        }

        //reset states for current relation model bean.
        end1.setState('2');
        end1.commit();
        end2.setState('2');
        end2.commit();
    }

}

/*
 * Builds an association-class model element from an XMI element and, in a later pass, connects its
 * two ends to classifiers. createCore makes the element and copies its name; resolveReferences
 * runs afterwards, when dc.findModel can resolve end ids. When the validator is a VersionedProfile
 * before 511a, linkMemberEnds reads two memberEnd idrefs that point straight at classifiers.
 * Otherwise findEndIds yields two ids of relationship ends, and the end types of those ends become
 * the source and target. An association left without both ends is reported to the repository,
 * deleted and detached from this handler.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi2.AbstractXmiHandler;
import app.report.ImportError;
import app.model.AbstractionInterface;
import app.model.Association4;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class AssociationClassHandler extends AbstractElementMapper implements AbstractionInterface {
   @Override
   protected void prepare(XmlElement e, DiagramContext diagramContext) {}

   @Override
   protected ModelElement3 createCore(XmlElement e, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      ModelElement3 assoc = createForHandle(e, "AssociationClass", XmiPropertyIo.readAnchorName(e, dc), dc, owner, prop, this);

      XmiPropertyIo.importName(e, assoc, dc);

      return assoc;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final XmlElement ae = super.getHandle();
      final Association4 ac = ((Association4)super.getElement());

      AbstractXmiHandler validator = dc.getValidator();

      // Profiles before 511a take the linkMemberEnds path; every other case resolves end ids.
      if (validator instanceof VersionedProfile && ((VersionedProfile)validator).isVersionBefore511a())
         linkMemberEnds(ac, ae, dc);
      else {
         // One-element arrays act as out parameters, so findEndIds can return both ids at once.
         String[] saEndref = new String[1];
         String[] saMemberref = new String[1];

         findEndIds(ae, saEndref, saMemberref);

         String ownedEndref = saEndref[0];
         String memberEndref = saMemberref[0];
         boolean bInitOwnedEnd = false;
         boolean bInitMemberEnd = false;
         // editref is reused: first the owned-end id, then the member-end id.
         String editref = ownedEndref;

         if (editref != null) {
            ModelElement3 end = dc.findModel(editref);

            // The source is the found end's type, not the end itself.
            if (end != null && end instanceof RelationshipEnd2) {
               ac.setSource(((RelationshipEnd2)end).getEndType());
               bInitOwnedEnd = true;
            }
         }

         editref = memberEndref;

         if (editref != null) {
            ModelElement3 end = dc.findModel(editref);

            if (end != null && end instanceof RelationshipEnd2) {
               ac.setTarget(((RelationshipEnd2)end).getEndType());
               bInitMemberEnd = true;
            }
         }

         // Both ends must resolve; a missing id or one naming something other than a
         // RelationshipEnd2 gets the association reported and deleted, and the handler's element
         // becomes null.
         if (!bInitOwnedEnd || !bInitMemberEnd) {
            dc.getRepository().addError(new ImportError(ac, dc.getProject().getSession(), ae));
            ac.delete(null);
            super.setElement(null);
         }
      }
   }

   /**
    * Resolves both memberEnd idrefs directly to classifiers and reports which side the association
    * refuses. Unless there are exactly two memberEnd children, both types stay null and the
    * association is deleted.
    */
   private void linkMemberEnds(Association4 relation, final XmlElement association, DiagramContext dc) {
      Classifier type1 = null;
      Classifier type2 = null;

      if (association.countChildren("memberEnd") == 2) {
         String memberEndref = null;
         XmlElement memberEnd = association.getChild("memberEnd", 0);

         memberEndref = memberEnd.getAttribute("xmi:idref", (String)null);
         if (memberEndref != null) {
            ModelElement3 model = dc.findModel(memberEndref);

            if (model instanceof Classifier) {
               relation.setSource((Classifier)model);
               type1 = (Classifier)model;
            }
         }

         memberEnd = association.getChild("memberEnd", 1);
         memberEndref = memberEnd.getAttribute("xmi:idref", (String)null);
         if (memberEndref != null) {
            ModelElement3 model = dc.findModel(memberEndref);

            if (model instanceof Classifier) {
               relation.setTarget((Classifier)model);
               type2 = (Classifier)model;
            }
         }
      }

      // Sets both ends again with the collected types, so the final state matches type1 and type2
      // even when only one lookup succeeded.
      relation.setSource(type1);
      relation.setTarget(type2);

      if (type1 != null && type2 != null) {
         // A null from or to model element after setting means that classifier was not taken. The
         // three branches report both sides, only from, or only to, and each error carries both
         // types.
         if (relation.getFromModelElement() == null && relation.getToModelElement() == null) {
            ImportError error = new ImportError(relation, dc.getProject().getSession(), 2, " does not allow set From/To model to " + ImportError.describe(type1) + " and " + ImportError.describe(type2) + ".", getHandle());

            error.setFromType(type1);
            error.setToType(type2);

            dc.getRepository().addError(error);
         } else if (relation.getFromModelElement() == null) {
            ImportError error = new ImportError(relation, dc.getProject().getSession(), 2, " does not allow set From model to " + ImportError.describe(type1) + ".", getHandle());

            error.setFromType(type1);
            error.setToType(type2);

            dc.getRepository().addError(error);
         } else if (relation.getToModelElement() == null) {
            ImportError error = new ImportError(relation, dc.getProject().getSession(), 2, " does not allow set To model to " + ImportError.describe(type2) + ".", getHandle());

            error.setFromType(type1);
            error.setToType(type2);

            dc.getRepository().addError(error);
         }

      } else {

         dc.getRepository().addError(new ImportError(relation, dc.getProject().getSession(), getHandle()));
         relation.delete(null);
         super.setElement(null);
      }

   }

   /**
    * Tries the xmi:id attributes of two ownedEnd children first, then the xmi:idref attributes of
    * two memberEnd children. The loop continues only while both ids are still null. A tag present
    * other than exactly twice is skipped. For example, a single ownedEnd plus memberEnd idrefs
    * "e1" and "e2" yields "e1" and "e2"; when neither pair exists, both outputs are null.
    */
   protected void findEndIds(final XmlElement ae, String[] saOwnedEndref, String[] saMemberEndref) {
      String ownedEndref = null;
      String memberEndref = null;
      String[][] aaOwnedEnd = {{"ownedEnd", "xmi:id"}, {"memberEnd", "xmi:idref"}};

      for (int nAttr = 0; ownedEndref == null && memberEndref == null && nAttr < aaOwnedEnd.length; nAttr++) {
         String[] saAttr = aaOwnedEnd[nAttr];
         String ownedEnd = saAttr[0];
         String idref = saAttr[1];

         if (ae.countChildren(ownedEnd) == 2) {
            XmlElement end1 = ae.getChild(ownedEnd, 0);
            ownedEndref = end1.getAttribute(idref, (String)null);
            end1 = ae.getChild(ownedEnd, 1);
            memberEndref = end1.getAttribute(idref, (String)null);
         }
      }

      saOwnedEndref[0] = ownedEndref;
      saMemberEndref[0] = memberEndref;
   }
}

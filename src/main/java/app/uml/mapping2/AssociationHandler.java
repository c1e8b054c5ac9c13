/*
 * Turns an XMI association into a model element with its owned end elements, and later links it to
 * the ends or classifiers it names. prepare and createCore first check isAssociationClass.
 * createCore then chooses the element kind, creates the ends through the repository and runs any
 * registered endHooks. The shared endResolver is initialized from the current element with this
 * handler passed in; its first and second names drive the end linking that resolveReferences does
 * once all elements exist. An association whose ends cannot be resolved is reported, deleted and
 * detached from the handler.
 */
package app.uml.mapping2;

import app.diagram12.ElementBuilder;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.mapping2.AbstractElementMapper;
import app.uml.diagram.ElementRef;
import app.xmi.util.XmiUtil;
import app.util.Logger;
import app.report.ImportError;
import v.model.Association2;
import app.model.Association4;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.xml.XmlElement;
import diagram.stereotypes.EndNamePair;
import diagram.stereotypes.EndNameProvider;
import diagram.stereotypes.ElementInitializer;
import xmi.model2.XmiPropertyIo;
import app.i18n.Translator;

public class AssociationHandler extends AbstractElementMapper implements NameResolver, EndNameProvider {
   /**
    * Added through setInitializer and run, in the order added, on each newly created Association2;
    * null until the first one is added.
    */
   private ElementInitializer[] endHooks;
   /**
    * Holds the end names for the association being handled; prepare, createCore and
    * resolveReferences each initialize it again with the current XML element.
    */
   private final EndNamePair endResolver = new EndNamePair();

   public final String getDisplayName(XmlElement handle, DiagramContext dc) {
      return getEndTypeName(handle, true, dc);
   }

   public final String getLabel(XmlElement handle, DiagramContext dc) {
      return getEndTypeName(handle, false, dc);
   }

   /**
    * Returns the type of the first or second ownedEnd, or null unless there are exactly two
    * ownedEnd children. With three ownedEnds, for example, neither getDisplayName nor getLabel
    * yields a name.
    */
   private String getEndTypeName(XmlElement handle, boolean first, DiagramContext dc) {
      String endType = null;

      if (handle.countChildren("ownedEnd") == 2) {
         int index = first ? 0 : 1;
         XmlElement ownedEnd = handle.getChild("ownedEnd", index);

         endType = XmiUtil.readString(ownedEnd, "type", null, dc);
      }

      return endType;
   }

   public XmlElement getRootElement() {
      return getHandle();
   }

   /**
    * Uses the binding ids of two ownedEnd children. Otherwise, for exactly two memberEnd children,
    * each end uses its xmi:idref when present and its binding id if not. With neither pair, both
    * entries become null.
    */
   public void fillNames(XmlElement handle, DiagramContext dc, String[] saEnd1, String[] saEnd2) {
      String end1 = null;
      String end2 = null;

      if (handle.countChildren("ownedEnd") == 2) {
         XmlElement owned1 = handle.getChild("ownedEnd", 0);
         XmlElement owned2 = handle.getChild("ownedEnd", 1);

         end1 = dc.getBindingId(owned1);
         end2 = dc.getBindingId(owned2);
      } else if (handle.countChildren("memberEnd") == 2) {
         XmlElement member1 = handle.getChild("memberEnd", 0);
         XmlElement member2 = handle.getChild("memberEnd", 1);

         if (member1.hasAttribute("xmi:idref")) {
            end1 = member1.getAttribute("xmi:idref", (String)null);
         } else {
            end1 = dc.getBindingId(member1);
         }

         if (member2.hasAttribute("xmi:idref")) {
            end2 = member2.getAttribute("xmi:idref", (String)null);
         } else {
            end2 = dc.getBindingId(member2);
         }
      }

      saEnd1[0] = end1;
      saEnd2[0] = end2;
   }

   public String getPairedName(String name) {
      return endResolver.getPairedName(name);
   }

   /**
    * These no-argument names come from endResolver, so they reflect its most recent initialize
    * call.
    */
   public String getDisplayName() {
      return endResolver.getFirstName();
   }

   public String getDefaultName() {
      return endResolver.getSecondName();
   }

   @Override
   protected void prepare(XmlElement e, DiagramContext dc) {
      // Association classes are skipped, so their ends are not prepared here.
      if (isAssociationClass(e)) return;
      // Owned ends are prepared only when the end pair initializes from this element.
      if (endResolver.initialize(e, this, dc)) {
         Iterator owned = e.getChildren("ownedEnd");

         while (owned.hasNext()) {
            XmlElement end = (XmlElement)owned.next();

            dc.getRepository().prepareElement(end, dc);
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement e, ModelElement3 owner, ModelProperty prop, DiagramContext dc) {
      // An extension typed AssociationClass yields an AssociationClass relationship with only its
      // name imported; no ends, flags or hooks are applied.
      if (isAssociationClass(e)) {
         Relationship2 relation = (Relationship2)createForHandle(e, "AssociationClass", XmiPropertyIo.readAnchorName(e, dc), dc, owner, prop, this);

         XmiPropertyIo.importName(e, relation, dc);

         return relation;
      }

      String type = "Association";

      // Applies only when the repository matches version 6.2.0 and there are exactly two owned
      // ends. If an end's type name finds an InstanceSpecificationHandler, the element becomes a
      // Link instead of an Association, and the first such end stops the search.
      if (dc.getRepository().matchesVersion("6.2.0", dc) && e.countChildren("ownedEnd") == 2) {
         Iterator owned = e.getChildren("ownedEnd");
         String value = null;

         while (owned.hasNext()) {
            XmlElement end = (XmlElement)owned.next();
            value = XmiUtil.readString(end, "type", null, dc);

            if (value != null) {
               Object link = dc.findElementByName(value);

               if (link instanceof InstanceSpecificationHandler) {
                  type = "Link";
                  break;
               }
            }
         }
      }

      ModelElement3 element = createForHandle(e, type, XmiPropertyIo.readAnchorName(e, dc), dc, owner, prop, this);

      // The element is stored on the handler before its ends are created under it. It is cleared
      // again if the end pair fails to initialize.
      super.setElement(element);

      XmiPropertyIo.importName(e, element, dc);
      XmiPropertyIo.importBoolean(e, element, "isAbstract", "abstract");
      XmiPropertyIo.importBoolean(e, element, "isLeaf", "leaf");
      XmiPropertyIo.importBoolean(e, element, "isDerived", "derived");

      // Ends, ormDetail and hooks are processed only when endResolver initializes. Otherwise the
      // element is reported as lacking its From/To end, deleted, and null is returned.
      if (endResolver.initialize(e, this, dc)) {
         Iterator owned = e.getChildren("ownedEnd");

         if (owned != null) {
            while (owned.hasNext()) {
               XmlElement end = (XmlElement)owned.next();
               dc.getRepository().createElement(end, element, null, dc);
            }
         }

         XmlElement extension = XmiUtil.getExtension(e);

         if (extension != null) {
            XmlElement ormXml = extension.getChild("ormDetail", 0);

            if (ormXml != null) {
               // The ormDetail child is created with no owner but with the element's ormDetail
               // property, and its element is then stored as that property's composite value.
               ElementBuilder mapper = dc.getRepository().createElement(ormXml, null, element.getModelPropertyByName("ormDetail"), dc);

               element.setModelPropertyAsCompositeMetaModelElement("ormDetail", mapper.getElement());
            }
         }

         if (element instanceof Association2) {
            Association2 associationData = (Association2)element;
            // A null hook array counts as zero hooks.
            int length = endHooks == null ? 0 : endHooks.length;

            for (int i = 0; i < length; ++i) {
               ElementInitializer hook = endHooks[i];

               hook.initialize(associationData);
            }
         }

         return element;
      }

      dc.getRepository().addError(new ImportError(element, dc.getProject().getSession(), 2, Translator.translate(" not found From/To End."), e));
      element.delete(null);
      super.setElement(null);
      return null;
   }

   @Override
   protected void resolveReferences(DiagramContext dc) {
      final XmlElement ae = super.getHandle();

      try {
         // An Association4 is handled entirely in this branch and returns. Other kinds fall
         // through past the try block to the Association2 and Relationship2 cases below. An
         // exception here is logged and ends resolution without deleting anything.
         if (!(super.getElement() instanceof Association4)) ; else {
            final Relationship2 ac = ((Relationship2)super.getElement());
            if (ac.isDeleted()) return;

            boolean bInitialized = false;

            // With exactly two ownedEnd children, the first end's type becomes the source and the
            // second's the target, each only if it resolves to a Classifier. Any other count
            // leaves bInitialized false, and the element is removed.
            if (ae.countChildren("ownedEnd") == 2) {
               boolean bInitOwnedEnd = false;
               boolean bInitMemberEnd = false;

               for (int iEnd = 0; iEnd < 2; iEnd++) {
                  XmlElement end = ae.getChild("ownedEnd", iEnd);
                  String typeref = XmiUtil.readString(end, "type", null, dc);
                  if (typeref != null) {
                     ModelElement3 endType = dc.findModel(typeref);

                     if (endType != null && endType instanceof Classifier) {
                        if (iEnd == 0) {
                           ac.setSource((Classifier)endType);
                           bInitOwnedEnd = true;
                        } else {
                           ac.setTarget((Classifier)endType);
                           bInitMemberEnd = true;
                        }
                     }
                  }
               }

               bInitialized = bInitOwnedEnd && bInitMemberEnd;
            }

            if (!bInitialized) {
               dc.getRepository().addError(new ImportError(ac, dc.getProject().getSession(), ae));
               ac.delete(null);
               super.setElement(null);
            }
            return;
         }
      } catch (Exception ex) {
         Logger.log(ex);
         return;
      }

      ModelElement3 element = super.getElement();

      if (element instanceof Association2) {
         Association2 associationData = (Association2)element;

         if (associationData == null || associationData.isDeleted()) return;

         // Unlike in createCore, a failed initialize here returns quietly and leaves the
         // association in place.
         if (!endResolver.initialize(ae, this, dc)) return;

         boolean linkedFrom = false;
         boolean linkedTo = false;
         String fromName = endResolver.getFirstName();

         // The from end is looked up by the first name. Failing that, the first ownedEnd whose
         // binding text starts with that name and resolves to a model is used; a name "E1" would
         // match a binding text "E1_a". Only a RelationshipEnd2 counts as linked.
         if (fromName != null) {
            ModelElement3 from = dc.findModel(fromName);

            if (from == null) {
               Iterator ends = ae.getChildren("ownedEnd");

               while (ends.hasNext()) {
                  XmlElement endHandle = (XmlElement)ends.next();
                  ElementRef endRef = dc.getBindings().find(endHandle);

                  if (!(endRef == null || endRef.text == null || !endRef.text.startsWith(fromName))) {
                     from = dc.findModel(endRef.text);

                     if (from != null) {
                        break;
                     }
                  }
               }
            }

            if (from != null && from instanceof RelationshipEnd2) {
               associationData.setFrom((RelationshipEnd2)from);
               linkedFrom = true;
            }
         }

         // The to end uses the same two-step lookup with the second name.
         String toName = endResolver.getSecondName();

         if (toName != null) {
            ModelElement3 to = dc.findModel(toName);

            if (to == null) {
               Iterator ends = ae.getChildren("ownedEnd");

               while (ends.hasNext()) {
                  XmlElement endHandle = (XmlElement)ends.next();
                  ElementRef endRef = dc.getBindings().find(endHandle);

                  if (!(endRef == null || endRef.text == null || !endRef.text.startsWith(toName))) {
                     to = dc.findModel(endRef.text);

                     if (to != null) {
                        break;
                     }
                  }
               }
            }

            if (to != null && to instanceof RelationshipEnd2) {
               associationData.setTo((RelationshipEnd2)to);
               linkedTo = true;
            }
         }

         // Both ends must link, otherwise the association is reported, deleted and detached.
         if (!linkedFrom || !linkedTo) {
            dc.getRepository().addError(new ImportError(associationData, dc.getProject().getSession(), ae));
            associationData.delete(null);
            super.setElement(null);
         }
      } else if (element instanceof Relationship2) {
         Relationship2 associationData = (Relationship2)element;

         if (associationData == null || associationData.isDeleted()) return;

         // For other relationships, the two ownedEnd types go through dc.resolveModel with this
         // handler and the relationship, and only Classifier results are set. With any other end
         // count no end is set here, and the check below decides.
         if (ae.countChildren("ownedEnd") == 2) {
            Iterator ends = ae.getChildren("ownedEnd");
            XmlElement end = (XmlElement)ends.next();
            String typeref = XmiUtil.readString(end, "type", null, dc);
            if (typeref != null) {
               ModelElement3 from = dc.resolveModel(typeref, this, associationData);

               if (from != null && from instanceof Classifier) {
                  associationData.setSource((Classifier)from);
               }
            }

            end = (XmlElement)ends.next();
            typeref = XmiUtil.readString(end, "type", null, dc);
            if (typeref != null) {
               ModelElement3 to = dc.resolveModel(typeref, this, associationData);

               if (to != null && to instanceof Classifier) {
                  associationData.setTarget((Classifier)to);
               }
            }
         }

         // Reads the relationship's current ends, so ends already set before this pass also
         // satisfy the check.
         if (associationData.getSource() == null || associationData.getTarget() == null) {
            dc.getRepository().addError(new ImportError(associationData, dc.getProject().getSession(), ae));
            associationData.delete(null);
            super.setElement(null);
         }
      }
   }

   /**
    * Grows the array by one on each call and copies earlier hooks so they keep their order; the
    * same initializer added twice runs twice.
    */
   public void setInitializer(ElementInitializer initializer) {
      if (endHooks == null) {
         endHooks = new ElementInitializer[1];
         endHooks[0] = initializer;
      } else {
         int length = endHooks.length;
         ElementInitializer[] temp = new ElementInitializer[length + 1];

         System.arraycopy(endHooks, 0, temp, 0, length);
         temp[length] = initializer;
         endHooks = temp;
      }
   }

   protected final EndNamePair getEndResolver() {
      return endResolver;
   }

   /**
    * True only when the extension has a type child whose value attribute is exactly
    * "AssociationClass". A missing extension or child gives false, and so does a logged exception.
    */
   private boolean isAssociationClass(final XmlElement e) {
      try {
         final XmlElement exl = XmiUtil.getExtension(e);
         if (exl == null) return false;

         final XmlElement elType = exl.getChild("type", 0);
         if (elType == null) return false;

         final String type = elType.getAttribute("value", (String)null);
         if (!"AssociationClass".equals(type)) return false;

         return true;
      } catch (Exception ex) {
         Logger.log(ex);
         return false;
      }
   }
}

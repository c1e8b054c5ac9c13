/*
 * Turns foreign keys of a source model into associations of the target model held by the element
 * mapper. It either creates an association with unique end names or adjusts the multiplicities and
 * classes of an association already linked to the key. buildAssociation handles one key at a time:
 * it reads the mapped classes from a source-to-target classifier map, first tries to attach the
 * key to a matching association class, and otherwise creates or updates an association. When it
 * creates one, it links the key and the from end in both directions. Every association it returns
 * gets persistable value 1 in its ORM detail. prepare then raises that mark to 2 for associations
 * between stereotyped classes, and it needs the rename handler set first.
 */
package peltarex;

import java.util.Iterator;
import java.util.Map;

import app.config2.AppConfig;
import app.dbsettings.ErrorContext;
import app.ddl2.OrmUtils;
import app.orm.ersyn.SynchronizationState2;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationEndDetail;
import app.model.AssociationLink;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.EndList;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import rename.RenameHandler;

/**
 * Maps a foreign key to an association. Creates the association if required or updates an existing one with the
 * multiplicities contributed by the foreign key.
 */
public class ForeignKeyAssociationBuilder {
   /**
    * Supplies the target model repository and the settings used for role names; it is shared by
    * every method that creates or looks up elements.
    */
   protected final ElementMapper modelContext;
   /**
    * May stay null for buildAssociation, which then skips renaming. applyStereotype, and so
    * prepare, dereference it to reach the mapping store, so it must be set before those are
    * called.
    */
   private RenameHandler nameStrategy;

   public RenameHandler getNameStrategy() {
      return nameStrategy;
   }

   public void setNameStrategy(RenameHandler nameStrategy) {
      this.nameStrategy = nameStrategy;
   }

   /**
    * Creates a new instance of ForeignKeyAssociationBuilder.
    */
   public ForeignKeyAssociationBuilder(ElementMapper modelContext) {
      this.modelContext = modelContext;
   }

   /**
    * Returns null, with no model change, when the key is not mappable, either classifier is
    * missing (this also records an error) or either classifier is unmapped. It also returns null
    * for non-plain ends and for the skipped inheritance case. Otherwise it returns the association
    * now bound to the key. The key's relationshipEndModel decides between creating and updating,
    * and step 173 sets it, so a second call for the same key takes the update path.
    */
   public Association2 buildAssociation(Map source2targetMap, Relationship2 sourceRelationship) {
      if (!OrmMapper.isMappable((ModelElement3) sourceRelationship)) return null;

      ModelRepository2 targetModelRepository = modelContext.getModel();

      Object targetRelationshipEnd = null;
      RelationshipEnd2 relationshipEndModel = (RelationshipEnd2) sourceRelationship.getModelPropertyAsMetaModelElement("relationshipEndModel");

      Classifier fromModelElement = sourceRelationship.getFromClassifier();
      Classifier toModelElement = sourceRelationship.getToClassifier();
      if (fromModelElement == null) {
         ErrorContext.createError(sourceRelationship, "Foreign key's from is no model.", 4);
         return null;
      } else if (toModelElement == null) {
         ErrorContext.createError(sourceRelationship, "Foreign key's to is no model.", 4);
         return null;
      } else if (!OrmMapper.isMappedClassifier(fromModelElement) || !OrmMapper.isMappedClassifier(toModelElement)) {
         return null;
      }

      // mapped classifiers:
      Classifier fromMC = (Classifier) source2targetMap.get(fromModelElement);
      Classifier toMC = (Classifier) source2targetMap.get(toModelElement);
      // Read only for its inheritanceStrategy, which is used in the skip check below.
      ModelElement3 toMCDetail = toMC.getModelPropertyAsMetaModelElement("ormDetail");

      Object targetClassifierFrom = null;
      Object targetClassifierTo = null;

      // An association class bound to the mapped to class takes precedence: the key is attached to
      // its association and nothing new is created.
      Relationship2 possibleTwin = findAssociationClass(source2targetMap, sourceRelationship);
      if (possibleTwin != null)
         return reuseAssociation(source2targetMap, sourceRelationship, possibleTwin);

      boolean bCreatedNew = false;
      Association2 association;
      RelationshipEnd2 fromEnd;
      RelationshipEnd2 toEnd;
      if (relationshipEndModel == null) {

         // avoid mapping links or anything else that is no plain class
         if (!isPlainClassEnd(fromModelElement) || !isPlainClassEnd(toModelElement))
            return null;

         ModelElement3 baseClass;
         // With a primary key type of '\0' the plain base class is used; otherwise the nearest
         // persistable parent is used, falling back to the base class when there is none.
         if (AppConfig.getInstance().getDatabaseSettings().getPrimaryKeyType() == '\0') {
            baseClass = OrmMapper.getBaseClass(toMC);
         } else {
            baseClass = OrmMapper.getPersistableParent(toMC);
            if (baseClass == null)
               baseClass = OrmMapper.getBaseClass(toMC);
         }
         int inh2 = toMCDetail.getModelPropertyAsInt("inheritanceStrategy");
         // The skip requires all three conditions: strategy 1, a to class that is not its own
         // base, and a base class whose id equals the from class id.
         if (inh2 == 1 && baseClass != toMC && baseClass.getId().equals(fromMC.getId())) {   // skip single table inheritance when the base class is the from class
            return null;
         }

         bCreatedNew = true;
         // The association name is copied from the key. addIndirectFor then records the
         // association as produced for the key's from element.
         association = (Association2) targetModelRepository.createElement("Association");
         association.setName(sourceRelationship.getName());
         modelContext.addIndirectFor(sourceRelationship.getFromModelElement(), association);

         // from end: the role name must be unique among the ends of the to class
         fromEnd = association.getFrom();
         String strFrom = OrmMapper.getRoleName(sourceRelationship, sourceRelationship, fromMC, "fromPhrase", modelContext.getSettings());
         // The loop appends a growing counter to the base role name until no end of the to class
         // has that name. Example: with base "order" and existing ends "order" and "order1",
         // attempt 0 fails, attempt 1 fails and "order2" is used.
         boolean isDuplicateName = true;
         int attempt = 0;
         String strFromBase = strFrom;
         while (isDuplicateName) {
            isDuplicateName = false;
            if (attempt > 0)
               strFrom = strFromBase + attempt;
            RelationshipEnd2[] reAttr = OrmUtils.getRelationshipEnds(toMC);
            for (int i = 0; i < reAttr.length; i++) {
               if (reAttr[i].getName() != null
                     && reAttr[i].getName().equals(strFrom)) {
                  isDuplicateName = true;
                  break;
               }
            }
            attempt++;
         }
         fromEnd.setName(strFrom);
         fromEnd.setModelPropertyAsStringSelection("multiplicity", sourceRelationship.getModelPropertyAsStringSelection("fromMultiplicity"));

         // to end
         toEnd = association.getTo();
         // explicitly given phrase is used as such
         String strTo = sourceRelationship.getModelPropertyAsString("toPhrase");
         // Only a missing or empty toPhrase is generated and made unique. An explicit phrase is
         // taken as is, even if another end already uses it.
         if (strTo == null || strTo.length() == 0) {
            // generated phrase name, unique among the ends of the from class
            String strToBase = OrmMapper.toPhraseName(toMC.getName());
            strTo = OrmMapper.toPhraseName(toMC.getName());
            boolean isDuplicateToName = true;
            int toAttempt = 0;
            while (isDuplicateToName) {
               isDuplicateToName = false;
               if (toAttempt > 0)
                  strTo = strToBase + toAttempt;
               RelationshipEnd2[] reAttr = OrmUtils.getRelationshipEnds(fromMC);
               for (int i = 0; i < reAttr.length; i++) {
                  if (reAttr[i].getName() != null
                        && reAttr[i].getName().equals(strTo)) {
                     isDuplicateToName = true;
                     break;
                  }
               }
               // For a self association the from name chosen above is also treated as taken. For
               // example, if both names came out "node", the to end becomes "node1".
               if (false == isDuplicateToName && fromMC == toMC) {
                  // both ends of a self association must not get the same name
                  if (strFrom.equals(strTo))
                     isDuplicateToName = true;
               }
               toAttempt++;
            }
         }

         toEnd.setName(strTo);
         toEnd.setModelPropertyAsStringSelection("multiplicity", sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity"));

         // link the from end and the foreign key
         ModelElement3 assocEnd = ModelUtil.getOrCreateDetail(fromEnd, "ORMAssociationEndDetail", targetModelRepository);
         assocEnd.setModelPropertyAsMetaModelElement("foreignKeyModel", sourceRelationship);
         sourceRelationship.setModelPropertyAsMetaModelElement("relationshipEndModel", fromEnd);
      } else {
         association = relationshipEndModel.getAssociation();
         // class ends
         ModelElement3 assFrom = OrmMapper.getEndClass(association.getFromModelElement());
         ModelElement3 assTo = OrmMapper.getEndClass(association.getToModelElement());
         // When either end class is dependent, a component or has navigable ends, only
         // multiplicities are touched. The method then returns early, skipping class rebinding,
         // renaming, attribute creation and the collection type reset.
         if (OrmUtils.isDependentClass(assFrom) || OrmUtils.isDependentClass(assTo)
               || OrmUtils.isComponentClass(assFrom) || OrmUtils.isComponentClass(assTo)
               || OrmMapper.getNavigableEnds(assFrom).length > 0 || OrmMapper.getNavigableEnds(assTo).length > 0) {
            // update the multiplicities only if the association was derived from this foreign key
            boolean sameAssociation = false;
            {
               // The association counts as derived from this key only if the first element of the
               // end detail's end list is this very key object, compared by identity.
               AssociationEndDetail assEnd = ((AssociationEnd2) relationshipEndModel.getEndObject()).getEndDetail();
               if (assEnd != null) {
                  EndList v = assEnd.getEndElements(false);
                  if (v != null && v.metaModelElementCount() > 0) {
                     if (v.get(0).getRelationship() == sourceRelationship) {
                        sameAssociation = true;
                     }
                  }
               }
            }
            if (sameAssociation) {
               // synchronize multiplicities as required
               RelationshipEnd2 feAssEnd;
               RelationshipEnd2 teAssEnd;
               {
                  // The association's from end plays the key's from role only when its class is
                  // neither dependent, a component nor has navigable ends; otherwise the ends are
                  // read the other way round.
                  if (!OrmUtils.isDependentClass(assFrom) && !OrmUtils.isComponentClass(assFrom) && OrmMapper.getNavigableEnds(assFrom).length <= 0) {
                     feAssEnd = association.getFrom();
                     teAssEnd = association.getTo();
                  } else {
                     teAssEnd = association.getFrom();
                     feAssEnd = association.getTo();
                  }
                  String mult1 = feAssEnd.getModelPropertyAsStringSelection("multiplicity");
                  if (!multiplicitiesCompatible(mult1, sourceRelationship.getModelPropertyAsStringSelection("fromMultiplicity")))
                     feAssEnd.setModelPropertyAsStringSelection("multiplicity", sourceRelationship.getModelPropertyAsStringSelection("fromMultiplicity"));
                  // adjust to multiplicity
                  mult1 = teAssEnd.getModelPropertyAsStringSelection("multiplicity");
                  if (!multiplicitiesCompatible(mult1, sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity")))
                     teAssEnd.setModelPropertyAsStringSelection("multiplicity", sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity"));
               }
            }

            ModelElement3 assocDetail = ModelUtil.getOrCreateDetail(association, "ORMAssociationDetail", targetModelRepository);
            assocDetail.setModelPropertyAsInt("persistable", 1);
            return association;
         }

         // Compares ids of the association's end classes with the mapped classes. When the
         // association's to class is the key's from class and vice versa, the association's from
         // end takes the key's to role.
         if (assTo.getId().equals(fromMC.getId()) && assFrom.getId().equals(toMC.getId())) {
            // the association runs opposite to the foreign key
            toEnd = association.getFrom();
            // Each end's classifier is set again from the association's own end elements before
            // its multiplicity is compared.
            toEnd.setClassifier(association.getFromModelElement());
            fromEnd = association.getTo();
            fromEnd.setClassifier(association.getToModelElement());
         } else {
            fromEnd = association.getFrom();
            fromEnd.setClassifier(association.getFromModelElement());
            toEnd = association.getTo();
            toEnd.setClassifier(association.getToModelElement());
         }

         // Example of the swap: ends hold "1" (from) and "*" (to) while the key wants from "*" and
         // to "1". Neither direct pair matches, but both crosswise pairs do, so the roles are
         // swapped.
         if (((Object) fromMC).equals(toMC)) {
            // swap the ends of a self association if they only match crosswise
            {
               String testFrom = fromEnd.getModelPropertyAsStringSelection("multiplicity");
               String testTo = toEnd.getModelPropertyAsStringSelection("multiplicity");
               if (!multiplicitiesCompatible(testFrom, sourceRelationship.getModelPropertyAsStringSelection("fromMultiplicity"))
                     && !multiplicitiesCompatible(testTo, sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity"))) {
                  boolean per1 = multiplicitiesCompatible(testTo, sourceRelationship.getModelPropertyAsStringSelection("fromMultiplicity"));
                  boolean per2 = multiplicitiesCompatible(testFrom, sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity"));
                  if (per1 && per2) {
                     RelationshipEnd2 swapEnd = fromEnd;
                     fromEnd = toEnd;
                     toEnd = swapEnd;
                  }
               }
            }
         }

         // n:m relationships: the foreign key belongs to the from end only
         if (OrmUtils.getMaxCardinality(fromEnd.getModelPropertyAsStringSelection("multiplicity")) > 1
               && OrmUtils.getMaxCardinality(toEnd.getModelPropertyAsStringSelection("multiplicity")) > 1) {
            // Both details are created if absent. The key moves onto the from end's detail, and a
            // key still held by the to end's detail is first detached from its end so that no two
            // ends share one.
            AssociationEndDetail mcdTo = (AssociationEndDetail) ModelUtil.getOrCreateDetail(toEnd, "ORMAssociationEndDetail", targetModelRepository);
            AssociationEndDetail mcdFrom = (AssociationEndDetail) ModelUtil.getOrCreateDetail(fromEnd, "ORMAssociationEndDetail", targetModelRepository);
            mcdFrom.setForeignKey((ForeignKey) sourceRelationship);
            if (mcdTo.getForeignKey() != null) {
               mcdTo.getForeignKey().setEnd((AssociationEnd2) null);
               mcdTo.setForeignKey((ForeignKey) null);
            }
            ((ForeignKey) sourceRelationship).setEnd((AssociationEnd2) fromEnd);
         }

         // adjust from multiplicity
         String multWanted = sourceRelationship.getModelPropertyAsStringSelection("fromMultiplicity");
         String multAssoc = fromEnd.getModelPropertyAsStringSelection("multiplicity");
         // An existing "*" is kept when the key asks for "1..*" or "0..*"; any other mismatch is
         // overwritten with the key's value.
         if (!multiplicitiesCompatible(multAssoc, multWanted))
            fromEnd.setModelPropertyAsStringSelection("multiplicity", multWanted);
         // adjust to multiplicity; a compatible multiplicity is not updated
         multWanted = sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity");
         multAssoc = toEnd.getModelPropertyAsStringSelection("multiplicity");
         if (!multiplicitiesCompatible(multAssoc, multWanted))
            toEnd.setModelPropertyAsStringSelection("multiplicity", multWanted);

         // update name if the naming strategy agrees
         if (sourceRelationship.getName() != null
               && sourceRelationship.getName().length() > 0
               && nameStrategy != null
               && nameStrategy.confirmNameChange(sourceRelationship, association, sourceRelationship.getName(), 3)) {
            association.setName(sourceRelationship.getName());
         }
      }

      // The from end is rebound only when it has no class or its class's base is not the mapped
      // from class, and only if isMappingConflict reports a conflict.
      if (fromEnd.getClassifier() == null || !((Object) fromMC).equals(OrmMapper.getBaseClass(fromEnd.getClassifier()))) {
         if (isMappingConflict(fromEnd.getClassifier(), fromMC)) {
            // keep the name of an existing end unless its class changes
            if (!bCreatedNew && !((Object) fromEnd.getClassifier()).equals(fromMC)) {
               fromEnd.setName(OrmMapper.getRoleName(sourceRelationship, sourceRelationship, fromMC, "fromPhrase", modelContext.getSettings()));
            }
            fromEnd.setClassifier(fromMC);
         }
      }
      // The same rebinding as for the from end. A renamed to end gets the plain phrase name of the
      // mapped class, without the uniqueness counter.
      if (toEnd.getClassifier() == null || !((Object) toMC).equals(OrmMapper.getBaseClass(toEnd.getClassifier()))) {
         if (isMappingConflict(toEnd.getClassifier(), toMC)) {
            if (!bCreatedNew && !((Object) toEnd.getClassifier()).equals(toMC)) {
               toEnd.setName(OrmMapper.toPhraseName(toMC.getName()));
            }
            toEnd.setClassifier(toMC);
         }
      }

      // new associations get attributes in both directions if configured
      if (bCreatedNew) {
         // Reads the settings of the target model's project. Each end's class gets a new attribute
         // typed with the other end's class, and that attribute is attached to the opposite end:
         // the one created in the from class goes to the to end.
         if (AppConfig.forProject(targetModelRepository.getProject()).getDatabaseSettings().isBidirectionalAttributes()) {
            AssociationEnd2 spFrom = (AssociationEnd2) association.getFrom();
            AssociationEnd2 spTo = (AssociationEnd2) association.getTo();
            AssociationEnd3 attrFrom = (AssociationEnd3) spFrom.getClassifier().createChild("Attribute");
            attrFrom.setClassifier(spTo.getClassifier());
            spTo.setAttribute(attrFrom);
            AssociationEnd3 attrTo = (AssociationEnd3) spTo.getClassifier().createChild("Attribute");
            attrTo.setClassifier(spFrom.getClassifier());
            spFrom.setAttribute(attrTo);
         }
      }

      // mark
      ModelElement3 fkDetail = ModelUtil.getOrCreateDetail(association, "ORMAssociationDetail", targetModelRepository);
      // Value 1 is the mark this builder writes; applyStereotype only raises 1 to 2, so other
      // values set elsewhere survive.
      fkDetail.setModelPropertyAsInt("persistable", 1);

      // reset the collection type if it no longer fits the index column
      if (!OrmMapper.isSingleValued(association, targetModelRepository)
            && OrmMapper.isIndexed(association, targetModelRepository)
            != (sourceRelationship.getModelPropertyAsMetaModelElement("indexColumn") != null)) {
         // Example: an association that is not single valued and counts as indexed, for a key
         // without an indexColumn, gets its collection type reset; one that matches keeps its
         // type.
         fkDetail.setModelPropertyAsStringSelection("collectionType", "Unspecified");
      }

      return association;
   }

   // true unless the class is mapped and inherits from the current classifier
   private boolean isMappingConflict(ModelElement3 baseClassCurrent, ModelElement3 baseClass) {
      // The detail is created on the mapped class if it is absent. Only a detail with mode 2 on a
      // class that inherits from the current classifier counts as no conflict.
      ORMClassDetail classDetail = (ORMClassDetail) ModelUtil.getOrCreateDetail(baseClass, "ORMClassDetail", baseClass.getModelRepository());
      if (classDetail == null || classDetail.getMode() != 2) {
         return true;
      } else {
         if (!OrmUtils.inheritsFrom(baseClass, baseClassCurrent))
            return true;
         return false;
      }
   }

   // "*" also accepts "1..*" and "0..*"
   private boolean multiplicitiesCompatible(String check1, String check2) {
      // Requires check1 to be non-null. The relation is one-sided: ("*", "1..*") is compatible but
      // ("1..*", "*") is not, so the current end value goes first and the wanted value second.
      if (check1.equals(check2))
         return true;
      else {
         if (check1.equals("*")) {
            if (check2.equals("1..*") || check2.equals("0..*"))
               return true;
            else
               return false;
         } else
            return false;
      }
   }

   protected boolean isPlainClassEnd(Classifier mc) {
      // Requires a type property of 0 and a false result from OrmMapper.isPlainClass.
      return (mc.getModelPropertyAsInt("type") == 0 && !OrmMapper.isPlainClass(mc));
   }

   /**
    * Walks every class of the target model carrying the stereotype and each of its association
    * ends whose class also carries it. The association of each such end gets its mark raised from
    * 1 to 2, unless the owner of either class is an ignored entity in the mapping store.
    */
   public void applyStereotype(String stereotypetoUse) {
      ModelRepository2 targetModelRepository = modelContext.getModel();

      // check discard list
      SynchronizationState2 mappingInfo = getNameStrategy().getMappingStore();

      Iterator iter = targetModelRepository.listElements("Class");
      if (iter != null) {
         // for each class
         while (iter.hasNext()) {
            ModelElement3 candidate = (ModelElement3) iter.next();
            StereotypeProperty spCand = (StereotypeProperty) candidate.getModelPropertyByName("stereotypes");
            // The candidate's stereotype property is used without a null check, while the end
            // class's property is skipped when null.
            if (!spCand.hasStereotype(stereotypetoUse)) continue;
            RelationshipEnd2[] relAr = OrmMapper.getAssociationEnds(candidate);
            int i, length;
            for (i = 0, length = relAr.length; i < length; i++) {
               RelationshipEnd2 rel = relAr[i];
               Classifier fromt = rel.getClassifier();
               if (fromt == null) continue;
               StereotypeProperty spTo = (StereotypeProperty) fromt.getModelPropertyByName("stereotypes");
               if (spTo == null) continue;
               if (spTo.hasStereotype(stereotypetoUse)) {
                  // both sides of the relationship fit...

                  ModelElement3 modFrom = ModelUtil.getOwner(candidate);
                  ModelElement3 modTo = ModelUtil.getOwner(fromt);
                  // skip if from or to is a discarded item
                  if (!mappingInfo.isIgnoredEntity(modFrom) && !mappingInfo.isIgnoredEntity(modTo)) {
                     ModelElement3 mad = ModelUtil.getOrCreateDetail(rel.getAssociation(), "ORMAssociationDetail", targetModelRepository);
                     // mark only non-manually marked relationships
                     if (mad.getModelPropertyAsInt("persistable") == 1) {
                        mad.setModelPropertyAsInt("persistable", 2);
                     }
                  }
               }
            }
         }
      }
   }

   public void applyPersistableStereotype() {
      // Uses the "ORM Persistable" stereotype name.
      applyStereotype("ORM Persistable");
   }

   public void setRenameHandler(RenameHandler handler) {
      // An alias for setNameStrategy, so both setters change the same field.
      setNameStrategy(handler);
   }

   /** Marks the associations between the classes this builder maps, before any table is mapped. */
   public void prepare() {
      applyPersistableStereotype();
   }

   // Attaches the foreign key to the association of the given association class.
   private Association2 reuseAssociation(Map source2targetMap, Relationship2 sourceRelationship, ModelElement3 association) {
      // The association class holds an association and a class at its two ends. If "from" is the
      // class, the association sits at "to", and that element is cast to the association.
      ModelElement3 associationEnd = association.getModelPropertyAsMetaModelElement("from");
      if (associationEnd.getModelType().equals("Class"))
         associationEnd = association.getModelPropertyAsMetaModelElement("to");
      Association2 targetAssociation = (Association2) associationEnd;
      ModelElement3 mcFrom = targetAssociation.getFrom().getClassifier();
      ModelElement3 mcTo = targetAssociation.getTo().getClassifier();
      RelationshipEnd2 targetAssociationEnd = null;
      Classifier toModelElement = sourceRelationship.getToClassifier();
      ModelElement3 fromMC = (ModelElement3) source2targetMap.get(sourceRelationship.getFromClassifier());
      // The mapped from class is matched by id against the association's end classes. A match on
      // one end makes it the key's end, and the opposite end takes the key's toMultiplicity when
      // the maximum cardinalities differ.
      if (fromMC.getId().equals(mcFrom.getId())) {
         // check multiplicities and update
         RelationshipEnd2 fe = targetAssociation.getTo();
         targetAssociationEnd = targetAssociation.getFrom();
         String multWanted = sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity");
         String multAssoc = fe.getModelPropertyAsStringSelection("multiplicity");
         // Only the maximum cardinality is compared here: "0..1" against "1" gives 1 and 1, so
         // nothing changes, while "1" against "*" is updated.
         if (OrmUtils.getMaxCardinality(multAssoc) != OrmUtils.getMaxCardinality(multWanted)) {
            fe.setModelPropertyAsStringSelection("multiplicity", sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity"));
         }
      } else if (fromMC.getId().equals(mcTo.getId())) {
         RelationshipEnd2 feAssEnd = targetAssociation.getFrom();
         targetAssociationEnd = targetAssociation.getTo();
         // update multiplicity
         String multWanted = sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity");
         String multAssoc = feAssEnd.getModelPropertyAsStringSelection("multiplicity");
         if (OrmUtils.getMaxCardinality(multAssoc) != OrmUtils.getMaxCardinality(multWanted)) {
            feAssEnd.setModelPropertyAsStringSelection("multiplicity", sourceRelationship.getModelPropertyAsStringSelection("toMultiplicity"));
         }
      } else {
         // When neither end class matches, the first end whose class is not among the classes
         // mapped for the key's to classifier is rebound to the mapped from class. If both are
         // among them, no end is linked to the key.
         if (!containsClassEnd(source2targetMap, mcFrom, toModelElement)) {
            // update from end
            targetAssociationEnd = targetAssociation.getFrom();
            targetAssociation.getFrom().setClassifier((Classifier) fromMC);
         } else if (!containsClassEnd(source2targetMap, mcTo, toModelElement)) {
            // update to end
            targetAssociationEnd = targetAssociation.getTo();
            targetAssociation.getTo().setClassifier((Classifier) fromMC);
         }
      }

      // The two-way link to the key is written only when an end was chosen above; the persistable
      // mark is set either way.
      if (targetAssociationEnd != null) {
         ModelElement3 assocEnd = ModelUtil.getOrCreateDetail(targetAssociationEnd, "ORMAssociationEndDetail", targetAssociationEnd.getModelRepository());
         assocEnd.setModelPropertyAsMetaModelElement("foreignKeyModel", sourceRelationship);
         sourceRelationship.setModelPropertyAsMetaModelElement("relationshipEndModel", targetAssociationEnd);
      }

      ModelElement3 assocDetail = ModelUtil.getOrCreateDetail(targetAssociation, "ORMAssociationDetail", modelContext.getModel());
      assocDetail.setModelPropertyAsInt("persistable", 1);

      return targetAssociation;
   }

   // whether the class or its base class is among the classes mapped for leClass
   private boolean containsClassEnd(Map source2targetMap, ModelElement3 mc, ModelElement3 leClass) {
      // A match on either the class itself or its base class, compared by id against any mapped
      // class, is enough.
      ModelElement3[] leAr = OrmMapper.getMappedClasses(source2targetMap, modelContext.getModel(), leClass);
      int i, length;
      for (i = 0, length = leAr.length; i < length; i++) {
         if (mc.getId().equals(leAr[i].getId())
               || OrmMapper.getBaseClass(mc).getId().equals(leAr[i].getId()))
            return true;
      }
      return false;
   }

   /**
    * Finds an association class whose class end is the mapped to class of the foreign key. It is returned if that
    * class has no association ends yet, or if the association class links the end of the foreign key.
    */
   private Relationship2 findAssociationClass(Map source2targetMap, Relationship2 sourceRelationship) {
      // Iterates all association classes of the target model and returns the first one that
      // qualifies, in iteration order. Only the mapped to class of the key is compared; the from
      // class is not checked.
      ModelElement3 modClassTo = (ModelElement3) source2targetMap.get(sourceRelationship.getToClassifier());
      Iterator iter = modelContext.getModel().listElements("AssociationClass");
      if (iter != null) {
         while (iter.hasNext()) {
            Relationship2 candidate = (Relationship2) iter.next();   // the association class
            // the class end of the association class
            ModelElement3 classToMatch = candidate.getToClassifier();
            if (classToMatch == null) continue;
            // The side whose model type is not "Class" is ignored, and the from classifier is used
            // as the class end instead.
            if (!classToMatch.getModelType().equals("Class"))
               classToMatch = candidate.getFromClassifier();
            if (classToMatch.getId().equals(modClassTo.getId())) {
               RelationshipEnd2[] myRel = OrmMapper.getAssociationEnds(modClassTo);
               if (myRel.length == 0) {
                  return candidate;
               } else {
                  // The counterpart is the side opposite the matched class. Its ends are compared
                  // by identity with the key's current association end.
                  Classifier counterpartClassifier = candidate.getToClassifier() == classToMatch
                        ? candidate.getFromClassifier()
                        : candidate.getToClassifier();
                  if (counterpartClassifier instanceof AssociationLink) {
                     // is this fk's end represented by the association link?
                     AssociationEnd2 fkEnd = ((ForeignKey) sourceRelationship).getEnd();
                     if (fkEnd == ((AssociationLink) counterpartClassifier).getFrom() || fkEnd == ((AssociationLink) counterpartClassifier).getTo())
                        return candidate;
                  }
               }
            }
         }
      }
      return null;
   }
}

/*
 * Holds the source, relationship and target of one relationship and gathers all of them for a
 * classifier. collectTriples walks the classifier's association ends and relationships and returns
 * the triples as an array in that walking order. The relationship sections iterate that array to
 * build rows or detail tables.
 */
package app.doc.tables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.RelationshipEnd2;

public class RelationTriple {

   private ModelElement3 source;
   private ModelElement3 relationship;
   private ModelElement3 target;

   public RelationTriple( ModelElement3 source, ModelElement3 relationship, ModelElement3 target ) {
      this.source = source;
      this.relationship = relationship;
      this.target = target;
   }

   /**
    * Both relationship sections call this only after RelationChecks.hasRelationEnds returned true,
    * which requires a Classifier, so the cast receives one. No de-duplication is done, so a
    * relationship reached through two iterators yields two triples.
    */
   public static RelationTriple [] collectTriples ( ModelElement3 elementLinked ) {
      List<RelationTriple> relations = new ArrayList<RelationTriple> ();
      Classifier classifier = (Classifier) elementLinked;

      Iterator iterator = classifier.toRelationshipEndIterator();
      while ( iterator.hasNext() ) {
         // For these ends, the association's from end supplies the source and the iterated end
         // supplies the target.
         RelationshipEnd2 relationshipEnd = (RelationshipEnd2) iterator.next();

         Association2 association = relationshipEnd.getAssociation();
         RelationshipEnd2 relationshipEnd2 = association.getFrom();

         relations.add( new RelationTriple ( relationshipEnd2.getModelElement(),
            association, relationshipEnd.getModelElement() ) );
      }

      iterator = classifier.fromRelationshipEndIterator();
      while ( iterator.hasNext() ) {
         // Here the iterated end is the source and the association's to end is the target.
         RelationshipEnd2 relationshipEnd = (RelationshipEnd2) iterator.next();

         Association2 association = relationshipEnd.getAssociation();
         RelationshipEnd2 relationshipEnd2 = association.getTo();

         relations.add( new RelationTriple ( relationshipEnd.getModelElement(), association,
            relationshipEnd2.getModelElement() ) );

      }

      iterator = classifier.fromRelationshipIterator();
      while ( iterator.hasNext() ) {
         // Plain relationships take source and target from their own classifiers, so each triple
         // follows the relationship's direction whichever iterator found it.
         Relationship2 relationship2 = (Relationship2) iterator.next();

         Classifier sourceClassifier = relationship2.getSourceClassifier();
         Classifier targetClassifier = relationship2.getTargetClassifier();

         relations.add( new RelationTriple ( sourceClassifier,
            relationship2, targetClassifier ) );
      }

      iterator = classifier.toRelationshipIterator();
      while ( iterator.hasNext() ) {
         Relationship2 relationship2 = (Relationship2) iterator.next();

         Classifier sourceClassifier = relationship2.getSourceClassifier();
         Classifier targetClassifier = relationship2.getTargetClassifier();

         relations.add( new RelationTriple ( sourceClassifier,
            relationship2, targetClassifier ) );
      }

      RelationTriple [] arrays =
         new RelationTriple [ relations.size() ];

      // The array is presized to the list, so toArray fills and returns that same array.
      return relations.toArray ( arrays );
   }

   public ModelElement3 getRelationship() {
      return relationship;
   }

   public void setRelationship( ModelElement3 relationship ) {
      this.relationship = relationship;
   }

   public ModelElement3 getSource() {
      return source;
   }

   public void setSource( ModelElement3 source ) {
      this.source = source;
   }

   public ModelElement3 getTarget() {
      return target;
   }

   public void setTarget( ModelElement3 target ) {
      this.target = target;
   }
}

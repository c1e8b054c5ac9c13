/*
 * Abstracts one relationship direction, so gatherRelationships can walk a classifier's relations
 * and matching opposite ones on other diagram classifiers.
 */
package app.diagram.build;

import java.util.Iterator;

import app.model.Classifier;
import app.model.Relationship2;

interface RelationAccessor
{
    Iterator iterateRelations(Classifier classifier);
    int countRelations(Classifier classifier);
    Iterator iterateOppositeRelations(Classifier classifier);
    Classifier getEndElement(Relationship2 relationship);
}

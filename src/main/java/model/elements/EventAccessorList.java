package model.elements;

import app.model.ModelElementList;

/**
 * The event accessors (add and remove) that the C# or Visual Basic code detail of an attribute
 * declares.
 */
public class EventAccessorList extends ModelElementList {
}

package model.elements;

import app.model.ModelElementList;

/**
 * The Hibernate parameters that the ORM detail of a parameterized type declares.
 */
public class HibernateDetail extends ModelElementList {
}

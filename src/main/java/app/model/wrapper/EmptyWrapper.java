/*
 * Empty class with no members and no supertype beyond Object.
 */
package app.model.wrapper;

class EmptyWrapper
{

}

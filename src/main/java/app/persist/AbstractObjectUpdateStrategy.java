/*
 * Base for object method performers that holds a typed reference to the dispatching
 * ObjectAccessorDispatcher.
 */
package app.persist;

abstract class AbstractObjectUpdateStrategy extends Performer {

    final ObjectAccessorDispatcher owner125;

    protected AbstractObjectUpdateStrategy(ObjectAccessorDispatcher source, ObjectAccessorDispatcher context) {
        super(source, context);
        owner125 = source;
    }
}

/*
 * Base for home method performers that keeps a typed reference to the dispatching
 * EntityAccessorDispatcher.
 */
package app.persist;

abstract class AbstractHomeUpdateStrategy extends Performer {

    final EntityAccessorDispatcher owner113;

    protected AbstractHomeUpdateStrategy(EntityAccessorDispatcher source, EntityAccessorDispatcher context) {
        super(source, context);
        owner113 = source;
    }
}

/*
 * The two lifetime kinds, passed as the first argument of notifyAction.
 */
package app.events2;

public enum LifetimeKind {

    AD_HOC,
    PERMANENT,
}

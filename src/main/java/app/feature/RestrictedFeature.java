package app.feature;

import app.task.BackgroundTask;

/**
 * The base of a code generation task, as ReversibleClassList is of a code reverse: a background
 * task that the code engine hands back from its generate calls.
 */
public abstract class RestrictedFeature extends BackgroundTask {
}

package app.model;

/** A send signal action of an activity (model type "SendSignalAction"). */
public interface SendSignalElement extends BodyElement {
}

package app.mvp;

/**
 * The presenter side of a view: what a view is built for and reads its content from. The host
 * presenters of app.split add the model and presentation they wrap.
 */
public interface Presenter {
}

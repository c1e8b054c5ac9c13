package v.cjc;

/** Told of each image a diagram render draws of a part of the diagram (a layer's preview). */
public interface ImageListener {

    void accept(ImageEvent event);
}

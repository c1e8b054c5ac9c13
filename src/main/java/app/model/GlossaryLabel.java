package app.model;

/**
 * A label that glossary terms are marked with (model type "GlossaryLabel"), shown in its colour
 * (an RGB value).
 */
public interface GlossaryLabel extends ModelElement3 {

    int getColor();

    void setColor(int color);
}

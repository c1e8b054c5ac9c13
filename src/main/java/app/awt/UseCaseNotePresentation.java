/*
 * A figure that draws a use case's notes. The constructor takes the use case from the given
 * element's meta model element. paintContent applies the use case's style font, if there is one,
 * and then draws the notes list. The name and identifier come from that use case, while the icon
 * and help info are null.
 */
package app.awt;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

import app.flow.DefinedChecks;
import app.figure.DrawContext;
import app.figure.PresentationFigure;
import app.diagram.Diagram2;
import app.model.MetaModelList;
import app.model.ModelElement4;
import app.model.StyleSettings;
import app.model.UseCase3;
import app.text.BasePanel;

public class UseCaseNotePresentation extends PresentationFigure {
    public UseCaseNotePresentation(ModelElement4 element) {
        // The meta model element must be a UseCase3, or this cast fails.
        this.useCase = (UseCase3) element.getMetaModelElement();
    }

    protected void paintContent(
            Graphics g,
            DrawContext context,
            BasePanel panel) {
        UseCase3 useCase = this.useCase;
        StyleSettings style = DefinedChecks.findStyle(useCase);
        if (style != null) {
            Font palette = panel.getFont();
            // The value given to deriveFont is never below 4, and the derived font replaces the
            // panel's font before the notes are drawn.
            Font newFont = palette.deriveFont(Math.max(
                    4,
                    style.fontSize));
            panel.setFont(newFont);
        }
        MetaModelList metaModelList = useCase.getNotes(false);
        // Nothing is drawn when the use case has no notes list or the list is empty.
        if (metaModelList != null && metaModelList.metaModelElementCount() > 0) {
            drawElements(
                    metaModelList,
                    1,
                    g,
                    context,
                    panel,
                    useCase);
        }
    }

    public String getName() {
        return useCase.getNickname();
    }

    public Icon getIcon() {
        return null;
    }

    public String getIdentifier() {
        // The identifier is the prefix followed by the use case id, so each use case has one note
        // figure identifier.
        return new StringBuilder(UseCaseNotePresentation.idPrefix).append(
                useCase.getId()).toString();
    }

    public Diagram2 getHelpInfo() {
        return null;
    }

    public static final String idPrefix = "usecasenote - ";

    private final UseCase3 useCase;
}

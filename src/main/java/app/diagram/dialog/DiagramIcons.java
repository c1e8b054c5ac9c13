/*
 * Picks an icon for a diagram through a chain of fallbacks: a fixed icon for the diagram's type,
 * then a preview image from the presenter's thumbnail source, then a blank image of the requested
 * size filled with the diagram background, and finally DEFAULT_ICON. The four-argument
 * getDiagramIcon works out the root flag itself, and getDiagramImageIcon wraps the same chain to
 * always hand back an ImageIcon. A diagram that matches a type check never gets a preview
 * rendered, because the type icon is taken first.
 */
package app.diagram.dialog;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.dependents.ExplorerEvents;
import app.icons.IconFactory;
import app2.diagramicons.BusinessRuleEditorIcon;
import app2.diagramicons.FactTypeEditorIcon;
import app2.diagramicons.TermEditorIcon;
import generated.ArchitectureRoadmapUI;
import generated.BusinessRuleEditorDiagramUI;
import app.diagram.CRCCardDiagramUI;
import app.diagram.ChartDiagramUI;
import generated.DataTableDiagramUI;
import bpel.generated.DefinitionRef;
import app.diagram.Diagram2;
import generated.DiagramContainer;
import app.model.DiagramMatrixModel;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;
import generated.FactTypeEditorDiagramUI;
import generated.FishboneDiagramUI;
import app.model.FrameElement;
import generated.MaturityAnalysisUI;
import generated.MigrationRoadmapUI;
import app.generated.ModelNodeFactory;
import app.generated.ModelTable;
import app.model.NoteElement;
import app.model.ProfileElement;
import app.diagram.SettingElement;
import generated.TermEditorDiagramUI;
import app.altalix.IconLoader;
import app.altalix.Icons;

/**
 * Вспомогательный класс для получения иконки диаграммы.
 */
public class DiagramIcons {

    /**
     * Получить иконку диаграммы
     *
     * @param d диаграмма
     * @param w ширина иконки
     * @param h высота иконки
     * @param comp компонент, использующийся в <code>getDiagramIcon</code>
     * @return иконка диаграммы
     */
    public static Icon getDiagramIcon(Diagram2 d, int w, int h, Component comp) {
        // The root flag comes from comparing identity with the model's root. The diagram must be
        // non-null, because isRootDiagram calls getModel on it.
        return getDiagramIcon(d, w, h, comp, isRootDiagram(d));
    }

    /**
     * Получить иконку диаграммы
     *
     * @param d диаграмма
     * @param w ширина иконки
     * @param h высота иконки
     * @param comp компонент, конфигурация графики которого используется для заливки фоном
     * @param root false - не корневая диаграмма, true - корневая диаграмма
     * @return иконка диаграммы
     */
    public static Icon getDiagramIcon(Diagram2 d, int w, int h, Component comp, boolean root) {
        // A non-null result here skips everything below, so the preview is only requested for
        // diagrams that match none of the type checks.
        Icon ret = getDiagramTypeIcon(d);
        if (ret == null) {
            // The "no preview" image is used only when there is no thumbnail source at all. A
            // source that yields no usable preview leaves ret null, and the code falls through to
            // the background fill.
            ThumbnailSource ts = ExplorerEvents.getInstance().getPresenter().getThumbnailSource(d, root);
            if (ts != null) {
                PreviewResult preview = ts.getPreview(w, h);
                // A result that is not marked failed but carries a null image is treated the same
                // as a failure.
                if (preview != null && !preview.failed && preview.image != null) 
                    ret =  new ImageIcon(preview.image);
            } else {
                ret = IconLoader.load("icons/JALTATOR/diagram/NoDiagramPreview.png");
            }
        }
        
        if (ret == null) {
            
            // The fill needs the component's graphics configuration, which is null for a null
            // component or for one not yet added to a container. In that case the code skips
            // straight to DEFAULT_ICON.
            java.awt.GraphicsConfiguration gc = (comp == null) ? null : comp.getGraphicsConfiguration();
            if (gc != null) {
                // The image has exactly the requested size, for example 64 by 48, and is opaque,
                // so every pixel is covered by the fill below.
                java.awt.image.BufferedImage bi = gc.createCompatibleImage(w, h, java.awt.Transparency.OPAQUE);
                if (bi != null) {
                    Graphics g = bi.getGraphics();
                    if (g != null) {
                        g.setColor(d.getBackground());
                        g.fillRect(0, 0, w, h);
                        // The image is wrapped even when no Graphics could be obtained, in which
                        // case it is left unfilled.
                        g.dispose();
                    }
                    ret = new ImageIcon(bi);
                }
            }
        }
        
        // This is the last resort when every earlier step produced null.
        if (ret == null)
            ret = DEFAULT_ICON;
        
        return ret;
    }

    /**
     * Получить иконку диаграммы в формате <code>ImageIcon</code>
     *
     * @param d диаграмма
     * @param w ширина иконки
     * @param h высота иконки
     * @param comp компонент, использующийся в <code>getDiagramImageIcon</code>
     * @param root false - не корневая диаграмма, true - корневая диаграмма
     * @return иконка диаграммы в формате <code>ImageIcon</code>
     */
    public static ImageIcon getDiagramImageIcon(Diagram2 d, int w, int h, Component comp, boolean root){
        Icon icon = getDiagramIcon(d, w, h, comp, root);
        // An ImageIcon passes through unchanged, a ResizableIcon is converted through IconFactory,
        // and any other Icon type is replaced with DEFAULT_ICON.
        if(icon instanceof ImageIcon)
            return (ImageIcon)icon;
        if(icon instanceof ResizableIcon)
            return IconFactory.toImageIcon((ResizableIcon)icon);
        return DEFAULT_ICON;
    }

    private static boolean isRootDiagram(Diagram2 d) {
        DiagramModel2 m = d.getModel();
        Diagram2 r = (m != null) ? m.getRoot() : null;
        // The check is true only when the diagram is the very object its model returns as root. A
        // model of null gives false.
        return r == d;
    }

    /**
     * Получить иконку для вида диаграммы
     *
     * @param d диаграмма
     * @return иконка диаграммы
     */
    public static Icon getDiagramTypeIcon(final Diagram2 d) {
        Icon ic = null;

        // The first matching check wins, so a diagram that is an instance of several of these
        // types gets the icon of the earliest branch. No match returns null, which makes
        // getDiagramIcon fall back to a preview.
        if (d instanceof ChartDiagramUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/chartdiagram/ChartDiagramType.png");
        } else if (d instanceof CRCCardDiagramUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/crccarddiagram/CRCCardDiagramType.png");
        } else if (d instanceof NoteElement) {
            ic = IconLoader.load("icons/JALTATOR/diagram/decisiontablediagram/DecisionTableDiagramType.png");
        } else if (d instanceof DiagramMatrixModel) {
            ic = IconLoader.load("icons/JALTATOR/diagram/matrixdiagram/MatrixDiagramType.png");
        } else if (d instanceof DocumentElement) {
            ic = IconLoader.load("icons/JALTATOR/diagram/reportdiagram/ReportDiagramType.png");
        } else if (d instanceof DiagramContainer) {
            ic = IconLoader.load("icons/JALTATOR/diagram/textualanalysis/TextualAnalysisDiagramType.png");
        } else if ((Object) d instanceof DefinitionRef) {
            ic = IconLoader.load("icons/JALTATOR/diagram/wsdldiagram/WSDLDiagramType.png");
        } else if (d instanceof ProfileElement) {
            ic = IconLoader.load("icons/JALTATOR/diagram/zachmanframework/ZachmanFrameworkDiagramType.png");
        } else if ((Object) d instanceof MaturityAnalysisUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/maturityanalysis/MaturityAnalysisType.png");
        } else if ((Object) d instanceof FishboneDiagramUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/fishbonediagram/FishboneDiagramType.png");
        } else if ((Object) d instanceof DataTableDiagramUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/datatablediagram/DataTableDiagramType.png");
        } else if ((Object) d instanceof ArchitectureRoadmapUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/architectureroadmap/ArchitectureRoadmapType.png");
        } else if ((Object) d instanceof MigrationRoadmapUI) {
            ic = IconLoader.load("icons/JALTATOR/diagram/migrationroadmap/MigrationRoadmapType.png");
        } else if (d instanceof FrameElement) {
            ic = IconLoader.load("icons/JALTATOR/diagram/jitprocess/JITProcessType.png");
        } else if (d instanceof SettingElement) {
            ic = IconLoader.load("icons/JALTATOR/diagram/elementgrid/GridDiagramType.png");
        } else if (d instanceof BusinessRuleEditorDiagramUI) {
            // These three editors get icons built from glyph classes through IconFactory instead
            // of being loaded from an image path.
            ic = IconFactory.createIcon(new BusinessRuleEditorIcon());
        } else if ((Object) d instanceof TermEditorDiagramUI) {
            ic = IconFactory.createIcon(new TermEditorIcon());
        } else if ((Object) d instanceof FactTypeEditorDiagramUI) {
            ic = IconFactory.createIcon(new FactTypeEditorIcon());
        } else if (d instanceof ModelNodeFactory) {
            ic = IconLoader.load("icons/JALTATOR/diagram/enterprisearchitecture/EAProcessStepItem.png");
        } else if (d instanceof ModelTable) {
            ic = IconLoader.load("icons/JALTATOR/diagram/enterprisearchitecture/EAFormItem.png");
        }

        return ic;
    }

    /**
     * Иконка диаграммы по умолчанию
     */
    public final static ImageIcon DEFAULT_ICON = Icons.DIAGRAM;
}

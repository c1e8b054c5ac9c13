package app.preferences;

import app.diagram7.NamedChoice;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class VisioPreferences extends GeneralPreferences2 {
    public static final char VISIO_SHAPES_OPTION_ONE = '\u0001';
    public static final char VISIO_SHAPES_OPTION_TWO = '\u0002';
    public static final char VISIO_SHAPES_OPTION_THREE = '\u0003';
    public static final char VISIO_SHAPES_DEFAULT = '\u0001';
    public static final String VISIO_SHAPES_KEY = "VisioShapes";

    public static final String VIEW_MODEL_ADDED_KEY = "IntelliJViewModelAdded";
    public static final String VIEW_MODEL_REMOVED_KEY = "IntelliJViewModelRemoved";

    private char visioShapes = VISIO_SHAPES_DEFAULT;
    public void setVisioShapes (char newValue) {
        final char oldValue = visioShapes;
        visioShapes = newValue;
        firePropertyChange(VISIO_SHAPES_KEY, new Character(oldValue), new Character(newValue));
        boolean valid = false;
        if ( VISIO_SHAPES_OPTION_ONE == newValue ) { valid = true; }
        if ( VISIO_SHAPES_OPTION_TWO == newValue ) { valid = true; }
        if ( VISIO_SHAPES_OPTION_THREE == newValue ) { valid = true; }
        if ( VISIO_SHAPES_DEFAULT == newValue ) { valid = true; }
        if ( !valid ) { Logger.error("unknown setting on VPPreference: " + this + "." + VISIO_SHAPES_KEY); }
    }
    public char getVisioShapes () {
        return visioShapes;
    }

    /** Whether the integration synchronizes by itself: the auto-synch setting. */
    public boolean isEnabled() {
        return isAutoSynch();
    }

    public void setEnabled(boolean enabled) {
        setAutoSynch(enabled);
    }

    private Collection viewModels = new ArrayList(16);
    private NamedChoice[] viewModelArray = null;
    private boolean viewModelArrayStale = true;
    public void addViewModel(NamedChoice viewModel) {
        viewModels.add(viewModel);
        viewModelArrayStale = true;
        firePropertyChange(VIEW_MODEL_ADDED_KEY, null, viewModel);
    }
    public void removeViewModel(NamedChoice viewModel) {
        if ( viewModels.remove(viewModel) ) {
            viewModelArrayStale = true;
            firePropertyChange(VIEW_MODEL_REMOVED_KEY, viewModel, null);
        }
    }
    public NamedChoice getViewModel(int i) {
        refreshViewModelArray();
        return viewModelArray[i];
    }
    public NamedChoice findViewModel(String id) {
        if (null == id) {
            return null;
        }
        refreshViewModelArray();
        NamedChoice[] viewModels = viewModelArray;
        int size = (null != viewModels) ? viewModels.length : 0;
        for (int i = 0; i < size; i++) {
            if (null == viewModels[i]) {
                continue;
            }
            if ( id.equals(viewModels[i].getName()) ) {
                return viewModels[i];
            }
        }
        return null;
    }
    public boolean containsViewModel(NamedChoice viewModel) {
        refreshViewModelArray();
        return viewModels.contains(viewModel);
    }
    public int getViewModelCount() {
        refreshViewModelArray();
        return (null != viewModelArray) ? viewModelArray.length : 0;
    }
    public NamedChoice[] getViewModels() {
        refreshViewModelArray();
        return viewModelArray;
    }
    private void refreshViewModelArray() {
        if (viewModelArrayStale) {
            viewModelArrayStale = false;
            viewModelArray = new NamedChoice[viewModels.size()];
            viewModels.toArray(viewModelArray);
        }
    }

    @Override
    public void writeTo(XmlElement xml) {
        super.writeTo(xml);
        final char visioShapesValue = visioShapes;
        xml.addChild(VISIO_SHAPES_KEY).setAttribute("value", visioShapesValue);

        final XmlElement viewModelSubElement = xml.addChild("IntelliJViewModel");
        refreshViewModelArray();
        final NamedChoice[] models = viewModelArray;
        final int size = (null != models) ? models.length : 0;
        for (int i = 0; i < size; i++) {
            final NamedChoice model = models[i];
            if ( null == model ) {
                continue;
            }
            final XmlElement modelXml = viewModelSubElement.addChild("content");
            modelXml.setAttribute("ID", model.getName());
            modelXml.setAttribute("Visible", model.isSelected());
        }

    }

    @Override
    public void readFrom(XmlElement xml) {
        super.readFrom(xml);
        char visioShapesValue = visioShapes;
        XmlElement visioShapesXml = xml.getChild(VISIO_SHAPES_KEY, 0);
        if ( null != visioShapesXml ) { visioShapesValue = visioShapesXml.getAttribute("value", visioShapes); }
        visioShapes = visioShapesValue;

        XmlElement viewModelSubElement = xml.getChild("IntelliJViewModel", 0);
        if ( null != viewModelSubElement ) {
            Iterator iterator = viewModelSubElement.getChildren("content");
            if ( null == iterator || ! iterator.hasNext() ) {
                return;
            }
            while ( iterator.hasNext() ) {
                NamedChoice model = null;
                final XmlElement modelsXml = (XmlElement) iterator.next();

                if ( null != modelsXml ) {
                    model = new NamedChoice();
                    model.setName(modelsXml.getStringAttribute("ID"));
                    model.setSelected(modelsXml.getBooleanAttribute("Visible"));
                }
                viewModels.add(model);
            }
            viewModelArrayStale = true;
        }

    }

}

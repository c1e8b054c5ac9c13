/*
 * Shows a titled group of child property editors, chosen by the model type of the element held by
 * a composite editor in the host. On addNotify it finds that editor by path and listens to it. It
 * also reads comma-separated editor names per model type from its metadata, then builds the
 * children. The listener later calls rebuildChildren or refresh. Children are borrowed from a
 * window opened for the element and rehosted here. Apply, modified, validate and refresh all fan
 * out to them, and removeNotify detaches the listener.
 */
package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.Editor2;
import app.dependents.EditorState;
import app.dependents.ElementWindowManager;
import app.dependents.ForwardingNotifier;
import app.dependents.LayoutSource;
import app.dependents.ModelPage;
import app.dependents.PropertyEditor;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class PropertyGroupPanel extends EditorState implements Editor2 {
	/**
	 * Set in addNotify. rebuildChildren reads it, so children can be built only after the panel is
	 * added.
	 */
	private CompositeMetaModelElementPropertyEditor editor;
	private PropertyGroupListener groupListener;
	/**
	 * Passed to openWindow when children are built. It is set from outside through
	 * setModelHandler.
	 */
	private Context2 modelHandler;
	
	private JPanel listPanel;

	public PropertyGroupPanel(
		PropertyEditor editorMetaData,
		ModelRepository2 modelRepository,
		ModelElement3 modelElement) {

		super(editorMetaData, modelRepository, modelElement);

		setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
					LanguageManager.getInstance().translate(metaData.getTitle())
				),
				LayoutSource.PANEL_BORDER
			)
		);
			
		setLayout(new BorderLayout());
		
		listPanel = new JPanel();
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
		add("North", listPanel);
	}

	@Override
	public void onDeactivate() { }

	@Override
	public void applyChanges(ForwardingNotifier targets) {
		for (EditorState editor : (ArrayList<EditorState>) children) {
			editor.applyChanges(targets);
		}
	}
	
	@Override
	public boolean isModified() {
		boolean retVal = false;
		// Stops at the first modified child. An empty group reports false.
		for (EditorState editor : (ArrayList<EditorState>) children) {
			if (editor.isModified()) {
				retVal = true;
				break;
			}
		}
		
		return retVal;
	}
	
	@Override
	public boolean validate(Context feedbackWindow) {
		boolean retVal = true;
		for (EditorState editor : (ArrayList<EditorState>) children) {
			// Uses &= rather than && so every child is validated and can report, even after one
			// fails. An empty group is valid.
			retVal &= editor.validate(feedbackWindow);
		}
		
		return retVal;
	}
	
	@Override
	public void refresh() {
		for (EditorState editor : (ArrayList<EditorState>) children) {
			editor.refresh();
		}
	}
		
	@Override
	public void addNotify() {
		super.addNotify();
		
		// Requires the parent to be a ModelPage whose own parent is a ComponentHost. The editor
		// path is the page path, a slash, then the propName metadata value; for example, page path
		// p and propName x give p/x.
		ModelPage parent = (ModelPage) getParent();
		editor = (CompositeMetaModelElementPropertyEditor)
			((ComponentHost) parent.getParent()).findEditor(
				new StringBuffer(parent.getPath())
					.append('/')
					.append(metaData.getProperty("propName"))
					.toString()
			);
			
		// The listener is added on every addNotify and removed again in removeNotify.
		groupListener = new PropertyGroupListener(this);
		editor.addPropertyChangeListener(groupListener);
		
		// Load the property names for each model type.
		String prefix = "propModelType_";
		for (
			Enumeration keys = metaData.propertyNames();
			keys.hasMoreElements();
		) {
			String key = (String) keys.nextElement();
			// Example: key propModelType_Table with value a,b maps Table to {a, b}.
			// StringTokenizer skips empty tokens, so a,,b also gives two names.
			if (key.startsWith(prefix)) {
				String modelType = key.substring(prefix.length());
				StringTokenizer st = new StringTokenizer(metaData.getProperty(key), ",");
				String[] names = new String[st.countTokens()];
				
				// Put the comma separated names in the array.
				int ctr = 0;
				while (st.hasMoreTokens()) {
					names[ctr++] = st.nextToken();
				}
				typeToNames.put(modelType, names);
			}
		}
		
		rebuildChildren();
	}
	
	@Override
	public void removeNotify() {
		if (editor != null && groupListener != null) {
			editor.removePropertyChangeListener(groupListener);
			groupListener = null;
		}
		super.removeNotify();
	}
	
	/**
	 * Returns the child editor with the given name, or null if there is none.
	 *
	 * @param prgName name of the child editor
	 * @return the matching child editor
	 */
	public EditorState findChild(String prgName) {
		EditorState retVal = null;
		Iterator iter = children.iterator();
		// Linear scan that stops at the first child whose getName equals prgName. prgName must not
		// be null.
		while(retVal == null && iter.hasNext()) {
			EditorState nxt = (EditorState) iter.next();
			if (prgName.equals(nxt.getName())) {
				retVal = nxt;
			}
		}
		
		return retVal;
	}
	
	/**
	 * Maps a model type name to the array of child editor names, filled in addNotify.
	 */
	private Hashtable typeToNames = new Hashtable(10);
	private ArrayList children = new ArrayList(10);
	/**
	 * Package-visible so PropertyGroupListener can rebind children by name. rebuildChildren keeps
	 * it in step with children.
	 */
	Hashtable childrenByName = new Hashtable(10);

	/**
	 * Constructs children as per the current model element.
	 */
	final void rebuildChildren() {
		// Clears first, so an element with no configured names leaves an empty, hidden panel.
		listPanel.removeAll();
		children.clear();
		childrenByName.clear();
			
		boolean toDisplay = false;
			
		ModelElement3 modelType = editor.getElement(true);
		if (modelType != null) {
			String[] neededNames =
				(String[]) typeToNames.get(modelType.getModelType());
			
			if (neededNames != null) {
				toDisplay = true;
				// Requires this panel's window content to be a DiagramView2.
				ComponentHost ep = ((DiagramView2) getWindow().getContent()).getHost();
				
				// Child window used to get access to the child editors.
				DiagramView2 sw =
					ElementWindowManager.getInstance().openWindow(
						repository,
						modelType,
						modelHandler,
						ep
					);
				// Copies this host's state to the child window's host, so the borrowed editors
				// start in the same state.
				sw.getHost().setState(ep.getState());
				
				EditorState ed;
				for (int ctr = 0; ctr < neededNames.length; ctr++) {
					// Each configured name must resolve to an editor; otherwise ed is null and
					// setHost throws.
					ed = sw.getHost().findEditor(neededNames[ctr]);
					ed.setHost(ep);
					childrenByName.put(neededNames[ctr], ed);
					// Adding the editor to listPanel moves it out of the child window's container,
					// because a Swing component has only one parent.
					listPanel.add(ed);
					if (ed instanceof MultilineStringPropertyEditor) {
						// Little hack to make text area smaller.
						ed.setPreferredSize(new Dimension(0, 60));
					}
					
					ed.prepare();
					
					children.add(ed);
				}
			}
		}
			
		listPanel.revalidate();
		// Hidden when the element is null or its type has no configured names.
		setVisible(toDisplay);
		
		// The minimum size follows the preferred size so layouts cannot squeeze the group.
		setMinimumSize(getPreferredSize());
		
		Component[] embedees = listPanel.getComponents();
		// Makes the children transparent so this panel's background shows through.
		for (int ctr = 0; ctr < embedees.length; ctr++) {
			if (embedees[ctr] instanceof JComponent) {
				((JComponent) embedees[ctr]).setOpaque(false);
			}
		}
	}
	
	public void setModelHandler(Context2 v) {
		modelHandler = v;
	}
}

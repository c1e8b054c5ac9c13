/*
 * Maps a diagram's type string to the Publisher class that documents it and hands out instances.
 * The named types are registered first, then every ContentTypes type maps to
 * WireframeDocumentation, and the remaining puts follow; a later put replaces an earlier one for
 * the same name. getRenderer caches only the default DiagramPage used for unmapped types. Mapped
 * types get a new instance on every call, or null if instantiation fails.
 */
package app.docs.table;

import java.util.HashMap;
import java.util.Set;

import app.diagram.Diagram2;
import app.util.Logger;
import app.model.ContentTypes;

public class RendererRegistry {

	public RendererRegistry() {
		initRendererTypes();
		rendererCache = new HashMap();
	}

	private void initRendererTypes() {
		rendererTypes = new HashMap<String, Class<? extends Publisher>>();
		rendererTypes.put("ERDiagram", DatabaseTablesRenderer.class);
		rendererTypes.put("TextualAnalysis", ElementTableBuilder.class);
		rendererTypes.put("GridDiagram", DiagramConfigPublisher.class);
		rendererTypes.put("MatrixDiagram", MatrixConfigPublisher.class);
		rendererTypes.put("ChartDiagram", ChartDiagramRenderer.class);
		rendererTypes.put("DTBDecisionTableEditorDiagram", DecisionTableRenderer.class);
		rendererTypes.put("ZachmanDiagram", ZachmanDiagramRenderer.class);
		Set<String> types = (Set<String>) (Set) ContentTypes.types;
		for (String type : types) {
			rendererTypes.put(type, WireframeDocumentation.class);
		}
		rendererTypes.put("DataTableDiagram", EmptyPublisher.class);
		rendererTypes.put("MaturityAnalysis", EmptyPublisher.class);
		rendererTypes.put("MigrationRoadmap", EmptyPublisher.class);
		rendererTypes.put("ArchitectureRoadmap", EmptyPublisher.class);
		rendererTypes.put("FishboneDiagram", CausesPublisher.class);
		rendererTypes.put("JITProcess", EmptyPublisher.class);
	}

	public Publisher getRenderer(Diagram2 d) {
		String type = d.getDiagramType();
		Publisher r = rendererCache.get(type);
		if (r == null) {
			Class<? extends Publisher> rcl = (Class) rendererTypes.get(type);
			if (rcl == null) {
				// unmapped types share one cached default page
				r = new DiagramPage();
				rendererCache.put(type, r);
			} else {
				try {
					// newInstance needs an accessible no-argument constructor; a failure is logged
					// and leaves r null, which is returned and not cached.
					r = (Publisher) rcl.newInstance();
				} catch (InstantiationException e) {
					Logger.error(e);
				} catch (IllegalAccessException e) {
					Logger.error(e);
				}
			}
		}
		return r;
	}

	private HashMap<String, Class<? extends Publisher>> rendererTypes;

	private HashMap<String, Publisher> rendererCache;
}

package app2;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the lookup tables that map model, diagram element and diagram
 * class names to their plugin and schema class names.
 */
public class DiagramElementClassRegistry{
	/**
	 * Keyed by name; every map field here stays null until initHashMaps runs.
	 */
	private HashMap<String, String> _modelTypeSchemaClassTable;
	private HashMap<String, String> _diagramElementClassTable;
	private Collection<String> _connectorCollection;
	private HashMap<String, String> _pluginModelClassTable;
	private HashMap<String, String> _pluginDiagramElementClassTable;
	private HashMap<String, String> _pluginDiagramClassTable;
	private Collection<String> _relationshipModelTypeCollection;

	/**
	 * A later call with the same className replaces the earlier schema class name; a null
	 * className is stored like any other key.
	 */
	private void registerPluginDiagramElement (String className, String elementSchemaClassName) {
		_pluginDiagramElementClassTable.put(className, elementSchemaClassName);
	}
	/**
	 * Returns null when className has no registered entry, so callers must handle a missing
	 * element mapping.
	 */
	public String getPluginDiagramElement (String className) {
		return _pluginDiagramElementClassTable.get(className);
	}
	/**
	 * Must run only after initHashMaps has created _pluginDiagramClassTable, or every registration
	 * throws a NullPointerException. Each call stores one entry keyed by its first argument.
	 */
	private void initPluginDiagramClassTable () {
		this.registerPluginDiagram("v.cjc.cj","v.bcf.c");
		this.registerPluginDiagram("v.cjc.ck","v.bcf.d");
		this.registerPluginDiagram("v.cjc.cl","v.bcf.e");
		this.registerPluginDiagram("v.cjc.cm","v.bcf.f");
		this.registerPluginDiagram("v.cjc.cs","v.bcf.j");
		this.registerPluginDiagram("v.cjc.ct","v.bcf.k");
		this.registerPluginDiagram("v.cjc.cu","v.bcf.l");
		this.registerPluginDiagram("v.cjc.cy","v.bcf.m");
		this.registerPluginDiagram("v.cjc.cz","v.bcf.n");
		this.registerPluginDiagram("v.cjc.de","v.bcf.o");
		this.registerPluginDiagram("v.cjc.df","v.bcf.p");
		this.registerPluginDiagram("v.cjc.dg","v.bcf.q");
		this.registerPluginDiagram("v.cjc.dj","v.bcf.s");
		this.registerPluginDiagram("v.cjc.dm","v.bcf.t");
		this.registerPluginDiagram("v.cjc.dn","v.bcf.u");
		this.registerPluginDiagram("v.cjc.do","v.bcf.w");
		this.registerPluginDiagram("v.cjc.dp","v.bcf.x");
		this.registerPluginDiagram("v.cjc.dv","v.bcf.z");
		this.registerPluginDiagram("v.cjc.ea","v.bcf.aa");
		this.registerPluginDiagram("v.cjc.ee","v.bcf.ab");
		this.registerPluginDiagram("v.cjc.ef","v.bcf.ac");
		this.registerPluginDiagram("v.cjc.ei","v.bcf.ad");
		this.registerPluginDiagram("v.cjc.el","v.bcf.ag");
		this.registerPluginDiagram("v.cjc.hd","v.bcf.ar");
		this.registerPluginDiagram("v.cjc.he","v.bcf.as");
		this.registerPluginDiagram("v.cjc.hf","v.bcf.at");
		this.registerPluginDiagram("v.cjc.hg","v.bcf.au");
		this.registerPluginDiagram("v.cjc.hh","v.bcf.av");
		this.registerPluginDiagram("v.cjc.hi","v.bcf.aw");
		this.registerPluginDiagram("v.cjc.hm","v.bcf.ax");
		this.registerPluginDiagram("v.cjc.hn","v.bcf.ay");
		this.registerPluginDiagram("v.cjc.ho","v.bcf.az");
		this.registerPluginDiagram("v.cjc.hu","v.bcf.bb");
		this.registerPluginDiagram("v.cjc.hv","v.bcf.bc");
		this.registerPluginDiagram("v.cjc.hz","v.bcf.bd");
		this.registerPluginDiagram("v.cjc.ip","v.bcf.bf");
		this.registerPluginDiagram("v.cjc.jn","v.bcf.bg");
		this.registerPluginDiagram("v.cjc.jo","v.bcf.bh");
		this.registerPluginDiagram("v.cjc.ju","v.bcf.bi");
		this.registerPluginDiagram("v.cjc.jv","v.bcf.bj");
		this.registerPluginDiagram("v.cjc.jw","v.bcf.bk");
		this.registerPluginDiagram("v.cjc.jx","v.bcf.bl");
		this.registerPluginDiagram("v.cjc.kd","v.bcf.bm");
		this.registerPluginDiagram("v.cjc.ke","v.bcf.bn");
		this.registerPluginDiagram("v.cjc.kk","v.bcf.bo");
		this.registerPluginDiagram("v.cjc.kl","v.bcf.bp");
		this.registerPluginDiagram("v.cjc.ko","v.bcf.bq");
		this.registerPluginDiagram("v.cjc.kp","v.bcf.br");
		this.registerPluginDiagram("v.cjc.kq","v.bcf.bs");
		this.registerPluginDiagram("v.cjc.lb","v.bcf.bt");
		this.registerPluginDiagram("v.cjc.lc","v.bcf.bu");
		this.registerPluginDiagram("v.cjc.lv","v.bcf.bv");
		this.registerPluginDiagram("v.cjc.lw","v.bcf.bw");
		this.registerPluginDiagram("v.cjc.np","v.bcf.by");
		this.registerPluginDiagram("v.cjc.nq","v.bcf.bz");
		this.registerPluginDiagram("v.cjc.nr","v.bcf.ca");
		this.registerPluginDiagram("v.cjc.ns","v.bcf.cb");
		this.registerPluginDiagram("v.cjc.nt","v.bcf.cc");
		this.registerPluginDiagram("v.cjc.nu","v.bcf.cd");
		this.registerPluginDiagram("v.cjc.nx","v.bcf.ce");
		this.registerPluginDiagram("v.cjc.ny","v.bcf.cf");
		this.registerPluginDiagram("v.cjc.nz","v.bcf.cg");
		this.registerPluginDiagram("v.cjc.oy","v.bcf.ch");
		this.registerPluginDiagram("v.cjc.oz","v.bcf.ci");
		this.registerPluginDiagram("v.cjc.pc","v.bcf.cj");
		this.registerPluginDiagram("v.cjc.pd","v.bcf.ck");
		this.registerPluginDiagram("v.cjc.pf","v.bcf.cm");
		this.registerPluginDiagram("v.cjc.pg","v.bcf.cn");
		this.registerPluginDiagram("v.cjc.ph","v.bcf.co");
		this.registerPluginDiagram("v.cjc.pj","v.bcf.cq");
		this.registerPluginDiagram("v.cjc.pk","v.bcf.cr");
		this.registerPluginDiagram("v.cjc.pl","v.bcf.cs");
		this.registerPluginDiagram("v.cjc.pm","v.bcf.ct");
		this.registerPluginDiagram("v.cjc.pr","v.bcf.cw");
	}
	/**
	 * A later call with the same className replaces the earlier entry, so within
	 * initPluginDiagramClassTable the last registration of a key wins.
	 */
	private void registerPluginDiagram (String className, String diagramClassName) {
		_pluginDiagramClassTable.put(className, diagramClassName);
	}
	/**
	 * Returns null both when className was never registered and when className is null, since a
	 * HashMap accepts null as a key.
	 */
	public String getPluginDiagram (String className) {
		return _pluginDiagramClassTable.get(className);
	}
	/**
	 * Creates all seven tables empty. It must run before any register or get method, since until
	 * then every field is null and any lookup or registration fails with a NullPointerException.
	 */
	private void initHashMaps () {
		_diagramElementClassTable=new HashMap<>();
		// The connector and relationship collections are backed by HashSet, so adding a name twice
		// keeps only one copy and iteration order is not fixed.
		_connectorCollection=new HashSet<>();
		_modelTypeSchemaClassTable=new HashMap<>();
		_relationshipModelTypeCollection=new HashSet<>();
		_pluginModelClassTable=new HashMap<>();
		_pluginDiagramElementClassTable=new HashMap<>();
		_pluginDiagramClassTable=new HashMap<>();
	}
}

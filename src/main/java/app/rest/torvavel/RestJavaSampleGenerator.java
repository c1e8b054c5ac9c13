/*
 * Generates sample Java sources for each REST operation from Velocity templates: always a client
 * class, preceded by a servlet class when the options' port value is 1. Both passes build the same
 * resource description through buildResourceModel. It combines the package path, the operation
 * name passed through stripSpaces, the HTTP method name, request and parameter type names with
 * multiplicity suffixes, sample parameters and the default value. Files go under sample_src in
 * folders made from the package path and are written without asking. The first failure is logged
 * and rethrown as a RestGenerationException.
 */
package app.rest.torvavel;

import com.vp.instantgenerator.rest.java.RestJavaUtilities;
import com.vp.instantgenerator.rest.java.sample.RestJavaSampleParameter;
import com.vp.instantgenerator.rest.java.sample.RestJavaSampleResource;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import app.codegen4.TemplateLoader;
import app.generator2.RestGenerationException;
import app.generator2.RestGeneratorBase;
import app.generator2.RestOptions;
import app.util.Logger;
import app.model.AssociationEnd2;
import app.model.DataType;
import app.model.OperationParameter;
import app.model.PackageElement;
import app.model.ParameterSet;
import app.model.RestOperation;

public class RestJavaSampleGenerator extends RestGeneratorBase {
	
	public RestJavaSampleGenerator(RestOperation restOperations[], RestOptions options, Component component) {
		super(restOperations, options, component);
	}

	@Override
	protected String getServiceName() {
		// Templates come from a "java" folder under the base class's service directory.
		return new File(super.getServiceName(), "java").getAbsolutePath();
	}
	
    @Override
	public void generate() throws RestGenerationException {
		// Servlets are generated only for port value 1, and then before the clients; any other
		// value produces only clients.
		if (options.getPort() == 1) {
			generateServlets();
			generateClients();
		}
		else {
			generateClients();
		}
	}

	private void generateServlets() throws RestGenerationException {
		String templateName = new File(getServiceName(), "RestJavaSampleServlet.vm")
			.getAbsolutePath();
		File sourcePath = new File(options.getOutputPath(), "sample_src");
		sourcePath.mkdirs();
		RestJavaUtilities utilities = new RestJavaUtilities();
		for (RestOperation resource : resources) {
			try {
				VelocityContext context = new VelocityContext();
				// The servlet context matches the client one except that it has no base URL.
				context.put("rest", buildResourceModel(resource));
				context.put("indentation", "  ");
				context.put("indentationLevel", "0");
				context.put("utilities", utilities);
				Template template = TemplateLoader.getInstance().loadTemplate(templateName);
				File servletFile = servletFile(sourcePath, resource);
				servletFile.getParentFile().mkdirs();
				writeTemplate(template, context, servletFile);
			} catch (Exception e) {
				Logger.logException(e);
				throw new RestGenerationException(e);
			}
		}
	}

	private Object buildResourceModel(RestOperation resource) {
		// The request body's multiplicity suffix is appended to the root entity's type name only
		// when a type name was found.
		PackageElement root = getRootEntity(resource);
		String typeName = getTypeName(root,resource);
		if (typeName != null)
			typeName += resourceBodyType(resource);
		Map<Integer, PackageElement> parameterEntities = getParameterMap(resource);
		Map<Integer, String> parameterClasses = new HashMap<>();
		// Each parameter entity keeps its integer key. Its class text is its type name followed by
		// the suffix found among the response type's relationship ends, or by nothing.
		for (Map.Entry<Integer, PackageElement> parameter : parameterEntities.entrySet()) {
			PackageElement entity = parameter.getValue();
			String parameterType = getTypeName(entity, resource);
			parameterType += parameterType(resource, entity);
			parameterClasses.put(parameter.getKey(), parameterType);
		}
		return new RestJavaSampleResource(getPackagePath(resource), stripSpaces(resource.getName()), 
				httpMethodName(resource), typeName, buildSampleParameters(resource), parameterClasses,
				resource.getDefaultValue());
	}
	
	protected String resourceBodyType(RestOperation operation) {
		AssociationEnd2[] ends = getRelationshipEnds(operation.getRequestType());
		// Only the first relationship end of the request type counts: its far end supplies the
		// suffix, and a type with no ends gives an empty string.
		if (ends.length > 0) {
			AssociationEnd2 end = (AssociationEnd2) ends[0].getOtherEnd();
			return getMultiplicitySuffix(end);
		} else
			return "";
	}
	
	protected String parameterType(RestOperation operation, PackageElement parameter) {
		// The first response-type end owned by this parameter decides the suffix; with no such
		// end, the parameter type gets no suffix.
		for (AssociationEnd2 end : getRelationshipEnds(operation.getResponseType()))
			if (end.getOwnerElement() == parameter)
				return getMultiplicitySuffix((AssociationEnd2) end.getOtherEnd());
		return "";
	}
	
	private RestJavaSampleParameter[] buildSampleParameters(RestOperation resource) {
		ParameterSet parameters = resource.getParameterSet(false);
		// No parameter set, or an empty one, gives null rather than an empty array.
		if (parameters == null || parameters.isMetaModelElementEmpty())
			return null;
		OperationParameter params[] = parameters.getParameters();
		RestJavaSampleParameter sampleParams[] = new RestJavaSampleParameter[params.length];
		for (int i = 0; i < sampleParams.length; i++) {
			DataType type =
				params[i].getType();
			sampleParams[i] = new RestJavaSampleParameter(params[i].getName(),
				type == null ? "int" : type.getName(), params[i].isRequired());
		}
		return sampleParams;
	}

	private String httpMethodName(RestOperation resource) {
		// HTTP method codes 0 to 4 map to Get, Put, Post, Delete and Patch; any other code gives
		// an empty name.
		switch (resource.getHttpMethod()) {
		case 0:
			return "Get";
		case 1:
			return "Put";
		case 2:
			return "Post";
		case 3:
			return "Delete";
		case 4:
			return "Patch";
		default:
			return "";
		}
	}
	
	private File servletFile(File sourcePath, RestOperation resource) {
		String packagePath = getPackagePath(resource);
		File dir = sourcePath;
		if (packagePath != null && packagePath.length() > 0)
			dir = new File(sourcePath, packagePath.replaceAll("\\.", Matcher.quoteReplacement(File.separator)));
		// The file name is the operation name passed through stripSpaces plus "Servlet.java",
		// placed in folders made from the dots of the package path.
		return new File(dir , stripSpaces(resource.getName())+"Servlet.java");
	}

	private void generateClients() throws RestGenerationException {
		String templateName = new File(getServiceName(), "RestJavaSampleClient.vm")
				.getAbsolutePath();
			File sourcePath = new File(options.getOutputPath(), "sample_src");
			sourcePath.mkdirs();
			RestJavaUtilities utilities = new RestJavaUtilities();
			for (RestOperation resource : resources) {
				try {
					VelocityContext context = new VelocityContext();
					// The client context also carries the configured base URL, which the servlet
					// context lacks.
					context.put("baseUrl", options.getBaseUrl());
					context.put("rest", buildResourceModel(resource));
					context.put("indentation", "  ");
					context.put("indentationLevel", "0");
					context.put("utilities", utilities);
					Template template = TemplateLoader.getInstance().loadTemplate(templateName);
					File clientFile = clientFile(sourcePath, resource);
					clientFile.getParentFile().mkdirs();
					writeTemplate(template, context, clientFile);
				} catch (Exception e) {
					Logger.logException(e);
					throw new RestGenerationException(e);
				}
			}
	}


	private File clientFile(File sourcePath, RestOperation resource) {
		String packagePath = getPackagePath(resource);
		File dir = sourcePath;
		if (packagePath != null && packagePath.length() > 0)
			dir = new File(sourcePath, packagePath.replaceAll("\\.", Matcher.quoteReplacement(File.separator)));
		// Client files share the sample_src tree with servlets and differ from them only by the
		// "Client.java" suffix.
		return new File(dir , stripSpaces(resource.getName())+"Client.java");
	}
}

package com.vp.instantgenerator.rest.doc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The template model of the page of one REST resource: its name, path, description and HTTP
 * method, the body types, headers and examples of its request and response, its parameters, the
 * classes its request and responses carry (the responses' by status code) with their images, and
 * the XML export of its diagram.
 */
public class RestResource {

	private final String nickname;
	private final String path;
	private final String description;
	private final String method;
	private final String requestBodyType;
	private final String responseBodyType;
	private final String xmlFile;
	private String requestHeader;
	private String responseHeader;
	private String singleLineRequestExample;
	private String formattedRequestExample;
	private String singleLineResponseExample;
	private String formattedResponseExample;
	private final List<RestParameter> parameters = new ArrayList<RestParameter>();
	private RestClass[] requestObjects;
	private String requestImage;
	private Map<Integer, String> responseImages = new HashMap<Integer, String>();
	private Map<Integer, RestClass[]> responseObjects = new HashMap<Integer, RestClass[]>();

	public RestResource(String nickname, String path, String description, String method, String requestBodyType,
			String responseBodyType, String xmlFile) {
		this.nickname = nickname;
		this.path = path;
		this.description = description;
		this.method = method;
		this.requestBodyType = requestBodyType;
		this.responseBodyType = responseBodyType;
		this.xmlFile = xmlFile;
	}

	public String getNickname() { return nickname; }
	public String getPath() { return path; }
	public String getDescription() { return description; }
	public String getMethod() { return method; }
	public String getRequestBodyType() { return requestBodyType; }
	public String getResponseBodyType() { return responseBodyType; }
	public String getXmlFile() { return xmlFile; }

	public String getRequestHeader() { return requestHeader; }
	public void setRequestHeader(String requestHeader) { this.requestHeader = requestHeader; }
	public String getResponseHeader() { return responseHeader; }
	public void setResponseHeader(String responseHeader) { this.responseHeader = responseHeader; }

	public String getSingleLineRequestExample() { return singleLineRequestExample; }
	public void setSingleLineRequestExample(String example) { this.singleLineRequestExample = example; }
	public String getFormattedRequestExample() { return formattedRequestExample; }
	public void setFormattedRequestExample(String example) { this.formattedRequestExample = example; }
	public String getSingleLineResponseExample() { return singleLineResponseExample; }
	public void setSingleLineResponseExample(String example) { this.singleLineResponseExample = example; }
	public String getFormattedResponseExample() { return formattedResponseExample; }
	public void setFormattedResponseExample(String example) { this.formattedResponseExample = example; }

	public List<RestParameter> getParameters() { return parameters; }

	public RestClass[] getRequestObjects() { return requestObjects; }
	public void setRequestObjects(RestClass[] requestObjects) { this.requestObjects = requestObjects; }
	public String getRequestImage() { return requestImage; }
	public void setRequestImage(String requestImage) { this.requestImage = requestImage; }
	public Map<Integer, String> getResponseImages() { return responseImages; }
	public void setResponseImages(Map<Integer, String> responseImages) { this.responseImages = responseImages; }
	public Map<Integer, RestClass[]> getResponseObjects() { return responseObjects; }
	public void setResponseObjects(Map<Integer, RestClass[]> responseObjects) { this.responseObjects = responseObjects; }
}

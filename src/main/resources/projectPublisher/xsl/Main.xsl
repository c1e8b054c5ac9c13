<?xml version="1.0" encoding="UTF-8"?>
<!-- The project publisher's old engine: the index page of project.xml, its diagrams and models. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:param name="opt_is_generate_page_header" select="'true'"/>
	<xsl:param name="st_All_Diagrams" select="'Diagrams'"/>
	<xsl:param name="st_All_Models" select="'Models'"/>

	<xsl:template match="/Project">
		<html>
			<head>
				<title><xsl:value-of select="@name"/></title>
				<link rel="stylesheet" type="text/css" href="content/report.css"/>
			</head>
			<body>
				<xsl:if test="$opt_is_generate_page_header = 'true'">
					<h1><xsl:value-of select="@name"/></h1>
				</xsl:if>
				<h2><xsl:value-of select="$st_All_Diagrams"/></h2>
				<xsl:for-each select="Diagrams/Diagram">
					<h3><xsl:value-of select="@name"/> (<xsl:value-of select="@displayDiagramType"/>)</h3>
					<xsl:if test="@imageFileName">
						<img src="images/{@imageFileName}" alt="{@name}"/>
					</xsl:if>
				</xsl:for-each>
				<h2><xsl:value-of select="$st_All_Models"/></h2>
				<ul>
					<xsl:for-each select="Models/Model">
						<li><xsl:value-of select="@name"/> (<xsl:value-of select="@modelType"/>)</li>
					</xsl:for-each>
				</ul>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>

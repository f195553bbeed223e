<?xml version="1.0" encoding="UTF-8"?>
<!--
  WSDL to JSP web client. Uses the model and the Java proxy of ../java/main.xslt and writes:
    src/<package>/<P>.java, <P>Proxy.java   the client classes (left out with NO_JAVA)   (OTHER)
    web/index.jsp                            the operations                               (OTHER)
    web/<P>_<operation>.jsp                  a form calling the operation                 (OTHER)
    web/WEB-INF/web.xml                                                                   (OTHER)
    build.xml                                builds <WEB_APP_NAME>.war                    (A_W_ANT)
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/"
    xmlns:exsl="http://exslt.org/common"
    exclude-result-prefixes="wsdl exsl">

  <xsl:import href="../java/main.xslt"/>

  <xsl:output method="text"/>

  <xsl:param name="WEB_APP_NAME" select="'webclient'"/>
  <xsl:param name="DEFAULT_ARRAY_SIZE" select="'3'"/>
  <xsl:param name="INSERT_DEFAULTS" select="'false'"/>
  <xsl:param name="INCLUDE_CAPECONNECT_CLIENT_JAR" select="'false'"/>
  <xsl:param name="NO_JAVA" select="'false'"/>

  <xsl:template match="/">
    <xsl:if test="not($portTypes)">
      <xsl:message terminate="yes">The WSDL has no port type with a SOAP binding.</xsl:message>
    </xsl:if>
    <xsl:variable name="models">
      <xsl:for-each select="$portTypes"><xsl:call-template name="model"/></xsl:for-each>
    </xsl:variable>
    <xsl:variable name="services" select="exsl:node-set($models)/service"/>
    <xsl:for-each select="$services">
      <xsl:if test="$NO_JAVA != 'true'">
        <xsl:call-template name="interface"/>
        <xsl:call-template name="proxy"/>
      </xsl:if>
      <xsl:for-each select="op">
        <xsl:call-template name="operation-jsp"/>
      </xsl:for-each>
    </xsl:for-each>

    <xsl:text>&lt;!--START-OF-web/index.jsp-TYPE=OTHER-->&lt;html>
&lt;head>&lt;title></xsl:text><xsl:value-of select="$WEB_APP_NAME"/><xsl:text>&lt;/title>&lt;/head>
&lt;body>
&lt;h1>Web service </xsl:text><xsl:value-of select="$app"/><xsl:text>&lt;/h1>
&lt;ul>
</xsl:text>
    <xsl:for-each select="$services/op">
      <xsl:text>  &lt;li>&lt;a href="</xsl:text><xsl:value-of select="concat(../@class, '_', @method)"/>.jsp"><xsl:value-of select="@name"/><xsl:text>&lt;/a>&lt;/li>
</xsl:text>
    </xsl:for-each>
    <xsl:text>&lt;/ul>
&lt;/body>
&lt;/html>
</xsl:text>

    <xsl:text>&lt;!--START-OF-web/WEB-INF/web.xml-TYPE=OTHER-->&lt;?xml version="1.0" encoding="UTF-8"?>
&lt;web-app xmlns="http://java.sun.com/xml/ns/j2ee" version="2.4">
  &lt;display-name></xsl:text><xsl:value-of select="$WEB_APP_NAME"/><xsl:text>&lt;/display-name>
  &lt;welcome-file-list>&lt;welcome-file>index.jsp&lt;/welcome-file>&lt;/welcome-file-list>
&lt;/web-app>
</xsl:text>

    <xsl:text>&lt;!--START-OF-build.xml-TYPE=A_W_ANT-->&lt;?xml version="1.0" encoding="UTF-8"?>
&lt;project name="</xsl:text><xsl:value-of select="$WEB_APP_NAME"/><xsl:text>" default="war" basedir=".">
  &lt;target name="compile">
    &lt;mkdir dir="src"/>
    &lt;mkdir dir="web/WEB-INF/classes"/>
    &lt;javac srcdir="src" destdir="web/WEB-INF/classes" includeantruntime="false"/>
  &lt;/target>
  &lt;target name="war" depends="compile">
    &lt;war destfile="</xsl:text><xsl:value-of select="$WEB_APP_NAME"/><xsl:text>.war" webxml="web/WEB-INF/web.xml">
      &lt;fileset dir="web" excludes="WEB-INF/web.xml"/>
    &lt;/war>
  &lt;/target>
&lt;/project>
</xsl:text>
  </xsl:template>

  <!-- a JSP with a form for the operation (context: model <op>) -->
  <xsl:template name="operation-jsp">
    <xsl:value-of select="concat('&lt;!--START-OF-web/', ../@class, '_', @method, '.jsp-TYPE=OTHER-->')"/>
    <xsl:text>&lt;%@ page contentType="text/html; charset=UTF-8" %>
&lt;%!
    static String value(javax.servlet.http.HttpServletRequest request, String name, String dflt) {
        String v = request.getParameter(name);
        v = v == null ? dflt : v;
        return v.replaceAll("&amp;", "&amp;amp;").replaceAll("&lt;", "&amp;lt;").replaceAll("\"", "&amp;quot;");
    }
%>
&lt;html>
&lt;head>&lt;title></xsl:text><xsl:value-of select="@name"/><xsl:text>&lt;/title>&lt;/head>
&lt;body>
&lt;h1>Operation </xsl:text><xsl:value-of select="@name"/><xsl:text>&lt;/h1>
&lt;form method="post">
&lt;table>
</xsl:text>
    <xsl:for-each select="in/param">
      <xsl:variable name="dflt">
        <xsl:if test="$INSERT_DEFAULTS = 'true'">
          <xsl:choose>
            <xsl:when test="@java = 'String'"/>
            <xsl:when test="@java = 'boolean'">false</xsl:when>
            <xsl:otherwise>0</xsl:otherwise>
          </xsl:choose>
        </xsl:if>
      </xsl:variable>
      <xsl:text>  &lt;tr>&lt;td></xsl:text><xsl:value-of select="concat(@name, ' (', @java, ')')"/><xsl:text>&lt;/td>&lt;td>&lt;input name="</xsl:text>
      <xsl:value-of select="@var"/>" size="40" value="&lt;%= value(request, "<xsl:value-of select="concat(@var, '&quot;, &quot;', $dflt)"/><xsl:text>") %>">&lt;/td>&lt;/tr>
</xsl:text>
    </xsl:for-each>
    <xsl:text>&lt;/table>
&lt;input type="submit" value="Invoke">
&lt;/form>
&lt;%
    if ("POST".equals(request.getMethod())) {
        try {
            </xsl:text><xsl:value-of select="concat($qpkg, ../@class, 'Proxy service = new ', $qpkg, ../@class, 'Proxy();')"/><xsl:text>
            </xsl:text>
    <xsl:if test="out/param">Object result = </xsl:if>
    <xsl:value-of select="concat('service.', @method, '(')"/>
    <xsl:for-each select="in/param">
      <xsl:variable name="v" select="concat('request.getParameter(&quot;', @var, '&quot;)')"/>
      <xsl:choose>
        <xsl:when test="@java = 'String'"><xsl:value-of select="$v"/></xsl:when>
        <xsl:when test="@java = 'int'">Integer.parseInt(<xsl:value-of select="$v"/>.trim())</xsl:when>
        <xsl:when test="@java = 'long'">Long.parseLong(<xsl:value-of select="$v"/>.trim())</xsl:when>
        <xsl:when test="@java = 'short'">Short.parseShort(<xsl:value-of select="$v"/>.trim())</xsl:when>
        <xsl:when test="@java = 'byte'">Byte.parseByte(<xsl:value-of select="$v"/>.trim())</xsl:when>
        <xsl:when test="@java = 'boolean'">Boolean.valueOf(<xsl:value-of select="$v"/>.trim()).booleanValue()</xsl:when>
        <xsl:when test="@java = 'float'">Float.parseFloat(<xsl:value-of select="$v"/>.trim())</xsl:when>
        <xsl:when test="@java = 'double'">Double.parseDouble(<xsl:value-of select="$v"/>.trim())</xsl:when>
        <xsl:otherwise>new <xsl:value-of select="@java"/>(<xsl:value-of select="$v"/>.trim())</xsl:otherwise>
      </xsl:choose>
      <xsl:if test="position() != last()">, </xsl:if>
    </xsl:for-each>
    <xsl:text>);
%>
&lt;h2>Result&lt;/h2>
&lt;pre>&lt;%= </xsl:text>
    <xsl:choose>
      <xsl:when test="out/param">String.valueOf(result).replaceAll("&amp;", "&amp;amp;").replaceAll("&lt;", "&amp;lt;")</xsl:when>
      <xsl:otherwise>"sent"</xsl:otherwise>
    </xsl:choose>
    <xsl:text> %>&lt;/pre>
&lt;%
        } catch (Exception e) {
%>
&lt;h2>Error&lt;/h2>
&lt;pre>&lt;%= String.valueOf(e).replaceAll("&amp;", "&amp;amp;").replaceAll("&lt;", "&amp;lt;") %>&lt;/pre>
&lt;%
        }
    }
%>
&lt;p>&lt;a href="index.jsp">All operations&lt;/a>&lt;/p>
&lt;/body>
&lt;/html>
</xsl:text>
  </xsl:template>
</xsl:stylesheet>

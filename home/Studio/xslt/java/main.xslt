<?xml version="1.0" encoding="UTF-8"?>
<!--
  WSDL to Java. Reads the document AssistantSourceWriter writes and, for each port type with a SOAP
  binding, writes (under src/<package>/):
    <P>.java            the interface of the operations                          (OTHER)
    client: <P>Proxy.java  SOAP 1.1 over HTTP(S) with java.net               (OTHER)
            <P>ClientMain.java  calls each operation                         (A_J_CLIENT)
            <P>Test.java        a JUnit 3 test calling each operation        (A_J_JUNIT)
    server: <P>Impl.java   the implementation to fill in                     (A_J_SERVER)
            ws-application.xml  the deployment descriptor                    (A_J_WSAPP)
  and build.xml (A_J_ANT): compile, jar into lib/<APPLICATION_NAME>.jar, run the client main.
  Simple XML Schema types map to Java types; anything else is passed as XML text in a String.
  Document style with one element part is unwrapped into the element's child elements.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/"
    xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema"
    xmlns:exsl="http://exslt.org/common"
    exclude-result-prefixes="wsdl soap xsd exsl">

  <xsl:output method="text"/>

  <xsl:param name="WSDL_URL" select="''"/>
  <xsl:param name="APPLICATION_NAME" select="''"/>
  <xsl:param name="PACKAGE_NAME" select="''"/>
  <xsl:param name="CLIENT" select="'true'"/>
  <xsl:param name="SERVER" select="'false'"/>
  <xsl:param name="SECURE" select="'false'"/>
  <xsl:param name="INSERT_TEST_DATA" select="'false'"/>
  <xsl:param name="PROJECT_DIRECTORY" select="''"/>
  <xsl:param name="OUTPUT_DIRECTORY" select="''"/>

  <xsl:variable name="XSD" select="'http://www.w3.org/2001/XMLSchema'"/>
  <xsl:variable name="defs" select="/*/wsdl:definitions"/>
  <xsl:variable name="schemas" select="/*/xsd:schema"/>
  <xsl:variable name="pkg" select="normalize-space($PACKAGE_NAME)"/>
  <xsl:variable name="dir">src/<xsl:if test="$pkg != ''"><xsl:value-of select="translate($pkg, '.', '/')"/>/</xsl:if></xsl:variable>
  <xsl:variable name="pkgDecl"><xsl:if test="$pkg != ''">package <xsl:value-of select="$pkg"/>;&#10;&#10;</xsl:if></xsl:variable>
  <xsl:variable name="qpkg"><xsl:if test="$pkg != ''"><xsl:value-of select="$pkg"/>.</xsl:if></xsl:variable>
  <xsl:variable name="app">
    <xsl:choose>
      <xsl:when test="normalize-space($APPLICATION_NAME) != ''"><xsl:value-of select="normalize-space($APPLICATION_NAME)"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="($defs/wsdl:service/@name | $defs/@name)[1]"/></xsl:otherwise>
    </xsl:choose>
  </xsl:variable>
  <xsl:variable name="keywords" select="' abstract assert boolean break byte case catch char class const continue default do double else enum extends final finally float for goto if implements import instanceof int interface long native new package private protected public return short static strictfp super switch synchronized this throw throws transient try void volatile while true false null '"/>

  <!-- the port types that have a SOAP binding -->
  <xsl:key name="soap-binding" match="wsdl:binding[soap:binding]" use="substring(@type, string-length(substring-before(@type, ':')) + 1 + number(contains(@type, ':')))"/>
  <xsl:variable name="portTypes" select="$defs/wsdl:portType[key('soap-binding', @name)]"/>

  <xsl:template match="/">
    <xsl:if test="not($portTypes)">
      <xsl:message terminate="yes">The WSDL has no port type with a SOAP binding.</xsl:message>
    </xsl:if>
    <xsl:for-each select="$portTypes">
      <xsl:variable name="model"><xsl:call-template name="model"/></xsl:variable>
      <xsl:for-each select="exsl:node-set($model)/service">
        <xsl:call-template name="interface"/>
        <xsl:if test="$CLIENT = 'true'">
          <xsl:call-template name="proxy"/>
          <xsl:call-template name="client-main"/>
          <xsl:call-template name="junit"/>
        </xsl:if>
        <xsl:if test="$SERVER = 'true'">
          <xsl:call-template name="impl"/>
        </xsl:if>
      </xsl:for-each>
    </xsl:for-each>
    <xsl:if test="$SERVER = 'true'">
      <xsl:call-template name="ws-application"/>
    </xsl:if>
    <xsl:call-template name="build"/>
  </xsl:template>

  <!-- ===== the model: one <service> per port type, one <op> per operation ===== -->

  <xsl:template name="model">
    <xsl:variable name="binding" select="key('soap-binding', @name)[1]"/>
    <xsl:variable name="port" select="($defs/wsdl:service/wsdl:port[substring(@binding, string-length(substring-before(@binding, ':')) + 1 + number(contains(@binding, ':'))) = $binding/@name])[1]"/>
    <xsl:variable name="cls"><xsl:call-template name="class-name"><xsl:with-param name="s" select="@name"/></xsl:call-template></xsl:variable>
    <service class="{$cls}" address="{$port/soap:address/@location}" tns="{ancestor::wsdl:definitions/@targetNamespace}">
      <xsl:for-each select="wsdl:operation">
        <xsl:variable name="bop" select="$binding/wsdl:operation[@name = current()/@name]"/>
        <xsl:variable name="style">
          <xsl:choose>
            <xsl:when test="$bop/soap:operation/@style"><xsl:value-of select="$bop/soap:operation/@style"/></xsl:when>
            <xsl:when test="$binding/soap:binding/@style"><xsl:value-of select="$binding/soap:binding/@style"/></xsl:when>
            <xsl:otherwise>document</xsl:otherwise>
          </xsl:choose>
        </xsl:variable>
        <xsl:variable name="method"><xsl:call-template name="java-name"><xsl:with-param name="s" select="@name"/></xsl:call-template></xsl:variable>
        <op name="{@name}" method="{$method}" action="{$bop/soap:operation/@soapAction}" style="{$style}">
          <xsl:for-each select="wsdl:input">
            <in>
              <xsl:call-template name="message">
                <xsl:with-param name="style" select="$style"/>
                <xsl:with-param name="wrapper" select="../@name"/>
                <xsl:with-param name="ns" select="$bop/wsdl:input/soap:body/@namespace"/>
              </xsl:call-template>
            </in>
          </xsl:for-each>
          <xsl:for-each select="wsdl:output">
            <out>
              <xsl:call-template name="message">
                <xsl:with-param name="style" select="$style"/>
                <xsl:with-param name="wrapper" select="concat(../@name, 'Response')"/>
                <xsl:with-param name="ns" select="$bop/wsdl:output/soap:body/@namespace"/>
              </xsl:call-template>
            </out>
          </xsl:for-each>
        </op>
      </xsl:for-each>
    </service>
  </xsl:template>

  <!-- attributes wrapper/ns/bare and one <param> per value, for the message named by @message -->
  <xsl:template name="message">
    <xsl:param name="style"/>
    <xsl:param name="wrapper"/>
    <xsl:param name="ns"/>
    <xsl:variable name="msg" select="$defs/wsdl:message[@name = substring(current()/@message, string-length(substring-before(current()/@message, ':')) + 1 + number(contains(current()/@message, ':')))][1]"/>
    <xsl:choose>
      <xsl:when test="$style = 'rpc'">
        <xsl:attribute name="wrapper"><xsl:value-of select="$wrapper"/></xsl:attribute>
        <xsl:attribute name="ns"><xsl:value-of select="$ns"/></xsl:attribute>
        <xsl:for-each select="$msg/wsdl:part">
          <xsl:call-template name="param">
            <xsl:with-param name="name" select="@name"/>
            <xsl:with-param name="type" select="@type"/>
          </xsl:call-template>
        </xsl:for-each>
      </xsl:when>
      <xsl:when test="count($msg/wsdl:part) = 1 and $msg/wsdl:part/@element">
        <xsl:variable name="part" select="$msg/wsdl:part"/>
        <xsl:variable name="elemNs" select="$part/namespace::*[name() = substring-before($part/@element, ':')]"/>
        <xsl:variable name="elemLocal">
          <xsl:choose>
            <xsl:when test="contains($part/@element, ':')"><xsl:value-of select="substring-after($part/@element, ':')"/></xsl:when>
            <xsl:otherwise><xsl:value-of select="$part/@element"/></xsl:otherwise>
          </xsl:choose>
        </xsl:variable>
        <xsl:variable name="schema" select="$schemas[string(@targetNamespace) = string($elemNs)]"/>
        <xsl:variable name="elem" select="$schema/xsd:element[@name = $elemLocal][1]"/>
        <xsl:variable name="typeLocal2">
          <xsl:choose>
            <xsl:when test="contains($elem/@type, ':')"><xsl:value-of select="substring-after($elem/@type, ':')"/></xsl:when>
            <xsl:otherwise><xsl:value-of select="$elem/@type"/></xsl:otherwise>
          </xsl:choose>
        </xsl:variable>
        <xsl:variable name="complex" select="$elem/xsd:complexType | $schema/xsd:complexType[@name = $typeLocal2]"/>
        <xsl:attribute name="wrapper"><xsl:value-of select="$elemLocal"/></xsl:attribute>
        <xsl:attribute name="ns"><xsl:value-of select="$elemNs"/></xsl:attribute>
        <xsl:choose>
          <xsl:when test="$complex and not($complex/*[not(self::xsd:sequence or self::xsd:all or self::xsd:annotation)])">
            <xsl:if test="$schema/@elementFormDefault = 'qualified'">
              <xsl:attribute name="qualified">true</xsl:attribute>
            </xsl:if>
            <xsl:for-each select="$complex/*/xsd:element[@name]">
              <xsl:call-template name="param">
                <xsl:with-param name="name" select="@name"/>
                <xsl:with-param name="type" select="@type"/>
              </xsl:call-template>
            </xsl:for-each>
          </xsl:when>
          <xsl:otherwise>
            <xsl:attribute name="bare">true</xsl:attribute>
            <xsl:for-each select="$elem">
              <xsl:call-template name="param">
                <xsl:with-param name="name" select="$part/@name"/>
                <xsl:with-param name="type" select="@type"/>
              </xsl:call-template>
            </xsl:for-each>
          </xsl:otherwise>
        </xsl:choose>
      </xsl:when>
      <xsl:otherwise>
        <xsl:attribute name="wrapper"><xsl:value-of select="$wrapper"/></xsl:attribute>
        <xsl:attribute name="ns"><xsl:value-of select="$ns"/></xsl:attribute>
        <xsl:for-each select="$msg/wsdl:part">
          <xsl:call-template name="param">
            <xsl:with-param name="name" select="@name"/>
            <xsl:with-param name="type" select="@type"/>
          </xsl:call-template>
        </xsl:for-each>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- <param name= java= (Java type) xml= (true: XML text)/>; the context node resolves the type's prefix -->
  <xsl:template name="param">
    <xsl:param name="name"/>
    <xsl:param name="type"/>
    <xsl:variable name="ns" select="namespace::*[name() = substring-before($type, ':')]"/>
    <xsl:variable name="l">
      <xsl:choose><xsl:when test="contains($type, ':')"><xsl:value-of select="substring-after($type, ':')"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="$type"/></xsl:otherwise></xsl:choose>
    </xsl:variable>
    <xsl:variable name="java">
      <xsl:choose>
        <xsl:when test="string($ns) != $XSD or $type = ''">String</xsl:when>
        <xsl:when test="$l = 'int' or $l = 'unsignedShort'">int</xsl:when>
        <xsl:when test="$l = 'long' or $l = 'unsignedInt'">long</xsl:when>
        <xsl:when test="$l = 'short' or $l = 'unsignedByte'">short</xsl:when>
        <xsl:when test="$l = 'byte'">byte</xsl:when>
        <xsl:when test="$l = 'boolean'">boolean</xsl:when>
        <xsl:when test="$l = 'float'">float</xsl:when>
        <xsl:when test="$l = 'double'">double</xsl:when>
        <xsl:when test="$l = 'decimal'">java.math.BigDecimal</xsl:when>
        <xsl:when test="contains($l, 'nteger')">java.math.BigInteger</xsl:when>
        <xsl:otherwise>String</xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:variable name="var"><xsl:call-template name="java-name"><xsl:with-param name="s" select="$name"/></xsl:call-template></xsl:variable>
    <param name="{$name}" var="{$var}" java="{$java}">
      <xsl:if test="string($ns) != $XSD or $type = '' or $l = 'anyType'"><xsl:attribute name="xml">true</xsl:attribute></xsl:if>
    </param>
  </xsl:template>

  <!-- ===== Java files; the context is a model <service> ===== -->

  <xsl:template name="signature">
    <xsl:text>    public </xsl:text>
    <xsl:choose><xsl:when test="out/param"><xsl:value-of select="out/param[1]/@java"/></xsl:when><xsl:otherwise>void</xsl:otherwise></xsl:choose>
    <xsl:value-of select="concat(' ', @method, '(')"/>
    <xsl:for-each select="in/param">
      <xsl:value-of select="concat(@java, ' ', @var)"/><xsl:if test="position() != last()">, </xsl:if>
    </xsl:for-each>
    <xsl:text>)</xsl:text>
  </xsl:template>

  <xsl:template name="interface">
    <xsl:value-of select="concat('&lt;!--START-OF-', $dir, @class, '.java-TYPE=OTHER-->')"/>
    <xsl:value-of select="$pkgDecl"/>
    <xsl:text>/** The operations of the web service (generated from </xsl:text><xsl:value-of select="$WSDL_URL"/><xsl:text>). */
public interface </xsl:text><xsl:value-of select="@class"/><xsl:text> {
</xsl:text>
    <xsl:for-each select="op">
      <xsl:text>
    /** Operation </xsl:text><xsl:value-of select="@name"/><xsl:text>. */
</xsl:text>
      <xsl:call-template name="signature"/>
      <xsl:text> throws Exception;
</xsl:text>
    </xsl:for-each>
    <xsl:text>}
</xsl:text>
  </xsl:template>

  <xsl:template name="impl">
    <xsl:value-of select="concat('&lt;!--START-OF-', $dir, @class, 'Impl.java-TYPE=A_J_SERVER-->')"/>
    <xsl:value-of select="$pkgDecl"/>
    <xsl:text>/** The implementation of the web service: fill in the operations. */
public class </xsl:text><xsl:value-of select="concat(@class, 'Impl implements ', @class)"/><xsl:text> {
</xsl:text>
    <xsl:for-each select="op">
      <xsl:text>
</xsl:text>
      <xsl:call-template name="signature"/>
      <xsl:text> throws Exception {
</xsl:text>
      <xsl:if test="out/param">
        <xsl:text>        return </xsl:text>
        <xsl:call-template name="default"><xsl:with-param name="java" select="out/param[1]/@java"/></xsl:call-template>
        <xsl:text>;
</xsl:text>
      </xsl:if>
      <xsl:text>    }
</xsl:text>
    </xsl:for-each>
    <xsl:text>}
</xsl:text>
  </xsl:template>

  <xsl:template name="proxy">
    <xsl:value-of select="concat('&lt;!--START-OF-', $dir, @class, 'Proxy.java-TYPE=OTHER-->')"/>
    <xsl:value-of select="$pkgDecl"/>
    <xsl:text>import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Calls the web service with SOAP 1.1 over HTTP. */
public class </xsl:text><xsl:value-of select="concat(@class, 'Proxy implements ', @class)"/><xsl:text> {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private String endpoint = "</xsl:text><xsl:value-of select="@address"/><xsl:text>";
</xsl:text>
    <xsl:if test="$SECURE = 'true'">
      <xsl:text>    private String username = System.getProperty("ws.username");
    private String password = System.getProperty("ws.password");

    /** The user and password sent (HTTP basic authentication) with each call. */
    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
</xsl:text>
    </xsl:if>
    <xsl:text>
    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
</xsl:text>
    <xsl:for-each select="op">
      <xsl:text>
</xsl:text>
      <xsl:call-template name="signature"/>
      <xsl:text> throws Exception {
        StringBuffer body = new StringBuffer();
</xsl:text>
      <xsl:for-each select="in">
        <xsl:call-template name="write-body"/>
      </xsl:for-each>
      <xsl:text>        </xsl:text><xsl:if test="out/param">Element result = </xsl:if><xsl:text>call("</xsl:text><xsl:value-of select="@action"/><xsl:text>", body.toString());
</xsl:text>
      <xsl:for-each select="out/param[1]">
        <xsl:text>        Element value = </xsl:text>
        <xsl:choose>
          <xsl:when test="../@bare">result</xsl:when>
          <xsl:otherwise>result == null ? null : firstChild(result)</xsl:otherwise>
        </xsl:choose>
        <xsl:text>;
</xsl:text>
        <xsl:text>        return </xsl:text>
        <xsl:call-template name="parse"><xsl:with-param name="java" select="@java"/><xsl:with-param name="xml" select="@xml"/></xsl:call-template>
        <xsl:text>;
</xsl:text>
      </xsl:for-each>
      <xsl:text>    }
</xsl:text>
    </xsl:for-each>
    <xsl:text>
    /** Sends the body in a SOAP envelope; returns the first element of the answer's body. */
    protected Element call(String soapAction, String body) throws Exception {
        String envelope = "&lt;soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV + "\">&lt;soapenv:Body>"
                + body + "&lt;/soapenv:Body>&lt;/soapenv:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
</xsl:text>
    <xsl:if test="$SECURE = 'true'">
      <xsl:text>        if (username != null) {
            String login = username + ":" + (password == null ? "" : password);
            connection.setRequestProperty("Authorization", "Basic "
                    + java.util.Base64.getEncoder().encodeToString(login.getBytes("UTF-8")));
        }
</xsl:text>
    </xsl:if>
    <xsl:text>        OutputStream out = connection.getOutputStream();
        out.write(envelope.getBytes("UTF-8"));
        out.close();
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new Exception("HTTP " + status + " from " + endpoint);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            answer.write(buffer, 0, n);
        }
        in.close();
        if (answer.size() == 0) {
            if (status >= 400) {
                throw new Exception("HTTP " + status + " from " + endpoint);
            }
            return null;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelopeElement = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(answer.toByteArray())).getDocumentElement();
        Element bodyElement = envelopeElement.getElementsByTagNameNS(SOAP_ENV, "Body").getLength() == 0 ? null
                : (Element) envelopeElement.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
        Element first = bodyElement == null ? null : firstChild(bodyElement);
        if (first != null &amp;&amp; SOAP_ENV.equals(first.getNamespaceURI()) &amp;&amp; "Fault".equals(first.getLocalName())) {
            throw new Exception("SOAP fault: " + text(first));
        }
        if (status >= 400) {
            throw new Exception("HTTP " + status + " from " + endpoint);
        }
        return first;
    }

    protected static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    protected static String text(Element e) {
        return e == null ? null : e.getTextContent();
    }

    /** The content of the element as XML text. */
    protected static String xml(Element e) throws Exception {
        if (e == null) {
            return null;
        }
        StringWriter text = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            t.transform(new DOMSource(n), new StreamResult(text));
        }
        return text.toString();
    }

    protected static String escape(Object value) {
        String s = String.valueOf(value);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i &lt; s.length(); i++) {
            char c = s.charAt(i);
            b.append(c == '&amp;' ? "&amp;amp;" : c == '&lt;' ? "&amp;lt;" : c == '>' ? "&amp;gt;" : String.valueOf(c));
        }
        return b.toString();
    }
}
</xsl:text>
  </xsl:template>

  <!-- Java statements appending the message (context <in>) to "body" -->
  <xsl:template name="write-body">
    <xsl:variable name="q"><xsl:if test="@ns != ''">ns:</xsl:if></xsl:variable>
    <xsl:variable name="decl"><xsl:if test="@ns != ''"> xmlns:ns=\"<xsl:value-of select="@ns"/>\"</xsl:if></xsl:variable>
    <xsl:variable name="cq"><xsl:if test="@qualified and @ns != ''">ns:</xsl:if></xsl:variable>
    <xsl:choose>
      <xsl:when test="@bare">
        <xsl:value-of select="concat('        body.append(&quot;&lt;', $q, @wrapper, $decl, '>&quot;);&#10;')"/>
        <xsl:for-each select="param"><xsl:call-template name="append-value"/></xsl:for-each>
        <xsl:value-of select="concat('        body.append(&quot;&lt;/', $q, @wrapper, '>&quot;);&#10;')"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="concat('        body.append(&quot;&lt;', $q, @wrapper, $decl, '>&quot;);&#10;')"/>
        <xsl:for-each select="param">
          <xsl:value-of select="concat('        body.append(&quot;&lt;', $cq, @name, '>&quot;);&#10;')"/>
          <xsl:call-template name="append-value"/>
          <xsl:value-of select="concat('        body.append(&quot;&lt;/', $cq, @name, '>&quot;);&#10;')"/>
        </xsl:for-each>
        <xsl:value-of select="concat('        body.append(&quot;&lt;/', $q, @wrapper, '>&quot;);&#10;')"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="append-value">
    <xsl:choose>
      <xsl:when test="@xml">
        <xsl:value-of select="concat('        if (', @var, ' != null) body.append(', @var, ');&#10;')"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="concat('        body.append(escape(', @var, '));&#10;')"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- Java expression reading a value of the type from the Element "value" -->
  <xsl:template name="parse">
    <xsl:param name="java"/>
    <xsl:param name="xml"/>
    <xsl:variable name="t">text(value)</xsl:variable>
    <xsl:choose>
      <xsl:when test="$xml">xml(value)</xsl:when>
      <xsl:when test="$java = 'String'"><xsl:value-of select="$t"/></xsl:when>
      <xsl:when test="$java = 'int'">Integer.parseInt(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:when test="$java = 'long'">Long.parseLong(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:when test="$java = 'short'">Short.parseShort(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:when test="$java = 'byte'">Byte.parseByte(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:when test="$java = 'boolean'">Boolean.valueOf(<xsl:value-of select="$t"/>.trim()).booleanValue() || "1".equals(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:when test="$java = 'float'">Float.parseFloat(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:when test="$java = 'double'">Double.parseDouble(<xsl:value-of select="$t"/>.trim())</xsl:when>
      <xsl:otherwise>new <xsl:value-of select="$java"/>(<xsl:value-of select="$t"/>.trim())</xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- a Java value of the type: a default, or test data with INSERT_TEST_DATA -->
  <xsl:template name="default">
    <xsl:param name="java"/>
    <xsl:param name="test" select="false()"/>
    <xsl:choose>
      <xsl:when test="$java = 'String' and $test">"test"</xsl:when>
      <xsl:when test="$java = 'String'">""</xsl:when>
      <xsl:when test="$java = 'boolean'"><xsl:value-of select="$test"/></xsl:when>
      <xsl:when test="$java = 'java.math.BigDecimal' or $java = 'java.math.BigInteger'">new <xsl:value-of select="$java"/>("<xsl:value-of select="number($test)"/>")</xsl:when>
      <xsl:when test="$java = 'int' or $java = 'long' or $java = 'double'"><xsl:value-of select="number($test)"/></xsl:when>
      <xsl:otherwise>(<xsl:value-of select="$java"/>) <xsl:value-of select="number($test)"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="call-args">
    <xsl:for-each select="in/param">
      <xsl:call-template name="default">
        <xsl:with-param name="java" select="@java"/>
        <xsl:with-param name="test" select="$INSERT_TEST_DATA = 'true'"/>
      </xsl:call-template>
      <xsl:if test="position() != last()">, </xsl:if>
    </xsl:for-each>
  </xsl:template>

  <xsl:template name="client-main">
    <xsl:value-of select="concat('&lt;!--START-OF-', $dir, @class, 'ClientMain.java-TYPE=A_J_CLIENT-->')"/>
    <xsl:value-of select="$pkgDecl"/>
    <xsl:text>/** Calls each operation of the web service; the first argument, if given, is the endpoint. */
public class </xsl:text><xsl:value-of select="@class"/><xsl:text>ClientMain {

    public static void main(String[] args) throws Exception {
        </xsl:text><xsl:value-of select="concat(@class, 'Proxy service = new ', @class, 'Proxy();')"/><xsl:text>
        if (args.length > 0) {
            service.setEndpoint(args[0]);
        }
</xsl:text>
    <xsl:for-each select="op">
      <xsl:choose>
        <xsl:when test="out/param">
          <xsl:text>        System.out.println("</xsl:text><xsl:value-of select="@name"/><xsl:text>: " + service.</xsl:text>
          <xsl:value-of select="@method"/>(<xsl:call-template name="call-args"/><xsl:text>));
</xsl:text>
        </xsl:when>
        <xsl:otherwise>
          <xsl:text>        service.</xsl:text><xsl:value-of select="@method"/>(<xsl:call-template name="call-args"/><xsl:text>);
        System.out.println("</xsl:text><xsl:value-of select="@name"/><xsl:text>: sent");
</xsl:text>
        </xsl:otherwise>
      </xsl:choose>
    </xsl:for-each>
    <xsl:text>    }
}
</xsl:text>
  </xsl:template>

  <xsl:template name="junit">
    <xsl:value-of select="concat('&lt;!--START-OF-', $dir, @class, 'Test.java-TYPE=A_J_JUNIT-->')"/>
    <xsl:value-of select="$pkgDecl"/>
    <xsl:text>import junit.framework.TestCase;

/** Calls each operation of the running web service (endpoint from -Dendpoint, or the WSDL's). */
public class </xsl:text><xsl:value-of select="@class"/><xsl:text>Test extends TestCase {

    private </xsl:text><xsl:value-of select="concat(@class, 'Proxy service = new ', @class, 'Proxy();')"/><xsl:text>

    protected void setUp() {
        if (System.getProperty("endpoint") != null) {
            service.setEndpoint(System.getProperty("endpoint"));
        }
    }
</xsl:text>
    <xsl:for-each select="op">
      <xsl:text>
    public void test</xsl:text><xsl:call-template name="class-name"><xsl:with-param name="s" select="@method"/></xsl:call-template><xsl:text>() throws Exception {
        service.</xsl:text><xsl:value-of select="@method"/>(<xsl:call-template name="call-args"/><xsl:text>);
    }
</xsl:text>
    </xsl:for-each>
    <xsl:text>}
</xsl:text>
  </xsl:template>

  <xsl:template name="ws-application">
    <xsl:text>&lt;!--START-OF-ws-application.xml-TYPE=A_J_WSAPP-->&lt;?xml version="1.0" encoding="UTF-8"?>
&lt;ws-application name="</xsl:text><xsl:value-of select="$app"/><xsl:text>">
</xsl:text>
    <xsl:for-each select="$defs/wsdl:service">
      <xsl:text>  &lt;web-service name="</xsl:text><xsl:value-of select="@name"/>" wsdl="<xsl:value-of select="$WSDL_URL"/><xsl:text>">
    &lt;adapter type="java">
</xsl:text>
      <xsl:for-each select="$portTypes">
        <xsl:variable name="cls"><xsl:call-template name="class-name"><xsl:with-param name="s" select="@name"/></xsl:call-template></xsl:variable>
        <xsl:text>      &lt;class interface="</xsl:text><xsl:value-of select="$cls"/>" name="<xsl:value-of select="concat($qpkg, $cls, 'Impl')"/><xsl:text>"/>
</xsl:text>
      </xsl:for-each>
      <xsl:text>    &lt;/adapter>
  &lt;/web-service>
</xsl:text>
    </xsl:for-each>
    <xsl:text>&lt;/ws-application>
</xsl:text>
  </xsl:template>

  <xsl:template name="build">
    <xsl:variable name="main"><xsl:for-each select="$portTypes[1]"><xsl:call-template name="class-name"><xsl:with-param name="s" select="@name"/></xsl:call-template></xsl:for-each></xsl:variable>
    <xsl:text>&lt;!--START-OF-build.xml-TYPE=A_J_ANT-->&lt;?xml version="1.0" encoding="UTF-8"?>
&lt;project name="</xsl:text><xsl:value-of select="$app"/><xsl:text>" default="jar" basedir=".">
  &lt;target name="compile">
    &lt;mkdir dir="classes"/>
    &lt;javac srcdir="src" destdir="classes" includeantruntime="true" debug="true"/>
  &lt;/target>
  &lt;target name="jar" depends="compile">
    &lt;mkdir dir="lib"/>
    &lt;jar destfile="lib/</xsl:text><xsl:value-of select="$app"/><xsl:text>.jar" basedir="classes"/>
  &lt;/target>
</xsl:text>
    <xsl:if test="$CLIENT = 'true'">
      <xsl:text>  &lt;target name="run" depends="compile">
    &lt;java classname="</xsl:text><xsl:value-of select="concat($qpkg, $main, 'ClientMain')"/><xsl:text>" classpath="classes" fork="true"/>
  &lt;/target>
</xsl:text>
    </xsl:if>
    <xsl:text>  &lt;target name="clean">
    &lt;delete dir="classes"/>
    &lt;delete dir="lib"/>
  &lt;/target>
&lt;/project>
</xsl:text>
  </xsl:template>

  <!-- ===== names ===== -->

  <xsl:template name="java-name">
    <xsl:param name="s"/>
    <xsl:variable name="n" select="translate($s, '-. ', '___')"/>
    <xsl:choose>
      <xsl:when test="contains($keywords, concat(' ', $n, ' '))">_<xsl:value-of select="$n"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="$n"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="class-name">
    <xsl:param name="s"/>
    <xsl:variable name="n" select="translate($s, '-. ', '___')"/>
    <xsl:value-of select="concat(translate(substring($n, 1, 1), 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ'), substring($n, 2))"/>
  </xsl:template>
</xsl:stylesheet>

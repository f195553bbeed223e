<?xml version="1.0" encoding="UTF-8"?>
<!--
  WSDL from schema. Reads the document AssistantSourceWriter writes (the top schema first) and
  writes one WSDL file. Each global element of the top schema becomes an operation taking that
  element; an element named <name>Response is the answer of operation <name> (an operation
  without one is one-way).
  RPC binding: the parts are the child elements of the element's sequence (or one part "value").
  Document binding: one part "parameters" holding the element.
  The WSDL is written as text, so the namespace prefixes of the schema can be declared on it.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema">

  <xsl:output method="text"/>

  <xsl:param name="OUTPUT_FILE" select="'service.wsdl'"/>
  <xsl:param name="SOAP_BINDING_STYLE" select="'RPC_SOAP_BINDING_STYLE'"/>

  <xsl:variable name="schema" select="/*/xsd:schema[1]"/>
  <xsl:variable name="rpc" select="$SOAP_BINDING_STYLE != 'DOCUMENT_SOAP_BINDING_STYLE'"/>
  <xsl:variable name="fileName">
    <xsl:call-template name="after-last">
      <xsl:with-param name="s" select="translate($OUTPUT_FILE, '\', '/')"/>
    </xsl:call-template>
  </xsl:variable>
  <xsl:variable name="service">
    <xsl:choose>
      <xsl:when test="contains($fileName, '.')">
        <xsl:value-of select="translate(substring-before($fileName, '.'), '- ', '__')"/>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="translate($fileName, '- ', '__')"/></xsl:otherwise>
    </xsl:choose>
  </xsl:variable>
  <xsl:variable name="tns">
    <xsl:choose>
      <xsl:when test="$schema/@targetNamespace"><xsl:value-of select="$schema/@targetNamespace"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="concat('urn:', $service)"/></xsl:otherwise>
    </xsl:choose>
  </xsl:variable>
  <!-- prefix of the schema's elements: none when the schema has no target namespace -->
  <xsl:variable name="ep"><xsl:if test="$schema/@targetNamespace">tns:</xsl:if></xsl:variable>
  <xsl:variable name="ops" select="$schema/xsd:element[not(substring(@name, string-length(@name) - 7) = 'Response'
      and ../xsd:element/@name = substring(@name, 1, string-length(@name) - 8))]"/>

  <xsl:template match="/">
    <xsl:text>&lt;!--START-OF-</xsl:text><xsl:value-of select="$OUTPUT_FILE"/><xsl:text>-TYPE=WSDL-->&lt;?xml version="1.0" encoding="UTF-8"?>
&lt;wsdl:definitions name="</xsl:text><xsl:value-of select="$service"/>" targetNamespace="<xsl:value-of select="$tns"/><xsl:text>"
    xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/" xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:tns="</xsl:text><xsl:value-of select="$tns"/>"<xsl:for-each
        select="$schema/namespace::*[name() != 'xml' and name() != 'tns' and name() != 'wsdl' and name() != 'soap' and name() != 'xsd' and name() != '']">
      <xsl:text> xmlns:</xsl:text><xsl:value-of select="name()"/>="<xsl:value-of select="."/>"</xsl:for-each>
    <xsl:text>>
  &lt;wsdl:types>
</xsl:text>
    <xsl:apply-templates select="$schema" mode="text"/>
    <xsl:text>
  &lt;/wsdl:types>
</xsl:text>
    <xsl:for-each select="$ops">
      <xsl:variable name="response" select="../xsd:element[@name = concat(current()/@name, 'Response')]"/>
      <xsl:text>  &lt;wsdl:message name="</xsl:text><xsl:value-of select="@name"/><xsl:text>Request">
</xsl:text>
      <xsl:call-template name="parts"/>
      <xsl:text>  &lt;/wsdl:message>
</xsl:text>
      <xsl:if test="$response">
        <xsl:text>  &lt;wsdl:message name="</xsl:text><xsl:value-of select="@name"/><xsl:text>Response">
</xsl:text>
        <xsl:for-each select="$response"><xsl:call-template name="parts"/></xsl:for-each>
        <xsl:text>  &lt;/wsdl:message>
</xsl:text>
      </xsl:if>
    </xsl:for-each>
    <xsl:text>  &lt;wsdl:portType name="</xsl:text><xsl:value-of select="$service"/><xsl:text>PortType">
</xsl:text>
    <xsl:for-each select="$ops">
      <xsl:text>    &lt;wsdl:operation name="</xsl:text><xsl:value-of select="@name"/><xsl:text>">
      &lt;wsdl:input message="tns:</xsl:text><xsl:value-of select="@name"/><xsl:text>Request"/>
</xsl:text>
      <xsl:if test="../xsd:element[@name = concat(current()/@name, 'Response')]">
        <xsl:text>      &lt;wsdl:output message="tns:</xsl:text><xsl:value-of select="@name"/><xsl:text>Response"/>
</xsl:text>
      </xsl:if>
      <xsl:text>    &lt;/wsdl:operation>
</xsl:text>
    </xsl:for-each>
    <xsl:text>  &lt;/wsdl:portType>
  &lt;wsdl:binding name="</xsl:text><xsl:value-of select="$service"/>Binding" type="tns:<xsl:value-of select="$service"/><xsl:text>PortType">
    &lt;soap:binding style="</xsl:text>
    <xsl:choose><xsl:when test="$rpc">rpc</xsl:when><xsl:otherwise>document</xsl:otherwise></xsl:choose>
    <xsl:text>" transport="http://schemas.xmlsoap.org/soap/http"/>
</xsl:text>
    <xsl:variable name="body">
      <xsl:text>&lt;soap:body use="literal"</xsl:text>
      <xsl:if test="$rpc"> namespace="<xsl:value-of select="$tns"/>"</xsl:if>
      <xsl:text>/></xsl:text>
    </xsl:variable>
    <xsl:for-each select="$ops">
      <xsl:text>    &lt;wsdl:operation name="</xsl:text><xsl:value-of select="@name"/><xsl:text>">
      &lt;soap:operation soapAction="</xsl:text><xsl:value-of select="concat($tns, '#', @name)"/><xsl:text>"/>
      &lt;wsdl:input></xsl:text><xsl:value-of select="$body"/><xsl:text>&lt;/wsdl:input>
</xsl:text>
      <xsl:if test="../xsd:element[@name = concat(current()/@name, 'Response')]">
        <xsl:text>      &lt;wsdl:output></xsl:text><xsl:value-of select="$body"/><xsl:text>&lt;/wsdl:output>
</xsl:text>
      </xsl:if>
      <xsl:text>    &lt;/wsdl:operation>
</xsl:text>
    </xsl:for-each>
    <xsl:text>  &lt;/wsdl:binding>
  &lt;wsdl:service name="</xsl:text><xsl:value-of select="$service"/><xsl:text>">
    &lt;wsdl:port name="</xsl:text><xsl:value-of select="$service"/>Port" binding="tns:<xsl:value-of select="$service"/><xsl:text>Binding">
      &lt;soap:address location="http://localhost:8000/ccx/</xsl:text><xsl:value-of select="$service"/><xsl:text>"/>
    &lt;/wsdl:port>
  &lt;/wsdl:service>
&lt;/wsdl:definitions>
</xsl:text>
  </xsl:template>

  <!-- the parts of the message for the current global element -->
  <xsl:template name="parts">
    <xsl:variable name="typeName" select="string(@type)"/>
    <xsl:variable name="local">
      <xsl:choose>
        <xsl:when test="contains($typeName, ':')"><xsl:value-of select="substring-after($typeName, ':')"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="$typeName"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:variable name="complex" select="xsd:complexType | $schema/xsd:complexType[@name = $local]"/>
    <xsl:choose>
      <xsl:when test="not($rpc)">
        <xsl:text>    &lt;wsdl:part name="parameters" element="</xsl:text><xsl:value-of select="concat($ep, @name)"/><xsl:text>"/>
</xsl:text>
      </xsl:when>
      <xsl:when test="$complex">
        <xsl:for-each select="$complex/*/xsd:element">
          <xsl:text>    &lt;wsdl:part name="</xsl:text>
          <xsl:choose>
            <xsl:when test="@ref">
              <xsl:value-of select="substring(@ref, string-length(substring-before(@ref, ':')) + 1 + number(contains(@ref, ':')))"/>" element="<xsl:value-of select="@ref"/>
            </xsl:when>
            <xsl:when test="@type"><xsl:value-of select="@name"/>" type="<xsl:value-of select="@type"/></xsl:when>
            <xsl:otherwise><xsl:value-of select="@name"/>" type="xsd:anyType</xsl:otherwise>
          </xsl:choose>
          <xsl:text>"/>
</xsl:text>
        </xsl:for-each>
      </xsl:when>
      <xsl:otherwise>
        <xsl:text>    &lt;wsdl:part name="value" type="</xsl:text>
        <xsl:choose><xsl:when test="@type"><xsl:value-of select="@type"/></xsl:when><xsl:otherwise>xsd:string</xsl:otherwise></xsl:choose>
        <xsl:text>"/>
</xsl:text>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- writes the schema as XML text (its namespace declarations are on wsdl:definitions) -->
  <xsl:template match="*" mode="text">
    <xsl:text>&lt;</xsl:text><xsl:value-of select="name()"/>
    <xsl:if test="not(parent::*/parent::*) and not(namespace::*[name() = ''] = namespace::*[name() = 'xsd'])
        and namespace::*[name() = '']">
      <xsl:text> xmlns="</xsl:text><xsl:value-of select="namespace::*[name() = '']"/>"</xsl:if>
    <xsl:for-each select="@*[name() != 'location']">
      <xsl:text> </xsl:text><xsl:value-of select="name()"/>="<xsl:call-template name="escape"><xsl:with-param name="s" select="."/></xsl:call-template>"</xsl:for-each>
    <xsl:choose>
      <xsl:when test="node()">
        <xsl:text>></xsl:text>
        <xsl:apply-templates mode="text"/>
        <xsl:text>&lt;/</xsl:text><xsl:value-of select="name()"/><xsl:text>></xsl:text>
      </xsl:when>
      <xsl:otherwise><xsl:text>/></xsl:text></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
  <xsl:template match="text()" mode="text">
    <xsl:call-template name="escape"><xsl:with-param name="s" select="."/></xsl:call-template>
  </xsl:template>
  <xsl:template match="comment()|processing-instruction()" mode="text"/>

  <xsl:template name="escape">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="contains($s, '&amp;')">
        <xsl:call-template name="escape"><xsl:with-param name="s" select="substring-before($s, '&amp;')"/></xsl:call-template>
        <xsl:text>&amp;amp;</xsl:text>
        <xsl:call-template name="escape"><xsl:with-param name="s" select="substring-after($s, '&amp;')"/></xsl:call-template>
      </xsl:when>
      <xsl:when test="contains($s, '&lt;')">
        <xsl:call-template name="escape"><xsl:with-param name="s" select="substring-before($s, '&lt;')"/></xsl:call-template>
        <xsl:text>&amp;lt;</xsl:text>
        <xsl:call-template name="escape"><xsl:with-param name="s" select="substring-after($s, '&lt;')"/></xsl:call-template>
      </xsl:when>
      <xsl:when test="contains($s, '&quot;')">
        <xsl:call-template name="escape"><xsl:with-param name="s" select="substring-before($s, '&quot;')"/></xsl:call-template>
        <xsl:text>&amp;quot;</xsl:text>
        <xsl:call-template name="escape"><xsl:with-param name="s" select="substring-after($s, '&quot;')"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="$s"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="after-last">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="contains($s, '/')">
        <xsl:call-template name="after-last"><xsl:with-param name="s" select="substring-after($s, '/')"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="$s"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>

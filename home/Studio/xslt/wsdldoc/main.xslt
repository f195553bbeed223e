<?xml version="1.0" encoding="UTF-8"?>
<!--
  WSDL documentation. Reads the document AssistantSourceWriter writes (the WSDL definitions and
  their schemas) and writes index.html: the services and their addresses, each port type with its
  operations and their messages, the messages with their parts, and the schema types.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/"
    xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema"
    exclude-result-prefixes="wsdl soap xsd">

  <xsl:output method="html" indent="yes"/>

  <xsl:variable name="defs" select="/*/wsdl:definitions"/>
  <xsl:variable name="title">
    <xsl:value-of select="($defs/wsdl:service/@name | $defs/@name)[1]"/>
  </xsl:variable>

  <xsl:template match="/">
    <xsl:comment>START-OF-index.html-TYPE=OTHER</xsl:comment>
    <html>
      <head><title>Web service <xsl:value-of select="$title"/></title></head>
      <body>
        <h1>Web service <xsl:value-of select="$title"/></h1>
        <xsl:for-each select="$defs">
          <p>Target namespace: <code><xsl:value-of select="@targetNamespace"/></code>
            <xsl:if test="@location"> (from <code><xsl:value-of select="@location"/></code>)</xsl:if></p>
          <xsl:apply-templates select="wsdl:documentation"/>
        </xsl:for-each>

        <h2>Services</h2>
        <xsl:for-each select="$defs/wsdl:service">
          <h3><a name="service-{@name}"><xsl:value-of select="@name"/></a></h3>
          <xsl:apply-templates select="wsdl:documentation"/>
          <table border="1">
            <tr><th>Port</th><th>Binding</th><th>Address</th></tr>
            <xsl:for-each select="wsdl:port">
              <tr><td><xsl:value-of select="@name"/></td>
                <td><xsl:value-of select="@binding"/></td>
                <td><xsl:value-of select="*/@location"/></td></tr>
            </xsl:for-each>
          </table>
        </xsl:for-each>

        <h2>Operations</h2>
        <xsl:for-each select="$defs/wsdl:portType">
          <h3>Port type <xsl:value-of select="@name"/></h3>
          <xsl:apply-templates select="wsdl:documentation"/>
          <ul>
            <xsl:for-each select="wsdl:operation">
              <li><a href="#op-{../@name}-{@name}"><xsl:value-of select="@name"/></a></li>
            </xsl:for-each>
          </ul>
          <xsl:for-each select="wsdl:operation">
            <h4><a name="op-{../@name}-{@name}">Operation <xsl:value-of select="@name"/></a></h4>
            <xsl:apply-templates select="wsdl:documentation"/>
            <xsl:variable name="op" select="@name"/>
            <xsl:variable name="style" select="$defs/wsdl:binding/wsdl:operation[@name = $op]/soap:operation/@style
                | $defs/wsdl:binding[wsdl:operation/@name = $op]/soap:binding/@style"/>
            <xsl:if test="$style"><p>Style: <xsl:value-of select="$style[1]"/></p></xsl:if>
            <table border="1">
              <tr><th>Direction</th><th>Message</th><th>Parts</th></tr>
              <xsl:for-each select="wsdl:input | wsdl:output | wsdl:fault">
                <tr><td><xsl:value-of select="local-name()"/></td>
                  <td><a href="#msg-{substring(@message, string-length(substring-before(@message, ':')) + 1 + number(contains(@message, ':')))}"><xsl:value-of select="@message"/></a></td>
                  <td><xsl:call-template name="parts">
                    <xsl:with-param name="message" select="substring(@message, string-length(substring-before(@message, ':')) + 1 + number(contains(@message, ':')))"/>
                  </xsl:call-template></td></tr>
              </xsl:for-each>
            </table>
          </xsl:for-each>
        </xsl:for-each>

        <h2>Messages</h2>
        <xsl:for-each select="$defs/wsdl:message">
          <h4><a name="msg-{@name}"><xsl:value-of select="@name"/></a></h4>
          <xsl:call-template name="parts"><xsl:with-param name="message" select="@name"/></xsl:call-template>
        </xsl:for-each>

        <h2>Types</h2>
        <xsl:for-each select="/*/xsd:schema">
          <h3>Schema <xsl:value-of select="@targetNamespace"/></h3>
          <ul>
            <xsl:for-each select="xsd:element | xsd:complexType | xsd:simpleType">
              <li><xsl:value-of select="local-name()"/>&#160;<b><xsl:value-of select="@name"/></b>
                <xsl:if test="@type"> of type <xsl:value-of select="@type"/></xsl:if>
                <xsl:variable name="fields" select=".//xsd:element | .//xsd:attribute"/>
                <xsl:if test="$fields">:
                  <xsl:for-each select="$fields">
                    <xsl:value-of select="@name | @ref"/>
                    <xsl:if test="@type"> (<xsl:value-of select="@type"/>)</xsl:if>
                    <xsl:if test="position() != last()">, </xsl:if>
                  </xsl:for-each>
                </xsl:if>
              </li>
            </xsl:for-each>
          </ul>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>

  <xsl:template name="parts">
    <xsl:param name="message"/>
    <xsl:for-each select="$defs/wsdl:message[@name = $message]/wsdl:part">
      <xsl:value-of select="@name"/>: <xsl:value-of select="@type | @element"/>
      <xsl:if test="position() != last()"><br/></xsl:if>
    </xsl:for-each>
  </xsl:template>

  <xsl:template match="wsdl:documentation">
    <p><xsl:value-of select="."/></p>
  </xsl:template>
</xsl:stylesheet>

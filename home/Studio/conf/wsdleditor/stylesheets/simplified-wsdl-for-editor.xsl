<?xml version="1.0" encoding="UTF-8"?>
<!-- Simplified view of the WSDL editor: the services, port types, operations and messages of a
     WSDL 1.1 document as plain HTML (shown in a Swing HTML pane, so HTML 3.2 only). -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/"
    xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
    xmlns:http="http://schemas.xmlsoap.org/wsdl/http/">

  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/">
    <html>
      <body>
        <xsl:apply-templates select="wsdl:definitions"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="wsdl:definitions">
    <h2><xsl:value-of select="@name"/></h2>
    <p>Target namespace: <xsl:value-of select="@targetNamespace"/></p>
    <xsl:apply-templates select="wsdl:documentation"/>

    <xsl:if test="wsdl:service">
      <h3>Services</h3>
      <xsl:apply-templates select="wsdl:service"/>
    </xsl:if>

    <xsl:if test="wsdl:portType">
      <h3>Port types</h3>
      <xsl:apply-templates select="wsdl:portType"/>
    </xsl:if>

    <xsl:if test="wsdl:message">
      <h3>Messages</h3>
      <table border="1" cellpadding="2">
        <tr><th>Message</th><th>Part</th><th>Type or element</th></tr>
        <xsl:apply-templates select="wsdl:message"/>
      </table>
    </xsl:if>

    <xsl:if test="wsdl:import">
      <h3>Imports</h3>
      <ul>
        <xsl:for-each select="wsdl:import">
          <li><xsl:value-of select="@namespace"/> (<xsl:value-of select="@location"/>)</li>
        </xsl:for-each>
      </ul>
    </xsl:if>
  </xsl:template>

  <xsl:template match="wsdl:documentation">
    <p><i><xsl:value-of select="."/></i></p>
  </xsl:template>

  <xsl:template match="wsdl:service">
    <h4>Service <xsl:value-of select="@name"/></h4>
    <xsl:apply-templates select="wsdl:documentation"/>
    <ul>
      <xsl:for-each select="wsdl:port">
        <li>
          Port <b><xsl:value-of select="@name"/></b>
          (binding <xsl:value-of select="@binding"/>)
          <xsl:if test="soap:address">: <xsl:value-of select="soap:address/@location"/></xsl:if>
          <xsl:if test="http:address">: <xsl:value-of select="http:address/@location"/></xsl:if>
        </li>
      </xsl:for-each>
    </ul>
  </xsl:template>

  <xsl:template match="wsdl:portType">
    <h4>Port type <xsl:value-of select="@name"/></h4>
    <xsl:apply-templates select="wsdl:documentation"/>
    <table border="1" cellpadding="2">
      <tr><th>Operation</th><th>Input</th><th>Output</th><th>Faults</th></tr>
      <xsl:for-each select="wsdl:operation">
        <tr>
          <td><b><xsl:value-of select="@name"/></b></td>
          <td><xsl:value-of select="wsdl:input/@message"/></td>
          <td><xsl:value-of select="wsdl:output/@message"/></td>
          <td>
            <xsl:for-each select="wsdl:fault">
              <xsl:value-of select="@name"/> (<xsl:value-of select="@message"/>)<br/>
            </xsl:for-each>
          </td>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <xsl:template match="wsdl:message">
    <xsl:variable name="name" select="@name"/>
    <xsl:if test="not(wsdl:part)">
      <tr><td><xsl:value-of select="$name"/></td><td></td><td></td></tr>
    </xsl:if>
    <xsl:for-each select="wsdl:part">
      <tr>
        <td><xsl:if test="position() = 1"><xsl:value-of select="$name"/></xsl:if></td>
        <td><xsl:value-of select="@name"/></td>
        <td><xsl:value-of select="@type"/><xsl:value-of select="@element"/></td>
      </tr>
    </xsl:for-each>
  </xsl:template>

</xsl:stylesheet>

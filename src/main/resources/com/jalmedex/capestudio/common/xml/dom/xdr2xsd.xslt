<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an XDR schema (XML-Data Reduced) into an XML Schema: ElementType and AttributeType
     become element and attribute declarations, dt:type data types the matching XSD types. -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xdr="urn:schemas-microsoft-com:xml-data"
    xmlns:dt="urn:schemas-microsoft-com:datatypes"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema"
    exclude-result-prefixes="xdr dt">

  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="/xdr:Schema">
    <xsd:schema>
      <xsl:apply-templates select="xdr:AttributeType"/>
      <xsl:apply-templates select="xdr:ElementType"/>
    </xsd:schema>
  </xsl:template>

  <!-- global attribute -->
  <xsl:template match="xdr:Schema/xdr:AttributeType">
    <xsd:attribute name="{@name}">
      <xsl:call-template name="simple-type"/>
    </xsd:attribute>
  </xsl:template>

  <xsl:template match="xdr:ElementType">
    <xsd:element name="{@name}">
      <xsl:variable name="type" select="(@dt:type | xdr:datatype/@dt:type)[1]"/>
      <xsl:variable name="xsd-type">
        <xsl:call-template name="xsd-type">
          <xsl:with-param name="type" select="$type"/>
        </xsl:call-template>
      </xsl:variable>
      <xsl:choose>
        <xsl:when test="(@content = 'textOnly' or $type) and not(xdr:attribute)">
          <xsl:call-template name="simple-type">
            <xsl:with-param name="node" select="(. | xdr:datatype)[@dt:type][1]"/>
          </xsl:call-template>
        </xsl:when>
        <xsl:when test="(@content = 'textOnly' or $type)">
          <xsd:complexType>
            <xsd:simpleContent>
              <xsd:extension base="xsd:{$xsd-type}">
                <xsl:apply-templates select="xdr:attribute"/>
              </xsd:extension>
            </xsd:simpleContent>
          </xsd:complexType>
        </xsl:when>
        <xsl:when test="@content = 'empty'">
          <xsd:complexType>
            <xsl:apply-templates select="xdr:attribute"/>
          </xsd:complexType>
        </xsl:when>
        <xsl:otherwise>
          <xsd:complexType>
            <xsl:if test="not(@content = 'eltOnly')">
              <xsl:attribute name="mixed">true</xsl:attribute>
            </xsl:if>
            <xsl:if test="xdr:element | xdr:group">
              <xsl:call-template name="model"/>
            </xsl:if>
            <xsl:apply-templates select="xdr:attribute"/>
          </xsd:complexType>
        </xsl:otherwise>
      </xsl:choose>
    </xsd:element>
  </xsl:template>

  <!-- the content model of an ElementType or group: seq, one (choice) or many (any order, any times) -->
  <xsl:template name="model">
    <xsl:choose>
      <xsl:when test="@order = 'one'">
        <xsd:choice>
          <xsl:call-template name="occurs"/>
          <xsl:apply-templates select="xdr:element | xdr:group"/>
        </xsd:choice>
      </xsl:when>
      <xsl:when test="@order = 'many' or (not(@order) and not(@content = 'eltOnly') and self::xdr:ElementType)">
        <xsd:choice minOccurs="0" maxOccurs="unbounded">
          <xsl:apply-templates select="xdr:element | xdr:group"/>
        </xsd:choice>
      </xsl:when>
      <xsl:otherwise>
        <xsd:sequence>
          <xsl:call-template name="occurs"/>
          <xsl:apply-templates select="xdr:element | xdr:group"/>
        </xsd:sequence>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="xdr:group">
    <xsl:call-template name="model"/>
  </xsl:template>

  <xsl:template match="xdr:element">
    <xsd:element ref="{@type}">
      <xsl:call-template name="occurs"/>
    </xsd:element>
  </xsl:template>

  <!-- an attribute use: its AttributeType is the ElementType's own or else the global one -->
  <xsl:template match="xdr:attribute">
    <xsl:variable name="name" select="@type"/>
    <xsl:variable name="decl" select="(../xdr:AttributeType[@name = $name] | /xdr:Schema/xdr:AttributeType[@name = $name])[1]"/>
    <xsd:attribute name="{$name}">
      <xsl:if test="(@required | $decl/@required)[1] = 'yes'">
        <xsl:attribute name="use">required</xsl:attribute>
      </xsl:if>
      <xsl:if test="(@default | $decl/@default)[1]">
        <xsl:attribute name="default"><xsl:value-of select="(@default | $decl/@default)[1]"/></xsl:attribute>
      </xsl:if>
      <xsl:for-each select="$decl">
        <xsl:call-template name="simple-type"/>
      </xsl:for-each>
    </xsd:attribute>
  </xsl:template>

  <xsl:template name="occurs">
    <xsl:if test="@minOccurs and @minOccurs != '1'">
      <xsl:attribute name="minOccurs"><xsl:value-of select="@minOccurs"/></xsl:attribute>
    </xsl:if>
    <xsl:if test="@maxOccurs = '*'">
      <xsl:attribute name="maxOccurs">unbounded</xsl:attribute>
    </xsl:if>
  </xsl:template>

  <!-- the type of a text-only declaration: a type attribute, or an enumeration of dt:values -->
  <xsl:template name="simple-type">
    <xsl:param name="node" select="."/>
    <xsl:variable name="type" select="$node/@dt:type"/>
    <xsl:choose>
      <xsl:when test="$type = 'enumeration'">
        <xsd:simpleType>
          <xsd:restriction base="xsd:string">
            <xsl:call-template name="enumeration">
              <xsl:with-param name="values" select="normalize-space($node/@dt:values)"/>
            </xsl:call-template>
          </xsd:restriction>
        </xsd:simpleType>
      </xsl:when>
      <xsl:otherwise>
        <xsl:attribute name="type">
          <xsl:text>xsd:</xsl:text>
          <xsl:call-template name="xsd-type">
            <xsl:with-param name="type" select="$type"/>
          </xsl:call-template>
        </xsl:attribute>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="enumeration">
    <xsl:param name="values"/>
    <xsl:if test="$values">
      <xsd:enumeration value="{substring-before(concat($values, ' '), ' ')}"/>
      <xsl:call-template name="enumeration">
        <xsl:with-param name="values" select="substring-after($values, ' ')"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>

  <xsl:template name="xsd-type">
    <xsl:param name="type"/>
    <xsl:choose>
      <xsl:when test="$type = 'int' or $type = 'i4'">int</xsl:when>
      <xsl:when test="$type = 'i1'">byte</xsl:when>
      <xsl:when test="$type = 'i2'">short</xsl:when>
      <xsl:when test="$type = 'i8'">long</xsl:when>
      <xsl:when test="$type = 'ui1'">unsignedByte</xsl:when>
      <xsl:when test="$type = 'ui2'">unsignedShort</xsl:when>
      <xsl:when test="$type = 'ui4'">unsignedInt</xsl:when>
      <xsl:when test="$type = 'ui8'">unsignedLong</xsl:when>
      <xsl:when test="$type = 'r4' or $type = 'float'">float</xsl:when>
      <xsl:when test="$type = 'r8' or $type = 'number'">double</xsl:when>
      <xsl:when test="$type = 'fixed.14.4'">decimal</xsl:when>
      <xsl:when test="$type = 'boolean'">boolean</xsl:when>
      <xsl:when test="$type = 'date'">date</xsl:when>
      <xsl:when test="$type = 'dateTime' or $type = 'dateTime.tz'">dateTime</xsl:when>
      <xsl:when test="$type = 'time' or $type = 'time.tz'">time</xsl:when>
      <xsl:when test="$type = 'bin.base64'">base64Binary</xsl:when>
      <xsl:when test="$type = 'bin.hex'">hexBinary</xsl:when>
      <xsl:when test="$type = 'uri'">anyURI</xsl:when>
      <xsl:when test="$type = 'id'">ID</xsl:when>
      <xsl:when test="$type = 'idref'">IDREF</xsl:when>
      <xsl:when test="$type = 'idrefs'">IDREFS</xsl:when>
      <xsl:when test="$type = 'nmtoken'">NMTOKEN</xsl:when>
      <xsl:when test="$type = 'nmtokens'">NMTOKENS</xsl:when>
      <xsl:when test="$type = 'entity'">ENTITY</xsl:when>
      <xsl:when test="$type = 'entities'">ENTITIES</xsl:when>
      <xsl:when test="$type = 'notation'">NOTATION</xsl:when>
      <xsl:otherwise>string</xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>

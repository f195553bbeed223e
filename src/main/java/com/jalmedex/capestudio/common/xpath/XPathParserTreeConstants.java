/*
 * Gives each kind of XPath syntax-tree node a fixed integer id and, through a parallel array, a
 * printable name; all members are implicitly public, static and final because they are declared in
 * an interface.
 */
package com.jalmedex.capestudio.common.xpath;

/**
 * This is a class that contains TreeConstants.
 */
public interface XPathParserTreeConstants
{
  /**
   * Ids run from 0 upward with no gaps, so each one is also an index into jjtNodeName; adding a
   * kind means giving it the next id and putting its name at the same position in the array.
   */
  public int JJTNCNAME = 0;
  public int JJTNCNAME_WITHOUT_NODETYPE = 1;
  public int JJTQNAME = 2;
  public int JJTQNAME_WITHOUT_NODETYPE = 3;
  public int JJTPATTERN = 4;
  public int JJTLOCATIONPATHPATTERN = 5;
  public int JJTIDKEYPATTERN = 6;
  public int JJTRELATIVEPATHPATTERN = 7;
  public int JJTSTEPPATTERN = 8;
  public int JJTSTART = 9;
  public int JJTXPATH = 10;
  public int JJTSIMPLEFUNCTIONCALL = 11;
  public int JJTLOCATIONPATH = 12;
  public int JJTABSOLUTELOCATIONPATH = 13;
  public int JJTRELATIVELOCATIONPATH = 14;
  public int JJTSTEP = 15;
  public int JJTAXISSPECIFIER = 16;
  public int JJTAXISNAME = 17;
  public int JJTNODETEST = 18;
  public int JJTPREDICATE = 19;
  public int JJTPREDICATEEXPR = 20;
  public int JJTABBREVIATEDABSOLUTELOCATIONPATH = 21;
  public int JJTABBREVIATEDRELATIVELOCATIONPATH = 22;
  public int JJTABBREVIATEDSTEP = 23;
  public int JJTABBREVIATEDAXISSPECIFIER = 24;
  public int JJTEXPR = 25;
  public int JJTPRIMARYEXPR = 26;
  public int JJTFUNCTIONCALL = 27;
  public int JJTARGUMENT = 28;
  public int JJTUNIONEXPR = 29;
  public int JJTPATHEXPR = 30;
  public int JJTFILTEREXPR = 31;
  public int JJTOREXPR = 32;
  public int JJTANDEXPR = 33;
  public int JJTEQUALITYEXPR = 34;
  public int JJTRELATIONALEXPR = 35;
  public int JJTADDITIVEEXPR = 36;
  public int JJTMULTIPLICATIVEEXPR = 37;
  public int JJTUNARYEXPR = 38;
  public int JJTFUNCTIONNAME = 39;
  public int JJTVARIABLEREFERENCE = 40;
  public int JJTWILDCARDNAME = 41;
  public int JJTNODETYPE = 42;
  /**
   * This is the highest id, 43, so jjtNodeName must hold exactly 44 names to stay aligned.
   */
  public int JJTNONQUALIFIEDNAME = 43;

  /**
   * Lookup by id, for example jjtNodeName[JJTSTEP] is jjtNodeName[15], which gives "Step"; the
   * comma after the last name is legal Java and adds no element.
   */
  public String[] jjtNodeName = {
    "NCName",
    "NCName_Without_NodeType",
    "QName",
    "QName_Without_NodeType",
    "Pattern",
    "LocationPathPattern",
    "IdKeyPattern",
    "RelativePathPattern",
    "StepPattern",
    "Start",
    "XPath",
    "SimpleFunctionCall",
    "LocationPath",
    "AbsoluteLocationPath",
    "RelativeLocationPath",
    "Step",
    "AxisSpecifier",
    "AxisName",
    "NodeTest",
    "Predicate",
    "PredicateExpr",
    "AbbreviatedAbsoluteLocationPath",
    "AbbreviatedRelativeLocationPath",
    "AbbreviatedStep",
    "AbbreviatedAxisSpecifier",
    "Expr",
    "PrimaryExpr",
    "FunctionCall",
    "Argument",
    "UnionExpr",
    "PathExpr",
    "FilterExpr",
    "OrExpr",
    "AndExpr",
    "EqualityExpr",
    "RelationalExpr",
    "AdditiveExpr",
    "MultiplicativeExpr",
    "UnaryExpr",
    "FunctionName",
    "VariableReference",
    "WildcardName",
    "NodeType",
    "NonQualifiedName",
  };
}

/*
 * Parses XPath expressions with the shared XPath parser, then inspects or rewrites them one
 * location path at a time. Most public methods follow the same route. They parse the text with
 * Start() and collect location-path nodes in textual order through findLocationPaths. Each path is
 * rendered without its predicates by locationToString and resolved against a Location to decide
 * whether to keep, replace, drop or report it. Rewrites walk the linked token chain from the
 * tree's first token and splice in new text for each path. The result then goes through
 * normaliseString, which re-lexes it and rejoins the tokens using the spacing rules in
 * requiresSpace. Only isValid and isValidLocation write the public output field, and a later
 * successful check leaves the old message in place.
 */
package com.jalmedex.capestudio.xsltmapper.xman;

import com.jalmedex.capestudio.common.xpath.ParseException;
import com.jalmedex.capestudio.common.xpath.SimpleNode;
import com.jalmedex.capestudio.common.xpath.Token;
import com.jalmedex.capestudio.common.xpath.TokenMgrError;
import com.jalmedex.capestudio.common.xpath.XPathParser;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.io.Reader;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

public class XMan
{
   private Document sourceDOM;
   /**
    * Holds the message of the last lexical or parse failure seen by isValid or isValidLocation.
    */
   public String output;
   
   public XMan( org.w3c.dom.Document source )
   {
      sourceDOM = source;
   }

   public boolean isValid( String xpath )
   {
      // Lexical errors arrive as TokenMgrError, which is an Error rather than an Exception, so it
      // needs its own catch beside ParseException; any other throwable propagates to the caller.
      try
      {
         Reader stream = new StringReader( xpath );
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser( stream );
         parser.Start();
         return true;
      }
      catch( TokenMgrError t )
      {
         output = t.getMessage();
         return false;
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
         output = e.getMessage();
         return false;
      }
   }

   public boolean isValidLocation( String xpath )
   {
      try
      {
         // Same check as isValid, but the text is run through the parser's XPath() production
         // instead of Start(); removeFromExpression relies on this to accept a plain path.
         Reader stream = new StringReader( xpath );
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser( stream );
         parser.XPath();
         return true;
      }
      catch( TokenMgrError t )
      {
         output = t.getMessage();
         return false;
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
         output = e.getMessage();
         return false;
      }
   }

   /**
    * Depth-first, pre-order search for the predicate node (id 19) whose first token is the very
    * object startRef. Tokens are compared by identity, so startRef must come from the same parse
    * as node. The result is null when nothing matches, and callers use the result without a null
    * check, so they must only pass a "[" token that lies inside node.
    */
   private SimpleNode findPredicate(
      SimpleNode node, com.jalmedex.capestudio.common.xpath.Token startRef )
   {
      // node id 19: predicate
      if( node.getId() == 19 &&
          node.first_token == startRef )
      {
         return node;
      }
      else
      {
         SimpleNode tmp;
         for( int ii = 0; ii < node.jjtGetNumChildren(); ii++ )
         {
            if( (tmp = findPredicate((SimpleNode)node.jjtGetChild(ii), startRef)) != null )
               return tmp;
         }
         return null;
      }
   }

   /**
    * Rebuilds the text of node from first_token through last_token inclusive. With trim set, each
    * "[" jumps to the matching predicate's closing token, so whole predicates, including any
    * nested ones, are dropped. For the tokens a / b [ 1 ] / c, trim gives "a/b/c" and no trim
    * gives "a/b[ 1 ]/c".
    */
   private String locationToString( SimpleNode node, boolean trim )
   {
      com.jalmedex.capestudio.common.xpath.Token tt;
      StringBuffer nodeset = new StringBuffer();
      tt = node.first_token;
      while( tt != null && tt != node.last_token.next )
      {
         if( trim  && tt.image.equals("[") )
         {
            // skip the whole predicate
            SimpleNode predicate = findPredicate( node, tt );
            // Stopping on the predicate's last token lets the shared tt = tt.next below step past
            // the "]".
            tt = predicate.last_token;
         }
         else
         {
            nodeset.append(tt.image);
            // Passing null for the token after last_token makes requiresSpace return false, so no
            // trailing space follows the path's final token.
            if( requiresSpace(tt, tt.next==node.last_token.next?null:tt.next) )
               nodeset.append(" ");
         }
         tt = tt.next;
      }
      return nodeset.toString();
   }

   /**
    * Collects nodes with id 13 or 14 in pre-order. A matching node is not descended into, so a
    * path nested inside another path's predicate is not listed on its own. Child order gives
    * textual order, which the rewrite loops depend on because they match list entries against the
    * token chain one after another.
    */
   private void findLocationPathsInternal( SimpleNode node, Vector locationpaths )
   {
      // node ids 14 and 13: location paths
      if( node.getId() == 14 ||
          node.getId() == 13 )
      {
         locationpaths.add(node);
      }
      else
      {
         for( int ii = 0; ii < node.jjtGetNumChildren(); ii++ )
            findLocationPathsInternal((SimpleNode)node.jjtGetChild(ii), locationpaths);
      }
   }

   // returns location paths in sequential order
   private Vector findLocationPaths( SimpleNode node )
   {
      Vector locationpaths = new Vector();

      findLocationPathsInternal( node, locationpaths );

      return locationpaths;
   }

   /**
    * Returns the distinct, non-null Locations that the location paths resolve to once their
    * predicates are stripped, in order of first appearance. A lexical or parse error yields an
    * empty list rather than an exception.
    */
   public LocationList extractSourceNodes( String xpath, Location currentNodePrefixLoc )
   {
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         LocationList list = new LocationList( locationpaths.size() );

         for( int ii = 0; ii < locationpaths.size(); ii++ )
         {
            com.jalmedex.capestudio.common.xpath.SimpleNode lp =
               (com.jalmedex.capestudio.common.xpath.SimpleNode)locationpaths.get(ii);
            Location loc =
               currentNodePrefixLoc.getLocation(locationToString((com.jalmedex.capestudio.common.xpath.SimpleNode)locationpaths.get(ii), true));
            // Paths that do not resolve are skipped. A second path resolving to a Location already
            // in the list is not added again, as judged by LocationList.contains.
            if( loc != null && ! list.contains(loc) )
            {
               list.add(loc);
            }
         }

         return list;
      }
      catch( TokenMgrError t )
      {
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
      }
      return new LocationList();
   }

   /**
    * Returns true if a space is required between the given input tokens
    */
   boolean requiresSpace( com.jalmedex.capestudio.common.xpath.Token in_rToken,
                          com.jalmedex.capestudio.common.xpath.Token in_rNextToken )
   {
      //EOF has no image so no space needed
      if( in_rNextToken == null ||
          in_rNextToken.kind == com.jalmedex.capestudio.common.xpath.XPathParserConstants.EOF )
      {
         return false;
      }
      
      // The tests below are OR-ed, and any match suppresses the space. For example, "a" before "["
      // gives "a[", "/" before "b" gives "/b", and "@" on either side stays tight. The "/" that
      // follows "(" or "," keeps its space, as in "( /".
      String strToken = in_rToken.image;
      String strNextToken = in_rNextToken.image;
      
      //images should not be null, but check anyway
      if( strToken != null && strNextToken != null &&
          ("[".equals(strNextToken) ||          // ie: xxx[#]
           ":".equals(strNextToken) ||          // ie: xxx:
           ":".equals(strToken) ||              // ie: :xxx
           "(".equals(strNextToken) ||          // ie: xxx(.)
           "$".equals(strToken) ||              // ie: $xxx
           "/".equals(strToken) ||              // ie: /xxx
           !"(".equals(strToken) && !",".equals(strToken)
           && "/".equals(strNextToken) ||       //ie: xxx/, but ( / and , / keep the space
           strToken.endsWith("::") ||          // ie: xxx::xxx
           "@".equals(strToken) ||              //ie: @...
           "@".equals(strNextToken)) )          //ie: ...@...
      {
         return false;
      }
      //Empty function call, ie: function()
      else if( "(".equals(strToken) && ")".equals(strNextToken) )
      {
         return false;
      }
      
      // Every other pair is separated by one space. "a=1" therefore renders as "a = 1", and "["
      // before "1" gives "[ 1".
      return true;
   }

   /**
    * Re-lexes the text without any grammar check and rejoins the tokens with requiresSpace.
    * "concat(a,b)" becomes "concat( a , b )". If lexing fails, the input is returned untouched.
    * The token before EOF gets no trailing space because requiresSpace treats an EOF successor as
    * needing none.
    */
   public String normaliseString( String nodeset )
   {
      Token token = tokenise(nodeset);
      if(token == null)
      {
         return nodeset;
      }
      return tokensToString(token, null, false);
   }

   /**
    * With include_last set, the walk stops after last_token, which must then be non-null. Without
    * it, the walk stops before last_token, and a null last_token walks to the end of the chain.
    * The real next token is passed to requiresSpace, so an included last token may gain a trailing
    * space, as with "a" before ")". Callers remove that later with normaliseString.
    */
   private String tokensToString( Token first_token, Token last_token, boolean include_last )
   {
      StringBuffer output = new StringBuffer();
      Token t = first_token;
      Token end = include_last ? last_token.next : last_token;
      while( t != end )
      {
         output.append(t.image);
         if( requiresSpace(t, t.next) )
         {
            output.append(" ");
         }
         t = t.next;
      }

      return output.toString();
   }

   /**
    * Replaces each location path by the name of the Location it resolves to, once predicates are
    * stripped. A path that does not resolve, or whose Location has no name, keeps its own tokens.
    * All other tokens are copied with a trailing space, and normaliseString then fixes the
    * spacing. With "a/b" resolving to a Location named x, "a/b + 1" becomes "x + 1".
    */
   public String replacePathsWithNodeNames(String xpath, Location currentNodePrefixLoc)
      throws MapperException
   {
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );
         // An expression with no location paths is returned exactly as given, without
         // normalisation.
         if( locationpaths.isEmpty() )
            return xpath;

         StringBuffer nodeset = new StringBuffer();

         com.jalmedex.capestudio.common.xpath.Token tt = xpathtree.first_token;
         int ii = 0;
         SimpleNode lp = (SimpleNode)locationpaths.get(ii);
         com.jalmedex.capestudio.common.xpath.Token lptt = lp.first_token;
         while( tt != null )
         {
            // Identity test against the first token of the next unconsumed path. Once the last
            // path is consumed, lptt still points behind tt, so it never matches again.
            if( tt == lptt )
            {
               lp = (SimpleNode)locationpaths.get(ii);
               String lpstr = locationToString(lp, true);
               Location loc = currentNodePrefixLoc.getLocation(lpstr);
               if( loc == null || loc.getName() == null )
               {
                  nodeset.append(tokensToString(lp.first_token, lp.last_token, true));
               }
               else
               {
                  nodeset.append( loc.getName() + " " );
               }
               // Jumps to the path's last token so that the shared tt = tt.next moves past the
               // whole path and its predicates.
               tt = lp.last_token;
               ii++;
               if( ii < locationpaths.size() )
               {
                  lptt = ((SimpleNode)locationpaths.get(ii)).first_token;
               }
            }
            else
            {
               nodeset.append( tt.image + " " );
            }
            tt = tt.next;
         }

         return normaliseString(nodeset.toString());
      }
      catch( TokenMgrError t )
      {
         // Parser failures become MapperException with the expression and the parser's message, so
         // callers see one checked type.
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + t);
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + e);
      }
   }

   /**
    * Replaces, with the literal text newnodeset, every location path whose resolved Location
    * equals oldnodeset, not just the first one. The comparison runs through oldnodeset.equals, so
    * oldnodeset must be non-null, and an unresolved path is passed in as null. Paths that don't
    * match keep their original tokens, predicates included.
    */
   public String replaceNodeSets( String xpath, Location currentNodePrefixLoc, Location oldnodeset, String newnodeset )
      throws MapperException
   {
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         if( locationpaths.isEmpty() )
            return xpath;

         StringBuffer nodeset = new StringBuffer();
         com.jalmedex.capestudio.common.xpath.Token tt = xpathtree.first_token;
         int ii = 0;
         SimpleNode lp = (SimpleNode)locationpaths.get(ii);
         com.jalmedex.capestudio.common.xpath.Token lptt = lp.first_token;
         while( tt != null )
         {
            if( tt == lptt )
            {
               lp = (SimpleNode)locationpaths.get(ii);
               String lpstr = locationToString(lp, true);
               Location loc = currentNodePrefixLoc.getLocation(lpstr);
               // The whole path, predicates included, is replaced, even though only its stripped
               // form was resolved.
               if( oldnodeset.equals(loc) )
               {
                  nodeset.append(newnodeset);
               }
               else
               {
                  nodeset.append(tokensToString(lp.first_token, lp.last_token, true));
               }
               tt = lp.last_token;
               ii++;
               if( ii < locationpaths.size() )
               {
                  lptt = ((SimpleNode)locationpaths.get(ii)).first_token;
               }
            }
            else
            {
               nodeset.append(tt.image);
            }
            // Every piece gets a trailing space, and normaliseString below removes the ones
            // requiresSpace does not want.
            nodeset.append(" ");
            tt = tt.next;
         }

         return normaliseString(nodeset.toString());
      }
      catch( TokenMgrError t )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + t);
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + e);
      }
   }

   /**
    * Text-based variant: a path is replaced when its predicate-stripped rendering equals
    * oldnodeset character for character. So "a/b/c" matches the path a/b[1]/c but not the text "a
    * / b / c", because locationToString writes steps without spaces around "/".
    */
   public String replaceNodeSets( String xpath, String oldnodeset, String newnodeset )
      throws MapperException
   {
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         if( locationpaths.isEmpty() )
            return xpath;

         StringBuffer nodeset = new StringBuffer();
         com.jalmedex.capestudio.common.xpath.Token tt = xpathtree.first_token;
         int ii = 0;
         SimpleNode lp = (SimpleNode)locationpaths.get(ii);
         com.jalmedex.capestudio.common.xpath.Token lptt = lp.first_token;
         while( tt != null )
         {
            if( tt == lptt )
            {
               lp = (SimpleNode)locationpaths.get(ii);
               String lpstr = locationToString(lp, true);
               if( oldnodeset.equals(lpstr) )
               {
                  nodeset.append(newnodeset);
               }
               else
               {
                  nodeset.append(tokensToString(lp.first_token, lp.last_token, true));
               }
               tt = lp.last_token;
               ii++;
               if( ii < locationpaths.size() )
               {
                  lptt = ((SimpleNode)locationpaths.get(ii)).first_token;
               }
            }
            else
            {
               nodeset.append(tt.image);
            }
            nodeset.append(" ");
            tt = tt.next;
         }

         return normaliseString(nodeset.toString());
      }
      catch( TokenMgrError t )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + t);
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + e);
      }
   }
                 
   /**  Remove the location paths of the given locations from the provided expression, provided
    **  the expression is a location path or a concat() call.
    **/
   public String removeFromExpression( String xpath, Location currentNodePrefixLoc,
                                       LocationList locations )
      throws MapperException
   {
      try
      {
         // Only a concat call, or text accepted by isValidLocation, can be edited here; a failed
         // isValidLocation also overwrites output. This MapperException is not caught below,
         // because those catches cover only parser errors, so it reaches the caller.
         if( is_concat(xpath)==false && !isValidLocation(xpath) )
         {
            throw new MapperException("This expression has been modified. " +
                                      "To remove a node use the Expression Builder to remove it from the expression.");
         }
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         if( locationpaths.isEmpty() )
            return xpath;

         // build list of remaining location paths
         Vector nodesets = new Vector();
         // Only the text of surviving paths is collected. Every other token, such as the concat
         // name, commas and parentheses, is discarded, and the expression is rebuilt from the
         // survivors afterwards.
         com.jalmedex.capestudio.common.xpath.Token tt = xpathtree.first_token;
         int ii = 0;
         SimpleNode lp = (SimpleNode)locationpaths.get(ii);
         com.jalmedex.capestudio.common.xpath.Token lptt = lp.first_token;
         boolean found = false;
         Location loc;
         while( tt != null )
         {
            if( tt == lptt )
            {
               lp = (SimpleNode)locationpaths.get(ii);
               String lpstr = locationToString(lp, true);
               loc = currentNodePrefixLoc.getLocation(lpstr);
               found = false;
               Iterator iter = locations.iterator();
               // When loc is null, found stays false, so a path that does not resolve is always
               // kept. Resolved paths are dropped when they equal any entry of locations.
               while( loc != null && iter.hasNext() )
               {
                  if( loc.equals(iter.next()) )
                  {
                     found = true;
                     break;
                  }
               }
               if( found == false )
               {
                  nodesets.add( tokensToString(lp.first_token, lp.last_token, true) );
               }
               tt = lp.last_token;
               ii++;
               if( ii < locationpaths.size() )
               {
                  lptt = ((SimpleNode)locationpaths.get(ii)).first_token;
               }
            }
            tt = tt.next;
         }
                                 
         // No survivors returns null, which callers must handle. One survivor is returned on its
         // own, not wrapped. With more, a new concat is built, so removing b's Location from
         // "concat(a, b, c)" yields "concat( a , c )".
         switch( nodesets.size() )
         {
            case 0: return null;
            case 1: return normaliseString((String)nodesets.get(0));
            default:
               StringBuffer nodeset = new StringBuffer();
               nodeset.append("concat( ");
               Iterator iter = nodesets.iterator();
               while( iter.hasNext() )
               {
                  nodeset.append((String)iter.next());
                  if( iter.hasNext() )
                     nodeset.append(" , ");
               }
               nodeset.append(" )");
               return normaliseString(nodeset.toString());
         }
      }
      catch( TokenMgrError t )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + t);
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + e);
      }
   }
                 
   /**
    * Appends the given node sets as extra concat arguments. If xpath is already a concat call,
    * everything before its last ")" is kept and the new arguments are added before a fresh ")".
    * Otherwise xpath becomes the first argument of a new concat. "concat(a, b)" plus ["c"] gives
    * "concat( a , b , c )", and "a" with an empty vector gives "concat( a )". Elements are
    * appended through their toString.
    */
   public String addToValue(String xpath, Vector nodesets) throws MapperException
   {
      try
      {
         StringBuffer newxpath = new StringBuffer();
         if(is_concat(xpath))
         {
            com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
            Reader stream = new java.io.StringReader(xpath);
            com.jalmedex.capestudio.common.xpath.XPathParser parser = new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
            xpathtree = parser.Start();
            com.jalmedex.capestudio.common.xpath.Token endRef = xpathtree.first_token;
            com.jalmedex.capestudio.common.xpath.Token tt = xpathtree.first_token;
            // Scans the whole chain so that endRef ends on the last ")" in the expression, which
            // is taken to close the concat call.
            while(tt!=null)
            {
               if(tt.image.equals(")"))
               {
                  endRef = tt;
               }
               tt = tt.next;
            }
            // An exclusive end drops that final ")" and anything after it; the loop below then
            // appends the new arguments.
            newxpath.append(tokensToString(xpathtree.first_token, endRef, false));
         }
         else
         {
            newxpath.append("concat( ");
            newxpath.append(xpath);
         }
         
         for(int i =0; i<nodesets.size(); i++)
         {
            newxpath.append(" , ");
            newxpath.append(nodesets.get(i));
         }
         
         newxpath.append(" )");
         return normaliseString(newxpath.toString());
      }
      catch(TokenMgrError t)
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + t);
      }
      catch(com.jalmedex.capestudio.common.xpath.ParseException e)
      {
         throw new MapperException("Invalid XPath expression: " + xpath + "\n" + e);
      }
   }

   // maps each resolvable location path of the expression to its normalised text
   public void extractNodeSets( String xpath, Location source, Hashtable nodesets )
   {
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         for( int ii = 0; ii < locationpaths.size(); ii++ )
         {
            com.jalmedex.capestudio.common.xpath.SimpleNode lp =
               (com.jalmedex.capestudio.common.xpath.SimpleNode)locationpaths.get(ii);
            String lpstr = locationToString(lp, true);
            // The key is the resolved Location, and the value keeps predicates because trim is
            // false, for example "a/b[ 1 ]/c". Two paths resolving to the same Location leave the
            // later text in the table. A parse failure leaves the table unchanged.
            Location child = source.getLocation(lpstr);
            if( child != null )
            {
               String nodeset = normaliseString(locationToString(lp, false));
               nodesets.put(child, nodeset);
            }
         }
      }
      catch( TokenMgrError t )
      {
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
      }
   }
                 
   /**
    * Lists the normalised text, predicates included, of each location path that does not resolve
    * against source, with repeats kept. A parse error also yields an empty vector, so it cannot be
    * told apart from an expression whose paths all resolve.
    */
   public Vector verifyNodeSets( String xpath, Location source )
   {
      Vector invalidnodesets = new Vector();
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         for( int ii = 0; ii < locationpaths.size(); ii++ )
         {
            com.jalmedex.capestudio.common.xpath.SimpleNode lp =
               (com.jalmedex.capestudio.common.xpath.SimpleNode)locationpaths.get(ii);
            String lpstr = locationToString(lp, true);
            Location child = source.getLocation(lpstr);
            if( child == null )
            {
               String nodeset = normaliseString(locationToString(lp, false));
               invalidnodesets.add(nodeset);
            }
         }
      }
      catch( TokenMgrError t )
      {
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
      }

      return invalidnodesets;
   }

   /**
    * Acts only when exactly one location path is found. It then returns that path with its
    * predicates stripped and normalised, so "a/b[1]/c" gives "a/b/c". Any text outside that path
    * is dropped too. With zero or several paths, or on a parse error, the input comes back
    * unchanged.
    */
   public String removeAllPredicates( String xpath )
   {
      try
      {
         com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
         Reader stream = new java.io.StringReader(xpath);
         com.jalmedex.capestudio.common.xpath.XPathParser parser =
            new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
         xpathtree = parser.Start();

         Vector locationpaths = findLocationPaths( xpathtree );

         if( locationpaths.size() != 1 )
         {
            return xpath;
         }

         com.jalmedex.capestudio.common.xpath.SimpleNode lp =
            (com.jalmedex.capestudio.common.xpath.SimpleNode)locationpaths.get(0);
         String nodeset = normaliseString(locationToString(lp, true));

         return nodeset;
      }
      catch( TokenMgrError t )
      {
      }
      catch( com.jalmedex.capestudio.common.xpath.ParseException e )
      {
      }

      return xpath;
   }

   // returns location steps and their predicates in sequential order
   private Vector getStepsAndPredicatesInternal( SimpleNode node )
   {
      // Splits the node's text into pieces. A new piece starts at each "/" or "[" found outside a
      // predicate, and a predicate stays whole from its "[" through its matching "]". For example,
      // "a/b[c/d]/e" gives "a", "/b", "[ c/d ]" and "/e". A "/" inside a predicate does not split,
      // because inpredicate is still set.
      Vector path_and_predicates = new Vector();
      StringBuffer steps = new StringBuffer();

      boolean inpredicate = false;
      com.jalmedex.capestudio.common.xpath.Token tt; // current token

      tt = node.first_token;
      com.jalmedex.capestudio.common.xpath.Token predicateend = null;
      while( tt != null && tt != node.last_token.next )
      {
          if( inpredicate == false && (tt.image.equals("/") || tt.image.equals("[")) )
          {
              if( steps.length() != 0 )
              {
                  path_and_predicates.add( steps.toString() );
                  steps.setLength(0);
              }
              if( tt.image.equals("[") )
              {
                  // The predicate node supplies its own last token, so the closing "]" is found
                  // structurally, even when brackets are nested.
                  SimpleNode predicate = findPredicate( node, tt );
                  predicateend = predicate.last_token;
                  inpredicate = true;
              }
          }

          steps.append(tt.image);
          if( requiresSpace(tt, tt.next==node.last_token.next?null:tt.next) )
              steps.append(" ");

          // Tested after the token is appended so that the closing "]" stays in the predicate's
          // piece and the next "/" can start a new one.
          if( tt == predicateend )
              inpredicate = false;

          tt = tt.next;
      }
      if( steps.length() != 0 )
          path_and_predicates.add( steps.toString() );

      return path_and_predicates;
   }

   // returns the expression as a vector of sequential steps, including predicates,
   // or null if it cannot be parsed
   public Vector getStepsAndPredicates( String xpath )
   {
        try
        {
            com.jalmedex.capestudio.common.xpath.SimpleNode xpathtree;
            Reader stream = new java.io.StringReader(xpath);
            com.jalmedex.capestudio.common.xpath.XPathParser parser =
                new com.jalmedex.capestudio.common.xpath.XPathParser(stream);
            xpathtree = parser.Start();

            // The whole parse tree is split, so text with no "/" or "[", such as "a + b", comes
            // back as one piece.
            return getStepsAndPredicatesInternal( xpathtree );
        }
        catch( TokenMgrError t )
        {
        }
        catch( com.jalmedex.capestudio.common.xpath.ParseException e )
        {
        }
        return null;
    }

    /** Checks if the expression starts with a call to 'concat'
     *  @param xpath The xpath expression to parse
     *  @return true if the xpath expression starts with a 'concat' function call
     */
    public boolean is_concat( String xpath )
    {
        try
        {
            // Parses with the SimpleFunctionCall production and then compares only the first
            // token's image with "concat"; any lexical or parse failure means false.
            com.jalmedex.capestudio.common.xpath.XPathParser parser = new com.jalmedex.capestudio.common.xpath.XPathParser(
                                                            new StringReader(xpath));
            com.jalmedex.capestudio.common.xpath.SimpleNode node = parser.SimpleFunctionCall();
            if(node.first_token == null)
            {
                return false;
            }
            else
                return "concat".equals( node.first_token.image );
         }
         catch( TokenMgrError t )
         {
         }
         catch( com.jalmedex.capestudio.common.xpath.ParseException e )
         {
         }
         return false;
    }

    /** Get the index of the character at which the given XPath expression becomes invalid.
     *  @param xpath The XPath expression to check.
     *  @return int The index of the invalid character or -1 if the expression
     *  is valid.
     */
	public int invalidCharacterIndex( String xpath )
	{
        // On failure, walks to the token just before the last one in the chain the parser had
        // read. Its beginColumn is 1-based, so subtracting one gives a 0-based index: a token at
        // column 4 yields 3. If that column equals the string length, -1 is returned as if the
        // text were valid. When no token was read, the result is 0.
        XPathParser parser = null;

		try
		{
            parser = new XPathParser( new StringReader(xpath) );
			parser.Start();
			return -1;
		}
		catch( TokenMgrError t )
		{
		}
		catch( ParseException e )
		{
		}

        Token tt = null;
        if( parser != null )
            tt = parser.getFirstToken();
        if( tt == null )
            return 0;
        while( tt.next != null && tt.next.next != null   )
        {
            tt = tt.next;
        }
        if( tt.beginColumn == xpath.length() )
        {
            return -1;
        }
        else
        {
            return tt.beginColumn - 1;
        }
	}

    public Token tokenise(String xpath)
    {
        try
        {
            Token p = null, t=null;
            com.jalmedex.capestudio.common.xpath.ASCII_UCodeESC_CharStream stream = new com.jalmedex.capestudio.common.xpath.ASCII_UCodeESC_CharStream(new java.io.StringReader(xpath), 1, 1);
            com.jalmedex.capestudio.common.xpath.XPathParserTokenManager manager = new com.jalmedex.capestudio.common.xpath.XPathParserTokenManager(stream);
            p = manager.getNextToken();
            t = p;
            while(t.kind!=0)
            {
                t.next = manager.getNextToken();
                t = t.next;
            }
            return p;
        }
        catch(TokenMgrError t)
        {
        }
        return null;
    }

    /**
     * Parses the input, and on ParseException returns the distinct images of the tokens that could
     * have come next. A successful parse gives an empty vector. TokenMgrError is not caught here,
     * so a lexical error propagates to the caller.
     */
    public Vector nextValidToken( String input )
    {
        Vector nextValidTokens = new Vector();
        
        try
        {
            XPathParser parser =
                new XPathParser(new StringReader(input));
            parser.Start();
        }
        catch(ParseException e)
        {
            e.printStackTrace();
            // Only the first token of each expected sequence is used, and the contains test keeps
            // the first-seen order without repeats.
            for( int i = 0; i < e.expectedTokenSequences.length; i++ )
            {
                if( nextValidTokens.contains( e.tokenImage[e.expectedTokenSequences[i][0]] ) == false )
                    nextValidTokens.add( e.tokenImage[e.expectedTokenSequences[i][0]] );
            }
        }   
        return nextValidTokens;
    }
}

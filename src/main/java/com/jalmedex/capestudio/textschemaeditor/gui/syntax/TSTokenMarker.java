package com.jalmedex.capestudio.textschemaeditor.gui.syntax;

import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenType;

import java.util.HashMap;
import java.util.Map;

import javax.swing.text.Segment;

public class TSTokenMarker
   extends TokenMarker
{
   private static final Logger logger = LogControl.getLogger(TSTokenMarker.class);
   /**
    * Read once at class load, so changing the logger level later does not switch the debug output
    * on or off.
    */
   private static final boolean VERBOSE = logger.isDebugEnabled();
   
   private InstanceManager instanceManager;
   /**
    * Cached copy of the data manager's ordered tokens, refreshed only when null or when the
    * manager reports an update.
    */
   private TextSchemaToken[] tokens;
   // per-line correction between the segment offset and the end of the previous line
   private Map numMagicCharsMap;
   /**
    * Index and computed end position of the previously marked line, used to detect when the next
    * line's offset has drifted.
    */
   private int lastLineIndex;
   private int lastLineEndOffset;

   public TSTokenMarker(InstanceManager instanceManager)
   {
      this.instanceManager = instanceManager;
      this.numMagicCharsMap = new HashMap();
   }

   /**
    * Runs under the instance lock because it reads and rewrites the cached tokens, the correction
    * map and the last-line fields shared across calls.
    */
   public synchronized byte markTokensImpl(byte token, Segment line, int lineIndex)
   {
      if (lineIndex == 0)
      {
         //restart
         lastLineEndOffset = 0;
         lastLineIndex = 0;
         numMagicCharsMap.clear();
      }
      
      if ((tokens == null) || (getDataManager().getTokensUpdated()))
      {
         tokens = getDataManager().getOrderedTokens();
      }
      
      String lineIndexString = "" + lineIndex;
      int offset = line.offset - lineIndex;
      int length;
      TextSchemaToken tsToken = null;
      if ((lineIndex == lastLineIndex + 1) && (offset != lastLineEndOffset))
      {
         numMagicCharsMap.put(lineIndexString, new Integer(offset - lastLineEndOffset));
      }
      if (numMagicCharsMap.containsKey(lineIndexString))
      {
         if (VERBOSE)
         {
            logger.debug("Pre Seqment [" + offset + ", " + (offset + line.count) + "]");
         }
         // Realigns the start with the previous line's end; in the example, 22 becomes 20.
         offset = offset - ((Integer) numMagicCharsMap.get(lineIndexString)).intValue();
      }
      if ((lineIndex == 0) && (offset != 0))
      {
         offset = 0;
      }
      length = offset + line.count;

      int tokenStart = 0;
      int tokenLength = 0;
      // Position up to which jEdit tokens have already been emitted for this line; lastStart and
      // lastLength hold the previous emitted token's span, used to size gaps.
      int lastOffset = 0;
      TextSchemaTokenType tokenType = null;
      boolean addToken = false;
      int lastLength = 0;
      int lastStart = 0;
      // Start and length of the most recent FIXED_LENGTH token on this line, -1 until one is seen;
      // a VALUE starting at the same place and no longer than it is coloured KEYWORD3.
      int fixedStart = -1;
      int fixedLength = -1;

      if (VERBOSE)
      {
         logger.debug("Seqment [" + offset + ", " + length + "]");
         logger.debug("Line Index : " + lineIndex);
      }

      if (tokens == null)
      {
         tokens = new TextSchemaToken[0];
      }

      for (int i=0; i < tokens.length; i++)
      {
         tsToken = tokens[i];
         if(tsToken != null)
         {
            tokenStart = tsToken.getStart();
            tokenLength = tsToken.getLength();
            tokenType = tsToken.getType();
            addToken = false;

            // Once a token has been emitted, later tokens starting before its clipped end are
            // ignored, which keeps emitted lengths from overlapping.
            if (tokenStart >= lastOffset)
            {
               // A token belongs to this line if it starts inside [offset, length) or starts
               // earlier and still reaches past offset, as with a value continuing from the
               // previous line.
               if(((tokenStart >= offset) && (tokenStart < length)) ||
                     ((tokenStart < offset) && ((tokenStart + tokenLength) > offset)))
               {
                  // Each schema token type picks a jEdit style; FORMAT, FIXED_LENGTH and unmatched
                  // types emit nothing, leaving their span to INVALID gap filling or the trailing
                  // fill.
                  if (tokenType == TextSchemaTokenType.START_TAG)
                  {
                     token = Token.KEYWORD1;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.END_TAG)
                  {
                     token = Token.KEYWORD1;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.SEPARATOR)
                  {
                     token = Token.LITERAL2;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.OCCURRENCE_SEPARATOR)
                  {
                     token = Token.COMMENT1;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.VALUE)
                  {
                     token = Token.NULL;
                     // Only a FIXED_LENGTH token met earlier in the array with the same start
                     // qualifies, so order within the array matters here.
                     if ((fixedStart == tsToken.getStart()) &&
                           (fixedLength >= tsToken.getLength()))
                     {
                        token = Token.KEYWORD3;
                     }
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.PADDING)
                  {
                     token = Token.KEYWORD3;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.QUOTED)
                  {
                     token = Token.LITERAL1;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.FORMAT)
                  {
                     token = Token.NULL;
                     addToken = false;
                  }
                  else if (tokenType == TextSchemaTokenType.EOFSTRIP)
                  {
                     token = Token.KEYWORD3;
                     addToken = true;
                  }
                  else if (tokenType == TextSchemaTokenType.FIXED_LENGTH)
                  {
                     if (VERBOSE)
                     {
                        logger.debug("Fixed Length " + tokenParamString(tsToken));
                     }
                     token = Token.NULL;
                     addToken = false;
                     fixedStart = tsToken.getStart();
                     fixedLength = tsToken.getLength();
                  }
                  else
                  {
                     if (VERBOSE)
                     {
                        logger.debug("Else Length " + tokenParamString(tsToken));
                     }
                     token = Token.NULL;
                     addToken = false;
                  }
                  
                  if (addToken)
                  {
                     // The first emitted token on a line anchors lastOffset at the line's start.
                     if ((lastOffset == 0) && (offset > 0))
                     {
                        lastOffset = offset;
                     }
                     // Gaps between the previous token and this one are filled with INVALID so the
                     // emitted lengths stay contiguous; lastOffset then moves to the token's start.
                     if (tokenStart > (lastStart + lastLength))
                     {
                        // A leading gap before the first emitted token is filled only for an
                        // END_TAG; for other types the token is emitted without a preceding
                        // filler.
                        if (lastLength != 0)
                        {        
                           if (VERBOSE)
                           {
                              logger.debug("Adding ts>ls+ll " + tokenParamString(lastStart + lastLength,
                                    tokenStart - lastStart - lastLength, "invalid",
                                    length, lastOffset, lastLength));
                           }
                           addToken(tokenStart - lastStart - lastLength, Token.INVALID);
                           lastOffset = tokenStart;
                        }
                        else
                        {
                           if (tsToken.getType() == TextSchemaTokenType.END_TAG)
                           {
                              if (VERBOSE)
                              {
                                 logger.debug("Adding ts>ls+ll endTag" + tokenParamString(lastStart + lastLength,
                                    tokenStart - lastStart - lastLength, "invalid",
                                    length, lastOffset, lastLength));
                              }
                              // Example: the line starts at 40 and an end tag starts at 44, so 4
                              // INVALID characters are emitted before it.
                              addToken(tokenStart - lastOffset, Token.INVALID);
                              lastOffset = tokenStart;
                           }
                        }
                     }

                     if (tokenStart + tokenLength <= length)
                     {
                        // A token carried over from the previous line is emitted only from
                        // lastOffset; e.g. a value spanning 35 to 45 on a line starting at 40
                        // emits 5.
                        if (tokenStart < lastOffset)
                        {
                           if (VERBOSE)
                           {
                              logger.debug("Adding ts<lo " + tokenParamString(tsToken, length, lastOffset, lastLength));
                           }
                           addToken(tokenStart + tokenLength - lastOffset, token);
                        }
                        else
                        {
                           if (VERBOSE)
                           {
                              logger.debug("Adding tl " + tokenParamString(tsToken, length, lastOffset, lastLength));
                           }
                           addToken(tokenLength, token);
                        }
                     }
                     else if (tokenStart + tokenLength > length - lastOffset)
                     {
                        if (tokenStart + tokenLength < length)
                        {
                           if (VERBOSE)
                           {
                              logger.debug("Adding ts+tl<l " + tokenParamString(tsToken, length, lastOffset, lastLength));
                           }
                           addToken(tokenStart + tokenLength - lastOffset, token);
                        }
                        else
                        {
                           if (VERBOSE)
                           {
                              logger.debug("Adding ts+tl>l-lo " + tokenParamString(tsToken, length, lastOffset, lastLength));
                           }
                           addToken(length - lastOffset, token);
                        }
                     }
                     else
                     {
                        if (VERBOSE)
                        {
                           logger.debug("Adding else " + tokenParamString(tsToken, length, lastOffset, lastLength));
                        }
                        addToken(tokenStart + tokenLength - lastOffset, token);
                     }

                     // lastOffset advances to the token end, clipped to the line end, which also
                     // feeds the skip test for later tokens.
                     lastLength = tokenLength;
                     lastStart = tokenStart;
                     if (tokenStart + tokenLength <= length)
                     {
                        lastOffset = tokenStart + tokenLength;
                     }
                     else
                     {
                        lastOffset = length;
                     }
                  }
               }
            }

            // Once a token starts past the line end the scan stops, which assumes later array
            // entries start no earlier.
            if (tokenStart > length)
            {
               i = tokens.length;
            }
         }
      }

      // to catch beginning of a token that spans the line
      if ((lastOffset == 0) && (offset > 0))
      {
         lastOffset = offset;
      }

      // Whatever follows the last emitted token up to the line end is marked INVALID in both
      // branches; a LABEL state is also reset to NULL before being returned.
      if (lastOffset < length)
      {
         switch (token)
         {
            case Token.LABEL:
               if (VERBOSE)
               {
                  logger.debug("Adding Label " + tokenParamString(length, lastOffset, lastLength));
               }
               addToken(length - lastOffset, Token.INVALID);
               token = Token.NULL;
               break;
            default:
               if (VERBOSE)
               {
                  logger.debug("Adding Default " + tokenParamString(length, lastOffset, lastLength));
               }
               addToken(length - lastOffset, Token.INVALID);
               break;
         }
      }

      // Recorded for the drift check on the next call.
      lastLineIndex = lineIndex;
      lastLineEndOffset = length;
      // The returned id is the last style chosen on this line, which TokenMarker keeps as the
      // state passed in for the following line.
      return token;
   }

   /**
    * The tokenParamString overloads only format debug text and are called only when VERBOSE is
    * set.
    */
   private String tokenParamString(TextSchemaToken tsToken, int length, int lastOffset, int lastLength)
   {
      return tokenParamString(tsToken) + " : " + tokenParamString(length, lastOffset, lastLength);
   }

   private String tokenParamString(int start, int tokenLength, String token, int length, int lastOffset,
      int lastLength)
   {
      return tokenParamString(start, tokenLength, token) + " : " +
                           tokenParamString(length, lastOffset, lastLength);
   }

   private String tokenParamString(TextSchemaToken tsToken)
   {
      return tokenParamString(tsToken.getStart(), tsToken.getLength(), tsToken.getType().toString());
   }

   private String tokenParamString(int start, int length, String token)
   {
      return "Token [" + start + "," + length + "] " + token;
   }

   private String tokenParamString(int length, int lastOffset, int lastLength)
   {
      return "Length [" + length + "] Last Offset [" + lastOffset + "] " +
                           "Last Length [" + lastLength + "]";
   }

   /**
    * Casts the instance manager's data manager, which must be a SchemaDataManager or a
    * ClassCastException follows.
    */
   private SchemaDataManager getDataManager()
   {
      return (SchemaDataManager) instanceManager.getDataManager();
   }
}

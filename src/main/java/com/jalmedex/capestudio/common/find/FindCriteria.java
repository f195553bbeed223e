/*
 * FindCriteria is a mutable holder for the options of a text search: the text itself plus flags
 * for case sensitivity, direction, starting from the beginning, limiting to selected text, whole
 * words and pattern matching. It performs no searching; callers set the options and read them back
 * through the matching getters.
 */
package com.jalmedex.capestudio.common.find;

public class FindCriteria {
    private final static boolean FORWARD = true;
    private final static boolean BACKWARD = false;
    
    private String text;
    private boolean caseSensitive;
    /**
     * true means forward, so a new FindCriteria searches forward until setDirection(false) makes
     * isForward return false.
     */
    private boolean direction = true;
    private boolean fromStart;
    private boolean selectedText;
    private boolean wholeWords;
    private boolean patternMatch;
    
    public FindCriteria() {}
    
    public String getText() {
        // Unset or null text reads back as an empty string, so getText never returns null.
        if(text==null) {
            return "";
        } else {
            return text;
        }
    }
    
    public boolean isCaseSensitive() {
        return caseSensitive;
    }
    
    public boolean isForward() {
        return direction;
    }
    
    public boolean isFromStart() {
        return fromStart;
    }
    
    public boolean isPatternMatch() {
        return patternMatch;
    }
    
    public boolean isSelectedText() {
        return selectedText;
    }
    
    public boolean isWholeWords() {
        return wholeWords;
    }
    
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
    
    public void setDirection(boolean direction) {
        this.direction = direction;
    }
    
    public void setFromStart(boolean fromStart) {
        this.fromStart = fromStart;
    }
    
    public void setPatternMatch(boolean patternMatch) {
        this.patternMatch = patternMatch;
    }
    
    public void setSelectedText(boolean selectedText) {
        this.selectedText = selectedText;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setWholeWords(boolean wholeWords) {
        this.wholeWords = wholeWords;
    }
}

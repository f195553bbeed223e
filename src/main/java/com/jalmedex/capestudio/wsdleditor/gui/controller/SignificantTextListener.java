package com.jalmedex.capestudio.wsdleditor.gui.controller;

import com.jalmedex.capestudio.common.gui.text.TextManipulator;
import com.jalmedex.capestudio.wsdleditor.gui.manager.WSDLUndoManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the keyboard and mouse and determines if the last edit
 * in the text panel should be marked as being significant for the user
 */
public class SignificantTextListener 
	implements FocusListener, CaretListener, KeyListener, MouseListener, DocumentListener 
{
	// logging category
	private static final Logger logger = LogControl.getLogger(SignificantTextListener.class);

	/**
	 * The old position of the cursor 
	 */
    private int 	_oldPosition;

	/**
	 * The current position of the cursor 
	 */
    private int		_currentPosition;
    
	/**
	 * A reference to the WSDLUndoManager that this listener notifies
	 */
    private WSDLUndoManager _undoManager;
    
	/**
	 * Records if we pressed backspace
	 */
    private boolean _pressedBackspace;
    
	/**
	 * Records if we pressed a key that affects what would be put into the text
	 */    
    private boolean _pressedNormalKey;
    
    /**
     * An optional text manipulator to be sync'ed with the text
     */
    private TextManipulator _textManipulator;
    
	/**
	 * Constructs an instance of SignificantTextListener
	 * 
	 * @param undoManager the WSDLUndoManager
	 */
	public SignificantTextListener(WSDLUndoManager undoManager) {
		this(undoManager, null);
	}
    
    
    /**
     * Constructs an instance of SignificantTextListener
     * 
     * @param undoManager the WSDLUndoManager
     * @param textManipulator the associated text manipulator
     */
    public SignificantTextListener(WSDLUndoManager undoManager, TextManipulator textManipulator) {
        _undoManager = undoManager;
        _textManipulator = textManipulator;
    }


	/**
	 * Marks the last edit to be significant
	 */
	public void markLastEditAsSignificant() {
		_undoManager.markLastEditAsSignificant();
	}
	
	/**
	 * Notifies the undo manager that the caret changed direction
	 */
	public void switchedDirection() {
		_undoManager.switchedDirection();
	}

	/**
	 * A single-step caret move back to the previous position right after a typed key or backspace
	 * is taken as a change of direction, so the undo manager can start a new edit. Example: typing
	 * moves 4 to 5, a backspace moves 5 back to 4, old position 4 equals new position 4, so the
	 * direction has changed.
	 */
	public void caretUpdate(CaretEvent e) 
	{	
		int newPosition = e.getDot();
		
		if(logger.isDebugEnabled()) {
			logger.debug("Caret Update: old pos: " + _oldPosition + ", current pos: " + _currentPosition + ", new pos: " + newPosition);
		}
		
		int difference = java.lang.Math.abs(newPosition - _currentPosition);
		// we moved 1 spot to the left or right
		if (difference == 1)
		{
			
			if (newPosition == _oldPosition
				&& (_pressedBackspace || _pressedNormalKey)) 
			{
				if (logger.isDebugEnabled()) {
					logger.debug("Caret changed direction, marking previous undo event as being significant");
				}
				switchedDirection();
			}
		}
	
		// reset the backspace and normal status
		_pressedBackspace = false;
		_pressedNormalKey = false;
		_oldPosition = _currentPosition;
		_currentPosition = newPosition;
	}

	public void focusGained(FocusEvent e) 
	{
	}

	public void focusLost(FocusEvent e) 
	{
		if(logger.isDebugEnabled()) {
			logger.debug("Lost focus, marking previous undo event as being significant");
		}
		markLastEditAsSignificant();
	}
	

	/**
	 * Navigation keys end the current undo unit; every other key except backspace counts as a
	 * normal key.
	 */
	public void keyPressed(KeyEvent e) 
	{
		// check for a navigation key
		if (e.getKeyCode() == KeyEvent.VK_LEFT
			|| e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_HOME || e.getKeyCode() == KeyEvent.VK_END
			|| e.getKeyCode() == KeyEvent.VK_PAGE_UP || e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) 
		{
			if(logger.isDebugEnabled()) {
				logger.debug("Marking as significant, received key pressed: " + e);
			}
			markLastEditAsSignificant();
		}	
		else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
		{
			if(logger.isDebugEnabled()) {
				logger.debug("Pressed back space");
			}
			_pressedBackspace = true;		
		}
		else 
		{
			_pressedNormalKey = true;
		}
	}

	public void keyReleased(KeyEvent e) 
	{
	}

	public void keyTyped(KeyEvent e) 
	{
	}

	/**
	 * A click can move the caret anywhere, so it also ends the current undo unit.
	 */
	public void mouseClicked(MouseEvent e) 
	{
		if(logger.isDebugEnabled()) {
			logger.debug("Received mouse clicked: " + e);
		}
		markLastEditAsSignificant();
	}

	public void mousePressed(MouseEvent e) 
	{
	}

	public void mouseReleased(MouseEvent e) 
	{
	}


	public void mouseEntered(MouseEvent e) 
	{
	}

	public void mouseExited(MouseEvent e) 
	{
	}

	public void changedUpdate(DocumentEvent documentEvent) {
	}

	/**
	 * Inserts and removals keep the optional manipulator's text in step with the document.
	 */
	public void insertUpdate(DocumentEvent documentEvent) {
	   if (_textManipulator != null) {
		   if(logger.isDebugEnabled()) {
			   logger.debug("(InsertUpdate event) Calling setText on " + _textManipulator.getClass().getName());
		   }
		   // update the text manipulator's text
		   _textManipulator.setText();
	   }
	}

	public void removeUpdate(DocumentEvent documentEvent) {
		if (_textManipulator != null) {
			if(logger.isDebugEnabled()) {
				logger.debug("(RemoveUpdate event) Calling setText on " + _textManipulator.getClass().getName());
			}
			// update the text manipulator's text
			_textManipulator.setText();
		}
	}

}

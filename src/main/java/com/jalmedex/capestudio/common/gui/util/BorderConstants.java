/*
 * Shared Swing borders for spacing and framing panels, with each style held as one static instance
 * that callers reuse. In the BORDER_T to BORDER_TLBR family, each letter marks a side that gets
 * the 8-pixel gap (T top, L left, B bottom, R right), and the other sides get none. The rest use
 * fixed small gaps or etched, bevelled and line outlines.
 */
package com.jalmedex.capestudio.common.gui.util;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class BorderConstants {

    /**
     * All four side gaps are 8 pixels; changing one alters every BORDER_ constant whose name
     * includes that side's letter.
     */
    private static final int TOP    = 8;
    private static final int LEFT   = 8;
    private static final int BOTTOM = 8;
    private static final int RIGHT  = 8;

    /**
     * Lowered bevel with a white outer highlight, light grey (204) inner highlight and inner
     * shadow, and a darker grey (142) outer shadow, giving a sunken frame.
     */
    public static final Border BEVEL = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, new Color(204, 204, 204), new Color (142, 142, 142), new Color(204, 204, 204));
    public static final Border BORDER_TLBR = BorderFactory.createEmptyBorder(TOP, LEFT, BOTTOM, RIGHT);
    public static final Border BORDER_T    = BorderFactory.createEmptyBorder(TOP, 0, 0, 0);
	public static final Border BORDER_TL   = BorderFactory.createEmptyBorder(TOP, LEFT, 0, 0);
	public static final Border BORDER_TLB  = BorderFactory.createEmptyBorder(TOP, LEFT, BOTTOM, 0);
	public static final Border BORDER_LR   = BorderFactory.createEmptyBorder(0, LEFT, 0, RIGHT);
	public static final Border BORDER_B    = BorderFactory.createEmptyBorder(0, 0, BOTTOM, 0);
	public static final Border BORDER_L    = BorderFactory.createEmptyBorder(0, LEFT, 0, 0);
	public static final Border BORDER_R    = BorderFactory.createEmptyBorder(0, 0, 0, RIGHT);
	public static final Border BORDER_TB   = BorderFactory.createEmptyBorder(TOP, 0, BOTTOM, 0);
	public static final Border BORDER_TLR  = BorderFactory.createEmptyBorder(TOP, LEFT, 0, RIGHT);
	public static final Border BORDER_LBR  = BorderFactory.createEmptyBorder(0, LEFT, BOTTOM, RIGHT);
	public static final Border BORDER_BR   = BorderFactory.createEmptyBorder(0, 0, BOTTOM, RIGHT);

	/**
	 * Only 3 pixels above and below, with no gap at the sides.
	 */
	public static final Border BORDER_XSLT = BorderFactory.createEmptyBorder(3, 0, 3, 0);

    public static final Border EMPTY = BorderFactory.createEmptyBorder(0, 0, 0, 0);
    public static final Border INDENT = BorderFactory.createEmptyBorder(0, 5, 0, 5);
    public static final Border INDENT_WITH_SMALL_SPACE = BorderFactory.createEmptyBorder(2, 5, 2, 5);
    public static final Border INDENT_WITH_SPACE = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    public static final Border INDENT_WITH_NO_TOP_SPACE = BorderFactory.createEmptyBorder(0, 5, 5, 5);
    public static final Border LARGE_BOTTOM_SPACE = BorderFactory.createEmptyBorder(5, 0, 10, 0);
    /**
     * One-pixel black outline; unlike the empty borders it draws a visible line.
     */
    public static final Border LINE       = BorderFactory.createLineBorder(Color.black);
    public static final Border SMALL_INDENT_WITH_SMALL_SPACE = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    public static final Border SMALL_SPACE = BorderFactory.createEmptyBorder(2, 0, 2, 0);
    public static final Border SPACE      = BorderFactory.createEmptyBorder(5, 0, 5, 0);

    /**
     * Etched outline with a white highlight and grey shadow; it frames the compound borders below
     * and the titled borders built by ComponentUtils.
     */
    public static final Border ETCHED = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));

    /**
     * These compounds read ETCHED, INDENT_WITH_SPACE and SMALL_SPACE during static initialisation,
     * which runs in source order, so those fields must stay declared above; declared below, they
     * would still be null here.
     */
    public static final Border ETCHED_COMPOUND = BorderFactory.createCompoundBorder(BorderConstants.ETCHED, BorderConstants.INDENT_WITH_SPACE);
    public static final Border ETCHED_SMALL_SPACE_COMPOUND = BorderFactory.createCompoundBorder(BorderConstants.ETCHED, BorderConstants.SMALL_SPACE);

    /**
     * 12-pixel margin on every side for dialog content, while BUTTON_PANEL_BORDER below pads only
     * the top, by 8.
     */
    public static final Border DIALOG_BORDER = BorderFactory.createEmptyBorder(12, 12, 12, 12);

    public static final Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(8, 0, 0, 0);
}

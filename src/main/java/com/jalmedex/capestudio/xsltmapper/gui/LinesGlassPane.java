/*
 * Draws mapping lines over the frame, from each source tree row to the result tree row it feeds.
 * paint checks two flags and calls drawLines, which walks a copy of the result tree's node vector
 * and passes each fully visible mapped node to drawLine. drawLine asks the rules manager for that
 * node's source locations, finds matching source nodes through the source tree's hTable, and draws
 * one line per visible match. Row bounds become pane coordinates by adding panel, toolbar and
 * scroll pane offsets and subtracting the scroll position.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * The overlaying glass pane that allows for the drawing of the lines between the trees.
 */
public class LinesGlassPane extends JComponent {

  /**
   * Supplies the trees, panels, toolbars and scroll panes whose positions turn tree row bounds
   * into pane coordinates.
   */
  private MainFrame parent = null;

  public LinesGlassPane (MainFrame parent){
    this.parent = parent;
  }
    
  public void paint (Graphics g) {
    // Lines appear only when no schema is in use and the show-lines property is on; an exception
    // while drawing is printed rather than passed out of paint.
    if (!CapeStudioLive.schemaInUse && CapeStudioProperties.getShowLines()) {
      try{
        drawLines ( g );
      }
      catch(Exception e){
        e.printStackTrace();
      }
    } else {
      return;
    }
  }

  private void drawLines (Graphics g){
    if (parent.jTree_Result != null) {
      if (parent.jTree_Result.vectorNodes != null) {

        //make a safe copy of the original
        Vector copyOfResultNodes = new Vector ();
        
        for ( int i = 0; i < parent.jTree_Result.vectorNodes.size (); i++ ) {
          copyOfResultNodes.add ( parent.jTree_Result.vectorNodes.get(i) );
        }

        // Loop through the result nodes
        for ( int i = 0; i < copyOfResultNodes.size (); i++ ) {
          CC_Node resultNode = ( CC_Node) copyOfResultNodes.get(i);

          if ( resultNode != null && resultNode.location != null) {
            Rectangle resultRectangle =
                ( parent.jTree_Result.getPathBounds( parent.jTree_Result.GetPath (resultNode) ));

            // A result row partly scrolled out of view fails the containment test and gets no
            // lines.
            if( resultRectangle != null && parent.jTree_Result.getVisibleRect().contains(resultRectangle) )
              drawLine ( resultNode, g, resultRectangle );
          }

        }

      }
    }
  }

  private void drawLine (CC_Node resultTreeNode, Graphics g, Rectangle resultRectangle ) {
    // Draw lines from the visible source nodes mapped to this result node
    LocationList children = null;
    try{
      // With no rules manager or location there is nothing to look up, and a failing lookup also
      // ends quietly with no lines.
      if ( CapeStudioLive.rulesManager == null || resultTreeNode == null ||
           resultTreeNode.location == null ) {
        return;
      }
     if (children == null) {
        children =
            CapeStudioLive.rulesManager.getSourceNodes(resultTreeNode.location);
     }
    }
    catch(Exception e){ return; }

    if ( children != null) {
      Iterator iter = children.iterator();
      // The line ends at the left edge of the result row; y example: panel 0 + toolbars 25 and 20
      // + scroll pane 5 + row 40 + 10 − scroll 30 = 70.
      double resultX = resultRectangle.getLocation().getX() +
          parent.jPanel_Result_Main.getLocation().getX();
      double resultY =
          parent.jPanel_Result_Main.getLocation().getY() +
          parent.jToolBar.getHeight () + parent.jToolBar_Result.getHeight () +
          parent.jScrollPane_Result_Tree.getLocation().getY() +
          resultRectangle.getLocation().getY() + 10 -
          parent.jScrollPane_Result_Tree.getVerticalScrollBar().getValue();

      while ( iter.hasNext() ) {
        Location child = (Location)iter.next();
        if ( child != null ) {
          // One location string can map to several source nodes, and each visible one gets its own
          // line.
          Vector vector = (Vector) parent.jTree_Source.hTable.get( child.toString () );
          if ( vector != null ) {
            for ( int i = 0; i < vector.size (); i++ ) {
              CC_Node ccNode = (CC_Node)vector.get(i);
              TreePath ccPath = parent.jTree_Source.GetPath ( ccNode );
              if ( parent.jTree_Source.isVisible ( ccPath )){
                Rectangle sourceRectangle = ( parent.jTree_Source.getPathBounds( ccPath ));

                if ( sourceRectangle != null ) {
                 if(parent.jTree_Source.getVisibleRect().contains(sourceRectangle)){
                  // Starts at the right edge of the source row, so the line spans the gap between
                  // the two trees.
                  double sourceX = sourceRectangle.getMaxX () +
                      parent.jPanel_Source_Main.getLocation().getX();
                  double sourceY =
                      parent.jPanel_Source_Main.getLocation().getY() +
                      parent.jToolBar.getHeight () + parent.jToolBar_Source.getHeight () +
                      parent.jScrollPane_Source_Tree.getLocation().getY() +
                      sourceRectangle.getLocation().getY() + 10 -
                      parent.jScrollPane_Source_Tree.getVerticalScrollBar().getValue();

                  // Highlighted source nodes draw in orange, all others in dark blue.
                  if ( ccNode.boolHighLighted ){
                    g.setColor (new Color (255,170,0));
                  } else {
                    g.setColor (new Color (0,0,130)); // dark blue
                  }

                  g.drawLine ((int)sourceX,(int)sourceY,(int)resultX,(int)resultY);
                } }
              }
            }
          }
          }
        }//while
    }
  }
} // class

package com.fenverel.mario.components;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextArea implements ButtonInterface{
    
    /**
     * Default color of text. Color is white.
     */
    private final int DEFAULT_COLOR_TEXT = 0xFFFFFF;
    /**
     * Default width of scroll bar is 4 px
     */
    private final int DEFAULT_SCROLL_BAR_WIDTH = 4;
    /**
     * Default font of text
     */
    private final Font DEFAULT_FONT_TEXT = Font.getDefaultFont();
    /**
     * This parameter for place position by X where we will start to write
     * Default position is 0 or value was set by set methods
     */
    private int startPosX = 0;
    /**
     * This parameter for place position by Y where we will start to write
     * Default position is 0 or value was set by set methods
     */
    private int startPosY = 0;
    /**
     * This parameter will define a width area which we will reserve for writing
     * Default width is 0. If parameter will be 0 then this width will be maximum
     * as possible.
     */
    private int areaWidth = 0;
    /**
     * This parameter will define a height area which we will reserve for writing
     * Default height is 0. If parameter will be 0 then this height will be maximum
     * as possible.
     */
    private int areaHeight = 0; 
    /**
     * This parameter will define a space between lines of text
     * Default interline is 5 pixels
     */
    private int interline = 5;
    /**
     * This parameter will define a final value for widht of area
     * for writing. It takes the width of scroll bar into account.
     */
    private int textWidth = 0;
    /**
     * Total height of all text lines.
     */
    private int textHeight = 0;
    /**
     * This parameter will define a minimum text height.
     * It needs for scroll. This value 2 bolow text line.
     */
    private int minTextHeight = 0;
    /**
     * This parameter will define a position where we start read line by line.
     * Will be differences between startPosY and this parameter.
     */
    private int currentStartY = 0;
    
    private int currentEndY = 0;
/**
     * This parameter will define a color of text.
     * Default color is white.
     */
    private int textColor = 0xFFFFFF;
    /**
     * This parameter will define a font of text.
     */
    private Font textFont = DEFAULT_FONT_TEXT;
    /**
     * The text field is broken by string
     */
    private String [] text;
    
    private boolean draggedOn = false;
    
    private int scrollBarX = 0;
    
    private int scrollBarY = 0;
    
    private int scrollBarHeight = 0;
    
    private int scrollBarWidht = DEFAULT_SCROLL_BAR_WIDTH;
    
    private boolean scrollbarVisible;
    
    private int pressedY;
    
    private boolean pressed;
    
    private int maxScrollPosition;
    
    private int scrollPosition;
    /**
     * This parameter store text from user setting
     */
    private String textStr;
    private Activity activity;

    
    /**
     * Create a multi-line text area at position 0,0.
     * @param activity owner of the text area
     * @param text text to show
     * @param width area width
     * @param height area height
     * @return created text area
     */
    public static TextArea CreateMultiLineText(Activity activity, String text, int width, int height){
        return new TextArea(activity, text, width, height);
    }
     /**
      * Create a multi-line text area at the given position.
      * @param activity owner of the text area
      * @param text text to show
      * @param width area width
      * @param height area height
      * @param posX area X position
      * @param posY area Y position
      * @return created text area
      */
     public static TextArea CreateMultiLineText(Activity activity, String text, int width, int height, int posX, int posY){
        return new TextArea(activity, text, width, height, posX, posY);
    }

    private TextArea(Activity activity, String text, int width, int height) {
        this.activity = activity; 
        areaWidth = width;
        areaHeight = height;
        textStr = text;
        checkParam();
        setText( textStr );
    }
    
    private TextArea(Activity activity, String text, int width, int height, int posX, int posY) {
        this.activity = activity; 
        areaWidth = width;
        areaHeight = height;
        startPosX = posX;
        startPosY = posY;
        currentStartY = startPosY;
        textStr = text;
        checkParam();
        setText( textStr );
    }
    
    public Font getTextFont() {
        return textFont;
    }
    /**
     * Set font for text field.
     * @param textFont font for text field
     */
    public void setTextFont(Font textFont) {
        this.textFont = textFont;
        setText(textStr);
    }
    /**
     * Get color for text field
     * @return color of text field
     */
    public int getTextColor() {
        return textColor;
    }
    /**
     * Set color for text field
     * @param textColor set color of text field
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    /**
     * Set text for text field
     * @param text text which will showed in area
     */
    public void setText(String text) {
        textWidth = areaWidth-getScrollBarWidht()-4; //-4 its necessary because we have a margin around all sites 2px and this 
        //for using one parameter we take a margin on the right.
        
        this.text = splitStringByWidth(text, textFont, textWidth);
        //If length of string is greater than areaHeight then its mean text area need a scroll bar 
        textHeight = this.text.length*(textFont.getHeight()+interline);
        minTextHeight = (textFont.getHeight()+interline)*2;
        if(textHeight>areaHeight){
            draggedOn = true;
            scrollbarVisible = true;
        }else{
            draggedOn = false;
            scrollbarVisible = false;
        }
        scrollBarHeight = textHeight > 0 ? areaHeight*areaHeight/textHeight : 0;
        scrollBarX = areaWidth+startPosX-scrollBarWidht;
        scrollBarY = startPosY;
    }
    
    /**
     * Clamp area size and position to the activity's size.
     */
    private void checkParam(){
        if(areaWidth>activity.getActivityWidth()){
            areaWidth = activity.getActivityWidth()-5;
            System.err.println("ERROR! Widht area of text > activityWidth");
        }
        if(areaWidth<=0){
            areaWidth = activity.getActivityWidth()-5;
            System.err.println("ERROR! Widht area of text < = 0 !");
        }
        if(areaHeight>activity.getActivityHeight()){
            areaHeight = activity.getActivityHeight()-5;
            System.err.println("ERROR! Height area of text > activityHeight");
        }
        if(areaHeight<=0){
            areaHeight = activity.getActivityHeight()-5;
            System.err.println("ERROR! Height area of text < = 0 !");
        }
        if(startPosX<0 || startPosY<0){
            System.err.println("ERROR! Position by X or Y maybe only more than 0");
            startPosX = 0;
            startPosY = 0;
        }
        if(startPosX>activity.getActivityWidth() || startPosY>activity.getActivityHeight()){
            System.err.println("ERROR! Position by X or Y maybe only less than screen size");
            startPosX = 0;
            startPosY = 0;
        }
    }
    
    private static String[] split(String original, String separator) {
        Vector nodes = new Vector();
        
        // Parse nodes into vector

        int index = original.indexOf(separator);

        while ( index >= 0 ) {

            nodes.addElement( original.substring( 0, index ) );

            original = original.substring( index + separator.length() );

            index = original.indexOf( separator );

        }



        // Get the last node
        nodes.addElement( original );

        // Create split string array
        String[] result = new String[ nodes.size() ];

        if ( nodes.size() > 0 ) {

            for ( int loop = 0; loop < nodes.size(); loop++ )

            {

                result[loop] = (String) nodes.elementAt( loop );

            }

        }

        return result;
    }
    
    
    /**
     * Break text into lines by spaces so that each line fits the given width.
     */
    private static String[] splitStringByWidth(String stringToSplit, Font font, int width){
        StringBuffer strBuf = new StringBuffer();
        Vector strResult = new Vector();
        String [] workStr = split(stringToSplit, " ");
        strBuf.append(workStr[0]);
        
        for(int i =1; i<workStr.length;i++){
            if((font.stringWidth(strBuf.toString()) + font.stringWidth(workStr[i]))<=width ){
                strBuf.append(" ").append(workStr[i]);
            }else{
                strResult.addElement(strBuf.toString());
                strBuf.delete(0, strBuf.length());
                strBuf.append(workStr[i]);
            }
            if((font.stringWidth(strBuf.toString())<=width) &(i==workStr.length-1) ){
                strResult.addElement(strBuf.toString());
                strBuf.delete(0, strBuf.length());
            }    
        }
        if (strBuf.length() > 0) {
            strResult.addElement(strBuf.toString());
        }
        strBuf.delete(0, strBuf.length());
        String [] result = new String [strResult.size()];
        if (strResult.size() > 0) {

            for ( int loop = 0; loop < strResult.size(); loop++ )

            {

                result[loop] = (String) strResult.elementAt( loop );

            }

        }
        return result ;
    }
    
    
    
    public void paint(Graphics g) {
        g.setColor(getTextColor());
        g.setFont(getTextFont());
        g.setClip( startPosX, startPosY, areaWidth, areaHeight );
        if( text!=null) {
            for(int i = 0; i < text.length;i++) {
                g.drawString(text[i], startPosX, currentStartY+i*(textFont.getHeight()+interline), Graphics.LEFT | Graphics.TOP);
            }
            currentEndY = currentStartY+textHeight-interline;
        }
        if(scrollbarVisible){
            g.fillRect(scrollBarX, scrollBarY, scrollBarWidht, scrollBarHeight);
        }
        g.setClip( 0, 0, activity.getActivityWidth(), activity.getActivityHeight());
    }
    
    public boolean getDraggedIOn(){
        return draggedOn;
    } 
    
    public void setDraggedOn(boolean dragggedOn){
        draggedOn = dragggedOn;
    } 
    
    
    
    public void setScrollbarVisible(boolean scrollbarVisible) {
        this.scrollbarVisible = scrollbarVisible;
    }
    
    public boolean pointerPressed(int x, int y) {
        if(x > startPosX &&  x < startPosX+areaWidth &&
                y > startPosY &&  y<areaHeight+startPosY){
            pressed = true;
        }
        pressedY = y;
        return false;
    }

    public boolean pointerReleased(int x, int y) {
        if(pressed){
            pressed = false;
        }
        return false;
    }

    public boolean pointerDragged(int x, int y) {
        
        if(pressed){
            scroll(y);
        }
        return false;
    }

    private void scroll(int y){
        if(draggedOn){
            int distance = 0;
            float delta;

            if(y>pressedY){ //+
                distance = Math.abs(pressedY-y);

                if(currentStartY < startPosY){
                    currentStartY+=distance;
                    delta = (float)Math.abs(currentStartY-startPosY)/(textHeight);
                    scrollBarY= (int)(startPosY+(delta*areaHeight));
                }else{
                    currentStartY = startPosY;
                }
                pressedY = y;
            }else{ // -
                distance = Math.min(Math.abs(pressedY-y), currentStartY+textHeight-startPosY-areaHeight);
                currentEndY = currentStartY-distance+textHeight;
                if(distance>0){
                    currentStartY-=distance;
                    delta = (float)Math.abs(currentStartY-startPosY)/(textHeight);
                    scrollBarY= (int)(startPosY+(delta*areaHeight));
                }
                pressedY = y;
            }
        }
    }

    public int getScrollBarWidht() {
        return scrollBarWidht;
    }

    public void setScrollBarWidht(int scrollBarWidht) {
        this.scrollBarWidht = scrollBarWidht;
        setText(textStr);
    }
    
}

package com.fenverel.mario.components;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class NewButton extends Sprite implements ButtonInterface {
    
    public static final int  HCENTER   = 1;
    public static final int  VCENTER   = 2;

    private final int DEFAULT_TEXT_COLOR = 0x000000;
    private final Font DEFAULT_FONT = Font.getDefaultFont();

    /**
     * Owner of this button.
     * @see Activity
     */
    protected Activity activity;
    /**
     * Text, which will be printed on button
     */
    private String labeltext;
    /** 
     * Color of text on button
     */
    private int labelColor = 0xFFFFFF;
    /**
     * Font of text on button
     */
    private Font labelFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
    /**
     * Position X for start printing text
     */
    private int xPos;
    /**
     * Position Y for start printing text
     */
    private int yPos;
    /**
     * Mark button, if it is active
     */
    private boolean marked;
    /**
     * Field, which high defining - button has text or not
     */
    private boolean hasText;
    /**
     * Number of button was given when button was created otherwise is equel 0
     * @see NewButton
     */
    private int btnNum;
    /**
     *  Link to image of this button
     */
    private Image image;
    boolean enabled = true;
    boolean pressed = false;
    

    /**
     * Create button with image.
     * @param view - owner of button
     * @param image - using image for button
     * @param BtnNum - number of button, for future using this number in case
     * of action for certain button
     * @return exemplar of button class
     * @see NewButton
     */
    public static NewButton createButtonWithImage( Activity view, Image image, int BtnNum ) {
        return new NewButton(view, image, BtnNum);
    }
    
    /**
     * Create button with image split into frames of the given size.
     * @param view - owner of button
     * @param image - using image for button
     * @param width - frame width
     * @param height - frame height
     * @param BtnNum - number of button, for future using this number in case
     *                 of action for certain button
     * @return exemplar of button class
     * @see Activity
     */
    public static NewButton createButtonWithImage( Activity view, Image image, int width, int height, int BtnNum ) {
        return new NewButton(view, image, width, height, BtnNum);
    }
    
    /**
     * Create button with text. Only this text will print as button.
     * @param view - view, where will be this button.
     * @param text - button's text.
     * @return exemplar of button
     * @see NewButton
     */
    public static NewButton createButtonWithText( Activity view, String text ) {
        Font defFont =  Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
        int ww = defFont.stringWidth(text)+5;
        int hh = defFont.getHeight()+6;
        int [] srcMap = new int [ww*hh];
        for(int i = 0; i<srcMap.length;i++){
            srcMap[i] = 0x000000;
        }
        Image destImgNull = Image.createRGBImage( srcMap, ww, hh, true);
        return new NewButton( view, destImgNull, text );
    }

    /**
     * Create button with text on a transparent image.
     * Constructor is private, because we use static method.
     * @param activity where will be this button
     * @param image transparent image sized for the text
     * @param text what will printed on button
     */
    private NewButton(Activity activity, Image image, String text) {
        super(image);
        labeltext = text;
        this.activity = activity;
        this.activity.addButton(this);
        setHasText(true);
    }
    /**
     * Create button with image.
     * Constructor is private, because we use static method.
     * @see NewButton#createButtonWithImage(Activity, Image, int)
     * @param activity owner of button
     * @param image button's image
     * @param BtnNum button's number
     */
    private NewButton(Activity activity, Image image, int BtnNum ) {
        super(image);
        this.image = image;
        this.btnNum = BtnNum;
        this.activity = activity;
        this.activity.addButton(this);
        setHasText(false);
    }
    /**
     * Create button with image split into frames.
     * Constructor is private, because we use static method.
     * @see NewButton#createButtonWithImage(Activity, Image, int, int, int)
     * @param activity an owner or parent for this button. Parent must be 
     *                 subclass of {@link com.fenverel.mario.components.Activity Activity}
     * @param image global image of button
     * @param width frame width.
     * @param height frame height.
     * @param btnNum button number
     */
    private NewButton(Activity activity, Image image, int width, int height, int btnNum) {
        super(image, width, height);
        this.image = image;
        this.btnNum = btnNum;
        this.activity = activity;
        this.activity.addButton(this);
        setHasText(false);
    }
    
    /**
     * Cast pointerPressed method from Activity.
     * @see Activity#pointerPressed(int, int) 
     * @param x ponter's position was pressed
     * @param y ponter's position was pressed
     * @return true if action is done, otherwise false
     */
    public boolean pointerPressed(int x, int y) {
        if (isVisible() && enabled && contains(x, y)) {
            pressed = true;
            activity.buttonIsPressed(getBtnNum());
            return true;
        }
        return false;
    }

    /**
     * Cast pointerReleased method from Activity.
     * @see Activity#pointerReleased(int,int)
     */
    public boolean pointerReleased(int x, int y) {
        if (isVisible() && enabled && contains(x, y)) {
            pressed = false;
            activity.buttonIsReleased(getBtnNum());
            return true;
        } else {
            pressed = false;
            return false;
        }

    }

    /**
     * Cast pointerDragged method from Activity.
     * @see Activity#pointerDragged(int,int)
     * @param x ponter's position was dragged
     * @param y ponter's position was dragged
     * @return true if action is done, otherwise false
     */
    public boolean pointerDragged(int x, int y) {
        if (isVisible() && enabled && contains(x, y)) {
            pressed = false;
            activity.buttonIsDragged(getBtnNum());
            return true;
        } else {
            pressed = false;
            return false;
        }
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    /**
     * Return this button's index in its parent
     * @return button's index in parent
     */
    public int getID() {
        return activity.getID(this);
    }

    /**
     * 
     * @param x current X position
     * @param y current Y position
     * @return true if is true parameters x,y lay in button position
     */
    private boolean contains(int x, int y) {
        return x >= getX() && x <= getX() + getWidth()
                && y >= getY() && y <= getY() + getHeight();
    }

    public void setText(String text, Font font, int color) {
        this.labeltext = text;
        this.labelColor = color;
        this.labelFont = font;
        xPos = getX() + getWidth() / 2;
        yPos = getY() + getHeight() / 2 - labelFont.getHeight() / 2;
        setHasText(true);
    }

    /**
     * Put text to buttons top (w\o last text)
     * @param text a new button's text
     */
    public void setText( String text ) {
        setText( text, labelFont, labelColor );
        setHasText(true);
    }

    // Обзяза вызываццо в paint (или в paint...)
    public void printText(Graphics g) {
        xPos = getX() + getWidth() / 2;
        yPos = getY() + getHeight() / 2 - labelFont.getHeight() / 2;

        g.setColor(labelColor);
        g.setFont(labelFont);
        g.drawString(labeltext, xPos, yPos,
                Graphics.HCENTER | Graphics.TOP);
        // reset to default
        g.setColor(DEFAULT_TEXT_COLOR);
        g.setFont(DEFAULT_FONT);
    }

    public void setImage (Image img, int frameWidth, int frameHeight ){
        super.setImage(img, frameWidth, frameHeight);
        image = img;
    }

    public int getBtnNum() {
        return btnNum;
    }

    public Image getImage() {
        return image;
    }

    public void setBtnNum(int btnNum) {
        this.btnNum = btnNum;
    }

    public void setMarked(boolean bool) {
        marked = bool;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public boolean hasText() {
        return hasText;
    }
    
}

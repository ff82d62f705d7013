/*
 * Word-wraps a string into rows that fit a bordered, padded box, then draws them with vertical
 * drag scrolling and a proportional scrollbar. Construction sizes the inner area first, then wraps
 * the text to it and computes the total text height, scrollbar length and starting offset;
 * setTextFont repeats the wrapping with the new font. paint shifts past the border and padding,
 * clips to the inner area and draws each row moved up by currentY. pointerPressed records the
 * touch Y, and each drag scrolls by the distance from that point.
 */
package com.fenverel.mario.utils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MultiLineText {

    public static final int COLOR_WHITE = 0xffffff;
    public static final int COLOR_BLACK = 0x000000;

    private final int SCROLL_STEP = 1;
    /**
     * The scrollbar width is subtracted from innerWidth, so the text never runs under the bar.
     */
    private int scrollbarWidth = 4;
    private int scrollbarHeight = 0;
    private boolean scrollbarVisible = true;
    private int scrollbarTop = 0;

    private int scrollbarColor = 0;
    private int borderWidth = 1;

    private Font textFont = Font.getDefaultFont();
    private int textColor = 0x000000;

    private int padding = 10;
    private int interline = 2;

    private int width = 0;
    private int height = 0;
    private int innerWidth = 0;
    private int innerHeight = 0;

    /**
     * Scroll offset subtracted from every row's y when drawing; it starts at -posY.
     */
    private int currentY = 0;
    /**
     * Number of rows times (font height + interline). It drives scroll limits and scrollbar size.
     */
    private int textHeight = 0;
    private int pressedY;

    private String[] textRows = null;
    private String text;
    private boolean draggeable = true;
    private int posX, posY;

    public MultiLineText(String text, int width, int height) {
        setSize(width, height);
        setText(text);
        posX = 0;
        posY = 0;
        pressedY = 0;
    }

    /**
     * posX and posY are assigned before setSize and setText, because both read them.
     */
    public MultiLineText(String text, int width, int height, int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        pressedY = posY;
        setSize(width, height);
        setText(text);
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        // Example: width 240, border 1, padding 10 gives 240 - 2 - 20 - 4 = 214 pixels for text.
        innerWidth = width - (2 * getBorderWidth()) - (2 * padding) - scrollbarWidth;
        // Example: height 320 with posY 0 gives 320 - 2 - 20 = 298 visible pixels.
        innerHeight = height - (2 * getBorderWidth()) - (2 * padding) - posY;
    }

    private void setText(String text) {
        this.text = text;
        // Rows start at posX when drawn, so they are wrapped to the width left after it.
        textRows = getTextRows(text, getTextFont(), innerWidth - posX);

        textHeight = textRows.length * (interline + getTextFont().getHeight());

        // The length is proportional to the visible share of the text, capped at innerHeight.
        // Example: innerHeight 298 and textHeight 596 give 149, half the track.
        scrollbarHeight = Math.min(innerHeight, innerHeight * innerHeight / textHeight);

        scrollbarTop = posY;

        // начальное положение прокрутки равно -posY
        currentY = -posY;
    }

    /**
     * Greedy wrap on single spaces: each word joins the current row if the row with one space
     * still fits, otherwise it starts a new row. A word wider than the limit still gets a row of
     * its own. Example with limit 50, a space of 5 and words of 30 and 25: 30 + 5 + 25 = 60 > 50,
     * so the second word moves to a new row.
     */
    private String[] getTextRows(String text, Font font, int width) {

        char spaceChar = ' ';

        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();

        int prevIndex = 0;
        // Text with no space is treated as a single token that runs to the end.
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1) {
            currIndex = text.length();
        }

        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");

        String currentToken = null;
        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);
            tokenWidth = font.stringWidth(currentToken);

            rowWidth += tokenWidth;
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }

            if (currentRowText.length() > 0
                    && rowWidth > width) {
                // new row
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);

                // clear previous and append current
                currentRowText.append(currentToken);
                rowWidth = tokenWidth;
            } else {
                // the same row
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken);
            }

            // The token that ended at the text's end was the last one, so the loop stops here.
            if (currIndex == text.length()) {
                break;
            }
            prevIndex = currIndex + 1;
            currIndex = text.indexOf(spaceChar, prevIndex);
            if (currIndex == -1) {
                currIndex = text.length();
            }
        }

        // The last row is still in the buffer when the loop ends.
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }

        String[] rowsArray = new String[rowsVector.size()];
        for (int i = 0; i < rowsArray.length; i++) {
            rowsArray[i] = (String) rowsVector.elementAt(i);
        }
        return rowsArray;
    }

    private void scroll(int delta) {
        // Integer division by 20 drops small offsets. Because delta is measured from the fixed
        // press point, a finger held 40 px above it adds 2 on every drag event.
        currentY += SCROLL_STEP * delta / 20;

        if (currentY < -SCROLL_STEP * posY) {
            // не даём прокрутить выше начального положения
            currentY = -posY;
        } else if (currentY > textHeight - innerHeight - posY) {
            currentY = Math.max(posY, textHeight - innerHeight - posY);
        }

        // The bar's top follows the scroll position proportionally. Example: posY 0, innerHeight
        // 298, textHeight 596, currentY 149 gives 298 * 149 / 596 = 74.
        scrollbarTop = posY + innerHeight * (posY + currentY) / textHeight;
    }

    public void paint(Graphics g) {

        /*
          -------------------
        | ##################|-
        | ##################| |
        | ##################| |
        | ##################| |
        | ##################| |
        ---------------------| innerHeight
             innerWidth      _
         */
        g.setColor(getTextColor());
        g.setFont(getTextFont());

        // Drawing coordinates from here on are relative to the inner corner, inside border and
        // padding.
        g.translate(getBorderWidth() + padding, getBorderWidth() + padding);


        //закличиваем остаток дисплеи отрезаем,
        //вдоль оси игрик оставляем innerHeight
        g.setClip(0, posY, innerWidth, innerHeight);

        if (textRows != null) {
            for (int i = 0; i < textRows.length; i++) {
                g.drawString(textRows[i], posX,
                        i * (getTextFont().getHeight() + this.interline) - this.currentY,
                        Graphics.TOP | Graphics.LEFT);
            }
        }

        g.setClip(0, 0, 500, 500);

        // если текста меньше height то нет смысла показывать скрол бар
        if (textRows.length * (getTextFont().getHeight() + this.interline) < height) {
            scrollbarVisible = false;
        }

        if (scrollbarVisible) {
            g.setColor(getScrollbarColor());
            g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
        }

        // Undoes the earlier translate, so the caller's origin is restored.
        g.translate(-(borderWidth + padding), -(borderWidth + padding));
    }

    public void pointerPressed(int x, int y) {
        // Only presses inside the box update pressedY; a press outside leaves the old value in
        // place.
        if (x > posX && x < posX + width && y > posY && y < posY + height)
            pressedY = y;
    }

    public void pointerDragged(int x, int y) {
        if (isDraggeable()) {
            scroll(pressedY - y);
        }
    }

    public int getScrollbarColor() {
        return this.scrollbarColor;
    }

    public void setScrollbarColor(int scrollbarColor) {
        this.scrollbarColor = scrollbarColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public Font getTextFont() {
        return this.textFont;
    }

    public void setTextFont(Font textFont) {
        this.textFont = textFont;
        // Rewrapping recomputes the rows, text height and scrollbar, and resets scrolling to the
        // start.
        setText(text);
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setScrollbarVisible(boolean scrollbarVisible) {
        this.scrollbarVisible = scrollbarVisible;
    }

    public void setDraggeable(boolean bool) {
        this.draggeable = bool;
    }

    public boolean isDraggeable() {
        return this.draggeable;
    }
}

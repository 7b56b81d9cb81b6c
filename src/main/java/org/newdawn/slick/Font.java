package org.newdawn.slick;

/**
 * A font is a sharable element that "draws" text to the screen. 
 * Font uses standard OpenGL colouring so render
 * at white to get the normal colour of the image.
 * 
 */

public interface Font {
    /**
     * Get the width of given String
     * 
     * @param whatchars The String to get the width of
     * @return The width of the given String
     */
    int getWidth(String whatchars);
    /**
     * Get the width of given String if the string had a logical leading text direction
     * else it defaults to getWidth(). 
     * 
     * For example a right-to-left language like Hebrew would have a correct base direction of right-to-left
     * while English an example of a LTR language 
     * 
     *
     * @param whatchars String The String to get the logical width of
     * @return int The true logical width of the given String
     */
    int getLogicalWidth(String whatchars);

    /**
     * Get the height of the given String
     * 
     * @param whatchars The String to get the height of
     * @return The height of the given String
     */
    int getHeight(String whatchars);

    /**
     * Get line of this image
     * 
     * @return The height of the line for this image
     */
    int getLineHeight();
    
    /**
     * Draw a string at specified location.
     *
     * @param xp      The x position of the start of the string
     * @param yp      The y position of the start of the string
     * @param text    The text of the string
     */
    void drawString(float xp, float yp,String text);
    
    /**
     * Draw a string at specified location.
     *  
     * @param xp The x position of the start of the string
     * @param yp The y position of the start of the string
     * @param text The text of the string
     * @param col The color to draw in
     */
    void drawString(float xp,float yp, String text, Color col);
    /**
     * Draw a string at specified location.
     *  
     * @param xp The x position of the start of the string
     * @param yp The y position of the start of the string
     * @param text The text of the string
     * @param col The color to draw in
     * @param startPos the index of the first character to draw
     * @param endPos index after the last character to draw
     */
    void drawString(float xp, float yp, String text, Color col, int startPos, int endPos);
}

/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: the two members the
 * game calls, drawn through MIDP 2.0 Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    /** Draws img turned a quarter counter-clockwise when manipulation is 90, else as it is. */
    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int transform = manipulation == 90 ? Sprite.TRANS_ROT270 : Sprite.TRANS_NONE;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }

    /** Fills the triangle in argbColor and leaves the Graphics' own colour as it was. */
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
        int color = g.getColor();
        g.setColor(argbColor & 0xFFFFFF);
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
        g.setColor(color);
    }
}

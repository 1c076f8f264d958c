package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextPainter {
    // рисует текст с тенью на пиксель правее и ниже
    public static void drawText(Graphics g, String text, int x, int y, int anchor, int color, int shadow) {
        g.setColor(shadow);
        g.drawString(text, x + 1, y + 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }
}

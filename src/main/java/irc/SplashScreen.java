/*
 * Shows a full-screen loading canvas with two text lines, a version label and a green progress
 * bar, or a wait message when no step count is given. startLoading paints once and starts a
 * ProgressThread, and stopLoading clears its running flag and returns the step count. Static
 * helpers advance or reset the cnt and pos counters from outside, and paint sizes the bar fill
 * from cnt against maxstep.
 */
package irc;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import unnamed.TextPainter;

public final class SplashScreen extends Canvas {
    // счётчики шагов загрузки
    private int cnt, pos;
    // максимальное количество шагов
    private int maxstep;
    // размеры экрана и геометрия полосы прогресса
    private static int sw, sh, barX, unit, barY;
    private Font f;
    // анимационный поток
    private ProgressThread th;

    public SplashScreen(int spl_step) {
        f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // скрываем заголовок
        this.setFullScreenMode(true);
        sw = getWidth();
        sh = getHeight();
        unit = sw / 15;
        // Centres 11 units, so the 12-unit bar drawn from half a unit further left is centred too:
        // sw=240 gives unit=16, barX=32 and a bar spanning x 24 to 216.
        barX = (sw - unit * 11) / 2;
        barY = sh - f.getHeight() - 1;
        pos = cnt = 0;
        maxstep = spl_step;
        System.gc();
    }

    public void startLoading() {
        this.repaint();
        (th = new ProgressThread(this)).start();
    }

    /**
     * Only clears the flag without waiting, and reports cnt as the steps counted.
     */
    public int stopLoading() {
        th.running = false;
        return cnt;
    }

    public void paint(Graphics g) {
        int j, k, h, xx, shade;
        // фоновый цвет канвы
        g.setColor(0x000000);
        g.fillRect(0, 0, sw, sh);
        // задаём шрифт экрана
        g.setFont(f);
        xx = sw / 2;
        h = f.getHeight();
        // выводим приветствие
        TextPainter.drawText(g, "wjIRC Mod by Example", xx, h + 1, Graphics.TOP | Graphics.HCENTER, 0xFFFF40, 0xA000);
        TextPainter.drawText(g, "http://mod-site.example", xx, h * 3 + 3, Graphics.TOP | Graphics.HCENTER, 0xC0FF, 0xD0);

        // отрисовываем прогресс
        if (maxstep > 0) {
            TextPainter.drawText(g, wjIrc.SPVERS, xx, barY - (h + 2), Graphics.TOP | Graphics.HCENTER, 0xC0C0E0, 0x800000);
            g.setColor(0x808080);
            g.fillRect(barX - unit / 2 - 1, barY - 1, unit * 12 + 2, unit / 2 + 2);
            g.setColor(0x202020);
            g.fillRect(barX - unit / 2, barY, unit * 12, unit / 2);
            // Grows maxstep when cnt runs past it, so the fill never exceeds the bar width.
            if (cnt - 1 > maxstep) maxstep = cnt - 1;
            // The first step fills nothing: unit=16, maxstep=10, cnt=6 gives 192*5/10 = 96 pixels.
            j = unit * 12 * Math.max(cnt - 1, 0) / maxstep;
            // Each row of the half-unit-high bar is drawn 16 levels less green than the one above,
            // with the drop capped at 220.
            for (k = 0, shade = 0; k < unit / 2; ++k) {
                // изменяем цвет
                g.setColor(0, 224 - shade, 64);
                // рисуем горизонтальную линию
                g.drawLine(barX - unit / 2, barY + k, barX - unit / 2 + j, barY + k);
                shade += 16;
                if (shade > 220) shade = 220;
            }
        } else // ставим надпись
            TextPainter.drawText(g, "PleaSe wait...", xx, barY - (h + 2), Graphics.TOP | Graphics.HCENTER, 0xFFFF10, 0xF08000);
    }

    // увеличивает счётчик шагов, возвращая прежнее значение
    static int incrementCount(SplashScreen ss) {
        return ss.cnt++;
    }

    // увеличивает позицию, возвращая прежнее значение
    static int incrementPos(SplashScreen ss) {
        return ss.pos++;
    }

    static int getPos(SplashScreen ss) {
        return ss.pos;
    }

    // сбрасывает позицию в ноль; второй аргумент не используется
    static int resetPos(SplashScreen ss, int val) {
        ss.pos = 0;
        return 0;
    }
}

/*
 * Ticks a splash screen's progress every 100 ms until running is cleared; whenever the position is
 * 0 it counts a new step and repaints, and the position wraps back to 0 near 5.
 */
package irc;

final class ProgressThread extends Thread {
    private SplashScreen ss;
    volatile boolean running = true;

    ProgressThread(SplashScreen ss) {
        this.ss = ss;
    }

    public void run() {
        while (running) {
            // начало нового шага
            if (SplashScreen.getPos(ss) == 0) {
                SplashScreen.incrementCount(ss);
                ss.repaint();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            // шаг длится пять тиков
            if (SplashScreen.incrementPos(ss) + 1 >= 5) SplashScreen.resetPos(ss, 0);
        }
    }
}

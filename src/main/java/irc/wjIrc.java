/*
 * Keeps a step count across runs for the splash screen. startApp reads record 1 of the "spl_step"
 * store, or keeps 0 when the store is empty, builds the splash with it and starts loading.
 * destroyApp stores the count returned by stopLoading, replacing record 1 or adding it. Store
 * errors are ignored.
 */
package irc;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class wjIrc extends MIDlet {
    public static final String SPVERS = "v1.0";
    private SplashScreen ss;

    protected void startApp() {
        int n = 0;
        // читаем число шагов прошлого запуска
        try {
            RecordStore rs = RecordStore.openRecordStore("spl_step", true);
            if (rs.getNumRecords() > 0) n = Integer.parseInt(new String(rs.getRecord(1)));
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
        }
        ss = new SplashScreen(n);
        Display.getDisplay(this).setCurrent(ss);
        ss.startLoading();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // сохраняем число шагов для следующего запуска
        byte[] b = String.valueOf(ss.stopLoading()).getBytes();
        try {
            RecordStore rs = RecordStore.openRecordStore("spl_step", true);
            if (rs.getNumRecords() > 0) rs.setRecord(1, b, 0, b.length);
            else rs.addRecord(b, 0, b.length);
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }
}

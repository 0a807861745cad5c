/*
 * Shows JarInflaterCanvas and runs its load-and-draw work on a new thread, so started returns at
 * once.
 */
import com.docomostar.StarApplication;
import com.docomostar.ui.Display;

/**
 * 当アプリは以下のような手順で動作する。
 * 　（１）scratchpad領域にjar形式ファイルの内容を保持しているかチェックする。
 * 　（２）領域がなければネットワークからダウンロードし、scratchpad領域に保持する。
 * 　（３）scratchpad領域からファイルを読み出して圧縮ファイルをJarInflaterを利用して展開する。
 * 　（４）ファイルからデータを読み取って表示する。
 */
public class JarInflaterEx extends StarApplication{

    public void started(int triggerType){
    	JarInflaterCanvas canvas = new JarInflaterCanvas();
        Display.setCurrent(canvas);

        Thread thread = new Thread(canvas);
        thread.start();
    }
}

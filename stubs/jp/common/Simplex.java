/*
 * スタンドイン：フレームワーク jp.common の基底クラス Simplex の代わり。
 * 本物のライブラリはどのレジストリにも無いため、このプロジェクトが呼ぶメンバだけを持つ。
 */
package jp.common;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

public class Simplex {

        /**
         * setString で保持した値
         */
        private static HashMap HashString = new HashMap();

        /**
         * jp.common.setString('KEY','VALUE'); の形のコマンド
         */
        private static final Pattern patSetString =
                Pattern.compile("jp\\.common\\.setString\\('([^']*)','([^']*)'\\);");

        /**
         * 起動クラスのパッケージ名の最後の部分をアプリケーション名とし、
         * 同じパッケージのそのクラスをSwingのイベントスレッドで生成する。
         * jp.lorneza.Boot なら jp.lorneza.lorneza。
         */
        public static void main(Simplex boot){
            String strPackage = boot.getClass().getPackage().getName();
            final String strClass = strPackage + "." + strPackage.substring(strPackage.lastIndexOf('.') + 1);
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    try{
                        Class.forName(strClass).getConstructor().newInstance();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * フレームワークのコマンドを実行する。
         * setString は値をキーに保持し、キーが SystemExit なら終了する。
         */
        public static void JpCommandRunning(String strCommand){
            Matcher mat = patSetString.matcher(strCommand);
            while (mat.find()){
                HashString.put(mat.group(1), mat.group(2));
                if (mat.group(1).equals("SystemExit")){
                    System.exit(0);
                }
            }
        }
}

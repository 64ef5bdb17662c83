/*
 * Shows a confirmation dialog holding the given version string and fixed credit lines.
 */
package jp.lorneza;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

class Version extends JFrame  {

    //　　　　バージョン情報の表示を行う。
    public void setView(String strVer){
        // Each array element becomes its own line in the dialog.
        Object[] msg = {"HEXA-MAP ver　"+ strVer
                   ,"Creator ：山田　太郎 & 佐藤　花子 "
                   ,"Since 2004.09.04"
                   ,"Build on jp tecnology"
                   };
        JOptionPane.showConfirmDialog(this,msg, "バージョン",JOptionPane.DEFAULT_OPTION);
    }

}

package jp.lorneza;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.common.Simplex;

/**
 * 説明：HEXA-MAP のメインウィンドウ
 */
public class lorneza extends Simplex {

        /**
         * バージョン
         */
        static final String strVersion = "1.0";

        /**
         * メインフレーム
         */
        static JFrame Baseframe;

        DrawPanel drawPanel = new DrawPanel();
        MapIconPanel mapIconPanel = new MapIconPanel();
        MapCharacterPanel mapCharacterPanel = new MapCharacterPanel();
        MiniPanel miniPanel = new MiniPanel();

        /**
         * 構築：画像を読み込み、ウィンドウを組み立てて表示する
         */
        public lorneza(){
            // タイルとキャラクタの画像を番号順に読み込む
            Image img;
            for (int intCount=0; (img = getResourceImage("tile", intCount)) != null; intCount++){
                mapIconPanel.setImage(img);
            }
            for (int intCount=0; (img = getResourceImage("chara", intCount)) != null; intCount++){
                mapCharacterPanel.setImage(img);
            }
            // マップはタイルパレットの画像を使い、未設定のマスはタイル0
            drawPanel.setImageVector(mapIconPanel.getImageVector());
            drawPanel.setImage(mapIconPanel.getImage(0));

            // 右側：ミニパネルと二つのパレット
            miniPanel.setPreferredSize(new Dimension(44, 48));
            JPanel panMini = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panMini.add(miniPanel);
            JPanel panSide = new JPanel();
            panSide.setLayout(new BoxLayout(panSide, BoxLayout.Y_AXIS));
            panSide.add(panMini);
            panSide.add(mapIconPanel);
            panSide.add(mapCharacterPanel);

            // メニュー
            JMenuBar menuBar = new JMenuBar();
            JMenu menuHelp = new JMenu("ヘルプ");
            JMenuItem itemVersion = new JMenuItem("バージョン");
            itemVersion.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    new Version().setView(strVersion);
                }
            });
            menuHelp.add(itemVersion);
            menuBar.add(menuHelp);

            Baseframe = new JFrame("HEXA-MAP");
            Baseframe.setJMenuBar(menuBar);
            Baseframe.getContentPane().add(new JScrollPane(drawPanel), BorderLayout.CENTER);
            Baseframe.getContentPane().add(panSide, BorderLayout.EAST);
            Baseframe.addWindowListener(new BaseframeWindowAdapter(this));
            Baseframe.setSize(1200, 960);
            Baseframe.setVisible(true);
        }

        /**
         * リソースの番号付き画像（例：tile001.png）を読み込む。無ければnull
         */
        private static Image getResourceImage(String strName, int intCount){
            URL url = lorneza.class.getResource(strName + String.format("%03d", intCount) + ".png");
            try{
                return url == null ? null : ImageIO.read(url);
            }catch(IOException e){
                return null;
            }
        }
}

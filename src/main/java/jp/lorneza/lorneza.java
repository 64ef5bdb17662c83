/*
 * Builds the main window of a hexagonal map editor and keeps the map it edits in step with the
 * file lorneza.xml. The constructor loads the numbered tile and character images into the two
 * palettes, replays the saved file into DrawPanel, lays out the window and attaches the mouse and
 * menu handlers. Palette clicks set intTile or intCharacter, and map clicks either paint the
 * chosen tile (left button) or place or move the character named in txtName (right button).
 * HashCharacterNumber keeps each placed character's image number alongside DrawPanel's own
 * records, so setSave can write tiles and characters back to the same file. getCol and getRow turn
 * a click position into a staggered cell for the map and for both palettes.
 */
package jp.lorneza;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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
         * マップファイル（作業フォルダ）
         */
        static final String strFileName = "lorneza.xml";

        /**
         * メインフレーム
         */
        static JFrame Baseframe;

        DrawPanel drawPanel = new DrawPanel();
        MapIconPanel mapIconPanel = new MapIconPanel();
        MapCharacterPanel mapCharacterPanel = new MapCharacterPanel();
        MiniPanel miniPanel = new MiniPanel();

        /**
         * キャラクタの名前
         */
        JTextField txtName = new JTextField(8);

        /**
         * 選んだタイルの番号とキャラクタ画像の番号
         */
        int intTile = 0;
        /**
         * Palette index computed as row * 16 + col; both start at 0, so a right click on the map
         * before any character is chosen places character image 0.
         */
        int intCharacter = 0;

        /**
         * マップに置いたキャラクタの名前と画像番号（保存用）
         */
        HashMap HashCharacterNumber = new HashMap();

        /**
         * 構築：画像を読み込み、ウィンドウを組み立てて表示する
         */
        public lorneza(){
            // タイルとキャラクタの画像を番号順に読み込む
            Image img;
            // Loading stops at the first number that yields no image, so a gap in the numbering
            // (for example a missing tile002.png) hides every later file; the palettes receive
            // images in file-number order.
            for (int intCount=0; (img = getResourceImage("tile", intCount)) != null; intCount++){
                mapIconPanel.setImage(img);
            }
            for (int intCount=0; (img = getResourceImage("chara", intCount)) != null; intCount++){
                mapCharacterPanel.setImage(img);
            }
            // マップはタイルパレットの画像を使い、未設定のマスはタイル0
            drawPanel.setImageVector(mapIconPanel.getImageVector());
            drawPanel.setImage(mapIconPanel.getImage(0));

            // マップファイルを開く：タイプ b はタイル、それ以外はキャラクタ
            Vector vecTabData = domio.getXmlFileData(strFileName);
            // Col, Row and Data go through Integer.parseInt, so a non-numeric field throws
            // NumberFormatException and the window is never built; a saved "002" parses to 2.
            for (int intCount=0; intCount < vecTabData.size(); intCount++){
                TabData TabData1 = (TabData)vecTabData.get(intCount);
                int intCol = Integer.parseInt(TabData1.getCol());
                int intRow = Integer.parseInt(TabData1.getRow());
                int intData = Integer.parseInt(TabData1.getData());
                // Only type "b" is a tile; any other type is a character keyed by its title, and
                // the type is kept as given, so a saved "c" comes back as "c".
                if (TabData1.getType().equals("b")){
                    drawPanel.setHashNumber(intCol, intRow, intData);
                } else {
                    drawPanel.setHashCharacterImage(intCol, intRow, TabData1.getTitle(), TabData1.getType(), mapCharacterPanel.getImage(intData));
                    // Recording the number here matters: setSave writes only names found in this
                    // map, so a loaded character left out of it would vanish on the next save.
                    HashCharacterNumber.put(TabData1.getTitle(), Integer.valueOf(intData));
                }
            }

            // 右側：ミニパネルと二つのパレット
            miniPanel.setPreferredSize(new Dimension(44, 48));
            JPanel panMini = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panMini.add(miniPanel);
            panMini.add(txtName);
            JPanel panSide = new JPanel();
            panSide.setLayout(new BoxLayout(panSide, BoxLayout.Y_AXIS));
            panSide.add(panMini);
            panSide.add(mapIconPanel);
            panSide.add(mapCharacterPanel);

            // タイルを選ぶ
            mapIconPanel.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e){
                    // Example: a click at (53, 5) gives column 53 / 24 = 2 and row 0, so tile 2 is
                    // selected.
                    intTile = getRow(e) * 16 + getCol(e);
                    miniPanel.setImage(mapIconPanel.getImage(intTile));
                    miniPanel.repaint();
                }
            });
            // キャラクタ画像を選び、置いてあるキャラクタならその画像も変える
            mapCharacterPanel.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e){
                    // Choosing an image also restyles the character currently named in txtName;
                    // the number is stored only if that name is already a key, so picking an image
                    // for a new name adds nothing until it is placed on the map.
                    intCharacter = getRow(e) * 16 + getCol(e);
                    String strName = txtName.getText();
                    Image imgCharacter = mapCharacterPanel.getImage(intCharacter);
                    miniPanel.setCharacterImage(imgCharacter);
                    drawPanel.setChangeCharacterImage(strName, getType(strName), imgCharacter);
                    if (HashCharacterNumber.containsKey(strName)){
                        HashCharacterNumber.put(strName, Integer.valueOf(intCharacter));
                    }
                    miniPanel.repaint();
                    drawPanel.repaint();
                }
            });
            // 左クリックでタイルを塗り、右クリックでキャラクタを置く（移動は矢印で示す）
            drawPanel.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e){
                    int intX = getCol(e);
                    int intY = getRow(e);
                    if (SwingUtilities.isRightMouseButton(e)){
                        String strName = txtName.getText();
                        // The old address must be read before setHashCharacterImage moves the
                        // character, because afterwards it would return the new cell; a non-null
                        // result means this is a move, so an arrow is drawn from the old cell to
                        // the new one.
                        int[] intOld = getAddress(strName);
                        drawPanel.setHashCharacterImage(intX, intY, strName, getType(strName), mapCharacterPanel.getImage(intCharacter));
                        // Placing any name, the empty text included, makes it a key, and that key
                        // is written by every later save.
                        HashCharacterNumber.put(strName, Integer.valueOf(intCharacter));
                        if (intOld != null){
                            drawPanel.setLine(intOld[0], intOld[1], intX, intY);
                        }
                    } else {
                        drawPanel.setHashNumber(intX, intY, intTile);
                    }
                    drawPanel.repaint();
                }
            });

            // メニュー
            JMenuBar menuBar = new JMenuBar();
            JMenu menuFile = new JMenu("ファイル");
            JMenuItem itemSave = new JMenuItem("保存");
            itemSave.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    setSave();
                }
            });
            menuFile.add(itemSave);
            menuBar.add(menuFile);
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
         * マップを保存する：タイル0でないマスと、置いたキャラクタ
         */
        void setSave(){
            // getNewXml starts a fresh document and only the 36 x 36 cells are scanned; cells
            // still on tile 0 are skipped, since loading treats any cell with no record as tile 0.
            domio.getNewXml();
            for (int intY=0; intY < 36; intY++){
                for (int intX=0; intX < 36; intX++){
                    int intCount = drawPanel.getHashNumber(intX, intY);
                    if (intCount != 0){
                        // Example: tile 2 at column 3, row 2 is written as column 3, row 2, type
                        // "b", data "002".
                        domio.setMapData(intX, intY, "b", "", String.format("%03d", intCount), "", "");
                    }
                }
            }
            // One record is written per character, using its current cell from DrawPanel and its
            // image number from the map.
            Iterator it = HashCharacterNumber.keySet().iterator();
            while (it.hasNext()){
                String strName = (String)it.next();
                int[] intAddress = getAddress(strName);
                domio.setMapData(intAddress[0], intAddress[1], drawPanel.getCharacterType(strName), strName,
                        String.format("%03d", HashCharacterNumber.get(strName)), "", "");
            }
            // The whole file is written again in the working folder, replacing the previous save.
            domio.setXmlFile(strFileName);
        }

        /**
         * クリックしたマスの列と行（DrawPanel.paint の描画の逆。奇数列は14ピクセル下がる）
         */
        static int getCol(MouseEvent e){
            // Columns are 24 pixels wide, so x = 77 falls in column 3.
            return e.getX() / 24;
        }
        static int getRow(MouseEvent e){
            // Odd columns start 14 pixels lower, so that shift is removed before dividing by 28:
            // (77, 97) gives column 3 and (97 - 14) / 28 = 2. In the top 14 pixels of an odd
            // column the numerator is negative, but Java division truncates toward zero, so (5 -
            // 14) / 28 still gives row 0.
            return (e.getY() - getCol(e) % 2 * 14) / 28;
        }

        /**
         * キャラクタのタイプ。まだ無ければ "c"
         */
        String getType(String strName){
            String strType = drawPanel.getCharacterType(strName);
            return strType == null ? "c" : strType;
        }

        /**
         * キャラクタの番地 "x-y" を列と行に分ける。置いていなければnull
         */
        int[] getAddress(String strName){
            String strAddress = drawPanel.getCharacterAddress(strName);
            if (strAddress == null){
                return null;
            }
            // An address such as "2-6" splits into {2, 6}.
            String[] str = strAddress.split("-");
            return new int[]{Integer.parseInt(str[0]), Integer.parseInt(str[1])};
        }

        /**
         * リソースの番号付き画像（例：tile001.png）を読み込む。無ければnull
         */
        private static Image getResourceImage(String strName, int intCount){
            // The name is resolved relative to this class's package, for example "tile" + "003" +
            // ".png" gives tile003.png.
            URL url = lorneza.class.getResource(strName + String.format("%03d", intCount) + ".png");
            try{
                // ImageIO.read also returns null when no reader can decode the file, so an
                // undecodable image ends the loading loop just as a missing one does.
                return url == null ? null : ImageIO.read(url);
            }catch(IOException e){
                return null;
            }
        }
}

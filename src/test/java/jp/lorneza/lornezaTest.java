/*
 * Runs the editor end to end: it starts the editor the way Boot does, sends mouse presses to the
 * panels on the event thread and checks the result by painting panels into BufferedImages. The
 * expected colours are pixel (0, 0) of each resource PNG, so the sampled screen points must show
 * that colour. setUp deletes lorneza.xml so each test begins with an empty map, and tearDown
 * disposes the last frame that was held in the static Baseframe.
 */
package jp.lorneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.common.Simplex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// 起動からの各ジョブのテスト（作業フォルダは target/work）
public class lornezaTest {

        @Before
        public void setUp(){
            new File("lorneza.xml").delete();
        }

        @After
        public void tearDown() throws Exception {
            // invokeAndWait makes sure the frame is gone before the next test starts another one.
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run(){ if (lorneza.Baseframe != null) lorneza.Baseframe.dispose(); }
            });
        }

        // Boot と同じ起動をして、表示されたフレームを返す
        static Container start() throws Exception {
            Simplex.main(new Boot());
            // Simplex.main only queues the constructor with invokeLater; waiting for an empty task
            // behind it on the same event queue guarantees Baseframe is set when it is returned.
            SwingUtilities.invokeAndWait(new Runnable(){ public void run(){} });
            return lorneza.Baseframe;
        }

        // フレームの中から指定クラスのパネルを探す
        static Component find(Container con, Class cls){
            // Depth-first search that returns the first match, so find(con, JTextField.class)
            // gives the name field.
            for (Component com : con.getComponents()){
                if (cls.isInstance(com)) return com;
                if (com instanceof Container){
                    Component comRet = find((Container)com, cls);
                    if (comRet != null) return comRet;
                }
            }
            return null;
        }

        // パネルを BufferedImage に描く
        static BufferedImage draw(Component com){
            // The component must already be laid out: a zero width or height makes the
            // BufferedImage constructor throw.
            BufferedImage img = new BufferedImage(com.getWidth(), com.getHeight(), BufferedImage.TYPE_INT_RGB);
            com.paint(img.createGraphics());
            return img;
        }

        // パネルにマウスのボタンを押したイベントを送る
        static void press(final Component com, final int intX, final int intY, final boolean blnRight) throws Exception {
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run(){
                    // A right press carries BUTTON3 and its down mask, which is what
                    // SwingUtilities.isRightMouseButton checks.
                    com.dispatchEvent(new MouseEvent(com, MouseEvent.MOUSE_PRESSED, 0,
                            blnRight ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
                            intX, intY, 1, false, blnRight ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
                }
            });
        }

        static int rgb(String strName) throws Exception {
            return javax.imageio.ImageIO.read(lorneza.class.getResource(strName)).getRGB(0, 0);
        }

        @Test
        public void startShowsMapAndPalettes() throws Exception {
            Container con = start();
            assertTrue(lorneza.Baseframe.isShowing());
            for (Class cls : new Class[]{MiniPanel.class, MapIconPanel.class, MapCharacterPanel.class}){
                assertNotNull(cls.getName(), find(con, cls));
            }
            BufferedImage img = draw(find(con, DrawPanel.class));
            int intTile = rgb("tile000.png");
            // 36 x 36 のマスすべてにタイル0（奇数列は14ピクセル下がる）
            for (int intY=0; intY < 36; intY++){
                for (int intX=0; intX < 36; intX++){
                    // Centre of each cell: x = 24 * col + 12, and y = 28 * row + 14, plus another
                    // 14 in odd columns.
                    assertEquals(intX + "-" + intY, intTile, img.getRGB(24 * intX + 12, 28 * intY + intX % 2 * 14 + 14));
                }
            }
        }

        @Test
        public void clicksPaintCellAndPlaceMoveAndChangeCharacter() throws Exception {
            Container con = start();
            Component comIcon = find(con, MapIconPanel.class);
            Component comChara = find(con, MapCharacterPanel.class);
            Component comDraw = find(con, DrawPanel.class);
            ((JTextField)find(con, JTextField.class)).setText("a");
            press(comIcon, 53, 5, false);             // タイル2（0行2列）
            press(comDraw, 77, 97, false);            // 奇数列3は14下がるので 2行目
            press(comChara, 29, 19, false);           // キャラクタ1（0行1列、奇数列）
            BufferedImage img = draw(find(con, MiniPanel.class));
            assertEquals(rgb("tile002.png"), img.getRGB(30, 34));
            assertEquals(rgb("chara001.png"), img.getRGB(12, 12));
            // (53, 89) is column 2, row 3, and (53, 173) is column 2, row 6, so the second right
            // click moves "a" and draws the arrow.
            press(comDraw, 53, 89, true);             // 2-3 に置き
            press(comDraw, 53, 173, true);            // 2-6 へ動かす
            img = draw(comDraw);
            assertEquals(rgb("tile002.png"), img.getRGB(92, 94));
            assertEquals(rgb("chara001.png"), img.getRGB(56, 176));
            // The cell the character left shows tile 0 again.
            assertEquals(rgb("tile000.png"), img.getRGB(56, 92));
            // 矢印は 2-3 の中ほどから 2-6 の中ほどへ
            assertEquals(0xff0000, img.getRGB(64, 140) & 0xffffff);
            press(comChara, 53, 5, false);            // 置いたキャラクタの画像を2に変える
            assertEquals(rgb("chara002.png"), draw(comDraw).getRGB(56, 176));
        }

        @Test
        public void slotPastTheLoadedTilesShowsNothingAndPaintsTileZero() throws Exception {
            Container con = start();
            Component comDraw = find(con, DrawPanel.class);
            press(find(con, MapIconPanel.class), 53, 5, false);
            press(comDraw, 5, 5, false);
            // (100, 30) is column 4, row 30 / 28 = 1, so slot 1 * 16 + 4 = 20; the test expects an
            // empty preview, and expects painting with that slot to leave cell 0-0 showing tile 0.
            press(find(con, MapIconPanel.class), 100, 30, false);   // 1行4列 = 20番（読み込みは4枚）
            press(comDraw, 5, 5, false);
            assertEquals(0xffffff, draw(find(con, MiniPanel.class)).getRGB(30, 34) & 0xffffff);
            assertEquals(rgb("tile000.png"), draw(comDraw).getRGB(12, 14));
        }

        @Test
        public void saveAndReopenKeepsTilesAndCharacters() throws Exception {
            Container con = start();
            ((JTextField)find(con, JTextField.class)).setText("a");
            press(find(con, MapIconPanel.class), 53, 5, false);
            press(find(con, DrawPanel.class), 77, 97, false);
            press(find(con, MapCharacterPanel.class), 29, 19, false);
            press(find(con, DrawPanel.class), 53, 173, true);
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run(){
                    // The first item of the first menu is Save; after disposal, start() builds a
                    // new window whose constructor reads the saved file again.
                    lorneza.Baseframe.getJMenuBar().getMenu(0).getItem(0).doClick();
                    lorneza.Baseframe.dispose();
                }
            });
            DrawPanel drawPanel = (DrawPanel)find(start(), DrawPanel.class);
            // Only the painted cell holds tile 2; the character's cell 2-6 was never painted, and
            // the character keeps the default type "c".
            assertEquals(2, drawPanel.getHashNumber(3, 2));
            assertEquals(0, drawPanel.getHashNumber(2, 6));
            assertEquals("2-6", drawPanel.getCharacterAddress("a"));
            assertEquals("c", drawPanel.getCharacterType("a"));
            assertEquals(rgb("chara001.png"), draw(drawPanel).getRGB(56, 176));
        }

        @Test
        public void missingMapFileReadsAsEmpty(){
            // With the file deleted in setUp, the test expects reading it to give an empty vector
            // rather than an exception.
            assertEquals(0, domio.getXmlFileData("lorneza.xml").size());
        }
}
